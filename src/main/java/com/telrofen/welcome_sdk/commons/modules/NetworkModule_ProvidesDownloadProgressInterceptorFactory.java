/*
 * Builds the DownloadProgressInterceptor for injection: get() asks its provider for a
 * PublishSubject of ProgressState, passes it to NetworkModule.providesDownloadProgressInterceptor,
 * and rejects a null result. The static create and providesDownloadProgressInterceptor methods let
 * callers build the factory, or run the same step with a subject already at hand.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;
import com.telrofen.welcome_sdk.data.remote.ProgressState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class NetworkModule_ProvidesDownloadProgressInterceptorFactory implements Factory<DownloadProgressInterceptor> {
  private final NetworkModule module;

  /**
   * Read on every get() rather than in the constructor, so the subject is resolved only when an
   * interceptor is requested.
   */
  private final Provider<PublishSubject<ProgressState>> downloadProgressBusProvider;

  public NetworkModule_ProvidesDownloadProgressInterceptorFactory(NetworkModule module,
      Provider<PublishSubject<ProgressState>> downloadProgressBusProvider) {
    this.module = module;
    this.downloadProgressBusProvider = downloadProgressBusProvider;
  }

  @Override
  public DownloadProgressInterceptor get() {
    return providesDownloadProgressInterceptor(module, downloadProgressBusProvider.get());
  }

  public static NetworkModule_ProvidesDownloadProgressInterceptorFactory create(
      NetworkModule module,
      Provider<PublishSubject<ProgressState>> downloadProgressBusProvider) {
    return new NetworkModule_ProvidesDownloadProgressInterceptorFactory(
        module,
        downloadProgressBusProvider);
  }

  public static DownloadProgressInterceptor providesDownloadProgressInterceptor(
      NetworkModule instance, PublishSubject<ProgressState> downloadProgressBus) {
    // Throws NullPointerException if the module method returns null, so get() never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(
        instance.providesDownloadProgressInterceptor(downloadProgressBus));
  }
}
