package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The SDK's image view, used by its layouts in place of a plain ImageView.
 */
public class IncodeImageView extends AppCompatImageView {

    public IncodeImageView(Context context) {
        super(context);
    }

    public IncodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
