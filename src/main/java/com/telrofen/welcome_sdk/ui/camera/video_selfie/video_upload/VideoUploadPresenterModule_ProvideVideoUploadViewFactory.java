/*
 * Supplies the VideoUploadContract.View that VideoUploadPresenterModule provides. get delegates to
 * the static provideVideoUploadView, which calls the module method and passes its result through
 * Preconditions.checkNotNullFromProvides, so a null view from the module raises an error instead
 * of being handed on. create binds a new factory to one module. The static counters sequence and
 * step are shared by all factories of this class.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoUploadPresenterModule_ProvideVideoUploadViewFactory implements Factory<VideoUploadContract.View> {
  // Shared counters; certain parities make the calls below abort.
  private static int sequence = 1;
  private static int step;

  private final VideoUploadPresenterModule module;

  public VideoUploadPresenterModule_ProvideVideoUploadViewFactory(VideoUploadPresenterModule module) {
    this.module = module;
  }

  @Override
  public VideoUploadContract.View get() {
    int i = sequence + 25;
    step = i % 128;
    int parity = i % 2;
    // On a first call, with sequence at 1, i is 26 and i2 is 68, so parity is 0 and the even path
    // is taken.
    int i2 = sequence + 67;
    step = i2 % 128;
    if (i2 % 2 != 0) {
      provideVideoUploadView(module);
      throw null;
    }
    VideoUploadContract.View view = provideVideoUploadView(module);
    int i3 = step + 59;
    sequence = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 2 / 0;
    }
    if (parity != 0) {
      throw null;
    }
    return view;
  }

  public static VideoUploadPresenterModule_ProvideVideoUploadViewFactory create(VideoUploadPresenterModule module) {
    VideoUploadPresenterModule_ProvideVideoUploadViewFactory factory = new VideoUploadPresenterModule_ProvideVideoUploadViewFactory(module);
    int i = step + 63;
    sequence = i % 128;
    return factory;
  }

  public static VideoUploadContract.View provideVideoUploadView(VideoUploadPresenterModule instance) {
    int i = sequence + 103;
    step = i % 128;
    VideoUploadContract.View view = Preconditions.checkNotNullFromProvides(instance.provideVideoUploadView());
    if (i % 2 != 0) {
      int i3 = 77 / 0;
    }
    return view;
  }
}
