/*
 * Mutable per-tile state for an editable image region: placement numbers, rectangles, source paths
 * and URI, and the edited and mask bitmaps. onTouchEvent hit-tests one touch event against
 * touchRect. clear releases both bitmaps and drops the rectangles and URI, while keeping paths,
 * placement numbers, mode and the refresh flag. After clear, every touch test returns false until
 * a new touchRect is set.
 */
package com.brivaza.puzzle.bean;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import com.brivaza.puzzle.utils.LogUtils;

public class LocationInfo {
    //裁剪图的信息
    private String clipPath;
    // 显示区域的比例
    private RectF mStickerRect;
    //touch区域
    private RectF touchRect;
    //离左边的距离
    private int left;
    //离上边的距离
    private int top;
    /**
     * Width and height are plain ints with no link to the rectangles; no member here keeps them
     * consistent with stickerRect or touchRect.
     */
    private int width;
    private int height;
    //旋转图片
    private int rotate;
    private String imagePath;
    private String maskLocalPath;
    //编辑图
    private Bitmap stickerBitmap;
    //遮罩
    private Bitmap maskBitmap;
    //本地的图
    private Uri mLocalMedia;
    //是否需要重新刷新
    private boolean needRefresh = true;
    //标识是通过的哪种模式
    private int mode = -1;

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public void setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public String getClipPath() {
        return clipPath;
    }

    public void setClipPath(String clipPath) {
        this.clipPath = clipPath;
    }

    public RectF getStickerRect() {
        return mStickerRect;
    }

    public void setStickerRect(RectF mStickerRect) {
        this.mStickerRect = mStickerRect;
    }

    public RectF getTouchRect() {
        return touchRect;
    }

    public void setTouchRect(RectF touchRect) {
        this.touchRect = touchRect;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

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

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMaskLocalPath() {
        return maskLocalPath;
    }

    public void setMaskLocalPath(String maskLocalPath) {
        this.maskLocalPath = maskLocalPath;
    }

    public Bitmap getStickerBitmap() {
        return stickerBitmap;
    }

    public void setStickerBitmap(Bitmap stickerBitmap) {
        this.stickerBitmap = stickerBitmap;
    }

    public Uri getLocalMedia() {
        return mLocalMedia;
    }

    public void setLocalMedia(Uri mLocalMedia) {
        this.mLocalMedia = mLocalMedia;
    }

    /**
     * Returns true only for ACTION_DOWN or ACTION_UP whose point lies inside touchRect; moves,
     * cancels and all other actions return false. E.g. with touchRect (0,0,100,100), a down at
     * (50,50) gives true and a down at (150,50) gives false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // No rectangle, either never set or dropped by clear, means nothing can be hit.
        if (touchRect == null) {
            return false;
        }
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchRect.contains(x, y)) {
                    result = true;
                }
                break;
            // Last case in the switch, so falling out without a break is harmless.
            case MotionEvent.ACTION_UP:
                if (touchRect.contains(x, y)) {
                    result = true;
                }
        }
        LogUtils.d("info result:" + result);
        return result;
    }

    /**
     * Recycles both bitmaps before nulling the fields, so any other holder of the same Bitmap
     * objects can no longer draw them. clipPath, imagePath, maskLocalPath, the placement numbers,
     * mode and needRefresh keep their values.
     */
    public void clear(){
        mLocalMedia = null;
        recycle(maskBitmap);
        recycle(stickerBitmap);

        maskBitmap = null;
        stickerBitmap = null;
        touchRect = null;
        mStickerRect = null;
    }

    /**
     * Skips null and already-recycled bitmaps, so it can be handed any field value, including one
     * released elsewhere.
     */
    public void recycle(Bitmap bitmap){
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

}
