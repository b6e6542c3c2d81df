/*
 * Cuts the image out with a mask bitmap from the CutoutChain. The result is a new ARGB_8888 bitmap
 * the size of the image, transparent where the mask is. init fits the image, centered, into a w by
 * h view. operate draws in view coordinates on a canvas transformed back to image pixels: first a
 * filled rectangle over the mask bounds, then the image clipped to it, then the mask trimming it.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.brivaza.base.utils.UIUtils;
import com.brivaza.imageeditor.modules.cutout.CutoutChain;
import com.brivaza.puzzle.base.BaseApplication;
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3;

public class ManualOperate implements Operate {
    private CutoutChain mCutoutChain;
    private Paint mPaint;
    private Matrix mMatrix;

    private float scale;
    private float th;
    private float tw;
    private int w;
    private int h;
    private RectF mRectF;


    public ManualOperate(CutoutChain mCutoutChain, int w, int h, Matrix mMatrix) {
        this.mCutoutChain = mCutoutChain;
        this.w = w;
        this.h = h;
        this.mMatrix = mMatrix;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.GREEN);
    }

    @Override
    public Bitmap operate(Bitmap bitmap) {
        init(bitmap);
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        Canvas canvas;
        Bitmap bmpCacheMask = mCutoutChain.getCacheBitmap();
        Bitmap newBitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(newBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Scaling by 1/scale after translating by -tw,-th maps view points to image pixels. The
        // blends below happen in a separate layer, and restoreToCount then composites that layer
        // onto newBitmap.
        int saveCount = canvas.saveLayer(0, 0, imgWidth, imgHeight, null, Canvas.ALL_SAVE_FLAG);
        canvas.scale(1 / scale, 1 / scale);
        canvas.translate(-tw, -th);

        Matrix iMatrix = getInvertMatrix(mMatrix);
        RectF maskRectf = new RectF(0, 0, bmpCacheMask.getWidth(), bmpCacheMask.getHeight());
        iMatrix.mapRect(maskRectf);
        int width = UIUtils.dip2px(BaseApplication.applicationContext, 1);
        // The 1 dp inset is in view units, so in image pixels it is 1 dp divided by scale.
        canvas.drawRect(new RectF(maskRectf.left + width, maskRectf.top + width, maskRectf.right - width, maskRectf.bottom - width), mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps the image only where the rectangle is painted and takes its color from the
        // image, so the green never reaches the output. Under the canvas transform, mRectF lands
        // exactly on (0,0,imgWidth,imgHeight).
        canvas.drawBitmap(bitmap, null, mRectF, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // DST_IN keeps what is already drawn only where the mask has alpha, scaled by that alpha.
        canvas.drawBitmap(bmpCacheMask, null, maskRectf, mPaint);
        // The Paint is a field reused on every call, so its transfer mode is cleared here.
        mPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);

        canvas.save();
        return newBitmap;
    }

    private void init(Bitmap bitmap) {
        float scaleX = w * 1.0F / h;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        float scaleY = imageWidth * 1.0f / imageHeight;
        float drawW, drawH;
        if (scaleY > scaleX) {
            drawW = w;
            drawH = drawW / scaleY;
        } else if (scaleY < scaleX) {
            drawH = h;
            drawW = drawH * scaleY;
        } else {
            drawW = w;
            drawH = h;
        }
        scale = drawW / imageWidth;
        tw = (w - drawW) / 2;
        th = (h - drawH) / 2;

        float l = (w - drawW) / 2;
        float t = (h - drawH) / 2;
        mRectF = new RectF(l, t, l + drawW, t + drawH);
    }

    public Matrix getInvertMatrix(Matrix mTmpMatrix) {
        float[] iv = new float[9];
        mTmpMatrix.getValues(iv);
        Matrix3 matrix3 = new Matrix3(iv);
        Matrix3 imatrix3 = matrix3.inverseMatrix();
        Matrix matrix = new Matrix();
        matrix.setValues(imatrix3.getValues());
        return matrix;
    }
}
