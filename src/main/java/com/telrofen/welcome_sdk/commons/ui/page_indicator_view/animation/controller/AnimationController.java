package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller;

import androidx.annotation.NonNull;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.AnimationType;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.BaseAnimation;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Orientation;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.utils.CoordinatesUtils;

// Starts the animation of the indicator's type for a change of selection, played whole or at a scroll progress.
public class AnimationController {

    private final ValueController valueController;
    private final ValueController.UpdateListener listener;
    private final Indicator indicator;

    private BaseAnimation runningAnimation;
    private float progress;
    private boolean isInteractive;

    public AnimationController(@NonNull Indicator indicator, @NonNull ValueController.UpdateListener listener) {
        this.valueController = new ValueController(listener);
        this.listener = listener;
        this.indicator = indicator;
    }

    public void interactive(float progress) {
        this.isInteractive = true;
        this.progress = progress;
        animate();
    }

    public void basic() {
        this.isInteractive = false;
        this.progress = 0;
        animate();
    }

    public void end() {
        if (runningAnimation != null) {
            runningAnimation.end();
        }
    }

    private void animate() {
        AnimationType animationType = indicator.getAnimationType();
        switch (animationType) {
            case COLOR:
                colorAnimation();
                break;

            case SCALE:
                scaleAnimation();
                break;

            case SLIDE:
                slideAnimation();
                break;

            case FILL:
                fillAnimation();
                break;

            case SWAP:
                swapAnimation();
                break;

            case SCALE_DOWN:
                scaleDownAnimation();
                break;

            default:
                listener.onValueUpdated(null);
                break;
        }
    }

    private void colorAnimation() {
        BaseAnimation animation = valueController.color()
                .with(indicator.getUnselectedColor(), indicator.getSelectedColor())
                .duration(indicator.getAnimationDuration());
        play(animation);
    }

    private void scaleAnimation() {
        BaseAnimation animation = valueController.scale()
                .update(indicator.getUnselectedColor(), indicator.getSelectedColor(), indicator.getRadius(),
                        indicator.getScaleFactor())
                .duration(indicator.getAnimationDuration());
        play(animation);
    }

    private void scaleDownAnimation() {
        BaseAnimation animation = valueController.scaleDown()
                .update(indicator.getUnselectedColor(), indicator.getSelectedColor(), indicator.getRadius(),
                        indicator.getScaleFactor())
                .duration(indicator.getAnimationDuration());
        play(animation);
    }

    private void fillAnimation() {
        BaseAnimation animation = valueController.fill()
                .configure(indicator.getUnselectedColor(), indicator.getSelectedColor(), indicator.getRadius(),
                        indicator.getStroke())
                .duration(indicator.getAnimationDuration());
        play(animation);
    }

    private void slideAnimation() {
        int from = isInteractive ? indicator.getSelectedPosition() : indicator.getLastSelectedPosition();
        int to = isInteractive ? indicator.getSelectingPosition() : indicator.getSelectedPosition();
        BaseAnimation animation = valueController.slide()
                .setValues(coordinate(from), coordinate(to))
                .duration(indicator.getAnimationDuration());
        play(animation);
    }

    private void swapAnimation() {
        int from = isInteractive ? indicator.getSelectedPosition() : indicator.getLastSelectedPosition();
        int to = isInteractive ? indicator.getSelectingPosition() : indicator.getSelectedPosition();
        BaseAnimation animation = valueController.swap()
                .setFromTo(coordinate(from), coordinate(to))
                .duration(indicator.getAnimationDuration());
        play(animation);
    }

    private int coordinate(int position) {
        return indicator.getOrientation() == Orientation.HORIZONTAL
                ? CoordinatesUtils.getXCoordinate(indicator, position)
                : CoordinatesUtils.getYCoordinate(indicator, position);
    }

    private void play(BaseAnimation animation) {
        if (isInteractive) {
            animation.progress(progress);
        } else {
            animation.start();
        }
        runningAnimation = animation;
    }
}
