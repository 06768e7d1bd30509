/*
 * Implements Dagger's Factory contract for the RemoteDataSource binding by holding the module
 * instance and four service providers. The create method or the constructor wires them up once.
 * Each get call then resolves all four providers and hands the results to the static
 * provideRemoteDataSource, which delegates to the module and rejects a null result. The factory
 * itself keeps no instance, so any single-instance behaviour must come from whatever wraps it.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory implements Factory<RemoteDataSource> {
  // The module supplies the enableLogging flag, so the factory must hold the same instance that
  // the component was given.
  private final IncodeWelcomeRepositoryModule module;

  private final Provider<SmileToOnboardService> smileToOnboardServiceProvider;

  private final Provider<VideoConferenceService> videoConferenceServiceProvider;

  private final Provider<SmileToOnboardService> smileToOnboardServiceUnsecuredProvider;

  private final Provider<VideoConferenceService> videoConferenceServiceUnsecuredProvider;

  public IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory(
      IncodeWelcomeRepositoryModule module,
      Provider<SmileToOnboardService> smileToOnboardServiceProvider,
      Provider<VideoConferenceService> videoConferenceServiceProvider,
      Provider<SmileToOnboardService> smileToOnboardServiceUnsecuredProvider,
      Provider<VideoConferenceService> videoConferenceServiceUnsecuredProvider) {
    this.module = module;
    this.smileToOnboardServiceProvider = smileToOnboardServiceProvider;
    this.videoConferenceServiceProvider = videoConferenceServiceProvider;
    this.smileToOnboardServiceUnsecuredProvider = smileToOnboardServiceUnsecuredProvider;
    this.videoConferenceServiceUnsecuredProvider = videoConferenceServiceUnsecuredProvider;
  }

  // Resolves every provider on every call and builds a fresh RemoteDataSource each time, because
  // nothing is cached here.
  @Override
  public RemoteDataSource get() {
    // Provider order mirrors the module method: secured SmileToOnboardService, secured
    // VideoConferenceService, then the unsecured pair; swapping two providers of the same type
    // would compile but mix up secured and unsecured clients.
    return provideRemoteDataSource(module, smileToOnboardServiceProvider.get(), videoConferenceServiceProvider.get(), smileToOnboardServiceUnsecuredProvider.get(), videoConferenceServiceUnsecuredProvider.get());
  }

  // Static entry point with the same arguments as the constructor, so callers need not reference
  // the constructor directly.
  public static IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory create(
      IncodeWelcomeRepositoryModule module,
      Provider<SmileToOnboardService> smileToOnboardServiceProvider,
      Provider<VideoConferenceService> videoConferenceServiceProvider,
      Provider<SmileToOnboardService> smileToOnboardServiceUnsecuredProvider,
      Provider<VideoConferenceService> videoConferenceServiceUnsecuredProvider) {
    return new IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory(module, smileToOnboardServiceProvider, videoConferenceServiceProvider, smileToOnboardServiceUnsecuredProvider, videoConferenceServiceUnsecuredProvider);
  }

  // Usable without a factory instance, taking already-resolved services instead of providers.
  public static RemoteDataSource provideRemoteDataSource(IncodeWelcomeRepositoryModule instance,
      SmileToOnboardService smileToOnboardService,
      VideoConferenceService videoConferenceService,
      SmileToOnboardService smileToOnboardServiceUnsecured,
      VideoConferenceService videoConferenceServiceUnsecured) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null RemoteDataSource never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteDataSource(smileToOnboardService, videoConferenceService, smileToOnboardServiceUnsecured, videoConferenceServiceUnsecured));
  }
}
