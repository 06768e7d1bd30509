/*
 * Sets the presenter field on a ReviewPhotoActivity. injectMembers fetches a presenter from the
 * stored provider and hands it to the static setter, which writes the field directly.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewPhotoActivity_MembersInjector implements MembersInjector<ReviewPhotoActivity> {
  private final Provider<ReviewPhotoPresenter> mReviewPhotoPresenterProvider;

  public ReviewPhotoActivity_MembersInjector(
      Provider<ReviewPhotoPresenter> mReviewPhotoPresenterProvider) {
    this.mReviewPhotoPresenterProvider = mReviewPhotoPresenterProvider;
  }

  public static MembersInjector<ReviewPhotoActivity> create(
      Provider<ReviewPhotoPresenter> mReviewPhotoPresenterProvider) {
    return new ReviewPhotoActivity_MembersInjector(mReviewPhotoPresenterProvider);
  }

  @Override
  public void injectMembers(ReviewPhotoActivity instance) {
    // Each call fetches a value from the provider, so injecting the same activity twice may
    // replace the field with a different presenter.
    injectMReviewPhotoPresenter(instance, mReviewPhotoPresenterProvider.get());
  }

  public static void injectMReviewPhotoPresenter(ReviewPhotoActivity instance,
      ReviewPhotoPresenter mReviewPhotoPresenter) {
    // A direct field write, so the field cannot be private and must stay visible to this package.
    instance.mReviewPhotoPresenter = mReviewPhotoPresenter;
  }
}
