package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Point;

/**
 * Scaling of a camera frame onto the view that shows it: the frame is scaled so that it fills the
 * view along one dimension, the other is cropped.
 */
public final class CropUtils {

    /** The view dimension the scaled frame matches exactly. */
    public enum CropDimension {
        WIDTH,
        HEIGHT,
    }

    private CropUtils() {
    }

    /**
     * The size of a frameWidth x frameHeight frame scaled, keeping its aspect ratio, so that its
     * width (WIDTH) or height (HEIGHT) equals the view's.
     */
    public static Point getScaledSize(int frameWidth, int frameHeight, int viewWidth, int viewHeight,
                                      CropDimension cropDimension) {
        switch (cropDimension) {
            case WIDTH:
                return new Point(viewWidth, Math.round((float) frameHeight * viewWidth / frameWidth));
            case HEIGHT:
            default:
                return new Point(Math.round((float) frameWidth * viewHeight / frameHeight), viewHeight);
        }
    }
}
