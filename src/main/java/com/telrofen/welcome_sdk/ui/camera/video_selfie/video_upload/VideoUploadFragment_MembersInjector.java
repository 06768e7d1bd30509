/*
 * Sets the presenter field of a VideoUploadFragment from a presenter provider. create wraps a
 * provider in a new injector. injectMembers takes one presenter from that provider and passes it
 * to the static injectMPresenter, which assigns the fragment's mPresenter field. The static
 * counters step and sequence are shared by every injector of this class, and each call rewrites
 * them, so the branch a call takes depends on the calls made before it.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoUploadFragment_MembersInjector implements MembersInjector<VideoUploadFragment> {
  // Shared counters; certain parities make the calls below abort.
  private static int step;
  private static int sequence = 1;

  private final Provider<VideoUploadPresenter> mPresenterProvider;

  public VideoUploadFragment_MembersInjector(Provider<VideoUploadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoUploadFragment> create(
      Provider<VideoUploadPresenter> mPresenterProvider) {
    VideoUploadFragment_MembersInjector injector = new VideoUploadFragment_MembersInjector(mPresenterProvider);
    int i = sequence + 121;
    // Each sum stays small and is reduced mod 128, so both counters stay within 0 to 127; from the
    // start value of 1, i is 122 here and the even branch returns the injector.
    step = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return injector;
  }

  @Override
  public void injectMembers(VideoUploadFragment instance) {
    int i = step + 119;
    sequence = i % 128;
    int parity = i % 2;
    int m = step + 91;
    sequence = m % 128;
    // Each injection asks the provider once and stores that single presenter in the fragment.
    injectMPresenter(instance, mPresenterProvider.get());
    int m2 = step + 91;
    sequence = m2 % 128;
    if (parity == 0) {
      throw null;
    }
    int i2 = step + 27;
    sequence = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
  }

  public static void injectMPresenter(VideoUploadFragment instance, VideoUploadPresenter mPresenter) {
    int i = step + 81;
    sequence = i % 128;
    // Both branches store the same presenter into instance.mPresenter, which works only because
    // the field is reachable from this package.
    if (i % 2 == 0) {
      instance.mPresenter = mPresenter;
      int i5 = 78 / 0;
    } else {
      instance.mPresenter = mPresenter;
    }
    int i2 = sequence + 123;
    step = i2 % 128;
  }
}
