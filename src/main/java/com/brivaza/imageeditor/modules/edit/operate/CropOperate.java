/*
 * Crops a bitmap to a rectangle chosen on screen. init works out how the image is fitted,
 * centered, into a w by h view. operate maps the rectangle through the inverse of the view matrix,
 * then from view space into bitmap pixels, clamps it to the bitmap and cuts it out.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.xinlan.imageeditlibrary.editimage.utils.Matrix3;

public class CropOperate implements Operate {
    /**
     * Working copy rebuilt from originalRect on each operate call, so the caller's rect is never
     * changed here and repeated runs start afresh.
     */
    private RectF cropRect;
    private RectF originalRect;

    /**
     * Image-to-view scale and centering offsets, set by init and used to turn view coordinates
     * into bitmap pixels.
     */
    private float scale;
    private float tw;
    private float th;

    private float w;
    private float h;

    private RectF mRectF = new RectF();
    private Matrix mMatrix;

    public CropOperate(RectF cropRect, float w, float h, Matrix mMatrix) {
        this.originalRect = cropRect;
        this.w = w;
        this.h = h;
        this.mMatrix = mMatrix;
    }

    @Override
    public Bitmap operate(Bitmap bitmap) {
        cropRect = new RectF(originalRect);
        init(bitmap);
        getInvertMatrix(mMatrix).mapRect(cropRect);
        Matrix matrix = new Matrix();
        // View to bitmap: subtract the centering offset, then divide by the scale. With w=1000,
        // h=800, a 2000x1000 image and an identity view matrix, scale is 0.5 and th is 150, so a
        // view rect (100,250,500,450) becomes (200,200,1000,600).
        matrix.postTranslate(-tw, -th);
        matrix.postScale(1 / scale, 1 / scale);
        matrix.mapRect(cropRect);
        if (cropRect.left < 0) {
            cropRect.left = 0;
        }
        if (cropRect.top < 0) {
            cropRect.top = 0;
        }
        if (cropRect.right > bitmap.getWidth()) {
            cropRect.right = bitmap.getWidth();
        }
        if (cropRect.bottom > bitmap.getHeight()) {
            cropRect.bottom = bitmap.getHeight();
        }

        // Returns null when no part of the rect lies on the bitmap after clamping.
        if (cropRect.width() <= 0 || cropRect.height() <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (int) cropRect.left, (int) cropRect.top, (int) cropRect.width(), (int) cropRect.height());
        // The input bitmap is recycled unless createBitmap handed it back (a crop of the whole
        // immutable bitmap), so callers must not use it afterwards.
        if (cropped != bitmap) {
            bitmap.recycle();
        }
        return cropped;
    }

    public void init(Bitmap bitmap) {
        float scaleX = w * 1.0F / h;

        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        float scaleY = imgWidth * 1.0f / imgHeight;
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
        float l = (w - drawW) / 2;
        float t = (h - drawH) / 2;
        mRectF.set(l, t, l + drawW, t + drawH);

        scale = drawW / imgWidth;
        tw = (w - drawW) / 2;
        th = (h - drawH) / 2;

    }

    public Matrix getInvertMatrix(Matrix mMatrix) {
        float[] values = new float[9];
        mMatrix.getValues(values);
        Matrix3 matrix3 = new Matrix3(values);
        Matrix3 imatrix3 = matrix3.inverseMatrix();
        Matrix matrix = new Matrix();
        matrix.setValues(imatrix3.getValues());
        return matrix;
    }
}
