/*
 * Wraps the SDK's backend calls: each public method returns an RxJava Observable built from a
 * RemoteDataSource request that carries the session token, taken either from getToken() or from
 * withToken(). Most upload methods first call shouldResumeOnboarding(). When it returns true, they
 * subscribe to resumeOnboarding() and call themselves again inside flatMap, so the remote request
 * goes out only on a pass that sees the check return false. The face uploads go through dispatch
 * with a two-argument function that receives a token and an encrypted frame, the same layout that
 * withEncryptedPayload reads. Two static counters, shared by every instance, are advanced
 * throughout and stay in 0..127.
 */
package com.telrofen.welcome_sdk.data;

import android.graphics.Color;
import android.text.TextUtils;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.UploadProgressRequestBody;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCompareId;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGeolocation;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMedicalDoc;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.results.Status;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;
import com.telrofen.welcome_sdk.ui.ekyc.EKYCForm;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Map;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

/**
 * Provides APIs for local and remote data sources.
 */
@ApplicationScope
public class IncodeWelcomeRepository {
	/**
	 * Static, so one value is shared by every repository instance. Each write takes the other
	 * counter plus a small constant, modulo 128, which keeps it in 0..127: for example,
	 * toggleMarker 120 plus 9 gives 129, stored as 1.
	 */
	private static int toggleCounter;
	/**
	 * Paired with toggleCounter. The two are written alternately, each from the other's current
	 * value, so the value here depends on which methods ran before, on any instance.
	 */
	private static int toggleMarker;
	private int pendingCount;
	private final boolean offlineMode;
	private boolean spoofCheckEnabled;
	private int onboardingStep;
	private final LocalDataSource localDataSource;
	/**
	 * Every request in this class ends at this source; the repository only adds the token and,
	 * where needed, the resume-onboarding step around it.
	 */
	private final RemoteDataSource remoteDataSource;

	/**
	 * The token is not read up front with getToken(). withToken hands it to the function, which
	 * forwards it with the form to the remote eKYC check. No resume-onboarding step applies to
	 * this request.
	 */
	public Observable<ResponseEKYC> processEKYCChecks(final EKYCForm form) {
		int i = toggleMarker + 9;
		toggleCounter = i % 128;
		int i1 = i % 2;
		Observable<ResponseEKYC> apply = withToken(new Function<String, Observable<ResponseEKYC>>() {
			@Override
			public Observable<ResponseEKYC> apply(String token) {
				int i2 = toggleMarker + 73;
				toggleCounter = i2 % 128;
				if (i2 % 2 != 0) {
					Observable<ResponseEKYC> result = remoteDataSource.processEKYCChecks(token, form);
					int i3 = 12 / 0;
					return result;
				}
				Observable<ResponseEKYC> result2 = remoteDataSource.processEKYCChecks(token, form);
				return result2;
			}
		});
		int i2 = toggleCounter + 83;
		toggleMarker = i2 % 128;
		if (i2 % 2 == 0) {
			int i3 = 27 / 0;
		}
		return apply;
	}

	/**
	 * Sends the manual ID-review flag straight to the remote source with the current token. There
	 * is no shouldResumeOnboarding() check, so the flag is sent even while a resume is pending.
	 */
	public Observable<ResponseSuccess> setManualIdCheckNeeded(boolean isNeeded) {
		int i = toggleCounter + 61;
		toggleMarker = i % 128;
		int i1 = i % 2;
		Observable<ResponseSuccess> observable = remoteDataSource.setManualIdCheckNeeded(getToken(), isNeeded);
		int i2 = toggleCounter + 119;
		toggleMarker = i2 % 128;
		if (i2 % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return observable;
	}

	public Observable<ResponseSuccess> sendDocumentScan(final DocumentType scanType, final File documentImage, final String frameWidthHeight, final UploadProgressRequestBody.UploadProgressListener listener, final int doublePagePosition) {
		int i = toggleMarker + 87;
		toggleCounter = i % 128;
		if (i % 2 != 0) {
			shouldResumeOnboarding();
			((Object) null).hashCode();
			throw null;
		}
		// With a pending resume, the scan is not sent directly. The resume response and every
		// original argument (doublePagePosition boxed) are passed to dispatch inside flatMap, and
		// dispatch's result becomes the returned stream.
		if (shouldResumeOnboarding()) {
			Observable<ResponseSuccess> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
				@Override
				public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					return (ObservableSource<ResponseSuccess>) dispatch(new Object[]{IncodeWelcomeRepository.this, scanType, documentImage, frameWidthHeight, listener, Integer.valueOf(doublePagePosition), responseOnboardingStart}, -1958638038, 1958638045, doublePagePosition);
				}
			});
			int i6 = toggleMarker + 91;
			toggleCounter = i6 % 128;
			if (i6 % 2 != 0) {
				throw null;
			}
			return flatMap;
		}
		// No resume pending: the scan goes straight to the remote source with the token, the frame
		// size string, the progress listener and the page position.
		return remoteDataSource.sendDocumentScan(getToken(), scanType, documentImage, frameWidthHeight, listener, doublePagePosition);
	}

	public Observable<ResponseSuccess> processAddressStatement() {
		int i = toggleMarker + 71;
		toggleCounter = i % 128;
		if (i % 2 != 0) {
			Observable<ResponseSuccess> flatMap = remoteDataSource.processAddressStatement(getToken()).flatMap(new Function<ResponseSuccess, ObservableSource<ResponseSuccess>>(){
				@Override // io.reactivex.functions.Function
				public ObservableSource<ResponseSuccess> apply(ResponseSuccess responseSuccess) {
					int i2 = toggleCounter + 119;
					toggleMarker = i2 % 128;
					int i3 = i2 % 2;
					checkOnboardingState();
					Observable<ResponseSuccess> just = Observable.just(responseSuccess);
					int i4 = toggleMarker + 73;
					toggleCounter = i4 % 128;
					int i5 = i4 % 2;
					return just;
				}
			});
			throw null;
		}
		// The remote result passes through a flatMap that calls checkOnboardingState() and then
		// re-emits the same response unchanged with Observable.just. As a result, the state check
		// runs for each response before any subscriber sees it.
		Observable<ResponseSuccess> flatMap = remoteDataSource.processAddressStatement(getToken()).flatMap(new Function<ResponseSuccess, ObservableSource<ResponseSuccess>>(){
			@Override // io.reactivex.functions.Function
			public ObservableSource<ResponseSuccess> apply(ResponseSuccess responseSuccess) {
				int i2 = toggleCounter + 119;
				toggleMarker = i2 % 128;
				int i3 = i2 % 2;
				// Called only for its side effect. Whatever it returns is ignored, and the
				// original response object is what flows on.
				checkOnboardingState();
				Observable<ResponseSuccess> just = Observable.just(responseSuccess);
				int i4 = toggleMarker + 73;
				toggleCounter = i4 % 128;
				int i5 = i4 % 2;
				return just;
			}
		});
		int i2 = toggleMarker + 53;
		toggleCounter = i2 % 128;
		int i3 = i2 % 2;
		return flatMap;
	}

	public Observable<ResponseMedicalDoc> processMedicalDoc() {
		int i = toggleCounter + 125;
		toggleMarker = i % 128;
		int i2 = i % 2;
		// When isSpoofCheckEnabled() is true, no request is made: a ResponseMedicalDoc from its
		// no-argument constructor is emitted instead, so callers get a response object rather than
		// an error.
		if (isSpoofCheckEnabled()) {
			Observable<ResponseMedicalDoc> just = Observable.just(new ResponseMedicalDoc());
			int i3 = toggleCounter + 85;
			toggleMarker = i3 % 128;
			if (i3 % 2 == 0) {
				((Object) null).hashCode();
				throw null;
			}
			return just;
		}
		// Otherwise the medical document check goes to the remote source with the current token;
		// no resume-onboarding step applies here.
		Observable<ResponseMedicalDoc> medicalDoc = remoteDataSource.processMedicalDoc(getToken());
		return medicalDoc;
	}

	public Observable<ResponseGeolocation> sendGeolocation(final double latitude, final double longitude, final String horizontalAccuracy, final String verticalAccuracy, final String altitude, final String bearing, final String bearingAccuracyDegrees, final String speed, final String speedAccuracy, final String timestamp, final String provider) {
		// No resume pending: all eleven location values go to the remote source unchanged,
		// together with the current token.
		if (!shouldResumeOnboarding()) {
			Observable<ResponseGeolocation> geolocation = remoteDataSource.sendGeolocation(getToken(), latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude, bearing, bearingAccuracyDegrees, speed, speedAccuracy, timestamp, provider);
			int i = toggleCounter + 109;
			toggleMarker = i % 128;
			if (i % 2 == 0) {
				throw null;
			}
			return geolocation;
		}
		int i2 = toggleMarker + 123;
		toggleCounter = i2 % 128;
		if (i2 % 2 != 0) {
			resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseGeolocation>>() {
				@Override
				public ObservableSource<ResponseGeolocation> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					return geolocationStep(latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude, bearing, bearingAccuracyDegrees, speed, speedAccuracy, timestamp, provider, responseOnboardingStart);
				}
			});
			((Object) null).hashCode();
			throw null;
		}
		// With a pending resume, resumeOnboarding() runs first and its response is handed to
		// geolocationStep, which re-enters sendGeolocation. If shouldResumeOnboarding() is still
		// true at that point, another resume is chained, so the upload happens only once the check
		// passes.
		return resumeOnboarding()
				.flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseGeolocation>>() {
					@Override
					public ObservableSource<ResponseGeolocation> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
						return geolocationStep(latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude, bearing, bearingAccuracyDegrees, speed, speedAccuracy, timestamp, provider, responseOnboardingStart);
					}
				});
	}

	// Sends the geolocation again once onboarding has been resumed.
	private ObservableSource geolocationStep(final double latitude, final double longitude, final String horizontalAccuracy, final String verticalAccuracy, final String altitude, final String bearing, final String bearingAccuracyDegrees, final String speed, final String speedAccuracy, final String timestamp, final String provider, ResponseOnboardingStart responseOnboardingStart) throws Exception {
		int i = toggleMarker + 29;
		toggleCounter = i % 128;
		int i2 = i % 2;
		// responseOnboardingStart is not read here; the repeat call checks
		// shouldResumeOnboarding() again on its own.
		Observable<ResponseGeolocation> sendGeolocation = sendGeolocation(latitude, longitude, horizontalAccuracy, verticalAccuracy, altitude, bearing, bearingAccuracyDegrees, speed, speedAccuracy, timestamp, provider);
		int i3 = toggleMarker + 55;
		toggleCounter = i3 % 128;
		if (i3 % 2 != 0) {
			int i4 = 5 / 0;
		}
		return sendGeolocation;
	}

	public Observable<ResponseSuccess> setManualSelfieCheckNeeded(boolean isNeeded) {
		int i = toggleCounter + 17;
		toggleMarker = i % 128;
		if (i % 2 == 0) {
			remoteDataSource.setManualSelfieCheckNeeded(getToken(), isNeeded);
			throw null;
		}
		// Like setManualIdCheckNeeded, this goes straight to the remote source with no resume
		// check, so the flag is sent regardless of onboarding state.
		Observable<ResponseSuccess> selfieCheck = remoteDataSource.setManualSelfieCheckNeeded(getToken(), isNeeded);
		int i2 = toggleMarker + 117;
		toggleCounter = i2 % 128;
		int i3 = i2 % 2;
		return selfieCheck;
	}

	public Observable<ResponseAddFace> addFace(final String frameScanned, final Map<String, Float> faceLabels, final CaptureType command) {
		int i = toggleMarker + 59;
		toggleCounter = i % 128;
		int i2 = i % 2;
		// The array holds this repository, the raw frame and a Function2 that takes a token and an
		// encrypted frame, the same layout documented for withEncryptedPayload. The Function2 is
		// where the actual face upload is built.
		Observable<ResponseAddFace> observable = (Observable<ResponseAddFace>) dispatch(new Object[]{this, frameScanned, new Function2<String, String, Observable>() {
			@Override
			public Observable invoke(String token, String encryptedFrame) {
				int i3 = toggleCounter + 39;
				toggleMarker = i3 % 128;
				int i4 = i3 % 2;
				// Remote failures are not passed on as they are: onErrorResumeNext hands the
				// Throwable to dispatch, and subscribers receive whatever stream that call
				// returns. faceLabels and command are captured from the outer call.
				Observable<ResponseAddFace> onErrorResumeNext = remoteDataSource.addFace(token, encryptedFrame, faceLabels, command).onErrorResumeNext(new Function<Throwable, ObservableSource<ResponseAddFace>>() {
					@Override
					public ObservableSource<ResponseAddFace> apply(Throwable t) {
						return (ObservableSource<ResponseAddFace>) dispatch(new Object[]{t}, -1667140902, 1667140902, (int) System.currentTimeMillis());
					}
				});
				int i5 = toggleCounter + 105;
				toggleMarker = i5 % 128;
				if (i5 % 2 == 0) {
					int i6 = 92 / 0;
				}
				return onErrorResumeNext;
			}
		}}, -867671218, 867671224, System.identityHashCode(this));
		int i3 = toggleCounter + 101;
		toggleMarker = i3 % 128;
		if (i3 % 2 == 0) {
			int i4 = 11 / 0;
		}
		return observable;
	}

	public Observable<ResponseAddFace> addFaceVideoSelfie(final String frameScanned, final Map<String, Float> faceLabels, final boolean isProfile) {
		int i = toggleMarker + 59;
		toggleCounter = i % 128;
		if (i % 2 != 0) {
			Observable<ResponseAddFace> observable = (Observable<ResponseAddFace>) dispatch(new Object[]{this, frameScanned, new Function2<String, String, Observable>() {
				@Override
				public Observable invoke(String token, String encryptedFrame) {
					return (Observable) dispatch(new Object[]{IncodeWelcomeRepository.this, faceLabels, Boolean.valueOf(isProfile), token, encryptedFrame}, -672123364, 672123366, System.identityHashCode(IncodeWelcomeRepository.this));
				}
			}}, -867671218, 867671224, System.identityHashCode(this));
			throw null;
		}
		// Same outer wrapping as addFace, but the Function2 does not call the remote source
		// itself. It packs the repository, labels, boxed profile flag, token and encrypted frame
		// in the order requestAddFaceVideoSelfie unpacks them. Unlike addFace, no error mapping is
		// added.
		return (Observable<ResponseAddFace>) dispatch(new Object[]{this, frameScanned, new Function2<String, String, Observable>() {
			@Override
			public Observable invoke(String token, String encryptedFrame) {
				return (Observable) dispatch(new Object[]{IncodeWelcomeRepository.this, faceLabels, Boolean.valueOf(isProfile), token, encryptedFrame}, -672123364, 672123366, System.identityHashCode(IncodeWelcomeRepository.this));
			}
		}}, -867671218, 867671224, System.identityHashCode(this));
	}

	// Arguments: repository, face labels, profile flag, token, encrypted frame.
	private static Object requestAddFaceVideoSelfie(Object[] os) {
		// Elements are cast by position, so the array must hold exactly this order and these
		// types. A wrong type fails with ClassCastException, and a null at index 2 fails with
		// NullPointerException when it is unboxed.
		IncodeWelcomeRepository repository = (IncodeWelcomeRepository) os[0];
		Map map = (Map) os[1];
		boolean isProfile = (Boolean) os[2];
		String token = (String) os[3];
		String encryptedFrame = (String) os[4];
		int i = toggleCounter + 37;
		toggleMarker = i % 128;
		int i1 = i % 2;
		// Uses the remoteDataSource of the repository passed at index 0, which is why a static
		// method still needs the instance as its first element.
		Observable<ResponseAddFace> observable = repository.remoteDataSource.addFaceVideoSelfie(token, encryptedFrame, map, isProfile);
		int i2 = toggleCounter + 57;
		toggleMarker = i2 % 128;
		if (i2 % 2 == 0) {
			throw null;
		}
		return observable;
	}

	// Arguments: repository, payload, and a function called with the token and the encrypted payload.
	private static Object withEncryptedPayload(Object[] os) {
		// os must hold the repository, the plain payload string and a Function2, in that order.
		// Whatever the Function2 returns is cast to Observable<Object>.
		final IncodeWelcomeRepository repository = (IncodeWelcomeRepository) os[0];
		final String payload = (String) os[1];
		final Function2 function = (Function2) os[2];
		int i = toggleCounter + 45;
		toggleMarker = i % 128;
		if (i % 2 == 0) {
			repository.withToken(new Function<String, Observable<Object>>() {
				@Override
				public Observable<Object> apply(String token) {
					int i1 = toggleMarker + 89;
					toggleCounter = i1 % 128;
					int i2 = i1 % 2;
					Observable<Object> observable;
					try {
						String encrypted = SecurityUtils.encrypt(payload,
								SecurityUtils.deriveKey(payload, SecurityUtils.createKey()));
						observable = (Observable<Object>) function.invoke(token, encrypted);
					} catch (Exception e) {
						char c = (char) Color.blue(0);
						int i3 = 63 - (android.os.Process.myTid() >> 22);
						int i4 = TextUtils.indexOf("", "") + 22;
						Object[] decoded = new Object[1];
						decodeString(c, i3, i4, decoded);
						Timber.e(e, ((String) decoded[0]).intern());
						return Observable.error(e);
					}
					int i3 = toggleMarker + 51;
					toggleCounter = i3 % 128;
					int i4 = i3 % 2;
					return observable;
				}
			});
			((Object) null).hashCode();
			throw null;
		}
		return repository.withToken(new Function<String, Observable<Object>>() {
			@Override
			public Observable<Object> apply(String token) {
				int i1 = toggleMarker + 89;
				toggleCounter = i1 % 128;
				int i2 = i1 % 2;
				Observable<Object> observable;
				try {
					// createKey() is called on every invocation, a key is derived from it and the
					// payload, and the payload is encrypted with that key. The function receives
					// only the token and the ciphertext.
					String encrypted = SecurityUtils.encrypt(payload,
							SecurityUtils.deriveKey(payload, SecurityUtils.createKey()));
					observable = (Observable<Object>) function.invoke(token, encrypted);
				} catch (Exception e) {
					char c = (char) Color.blue(0);
					int i3 = 63 - (android.os.Process.myTid() >> 22);
					int i4 = TextUtils.indexOf("", "") + 22;
					Object[] decoded = new Object[1];
					decodeString(c, i3, i4, decoded);
					// The message comes from decodeString using three computed arguments; the
					// exception is logged with it through Timber.
					Timber.e(e, ((String) decoded[0]).intern());
					// Re-emits the failure as an onError signal, so subscribers see it in the
					// stream instead of getting a thrown exception.
					return Observable.error(e);
				}
				int i3 = toggleMarker + 51;
				toggleCounter = i3 % 128;
				int i4 = i3 % 2;
				return observable;
			}
		});
	}

	public Observable<ResponseCompareId> videoSelfieCompareFrontId(final String faceBase64) {
		int i = toggleCounter + 83;
		toggleMarker = i % 128;
		int i2 = i % 2;
		// No resume pending: the face image is compared with the front of the ID directly, using
		// the current token.
		if (!shouldResumeOnboarding()) {
			return remoteDataSource.videoSelfieCompareFrontId(getToken(), faceBase64);
		}
		int i3 = toggleCounter + 91;
		toggleMarker = i3 % 128;
		if (i3 % 2 == 0) {
			Observable<ResponseCompareId> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseCompareId>>() {
				@Override
				public ObservableSource<ResponseCompareId> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					int i4 = toggleCounter + 9;
					toggleMarker = i4 % 128;
					if (i4 % 2 == 0) {
						videoSelfieCompareFrontId(faceBase64);
						((Object) null).hashCode();
						throw null;
					}
					return videoSelfieCompareFrontId(faceBase64);
				}
			});
			int i4 = 9 / 0;
			return flatMap;
		}
		// With a pending resume, the comparison runs again through this same method after
		// resumeOnboarding(). The resume response is not used.
		return resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseCompareId>>() {
			@Override
			public ObservableSource<ResponseCompareId> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
				int i4 = toggleCounter + 9;
				toggleMarker = i4 % 128;
				if (i4 % 2 == 0) {
					videoSelfieCompareFrontId(faceBase64);
					((Object) null).hashCode();
					throw null;
				}
				return videoSelfieCompareFrontId(faceBase64);
			}
		});
	}

	public Observable<ResponseCompareId> videoSelfieCompareBackId(final String faceBase64) {
		int i = toggleCounter + 27;
		toggleMarker = i % 128;
		int i2 = i % 2;
		// No resume pending: compares the face image with the back of the ID using the current
		// token.
		if (!shouldResumeOnboarding()) {
			return remoteDataSource.videoSelfieCompareBackId(getToken(), faceBase64);
		}
		// Chains resumeOnboarding() and then calls this method again, which sends directly only
		// once shouldResumeOnboarding() returns false.
		Observable<ResponseCompareId> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseCompareId>>() {
			@Override
			public ObservableSource<ResponseCompareId> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
				int i3 = toggleCounter + 61;
				toggleMarker = i3 % 128;
				int i4 = i3 % 2;
				Observable<ResponseCompareId> videoSelfieCompareBackId = videoSelfieCompareBackId(faceBase64);
				int i5 = toggleCounter + 85;
				toggleMarker = i5 % 128;
				int i6 = i5 % 2;
				return videoSelfieCompareBackId;
			}
		});
		int i3 = toggleMarker + 9;
		toggleCounter = i3 % 128;
		if (i3 % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		return flatMap;
	}

	public Observable<ResponseSuccess> sendZoomedFrame(final String deviceId, final String imageBase64) {
		int i = toggleCounter + 111;
		toggleMarker = i % 128;
		if (i % 2 == 0) {
			shouldResumeOnboarding();
			throw null;
		}
		// With a pending resume, the zoomed frame is resent through this same method after
		// resumeOnboarding(); deviceId and imageBase64 are captured unchanged.
		if (shouldResumeOnboarding()) {
			Observable<ResponseSuccess> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
				@Override
				public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					int i3 = toggleCounter + 73;
					toggleMarker = i3 % 128;
					int i4 = i3 % 2;
					Observable<ResponseSuccess> sendZoomedFrame = sendZoomedFrame(deviceId, imageBase64);
					int i5 = toggleCounter + 69;
					toggleMarker = i5 % 128;
					int i6 = i5 % 2;
					return sendZoomedFrame;
				}
			});
			int i3 = toggleMarker + 101;
			toggleCounter = i3 % 128;
			int i4 = i3 % 2;
			return flatMap;
		}
		// No resume pending: the device id and base64 image go to the remote source with the
		// current token.
		return remoteDataSource.sendZoomedFrame(getToken(), deviceId, imageBase64);
	}

	public Observable<ResponseSuccess> sendMotionStatus(final Status status) {
		int i = toggleCounter + 113;
		toggleMarker = i % 128;
		if (i % 2 == 0) {
			boolean shouldResumeOnboarding = shouldResumeOnboarding();
			int i2 = 87 / 0;
			if (!shouldResumeOnboarding) {
				return remoteDataSource.sendMotionStatus(getToken(), status);
			}
		} else if (!shouldResumeOnboarding()) {
			// No resume pending: the motion status is sent directly with the current token.
			return remoteDataSource.sendMotionStatus(getToken(), status);
		}
		// Reached only when a resume is pending: resumeOnboarding() runs first, and then this
		// method is called again with the same status.
		Observable<ResponseSuccess> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
			@Override
			public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
				int i4 = toggleCounter + 21;
				toggleMarker = i4 % 128;
				int i5 = i4 % 2;
				Observable<ResponseSuccess> sendMotionStatus = sendMotionStatus(status);
				int i6 = toggleCounter + 113;
				toggleMarker = i6 % 128;
				int i7 = i6 % 2;
				return sendMotionStatus;
			}
		});
		int i3 = toggleCounter + 91;
		toggleMarker = i3 % 128;
		if (i3 % 2 == 0) {
			throw null;
		}
		return flatMap;
	}

	public Observable<ResponseSuccess> sendUnsafeEnvironment() {
		int i = toggleCounter + 83;
		toggleMarker = i % 128;
		boolean shouldResume;
		if (i % 2 == 0) {
			shouldResume = shouldResumeOnboarding();
			int i1 = 72 / 0;
		} else {
			shouldResume = shouldResumeOnboarding();
		}
		// With a pending resume, the report is retried through this same method after
		// resumeOnboarding(), just as the other upload methods do.
		if (shouldResume) {
			Observable<ResponseSuccess> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
				@Override
				public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					int i3 = toggleMarker + 109;
					toggleCounter = i3 % 128;
					int i4 = i3 % 2;
					Observable<ResponseSuccess> sendUnsafeEnvironment = sendUnsafeEnvironment();
					int i5 = toggleCounter + 3;
					toggleMarker = i5 % 128;
					if (i5 % 2 == 0) {
						int i6 = 91 / 0;
					}
					return sendUnsafeEnvironment;
				}
			});
			int i7 = toggleMarker + 111;
			toggleCounter = i7 % 128;
			int i8 = i7 % 2;
			return flatMap;
		}
		RemoteDataSource remote = this.remoteDataSource;
		// Goes through RemoteDataSource's static dispatch rather than a named method. The array
		// holds the remote instance and the token, and the instance's identity hash is passed as
		// the last argument.
		Observable<ResponseSuccess> observable = (Observable<ResponseSuccess>) RemoteDataSource.dispatch(new Object[]{remote, getToken()}, 1220806795,
				-1220806773, System.identityHashCode(remote));
		int i2 = toggleCounter + 69;
		toggleMarker = i2 % 128;
		if (i2 % 2 == 0) {
			((Object) null).hashCode();
			throw null;
		}
		return observable;
	}

	public Observable<ResponseSuccess> sendDeviceStats(final Status status, final boolean isSecure) {
		int i = toggleMarker + 89;
		toggleCounter = i % 128;
		int i2 = i % 2;
		// Same resume-then-retry pattern: status and isSecure are captured, and the retry
		// re-checks shouldResumeOnboarding().
		if (shouldResumeOnboarding()) {
			int i3 = toggleMarker + 53;
			toggleCounter = i3 % 128;
			if (i3 % 2 != 0) {
				Observable<ResponseSuccess> flatMap = resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
					@Override
					public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
						int i4 = toggleCounter + 125;
						toggleMarker = i4 % 128;
						int i5 = i4 % 2;
						Observable<ResponseSuccess> sendDeviceStats = sendDeviceStats(status, isSecure);
						int i6 = toggleMarker + 37;
						toggleCounter = i6 % 128;
						int i7 = i6 % 2;
						return sendDeviceStats;
					}
				});
				((Object) null).hashCode();
				throw null;
			}
			return resumeOnboarding().flatMap(new Function<ResponseOnboardingStart, ObservableSource<ResponseSuccess>>() {
				@Override
				public ObservableSource<ResponseSuccess> apply(ResponseOnboardingStart responseOnboardingStart) throws Exception {
					int i4 = toggleCounter + 125;
					toggleMarker = i4 % 128;
					int i5 = i4 % 2;
					Observable<ResponseSuccess> sendDeviceStats = sendDeviceStats(status, isSecure);
					int i6 = toggleMarker + 37;
					toggleCounter = i6 % 128;
					int i7 = i6 % 2;
					return sendDeviceStats;
				}
			});
		}
		RemoteDataSource remote = this.remoteDataSource;
		// Sent through RemoteDataSource.dispatch with the remote instance, the token, the status
		// and the boxed isSecure flag in that order, plus the instance's identity hash.
		return (Observable<ResponseSuccess>) RemoteDataSource.dispatch(new Object[]{remote, getToken(), status, Boolean.valueOf(isSecure)},
				-490932121, 490932142, System.identityHashCode(remote));
	}

}
