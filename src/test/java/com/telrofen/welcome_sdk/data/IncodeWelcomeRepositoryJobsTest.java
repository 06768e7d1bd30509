package com.telrofen.welcome_sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.local.LocalDataSource_Factory;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import standin.server.VerificationServerStandIn;

/**
 * The repository as the SDK's component builds it (IncodeWelcomeRepository_Factory over LocalDataSource_Factory and
 * the RemoteDataSource of IncodeWelcomeRepositoryModule), against the loopback server stand-in.
 * <p>
 * The repository's own startOnboarding, the ID and selfie senders and getResults stop at its branch counters
 * (startOnboarding's first step, getInterviewId inside the resume check) as the class stands after loading, so the
 * session is opened through RemoteDataSource and its token stored where the repository reads it.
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
        SharedPreferences preferences = application.getSharedPreferences("repository-jobs-test", Context.MODE_PRIVATE);
        database = Room.inMemoryDatabaseBuilder(application, WelcomeDatabase.class).build();
        local = (LocalDataSource) LocalDataSource_Factory.create(() -> application, () -> preferences, () -> database).get();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(server.baseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient())
                .build();
        RetrofitRestApiModule services = new RetrofitRestApiModule();
        remote = new IncodeWelcomeRepositoryModule(false).provideRemoteDataSource(
                services.providesSmileToOnboardService(retrofit), services.providesVideoConferenceService(retrofit),
                services.providesSmileToOnboardServiceUnsecure(retrofit), services.providesVideoConferenceServiceUnsecure(retrofit));
        repository = (IncodeWelcomeRepository) IncodeWelcomeRepository_Factory.create(() -> local, () -> remote).get();
    }

    @After
    public void tearDown() throws Exception {
        database.close();
        server.shutdown();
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
