package com.telrofen.welcome_sdk.ui.video_conference;

import com.opentok.android.OpentokError;
import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.VideoConferenceResult;

import timber.log.Timber;

/** The user's own stream: a publishing error ends the call with that error. */
class VideoConferencePresenter$1$1 implements PublisherKit.PublisherListener {

    final VideoConferencePresenter$1 this$1;

    VideoConferencePresenter$1$1(VideoConferencePresenter$1 sessionListener) {
        this.this$1 = sessionListener;
    }

    @Override
    public void onStreamCreated(PublisherKit publisher, Stream stream) {
        Timber.d("Publishing stream %s", stream.getStreamId());
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisher, Stream stream) {
        Timber.d("Stream %s no longer published", stream.getStreamId());
    }

    @Override
    public void onError(PublisherKit publisher, OpentokError error) {
        this$1.this$0.view.onVideoConferenceEnded(new VideoConferenceResult(ResultCode.ERROR, error.getException()));
    }
}
