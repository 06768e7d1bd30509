/*
 * Supplies the Application held by an ApplicationModule through Dagger's Factory interface. get
 * calls provideInstance, which hands the stored module to the static providesApplication. That
 * method calls the module's provider method and passes the result through
 * Preconditions.checkNotNullFromProvides, so a null Application raises a NullPointerException.
 * Each method also moves two static counters, shared by all instances, by adding a constant and
 * keeping the remainder modulo 128.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesApplicationFactory implements Factory {
    // Counters used only by opaque branch checks.
    private static int stateA;

    private static int stateB = 1;

    private final ApplicationModule module;

    public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Traced from the initial counters with no earlier call: stateA 0 plus 77 sets stateB to 77.
     * After provideInstance stateB is 23, so stateA ends at 74.
     */
    @Override
    public final Object get() {
        int curStateB = stateA + 77;
        stateB = curStateB % 128;
        int modResult = curStateB % 2;
        Application result = provideInstance();
        int curStateA = stateB + 51;
        stateA = curStateA % 128;
        int curStateA2 = curStateA % 2;
        return result;
    }

    public final Application provideInstance() {
        int curStateA = stateB + 15;
        stateA = curStateA % 128;
        // With stateB 77 the sum is 92, which is even, so the return path below runs. Only an even
        // sum reaches it.
        if (curStateA % 2 != 0) {
            providesApplication(module);
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        Application result = providesApplication(module);
        int curStateA2 = stateB + 45;
        stateA = curStateA2 % 128;
        int curStateA3 = curStateA2 % 2;
        return result;
    }

    public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule module) {
        ApplicationModule_ProvidesApplicationFactory factory = new ApplicationModule_ProvidesApplicationFactory(module);
        int curStateB = stateA + 89;
        stateB = curStateB % 128;
        int curStateB2 = curStateB % 2;
        return factory;
    }

    public static Application providesApplication(ApplicationModule instance) {
        int curStateA = stateB + 61;
        stateA = curStateA % 128;
        int curStateA2 = curStateA % 2;
        Application providesApplication = Preconditions.checkNotNullFromProvides(instance.providesApplication());
        int curStateB = stateA + 13;
        stateB = curStateB % 128;
        int curStateB2 = curStateB % 2;
        return providesApplication;
    }
}
