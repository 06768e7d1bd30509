/*
 * Dagger module that builds four application-scoped API proxies from two named Retrofit instances:
 * a secured and an unsecured variant of each of two service interfaces. The @Named qualifiers keep
 * same-typed variants apart, so consumers must request them by name.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class RetrofitRestApiModule {

    /**
     * The scope makes the component reuse one proxy rather than calling Retrofit.create on every
     * injection.
     */
    @ApplicationScope
    @Provides
    @Named("smileToOnboardServiceSecured")
    public SmileToOnboardService providesSmileToOnboardService(@Named("securedRetrofit") Retrofit retrofit) {
        return retrofit.create(SmileToOnboardService.class);
    }

    @ApplicationScope
    @Provides
    @Named("videoConferenceServiceSecured")
    public VideoConferenceService providesVideoConferenceService(@Named("securedRetrofit") Retrofit retrofit) {
        return retrofit.create(VideoConferenceService.class);
    }

    /**
     * Differs from the secured provider only in the Retrofit qualifier it takes, so the same
     * interface is served through whichever Retrofit is bound as unsecuredRetrofit.
     */
    @ApplicationScope
    @Provides
    @Named("smileToOnboardServiceUnsecured")
    public SmileToOnboardService providesSmileToOnboardServiceUnsecure(@Named("unsecuredRetrofit") Retrofit retrofit) {
        return retrofit.create(SmileToOnboardService.class);
    }

    @ApplicationScope
    @Provides
    @Named("videoConferenceServiceUnsecured")
    public VideoConferenceService providesVideoConferenceServiceUnsecure(@Named("unsecuredRetrofit") Retrofit retrofit) {
        return retrofit.create(VideoConferenceService.class);
    }
}
