package com.telrofen.welcome_sdk.ui.video_conference;

import android.content.Context;

import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Subscriber;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.ui.BasePresenter;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The video call with the interviewer: joins the OpenTok session, publishes the user's camera once connected and
 * shows the interviewer's stream when it arrives (the session's callbacks are VideoConferencePresenter$1). The chat
 * travels as the session's signals: a message sent goes to every participant, the user included, and each one
 * received is handed on through {@link #getChatMessages()}.
 */
public class VideoConferencePresenter implements BasePresenter {

    static final String CHAT_SIGNAL = "chat";

    final VideoConferenceContract.View view;
    final IncodeWelcomeRepository eventContext;
    Session session;
    Publisher publisher;
    Subscriber subscriber;
    boolean interviewerJoined;

    private final PublishSubject<VideoConferenceChatMessage> chatMessages = PublishSubject.create();

    @Inject
    public VideoConferencePresenter(VideoConferenceContract.View view, IncodeWelcomeRepository repository) {
        this.view = view;
        this.eventContext = repository;
    }

    /** Joins the session [sessionId] of the API key's account with the participant's [token]. */
    public void startVideoConference(Context context, String apiKey, String sessionId, String token) {
        session = new Session.Builder(context, apiKey, sessionId).build();
        session.setSessionListener(new VideoConferencePresenter$1(this, context));
        session.setSignalListener((signalSession, type, data) -> {
            if (CHAT_SIGNAL.equals(type)) {
                VideoConferenceChatMessage message = VideoConferenceChatMessage.fromMessage(data);
                if (message != null) {
                    chatMessages.onNext(message);
                }
            }
        });
        session.connect(token);
    }

    /** The chat messages of the call as they arrive. */
    public Observable<VideoConferenceChatMessage> getChatMessages() {
        return chatMessages;
    }

    public void sendChatMessage(VideoConferenceChatMessage message) {
        if (session != null) {
            session.sendSignal(CHAT_SIGNAL, message.toMessage());
        }
    }

    /** Mutes or unmutes the user's microphone; returns whether it is on now. */
    public boolean toggleMicrophone() {
        if (publisher == null) {
            return false;
        }
        publisher.setPublishAudio(!publisher.getPublishAudio());
        return publisher.getPublishAudio();
    }

    public void endVideoConference() {
        if (session != null) {
            session.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        endVideoConference();
        chatMessages.onComplete();
    }
}
