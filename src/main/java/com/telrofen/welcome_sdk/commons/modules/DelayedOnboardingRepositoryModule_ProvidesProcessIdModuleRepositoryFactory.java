/*
 * Builds the ProcessIdModuleRepository for Dagger from a DelayedOnboardingRepositoryModule and a
 * DelayedOnboardingDatabase provider. get calls provideInstance, which draws one database from
 * dbProvider and passes it, with the module, to the static providesProcessIdModuleRepository. The
 * module builds the repository there, and checkNotNullFromProvides rejects a null result. In get
 * and provideInstance both branches make the same call, so only what follows the call depends on
 * the parity of the static counter sums.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory implements Factory {
    // Counters used only by opaque branch checks.
    private static int stateA = 1;

    private static int stateB;

    private final DelayedOnboardingRepositoryModule module;

    private final Provider<DelayedOnboardingDatabase> dbProvider;

    public DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory(
            DelayedOnboardingRepositoryModule module,
            Provider<DelayedOnboardingDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public final Object get() {
        // Traced from the initial counters (stateA 1, stateB 0) with no earlier call: 107 is odd,
        // so the else branch runs.
        int curStateB = stateB + 107;
        stateA = curStateB % 128;
        ProcessIdModuleRepository result;
        if (curStateB % 2 == 0) {
            result = provideInstance();
            int curStateB2 = 15 / 0;
        } else {
            result = provideInstance();
        }
        int curStateB3 = stateB + 51;
        stateA = curStateB3 % 128;
        // In that trace the nested calls leave stateB at 38, so 38 plus 51 is 89, which is odd,
        // and the result is returned.
        if (curStateB3 % 2 == 0) {
            throw null;
        }
        return result;
    }

    public final ProcessIdModuleRepository provideInstance() {
        int curStateA = stateA + 49;
        stateB = curStateA % 128;
        ProcessIdModuleRepository result;
        // stateA 107 plus 49 is 156, which is even, so the else branch runs and stateB becomes 28.
        if (curStateA % 2 != 0) {
            result = providesProcessIdModuleRepository(module, dbProvider.get());
            int curStateB = 61 / 0;
        } else {
            result = providesProcessIdModuleRepository(module, dbProvider.get());
        }
        int curStateA2 = stateA + 65;
        stateB = curStateA2 % 128;
        int curStateA3 = curStateA2 % 2;
        return result;
    }

    public static DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory create(DelayedOnboardingRepositoryModule module,
                                                                                                    Provider<DelayedOnboardingDatabase> dbProvider) {
        DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory factory = new DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory(module, dbProvider);
        int curStateB = stateA + 125;
        stateB = curStateB % 128;
        // Initially stateA 1 plus 125 is 126, which is even, so the division is skipped and the
        // factory is returned.
        if (curStateB % 2 != 0) {
            int curStateA = 1 / 0;
        }
        return factory;
    }

    public static ProcessIdModuleRepository providesProcessIdModuleRepository(DelayedOnboardingRepositoryModule instance,
                                                                              DelayedOnboardingDatabase db) {
        int curStateA = stateA + 95;
        stateB = curStateA % 128;
        int parity = curStateA % 2;
        ProcessIdModuleRepository result = Preconditions.checkNotNullFromProvides(instance.providesProcessIdModuleRepository(db));
        // The module call happens before this test. In the trace stateB 28 gives 202 and parity 0,
        // so execution continues, and stateB 74 plus 27 sets stateA to 101.
        if (parity != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        int curStateB = stateB + 27;
        stateA = curStateB % 128;
        int curStateB2 = curStateB % 2;
        return result;
    }
}
