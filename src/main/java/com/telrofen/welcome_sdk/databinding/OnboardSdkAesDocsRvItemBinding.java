/*
 * Wraps the views of the onboard_sdk_aes_docs_rv_item layout: a divider, a document icon and two
 * text views. Unlike the screen bindings above, inflate takes a parent for layout params while
 * leaving the new view detached. All four children are required, and the first missing one is
 * reported by resource name. Otherwise the contract-name and view-doc texts are exposed publicly.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Concrete ViewBinding for {@code onboard_sdk_aes_docs_rv_item.xml}
 */
public final class OnboardSdkAesDocsRvItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * dividerBottom and ivDocumentIcon have no getter here, yet inflate still throws when either
     * is absent.
     */
    private com.telrofen.welcome_sdk.views.IncodeDividerView dividerBottom;

    private android.widget.ImageView ivDocumentIcon;

    public final com.telrofen.welcome_sdk.views.IncodeTextView tvContractName;

    public final com.telrofen.welcome_sdk.views.IncodeTextView tvViewDoc;

    private OnboardSdkAesDocsRvItemBinding(ConstraintLayout rootLayout,
            com.telrofen.welcome_sdk.views.IncodeDividerView dividerBottom,
            android.widget.ImageView ivDocumentIcon,
            com.telrofen.welcome_sdk.views.IncodeTextView tvContractName,
            com.telrofen.welcome_sdk.views.IncodeTextView tvViewDoc) {
        this.rootLayout = rootLayout;
        this.dividerBottom = dividerBottom;
        this.ivDocumentIcon = ivDocumentIcon;
        this.tvContractName = tvContractName;
        this.tvViewDoc = tvViewDoc;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new instance of this onboard_sdk_aes_docs_rv_item.xml layout file
     * into a ViewBinding object. The parent only supplies the layout params;
     * the inflated view is not attached to it.
     *
     * @param inflater The {@link LayoutInflater}
     * @param parent   the parent {@link ViewGroup}
     * @throws NullPointerException if a required view is missing from the layout
     */
    public static OnboardSdkAesDocsRvItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent's generateLayoutParams shapes the root's params but
        // no addView happens, so the caller attaches the view. With a null parent, the root's
        // layout_ attributes are not applied, as in the other bindings.
        View rootView = inflater.inflate(R.layout.onboard_sdk_aes_docs_rv_item, parent, false);
        int id;
        // A null on the first lookup breaks out with id naming it, e.g. dividerBottom, and skips
        // the return.
        missingId:
        {
            id = R.id.dividerBottom;
            com.telrofen.welcome_sdk.views.IncodeDividerView dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.ivDocumentIcon;
            android.widget.ImageView ivDocumentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDocumentIcon == null) {
                break missingId;
            }

            id = R.id.tvContractName;
            com.telrofen.welcome_sdk.views.IncodeTextView tvContractName = ViewBindings.findChildViewById(rootView, id);
            if (tvContractName == null) {
                break missingId;
            }

            id = R.id.tvViewDoc;
            com.telrofen.welcome_sdk.views.IncodeTextView tvViewDoc = ViewBindings.findChildViewById(rootView, id);
            if (tvViewDoc == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. The arguments must stay in this order
            // because the last two are both IncodeTextView and would swap silently.
            return new OnboardSdkAesDocsRvItemBinding((ConstraintLayout) rootView, dividerBottom,
                    ivDocumentIcon, tvContractName, tvViewDoc);
        }
        // getResourceName yields the package:id/name form for the message, e.g. one ending
        // id/tvViewDoc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
