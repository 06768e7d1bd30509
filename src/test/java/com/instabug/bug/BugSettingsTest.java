package com.instabug.bug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.instabug.bug.settings.BugSettings;
import com.instabug.bug.settings.ReportTypesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BugSettingsTest {

    @Before
    public void setUp() {
        BugSettings.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void reportTypesAreOnUntilTurnedOffAndUnknownTypesMustBeSetFirst() {
        BugSettings settings = BugSettings.getInstance();
        assertTrue(settings.getReportTypeStatus("bug"));
        assertTrue(settings.getReportTypeStatus("ask a question"));

        settings.setReportTypeStatus("feedback", false);

        assertFalse(settings.getReportTypeStatus("feedback"));
        assertFalse(ReportTypesManager.getInstance().getReportTypeOptionStatus("feedback"));
        assertTrue(settings.getReportTypeStatus("bug"));
        assertThrows(NullPointerException.class, () -> settings.getReportTypeStatus("crash"));
        settings.setReportTypeStatus("crash", true);
        assertTrue(settings.getReportTypeStatus("crash"));
        settings.setReportTypeStatus("feedback", true);
    }
}
