/*
 * Runs the selfie capture screen. It logs face detection data for each frame into a size-capped
 * list, keeps its Rx subscriptions in two composites so they can be released together, and sends
 * scan results to the module bus stamped with the last capture-environment result. When an ideal
 * capture environment is reported, a face-match stream and the parent's detection flow are merged
 * and run on the IO scheduler. Frame logging, login results, face scoring, recognition refresh,
 * upload and bitmap processing are all sent through the shared invoke dispatcher as an argument
 * array plus integer selectors. Results published before saveUnsafeEnvironmentResult is called
 * carry a null environment result.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telrofen.recogkitandroid.Face;
import com.telrofen.recogkitandroid.FaceAttributes;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.data.SelfieScanFrameLogs;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.DeviceStats;
import com.telrofen.welcome_sdk.results.FaceLoginResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.SelfieScanResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {

    /**
     * Set by initPlaceholders and read by decodeBytes.
     */
    private static byte[] decodeTable = null;
    private static int decodeKey = 0;
    private static int branchCounter;
    private static int branchSeed;
    /**
     * Released by disposeDetection, which skips the dispose call while this is null.
     */
    private Disposable detectionDisposable;
    private boolean idBlurEnabled;
    private boolean idGlareEnabled;
    private int recognitionThreshold;
    private float minFaceWidth;
    /**
     * Volatile, so a write on one thread is visible to reads on another.
     */
    private volatile FaceProcessingUtils.DetectionData detectionData;
    /**
     * Boxed so it can stay null until saveUnsafeEnvironmentResult stores a value; publishResult
     * copies it into every result.
     */
    private Integer unsafeEnvironmentResult;
    private int attemptCount = 0;
    private SelfieScan.Mode mode = SelfieScan.Mode.getDefault();
    @Deprecated
    private SelfieScan.FaceRecognitionMode faceRecognitionMode = SelfieScan.FaceRecognitionMode.getDefault();
    private SelfieScan.LivenessDetectionMode livenessMode = SelfieScan.LivenessDetectionMode.getDefault();
    private SelfieScan.FaceAuthMode faceAuthMode = SelfieScan.FaceAuthMode.SERVER;
    /**
     * Oldest frame first: recordFrame appends at the tail and trims from the head.
     */
    private LinkedList<SelfieScanFrameLogs.FramesData> frames = new LinkedList<>();
    /**
     * Becomes TRUE the first time recordFrame drops a frame, and is not set back to FALSE in this
     * class.
     */
    private Boolean sizeLimitReached = Boolean.FALSE;
    private final RecogManager recogManager;
    /**
     * Holds the emulator timer and the ideal-environment subscription; onDestroy clears it, which
     * disposes what it holds but leaves the composite usable.
     */
    private final CompositeDisposable disposables;
    private final CompositeDisposable pendingDisposables;

    /**
     * Disposes the detection subscription only when one is held, so calling it with nothing to
     * dispose is harmless.
     */
    private void disposeDetection() {
        int seed = branchSeed;
        int i = seed + 35;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            Disposable disposable = this.detectionDisposable;
            int i2 = 89 / 0;
            if (disposable == null) {
                return;
            }
        } else if (this.detectionDisposable == null) {
            return;
        }
        int i3 = seed + 89;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
        this.detectionDisposable.dispose();
    }

    /**
     * Builds one FramesData entry per call. Each detected face gives its angles, rect and five
     * landmarks. Face attributes are computed only when both the bitmap and faceLandmarksState are
     * present and stay null otherwise. The result state then maps to a Boolean flag, the entry is
     * appended, and the log's size is written to the debug log.
     */
    private void recordFrame(FaceProcessingUtils.DetectionData detectionData) {
        ArrayList<SelfieScanFrameLogs.FramesData.Face> faces = new ArrayList<>();
        int i = 0;
        while (true) {
            int size = detectionData.detectedFaces.size();
            // Declared inside the loop, so a face without a bitmap or landmark state records null
            // attributes rather than the previous face's.
            FaceAttributes detectFaceAttributes = null;
            if (i >= size) {
                break;
            }
            Face face = detectionData.detectedFaces.get(i);
            SelfieScanFrameLogs.FramesData.Face.Landmarks landmarks = new SelfieScanFrameLogs.FramesData.Face.Landmarks(face.rightEye, face.leftEye, face.noseTip, face.rightMouthCorner, face.leftMouthCorner);
            if (detectionData.bitmap != null) {
                int i2 = branchCounter + 125;
                branchSeed = i2 % 128;
                int i3 = i2 % 2;
                if (detectionData.faceLandmarksState != null) {
                    int i4 = branchSeed + 5;
                    branchCounter = i4 % 128;
                    if (i4 % 2 != 0) {
                        detectFaceAttributes(this.recogManager, detectionData.bitmap, detectionData.faceLandmarksState);
                        throw null;
                    }
                    detectFaceAttributes = detectFaceAttributes(this.recogManager, detectionData.bitmap, detectionData.faceLandmarksState);
                }
            }
            // isFaceFlagged is evaluated again for each face, so each entry records its value at
            // the time that face is added.
            faces.add(new SelfieScanFrameLogs.FramesData.Face(face.yaw, face.roll, face.pitch, face.rect, landmarks, detectFaceAttributes, isFaceFlagged()));
            i++;
            int i5 = branchCounter + 85;
            branchSeed = i5 % 128;
            int i6 = i5 % 2;
        }
        Boolean bool;
        // The switch is indexed by the state's ordinal through a lookup table. Positions 1 and 2
        // give FALSE, 3 gives TRUE, and any other state gives null, so the log can hold no verdict
        // for a frame.
        switch (AnonymousClass1.$SwitchMap$com$incode$welcome_sdk$commons$utils$FaceProcessingUtils$FaceProcessingState[detectionData.detectionResultState.ordinal()]) {
            case 1:
            case 2: {
                bool = Boolean.FALSE;
                int i7 = branchSeed + 59;
                branchCounter = i7 % 128;
                int i8 = i7 % 2;
                break;
            }
            case 3:
                bool = Boolean.TRUE;
                break;
            default:
                bool = null;
                break;
        }
        // The timestamp is epoch milliseconds; cameraFacing and detectionConfig are the parent's
        // values at the moment of logging.
        SelfieScanFrameLogs.FramesData framesData = new SelfieScanFrameLogs.FramesData(new Date().getTime(), this.cameraFacing, this.detectionConfig, bool, detectionData.detectionResultState.name(), faces);
        // Keeps the serialized frame log near 50 KB by dropping the oldest frame
        if (this.frames.toString().getBytes().length >= 51200) {
            // The size is checked before the new entry is added and only one entry is removed per
            // call. A log at 52000 bytes loses its head and then gains the new frame, so the list
            // can stay slightly above the limit. Each check serializes the whole list with
            // toString and the platform default charset.
            this.frames.removeFirst();
            this.sizeLimitReached = Boolean.TRUE;
            int i9 = branchCounter + 15;
            branchSeed = i9 % 128;
            int i10 = i9 % 2;
        }
        this.frames.add(framesData);
        int start = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 28;
        char key = (char) (62760 - TextUtils.getOffsetAfter("", 0));
        int length = (android.os.Process.myTid() >> 22) + 415;
        Object[] objArr = new Object[1];
        decryptString(start, key, length, objArr);
        // The size is reported in whole kilobytes using integer division, so 51199 bytes is logged
        // as 49.
        Timber.d(((String) objArr[0]).intern(), Integer.valueOf(this.frames.toString().getBytes().length / 1024));
        int i11 = branchCounter + 21;
        branchSeed = i11 % 128;
        int i12 = i11 % 2;
    }

    /**
     * Reads the path from the repository on every call; nothing is cached here.
     */
    private String getFullFrameSelfiePath() {
        int i = branchSeed + 95;
        branchCounter = i % 128;
        int i2 = i % 2;
        String fullFrameSelfiePath = getRepository().getFullFrameSelfiePath();
        int i3 = branchSeed + 91;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
        return fullFrameSelfiePath;
    }

    private String getCroppedSelfiePath() {
        int i = branchCounter + 37;
        branchSeed = i % 128;
        int i2 = i % 2;
        String croppedSelfiePath = getRepository().getCroppedSelfiePath();
        int i3 = branchCounter + 9;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return croppedSelfiePath;
    }

    /**
     * Releases both composites and the detection subscription before handing off to the parent
     * teardown.
     */
    @Override
    public void onDestroy() {
        int i = branchCounter + 67;
        branchSeed = i % 128;
        int i2 = i % 2;
        this.pendingDisposables.clear();
        this.disposables.clear();
        disposeDetection();
        super.onDestroy();
        int i3 = branchCounter + 23;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // In test mode, reports an emulator result after a two-second delay
    private void checkEmulator() {
        int i = branchCounter + 31;
        branchSeed = i % 128;
        int i2 = i % 2;
        if (IncodeWelcome.getInstance().isTestMode()) {
            int i3 = branchSeed + 59;
            branchCounter = i3 % 128;
            if (i3 % 2 != 0) {
                Runnable runnable = () -> {
                    // Score fields are filled with -1.0 and the other optional fields with null;
                    // only the motion status is read from the device.
                    publishResult(new SelfieScanResult(ResultCode.EMULATOR_DETECTED, null, new DeviceStats(getMotionStatus()), -1.0, null, -1.0, null, -1.0, null, null, null, 9));
                    int step = branchSeed + 117;
                    branchCounter = step % 128;
                    if (step % 2 != 0) {
                        int parity = 17 / 0;
                    }
                };
                // The timer emits once after 2000 ms on the main thread, and the tick handler
                // sends the runnable through invoke. If the timer errors instead, the error
                // handler runs the runnable directly, so the emulator result is published on
                // either path.
                this.disposables.add(Observable.timer(2000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> invoke(new Object[]{runnable, tick}, 1368820755, -1368820740,
                                (int) System.currentTimeMillis()), throwable -> {
                            int step1 = branchSeed + 19;
                            branchCounter = step1 % 128;
                            int parity1 = step1 % 2;
                            runnable.run();
                            int step2 = branchSeed + 69;
                            branchCounter = step2 % 128;
                            int parity2 = step2 % 2;
                        }));
                ((Object) null).hashCode();
                throw null;
            }
            Runnable runnable2 = () -> {
                publishResult(new SelfieScanResult(ResultCode.EMULATOR_DETECTED, null, new DeviceStats(getMotionStatus()), -1.0, null, -1.0, null, -1.0, null, null, null, 9));
                int step = branchSeed + 117;
                branchCounter = step % 128;
                if (step % 2 != 0) {
                    int parity = 17 / 0;
                }
            };
            // The timer's subscription goes into disposables, so onDestroy within the two seconds
            // stops the emulator result from being published.
            this.disposables.add(Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> invoke(new Object[]{runnable2, tick}, 1368820755, -1368820740,
                            (int) System.currentTimeMillis()), throwable -> {
                        int step1 = branchSeed + 19;
                        branchCounter = step1 % 128;
                        int parity1 = step1 % 2;
                        runnable2.run();
                        int step2 = branchSeed + 69;
                        branchCounter = step2 % 128;
                        int parity2 = step2 % 2;
                    }));
            int i4 = branchCounter + 77;
            branchSeed = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    /**
     * Expects objArr[0] to be a Runnable and objArr[1] a Long; a wrong type throws
     * ClassCastException before anything runs. It always returns null.
     */
    private static Object runDelayed(Object[] objArr) {
        Runnable runnable = (Runnable) objArr[0];
        Long tick = (Long) objArr[1];
        int i = branchCounter + 103;
        branchSeed = i % 128;
        int i2 = i % 2;
        runnable.run();
        if (i2 == 0) {
            int i3 = 77 / 0;
        }
        int i4 = branchSeed + 107;
        branchCounter = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    static void initPlaceholders() {
        decodeTable = new byte[]{};
        decodeKey = 35;
    }

    /**
     * Fills count * 3 + 1 bytes. It starts from base + 97 and subtracts successive table entries,
     * beginning at index 3 - offset * 3 + 1. The String(byte[], int) constructor then turns each
     * byte into a char with a zero high byte.
     */
    private static String decodeBytes(byte offset, short base, int count) {
        int index = 3 - offset * 3;
        int last = count * 3;
        byte[] table = decodeTable;
        int value = base + 97;
        byte[] out = new byte[last + 1];
        int pos;
        if (table == null) {
            pos = 0;
            value = -index + last;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            byte delta = table[index];
            pos++;
            value = -delta + value;
        }
    }

    /**
     * Every wrapper below packs this and its arguments into an Object[] in parameter order, then
     * calls invoke with two selector constants and this object's identity hash.
     */
    private void logFrame(String event, FaceProcessingUtils.DetectionData detectionData, float firstValue, float secondValue, String firstText, String secondText, float thirdValue, float fourthValue) {
        invoke(new Object[]{this, event, detectionData, Float.valueOf(firstValue), Float.valueOf(secondValue), firstText, secondText, Float.valueOf(thirdValue), Float.valueOf(fourthValue)}, 168535977, -168535976, System.identityHashCode(this));
    }

    private void sendLoginResult(boolean z, boolean z2, Boolean bool, FaceLoginResult loginResult) {
        invoke(new Object[]{this, Boolean.valueOf(z), Boolean.valueOf(z2), bool, loginResult}, 767665792, -767665789, System.identityHashCode(this));
    }

    /**
     * The dispatcher's return value is cast to Single. A different returned type fails with
     * ClassCastException here, and the element type is not checked.
     */
    private Single<Float> computeFaceScore(FaceProcessingUtils.DetectionData data) {
        return (Single) invoke(new Object[]{this, data}, 1881341687, -1881341679, System.identityHashCode(this));
    }

    private void refreshRecognition() {
        invoke(new Object[]{this}, 1017730297, -1017730285, System.identityHashCode(this));
    }

    /**
     * onIdealCaptureEnvironmentFound calls invoke with these same selectors directly rather than
     * calling this method.
     */
    private Observable<Boolean> checkFaceMatch() {
        return (Observable) invoke(new Object[]{this}, -408298772, 408298774, System.identityHashCode(this));
    }

    private Observable<ResponseAddFace> uploadFace(FaceProcessingUtils.DetectionData data) {
        return (Observable) invoke(new Object[]{this, data}, 1945378578, -1945378571, System.identityHashCode(this));
    }

    private void processBitmap(Bitmap bitmap) {
        invoke(new Object[]{this, bitmap}, -737324426, 737324435, System.identityHashCode(this));
    }

    /**
     * Merge subscribes to both streams at once, and the first error from either one ends the
     * merged stream and reaches the error handler. Emitted values are ignored and errors are
     * written to the debug log. subscribeOn(io) moves subscription off the calling thread.
     */
    @Override
    public void onIdealCaptureEnvironmentFound() {
        int i = branchCounter + 1;
        branchSeed = i % 128;
        int i2 = i % 2;
        this.disposables.add(Observable.merge((Observable<?>) invoke(new Object[]{this}, -408298772, 408298774, System.identityHashCode(this)),
                startDetectionFlow(this.mode, this.livenessMode, this.pendingData))
                .subscribeOn(Schedulers.io()).subscribe(result -> {
                    int step = branchCounter + 77;
                    branchSeed = step % 128;
                    if (step % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                }, throwable -> {
                    int step = branchCounter + 11;
                    branchSeed = step % 128;
                    int parity = step % 2;
                    Timber.d(throwable);
                    if (parity == 0) {
                        throw null;
                    }
                }));
        int i3 = branchCounter + 33;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public void saveUnsafeEnvironmentResult(int environmentResult) {
        int i = branchSeed + 109;
        branchCounter = i % 128;
        int i2 = i % 2;
        // Autoboxes the int so publishResult can tell a stored value from the initial null.
        this.unsafeEnvironmentResult = environmentResult;
        int i3 = branchSeed + 17;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Changes the given result in place, setting its environment result before posting, so
     * receivers on the bus see the value that was current at publish time.
     */
    @Override
    public void publishResult(SelfieScanResult result) {
        int i = branchSeed + 39;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            result.idealCaptureEnvironmentTestResult = this.unsafeEnvironmentResult;
            publishResultOnModuleBus(result);
            throw null;
        }
        result.idealCaptureEnvironmentTestResult = this.unsafeEnvironmentResult;
        publishResultOnModuleBus(result);
        int i2 = branchSeed + 67;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public FaceProcessingUtils.DetectionData getDetectionData() {
        int i = branchCounter + 95;
        branchSeed = i % 128;
        int i2 = i % 2;
        // Returns the parent's pendingData, not this class's volatile detectionData field.
        FaceProcessingUtils.DetectionData data = this.pendingData;
        int i3 = branchCounter + 77;
        branchSeed = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return data;
    }

    @Override
    public void setMinFaceWidth(float minFaceWidth) {
        int seed = branchSeed;
        int i = seed + 93;
        branchCounter = i % 128;
        int i2 = i % 2;
        // Only stores the width; this class does not check its range.
        this.minFaceWidth = minFaceWidth;
        int i3 = seed + 69;
        branchCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Because the cast to T is erased, nothing is checked at runtime, so a checked exception can
     * be thrown without being declared. The RuntimeException return type lets callers write throw
     * rethrow(e) to satisfy flow analysis, though the method itself always throws.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
