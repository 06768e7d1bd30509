/*
 * Builds and holds the object graph for the welcome SDK's repository layer. A Builder takes a
 * required repository module and a required BaseComponent, creates default retrofit, ID-detector,
 * geolocation and encryption modules, and passes all six to the component implementation. That
 * constructor wires providers in dependency order and wraps most of them in DoubleCheck, so each
 * one yields a single shared instance per graph, while small adapter providers call the
 * BaseComponent every time. Public getters either read those memoized providers or pass straight
 * through to the BaseComponent with a null check. Static per-class int counters are stepped with
 * add-then-mod-128 arithmetic in most methods and shared across all instances and threads.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.modules.GeolocationModule;
import com.telrofen.welcome_sdk.commons.modules.GeolocationModule_ProvidesGeolocationManagerFactory;
import com.telrofen.welcome_sdk.commons.modules.GeolocationModule_ProvidesILocationFetcherFactory;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule_ProvidesIdCaptureKitFactory;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule_ProvidesIdCaptureKitObservableFactory;
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository_Factory;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.local.LocalDataSource_Factory;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;
import com.telrofen.welcome_sdk.data.secure.EncryptHelper;
import com.telrofen.welcome_sdk.data.secure.EncryptionModule;
import com.telrofen.welcome_sdk.data.secure.EncryptionModule_ProvidesEncryptHelperFactory;
import com.telrofen.welcome_sdk.data.secure.EncryptionModule_ProvidesFieldEncryptorFactory;
import com.telrofen.welcome_sdk.data.secure.FieldEncryptor;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager_Factory;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Callers get a Builder through builder(), set the repository module and the parent component,
 * then call build().
 */
public final class DaggerIncodeWelcomeRepositoryComponent {
    // Counters driving the obfuscated control flow.
    private static int branchCounter = 1;
    /**
     * Starts at 0 and is only read in this outer class, so builder() always computes 0 + 45 = 45
     * and stores 45 % 128 = 45 in branchCounter.
     */
    private static int stepCounter;

    /**
     * Private so that this outer class only serves as a namespace for builder() and the nested
     * types.
     */
    private DaggerIncodeWelcomeRepositoryComponent() {}

    /**
     * Returns a fresh Builder on each call, so builders are never shared, but the counter write
     * touches static state that every caller sees.
     */
    public static Builder builder() {
        Builder builder = new Builder();
        int i = stepCounter + 45;
        branchCounter = i % 128;
        int i1 = i % 2;
        return builder;
    }

    /**
     * Collects modules before the graph is built. Only repositoryModule and component have setters
     * here, so the retrofit, ID-detector, geolocation and encryption modules are always made with
     * their no-arg constructors inside build().
     */
    public static final class Builder {
        /**
         * These static counters belong to Builder alone and shadow the outer class's fields of the
         * same names; stepCounter begins at 0 and branchCounter at 1.
         */
        private static int stepCounter;
        private static int branchCounter = 1;
        /**
         * Stays null until build() assigns a default EncryptionModule.
         */
        private EncryptionModule encryptionModule;
        /**
         * Required: build() throws if repositoryModule(...) was never called.
         */
        private IncodeWelcomeRepositoryModule repositoryModule;
        /**
         * Stays null until build() assigns a default; once set, it is kept for later build()
         * calls.
         */
        private RetrofitRestApiModule retrofitModule;
        /**
         * Stays null until build() assigns a default GeolocationModule.
         */
        private GeolocationModule geolocationModule;
        /**
         * Required parent graph that supplies the Application, SharedPreferences, database, both
         * Retrofit instances and the other pass-through objects.
         */
        private BaseComponent component;
        /**
         * Stays null until build() assigns a default IdDetectorModule.
         */
        private IdDetectorModule idDetectorModule;

        Builder() {}

        /**
         * checkNotNull throws NullPointerException at once on a null module, so a null never
         * reaches build(); calling this twice keeps the last module, and it returns this for
         * chaining.
         */
        public final Builder repositoryModule(IncodeWelcomeRepositoryModule repositoryModule) {
            int i = stepCounter + 95;
            branchCounter = i % 128;
            int i1 = i % 2;
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            int i2 = stepCounter + 123;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            return this;
        }

        /**
         * Stores the parent BaseComponent after a null check that throws NullPointerException on
         * null, then returns the same builder for chaining.
         */
        public final Builder component(BaseComponent component) {
            int i = branchCounter + 87;
            stepCounter = i % 128;
            if (i % 2 != 0) {
                this.component = Preconditions.checkNotNull(component);
                int i1 = 20 / 0;
            } else {
                this.component = Preconditions.checkNotNull(component);
            }
            return this;
        }

        /**
         * Checks the required parts and fills in defaults before making the implementation.
         * checkBuilderRequirement throws IllegalStateException naming the missing class, so a
         * builder without repositoryModule fails before any default module is created.
         */
        public final IncodeWelcomeRepositoryComponent build() {
            int i = branchCounter + 19;
            stepCounter = i % 128;
            int i1 = i % 2;
            Preconditions.checkBuilderRequirement(repositoryModule, IncodeWelcomeRepositoryModule.class);
            // Defaults are written back into the builder's fields, so a second build() on the same
            // builder reuses these module objects instead of making new ones.
            if (retrofitModule == null) {
                retrofitModule = new RetrofitRestApiModule();
                int i2 = stepCounter + 87;
                branchCounter = i2 % 128;
                int i3 = i2 % 2;
            }
            if (idDetectorModule == null) {
                idDetectorModule = new IdDetectorModule();
                int i2 = stepCounter + 59;
                branchCounter = i2 % 128;
                int i3 = i2 % 2;
            }
            if (geolocationModule == null) {
                geolocationModule = new GeolocationModule();
            }
            if (encryptionModule == null) {
                encryptionModule = new EncryptionModule();
            }
            // The component check comes after the defaults, so a builder missing its BaseComponent
            // still ends up with all four default modules assigned when this throws.
            Preconditions.checkBuilderRequirement(component, BaseComponent.class);
            // The argument order must match the implementation constructor: repository, retrofit,
            // ID detector, geolocation, encryption, then the parent component.
            return new IncodeWelcomeRepositoryComponentImpl(repositoryModule, retrofitModule, idDetectorModule, geolocationModule, encryptionModule, component);
        }
    }

    /**
     * Concrete graph that keeps the parent component for pass-through getters and a set of
     * providers built once in initialize(). Each instance gets its own memoized providers, so
     * sharing holds within one graph, not across separate build() results.
     */
    static final class IncodeWelcomeRepositoryComponentImpl implements IncodeWelcomeRepositoryComponent {
        private static int branchCounter = 1;
        private static int stepCounter;

        /**
         * Used by the getters that forward to BaseComponent; the adapter providers made in
         * initialize() capture this same object.
         */
        private final BaseComponent component;

        private final IncodeWelcomeRepositoryComponentImpl self = this;

        /**
         * Adapter over the parent's getApplication(); it is not memoized, so every get() asks the
         * parent again.
         */
        private Provider<Application> getApplicationProvider;

        /**
         * Adapter over the parent's getSharedPreferences(); it is not memoized, and it feeds the
         * local data source and the ID capture kit.
         */
        private Provider<SharedPreferences> getSharedPreferencesProvider;

        /**
         * Adapter over the parent's getDatabase(); it is not memoized and is used only by the
         * local data source factory.
         */
        private Provider<WelcomeDatabase> getDatabaseProvider;

        /**
         * Memoized: built from the application, preferences and database adapters on the first
         * get() and reused after that.
         */
        private Provider<LocalDataSource> localDataSourceProvider;

        /**
         * Secure Retrofit adapter that feeds the two secure service providers below.
         */
        private Provider<Retrofit> getRetrofitApiProvider;

        /**
         * Memoized service built from the secure Retrofit instance.
         */
        private Provider<SmileToOnboardService> providesSmileToOnboardServiceProvider;

        /**
         * Memoized service built from the secure Retrofit instance.
         */
        private Provider<VideoConferenceService> providesVideoConferenceServiceProvider;

        /**
         * Unsecure Retrofit adapter that feeds the two unsecure service providers below.
         */
        private Provider<Retrofit> getRetrofitApiUnsecureProvider;

        /**
         * Memoized service built from the unsecure Retrofit instance.
         */
        private Provider<SmileToOnboardService> providesSmileToOnboardServiceUnsecureProvider;

        /**
         * Memoized service built from the unsecure Retrofit instance.
         */
        private Provider<VideoConferenceService> providesVideoConferenceServiceUnsecureProvider;

        /**
         * Memoized remote source that receives all four service providers, both secure and
         * unsecure.
         */
        private Provider<RemoteDataSource> provideRemoteDataSourceProvider;

        /**
         * Memoized repository used both by getIncodeRepository() and by
         * videoStreamingManagerProvider, so both see the same repository instance.
         */
        private Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

        /**
         * Memoized ID capture kit built from the application and preferences; the observable
         * provider wraps this same provider rather than making a second kit.
         */
        private Provider<IdCaptureKitAndroid> providesIdCaptureKitProvider;

        /**
         * Memoized, so every caller of getIdCaptureKitAndroidObservable() gets the same Observable
         * object.
         */
        private Provider<Observable<IdCaptureKitAndroid>> providesIdCaptureKitObservableProvider;

        /**
         * Used both by getILocationFetcher() and by geolocationManagerProvider, so the manager and
         * direct callers hold the same fetcher.
         */
        private Provider<LocationFetcher> iLocationFetcherProvider;

        /**
         * Memoized manager built from the application adapter and the shared location fetcher.
         */
        private Provider<GeolocationManager> geolocationManagerProvider;

        /**
         * In this code it is consumed only by providesFieldEncryptorProvider.
         */
        private Provider<EncryptHelper> providesEncryptHelperProvider;

        /**
         * Memoized encryptor built from the application adapter and the shared encrypt helper.
         */
        private Provider<FieldEncryptor> providesFieldEncryptorProvider;

        /**
         * Memoized manager built from the application adapter and the shared repository.
         */
        private Provider<VideoStreamingManager> videoStreamingManagerProvider;

        // Obfuscated selector: yields the face detector when the expression evaluates to 1,
        // otherwise the unsecure Retrofit instance.
        public static Object dispatch(Object[] args, int first, int second, int hash) {
            // The choice depends only on the three ints. args goes untouched to whichever static
            // helper is chosen, and each helper casts args[0] to this class, so callers must put
            // the component first or get a ClassCastException.
            int notFirst = ~first;
            int notSecond = ~second;
            int either = notFirst | notSecond;
            int notHash = ~hash;
            // The products and sums use int arithmetic, which wraps silently on overflow; the
            // wrapped total is then compared with 1 to pick the helper.
            return first * -496 + second * -496 + ~either * 497 + (~(either | hash) | ~(notSecond | notHash | first)) * 497
                    + (~(first | notSecond | hash) | (~(second | notFirst) | ~(notFirst | notHash))) * 497 != 1
                    ? retrofitApiUnsecure(args) : faceDetector(args);
        }

        /**
         * Stores the parent before initialize() runs; initialize() also receives the parent as a
         * parameter, so both refer to the same object.
         */
        IncodeWelcomeRepositoryComponentImpl(IncodeWelcomeRepositoryModule repositoryModuleParam, RetrofitRestApiModule retrofitModuleParam, IdDetectorModule idDetectorModuleParam, GeolocationModule geolocationModuleParam, EncryptionModule encryptionModuleParam, BaseComponent componentParam) {
            this.component = componentParam;
            initialize(repositoryModuleParam, retrofitModuleParam, idDetectorModuleParam, geolocationModuleParam, encryptionModuleParam, componentParam);
        }

        /**
         * Providers are assigned in dependency order, because each create() call reads provider
         * fields that must already be set, and a field read before its assignment is still null.
         * For example, localDataSourceProvider needs the three adapters assigned just above it,
         * and videoStreamingManagerProvider must come after incodeWelcomeRepositoryProvider.
         */
        private void initialize(final IncodeWelcomeRepositoryModule repositoryModuleParam, final RetrofitRestApiModule retrofitModuleParam, final IdDetectorModule idDetectorModuleParam, final GeolocationModule geolocationModuleParam, final EncryptionModule encryptionModuleParam, final BaseComponent componentParam) {
            getApplicationProvider = new GetApplicationProvider(componentParam);
            getSharedPreferencesProvider = new GetSharedPreferencesProvider(componentParam);
            getDatabaseProvider = new GetDatabaseProvider(componentParam);
            // DoubleCheck.provider memoizes: the first get() runs the factory and later calls
            // return the cached LocalDataSource.
            localDataSourceProvider = DoubleCheck.provider(LocalDataSource_Factory.create(getApplicationProvider, getSharedPreferencesProvider, getDatabaseProvider));
            getRetrofitApiProvider = new GetRetrofitApiProvider(componentParam);
            // The secure Retrofit adapter has to exist before these two service factories are
            // created.
            providesSmileToOnboardServiceProvider = DoubleCheck.provider(RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory.create(retrofitModuleParam, getRetrofitApiProvider));
            providesVideoConferenceServiceProvider = DoubleCheck.provider(RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory.create(retrofitModuleParam, getRetrofitApiProvider));
            // The unsecure branch mirrors the secure one and is built before the remote source
            // that needs both branches.
            getRetrofitApiUnsecureProvider = new GetRetrofitApiUnsecureProvider(componentParam);
            providesSmileToOnboardServiceUnsecureProvider = DoubleCheck.provider(RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory.create(retrofitModuleParam, getRetrofitApiUnsecureProvider));
            providesVideoConferenceServiceUnsecureProvider = DoubleCheck.provider(RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory.create(retrofitModuleParam, getRetrofitApiUnsecureProvider));
            // The remote source depends on all four services, so it is created after both Retrofit
            // branches.
            provideRemoteDataSourceProvider = DoubleCheck.provider(IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory.create(repositoryModuleParam, providesSmileToOnboardServiceProvider, providesVideoConferenceServiceProvider, providesSmileToOnboardServiceUnsecureProvider, providesVideoConferenceServiceUnsecureProvider));
            // The repository joins the local and remote sources; both of them must already be
            // memoized here.
            incodeWelcomeRepositoryProvider = DoubleCheck.provider(IncodeWelcomeRepository_Factory.create(localDataSourceProvider, provideRemoteDataSourceProvider));
            // The kit reuses the same application and preferences adapters that the local data
            // source uses.
            providesIdCaptureKitProvider = DoubleCheck.provider(IdDetectorModule_ProvidesIdCaptureKitFactory.create(idDetectorModuleParam, getApplicationProvider, getSharedPreferencesProvider));
            providesIdCaptureKitObservableProvider = DoubleCheck.provider(IdDetectorModule_ProvidesIdCaptureKitObservableFactory.create(idDetectorModuleParam, providesIdCaptureKitProvider));
            iLocationFetcherProvider = DoubleCheck.provider(GeolocationModule_ProvidesILocationFetcherFactory.create(geolocationModuleParam, getApplicationProvider));
            // Passes the memoized fetcher, so the manager's fetcher is the same one
            // getILocationFetcher() returns.
            geolocationManagerProvider = DoubleCheck.provider(GeolocationModule_ProvidesGeolocationManagerFactory.create(geolocationModuleParam, getApplicationProvider, iLocationFetcherProvider));
            providesEncryptHelperProvider = DoubleCheck.provider(EncryptionModule_ProvidesEncryptHelperFactory.create(encryptionModuleParam));
            // Needs the encrypt helper provider assigned on the line above.
            providesFieldEncryptorProvider = DoubleCheck.provider(EncryptionModule_ProvidesFieldEncryptorFactory.create(encryptionModuleParam, getApplicationProvider, providesEncryptHelperProvider));
            // Comes last because it depends on the repository provider.
            videoStreamingManagerProvider = DoubleCheck.provider(VideoStreamingManager_Factory.create(getApplicationProvider, incodeWelcomeRepositoryProvider));
            // Starting from branchCounter = 1, i = 90 and stepCounter becomes 90 % 128 = 90; the
            // parity in i1 is computed but never used.
            int i = branchCounter + 89;
            stepCounter = i % 128;
            int i1 = i % 2;
        }

        /**
         * Forwards to the parent on each call with no caching here; checkNotNullFromComponent
         * throws NullPointerException if the parent returns null.
         */
        @Override
        public final Retrofit getRetrofitApi() {
            int i = stepCounter + 31;
            branchCounter = i % 128;
            int i1 = i % 2;
            Retrofit retrofit = Preconditions.checkNotNullFromComponent(component.getRetrofitApi());
            int i2 = stepCounter + 91;
            branchCounter = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return retrofit;
        }

        /**
         * Static helper reached through dispatch; it reads the parent through the instance in
         * args[0] and returns the unsecure Retrofit, rejecting a null from the parent.
         */
        private static Object retrofitApiUnsecure(Object[] args) {
            IncodeWelcomeRepositoryComponentImpl impl = (IncodeWelcomeRepositoryComponentImpl) args[0];
            int i = branchCounter + 31;
            stepCounter = i % 128;
            int i1 = i % 2;
            Retrofit retrofit = Preconditions.checkNotNullFromComponent(impl.component.getRetrofitApiUnsecure());
            if (i1 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            int i2 = branchCounter + 61;
            stepCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 17 / 0;
            }
            return retrofit;
        }

        /**
         * Returns the memoized repository, so repeated calls and the video streaming manager share
         * one instance.
         */
        @Override
        public final IncodeWelcomeRepository getIncodeRepository() {
            int i = stepCounter + 91;
            branchCounter = i % 128;
            if (i % 2 == 0) {
                IncodeWelcomeRepository repository = incodeWelcomeRepositoryProvider.get();
                ((Object) null).hashCode();
                throw null;
            }
            IncodeWelcomeRepository repository = incodeWelcomeRepositoryProvider.get();
            int i1 = stepCounter + 109;
            branchCounter = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return repository;
        }

        /**
         * Static helper reached through dispatch; it fetches the selfie face detector from the
         * parent of the component in args[0] and rejects a null result.
         */
        private static Object faceDetector(Object[] args) {
            IncodeWelcomeRepositoryComponentImpl impl = (IncodeWelcomeRepositoryComponentImpl) args[0];
            int i = stepCounter + 45;
            branchCounter = i % 128;
            int i1 = i % 2;
            IncodeSelfieFaceDetector detector = Preconditions.checkNotNullFromComponent(impl.component.getSelfieFaceDetector());
            if (i1 == 0) {
                int i2 = 2 / 0;
            }
            int i2 = stepCounter + 23;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            return detector;
        }

        /**
         * Passes through to the parent with a null check; the result is not cached in this graph.
         */
        @Override
        public final RecogManager getRecogManager() {
            int i = stepCounter + 111;
            branchCounter = i % 128;
            if (i % 2 == 0) {
                RecogManager manager = Preconditions.checkNotNullFromComponent(component.getRecogManager());
                ((Object) null).hashCode();
                throw null;
            }
            return Preconditions.checkNotNullFromComponent(component.getRecogManager());
        }

        /**
         * Routes through dispatch with this component as the only argument, plus its identity
         * hash. The cast to IncodeSelfieFaceDetector needs dispatch to pick faceDetector for these
         * inputs; any other result throws ClassCastException.
         */
        @Override
        public final IncodeSelfieFaceDetector getFaceDetector() {
            return (IncodeSelfieFaceDetector) dispatch(new Object[]{this}, 1717331432, -1717331431,
                    System.identityHashCode(this));
        }

        /**
         * Same routing as getFaceDetector with a different int pair; the cast to Retrofit needs
         * dispatch to pick retrofitApiUnsecure for these inputs.
         */
        @Override
        public final Retrofit getRetrofitApiUnsecure() {
            return (Retrofit) dispatch(new Object[]{this}, -210505031, 210505031, System.identityHashCode(this));
        }

        /**
         * Passes the parent's barcode detector through with a null check; this graph keeps no
         * copy.
         */
        @Override
        public final BarcodeDetector getBarcodeDetector() {
            int i = stepCounter + 89;
            branchCounter = i % 128;
            BarcodeDetector detector;
            if (i % 2 == 0) {
                detector = Preconditions.checkNotNullFromComponent(component.getBarcodeDetector());
                int i1 = 48 / 0;
            } else {
                detector = Preconditions.checkNotNullFromComponent(component.getBarcodeDetector());
            }
            return detector;
        }

        /**
         * Returns whatever subject the parent hands out, null-checked, so emitters and subscribers
         * using this getter share the parent's bus.
         */
        @Override
        public final PublishSubject<ProgressState> getDownloadProgressBus() {
            int i = stepCounter + 71;
            branchCounter = i % 128;
            PublishSubject<ProgressState> subject;
            if (i % 2 == 0) {
                subject = Preconditions.checkNotNullFromComponent(component.getDownloadProgressBus());
                int i1 = 83 / 0;
            } else {
                subject = Preconditions.checkNotNullFromComponent(component.getDownloadProgressBus());
            }
            return subject;
        }

        /**
         * Returns the memoized kit. If branchCounter still holds its initial 1, then i = 6 and
         * stepCounter becomes 6, and then 6 + 59 = 65 becomes branchCounter; the parities i1 and
         * i3 do not affect the result.
         */
        @Override
        public final IdCaptureKitAndroid getIdCaptureKitAndroid() {
            int i = branchCounter + 5;
            stepCounter = i % 128;
            int i1 = i % 2;
            IdCaptureKitAndroid idCaptureKit = providesIdCaptureKitProvider.get();
            int i2 = stepCounter + 59;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            return idCaptureKit;
        }

        /**
         * Returns the memoized Observable, which is built around the same kit that
         * getIdCaptureKitAndroid() returns.
         */
        @Override
        public final Observable<IdCaptureKitAndroid> getIdCaptureKitAndroidObservable() {
            int i = stepCounter + 75;
            branchCounter = i % 128;
            Observable<IdCaptureKitAndroid> observable;
            if (i % 2 == 0) {
                observable = providesIdCaptureKitObservableProvider.get();
                int i1 = 34 / 0;
            } else {
                observable = providesIdCaptureKitObservableProvider.get();
            }
            int i1 = branchCounter + 97;
            stepCounter = i1 % 128;
            int i2 = i1 % 2;
            return observable;
        }

        /**
         * Returns the memoized fetcher that the geolocation manager also holds.
         */
        @Override
        public final LocationFetcher getILocationFetcher() {
            int i = stepCounter + 7;
            branchCounter = i % 128;
            LocationFetcher fetcher;
            if (i % 2 == 0) {
                fetcher = iLocationFetcherProvider.get();
                int i1 = 22 / 0;
            } else {
                fetcher = iLocationFetcherProvider.get();
            }
            return fetcher;
        }

        /**
         * Returns the memoized manager, so every caller and the fetcher inside it stay the same
         * for this graph.
         */
        @Override
        public final GeolocationManager getGeolocationManager() {
            int i = branchCounter + 23;
            stepCounter = i % 128;
            if (i % 2 != 0) {
                GeolocationManager manager = geolocationManagerProvider.get();
                ((Object) null).hashCode();
                throw null;
            }
            return geolocationManagerProvider.get();
        }

        /**
         * Returns the memoized encryptor; its helper and application come from the providers wired
         * in initialize().
         */
        @Override
        public final FieldEncryptor getFieldEncryptor() {
            int i = branchCounter + 95;
            stepCounter = i % 128;
            if (i % 2 != 0) {
                FieldEncryptor encryptor = providesFieldEncryptorProvider.get();
                ((Object) null).hashCode();
                throw null;
            }
            FieldEncryptor encryptor = providesFieldEncryptorProvider.get();
            int i1 = branchCounter + 37;
            stepCounter = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 19 / 0;
            }
            return encryptor;
        }

        /**
         * Returns the memoized manager, which was built with this graph's shared repository.
         */
        @Override
        public final VideoStreamingManager videoStreamingManager() {
            int i = stepCounter + 125;
            branchCounter = i % 128;
            int i1 = i % 2;
            VideoStreamingManager manager = videoStreamingManagerProvider.get();
            int i2 = branchCounter + 63;
            stepCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = 83 / 0;
            }
            return manager;
        }

        /**
         * Exposes the parent's getApplication() as a Provider; it is not memoized, so each get()
         * goes back to the parent.
         */
        static final class GetApplicationProvider implements Provider<Application> {
            private static int stepCounter;
            private static int branchCounter = 1;
            private final BaseComponent component;

            GetApplicationProvider(BaseComponent componentParam) {
                this.component = componentParam;
            }

            @Override
            public final Application get() {
                int i = branchCounter + 63;
                stepCounter = i % 128;
                int i1 = i % 2;
                Application application = loadApplication();
                int i2 = stepCounter + 29;
                branchCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    int i3 = 23 / 0;
                }
                return application;
            }

            /**
             * Does the actual read and throws NullPointerException if the parent returns no
             * Application.
             */
            private Application loadApplication() {
                int i = branchCounter + 101;
                stepCounter = i % 128;
                int i1 = i % 2;
                Application application = Preconditions.checkNotNullFromComponent(component.getApplication());
                int i2 = branchCounter + 49;
                stepCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 51 / 0;
                }
                return application;
            }
        }

        /**
         * Exposes the parent's secure Retrofit as a Provider for the secure service factories;
         * each get() asks the parent again.
         */
        static final class GetRetrofitApiProvider implements Provider<Retrofit> {
            private static int branchCounter = 1;
            private static int stepCounter;
            private final BaseComponent component;

            GetRetrofitApiProvider(BaseComponent componentParam) {
                this.component = componentParam;
            }

            @Override
            public final Retrofit get() {
                int i = branchCounter + 65;
                stepCounter = i % 128;
                int i1 = i % 2;
                Retrofit retrofit = retrofit();
                int i2 = stepCounter + 67;
                branchCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return retrofit;
            }

            /**
             * Reads the secure Retrofit from the parent with a null check.
             */
            private Retrofit retrofit() {
                int i = branchCounter + 67;
                stepCounter = i % 128;
                Retrofit retrofit;
                if (i % 2 != 0) {
                    retrofit = Preconditions.checkNotNullFromComponent(component.getRetrofitApi());
                    int i1 = 16 / 0;
                } else {
                    retrofit = Preconditions.checkNotNullFromComponent(component.getRetrofitApi());
                }
                int i1 = branchCounter + 27;
                stepCounter = i1 % 128;
                int i2 = i1 % 2;
                return retrofit;
            }
        }

        /**
         * Exposes the parent's unsecure Retrofit as a Provider for the unsecure service factories;
         * it is not memoized.
         */
        static final class GetRetrofitApiUnsecureProvider implements Provider<Retrofit> {
            private static int branchCounter = 1;
            private static int stepCounter;
            private final BaseComponent component;

            GetRetrofitApiUnsecureProvider(BaseComponent componentParam) {
                this.component = componentParam;
            }

            @Override
            public final Retrofit get() {
                int i = branchCounter + 21;
                stepCounter = i % 128;
                int i1 = i % 2;
                Retrofit retrofit = retrofitUnsecure();
                int i2 = branchCounter + 83;
                stepCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 18 / 0;
                }
                return retrofit;
            }

            /**
             * Reads the unsecure Retrofit from the parent with a null check.
             */
            private Retrofit retrofitUnsecure() {
                int i = branchCounter + 63;
                stepCounter = i % 128;
                Retrofit retrofit;
                if (i % 2 != 0) {
                    retrofit = Preconditions.checkNotNullFromComponent(component.getRetrofitApiUnsecure());
                    int i1 = 49 / 0;
                } else {
                    retrofit = Preconditions.checkNotNullFromComponent(component.getRetrofitApiUnsecure());
                }
                return retrofit;
            }
        }

        /**
         * Exposes the parent's SharedPreferences as a Provider; both the local data source and the
         * ID capture kit read through it.
         */
        static final class GetSharedPreferencesProvider implements Provider<SharedPreferences> {
            private static int branchCounter = 1;
            private static int stepCounter;
            private final BaseComponent component;

            GetSharedPreferencesProvider(BaseComponent componentParam) {
                this.component = componentParam;
            }

            @Override
            public final SharedPreferences get() {
                int i = stepCounter + 79;
                branchCounter = i % 128;
                SharedPreferences preferences;
                if (i % 2 == 0) {
                    preferences = loadSharedPreferences();
                    int i1 = 86 / 0;
                } else {
                    preferences = loadSharedPreferences();
                }
                int i1 = branchCounter + 19;
                stepCounter = i1 % 128;
                if (i1 % 2 != 0) {
                    throw null;
                }
                return preferences;
            }

            /**
             * Reads the preferences from the parent and throws NullPointerException if it returns
             * null.
             */
            private SharedPreferences loadSharedPreferences() {
                int i = stepCounter + 17;
                branchCounter = i % 128;
                int i1 = i % 2;
                SharedPreferences preferences = Preconditions.checkNotNullFromComponent(component.getSharedPreferences());
                int i2 = stepCounter + 37;
                branchCounter = i2 % 128;
                int i3 = i2 % 2;
                return preferences;
            }
        }

        /**
         * Exposes the parent's WelcomeDatabase as a Provider; only the local data source factory
         * receives it.
         */
        static final class GetDatabaseProvider implements Provider<WelcomeDatabase> {
            private static int branchCounter = 1;
            private static int stepCounter;
            private final BaseComponent component;

            GetDatabaseProvider(BaseComponent componentParam) {
                this.component = componentParam;
            }

            @Override
            public final WelcomeDatabase get() {
                int i = stepCounter + 61;
                branchCounter = i % 128;
                int i1 = i % 2;
                WelcomeDatabase database = database();
                int i2 = branchCounter + 41;
                stepCounter = i2 % 128;
                if (i2 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return database;
            }

            private WelcomeDatabase database() {
                int i = stepCounter + 89;
                branchCounter = i % 128;
                if (i % 2 == 0) {
                    WelcomeDatabase database = Preconditions.checkNotNullFromComponent(component.getDatabase());
                    ((Object) null).hashCode();
                    throw null;
                }
                // Reads the database from the parent with a null check; it is called again on each
                // get() because this adapter is not memoized.
                WelcomeDatabase database = Preconditions.checkNotNullFromComponent(component.getDatabase());
                int i1 = stepCounter + 93;
                branchCounter = i1 % 128;
                if (i1 % 2 == 0) {
                    int i2 = 37 / 0;
                }
                return database;
            }
        }
    }
}
