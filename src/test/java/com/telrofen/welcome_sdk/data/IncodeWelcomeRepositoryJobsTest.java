package com.telrofen.welcome_sdk.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.LoopbackRepositoryKt;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

import standin.server.VerificationServerStandIn;

/**
 * The repository as the SDK's component builds it (IncodeWelcomeRepository_Factory over LocalDataSource_Factory and
 * the RemoteDataSource of IncodeWelcomeRepositoryModule), against the loopback server stand-in.
 * <p>
 * The repository's startOnboarding clears the previous session through VideoRecordingStatus.reset, which decodes
 * hidden strings (fails at run time by rule), so sessions are opened on the server through RemoteDataSource and the
 * repository takes them up by their interview id, as a resumed onboarding does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class IncodeWelcomeRepositoryJobsTest {

    private VerificationServerStandIn server;
    private WelcomeDatabase database;
    private LocalDataSource local;
    private RemoteDataSource remote;
    private IncodeWelcomeRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new VerificationServerStandIn().start();
        Application application = RuntimeEnvironment.getApplication();
        database = Room.inMemoryDatabaseBuilder(application, WelcomeDatabase.class).build();
        local = LoopbackRepositoryKt.loopbackLocalDataSource(application, database, "repository-jobs-test");
        remote = LoopbackRepositoryKt.loopbackRemoteDataSource(server.baseUrl());
        repository = (IncodeWelcomeRepository) IncodeWelcomeRepository_Factory.create(() -> local, () -> remote).get();
    }

    @After
    public void tearDown() throws Exception {
        database.close();
        server.shutdown();
    }

    /** Resuming an onboarding the server opened keeps its session where the rest of the SDK reads it. */
    @Test
    public void resumedOnboardingStoresTheSessionTheServerOpened() {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", "US", null, "ext-1", null).blockingFirst();
        repository.setInterviewId(start.getInterviewId());

        repository.resumeOnboarding().blockingFirst();

        VerificationServerStandIn.Session session = server.session(start.getInterviewId());
        assertEquals("flow-1", session.configurationId);
        assertEquals("ext-1", session.externalId);
        assertEquals(session.token, repository.getToken());
        assertEquals(session.interviewId, repository.getInterviewId());
        assertEquals(session.interviewCode, repository.getInterviewCode());
    }

    /** Both ID sides sent through the repository (which resumes the session for its token first) are stored. */
    @Test
    public void idSidesAreUploadedToTheResumedSession() throws Exception {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        repository.setInterviewId(start.getInterviewId());
        byte[] image = {1, 2, 3, 4};
        File file = File.createTempFile("idscan", ".jpg");
        Files.write(file.toPath(), image);

        AtomicLong uploaded = new AtomicLong();

        ResponseIdScan front = repository.sendFrontIdScan(new UploadIdScanRequest(file, IdCategory.FIRST,
                CaptureType.AUTO, 1, (written, length) -> uploaded.set(written), null)).blockingFirst();
        ResponseIdScan back = repository.sendBackIdScan(new UploadIdScanRequest(file, IdCategory.FIRST, "id", 2)).blockingFirst();

        VerificationServerStandIn.Session session = server.session(start.getInterviewId());
        assertEquals(session.token, repository.getToken());
        assertTrue(front.isClassified());
        assertTrue(back.isClassified());
        assertArrayEquals(image, session.frontId);
        assertTrue(uploaded.get() > 0);
        assertArrayEquals(image, session.backId);
    }

    /**
     * The face-match score of a session is the server's comparison of what it was sent. The repository's addFace
     * encrypts the frame through SecurityUtils, whose hidden strings fail at run time by rule, so the selfie goes up
     * through RemoteDataSource.
     */
    @Test
    public void faceMatchScoreComparesTheUploadedSelfieWithTheId() throws Exception {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        local.setToken(start.getToken());
        local.setInterviewId(start.getInterviewId());
        File file = File.createTempFile("idscan", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        repository.sendFrontIdScan(new UploadIdScanRequest(file, IdCategory.FIRST, "id", 1)).blockingFirst();
        remote.addFace(start.getToken(), Base64.getEncoder().encodeToString(new byte[]{1, 2, 9, 9}), null, CaptureType.AUTO)
                .blockingFirst();

        ResponseProcessFace match = repository.processFace(false).blockingFirst();

        assertEquals(0.5, match.getConfidence(), 0.0);
    }

    /** Processing the ID of a session whose ID was never uploaded: the server's refusal reaches the caller as such. */
    @Test
    public void processingAnIdNeverUploadedReachesTheCallerAsTheServersRefusal() throws Exception {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", "US", null, null, null).blockingFirst();
        local.setToken(start.getToken());
        local.persistSessionConfig(new SessionConfig.Builder().setInterviewId(start.getInterviewId())
                .setQueueName("default").build());

        Throwable error = repository.processId(false).materialize().blockingFirst().getError();

        assertTrue(String.valueOf(error), error instanceof HttpException);
        HttpException refused = (HttpException) error;
        assertEquals(400, refused.code());
        assertEquals("No front side of the ID was uploaded",
                new JSONObject(refused.response().errorBody().string()).getString("message"));
        assertNull(server.session(start.getInterviewId()).frontId);
    }
}
