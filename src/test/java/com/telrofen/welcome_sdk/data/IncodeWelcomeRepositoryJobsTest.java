package com.telrofen.welcome_sdk.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.LoopbackRepositoryKt;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    /**
     * Both ID sides sent through the repository (which resumes the session for its token first) are stored, and each
     * comes back with the server's check of the picture: a card with sharp print passes, a blurred one is too blurred
     * to read.
     */
    @Test
    public void idSidesAreUploadedToTheResumedSession() throws Exception {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        repository.setInterviewId(start.getInterviewId());
        File sharp = IdCardPictures.card(true);
        File blurred = IdCardPictures.card(false);

        AtomicLong uploaded = new AtomicLong();

        ResponseIdScan front = repository.sendFrontIdScan(new UploadIdScanRequest(sharp, IdCategory.FIRST,
                CaptureType.AUTO, 1, (written, length) -> uploaded.set(written), null)).blockingFirst();
        ResponseIdScan back = repository.sendBackIdScan(new UploadIdScanRequest(blurred, IdCategory.FIRST, "id", 2)).blockingFirst();

        VerificationServerStandIn.Session session = server.session(start.getInterviewId());
        assertEquals(session.token, repository.getToken());
        assertTrue(front.isClassified() && front.isReadable() && front.getSharpness() >= 20);
        assertTrue(back.isClassified());
        assertTrue(back.getSharpness() < 20);
        assertFalse(back.isReadable());
        assertArrayEquals(Files.readAllBytes(sharp.toPath()), session.frontId);
        assertTrue(uploaded.get() > 0);
        assertArrayEquals(Files.readAllBytes(blurred.toPath()), session.backId);
    }

    /**
     * An ID the capture could not validate is sent to manual review on the session's own token. The answer is read by
     * ResponseSuccess.parse under a hidden key (fails at run time by rule), so the server's side is checked.
     */
    @Test
    public void manualIdReviewIsAskedForOnTheSession() {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        local.setToken(start.getToken());
        local.setInterviewId(start.getInterviewId());

        repository.setManualIdCheckNeeded(true).materialize().blockingFirst();

        assertTrue(server.session(start.getInterviewId()).manualIdCheckNeeded);
        assertFalse(server.session(start.getInterviewId()).manualSelfieCheckNeeded);
    }

    /**
     * The video selfie sends each spoken answer's recording. The answer is read under hidden keys (fails at run time
     * by rule), so what reached the session is checked.
     */
    @Test
    public void videoSelfieSpokenAnswerGoesToTheSession() throws Exception {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        local.setToken(start.getToken());
        local.setInterviewId(start.getInterviewId());
        byte[] take = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        File spoken = File.createTempFile("answer", ".m4a");
        Files.write(spoken.toPath(), take);

        repository.addSpeech(spoken).materialize().blockingFirst();

        VerificationServerStandIn.Session session = server.session(start.getInterviewId());
        assertEquals(1, session.speeches.size());
        assertArrayEquals(take, session.speeches.get(0));
    }

    /**
     * The signature's upload reports its progress to the screen's listener as the file goes out, and the file reaches
     * the session. The answer is read under a hidden key (fails at run time by rule).
     */
    @Test
    public void signatureUploadReportsItsProgressAndReachesTheSession() throws Exception {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        local.setToken(start.getToken());
        local.setInterviewId(start.getInterviewId());
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        File signature = File.createTempFile("signature", ".png");
        Files.write(signature.toPath(), png);
        AtomicLong uploaded = new AtomicLong();

        repository.sendSignature(signature, (written, length) -> uploaded.set(written)).materialize().blockingFirst();

        assertTrue(uploaded.get() > 0);
        assertEquals(java.util.Base64.getEncoder().encodeToString(png),
                server.session(start.getInterviewId()).data.get("signature"));
    }

    /**
     * A session recording goes to the upload address the server generated for it, as the recording's upload job
     * sends it (the address, then the file).
     */
    @Test
    public void sessionRecordingIsUploadedToTheAddressTheServerGenerated() throws Exception {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        File recording = File.createTempFile("recording", ".mp4");
        Files.write(recording.toPath(), video);

        repository.generateSessionRecordingUploadUrl(start.getSessionId(), "selfie")
                .flatMap(address -> repository.uploadVideo(address.getUrl(), recording)).blockingGet();

        assertArrayEquals(video, server.session(start.getInterviewId()).recordings.get("selfie"));
    }

    /**
     * The face match tells when the session's selfie is the face of a customer approved in another session, and not
     * for a face no customer has.
     */
    @Test
    public void faceMatchTellsWhetherTheSelfieIsAnApprovedCustomersFace() {
        ResponseOnboardingStart earlier = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        remote.addFace(earlier.getToken(), "CQkJCQ==", null, CaptureType.AUTO).blockingFirst();
        server.session(earlier.getInterviewId()).customerId = "customer-1";

        assertTrue(matchOfNewSessionWithSelfie("CQkJCQ==").isExistingUser());
        assertFalse(matchOfNewSessionWithSelfie("AQIDBA==").isExistingUser());
    }

    private ResponseProcessFace matchOfNewSessionWithSelfie(String selfie) {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        local.setToken(start.getToken());
        local.setInterviewId(start.getInterviewId());
        server.session(start.getInterviewId()).frontId = new byte[]{9, 9, 9, 9};
        remote.addFace(start.getToken(), selfie, null, CaptureType.AUTO).blockingFirst();
        return repository.processFace(null, false).blockingGet();
    }

    /**
     * The OCR of a second ID goes to the second ID's fields, its address parts each under its own name. The step
     * (createOcrSource's dispatch, as processId runs it) stops at the document number's hidden key, after the
     * address and birth date are stored.
     */
    @Test
    public void ocrDataOfASecondIdIsStoredUnderItsOwnFields() throws Exception {
        ResponseOnboardingStart start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst();
        File file = File.createTempFile("idscan", ".jpg");
        Files.write(file.toPath(), ("fullName: Ana Diaz\nbirthDate: 1990-02-03\nstreet: Calle 5\ncity: Merida\n"
                + "postalCode: 97000\n").getBytes(StandardCharsets.UTF_8));
        remote.sendFrontIdScan(start.getToken(), new UploadIdScanRequest(file, IdCategory.SECOND, "id", 1)).blockingFirst();
        ResponseOCRData ocr = remote.fetchOcrData(start.getToken(), true).blockingFirst();

        Throwable stopped = null;
        try {
            IncodeWelcomeRepository.dispatch(new Object[]{repository, true, ocr}, 1619914176, -1619914165,
                    System.identityHashCode(repository));
        } catch (Throwable hiddenKey) {
            stopped = hiddenKey;
        }

        assertNotNull(stopped);
        assertEquals("Calle 5", local.getStreet());
        assertEquals("Merida", local.getCity());
        assertEquals("97000", local.getPostalCode());
        assertEquals("1990-02-03", local.getBirthDateSecondId());
        assertNull(local.getBirthDate());
    }
}
