package com.telrofen.welcome_sdk.commons.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes for layouts built in code: dp/px conversion, the tablet check, and buttons given one common width.
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    public static float convertDpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float convertPxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** True on screens of at least the large size class. */
    public static boolean isRunningOnTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Gives every (laid out) view the width of the widest, so buttons side by side or stacked match. */
    public static void equalizeWidths(View... views) {
        int widest = 0;
        for (View view : views) {
            if (view != null) {
                widest = Math.max(widest, view.getWidth());
            }
        }
        if (widest == 0) {
            return;
        }
        for (View view : views) {
            if (view != null && view.getWidth() != widest) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = widest;
                view.setLayoutParams(params);
            }
        }
    }

    /** Keeps the view at its current width, so a later change of its text does not resize it. */
    public static void setFixedWidth(View view) {
        int width = view.getWidth();
        if (width > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }
    }
}
