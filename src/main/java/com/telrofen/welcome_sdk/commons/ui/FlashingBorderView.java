package com.telrofen.welcome_sdk.commons.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Border drawn round the scan window of a VignetteView; it fades in and out while the view is shown.
 */
public class FlashingBorderView extends View {
    private static final long FLASH_DURATION_MS = 600L;
    private static final float STROKE_WIDTH_DP = 3f;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF window = new RectF();
    private final float cornerRadius;
    private ValueAnimator flashAnimator;

    public FlashingBorderView(Context context) {
        this(context, null);
    }

    public FlashingBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashingBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = VignetteView.CORNER_RADIUS_DP * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(STROKE_WIDTH_DP * density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        flashAnimator = ValueAnimator.ofInt(255, 0);
        flashAnimator.setDuration(FLASH_DURATION_MS);
        flashAnimator.setRepeatMode(ValueAnimator.REVERSE);
        flashAnimator.setRepeatCount(ValueAnimator.INFINITE);
        flashAnimator.addUpdateListener(animation -> {
            borderPaint.setAlpha((Integer) animation.getAnimatedValue());
            invalidate();
        });
        flashAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (flashAnimator != null) {
            flashAnimator.cancel();
            flashAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        VignetteView.windowFor(w, h, window);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(window, cornerRadius, cornerRadius, borderPaint);
    }
}
