/*
 * Holds the editable options of one text sticker: content, colour, alpha, boldness, shadow radius,
 * gravity and typeface. Each setter stores its value and then calls the one OnOptionChangeListener
 * if one is set, so a listener can redraw after any change. Setters fire even when the value is
 * unchanged, and changes made before a listener is attached are not reported.
 */
package com.xinlan.imageeditlibrary.dragon;

public class TextStickerOptionBean {
    private String content;
    /**
     * Single listener slot; setOnOptionChangeListener replaces any earlier listener, and passing
     * null stops notifications.
     */
    private OnOptionChangeListener mOnOptionChangeListener;
    private int textColor;
    private int alpha;
    private boolean isBold;
    private float shadowRadius;
    private int textGravity;
    private TextTypeface mTextTypeface;

    public String getContent() {
        return content;
    }

    /**
     * The listener runs after the field is written, so it reads the new value through the getters.
     */
    public void setContent(String content) {
        this.content = content;
        if (mOnOptionChangeListener != null) {
            mOnOptionChangeListener.onChange();
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (mOnOptionChangeListener != null) {
            mOnOptionChangeListener.onChange();
        }
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (mOnOptionChangeListener != null) {
            mOnOptionChangeListener.onChange();
        }
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
        if (mOnOptionChangeListener != null) {
            mOnOptionChangeListener.onChange();
        }
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        if (mOnOptionChangeListener != null) {
            mOnOptionChangeListener.onChange();
        }
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        if (mOnOptionChangeListener != null) {
            mOnOptionChangeListener.onChange();
        }
    }

    public TextTypeface getTextTypeface() {
        return mTextTypeface;
    }

    public void setTextTypeface(TextTypeface textTypeface) {
        mTextTypeface = textTypeface;
        if (mOnOptionChangeListener != null) {
            mOnOptionChangeListener.onChange();
        }
    }

    /**
     * Attaching does not fire onChange, so the listener must read the current values itself.
     */
    public void setOnOptionChangeListener(OnOptionChangeListener onOptionChangeListener) {
        mOnOptionChangeListener = onOptionChangeListener;
    }

    public interface OnOptionChangeListener {
        void onChange();
    }
}
