/*
 * Acts as the APM module's static dependency registry. Each getter either builds a new object on
 * every call, returns a lazily created singleton held in a static field, or keeps a weakly
 * referenced instance that is rebuilt once it has been garbage collected. Getters call one another
 * to supply constructor arguments, so one request can build a whole chain; for example, the
 * web-view trace handler pulls in its cache handler, the session metadata cache handler and the
 * web-view configuration provider. Components that depend on a context, the database or the APM
 * shared preferences return null until those exist, and the next call tries again. All locking
 * uses the class monitor, and reset() drops a subset of the strong singletons along with the
 * per-name executor map.
 */
package com.instabug.apm.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.apm.APMImplementation;
import com.instabug.apm.APMSessionDataController;
import com.instabug.apm.appStateDispacher.AppStateEventDispatcher;
import com.instabug.apm.cache.handler.applaunch.AppLaunchCacheHandler;
import com.instabug.apm.cache.handler.applaunch.AppLaunchCacheHandlerImpl;
import com.instabug.apm.cache.handler.executiontraces.DanglingExecutionTracesCacheHandler;
import com.instabug.apm.cache.handler.executiontraces.DanglingExecutionTracesCacheHandlerImpl;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTracesCacheHandler;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTracesCacheHandlerImpl;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTracesMigrationHandler;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTracesMigrationHandlerImpl;
import com.instabug.apm.cache.handler.experiment.ExperimentCacheHandler;
import com.instabug.apm.cache.handler.experiment.ExperimentCacheHandlerImpl;
import com.instabug.apm.cache.handler.experiment.mapping.ExperimentsCacheTwoWayMapper;
import com.instabug.apm.cache.handler.fragments.FragmentSpansCacheHandler;
import com.instabug.apm.cache.handler.fragments.FragmentSpansCacheHandlerImpl;
import com.instabug.apm.cache.handler.fragments.FragmentSpansEventsCacheHandler;
import com.instabug.apm.cache.handler.fragments.FragmentSpansEventsCacheHandlerImpl;
import com.instabug.apm.cache.handler.networklog.DanglingNetworkLogCacheHandler;
import com.instabug.apm.cache.handler.networklog.DanglingNetworkLogCacheHandlerImpl;
import com.instabug.apm.cache.handler.networklog.NetworkLogCacheHandler;
import com.instabug.apm.cache.handler.networklog.NetworkLogCacheHandlerImpl;
import com.instabug.apm.cache.handler.networklog.NetworkLogMigrationHandler;
import com.instabug.apm.cache.handler.networklog.NetworkLogMigrationHandlerImpl;
import com.instabug.apm.cache.handler.session.SessionCacheHandlerImpl;
import com.instabug.apm.cache.handler.session.SessionMetaDataCacheHandler;
import com.instabug.apm.cache.handler.session.SessionMetaDataCacheHandlerImpl;
import com.instabug.apm.cache.handler.uitrace.UiLoadingMetricCacheHandler;
import com.instabug.apm.cache.handler.uitrace.UiLoadingMetricCacheHandlerImpl;
import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandler;
import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandlerImpl;
import com.instabug.apm.cache.model.ExecutionTraceCacheModel;
import com.instabug.apm.common.concurrent.OrderedExecutor;
import com.instabug.apm.configuration.APMConfigurationHandler;
import com.instabug.apm.configuration.APMConfigurationHandlerImpl;
import com.instabug.apm.configuration.APMConfigurationProvider;
import com.instabug.apm.configuration.APMConfigurationProviderImpl;
import com.instabug.apm.configuration.APMPerSessionConfigurationProvider;
import com.instabug.apm.configuration.APMPerSessionConfigurationProviderImpl;
import com.instabug.apm.configuration.APMPreferencePropertyFactory;
import com.instabug.apm.configuration.APMPreferencePropertyFactoryImpl;
import com.instabug.apm.configuration.APMStateProvider;
import com.instabug.apm.configuration.ConfigurationHandler;
import com.instabug.apm.configuration.ReadOnceAPMPreferencePropertyFactoryImpl;
import com.instabug.apm.fragment.FragmentLifecycleEventListener;
import com.instabug.apm.fragment.FragmentLifecycleEventListenerImpl;
import com.instabug.apm.fragment.FragmentSpansHelper;
import com.instabug.apm.fragment.FragmentSpansHelperImpl;
import com.instabug.apm.handler.applaunch.AppLaunchesHandler;
import com.instabug.apm.handler.applaunch.AppLaunchesHandlerImpl;
import com.instabug.apm.handler.attributes.NetworkTraceAttributesHandler;
import com.instabug.apm.handler.attributes.NetworkTraceAttributesHandlerImpl;
import com.instabug.apm.handler.executiontraces.ExecutionTracesHandler;
import com.instabug.apm.handler.executiontraces.ExecutionTracesHandlerImpl;
import com.instabug.apm.handler.experiment.ExperimentHandler;
import com.instabug.apm.handler.experiment.ExperimentHandlerImpl;
import com.instabug.apm.handler.fragment.FragmentSpansHandler;
import com.instabug.apm.handler.fragment.FragmentSpansHandlerImpl;
import com.instabug.apm.handler.networklog.NetworkLogHandler;
import com.instabug.apm.handler.networklog.NetworkLogHandlerImpl;
import com.instabug.apm.handler.session.SessionHandler;
import com.instabug.apm.handler.session.SessionHandlerImpl;
import com.instabug.apm.handler.session.SessionObserverRegistry;
import com.instabug.apm.handler.session.SessionObserverRegistryImpl;
import com.instabug.apm.handler.uitrace.customuitraces.CustomUiTraceHandler;
import com.instabug.apm.handler.uitrace.customuitraces.CustomUiTraceHandlerImpl;
import com.instabug.apm.handler.uitrace.uiloading.ActivityEventToUiLoadingModelMapper;
import com.instabug.apm.handler.uitrace.uiloading.AdvancedActivityEventToUiLoadingModelMapper;
import com.instabug.apm.handler.uitrace.uiloading.DefaultActivityEventToUiLoadingModelMapper;
import com.instabug.apm.handler.uitrace.uiloading.UiLoadingMetricHandler;
import com.instabug.apm.handler.uitrace.uiloading.UiLoadingMetricHandlerImpl;
import com.instabug.apm.lifecycle.ActivityCallbacks;
import com.instabug.apm.lifecycle.AppLaunchDataRepository;
import com.instabug.apm.lifecycle.AppLaunchLifeCycleCallbacks;
import com.instabug.apm.lifecycle.AppLaunchLifeCycleCallbacksImpl;
import com.instabug.apm.lifecycle.AppLaunchModelFactory;
import com.instabug.apm.lifecycle.AppLaunchModelFactoryImpl;
import com.instabug.apm.logger.internal.Logger;
import com.instabug.apm.model.APMNetworkLog;
import com.instabug.apm.networking.handler.SyncManagerNetworkHandler;
import com.instabug.apm.networking.handler.SyncManagerNetworkHandlerImpl;
import com.instabug.apm.networking.mapping.applaunch.AppLaunchMapper;
import com.instabug.apm.networking.mapping.applaunch.AppLaunchMapperImpl;
import com.instabug.apm.networking.mapping.executiontraces.ExecutionTraceMapperImpl;
import com.instabug.apm.networking.mapping.experiment.ExperimentMapper;
import com.instabug.apm.networking.mapping.experiment.ExperimentMapperImpl;
import com.instabug.apm.networking.mapping.fragment_span.FragmentSpanMapper;
import com.instabug.apm.networking.mapping.fragment_span.FragmentSpanMapperImpl;
import com.instabug.apm.networking.mapping.networklog.APMNetworkLogMapper;
import com.instabug.apm.networking.mapping.networklog.APMNetworkLogMapperImpl;
import com.instabug.apm.networking.mapping.sessions.SessionFeatureJsonFiller;
import com.instabug.apm.networking.mapping.sessions.SessionMapper;
import com.instabug.apm.networking.mapping.sessions.SessionMapperImpl;
import com.instabug.apm.networking.mapping.sessions.SessionModelFiller;
import com.instabug.apm.networking.mapping.uiloading.UiLoadingMapper;
import com.instabug.apm.networking.mapping.uiloading.UiLoadingMapperImpl;
import com.instabug.apm.networking.mapping.uitrace.UiTraceMapper;
import com.instabug.apm.networking.mapping.uitrace.UiTraceMapperImpl;
import com.instabug.apm.networkinterception.NetworkLogToTraceMapper;
import com.instabug.apm.networkinterception.configuration.NetworkInterceptionConfigurationProvider;
import com.instabug.apm.networkinterception.configuration.NetworkInterceptionConfigurationProviderImpl;
import com.instabug.apm.networkinterception.external_network_trace.RandomUIntProvider;
import com.instabug.apm.networkinterception.external_network_trace.TimestampProviderSeconds;
import com.instabug.apm.networkinterception.external_network_trace.W3CExternalNetworkTraceIdFactory;
import com.instabug.apm.networkinterception.external_network_trace.W3CExternalNetworkTraceIdInfo;
import com.instabug.apm.networkinterception.external_network_trace.W3CFormatProvider;
import com.instabug.apm.networkinterception.map.ApmNetworkLogNetworkSnapshotMapper;
import com.instabug.apm.networkinterception.repository.NetworkInterceptionRepository;
import com.instabug.apm.networkinterception.repository.NetworkInterceptionRepositoryImpl;
import com.instabug.apm.networkinterception.sanitization.InstabugRequestSanitizerFactory;
import com.instabug.apm.networkinterception.sanitization.NetworkInterceptionSanitizerFactory;
import com.instabug.apm.networkinterception.sanitization.UserDefinedSanitizerFactory;
import com.instabug.apm.preferences.APMPrefPropertyKt;
import com.instabug.apm.sanitization.Sanitizer;
import com.instabug.apm.sync.APMSyncManager;
import com.instabug.apm.sync.APMSyncManagerImpl;
import com.instabug.apm.uitrace.UiTraceSessionFeatureJsonFiller;
import com.instabug.apm.uitrace.activitycallbacks.APMUiTraceActivityCallbacks;
import com.instabug.apm.uitrace.uihangs.FrameDropsCalculatorImpl;
import com.instabug.apm.util.ContextKtxKt;
import com.instabug.apm.util.debug.DebugUtils;
import com.instabug.apm.util.debug.DebugUtilsImpl;
import com.instabug.apm.util.device.APMDeviceStateProvider;
import com.instabug.apm.util.device.APMDeviceStateProviderImpl;
import com.instabug.apm.util.logging.APMLogPenaltyHandler;
import com.instabug.apm.util.powermanagement.BatteryLevelChangeBroadcast;
import com.instabug.apm.util.powermanagement.PowerSaveModeBroadcast;
import com.instabug.apm.v3_session_data_readiness.APMSessionLazyDataProvider;
import com.instabug.apm.v3_session_data_readiness.APMSessionReadinessManager;
import com.instabug.apm.v3_session_data_readiness.APMV3SessionSyncNotifier;
import com.instabug.apm.v3_session_data_readiness.APMV3SessionSyncNotifierImpl;
import com.instabug.apm.webview.vital.InstabugWebViewVitalJSInterface;
import com.instabug.apm.webview.vital.InstabugWebVitalsEventListener;
import com.instabug.apm.webview.webview_trace.WebViewCacheModelToJsonMapper;
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurationHandler;
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurationProvider;
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurationProviderImpl;
import com.instabug.apm.webview.webview_trace.flow.WebViewCompositeFlow;
import com.instabug.apm.webview.webview_trace.flow.WebViewEventFlow;
import com.instabug.apm.webview.webview_trace.flow.WebViewNewTraceFlow;
import com.instabug.apm.webview.webview_trace.flow.WebViewTimeThresholdFlow;
import com.instabug.apm.webview.webview_trace.flow.WebViewVitalCapturingFlow;
import com.instabug.apm.webview.webview_trace.handler.APMWebViewTraceCacheHandler;
import com.instabug.apm.webview.webview_trace.handler.APMWebViewTraceCacheHandlerImpl;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceEventListener;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceEventListenerImpl;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandlerImpl;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceModelWrapper;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceRepository;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceRepositoryImpl;
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceVitalListenerFactory;
import com.instabug.apm.webview.webview_trace.manager.WebViewTraceManager;
import com.instabug.apm.webview.webview_trace.manager.WebViewTraceManagerImpl;
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel;
import com.instabug.apm.webview.webview_trace.model.WebViewTraceModel;
import com.instabug.apm.webview.webview_trace.model.WebViewTraceModelToCacheModelMapper;
import com.instabug.apm.webview.webview_trace.model.WebViewVitalsToJsonStringMapper;
import com.instabug.apm.webview.webview_trace.util.WebViewSizeEventResolver;
import com.instabug.apm.webview.webview_trace.util.WebViewTraceUrlSanitizer;
import com.instabug.apm.webview.webview_trace.util.WebViewTraceUrlSanitizerImpl;
import com.instabug.library.AppLaunchIDProvider;
import com.instabug.library.Instabug;
import com.instabug.library.SpanIDProvider;
import com.instabug.library.core.eventbus.OnSessionCrashedEventBus;
import com.instabug.library.factory.ParameterizedFactory;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.utils.stability.handler.exception.ExceptionHandler;
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot;
import com.instabug.library.map.Mapper;
import com.instabug.library.map.TwoWayMapper;
import com.instabug.library.networkinterception.NetworkInterceptionServiceLocator;
import com.instabug.library.networkinterception.config.IBGNetworkInterceptionConfigurationProvider;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.utils.IBGDomainProvider;
import com.instabug.library.sessionV3.providers.FeatureSessionDataController;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.LimitConstraintApplier;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.library.util.threading.PriorityThreadFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * Holds only static members. It is declared abstract so it is never created with new, and every
 * lookup goes through the class itself.
 */
public abstract class ServiceLocator {

    /**
     * Context installed through setContext. getContext returns it first and only falls back to the
     * core SDK's application context while this field is null.
     */
    private static Context appContext;

    /**
     * Pools created by getSingleThreadPoolExecutor, keyed by the caller's name so that one name
     * always maps to one pool. The map is created on first use and set to null by reset, after
     * which later calls build fresh pools.
     */
    private static Map<String, ThreadPoolExecutor> threadPoolExecutorMap;

    /**
     * Weakly held, like the other WeakReference fields. The locator keeps an instance only while
     * some other object still references it, and builds a new one on the next call after it has
     * been collected.
     */
    @Nullable
    private static WeakReference<SyncManagerNetworkHandler> syncManagerNetworkHandler;

    @Nullable
    private static WeakReference<SessionMapper> sessionMapper;
    @Nullable
    private static WeakReference<UiTraceMapper> uiTraceMapper;
    /**
     * Volatile so that the double-checked block in getExternalNetworkTraceIdFactory publishes a
     * fully constructed factory to threads that read it without taking the lock.
     */
    @Nullable
    private static volatile ParameterizedFactory<W3CExternalNetworkTraceIdInfo, String> ExternalNetworkTraceIdFactory;

    /**
     * The volatile weak web-view references are read outside the class lock on the fast path,
     * before the re-check under the lock.
     */
    @Nullable
    private static volatile WeakReference<WebViewTraceHandler> webViewTraceHandler;

    @Nullable
    private static volatile WeakReference<APMWebViewTraceCacheHandler> webViewTraceCacheHandler;

    @Nullable
    private static volatile WeakReference<WebViewSizeEventResolver> webViewSizeEventResolverWaekReference;

    /**
     * Strong singleton. reset sets it back to null so that the next getApmSyncManager call builds
     * a new one.
     */
    @Nullable
    private static APMSyncManager apmSyncManager;

    @Nullable
    private static WeakReference<SessionMetaDataCacheHandler> sessionMetaDataCacheHandler;

    /**
     * Weak handle on the shared database manager. getDatabaseManager fetches the instance again
     * once this handle has been cleared.
     */
    @Nullable
    private static WeakReference<DatabaseManager> databaseManager;

    @Nullable
    private static AppLaunchDataRepository appLaunchDataRepository;

    /**
     * Created once, using the context and flag of the first getActivityCallbacks call. reset does
     * not clear it.
     */
    @Nullable
    private static ActivityCallbacks activityCallbacks;

    @Nullable
    private static AppLaunchesHandler appLaunchesHandler;

    @Nullable
    private static ExecutionTracesHandler executionTracesHandler;

    @Nullable
    private static ExecutionTracesCacheHandler executionTracesCacheHandler;

    @Nullable
    private static AppLaunchCacheHandler appLaunchCacheHandler;

    /**
     * Also returned by the no-argument getAppLaunchLifeCycleCallbacks, which yields null until the
     * two-argument overload has run once.
     */
    @Nullable
    private static AppLaunchLifeCycleCallbacks appLaunchLifeCycleCallbacks;

    @Nullable
    private static APMConfigurationHandler apmConfigurationHandler;

    /**
     * Stored as the concrete type because this one object is returned both as the configuration
     * provider and as the state provider.
     */
    @Nullable
    private static APMConfigurationProviderImpl apmConfigurationProvider;

    @Nullable
    private static UiTraceCacheHandler uiTraceCacheHandler;

    @Nullable
    private static CustomUiTraceHandlerImpl customUiTraceHandler;

    @Nullable
    private static BatteryLevelChangeBroadcast batteryLevelChangeBroadcastReceiver;

    @Nullable
    private static PowerSaveModeBroadcast powerSaveModeBroadcastReceiver;

    @Nullable
    private static UiLoadingMetricCacheHandler uiLoadingMetricCacheHandler;

    /**
     * This field and the other volatile fields are read without the lock by double-checked
     * getters. A null value means the component has not been built, or could not be built yet, and
     * it prompts another attempt.
     */
    @Nullable
    private static volatile WebViewTraceConfigurationProvider webViewTraceConfigurationProvider;

    @Nullable
    private static volatile FragmentLifecycleEventListener fragmentLifecycleEventListener;
    @Nullable
    private static volatile FragmentSpansHelper fragmentSpansHelper;

    @Nullable
    private static volatile FragmentSpansHandler fragmentSpansHandler;

    @Nullable
    private static volatile FragmentSpansCacheHandler fragmentSpansCacheHandler;

    @Nullable
    private static volatile WebViewTraceManager webViewTraceManager;

    @Nullable
    private static volatile WeakReference<APMV3SessionSyncNotifier> apmv3SessionSyncNotifierWeakReference;

    @Nullable
    private static volatile FeatureSessionDataController apmSessionDataController;

    @Nullable
    private static volatile APMSessionLazyDataProvider apmSessionLazyDataProvider;

    @Nullable
    private static volatile AppStateEventDispatcher appStateEventDispatcher;

    /**
     * The non-volatile fields from here through networkInterceptionConfigurationProvider are read
     * and written only inside static synchronized methods, so the class monitor orders every
     * access to them.
     */
    @Nullable
    private static NetworkInterceptionRepository networkInterceptionRepository;

    @Nullable
    private static NetworkTraceAttributesHandler networkTraceAttributesHandler;

    @Nullable
    private static DanglingExecutionTracesCacheHandler danglingExecutionTracesCacheHandler;

    @Nullable
    private static ExperimentHandler experimentHandler;

    @Nullable
    private static SessionObserverRegistry sessionObserverRegistry;

    @Nullable
    private static SessionHandler sessionHandler;

    @Nullable
    private static NetworkInterceptionConfigurationProvider networkInterceptionConfigurationProvider;

    @Nullable
    private static volatile FragmentSpansEventsCacheHandler fragmentSpansEventsCacheHandler;

    /**
     * Builds the fragment-span cache over the shared database. It returns null when no database
     * manager can be obtained; getFragmentSpansCacheManager then leaves its field null and tries
     * again on the next call.
     */
    private static FragmentSpansCacheHandlerImpl createFragmentSpansCacheManager() {
        final DatabaseManager databaseManager = getDatabaseManager();
        if (databaseManager == null) {
            return null;
        }

        return new FragmentSpansCacheHandlerImpl(
                getApmLogger(),
                databaseManager,
                getAppLaunchIdProvider()
        );
    }

    /**
     * The span cache handler is null when no database is available yet. In that case no handler is
     * built, and getFragmentSpansHandler retries on a later call.
     */
    private static FragmentSpansHandler createFragmentSpansHandler() {

        final FragmentSpansCacheHandler fragmentSpansCacheHandler = getFragmentSpansCacheManager();
        final SessionMetaDataCacheHandler sessionMetaDataCacheHandler = getSessionMetaDataCacheHandler();
        if (fragmentSpansCacheHandler == null || sessionMetaDataCacheHandler == null) {
            return null;
        }
        return new FragmentSpansHandlerImpl(
                fragmentSpansCacheHandler,
                getFragmentSpansEventsCacheHandler(),
                sessionMetaDataCacheHandler,
                getApmConfigurationProvider(),
                getApmLogger());
    }

    /**
     * The same FragmentSpansHandlerProvider instance goes to both the lifecycle listener and the
     * helper, so both look up the span handler at use time rather than holding one fixed at
     * construction. If the listener singleton already exists, it keeps the provider it was first
     * built with.
     */
    private static FragmentSpansHelper createFragmentSpansHelper() {
        final FragmentSpansHandlerProvider fragmentSpansHandlerProvider = new FragmentSpansHandlerProvider();

        return new FragmentSpansHelperImpl(
                getApmConfigurationProvider(),
                getFragmentLifecycleEventListener(
                        fragmentSpansHandlerProvider

                ),
                fragmentSpansHandlerProvider,
                getFragmentSpansOrderedExecutor(),
                getApmLogger()
        );
    }

    /**
     * Pairs a supplier of display metrics with the web-view configuration. It returns null when
     * there is no context or when the configuration cannot be built yet.
     */
    @Nullable
    private static WebViewSizeEventResolver createWebViewSizeEventResolver() {
        final Provider<DisplayMetrics> appWindowDeviceMetricProvider = getAppWindowDeviceMetricProvider();
        final WebViewTraceConfigurationProvider configurationProvider = getWebViewTraceConfigurationProvider();
        if (appWindowDeviceMetricProvider == null || configurationProvider == null) {
            return null;
        }

        final WebViewSizeEventResolver sizeEventResolver = new WebViewSizeEventResolver(
                appWindowDeviceMetricProvider,
                configurationProvider
        );

        return sizeEventResolver;
    }

    /**
     * Returns null when no database manager is available. The getter then records null, so a later
     * call can build the handler once the database exists.
     */
    @Nullable
    private static APMWebViewTraceCacheHandler createWebViewTraceCacheHandler() {
        final DatabaseManager databaseManager = getDatabaseManager();
        if (databaseManager == null) {
            return null;
        }

        final APMWebViewTraceCacheHandler traceCacheHandler = new APMWebViewTraceCacheHandlerImpl(
                databaseManager,
                getApmLogger()
        );

        return traceCacheHandler;

    }

    /**
     * Depends on the APM shared preferences through the property factory. Until those preferences
     * exist this returns null, and getWebViewTraceConfigurationProvider keeps retrying; the limit
     * applier comes from the core locator.
     */
    @Nullable
    private static WebViewTraceConfigurationProvider createWebViewTraceConfigurationProvider() {
        final APMConfigurationProvider configurationProvider = getApmConfigurationProvider();
        final APMPreferencePropertyFactory propertyFactory = getAPMPreferencePropertyFactory();
        final LimitConstraintApplier limitConstraintApplier = getLimitConstraintApplier();

        if (propertyFactory != null && configurationProvider != null) {
            return new WebViewTraceConfigurationProviderImpl(
                    configurationProvider,
                    limitConstraintApplier,
                    propertyFactory
            );
        }
        return null;
    }

    /**
     * Needs the web-view cache handler, the session metadata cache and the web-view configuration.
     * A missing database or missing preferences shows up here as a null result.
     */
    @Nullable
    private static WebViewTraceHandler createWebViewTraceHandler() {
        final APMWebViewTraceCacheHandler traceCacheHandler = getWebViewTraceCacheHandler();
        final SessionMetaDataCacheHandler sessionMetaDataCacheHandler = getSessionMetaDataCacheHandler();
        final WebViewTraceConfigurationProvider configurationProvider = getWebViewTraceConfigurationProvider();
        if (traceCacheHandler == null || sessionMetaDataCacheHandler == null || configurationProvider == null) {
            return null;
        }

        return new WebViewTraceHandlerImpl(
                traceCacheHandler,
                sessionMetaDataCacheHandler,
                configurationProvider,
                getApmLogger()
        );
    }

    /**
     * The trace handler and the logger are passed as method references, so they are looked up when
     * the manager calls them rather than now. Because the handler is held weakly, a later lookup
     * may return a rebuilt instance, and each manager gets its own ordered web-view executor
     * wrapper.
     */
    @Nullable
    private static WebViewTraceManager createWebViewTraceManager() {
        final WebViewTraceConfigurationProvider configurationProvider =
                getWebViewTraceConfigurationProvider();
        final APMConfigurationProvider apmConfigurationProvider = getApmConfigurationProvider();

        if (configurationProvider != null && apmConfigurationProvider != null) {
            return new WebViewTraceManagerImpl(
                    configurationProvider,
                    apmConfigurationProvider,
                    ServiceLocator::getWebViewTraceHandler,
                    ServiceLocator::getApmLogger,
                    getWebViewExecutor()
            );
        }
        return null;
    }

    /**
     * Returns a new provider object on each call.
     */
    public static Provider<ConfigurationHandler[]> getAPMConfigurationHandlersProvider() {
        return new APMConfigurationHandlersProvider();
    }

    public static Mapper<APMNetworkLog, NetworkLogSnapshot> getAPMNetworkLogNetworkLogSnapshotMapper() {
        return new ApmNetworkLogNetworkSnapshotMapper();
    }

    /**
     * Creates a new factory on each call over the APM preferences. While those preferences are
     * null it returns null, which keeps the web-view and network-interception configuration
     * providers unbuilt for the moment.
     */
    @Nullable
    public static APMPreferencePropertyFactory getAPMPreferencePropertyFactory() {
        final SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences != null ? new APMPreferencePropertyFactoryImpl(sharedPreferences) : null;
    }

    public static Provider<APMSessionReadinessManager[]> getAPMSessionReadinessManagersProvider() {
        return new APMSessionReadinessManagersProvider();
    }

    /**
     * Double-checked creation over a weak reference. The first unbox skips the lock on the common
     * path, and the second re-reads under the class lock so that two racing callers cannot each
     * install their own notifier.
     */
    public static APMV3SessionSyncNotifier getAPMV3SessionSyncNotifier() {
        APMV3SessionSyncNotifier apmv3SessionSyncNotifier = unbox(apmv3SessionSyncNotifierWeakReference);

        if (apmv3SessionSyncNotifier == null) {
            synchronized (getServiceLocatorLock()) {
                apmv3SessionSyncNotifier = unbox(apmv3SessionSyncNotifierWeakReference);

                if (apmv3SessionSyncNotifier == null) {
                    apmv3SessionSyncNotifier = new APMV3SessionSyncNotifierImpl();
                    apmv3SessionSyncNotifierWeakReference = new WeakReference<>(apmv3SessionSyncNotifier);
                }
            }
        }
        // Returned as a strong local reference, so the notifier cannot be collected before the
        // caller receives it.
        return apmv3SessionSyncNotifier;
    }

    /**
     * Returns the same object that getApmStateProvider returns.
     */
    public static APMConfigurationProvider getApmConfigurationProvider() {
        return getApmConfigurationProviderImpl();
    }

    public static APMImplementation getApmImplementation() {
        return new APMImplementation(getApmLogger());
    }

    /**
     * Builds a new logger on each call. Every logger is constructed over the one shared
     * configuration provider.
     */
    public static Logger getApmLogger() {
        return new Logger(getApmConfigurationProvider());
    }

    public static APMPerSessionConfigurationProvider getApmPerSessionConfigurationProvider() {
        return new APMPerSessionConfigurationProviderImpl();
    }

    /**
     * Returns the same cached instance as getApmConfigurationProvider, because that one object
     * implements both interfaces.
     */
    public static APMStateProvider getApmStateProvider() {
        return getApmConfigurationProviderImpl();
    }

    public static SpanIDProvider getAppLaunchIdProvider() {
        return AppLaunchIDProvider.INSTANCE;
    }

    public static AppLaunchMapper getAppLaunchMapper() {
        return new AppLaunchMapperImpl();
    }

    public static synchronized AppLaunchModelFactory getAppLaunchModelFactory() {
        return new AppLaunchModelFactoryImpl();
    }

    public static String getAppToken() {
        return SettingsManager.getInstance().getAppToken();
    }

    /**
     * The lambda captures the context found now and calls getDisplayMetrics on every get, instead
     * of reading the metrics once. The method returns null when no context is available yet.
     */
    public static Provider<DisplayMetrics> getAppWindowDeviceMetricProvider() {
        final Context context = getContext();

        if (context != null) {
            return () -> DeviceStateProvider.getDisplayMetrics(context);
        }

        return null;
    }

    @Nullable
    public static Context getContext() {
        // Reads the field under the class monitor. An explicitly set context wins; otherwise the
        // core SDK's application context is used, but only once the SDK is built. Callers such as
        // getDatabaseManager and the broadcast getters treat a null result as "not ready".
        synchronized (getServiceLocatorLock()) {
            if (appContext != null) {
                return appContext;
            }

            return Instabug.isBuilt() ? Instabug.getApplicationContext() : null;
        }
    }

    public static IBGNetworkInterceptionConfigurationProvider getCoreNetworkInterceptionConfigurationProvider() {
        return NetworkInterceptionServiceLocator.getConfigurationProvider();
    }

    /**
     * This method and getCustomUiTraceHandlerActivityCallbacks return the same cached
     * implementation seen through two interfaces. It stays null until both power-state broadcast
     * receivers can be built.
     */
    public static synchronized CustomUiTraceHandler getCustomUiTraceHandler() {
        return getCustomUiTraceHandlerImpl();
    }

    public static synchronized APMUiTraceActivityCallbacks getCustomUiTraceHandlerActivityCallbacks() {
        return getCustomUiTraceHandlerImpl();
    }

    /**
     * Returns a new handler on each call, each with its own new DatabaseProvider.
     */
    public static DanglingNetworkLogCacheHandler getDanglingNetworkLogCacheHandler() {
        return new DanglingNetworkLogCacheHandlerImpl(new DatabaseProvider());
    }

    @Nullable
    public static synchronized DatabaseManager getDatabaseManager() {
        // Fetches the manager when it was never fetched or its weak referent has been cleared.
        // Before any context exists it returns null without touching the database layer.
        if (databaseManager == null || databaseManager.get() == null) {
            if (getContext() != null) {
                // A failure to obtain the shared database manager is logged through the APM logger
                // and reported as null instead of being thrown. The weak handle stays as it was,
                // so the next call tries again.
                try {
                    databaseManager = new WeakReference<>(DatabaseManager.getInstance());
                } catch (Exception e) {
                    getApmLogger().e("Error while getting database manager: " + e.getMessage());
                    return null;
                }
            } else {
                return null;
            }
        }

        // Returns the referent of the handle that was just checked or just set.
        return databaseManager.get();
    }

    public static DebugUtils getDebugUtils() {
        return new DebugUtilsImpl();
    }

    public static APMDeviceStateProvider getDeviceStateProvider() {
        return new APMDeviceStateProviderImpl();
    }

    /**
     * Creates a new exception handler on each call, with a penalty handler that wraps a new APM
     * logger.
     */
    public static ExceptionHandler getExceptionHandler() {
        return new ExceptionHandler().withPenalty(new APMLogPenaltyHandler(getApmLogger()));
    }

    public static synchronized Mapper<List<ExecutionTraceCacheModel>, JSONArray> getExecutionTracesMapper() {
        return ExecutionTraceMapperImpl.create();
    }


    /**
     * Wires the execution-trace migration from the live trace cache, the dangling trace cache, the
     * configuration, the pool's sync executor and the session metadata cache.
     */
    public static ExecutionTracesMigrationHandler getExecutionTracesMigrationHandler() {
        return new ExecutionTracesMigrationHandlerImpl(
                getExecutionTracesCacheHandler(),
                getDanglingExecutionTracesCacheHandler(),
                getApmConfigurationProvider(),
                PoolProvider.getSyncExecutor(),
                getSessionMetaDataCacheHandler()
        );
    }

    public static ExperimentMapper getExperimentMapper() {
        return new ExperimentMapperImpl();
    }

    /**
     * Returns null when no database manager is available. getExperimentHandler then records null
     * and tries again on a later call.
     */
    public static ExperimentCacheHandler getExperimentsCacheHandler() {

        final DatabaseManager databaseManager = getDatabaseManager();
        final Logger apmLogger = getApmLogger();
        final TwoWayMapper<List<String>, byte[]> experimentCacheTwoWayMapper = getExperimentsCacheTwoWayMapper();

        if (databaseManager == null || apmLogger == null || experimentCacheTwoWayMapper == null) {
            return null;
        }

        return new ExperimentCacheHandlerImpl(
                databaseManager,
                apmLogger,
                experimentCacheTwoWayMapper
        );
    }

    public static TwoWayMapper<List<String>, byte[]> getExperimentsCacheTwoWayMapper() {
        return ExperimentsCacheTwoWayMapper.createInstance();
    }

    public static FragmentSpanMapper getFragmentSpanMapper() {
        return new FragmentSpanMapperImpl();
    }

    /**
     * Creates a new ordered-executor wrapper named "FragmentEventDispatcher" on each call, over
     * the pool's shared ordered executor.
     */
    public static Executor getFragmentSpansOrderedExecutor() {
        return getOrderedExecutor("FragmentEventDispatcher");
    }

    public static Executor getIOExecutor() {
        return PoolProvider.getInstance().getBackgroundExecutor();
    }

    private static InstabugRequestSanitizerFactory getInstabugSanitizerFactory() {
        return new InstabugRequestSanitizerFactory(
                getNetworkInterceptionConfigurationProvider(),
                IBGDomainProvider.INSTANCE
        );
    }

    public static InstabugWebViewVitalJSInterface getInstabugWebViewVitalJSInterface() {
        return new InstabugWebViewVitalJSInterface();
    }


    public static LimitConstraintApplier getLimitConstraintApplier() {
        return CoreServiceLocator.getLimitConstraintApplier();
    }

    /**
     * Combines the internal-request sanitizer factory with the user-defined one. The policy
     * integer is passed unchanged to create, which returns the sanitizer for it.
     */
    public static Sanitizer<APMNetworkLog> getNetworkInterceptionSanitizer(int multiOptionPolicy) {
        return new NetworkInterceptionSanitizerFactory(getInstabugSanitizerFactory(), getUserDefinedSanitizerFactory())
                .create(multiOptionPolicy);
    }

    public static NetworkLogCacheHandler getNetworkLogCacheHandler() {
        return new NetworkLogCacheHandlerImpl(new DatabaseProvider());
    }

    public static NetworkLogHandler getNetworkLogHandler() {
        return new NetworkLogHandlerImpl();
    }

    public static APMNetworkLogMapper getNetworkLogMapper() {
        return new APMNetworkLogMapperImpl();
    }

    /**
     * Network-log counterpart of getExecutionTracesMigrationHandler: it uses the live and dangling
     * network-log caches, the configuration and the session metadata cache, but takes no executor.
     */
    public static NetworkLogMigrationHandler getNetworkLogMigrationHandler() {
        return new NetworkLogMigrationHandlerImpl(
                getNetworkLogCacheHandler(),
                getDanglingNetworkLogCacheHandler(),
                getApmConfigurationProvider(),
                getSessionMetaDataCacheHandler()
        );
    }

    public static NetworkLogToTraceMapper getNetworkLogToTraceMapper() {
        return new NetworkLogToTraceMapper();
    }

    public static NetworkManager getNetworkManager() {
        return new NetworkManager();
    }

    public static OnSessionCrashedEventBus getOnSessionCrashedEventBus() {
        return OnSessionCrashedEventBus.getInstance();
    }

    /**
     * Each call wraps the pool's shared ordered executor in a new OrderedExecutor under the given
     * name.
     */
    public static Executor getOrderedExecutor(final String name) {
        return new OrderedExecutor(name, PoolProvider.getInstance().getOrderedExecutor());
    }

    /**
     * Same as getAPMPreferencePropertyFactory, except that it produces the read-once factory. It
     * returns null while the APM preferences are unavailable.
     */
    @Nullable
    public static APMPreferencePropertyFactory getReadOnceAPMPreferencePropertyFactory() {
        final SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences != null
                ? new ReadOnceAPMPreferencePropertyFactoryImpl(sharedPreferences)
                : null;
    }

    public static Provider<ConfigurationHandler[]> getSDKConfigurationHandlersProvider() {
        return new SDKConfigurationHandlersProvider();
    }

    public static Provider<SessionFeatureJsonFiller[]> getSessionFeatureJsonFillersProvider() {
        return new SessionJSONFillersProvider();
    }

    /**
     * Weakly cached. The mapper is reused while another object still references it, and is rebuilt
     * with a new fillers provider after it has been collected. The synchronized modifier stops two
     * callers from each creating one.
     */
    public static synchronized SessionMapper getSessionMapper() {
        SessionMapper mapper = sessionMapper != null ? sessionMapper.get() : null;
        if (mapper == null) {
            mapper = new SessionMapperImpl(getSessionFeatureJsonFillersProvider());
            sessionMapper = new WeakReference<>(mapper);
        }

        return mapper;
    }

    /**
     * Never returns null: whenever the weak referent is missing, a new handler is built. Several
     * creators pass its result straight into constructors.
     */
    public static synchronized SessionMetaDataCacheHandler getSessionMetaDataCacheHandler() {
        SessionMetaDataCacheHandler handler = unbox(sessionMetaDataCacheHandler);
        if (handler == null) {
            handler = new SessionMetaDataCacheHandlerImpl();
            sessionMetaDataCacheHandler = new WeakReference<>(handler);
        }

        return handler;
    }

    public static Provider<SessionModelFiller[]> getSessionModelsFillerProvider() {
        return new SessionModelFillersProvider();
    }

    /**
     * Returns the APM preferences from the Kotlin helper. The result can be null, and the
     * property-factory getters check for that.
     */
    public static synchronized SharedPreferences getSharedPreferences() {
        return APMPrefPropertyKt.getApmPreferences();
    }

    /**
     * Delegates to the pool by name, unlike getSingleThreadPoolExecutor, which builds and caches
     * its own pools.
     */
    public static synchronized Executor getSingleThreadExecutor(final String name) {
        return PoolProvider.getSingleThreadExecutor(name);
    }

    /**
     * Uses the same weak-reference caching as getSessionMapper, and never returns null.
     */
    public static synchronized SyncManagerNetworkHandler getSyncManagerNetworkHandler() {
        SyncManagerNetworkHandler handler = syncManagerNetworkHandler != null ? syncManagerNetworkHandler.get() : null;
        if (handler == null) {
            handler = new SyncManagerNetworkHandlerImpl();
            syncManagerNetworkHandler = new WeakReference<>(handler);
        }

        return handler;
    }

    public static synchronized Executor getSyncThreadExecutor() {
        return PoolProvider.getSyncExecutor();
    }

    /**
     * Builds a new handler on each call with a mapper chosen by OS level and a new logger.
     */
    public static UiLoadingMetricHandler getUiLoadingMetricHandler() {
        return new UiLoadingMetricHandlerImpl(
                getActivityEventToUiLoadingModelMapper(),
                getApmLogger()
        );
    }

    public static UiLoadingMapper getUiLoadingMetricMapper() {
        return new UiLoadingMapperImpl();
    }

    /**
     * Weakly cached mapper that combines the UI-loading mapper with a web-view cache-model JSON
     * mapper. It is rebuilt after collection.
     */
    public static synchronized UiTraceMapper getUiTraceMapper() {
        UiTraceMapper mapper = uiTraceMapper != null ? uiTraceMapper.get() : null;
        if (mapper == null) {
            mapper = new UiTraceMapperImpl(
                    getUiLoadingMetricMapper(),
                    new WebViewCacheModelToJsonMapper()
            );
            uiTraceMapper = new WeakReference<>(mapper);
        }

        return mapper;
    }

    /**
     * Creates a new filler on each call. The filler holds the weakly cached UI trace mapper, which
     * keeps that mapper alive while the filler lives.
     */
    @Nullable
    public static SessionFeatureJsonFiller getUiTracesSessionFeatureJsonFiller() {
        return new UiTraceSessionFeatureJsonFiller(getUiTraceMapper());
    }

    /**
     * Gives the user-defined sanitizer factory a snapshot mapper, the shared configuration, the
     * interception repository singleton and a logger.
     */
    private static UserDefinedSanitizerFactory getUserDefinedSanitizerFactory() {
        return new UserDefinedSanitizerFactory(getAPMNetworkLogNetworkLogSnapshotMapper(), getApmConfigurationProvider(), getNetworkInterceptionRepository(), getApmLogger());
    }

    /**
     * Has the same effect as getOrderedExecutor("WebViewExecutor"): a new wrapper on each call
     * over the pool's shared ordered executor.
     */
    public static Executor getWebViewExecutor() {
        return new OrderedExecutor("WebViewExecutor", PoolProvider.getInstance().getOrderedExecutor());
    }

    public static WebViewEventFlow getWebViewNewTraceFlow() {
        return new WebViewNewTraceFlow();
    }

    @Nullable
    public static WebViewSizeEventResolver getWebViewSizeEventResolver() {
        // Double-checked lookup over a weak reference. When creation yields null, the field is set
        // to null, so the next call attempts creation again rather than keeping a stale handle.
        WebViewSizeEventResolver resolver = unbox(webViewSizeEventResolverWaekReference);
        if (resolver == null) {
            synchronized (getServiceLocatorLock()) {
                resolver = unbox(webViewSizeEventResolverWaekReference);
                if (resolver == null) {
                    resolver = createWebViewSizeEventResolver();
                    webViewSizeEventResolverWaekReference = resolver != null ? new WeakReference<>(resolver) : null;
                }
            }
        }
        return resolver;
    }

    /**
     * Builds a new threshold flow on each call. It returns null when the web-view configuration is
     * not available.
     */
    @Nullable
    public static WebViewEventFlow getWebViewTimeThresholdFLow() {
        final WebViewTraceConfigurationProvider configurationProvider =
                getWebViewTraceConfigurationProvider();

        if (configurationProvider != null) {
            return new WebViewTimeThresholdFlow(configurationProvider);
        }

        return null;

    }

    @Nullable
    public static APMWebViewTraceCacheHandler getWebViewTraceCacheHandler() {
        // Uses the same double-checked weak pattern as the size resolver. The handler depends on
        // the database, so it remains null until a database manager can be obtained.
        APMWebViewTraceCacheHandler handler = unbox(webViewTraceCacheHandler);
        if (handler == null) {
            synchronized (getServiceLocatorLock()) {
                handler = unbox(webViewTraceCacheHandler);
                if (handler == null) {
                    handler = createWebViewTraceCacheHandler();
                    webViewTraceCacheHandler = handler != null ? new WeakReference<>(handler) : null;
                }
            }
        }
        return handler;
    }

    /**
     * Creates a new configuration handler on each call, wrapping the shared web-view configuration
     * provider. It returns null while that provider cannot be built.
     */
    @Nullable
    public static ConfigurationHandler getWebViewTraceConfigurationHandler() {
        final WebViewTraceConfigurationProvider configurationProvider =
                getWebViewTraceConfigurationProvider();

        if (configurationProvider != null) {
            return new WebViewTraceConfigurationHandler(configurationProvider);
        }

        return null;
    }

    @Nullable
    public static WebViewTraceEventListener getWebViewTraceEventListener(@Nullable Long traceId) {
        // Web-view trace listeners are built only on Android 8.0 (API 26) and later; older
        // versions get null.
        if (DeviceStateProvider.getOSVersion() >= Build.VERSION_CODES.O) {

            // The repository is built new on every call, while the size resolver is cached weakly.
            // If either is null, no listener is created.
            final WebViewTraceRepository webViewTraceRepository = getWebViewTraceRepository();
            final WebViewSizeEventResolver webViewSizeEventResolver = getWebViewSizeEventResolver();
            if (webViewTraceRepository == null || webViewSizeEventResolver == null) {
                return null;
            }
            // The listener receives the trace id as given, even if it is null. It also gets a
            // vital-listener factory bound to this same repository, a new ordered web-view
            // executor and the pool's main-thread executor.
            return new WebViewTraceEventListenerImpl(
                    traceId,
                    webViewTraceRepository,
                    webViewSizeEventResolver,
                    getInstabugWebViewVitalJSInterface(),
                    getWebViewTraceVitalListenerFactory(webViewTraceRepository),
                    getWebViewExecutor(),
                    PoolProvider.getInstance().getMainThreadExecutor(),
                    getWebViewTraceUrlSanitizer()
            );
        }
        return null;
    }

    /**
     * Each create(traceId) call runs getWebViewTraceEventListener. It can therefore return null on
     * older Android versions or before the web-view dependencies exist.
     */
    public static ParameterizedFactory<WebViewTraceEventListener, Long> getWebViewTraceEventListenerFactory() {
        return ServiceLocator::getWebViewTraceEventListener;
    }

    @Nullable
    public static WebViewTraceHandler getWebViewTraceHandler() {
        // Uses the same double-checked weak pattern. The result is null until the cache handler,
        // the session metadata and the web-view configuration are all available.
        WebViewTraceHandler handler = unbox(webViewTraceHandler);
        if (handler == null) {
            synchronized (getServiceLocatorLock()) {
                handler = unbox(webViewTraceHandler);
                if (handler == null) {
                    handler = createWebViewTraceHandler();
                    webViewTraceHandler = handler != null ? new WeakReference<>(handler) : null;
                }
            }
        }
        return handler;
    }

    public static Mapper<WebViewTraceModel, WebViewCacheModel> getWebViewTraceModelToCacheMapper() {
        return new WebViewTraceModelToCacheModelMapper(getWebViewVitalsToJsonStringMapper());
    }

    /**
     * The provider is never null itself. Each get builds a new wrapper, and get returns null while
     * no web-view configuration exists.
     */
    @Nullable
    public static Provider<WebViewTraceModelWrapper> getWebViewTraceModelWrapperProvider() {
        return () -> {
            final WebViewEventFlow timeThresholdFLow = getWebViewTimeThresholdFLow();

            if (timeThresholdFLow != null) {
                // One vital-capturing flow object goes both into the composite and directly into
                // the wrapper, so the wrapper reaches the same flow the composite drives. The
                // composite receives its flows in the order threshold, new-trace, vital capture.
                final WebViewEventFlow vitalCapturingFlow = getWebViewVitalCapturingFlow();
                final ArrayList<WebViewEventFlow> flowArrayList = new ArrayList<>();
                flowArrayList.add(timeThresholdFLow);
                flowArrayList.add(getWebViewNewTraceFlow());
                flowArrayList.add(vitalCapturingFlow);
                WebViewCompositeFlow
                        compositeFlow = new WebViewCompositeFlow(flowArrayList);
                return new WebViewTraceModelWrapper(compositeFlow, vitalCapturingFlow);
            }

            return null;
        };
    }

    @Nullable
    public static WebViewTraceRepository getWebViewTraceRepository() {
        // Builds a new repository on each call with its own empty HashMap, so no state is shared
        // between repositories. It returns null when the configuration or the trace handler is
        // missing.
        final WebViewTraceConfigurationProvider configurationProvider =
                getWebViewTraceConfigurationProvider();
        final WebViewTraceHandler traceHandler = getWebViewTraceHandler();
        if (configurationProvider == null || traceHandler == null) {
            return null;
        }

        return new WebViewTraceRepositoryImpl(
                configurationProvider,
                traceHandler,
                getWebViewTraceModelWrapperProvider(),
                getWebViewTraceModelToCacheMapper(),
                new HashMap<>()
        );
    }

    private static WebViewTraceUrlSanitizer getWebViewTraceUrlSanitizer() {
        return new WebViewTraceUrlSanitizerImpl();
    }

    /**
     * Binds vital listeners to the given repository and to a new ordered web-view executor.
     */
    private static ParameterizedFactory<InstabugWebVitalsEventListener, Long> getWebViewTraceVitalListenerFactory(WebViewTraceRepository webViewTraceRepository) {
        return new WebViewTraceVitalListenerFactory(webViewTraceRepository, getWebViewExecutor());
    }

    public static WebViewEventFlow getWebViewVitalCapturingFlow() {
        return new WebViewVitalCapturingFlow();
    }

    public static Mapper<Map<String, Double>, String> getWebViewVitalsToJsonStringMapper() {
        return WebViewVitalsToJsonStringMapper.create();
    }

    /**
     * Every network-logging task posted here uses the one key "network_log_thread_executor" on the
     * pool's ordered IO tasks.
     */
    public static void postNetworkLoggingTask(Runnable runnable) {
        PoolProvider.postOrderedIOTask("network_log_thread_executor", runnable);
    }

    /**
     * Dereferences a weak handle that may be null. It returns null both when there is no handle
     * and when the referent has been collected.
     */
    @Nullable
    private static <T> T unbox(@Nullable WeakReference<T> tracesReference) {
        return tracesReference != null ? tracesReference.get() : null;
    }

    /**
     * The first call's context and flag win. Later calls get the same instance and their arguments
     * are ignored.
     */
    public static synchronized ActivityCallbacks getActivityCallbacks(final Context context, boolean featureEnabledCapability) {
        if (activityCallbacks == null) {
            activityCallbacks = new ActivityCallbacks(context, featureEnabledCapability);
        }
        return activityCallbacks;
    }

    /**
     * Android 10 (API 29, Q) and later get the advanced mapper; older versions get the default
     * mapper.
     */
    public static ActivityEventToUiLoadingModelMapper getActivityEventToUiLoadingModelMapper() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new AdvancedActivityEventToUiLoadingModelMapper()
                : new DefaultActivityEventToUiLoadingModelMapper();
    }

    /**
     * Built once and not cleared by reset. The network-interception configuration it receives is
     * whatever that getter returns at this moment, which can be null if the preferences are not
     * ready.
     */
    public static synchronized APMConfigurationHandler getApmConfigurationHandler() {
        if (apmConfigurationHandler == null) {
            apmConfigurationHandler = new APMConfigurationHandlerImpl(
                    getApmConfigurationProvider(),
                    getNetworkInterceptionConfigurationProvider(),
                    getSDKConfigurationHandlersProvider(),
                    getAPMConfigurationHandlersProvider(),
                    getApmImplementation()
            );
        }

        return apmConfigurationHandler;
    }


    /**
     * Built lazily from the core limit applier and the core network-interception configuration.
     * reset never clears it, so the configuration object survives a reset.
     */
    private synchronized static APMConfigurationProviderImpl getApmConfigurationProviderImpl() {
        if (apmConfigurationProvider == null) {
            apmConfigurationProvider = new APMConfigurationProviderImpl(
                    getLimitConstraintApplier(),
                    getCoreNetworkInterceptionConfigurationProvider()
            );
        }

        return apmConfigurationProvider;
    }

    /**
     * Cleared by reset, so a new manager is built on the next call after a reset.
     */
    public synchronized static APMSyncManager getApmSyncManager() {
        if (apmSyncManager == null) {
            apmSyncManager = new APMSyncManagerImpl();
        }
        return apmSyncManager;
    }

    public synchronized static AppLaunchCacheHandler getAppLaunchCacheHandler() {
        if (appLaunchCacheHandler == null) {
            appLaunchCacheHandler = new AppLaunchCacheHandlerImpl();
        }

        return appLaunchCacheHandler;
    }

    public static synchronized AppLaunchDataRepository getAppLaunchDataRepository() {
        if (appLaunchDataRepository == null) {
            appLaunchDataRepository = new AppLaunchDataRepository();
        }

        return appLaunchDataRepository;
    }

    /**
     * The background-start check is a lambda over the first caller's context, so it runs when the
     * callbacks invoke it. The context and flag of later calls are ignored once the callbacks
     * exist.
     */
    public synchronized static AppLaunchLifeCycleCallbacks getAppLaunchLifeCycleCallbacks(final Context context, boolean isFeatureEnabled) {

        if (appLaunchLifeCycleCallbacks == null) {
            appLaunchLifeCycleCallbacks = new AppLaunchLifeCycleCallbacksImpl(() -> ContextKtxKt.didAppStartInBackground(context),
                    isFeatureEnabled, getAppLaunchModelFactory());
        }

        return appLaunchLifeCycleCallbacks;
    }

    public synchronized static AppLaunchesHandler getAppLaunchesHandler() {
        if (appLaunchesHandler == null) {
            appLaunchesHandler = new AppLaunchesHandlerImpl();
        }
        return appLaunchesHandler;
    }

    /**
     * Returns null with no context, and the field stays null so later calls retry. reset does not
     * clear this receiver.
     */
    public synchronized static BatteryLevelChangeBroadcast getBatteryBroadcastReceiver() {
        if (batteryLevelChangeBroadcastReceiver == null) {
            final Context context = getContext();
            if (context != null) {
                batteryLevelChangeBroadcastReceiver = new BatteryLevelChangeBroadcast(context);
            }

        }
        return batteryLevelChangeBroadcastReceiver;
    }

    /**
     * Not synchronized itself; both public callers are static synchronized, so it always runs
     * under the class monitor. The handler is built only when both receivers exist, and otherwise
     * stays null for a retry.
     */
    private static CustomUiTraceHandlerImpl getCustomUiTraceHandlerImpl() {
        if (customUiTraceHandler == null) {
            // reset clears only the handler and not these receivers, so a handler rebuilt after
            // reset reuses the same receiver instances.
            BatteryLevelChangeBroadcast batteryLevelChangeBroadcastReceiver = getBatteryBroadcastReceiver();
            PowerSaveModeBroadcast powerSaveModeBroadcastReceiver = getPowerSaveModeBroadcastReceiver();
            if (batteryLevelChangeBroadcastReceiver != null && powerSaveModeBroadcastReceiver != null) {
                customUiTraceHandler = new CustomUiTraceHandlerImpl(batteryLevelChangeBroadcastReceiver,
                        powerSaveModeBroadcastReceiver,
                        getDeviceStateProvider(),
                        getApmConfigurationProvider(),
                        getApmLogger(),
                        new FrameDropsCalculatorImpl());
            }

        }
        return customUiTraceHandler;
    }

    /**
     * Built on the first call with the database manager returned at that moment and a new logger.
     * reset does not clear it.
     */
    public synchronized static DanglingExecutionTracesCacheHandler getDanglingExecutionTracesCacheHandler() {
        if (danglingExecutionTracesCacheHandler == null)
            danglingExecutionTracesCacheHandler = new DanglingExecutionTracesCacheHandlerImpl(getDatabaseManager(), getApmLogger());

        return danglingExecutionTracesCacheHandler;
    }

    /**
     * Cleared by reset and rebuilt on the next use.
     */
    public synchronized static ExecutionTracesCacheHandler getExecutionTracesCacheHandler() {
        if (executionTracesCacheHandler == null)
            executionTracesCacheHandler = new ExecutionTracesCacheHandlerImpl();

        return executionTracesCacheHandler;
    }

    /**
     * Cleared by reset and rebuilt on the next use.
     */
    public synchronized static ExecutionTracesHandler getExecutionTracesHandler() {
        if (executionTracesHandler == null)
            executionTracesHandler = new ExecutionTracesHandlerImpl();

        return executionTracesHandler;
    }

    /**
     * Double-checked creation on a volatile field. The factory uses a W3C format provider that
     * draws on a seconds-based timestamp and random unsigned integers, and it is built once and
     * never reset.
     */
    public static ParameterizedFactory<W3CExternalNetworkTraceIdInfo, String> getExternalNetworkTraceIdFactory() {

        if (ExternalNetworkTraceIdFactory == null) {
            synchronized (getServiceLocatorLock()) {
                if (ExternalNetworkTraceIdFactory == null) {
                    ExternalNetworkTraceIdFactory = new W3CExternalNetworkTraceIdFactory(
                            getApmConfigurationProvider(),
                            new W3CFormatProvider(new TimestampProviderSeconds(), new RandomUIntProvider()));
                }
            }
        }
        return ExternalNetworkTraceIdFactory;

    }

    /**
     * Cached only once the preferences exist. Until then each call tries again and returns null.
     */
    public synchronized static NetworkInterceptionConfigurationProvider getNetworkInterceptionConfigurationProvider() {

        if (networkInterceptionConfigurationProvider == null) {
            final APMConfigurationProvider configurationProvider = getApmConfigurationProvider();
            final APMPreferencePropertyFactory propertyFactory = getAPMPreferencePropertyFactory();
            if (propertyFactory != null && configurationProvider != null) {
                networkInterceptionConfigurationProvider = new NetworkInterceptionConfigurationProviderImpl(
                        configurationProvider,
                        propertyFactory,
                        new IsCurrentPlatformCpProvider());
            }
        }
        return networkInterceptionConfigurationProvider;
    }

    /**
     * This repository singleton is also handed to the user-defined sanitizer factory, so both read
     * the same instance.
     */
    public synchronized static NetworkInterceptionRepository getNetworkInterceptionRepository() {
        if (networkInterceptionRepository == null) {
            networkInterceptionRepository = new NetworkInterceptionRepositoryImpl();
        }
        return networkInterceptionRepository;
    }

    public synchronized static NetworkTraceAttributesHandler getNetworkTraceAttributesHandler() {

        if (networkTraceAttributesHandler == null)
            networkTraceAttributesHandler = new NetworkTraceAttributesHandlerImpl();

        return networkTraceAttributesHandler;
    }

    public static synchronized PowerSaveModeBroadcast getPowerSaveModeBroadcastReceiver() {

        if (powerSaveModeBroadcastReceiver == null) {
            final Context context = getContext();
            if (context != null) {
                powerSaveModeBroadcastReceiver = new PowerSaveModeBroadcast(context);
            }
        }
        return powerSaveModeBroadcastReceiver;
    }

    /**
     * @return the {@link APMSessionDataController}
     */
    @Nullable
    public static FeatureSessionDataController getSessionDataController() {
        // Double-checked creation on the volatile field. The controller receives a new provider of
        // session model fillers, and reset does not clear it.
        if (apmSessionDataController == null) {
            synchronized (getServiceLocatorLock()) {
                if (apmSessionDataController == null) {
                    apmSessionDataController = new APMSessionDataController(getSessionModelsFillerProvider());
                }
            }
        }
        return apmSessionDataController;
    }

    /**
     * Cleared by reset and rebuilt on the next use.
     */
    public static synchronized UiTraceCacheHandler getUiTraceCacheHandler() {
        if (uiTraceCacheHandler == null)
            uiTraceCacheHandler = new UiTraceCacheHandlerImpl();

        return uiTraceCacheHandler;
    }

    @Nullable
    public static WebViewTraceManager getWebViewTraceManager() {
        // Unlike the trace handler, the manager is held strongly once built. A null result,
        // meaning the configuration is not buildable yet, is attempted again on later calls.
        if (webViewTraceManager == null) {
            synchronized (getServiceLocatorLock()) {
                if (webViewTraceManager == null) {
                    webViewTraceManager = createWebViewTraceManager();
                }
            }
        }
        return webViewTraceManager;
    }

    /**
     * @return the {@link APMSessionLazyDataProvider}
     */
    @NonNull
    public static APMSessionLazyDataProvider getAPMSessionLazyDataProvider() {
        // Copies the volatile field into a local, so the fast path performs a single volatile read
        // and returns exactly the value it tested.
        APMSessionLazyDataProvider apmSessionLazyDataProvider = ServiceLocator.apmSessionLazyDataProvider;
        if (apmSessionLazyDataProvider == null) {
            synchronized (getServiceLocatorLock()) {
                apmSessionLazyDataProvider = ServiceLocator.apmSessionLazyDataProvider;
                if (apmSessionLazyDataProvider == null) {
                    apmSessionLazyDataProvider = new APMSessionLazyDataProvider();
                    ServiceLocator.apmSessionLazyDataProvider = apmSessionLazyDataProvider;
                }
            }
        }
        return apmSessionLazyDataProvider;
    }

    /**
     * Uses the same local-copy double-checked pattern. The dispatcher runs on an ordered executor
     * named "app_state_dispatcher_executor".
     */
    public static AppStateEventDispatcher getAppStateEventDispatcher() {
        AppStateEventDispatcher localRef = appStateEventDispatcher;
        if (localRef == null) {
            synchronized (getServiceLocatorLock()) {
                localRef = appStateEventDispatcher;
                if (localRef == null) {
                    appStateEventDispatcher = localRef
                            = new AppStateEventDispatcher(
                            getOrderedExecutor("app_state_dispatcher_executor"));
                }
            }
        }

        return localRef;
    }

    /**
     * When any dependency is null, the field is left null and the next call tries again. reset
     * also returns it to null.
     */
    public synchronized static ExperimentHandler getExperimentHandler() {

        if (experimentHandler == null) {
            final ExperimentCacheHandler experimentCacheHandler = getExperimentsCacheHandler();
            final SessionMetaDataCacheHandler sessionMetaDataCacheHandler = getSessionMetaDataCacheHandler();
            final APMConfigurationProvider configurationProvider = getApmConfigurationProvider();
            final Logger apmLogger = getApmLogger();

            if (experimentCacheHandler == null || sessionMetaDataCacheHandler == null || configurationProvider == null || apmLogger == null) {
                experimentHandler = null;
            } else {
                experimentHandler = new ExperimentHandlerImpl(
                        experimentCacheHandler,
                        sessionMetaDataCacheHandler,
                        configurationProvider,
                        apmLogger
                );
            }
        }

        return experimentHandler;
    }

    /**
     * The first caller's provider is the one the listener keeps. Building the listener also
     * creates the session handler singleton if it does not exist yet.
     */
    public static FragmentLifecycleEventListener getFragmentLifecycleEventListener(final Provider<FragmentSpansHandler> fragmentSpansHandlerProvider) {
        FragmentLifecycleEventListener localRef = fragmentLifecycleEventListener;
        if (localRef == null) {
            synchronized (getServiceLocatorLock()) {
                localRef = fragmentLifecycleEventListener;
                if (localRef == null) {
                    fragmentLifecycleEventListener = localRef
                            = new FragmentLifecycleEventListenerImpl(fragmentSpansHandlerProvider, getSessionHandler());
                }
            }
        }

        return localRef;
    }

    @Nullable
    public static FragmentSpansCacheHandler getFragmentSpansCacheManager() {
        // A null creation result is stored as null, so the lookup is attempted again once a
        // database becomes available.
        FragmentSpansCacheHandler localRef = fragmentSpansCacheHandler;

        if (localRef == null) {
            synchronized (getServiceLocatorLock()) {
                localRef = fragmentSpansCacheHandler;

                if (localRef == null) {
                    fragmentSpansCacheHandler = localRef = createFragmentSpansCacheManager();
                }
            }

        }
        return localRef;
    }

    /**
     * Has no dependencies that can be missing, so after the first call it always returns the same
     * non-null instance.
     */
    public static FragmentSpansEventsCacheHandler getFragmentSpansEventsCacheHandler() {
        FragmentSpansEventsCacheHandler localRef = fragmentSpansEventsCacheHandler;

        if (localRef == null) {
            synchronized (getServiceLocatorLock()) {
                localRef = fragmentSpansEventsCacheHandler;

                if (localRef == null) {
                    fragmentSpansEventsCacheHandler = localRef = new FragmentSpansEventsCacheHandlerImpl();
                }
            }

        }
        return localRef;
    }

    @Nullable
    public static FragmentSpansHandler getFragmentSpansHandler() {
        // Stays null until the span cache can be built, and is then kept for good.
        FragmentSpansHandler localRef = fragmentSpansHandler;

        if (localRef == null) {
            synchronized (getServiceLocatorLock()) {
                localRef = fragmentSpansHandler;

                if (localRef == null) {
                    fragmentSpansHandler = localRef = createFragmentSpansHandler();
                }
            }
        }

        return localRef;
    }

    /**
     * createFragmentSpansHelper always constructs a helper, so after the first call this returns
     * the same instance.
     */
    public static FragmentSpansHelper getFragmentSpansHelper() {
        FragmentSpansHelper localRef = fragmentSpansHelper;
        if (localRef == null) {
            synchronized (getServiceLocatorLock()) {
                localRef = fragmentSpansHelper;

                if (localRef == null) {
                    fragmentSpansHelper = localRef = createFragmentSpansHelper();
                }
            }
        }

        return localRef;
    }

    /**
     * Built once and not cleared by reset.
     */
    public synchronized static SessionObserverRegistry getSessionObserverRegistry() {
        if (sessionObserverRegistry == null)
            sessionObserverRegistry = new SessionObserverRegistryImpl();

        return sessionObserverRegistry;
    }

    /**
     * One single-thread pool per name. For example, two calls with "a" return the same pool, a
     * call with "b" creates a second pool, and after reset a call with "a" builds a new one.
     */
    public synchronized static Executor getSingleThreadPoolExecutor(String executorNsme) {
        if (threadPoolExecutorMap == null)
            threadPoolExecutorMap = new ConcurrentHashMap<>();

        ThreadPoolExecutor executor = threadPoolExecutorMap.get(executorNsme);
        if (executor == null) {
            int corePoolSize = 1;
            int maxPoolSize = 1;
            // Core and maximum size are both 1, so the pool's only thread is a core thread. This
            // 30-minute keep-alive applies only after allowCoreThreadTimeOut(true), which reset
            // sets.
            long keepAliveTime = 30;
            TimeUnit unit = TimeUnit.MINUTES;

            // Unbounded queue, so tasks are never refused for lack of capacity. Three tasks
            // submitted together run one after another on the single thread.
            BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
            // Threads get the pool name and maximum priority from PriorityThreadFactory.
            ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                    corePoolSize,
                    maxPoolSize,
                    keepAliveTime,
                    unit,
                    workQueue,
                    new PriorityThreadFactory(executorNsme, Thread.MAX_PRIORITY)
            );

            // Stored while the class lock is held, so two callers racing on the same name cannot
            // create two pools.
            threadPoolExecutorMap.put(executorNsme, executorService);

            return executorService;
        } else
            return executor;
    }

    public synchronized static UiLoadingMetricCacheHandler getUiLoadingMetricCacheHandler() {
        if (uiLoadingMetricCacheHandler == null)
            uiLoadingMetricCacheHandler = new UiLoadingMetricCacheHandlerImpl();

        return uiLoadingMetricCacheHandler;
    }

    /**
     * A single exception handler and logger are shared by the session cache handler and the
     * session handler. The one configuration object is passed twice, as the configuration provider
     * and as the state provider.
     */
    public synchronized static SessionHandler getSessionHandler() {
        if (sessionHandler == null) {
            final ExceptionHandler exceptionHandler = getExceptionHandler();
            final Logger logger = getApmLogger();
            final SessionCacheHandlerImpl sessionCacheHandler = new SessionCacheHandlerImpl(exceptionHandler, logger);

            sessionHandler = new SessionHandlerImpl(getApmConfigurationProvider(), getApmStateProvider(), sessionCacheHandler, exceptionHandler, logger);
        }

        return sessionHandler;
    }

    /**
     * Once built, the provider is returned without locking. While creation yields null, every call
     * enters the lock and tries again until the preferences exist.
     */
    public static WebViewTraceConfigurationProvider getWebViewTraceConfigurationProvider() {
        if (webViewTraceConfigurationProvider != null) {
            return webViewTraceConfigurationProvider;
        }

        synchronized (getServiceLocatorLock()) {
            if (webViewTraceConfigurationProvider != null) {
                return webViewTraceConfigurationProvider;
            }

            webViewTraceConfigurationProvider = createWebViewTraceConfigurationProvider();
        }

        return webViewTraceConfigurationProvider;
    }

    /**
     * Returns null if the two-argument overload has never run.
     */
    public synchronized static AppLaunchLifeCycleCallbacks getAppLaunchLifeCycleCallbacks() {
        return appLaunchLifeCycleCallbacks;
    }

    /**
     * The pools are not shut down. Allowing core timeout lets each pool's thread exit after 30
     * idle minutes, and any tasks already queued still run.
     */
    public synchronized static void reset() {
        if (threadPoolExecutorMap != null) {
            for (ThreadPoolExecutor executor : threadPoolExecutorMap.values()) {
                executor.allowCoreThreadTimeOut(true);
            }
        }
        // Dropping the map makes later calls build new pools. Only the singletons set to null here
        // are rebuilt on next use; the configuration provider, the session handler, the web-view
        // and fragment instances and the activity callbacks keep their values.
        threadPoolExecutorMap = null;
        apmSyncManager = null;
        executionTracesHandler = null;
        executionTracesCacheHandler = null;
        appLaunchesHandler = null;
        appLaunchCacheHandler = null;
        uiTraceCacheHandler = null;
        customUiTraceHandler = null;
        uiLoadingMetricCacheHandler = null;
        experimentHandler = null;
    }

    /**
     * Returns the class object, which is the same monitor that static synchronized methods lock.
     * The double-checked blocks and the synchronized getters therefore exclude each other, and
     * nested lookups re-enter one reentrant lock.
     */
    public static Class<?> getServiceLocatorLock() {
        return ServiceLocator.class;
    }

    /**
     * Written without taking the lock. The value takes precedence in getContext, and setting null
     * makes getContext fall back to the core SDK's context again.
     */
    public static void setContext(Context appContext) {
        ServiceLocator.appContext = appContext;
    }

}
