package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the camera preview around a centred square window with rounded corners, where the code is to be held.
 */
public class VignetteView extends View {
    static final float WINDOW_FRACTION = 0.7f;
    static final float CORNER_RADIUS_DP = 12f;

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final RectF window = new RectF();
    private final float cornerRadius;

    public VignetteView(Context context) {
        this(context, null);
    }

    public VignetteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VignetteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(Color.argb(153, 0, 0, 0));
        dimPaint.setStyle(Paint.Style.FILL);
    }

    /** The centred square window, as wide as WINDOW_FRACTION of the shorter side. */
    static void windowFor(int width, int height, RectF out) {
        float side = Math.min(width, height) * WINDOW_FRACTION;
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        out.set(left, top, left + side, top + side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        windowFor(w, h, window);
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, w, h, Path.Direction.CW);
        dimPath.addRoundRect(window, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(dimPath, dimPaint);
    }
}
