/*
 * Injects a BaseValidationActivity's dependencies from two providers. The video streaming manager
 * is set through CameraActivity_MembersInjector, then the validation presenter is written to the
 * activity's presenter field. The untyped injectMembers casts its argument and forwards to the
 * typed overload, which takes one value from each provider per call. The static counters are
 * shared by every instance and change on every call, so which branch runs depends on all earlier
 * calls across the class.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseValidationActivity_MembersInjector implements
    MembersInjector {
  // Call counters; their parity selects the branches that throw.
  private static int state = 1;
  private static int otherState;
  private final Provider<VideoStreamingManager> videoStreamingManagerProvider;

  private final Provider<BaseValidationPresenter> mBaseValidationPresenterProvider;

  @Override
  public final void injectMembers(Object obj) {
    int i2 = otherState;
    // Adds 33 to otherState, since twice the OR minus the XOR equals the sum. From 0 this gives
    // (33<<1) - 33 = 33, so state becomes 33.
    int i3 = ((i2 | 33) << 1) - (i2 ^ 33);
    state = i3 % 128;
    int n = i3 % 2;
    // Any object that is not a BaseValidationActivity makes this cast throw ClassCastException.
    BaseValidationActivity baseValidationActivity = (BaseValidationActivity) obj;
    injectMembers(baseValidationActivity);
    int i4 = (state ^ 121) + ((state & 121) << 1);
    otherState = i4 % 128;
    int i5 = i4 % 2;
  }

  public BaseValidationActivity_MembersInjector(
      Provider<VideoStreamingManager> videoStreamingManagerProvider,
      Provider<BaseValidationPresenter> baseValidationPresenterProvider) {

    this.videoStreamingManagerProvider = videoStreamingManagerProvider;

    mBaseValidationPresenterProvider = baseValidationPresenterProvider;
  }

  public static MembersInjector<BaseValidationActivity> create(
      Provider<VideoStreamingManager> videoStreamingManagerProvider,
      Provider<BaseValidationPresenter> baseValidationPresenterProvider) {
    BaseValidationActivity_MembersInjector baseValidationActivity_MembersInjector =
        new BaseValidationActivity_MembersInjector(videoStreamingManagerProvider,
                                                   baseValidationPresenterProvider);
    // With the initial state of 1 the sum is 60, which is even, so the new injector is returned.
    // An odd sum throws a NullPointerException instead.
    int i2 = state + 59;
    otherState = i2 % 128;
    if (i2 % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return baseValidationActivity_MembersInjector;
  }

  public final void injectMembers(BaseValidationActivity instance) {
    int i2 = state + 71;
    otherState = i2 % 128;
    // Odd sums still run both injections before throwing. The activity ends up fully injected even
    // when the call ends in a NullPointerException.
    if (i2 % 2 != 0) {
      CameraActivity_MembersInjector.injectVideoStreamingManager(instance,
                                                                 videoStreamingManagerProvider
                                                                     .get());
      injectMBaseValidationPresenter(instance, mBaseValidationPresenterProvider.get());
      throw null;
    }
    CameraActivity_MembersInjector.injectVideoStreamingManager(instance,
                                                               videoStreamingManagerProvider.get());
    injectMBaseValidationPresenter(instance, mBaseValidationPresenterProvider.get());
    int i3 = otherState + 45;
    state = i3 % 128;
    int i4 = i3 % 2;
  }

  public static void injectMBaseValidationPresenter(BaseValidationActivity instance,
                                                    BaseValidationPresenter
                                                        mBaseValidationPresenter) {
    int i2 = state + 37;
    otherState = i2 % 128;
    if (i2 % 2 != 0) {
      instance.presenter = mBaseValidationPresenter;
      ((Object) null).hashCode();
      throw null;
    }
    instance.presenter = mBaseValidationPresenter;
  }
}
