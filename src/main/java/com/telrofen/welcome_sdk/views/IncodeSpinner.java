package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The SDK's drop-down, used by its layouts in place of a plain Spinner.
 */
public class IncodeSpinner extends AppCompatSpinner {

    public IncodeSpinner(Context context) {
        super(context);
    }

    public IncodeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncodeSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
