/*
 * Builds the IdScanModuleRepository for Dagger from a DelayedOnboardingRepositoryModule and a
 * DelayedOnboardingDatabase provider. get calls provideInstance, which takes one database from
 * dbProvider and passes it, with the module, to the static providesIdScanModuleRepository. The
 * module creates the repository there, and checkNotNullFromProvides rejects a null result. Static
 * counters, shared by all instances, are updated at each step, and their parity gates what happens
 * after each result is obtained.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory implements Factory {
    // Counters used only by opaque branch checks.
    private static int stateA;

    private static int stateB = 1;

    private final DelayedOnboardingRepositoryModule module;

    private final Provider<DelayedOnboardingDatabase> dbProvider;

    public DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory(DelayedOnboardingRepositoryModule module,
                                                                                   Provider<DelayedOnboardingDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public final Object get() {
        // Traced from the initial counters (stateA 0, stateB 1) with no earlier call: stateA
        // becomes 52 here, and the nested calls leave stateB at 33.
        int curStateB = stateB + 51;
        stateA = curStateB % 128;
        int curStateB2 = curStateB % 2;
        IdScanModuleRepository result = provideInstance();
        int curStateB3 = stateB + 3;
        stateA = curStateB3 % 128;
        // 33 plus 3 is 36, which is even, so the result is returned. An odd sum goes to the throw
        // instead.
        if (!(curStateB3 % 2 != 0)) {
            return result;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    public final IdScanModuleRepository provideInstance() {
        int curStateA = stateA + 97;
        stateB = curStateA % 128;
        int curStateA2 = curStateA % 2;
        IdScanModuleRepository providesIdScanModuleRepository = providesIdScanModuleRepository(module, dbProvider.get());
        int curStateB = stateB + 85;
        stateA = curStateB % 128;
        int curStateB2 = curStateB % 2;
        return providesIdScanModuleRepository;
    }

    public static DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory create(DelayedOnboardingRepositoryModule module,
                                                                                                 Provider<DelayedOnboardingDatabase> dbProvider) {
        DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory factory = new DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory(module, dbProvider);
        // Writes only stateA, which get overwrites in its first step without reading it, so a
        // prior create leaves get's trace unchanged.
        int curStateB = stateB + 1;
        stateA = curStateB % 128;
        int curStateB2 = curStateB % 2;
        return factory;
    }

    public static IdScanModuleRepository providesIdScanModuleRepository(DelayedOnboardingRepositoryModule instance,
                                                                        DelayedOnboardingDatabase db) {
        int curStateA = stateB + 37;
        stateA = curStateA % 128;
        int curStateA2 = curStateA % 2;
        IdScanModuleRepository providesIdScanModuleRepository = Preconditions.checkNotNullFromProvides(instance.providesIdScanModuleRepository(db));
        // In the traced call stateB 21 plus 37 is 58, so this remainder is 0 and the division is
        // skipped. Then 58 plus 103 is 161, which is odd, so stateB is left at 33 and the second
        // division is skipped too.
        if (curStateA2 != 0) {
            int curStateA3 = 39 / 0;
        }
        int curStateB = stateA + 103;
        stateB = curStateB % 128;
        if (curStateB % 2 == 0) {
            int curStateB2 = 0 / 0;
        }
        return providesIdScanModuleRepository;
    }
}
