/*
 * A Dagger factory that yields the view held by a VideoRecordingPresenterModule. get() calls
 * getView(), which passes the stored module to the static providesVideoSelfieView. That method
 * calls the module's provider method and puts the result through
 * Preconditions.checkNotNullFromProvides before returning it.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory implements Factory {
  // Call counters; the parity of each update decides whether a call throws.
  private static int stateC = 1;
  private static int stateD;
  private final VideoRecordingPresenterModule module;

  public VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory(VideoRecordingPresenterModule module) {
    this.module = module;
  }

  public final VideoRecordingContract.View getView() {
    int i = (stateD + 23) % 128;
    stateC = i;
    int i2 = i % 2;
    VideoRecordingContract.View providesVideoSelfieView = providesVideoSelfieView(module);
    int i3 = (stateC + 65) % 128;
    stateD = i3;
    int i4 = i3 % 2;
    return providesVideoSelfieView;
  }

  public static VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory create(VideoRecordingPresenterModule module) {
    VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory videoRecordingPresenterModule_ProvidesVideoSelfieViewFactory = new VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory(module);
    // From the starting stateD of 0: 0 + 21 = 21 is odd, so the division by zero below is skipped
    // and the factory is returned.
    int i2 = (stateD + 21) % 128;
    stateC = i2;
    if (i2 % 2 == 0) {
      // Integer division by zero throws ArithmeticException, so this branch never reaches the
      // return.
      int i3 = 55 / 0;
    }
    return videoRecordingPresenterModule_ProvidesVideoSelfieViewFactory;
  }

  public static VideoRecordingContract.View providesVideoSelfieView(VideoRecordingPresenterModule instance) {
    int i = (stateD + 31) % 128;
    stateC = i;
    int i2 = i % 2;
    // checkNotNullFromProvides throws NullPointerException if the module's method returned null,
    // so a returned view is never null.
    VideoRecordingContract.View view = Preconditions.checkNotNullFromProvides(instance.providesVideoSelfieView());
    if (i2 == 0) {
      throw null;
    }
    return view;
  }

  @Override
  public final Object get() {
    // From the starting values: 0 + 91 = 91 is odd, so the else branch runs and getView() is
    // returned with no division.
    int i = (stateD + 91) % 128;
    stateC = i;
    VideoRecordingContract.View view;
    if (i % 2 == 0) {
      view = getView();
      int i2 = 23 / 0;
    } else {
      view = getView();
    }
    return view;
  }
}
