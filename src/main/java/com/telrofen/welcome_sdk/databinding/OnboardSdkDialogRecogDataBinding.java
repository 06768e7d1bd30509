/*
 * Inflates a dialog layout with a LinearLayout root holding one button and three text views, and
 * resolves those four children by resource ID in one pass. The constructor is private, so inflate
 * is the only factory. It either returns a binding with every field set or throws, naming the
 * first missing view.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkDialogRecogDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IncodeButton btnOk;

    @NonNull
    public final IncodeTextView txtBlurriness;

    @NonNull
    public final IncodeTextView txtBrightness;

    @NonNull
    public final IncodeTextView txtSpoofConfidence;

    /**
     * Called only from inflate once all four lookups have succeeded, so none of the arguments is
     * null.
     */
    private OnboardSdkDialogRecogDataBinding(@NonNull LinearLayout rootView,
            @NonNull IncodeButton btnOk, @NonNull IncodeTextView txtBlurriness,
            @NonNull IncodeTextView txtBrightness, @NonNull IncodeTextView txtSpoofConfidence) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.txtBlurriness = txtBlurriness;
        this.txtBrightness = txtBrightness;
        this.txtSpoofConfidence = txtSpoofConfidence;
    }

    /**
     * Same instance as getRoot, typed as LinearLayout so callers need no cast.
     */
    @NonNull
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardSdkDialogRecogDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent, when not null, only supplies LayoutParams for the
        // root, and the caller adds the view where it belongs. Each call builds a new view tree.
        View rootView = inflater.inflate(R.layout.onboard_sdk_dialog_recog_data, parent, false);
        int id;
        // A null lookup breaks out of this block to the throw. For example, with txtBrightness
        // missing, id stays equal to R.id.txtBrightness and txtSpoofConfidence is never searched.
        missingId: {
            id = R.id.btnOk;
            IncodeButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.txtBlurriness;
            IncodeTextView txtBlurriness = ViewBindings.findChildViewById(rootView, id);
            if (txtBlurriness == null) {
                break missingId;
            }

            id = R.id.txtBrightness;
            IncodeTextView txtBrightness = ViewBindings.findChildViewById(rootView, id);
            if (txtBrightness == null) {
                break missingId;
            }

            id = R.id.txtSpoofConfidence;
            IncodeTextView txtSpoofConfidence = ViewBindings.findChildViewById(rootView, id);
            if (txtSpoofConfidence == null) {
                break missingId;
            }

            return new OnboardSdkDialogRecogDataBinding((LinearLayout) rootView, btnOk,
                    txtBlurriness, txtBrightness, txtSpoofConfidence);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
