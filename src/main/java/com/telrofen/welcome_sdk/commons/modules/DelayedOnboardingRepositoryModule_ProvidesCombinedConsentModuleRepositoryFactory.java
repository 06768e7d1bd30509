/*
 * Builds the CombinedConsentModuleRepository for Dagger from a DelayedOnboardingRepositoryModule
 * and a provider of DelayedOnboardingDatabase. get calls provideInstance, which pulls one database
 * from dbProvider on each call. It passes that database and the module to the static
 * providesCombinedConsentModuleRepository, where the module builds the repository and
 * checkNotNullFromProvides rejects a null result. Two static counters, shared by all instances,
 * are advanced along the way, and each is kept in 0 to 127 by the modulo.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent.CombinedConsentModuleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesCombinedConsentModuleRepositoryFactory implements Factory {
    // Counters used only by opaque branch checks.
    private static int stateA;

    private static int stateB = 1;

    private final DelayedOnboardingRepositoryModule module;

    private final Provider<DelayedOnboardingDatabase> dbProvider;

    public DelayedOnboardingRepositoryModule_ProvidesCombinedConsentModuleRepositoryFactory(DelayedOnboardingRepositoryModule module,
                                                                                            Provider<DelayedOnboardingDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    /**
     * Traced from the initial counters (stateA 0, stateB 1) with no earlier call: stateA becomes
     * 86 here, then 80 in provideInstance and 74 in the static method. It finally becomes 8, from
     * stateB 85 plus 51.
     */
    @Override
    public final Object get() {
        int curStateA = stateB + 85;
        stateA = curStateA % 128;
        int curStateA2 = curStateA % 2;
        CombinedConsentModuleRepository result = provideInstance();
        int curStateB = stateB + 51;
        stateA = curStateB % 128;
        int curStateB2 = curStateB % 2;
        return result;
    }

    public final CombinedConsentModuleRepository provideInstance() {
        int curStateA = stateB + 79;
        stateA = curStateA % 128;
        int curStateA2 = curStateA % 2;
        CombinedConsentModuleRepository result = providesCombinedConsentModuleRepository(module, dbProvider.get());
        int curStateB = stateA + 11;
        stateB = curStateB % 128;
        // On that first call stateB is 85 at this point, which is odd, so the division is skipped
        // and the repository is returned.
        if (curStateB % 2 == 0) {
            int curStateB2 = 61 / 0;
        }
        return result;
    }

    public static DelayedOnboardingRepositoryModule_ProvidesCombinedConsentModuleRepositoryFactory create(DelayedOnboardingRepositoryModule module,
                                                                                                          Provider<DelayedOnboardingDatabase> dbProvider) {
        DelayedOnboardingRepositoryModule_ProvidesCombinedConsentModuleRepositoryFactory factory = new DelayedOnboardingRepositoryModule_ProvidesCombinedConsentModuleRepositoryFactory(module, dbProvider);
        int curStateB = stateA + 93;
        stateB = curStateB % 128;
        int curStateB2 = curStateB % 2;
        return factory;
    }

    public static CombinedConsentModuleRepository providesCombinedConsentModuleRepository(DelayedOnboardingRepositoryModule instance,
                                                                                         DelayedOnboardingDatabase db) {
        int curStateA = stateB + 73;
        stateA = curStateA % 128;
        int curStateA2 = curStateA % 2;
        CombinedConsentModuleRepository providesCombinedConsentModuleRepository = Preconditions.checkNotNullFromProvides(instance.providesCombinedConsentModuleRepository(db));
        int curStateB = stateA + 71;
        stateB = curStateB % 128;
        // On the first call stateA 74 plus 71 is 145, which is odd, giving stateB 17 and reaching
        // the return. An even sum ends in the throw instead.
        if (curStateB % 2 == 0) {
            throw null;
        }
        return providesCombinedConsentModuleRepository;
    }
}
