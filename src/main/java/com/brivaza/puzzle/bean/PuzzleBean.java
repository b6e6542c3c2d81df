package com.brivaza.puzzle.bean;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One image of a long-image puzzle. bitmapWidth/bitmapHeight are the size of the image file;
 * bitmap is the scaled copy shown in the list. showRect/imageRect are the shown and source part
 * after clipping, the original ones the unclipped rects; the offsets are how far each side is
 * clipped, in view pixels, and topPosition/bottomPosition the kept part as fractions of the
 * height (0 and 1: all of it). outputWidth/outputHeight are set when the puzzle is saved.
 */
public class PuzzleBean {
    private String imagePath;
    private String originalPath;
    private int bitmapWidth;
    private int bitmapHeight;
    private int borderWidth;
    private int borderColor = 0xFFFFFFFF;

    private RectF showRect;
    private RectF originalShowRect;
    private Rect imageRect;
    private Rect originalImageRect;
    private float leftOffset;
    private float topOffset;
    private float rightOffset;
    private float bottomOffset;
    private float topPosition = 0;
    private float bottomPosition = 1;
    private boolean cliped;
    private boolean bigPicture;

    private int outputWidth;
    private int outputHeight;

    private boolean selected;
    /**
     * True while the list has to load bitmap anew from imagePath.
     */
    private boolean imageChange = true;
    private Bitmap bitmap;
    /**
     * A bitmap of the bean's own for the caller to recycle. The list's bitmaps (setBitmap) belong
     * to Glide's cache, which must not see them recycled, so none of them is handed over here.
     */
    private Bitmap cacheBitmap;

    /**
     * Forgets all that was worked out from the previous image (clipping, rects, offsets, the big
     * picture flag) and marks the image changed; the caller then sets the new path and size.
     * The border, the selection and the bitmaps stay.
     */
    public void clear() {
        showRect = null;
        originalShowRect = null;
        imageRect = null;
        originalImageRect = null;
        leftOffset = 0;
        topOffset = 0;
        rightOffset = 0;
        bottomOffset = 0;
        topPosition = 0;
        bottomPosition = 1;
        cliped = false;
        bigPicture = false;
        outputWidth = 0;
        outputHeight = 0;
        imageChange = true;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public RectF getShowRect() {
        return showRect;
    }

    public void setShowRect(RectF showRect) {
        this.showRect = showRect;
    }

    public RectF getOriginalShowRect() {
        return originalShowRect;
    }

    public void setOriginalShowRect(RectF originalShowRect) {
        this.originalShowRect = originalShowRect;
    }

    public Rect getImageRect() {
        return imageRect;
    }

    public void setImageRect(Rect imageRect) {
        this.imageRect = imageRect;
    }

    public Rect getOriginalImageRect() {
        return originalImageRect;
    }

    public void setOriginalImageRect(Rect originalImageRect) {
        this.originalImageRect = originalImageRect;
    }

    public float getLeftOffset() {
        return leftOffset;
    }

    public void setLeftOffset(float leftOffset) {
        this.leftOffset = leftOffset;
    }

    public float getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(float topOffset) {
        this.topOffset = topOffset;
    }

    public float getRightOffset() {
        return rightOffset;
    }

    public void setRightOffset(float rightOffset) {
        this.rightOffset = rightOffset;
    }

    public float getBottomOffset() {
        return bottomOffset;
    }

    public void setBottomOffset(float bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public float getTopPosition() {
        return topPosition;
    }

    public void setTopPosition(float topPosition) {
        this.topPosition = topPosition;
    }

    public float getBottomPosition() {
        return bottomPosition;
    }

    public void setBottomPosition(float bottomPosition) {
        this.bottomPosition = bottomPosition;
    }

    public boolean isCliped() {
        return cliped;
    }

    public void setCliped(boolean cliped) {
        this.cliped = cliped;
    }

    public boolean isBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(boolean bigPicture) {
        this.bigPicture = bigPicture;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isImageChange() {
        return imageChange;
    }

    public void setImageChange(boolean imageChange) {
        this.imageChange = imageChange;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getCacheBitmap() {
        return cacheBitmap;
    }
}
