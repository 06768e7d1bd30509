/*
 * Holds typed references to the views of the selfie circle camera layout so callers can reach them
 * without repeated id lookups. The static inflate method inflates the layout and searches the new
 * tree for each child id in a fixed order. It then passes every view it found to the private
 * constructor, which only stores them. If a required view is absent, the search stops and a
 * NullPointerException naming that resource is thrown, so any binding that is returned holds a
 * non-null reference for every required view. The instance keeps no state beyond these references
 * and the inflated root, which getRoot and getRootLayout both return.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView;
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

/**
 * Instances come only from inflate because the constructor is private, so each instance reflects
 * one complete lookup pass over a single inflated tree.
 */
public final class OnboardSdkActivitySelfieCircleCameraBinding implements ViewBinding {
    /**
     * The inflated root, the same object that inflate also passes as container; getRoot and
     * getRootLayout both hand it out.
     */
    private final ConstraintLayout rootView;

    private LinearLayout bgSpoofWarning;
    public final LinearLayout bottomContainer;
    public final IncodeButton btnShutter;
    public final IncodeButton btnTryAgain;
    private androidx.constraintlayout.widget.ConstraintLayout container;
    private View cameraLidBackground;
    public final IncodeTextView cameraLidText;
    private FrameLayout cameraPreview;
    public final ImageView circleMainAnchor;
    public final OverlayWithHoleImageView circularCameraOverlay;
    public final ConstraintLayout errorFeedbackView;
    public final ConstraintLayout errorFeedbackViewContent;
    public final ImageView ivBaseGrayCircleCameraOutline;
    private ImageView ivDetectingCameraOutline;
    public final ImageView ivFailCameraOutline;
    public final ImageView ivGetReadyCameraOutline;
    public final ImageView ivGrayCircleCameraOutline;
    public final ImageView ivLogoTop;
    public final ImageView ivOvalFaceFrame;
    public final ImageView ivOvalFaceFrameDarkOverlay;
    public final ImageView ivSelfieLogoTop;
    public final ImageView ivSuccessCameraOutline;
    private ImageView ivTitleIcon;
    public final IncodeTextView manualCaptureInstructions;
    public final Guideline onboardSdkGuideline;
    /**
     * May be null, because inflate looks it up without a null check, so callers must test it
     * before use.
     */
    public final ProgressBar progressBar;
    public final IncodeLottieAnimationView tutorialAnimationView;
    public final IncodeTextView tvAttemptsRemaining;
    public final IncodeTextView tvCustom;
    public final IncodeTextView tvFeedback;
    public final IncodeTextView tvScanFailedHint;
    public final IncodeTextView tvScanFailedTitle;
    private IncodeTextView txtSpoofWarning;
    public final IncodeTextView txtTopMessage;

    /**
     * Stores each argument unchanged, with no checks of its own. The rules on which views may be
     * null are enforced earlier, in inflate, which is the only caller shown.
     */
    private OnboardSdkActivitySelfieCircleCameraBinding(
            ConstraintLayout rootView,
            LinearLayout bgSpoofWarning,
            LinearLayout bottomContainer,
            IncodeButton btnShutter,
            IncodeButton btnTryAgain,
            androidx.constraintlayout.widget.ConstraintLayout container,
            View cameraLidBackground,
            IncodeTextView cameraLidText,
            FrameLayout cameraPreview,
            ImageView circleMainAnchor,
            OverlayWithHoleImageView circularCameraOverlay,
            ConstraintLayout errorFeedbackView,
            ConstraintLayout errorFeedbackViewContent,
            ImageView ivBaseGrayCircleCameraOutline,
            ImageView ivDetectingCameraOutline,
            ImageView ivFailCameraOutline,
            ImageView ivGetReadyCameraOutline,
            ImageView ivGrayCircleCameraOutline,
            ImageView ivLogoTop,
            ImageView ivOvalFaceFrame,
            ImageView ivOvalFaceFrameDarkOverlay,
            ImageView ivSelfieLogoTop,
            ImageView ivSuccessCameraOutline,
            ImageView ivTitleIcon,
            IncodeTextView manualCaptureInstructions,
            Guideline onboardSdkGuideline,
            ProgressBar progressBar,
            IncodeLottieAnimationView tutorialAnimationView,
            IncodeTextView tvAttemptsRemaining,
            IncodeTextView tvCustom,
            IncodeTextView tvFeedback,
            IncodeTextView tvScanFailedHint,
            IncodeTextView tvScanFailedTitle,
            IncodeTextView txtSpoofWarning,
            IncodeTextView txtTopMessage
    ) {
        // rootView and container receive the same object from inflate, since both parameters are
        // given the root cast to ConstraintLayout.
        this.rootView = rootView;
        this.bgSpoofWarning = bgSpoofWarning;
        this.bottomContainer = bottomContainer;
        this.btnShutter = btnShutter;
        this.btnTryAgain = btnTryAgain;
        this.container = container;
        this.cameraLidBackground = cameraLidBackground;
        this.cameraLidText = cameraLidText;
        this.cameraPreview = cameraPreview;
        this.circleMainAnchor = circleMainAnchor;
        this.circularCameraOverlay = circularCameraOverlay;
        this.errorFeedbackView = errorFeedbackView;
        this.errorFeedbackViewContent = errorFeedbackViewContent;
        this.ivBaseGrayCircleCameraOutline = ivBaseGrayCircleCameraOutline;
        this.ivDetectingCameraOutline = ivDetectingCameraOutline;
        this.ivFailCameraOutline = ivFailCameraOutline;
        this.ivGetReadyCameraOutline = ivGetReadyCameraOutline;
        this.ivGrayCircleCameraOutline = ivGrayCircleCameraOutline;
        this.ivLogoTop = ivLogoTop;
        this.ivOvalFaceFrame = ivOvalFaceFrame;
        this.ivOvalFaceFrameDarkOverlay = ivOvalFaceFrameDarkOverlay;
        this.ivSelfieLogoTop = ivSelfieLogoTop;
        this.ivSuccessCameraOutline = ivSuccessCameraOutline;
        this.ivTitleIcon = ivTitleIcon;
        this.manualCaptureInstructions = manualCaptureInstructions;
        this.onboardSdkGuideline = onboardSdkGuideline;
        this.progressBar = progressBar;
        this.tutorialAnimationView = tutorialAnimationView;
        this.tvAttemptsRemaining = tvAttemptsRemaining;
        this.tvCustom = tvCustom;
        this.tvFeedback = tvFeedback;
        this.tvScanFailedHint = tvScanFailedHint;
        this.tvScanFailedTitle = tvScanFailedTitle;
        this.txtSpoofWarning = txtSpoofWarning;
        this.txtTopMessage = txtTopMessage;
    }

    /**
     * Returns the root with its concrete ConstraintLayout type, sparing callers the cast that
     * getRoot's View return type would force on them.
     */
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Satisfies ViewBinding by returning the same object as getRootLayout, typed as View.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates a fresh view tree on every call, so two calls produce two independent bindings over
     * different views. Throws NullPointerException when a required child is missing. Throws
     * ClassCastException when the root or a found view has a type other than the one it is cast to
     * here.
     */
    public static OnboardSdkActivitySelfieCircleCameraBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root unattached, so the caller must put
        // getRoot() into a window or container itself. With no parent, layout attributes declared
        // on the root element are not turned into LayoutParams during inflation.
        View rootView = inflater.inflate(
                R.layout.onboard_sdk_activity_selfie_circle_camera,
                null,
                false
        );

        // The first required view that is missing is reported by its id;
        // ivDetectingCameraOutline and progressBar are optional.
        int id;
        // The labeled block lets any failed check jump past the return straight to the throw
        // below. id always holds the last required id tried, so after a break it names the missing
        // view. Example: if bgSpoofWarning and bottomContainer are found but btnShutter is not, id
        // equals R.id.btnShutter when the block exits.
        missingId: {
            // findChildViewById searches below rootView through its children and returns null when
            // no view carries the id. The cast that follows fixes the expected widget type, so a
            // view of another class under this id fails with ClassCastException, not with the
            // missing-view error.
            id = R.id.bgSpoofWarning;
            LinearLayout bgSpoofWarning = (LinearLayout) ViewBindings.findChildViewById(
                    rootView, id
            );
            // Breaking at the first absence means later views are never looked up in that pass.
            // Lookup order therefore decides which id is reported when several are missing: the
            // earliest in this sequence wins.
            if (bgSpoofWarning == null) {
                break missingId;
            }
            id = R.id.bottomContainer;
            LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (bottomContainer == null) {
                break missingId;
            }
            id = R.id.btnShutter;
            IncodeButton btnShutter = (IncodeButton) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (btnShutter == null) {
                break missingId;
            }
            id = R.id.btnTryAgain;
            IncodeButton btnTryAgain = (IncodeButton) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (btnTryAgain == null) {
                break missingId;
            }
            // The root itself serves as container without a lookup, so no null check applies. The
            // cast requires the layout's root element to be a ConstraintLayout and throws
            // ClassCastException otherwise.
            androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            // Typed as plain View, so any widget class under this id is accepted, and only its
            // absence causes a failure.
            id = R.id.camera_lid_background;
            View cameraLidBackground = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (cameraLidBackground == null) {
                break missingId;
            }
            id = R.id.camera_lid_text;
            IncodeTextView cameraLidText = (IncodeTextView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (cameraLidText == null) {
                break missingId;
            }
            id = R.id.camera_preview;
            FrameLayout cameraPreview = (FrameLayout) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (cameraPreview == null) {
                break missingId;
            }
            id = R.id.circleMainAnchor;
            ImageView circleMainAnchor = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (circleMainAnchor == null) {
                break missingId;
            }
            id = R.id.circularCameraOverlay;
            OverlayWithHoleImageView circularCameraOverlay = (OverlayWithHoleImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (circularCameraOverlay == null) {
                break missingId;
            }
            id = R.id.errorFeedbackView;
            ConstraintLayout errorFeedbackView = (ConstraintLayout) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (errorFeedbackView == null) {
                break missingId;
            }
            // Searched from the root rather than from errorFeedbackView, so this lookup succeeds
            // wherever the id sits below the root, nested or not.
            id = R.id.errorFeedbackViewContent;
            ConstraintLayout errorFeedbackViewContent = (ConstraintLayout) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (errorFeedbackViewContent == null) {
                break missingId;
            }
            id = R.id.ivBaseGrayCircleCameraOutline;
            ImageView ivBaseGrayCircleCameraOutline = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (ivBaseGrayCircleCameraOutline == null) {
                break missingId;
            }
            // Neither written to id nor checked, so absence leaves this reference null instead of
            // raising an exception, and id still holds the last required id.
            ImageView ivDetectingCameraOutline = (ImageView) ViewBindings.findChildViewById(
                    rootView, R.id.ivDetectingCameraOutline
            );
            id = R.id.ivFailCameraOutline;
            ImageView ivFailCameraOutline = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (ivFailCameraOutline == null) {
                break missingId;
            }
            id = R.id.ivGetReadyCameraOutline;
            ImageView ivGetReadyCameraOutline = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (ivGetReadyCameraOutline == null) {
                break missingId;
            }
            id = R.id.ivGrayCircleCameraOutline;
            ImageView ivGrayCircleCameraOutline = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (ivGrayCircleCameraOutline == null) {
                break missingId;
            }
            id = R.id.ivLogoTop;
            ImageView ivLogoTop = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (ivLogoTop == null) {
                break missingId;
            }
            id = R.id.ivOvalFaceFrame;
            ImageView ivOvalFaceFrame = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (ivOvalFaceFrame == null) {
                break missingId;
            }
            id = R.id.ivOvalFaceFrameDarkOverlay;
            ImageView ivOvalFaceFrameDarkOverlay = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (ivOvalFaceFrameDarkOverlay == null) {
                break missingId;
            }
            id = R.id.ivSelfieLogoTop;
            ImageView ivSelfieLogoTop = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (ivSelfieLogoTop == null) {
                break missingId;
            }
            id = R.id.ivSuccessCameraOutline;
            ImageView ivSuccessCameraOutline = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (ivSuccessCameraOutline == null) {
                break missingId;
            }
            id = R.id.ivTitleIcon;
            ImageView ivTitleIcon = (ImageView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (ivTitleIcon == null) {
                break missingId;
            }
            id = R.id.manualCaptureInstructions;
            IncodeTextView manualCaptureInstructions = (IncodeTextView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (manualCaptureInstructions == null) {
                break missingId;
            }
            id = R.id.onboard_sdk_guideline;
            Guideline onboardSdkGuideline = (Guideline) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (onboardSdkGuideline == null) {
                break missingId;
            }
            // Same optional pattern as ivDetectingCameraOutline: a missing view gives a null
            // public progressBar field rather than an exception, and callers need a null check
            // before touching it.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(
                    rootView, R.id.progressBar
            );
            id = R.id.tutorialAnimationView;
            IncodeLottieAnimationView tutorialAnimationView = (IncodeLottieAnimationView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tutorialAnimationView == null) {
                break missingId;
            }
            id = R.id.tvAttemptsRemaining;
            IncodeTextView tvAttemptsRemaining = (IncodeTextView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tvAttemptsRemaining == null) {
                break missingId;
            }
            id = R.id.tvCustom;
            IncodeTextView tvCustom = (IncodeTextView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tvCustom == null) {
                break missingId;
            }
            id = R.id.tvFeedback;
            IncodeTextView tvFeedback = (IncodeTextView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tvFeedback == null) {
                break missingId;
            }
            id = R.id.tvScanFailedHint;
            IncodeTextView tvScanFailedHint = (IncodeTextView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tvScanFailedHint == null) {
                break missingId;
            }
            id = R.id.tvScanFailedTitle;
            IncodeTextView tvScanFailedTitle = (IncodeTextView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tvScanFailedTitle == null) {
                break missingId;
            }
            id = R.id.txtSpoofWarning;
            IncodeTextView txtSpoofWarning = (IncodeTextView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (txtSpoofWarning == null) {
                break missingId;
            }
            // The final required lookup. Once it passes, every required local is known to be
            // non-null and control reaches the return.
            id = R.id.txtTopMessage;
            IncodeTextView txtTopMessage = (IncodeTextView) ViewBindings.findChildViewById(
                    rootView, id
            );
            if (txtTopMessage == null) {
                break missingId;
            }

            // container fills both the rootView and the container parameters, so getRoot,
            // getRootLayout and the container field all refer to one view. The arguments must
            // follow the constructor's parameter order exactly. Many share a type, so a swap would
            // still compile and quietly bind the wrong view to a field.
            return new OnboardSdkActivitySelfieCircleCameraBinding(
                    container,
                    bgSpoofWarning,
                    bottomContainer,
                    btnShutter,
                    btnTryAgain,
                    container,
                    cameraLidBackground,
                    cameraLidText,
                    cameraPreview,
                    circleMainAnchor,
                    circularCameraOverlay,
                    errorFeedbackView,
                    errorFeedbackViewContent,
                    ivBaseGrayCircleCameraOutline,
                    ivDetectingCameraOutline,
                    ivFailCameraOutline,
                    ivGetReadyCameraOutline,
                    ivGrayCircleCameraOutline,
                    ivLogoTop,
                    ivOvalFaceFrame,
                    ivOvalFaceFrameDarkOverlay,
                    ivSelfieLogoTop,
                    ivSuccessCameraOutline,
                    ivTitleIcon,
                    manualCaptureInstructions,
                    onboardSdkGuideline,
                    progressBar,
                    tutorialAnimationView,
                    tvAttemptsRemaining,
                    tvCustom,
                    tvFeedback,
                    tvScanFailedHint,
                    tvScanFailedTitle,
                    txtSpoofWarning,
                    txtTopMessage
            );
        }

        // Reached only through a break, with id set to the required view that was absent.
        // getResourceName turns that integer into its package:type/entry name for a readable
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Failing during inflation rather than on first use means a layout that drops a required
        // id shows up as soon as the screen is built, before any caller reads a field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
