// Stand-in for the recognition kit's Face: one face a detector found, its box in the frame and its score.
package com.telrofen.recogkitandroid;

import android.graphics.RectF;

public class Face {

    private final RectF box;
    private final float score;

    public Face(RectF box, float score) {
        this.box = box;
        this.score = score;
    }

    @Override
    public String toString() {
        return "Face{box=" + box + ", score=" + score + "}";
    }
}
