/*
 * Hands the bitmap, an effect type and a progress value to GPUImageUtils.generateBitmap and
 * returns whatever bitmap that produces.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;

import com.brivaza.imageeditor.utils.GPUImageUtils;

public class GpuOperate implements Operate {

    private int type;
    private int progress;

    public GpuOperate(int type, int progress) {
        this.type = type;
        this.progress = progress;
    }

    @Override
    public Bitmap operate(Bitmap bitmap) {
        return GPUImageUtils.generateBitmap(bitmap, type, progress);
    }
}
