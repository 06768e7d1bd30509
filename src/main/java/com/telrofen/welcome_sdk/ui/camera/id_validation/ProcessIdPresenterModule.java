package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.Provides;

@dagger.Module
public class ProcessIdPresenterModule {
  private final ProcessIdContract.View mView;

  /**
   * Every request for the view returns this same instance.
   */
  public ProcessIdPresenterModule(ProcessIdContract.View view) {
    mView = view;
  }

  @Provides
  ProcessIdContract.View provideProcessIdView() {
    return mView;
  }
}
