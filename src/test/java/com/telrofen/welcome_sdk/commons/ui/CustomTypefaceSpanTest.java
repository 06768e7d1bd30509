package com.telrofen.welcome_sdk.commons.ui;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The span draws its text in its own typeface, faking the bold that the text had and the typeface lacks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomTypefaceSpanTest {

    @Test
    public void drawnTextTakesTheSpansTypefaceAndKeepsItsBold() {
        TextPaint paint = new TextPaint();
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        new CustomTypefaceSpan(Typeface.MONOSPACE).updateDrawState(paint);

        assertSame(Typeface.MONOSPACE, paint.getTypeface());
        assertTrue(paint.isFakeBoldText());
    }
}
