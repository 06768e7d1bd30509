/*
 * Inflates a scrolling results layout and holds nineteen of its child views, including two photo
 * images, a status icon and text, an error text, a property row, three containers, and plain views
 * named as lines and corners. The static inflate method finds each child by ID in a fixed order;
 * every one of the nineteen lookups must succeed, or it throws naming the first ID not found.
 * Callers use the public fields and reach the scroll container through getRoot or getScrollView,
 * which return the same object.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkResultsFragmentGovernmentValidationBinding implements ViewBinding {
    /**
     * Top of the inflated layout, set once in the constructor; both root accessors return this
     * same reference.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * containerData and containerOcrValidation are public, so callers can work with these nested
     * layouts directly; both are children found by ID, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout containerData;

    @NonNull
    public final LinearLayout containerOcrValidation;

    @NonNull
    private LinearLayout containerRecognitionConfidence;

    @NonNull
    private View corner1;

    @NonNull
    private View corner2;

    @NonNull
    private View horizontalLine;

    @NonNull
    private RoundedCornersFixedWidthSquareImage ivInePhoto;

    @NonNull
    public final ImageView ivOverallStatus;

    @NonNull
    public final RoundedCornersFixedWidthSquareImage ivSelfie;

    @NonNull
    public final PropertyViewBold pvRecognitionConfidence;

    @NonNull
    private IncodeTextView title;

    @NonNull
    public final IncodeTextView tvError;

    @NonNull
    private IncodeTextView tvLabelInePhoto;

    @NonNull
    public final IncodeTextView tvLabelMatchingResults;

    @NonNull
    private IncodeTextView tvLabelSelfie;

    @NonNull
    public final IncodeTextView tvOverallStatus;

    @NonNull
    public final IncodeTextView tvTitleOcrValidation;

    @NonNull
    private View verticalLine1;

    @NonNull
    private View verticalLine3;

    /**
     * Private and positional: twenty arguments with repeated types (five plain Views, two
     * LinearLayouts, two photo images, seven text views) mean a swapped pair in the call from
     * inflate would compile and bind the wrong views to fields.
     */
    private OnboardSdkResultsFragmentGovernmentValidationBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout containerData, @NonNull LinearLayout containerOcrValidation, @NonNull LinearLayout containerRecognitionConfidence, @NonNull View corner1, @NonNull View corner2, @NonNull View horizontalLine, @NonNull RoundedCornersFixedWidthSquareImage ivInePhoto, @NonNull ImageView ivOverallStatus, @NonNull RoundedCornersFixedWidthSquareImage ivSelfie, @NonNull PropertyViewBold pvRecognitionConfidence, @NonNull IncodeTextView title, @NonNull IncodeTextView tvError, @NonNull IncodeTextView tvLabelInePhoto, @NonNull IncodeTextView tvLabelMatchingResults, @NonNull IncodeTextView tvLabelSelfie, @NonNull IncodeTextView tvOverallStatus, @NonNull IncodeTextView tvTitleOcrValidation, @NonNull View verticalLine1, @NonNull View verticalLine3) {
        this.rootView = rootView;
        this.containerData = containerData;
        this.containerOcrValidation = containerOcrValidation;
        this.containerRecognitionConfidence = containerRecognitionConfidence;
        this.corner1 = corner1;
        this.corner2 = corner2;
        this.horizontalLine = horizontalLine;
        this.ivInePhoto = ivInePhoto;
        this.ivOverallStatus = ivOverallStatus;
        this.ivSelfie = ivSelfie;
        this.pvRecognitionConfidence = pvRecognitionConfidence;
        this.title = title;
        this.tvError = tvError;
        this.tvLabelInePhoto = tvLabelInePhoto;
        this.tvLabelMatchingResults = tvLabelMatchingResults;
        this.tvLabelSelfie = tvLabelSelfie;
        this.tvOverallStatus = tvOverallStatus;
        this.tvTitleOcrValidation = tvTitleOcrValidation;
        this.verticalLine1 = verticalLine1;
        this.verticalLine3 = verticalLine3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as NestedScrollView so scrolling methods need no
     * cast.
     */
    @NonNull
    public final NestedScrollView getScrollView() {
        return rootView;
    }

    @NonNull
    public static OnboardSdkResultsFragmentGovernmentValidationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot is false, so the tree is not added to parent; parent only supplies layout
        // parameters, and the caller must attach the returned root.
        View root = inflater.inflate(R.layout.onboard_sdk_results_fragment_government_validation, parent, false);
        // id is set before each lookup and left unchanged on failure, so the error path below
        // always names the view that broke the chain.
        int id = R.id.containerData;
        missingId: {
            // This ConstraintLayout is a child container, not the root; a view with this ID but of
            // another class fails the implicit generic cast with ClassCastException.
            ConstraintLayout containerData = ViewBindings.findChildViewById(root, id);
            if (containerData == null) {
                break missingId;
            }
            id = R.id.containerOcrValidation;
            LinearLayout containerOcrValidation = ViewBindings.findChildViewById(root, id);
            if (containerOcrValidation == null) {
                break missingId;
            }
            id = R.id.containerRecognitionConfidence;
            LinearLayout containerRecognitionConfidence = ViewBindings.findChildViewById(root, id);
            if (containerRecognitionConfidence == null) {
                break missingId;
            }
            id = R.id.corner1;
            // Plain View lookups accept any view class with the ID; only presence matters.
            View corner1 = ViewBindings.findChildViewById(root, id);
            if (corner1 == null) {
                break missingId;
            }
            id = R.id.corner2;
            View corner2 = ViewBindings.findChildViewById(root, id);
            if (corner2 == null) {
                break missingId;
            }
            id = R.id.horizontalLine;
            View horizontalLine = ViewBindings.findChildViewById(root, id);
            if (horizontalLine == null) {
                break missingId;
            }
            id = R.id.ivInePhoto;
            // Both photo views share one type, so if the two ID lookups were swapped, nothing
            // would catch it; the order here must match the constructor's parameter order.
            RoundedCornersFixedWidthSquareImage ivInePhoto = ViewBindings.findChildViewById(root, id);
            if (ivInePhoto == null) {
                break missingId;
            }
            id = R.id.ivOverallStatus;
            ImageView ivOverallStatus = ViewBindings.findChildViewById(root, id);
            if (ivOverallStatus == null) {
                break missingId;
            }
            id = R.id.ivSelfie;
            RoundedCornersFixedWidthSquareImage ivSelfie = ViewBindings.findChildViewById(root, id);
            if (ivSelfie == null) {
                break missingId;
            }
            id = R.id.pvRecognitionConfidence;
            PropertyViewBold pvRecognitionConfidence = ViewBindings.findChildViewById(root, id);
            if (pvRecognitionConfidence == null) {
                break missingId;
            }
            id = R.id.title;
            IncodeTextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tvError;
            // Required like every other child, so a layout without tvError cannot be bound at all.
            IncodeTextView tvError = ViewBindings.findChildViewById(root, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.tvLabelInePhoto;
            IncodeTextView tvLabelInePhoto = ViewBindings.findChildViewById(root, id);
            if (tvLabelInePhoto == null) {
                break missingId;
            }
            id = R.id.tvLabelMatchingResults;
            IncodeTextView tvLabelMatchingResults = ViewBindings.findChildViewById(root, id);
            if (tvLabelMatchingResults == null) {
                break missingId;
            }
            id = R.id.tvLabelSelfie;
            IncodeTextView tvLabelSelfie = ViewBindings.findChildViewById(root, id);
            if (tvLabelSelfie == null) {
                break missingId;
            }
            id = R.id.tvOverallStatus;
            IncodeTextView tvOverallStatus = ViewBindings.findChildViewById(root, id);
            if (tvOverallStatus == null) {
                break missingId;
            }
            id = R.id.tvTitleOcrValidation;
            // The three text lookups before this one and this one run in the same order as the
            // constructor parameters they feed.
            IncodeTextView tvTitleOcrValidation = ViewBindings.findChildViewById(root, id);
            if (tvTitleOcrValidation == null) {
                break missingId;
            }
            id = R.id.verticalLine1;
            View verticalLine1 = ViewBindings.findChildViewById(root, id);
            if (verticalLine1 == null) {
                break missingId;
            }
            id = R.id.verticalLine3;
            // Last of the nineteen lookups; passing it means every child exists and control
            // reaches the return.
            View verticalLine3 = ViewBindings.findChildViewById(root, id);
            if (verticalLine3 == null) {
                break missingId;
            }
            // root is cast to NestedScrollView only here, after all children were found; a
            // different top element raises ClassCastException rather than the missing-ID error.
            return new OnboardSdkResultsFragmentGovernmentValidationBinding((NestedScrollView) root, containerData, containerOcrValidation, containerRecognitionConfidence, corner1, corner2, horizontalLine, ivInePhoto, ivOverallStatus, ivSelfie, pvRecognitionConfidence, title, tvError, tvLabelInePhoto, tvLabelMatchingResults, tvLabelSelfie, tvOverallStatus, tvTitleOcrValidation, verticalLine1, verticalLine3);
        }
        // Example: if containerData exists but containerOcrValidation does not, id was reassigned
        // to R.id.containerOcrValidation before the failed lookup, so the message names that
        // entry, not containerData.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
