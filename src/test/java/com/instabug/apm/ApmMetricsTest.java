package com.instabug.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.instabug.apm.cache.handler.session.SessionCacheHandlerImpl;
import com.instabug.apm.cache.model.AppLaunchCacheModel;
import com.instabug.apm.cache.model.SessionCacheModel;
import com.instabug.apm.cache.model.UiLoadingModel;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.handler.applaunch.AppLaunchesHandler;
import com.instabug.apm.handler.uitrace.uiloading.UiLoadingMetricHandler;
import com.instabug.apm.model.EventTimeMetricCapture;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.model.common.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApmMetricsTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.setContext(app);
        DatabaseManager.init(app);
    }

    @Test
    public void appLaunchIsStoredAndReadBackForItsSession() {
        String sessionId = startApmSession("core-1").getId();
        AppLaunchesHandler handler = ServiceLocator.getAppLaunchesHandler();
        AppLaunchCacheModel launch = new AppLaunchCacheModel();
        launch.setType("cold");
        launch.setScreenName("MainActivity");
        launch.setStartTime(1_000L);
        launch.setDuration(250_000L);
        Map<String, String> stages = new HashMap<>();
        stages.put("ac_on_c_mus_st", "10");
        launch.setStages(stages);

        long id = handler.insertAppLaunch(sessionId, launch);

        List<AppLaunchCacheModel> stored = handler.getAppLaunchesForSession(sessionId);
        assertTrue(id != -1);
        assertEquals(1, stored.size());
        assertEquals("cold", stored.get(0).getType());
        assertEquals("MainActivity", stored.get(0).getScreenName());
        assertEquals(250_000L, stored.get(0).getDuration());
        assertTrue(handler.getAppLaunchesForSession(startApmSession("core-2").getId()).isEmpty());
    }

    @Test
    public void uiLoadingEventsMakeAModelAndOnlyTheFirstEndIsKept() throws InterruptedException {
        UiLoadingMetricHandler handler = ServiceLocator.getUiLoadingMetricHandler();
        UiLoadingMetricHandler endedOnce = ServiceLocator.getUiLoadingMetricHandler();
        for (int event = 0; event <= 9; event++) {
            EventTimeMetricCapture capture = new EventTimeMetricCapture();
            handler.addActivityEvent(event, capture);
            endedOnce.addActivityEvent(event, capture);
            Thread.sleep(2);
        }
        EventTimeMetricCapture end = new EventTimeMetricCapture();
        handler.onScreenLoadingEnded(end);
        endedOnce.onScreenLoadingEnded(end);
        Thread.sleep(5);
        handler.onScreenLoadingEnded(new EventTimeMetricCapture());

        UiLoadingModel model = handler.getUiLoadingModel();

        assertNotNull(model);
        assertTrue(model.getDurationInMicro() > 0);
        assertEquals(endedOnce.getUiLoadingModel().getDurationInMicro(), model.getDurationInMicro());
        assertTrue(!model.getStages().isEmpty());
    }

    @Test
    public void uiLoadingWithoutEventsHasNoModel() {
        assertNull(ServiceLocator.getUiLoadingMetricHandler().getUiLoadingModel());
    }

    private static SessionCacheModel startApmSession(String coreId) {
        Session core = new Session() {
            @Override public String getId() { return coreId; }
            @Override public String getOs() { return "android"; }
            @Override public String getUuid() { return "uuid-" + coreId; }
            @Override public String getAppVersion() { return "1.0"; }
            @Override public long getStartTimestampMicros() { return System.currentTimeMillis() * 1000; }
            @Override public long getStartNanoTime() { return System.nanoTime(); }
            @Override public String getVersion() { return "V3"; }
        };
        return new SessionCacheHandlerImpl(ServiceLocator.getExceptionHandler(), ServiceLocator.getApmLogger())
                .insert(core);
    }
}
