/*
 * Dagger module that keeps the view passed to its constructor and returns that same instance
 * whenever the view is requested.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import dagger.Provides;

@dagger.Module
public class BaseSignatureFormPresenterModule {

    private final BaseSignatureFormContract.View mView;

    public BaseSignatureFormPresenterModule(BaseSignatureFormContract.View view) {
        mView = view;
    }

    @Provides
    BaseSignatureFormContract.View provideSignatureFormView() {
        return mView;
    }
}
