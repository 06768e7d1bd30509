/*
 * Produces an OkHttpClient by gathering seven inputs, six interceptors (one of them OkHttp's
 * logging interceptor) and an SSLConfig, from providers and handing them to
 * NetworkModule.providesOkHttpClient. The constructor only stores the module and the providers,
 * and nothing is resolved until get(). Each get() call asks every provider once, in the order of
 * the module method's parameters, and returns the client only after a non-null check. create
 * mirrors the constructor. The static providesOkHttpClient runs the same module call with ready
 * values and no factory.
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
 * Holds providers rather than values so each dependency is resolved lazily; whether repeated get()
 * calls receive the same objects depends on how those providers are scoped.
 */
public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider;

  private final Provider<E2EEInterceptor> e2EEInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AuthenticationInterceptor> authInterceptorProvider;

  private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  private final Provider<IncodeWelcome.SSLConfig> sslConfigProvider;

  private final Provider<SSLPinningErrorInterceptor> sslPinningErrorInterceptorProvider;

  /**
   * All eight references are stored without checks, so a null provider fails only when get()
   * dereferences it.
   */
  public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module,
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
    // The providers are called left to right: download progress, E2EE, logging, authentication,
    // connectivity, SSL config, SSL pinning error. If any provider throws, no client is built and
    // the exception propagates out of get().
    return providesOkHttpClient(module, downloadProgressInterceptorProvider.get(), e2EEInterceptorProvider.get(), loggingInterceptorProvider.get(), authInterceptorProvider.get(), connectivityInterceptorProvider.get(), sslConfigProvider.get(), sslPinningErrorInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule module,
      Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider,
      Provider<E2EEInterceptor> e2EEInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider,
      Provider<IncodeWelcome.SSLConfig> sslConfigProvider,
      Provider<SSLPinningErrorInterceptor> sslPinningErrorInterceptorProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(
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
   * Lets callers that already hold every input get the same null-checked client without creating a
   * factory.
   */
  public static OkHttpClient providesOkHttpClient(NetworkModule instance,
      DownloadProgressInterceptor downloadProgressInterceptor,
      E2EEInterceptor e2EEInterceptor, HttpLoggingInterceptor loggingInterceptor,
      AuthenticationInterceptor authInterceptor,
      ConnectivityInterceptor connectivityInterceptor,
      IncodeWelcome.SSLConfig sslConfig,
      SSLPinningErrorInterceptor sslPinningErrorInterceptor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // successful call always yields a client.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient(downloadProgressInterceptor, e2EEInterceptor, loggingInterceptor, authInterceptor, connectivityInterceptor, sslConfig, sslPinningErrorInterceptor));
  }
}
