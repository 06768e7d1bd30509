/*
 * Inflates the video conference chat layout without attaching it and gathers nine child views by
 * ID into a holder, with the root returned by getRoot. Lookups run one at a time inside a labeled
 * block, and each stores its ID first. The first missing view therefore stops the search and is
 * named in a NullPointerException. The send button, chat input, message list and interviewer name
 * are public, while the dividers, avatar and both online indicators sit in private fields.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeDividerView;
import com.telrofen.welcome_sdk.views.IncodeEditText;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkFragmentVideoConferenceChatBinding implements ViewBinding {

  /**
   * Inflated top view; every other field is a view found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnSend;

  @NonNull
  private IncodeDividerView dividerBottom;

  @NonNull
  private IncodeDividerView dividerTop;

  @NonNull
  public final IncodeEditText etChat;

  @NonNull
  private ImageView ivInterviewerAvatar;

  /**
   * Declared as plain View, so whatever widget class carries this ID is accepted without a type
   * check beyond View.
   */
  @NonNull
  private View onlineIndicator;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final IncodeTextView tvInterviewerName;

  @NonNull
  private IncodeTextView txtOnlineIndicator;

  /**
   * Private; inflate is its only caller and passes it only views that were found.
   */
  private OnboardSdkFragmentVideoConferenceChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnSend, @NonNull IncodeDividerView dividerBottom,
      @NonNull IncodeDividerView dividerTop, @NonNull IncodeEditText etChat,
      @NonNull ImageView ivInterviewerAvatar, @NonNull View onlineIndicator,
      @NonNull RecyclerView rvChat, @NonNull IncodeTextView tvInterviewerName,
      @NonNull IncodeTextView txtOnlineIndicator) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.etChat = etChat;
    this.ivInterviewerAvatar = ivInterviewerAvatar;
    this.onlineIndicator = onlineIndicator;
    this.rvChat = rvChat;
    this.tvInterviewerName = tvInterviewerName;
    this.txtOnlineIndicator = txtOnlineIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkFragmentVideoConferenceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only lends layout parameters and the returned view is this
    // layout's own root.
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_video_conference_chat, parent, false);
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Any break leaves id at the failing lookup; for example, if rvChat is absent, the message
    // names R.id.rvChat and the last two lookups never run.
    missingId: {
      id = R.id.btnSend;
      IncodeButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      IncodeDividerView dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      IncodeDividerView dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.etChat;
      IncodeEditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.ivInterviewerAvatar;
      ImageView ivInterviewerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInterviewerAvatar == null) {
        break missingId;
      }

      id = R.id.onlineIndicator;
      View onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
        break missingId;
      }

      id = R.id.rvChat;
      // The generic result is cast to the declared type when assigned, so a view of another class
      // under this ID raises ClassCastException.
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvInterviewerName;
      IncodeTextView tvInterviewerName = ViewBindings.findChildViewById(rootView, id);
      if (tvInterviewerName == null) {
        break missingId;
      }

      id = R.id.txtOnlineIndicator;
      IncodeTextView txtOnlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtOnlineIndicator == null) {
        break missingId;
      }

      // Needs a ConstraintLayout as the layout's top element; any other root type throws
      // ClassCastException at this cast.
      return new OnboardSdkFragmentVideoConferenceChatBinding((ConstraintLayout) rootView, btnSend,
          dividerBottom, dividerTop, etChat, ivInterviewerAvatar, onlineIndicator, rvChat,
          tvInterviewerName, txtOnlineIndicator);
    }
    // Resolves the numeric ID to its package:type/entry resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
