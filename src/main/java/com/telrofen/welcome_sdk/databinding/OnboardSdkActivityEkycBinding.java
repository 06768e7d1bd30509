/*
 * Builds and holds typed references to the views of the eKYC screen layout: a root
 * ConstraintLayout with a scrollable form of input items, a confirm button, and separate loading,
 * success and failure panels. The static inflate method inflates the layout, looks up each
 * required child by resource ID in a fixed order, and passes them all to the private constructor,
 * so an instance exists only once every view has been found. Callers get the form items and panels
 * through the public fields and the root through getRoot, while the remaining views are held in
 * private fields.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeFormItem;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityEkycBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to the view with ID btnConfirm. Several field names differ from their layout IDs:
     * dateOfBirth comes from dpDateOfBirth, and each et-prefixed ID maps to the plain name, such
     * as etCity to city and etTaxId to taxId.
     */
    @NonNull
    public final IncodeButton confirmButton;

    @NonNull
    public final IncodeFormItem countrySelector;

    @NonNull
    public final IncodeFormItem dateOfBirth;

    @NonNull
    public final IncodeFormItem city;

    @NonNull
    public final IncodeFormItem email;

    @NonNull
    public final IncodeFormItem firstName;

    @NonNull
    public final IncodeFormItem houseNumber;

    @NonNull
    public final IncodeFormItem phone;

    @NonNull
    public final IncodeFormItem postalCode;

    @NonNull
    public final IncodeFormItem state;

    @NonNull
    public final IncodeFormItem street;

    @NonNull
    public final IncodeFormItem surname;

    @NonNull
    public final IncodeFormItem taxId;

    /**
     * failLayout, loadingLayout and successLayout are the public panels for the result states,
     * next to the form held in svForm.
     */
    @NonNull
    public final ConstraintLayout failLayout;

    /**
     * Private views such as this one are found and checked by inflate like the others, so a layout
     * missing them still fails, but callers can't reach them through the binding.
     */
    @NonNull
    private ImageView imgFail;

    @NonNull
    private ImageView imgSuccess;

    @NonNull
    private LinearLayout layoutAddress;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final IncodeFormItem nationalitySelector;

    @NonNull
    private ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout successLayout;

    @NonNull
    private ScrollView svForm;

    @NonNull
    private IncodeTextView tvTitle;

    @NonNull
    private IncodeTextView txtEkycFail;

    @NonNull
    private IncodeTextView txtEkycSuccess;

    @NonNull
    private IncodeTextView txtSigning;

    /**
     * Only inflate calls this constructor, after every lookup has returned non-null, so each field
     * is set to a view found under rootView and never to null.
     */
    private OnboardSdkActivityEkycBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncodeButton confirmButton, @NonNull IncodeFormItem countrySelector,
            @NonNull IncodeFormItem dateOfBirth, @NonNull IncodeFormItem city,
            @NonNull IncodeFormItem email, @NonNull IncodeFormItem firstName,
            @NonNull IncodeFormItem houseNumber, @NonNull IncodeFormItem phone,
            @NonNull IncodeFormItem postalCode, @NonNull IncodeFormItem state,
            @NonNull IncodeFormItem street, @NonNull IncodeFormItem surname,
            @NonNull IncodeFormItem taxId, @NonNull ConstraintLayout failLayout,
            @NonNull ImageView imgFail, @NonNull ImageView imgSuccess,
            @NonNull LinearLayout layoutAddress, @NonNull LinearLayout loadingLayout,
            @NonNull IncodeFormItem nationalitySelector, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout successLayout, @NonNull ScrollView svForm,
            @NonNull IncodeTextView tvTitle, @NonNull IncodeTextView txtEkycFail,
            @NonNull IncodeTextView txtEkycSuccess, @NonNull IncodeTextView txtSigning) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.countrySelector = countrySelector;
        this.dateOfBirth = dateOfBirth;
        this.city = city;
        this.email = email;
        this.firstName = firstName;
        this.houseNumber = houseNumber;
        this.phone = phone;
        this.postalCode = postalCode;
        this.state = state;
        this.street = street;
        this.surname = surname;
        this.taxId = taxId;
        this.failLayout = failLayout;
        this.imgFail = imgFail;
        this.imgSuccess = imgSuccess;
        this.layoutAddress = layoutAddress;
        this.loadingLayout = loadingLayout;
        this.nationalitySelector = nationalitySelector;
        this.progressBar = progressBar;
        this.successLayout = successLayout;
        this.svForm = svForm;
        this.tvTitle = tvTitle;
        this.txtEkycFail = txtEkycFail;
        this.txtEkycSuccess = txtEkycSuccess;
        this.txtSigning = txtSigning;
    }

    /**
     * Returns the layout root as a ConstraintLayout, which narrows the View type declared by
     * ViewBinding so callers can use it as that type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardSdkActivityEkycBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root isn't attached anywhere and its
        // layout parameters aren't resolved against a parent, so the caller must place getRoot
        // into the window or a container itself.
        View rootView = inflater.inflate(R.layout.onboard_sdk_activity_ekyc, null, false);
        // id is assigned just before each lookup, so when a lookup fails and control leaves the
        // block, id still holds the ID of the view that was missing.
        int id;
        // The labeled block lets any failed lookup skip past the return to the shared error path
        // with a single break, instead of repeating the throw after every check.
        missingId: {
            // Lookups run in this order and stop at the first missing view. For example, if
            // btnConfirm is found but countrySelector isn't, the break leaves id as
            // R.id.countrySelector, and only that view is named in the error.
            id = R.id.btnConfirm;
            IncodeButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.countrySelector;
            IncodeFormItem countrySelector = ViewBindings.findChildViewById(rootView, id);
            if (countrySelector == null) {
                break missingId;
            }

            id = R.id.dpDateOfBirth;
            IncodeFormItem dateOfBirth = ViewBindings.findChildViewById(rootView, id);
            if (dateOfBirth == null) {
                break missingId;
            }

            id = R.id.etCity;
            IncodeFormItem city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.etEmail;
            IncodeFormItem email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.etFirstName;
            IncodeFormItem firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.etHouseNumber;
            IncodeFormItem houseNumber = ViewBindings.findChildViewById(rootView, id);
            if (houseNumber == null) {
                break missingId;
            }

            id = R.id.etPhone;
            IncodeFormItem phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.etPostalCode;
            IncodeFormItem postalCode = ViewBindings.findChildViewById(rootView, id);
            if (postalCode == null) {
                break missingId;
            }

            id = R.id.etState;
            IncodeFormItem state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.etStreet;
            IncodeFormItem street = ViewBindings.findChildViewById(rootView, id);
            if (street == null) {
                break missingId;
            }

            id = R.id.etSurname;
            IncodeFormItem surname = ViewBindings.findChildViewById(rootView, id);
            if (surname == null) {
                break missingId;
            }

            id = R.id.etTaxId;
            IncodeFormItem taxId = ViewBindings.findChildViewById(rootView, id);
            if (taxId == null) {
                break missingId;
            }

            id = R.id.fail_layout;
            ConstraintLayout failLayout = ViewBindings.findChildViewById(rootView, id);
            if (failLayout == null) {
                break missingId;
            }

            id = R.id.imgFail;
            ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
            if (imgFail == null) {
                break missingId;
            }

            id = R.id.imgSuccess;
            ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
            if (imgSuccess == null) {
                break missingId;
            }

            id = R.id.layoutAddress;
            LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.nationalitySelector;
            IncodeFormItem nationalitySelector = ViewBindings.findChildViewById(rootView, id);
            if (nationalitySelector == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.success_layout;
            ConstraintLayout successLayout = ViewBindings.findChildViewById(rootView, id);
            if (successLayout == null) {
                break missingId;
            }

            id = R.id.svForm;
            ScrollView svForm = ViewBindings.findChildViewById(rootView, id);
            if (svForm == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.txtEKYCFail;
            IncodeTextView txtEkycFail = ViewBindings.findChildViewById(rootView, id);
            if (txtEkycFail == null) {
                break missingId;
            }

            id = R.id.txtEKYCSuccess;
            IncodeTextView txtEkycSuccess = ViewBindings.findChildViewById(rootView, id);
            if (txtEkycSuccess == null) {
                break missingId;
            }

            id = R.id.txtSigning;
            IncodeTextView txtSigning = ViewBindings.findChildViewById(rootView, id);
            if (txtSigning == null) {
                break missingId;
            }

            // The cast to ConstraintLayout relies on the layout's root element being that type;
            // any other root throws ClassCastException here, after all the children have been
            // found.
            return new OnboardSdkActivityEkycBinding((ConstraintLayout) rootView, confirmButton,
                    countrySelector, dateOfBirth, city, email, firstName, houseNumber, phone,
                    postalCode, state, street, surname, taxId, failLayout, imgFail, imgSuccess,
                    layoutAddress, loadingLayout, nationalitySelector, progressBar, successLayout,
                    svForm, tvTitle, txtEkycFail, txtEkycSuccess, txtSigning);
        }
        // Reached only through a break. getResourceName turns the int ID into its readable name in
        // package:type/entry form, and it throws Resources.NotFoundException if the ID can't be
        // resolved. This String local shares its name with the block label, which Java allows
        // because labels live in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name, so a mismatch
        // between this class and the layout fails at inflate time rather than at the first use of
        // a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
