/*
 * Wraps the views of the onboard_sdk_activity_user_consent layout: a continue button, a toggle
 * inside a wrapper, consent and title texts, two dividers and a WebView. inflate requires all
 * eight children and stops at the first one missing, throwing with its resource name. Otherwise
 * the private constructor stores them, and the root is exposed through getRoot and getRootLayout.
 * Callers reach the button, toggle, texts and WebView directly, while the wrapper and dividers
 * stay private.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Concrete ViewBinding for {@code onboard_sdk_activity_user_consent.xml}
 */
public final class OnboardSdkActivityUserConsentBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final com.telrofen.welcome_sdk.views.IncodeButton btnContinue;

    /**
     * Typed as ToggleButton, so callers read and set its checked state through CompoundButton
     * methods such as isChecked.
     */
    public final android.widget.ToggleButton consentCheckbox;

    private android.widget.LinearLayout checkBoxConsentWrapper;

    public final com.telrofen.welcome_sdk.views.IncodeTextView consentText;

    /**
     * divider and dividerBottom are typed as plain View, so any view type with these ids passes
     * the lookup; only their absence makes inflate fail.
     */
    private android.view.View divider;

    private android.view.View dividerBottom;

    public final com.telrofen.welcome_sdk.views.IncodeTextView textViewTitle;

    public final android.webkit.WebView webView;

    /**
     * Parameter order differs from the field order above: checkBoxConsentWrapper comes before
     * consentCheckbox, matching the lookup order in inflate, and the call there must keep to this
     * order.
     */
    private OnboardSdkActivityUserConsentBinding(ConstraintLayout rootLayout,
            com.telrofen.welcome_sdk.views.IncodeButton btnContinue,
            android.widget.LinearLayout checkBoxConsentWrapper,
            android.widget.ToggleButton consentCheckbox,
            com.telrofen.welcome_sdk.views.IncodeTextView consentText,
            android.view.View divider, android.view.View dividerBottom,
            com.telrofen.welcome_sdk.views.IncodeTextView textViewTitle,
            android.webkit.WebView webView) {
        this.rootLayout = rootLayout;
        this.btnContinue = btnContinue;
        this.checkBoxConsentWrapper = checkBoxConsentWrapper;
        this.consentCheckbox = consentCheckbox;
        this.consentText = consentText;
        this.divider = divider;
        this.dividerBottom = dividerBottom;
        this.textViewTitle = textViewTitle;
        this.webView = webView;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new instance of this onboard_sdk_activity_user_consent.xml
     * layout file, without a parent, into a ViewBinding object.
     *
     * @throws NullPointerException if a required view is missing from the layout
     */
    public static OnboardSdkActivityUserConsentBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root stays detached and its layout params are left to the
        // caller.
        View rootView = inflater.inflate(R.layout.onboard_sdk_activity_user_consent, null, false);
        int id;
        // A failed check leaves id on the missing view and jumps past the return to the throw.
        missingId:
        {
            id = R.id.btnContinue;
            com.telrofen.welcome_sdk.views.IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.checkBoxConsentWrapper;
            android.widget.LinearLayout checkBoxConsentWrapper = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxConsentWrapper == null) {
                break missingId;
            }

            // The ids consent_checkbox and consent_text are snake_case while their fields are
            // camelCase; a missing one is reported by its id name, e.g. one ending
            // id/consent_text.
            id = R.id.consent_checkbox;
            android.widget.ToggleButton consentCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (consentCheckbox == null) {
                break missingId;
            }

            id = R.id.consent_text;
            com.telrofen.welcome_sdk.views.IncodeTextView consentText = ViewBindings.findChildViewById(rootView, id);
            if (consentText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            com.telrofen.welcome_sdk.views.IncodeTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout as the layout's top element; any other type throws
            // ClassCastException instead of the missing-view error.
            return new OnboardSdkActivityUserConsentBinding((ConstraintLayout) rootView, btnContinue,
                    checkBoxConsentWrapper, consentCheckbox, consentText, divider, dividerBottom,
                    textViewTitle, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
