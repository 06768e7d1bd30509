package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Row on the intro screen that holds the data-protection notice, its children centred in one line.
 */
public class DataProtectedView extends LinearLayout {

    public DataProtectedView(Context context) {
        this(context, null);
    }

    public DataProtectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataProtectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
}
