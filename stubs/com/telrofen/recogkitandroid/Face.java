// Stand-in for the recognition kit's Face: one face a detector found, its box in the frame, its score, its head
// angles and its five landmarks.
package com.telrofen.recogkitandroid;

import android.graphics.PointF;
import android.graphics.RectF;

public class Face {

    /** The face's box in frame pixels. */
    public static class Rect {
        public final float x;
        public final float y;
        public final float width;
        public final float height;

        public Rect(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "Rect{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "}";
        }
    }

    private final RectF box;
    private final float score;

    public final Rect rect;
    public final float yaw;
    public final float roll;
    public final float pitch;
    public final PointF leftEye;
    public final PointF rightEye;
    public final PointF noseTip;
    public final PointF leftMouthCorner;
    public final PointF rightMouthCorner;

    public Face(RectF box, float score, float yaw, float roll, float pitch, PointF leftEye, PointF rightEye,
                PointF noseTip, PointF leftMouthCorner, PointF rightMouthCorner) {
        this.box = box;
        this.score = score;
        this.rect = new Rect(box.left, box.top, box.right - box.left, box.bottom - box.top);
        this.yaw = yaw;
        this.roll = roll;
        this.pitch = pitch;
        this.leftEye = leftEye;
        this.rightEye = rightEye;
        this.noseTip = noseTip;
        this.leftMouthCorner = leftMouthCorner;
        this.rightMouthCorner = rightMouthCorner;
    }

    @Override
    public String toString() {
        return "Face{box=" + box + ", score=" + score + "}";
    }
}
