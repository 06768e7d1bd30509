// Stand-in for OpenTok's subscriber (the video SDK is not served): the view and renderer of another participant's
// stream (no video is shown here).
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class Subscriber {

    public static class Builder {
        private final Context context;

        public Builder(Context context, Stream stream) {
            this.context = context;
        }

        public Subscriber build() {
            return new Subscriber(context);
        }
    }

    private final Context context;
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();
    private View view;

    private Subscriber(Context context) {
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
}
