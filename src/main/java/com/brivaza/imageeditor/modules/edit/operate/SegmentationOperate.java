/*
 * Replaces the bitmap with whatever getProcessBitmap on HWSegBodyManager's shared instance returns
 * for it.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;

import com.brivaza.imageeditor.modules.segmentation.HWSegBodyManager;

public class SegmentationOperate implements Operate {
    @Override
    public Bitmap operate(Bitmap bitmap) {
        return HWSegBodyManager.get().getProcessBitmap(bitmap);
    }
}
