// Stand-in for the MPAndroidChart 2.x XAxis class (the row of x labels), written from this app's callers.
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private float mLabelRotationAngle;
    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mTextSize = 10f;

    /** Rotation of the labels in degrees; 90 draws them vertically. */
    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    /** Label text size, in dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
