package com.instabug.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.model.EventTimeMetricCapture;
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurationProvider;
import com.instabug.apm.webview.webview_trace.flow.WebViewCompositeFlow;
import com.instabug.apm.webview.webview_trace.flow.WebViewEventFlow;
import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent;
import com.instabug.apm.webview.webview_trace.model.event.WebViewOverrideUrlEndEvent;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ApmTracesTest {

    private static final int LOAD_URL = 0;
    private static final int OVERRIDE_START = 4;
    private static final int PAGE_STARTED = 6;
    private static final int PAGE_FINISHED = 7;

    @Before
    public void setUp() {
        ServiceLocator.setContext(RuntimeEnvironment.getApplication());
        DatabaseManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void webViewFlowsFinishOnPageLoadAndHoldTheNextLoadAsPending() {
        WebViewEventFlow flow = sdkFlows();

        assertTrue(flow.process(event(LOAD_URL)));
        assertTrue(flow.process(event(PAGE_STARTED)));
        assertFalse(flow.finished());
        assertTrue(flow.process(event(PAGE_FINISHED)));
        assertTrue(flow.finished());
        assertNull(flow.getPendingEvent());

        WebViewEvent nextLoad = event(LOAD_URL);
        assertFalse(flow.process(nextLoad));
        assertTrue(flow.finished());
        WebViewEvent pending = flow.getPendingEvent();
        assertNotNull(pending);
        assertEquals(LOAD_URL, pending.getId());
        assertSame(nextLoad.getTimeCapture(), pending.getTimeCapture());
    }

    @Test
    public void webViewLoadDuringUrlOverrideIsHeldBackUntilTheOverrideEnds() {
        WebViewEventFlow flow = sdkFlows();

        assertTrue(flow.process(event(LOAD_URL)));
        assertTrue(flow.process(event(OVERRIDE_START)));
        WebViewEvent heldLoad = event(LOAD_URL);
        assertFalse(flow.process(heldLoad));
        assertFalse(flow.finished());
        assertNull(flow.getPendingEvent());

        assertFalse(flow.process(new WebViewOverrideUrlEndEvent(true, false, new EventTimeMetricCapture(), 0)));
        assertTrue(flow.finished());
        assertEquals(LOAD_URL, flow.getPendingEvent().getId());
        assertSame(heldLoad.getTimeCapture(), flow.getPendingEvent().getTimeCapture());
    }

    @Test
    public void webViewEventAfterTheConfiguredGapEndsTheTrace() throws Exception {
        ServiceLocator.getWebViewTraceConfigurationHandler().handleConfigurations(new JSONObject(
                "{\"ui\":{\"webviews\":{\"enabled\":true,\"max_callback_threshold_ms\":100}}}"));
        WebViewTraceConfigurationProvider config = ServiceLocator.getWebViewTraceConfigurationProvider();
        assertTrue(config.getFeatureEnabled());
        assertEquals(100, config.getMaxCallbackThresholdMs());
        WebViewEventFlow flow = sdkFlows();

        assertTrue(flow.process(event(LOAD_URL)));
        assertTrue(flow.process(event(PAGE_STARTED)));
        Thread.sleep(300);
        WebViewEvent late = event(PAGE_FINISHED);
        assertFalse(flow.process(late));
        assertTrue(flow.finished());
        assertEquals(PAGE_FINISHED, flow.getPendingEvent().getId());

        ServiceLocator.getWebViewTraceConfigurationHandler().handleConfigurations(new JSONObject("{}"));
        assertFalse(config.getFeatureEnabled());
        assertEquals(2000, config.getMaxCallbackThresholdMs());
    }

    /** The flows in the order ServiceLocator composes them for a web view trace. */
    private static WebViewEventFlow sdkFlows() {
        return new WebViewCompositeFlow(Arrays.asList(
                ServiceLocator.getWebViewTimeThresholdFLow(),
                ServiceLocator.getWebViewNewTraceFlow(),
                ServiceLocator.getWebViewVitalCapturingFlow()));
    }

    private static WebViewEvent event(int id) {
        return new WebViewEvent(id, new EventTimeMetricCapture(), false, true, 0);
    }
}
