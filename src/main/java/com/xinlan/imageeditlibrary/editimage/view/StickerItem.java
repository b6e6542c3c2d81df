package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;

import com.brivaza.sticker.ImageStickerItem;
import com.xinlan.imageeditlibrary.dragon.EditorItem;
import com.xinlan.imageeditlibrary.dragon.EditorItemImpl;

/**
 * The image sticker of MixView: the sticker module's ImageStickerItem, plus the Telegramer that
 * keeps the tool sliders in step with rotate/scale gestures.
 */
public class StickerItem extends ImageStickerItem implements EditorItem {
    private EditorItemImpl.Telegramer mTelegramer;

    public StickerItem(Context context) {
        super(context);
    }

    @Override
    public void setTelegramer(EditorItemImpl.Telegramer telegramer) {
        mTelegramer = telegramer;
    }

    @Override
    public void updateRotateAndScale(float nx, float ny, float px, float py) {
        super.updateRotateAndScale(nx, ny, px, py);
        if (mTelegramer != null) {
            mTelegramer.emit(mScale, mRotate);
        }
    }

    /**
     * MixView acts only on the delete and rotate buttons, so the top and time buttons are not drawn.
     */
    @Override
    public void draw(Canvas canvas, boolean isDrawHelpTool) {
        if (bitmap == null || bitmap.isRecycled())
            return;
        canvas.save();
        canvas.rotate(mRotate, helpBox.centerX(), helpBox.centerY());
        canvas.drawBitmap(bitmap, null, dstRect, null);
        if (isDrawHelpTool) {
            canvas.drawRoundRect(helpBox, 10, 10, helpBoxPaint);
            canvas.drawBitmap(deleteBit, null, deleteRect, null);
            canvas.drawBitmap(rotateBit, null, rotateRect, null);
        }
        canvas.restore();
    }
}
