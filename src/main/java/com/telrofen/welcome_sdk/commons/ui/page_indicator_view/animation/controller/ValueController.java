package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller;

import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.Value;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.ColorAnimation;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.FillAnimation;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.ScaleAnimation;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.ScaleDownAnimation;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.SlideAnimation;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.SwapAnimation;

// Holds one animation of each type, made when first asked for, all reporting to the same listener.
public class ValueController {

    private ColorAnimation colorAnimation;
    private ScaleAnimation scaleAnimation;
    private SlideAnimation slideAnimation;
    private FillAnimation fillAnimation;
    private SwapAnimation swapAnimation;
    private ScaleDownAnimation scaleDownAnimation;

    private final UpdateListener updateListener;

    public interface UpdateListener {
        void onValueUpdated(@Nullable Value value);
    }

    public ValueController(@Nullable UpdateListener listener) {
        this.updateListener = listener;
    }

    public ColorAnimation color() {
        if (colorAnimation == null) {
            colorAnimation = new ColorAnimation(updateListener);
        }
        return colorAnimation;
    }

    public ScaleAnimation scale() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(updateListener);
        }
        return scaleAnimation;
    }

    public SlideAnimation slide() {
        if (slideAnimation == null) {
            slideAnimation = new SlideAnimation(updateListener);
        }
        return slideAnimation;
    }

    public FillAnimation fill() {
        if (fillAnimation == null) {
            fillAnimation = new FillAnimation(updateListener);
        }
        return fillAnimation;
    }

    public SwapAnimation swap() {
        if (swapAnimation == null) {
            swapAnimation = new SwapAnimation(updateListener);
        }
        return swapAnimation;
    }

    public ScaleDownAnimation scaleDown() {
        if (scaleDownAnimation == null) {
            scaleDownAnimation = new ScaleDownAnimation(updateListener);
        }
        return scaleDownAnimation;
    }
}
