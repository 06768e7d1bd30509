package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The SDK's text field, used by its layouts in place of a plain EditText.
 */
public class IncodeEditText extends AppCompatEditText {

    public IncodeEditText(Context context) {
        super(context);
    }

    public IncodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
