/*
 * Builds the DocumentScanModuleRepository for Dagger from a DelayedOnboardingRepositoryModule and
 * a DelayedOnboardingDatabase provider. get delegates to provideInstance, which takes one database
 * from dbProvider and hands it, with the module, to the static
 * providesDocumentScanModuleRepository. There the module builds the repository and
 * checkNotNullFromProvides rejects a null result. Both branches of provideInstance make that same
 * call, and the parity of a static counter sum decides what follows it.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory implements Factory {
    // Counters used only by opaque branch checks.
    private static int stateA = 1;

    private static int stateB;

    private final DelayedOnboardingRepositoryModule module;

    private final Provider<DelayedOnboardingDatabase> dbProvider;

    public DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory(DelayedOnboardingRepositoryModule module,
                                                                                         Provider<DelayedOnboardingDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public final Object get() {
        // From the initial counters (stateA 1, stateB 0) with no earlier call, stateB becomes 20
        // here. It ends at 8, after the nested calls leave stateA at 23.
        int curStateA = stateA + 19;
        stateB = curStateA % 128;
        int curStateA2 = curStateA % 2;
        DocumentScanModuleRepository result = provideInstance();
        int curStateB = stateA + 113;
        stateB = curStateB % 128;
        int curStateB2 = curStateB % 2;
        return result;
    }

    public final DocumentScanModuleRepository provideInstance() {
        int curStateA = stateB + 25;
        stateA = curStateA % 128;
        DocumentScanModuleRepository result;
        // With stateB 20 the sum is 45, which is odd, so the else branch builds the repository and
        // execution reaches the return.
        if (curStateA % 2 == 0) {
            result = providesDocumentScanModuleRepository(module, dbProvider.get());
            int curStateA2 = 74 / 0;
        } else {
            result = providesDocumentScanModuleRepository(module, dbProvider.get());
        }
        int curStateA3 = stateB + 3;
        stateA = curStateA3 % 128;
        int curStateA4 = curStateA3 % 2;
        return result;
    }

    public static DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory create(DelayedOnboardingRepositoryModule module,
                                                                                                       Provider<DelayedOnboardingDatabase> dbProvider) {
        DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory factory = new DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory(module, dbProvider);
        // Initially stateB 0 plus 31 is 31, which is odd, so the new factory is returned.
        int curStateA = stateB + 31;
        stateA = curStateA % 128;
        if (!(curStateA % 2 == 0)) {
            return factory;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }

    public static DocumentScanModuleRepository providesDocumentScanModuleRepository(DelayedOnboardingRepositoryModule instance,
                                                                                    DelayedOnboardingDatabase db) {
        int curStateB = stateB + 121;
        stateA = curStateB % 128;
        // Parity is taken before the module call but tested after it, so the module is called
        // before the check. In the traced call 20 plus 121 is 141, giving parity 1, so the
        // division is skipped.
        int parity = curStateB % 2;
        DocumentScanModuleRepository providesDocumentScanModuleRepository = Preconditions.checkNotNullFromProvides(instance.providesDocumentScanModuleRepository(db));
        if (parity == 0) {
            int curStateB2 = 59 / 0;
        }
        int curStateA2 = stateB + 13;
        stateA = curStateA2 % 128;
        int curStateA3 = curStateA2 % 2;
        return providesDocumentScanModuleRepository;
    }
}
