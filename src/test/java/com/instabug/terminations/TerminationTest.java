package com.instabug.terminations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.instabug.commons.models.Incident;
import com.instabug.commons.models.IncidentMetadata;
import com.instabug.library.model.State;
import com.instabug.terminations.model.Termination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TerminationTest {

    @Test
    public void terminationStatePersistsAndIsReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        State state = new State().setAppVersion("3.1.0").setDevice("pixel").setCurrentView("CheckoutActivity")
                .setAppStatusToBackground();
        IncidentMetadata metadata = IncidentMetadata.Factory.create();

        Termination termination = Termination.Factory.INSTANCE.invoke(app, 42L, "session-9", state, null, metadata);

        assertEquals(Incident.Type.Termination, termination.getType());
        assertEquals("session-9", termination.getSessionId());
        assertNotNull(termination.getStateUri());
        File stateFile = new File(termination.getStateUri().getPath());
        assertTrue(stateFile.exists());
        assertTrue(stateFile.getParentFile().getPath().endsWith("42"));

        termination.clearStateFile();
        assertNull(termination.getState());
        termination.readStateFile(app);

        State read = termination.getState();
        assertNotNull(read);
        assertEquals("3.1.0", read.getAppVersion());
        assertEquals("CheckoutActivity", read.getCurrentView());
        assertEquals(new State().setAppStatusToForeground().getAppStatus(), read.getAppStatus());

        Termination sameIncident = Termination.Factory.INSTANCE.invoke(42L, metadata, t -> null);
        assertEquals(termination, sameIncident);
        assertEquals(termination.hashCode(), sameIncident.hashCode());
        assertNotEquals(termination, Termination.Factory.INSTANCE.invoke(43L, metadata, t -> null));
    }

}
