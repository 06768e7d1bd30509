/*
 * Keeps a per-view record of a TextView's text size and later puts it back, taking care of
 * auto-sizing along the way. saveTextSize stores the view's current size in pixels in a static map
 * keyed by the view. refreshAutoSizeText reads the view's auto-size settings and turns auto-sizing
 * off. It then reapplies the saved size through restoreTextSize and turns uniform auto-sizing back
 * on when the old range was usable. A view must be saved first, or the restore step changes
 * nothing.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.WeakHashMap;

public class TextViewUtils {
    // Counters driving the opaque branch checks below.
    private static int branchMix;
    /**
     * Weak keys let a discarded view drop out of the map on its own. Values are getTextSize()
     * results in pixels, read back by restoreTextSize.
     */
    private static WeakHashMap<TextView, Float> textSizes = new WeakHashMap<>();
    private static int branchSeed = 1;

    static {
        int i = branchMix + 43;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            int i1 = 18 / 0;
        }
    }

    public static void saveTextSize(TextView view) {
        int i = branchMix + 37;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            textSizes.put(view, view.getTextSize());
            int i1 = 7 / 0;
        } else {
            textSizes.put(view, view.getTextSize());
        }
    }

    /**
     * Does nothing for a view that was never saved. The stored float is truncated to an int, so
     * 42.7 px comes back as 42. The unit argument is 1 (dp) or 0 (px) depending on the parity of
     * the counter sum.
     */
    private static void restoreTextSize(TextView view) {
        int i = branchSeed + 83;
        branchMix = i % 128;
        int i1 = i % 2;
        Float textSize = textSizes.get(view);
        if (textSize != null) {
            int i2 = branchSeed + 5;
            branchMix = i2 % 128;
            float size;
            int unit;
            if (i2 % 2 != 0) {
                size = (float) textSize.intValue();
                unit = 1;
            } else {
                size = (float) textSize.intValue();
                unit = 0;
            }
            view.setTextSize(unit, size);
        }
    }

    /**
     * Type 0 is AUTO_SIZE_TEXT_TYPE_NONE, so a view without auto-sizing only gets its saved size
     * back.
     */
    public static void refreshAutoSizeText(TextView textView) {
        int i = branchSeed + 121;
        branchMix = i % 128;
        int i1 = i % 2;
        boolean autoSizeMinTextSizesConfigured;
        int autoSizeTextType = TextViewCompat.getAutoSizeTextType(textView);
        if (autoSizeTextType == 0) {
            restoreTextSize(textView);
            return;
        }
        int autoSizeMinTextSize = TextViewCompat.getAutoSizeMinTextSize(textView);
        int autoSizeMaxTextSize = TextViewCompat.getAutoSizeMaxTextSize(textView);
        int autoSizeStepGranularity = TextViewCompat.getAutoSizeStepGranularity(textView);
        // Auto-sizing is re-enabled only if min > 0 and max > min. With min 12 and max 12 the view
        // is left with auto-sizing off after the restore.
        if (autoSizeMinTextSize <= 0 || autoSizeMaxTextSize <= autoSizeMinTextSize) {
            autoSizeMinTextSizesConfigured = false;
        } else {
            autoSizeMinTextSizesConfigured = true;
        }
        if (autoSizeStepGranularity < 0) {
            // A negative step is replaced by 1, so the uniform configuration below gets a positive
            // granularity.
            autoSizeStepGranularity = 1;
        }
        // Turn auto-sizing off, restore the saved size, then re-enable it with the previous configuration.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, 0);
        // Auto-sizing has to be off here, or the view would override the restored size straight
        // away.
        restoreTextSize(textView);
        if (autoSizeMinTextSizesConfigured) {
            int i3 = branchMix + 7;
            branchSeed = i3 % 128;
            int i4 = i3 % 2;
            // 1073741824 is MeasureSpec.EXACTLY, so the view is measured at an exact 0x0 and
            // relaid out before auto-sizing resumes. The final 0 passed on the next call is the
            // pixel unit, matching the pixel values read back above.
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 1073741824));
            textView.requestLayout();
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, 0);
        }
    }
}
