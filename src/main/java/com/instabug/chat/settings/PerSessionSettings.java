package com.instabug.chat.settings;

import com.instabug.library.Feature;
import com.instabug.library.OnSdkDismissCallback;

/**
 * Used in memory to hold settings which ones are valid just for current session, and to be cleared out when session finishes.
 */
public class PerSessionSettings {

    private static PerSessionSettings perSessionSettings;
    private Runnable newMessageRunnable;
    private OnSdkDismissCallback onSdkDismissCallback;
    private String pushNotificationChannelId;
    private boolean shouldSkipImageAttachmentAnnotation = false;
    private Feature.State chatsState = Feature.State.ENABLED;
    /**
     * Copies the value chatsState holds at construction, so it must stay declared after
     * chatsState; later changes to chatsState do not change it.
     */
    private Feature.State repliesState = chatsState;
    private AttachmentTypesState attachmentTypesState= new AttachmentTypesState();


    private PerSessionSettings() {

    }

    /**
     * Not synchronized itself, so it is only called from the synchronized getInstance.
     */
    private static void init() {
        perSessionSettings = new PerSessionSettings();
    }

    /**
     * Drops the whole session state; the next getInstance call builds a fresh instance with
     * default values, while references already handed out still point to the old one.
     */
    public static synchronized void release() {
        perSessionSettings = null;
    }

    static synchronized PerSessionSettings getInstance() {
        if (perSessionSettings == null) {
            init();
        }
        return perSessionSettings;
    }

    /**
     * Returns the attachment types params held in memory.
     */
    AttachmentTypesState getAttachmentTypesState() {
        return this.attachmentTypesState;
    }

    /**
     * @return {boolean} if flag is enabled, do not ask user to provide an annotation,
     * after he picks it from image gallery
     */
    public boolean shouldSkipImageAttachmentAnnotation() {
        return shouldSkipImageAttachmentAnnotation;
    }

    /**
     * Returns runnable that should be run once a message is received.
     */
    Runnable getNewMessageRunnable() {
        return newMessageRunnable;
    }

    /**
     * Set runnable that should be run once a message is received.
     *
     * @param newMessageRunnable to be run once a message is received
     */
    void setNewMessageRunnable(Runnable newMessageRunnable) {
        this.newMessageRunnable = newMessageRunnable;
    }

    /**
     * Returns callback that will be called on chat SDK dismissal.
     */
    public OnSdkDismissCallback getOnSdkDismissCallback() {
        return onSdkDismissCallback;
    }

    /**
     * Set callback that will be called on chat SDK dismissal.
     *
     * @param callback The callback that will be called on chat SDK dismissal.
     */
    public void setOnSdkDismissCallback(OnSdkDismissCallback callback) {
        onSdkDismissCallback = callback;
    }

    String getPushNotificationChannelId() {
        return pushNotificationChannelId;
    }

    void setPushNotificationChannelId(String channelId) {
        pushNotificationChannelId = channelId;
    }

    /**
     * Replaces the held state outright, including with null, and returns this so calls can be
     * chained.
     */
    PerSessionSettings setAttachmentsTypesParams(AttachmentTypesState attachmentTypesState){
       this.attachmentTypesState=attachmentTypesState;
       return this;
    }
}
