/*
 * Runs one of four GPUImage adjustment filters over a bitmap and returns the rendered result.
 */
package com.brivaza.imageeditor.utils;

import android.graphics.Bitmap;

import com.brivaza.puzzle.base.BaseApplication;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class GPUImageUtils {

    /**
     * filterType picks the filter: 1 is brightness, 2 saturation, 3 contrast and 4 sharpen.
     * progress is passed unchanged to FilterAdjuster.adjust.
     */
    public static Bitmap generateBitmap(Bitmap bitmap,int filterType,int progress){
        GPUImage gpuImage = new GPUImage(BaseApplication.applicationContext);
        // CENTER_INSIDE keeps the whole image within the output without cropping.
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        gpuImage.setImage(bitmap);
        GPUImageFilter gpuImageFilter = null;

        switch (filterType){
            case 1:
                gpuImageFilter = new GPUImageBrightnessFilter();
                break;
            case 2:
                gpuImageFilter = new GPUImageSaturationFilter();
                break;
            case 3:
                gpuImageFilter = new GPUImageContrastFilter();
                break;
            case 4:
                gpuImageFilter = new GPUImageSharpenFilter();
                break;
        }

        // The adjustment is applied to the filter before setFilter, so the rendered bitmap
        // reflects the progress value.
        GPUImageFilterTools.FilterAdjuster filterAdjuster = new GPUImageFilterTools.FilterAdjuster(gpuImageFilter);
        filterAdjuster.adjust(progress);
        gpuImage.setFilter(gpuImageFilter);
        return gpuImage.getBitmapWithFilterApplied();
    }
}
