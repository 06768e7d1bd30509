package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The SDK's text view, used by its layouts in place of a plain TextView.
 */
public class IncodeTextView extends AppCompatTextView {

    public IncodeTextView(Context context) {
        super(context);
    }

    public IncodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
