/*
 * Adapts the module's view method to Dagger's Factory interface, so each get() asks the module
 * again for the view it stores. The static create builds such a factory, while the static
 * provideSignatureFormView can be called directly without one.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseSignatureFormPresenterModule_ProvideSignatureFormViewFactory implements Factory<BaseSignatureFormContract.View> {
  private final BaseSignatureFormPresenterModule module;

  public BaseSignatureFormPresenterModule_ProvideSignatureFormViewFactory(BaseSignatureFormPresenterModule module) {
    this.module = module;
  }

  @Override
  public BaseSignatureFormContract.View get() {
    return provideSignatureFormView(module);
  }

  public static BaseSignatureFormPresenterModule_ProvideSignatureFormViewFactory create(BaseSignatureFormPresenterModule module) {
    return new BaseSignatureFormPresenterModule_ProvideSignatureFormViewFactory(module);
  }

  public static BaseSignatureFormContract.View provideSignatureFormView(BaseSignatureFormPresenterModule module) {
    // checkNotNullFromProvides throws if the module returns null, so a module built with a null
    // view fails here rather than later inside the presenter.
    return Preconditions.checkNotNullFromProvides(module.provideSignatureFormView());
  }
}
