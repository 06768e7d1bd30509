// Stand-in for OpenTok's video renderer (the video SDK is not served): no video is drawn here; keeps the style
// settings it is given (such as how the video scales).
package com.opentok.android;

import java.util.HashMap;
import java.util.Map;

public class BaseVideoRenderer {

    private final Map<String, String> styles = new HashMap<>();

    public void setStyle(String key, String value) {
        styles.put(key, value);
    }

}
