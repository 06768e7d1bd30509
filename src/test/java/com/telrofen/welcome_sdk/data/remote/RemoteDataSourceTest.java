package com.telrofen.welcome_sdk.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.LoopbackRepositoryKt;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule;
import com.telrofen.welcome_sdk.data.IdCardPictures;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.beans.FacialRecognitionResults;
import com.telrofen.welcome_sdk.data.remote.beans.IdVerificationResults;
import com.telrofen.welcome_sdk.data.remote.beans.LivenessCheckResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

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
    private SmileToOnboardService service;

    @Before
    public void setUp() throws Exception {
        server = new VerificationServerStandIn().start();
        Retrofit retrofit = LoopbackRepositoryKt.loopbackRetrofit(server.baseUrl());
        service = new RetrofitRestApiModule().providesSmileToOnboardService(retrofit);
        remote = LoopbackRepositoryKt.remoteDataSourceOf(retrofit);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The scores of a session whose ID's back side was too blurred to read and whose selfie doesn't match the ID. ResponseResults
     * reads the answer's sections under hidden key names (its decoder fails at run time by rule), so the sections
     * are read here by the check results ResponseResults hands them to.
     */
    @Test
    public void scoresOfAnUploadedSessionReadAsCheckOutcomes() throws Exception {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        remote.sendFrontIdScan(start.getToken(), new UploadIdScanRequest(IdCardPictures.card(true), IdCategory.FIRST, "id", 1)).blockingFirst();
        remote.sendBackIdScan(start.getToken(), new UploadIdScanRequest(IdCardPictures.card(false), IdCategory.FIRST, "id", 2)).blockingFirst();
        remote.addFace(start.getToken(), "CQkJCQ==", null, CaptureType.AUTO).blockingFirst();

        JSONObject scores = new JSONObject(service.getResults(start.getToken(), remote.body()).blockingFirst().string());
        IdVerificationResults id = IdVerificationResults.parse(scores.getJSONObject("idValidation"));
        LivenessCheckResults liveness = LivenessCheckResults.parse(scores.getJSONObject("liveness"));
        FacialRecognitionResults face = FacialRecognitionResults.parse(scores.getJSONObject("faceRecognition"));

        assertEquals("50", id.getOverallScore());
        assertEquals(ResultsStatus.FAIL.getIconResId(), id.getOverallStatusIconResId());
        assertFalse(id.isManualCheckNeeded());
        assertEquals(ResultsStatus.OK.getColorResId(), liveness.getOverallStatusColorResId());
        assertEquals("0", face.getOverallScore());
        assertFalse(face.getOverallStatusIsPositive());
        assertEquals(ResultsStatus.FAIL.getIconResId(), face.getOverallStatusIconResId());
    }
}
