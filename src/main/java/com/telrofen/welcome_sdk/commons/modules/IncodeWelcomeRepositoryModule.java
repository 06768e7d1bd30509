/*
 * Supplies the Dagger binding for RemoteDataSource, combining the secured and unsecured variants
 * of both remote services with the logging flag that was fixed when the module was constructed.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class IncodeWelcomeRepositoryModule {

    /**
     * Captured once at construction and passed unchanged into every RemoteDataSource this module
     * provides, so it cannot change after the module is built.
     */
    boolean enableLogging;

    public IncodeWelcomeRepositoryModule(boolean enableLogging) {
        this.enableLogging = enableLogging;
    }

    @ApplicationScope
    @Provides
    public RemoteDataSource provideRemoteDataSource(@Named("smileToOnboardServiceSecured") SmileToOnboardService smileToOnboardService,
                                                    @Named("videoConferenceServiceSecured") VideoConferenceService videoConferenceService,
                                                    @Named("smileToOnboardServiceUnsecured") SmileToOnboardService smileToOnboardServiceUnsecured,
                                                    @Named("videoConferenceServiceUnsecured") VideoConferenceService videoConferenceServiceUnsecured) {
        // The argument order matters: the two secured services come first and the two unsecured
        // ones follow, then the flag, matching the RemoteDataSource constructor.
        return new RemoteDataSource(smileToOnboardService, videoConferenceService, smileToOnboardServiceUnsecured, videoConferenceServiceUnsecured, enableLogging);
    }
}
