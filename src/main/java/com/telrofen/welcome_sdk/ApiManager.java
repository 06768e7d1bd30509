/*
 * Creates a single shared holder of two Retrofit QueueService instances, each on its own
 * OkHttpClient with 30-second timeouts, an optional interceptor and NetworkUtils.enableSSLPinning
 * applied for the base URL. validateClientId builds a string through decryptString and sends it
 * along with the client id. decryptString transforms characters through methods loaded by
 * reflection via CommonConfigBuilder and caches them in its methodCache under fixed int keys.
 * Static counters are advanced modulo 128 on most calls, and the parity of their sums chooses
 * between code paths.
 */
package com.telrofen.welcome_sdk;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.commons.utils.NetworkUtils;
import com.telrofen.welcome_sdk.commons.utils.StringUtils;
import com.telrofen.welcome_sdk.data.remote.api.NetworkServiceProvider;

import io.reactivex.Observable;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiManager {

    /**
     * decodeName walks this table, subtracting successive entries from a running character value;
     * initCipher fills it.
     */
    private static byte[] cipherBytes = null;
    /**
     * Its low bit sets the base and start passed to decodeName for the method cached under
     * 182075930; 247 & 1 is 1, so base is 1 and start is 0.
     */
    private static int cipherSeed;

    private static ApiManager instance;

    /**
     * Each update is (other + constant) % 128, which keeps these in 0..127 while they start
     * non-negative.
     */
    private static int counter;
    private static int counterAlt;
    private static int stateA;
    private static int stateB;
    /**
     * Passed as the second argument to the per-character reflective method in decryptString.
     */
    private static int hashSeed;

    /**
     * Both services are built from identically configured builders, and validateClientId calls
     * serviceAlt on either branch.
     */
    private final QueueService service;
    private final QueueService serviceAlt;

    static {
        // The static block runs initCipher, which overwrites this 0 with 247 before any method can
        // run.
        cipherSeed = 0;
        initCipher();
        counter = 0;
        counterAlt = 1;
        stateA = 0;
        stateB = 1;
        hashSeed = -778713701;
    }

    public static Object createClientBuilder(Object[] args, int key, int keyCheck, int timestamp) {
        // args[0] must be a Boolean; a null element throws NullPointerException on unboxing, and
        // any other type throws ClassCastException.
        boolean booleanValue = (Boolean) args[0];
        OkHttpClient.Builder builderConnectTimeout = new OkHttpClient
                .Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS);
        if (booleanValue) {
            int next = stateA + 109;
            stateB = next % 128;
            int parity = next % 2;
            // The interceptor is added only when the flag is true; otherwise the builder carries
            // just the three timeouts.
            builderConnectTimeout.addInterceptor(NetworkServiceProvider.createInterceptor());
            int nextAlt = stateB + 123;
            stateA = nextAlt % 128;
            int parityAlt = nextAlt % 2;
        }
        return builderConnectTimeout;
    }

    private ApiManager(String baseUrl, boolean withInterceptor) {
        // The result is typed Object, so it is cast back to the builder that createClientBuilder
        // returns.
        OkHttpClient.Builder builder = (OkHttpClient.Builder) createClientBuilder(
                new Object[]{Boolean.valueOf(withInterceptor)}, -1051119450, 1051119450,
                (int) System.currentTimeMillis());
        // Pinning is configured on the builder before build(), since an already built OkHttpClient
        // doesn't pick up later builder changes.
        NetworkUtils.enableSSLPinning(builder, baseUrl);
        OkHttpClient okHttpClient = builder.build();
        this.service = buildRetrofit(baseUrl, okHttpClient).create(QueueService.class);
        // The second client goes through createBuilder with the same flag, so both clients match
        // in timeouts and interceptor.
        OkHttpClient.Builder builderAlt = createBuilder(withInterceptor);
        NetworkUtils.enableSSLPinning(builderAlt, baseUrl);
        this.serviceAlt = buildRetrofit(baseUrl, builderAlt.build()).create(QueueService.class);
    }

    private static Retrofit buildRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(StringUtils.addTrailingSlash(baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        int next = stateB + 21;
        stateA = next % 128;
        if (next % 2 != 0) {
            int unused = 71 / 0;
        }
        return retrofit;
    }

    public static ApiManager getInstance(String baseUrl) {
        int next = stateA + 55;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // Not synchronized, and baseUrl matters only on the first creation; later calls return the
        // existing instance whatever URL they pass.
        if (instance == null) {
            instance = new ApiManager(baseUrl, true);
            int nextAlt = stateA + 95;
            stateB = nextAlt % 128;
            int parity = nextAlt % 2;
        }
        return instance;
    }

    /**
     * Shares the instance field with the one-argument overload, so withInterceptor is honoured
     * only if this call creates the instance.
     */
    public static ApiManager getInstance(String baseUrl, boolean withInterceptor) {
        int next = stateB + 61;
        stateA = next % 128;
        int parity = next % 2;
        if (instance == null) {
            instance = new ApiManager(baseUrl, withInterceptor);
            int nextAlt = stateB + 51;
            stateA = nextAlt % 128;
            int parityAlt = nextAlt % 2;
        }
        return instance;
    }

    public final Observable<ResponseBody> validateClientId(String clientId) {
        int next = stateB + 125;
        stateA = next % 128;
        QueueService queueService;
        Object decoded;
        // The sum's parity picks which rotation, length, offset and reverse flag reach
        // decryptString; the nested conditionals turn elapsedRealtimeNanos into a sign of -1, 0 or
        // 1.
        if (next % 2 != 0) {
            queueService = this.serviceAlt;
            int rotation = TextUtils.getCapsMode("", 0, 0) * 4;
            int length = (ViewConfiguration.getMinimumFlingVelocity() << 34) + 3;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int offset = 2669 >>> (elapsedRealtimeNanos < 1L ? -1 : elapsedRealtimeNanos == 1L ? 0 : 1);
            Object[] objArr = new Object[1];
            decryptString(false, rotation, length, offset, "", objArr);
            decoded = objArr[0];
        } else {
            queueService = this.serviceAlt;
            int rotation = 3 - TextUtils.getCapsMode("", 0, 0);
            int length = 3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int offset = 243 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            Object[] objArr = new Object[1];
            decryptString(true, rotation, length, offset, "", objArr);
            decoded = objArr[0];
        }
        Observable<ResponseBody> observableValidateClientId =
                queueService.validateClientId(clientId, ((String) decoded).intern());
        int nextAlt = stateB + 111;
        stateA = nextAlt % 128;
        if (nextAlt % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observableValidateClientId;
    }

    // Shifts every char by the offset, mixes it with hashSeed through a reflectively loaded
    // method, then optionally rotates and reverses the result; the string ends up in result[0].
    private static void decryptString(boolean reverse, int rotation, int length, int offset, String encoded,
                                      Object[] result) {
        try {
            Object chars;
            // A null encoded leaves chars null, so source is null when the loop indexes it.
            if (encoded != null) {
                int next = counter + 55;
                counterAlt = next % 128;
                int parity = next % 2;
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] source = (char[]) chars;
            // The cursor carries position, the current source char and the rotation, and it is
            // handed to the reflective method as both arguments.
            DecodeCursor cursor = new DecodeCursor();
            char[] cArr = new char[length];
            cursor.position = 0;
            Throwable error;
            outer:
            while (true) {
                // Once every position is filled, the optional rotate and reverse steps run before
                // the string is returned.
                if (cursor.position >= length) {
                    if (rotation > 0) {
                        cursor.rotation = rotation;
                        char[] cArrCopyOf = new char[length];
                        System.arraycopy(cArr, 0, cArrCopyOf, 0, length);
                        // Rotates left by rotation: length 5, rotation 2 turns "abcde" into
                        // "cdeab"; rotation must not exceed length.
                        System.arraycopy(cArrCopyOf, 0, cArr, length - cursor.rotation, cursor.rotation);
                        System.arraycopy(cArrCopyOf, cursor.rotation, cArr, 0, length - cursor.rotation);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        cursor.position = 0;
                        while (cursor.position < length) {
                            int next = counter + 1;
                            counterAlt = next % 128;
                            if (next % 2 == 0) {
                                reversed[cursor.position] = cArr[length >> cursor.position];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    // The first successful lookup is cached under 182075930, so
                                    // later calls, whichever branch they take, reuse that Method.
                                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                                    if (method == null) {
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        Class owner = (Class) CommonConfigBuilder.loadClass((elapsedCpuTime < 0L ? -1
                                                : elapsedCpuTime == 0L ? 0 : 1) + 47,
                                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                                2532 - Drawable.resolveOpacity(0, 0));
                                        byte base = (byte) (cipherSeed & 1);
                                        byte start = (byte) (base - 1);
                                        method = owner.getMethod(decodeName(base, start, (byte) start),
                                                Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(182075930, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break outer;
                                }
                            } else {
                                // Mirrors the array: with length 5, position 0 takes index 4, so
                                // "cdeab" becomes "baedc".
                                reversed[cursor.position] = cArr[length - cursor.position - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = cursor;
                                    args[0] = cursor;
                                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                                    if (method == null) {
                                        char mirror = AndroidCharacter.getMirror('0');
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        Class owner = (Class) CommonConfigBuilder.loadClass(mirror,
                                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                                2532 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                                        byte base = (byte) (cipherSeed & 1);
                                        byte start = (byte) (base - 1);
                                        method = owner.getMethod(decodeName(base, start, (byte) start),
                                                Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(182075930, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    error = e;
                                    break outer;
                                }
                            }
                        }
                        // The reversed copy replaces cArr, so result[0] gets the reversed text.
                        cArr = reversed;
                    }
                    result[0] = new String(cArr);
                    return;
                }
                // The loop never increments cursor.position itself; it relies on the method
                // invoked with the cursor at the bottom to move it on.
                int next = counterAlt + 87;
                counter = next % 128;
                int parity = next % 2;
                cursor.current = source[cursor.position];
                // Each output char starts as offset plus the source char, before being replaced by
                // the reflective method's result.
                cArr[cursor.position] = (char) (offset + cursor.current);
                int position = cursor.position;
                char c = cArr[position];
                int seed = hashSeed;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = seed;
                    args[0] = (int) c;
                    Object method = CommonConfigBuilder.methodCache.get(597457832);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class owner = (Class) CommonConfigBuilder.loadClass(46
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 9460),
                                Drawable.resolveOpacity(0, 0) + 2397);
                        byte base = (byte) 0;
                        byte start = (byte) base;
                        method = owner.getMethod(decodeName(base, start, (byte) start), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(597457832, method);
                    }
                    // The invoked method must return a Character; any other type throws
                    // ClassCastException, which is caught below.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                cArr[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class owner = (Class) CommonConfigBuilder.loadClass((complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1) + 48, (char) Color.green(0),
                                (android.os.Process.myTid() >> 22) + 2532);
                        byte base = (byte) (cipherSeed & 1);
                        byte start = (byte) (base - 1);
                        method = owner.getMethod(decodeName(base, start, (byte) start), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(182075930, method);
                    }
                    ((Method) method).invoke(null, args);
                    // continue resumes the loop after the cursor call, and only a thrown error
                    // reaches the break.
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Method.invoke wraps the called method's exception in InvocationTargetException, so
            // the cause is rethrown to surface the original.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow never returns; the throw only satisfies the compiler, and checked throwables
            // leave undeclared.
            throw rethrow(undeclared);
        }
    }

    private static OkHttpClient.Builder createBuilder(boolean withInterceptor) {
        // Identical to the constructor's first call, so the two clients are configured the same
        // way.
        return (OkHttpClient.Builder) createClientBuilder(new Object[]{Boolean.valueOf(withInterceptor)},
                -1051119450, 1051119450, (int) System.currentTimeMillis());
    }

    // Builds a method name from cipherBytes, starting at the given base character.
    private static String decodeName(int base, byte start, short count) {
        // The result holds count*4+1 bytes; with count 0, the first byte is returned before any
        // table entry is read.
        int lastIndex = count * 4;
        byte[] table = cipherBytes;
        // Each step down the table subtracts the next entry from the running value to give the
        // next byte.
        int index = 4 - start * 4;
        int value = base * 3 + 98;
        byte[] bArr = new byte[lastIndex + 1];
        int i;
        if (table == null) {
            value += -index;
            index++;
            i = 0;
        } else {
            i = 0;
        }
        while (true) {
            bArr[i] = (byte) value;
            if (i == lastIndex) {
                // This String constructor puts 0 in each char's high byte, so every byte becomes a
                // char from 0 to 255.
                return new String(bArr, 0);
            }
            i++;
            value += -table[index];
            index++;
        }
    }

    /**
     * Run from the static initialiser, so these values are in place before decodeName or
     * decryptString first read them.
     */
    static void initCipher() {
        cipherBytes = new byte[]{};
        cipherSeed = 247;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the unchecked cast lets any
        // throwable pass without a throws clause.
        throw (T) thrown;
    }

}
