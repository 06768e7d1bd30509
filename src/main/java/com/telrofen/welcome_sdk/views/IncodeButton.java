package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The SDK's button, used by its layouts in place of a plain Button.
 */
public class IncodeButton extends AppCompatButton {

    public IncodeButton(Context context) {
        super(context);
    }

    public IncodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
