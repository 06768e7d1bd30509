package com.instabug.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.instabug.library.internal.crossplatform.CoreFeaturesState;
import com.instabug.library.internal.crossplatform.InternalCore;
import com.instabug.library.internal.sdkexperiments.ExperimentValueFactory;
import com.instabug.library.internal.sdkexperiments.PercentageExperiment;
import com.instabug.library.networkinterception.NetworkInterceptionServiceLocator;
import com.instabug.library.networkinterception.config.IBGNetworkInterceptionConfigurationProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CoreFeaturesAndExperimentsTest {

    @Before
    public void setUp() {
        // As after the app built the SDK: the core knows the application context.
        ReflectionHelpers.setStaticField(Instabug.class, "appContext", RuntimeEnvironment.getApplication());
    }

    @Test
    public void coreFeatureStatesFollowTheNetworkInterceptionConfiguration() throws Exception {
        IBGNetworkInterceptionConfigurationProvider config = NetworkInterceptionServiceLocator.getConfigurationProvider();
        config.setW3CNetworkExternalTraceIdFeatureAvailabilityPercentage(1.0);
        config.setAttachingGeneratedW3CExternalTraceIdFeatureAvailable(true);
        config.setAttachingCapturedW3CExternalTraceIdFeatureAvailable(false);

        assertEquals(config.isW3CNetworkExternalTraceIdEnabled(), InternalCore.INSTANCE._isFeatureEnabled(1));
        assertTrue(InternalCore.INSTANCE._isFeatureEnabled(1));
        assertEquals(config.isAttachingGeneratedW3CExternalTraceIdEnabled(), InternalCore.INSTANCE._isFeatureEnabled(2));
        assertFalse(InternalCore.INSTANCE._isFeatureEnabled(3));
        assertFalse(InternalCore.INSTANCE._isFeatureEnabled(0));
        assertFalse(InternalCore.INSTANCE._isFeatureEnabled(-1));

        CountDownLatch answered = new CountDownLatch(1);
        AtomicBoolean asyncState = new AtomicBoolean();
        InternalCore.INSTANCE._isFeatureEnabled(1, enabled -> {
            asyncState.set(enabled);
            answered.countDown();
        });
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertTrue(asyncState.get());

        // The network log limit is the session replay configurations' (a features response's
        // network_log_char_limit, as the bundled library's session replay applies it).
        com.instabug.library.sessionreplay.di.a.a.t().a("{\"network_log_char_limit\":4096}");
        assertEquals(4096, InternalCore.INSTANCE.get_networkLogCharLimit());

        // A features response applied by the core's network interception configuration reaches the
        // cross-platform listener with the new states.
        AtomicReference<CoreFeaturesState> received = new AtomicReference<>();
        InternalCore.INSTANCE._setFeaturesStateListener(received::set);
        NetworkInterceptionServiceLocator.configurationHandler().a(new JSONObject("{\"network_config\":"
                + "{\"w3c_external_trace_id_enabled\":1.0,\"w3c_generated_header\":false,\"w3c_caught_header\":true}}"));

        CoreFeaturesState state = received.get();
        assertNotNull(state);
        assertTrue(state.isW3CExternalTraceIdEnabled());
        assertFalse(state.isAttachingGeneratedHeaderEnabled());
        assertTrue(state.isAttachingCapturedHeaderEnabled());
        assertEquals(4096, state.getNetworkLogCharLimit());

        InternalCore.INSTANCE._setFeaturesStateListener(null);
        received.set(null);
        NetworkInterceptionServiceLocator.configurationHandler().a(new JSONObject("{}"));
        assertEquals(null, received.get());
    }

    @Test
    public void percentageExperimentResolvesFromItsSamplingAndKeepsIt() throws Exception {
        Values values = new Values("new", "old");
        PercentageExperiment experiment = new PercentageExperiment("ibg_exp_test", "exp_sampling", values) { };

        experiment.applyConfigs(new JSONObject("{\"exp_sampling\":1.0}"));
        assertEquals("new", experiment.resolveValue());
        // The resolved sampling is stored in the core preferences, so a new instance reads it back.
        assertEquals("new", new PercentageExperiment("ibg_exp_test", "exp_sampling", values) { }.resolveValue());

        values.enabled = null;
        assertEquals("old", experiment.resolveValue());
        values.enabled = "new";

        experiment.applyConfigs(new JSONObject("{}"));
        assertEquals("old", experiment.resolveValue());
        assertEquals("old", new PercentageExperiment("ibg_exp_test", "exp_sampling", values) { }.resolveValue());
    }

    private static final class Values implements ExperimentValueFactory {
        Object enabled;
        final Object fallback;

        Values(Object enabled, Object fallback) {
            this.enabled = enabled;
            this.fallback = fallback;
        }

        @Override
        public Object enabledValue() {
            return enabled;
        }

        @Override
        public Object defaultValue() {
            return fallback;
        }
    }
}
