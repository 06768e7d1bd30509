package com.telrofen.welcome_sdk.ui.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Shows the camera's preview and streams its frames, upright, to the camera presenter. Subclasses
 * decide how the preview is laid out in this view ({@link #layoutCameraPreview}).
 */
public abstract class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {

    /** Told each time the preview is laid out. */
    public interface OnLayoutCameraPreviewListener {
        void layoutCameraPreview(int viewWidth, int viewHeight, int previewWidth, int previewHeight);
    }

    protected final CameraContract.View previewLayoutListener;
    protected final CameraContract.Presenter cameraSizeListener;
    protected final Camera camera;
    protected final SurfaceView previewView;
    protected List<OnLayoutCameraPreviewListener> layoutListeners;

    /** The camera's preview size, in the camera's landscape orientation. */
    protected Camera.Size previewSize;
    /** Degrees the frames are turned clockwise to be upright on the display. */
    protected int displayOrientation;
    /** The upright frame's size. */
    protected int previewWidth;
    protected int previewHeight;
    protected float offsetX;
    protected float offsetY;
    /** Screen pixels per frame pixel, once laid out. */
    protected float scaleFactor = 1.0F;
    /** 1 when the frames handed on are mirrored like the front camera's display. */
    protected int isMirrored;

    private final Scheduler previewScheduler;
    private final int previewFormat;
    private final int previewFrameStabilize;
    /** Degrees the camera's frames are turned clockwise to be upright, before any mirroring. */
    private final int frameRotation;
    private final PublishSubject<Bitmap> frames = PublishSubject.create();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<Consumer<Bitmap>> pendingSingleFrames = new ArrayList<>();
    private volatile byte[] lastFrameBytes;
    private int receivedFrames;
    private int processedFrames;
    private long firstProcessedAt;
    private boolean previewRunning;
    /** Where the preview's scale animations are anchored vertically, from 0 (top) to 1 (bottom). */
    private float verticalBias = 0.5F;
    /** The scale the next {@link #animateCameraPreviewScale} animates to. */
    private float pendingScale = 1.0F;

    public CameraPreview(CameraContract.View surfaceCallback, CameraContract.Presenter cameraPresenter, Camera camera,
                         Scheduler previewScheduler, int previewFormat, int maxPreviewWidth, int maxPreviewHeight,
                         int minPreviewWidth, int minPreviewHeight, boolean isPreviewSizeForRatioAvailable,
                         int previewFrameRate, int previewFrameStabilize, boolean preventMirroredFrames) {
        super(surfaceCallback.getContext());
        this.previewLayoutListener = surfaceCallback;
        this.cameraSizeListener = cameraPresenter;
        this.camera = camera;
        this.previewScheduler = previewScheduler;
        this.previewFormat = previewFormat;
        this.previewFrameStabilize = previewFrameStabilize;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CameraSource.idOf(camera), info);
        displayOrientation = orientationOf(info);
        boolean frontFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        frameRotation = frontFacing ? (360 - displayOrientation) % 360 : displayOrientation;
        isMirrored = frontFacing && !preventMirroredFrames ? 1 : 0;

        Camera.Parameters parameters = camera.getParameters();
        Point desired = cameraPresenter.getDesiredPreviewSize(displayOrientation % 180 != 0);
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes(), desired, maxPreviewWidth,
                maxPreviewHeight, minPreviewWidth, minPreviewHeight, isPreviewSizeForRatioAvailable);
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        parameters.setPreviewFormat(previewFormat);
        int[] fpsRange = chooseFpsRange(parameters.getSupportedPreviewFpsRange(), previewFrameRate * 1000);
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(displayOrientation);
        previewSize = camera.getParameters().getPreviewSize();
        boolean sideways = displayOrientation % 180 != 0;
        previewWidth = sideways ? previewSize.height : previewSize.width;
        previewHeight = sideways ? previewSize.width : previewSize.height;

        previewView = new SurfaceView(getContext());
        previewView.getHolder().addCallback(this);
        addView(previewView);
    }

    protected abstract void layoutCameraPreview(int viewWidth, int viewHeight);

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutCameraPreview(right - left, bottom - top);
    }

    /** Anchors the scale animations at this vertical bias of the view, so it lines up with a laid out frame. */
    public void setVerticalBias(float verticalBias) {
        this.verticalBias = verticalBias;
    }

    /** Sets the scale the next {@link #animateCameraPreviewScale} animates to. */
    public void prepareCameraPreviewScaleAnimation(float scale) {
        pendingScale = scale;
    }

    /** Animates the preview to the prepared scale about its centre and vertical bias; onEnd runs when it is there. */
    public void animateCameraPreviewScale(Runnable onEnd) {
        setPivotX(getWidth() / 2.0F);
        setPivotY(getHeight() * verticalBias);
        animate().scaleX(pendingScale).scaleY(pendingScale).withEndAction(onEnd).start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Timber.e(e);
            return;
        }
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview(null);
    }

    /** Starts the preview and hands its frames to the presenter. */
    public void startPreview() {
        if (previewRunning) {
            return;
        }
        previewRunning = true;
        receivedFrames = 0;
        disposables.add(cameraSizeListener.processPreviewFrame(frames.observeOn(previewScheduler), this::onFrameProcessed)
                .subscribe(result -> processedFrames++, Timber::e));
        camera.setPreviewCallback((data, cam) -> onPreviewFrame(data));
        camera.startPreview();
    }

    /** Stops the preview and the frames; [onFailure] runs if the camera can't stop it. */
    public void stopPreview(Runnable onFailure) {
        if (!previewRunning) {
            return;
        }
        previewRunning = false;
        disposables.clear();
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException e) {
            new StopPreviewErrorHandler(onFailure).invoke(e);
        }
    }

    /** A frame from the camera: kept as the last one, then handed on unless the presenter skips it. */
    void onPreviewFrame(byte[] data) {
        if (data == null) {
            return;
        }
        lastFrameBytes = data;
        receivedFrames++;
        List<Consumer<Bitmap>> waiting;
        synchronized (pendingSingleFrames) {
            waiting = new ArrayList<>(pendingSingleFrames);
            pendingSingleFrames.clear();
        }
        if (!waiting.isEmpty()) {
            deliverSingleFrame(data, waiting);
        }
        if (receivedFrames <= previewFrameStabilize || cameraSizeListener.skipProcessingFrame()) {
            return;
        }
        frames.onNext(toBitmap(data));
    }

    private void onFrameProcessed() {
        long now = System.currentTimeMillis();
        if (firstProcessedAt == 0L) {
            firstProcessedAt = now;
        } else if (processedFrames > 0 && processedFrames % 30 == 0) {
            Timber.d("camera frames processed per second: %.1f", processedFrames * 1000F / (now - firstProcessedAt));
        }
    }

    /** Hands the next frame, upright, to [callback] on the preview's scheduler. */
    public void getSinglePreviewFrame(Consumer<Bitmap> callback) {
        byte[] data = lastFrameBytes;
        if (data == null) {
            synchronized (pendingSingleFrames) {
                pendingSingleFrames.add(callback);
            }
            return;
        }
        List<Consumer<Bitmap>> callbacks = new ArrayList<>();
        callbacks.add(callback);
        deliverSingleFrame(data, callbacks);
    }

    private void deliverSingleFrame(byte[] data, List<Consumer<Bitmap>> callbacks) {
        disposables.add(Observable.fromCallable(() -> toBitmap(data))
                .subscribeOn(previewScheduler)
                .subscribe(bitmap -> {
                    for (Consumer<Bitmap> callback : callbacks) {
                        callback.accept(bitmap);
                    }
                }, Timber::e));
    }

    /** The bytes of the last frame the camera delivered, or null before the first. */
    public byte[] getLastCompleteFrameBytes() {
        return lastFrameBytes;
    }

    /** A frame's bytes as an upright bitmap, mirrored when {@link #isMirrored} is 1. */
    public Bitmap toBitmap(byte[] data) {
        Bitmap frame;
        if (previewFormat == ImageFormat.JPEG) {
            frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            int width = previewSize.width;
            int height = previewSize.height;
            frame = Bitmap.createBitmap(nv21ToArgb(data, width, height), width, height, Bitmap.Config.ARGB_8888);
        }
        if (displayOrientation == 0 && isMirrored == 0) {
            return frame;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(frameRotation);
        if (isMirrored == 1) {
            matrix.postScale(-1F, 1F);
        }
        return Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
    }

    /** How far the laid out frame reaches past the view's left edge, in screen pixels. */
    public float getPreviewOffsetX() {
        return offsetX;
    }

    /** How far the laid out frame reaches past the view's top edge, in screen pixels. */
    public float getPreviewOffsetY() {
        return offsetY;
    }

    public int getCameraRotation() {
        return displayOrientation;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    /** Screen pixels per frame pixel of the laid out preview. */
    public float getCameraPreviewScale() {
        return scaleFactor;
    }

    /** Frame pixels per preview pixel of the frames handed on: they keep the preview's size. */
    public float getCameraScale() {
        return previewWidth == 0 ? 1.0F : (float) previewWidth / (displayOrientation % 180 != 0 ? previewSize.height : previewSize.width);
    }

    private int orientationOf(Camera.CameraInfo info) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        int degrees = rotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    static Camera.Size choosePreviewSize(List<Camera.Size> sizes, Point desired, int maxWidth, int maxHeight,
                                         int minWidth, int minHeight, boolean matchRatio) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        float desiredRatio = (float) desired.x / desired.y;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (size.width > maxWidth || size.height > maxHeight || size.width < minWidth || size.height < minHeight) {
                continue;
            }
            if (best == null) {
                best = size;
                continue;
            }
            float ratioGap = Math.abs((float) size.width / size.height - desiredRatio);
            float bestRatioGap = Math.abs((float) best.width / best.height - desiredRatio);
            boolean closerRatio = matchRatio && ratioGap < bestRatioGap - 0.01F;
            boolean sameRatio = !matchRatio || Math.abs(ratioGap - bestRatioGap) <= 0.01F;
            if (closerRatio || (sameRatio && size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    private static int[] chooseFpsRange(List<int[]> ranges, int desiredFps) {
        if (ranges == null) {
            return null;
        }
        int[] best = null;
        for (int[] range : ranges) {
            if (range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] > desiredFps) {
                continue;
            }
            if (best == null || range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] > best[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]) {
                best = range;
            }
        }
        return best;
    }

    /** NV21 (YUV 4:2:0, interleaved VU) to ARGB pixels. */
    static int[] nv21ToArgb(byte[] data, int width, int height) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int row = 0; row < height; row++) {
            int uvRow = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = Math.max((data[row * width + col] & 0xFF) - 16, 0);
                int uvIndex = uvRow + (col & ~1);
                int v = uvIndex < data.length ? (data[uvIndex] & 0xFF) - 128 : 0;
                int u = uvIndex + 1 < data.length ? (data[uvIndex + 1] & 0xFF) - 128 : 0;
                int y1192 = 1192 * y;
                int r = clamp((y1192 + 1634 * v) >> 10);
                int g = clamp((y1192 - 833 * v - 400 * u) >> 10);
                int b = clamp((y1192 + 2066 * u) >> 10);
                argb[row * width + col] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
