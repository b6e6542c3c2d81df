/*
 * Wraps one GPUImage filter object as a type-1 Filter and renders a Bitmap through it off screen.
 * Each filterBitmap call builds a fresh GPUImage on the application context and loads the bitmap
 * with CENTER_INSIDE scaling. It adjusts the wrapped filter by the inherited progress value when
 * the adjuster supports that, then returns a new bitmap with the filter applied.
 */
package com.brivaza.imageeditor.modules.filter;

import android.graphics.Bitmap;

import com.brivaza.imageeditor.utils.GPUImageFilterTools;
import com.brivaza.puzzle.base.BaseApplication;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GpuFilter extends FilterImpl {
        private GPUImageFilter mGpuFilter;

    public GpuFilter(String filterName, int filterIndex,GPUImageFilter gpuImageFilter) {
        super(filterName, filterIndex);
        this.mGpuFilter = gpuImageFilter;
        type = 1;
    }

    @Override
    public Bitmap filterBitmap(Bitmap bitmap) {
        GPUImage gpuImage = new GPUImage(BaseApplication.applicationContext);
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        gpuImage.setImage(bitmap);
        GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(mGpuFilter);
        // Adjustment comes before setFilter, so any change is made before the filter is attached
        // and rendered.
        if (adjuster.canAdjust()) {
            adjuster.adjust(progress);
        }


        gpuImage.setFilter(mGpuFilter);
        return gpuImage.getBitmapWithFilterApplied();
    }

    public GPUImageFilter getGpu() {
        return mGpuFilter;
    }
}
