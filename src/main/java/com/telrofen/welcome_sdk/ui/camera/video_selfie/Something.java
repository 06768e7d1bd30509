package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import android.graphics.Rect;

/**
 * A detection outcome: the processing state, and when a face was found its data and crop rect.
 */
public class Something<D, S> {

    public final D data;
    public final Rect rect;
    public final S state;

    private Something(D data, Rect rect, S state) {
        this.data = data;
        this.rect = rect;
        this.state = state;
    }

    public static <D, S> Something<D, S> empty(S state) {
        return new Something<>(null, null, state);
    }

    public static <D, S> Something<D, S> from(D data, Rect rect, S state) {
        return new Something<>(data, rect, state);
    }
}
