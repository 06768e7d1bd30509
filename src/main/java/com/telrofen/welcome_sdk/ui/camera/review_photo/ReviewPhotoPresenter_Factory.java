/*
 * Creates ReviewPhotoPresenter objects for Dagger from a single repository provider. get() reads
 * that provider and passes the repository to the constructor through newInstance.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewPhotoPresenter_Factory implements Factory<ReviewPhotoPresenter> {
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  public ReviewPhotoPresenter_Factory(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
  }

  @Override
  public ReviewPhotoPresenter get() {
    // A new presenter is built on every call, and the repository is shared only if its provider
    // returns the same object each time.
    return newInstance(mIncodeWelcomeRepositoryProvider.get());
  }

  public static ReviewPhotoPresenter_Factory create(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider) {
    return new ReviewPhotoPresenter_Factory(mIncodeWelcomeRepositoryProvider);
  }

  public static ReviewPhotoPresenter newInstance(IncodeWelcomeRepository mIncodeWelcomeRepository) {
    return new ReviewPhotoPresenter(mIncodeWelcomeRepository);
  }
}
