/*
 * Supplies the tutorial selfie view to the Dagger graph by delegating to the module it was built
 * with. get() goes through getView(), which passes the stored module to the static
 * provideTutorialSelfieView. That static method asks the module for the view and runs it through
 * Preconditions.checkNotNullFromProvides, so a null from the module fails here rather than later.
 * The static seed and state fields are counters that the methods step and reduce modulo 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory implements Factory {
    private static int seed = 1;
    private static int state;
    /**
     * Module whose provideTutorialSelfieView() yields the view; set once at construction and read
     * on each getView() call.
     */
    private final TutorialSelfiePresenterModule module;

    /**
     * Untyped Factory entry point used by Dagger; returns what getView() produces.
     */
    @Override
    public final Object get() {
        int seed2 = seed + 37;
        state = seed2 % 128;
        if (seed2 % 2 != 0) {
            getView();
            throw null;
        }
        return getView();
    }

    public TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory(TutorialSelfiePresenterModule tutorialSelfiePresenterModule) {
        this.module = tutorialSelfiePresenterModule;
    }

    /**
     * Typed accessor that delegates to the static provideTutorialSelfieView with this instance's
     * module, so both access paths share one null check.
     */
    public final TutorialSelfieContract.View getView() {
        int seed2 = seed + 75;
        state = seed2 % 128;
        TutorialSelfieContract.View view;
        if (seed2 % 2 != 0) {
            view = provideTutorialSelfieView(this.module);
            int i = 66 / 0;
        } else {
            view = provideTutorialSelfieView(this.module);
        }
        int seed3 = state + 35;
        seed = seed3 % 128;
        if (seed3 % 2 == 0) {
            int i2 = 13 / 0;
        }
        return view;
    }

    /**
     * Wraps the given module in a new factory; no view is built until get() or getView() is
     * called.
     */
    public static TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory create(TutorialSelfiePresenterModule tutorialSelfiePresenterModule) {
        TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory tutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory = new TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory(tutorialSelfiePresenterModule);
        int seed2 = seed + 119;
        state = seed2 % 128;
        if (seed2 % 2 != 0) {
            int i = 30 / 0;
        }
        return tutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory;
    }

    /**
     * Works without a factory instance; the module must be non-null because its
     * provideTutorialSelfieView() is called directly.
     */
    public static TutorialSelfieContract.View provideTutorialSelfieView(TutorialSelfiePresenterModule tutorialSelfiePresenterModule) {
        int seed2 = seed + 97;
        state = seed2 % 128;
        int i = seed2 % 2;
        // Throws if the module returned null, so callers of this method never receive a null view.
        TutorialSelfieContract.View view = Preconditions.checkNotNullFromProvides(tutorialSelfiePresenterModule.provideTutorialSelfieView());
        int seed3 = seed + 65;
        state = seed3 % 128;
        if (seed3 % 2 != 0) {
            int i2 = 63 / 0;
        }
        return view;
    }
}
