/*
 * Builds TutorialSelfiePresenter instances for dependency injection, each bound to a view taken
 * from the supplied Provider. get() calls createPresenter(), which asks viewProvider for a view on
 * every call and hands it to the static newInstance, which runs the presenter constructor. Nothing
 * is cached, so each get() produces a new presenter. The static seed and state fields are counters
 * that the methods step modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialSelfiePresenter_Factory implements Factory {
    private static int seed = 1;
    private static int state;
    /**
     * Source of the view; it is queried when each presenter is created, not when this factory is
     * constructed.
     */
    private final Provider<TutorialSelfieContract.View> viewProvider;

    @Override
    public final Object get() {
        int seed2 = state + 41;
        seed = seed2 % 128;
        if (seed2 % 2 == 0) {
            createPresenter();
            ((Object) null).hashCode();
            throw null;
        }
        Object createPresenter = createPresenter();
        int seed3 = state + 73;
        seed = seed3 % 128;
        int i2 = seed3 % 2;
        return createPresenter;
    }

    public TutorialSelfiePresenter_Factory(Provider<TutorialSelfieContract.View> provider) {
        this.viewProvider = provider;
    }

    /**
     * Resolves the view first and then constructs the presenter through newInstance.
     */
    public final TutorialSelfiePresenter createPresenter() {
        int i = seed + 87;
        state = i % 128;
        if (!(i % 2 != 0)) {
            return newInstance(this.viewProvider.get());
        }
        TutorialSelfiePresenter newInstance = newInstance(this.viewProvider.get());
        throw null;
    }

    /**
     * Only stores the provider; no view or presenter is resolved yet.
     */
    public static TutorialSelfiePresenter_Factory create(Provider<TutorialSelfieContract.View> provider) {
        TutorialSelfiePresenter_Factory tutorialSelfiePresenter_Factory = new TutorialSelfiePresenter_Factory(provider);
        int seed2 = seed + 51;
        state = seed2 % 128;
        if (seed2 % 2 != 0) {
            int i = 94 / 0;
        }
        return tutorialSelfiePresenter_Factory;
    }

    /**
     * Plain constructor call with the given view, usable directly when the caller already holds a
     * view.
     */
    public static TutorialSelfiePresenter newInstance(TutorialSelfieContract.View view) {
        TutorialSelfiePresenter tutorialSelfiePresenter = new TutorialSelfiePresenter(view);
        int seed2 = seed + 83;
        state = seed2 % 128;
        if (seed2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return tutorialSelfiePresenter;
    }
}
