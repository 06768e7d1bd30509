package com.telrofen.welcome_sdk.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;

import java.util.Base64;
import java.util.Collections;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import standin.server.VerificationServerStandIn;

/**
 * The server calls of the onboarding, through the RemoteDataSource that IncodeWelcomeRepositoryModule
 * builds from RetrofitRestApiModule's services, against the loopback server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RemoteDataSourceTest {

    private VerificationServerStandIn server;
    private RemoteDataSource remote;

    @Before
    public void setUp() throws Exception {
        server = new VerificationServerStandIn().start();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(VerificationServerStandIn.BASE_URL_PROPERTY))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient())
                .build();
        RetrofitRestApiModule services = new RetrofitRestApiModule();
        remote = new IncodeWelcomeRepositoryModule(false).provideRemoteDataSource(
                services.providesSmileToOnboardService(retrofit), services.providesVideoConferenceService(retrofit),
                services.providesSmileToOnboardServiceUnsecure(retrofit), services.providesVideoConferenceServiceUnsecure(retrofit));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void startOnboardingOpensASessionThatResumeFindsAgain() {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", "US", Collections.singletonMap("plan", "gold"), "ext-7", null)
                .blockingFirst();

        assertNotNull(start.getToken());
        assertEquals("flow-1", server.session(start.getInterviewId()).configurationId);
        assertEquals("ext-7", server.session(start.getInterviewId()).externalId);
        ResponseOnboardingStart resumed = remote.resumeOnboarding(start.getInterviewId(), "ext-7", null).blockingGet();
        assertEquals(start.getToken(), resumed.getToken());
        assertEquals(start.getInterviewCode(), resumed.getInterviewCode());
    }

    @Test
    public void selfieFrameIsStoredInTheSession() {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        byte[] frame = {1, 2, 3, 4};

        ResponseAddFace face = remote.addFace(start.getToken(), Base64.getEncoder().encodeToString(frame),
                Collections.singletonMap("yaw", 0.1f), CaptureType.AUTO).blockingFirst();

        assertEquals(1, server.session(start.getInterviewId()).faces.size());
        assertTrue(face.getConfidence() > 0);
    }

    @Test
    public void failedCallsReachTheCallerAsHttpErrors() {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();

        HttpException matchWithoutId = (HttpException) remote.processFace(start.getToken())
                .materialize().blockingFirst().getError();
        assertEquals(400, matchWithoutId.code());
        HttpException unknownSession = (HttpException) remote.addFace("not-a-token", "AQID", null, CaptureType.MANUAL)
                .materialize().blockingFirst().getError();
        assertEquals(401, unknownSession.code());
    }
}
