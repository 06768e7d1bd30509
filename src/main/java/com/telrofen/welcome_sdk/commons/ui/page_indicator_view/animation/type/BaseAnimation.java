package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;

// An indicator animation: a value animator whose frames go to the listener, played whole or seeked to a progress.
public abstract class BaseAnimation {

    public static final int DEFAULT_ANIMATION_TIME = 350;

    protected long duration = DEFAULT_ANIMATION_TIME;
    protected ValueController.UpdateListener listener;
    protected Animator animator;

    public BaseAnimation(ValueController.UpdateListener listener) {
        this.listener = listener;
        animator = createAnimator();
    }

    public abstract Animator createAnimator();

    public abstract BaseAnimation progress(float progress);

    public BaseAnimation duration(long duration) {
        this.duration = duration;
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).setDuration(duration);
        }
        return this;
    }

    public void start() {
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    public void end() {
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
    }
}
