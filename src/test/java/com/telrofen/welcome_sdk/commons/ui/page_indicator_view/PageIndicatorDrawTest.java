package com.telrofen.welcome_sdk.commons.ui.page_indicator_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.animation.type.AnimationType;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.draw.data.Indicator;
import com.telrofen.welcome_sdk.commons.ui.page_indicator_view.utils.CoordinatesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The indicator's dots as drawn: the selection moving from dot to dot (at once, and through the colour animation's
 * frames), and a switch of animation type changing how the resting dots are drawn. The view itself reads its
 * colours through a hidden-string decoder, so the indicator is driven here through its manager.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageIndicatorDrawTest {

    private static final int SELECTED = Color.RED;
    private static final int UNSELECTED = Color.BLUE;

    private final List<Integer> updates = new ArrayList<>();
    private IndicatorManager manager;
    private Indicator indicator;

    @Before
    public void setUp() {
        manager = new IndicatorManager(() -> updates.add(updates.size()));
        indicator = manager.indicator();
        indicator.setCount(3);
        indicator.setRadius(10);
        indicator.setPadding(8);
        indicator.setScaleFactor(0.5f);
        indicator.setSelectedColor(SELECTED);
        indicator.setUnselectedColor(UNSELECTED);
        indicator.setAnimationDuration(300);
    }

    @Test
    public void selectionMovesAndTypeChangesTheDrawing() {
        Pair<Integer, Integer> size = manager.drawer().measureViewSize(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(3 * 20 + 2 * 8, (int) size.first);
        assertEquals(20, (int) size.second);

        int[] centre = dotCentres();
        assertEquals(SELECTED, pixel(centre[0]));
        assertEquals(UNSELECTED, pixel(centre[2]));

        // No animation: the selection jumps to the last dot and the first turns back.
        select(2);
        assertEquals(1, updates.size());
        assertEquals(UNSELECTED, pixel(centre[0]));
        assertEquals(SELECTED, pixel(centre[2]));

        // Colour animation: halfway the two dots are between the colours, at the end the middle dot is selected.
        indicator.setAnimationType(AnimationType.COLOR);
        indicator.setLastSelectedPosition(2);
        indicator.setSelectedPosition(1);
        indicator.setSelectingPosition(1);
        indicator.setInteractiveAnimation(true);
        manager.animate().interactive(0.5f);
        int halfway = pixel(centre[1]);
        assertNotEquals(SELECTED, halfway);
        assertNotEquals(UNSELECTED, halfway);
        manager.animate().interactive(1f);
        assertEquals(SELECTED, pixel(centre[1]));
        assertEquals(UNSELECTED, pixel(centre[2]));

        // Scale type at rest: unselected dots shrink to the scale factor, the selected one keeps its radius.
        manager.onValueUpdated(null);
        indicator.setAnimationType(AnimationType.SCALE);
        int edge = 8;
        assertEquals(SELECTED, pixel(centre[1] + edge));
        assertEquals(0, pixel(centre[0] + edge));
        assertEquals(UNSELECTED, pixel(centre[0]));
    }

    private void select(int position) {
        indicator.setLastSelectedPosition(indicator.getSelectedPosition());
        indicator.setSelectingPosition(position);
        indicator.setSelectedPosition(position);
        manager.animate().basic();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int[] dotCentres() {
        int[] centres = new int[indicator.getCount()];
        for (int i = 0; i < centres.length; i++) {
            centres[i] = CoordinatesUtils.getXCoordinate(indicator, i);
        }
        return centres;
    }

    private int pixel(int x) {
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        manager.drawer().draw(new Canvas(bitmap));
        return bitmap.getPixel(x, CoordinatesUtils.getYCoordinate(indicator, 0));
    }
}
