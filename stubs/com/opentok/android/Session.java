// Stand-in for OpenTok's Session (the video SDK is not served): joins a video session with a token, publishes the
// user's stream, takes subscribers and passes signals; with no video server here, no other side joins and the session
// answers from what it is given (a connect connects, a signal comes back to every listener of the session).
package com.opentok.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data);
    }

    public static class Builder {
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(apiKey, sessionId);
        }
    }

    private final String apiKey;
    private final String sessionId;
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private boolean connected;
    private PublisherKit publisher;
    private final List<Subscriber> subscribers = new ArrayList<>();

    private Session(String apiKey, String sessionId) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    /** Connects with the token the session was opened for; a missing key, id or token is an error. */
    public void connect(String token) {
        if (apiKey == null || sessionId == null || token == null || token.isEmpty()) {
            if (sessionListener != null) {
                sessionListener.onError(this, new OpentokError("Session needs an API key, a session id and a token"));
            }
            return;
        }
        connected = true;
        if (sessionListener != null) {
            sessionListener.onConnected(this);
        }
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        publisher = null;
        subscribers.clear();
        if (sessionListener != null) {
            sessionListener.onDisconnected(this);
        }
    }

    public void publish(PublisherKit publisher) {
        this.publisher = publisher;
        publisher.onPublished(this);
    }

    public void subscribe(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    /** A signal goes to every connection of the session, this one included. */
    public void sendSignal(String type, String data) {
        if (connected && signalListener != null) {
            signalListener.onSignalReceived(this, type, data);
        }
    }
}
