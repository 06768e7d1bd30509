/*
 * Supplies the selfie screen's view by calling the held module's provideSelfieView once for every
 * get call.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provide the {@link SelfieContract.View}
 */
public final class SelfiePresenterModule_ProvideSelfieViewFactory implements Factory<SelfieContract.View> {
    private final SelfiePresenterModule module;

    public SelfiePresenterModule_ProvideSelfieViewFactory(SelfiePresenterModule module) {
        this.module = module;
    }

    @Override
    public SelfieContract.View get() {
        return provideSelfieView(module);
    }

    public static SelfiePresenterModule_ProvideSelfieViewFactory create(SelfiePresenterModule module) {
        return new SelfiePresenterModule_ProvideSelfieViewFactory(module);
    }

    public static SelfieContract.View provideSelfieView(SelfiePresenterModule instance) {
        // checkNotNullFromProvides throws if the module returns null, so a missing view fails here
        // rather than later inside the presenter.
        return Preconditions.checkNotNullFromProvides(instance.provideSelfieView());
    }
}
