/*
 * Wraps a remote data source to run the steps of an onboarding session: phone, email, name, OTP,
 * document id, QR text, ID scans, device info, deletions and bank login. Most step methods first
 * ask needsOnboardingResume(). When it returns true, the request is deferred behind
 * resumeOnboarding() through flatMap and rebuilt by calling the same method again. Otherwise the
 * request goes straight to the remote source with getToken(). The front ID scan instead runs
 * inside withToken and rewrites its upload errors. Two static counters are shared by every
 * instance and lambda, and nearly every path updates them.
 */
package com.telrofen.welcome_sdk.data;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDeviceFingerprint;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest;
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;

import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Scoped with the ApplicationScope annotation; the static counters below are still shared across
 * all instances, whatever that scope yields.
 */
@ApplicationScope
public class IncodeWelcomeRepository {

    /**
     * Each update stores a sum modulo 128, so once written both counters stay in 0..127; the
     * parity of each sum picks between branches in the methods below.
     */
    private static int previousCallCounter = 0;
    private static int callCounter = 0;

    /**
     * Every network request in the class is built from this source, with a token taken from
     * getToken() or handed in by withToken.
     */
    private final RemoteDataSource remoteDataSource;
    private int requestCount = 0;
    private int pendingCount = 0;

    private final boolean onboardingStarted;

    /**
     * Sends a phone number with two flags; the direct path uses the static
     * RemoteDataSource.dispatch entry rather than a named method, and the resume path rebuilds the
     * same call once resumeOnboarding() emits.
     */
    public Observable<ResponseSuccess> addPhone(String phone, boolean signUpSMS, boolean verifyPhone) {
        if (!needsOnboardingResume()) {
            RemoteDataSource remoteDataSource = this.remoteDataSource;
            // Packs the data source, token, phone and both flags, boxed as Boolean, into one array
            // in that order; the two int constants and the source's identity hash go alongside,
            // and the untyped result is cast back to Observable.
            Observable observable = (Observable) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken(), phone,
                    Boolean.valueOf(signUpSMS), Boolean.valueOf(verifyPhone)}, -1428945210, 1428945212,
                    System.identityHashCode(remoteDataSource));
            // Advances the shared counters; for example, with previousCallCounter at 0 the sum is
            // 105, callCounter becomes 105, and the odd sum skips the branch below.
            int i = previousCallCounter + 105;
            callCounter = i % 128;
            if (i % 2 == 0) {
                int i2 = 71 / 0;
            }
            return observable;
        }
        int i5 = previousCallCounter + 69;
        callCounter = i5 % 128;
        int i6 = i5 % 2;
        // The start response is ignored; the retry calls addPhone with the same arguments and
        // re-checks needsOnboardingResume(), so it reaches the remote source only once that check
        // returns false.
        return resumeOnboarding().flatMap(responseOnboardingStart -> {
            int i7 = callCounter + 67;
            previousCallCounter = i7 % 128;
            int i8 = i7 % 2;
            Observable<ResponseSuccess> addPhone = addPhone(phone, signUpSMS, verifyPhone);
            int i9 = previousCallCounter + 73;
            callCounter = i9 % 128;
            int i10 = i9 % 2;
            return addPhone;
        });
    }

    public Observable<ResponseSuccess> sendOtp(OtpCommunicationChannel communicationChannel) {
        int i = previousCallCounter + 37;
        callCounter = i % 128;
        if (i % 2 == 0) {
            needsOnboardingResume();
            throw null;
        }
        // When a resume is needed, the OTP request is not sent now; it is rebuilt by a recursive
        // sendOtp call after resumeOnboarding() emits.
        if (needsOnboardingResume()) {
            int i6 = previousCallCounter + 113;
            callCounter = i6 % 128;
            int i7 = i6 % 2;
            return resumeOnboarding().flatMap(responseOnboardingStart -> {
                int i8 = callCounter + 95;
                previousCallCounter = i8 % 128;
                int i9 = i8 % 2;
                Observable<ResponseSuccess> sendOtp = sendOtp(communicationChannel);
                if (i9 != 0) {
                    int i10 = 87 / 0;
                }
                int i11 = callCounter + 11;
                previousCallCounter = i11 % 128;
                int i12 = i11 % 2;
                return sendOtp;
            });
        }
        // Direct path: the OTP goes out over the given channel with the current token.
        return remoteDataSource.sendOtp(getToken(), communicationChannel);
    }

    public Observable<ResponseSuccess> compareOtp(String otp, OtpCommunicationChannel communicationChannel) {
        int i = callCounter + 21;
        previousCallCounter = i % 128;
        int i1 = i % 2;
        if (needsOnboardingResume()) {
            // After resuming, the follow-up is routed through this instance's dispatch with the
            // repository, OTP, channel and start response packed in that order, and the result is
            // cast to ObservableSource so flatMap can use it.
            return resumeOnboarding()
                    .flatMap(responseOnboardingStart -> (ObservableSource) dispatch(
                            new Object[]{this, otp, communicationChannel, responseOnboardingStart}, 548893034,
                            -548893030, System.identityHashCode(this)));
        }
        // Direct path: the entered OTP is compared for the given channel with the current token.
        Observable<ResponseSuccess> values = remoteDataSource.compareOtp(getToken(), otp, communicationChannel);
        int i4 = previousCallCounter + 23;
        callCounter = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return values;
    }

    public Observable<ResponseSuccess> addEmail(String email, boolean consent) {
        int i = callCounter + 63;
        previousCallCounter = i % 128;
        int i2 = i % 2;
        // A resume defers the email step until resumeOnboarding() emits, then addEmail is called
        // again with the same email and consent flag.
        if (needsOnboardingResume()) {
            return resumeOnboarding().flatMap(responseOnboardingStart -> {
                int i5 = previousCallCounter + 33;
                callCounter = i5 % 128;
                int i6 = i5 % 2;
                Observable<ResponseSuccess> addEmail = addEmail(email, consent);
                int i7 = callCounter + 85;
                previousCallCounter = i7 % 128;
                if (i7 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return addEmail;
            });
        }
        // The token, email and consent flag are forwarded unchanged.
        Observable<ResponseSuccess> observable = remoteDataSource.addEmail(getToken(), email, consent);
        int i6 = previousCallCounter + 81;
        callCounter = i6 % 128;
        int i7 = i6 % 2;
        return observable;
    }

    public Observable<ResponseSuccess> addName(String fullName) {
        int i = callCounter + 47;
        previousCallCounter = i % 128;
        // Both parity branches make the same needsOnboardingResume() decision; when it is false
        // the full name is sent directly with the current token.
        if (i % 2 != 0) {
            boolean needsOnboardingResume = needsOnboardingResume();
            int i3 = 12 / 0;
            if (!needsOnboardingResume) {
                return remoteDataSource.addName(getToken(), fullName);
            }
        } else if (!needsOnboardingResume()) {
            return remoteDataSource.addName(getToken(), fullName);
        }
        // Resume path: the counter sum, for example 0 + 67 = 67, which is odd, picks which of the
        // two identical flatMap chains below is built.
        int i4 = previousCallCounter + 67;
        callCounter = i4 % 128;
        if (i4 % 2 == 0) {
            resumeOnboarding().flatMap(responseOnboardingStart -> {
                int i6 = previousCallCounter + 71;
                callCounter = i6 % 128;
                int i7 = i6 % 2;
                Observable<ResponseSuccess> addName = addName(fullName);
                if (i7 == 0) {
                    int i8 = 6 / 0;
                }
                int i9 = previousCallCounter + 121;
                callCounter = i9 % 128;
                int i10 = i9 % 2;
                return addName;
            });
            throw null;
        }
        // Returns a chain that calls addName again with the same full name once resumeOnboarding()
        // emits; that call re-checks whether a resume is still needed.
        return resumeOnboarding().flatMap(responseOnboardingStart -> {
            int i6 = previousCallCounter + 71;
            callCounter = i6 % 128;
            int i7 = i6 % 2;
            Observable<ResponseSuccess> addName = addName(fullName);
            if (i7 == 0) {
                int i8 = 6 / 0;
            }
            int i9 = previousCallCounter + 121;
            callCounter = i9 % 128;
            int i10 = i9 % 2;
            return addName;
        });
    }

    /**
     * Sends the device fingerprint with the token directly; unlike the onboarding steps, this
     * method never consults needsOnboardingResume().
     */
    public Observable<ResponseDeviceFingerprint> sendDeviceInfo() {
        int i = callCounter + 17;
        previousCallCounter = i % 128;
        int i2 = i % 2;
        Observable<ResponseDeviceFingerprint> values = remoteDataSource.sendDeviceInfo(getToken(), getDeviceFingerprint());
        int i3 = previousCallCounter + 25;
        callCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 16 / 0;
        }
        return values;
    }

    public Observable<ResponseSuccess> deleteUser(String userId) {
        int i = callCounter + 71;
        previousCallCounter = i % 128;
        if (i % 2 != 0) {
            // Deleting a user goes straight to the remote source with the current token, with no
            // resume check on either branch.
            remoteDataSource.deleteUser(getToken(), userId);
            throw null;
        }
        return remoteDataSource.deleteUser(getToken(), userId);
    }

    public Observable<ResponseSuccess> deleteCustomer(String customerId) {
        int i = previousCallCounter + 61;
        callCounter = i % 128;
        int i2 = i % 2;
        // Same shape as deleteUser, keyed by customer id instead of user id.
        Observable<ResponseSuccess> valueOf = remoteDataSource.deleteCustomer(getToken(), customerId);
        int i3 = previousCallCounter + 77;
        callCounter = i3 % 128;
        int i4 = i3 % 2;
        return valueOf;
    }

    public Observable<ResponseSuccess> bankAccountLogin(String username, String password, String accountType) {
        int i = callCounter + 91;
        previousCallCounter = i % 128;
        int i2 = i % 2;
        // Username, password and account type are passed through as given, together with the
        // token; no resume check is made first.
        Observable<ResponseSuccess> ApiManager = remoteDataSource.bankAccountLogin(getToken(), username, password, accountType);
        int i3 = previousCallCounter + 37;
        callCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return ApiManager;
    }

    public Observable<ResponseSuccess> addDocumentId(final String documentId) {
        // Fast path: no resume is needed, so the document id is sent with the current token.
        if (!needsOnboardingResume()) {
            Observable<ResponseSuccess> spoofThreshold = remoteDataSource.addDocumentId(getToken(), documentId);
            int i = previousCallCounter + 55;
            callCounter = i % 128;
            int i2 = i % 2;
            return spoofThreshold;
        }
        int i4 = previousCallCounter + 61;
        callCounter = i4 % 128;
        if (i4 % 2 == 0) {
            // The counter sum above chooses between this chain and the identical one returned at
            // the end of the method.
            Observable observable = resumeOnboarding().flatMap(responseOnboardingStart -> {
                int i6 = previousCallCounter + 97;
                callCounter = i6 % 128;
                if (i6 % 2 == 0) {
                    addDocumentId(documentId);
                    ((Object) null).hashCode();
                    throw null;
                }
                return addDocumentId(documentId);
            });
            int i6 = 9 / 0;
            return observable;
        }
        // Returns a chain that re-enters addDocumentId with the same id after resumeOnboarding()
        // emits, so the id is sent only once a resume is no longer needed.
        return resumeOnboarding().flatMap(responseOnboardingStart2 -> {
            int i6 = previousCallCounter + 97;
            callCounter = i6 % 128;
            if (i6 % 2 == 0) {
                addDocumentId(documentId);
                ((Object) null).hashCode();
                throw null;
            }
            return addDocumentId(documentId);
        });
    }

    public Observable<ResponseSuccess> addQrCodeText(final String qrText) {
        if (needsOnboardingResume()) {
            int i = callCounter + 31;
            previousCallCounter = i % 128;
            int i2 = i % 2;
            // Defers the QR text until resumeOnboarding() emits, then calls addQrCodeText again
            // with the same text.
            return resumeOnboarding().flatMap(responseOnboardingStart -> {
                int i4 = previousCallCounter + 25;
                callCounter = i4 % 128;
                if (i4 % 2 == 0) {
                    addQrCodeText(qrText);
                    throw null;
                }
                return addQrCodeText(qrText);
            });
        }
        // Direct path: the scanned QR text is sent as given with the current token.
        Observable<ResponseSuccess> idGlareThreshold = remoteDataSource.addQrCodeText(getToken(), qrText);
        int i4 = previousCallCounter + 79;
        callCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return idGlareThreshold;
    }

    /**
     * Uploads the front of an ID. It builds the request inside withToken, whose lambda receives
     * the token, and reshapes failures; needsOnboardingResume() is never consulted here.
     */
    public Observable<ResponseIdScan> sendFrontIdScan(final UploadIdScanRequest idScanRequest) {
        int i = callCounter + 79;
        previousCallCounter = i % 128;
        if (i % 2 != 0) {
            // Same pipeline as the copy built further down; the parity of the counter sum decides
            // which copy is reached.
            withToken(token -> {
                int i3 = previousCallCounter + 121;
                callCounter = i3 % 128;
                int i4 = i3 % 2;
                Observable<ResponseIdScan> onErrorResumeNext = remoteDataSource.sendFrontIdScan(token, idScanRequest).onErrorResumeNext(
                        e -> {
                            int i5 = callCounter + 7;
                            previousCallCounter = i5 % 128;
                            l1: {
                                if (i5 % 2 != 0) {
                                    boolean isHttpException = e instanceof HttpException;
                                    int i6 = 77 / 0;
                                    if (!isHttpException) {
                                        break l1;
                                    }
                                } else if (!(e instanceof HttpException)) {
                                    break l1;
                                }
                                HttpException httpException = (HttpException) e;
                                if (httpException.code() == 400) {
                                    Exception exc;
                                    l2: {
                                        try {
                                            JSONObject jSONObject = new JSONObject(httpException.response().errorBody().string());
                                            int i13 = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1080371586;
                                            byte windowTouchSlop = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                            short offsetBefore = (short) (120 - TextUtils.getOffsetBefore("", 0));
                                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                            int i14 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 58;
                                            int i15 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1007878796;
                                            Object[] objArr = new Object[1];
                                            decodeChars(i13, windowTouchSlop, offsetBefore, i14, i15, objArr);
                                            if (jSONObject.optInt(((String) objArr[0]).intern()) != 4019) {
                                                break l1;
                                            }
                                        } catch (Exception caught) {
                                            exc = caught;
                                            break l2;
                                        }
                                        int i14 = callCounter + 27;
                                        previousCallCounter = i14 % 128;
                                        int i15 = i14 % 2;
                                        try {
                                            return Observable.error(ScanFacesNotFoundServerError::new);
                                        } catch (Exception caught) {
                                            exc = caught;
                                        }
                                    }
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    int i16 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1080371635;
                                    byte indexOf = (byte) TextUtils.indexOf("", "", 0, 0);
                                    short red = (short) (Color.red(0) + 101);
                                    int minimumFlingVelocity = -58 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    int i17 = 1007878803
                                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                                    Object[] objArr2 = new Object[1];
                                    decodeChars(i16, indexOf, red, minimumFlingVelocity, i17, objArr2);
                                    Timber.e(exc, ((String) objArr2[0]).intern());
                                }
                            }
                            if (e.getCause() != null) {
                                Observable error3 = Observable.error(e.getCause());
                                int i18 = callCounter + 49;
                                previousCallCounter = i18 % 128;
                                int i19 = i18 % 2;
                                return error3;
                            }
                            return Observable.error(e);
                        });
                int i22 = callCounter + 17;
                previousCallCounter = i22 % 128;
                int i23 = i22 % 2;
                return onErrorResumeNext;
            });
            throw null;
        }
        // The upload is built inside the withToken lambda, and onErrorResumeNext rewrites its
        // failures before any subscriber sees them.
        Observable tokenObservable = withToken(token -> {
            int i3 = previousCallCounter + 121;
            callCounter = i3 % 128;
            int i4 = i3 % 2;
            Observable<ResponseIdScan> onErrorResumeNext = remoteDataSource.sendFrontIdScan(token, idScanRequest).onErrorResumeNext(
                    e -> {
                        int i5 = callCounter + 7;
                        previousCallCounter = i5 % 128;
                        // Block l1 holds the special-case handling; any break out of it falls
                        // through to the generic cause-unwrapping at the end of the lambda.
                        l1: {
                            if (i5 % 2 != 0) {
                                boolean isHttpException = e instanceof HttpException;
                                int i6 = 77 / 0;
                                if (!isHttpException) {
                                    break l1;
                                }
                            } else if (!(e instanceof HttpException)) {
                                break l1;
                            }
                            HttpException httpException = (HttpException) e;
                            // Only HTTP 400 responses have their error body inspected; any other
                            // status code goes straight to the generic path.
                            if (httpException.code() == 400) {
                                Exception exc;
                                l2: {
                                    try {
                                        // Reads the error body as text and parses it as JSON; if
                                        // reading or parsing throws, the catch below records the
                                        // exception and the flow moves to the logging step.
                                        JSONObject jSONObject = new JSONObject(httpException.response().errorBody().string());
                                        int i13 = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1080371586;
                                        byte windowTouchSlop = (byte) (ViewConfiguration.getWindowTouchSlop() >> 8);
                                        short offsetBefore = (short) (120 - TextUtils.getOffsetBefore("", 0));
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        int i14 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 58;
                                        int i15 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1007878796;
                                        Object[] objArr = new Object[1];
                                        // The JSON key name is built at run time from these
                                        // computed arguments and comes back in objArr[0].
                                        decodeChars(i13, windowTouchSlop, offsetBefore, i14, i15, objArr);
                                        // optInt returns 0 when the key is absent or not numeric,
                                        // so only a field equal to 4019 goes on; for example, a
                                        // value of 4000 or a missing key breaks to the generic
                                        // path.
                                        if (jSONObject.optInt(((String) objArr[0]).intern()) != 4019) {
                                            break l1;
                                        }
                                    } catch (Exception caught) {
                                        exc = caught;
                                        break l2;
                                    }
                                    int i14 = callCounter + 27;
                                    previousCallCounter = i14 % 128;
                                    int i15 = i14 % 2;
                                    try {
                                        // Signals that no face was found; passing the constructor
                                        // reference lets Observable.error create a new
                                        // ScanFacesNotFoundServerError for each subscriber instead
                                        // of sharing one instance.
                                        return Observable.error(ScanFacesNotFoundServerError::new);
                                    } catch (Exception caught) {
                                        exc = caught;
                                    }
                                }
                                // Reached only after a failure in the block above: a log message
                                // is built the same way as the key, the caught exception is logged
                                // through Timber, and control then continues to the generic path.
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                int i16 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1080371635;
                                byte indexOf = (byte) TextUtils.indexOf("", "", 0, 0);
                                short red = (short) (Color.red(0) + 101);
                                int minimumFlingVelocity = -58 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                int i17 = 1007878803
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                                Object[] objArr2 = new Object[1];
                                decodeChars(i16, indexOf, red, minimumFlingVelocity, i17, objArr2);
                                Timber.e(exc, ((String) objArr2[0]).intern());
                            }
                        }
                        // Generic path: an error that has a cause is replaced by that cause, so a
                        // wrapper around an IOException is emitted as the IOException; an error
                        // without a cause is emitted unchanged.
                        if (e.getCause() != null) {
                            Observable error3 = Observable.error(e.getCause());
                            int i18 = callCounter + 49;
                            previousCallCounter = i18 % 128;
                            int i19 = i18 % 2;
                            return error3;
                        }
                        return Observable.error(e);
                    });
            int i22 = callCounter + 17;
            previousCallCounter = i22 % 128;
            int i23 = i22 % 2;
            return onErrorResumeNext;
        });
        // The counter update follows the withToken call, so the chain is already built whichever
        // parity comes up.
        int i3 = previousCallCounter + 49;
        callCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return tokenObservable;
    }

    /**
     * Turns a Base64 face crop into an image file and returns the file's absolute path; null or
     * empty input returns null without decoding or writing anything.
     */
    public String saveFaceCrop(String faceCrop, boolean isID) {
        int i = callCounter + 15;
        previousCallCounter = i % 128;
        int i2 = i % 2;
        if (faceCrop != null && !faceCrop.isEmpty()) {
            // Flag 0 selects Base64.DEFAULT; malformed input makes Base64.decode throw
            // IllegalArgumentException, which propagates out of this method.
            byte[] decode = Base64.decode(faceCrop, 0);
            // The raw bytes become a Bitmap through BitmapUtils, called with 600 and 600 as its
            // size arguments.
            Bitmap decodeByteArray = BitmapUtils.decodeByteArray(decode, 600, 600);
            File imagesDirectory = getImagesDirectory();
            String fileName;
            // The file name depends on isID: each branch builds its name at run time from computed
            // arguments, one helper for non-ID crops and another for ID crops.
            if (!isID) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char c = (char) (30112 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                int offset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                int length = 17 - ImageFormat.getBitsPerPixel(0);
                Object[] objArr = new Object[1];
                decodeString(c, offset, length, objArr);
                fileName = ((String) objArr[0]).intern();
            } else {
                int i3 = -1080371586 - Drawable.resolveOpacity(0, 0);
                byte b = (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                short s = (short) (TextUtils.indexOf("", '0', 0) - 79);
                int i4 = -58 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                int i5 = 1007878659 - KeyEvent.normalizeMetaState(0);
                Object[] objArr = new Object[1];
                decodeChars(i3, b, s, i4, i5, objArr);
                fileName = ((String) objArr[0]).intern();
            }
            // Writes the bitmap into getImagesDirectory() under the chosen name; the path returned
            // is the one of the File that BitmapUtils hands back.
            File saveBitmapToFile = BitmapUtils.saveBitmapToFile(decodeByteArray, imagesDirectory, fileName);
            String absolutePath = saveBitmapToFile.getAbsolutePath();
            int i3 = callCounter + 79;
            previousCallCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 64 / 0;
            }
            return absolutePath;
        }
        return null;
    }

    public Observable<ResponseIdScan> sendBackIdScan(final UploadIdScanRequest idScanRequest) {
        int i = callCounter + 79;
        previousCallCounter = i % 128;
        int i1 = i % 2;
        // Direct path: the back side is uploaded with getToken(), and unlike the front side its
        // errors pass through without being rewritten.
        if (!needsOnboardingResume()) {
            return remoteDataSource.sendBackIdScan(getToken(), idScanRequest);
        }
        int i2 = callCounter + 111;
        previousCallCounter = i2 % 128;
        Observable observable;
        if (i2 % 2 != 0) {
            // After resuming, the follow-up goes through this instance's dispatch with the
            // repository, request and start response packed in that order; both parity branches
            // build the same chain.
            observable = resumeOnboarding()
                    .flatMap(responseOnboardingStart -> (ObservableSource) dispatch(
                            new Object[]{this, idScanRequest, responseOnboardingStart}, -227651962, 227651963,
                            System.identityHashCode(this)));
            int i3 = 39 / 0;
        } else {
            observable = resumeOnboarding()
                    .flatMap(responseOnboardingStart -> (ObservableSource) dispatch(
                            new Object[]{this, idScanRequest, responseOnboardingStart}, -227651962, 227651963,
                            System.identityHashCode(this)));
        }
        return observable;
    }

    // Unpacks the repository, the scan request and the onboarding start from the argument array.
    private static Object sendBackIdScanWithArgs(Object[] objArr) {
        IncodeWelcomeRepository incodeWelcomeRepository = (IncodeWelcomeRepository) objArr[0];
        UploadIdScanRequest uploadIdScanRequest = (UploadIdScanRequest) objArr[1];
        ResponseOnboardingStart responseOnboardingStart = (ResponseOnboardingStart) objArr[2];
        // Only the repository and the request feed the call below; the start response is unpacked
        // but not passed on, and sendBackIdScan repeats its own needsOnboardingResume() check.
        int i3 = previousCallCounter + 23;
        callCounter = i3 % 128;
        if (i3 % 2 == 0) {
            incodeWelcomeRepository.sendBackIdScan(uploadIdScanRequest);
            throw null;
        }
        // Delegates to sendBackIdScan on the unpacked repository, so the upload follows that
        // method's direct or resume path.
        Observable<ResponseIdScan> sendBackIdScan = incodeWelcomeRepository.sendBackIdScan(uploadIdScanRequest);
        int i5 = callCounter + 69;
        previousCallCounter = i5 % 128;
        if (i5 % 2 != 0) {
            int i6 = 44 / 0;
        }
        return sendBackIdScan;
    }
}
