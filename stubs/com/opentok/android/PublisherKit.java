// Stand-in for OpenTok's publisher base (the video SDK is not served): the user's own stream with its view and
// renderer; tells its listener when the session has published it.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    private final Context context;
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();
    private View view;
    private PublisherListener listener;
    private boolean publishAudio = true;
    BaseVideoCapturer capturer;

    PublisherKit(Context context) {
        this.context = context;
    }

    public View getView() {
        if (view == null) {
            view = new View(context);
        }
        return view;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public void setPublisherListener(PublisherListener listener) {
        this.listener = listener;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    void onPublished(Session session) {
        Stream stream = new Stream(session.getSessionId() + "-publisher");
        if (capturer != null) {
            capturer.init();
            capturer.startCapture();
        }
        if (listener != null) {
            listener.onStreamCreated(this, stream);
        }
    }
}
