package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.content.Intent;
import android.graphics.Bitmap;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.data.SelfieScanFrameLogs;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {
    private static final byte[] encodedBytes = null;
    private static final int encodedOffset = 0;
    private static int flowIndex;
    private static int flowStep;
    private static int pathIndex;
    private static int pathStep;
    private static char[] encodedChars;
    private static long charKey;
    private final SelfieContract.View view;
    private final RecogManager recogManager;
    private final IncodeSelfieFaceDetector faceDetector;
    private final CompositeDisposable exitDisposables;
    private final CompositeDisposable blurDisposables;
    private final float scaleValue;
    private final float offsetValue;
    private final float maskThreshold;
    private Disposable recognitionSubscription;
    private boolean idBlurFlag;
    private Integer themeIndex;
    private Intent pendingIntent;
    private int spoofThreshold = 0;
    private boolean spoofFlag;
    private SelfieScan.Mode mode = SelfieScan.Mode.getDefault();
    @Deprecated
    private SelfieScan.FaceRecognitionMode faceRecognitionMode = SelfieScan.FaceRecognitionMode.getDefault();
    private SelfieScan.LivenessDetectionMode livenessDetectionMode = SelfieScan.LivenessDetectionMode.getDefault();
    private SelfieScan.FaceAuthMode faceAuthMode = SelfieScan.FaceAuthMode.SERVER;
    private boolean spoofEnabled;
    private boolean blurCheckDone;
    private boolean glareCheckDone;
    private String idGlareLabel;
    private ArrayList<String> idGlareNames;
    private boolean themeConfigurationEnabled = true;
    private Boolean themeConfigFlag = false;
    private LinkedList<SelfieScanFrameLogs.FramesData> framesDataQueue = new LinkedList<>();
    private Disposable configDisposable;
    private float exitConfirmationScale;
    private long closeButtonDelay;
    private final boolean localizationEnabled;
    private PublishSubject<Bitmap> frameSubject;
    private FaceProcessingUtils.FaceProcessingState processingState;
    private boolean processingStarted;
    private volatile FaceProcessingUtils.DetectionData themeDetectionData;
    private AtomicInteger localizationCounter;
    private int recognitionThreshold;
    private Boolean idBlurEnabled = false;
    private FacePositionConstraint facePositionConstraint;
    private int frameIndex;
    private boolean delayedIntroShown;
    private FaceProcessingUtils.FaceProcessingState exitConfirmationState =
            FaceProcessingUtils.FaceProcessingState.EMPTY;

    static {
        try {
            initStatics();
            flowIndex = 0;
            flowStep = 1;
            pathIndex = 0;
            pathStep = 1;
            // Encoded character table read from a Latin-1 byte string
            char[] cs = new char[1055];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1055);
            encodedChars = cs;
            charKey = -6925287944262968873L;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
