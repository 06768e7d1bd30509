/*
 * Inflates a screen whose root is a ScrollView holding a button, text views, images and plain
 * divider views, and resolves twenty-one child views by resource ID in one pass. The constructor
 * is private, so inflate is the only factory. It inflates the layout itself, then checks each
 * child in a fixed order, and either returns a binding whose fields are all set or throws on the
 * first view it cannot find. Callers work with btnOpenSettings, the one public child field, and
 * with the root through getRoot or getRootScrollView, which return the same ScrollView.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkAudioPermissionsMandatoryBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final IncodeButton btnOpenSettings;

    /**
     * Refers to the same object as rootView, because inflate passes the one inflated root, cast to
     * ScrollView, for both parameters.
     */
    @NonNull
    private ScrollView rootScrollView;

    /**
     * Typed as plain View, so the lookup accepts any view class under this ID; only its presence
     * is checked.
     */
    @NonNull
    private View horizontalLine1;

    @NonNull
    private View horizontalLine2;

    @NonNull
    private View horizontalLine3;

    @NonNull
    private View horizontalLine4;

    /**
     * If a view is found under this ID but is not an ImageView, the implicit cast in inflate
     * throws ClassCastException rather than breaking to the missing-ID message.
     */
    @NonNull
    private ImageView imgSettings;

    @NonNull
    private ImageView imgSwitchToggle;

    @NonNull
    private IncodeTextView tvDisclaimer;

    /**
     * Items 1 to 5 are looked up one after another, before the five order-number views, so a
     * missing item is reported ahead of any missing order number.
     */
    @NonNull
    private IncodeTextView tvInstructionsListItem1;

    @NonNull
    private IncodeTextView tvInstructionsListItem2;

    @NonNull
    private IncodeTextView tvInstructionsListItem3;

    @NonNull
    private IncodeTextView tvInstructionsListItem4;

    @NonNull
    private IncodeTextView tvInstructionsListItem5;

    @NonNull
    private IncodeTextView tvInstructionsListItemOrderNumber1;

    @NonNull
    private IncodeTextView tvInstructionsListItemOrderNumber2;

    @NonNull
    private IncodeTextView tvInstructionsListItemOrderNumber3;

    @NonNull
    private IncodeTextView tvInstructionsListItemOrderNumber4;

    @NonNull
    private IncodeTextView tvInstructionsListItemOrderNumber5;

    @NonNull
    private IncodeTextView tvInstructionsListTitle;

    @NonNull
    private IncodeTextView tvSubtitle;

    @NonNull
    private IncodeTextView tvTitle;

    /**
     * Called only from inflate after all twenty-one lookups have succeeded, so every argument is
     * non-null; it stores references and performs no view work.
     */
    private OnboardSdkAudioPermissionsMandatoryBinding(@NonNull ScrollView rootView,
            @NonNull IncodeButton btnOpenSettings, @NonNull ScrollView rootScrollView,
            @NonNull View horizontalLine1, @NonNull View horizontalLine2,
            @NonNull View horizontalLine3, @NonNull View horizontalLine4,
            @NonNull ImageView imgSettings, @NonNull ImageView imgSwitchToggle,
            @NonNull IncodeTextView tvDisclaimer, @NonNull IncodeTextView tvInstructionsListItem1,
            @NonNull IncodeTextView tvInstructionsListItem2,
            @NonNull IncodeTextView tvInstructionsListItem3,
            @NonNull IncodeTextView tvInstructionsListItem4,
            @NonNull IncodeTextView tvInstructionsListItem5,
            @NonNull IncodeTextView tvInstructionsListItemOrderNumber1,
            @NonNull IncodeTextView tvInstructionsListItemOrderNumber2,
            @NonNull IncodeTextView tvInstructionsListItemOrderNumber3,
            @NonNull IncodeTextView tvInstructionsListItemOrderNumber4,
            @NonNull IncodeTextView tvInstructionsListItemOrderNumber5,
            @NonNull IncodeTextView tvInstructionsListTitle, @NonNull IncodeTextView tvSubtitle,
            @NonNull IncodeTextView tvTitle) {
        this.rootView = rootView;
        this.btnOpenSettings = btnOpenSettings;
        this.rootScrollView = rootScrollView;
        this.horizontalLine1 = horizontalLine1;
        this.horizontalLine2 = horizontalLine2;
        this.horizontalLine3 = horizontalLine3;
        this.horizontalLine4 = horizontalLine4;
        this.imgSettings = imgSettings;
        this.imgSwitchToggle = imgSwitchToggle;
        this.tvDisclaimer = tvDisclaimer;
        this.tvInstructionsListItem1 = tvInstructionsListItem1;
        this.tvInstructionsListItem2 = tvInstructionsListItem2;
        this.tvInstructionsListItem3 = tvInstructionsListItem3;
        this.tvInstructionsListItem4 = tvInstructionsListItem4;
        this.tvInstructionsListItem5 = tvInstructionsListItem5;
        this.tvInstructionsListItemOrderNumber1 = tvInstructionsListItemOrderNumber1;
        this.tvInstructionsListItemOrderNumber2 = tvInstructionsListItemOrderNumber2;
        this.tvInstructionsListItemOrderNumber3 = tvInstructionsListItemOrderNumber3;
        this.tvInstructionsListItemOrderNumber4 = tvInstructionsListItemOrderNumber4;
        this.tvInstructionsListItemOrderNumber5 = tvInstructionsListItemOrderNumber5;
        this.tvInstructionsListTitle = tvInstructionsListTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns rootView rather than the rootScrollView field; both hold the same instance, so the
     * result is identical.
     */
    @NonNull
    public final ScrollView getRootScrollView() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Implements ViewBinding. Callers attach this root to a window or container themselves,
        // since inflate does not attach it.
        return rootView;
    }

    /**
     * The layout root must be a ScrollView, or the casts inside throw ClassCastException. Each
     * call inflates a new, independent view tree.
     */
    @NonNull
    public static OnboardSdkAudioPermissionsMandatoryBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root unattached. With no parent, the
        // root's layout_ attributes from the XML produce no LayoutParams for it.
        View rootView = inflater.inflate(R.layout.onboard_sdk_audio_permissions_mandatory, null, false);
        // Reassigned before every lookup so that, after a break, it still names the view that was
        // not found.
        int id;
        // Any failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the exception below; reaching the return means every child exists.
        missingId: {
            id = R.id.btnOpenSettings;
            IncodeButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenSettings == null) {
                break missingId;
            }

            // Cast after only the first lookup, so a non-ScrollView root fails with
            // ClassCastException before the rest of the children are searched.
            ScrollView rootScrollView = (ScrollView) rootView;

            id = R.id.horizontalLine1;
            View horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine1 == null) {
                break missingId;
            }

            id = R.id.horizontalLine2;
            View horizontalLine2 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine2 == null) {
                break missingId;
            }

            id = R.id.horizontalLine3;
            View horizontalLine3 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine3 == null) {
                break missingId;
            }

            id = R.id.horizontalLine4;
            View horizontalLine4 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine4 == null) {
                break missingId;
            }

            id = R.id.imgSettings;
            ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
            if (imgSettings == null) {
                break missingId;
            }

            id = R.id.imgSwitchToggle;
            ImageView imgSwitchToggle = ViewBindings.findChildViewById(rootView, id);
            if (imgSwitchToggle == null) {
                break missingId;
            }

            id = R.id.tvDisclaimer;
            IncodeTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimer == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListItem1;
            IncodeTextView tvInstructionsListItem1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListItem1 == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListItem2;
            IncodeTextView tvInstructionsListItem2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListItem2 == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListItem3;
            IncodeTextView tvInstructionsListItem3 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListItem3 == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListItem4;
            IncodeTextView tvInstructionsListItem4 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListItem4 == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListItem5;
            IncodeTextView tvInstructionsListItem5 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListItem5 == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListItemOrderNumber1;
            IncodeTextView tvInstructionsListItemOrderNumber1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListItemOrderNumber1 == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListItemOrderNumber2;
            IncodeTextView tvInstructionsListItemOrderNumber2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListItemOrderNumber2 == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListItemOrderNumber3;
            IncodeTextView tvInstructionsListItemOrderNumber3 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListItemOrderNumber3 == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListItemOrderNumber4;
            IncodeTextView tvInstructionsListItemOrderNumber4 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListItemOrderNumber4 == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListItemOrderNumber5;
            IncodeTextView tvInstructionsListItemOrderNumber5 = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListItemOrderNumber5 == null) {
                break missingId;
            }

            id = R.id.tvInstructionsListTitle;
            IncodeTextView tvInstructionsListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructionsListTitle == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            IncodeTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            // This is the last lookup: if only tvTitle is missing, twenty children are found first
            // and the exception then names tvTitle.
            id = R.id.tvTitle;
            IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor signature exactly. Many parameters share
            // the IncodeTextView type, so a swap would still compile but bind the wrong views.
            return new OnboardSdkAudioPermissionsMandatoryBinding((ScrollView) rootView,
                    btnOpenSettings, rootScrollView, horizontalLine1, horizontalLine2,
                    horizontalLine3, horizontalLine4, imgSettings, imgSwitchToggle, tvDisclaimer,
                    tvInstructionsListItem1, tvInstructionsListItem2, tvInstructionsListItem3,
                    tvInstructionsListItem4, tvInstructionsListItem5,
                    tvInstructionsListItemOrderNumber1, tvInstructionsListItemOrderNumber2,
                    tvInstructionsListItemOrderNumber3, tvInstructionsListItemOrderNumber4,
                    tvInstructionsListItemOrderNumber5, tvInstructionsListTitle, tvSubtitle, tvTitle);
        }
        // If several views are missing, only the first in lookup order is reported. For example,
        // with tvInstructionsListItem3 and tvTitle both absent, the message names
        // tvInstructionsListItem3 in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
