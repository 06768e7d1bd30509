/*
 * A TextView that stores a full and a short form of a name and can switch its displayed text
 * between them without the caller passing the strings again.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewName extends AppCompatTextView {
    private String fullNameText;
    private static int counter = 0;
    private static int phase = 1;
    private String shortNameText;

    public TextViewName(Context context) {
        super(context);
    }

    public TextViewName(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewName(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the two strings; nothing is displayed until showFullName or showShortName is
     * called.
     */
    public void setName(String fullName, String shortName) {
        int current = counter;
        int i = current + 15;
        phase = i % 128;
        if (i % 2 == 0) {
            this.fullNameText = fullName;
            this.shortNameText = shortName;
            throw null;
        }
        this.fullNameText = fullName;
        this.shortNameText = shortName;
        current += 71;
        phase = current % 128;
        int i2 = current % 2;
    }

    /**
     * If setName was never called, the stored text is null, which TextView shows as empty text.
     */
    public void showFullName() {
        int i = phase + 31;
        counter = i % 128;
        if (i % 2 != 0) {
            setText(fullNameText);
            int i2 = 40 / 0;
        } else {
            setText(fullNameText);
        }
    }

    /**
     * Shows the short form kept by setName; the full form stays stored for the next showFullName.
     */
    public void showShortName() {
        int i0 = counter + 93;
        phase = i0 % 128;
        int i = i0 % 2;
        setText(shortNameText);
        int i1 = phase + 103;
        counter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 32 / 0;
        }
    }
}
