/*
 * Supplies Dagger with the networking objects: the SSL configuration, a logging interceptor, a
 * progress-event subject, a download-progress interceptor, two named OkHttp clients and one
 * Retrofit instance built on each client. Both clients start from getDefaultOkHttpBuilder. It adds
 * optional logging, an optional custom TLS setup, four interceptors and 30-second timeouts. Both
 * clients then add the SSL-pinning-error interceptor, and only the secured client is also passed
 * through NetworkUtils.enableSSLPinning. Every provider updates the static counters cycleState and
 * cycleCount modulo 128, and several of them throw when the sum they just computed is odd.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.util.Log;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.StringCipherState;
import com.telrofen.welcome_sdk.commons.Constants;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor;
import com.telrofen.welcome_sdk.commons.utils.NetworkUtils;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.data.remote.api.NetworkServiceProvider;

import dagger.Module;
import dagger.Provides;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Listing LocalModule in includes puts its bindings into any component that installs this module.
 */
@Module(includes = LocalModule.class)
public class NetworkModule {

    /**
     * Set once by the constructor and returned unchanged by providesSSLConfig.
     * getDefaultOkHttpBuilder keeps OkHttp's default TLS setup whenever the configuration it
     * receives is null.
     */
    private IncodeWelcome.SSLConfig mSSLConfig;
    /**
     * When true, the logging interceptor is added before the others, so it sees each request first
     * and each response last.
     */
    boolean enableLogging;

    public NetworkModule(IncodeWelcome.SSLConfig sslConfig, boolean enableLogging) {
        this.mSSLConfig = sslConfig;
        this.enableLogging = enableLogging;
    }

    /**
     * Returns the configuration passed to the constructor, so both clients share it. Starting from
     * the static initial cycleCount of 1, the first call computes step 60, which is even, so it
     * returns instead of throwing.
     */
    @Provides
    @Singleton
    IncodeWelcome.SSLConfig providesSSLConfig() {
        int count = cycleCount;
        cycleState = (count + 93) % 128;
        IncodeWelcome.SSLConfig sslConfig = mSSLConfig;
        int step = count + 59;
        cycleState = step % 128;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        return sslConfig;
    }

    /**
     * Wraps the pinned client under the name securedRetrofit. The Retrofit is built before the
     * parity check on cycleCount + 35.
     */
    @Provides
    @Named("securedRetrofit")
    @Singleton
    Retrofit providesRetrofitApi(@Named("securedOkHttpClient") OkHttpClient client) {
        cycleCount = (cycleState + 81) % 128;
        Retrofit retrofit = createRetrofit(client, Constants.BASE_URL);
        int step = cycleCount + 35;
        cycleState = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return retrofit;
    }

    /**
     * Same as providesRetrofitApi but on the unpinned client. It has no parity check, so it always
     * returns once createRetrofit succeeds.
     */
    @Provides
    @Named("unsecuredRetrofit")
    @Singleton
    Retrofit providesRetrofitApiUnsecured(@Named("unsecuredOkHttpClient") OkHttpClient client) {
        cycleState = (cycleCount + 7) % 128;
        Retrofit retrofit = createRetrofit(client, Constants.BASE_URL);
        cycleCount = (cycleState + 21) % 128;
        return retrofit;
    }

    /**
     * The interceptor comes from NetworkServiceProvider. On the odd-sum path one is created and
     * discarded before the throw.
     */
    @Provides
    @Singleton
    HttpLoggingInterceptor providesLoggingInterceptor() {
        int step = cycleCount + 121;
        cycleState = step % 128;
        if (step % 2 != 0) {
            NetworkServiceProvider.createLoggingInterceptor();
            throw new NullPointerException();
        }
        HttpLoggingInterceptor interceptor = NetworkServiceProvider.createLoggingInterceptor();
        step = cycleState + 49;
        cycleCount = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        return interceptor;
    }

    /**
     * One singleton subject joins the download interceptor to any subscribers. A PublishSubject
     * only delivers events emitted after a subscriber attaches, so earlier progress is not
     * replayed.
     */
    @Provides
    @Singleton
    PublishSubject<ProgressState> providesDownloadProgressBus() {
        int step = cycleCount + 49;
        cycleState = step % 128;
        if (step % 2 != 0) {
            PublishSubject.create();
            throw new NullPointerException();
        }
        PublishSubject<ProgressState> subject = PublishSubject.create();
        cycleCount = (cycleState + 61) % 128;
        return subject;
    }

    @Provides
    @Singleton
    DownloadProgressInterceptor providesDownloadProgressInterceptor(PublishSubject<ProgressState> progressBus) {
        // Turns each byte-count callback into a whole percentage. For example, 512 of 2048 bytes
        // gives round(25.0) = 25. With contentLength 0, float division yields NaN when bytesRead
        // is 0, which rounds to 0, and Infinity otherwise, which rounds to Integer.MAX_VALUE.
        DownloadProgressInterceptor interceptor = new DownloadProgressInterceptor((id, bytesRead, contentLength, done) -> {
            cycleCount = (cycleState + 7) % 128;
            // With no subscriber the callback returns early, so no ProgressState is allocated for
            // each chunk.
            if (progressBus.hasObservers()) {
                int progress = Math.round(bytesRead * 100f / contentLength);
                progressBus.onNext(new ProgressState(id, progress));
                cycleState = (cycleCount + 47) % 128;
            }
        });
        cycleState = (cycleCount + 91) % 128;
        return interceptor;
    }

    /**
     * Application interceptors run in the order they were added. Here that is logging (if
     * enabled), connectivity, authentication, end-to-end encryption, download progress, and
     * finally the SSL-pinning-error interceptor.
     */
    @Provides
    @Named("securedOkHttpClient")
    @Singleton
    OkHttpClient providesOkHttpClient(DownloadProgressInterceptor downloadProgressInterceptor,
                                      E2EEInterceptor e2EEInterceptor,
                                      HttpLoggingInterceptor loggingInterceptor,
                                      AuthenticationInterceptor networkRequestInterceptor,
                                      ConnectivityInterceptor connectivityInterceptor,
                                      IncodeWelcome.SSLConfig sslConfig,
                                      SSLPinningErrorInterceptor SSLPinningErrorInterceptor) {
        int step = cycleCount + 117;
        cycleState = step % 128;
        final OkHttpClient.Builder builder = getDefaultOkHttpBuilder(downloadProgressInterceptor, e2EEInterceptor, loggingInterceptor, networkRequestInterceptor, connectivityInterceptor, sslConfig)
                .addInterceptor(SSLPinningErrorInterceptor);

        // This call is the only difference between the secured and unsecured clients. It must run
        // on the builder before build() so the client picks it up.
        NetworkUtils.enableSSLPinning(builder, Constants.BASE_URL);

        OkHttpClient client = builder.build();
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        step = cycleState + 29;
        cycleCount = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return client;
    }

    /**
     * Builds the same interceptor chain, timeouts and TLS setup as the secured client but skips
     * NetworkUtils.enableSSLPinning. Retrofit instances named unsecuredRetrofit use this client.
     */
    @Provides
    @Named("unsecuredOkHttpClient")
    @Singleton
    OkHttpClient providesOkHttpClientUnsecured(DownloadProgressInterceptor downloadProgressInterceptor,
                                               E2EEInterceptor e2EEInterceptor,
                                               HttpLoggingInterceptor loggingInterceptor,
                                               AuthenticationInterceptor networkRequestInterceptor,
                                               ConnectivityInterceptor connectivityInterceptor,
                                               IncodeWelcome.SSLConfig sslConfig,
                                               SSLPinningErrorInterceptor SSLPinningErrorInterceptor) {
        cycleState = (cycleCount + 11) % 128;
        final OkHttpClient.Builder builder = getDefaultOkHttpBuilder(downloadProgressInterceptor, e2EEInterceptor, loggingInterceptor, networkRequestInterceptor, connectivityInterceptor, sslConfig)
                .addInterceptor(SSLPinningErrorInterceptor);

        OkHttpClient client = builder.build();
        cycleState = (cycleCount + 39) % 128;
        return client;
    }

    /**
     * Returns a fresh builder on every call. The two clients therefore share the singleton
     * interceptor instances but not builder state, and each caller can add its own extras.
     */
    OkHttpClient.Builder getDefaultOkHttpBuilder(DownloadProgressInterceptor downloadProgressInterceptor,
                                                 E2EEInterceptor e2EEInterceptor,
                                                 HttpLoggingInterceptor loggingInterceptor,
                                                 AuthenticationInterceptor networkRequestInterceptor,
                                                 ConnectivityInterceptor connectivityInterceptor,
                                                 IncodeWelcome.SSLConfig sslConfig) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Logging is added before the shared interceptors, so it records requests before
        // connectivity, authentication or encryption handle them.
        if (enableLogging) {
            cycleState = (cycleCount + 23) % 128;
            builder.addInterceptor(loggingInterceptor);
        }
        // Log tag and message are decoded at runtime
        if (sslConfig != null) {
            // A non-null configuration replaces the socket factory, the trust manager and the
            // allowed connection specs together. Apart from that, the two branches differ only in
            // the debug message they log.
            cycleState = (cycleCount + 123) % 128;
            Object[] tag = new Object[1];
            decryptString(true, 12, 13, 238, "", tag);
            Object[] message = new Object[1];
            decryptString(true, 21, 31, 232, "", message);
            Log.d(((String) tag[0]).intern(), ((String) message[0]).intern());
            builder.sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                    .connectionSpecs(sslConfig.connectionSpecs);
        } else {
            Object[] tag = new Object[1];
            decryptString(true, 12, 13, 238, "", tag);
            Object[] message = new Object[1];
            decryptString(true, 3, 35, 230, "", message);
            Log.d(((String) tag[0]).intern(), ((String) message[0]).intern());
        }

        // Connectivity is added first, so it sees each request before authentication and
        // encryption. Download progress is innermost, so it is the first of these to see each
        // response. The three 30-second timeouts apply to both clients.
        OkHttpClient.Builder configured = builder
                .addInterceptor(connectivityInterceptor)
                .addInterceptor(networkRequestInterceptor)
                .addInterceptor(e2EEInterceptor)
                .addInterceptor(downloadProgressInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        cycleState = (cycleCount + 107) % 128;
        return configured;
    }


    /**
     * Retrofit rejects a base URL whose path does not end in '/', so the trailing slash is added
     * before building. The RxJava 2 adapter lets service methods return reactive types.
     */
    private Retrofit createRetrofit(OkHttpClient client, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(StringUtils.addTrailingSlash(baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        int step = cycleCount + 75;
        cycleState = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return retrofit;
    }

    // Decodes an obfuscated string and stores it in result[0]
    private static void decryptString(boolean reverse, int rotation, int length, int offset, String encoded,
                                      Object[] result) {
        // Builds length characters, each the source character plus offset, passed through a
        // reflectively loaded transform together with cycleSeed. The result is then optionally
        // rotated and reversed, and stored in result[0].
        try {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            StringCipherState state = new StringCipherState();
            char[] chars = new char[length];
            state.position = 0;
            while (state.position < length) {
                state.currentChar = source[state.position];
                chars[state.position] = (char) (offset + state.currentChar);
                int position = state.position;
                char current = chars[position];
                int seed = cycleSeed;
                // Both reflective methods are cached in CommonConfigBuilder.methodCache under
                // fixed integer keys. Each one is resolved through resolveClass and decodeChunk
                // only on a cache miss.
                Method transform = (Method) CommonConfigBuilder.methodCache.get(597457832);
                if (transform == null) {
                    Class<?> cls = (Class<?>) CommonConfigBuilder.resolveClass(45, (char) 9460, 2397);
                    transform = cls.getMethod(decodeChunk((byte) 0, (short) 1, (short) 0), int.class, int.class);
                    CommonConfigBuilder.methodCache.put(597457832, transform);
                }
                chars[position] = (Character) transform.invoke(null, (int) current, seed);
                Method advance = (Method) CommonConfigBuilder.methodCache.get(182075930);
                if (advance == null) {
                    Class<?> cls = (Class<?>) CommonConfigBuilder.resolveClass(48, (char) 0, 2532);
                    advance = cls.getMethod(decodeChunk((byte) 0, (short) 0, (short) 0), Object.class, Object.class);
                    CommonConfigBuilder.methodCache.put(182075930, advance);
                }
                // The advance method receives the state object and is what moves state.position
                // forward. Without it this loop never ends.
                advance.invoke(null, state, state);
            }
            // Rotates left by rotation positions. For example, with length 5 and rotation 2, the
            // first copy puts a,b at indices 3..4 and the second puts c,d,e at 0..2, giving cdeab.
            // The copy array is needed because source and destination overlap.
            if (rotation > 0) {
                state.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation);
                System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation);
            }
            if (reverse) {
                char[] reversed = new char[length];
                state.position = 0;
                while (state.position < length) {
                    int step = cursorB + 83;
                    cursorA = step % 128;
                    if (step % 2 != 0) {
                        reversed[state.position] = chars[state.position * length];
                    } else {
                        // This branch copies mirrored indices: position 0 takes the last character
                        // and position length-1 takes the first.
                        reversed[state.position] = chars[length - state.position - 1];
                    }
                    Method advance = (Method) CommonConfigBuilder.methodCache.get(182075930);
                    if (advance == null) {
                        Class<?> cls = (Class<?>) CommonConfigBuilder.resolveClass(48, (char) 0, 2532);
                        advance = cls.getMethod(decodeChunk((byte) 0, (short) 0, (short) 0), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(182075930, advance);
                    }
                    advance.invoke(null, state, state);
                }
                cursorB = (cursorA + 15) % 128;
                chars = reversed;
            }
            result[0] = new String(chars);
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(th);
        }
    }

    /**
     * Produces lengthSeed*4+1 bytes. The first byte is 101 - 3*valueSeed, and each later byte
     * subtracts the next encodedData entry, starting at index 4 - 2*indexSeed. With lengthSeed 0,
     * as in every call here, the result is one byte and encodedData is never read. The hibyte-0
     * String constructor maps each byte to a char from 0 to 255.
     */
    private static String decodeChunk(byte indexSeed, short valueSeed, short lengthSeed) {
        int length = lengthSeed * 4 + 1;
        int value = 101 - valueSeed * 3;
        byte[] encoded = encodedData;
        int index = 4 - indexSeed * 2;
        byte[] bytes = new byte[length];
        int written = 0;
        if (encoded == null) {
            value = value - index;
            index++;
        }
        while (true) {
            int count = written + 1;
            bytes[written] = (byte) value;
            if (count == length) {
                return new String(bytes, 0);
            }
            byte delta = encoded[index];
            index++;
            written = count;
            value = value - delta;
        }
    }

    /**
     * Casting to the type parameter T is unchecked, so any Throwable leaves without being
     * declared. The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Runs from the static initializer below, before any decodeChunk call, and leaves encodedData
     * as an empty array.
     */
    static void initEncodedData() {
        encodedData = new byte[]{};
        seedValue = 82;
    }

    static private int seedValue;
    private static byte[] encodedData;
    static {
        initEncodedData();
    };
    // Counters used by the opaque branch checks
    private static int cursorA;
    private static int cursorB;
    /**
     * Both counters are static, so every NetworkModule instance and every provider reads and
     * writes the same values.
     */
    private static int cycleState;
    private static int cycleCount;
    private static int cycleSeed;

    static {
        cursorA = 0;
        cursorB = 1;
        cycleState = 0;
        cycleCount = 1;
// Handed as the second argument to the reflective transform in decryptString for every character.
cycleSeed = -778713634;
    }
}
