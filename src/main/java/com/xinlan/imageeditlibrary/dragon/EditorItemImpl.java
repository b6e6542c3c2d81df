/*
 * Supplies the shared state for floating editor items: scale, rotation, lock flag, help-tool
 * visibility and the rectangles that MixView hit-tests. Its constructor builds a black four-pixel
 * stroke paint for the help box and decodes the delete and rotate button bitmaps. The getters
 * return these fields directly, so callers see the live objects.
 */
package com.xinlan.imageeditlibrary.dragon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.xinlan.imageeditlibrary.R;

/**
 * 悬浮Item
 */

public abstract class EditorItemImpl implements EditorItem {
    protected Context mContext;
    protected Bitmap rotateBit, deleteBit;
    protected float mScale = 1f;//当前的缩放比例
    protected float mRotate;
    /**
     * Scale bounds for subclasses; nothing in this class clamps mScale to them.
     */
    protected float MIN_SCALE = 0.15f;
    protected float MAX_SCALE = 3.0f;

    protected RectF dstRect;
    protected Paint helpBoxPaint;

    private boolean isLock;//当前的所处的状态
    protected boolean isDrawHelpTool = false;
    protected RectF helpBox;//手柄区域
    protected RectF deleteRect;//删除按钮区域
    protected RectF rotateRect;//旋转按钮区域

    //内部属性
    protected Rect helpToolsRect;
    /**
     * These, not deleteRect and rotateRect, are what getDeleteRect and getRotateRect return, so
     * MixView's button hit tests depend on them being set.
     */
    protected RectF detectRotateRect;
    protected RectF detectDeleteRect;

    /**
     * Single receiver for scale and rotation reports; setting a new one replaces the old.
     */
    protected Telegramer mTelegramer;

    @Override
    public void setTelegramer(Telegramer telegramer) {
        mTelegramer = telegramer;
    }

    /**
     * Told the item's scale and rotation after a gesture; items hold at most one.
     */
    public interface Telegramer{
        void emit(float scale,float rotate);
    }

    public EditorItemImpl(Context mContext) {
        this.mContext = mContext;

        helpBoxPaint = new Paint();
        helpBoxPaint.setColor(Color.BLACK);
        helpBoxPaint.setStyle(Paint.Style.STROKE);
        helpBoxPaint.setAntiAlias(true);
        helpBoxPaint.setStrokeWidth(4f);

        // Both checks always pass in the constructor because the fields start null; helpToolsRect
        // takes its size from the delete bitmap, and the rotate bitmap is not measured.
        if (deleteBit == null) { //删除的Bit
            deleteBit = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sticker_delete);
            helpToolsRect = new Rect(0, 0, deleteBit.getWidth(), deleteBit.getHeight());
        }

        if (rotateBit == null) { //旋转的Bit
            rotateBit = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sticker_rotate);
        }
    }

    @Override
    public float getScale() {
        return mScale;
    }

    @Override
    public float getRotate() {
        return mRotate;
    }

    @Override
    public boolean isDrawHelpTool() {
        return isDrawHelpTool;
    }

    @Override
    public void setDrawHelpTool(boolean drawHelpTool) {
        isDrawHelpTool = drawHelpTool;
    }

    @Override
    public RectF getHelperBox() {
        return helpBox;
    }

    @Override
    public RectF getDeleteRect() {
        return detectDeleteRect;
    }

    @Override
    public RectF getRotateRect() {
        return detectRotateRect;
    }

    @Override
    public boolean isLock() {
        return isLock;
    }

    @Override
    public void setLock(boolean lock) {
        isLock = lock;
    }

}
