package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.Value;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.ColorAnimationValue;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.FillAnimationValue;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.ScaleAnimationValue;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.SlideAnimationValue;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.SwapAnimationValue;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.AnimationType;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Orientation;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.utils.CoordinatesUtils;

// Draws the dots: at rest by the selection, and the dots a running animation moves by its latest value.
public class DrawController {

    private final Indicator indicator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Value value;

    public DrawController(@NonNull Indicator indicator) {
        this.indicator = indicator;
    }

    public void updateValue(@Nullable Value value) {
        this.value = value;
    }

    public void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        new AttributeController(indicator).readAttributes(context, attrs);
    }

    public void draw(@NonNull Canvas canvas) {
        int count = indicator.getCount();
        for (int position = 0; position < count; position++) {
            int x = CoordinatesUtils.getXCoordinate(indicator, position);
            int y = CoordinatesUtils.getYCoordinate(indicator, position);
            drawIndicator(canvas, position, x, y);
        }

        AnimationType type = indicator.getAnimationType();
        if (type == AnimationType.SLIDE && value instanceof SlideAnimationValue) {
            int coordinate = ((SlideAnimationValue) value).getCoordinate();
            drawAt(canvas, coordinate, indicator.getSelectedColor(), indicator.getRadius());
        } else if (type == AnimationType.SWAP && value instanceof SwapAnimationValue) {
            SwapAnimationValue swap = (SwapAnimationValue) value;
            drawAt(canvas, swap.getCoordinateReverse(), indicator.getUnselectedColor(), indicator.getRadius());
            drawAt(canvas, swap.getCoordinate(), indicator.getSelectedColor(), indicator.getRadius());
        }
    }

    private void drawIndicator(Canvas canvas, int position, int x, int y) {
        boolean interactive = indicator.isInteractiveAnimation();
        int selected = indicator.getSelectedPosition();
        int selecting = indicator.getSelectingPosition();
        int lastSelected = indicator.getLastSelectedPosition();

        boolean animated = !interactive && (position == selected || position == lastSelected);
        animated |= interactive && (position == selecting || position == selected);

        if (animated && hasValueFor(indicator.getAnimationType())) {
            boolean becomingSelected = interactive ? position == selecting : position == selected;
            drawWithAnimation(canvas, position, x, y, becomingSelected);
        } else {
            drawBasic(canvas, position, x, y);
        }
    }

    private boolean hasValueFor(AnimationType type) {
        switch (type) {
            case COLOR:
                return value instanceof ColorAnimationValue;
            case SCALE:
            case SCALE_DOWN:
                return value instanceof ScaleAnimationValue;
            case FILL:
                return value instanceof FillAnimationValue;
            case SLIDE:
                return value instanceof SlideAnimationValue;
            case SWAP:
                return value instanceof SwapAnimationValue;
            default:
                return false;
        }
    }

    private void drawBasic(Canvas canvas, int position, int x, int y) {
        boolean isSelected = position == indicator.getSelectedPosition();
        AnimationType type = indicator.getAnimationType();
        float radius = indicator.getRadius();
        int color = isSelected ? indicator.getSelectedColor() : indicator.getUnselectedColor();

        if (type == AnimationType.SCALE && !isSelected) {
            radius *= indicator.getScaleFactor();
        } else if (type == AnimationType.SCALE_DOWN && isSelected) {
            radius *= indicator.getScaleFactor();
        }

        if (type == AnimationType.FILL && !isSelected) {
            drawRing(canvas, x, y, radius, indicator.getStroke(), color);
            return;
        }
        drawCircle(canvas, x, y, radius, color);
    }

    private void drawWithAnimation(Canvas canvas, int position, int x, int y, boolean becomingSelected) {
        switch (indicator.getAnimationType()) {
            case COLOR: {
                ColorAnimationValue color = (ColorAnimationValue) value;
                drawCircle(canvas, x, y, indicator.getRadius(),
                        becomingSelected ? color.getColor() : color.getColorReverse());
                break;
            }
            case SCALE:
            case SCALE_DOWN: {
                ScaleAnimationValue scale = (ScaleAnimationValue) value;
                drawCircle(canvas, x, y,
                        becomingSelected ? scale.getRadius() : scale.getRadiusReverse(),
                        becomingSelected ? scale.getColor() : scale.getColorReverse());
                break;
            }
            case FILL: {
                FillAnimationValue fill = (FillAnimationValue) value;
                drawRing(canvas, x, y,
                        becomingSelected ? fill.getRadius() : fill.getRadiusReverse(),
                        becomingSelected ? fill.getStroke() : fill.getStrokeReverse(),
                        becomingSelected ? fill.getColor() : fill.getColorReverse());
                break;
            }
            case SLIDE:
                drawCircle(canvas, x, y, indicator.getRadius(), indicator.getUnselectedColor());
                break;
            default:
                // SWAP: both swapped dots are drawn at their animated places after the others
                break;
        }
    }

    private void drawAt(Canvas canvas, int coordinate, int color, float radius) {
        int x = indicator.getOrientation() == Orientation.HORIZONTAL
                ? coordinate : CoordinatesUtils.getXCoordinate(indicator, 0);
        int y = indicator.getOrientation() == Orientation.HORIZONTAL
                ? CoordinatesUtils.getYCoordinate(indicator, 0) : coordinate;
        drawCircle(canvas, x, y, radius, color);
    }

    private void drawCircle(Canvas canvas, int x, int y, float radius, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }

    private void drawRing(Canvas canvas, int x, int y, float radius, int stroke, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }
}
