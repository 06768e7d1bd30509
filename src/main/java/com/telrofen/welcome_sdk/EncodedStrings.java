/*
 * Holds a character table and a key character that initStrings fills when the class loads. The
 * static block also makes several framework calls and sets the flow counter fields.
 */
package com.telrofen.welcome_sdk;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class EncodedStrings {

    private static int flowCounter;

    private static char[] encoded;

    private static char key;

    private static int flowState;

    static {
        flowState = 1;
        initStrings();
        // Framework calls whose results are discarded.
        TypedValue.complexToFloat(0);
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getScrollFriction();
        Drawable.resolveOpacity(0, 0);
        View.getDefaultSize(0, 0);
        AudioTrack.getMaxVolume();
        ViewConfiguration.getJumpTapTimeout();
        KeyEvent.getModifierMetaStateMask();
        View.resolveSize(0, 0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        // flowCounter is still 0 here, so flowState ends at 7.
        int next = flowCounter + 7;
        flowState = next % 128;
        int parity = next % 2;
    }

    /**
     * Calling it again replaces both fields with new arrays holding the same values.
     */
    static void initStrings() {
        encoded = new char[]{'\u6c74', '\u6c6a', '\u6c60', '\u6f9a', '\u6c45', '\u6c43', '\u6c4e', '\u6c75',
                '\u6f9b', '\u6c63', '\u6c6d', '\u6c30', '\u6c6c', '\u6c67', '\u6c65', '\u6c62', '\u6c61', '\u6c6e',
                '\u6c47', '\u6c6f', '\u6c2f', '\u6c5e', '\u6c4a', '\u6c64', '\u6c58', '\u6c73', '\u6c32', '\u6c66',
                '\u6c35', '\u6c72', '\u6c69', '\u6c68', '\u6c6b', '\u6f99', '\u6c76', '\u6c34'};
        key = '\u599d';
    }
}
