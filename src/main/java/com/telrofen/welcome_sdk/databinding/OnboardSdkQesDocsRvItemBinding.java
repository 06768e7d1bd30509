/*
 * Inflates one row layout and collects its divider, icon and two text views into a holder after
 * checking that each is present. The static inflate method looks the children up by ID in a fixed
 * order and either returns a new holder or throws, naming the first ID it could not find. Outside
 * code reaches the row through getRoot, getRootLayout and the two public text view fields.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeDividerView;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkQesDocsRvItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeTextView tvViewDoc;

    @NonNull
    public final IncodeTextView tvContractName;

    @NonNull
    private IncodeDividerView dividerBottom;

    @NonNull
    private ImageView ivDocumentIcon;

    /**
     * Private, so instances come only from inflate, which has already checked every argument for
     * null.
     */
    private OnboardSdkQesDocsRvItemBinding(@NonNull ConstraintLayout rootView, @NonNull IncodeDividerView dividerBottom, @NonNull ImageView ivDocumentIcon, @NonNull IncodeTextView tvContractName, @NonNull IncodeTextView tvViewDoc) {
        this.rootView = rootView;
        this.dividerBottom = dividerBottom;
        this.ivDocumentIcon = ivDocumentIcon;
        this.tvContractName = tvContractName;
        this.tvViewDoc = tvViewDoc;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers can use it without
     * a cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static OnboardSdkQesDocsRvItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false keeps the new view detached: parent only supplies layout parameters, and
        // the caller must add the returned root itself.
        View root = inflater.inflate(R.layout.onboard_sdk_qes_docs_rv_item, parent, false);
        // id is reassigned before each lookup, so when a lookup fails and breaks out of the block
        // it still holds the failing ID.
        int id = R.id.dividerBottom;
        missingId: {
            IncodeDividerView dividerBottom = ViewBindings.findChildViewById(root, id);
            if (dividerBottom == null) {
                break missingId;
            }
            id = R.id.ivDocumentIcon;
            ImageView ivDocumentIcon = ViewBindings.findChildViewById(root, id);
            if (ivDocumentIcon == null) {
                break missingId;
            }
            id = R.id.tvContractName;
            IncodeTextView tvContractName = ViewBindings.findChildViewById(root, id);
            if (tvContractName == null) {
                break missingId;
            }
            id = R.id.tvViewDoc;
            IncodeTextView tvViewDoc = ViewBindings.findChildViewById(root, id);
            if (tvViewDoc == null) {
                break missingId;
            }
            // The cast holds only if the layout's top element is a ConstraintLayout; otherwise a
            // ClassCastException follows even though every child was found.
            return new OnboardSdkQesDocsRvItemBinding((ConstraintLayout)root, dividerBottom, ivDocumentIcon, tvContractName, tvViewDoc);
        }
        // Example: if tvContractName is absent, id still holds R.id.tvContractName here, and the
        // message ends with its full resource name of the form package:id/tvContractName.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
