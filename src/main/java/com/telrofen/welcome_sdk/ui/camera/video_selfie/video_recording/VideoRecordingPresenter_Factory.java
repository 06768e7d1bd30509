/*
 * A Dagger factory for VideoRecordingPresenter that holds five providers: the repository, an
 * Observable of IdCaptureKitAndroid, the selfie face detector, the view and the RecogManager.
 * get() calls createPresenter(), which takes one value from each provider in constructor order. It
 * hands them to the static newInstance, which calls the presenter constructor. create() and the
 * constructor only store the providers, so nothing is fetched before get(). The static counters
 * stateA and stateC are shared by every instance and call, so each call's path depends on the
 * calls made before it.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class VideoRecordingPresenter_Factory implements Factory {
  // Call counters; the parity of each update decides whether a call throws.
  private static int stateA;
  private static int stateC = 1;
  private final Provider<IncodeWelcomeRepository> repositoryProvider;

  private final Provider<Observable<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider;

  private final Provider<IncodeSelfieFaceDetector> selfieFaceDetectorProvider;

  private final Provider<VideoRecordingContract.View> viewProvider;

  private final Provider<RecogManager> recogManagerProvider;

  /**
   * Only stores the providers and calls none of them, so a failing provider shows up only when a
   * presenter is requested.
   */
  public VideoRecordingPresenter_Factory(Provider<IncodeWelcomeRepository> repositoryProvider, Provider<Observable<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider, Provider<IncodeSelfieFaceDetector> selfieFaceDetectorProvider, Provider<VideoRecordingContract.View> viewProvider, Provider<RecogManager> recogManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.idCaptureKitAndroidObservableProvider = idCaptureKitAndroidObservableProvider;
    this.selfieFaceDetectorProvider = selfieFaceDetectorProvider;
    this.viewProvider = viewProvider;
    this.recogManagerProvider = recogManagerProvider;
  }

  public final VideoRecordingPresenter createPresenter() {
    int i = (stateA + 37) % 128;
    stateC = i;
    int i2 = i % 2;
    // Java evaluates arguments left to right, so the five get() calls run in this order every
    // time. Nothing is cached here, so each call builds a new presenter.
    VideoRecordingPresenter newInstance = newInstance(repositoryProvider.get(), idCaptureKitAndroidObservableProvider.get(), selfieFaceDetectorProvider.get(), viewProvider.get(), recogManagerProvider.get());
    int i3 = (stateC + 91) % 128;
    stateA = i3;
    // Called from get() at the start: stateA is 2, so 2 + 37 = 39 goes into stateC; then 39 + 91 =
    // 130, and 130 % 128 = 2, which is even, so the presenter is returned.
    if (i3 % 2 == 0) {
      return newInstance;
    }
    throw null;
  }

  public static VideoRecordingPresenter_Factory create(Provider<IncodeWelcomeRepository> repositoryProvider, Provider<Observable<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider, Provider<IncodeSelfieFaceDetector> selfieFaceDetectorProvider, Provider<VideoRecordingContract.View> viewProvider, Provider<RecogManager> recogManagerProvider) {
    VideoRecordingPresenter_Factory videoRecordingPresenter_Factory = new VideoRecordingPresenter_Factory(repositoryProvider, idCaptureKitAndroidObservableProvider, selfieFaceDetectorProvider, viewProvider, recogManagerProvider);
    // From the starting stateC of 1: 1 + 57 = 58 is even, so the new factory is returned and
    // stateA becomes 58.
    int i = (stateC + 57) % 128;
    stateA = i;
    if (i % 2 == 0) {
      return videoRecordingPresenter_Factory;
    }
    throw null;
  }

  public static VideoRecordingPresenter newInstance(IncodeWelcomeRepository repository, Observable<IdCaptureKitAndroid> idCaptureKitAndroidObservable, IncodeSelfieFaceDetector selfieFaceDetector, VideoRecordingContract.View view, RecogManager recogManager) {
    VideoRecordingPresenter videoRecordingPresenter = new VideoRecordingPresenter(repository, idCaptureKitAndroidObservable, selfieFaceDetector, view, recogManager);
    // From the starting stateA of 0: 0 + 63 = 63 is odd, so the presenter is returned.
    int i = (stateA + 63) % 128;
    stateC = i;
    if (i % 2 == 0) {
      throw null;
    }
    return videoRecordingPresenter;
  }

  @Override
  public final Object get() {
    VideoRecordingPresenter createPresenter;
    // Traced from the starting stateC of 1: (1 + 1) % 128 = 2 is even, so this branch is skipped.
    // createPresenter() leaves stateA at 2. Then 2 + 3 = 5 is odd, so the division is skipped and
    // the presenter is returned.
    int i = stateC;
    int i2 = (i + 1) % 128;
    stateA = i2;
    if (i2 % 2 != 0) {
      createPresenter();
      throw null;
    }
    createPresenter = createPresenter();
    int i3 = (stateA + 3) % 128;
    stateC = i3;
    if (i3 % 2 == 0) {
      int i4 = 54 / 0;
    }
    return createPresenter;
  }
}
