/*
 * Routes the SDK's onboarding requests (government validation, face processing, video-selfie
 * checks, image download, events, screenshots, interview codes) to a `RemoteDataSource`, mostly
 * passing the value of `getToken()` along. Calls that check `hasOnboardingSession()` first chain
 * on `resumeOnboarding()` or `resumeOnboardingSingle()` when it returns true, and run the same
 * method again inside the `flatMap`. Event and screenshot calls check `isCaptureOnly()` and return
 * a local placeholder response instead of reaching the data source. Two static counters are
 * advanced around each step and are shared across every instance.
 */
package com.telrofen.welcome_sdk.data;
import android.util.Base64;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent;
import com.telrofen.welcome_sdk.analytics.data.InterviewEventKt;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDecryptedData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEventReport;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseExternalScreenGenerateUploadUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateInterviewCode;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGetImages;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGovernmentValidation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInterviewEventsSingle;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.modules.FaceMatch;
import com.telrofen.welcome_sdk.results.EventResult;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

@ApplicationScope
public class IncodeWelcomeRepository {
    // Counters that drive the parity checks guarding each call.
    private static int flowStateA;
    /**
     * Both counters are static, so each instance and each call advances the same pair. Each update
     * has the form (other + constant) % 128. Starting from the default 0, they therefore stay
     * within 0..127 and never overflow. For example, with flowStateA = 100,
     * processGovernmentValidation computes (100 + 59) % 128 = 31.
     */
    private static int flowStateB;
    private boolean stateFlag;
    private final boolean configFlag;
    private int stateValue;
    /**
     * The network calls here go through this instance, either through its named methods or through
     * the static `RemoteDataSource.dispatch`.
     */
    private final RemoteDataSource remoteDataSource;

    /**
     * Returns the data source's government validation result for the current token. When
     * `hasOnboardingSession()` is true, the request is deferred until `resumeOnboarding()` emits.
     */
    public Observable<ResponseGovernmentValidation> processGovernmentValidation() {
        if (hasOnboardingSession()) {
            int i = (flowStateA + 59) % 128;
            flowStateB = i;
            if (i % 2 == 0) {
                resumeOnboarding().flatMap(start -> {
                    int i2 = (flowStateB + 13) % 128;
                    flowStateA = i2;
                    int i3 = i2 % 2;
                    Observable<ResponseGovernmentValidation> processGovernmentValidation = processGovernmentValidation();
                    int i4 = (flowStateA + 33) % 128;
                    flowStateB = i4;
                    if (i4 % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return processGovernmentValidation;
                });
                throw null;
            }
            // The emitted value is ignored. The lambda calls `processGovernmentValidation()`
            // again, so the session check runs a second time before the remote call is made.
            Observable flatMap = resumeOnboarding().flatMap(start -> {
                int i2 = (flowStateB + 13) % 128;
                flowStateA = i2;
                int i3 = i2 % 2;
                Observable<ResponseGovernmentValidation> processGovernmentValidation = processGovernmentValidation();
                int i4 = (flowStateA + 33) % 128;
                flowStateB = i4;
                if (i4 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return processGovernmentValidation;
            });
            int i1 = (flowStateA + 53) % 128;
            flowStateB = i1;
            if (i1 % 2 == 0) {
                throw null;
            }
            return flatMap;
        }
        // With no session, the request is sent directly using the value of `getToken()`.
        return this.remoteDataSource.processGovernmentValidation(getToken());
    }

    /**
     * Observable form of face processing that fixes the match type to `ID_SELFIE` and converts the
     * `Single` from the two-argument overload with `toObservable()`.
     */
    public Observable<ResponseProcessFace> processFace(boolean z) {
        int i = (flowStateB + 49) % 128;
        flowStateA = i;
        Observable<ResponseProcessFace> observable;
        if (i % 2 != 0) {
            observable = processFace(FaceMatch.MatchType.ID_SELFIE, z).toObservable();
            int i1 = 32 / 0;
        } else {
            observable = processFace(FaceMatch.MatchType.ID_SELFIE, z).toObservable();
        }
        return observable;
    }

    /**
     * Single-based face processing for any match type. `matchType`, `z` and the token are passed
     * together to the data source through `dispatch`. The dispatch result is cast to `Single`, so
     * the caller receives whatever that call produces.
     */
    public Single<ResponseProcessFace> processFace(final FaceMatch.MatchType matchType, final boolean z) {
        int i = (flowStateA + 21) % 128;
        flowStateB = i;
        int i1 = i % 2;
        if (hasOnboardingSession()) {
            // Uses `resumeOnboardingSingle()` rather than `resumeOnboarding()` so that the chain
            // stays a `Single`. The token is read inside the lambda, only after the resume emits.
            return resumeOnboardingSingle().flatMap(start -> {
                int i4 = (flowStateA + 15) % 128;
                flowStateB = i4;
                int i5 = i4 % 2;
                RemoteDataSource source = this.remoteDataSource;
                // Reflective dispatch into the data source's face processing call.
                Single processFace = (Single) RemoteDataSource.dispatch(new Object[]{source, getToken(), matchType,
                        Boolean.valueOf(z)}, 1994523375, -1994523356, System.identityHashCode(source));
                int i6 = (flowStateB + 57) % 128;
                flowStateA = i6;
                int i7 = i6 % 2;
                return processFace;
            });
        }
        // No session, so the same dispatch runs immediately, with the token read at call time.
        RemoteDataSource dataSource = this.remoteDataSource;
        Single process = (Single) RemoteDataSource.dispatch(new Object[]{dataSource, getToken(), matchType,
                Boolean.valueOf(z)}, 1994523375, -1994523356, System.identityHashCode(dataSource));
        int i2 = (flowStateB + 57) % 128;
        flowStateA = i2;
        if (i2 % 2 != 0) {
            int i3 = 97 / 0;
        }
        return process;
    }

    /**
     * When `hasOnboardingSession()` is false, this returns the data source's
     * `getVideoSpoofThreshold` result for the token and `z`. Otherwise it resumes onboarding and
     * runs this method again inside the `flatMap`.
     */
    public Observable<ResponseProcessFace> processFaceVideoSelfie(final boolean z) {
        int i = (flowStateA + 33) % 128;
        flowStateB = i;
        if (i % 2 == 0) {
            boolean hasSession = hasOnboardingSession();
            int i1 = 80 / 0;
            if (!hasSession) {
                return this.remoteDataSource.getVideoSpoofThreshold(getToken(), z);
            }
        } else if (!hasOnboardingSession()) {
            return this.remoteDataSource.getVideoSpoofThreshold(getToken(), z);
        }
        // The resume emission is discarded and `processFaceVideoSelfie(z)` is called again, so a
        // still-active session leads to another resume before any remote call.
        Observable flatMap = resumeOnboarding().flatMap(start -> {
            int i2 = (flowStateA + 109) % 128;
            flowStateB = i2;
            if (i2 % 2 == 0) {
                processFaceVideoSelfie(z);
                ((Object) null).hashCode();
                throw null;
            }
            Observable<ResponseProcessFace> processFaceVideoSelfie2 = processFaceVideoSelfie(z);
            int i3 = (flowStateA + 123) % 128;
            flowStateB = i3;
            int i4 = i3 % 2;
            return processFaceVideoSelfie2;
        });
        int i1 = (flowStateB + 35) % 128;
        flowStateA = i1;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return flatMap;
    }

    /**
     * Sends `str` with the token to the data source's front-ID OCR comparison. When a session
     * exists, the call is first deferred behind `resumeOnboarding()`.
     */
    public Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr(final String str) {
        if (hasOnboardingSession()) {
            int i = (flowStateB + 15) % 128;
            flowStateA = i;
            if (i % 2 != 0) {
                Observable flatMap = resumeOnboarding().flatMap(start -> {
                    int i2 = (flowStateB + 43) % 128;
                    flowStateA = i2;
                    if (i2 % 2 != 0) {
                        videoSelfieCompareFrontIdOcr(str);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr2 = videoSelfieCompareFrontIdOcr(str);
                    int i3 = (flowStateA + 35) % 128;
                    flowStateB = i3;
                    int i4 = i3 % 2;
                    return videoSelfieCompareFrontIdOcr2;
                });
                int i1 = 99 / 0;
                return flatMap;
            }
            // The session path re-enters this method after the resume emits, so `str` is captured
            // by the lambda and reused unchanged.
            return resumeOnboarding().flatMap(start -> {
                int i2 = (flowStateB + 43) % 128;
                flowStateA = i2;
                if (i2 % 2 != 0) {
                    videoSelfieCompareFrontIdOcr(str);
                    ((Object) null).hashCode();
                    throw null;
                }
                Observable<ResponseSuccess> videoSelfieCompareFrontIdOcr2 = videoSelfieCompareFrontIdOcr(str);
                int i3 = (flowStateA + 35) % 128;
                flowStateB = i3;
                int i4 = i3 % 2;
                return videoSelfieCompareFrontIdOcr2;
            });
        }
        // Direct path: the token is read here and passed with `str`.
        Observable<ResponseSuccess> compareResult = this.remoteDataSource.videoSelfieCompareFrontIdOcr(getToken(), str);
        int i = (flowStateB + 85) % 128;
        flowStateA = i;
        if (i % 2 != 0) {
            int i1 = 8 / 0;
        }
        return compareResult;
    }

    /**
     * Back-ID counterpart of `videoSelfieCompareFrontIdOcr`, with the same resume-then-retry
     * structure and a direct call when there is no session.
     */
    public Observable<ResponseSuccess> videoSelfieCompareBackIdOcr(final String str) {
        int i = (flowStateA + 123) % 128;
        flowStateB = i;
        int i1 = i % 2;
        if (hasOnboardingSession()) {
            int i2 = (flowStateA + 123) % 128;
            flowStateB = i2;
            int i3 = i2 % 2;
            Observable flatMap = resumeOnboarding().flatMap(start -> {
                int i5 = (flowStateB + 29) % 128;
                flowStateA = i5;
                if (i5 % 2 != 0) {
                    videoSelfieCompareBackIdOcr(str);
                    ((Object) null).hashCode();
                    throw null;
                }
                return videoSelfieCompareBackIdOcr(str);
            });
            int i4 = (flowStateA + 67) % 128;
            flowStateB = i4;
            if (i4 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return flatMap;
        }
        // No session: `str` and the current token go straight to the data source.
        return this.remoteDataSource.videoSelfieCompareBackIdOcr(getToken(), str);
    }

    /**
     * Forwards `str` with the token to the data source's decrypt call. No session or capture-only
     * check is made.
     */
    public Observable<ResponseDecryptedData> decrypt(String str) {
        int i = (flowStateB + 105) % 128;
        flowStateA = i;
        if (i % 2 != 0) {
            this.remoteDataSource.decrypt(getToken(), str);
            ((Object) null).hashCode();
            throw null;
        }
        return this.remoteDataSource.decrypt(getToken(), str);
    }

    /**
     * Passes the four strings to the data source unchanged. Unlike most calls here, no token from
     * `getToken()` is added.
     */
    public Observable<ResponseFaceTemplate> getFaceTemplate(String str, String str2, String str3, String str4) {
        int i = (flowStateB + 111) % 128;
        flowStateA = i;
        Observable<ResponseFaceTemplate> faceTemplate;
        if (i % 2 != 0) {
            faceTemplate = this.remoteDataSource.getFaceTemplate(str, str2, str3, str4);
            int i1 = 41 / 0;
        } else {
            faceTemplate = this.remoteDataSource.getFaceTemplate(str, str2, str3, str4);
        }
        int i2 = (flowStateB + 79) % 128;
        flowStateA = i2;
        int i3 = i2 % 2;
        return faceTemplate;
    }

    /**
     * Fetches images for the given types. When `isSkipImages()` is true, it returns a single,
     * freshly constructed `ResponseGetImages` without any network call. This overload does not
     * write files; compare the one-argument `getImages`.
     */
    public Observable<ResponseGetImages> getImages(final ImageType[] imageTypeArr, final boolean z) {
        int i = (flowStateA + 117) % 128;
        flowStateB = i;
        int i1 = i % 2;
        if (isSkipImages()) {
            return Observable.just(new ResponseGetImages());
        }
        if (!hasOnboardingSession()) {
            // No session: the types array, `z` and the token go to the data source through
            // `dispatch`, and the result is returned as an `Observable`.
            RemoteDataSource dataSource = this.remoteDataSource;
            // Reflective dispatch into the data source's image download call.
            return (Observable) RemoteDataSource.dispatch(new Object[]{dataSource, getToken(), imageTypeArr,
                    Boolean.valueOf(z)}, 1665108355, -1665108354, System.identityHashCode(dataSource));
        }
        int i2 = (flowStateB + 71) % 128;
        flowStateA = i2;
        Observable flatMap;
        if (i2 % 2 != 0) {
            // Session path: after the resume emits, `getImages(imageTypeArr, z)` runs again, so
            // the skip and session checks are repeated.
            flatMap = resumeOnboarding().flatMap(start -> {
                int i4 = (flowStateB + 19) % 128;
                flowStateA = i4;
                int i5 = i4 % 2;
                Observable<ResponseGetImages> images = getImages(imageTypeArr, z);
                int i6 = (flowStateA + 93) % 128;
                flowStateB = i6;
                int i7 = i6 % 2;
                return images;
            });
            int i3 = 98 / 0;
        } else {
            flatMap = resumeOnboarding().flatMap(start -> {
                int i4 = (flowStateB + 19) % 128;
                flowStateA = i4;
                int i5 = i4 % 2;
                Observable<ResponseGetImages> images = getImages(imageTypeArr, z);
                int i6 = (flowStateA + 93) % 128;
                flowStateB = i6;
                int i7 = i6 % 2;
                return images;
            });
        }
        return flatMap;
    }

    /**
     * With no session, delegates to the one-argument `getImages`, which downloads and saves the
     * images to files. With a session, each resume emission is passed together with `imageTypeArr`
     * to this class's `dispatch`, and the returned source becomes the inner `Observable`.
     */
    public Observable<ResponseGetImages> getAndSaveImages(final ImageType[] imageTypeArr) {
        int i = (flowStateA + 99) % 128;
        flowStateB = i;
        int i1 = i % 2;
        if (hasOnboardingSession()) {
            int i2 = (flowStateB + 27) % 128;
            flowStateA = i2;
            Observable flatMap;
            if (i2 % 2 != 0) {
                flatMap = resumeOnboarding()
                        .flatMap(start -> (ObservableSource) dispatch(new Object[]{this, imageTypeArr, start}, -324066370,
                        324066379, System.identityHashCode(this)));
                int i3 = 49 / 0;
            } else {
                flatMap = resumeOnboarding()
                        .flatMap(start -> (ObservableSource) dispatch(new Object[]{this, imageTypeArr, start}, -324066370,
                        324066379, System.identityHashCode(this)));
            }
            return flatMap;
        }
        // `getImages(imageTypeArr)` is the saving variant, not the two-argument fetch-only one.
        return getImages(imageTypeArr);
    }

    /**
     * Downloads the requested image types, with `false` as the flag argument, and writes each
     * returned image to a file before passing the response on. As with the other overload,
     * `isSkipImages()` short-circuits to a freshly constructed `ResponseGetImages` without any
     * file writes.
     */
    public Observable<ResponseGetImages> getImages(final ImageType[] imageTypeArr) {
        int i = (flowStateA + 5) % 128;
        flowStateB = i;
        if (i % 2 == 0) {
            isSkipImages();
            ((Object) null).hashCode();
            throw null;
        }
        if (isSkipImages()) {
            return Observable.just(new ResponseGetImages());
        }
        RemoteDataSource dataSource = this.remoteDataSource;
        // Passes `false` where the two-argument overload passes its caller's `z`. The file writing
        // is placed inside `map`, so it runs per emitted response, on the thread that emits it.
        Observable map = ((Observable) RemoteDataSource.dispatch(new Object[]{dataSource, getToken(), imageTypeArr,
                Boolean.valueOf(false)}, 1665108355, -1665108354, System.identityHashCode(dataSource)))
                .map((Function<ResponseGetImages, ResponseGetImages>) responseGetImages -> {
            int i3 = (flowStateA + 11) % 128;
            flowStateB = i3;
            int i4 = i3 % 2;
            // Iterates over the requested types rather than over what the response holds, so a
            // requested type the response lacks simply yields a null image.
            for (int i5 = 0; i5 < imageTypeArr.length; i5++) {
                int i6 = (flowStateA + 91) % 128;
                flowStateB = i6;
                int i7 = i6 % 2;
                String image = responseGetImages.getImage(imageTypeArr[i5]);
                String imagePath = ImageType.getImagePath(imageTypeArr[i5]);
                // A file is written only when both the image string and the path from
                // `ImageType.getImagePath` are non-null; otherwise that type is skipped silently.
                if (image != null) {
                    int i8 = (flowStateB + 89) % 128;
                    flowStateA = i8;
                    int i9 = i8 % 2;
                    if (imagePath != null) {
                        // Decodes the string with `android.util.Base64` flags 0, the default. The
                        // bytes are then handed to `BitmapUtils` with the arguments 600 and 600,
                        // and the result is saved under `getImagesDirectory()` with the type's
                        // path as the file name.
                        BitmapUtils.saveBitmapToFile(BitmapUtils.decodeByteArray(Base64.decode(image, 0), 600, 600),
                                getImagesDirectory(), imagePath);
                    }
                }
            }
            // The response is returned unchanged, so subscribers still receive the Base64 strings
            // after the files are written.
            return responseGetImages;
        });
        int i1 = (flowStateB + 21) % 128;
        flowStateA = i1;
        if (i1 % 2 != 0) {
            int i2 = 49 / 0;
        }
        return map;
    }

    /**
     * Reports `IncodeWelcome.getInstance().isCaptureOnlyMode()`. The event, upload-URL and
     * screenshot methods below use it to avoid contacting the data source.
     */
    private static boolean isCaptureOnly() {
        int i = (flowStateB + 59) % 128;
        flowStateA = i;
        if (i % 2 != 0) {
            IncodeWelcome.getInstance().isCaptureOnlyMode();
            ((Object) null).hashCode();
            throw null;
        }
        if (IncodeWelcome.getInstance().isCaptureOnlyMode()) {
            int i1 = (flowStateA + 43) % 128;
            flowStateB = i1;
            int i3 = i1 % 2;
            int i4 = (i1 + 83) % 128;
            flowStateA = i4;
            if (i4 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return true;
        }
        return false;
    }

    /**
     * In capture-only mode, returns a `ResponseInterviewEventsSingle` built from an empty string.
     * Otherwise it sends the event with the current token.
     */
    public Observable<ResponseInterviewEventsSingle> sendEvent(InterviewEvent interviewEvent) {
        int i = (flowStateB + 39) % 128;
        flowStateA = i;
        int i1 = i % 2;
        if (isCaptureOnly()) {
            return Observable.just(new ResponseInterviewEventsSingle(""));
        }
        Observable<ResponseInterviewEventsSingle> eventResponse = remoteDataSource.sendEvent(getToken(), interviewEvent);
        int i2 = (flowStateB + 61) % 128;
        flowStateA = i2;
        int i3 = i2 % 2;
        return eventResponse;
    }

    /**
     * In capture-only mode, emits `ResponseSuccess(false)` locally. Otherwise it sends the whole
     * list with the token in one call.
     */
    public Observable<ResponseSuccess> sendEvents(List<InterviewEvent> list) {
        int i = (flowStateB + 71) % 128;
        flowStateA = i;
        int i1 = i % 2;
        if (isCaptureOnly()) {
            Observable observable = Observable.just(new ResponseSuccess(false));
            int i2 = (flowStateB + 19) % 128;
            flowStateA = i2;
            if (i2 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return observable;
        }
        return remoteDataSource.sendEvents(getToken(), list);
    }

    /**
     * Same capture-only short-circuit as `sendEvents(list)`, but `str` is passed in the position
     * where that overload passes `getToken()`.
     */
    public Observable<ResponseSuccess> sendEvents(String str, List<InterviewEvent> list) {
        int i = (flowStateA + 79) % 128;
        flowStateB = i;
        if (i % 2 == 0) {
            boolean captureOnly = isCaptureOnly();
            int i1 = 55 / 0;
            if (captureOnly) {
                return Observable.just(new ResponseSuccess(false));
            }
        } else if (isCaptureOnly()) {
            return Observable.just(new ResponseSuccess(false));
        }
        Observable<ResponseSuccess> sendResult = remoteDataSource.sendEvents(str, list);
        int i2 = (flowStateA + 59) % 128;
        flowStateB = i2;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return sendResult;
    }

    /**
     * In capture-only mode, emits a `ResponseExternalScreenGenerateUploadUrl` built from an empty
     * string. Otherwise it requests an upload URL for `str` using the token.
     */
    public Observable<ResponseExternalScreenGenerateUploadUrl> getExternalScreenshotUploadUrl(String str) {
        int i = (flowStateA + 85) % 128;
        flowStateB = i;
        if (i % 2 == 0) {
            boolean captureOnly = isCaptureOnly();
            int i1 = 97 / 0;
            if (captureOnly) {
                return Observable.just(new ResponseExternalScreenGenerateUploadUrl(""));
            }
        } else if (isCaptureOnly()) {
            return Observable.just(new ResponseExternalScreenGenerateUploadUrl(""));
        }
        Observable<ResponseExternalScreenGenerateUploadUrl> uploadUrl = remoteDataSource.getExternalScreenshotUploadUrl(getToken(), str);
        int i2 = (flowStateA + 109) % 128;
        flowStateB = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
        return uploadUrl;
    }

    /**
     * Uploads `file` to `str` through the data source. No token is passed. In capture-only mode,
     * it emits an empty `ResponseBody` instead.
     */
    public Observable<ResponseBody> uploadExternalScreenshot(String str, File file) {
        int i = (flowStateA + 81) % 128;
        flowStateB = i;
        int i2 = i % 2;
        if (!isCaptureOnly()) {
            return remoteDataSource.uploadExternalScreenshot(str, file);
        }
        // The body is zero bytes with a null media type, so a consumer reading it gets an empty
        // payload rather than an error.
        Observable just = Observable.just(ResponseBody.create(new byte[0], null));
        int i3 = (flowStateB + 37) % 128;
        flowStateA = i3;
        int i4 = i3 % 2;
        return just;
    }

    /**
     * Sends the token, `str` and `file` through `RemoteDataSource.dispatch`. There is no
     * capture-only or session check, so this reaches the data source in every mode.
     */
    public Observable<ResponseEventReport> getEventReport(String str, File file) {
        int i = (flowStateA + 89) % 128;
        flowStateB = i;
        int i2 = i % 2;
        RemoteDataSource dataSource = this.remoteDataSource;
        // Reflective dispatch into the data source's event report call.
        Observable eventReport = (Observable) RemoteDataSource.dispatch(new Object[]{dataSource, getToken(), str, file},
                -1040156742, 1040156760, System.identityHashCode(dataSource));
        int i3 = (flowStateA + 65) % 128;
        flowStateB = i3;
        int i4 = i3 % 2;
        return eventReport;
    }

    /**
     * Publishes an `EventResult` built from `event` and `hashMap` on the SDK's event result bus;
     * subscribers receive it synchronously through `onNext`.
     */
    @Deprecated
    public void onEvent(Event event, HashMap<String, Object> hashMap) {
        IncodeWelcome.getInstance().getEventResultBus().onNext(new EventResult(event, hashMap));
        int i = (flowStateA + 13) % 128;
        flowStateB = i;
        int i2 = i % 2;
    }

    /**
     * Converts the event with `InterviewEventKt.toResult` and pushes it to the interview event
     * result bus. Nothing is sent to the data source.
     */
    public void onInterviewEvent(InterviewEvent interviewEvent) {
        int i = (flowStateA + 69) % 128;
        flowStateB = i;
        if (i % 2 == 0) {
            IncodeWelcome.getInstance().getInterviewEventResultBus().onNext(InterviewEventKt.toResult(interviewEvent));
            throw null;
        }
        IncodeWelcome.getInstance().getInterviewEventResultBus().onNext(InterviewEventKt.toResult(interviewEvent));
        int i2 = (flowStateB + 43) % 128;
        flowStateA = i2;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Verifies the code `str` against the data source using the current token. There is no
     * capture-only or session check.
     */
    public Observable<ResponseSuccess> verifyInterviewCode(String str) {
        int i = (flowStateB + 67) % 128;
        flowStateA = i;
        if (i % 2 != 0) {
            remoteDataSource.verifyInterviewCode(getToken(), str);
            throw null;
        }
        Observable<ResponseSuccess> verifyResult = remoteDataSource.verifyInterviewCode(getToken(), str);
        int i2 = (flowStateA + 27) % 128;
        flowStateB = i2;
        int i3 = i2 % 2;
        return verifyResult;
    }

    /**
     * Requests a new interview code for the current token directly from the data source.
     */
    public Observable<ResponseGenerateInterviewCode> generateInterviewCode() {
        int i = (flowStateB + 95) % 128;
        flowStateA = i;
        int i2 = i % 2;
        Observable<ResponseGenerateInterviewCode> interviewCode = remoteDataSource.generateInterviewCode(getToken());
        int i3 = (flowStateB + 39) % 128;
        flowStateA = i3;
        if (i3 % 2 != 0) {
            int i4 = 0 / 0;
        }
        return interviewCode;
    }
}
