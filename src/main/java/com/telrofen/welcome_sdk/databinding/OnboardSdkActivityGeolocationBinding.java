/*
 * Binds the views of the geolocation screen: a ConstraintLayout root with a top logo, a location
 * icon, a continue button, a progress bar, and two Groups holding the content for the
 * location-enabled and location-disabled states. inflate inflates the layout, looks up the nine
 * children by ID in order and hands them to the private constructor, throwing a
 * NullPointerException that names the first missing ID. Callers get the groups, button, progress
 * bar and location text views as public fields, while logoTop and tvLocationEnabledLabel are
 * reachable only inside this class.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityGeolocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the ID btnContinue; likewise, location comes from ivLocation and logoTop from
     * ivLogoTop.
     */
    @NonNull
    public final IncodeButton continueButton;

    @NonNull
    public final ImageView location;

    @NonNull
    private ImageView logoTop;

    /**
     * A ConstraintLayout Group controls the visibility of the views it references, so setting
     * visibility on this field changes a whole set of views at once.
     */
    @NonNull
    public final Group locationDisabledGroup;

    @NonNull
    public final Group locationEnabledGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final IncodeTextView tvLocationDisabledLabel;

    @NonNull
    private IncodeTextView tvLocationEnabledLabel;

    @NonNull
    public final IncodeTextView tvLocationValue;

    private OnboardSdkActivityGeolocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncodeButton continueButton, @NonNull ImageView location,
            @NonNull ImageView logoTop, @NonNull Group locationDisabledGroup,
            @NonNull Group locationEnabledGroup, @NonNull ProgressBar progressBar,
            @NonNull IncodeTextView tvLocationDisabledLabel,
            @NonNull IncodeTextView tvLocationEnabledLabel, @NonNull IncodeTextView tvLocationValue) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.location = location;
        this.logoTop = logoTop;
        this.locationDisabledGroup = locationDisabledGroup;
        this.locationEnabledGroup = locationEnabledGroup;
        this.progressBar = progressBar;
        this.tvLocationDisabledLabel = tvLocationDisabledLabel;
        this.tvLocationEnabledLabel = tvLocationEnabledLabel;
        this.tvLocationValue = tvLocationValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardSdkActivityGeolocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller is responsible for showing
        // getRoot.
        View rootView = inflater.inflate(R.layout.onboard_sdk_activity_geolocation, null, false);
        int id;
        // Each id assignment comes before its lookup, so a break out of this block leaves id set
        // to the missing view, for example R.id.locationEnabledGroup when only the first four
        // views were found.
        missingId: {
            id = R.id.btnContinue;
            IncodeButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.ivLocation;
            ImageView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.ivLogoTop;
            ImageView logoTop = ViewBindings.findChildViewById(rootView, id);
            if (logoTop == null) {
                break missingId;
            }

            id = R.id.locationDisabledGroup;
            // Groups are looked up as children like any other view, so the layout must declare
            // them with these IDs under the root.
            Group locationDisabledGroup = ViewBindings.findChildViewById(rootView, id);
            if (locationDisabledGroup == null) {
                break missingId;
            }

            id = R.id.locationEnabledGroup;
            Group locationEnabledGroup = ViewBindings.findChildViewById(rootView, id);
            if (locationEnabledGroup == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvLocationDisabledLabel;
            IncodeTextView tvLocationDisabledLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationDisabledLabel == null) {
                break missingId;
            }

            id = R.id.tvLocationEnabledLabel;
            IncodeTextView tvLocationEnabledLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationEnabledLabel == null) {
                break missingId;
            }

            id = R.id.tvLocationValue;
            IncodeTextView tvLocationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationValue == null) {
                break missingId;
            }

            // Casting to ConstraintLayout assumes the layout's root element is one; otherwise this
            // throws ClassCastException after all the lookups have passed.
            return new OnboardSdkActivityGeolocationBinding((ConstraintLayout) rootView,
                    continueButton, location, logoTop, locationDisabledGroup, locationEnabledGroup,
                    progressBar, tvLocationDisabledLabel, tvLocationEnabledLabel, tvLocationValue);
        }
        // getResourceName gives the ID's readable package:type/entry name for the message, and it
        // throws Resources.NotFoundException if the ID can't be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
