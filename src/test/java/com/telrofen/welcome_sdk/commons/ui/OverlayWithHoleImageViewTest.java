package com.telrofen.welcome_sdk.commons.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.telrofen.welcome_sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicBoolean;

/** The overlay's hole follows its mode, and a colour animation ends on the new colour and then calls back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayWithHoleImageViewTest {

    @Test
    public void holeFollowsModeAndColourAnimates() {
        OverlayWithHoleImageView overlay = new OverlayWithHoleImageView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        overlay.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 200, 100);
        int dim = overlay.getContext().getColor(R.color.onboard_sdk_video_selfie_camera_overlay);

        assertEquals(dim, pixel(overlay, 100, 50));

        overlay.setMode(OverlayWithHoleImageView.Mode.CIRCLE);
        overlay.setCircleDiameter(60f);
        assertEquals(0, pixel(overlay, 100, 50));
        assertEquals(dim, pixel(overlay, 100, 10));

        overlay.setRoundedRect(new Rect(10, 10, 50, 50), 4);
        overlay.setMode(OverlayWithHoleImageView.Mode.ROUNDED_RECT);
        assertEquals(0, pixel(overlay, 30, 30));
        assertEquals(dim, pixel(overlay, 100, 50));

        AtomicBoolean ended = new AtomicBoolean();
        overlay.animateOverlayColor(Color.WHITE, () -> ended.set(true));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(ended.get());
        assertEquals(Color.WHITE, pixel(overlay, 100, 50));

        overlay.resetOverlay();
        assertEquals(OverlayWithHoleImageView.Mode.OPAQUE, overlay.getMode());
        assertEquals(dim, pixel(overlay, 30, 30));
    }

    private static int pixel(OverlayWithHoleImageView overlay, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
