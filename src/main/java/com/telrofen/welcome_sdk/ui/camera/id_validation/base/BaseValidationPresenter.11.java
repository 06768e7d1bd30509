/*
 * Runs the validation step of an ID or document capture: a saved scan file is prepared and
 * uploaded for the current ValidationPhase and DocumentType, and the outcome becomes either a scan
 * status or a validation state for the view. The upload is one RxJava chain on the main thread,
 * delayed by delayMillis, and every subscription made here is kept in a single
 * CompositeDisposable. Errors reach handleError after a 500 ms timer. handleError maps each error
 * type to a numeric scan status, or to a phase-specific total-failure state, while offline cases
 * only show a network message. A device environment check runs on the IO scheduler, and if it
 * fails an ERROR result is published for the current phase. The static counters sequence and
 * nextSequence are shared by all instances, and each method shown rewrites them.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.local.TypeOfID;
import com.telrofen.welcome_sdk.data.remote.errors.IdTypeUnacceptableError;
import com.telrofen.welcome_sdk.data.remote.errors.ReadabilityError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanShadowError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.data.remote.errors.WrongIdSideError;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Holds per-capture state: phase decides which result object receives image paths and which
 * failure state is set, while scanResult and documentResult collect output for ID captures and
 * document captures.
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    /**
     * Static, so shared by every presenter instance; each write takes a value % 128, which keeps
     * it in the range 0..127.
     */
    private static int sequence;
    private static int nextSequence;
    /**
     * Public and volatile, so a read from another thread sees the latest write to the reference.
     */
    public volatile IdValidationResult result;
    /**
     * Read by the switch statements in handleError, updateImagePath and handleUnsafeEnvironment,
     * so it must be set before any of them runs, since switching on a null enum throws
     * NullPointerException.
     */
    private ValidationPhase phase;
    private DocumentType documentType;
    private IdScanResult scanResult;
    private Disposable uploadSubscription;
    private DocumentValidationResult documentResult;
    private Disposable environmentCheck;
    /**
     * Value returned by showIdOverlay.
     */
    private boolean idOverlayShown;
    /**
     * Wall-clock milliseconds recorded when ID capture begins.
     */
    private long captureStartTime;
    /**
     * File that uploadSavedScan hands to startUpload, passed on unchanged.
     */
    private File savedScanFile;
    private final String tag = BaseValidationPresenter.class.getName();
    /**
     * Owns the upload chain, the 500 ms error timer and the environment check, so disposing it
     * stops all pending work started here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Delay applied to each upload result before the success callback, on the main thread; with
     * 750, a result emitted at t=0 reaches the subscriber at t=750 ms, while errors pass through
     * this delay overload undelayed.
     */
    private long delayMillis = 750L;
    private boolean manualCaptureMode = false;
    private final BaseValidationContract.View view;

    // Maps an upload or validation error to a scan status or validation state.
    private void handleError(Throwable e) {
        int step = sequence + 45;
        nextSequence = step % 128;
        if (step % 2 == 0) {
            int code = 91 >>> KeyEvent.normalizeMetaState(0);
            char ch = (char) (10052 / (ViewConfiguration.getKeyRepeatTimeout() << 69));
            double angle = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int index = 4089 - (angle > 1.0 ? 1 : angle == 1.0 ? 0 : -1);
            Object[] args = new Object[1];
            decodeString(code, ch, index, args);
            // Both branches log the throwable before testing for glare, so glare maps to status 3
            // whichever branch the counter parity picks.
            Timber.e(e, ((String) args[0]).intern(), new Object[1]);
            if (e instanceof ScanGlareError) {
                setScanStatus(3);
                return;
            }
        } else {
            int code = 22 - KeyEvent.normalizeMetaState(0);
            char ch = (char) (30084 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
            double angle = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int index = 825 - (angle > 0.0 ? 1 : angle == 0.0 ? 0 : -1);
            Object[] args = new Object[1];
            decodeString(code, ch, index, args);
            Timber.e(e, ((String) args[0]).intern());
            if (!!(e instanceof ScanGlareError)) {
                setScanStatus(3);
                return;
            }
        }
        // The remaining checks are ordered instanceof tests in which the first match sets a status
        // and returns, so an error that matches several types gets the earliest one.
        if (e instanceof ScanSharpnessError) {
            int code = nextSequence + 125;
            sequence = code % 128;
            int index = code % 2;
            setScanStatus(4);
            return;
        }
        if (e instanceof ScanShadowError) {
            setScanStatus(5);
            return;
        }
        if (e instanceof ReadabilityError) {
            setScanStatus(8);
            return;
        }
        // The status here depends on the parity of the shared counter sum: an odd sum gives 116
        // and an even sum gives 11.
        if (e instanceof IdTypeUnacceptableError) {
            int code = nextSequence + 115;
            sequence = code % 128;
            if (code % 2 != 0) {
                setScanStatus(116);
                return;
            }
            setScanStatus(11);
            return;
        }
        if (e instanceof WrongIdSideError) {
            setScanStatus(13);
            int code = nextSequence + 119;
            sequence = code % 128;
            if (code % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return;
        }
        // The classified type picks the status: ID_CARD gives 1, PASSPORT gives 6 and DOCUMENT
        // gives 7, and any other type returns without changing the status.
        if (e instanceof ScanClassificationError) {
            ScanClassificationError scanError = (ScanClassificationError) e;
            if (scanError.getTypeOfId().equals(TypeOfID.ID_CARD)) {
                setScanStatus(1);
                return;
            }
            if (scanError.getTypeOfId().equals(TypeOfID.PASSPORT)) {
                setScanStatus(6);
                return;
            }
            if (scanError.getTypeOfId().equals(TypeOfID.DOCUMENT)) {
                int code = sequence + 43;
                nextSequence = code % 128;
                int index = code % 2;
                setScanStatus(7);
            }
            return;
        }
        // Only an HTTP 400 body is inspected: it is parsed as JSON and one integer field is
        // compared with 4019, a match giving status 2 and anything else -1; every other HTTP code
        // goes straight to -1.
        if (e instanceof HttpException) {
            HttpException httpError = (HttpException) e;
            if (httpError.code() == 400) {
                try {
                    JSONObject json = new JSONObject(httpError.response().errorBody().string());
                    float volume = AudioTrack.getMaxVolume();
                    int code = 7 - (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1);
                    char ch = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int index = (ViewConfiguration.getPressedStateDuration() >> 16) + 847;
                    Object[] args = new Object[1];
                    decodeString(code, ch, index, args);
                    if (json.optInt(((String) args[0]).intern()) == 4019) {
                        setScanStatus(2);
                        return;
                    }
                    setScanStatus(-1);
                    return;
                } catch (Exception parseError) {
                    int code = 20 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    char ch = (char) (AndroidCharacter.getMirror('0') + 4757);
                    long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int index = (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 852;
                    Object[] args = new Object[1];
                    decodeString(code, ch, index, args);
                    Timber.e(parseError, ((String) args[0]).intern());
                }
            }
            setScanStatus(-1);
            return;
        }
        // Copies the server's status into scanResult and then sets the total-failure state for the
        // current phase; DOCUMENT uses break but reaches the same return.
        if (e instanceof ScanTotalFailure) {
            scanResult.scanStatus = ((ScanTotalFailure) e).getScanStatus();
            switch (phase) {
                case ID_FRONT:
                    setValidationState(ValidationState.ID_FRONT_VALIDATION_TOTAL_FAILURE);
                    return;
                case ID_BACK:
                    setValidationState(ValidationState.ID_BACK_VALIDATION_TOTAL_FAILURE);
                    return;
                case DOCUMENT:
                    setValidationState(ValidationState.DOCUMENT_VALIDATION_TOTAL_FAILURE);
                    break;
                case PASSPORT:
                    setValidationState(ValidationState.PASSPORT_VALIDATION_TOTAL_FAILURE);
                    return;
                default:
                    break;
            }
            return;
        }
        // Offline errors show a snackbar and leave the scan status untouched.
        if (e instanceof NoConnectivityException) {
            view.showNoNetworkSnackbar();
            return;
        }
        // Any error type not matched above ends as status -1.
        setScanStatus(-1);
    }

    /**
     * Stores the captured file for the current phase: ID sides and passports get both a Base64
     * copy of the decoded bitmap and the path, documents get only the path, and any other phase is
     * just logged.
     */
    private void updateImagePath(File file) {
        int step = sequence + 49;
        nextSequence = step % 128;
        if (step % 2 == 0) {
            phase.ordinal();
            ((Object) null).hashCode();
            throw null;
        }
        switch (phase) {
            case ID_FRONT:
            case ID_BACK:
            case PASSPORT:
                // Decodes and encodes the whole image synchronously on the caller's thread before
                // the path is stored.
                scanResult.idImageBase64 = BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(file));
                scanResult.idImagePath = file.getPath();
                return;
            case DOCUMENT:
                {
                    documentResult.documentPath = file.getPath();
                    int code = nextSequence + 93;
                    sequence = code % 128;
                    int index = code % 2;
                    return;
                }
            default:
                {
                    int code = 24 - Color.alpha(0);
                    char ch = (char) (ExpandableListView.getPackedPositionGroup(0L) + 21324);
                    int index = 873 - Color.blue(0);
                    Object[] args = new Object[1];
                    decodeString(code, ch, index, args);
                    Timber.e(((String) args[0]).intern());
                    return;
                }
        }
    }

    /**
     * Resends the file held in savedScanFile through the same chain that a fresh capture uses.
     */
    @Override
    public void uploadSavedScan() {
        int step = nextSequence + 15;
        sequence = step % 128;
        if (step % 2 != 0) {
            startUpload(savedScanFile);
            ((Object) null).hashCode();
            throw null;
        }
        startUpload(savedScanFile);
    }

    @Override
    public boolean showIdOverlay() {
        int seq = BaseValidationPresenter.sequence;
        int step = seq + 61;
        nextSequence = step % 128;
        int code = step % 2;
        boolean enabled = this.idOverlayShown;
        int index = seq + 39;
        nextSequence = index % 128;
        if (index % 2 == 0) {
            int value = 68 / 0;
        }
        return enabled;
    }

    @Override
    public boolean isManualCaptureMode() {
        int step = nextSequence;
        int code = step + 73;
        sequence = code % 128;
        int index = code % 2;
        boolean manual = this.manualCaptureMode;
        int value = step + 75;
        sequence = value % 128;
        if (value % 2 != 0) {
            int next = 68 / 0;
        }
        return manual;
    }

    @Override
    public void setIdCaptureStarted() {
        // new Date().getTime() gives epoch milliseconds, the same value as
        // System.currentTimeMillis().
        captureStartTime = new Date().getTime();
        int step = nextSequence + 39;
        sequence = step % 128;
        int code = step % 2;
    }

    /**
     * Builds one chain: prepareUpload runs inside fromCallable, its marker is swapped for the
     * Boolean stream from uploadFile, and each flag goes through a dispatch call, waits
     * delayMillis and ends in a second dispatch call, while an error goes to a third dispatch
     * together with the throwable.
     */
    private void startUpload(File file) {
        int step = nextSequence + 35;
        sequence = step % 128;
        int code = step % 2;
        // fromCallable rejects a null result, so a fresh Object is returned only to start the
        // chain.
        disposables.add(Observable.fromCallable(() -> {
            prepareUpload();
            Object marker = new Object();
            int next = sequence + 63;
            nextSequence = next % 128;
            int last = next % 2;
            return marker;
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(o -> {
            int next = nextSequence + 17;
            sequence = next % 128;
            int last = next % 2;
            // phase and documentType are read when the marker arrives, not when startUpload is
            // called, so changes made in between are picked up.
            Observable<Boolean> observable = uploadFile(phase, documentType, file);
            int after = sequence + 119;
            nextSequence = after % 128;
            if (after % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return observable;
        }).map(flag -> {
            int next = sequence + 27;
            nextSequence = next % 128;
            if (next % 2 == 0) {
                dispatch(new Object[]{this}, 483891733, -483891729, System.identityHashCode(this));
                ((Object) null).hashCode();
                throw null;
            }
            dispatch(new Object[]{this}, 483891733, -483891729, System.identityHashCode(this));
            return flag;
        }).delay(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(flag -> {
            int next = nextSequence + 69;
            sequence = next % 128;
            int last = next % 2;
            dispatch(new Object[]{this}, 1979061539, -1979061536, System.identityHashCode(this));
            int after = nextSequence + 105;
            sequence = after % 128;
            if (after % 2 != 0) {
                int zero = 62 / 0;
            }
        }, e -> dispatch(new Object[]{this, e}, 878226868, -878226867, System.identityHashCode(this))));
        int index = nextSequence + 73;
        sequence = index % 128;
        int value = index % 2;
    }

    // Logs an upload error; when offline shows a message, otherwise handles the error after a short delay.
    private static Object handleErrorWithRetry(Object[] args) {
        // Arguments arrive as an Object array, with the presenter at index 0 and the Throwable at
        // index 1, and this static method reaches instance state only through that presenter.
        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
        Throwable e = (Throwable) args[1];
        int step = sequence + 113;
        nextSequence = step % 128;
        int code = step % 2;
        int index = 18 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        char ch = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        int value = 1197 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
        Object[] args1 = new Object[1];
        decodeString(index, ch, value, args1);
        Timber.e(e, ((String) args1[0]).intern());
        // Connectivity is checked against the view's Context, and when offline the method stops
        // after the message without touching the scan status.
        if (!ConnectivityInterceptor.isConnected(presenter.view.getContext())) {
            int next = nextSequence + 79;
            sequence = next % 128;
            if (next % 2 != 0) {
                presenter.view.showNoNetworkMessage();
                int last = 84 / 0;
                return null;
            }
            presenter.view.showNoNetworkMessage();
            return null;
        }
        // When online, a 500 ms main-thread timer defers handleError; the timer is added to the
        // presenter's disposables, so disposing them drops the pending error handling.
        presenter.disposables.add(Single.timer(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> presenter.handleDelayedError(e, tick), Timber::e));
        int next = sequence + 73;
        nextSequence = next % 128;
        int last = next % 2;
        return null;
    }

    /**
     * Timer callback: the tick value is ignored and the error is passed to handleError.
     */
    private void handleDelayedError(Throwable e, Long time) throws Exception {
        int step = nextSequence + 59;
        sequence = step % 128;
        int code = step % 2;
        handleError(e);
        if (code != 0) {
            int index = 52 / 0;
        }
        int index = sequence + 35;
        nextSequence = index % 128;
        if (index % 2 == 0) {
            int value = 21 / 0;
        }
    }

    /**
     * Both branches subscribe the same environment check on the IO scheduler; a failure first
     * reaches handleUnsafeEnvironment through doOnError and then the Timber::e error consumer,
     * while a success emission is ignored.
     */
    private void checkDeviceEnvironment() {
        int step = sequence + 71;
        nextSequence = step % 128;
        if (step % 2 == 0) {
            disposables.add(isDeviceEnvironmentSafe().subscribeOn(Schedulers.io()).doOnError(e -> {
                int index = sequence + 27;
                nextSequence = index % 128;
                int value = index % 2;
                // Called from doOnError, so this runs on the thread that delivers the error, which
                // with subscribeOn(Schedulers.io()) is usually an IO thread rather than the main
                // thread.
                handleUnsafeEnvironment(e);
                if (value == 0) {
                    throw null;
                }
                int next = nextSequence + 47;
                sequence = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }).subscribe(flag -> {
                int index = sequence + 97;
                nextSequence = index % 128;
                int value = index % 2;
            }, Timber::e));
            int code = 42 / 0;
        } else {
            disposables.add(isDeviceEnvironmentSafe().subscribeOn(Schedulers.io()).doOnError(e -> {
                int index = sequence + 27;
                nextSequence = index % 128;
                int value = index % 2;
                handleUnsafeEnvironment(e);
                if (value == 0) {
                    throw null;
                }
                int next = nextSequence + 47;
                sequence = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }).subscribe(flag -> {
                int index = sequence + 97;
                nextSequence = index % 128;
                int value = index % 2;
            }, Timber::e));
        }
    }

    public void handleUnsafeEnvironment(Throwable error) {
        int step = sequence + 49;
        nextSequence = step % 128;
        int code = step % 2;
        long groupPos = ExpandableListView.getPackedPositionForGroup(0);
        int index = (groupPos < 0L ? -1 : groupPos == 0L ? 0 : 1) + 25;
        char ch = (char) View.getDefaultSize(0, 0);
        int value = 897 - TextUtils.getCapsMode("", 0, 0);
        Object[] args = new Object[1];
        decodeString(index, ch, value, args);
        Timber.d(((String) args[0]).intern());
        // scanResult is marked as an ERROR with this throwable before the switch, so even DOCUMENT
        // and unmatched phases leave that state on scanResult.
        scanResult.error = error;
        scanResult.resultCode = ResultCode.ERROR;
        switch (phase) {
            case ID_FRONT:
            case ID_BACK:
            case PASSPORT:
                // ID sides and passports publish scanResult itself, and publishResult may be
                // reached off the main thread when the call comes from the environment check.
                publishResult(scanResult);
                return;
            case DOCUMENT:
                {
                    // Documents publish a new DocumentValidationResult carrying the same error on
                    // the module bus instead of scanResult.
                    publishResultOnModuleBus(new DocumentValidationResult(ResultCode.ERROR, error));
                    int next = nextSequence + 5;
                    sequence = next % 128;
                    if (next % 2 != 0) {
                        int zero = 88 / 0;
                    }
                    return;
                }
            default:
                {
                    // Any other phase only logs and publishes nothing.
                    int next = TextUtils.indexOf("", '0') + 26;
                    char ch1 = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    long uptime = SystemClock.uptimeMillis();
                    int last = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 921;
                    Object[] args1 = new Object[1];
                    decodeString(next, ch1, last, args1);
                    Timber.d(((String) args1[0]).intern());
                    int after = sequence + 93;
                    nextSequence = after % 128;
                    int tail = after % 2;
                    return;
                }
        }
    }
}
