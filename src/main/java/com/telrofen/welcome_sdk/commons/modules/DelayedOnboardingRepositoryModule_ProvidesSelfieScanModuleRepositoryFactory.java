/*
 * Builds the SelfieScanModuleRepository for Dagger from a DelayedOnboardingRepositoryModule and a
 * DelayedOnboardingDatabase provider. get calls provideInstance, which takes one database from
 * dbProvider and passes it, with the module, to the static providesSelfieScanModuleRepository. The
 * module creates the repository there, and checkNotNullFromProvides rejects a null result. After
 * each step the parity of a static counter sum, reduced modulo 128, decides whether the result is
 * returned.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory implements Factory {
    // Counters used only by opaque branch checks.
    private static int stateA = 1;

    private static int stateB;

    private final DelayedOnboardingRepositoryModule module;

    private final Provider<DelayedOnboardingDatabase> dbProvider;

    public DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory(DelayedOnboardingRepositoryModule module,
                                                                                       Provider<DelayedOnboardingDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public final Object get() {
        // Traced from the initial counters (stateA 1, stateB 0) with no earlier call: stateB
        // becomes 80 here.
        int curStateA = stateA + 79;
        stateB = curStateA % 128;
        int curStateA2 = curStateA % 2;
        SelfieScanModuleRepository result = provideInstance();
        int curStateA3 = stateA + 55;
        stateB = curStateA3 % 128;
        // The nested calls leave stateA at 11, so 11 plus 55 is 66, which is even, and the result
        // is returned.
        if (!(curStateA3 % 2 != 0)) {
            return result;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    public final SelfieScanModuleRepository provideInstance() {
        int curStateB = stateB + 63;
        stateA = curStateB % 128;
        int curStateB2 = curStateB % 2;
        SelfieScanModuleRepository providesSelfieScanModuleRepository = providesSelfieScanModuleRepository(module, dbProvider.get());
        int curStateA = stateA + 35;
        stateB = curStateA % 128;
        // In the trace stateA 11 plus 35 is 46, which is even, so the repository is returned and
        // stateB is left at 46.
        if (!(curStateA % 2 != 0)) {
            return providesSelfieScanModuleRepository;
        }
        throw null;
    }

    public static DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory create(DelayedOnboardingRepositoryModule module,
                                                                                                     Provider<DelayedOnboardingDatabase> dbProvider) {
        DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory factory = new DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory(module, dbProvider);
        // Writes only stateB, which get overwrites before provideInstance reads it, so a prior
        // create does not alter get's path.
        int curStateA = stateA + 73;
        stateB = curStateA % 128;
        int curStateA2 = curStateA % 2;
        return factory;
    }

    public static SelfieScanModuleRepository providesSelfieScanModuleRepository(DelayedOnboardingRepositoryModule instance,
                                                                                DelayedOnboardingDatabase db) {
        int curStateA = stateA + 123;
        stateB = curStateA % 128;
        int curStateA2 = curStateA % 2;
        SelfieScanModuleRepository providesSelfieScanModuleRepository = Preconditions.checkNotNullFromProvides(instance.providesSelfieScanModuleRepository(db));
        // stateB 80 plus 63 gave stateA 15, and 15 plus 123 is 138, giving stateB 10. So this sum
        // is 11, which is odd, and the repository is returned.
        int curStateB = stateB + 1;
        stateA = curStateB % 128;
        if (curStateB % 2 == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return providesSelfieScanModuleRepository;
    }
}
