/*
 * A Dagger module that supplies, when the graph asks for a VideoRecordingContract.View, the view
 * given to its constructor.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import dagger.Provides;

@dagger.Module
public class VideoRecordingPresenterModule {
  // Call counters; the parity of each update decides whether a call throws.
  private static int stateA;
  private static int stateB = 1;
  private final VideoRecordingContract.View mView;

  public VideoRecordingPresenterModule(VideoRecordingContract.View mView) {
    this.mView = mView;
  }

  @Provides
  VideoRecordingContract.View providesVideoSelfieView() {
    // From the starting stateB of 1: 1 + 17 = 18, which is even, so the view is returned; stateB
    // then becomes 75.
    int i = stateB + 17;
    int i2 = i % 128;
    stateA = i2;
    if (i % 2 != 0) {
      throw null;
    }
    VideoRecordingContract.View view = this.mView;
    i2 += 57;
    stateB = i2 % 128;
    int i3 = i2 % 2;
    return view;
  }
}
