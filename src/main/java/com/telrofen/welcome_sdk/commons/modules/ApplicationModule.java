package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the application instance.
 */
@dagger.Module
public class ApplicationModule {
    // Counters used only by opaque branch checks.
    private static int stateA = 1;

    private static int stateB;

    Application mApplication;

    public ApplicationModule(Application application) {
        this.mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        // Works on a local copy; the static counter itself is not advanced here.
        int localStateB = stateB;
        int curStateA = localStateB + 107;
        stateA = curStateA % 128;
        if (curStateA % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        Application application = this.mApplication;
        localStateB += 67;
        // The remainder keeps the counter in 0..127: from stateB 0, 0 + 67 = 67 is stored.
        stateA = localStateB % 128;
        int curStateA2 = localStateB % 2;
        return application;
    }
}
