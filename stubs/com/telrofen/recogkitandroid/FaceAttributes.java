// Stand-in for the recognition kit's FaceAttributes: the attribute model's scores (0..1) for one face.
package com.telrofen.recogkitandroid;

public class FaceAttributes {

    public final float mask;
    public final float lenses;
    public final float leftEyeClosed;
    public final float rightEyeClosed;

    public FaceAttributes(float mask, float lenses, float leftEyeClosed, float rightEyeClosed) {
        this.mask = mask;
        this.lenses = lenses;
        this.leftEyeClosed = leftEyeClosed;
        this.rightEyeClosed = rightEyeClosed;
    }

    @Override
    public String toString() {
        return "FaceAttributes{mask=" + mask + ", lenses=" + lenses + ", leftEyeClosed=" + leftEyeClosed
                + ", rightEyeClosed=" + rightEyeClosed + "}";
    }
}
