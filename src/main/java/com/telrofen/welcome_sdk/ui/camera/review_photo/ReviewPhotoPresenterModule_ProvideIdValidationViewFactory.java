/*
 * Dagger Factory around ReviewPhotoPresenterModule's view method: get() delegates to the static
 * helper, which calls the module and checks the result.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewPhotoPresenterModule_ProvideIdValidationViewFactory implements Factory<ReviewPhotoContract.View> {
  private final ReviewPhotoPresenterModule module;

  public ReviewPhotoPresenterModule_ProvideIdValidationViewFactory(
      ReviewPhotoPresenterModule module) {
    this.module = module;
  }

  @Override
  public ReviewPhotoContract.View get() {
    return provideIdValidationView(module);
  }

  public static ReviewPhotoPresenterModule_ProvideIdValidationViewFactory create(
      ReviewPhotoPresenterModule module) {
    return new ReviewPhotoPresenterModule_ProvideIdValidationViewFactory(module);
  }

  public static ReviewPhotoContract.View provideIdValidationView(ReviewPhotoPresenterModule module) {
    // Returns the view stored in the module. If the module was built with null,
    // checkNotNullFromProvides throws a NullPointerException here rather than passing null on.
    return Preconditions.checkNotNullFromProvides(module.provideIdValidationView());
  }
}
