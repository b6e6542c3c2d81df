/*
 * Draws the inherited touch paths up to validIndex as strokes into an offscreen layer. It then
 * composites the cover bitmap with SRC_IN, so the cover shows only where strokes were painted,
 * stretched into mRectF. recycle also frees the cover bitmap. calculateRadio returns a rect that
 * fits a bitmap inside the canvas, centred and with its aspect ratio kept.
 */
package com.brivaza.imageeditor.modules.mosaic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

/**
 * 普通马赛克：沿路径显示覆盖图。
 */
public class NormalMosaic extends BaseMosaic {

    private Bitmap mCoverBitmap;
    MosaicUtil.MosaicType type;

    public NormalMosaic(Bitmap coverBitmap, MosaicUtil.MosaicType type, RectF rectF) {
        mCoverBitmap = coverBitmap;
        this.type = type;
        this.mRectF = rectF;
    }

    @Override
    public void draw(Canvas canvas) {
        Log.d("NormalMosaic", "mCoverBitmap:" + mCoverBitmap);
        if (!valid()) {
            return;
        }
        // The separate layer makes SRC_IN test only the stroke alpha, not the image already on the
        // canvas.
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);

        // The range is inclusive, so undone paths past validIndex are not drawn.
        for (int i = 0; i <= validIndex; i++) {
            MosaicPath touchPath = touchPaths.get(i);
            Path path = touchPath.drawPath;
            int strokeWidth = touchPath.paintWidth;
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
        }

        // 只在已绘制的路径区域内显示覆盖图
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        if (mCoverBitmap != null && !mCoverBitmap.isRecycled()) {// 图片可能释放
            // A null source rect uses the whole bitmap, scaled to mRectF.
            canvas.drawBitmap(mCoverBitmap, null, mRectF, paint);

        }


        // The paint is reused for every stroke, so leaving SRC_IN on would make the next draw's
        // strokes invisible.
        paint.setXfermode(null);// 重要
        canvas.restoreToCount(layerId);


    }

    @Override
    public MosaicUtil.MosaicType getType() {
        return type;
    }

    @Override
    public void recycle() {
        super.recycle();
        if (mCoverBitmap != null && !mCoverBitmap.isRecycled()) {
            mCoverBitmap.recycle();
            mCoverBitmap = null;
        }
    }

    public Rect calculateRadio(Bitmap bitmap, Canvas canvas) {

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float bmpWidth = bitmap.getWidth();
        float bmpHeight = bitmap.getHeight();

        // Example: canvas 1080x1920 and bitmap 2160x1440 give scales 0.5 and 1.333. The smaller
        // one, 0.5, gives 1080x720, centred at (0,600,1080,1320).
        float xSp = width / bmpWidth;
        float ySp = height / bmpHeight;
        float sp = xSp < ySp ? xSp : ySp;

        int scaleW = (int) (bmpWidth * sp);
        int scaleH = (int) (bmpHeight * sp);
        int left = (width - scaleW) / 2;
        int top = (height - scaleH) / 2;
        Rect rect = new Rect();
        rect.set(left, top,left + scaleW ,top + scaleH);
        return rect;

    }

}
