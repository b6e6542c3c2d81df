/*
 * Holds the window settings that BaseDialog applies, with plain getters and setters that do no
 * checks on the values.
 */
package com.brivaza.base.ui.base;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Window options of a BaseDialog: size, gravity, whether back (cancleable) and a touch outside
 * (outAutoCancel) close it, and the dim amount behind it (alpha).
 */
public class DialogOption {
    /**
     * Width and height go to Window.setLayout in BaseDialog.onStart. They can be px or a
     * LayoutParams constant such as WRAP_CONTENT or MATCH_PARENT.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    /**
     * BaseDialog reads these two once in onCreate and sets isCancelable to their OR. With
     * cancleable false, onStart also consumes the back key.
     */
    private boolean cancleable = true;
    private boolean outAutoCancel = true;
    /**
     * Passed to setDimAmount; 0 leaves the screen behind undimmed and 1 dims it fully. Size,
     * gravity and dim are read on each onStart, so changes show the next time it runs.
     */
    private float alpha = 0.5f;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public boolean getCancleable() {
        return cancleable;
    }

    public void setCancleable(boolean cancleable) {
        this.cancleable = cancleable;
    }

    public boolean getOutAutoCancel() {
        return outAutoCancel;
    }

    public void setOutAutoCancel(boolean outAutoCancel) {
        this.outAutoCancel = outAutoCancel;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
