/*
 * Binds a help screen view that was already inflated elsewhere; nothing is inflated here. The
 * static bind method finds eleven required children under the given root: a continue button, four
 * images, a frame and five text views. It looks them up in a fixed order and either returns a
 * holder with all of them or throws, naming the first missing ID. Callers reach the root, the
 * button and the frame through public members.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkQrScanHelpScreenBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final IncodeButton btnHelpQrScanContinue;

    @NonNull
    private ImageView ivIssue1;

    @NonNull
    private ImageView ivIssue2;

    @NonNull
    private ImageView ivIssue3;

    @NonNull
    private ImageView ivIssue4;

    @NonNull
    public final FrameLayout qrScanHelp;

    @NonNull
    private IncodeTextView tvCommonIssues;

    @NonNull
    private IncodeTextView tvIssue1;

    @NonNull
    private IncodeTextView tvIssue2;

    @NonNull
    private IncodeTextView tvIssue3;

    @NonNull
    private IncodeTextView tvIssue4;

    /**
     * Private; instances come only from bind, after every view has been found, so no field is ever
     * null.
     */
    private OnboardSdkQrScanHelpScreenBinding(@NonNull View rootView, @NonNull IncodeButton btnHelpQrScanContinue, @NonNull ImageView ivIssue1, @NonNull ImageView ivIssue2, @NonNull ImageView ivIssue3, @NonNull ImageView ivIssue4, @NonNull FrameLayout qrScanHelp, @NonNull IncodeTextView tvCommonIssues, @NonNull IncodeTextView tvIssue1, @NonNull IncodeTextView tvIssue2, @NonNull IncodeTextView tvIssue3, @NonNull IncodeTextView tvIssue4) {
        this.rootView = rootView;
        this.btnHelpQrScanContinue = btnHelpQrScanContinue;
        this.ivIssue1 = ivIssue1;
        this.ivIssue2 = ivIssue2;
        this.ivIssue3 = ivIssue3;
        this.ivIssue4 = ivIssue4;
        this.qrScanHelp = qrScanHelp;
        this.tvCommonIssues = tvCommonIssues;
        this.tvIssue1 = tvIssue1;
        this.tvIssue2 = tvIssue2;
        this.tvIssue3 = tvIssue3;
        this.tvIssue4 = tvIssue4;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView is stored as given, with no cast, so any View works as long as it contains all
     * eleven IDs; the method neither inflates nor attaches anything.
     */
    @NonNull
    public static OnboardSdkQrScanHelpScreenBinding bind(@NonNull View rootView) {
        // id always names the view currently being looked up, so a break leaves the failing ID in
        // it for the error message.
        int id = R.id.btnHelpQrScanContinue;
        missingId: {
            IncodeButton btnHelpQrScanContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnHelpQrScanContinue == null) {
                break missingId;
            }
            // The order of these lookups decides which ID is reported when several are missing:
            // with both ivIssue2 and tvIssue4 absent, the break happens at ivIssue2 and only that
            // ID is named.
            id = R.id.ivIssue1;
            ImageView ivIssue1 = ViewBindings.findChildViewById(rootView, id);
            if (ivIssue1 == null) {
                break missingId;
            }
            id = R.id.ivIssue2;
            ImageView ivIssue2 = ViewBindings.findChildViewById(rootView, id);
            if (ivIssue2 == null) {
                break missingId;
            }
            id = R.id.ivIssue3;
            ImageView ivIssue3 = ViewBindings.findChildViewById(rootView, id);
            if (ivIssue3 == null) {
                break missingId;
            }
            id = R.id.ivIssue4;
            ImageView ivIssue4 = ViewBindings.findChildViewById(rootView, id);
            if (ivIssue4 == null) {
                break missingId;
            }
            id = R.id.qrScanHelp;
            // qrScanHelp is searched for among the root's children, so a root that only carries
            // this ID on itself does not satisfy the lookup.
            FrameLayout qrScanHelp = ViewBindings.findChildViewById(rootView, id);
            if (qrScanHelp == null) {
                break missingId;
            }
            id = R.id.tvCommonIssues;
            // Only a null result breaks out; a view with the right ID but a different class fails
            // the generic cast at the assignment with a ClassCastException instead of the
            // missing-ID error.
            IncodeTextView tvCommonIssues = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonIssues == null) {
                break missingId;
            }
            id = R.id.tvIssue1;
            IncodeTextView tvIssue1 = ViewBindings.findChildViewById(rootView, id);
            if (tvIssue1 == null) {
                break missingId;
            }
            id = R.id.tvIssue2;
            IncodeTextView tvIssue2 = ViewBindings.findChildViewById(rootView, id);
            if (tvIssue2 == null) {
                break missingId;
            }
            id = R.id.tvIssue3;
            IncodeTextView tvIssue3 = ViewBindings.findChildViewById(rootView, id);
            if (tvIssue3 == null) {
                break missingId;
            }
            id = R.id.tvIssue4;
            IncodeTextView tvIssue4 = ViewBindings.findChildViewById(rootView, id);
            if (tvIssue4 == null) {
                break missingId;
            }
            // Reached only when all eleven lookups returned non-null views.
            return new OnboardSdkQrScanHelpScreenBinding(rootView, btnHelpQrScanContinue, ivIssue1, ivIssue2, ivIssue3, ivIssue4, qrScanHelp, tvCommonIssues, tvIssue1, tvIssue2, tvIssue3, tvIssue4);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:id/entry,
        // which is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
