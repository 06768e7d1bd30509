package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.Value;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.controller.DrawController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.controller.MeasureController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;

public class DrawManager {

    private final Indicator indicator;
    private final DrawController drawController;
    private final MeasureController measureController = new MeasureController();

    public DrawManager() {
        this.indicator = new Indicator();
        this.drawController = new DrawController(indicator);
    }

    @NonNull
    public Indicator indicator() {
        return indicator;
    }

    public void updateValue(@Nullable Value value) {
        drawController.updateValue(value);
    }

    public void draw(@NonNull Canvas canvas) {
        drawController.draw(canvas);
    }

    public Pair<Integer, Integer> measureViewSize(int widthMeasureSpec, int heightMeasureSpec) {
        return measureController.measureViewSize(indicator, widthMeasureSpec, heightMeasureSpec);
    }

    public void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        drawController.initAttributes(context, attrs);
    }
}
