/*
 * Inflates a scrolling results layout and holds sixteen of its child views: two photo images, a
 * status icon and text, a property row, several labels, a container, and plain views named as
 * lines and corners. The static inflate method creates the layout, finds each child by ID in a
 * fixed order, and either builds the holder or throws, naming the first missing ID. Callers read
 * the public fields and get the scroll container through getRoot or getScrollView, which return
 * the same object.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkResultsFragmentFacialRecognitionBinding implements ViewBinding {
    /**
     * Top of the inflated layout; set once in the constructor and returned unchanged by both root
     * accessors.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    private LinearLayout containerFacialRecognitionResults;

    @NonNull
    private View corner1;

    @NonNull
    private View corner2;

    @NonNull
    private View horizontalLine;

    /**
     * Public fields are final and set once, so callers may change a view's content but not which
     * view the field points to.
     */
    @NonNull
    public final RoundedCornersFixedWidthSquareImage ivIdPhoto;

    @NonNull
    public final ImageView ivOverallStatus;

    @NonNull
    public final RoundedCornersFixedWidthSquareImage ivSelfie;

    @NonNull
    public final PropertyViewBold pvUserAlreadyInDatabase;

    @NonNull
    private IncodeTextView title;

    @NonNull
    private IncodeTextView tvLabelIdPhoto;

    @NonNull
    public final IncodeTextView tvLabelMatchingResults;

    @NonNull
    private IncodeTextView tvLabelSelfie;

    @NonNull
    public final IncodeTextView tvOverallStatus;

    @NonNull
    public final IncodeTextView txtCardUnknown;

    @NonNull
    private View verticalLine1;

    @NonNull
    private View verticalLine2;

    /**
     * Private and positional: many parameters share a type (five plain Views, six of the text view
     * type), so swapping two arguments in the call from inflate would still compile but bind the
     * wrong views to fields.
     */
    private OnboardSdkResultsFragmentFacialRecognitionBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout containerFacialRecognitionResults, @NonNull View corner1, @NonNull View corner2, @NonNull View horizontalLine, @NonNull RoundedCornersFixedWidthSquareImage ivIdPhoto, @NonNull ImageView ivOverallStatus, @NonNull RoundedCornersFixedWidthSquareImage ivSelfie, @NonNull PropertyViewBold pvUserAlreadyInDatabase, @NonNull IncodeTextView title, @NonNull IncodeTextView tvLabelIdPhoto, @NonNull IncodeTextView tvLabelMatchingResults, @NonNull IncodeTextView tvLabelSelfie, @NonNull IncodeTextView tvOverallStatus, @NonNull IncodeTextView txtCardUnknown, @NonNull View verticalLine1, @NonNull View verticalLine2) {
        this.rootView = rootView;
        this.containerFacialRecognitionResults = containerFacialRecognitionResults;
        this.corner1 = corner1;
        this.corner2 = corner2;
        this.horizontalLine = horizontalLine;
        this.ivIdPhoto = ivIdPhoto;
        this.ivOverallStatus = ivOverallStatus;
        this.ivSelfie = ivSelfie;
        this.pvUserAlreadyInDatabase = pvUserAlreadyInDatabase;
        this.title = title;
        this.tvLabelIdPhoto = tvLabelIdPhoto;
        this.tvLabelMatchingResults = tvLabelMatchingResults;
        this.tvLabelSelfie = tvLabelSelfie;
        this.tvOverallStatus = tvOverallStatus;
        this.txtCardUnknown = txtCardUnknown;
        this.verticalLine1 = verticalLine1;
        this.verticalLine2 = verticalLine2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Same object as getRoot, typed as NestedScrollView so callers can use scrolling methods
     * without a cast.
     */
    @NonNull
    public final NestedScrollView getScrollView() {
        return rootView;
    }

    @NonNull
    public static OnboardSdkResultsFragmentFacialRecognitionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // With attachToRoot false the inflated tree is not added to parent; parent only provides
        // layout parameters, and the caller attaches the returned root.
        View root = inflater.inflate(R.layout.onboard_sdk_results_fragment_facial_recognition, parent, false);
        // Each lookup first stores its ID in id, so a null result breaks out with id naming
        // exactly the view that was missing.
        int id = R.id.containerFacialRecognitionResults;
        missingId: {
            LinearLayout containerFacialRecognitionResults = ViewBindings.findChildViewById(root, id);
            if (containerFacialRecognitionResults == null) {
                break missingId;
            }
            id = R.id.corner1;
            // Declared as plain View, these lookups accept a view of any class with this ID; only
            // its presence is checked.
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
            id = R.id.ivIdPhoto;
            // findChildViewById is generic, so the assignment casts the found view to this type; a
            // view with this ID but another class fails with ClassCastException, not with the
            // missing-ID message.
            RoundedCornersFixedWidthSquareImage ivIdPhoto = ViewBindings.findChildViewById(root, id);
            if (ivIdPhoto == null) {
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
            id = R.id.pvUserAlreadyInDatabase;
            // Same rule for this property view: the null test checks presence, and the implicit
            // cast checks the class.
            PropertyViewBold pvUserAlreadyInDatabase = ViewBindings.findChildViewById(root, id);
            if (pvUserAlreadyInDatabase == null) {
                break missingId;
            }
            id = R.id.title;
            IncodeTextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tvLabelIdPhoto;
            IncodeTextView tvLabelIdPhoto = ViewBindings.findChildViewById(root, id);
            if (tvLabelIdPhoto == null) {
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
            id = R.id.txtCardUnknown;
            IncodeTextView txtCardUnknown = ViewBindings.findChildViewById(root, id);
            if (txtCardUnknown == null) {
                break missingId;
            }
            id = R.id.verticalLine1;
            View verticalLine1 = ViewBindings.findChildViewById(root, id);
            if (verticalLine1 == null) {
                break missingId;
            }
            // Last lookup; if it succeeds, all sixteen children exist and control reaches the
            // return below.
            id = R.id.verticalLine2;
            View verticalLine2 = ViewBindings.findChildViewById(root, id);
            if (verticalLine2 == null) {
                break missingId;
            }
            // root is cast to NestedScrollView only here, so a layout with a different top element
            // fails after all children were already found.
            return new OnboardSdkResultsFragmentFacialRecognitionBinding((NestedScrollView) root, containerFacialRecognitionResults, corner1, corner2, horizontalLine, ivIdPhoto, ivOverallStatus, ivSelfie, pvUserAlreadyInDatabase, title, tvLabelIdPhoto, tvLabelMatchingResults, tvLabelSelfie, tvOverallStatus, txtCardUnknown, verticalLine1, verticalLine2);
        }
        // Example: if title is the first absent view, the break skips the return, id holds
        // R.id.title, and the thrown message ends with a name of the form package:id/title.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
