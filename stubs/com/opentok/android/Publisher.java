// Stand-in for OpenTok's stream publisher (the video SDK is not served): the capture resolutions and frame
// rates a capturer chooses from, and the builder of the user's own stream.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public static class Builder {
        private final Context context;
        private BaseVideoCapturer capturer;

        public Builder(Context context) {
            this.context = context;
        }

        /** The source of the published frames in place of the device camera. */
        public Builder capturer(BaseVideoCapturer capturer) {
            this.capturer = capturer;
            return this;
        }

        public Publisher build() {
            Publisher publisher = new Publisher(context);
            publisher.capturer = capturer;
            return publisher;
        }
    }

    private Publisher(Context context) {
        super(context);
    }

    public enum CameraCaptureResolution {
        LOW,
        MEDIUM,
        HIGH,
        HIGH_1080P,
    }

    public enum CameraCaptureFrameRate {
        FPS_30,
        FPS_15,
        FPS_7,
        FPS_1,
    }
}
