package com.telrofen.welcome_sdk.commons.ui.page_indicator_view.utils;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Orientation;

// Centres of the indicator's dots inside the view.
public class CoordinatesUtils {

    public static int getXCoordinate(Indicator indicator, int position) {
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            return indicator.getPaddingLeft() + alongAxis(indicator, position);
        }
        return indicator.getPaddingLeft() + acrossAxis(indicator);
    }

    public static int getYCoordinate(Indicator indicator, int position) {
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            return indicator.getPaddingTop() + acrossAxis(indicator);
        }
        return indicator.getPaddingTop() + alongAxis(indicator, position);
    }

    private static int alongAxis(Indicator indicator, int position) {
        int diameter = indicator.getRadius() * 2 + indicator.getStroke();
        return indicator.getRadius() + indicator.getStroke() / 2 + position * (diameter + indicator.getPadding());
    }

    private static int acrossAxis(Indicator indicator) {
        return indicator.getRadius() + indicator.getStroke() / 2;
    }
}
