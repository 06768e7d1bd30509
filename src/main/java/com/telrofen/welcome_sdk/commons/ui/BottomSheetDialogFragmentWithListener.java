/*
 * Bottom sheet base that, when attached, takes its host Context as listener type T for subclasses;
 * back-press and soft-input hooks default to false and 0.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BottomSheetDialogFragmentWithListener<T> extends BottomSheetDialogFragment {

    private T mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast to T is unchecked and erased, so a host of the wrong type only fails where
        // getListener's result is used.
        mListener = (T) context;
    }

    public T getListener() {
        return mListener;
    }

    public boolean onBackPressed() {
        return false;
    }

    public int getSoftInputMode() {
        return 0;
    }
}
