package com.instabug.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.instabug.chat.settings.AttachmentTypesState;
import com.instabug.chat.settings.ChatSettings;
import com.instabug.library.OnSdkDismissCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatSessionSettingsTest {

    @Test
    public void chatSessionSettingsLastUntilReleased() {
        ChatSettings.init(RuntimeEnvironment.getApplication());
        OnSdkDismissCallback callback = (issueState, reportType) -> { };
        Runnable onMessage = () -> { };
        AttachmentTypesState attachments = new AttachmentTypesState();

        ChatSettings.setOnSdkDismissCallback(callback);
        ChatSettings.setNewMessageRunnable(onMessage);
        ChatSettings.setPushNotificationChannelId("chat-channel");
        ChatSettings.setAttachmentsTypesParams(attachments);

        assertSame(callback, ChatSettings.getOnSdkDismissCallback());
        assertSame(onMessage, ChatSettings.getNewMessageRunnable());
        assertSame("chat-channel", ChatSettings.getPushNotificationChannelId());
        assertSame(attachments, ChatSettings.getAttachmentTypesState());
        assertFalse(ChatSettings.shouldSkipImageAttachmentAnnotation());

        ChatSettings.release();

        assertNull(ChatSettings.getOnSdkDismissCallback());
        assertNull(ChatSettings.getNewMessageRunnable());
    }
}
