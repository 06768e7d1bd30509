package com.telrofen.welcome_sdk.commons.ui.page_indicator_view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.AnimationManager;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.controller.ValueController;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.data.Value;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.DrawManager;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;

// Joins the indicator's drawing and its animations: each animation frame goes to the drawer, then to the listener.
public class IndicatorManager implements ValueController.UpdateListener {

    private final DrawManager drawManager;
    private final AnimationManager animationManager;
    private final Listener listener;

    public interface Listener {
        void onIndicatorUpdated();
    }

    public IndicatorManager(@Nullable Listener listener) {
        this.listener = listener;
        this.drawManager = new DrawManager();
        this.animationManager = new AnimationManager(drawManager.indicator(), this);
    }

    public AnimationManager animate() {
        return animationManager;
    }

    public Indicator indicator() {
        return drawManager.indicator();
    }

    public DrawManager drawer() {
        return drawManager;
    }

    @Override
    public void onValueUpdated(@Nullable Value value) {
        drawManager.updateValue(value);
        if (listener != null) {
            listener.onIndicatorUpdated();
        }
    }
}
