package com.telrofen.welcome_sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telrofen.welcome_sdk.R;

/**
 * A thin separator line in the SDK's separator colour; its thickness is the layout height it is given.
 */
public class IncodeDividerView extends View {

    public IncodeDividerView(Context context) {
        this(context, null);
    }

    public IncodeDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncodeDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ContextCompat.getColor(context, R.color.separator_color));
    }
}
