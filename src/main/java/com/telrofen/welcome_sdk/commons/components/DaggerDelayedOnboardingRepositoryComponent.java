/*
 * Builds the local repositories used by delayed onboarding from a base component that supplies the
 * database and the Application. Builder takes an optional module and a required BaseComponent, and
 * build hands both to DelayedOnboardingRepositoryComponentImpl. Its initialize step wraps the base
 * component in two small providers, then creates six factory providers, each wrapped in
 * DoubleCheck, so every repository is made on first request and reused by that component. The
 * face-match repository is the exception: it is built anew on each call, straight from the base
 * component's database.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;

import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesCombinedConsentModuleRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory;
import com.telrofen.welcome_sdk.commons.modules.DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.combined_consent.CombinedConsentModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point; callers go through builder() and then Builder.build(), since the constructor is
 * private and there are no other factory methods.
 */
public final class DaggerDelayedOnboardingRepositoryComponent {
    private static int counterA = 1;
    private static int counterB;

    private DaggerDelayedOnboardingRepositoryComponent() {
    }

    /**
     * Each call returns a new Builder with no module and no base component set.
     */
    public static Builder builder() {
        Builder builder = new Builder();
        int i = counterA + 13;
        counterB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return builder;
    }

    /**
     * Holds one set of repository providers. Each repository getter except the face-match one
     * returns the cached instance from its DoubleCheck provider, so repeated calls on one instance
     * give the same object.
     */
    static final class DelayedOnboardingRepositoryComponentImpl implements DelayedOnboardingRepositoryComponent {
        private static int counterA = 1;
        private static int counterB;
        /**
         * All the repository provider fields are assigned only in initialize and stay fixed after
         * the constructor returns.
         */
        private Provider<DelayedOnboardingRepository> repositoryProvider;
        private Provider<DelayedOnboardingDatabase> databaseProvider;
        private Provider<ProcessIdModuleRepository> processIdRepositoryProvider;
        private Provider<Application> applicationProvider;
        private Provider<IdScanModuleRepository> idScanRepositoryProvider;
        private Provider<SelfieScanModuleRepository> selfieScanRepositoryProvider;
        private Provider<CombinedConsentModuleRepository> combinedConsentRepositoryProvider;
        private Provider<DocumentScanModuleRepository> documentScanRepositoryProvider;
        private final DelayedOnboardingRepositoryComponentImpl self = this;
        /**
         * Kept for getFaceMatchModuleRepository, which reads the database from it directly on each
         * call instead of through a provider.
         */
        private final BaseComponent component;

        /**
         * Only the array is used; the three integer arguments are not read. objArr[0] must be a
         * DelayedOnboardingRepositoryComponentImpl or the cast in selfieScanRepositoryFrom throws
         * ClassCastException.
         */
        public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
            return selfieScanRepositoryFrom(objArr);
        }

        /**
         * The base component is stored before initialize runs, and initialize gets the same base
         * component, so the field and the providers read from one source.
         */
        DelayedOnboardingRepositoryComponentImpl(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, BaseComponent baseComponent) {
            this.component = baseComponent;
            initialize(delayedOnboardingRepositoryModule, baseComponent);
        }

        /**
         * Order matters: the database and application providers are created first because every
         * factory below receives them as arguments, and a factory given a null provider would have
         * nothing to read from.
         */
        private void initialize(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, BaseComponent baseComponent) {
            // Does not cache; each get asks the base component again. Caching comes only from the
            // DoubleCheck wrappers below.
            this.databaseProvider = new GetDelayedOnboardingDatabaseProvider(baseComponent);
            this.applicationProvider = new GetApplicationProvider(baseComponent);
            // DoubleCheck.provider gives lazy, thread-safe memoisation: the factory runs at most
            // once per provider, on the first get. This repository is the only one that also needs
            // the Application.
            this.repositoryProvider = DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory.create(delayedOnboardingRepositoryModule, this.databaseProvider, this.applicationProvider));
            // The five module repositories below need only the database provider, and each gets
            // its own DoubleCheck cache.
            this.selfieScanRepositoryProvider = DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory.create(delayedOnboardingRepositoryModule, this.databaseProvider));
            this.idScanRepositoryProvider = DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory.create(delayedOnboardingRepositoryModule, this.databaseProvider));
            this.processIdRepositoryProvider = DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory.create(delayedOnboardingRepositoryModule, this.databaseProvider));
            this.documentScanRepositoryProvider = DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory.create(delayedOnboardingRepositoryModule, this.databaseProvider));
            this.combinedConsentRepositoryProvider = DoubleCheck.provider(DelayedOnboardingRepositoryModule_ProvidesCombinedConsentModuleRepositoryFactory.create(delayedOnboardingRepositoryModule, this.databaseProvider));
            int i = counterA + 95;
            counterB = i % 128;
            if (!(i % 2 != 0)) {
                return;
            }
            throw null;
        }

        /**
         * Returns the cached repository built from the database and Application providers.
         */
        @Override // com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
        public final DelayedOnboardingRepository getDelayedOnboardingRepository() {
            int i = counterA + 61;
            counterB = i % 128;
            if (i % 2 != 0) {
                DelayedOnboardingRepository delayedOnboardingRepository = this.repositoryProvider.get();
                throw null;
            }
            return this.repositoryProvider.get();
        }

        /**
         * Returns the cached ID-scan repository; the first call creates it through the module
         * factory.
         */
        @Override // com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
        public final IdScanModuleRepository getIdScanModuleRepository() {
            IdScanModuleRepository idScanModuleRepository;
            int i = counterB + 9;
            counterA = i % 128;
            if (i % 2 == 0) {
                idScanModuleRepository = this.idScanRepositoryProvider.get();
                int i2 = 59 / 0;
            } else {
                idScanModuleRepository = this.idScanRepositoryProvider.get();
            }
            int i3 = counterB + 73;
            counterA = i3 % 128;
            int i4 = i3 % 2;
            return idScanModuleRepository;
        }

        /**
         * Returns the cached process-ID repository from its DoubleCheck provider.
         */
        @Override // com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
        public final ProcessIdModuleRepository getProcessIdModuleRepository() {
            int i = counterB + 85;
            counterA = i % 128;
            int i2 = i % 2;
            ProcessIdModuleRepository processIdModuleRepository = this.processIdRepositoryProvider.get();
            int i3 = counterB + 111;
            counterA = i3 % 128;
            if (i3 % 2 != 0) {
                return processIdModuleRepository;
            }
            int i4 = 32 / 0;
            return processIdModuleRepository;
        }

        /**
         * Returns the cached document-scan repository from its DoubleCheck provider.
         */
        @Override // com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
        public final DocumentScanModuleRepository getDocumentScanModuleRepository() {
            DocumentScanModuleRepository documentScanModuleRepository;
            int i = counterB + 7;
            counterA = i % 128;
            if (i % 2 == 0) {
                documentScanModuleRepository = this.documentScanRepositoryProvider.get();
                int i3 = 85 / 0;
            } else {
                documentScanModuleRepository = this.documentScanRepositoryProvider.get();
            }
            int i2 = counterA + 89;
            counterB = i2 % 128;
            if (i2 % 2 == 0) {
                return documentScanModuleRepository;
            }
            throw null;
        }

        /**
         * Not cached: each call reads the database from the base component and constructs a new
         * FaceMatchModuleRepository. checkNotNullFromComponent throws NullPointerException if the
         * base component returns null.
         */
        @Override // com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
        public final FaceMatchModuleRepository getFaceMatchModuleRepository() {
            FaceMatchModuleRepository faceMatchModuleRepository = new FaceMatchModuleRepository(Preconditions.checkNotNullFromComponent(this.component.getDelayedOnboardingDatabase()));
            int i = counterB + 109;
            counterA = i % 128;
            if (!(i % 2 == 0)) {
                return faceMatchModuleRepository;
            }
            int i2 = 32 / 0;
            return faceMatchModuleRepository;
        }

        /**
         * Returns the cached combined-consent repository from its DoubleCheck provider.
         */
        @Override // com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
        public final CombinedConsentModuleRepository getCombinedConsentModuleRepository() {
            int i = counterA + 103;
            counterB = i % 128;
            if (i % 2 != 0) {
                CombinedConsentModuleRepository combinedConsentModuleRepository = this.combinedConsentRepositoryProvider.get();
                throw null;
            }
            return this.combinedConsentRepositoryProvider.get();
        }

        /**
         * Goes through dispatch with this in a one-element array. The identity hash and the two
         * constants are passed but ignored, so the result matches a direct read of
         * selfieScanRepositoryProvider.
         */
        @Override // com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
        public final SelfieScanModuleRepository getSelfieScanModuleRepository() {
            return (SelfieScanModuleRepository) dispatch(new Object[]{this}, 2071346930, -2071346930, System.identityHashCode(this));
        }

        /**
         * Reads selfieScanRepositoryProvider from the instance in objArr[0], so the cached
         * selfie-scan repository belongs to that component and not to any other instance.
         */
        private static Object selfieScanRepositoryFrom(Object[] objArr) {
            DelayedOnboardingRepositoryComponentImpl delayedOnboardingRepositoryComponentImpl = (DelayedOnboardingRepositoryComponentImpl) objArr[0];
            int i = counterA + 93;
            counterB = i % 128;
            int i2 = i % 2;
            SelfieScanModuleRepository selfieScanModuleRepository = delayedOnboardingRepositoryComponentImpl.selfieScanRepositoryProvider.get();
            if (i2 != 0) {
                throw null;
            }
            int i3 = counterA + 57;
            counterB = i3 % 128;
            int i4 = i3 % 2;
            return selfieScanModuleRepository;
        }

        /**
         * Raw Provider adapter that reads the database from the base component. get returns
         * Object, and the field typed Provider<DelayedOnboardingDatabase> accepts it through an
         * unchecked conversion.
         */
        static final class GetDelayedOnboardingDatabaseProvider implements Provider {
            private static int counterA = 0;
            private static int counterB = 1;
            private final BaseComponent component;

            GetDelayedOnboardingDatabaseProvider(BaseComponent baseComponent) {
                this.component = baseComponent;
            }

            /**
             * Delegates to provideDatabase. Every call reaches the base component again.
             */
            @Override
            public final Object get() {
                int i = counterA + 17;
                counterB = i % 128;
                if (!(!(i % 2 != 0))) {
                    return provideDatabase();
                }
                DelayedOnboardingDatabase database = provideDatabase();
                throw null;
            }

            /**
             * checkNotNullFromComponent turns a null from the base component into a
             * NullPointerException here, not later inside a repository.
             */
            private DelayedOnboardingDatabase provideDatabase() {
                DelayedOnboardingDatabase database;
                int i = counterA + 9;
                counterB = i % 128;
                if (i % 2 == 0) {
                    database = Preconditions.checkNotNullFromComponent(this.component.getDelayedOnboardingDatabase());
                    int i4 = 84 / 0;
                } else {
                    database = Preconditions.checkNotNullFromComponent(this.component.getDelayedOnboardingDatabase());
                }
                int i2 = counterA + 115;
                counterB = i2 % 128;
                if (i2 % 2 != 0) {
                    return database;
                }
                int i3 = 99 / 0;
                return database;
            }
        }

        /**
         * Raw Provider adapter that reads the Application from the base component. It is used only
         * by the factory for DelayedOnboardingRepository.
         */
        static final class GetApplicationProvider implements Provider {
            private static int counterA = 1;
            private static int counterB = 0;
            private final BaseComponent component;

            GetApplicationProvider(BaseComponent baseComponent) {
                this.component = baseComponent;
            }

            /**
             * Delegates to provideApplication, with no caching at this level.
             */
            @Override
            public final Object get() {
                int i = counterB + 15;
                counterA = i % 128;
                if (i % 2 == 0) {
                    provideApplication();
                    throw null;
                }
                Application application = provideApplication();
                int i2 = counterB + 47;
                counterA = i2 % 128;
                int i3 = i2 % 2;
                return application;
            }

            /**
             * Fetches the Application from the base component on each call.
             */
            private Application provideApplication() {
                int i = counterB + 23;
                counterA = i % 128;
                int i2 = i % 2;
                // A null Application from the base component fails here with NullPointerException.
                Application application = Preconditions.checkNotNullFromComponent(this.component.getApplication());
                int i3 = counterB + 103;
                counterA = i3 % 128;
                int i4 = i3 % 2;
                return application;
            }
        }
    }

    /**
     * Collects the inputs for build. It can be reused: each build makes a new component with its
     * own caches, while any module already set is shared between them.
     */
    public static final class Builder {
        private static int counterA = 0;
        private static int counterB = 1;
        /**
         * Optional. If it is still null at build time, a default DelayedOnboardingRepositoryModule
         * is created and kept in this field for later builds.
         */
        private DelayedOnboardingRepositoryModule module;
        /**
         * Required; build fails without it.
         */
        private BaseComponent component;

        Builder() {
        }

        /**
         * A null argument throws NullPointerException through Preconditions.checkNotNull instead
         * of being stored.
         */
        public final Builder setModule(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule) {
            int i = counterA + 87;
            counterB = i % 128;
            if (i % 2 == 0) {
                this.module = Preconditions.checkNotNull(delayedOnboardingRepositoryModule);
                throw null;
            }
            this.module = Preconditions.checkNotNull(delayedOnboardingRepositoryModule);
            int i3 = counterA + 35;
            counterB = i3 % 128;
            int i4 = i3 % 2;
            return this;
        }

        /**
         * A null base component throws NullPointerException here. Calling this again replaces the
         * earlier value.
         */
        public final Builder setComponent(BaseComponent baseComponent) {
            int i = counterB + 65;
            counterA = i % 128;
            if (i % 2 == 0) {
                this.component = Preconditions.checkNotNull(baseComponent);
            } else {
                this.component = Preconditions.checkNotNull(baseComponent);
                int i2 = 90 / 0;
            }
            int i3 = counterB + 107;
            counterA = i3 % 128;
            int i4 = i3 % 2;
            return this;
        }

        /**
         * Returns the interface type, so callers see only DelayedOnboardingRepositoryComponent.
         */
        public final DelayedOnboardingRepositoryComponent build() {
            int i = counterB + 123;
            counterA = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            // The default module is used only when setModule was never called.
            if (this.module == null) {
                this.module = new DelayedOnboardingRepositoryModule();
            }
            // Throws IllegalStateException naming BaseComponent when setComponent was not called
            // before build.
            Preconditions.checkBuilderRequirement(this.component, BaseComponent.class);
            // The constructor runs initialize at once, so all providers exist before the component
            // is returned, but no repository is created until its getter is first called.
            DelayedOnboardingRepositoryComponentImpl impl = new DelayedOnboardingRepositoryComponentImpl(this.module, this.component);
            int i2 = counterB + 53;
            counterA = i2 % 128;
            int i3 = i2 % 2;
            return impl;
        }
    }
}
