/*
 * Creates VideoStreamingManager objects from the Application and the welcome repository. get
 * fetches both values from their providers and passes them to the static newInstance, which runs
 * the manager's constructor. create only keeps the providers for later calls. get, create and
 * newInstance each set one of the two shared static counters from the other, reducing the value
 * mod 128.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming;

import android.app.Application;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoStreamingManager_Factory implements Factory<VideoStreamingManager> {
  // Shared counters; certain parities make the calls below abort.
  private static int sequence;
  private static int step = 1;

  private final Provider<Application> applicationProvider;

  private final Provider<IncodeWelcomeRepository> repositoryProvider;

  public VideoStreamingManager_Factory(Provider<Application> applicationProvider,
      Provider<IncodeWelcomeRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoStreamingManager get() {
    int i = step + 59;
    // From the start values, step 1 gives i = 60, so sequence is 60 and parity is 0; i2 is then
    // 157, so step becomes 29.
    sequence = i % 128;
    int parity = i % 2;
    int i2 = sequence + 97;
    step = i2 % 128;
    VideoStreamingManager newInstance = newInstance(applicationProvider.get(), repositoryProvider.get());
    int i3 = sequence + 101;
    step = i3 % 128;
    if (parity != 0) {
      throw null;
    }
    int i4 = sequence + 121;
    step = i4 % 128;
    return newInstance;
  }

  public static VideoStreamingManager_Factory create(
      Provider<Application> applicationProvider,
      Provider<IncodeWelcomeRepository> repositoryProvider) {
    VideoStreamingManager_Factory videoStreamingManager_Factory = new VideoStreamingManager_Factory(applicationProvider, repositoryProvider);
    int i = sequence + 105;
    step = i % 128;
    return videoStreamingManager_Factory;
  }

  public static VideoStreamingManager newInstance(Application application,
      IncodeWelcomeRepository repository) {
    VideoStreamingManager videoStreamingManager = new VideoStreamingManager(application, repository);
    // On a first get, step is 29 here, so i is 84, sequence becomes 84, and the even result lets
    // the manager be returned.
    int i = step + 55;
    sequence = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return videoStreamingManager;
  }
}
