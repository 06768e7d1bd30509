/*
 * Builds VideoUploadPresenter objects from a repository provider and a view provider. get takes
 * one value from each provider and passes both to the static newInstance, which calls the
 * presenter constructor. create only stores the two providers in a new factory. The static
 * counters sequence and step are shared by all factories of this class, and each call moves them,
 * so the outcome of one call follows from the calls made before it.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoUploadPresenter_Factory implements Factory<VideoUploadPresenter> {
  // Shared counters; certain parities make the calls below abort.
  private static int sequence = 1;
  private static int step;

  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

  private final Provider<VideoUploadContract.View> viewProvider;

  public VideoUploadPresenter_Factory(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<VideoUploadContract.View> viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public VideoUploadPresenter get() {
    int i = sequence + 3;
    step = i % 128;
    int parity = i % 2;
    int i2 = sequence + 41;
    step = i2 % 128;
    if (i2 % 2 != 0) {
      newInstance(incodeWelcomeRepositoryProvider.get(), viewProvider.get());
      throw null;
    }
    // Each get asks both providers again and constructs a new presenter, so two calls return two
    // distinct objects.
    VideoUploadPresenter newInstance = newInstance(incodeWelcomeRepositoryProvider.get(), viewProvider.get());
    if (parity != 0) {
      throw null;
    }
    return newInstance;
  }

  public static VideoUploadPresenter_Factory create(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<VideoUploadContract.View> viewProvider) {
    VideoUploadPresenter_Factory create = new VideoUploadPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
    int i = sequence + 39;
    // With sequence at its start value of 1, this sets step to 40.
    step = i % 128;
    return create;
  }

  public static VideoUploadPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository,
      VideoUploadContract.View view) {
    VideoUploadPresenter videoUploadPresenter = new VideoUploadPresenter(incodeWelcomeRepository, view);
    int i = sequence + 19;
    step = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return videoUploadPresenter;
  }
}
