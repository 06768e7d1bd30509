/*
 * Wires the SDK's shared services into a dependency-injection component: networking (two OkHttp
 * clients and two Retrofit instances sharing one set of interceptors), local storage (shared
 * preferences and two databases), face recognition, face detectors and a barcode detector. Callers
 * get a Builder from builder(), supply the application and network modules, and call build(),
 * which fills in default modules and constructs BaseComponentImpl. The constructor creates every
 * provider in dependency order, and each getter then reads its provider. Most objects are created
 * lazily on first request and then reused for the component's lifetime, while face detectors are
 * built anew on each call.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule;
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule_ProvidesApplicationFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule;
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule_ProvideIdFaceDetectorFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule_ProvideSelfieFaceDetectorFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceRecogModule;
import com.telrofen.welcome_sdk.commons.modules.FaceRecogModule_ProvidesRecogKitManagerFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceRecogModule_ProvidesRecogKitManagerObservableFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_CreateBarcodeDetectorFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_ProvidesDelayedOnboardingDatabaseFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_ProvidesUserSharedPreferencesFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_ProvidesWelcomeDatabaseFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesDownloadProgressBusFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesDownloadProgressInterceptorFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesLoggingInterceptorFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesOkHttpClientFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesOkHttpClientUnsecuredFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesRetrofitApiFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesRetrofitApiUnsecuredFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesSSLConfigFactory;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.ProgressState;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerBaseComponent {
  /**
   * Static counters shared by every instance and thread; builder() and most methods below rewrite
   * them modulo 128 on each call, and they hold no component data.
   */
  private static int index;
  private static int seed = 1;

  private DaggerBaseComponent() {}

  /**
   * Each call returns a new, empty Builder; nothing is cached between builders, so separate builds
   * produce separate components with their own singletons.
   */
  public static Builder builder() {
    Builder builder = new Builder();
    int i = index + 53;
    seed = i % 128;
    if (i % 2 == 0) {
      int i2 = 58 / 0;
    }
    return builder;
  }

  /**
   * Collects the modules the component is built from; the application and network modules must be
   * set before build(), and the other three are defaulted there.
   */
  public static final class Builder {
    private static int seed = 1;
    private static int index;
    /**
     * Required: build() fails if this is still null, since the application object feeds the
     * connectivity interceptor, storage and recognition providers.
     */
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    /**
     * No setter here assigns the local, face-detector or face-recognition modules, so build()
     * always creates them with their no-argument constructors.
     */
    private LocalModule localModule;

    private FaceDetectorModule faceDetectorModule;

    private FaceRecogModule faceRecogModule;

    Builder() {}

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module, so the field is
     * never set to null; a later call replaces an earlier one, and returning this allows chaining.
     */
    public final Builder applicationModule(ApplicationModule applicationModule) {
      int s = index + 25;
      seed = s % 128;
      if (s % 2 == 0) {
        this.applicationModule = Preconditions.checkNotNull(applicationModule);
        throw null;
      }
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Same rules as applicationModule: a null argument throws NullPointerException, and the last
     * value given wins.
     */
    public final Builder networkModule(NetworkModule networkModule) {
      int i = index + 83;
      seed = i % 128;
      if (i % 2 == 0) {
        this.networkModule = Preconditions.checkNotNull(networkModule);
        throw null;
      }
      this.networkModule = Preconditions.checkNotNull(networkModule);
      int i3 = seed + 5;
      index = i3 % 128;
      int i4 = i3 % 2;
      return this;
    }

    /**
     * Validates the required modules, defaults the optional ones, and hands all five to a new
     * component; the Builder keeps its modules, so building twice shares module instances but not
     * the singletons.
     */
    public final BaseComponent build() {
      int i = seed + 51;
      index = i % 128;
      if (i % 2 != 0) {
        Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
        Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
        throw null;
      }
      // checkBuilderRequirement throws IllegalStateException naming the missing module class if
      // either setter was never called; this must happen before the component is created.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      if (localModule == null) {
        this.localModule = new LocalModule();
      }
      if (faceDetectorModule == null) {
        this.faceDetectorModule = new FaceDetectorModule();
      }
      if (this.faceRecogModule == null) {
        this.faceRecogModule = new FaceRecogModule();
        int i2 = seed + 39;
        index = i2 % 128;
        int i3 = i2 % 2;
      }
      // Module order must match the BaseComponentImpl constructor's parameter list.
      return new BaseComponentImpl(applicationModule, networkModule, localModule, faceDetectorModule, faceRecogModule);
    }

  }

  /**
   * The component itself: one scoped provider per shared object, exposed through BaseComponent's
   * getters.
   */
  static final class BaseComponentImpl implements BaseComponent {
    /**
     * Kept as a field instead of a provider because the detector getters call the module directly
     * each time, producing a new detector per call.
     */
    private final FaceDetectorModule faceDetectorModule;

    private final BaseComponentImpl component = this;

    private static int seed = 1;
    private static int index;

    /**
     * Every provider below wraps its factory in DoubleCheck.provider, so its object is created on
     * the first get() and the same instance is returned afterwards for this component.
     */
    private Provider<Application> applicationProvider;

    private Provider<IncodeWelcome.SSLConfig> sslConfigProvider;

    private Provider<PublishSubject<ProgressState>> downloadProgressBusProvider;

    private Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider;

    private Provider<E2EEInterceptor> e2EEInterceptorProvider;

    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

    private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

    private Provider<SSLPinningErrorInterceptor> sSLPinningErrorInterceptorProvider;

    /**
     * Secured and unsecured clients are separate singletons, each with its own Retrofit instance
     * built on it.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitApiProvider;

    private Provider<OkHttpClient> okHttpClientUnsecuredProvider;

    private Provider<Retrofit> retrofitApiUnsecuredProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<WelcomeDatabase> welcomeDatabaseProvider;

    private Provider<DelayedOnboardingDatabase> delayedOnboardingDatabaseProvider;

    private Provider<RecogManager> recogManagerProvider;

    private Provider<Observable<RecogManager>> observableRecogManagerProvider;

    private Provider<BarcodeDetector> barcodeDetectorProvider;

    /**
     * The face-detector module is stored before initialize runs; the other modules are consumed
     * only while providers are built and are not kept as fields.
     */
    BaseComponentImpl(ApplicationModule applicationModuleParam, NetworkModule networkModuleParam, LocalModule localModuleParam, FaceDetectorModule faceDetectorModuleParam, FaceRecogModule faceRecogModuleParam) {
      this.faceDetectorModule = faceDetectorModuleParam;
      initialize(applicationModuleParam, networkModuleParam, localModuleParam, faceRecogModuleParam);
    }

    /**
     * Providers are created before anything that takes them as an argument, because factories
     * receive the Provider objects themselves; reordering so a dependency field is still null
     * would hand a null provider to its dependent.
     */
    private void initialize(final ApplicationModule applicationModuleParam, final NetworkModule networkModuleParam, final LocalModule localModuleParam, final FaceRecogModule faceRecogModuleParam) {
      int i = seed + 99;
      index = i % 128;
      int i1 = i % 2;
      this.applicationProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(applicationModuleParam));
      // The download progress bus must exist before the download interceptor that publishes to it.
      this.downloadProgressBusProvider = DoubleCheck.provider(NetworkModule_ProvidesDownloadProgressBusFactory.create(networkModuleParam));
      this.downloadProgressInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesDownloadProgressInterceptorFactory.create(networkModuleParam, downloadProgressBusProvider));
      this.e2EEInterceptorProvider = DoubleCheck.provider(E2EEInterceptor_Factory.create());
      this.loggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesLoggingInterceptorFactory.create(networkModuleParam));
      this.authenticationInterceptorProvider = DoubleCheck.provider(AuthenticationInterceptor_Factory.create());
      // Needs applicationProvider, created first.
      this.connectivityInterceptorProvider = DoubleCheck.provider(ConnectivityInterceptor_Factory.create(applicationProvider));
      this.sslConfigProvider = DoubleCheck.provider(NetworkModule_ProvidesSSLConfigFactory.create(networkModuleParam));
      this.sSLPinningErrorInterceptorProvider = DoubleCheck.provider(SSLPinningErrorInterceptor_Factory.create());
      // Receives the same interceptor providers as the unsecured client below, so both clients
      // share one instance of each interceptor and the same SSL configuration.
      this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvidesOkHttpClientFactory.create(networkModuleParam, downloadProgressInterceptorProvider, e2EEInterceptorProvider, loggingInterceptorProvider, authenticationInterceptorProvider, connectivityInterceptorProvider, sslConfigProvider, sSLPinningErrorInterceptorProvider));
      // Bound to the secured client only.
      this.retrofitApiProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitApiFactory.create(networkModuleParam, okHttpClientProvider));
      this.okHttpClientUnsecuredProvider = DoubleCheck.provider(NetworkModule_ProvidesOkHttpClientUnsecuredFactory.create(networkModuleParam, downloadProgressInterceptorProvider, e2EEInterceptorProvider, loggingInterceptorProvider, authenticationInterceptorProvider, connectivityInterceptorProvider, sslConfigProvider, sSLPinningErrorInterceptorProvider));
      // Bound to the unsecured client only.
      this.retrofitApiUnsecuredProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitApiUnsecuredFactory.create(networkModuleParam, okHttpClientUnsecuredProvider));
      // The three storage providers each depend on applicationProvider but not on each other.
      this.sharedPreferencesProvider = DoubleCheck.provider(LocalModule_ProvidesUserSharedPreferencesFactory.create(localModuleParam, applicationProvider));
      this.welcomeDatabaseProvider = DoubleCheck.provider(LocalModule_ProvidesWelcomeDatabaseFactory.create(localModuleParam, applicationProvider));
      this.delayedOnboardingDatabaseProvider = DoubleCheck.provider(LocalModule_ProvidesDelayedOnboardingDatabaseFactory.create(localModuleParam, applicationProvider));
      // Recognition depends on shared preferences, so sharedPreferencesProvider must be assigned
      // before this line.
      this.recogManagerProvider = DoubleCheck.provider(FaceRecogModule_ProvidesRecogKitManagerFactory.create(faceRecogModuleParam, applicationProvider, sharedPreferencesProvider));
      // Built on recogManagerProvider, so it must follow it.
      this.observableRecogManagerProvider = DoubleCheck.provider(FaceRecogModule_ProvidesRecogKitManagerObservableFactory.create(faceRecogModuleParam, recogManagerProvider));
      // Needs only the local module and the application.
      this.barcodeDetectorProvider = DoubleCheck.provider(LocalModule_CreateBarcodeDetectorFactory.create(localModuleParam, applicationProvider));
      int i2 = index + 13;
      seed = i2 % 128;
      int i3 = i2 % 2;
    }

    /**
     * Routed through dispatch with fixed constants; the result is cast to SharedPreferences, so
     * these constants must lead dispatch to sharedPreferencesOf or the cast throws
     * ClassCastException.
     */
    @Override
    public final SharedPreferences getSharedPreferences() {
      return (SharedPreferences) dispatch(new Object[]{this}, -475810613, 475810614, System.identityHashCode(this));
    }

    /**
     * Returns the singleton Retrofit built on the secured OkHttp client.
     */
    @Override
    public final Retrofit getRetrofitApi() {
      Retrofit retrofit;
      int i = index + 35;
      seed = i % 128;
      if (i % 2 == 0) {
        retrofit = this.retrofitApiProvider.get();
        int i2 = 92 / 0;
      } else {
        retrofit = this.retrofitApiProvider.get();
      }
      int i3 = index + 27;
      seed = i3 % 128;
      int i4 = i3 % 2;
      return retrofit;
    }

    /**
     * Routed through dispatch like getSharedPreferences; the cast to Retrofit requires these
     * constants to select retrofitApiUnsecureOf.
     */
    @Override
    public final Retrofit getRetrofitApiUnsecure() {
      return (Retrofit) dispatch(new Object[]{this}, 1684275290, -1684275290, System.identityHashCode(this));
    }

    /**
     * Returns the scoped delayed-onboarding database, created on first request.
     */
    @Override
    public final DelayedOnboardingDatabase getDelayedOnboardingDatabase() {
      int i2 = seed + 55;
      index = i2 % 128;
      int i4 = i2 % 2;
      DelayedOnboardingDatabase delayedOnboardingDatabase = this.delayedOnboardingDatabaseProvider.get();
      int i3 = seed + 119;
      index = i3 % 128;
      if (i3 % 2 != 0) {
        throw null;
      }
      return delayedOnboardingDatabase;
    }

    /**
     * Each call builds a new selfie detector from the face-detector module, all of them sharing
     * the component's single RecogManager.
     */
    @Override
    public final IncodeSelfieFaceDetector getSelfieFaceDetector() {
      int i2 = index + 109;
      seed = i2 % 128;
      if (i2 % 2 == 0) {
        FaceDetectorModule_ProvideSelfieFaceDetectorFactory.provideSelfieFaceDetector(this.faceDetectorModule, this.recogManagerProvider.get());
        throw null;
      }
      IncodeSelfieFaceDetector detector = FaceDetectorModule_ProvideSelfieFaceDetectorFactory.provideSelfieFaceDetector(this.faceDetectorModule, this.recogManagerProvider.get());
      int i3 = index + 85;
      seed = i3 % 128;
      if (i3 % 2 == 0) {
        throw null;
      }
      return detector;
    }

    /**
     * Each call builds a new ID face detector around the shared RecogManager, as with the selfie
     * detector.
     */
    @Override
    public final IncodeIdFaceDetector getIdFaceDetector() {
      int i2 = seed + 91;
      index = i2 % 128;
      int i3 = i2 % 2;
      IncodeIdFaceDetector detector = FaceDetectorModule_ProvideIdFaceDetectorFactory.provideIdFaceDetector(this.faceDetectorModule, this.recogManagerProvider.get());
      int i5 = seed + 55;
      index = i5 % 128;
      int i6 = i5 % 2;
      return detector;
    }

    /**
     * Returns the singleton observable built from the RecogManager provider.
     */
    @Override
    public final Observable<RecogManager> getObservableRecogManager() {
      Observable<RecogManager> observable;
      int i = seed + 19;
      index = i % 128;
      if (i % 2 != 0) {
        observable = this.observableRecogManagerProvider.get();
        int i2 = 51 / 0;
      } else {
        observable = this.observableRecogManagerProvider.get();
      }
      return observable;
    }

    /**
     * Returns the scoped RecogManager that both face detectors and the observable are built on.
     */
    @Override
    public final RecogManager getRecogManager() {
      int i = index + 11;
      seed = i % 128;
      int i1 = i % 2;
      RecogManager recogManager = this.recogManagerProvider.get();
      int i2 = seed + 67;
      index = i2 % 128;
      if (i2 % 2 != 0) {
        throw null;
      }
      return recogManager;
    }

    /**
     * Returns the scoped barcode detector created from the local module and application.
     */
    @Override
    public final BarcodeDetector getBarcodeDetector() {
      BarcodeDetector barcodeDetector;
      int i = index + 85;
      seed = i % 128;
      if (i % 2 == 0) {
        barcodeDetector = this.barcodeDetectorProvider.get();
        int i2 = 40 / 0;
      } else {
        barcodeDetector = this.barcodeDetectorProvider.get();
      }
      int i3 = seed + 33;
      index = i3 % 128;
      if (i3 % 2 != 0) {
        throw null;
      }
      return barcodeDetector;
    }

    /**
     * Returns the scoped main database, created on first request.
     */
    @Override
    public final WelcomeDatabase getDatabase() {
      int i3 = seed + 33;
      index = i3 % 128;
      int i1 = i3 % 2;
      WelcomeDatabase welcomeDatabase = this.welcomeDatabaseProvider.get();
      int i4 = index + 19;
      seed = i4 % 128;
      int i5 = i4 % 2;
      return welcomeDatabase;
    }

    /**
     * Returns the application supplied through the required application module.
     */
    @Override
    public final Application getApplication() {
      int i = seed + 33;
      index = i % 128;
      if (i % 2 != 0) {
        this.applicationProvider.get();
        throw null;
      }
      Application application = this.applicationProvider.get();
      int i4 = index + 35;
      seed = i4 % 128;
      int i5 = i4 % 2;
      return application;
    }

    /**
     * Returns the same PublishSubject the download interceptor was given, so subscribers here see
     * the progress states that interceptor publishes.
     */
    @Override
    public final PublishSubject<ProgressState> getDownloadProgressBus() {
      int i = seed + 81;
      index = i % 128;
      int i1 = i % 2;
      PublishSubject<ProgressState> publishSubject = this.downloadProgressBusProvider.get();
      int i2 = seed + 95;
      index = i2 % 128;
      int i3 = i2 % 2;
      return publishSubject;
    }

    /**
     * Static accessor reached only through dispatch; args[0] must be a BaseComponentImpl, since
     * the cast throws ClassCastException for anything else.
     */
    private static Object retrofitApiUnsecureOf(Object[] objArr) {
      BaseComponentImpl baseComponentImpl = (BaseComponentImpl) objArr[0];
      int i = index + 7;
      seed = i % 128;
      int i2 = i % 2;
      Retrofit retrofit = baseComponentImpl.retrofitApiUnsecuredProvider.get();
      if (i2 == 0) {
        throw null;
      }
      int i3 = index + 21;
      seed = i3 % 128;
      if (i3 % 2 == 0) {
        throw null;
      }
      return retrofit;
    }

    /**
     * Static counterpart for shared preferences, reached through dispatch, with the same
     * requirement on args[0].
     */
    private static Object sharedPreferencesOf(Object[] objArr) {
      BaseComponentImpl baseComponentImpl = (BaseComponentImpl) objArr[0];
      int i = seed + 31;
      index = i % 128;
      int i2 = i % 2;
      SharedPreferences sharedPreferences = baseComponentImpl.sharedPreferencesProvider.get();
      if (i2 != 0) {
        int i3 = 8 / 0;
      }
      int i4 = index + 33;
      seed = i4 % 128;
      int i5 = i4 % 2;
      return sharedPreferences;
    }

    // Picks the accessor from an arithmetic predicate over the arguments.
    public static Object dispatch(Object[] args, int key, int check, int hash) {
      // The choice depends on key, check and hash together through these bitwise combinations;
      // hash comes from System.identityHashCode of the component in both callers.
      int notKey = ~key;
      int notHash = ~hash;
      int mixed = ~(notKey | check);
      // A result other than 1 selects the unsecured Retrofit accessor, and exactly 1 selects the
      // shared preferences accessor; args is passed on unchanged either way.
      return key * 398 + check * -396 + (~(notHash | check) | (~(notKey | notHash) | mixed)) * -397 + mixed * -397
          + (~(key | ~check) | (hash | mixed)) * 397 != 1 ? retrofitApiUnsecureOf(args) : sharedPreferencesOf(args);
    }

  }

}
