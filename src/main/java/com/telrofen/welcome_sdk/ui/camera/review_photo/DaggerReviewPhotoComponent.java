package com.telrofen.welcome_sdk.ui.camera.review_photo;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import dagger.internal.Preconditions;

/**
 * Builds the photo review injection graph on top of the repository component. The module and the
 * repository component must both be set before build() is called.
 */
public final class DaggerReviewPhotoComponent {

  private DaggerReviewPhotoComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ReviewPhotoPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    Builder() {}

    public final Builder reviewPhotoPresenterModule(ReviewPhotoPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public final Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public final ReviewPhotoComponent build() {
      Preconditions.checkBuilderRequirement(module, ReviewPhotoPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new ReviewPhotoComponentImpl(incodeWelcomeRepositoryComponent);
    }
  }

  static final class ReviewPhotoComponentImpl implements ReviewPhotoComponent {
    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    ReviewPhotoComponentImpl(IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private ReviewPhotoPresenter createPresenter() {
      return ReviewPhotoPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()));
    }

    @Override
    public final void inject(ReviewPhotoActivity activity) {
      ReviewPhotoActivity_MembersInjector.injectMReviewPhotoPresenter(activity, createPresenter());
    }
  }
}
