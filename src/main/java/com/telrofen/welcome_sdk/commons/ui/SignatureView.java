/*
 * A custom view that captures a finger-drawn signature. Each gesture builds a live Path that is
 * drawn over a backing bitmap. When the finger lifts, the path is painted into the bitmap and then
 * reset, so finished strokes stay while only the current one is redrawn each frame. The backing
 * bitmap exists only after onSizeChanged has run. A listener hears when a stroke starts, when it
 * ends (false) and when the view is cleared (true).
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;

public class SignatureView extends View {
    public interface OnSignatureUpdatedListener {
        void onSignatureUpdated(boolean flag);

        void onSignatureTouched();
    }

    private int viewWidth, viewHeight;

    /**
     * Used only for the exported bitmap; strokes on screen use the color resource set in
     * initPaints.
     */
    private final int inkColor = Color.BLACK;

    /**
     * Shift subtracted from every touch X, 14 dp in pixels; at density 3 it is 42, so a touch at
     * x=100 draws at x=58.
     */
    private int touchOffset;

    private Paint strokePaint;
    private Path signaturePath;
    private Bitmap signatureBitmap;
    private Canvas bitmapCanvas;
    private Paint bitmapPaint;
    /**
     * Last accepted point, already shifted by touchOffset.
     */
    private float lastX, lastY;

    private OnSignatureUpdatedListener listener;

    private boolean drawingEnabled = true;

    public SignatureView(Context context) {
        super(context);
        initPaints(context);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        touchOffset = (int) (14 * dm.density);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.onboard_sdk_SignatureInk));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Raw pixels, not scaled by density.
        strokePaint.setStrokeWidth(12);

        signaturePath = new Path();

        bitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    /** Обнуляет холст */
    public final void clear() {
        // Replaces the strokes with a new blank bitmap of the current size.
        createBitmap();
        // перерисовывает
        invalidate();
        if (this.listener != null) {
            listener.onSignatureUpdated(true);
        }
    }

    /** Установка состояние возможности рисования на холсте*/
    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    private void createBitmap() {
        // A new ARGB_8888 bitmap starts fully transparent.
        signatureBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(signatureBitmap);
    }

    /** Возвращает созданный Bitmap */
    public final Bitmap getSignatureBitmap() {
        return BitmapUtils.getNewColorBitmap(signatureBitmap, inkColor);
    }

    public void setOnSignatureUpdatedListener(OnSignatureUpdatedListener l) {
        this.listener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        createBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!signatureBitmap.isRecycled()) {
            canvas.drawBitmap(signatureBitmap, 0, 0, bitmapPaint);
        }
        canvas.drawPath(signaturePath, strokePaint);
    }

    private void startStroke(float x, float y) {
        x -= touchOffset;
        // Discards any stroke still in progress.
        signaturePath.reset();
        signaturePath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void continueStroke(float x, float y) {
        // lastX is already shifted, so the offset is also removed from x before comparing.
        float dx = Math.abs(x - touchOffset - lastX);
        float dy = Math.abs(y - lastY);
        float curX = x - touchOffset;
        // Ignore movements smaller than 4 pixels on both axes
        if (dx >= 4 || dy >= 4) {
            // The previous point is the control point and the midpoint is the end, which smooths
            // corners; last (10,10) and new (20,10) curve to (15,10).
            signaturePath.quadTo(lastX, lastY, (curX + lastX) / 2, (y + lastY) / 2);
            lastX = curX;
            lastY = y;
        }
    }

    private void finishStroke() {
        // Closes the half segment left by the midpoint curve, then bakes the stroke into the
        // bitmap; the reset stops onDraw from painting it a second time.
        signaturePath.lineTo(lastX, lastY);
        bitmapCanvas.drawPath(signaturePath, strokePaint);
        signaturePath.reset();
    }

    private void notifyTouched() {
        if (this.listener != null) {
            listener.onSignatureTouched();
        }
    }

    private void notifyUpdated() {
        if (this.listener != null) {
            listener.onSignatureUpdated(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so its later events are not delivered
        // here.
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                notifyTouched();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                notifyUpdated();
                break;
        }
        // Consuming every event, including unhandled actions, keeps the move and up events coming
        // to this view.
        return true;
    }
}
