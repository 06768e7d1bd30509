/*
 * Builds the DelayedOnboardingRepository for Dagger from a DelayedOnboardingRepositoryModule, a
 * database provider and an Application provider. get reaches provideInstance, which fetches one
 * database and then one Application, in left-to-right argument order. It passes both, with the
 * module, to the static providesDelayedOnboardingRepository, where the module creates the
 * repository and checkNotNullFromProvides rejects a null. Each step chooses its path from the
 * parity of a static counter sum reduced modulo 128.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory implements Factory {
    // Counters used only by opaque branch checks.
    private static int stateA = 1;

    private static int stateB;

    private final DelayedOnboardingRepositoryModule module;

    private final Provider<DelayedOnboardingDatabase> dbProvider;

    private final Provider<Application> applicationProvider;

    public DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory(
            DelayedOnboardingRepositoryModule module,
            Provider<DelayedOnboardingDatabase> dbProvider,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // get and provideInstance read stateA but write only stateB, so stateA changes only in the
        // static methods. From the initial stateA of 1, 1 plus 115 is 116, which is even, so
        // provideInstance's result is returned directly.
        int curStateA = stateA + 115;
        stateB = curStateA % 128;
        if (!(curStateA % 2 != 0)) {
            return provideInstance();
        }
        provideInstance();
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    public final DelayedOnboardingRepository provideInstance() {
        int curStateA = stateA + 125;
        stateB = curStateA % 128;
        // Initially 1 plus 125 is 126, which is even, so the repository is returned. On the other
        // branch both providers are still queried before the throw.
        if (curStateA % 2 == 0) {
            return providesDelayedOnboardingRepository(module, dbProvider.get(), applicationProvider.get());
        }
        providesDelayedOnboardingRepository(module, dbProvider.get(), applicationProvider.get());
        throw null;
    }

    public static DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory create(
            DelayedOnboardingRepositoryModule module,
            Provider<DelayedOnboardingDatabase> dbProvider,
            Provider<Application> applicationProvider) {
        DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory factory = new DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory(module, dbProvider, applicationProvider);
        int curStateA = stateB + 73;
        stateA = curStateA % 128;
        int curStateA2 = curStateA % 2;
        return factory;
    }

    public static DelayedOnboardingRepository providesDelayedOnboardingRepository(
            DelayedOnboardingRepositoryModule instance,
            DelayedOnboardingDatabase db,
            Application application) {
        int curStateA = stateB + 43;
        stateA = curStateA % 128;
        int curStateA2 = curStateA % 2;
        DelayedOnboardingRepository providesDelayedOnboardingRepository = Preconditions.checkNotNullFromProvides(instance.providesDelayedOnboardingRepository(db, application));
        // Continuing that trace, stateB 126 gave 169 and stateA 41 above. Here the sum is 165,
        // which is odd, so the repository is returned and stateA is left at 37.
        int curStateA3 = stateB + 39;
        stateA = curStateA3 % 128;
        if (!(curStateA3 % 2 == 0)) {
            return providesDelayedOnboardingRepository;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }
}
