package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.controller;

import android.util.Pair;
import android.view.View;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Orientation;

// Size the indicator asks for: its dots in a row (or column) with their gaps and the view's padding.
public class MeasureController {

    public Pair<Integer, Integer> measureViewSize(Indicator indicator, int widthMeasureSpec, int heightMeasureSpec) {
        int count = Math.max(indicator.getCount(), 0);
        int diameter = indicator.getRadius() * 2 + indicator.getStroke();
        int along = count == 0 ? 0 : count * diameter + (count - 1) * indicator.getPadding();
        int horizontalPadding = indicator.getPaddingLeft() + indicator.getPaddingRight();
        int verticalPadding = indicator.getPaddingTop() + indicator.getPaddingBottom();

        int desiredWidth;
        int desiredHeight;
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            desiredWidth = along + horizontalPadding;
            desiredHeight = diameter + verticalPadding;
        } else {
            desiredWidth = diameter + horizontalPadding;
            desiredHeight = along + verticalPadding;
        }

        int width = View.resolveSize(desiredWidth, widthMeasureSpec);
        int height = View.resolveSize(desiredHeight, heightMeasureSpec);
        indicator.setWidth(width);
        indicator.setHeight(height);
        return new Pair<>(width, height);
    }
}
