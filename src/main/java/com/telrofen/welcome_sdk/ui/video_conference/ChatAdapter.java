/*
 * Shows a video-conference chat as a RecyclerView list, one row per VideoConferenceChatMessage.
 * getItemViewType turns each message's author into a number. onCreateViewHolder inflates the
 * interviewer or the user row layout for that number through inflateViewHolder. The typed
 * onBindViewHolder fills in message text, date and time, plus the avatar image for user rows. The
 * adapter holds the caller's list reference rather than a copy, so callers add to that list and
 * then call onNewChatMessage to redraw.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.utils.DateUtils;

import java.io.File;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {
    // Rolling counters updated on every call.
    private static int counter = 0;
    private static int offset = 1;

  /**
   * Image loaded for every user row; because binding skips the caches, new file contents show up
   * on the next bind.
   */
  private final File avatarFile;
  /**
   * Indexed directly by adapter position in every callback, so positions must stay within its
   * size.
   */
  private List<VideoConferenceChatMessage> messages;

  /**
   * Keeps the four child views looked up once per inflated row, so binding avoids repeated
   * findViewById calls.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarView;
    public TextView messageView;
    public TextView dateView;
    public TextView timeView;
    private ChatAdapter chatAdapter;

    public ViewHolder(View itemView) {
      super(itemView);
      this.chatAdapter = ChatAdapter.this;

        // messageView, dateView and timeView are used for every row, while avatarView is only used
        // for type 1 rows; a missing id leaves the field null and binding then throws
        // NullPointerException.
        avatarView = itemView.findViewById(R.id.ivAvatar);
        messageView = itemView.findViewById(R.id.tvMessage);
        dateView = itemView.findViewById(R.id.tvDate);
        timeView = itemView.findViewById(R.id.tvTime);
    }
  }

  public ChatAdapter(List<VideoConferenceChatMessage> messages, File avatarFile) {
    this.messages = messages;
    this.avatarFile = avatarFile;
  }

  /**
   * Bridge from RecyclerView's generic callback; the cast holds because inflateViewHolder only
   * ever creates this inner ViewHolder.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
      int i = counter + 51;
      offset = i % 128;
      int i2 = i % 2;
      onBindViewHolder((ViewHolder) holder, pos);
      if (i2 == 0) {
          ((Object) null).hashCode();
          throw null;
      }
  }

  /**
   * itemType is the value getItemViewType returned, which is an author ordinal.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
      int i = offset + 101;
      counter = i % 128;
      int i2 = i % 2;
      ViewHolder holder = inflateViewHolder(viewGroup, itemType);
      int i3 = counter + 11;
      offset = i3 % 128;
      if (i3 % 2 == 0) {
          throw null;
      }
      return holder;
  }

  @Override
  public int getItemViewType(int position) {
      int i = offset + 109;
      counter = i % 128;
      if (i % 2 != 0) {
          messages.get(position).author.ordinal();
          throw null;
      }
      // The view type is the ordinal of the message's author field. Reordering that enum
      // changes which layout each message gets.
      int ordinal = messages.get(position).author.ordinal();
      int i3 = counter + 31;
      offset = i3 % 128;
      int i4 = i3 % 2;
      return ordinal;
  }

  public ViewHolder inflateViewHolder(ViewGroup viewGroup, int itemType) {
    View view = null;
      int i = counter + 65;
      offset = i % 128;
      if (i % 2 == 0) {
          throw null;
      }
    // Only ordinals 0 and 1 have a layout; any other value leaves view null, and
    // RecyclerView.ViewHolder rejects a null itemView with IllegalArgumentException.
    switch (itemType) {
      // Ordinal 0 is the interviewer row, which gets no avatar at bind time.
      case 0:
        // attachToRoot is false because RecyclerView attaches the row itself; viewGroup is still
        // passed so the parent's layout params apply.
        view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.onboard_sdk_conference_chat_message_interviewer, viewGroup, false);
        break;
      // Ordinal 1 is the user row; for example, a message whose author ordinal is 1 gets this
      // layout and later the avatar from avatarFile.
      case 1:
        view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.onboard_sdk_conference_chat_message_user, viewGroup, false);
          int i2 = offset + 31;
          counter = i2 % 128;
          int i3 = i2 % 2;
        break;
    }
    return new ViewHolder(view);
  }

  /**
   * The three text fields are set on every bind, so a recycled row never keeps text from an
   * earlier message.
   */
  public void onBindViewHolder(ViewHolder holder, int pos) {
      int i = counter + 85;
      offset = i % 128;
      int i1 = i % 2;

    // Date and time come from the same timestamp value, formatted by two separate DateUtils
    // helpers.
    holder.messageView.setText(messages.get(pos).content);
    holder.dateView.setText(DateUtils.formatDate(messages.get(pos).timestamp));
    holder.timeView.setText(DateUtils.formatDateLowercase(messages.get(pos).timestamp));
    // View type 1 is a message from the user, shown with the user's avatar.
    if (1 == holder.getItemViewType()) {
        int i2 = counter + 31;
        offset = i2 % 128;
        int i3 = i2 % 2;
        // Both memory and disk caches are bypassed, so the current file contents are decoded on
        // each bind; circleCrop rounds the image, and the placeholder shows until loading
        // finishes.
        Glide.with(holder.avatarView)
                .load(avatarFile)
                .skipMemoryCache(true)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.onboard_sdk_placeholder_face)
                .into(holder.avatarView);
    }
      int i4 = offset + 87;
      counter = i4 % 128;
      int i5 = i4 % 2;
  }

  /**
   * Reads the shared list's size each time, so the count follows any change the caller makes to
   * that list.
   */
  @Override
  public int getItemCount() {
      int i = offset + 101;
      counter = i % 128;
      if (i % 2 != 0) {
          messages.size();
          throw null;
      }
    return messages.size();
  }

  /**
   * Redraws the whole list, not one inserted row, so RecyclerView rebinds every visible row; call
   * it only after the new message is already in the list given to the constructor.
   */
  public void onNewChatMessage() {
    int i = offset + 71;
    counter = i % 128;
    if (i % 2 == 0) {
      notifyDataSetChanged();
      int i2 = counter + 33;
      offset = i2 % 128;
      if (i2 % 2 == 0) {
        throw null;
      }
    } else {
      notifyDataSetChanged();
      ((Object) null).hashCode();
      throw null;
    }
  }
}
