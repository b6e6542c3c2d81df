/*
 * Holds the state shared by editor stickers: scale, rotation, lock flag, time range, and the rects
 * for the box drawn around an item and its four corner buttons. The constructor loads the four
 * button icons and sets up a white outline paint. Subclasses build and move the rects, so the rect
 * getters return null until a subclass fills them. The hit-test getters hand out the detect rects,
 * not the ones used for drawing.
 */
package com.brivaza.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public abstract class EditorItemImpl implements EditorItem {
    /**
     * Half the side of each square button rect, so a button spans 50 by 50 pixels centred on a
     * help box corner.
     */
    protected static final int BUTTON_WIDTH = 25;
    /**
     * Scale relative to the size an item gets when placed; starts at 1.0.
     */
    protected float mScale = 1.0f;
    /**
     * Not final, so a subclass may change the bounds its scale code clamps against.
     */
    protected float MIN_SCALE = 0.15f;
    protected float MAX_SCALE = 3.0f;

    protected Context mContext;

    protected boolean isDrawHelpTool = false;
    protected RectF dstRect;
    protected Bitmap deleteBit;
    protected Bitmap rotateBit;
    protected Bitmap topBit;
    protected Bitmap timeBit;
    protected Rect helpToolsRect;
    protected RectF helpBox;
    protected Paint helpBoxPaint = new Paint();
    protected RectF deleteRect;
    protected RectF rotateRect;
    protected RectF topRect;
    protected RectF timeRect;
    /**
     * Copies of the button rects used for touch detection; a subclass may rotate these while the
     * drawn rects stay axis-aligned and are turned by the canvas.
     */
    protected RectF detectDeleteRect;
    protected RectF detectRotateRect;
    protected RectF detectTopRect;
    protected RectF detectTimeRect;
    protected float mRotate;
    private boolean isLock;
    /**
     * When true, a subclass draw can limit drawing to the startTime..endTime window.
     */
    protected boolean initTimeRange;
    protected long startTime;
    protected long endTime;

    public EditorItemImpl(Context context) {
        this.mContext = context;
        helpBoxPaint.setColor(Color.WHITE);
        helpBoxPaint.setStyle(Paint.Style.STROKE);
        helpBoxPaint.setAntiAlias(true);
        helpBoxPaint.setStrokeWidth(4.0f);
        if (deleteBit == null)
            deleteBit = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sticker_delete);
        if (rotateBit == null)
            rotateBit = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sticker_rotate);
        if (topBit == null)
            topBit = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sticker_top);
        if (timeBit == null)
            timeBit = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sticker_time);
        // Sized from the delete icon only.
        helpToolsRect = new Rect(0, 0, deleteBit.getWidth(), deleteBit.getHeight());
    }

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
    public void setDrawHelpTool(boolean isDrawHelpTool) {
        this.isDrawHelpTool = isDrawHelpTool;
    }

    @Override
    public RectF getHelperBox() {
        return helpBox;
    }

    /**
     * Each button getter returns the detect copy, so touch checks follow the item's rotation.
     */
    @Override
    public RectF getDeleteRect() {
        return detectDeleteRect;
    }

    @Override
    public RectF getRotateRect() {
        return detectRotateRect;
    }

    @Override
    public RectF getTopRect() {
        return detectTopRect;
    }

    @Override
    public RectF getTimeRect() {
        return detectTimeRect;
    }

    @Override
    public boolean isLock() {
        return isLock;
    }

    @Override
    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    @Override
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public boolean isInitTimeRange() {
        return initTimeRange;
    }

    @Override
    public void setInitTimeRange(boolean initTimeRange) {
        this.initTimeRange = initTimeRange;
    }
}
