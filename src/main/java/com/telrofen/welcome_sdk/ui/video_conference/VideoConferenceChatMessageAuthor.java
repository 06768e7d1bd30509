package com.telrofen.welcome_sdk.ui.video_conference;

/**
 * Who wrote a chat message of the video conference. The ordinal is the chat list's view type:
 * 0 shows the interviewer's layout, 1 the user's.
 */
public enum VideoConferenceChatMessageAuthor {
    INTERVIEWER,
    USER
}
