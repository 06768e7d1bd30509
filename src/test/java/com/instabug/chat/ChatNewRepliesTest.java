package com.instabug.chat;

import static org.junit.Assert.assertEquals;

import com.instabug.chat.settings.ChatSettings;
import com.instabug.chat.synchronization.NewMessagesHandler;
import com.instabug.chat.synchronization.OnNewMessagesReceivedListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ChatNewRepliesTest {

    @Test
    public void anUnreadReplyRunsTheSessionsNewReplyRunnableAndTheNextSessionStartsWithout() throws Exception {
        ChatSettings.init(RuntimeEnvironment.getApplication());
        AtomicInteger runs = new AtomicInteger();
        ChatSettings.setNewMessageRunnable(runs::incrementAndGet);
        OnNewMessagesReceivedListener listener = messages -> messages;
        NewMessagesHandler handler = NewMessagesHandler.getInstance();
        handler.addOnNewMessagesReceivedListener(listener);
        try {
            handler.handleNewMessagesReceived(RuntimeEnvironment.getApplication(), false, reply("m-1"));
            ShadowLooper.idleMainLooper();
            assertEquals(1, runs.get());

            // A new session starts from fresh settings: the last one's runnable is gone.
            ChatSettings.release();
            ChatSettings.init(RuntimeEnvironment.getApplication());
            handler.handleNewMessagesReceived(RuntimeEnvironment.getApplication(), false, reply("m-2"));
            ShadowLooper.idleMainLooper();
            assertEquals(1, runs.get());
        } finally {
            handler.removeOnNewMessagesReceivedListener(listener);
        }
    }

    /** A reply from the team as the chat sync hands it over. */
    private static JSONObject reply(String id) throws Exception {
        return new JSONObject().put("id", id).put("chat_number", "chat-1").put("body", "We are on it")
                .put("from", new JSONObject().put("name", "Support")).put("avatar", "")
                .put("messaged_at", "").put("read_at", "").put("direction", "outbound")
                .put("attachments", new JSONArray()).put("actions", new JSONArray());
    }
}
