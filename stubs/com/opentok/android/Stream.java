// Stand-in for OpenTok's Stream (the video SDK is not served): one participant's published audio/video stream.
package com.opentok.android;

public class Stream {

    private final String streamId;

    public Stream(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }
}
