/*
 * Text span that applies a fixed Typeface to both the drawing and the measuring paint. When the
 * paint's previous typeface had bold or italic and the new one lacks them, it fakes them with bold
 * stroking or a skew.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private Typeface typeface;

    @Override
    public void updateDrawState(TextPaint drawState) {
        // Drawing and measuring both get the same typeface, so measured widths match the drawn
        // glyphs.
        applyTypeface(drawState, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        int style;
        Typeface old = paint.getTypeface();
        if (old == null) {
            style = 0;
        } else {
            style = old.getStyle();
        }
        // Emulate the styles of the previous typeface that the new one lacks
        int fake = style & (tf.getStyle() ^ -1);
        // Bit 1 is Typeface.BOLD and bit 2 is ITALIC; for example, an old style of 3 with a new
        // plain typeface gives fake = 3 & ~0 = 3, so both are faked.
        if ((fake & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    protected CustomTypefaceSpan(Typeface typeface) {
        // No family name is passed because the typeface is applied directly in applyTypeface.
        super((String) null);
        this.typeface = typeface;
    }
}
