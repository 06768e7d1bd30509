/*
 * Injects a VideoRecordingPresenter into the presenter field of a VideoRecordingFragment, using
 * the provider passed to the constructor. The untyped injectMembers casts its argument and hands
 * it to the typed overload. That overload takes one presenter from the provider and passes it to
 * the static injectPresenter. The static counters are shared by every instance and every call.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRecordingFragment_MembersInjector implements MembersInjector {
  // Call counters; the parity of each update decides whether a call throws.
  private static int stateA = 1;

  private static int stateB;
  private final Provider<VideoRecordingPresenter> presenterProvider;

  @Override
  public final void injectMembers(Object instance) {
    // The cast throws ClassCastException for anything that is not a VideoRecordingFragment. Traced
    // from the starting values: 1 + 103 = 104, so stateB is 104; the nested calls leave stateA at
    // 89; 89 + 105 = 194 is even, so the method returns.
    int i = stateA + 103;
    stateB = i % 128;
    int i2 = i % 2;
    injectMembers((VideoRecordingFragment) instance);
    int i3 = stateA + 105;
    stateB = i3 % 128;
    if (i3 % 2 != 0) {
      throw null;
    }
  }

  public VideoRecordingFragment_MembersInjector(Provider<VideoRecordingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoRecordingFragment> create(Provider<VideoRecordingPresenter> presenterProvider) {
    VideoRecordingFragment_MembersInjector videoRecordingFragment_MembersInjector = new VideoRecordingFragment_MembersInjector(presenterProvider);
    int i2 = (stateB + 107) % 128;
    stateA = i2;
    int i3 = i2 % 2;
    return videoRecordingFragment_MembersInjector;
  }

  public final void injectMembers(VideoRecordingFragment instance) {
    int i = (stateB + 57) % 128;
    stateA = i;
    int i2 = i % 2;
    // get() runs on every injection, so whether repeated injections share one presenter is up to
    // the provider.
    injectPresenter(instance, presenterProvider.get());
    int i4 = (stateA + 99) % 128;
    stateB = i4;
    int i5 = i4 % 2;
  }

  public static void injectPresenter(VideoRecordingFragment instance, VideoRecordingPresenter presenter) {
    int i2 = (stateB + 43) % 128;
    stateA = i2;
    int i3 = i2 % 2;
    // The field is written directly, so it must be visible within this package; whatever the
    // provider returned is stored unchecked.
    instance.presenter = presenter;
    int i4 = (stateB + 113) % 128;
    stateA = i4;
    if (i4 % 2 == 0) {
      throw null;
    }
  }
}
