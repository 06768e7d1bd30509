/*
 * Wraps an already-inflated upload screen whose root is a ConstraintLayout and resolves its nine
 * child views by resource ID once, so callers reach them as fields instead of repeating lookups.
 * The constructor is private, so bind is the only way to build an instance. bind checks each child
 * in a fixed order and either returns a fully populated binding or throws, so a returned binding
 * holds no null view.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeDividerView;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkAesUploadLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeTextView addDocTv;

    /**
     * Same object as rootView, since bind passes one cast reference for both parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IncodeButton continueBtn;

    @NonNull
    public final IncodeTextView contractNameTv;

    @NonNull
    private IncodeDividerView divider1;

    @NonNull
    private IncodeDividerView divider2;

    @NonNull
    public final ImageView documentIcon;

    @NonNull
    public final IncodeTextView removeDocTv;

    @NonNull
    private IncodeTextView subtitle;

    @NonNull
    private IncodeTextView title;

    /**
     * Reached only from bind once every lookup has succeeded, so each argument is non-null; it
     * only stores references and does no view work.
     */
    private OnboardSdkAesUploadLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncodeTextView addDocTv, @NonNull ConstraintLayout rootLayout,
            @NonNull IncodeButton continueBtn, @NonNull IncodeTextView contractNameTv,
            @NonNull IncodeDividerView divider1, @NonNull IncodeDividerView divider2,
            @NonNull ImageView documentIcon, @NonNull IncodeTextView removeDocTv,
            @NonNull IncodeTextView subtitle, @NonNull IncodeTextView title) {
        this.rootView = rootView;
        this.addDocTv = addDocTv;
        this.rootLayout = rootLayout;
        this.continueBtn = continueBtn;
        this.contractNameTv = contractNameTv;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.documentIcon = documentIcon;
        this.removeDocTv = removeDocTv;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardSdkAesUploadLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID of the view that was not
        // found.
        int id;
        // A failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw below.
        missingId: {
            id = R.id.aesUploadAddDocTv;
            IncodeTextView addDocTv = ViewBindings.findChildViewById(rootView, id);
            if (addDocTv == null) {
                break missingId;
            }

            // This cast runs after only the first lookup, so a root of the wrong type throws
            // ClassCastException before the remaining children are checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.aesUploadContinueBtn;
            IncodeButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.aesUploadContractNameTv;
            IncodeTextView contractNameTv = ViewBindings.findChildViewById(rootView, id);
            if (contractNameTv == null) {
                break missingId;
            }

            id = R.id.aesUploadDivider1;
            IncodeDividerView divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.aesUploadDivider2;
            IncodeDividerView divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.aesUploadDocumentIcon;
            ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
            if (documentIcon == null) {
                break missingId;
            }

            id = R.id.aesUploadRemoveDocTv;
            IncodeTextView removeDocTv = ViewBindings.findChildViewById(rootView, id);
            if (removeDocTv == null) {
                break missingId;
            }

            id = R.id.aesUploadSubtitle;
            IncodeTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.aesUploadTitle;
            IncodeTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new OnboardSdkAesUploadLayoutBinding((ConstraintLayout) rootView, addDocTv,
                    rootLayout, continueBtn, contractNameTv, divider1, divider2, documentIcon,
                    removeDocTv, subtitle, title);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name. For
        // example, if the continue button is absent, the lookups stop there, id still equals
        // R.id.aesUploadContinueBtn, and the message names that entry rather than any later
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
