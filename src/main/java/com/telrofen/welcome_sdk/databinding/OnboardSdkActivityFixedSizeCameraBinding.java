/*
 * Inflates the fixed-size camera screen, a FrameLayout root holding a close button, a camera
 * preview container and a document overlay image, and checks that each is present. inflate finds
 * the three children by ID in order and reports the first one missing through a
 * NullPointerException naming its resource; otherwise it builds the binding. All views except the
 * root are kept in private fields, so getRoot is the only public access.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

public final class OnboardSdkActivityFixedSizeCameraBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    private ImageView btnClose;

    @NonNull
    private FrameLayout cameraPreview;

    @NonNull
    private ImageView ivDocumentOverlay;

    @NonNull
    private FrameLayout rootFrame;

    private OnboardSdkActivityFixedSizeCameraBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnClose, @NonNull FrameLayout cameraPreview,
            @NonNull ImageView ivDocumentOverlay, @NonNull FrameLayout rootFrame) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.cameraPreview = cameraPreview;
        this.ivDocumentOverlay = ivDocumentOverlay;
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardSdkActivityFixedSizeCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must add the returned root to
        // the window.
        View rootView = inflater.inflate(R.layout.onboard_sdk_activity_fixed_size_camera, null, false);
        int id;
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.camera_preview;
            FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.ivDocumentOverlay;
            ImageView ivDocumentOverlay = ViewBindings.findChildViewById(rootView, id);
            if (ivDocumentOverlay == null) {
                break missingId;
            }

            // rootFrame needs no lookup because it is the inflated root itself, so rootFrame and
            // rootView refer to the same FrameLayout.
            FrameLayout rootFrame = (FrameLayout) rootView;

            return new OnboardSdkActivityFixedSizeCameraBinding((FrameLayout) rootView, btnClose,
                    cameraPreview, ivDocumentOverlay, rootFrame);
        }
        // id holds the ID of the first lookup that returned null, for example R.id.camera_preview
        // if only btnClose was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
