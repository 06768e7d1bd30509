// Stand-in for OpenTok's video helpers (the video SDK is not served): a width and height pair.
package com.opentok.android;

public class VideoUtils {

    public static class Size {
        public int width;
        public int height;
    }
}
