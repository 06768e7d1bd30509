// Stand-in for the recognition kit's native image processing: centre brightness measured in Java.
package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class ImageProcessingKit {

    private ImageProcessingKit() {
    }

    /** Mean luma (0..255) of the central half of the bitmap. */
    public static float getCenterBrightnessLevel(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = width / 4;
        int top = height / 4;
        int w = Math.max(1, width / 2);
        int h = Math.max(1, height / 2);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, left, top, w, h);
        double sum = 0;
        for (int p : pixels) {
            sum += 0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p);
        }
        return (float) (sum / pixels.length);
    }
}
