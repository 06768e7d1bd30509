package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import dagger.Provides;

@dagger.Module
public class BaseValidationPresenterModule {
  private final BaseValidationContract.View mView;

  /**
   * Every request for the view returns this same instance.
   */
  public BaseValidationPresenterModule(BaseValidationContract.View view) {
    mView = view;
  }

  @Provides
  BaseValidationContract.View provideBaseValidationView() {
    return mView;
  }
}
