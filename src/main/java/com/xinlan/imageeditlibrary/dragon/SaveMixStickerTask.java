/*
 * Draws every MixView item onto the canvas that StickerTask supplies, which bakes the stickers
 * into the edited image, then empties the MixView and passes the resulting bitmap to OnCallback.
 * Call setMixActivityImageEdit before the task draws and setOnCallback before it finishes, because
 * both methods use these fields without checks.
 */
package com.xinlan.imageeditlibrary.dragon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.task.StickerTask;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;
import com.xinlan.imageeditlibrary.editimage.view.TextStickerItem;

public class SaveMixStickerTask extends StickerTask {
    private MixView mMixActivityImageEdit;
    private OnCallback mOnCallback;

    public void setMixActivityImageEdit(MixView mixActivityImageEdit) {
        mMixActivityImageEdit = mixActivityImageEdit;
    }

    public SaveMixStickerTask(EditImageActivity activity) {
        super(activity);
    }

    public void setOnCallback(OnCallback onCallback) {
        mOnCallback = onCallback;
    }

    /**
     * 对贴纸图片进行处理
     *
     * @param canvas
     * @param touchMuddingMatrix
     */
    @Override
    public void handleImage(Canvas canvas, Matrix touchMuddingMatrix) {
        // Stays true until the first text item, which sets up the shared text transform once for
        // all later text items.
        boolean isInitStickerCanvas = true;

        for (EditorItem item : mMixActivityImageEdit.getBank()) {
            item.setDrawHelpTool(false);
            //开始画图
            if (item.getType() == EditorItem.TYPE_IMAGE) {
                StickerItem stickerItem = (StickerItem) item;
                // Changes the sticker's own matrix: postConcat applies the canvas matrix after the
                // sticker's transform, and the change persists on the item.
                stickerItem.matrix.postConcat(touchMuddingMatrix);
                stickerItem.draw(canvas);
            } else if (item.getType() == EditorItem.TYPE_TEXT) {
                if (isInitStickerCanvas) {
                    initTextStickerCanvas(canvas, touchMuddingMatrix);
                    isInitStickerCanvas = false;
                }
                ((TextStickerItem) item).drawText(canvas);
            }
        }

        // Restores only if initTextStickerCanvas saved, which keeps save and restore paired when
        // there is no text item.
        if (!isInitStickerCanvas) {
            canvas.restore();
        }
    }

    @Override
    public void onPostResult(Bitmap result) {
        // Empties the view before reporting, so the stickers now baked into the result are not
        // drawn a second time on top of it.
        mMixActivityImageEdit.clear();
        mOnCallback.call(result);
    }

    private void initTextStickerCanvas(Canvas canvas, Matrix simulateTouchMuddingMatrix) {
        float scaleX;
        float scaleY;
        int translateX;
        int translateY;
        float[] matrixValue = new float[9];
        simulateTouchMuddingMatrix.getValues(matrixValue);
        // Only translation and scale are read, so rotation and skew in the matrix are ignored and
        // the translation is cut to int: a scale of 0.5 with a translation of (20.7, 10.2) gives
        // translate(20, 10) and scale(0.5, 0.5).
        translateX = (int) matrixValue[Matrix.MTRANS_X];
        translateY = (int) matrixValue[Matrix.MTRANS_Y];
        scaleX = matrixValue[Matrix.MSCALE_X];
        scaleY = matrixValue[Matrix.MSCALE_Y];

        canvas.save();
        canvas.translate(translateX, translateY);//移动
        canvas.scale(scaleX, scaleY);
    }

    public interface OnCallback {
        void call(Bitmap bitmap);
    }
}
