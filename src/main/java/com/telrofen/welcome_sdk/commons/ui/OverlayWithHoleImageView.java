package com.telrofen.welcome_sdk.commons.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.telrofen.welcome_sdk.R;

/**
 * Covers the camera preview with the overlay colour, leaving a hole where the user is to look: a centred circle
 * (CIRCLE, SELFIE), a given rounded rectangle (ROUNDED_RECT) or none (OPAQUE). The colour can be animated.
 */
public class OverlayWithHoleImageView extends AppCompatImageView {

    public enum Mode {OPAQUE, CIRCLE, SELFIE, ROUNDED_RECT}

    /** Share of the view's shorter side the circle's diameter takes when the overlay sizes it itself. */
    static final float CIRCLE_FRACTION = 0.8f;

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private final RectF roundedRect = new RectF();
    private final int defaultColor;
    private Mode mode = Mode.OPAQUE;
    private float circleDiameter;
    private float cornerRadius;
    private int overlayColor;
    private ValueAnimator colorAnimator;

    public OverlayWithHoleImageView(Context context) {
        this(context, null);
    }

    public OverlayWithHoleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayWithHoleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultColor = ContextCompat.getColor(context, R.color.onboard_sdk_video_selfie_camera_overlay);
        overlayColor = defaultColor;
        overlayPaint.setStyle(Paint.Style.FILL);
    }

    // Static entry the callers reach the overlay's own operations through; key + mask picks the operation.
    public static Object dispatch(Object[] args, int key, int mask, int seed) {
        OverlayWithHoleImageView overlay = (OverlayWithHoleImageView) args[0];
        if (key + mask == 1) {
            overlay.setCircleDiameter(Math.min(overlay.getWidth(), overlay.getHeight()) * CIRCLE_FRACTION);
            overlay.invalidate();
        }
        return null;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(@NonNull Mode mode) {
        this.mode = mode;
        invalidate();
    }

    public void setCircleDiameter(float diameter) {
        this.circleDiameter = diameter;
    }

    public void setRoundedRect(@NonNull Rect rect, int cornerRadius) {
        this.roundedRect.set(rect);
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void animateColor(int color, @Nullable Runnable onEnd) {
        animateOverlayColor(color, onEnd);
    }

    /** Fades the overlay from its current colour to the given one, then runs onEnd. */
    public void animateOverlayColor(int color, @Nullable Runnable onEnd) {
        prepareColorAnimation();
        colorAnimator = ValueAnimator.ofArgb(overlayColor, color);
        colorAnimator.addUpdateListener(animation -> {
            overlayColor = (Integer) animation.getAnimatedValue();
            invalidate();
        });
        colorAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        colorAnimator.start();
    }

    /** Stops a colour animation under way, keeping the colour it reached. */
    public void prepareColorAnimation() {
        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
    }

    public void prepareForHide() {
        prepareColorAnimation();
    }

    /** Back to the opaque default: no animation, default colour, no hole sizes. */
    public void resetOverlay() {
        prepareColorAnimation();
        overlayColor = defaultColor;
        circleDiameter = 0f;
        roundedRect.setEmpty();
        mode = Mode.OPAQUE;
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0, 0, width, height, Path.Direction.CW);
        switch (mode) {
            case CIRCLE:
            case SELFIE: {
                float diameter = circleDiameter > 0f ? circleDiameter : Math.min(width, height) * CIRCLE_FRACTION;
                overlayPath.addCircle(width / 2f, height / 2f, diameter / 2f, Path.Direction.CW);
                break;
            }
            case ROUNDED_RECT:
                if (!roundedRect.isEmpty()) {
                    overlayPath.addRoundRect(roundedRect, cornerRadius, cornerRadius, Path.Direction.CW);
                }
                break;
            default:
                break;
        }
        overlayPaint.setColor(overlayColor);
        canvas.drawPath(overlayPath, overlayPaint);
    }
}
