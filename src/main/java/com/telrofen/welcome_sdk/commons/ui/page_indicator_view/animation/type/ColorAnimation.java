package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.type.ColorAnimationValue;

// Fades the newly selected dot from the unselected to the selected colour and the last one back.
public class ColorAnimation extends BaseAnimation {

    static final String ANIMATION_COLOR = "ANIMATION_COLOR";
    static final String ANIMATION_COLOR_REVERSE = "ANIMATION_COLOR_REVERSE";

    protected int color;
    protected int colorReverse;
    private final ColorAnimationValue value = new ColorAnimationValue();

    public ColorAnimation(ValueController.UpdateListener listener) {
        super(listener);
    }

    @Override
    public Animator createAnimator() {
        return createValueAnimator();
    }

    public ValueAnimator createValueAnimator() {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(DEFAULT_ANIMATION_TIME);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(this::onAnimationUpdate);
        return valueAnimator;
    }

    @Override
    public ColorAnimation progress(float progress) {
        if (animator != null) {
            long playTime = (long) (progress * duration);
            ValueAnimator valueAnimator = (ValueAnimator) animator;
            if (valueAnimator.getValues() != null && valueAnimator.getValues().length > 0) {
                valueAnimator.setCurrentPlayTime(playTime);
            }
        }
        return this;
    }

    public ColorAnimation with(int color, int colorReverse) {
        if (animator != null && (this.color != color || this.colorReverse != colorReverse)) {
            this.color = color;
            this.colorReverse = colorReverse;
            ((ValueAnimator) animator).setValues(createColorPropertyHolder(false), createColorPropertyHolder(true));
        }
        return this;
    }

    protected PropertyValuesHolder createColorPropertyHolder(boolean isReverse) {
        PropertyValuesHolder holder = isReverse
                ? PropertyValuesHolder.ofInt(ANIMATION_COLOR_REVERSE, colorReverse, color)
                : PropertyValuesHolder.ofInt(ANIMATION_COLOR, color, colorReverse);
        holder.setEvaluator(new ArgbEvaluator());
        return holder;
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        value.setColor((Integer) animation.getAnimatedValue(ANIMATION_COLOR));
        value.setColorReverse((Integer) animation.getAnimatedValue(ANIMATION_COLOR_REVERSE));
        if (listener != null) {
            listener.onValueUpdated(value);
        }
    }
}
