/*
 * Flattens a sticker onto an image. The image is copied into a new ARGB_8888 bitmap, and the
 * sticker is drawn over it at its on-screen place. That place is found by mapping the sticker
 * bounds through the inverse of the view matrix, then from view space into image pixels. init
 * works out how the image is fitted, centered, into a w by h view.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

import com.xinlan.imageeditlibrary.editimage.utils.Matrix3;

public class StickerOperate implements Operate {

    private Bitmap stickerBitmap;

    private float scale;

    private float tw;
    private float th;

    private float w;
    private float h;
    private Matrix mMatrix;

    public StickerOperate(Bitmap stickerBitmap, float w, float h, Matrix mMatrix) {
        this.stickerBitmap = stickerBitmap;
        this.w = w;
        this.h = h;
        this.mMatrix = mMatrix;
    }

    /**
     * Recycles the sticker bitmap, after which operate can no longer draw it, so call this only
     * once the chain no longer needs this step.
     */
    public void clear() {
        if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
            stickerBitmap.recycle();
        }
    }

    @Override
    public Bitmap operate(Bitmap bitmap) {
        init(bitmap);
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();

        Canvas canvas;
        Bitmap newBitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);

        canvas = new Canvas(newBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The image is drawn 1:1 before the canvas transform is set, so it fills the new bitmap
        // unchanged.
        canvas.drawBitmap(bitmap, 0, 0, null);

        int saveCount = canvas.saveLayer(0, 0, imgWidth, imgHeight, null, Canvas.ALL_SAVE_FLAG);
        canvas.scale(1 / scale, 1 / scale);
        // From here, view coordinates map to image pixels. With w=1000, h=800 and a 2000x1000
        // image, scale is 0.5 and th is 150, so a sticker rect mapped to (100,250,300,350) lands
        // on (200,200,600,400).
        canvas.translate(-tw, -th);

        Matrix iMatrix = getInvertMatrix(mMatrix);
        RectF stickerRectF = new RectF(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight());
        iMatrix.mapRect(stickerRectF);
        canvas.drawBitmap(stickerBitmap, null, stickerRectF, null);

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
