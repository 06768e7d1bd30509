/*
 * Produces a second OkHttpClient binding through NetworkModule.providesOkHttpClientUnsecured. It
 * takes exactly the same seven inputs as the factory calling providesOkHttpClient: the download
 * progress, E2EE, logging, authentication, connectivity and SSL pinning error interceptors, plus
 * the SSLConfig. It passes them unchanged, so any difference between the two clients comes from
 * the module method alone. Providers are stored at construction and read only inside get(), one
 * call each per invocation, and the module's result must be non-null. create and the static
 * providesOkHttpClientUnsecured offer the same work without calling the constructor directly or
 * without an instance.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Keeps the same provider set as the secured factory; since both factories may draw on the same
 * providers, the two clients may share interceptor objects, depending on provider scoping.
 */
public final class NetworkModule_ProvidesOkHttpClientUnsecuredFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider;

  private final Provider<E2EEInterceptor> e2EEInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AuthenticationInterceptor> authInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<IncodeWelcome.SSLConfig> sslConfigProvider;

  private final Provider<SSLPinningErrorInterceptor> sslPinningErrorInterceptorProvider;

  /**
   * Only stores the arguments; the module is not called and no provider is read until get().
   */
  public NetworkModule_ProvidesOkHttpClientUnsecuredFactory(NetworkModule module,
      Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider,
      Provider<E2EEInterceptor> e2EEInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<IncodeWelcome.SSLConfig> sslConfigProvider,
      Provider<SSLPinningErrorInterceptor> sslPinningErrorInterceptorProvider) {
    this.module = module;
    this.downloadProgressInterceptorProvider = downloadProgressInterceptorProvider;
    this.e2EEInterceptorProvider = e2EEInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
    this.sslConfigProvider = sslConfigProvider;
    this.sslPinningErrorInterceptorProvider = sslPinningErrorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are resolved in parameter order, and each provider is invoked once per get(), so a
    // provider without scoping yields a fresh object each time a client is built here.
    return providesOkHttpClientUnsecured(module, 
        downloadProgressInterceptorProvider.get(),
        e2EEInterceptorProvider.get(),
        loggingInterceptorProvider.get(),
        authInterceptorProvider.get(),
        connectivityInterceptorProvider.get(),
        sslConfigProvider.get(), 
        sslPinningErrorInterceptorProvider.get());
  }

  /**
   * Argument order matches the constructor; because every parameter type differs, a swapped
   * argument fails to compile rather than mis-wiring at runtime.
   */
  public static NetworkModule_ProvidesOkHttpClientUnsecuredFactory create(NetworkModule module,
      Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider,
      Provider<E2EEInterceptor> e2EEInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<IncodeWelcome.SSLConfig> sslConfigProvider,
      Provider<SSLPinningErrorInterceptor> sslPinningErrorInterceptorProvider) {
    return new NetworkModule_ProvidesOkHttpClientUnsecuredFactory(
        module,
        downloadProgressInterceptorProvider,
        e2EEInterceptorProvider,
        loggingInterceptorProvider,
        authInterceptorProvider,
        connectivityInterceptorProvider,
        sslConfigProvider,
        sslPinningErrorInterceptorProvider);
  }

  /**
   * The SSLConfig and the pinning error interceptor are still required here; how the module uses
   * them decides the client's behaviour.
   */
  public static OkHttpClient providesOkHttpClientUnsecured(NetworkModule instance,
                                                           DownloadProgressInterceptor downloadProgressInterceptor,
                                                           E2EEInterceptor e2EEInterceptor,
                                                           HttpLoggingInterceptor loggingInterceptor,
                                                           AuthenticationInterceptor authInterceptor,
                                                           ConnectivityInterceptor connectivityInterceptor,
                                                           IncodeWelcome.SSLConfig sslConfig,
                                                           SSLPinningErrorInterceptor sslPinningErrorInterceptor) {
    // A null from providesOkHttpClientUnsecured raises NullPointerException, so injection of this
    // client fails fast instead of passing null on.
    return Preconditions.checkNotNullFromProvides(
            instance.providesOkHttpClientUnsecured(downloadProgressInterceptor, e2EEInterceptor, loggingInterceptor, authInterceptor, connectivityInterceptor, sslConfig, sslPinningErrorInterceptor));
  }
}
