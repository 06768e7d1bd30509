/*
 * Wraps the inflated video-conference screen so callers reach its call buttons, video containers,
 * loader and status texts through typed fields instead of repeated lookups. The static inflate
 * method builds the view tree from the layout, finds each required child by ID in a fixed order,
 * and passes them all to the private constructor. A binding object therefore exists only when
 * every lookup succeeded. The root view is returned by both getRoot and getRootLayout, and the
 * same object is also held as rootFrame.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkVideoConferenceBinding implements ViewBinding {
  /**
   * Root of the inflated layout; inflate casts it to FrameLayout, so the layout's top element must
   * be a FrameLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnChat;

  @NonNull
  public final ImageButton btnHangUp;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  private FrameLayout containerChatFragment;

  /**
   * Holds the same object as rootView, because inflate passes the root cast to FrameLayout in both
   * places.
   */
  @NonNull
  private FrameLayout rootFrame;

  @NonNull
  private IncodeTextView hangOn;

  @NonNull
  private IncodeTextView interviewStatus;

  @NonNull
  public final FrameLayout interviewerContainer;

  @NonNull
  public final IncodeTextView interviewerName;

  @NonNull
  public final ImageView ivLoader;

  @NonNull
  private FrameLayout loaderInsideCircle;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final FrameLayout myContainer;

  @NonNull
  private IncodeTextView subtitle;

  @NonNull
  public final IncodeTextView txtUnreadChatMessagesNumber;

  private OnboardSdkVideoConferenceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnChat, @NonNull ImageButton btnHangUp, @NonNull ImageButton btnMute,
      @NonNull FrameLayout containerChatFragment, @NonNull FrameLayout rootFrame,
      @NonNull IncodeTextView hangOn, @NonNull IncodeTextView interviewStatus,
      @NonNull FrameLayout interviewerContainer, @NonNull IncodeTextView interviewerName,
      @NonNull ImageView ivLoader, @NonNull FrameLayout loaderInsideCircle,
      @NonNull ConstraintLayout loadingLayout, @NonNull FrameLayout myContainer,
      @NonNull IncodeTextView subtitle, @NonNull IncodeTextView txtUnreadChatMessagesNumber) {
    // Only inflate calls this private constructor, and only after every lookup returned non-null,
    // so each stored reference is non-null as annotated.
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnHangUp = btnHangUp;
    this.btnMute = btnMute;
    this.containerChatFragment = containerChatFragment;
    this.rootFrame = rootFrame;
    this.hangOn = hangOn;
    this.interviewStatus = interviewStatus;
    this.interviewerContainer = interviewerContainer;
    this.interviewerName = interviewerName;
    this.ivLoader = ivLoader;
    this.loaderInsideCircle = loaderInsideCircle;
    this.loadingLayout = loadingLayout;
    this.myContainer = myContainer;
    this.subtitle = subtitle;
    this.txtUnreadChatMessagesNumber = txtUnreadChatMessagesNumber;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout so callers need no cast.
   */
  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkVideoConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root unattached, and without a
    // parent its layout_ attributes are not turned into LayoutParams; the caller must add the root
    // to a container.
    View rootView = inflater.inflate(R.layout.onboard_sdk_video_conference, null, false);
    // id always holds the most recently requested ID, so after a break it names the first view
    // that was not found.
    int id;
    // Any break leaves this labelled block and falls through to the exception below; reaching the
    // return means all fourteen lookups succeeded.
    missingId: {
      id = R.id.btnChat;
      // findChildViewById searches below the root and returns null when no view has the ID; the
      // result is assigned to the declared type, so a view of another class under that ID throws
      // ClassCastException instead of breaking out.
      ImageButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnHangUp;
      ImageButton btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.btnMute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.container_chat_fragment;
      FrameLayout containerChatFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerChatFragment == null) {
        break missingId;
      }

      // rootFrame is not looked up by ID: it is the root itself, so it cannot be missing, but the
      // cast fails if the root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;
      id = R.id.hang_on;
      IncodeTextView hangOn = ViewBindings.findChildViewById(rootView, id);
      if (hangOn == null) {
        break missingId;
      }

      id = R.id.interviewStatus;
      IncodeTextView interviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (interviewStatus == null) {
        break missingId;
      }

      id = R.id.interviewerContainer;
      FrameLayout interviewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (interviewerContainer == null) {
        break missingId;
      }

      id = R.id.interviewerName;
      IncodeTextView interviewerName = ViewBindings.findChildViewById(rootView, id);
      if (interviewerName == null) {
        break missingId;
      }

      id = R.id.iv_loader;
      ImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.loader_inside_circle;
      FrameLayout loaderInsideCircle = ViewBindings.findChildViewById(rootView, id);
      if (loaderInsideCircle == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.myContainer;
      FrameLayout myContainer = ViewBindings.findChildViewById(rootView, id);
      if (myContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      IncodeTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.txtUnreadChatMessagesNumber;
      IncodeTextView txtUnreadChatMessagesNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadChatMessagesNumber == null) {
        break missingId;
      }

      return new OnboardSdkVideoConferenceBinding((FrameLayout) rootView, btnChat, btnHangUp,
          btnMute, containerChatFragment, rootFrame, hangOn, interviewStatus, interviewerContainer,
          interviewerName, ivLoader, loaderInsideCircle, loadingLayout, myContainer, subtitle,
          txtUnreadChatMessagesNumber);
    }
    // getResourceName turns the integer ID into its package:type/entry form, for example a name
    // ending in id/btnMute when btnMute was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying that name, and no partial binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
