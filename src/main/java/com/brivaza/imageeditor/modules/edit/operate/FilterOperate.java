/*
 * Applies the supplied filter to the bitmap, passing the input through untouched when there is no
 * filter or the filter index is 0.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;

import com.brivaza.imageeditor.modules.filter.Filter;

public class FilterOperate implements Operate {
    private Filter mFilter;

    public FilterOperate(Filter mFilter) {
        this.mFilter = mFilter;
    }

    @Override
    public Bitmap operate(Bitmap bitmap) {
        if (mFilter == null) {
            return bitmap;
        }
        if (mFilter.getFilterIndex() == 0) {
            return bitmap;
        }
        return mFilter.filterBitmap(bitmap);
    }
}
