/*
 * Applies a built-in, non-GPU photo effect chosen by filter index, reporting type 0.
 */
package com.brivaza.imageeditor.modules.filter;

import android.graphics.Bitmap;

import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

public class EditorFilter extends FilterImpl {

    public EditorFilter(String filterName, int filterIndex) {
        super(filterName, filterIndex);
        type = 0;
    }

    @Override
    public Bitmap filterBitmap(Bitmap bitmap) {
        // Index 0 returns the same bitmap object untouched; any other index goes to
        // PhotoProcessing.
        if (filterIndex == 0) {
            return bitmap;
        }
        return PhotoProcessing.filterPhoto(bitmap, filterIndex);
    }
}
