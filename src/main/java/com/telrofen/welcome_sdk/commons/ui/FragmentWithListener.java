/*
 * A fragment base class that takes the Context it attaches to as its listener of type T and hands
 * it to subclasses through getListener.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;

import com.telrofen.welcome_sdk.ui.BaseFragment;

public abstract class FragmentWithListener<T> extends BaseFragment {
    // Counters driving the parity checks in this class.
    private static int chromeGold = 1;
    private static int silverFoil = 0;

    /**
     * Null until onAttach runs.
     */
    private T listener;

    /**
     * Returns null when called before the fragment is attached.
     */
    public T getListener() {
        int chromeGoldValue = chromeGold;
        int silverFoilB = chromeGoldValue + 57;
        silverFoil = silverFoilB % 128;
        if (silverFoilB % 2 != 0) {
            throw null;
        }
        T listener = this.listener;
        chromeGoldValue += 73;
        silverFoil = chromeGoldValue % 128;
        if (chromeGoldValue % 2 != 0) {
            throw null;
        }
        return listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        int silverFoilB = silverFoil + 37;
        chromeGold = silverFoilB % 128;
        super.onAttach(context);
        // The cast to T is unchecked and erased, so a host that does not implement T fails with a
        // ClassCastException only where the listener is used as a T.
        listener = (T) context;
        int bronzeI = silverFoil + 63;
        chromeGold = bronzeI % 128;
        if (bronzeI % 2 == 0) {
            throw null;
        }
    }
}
