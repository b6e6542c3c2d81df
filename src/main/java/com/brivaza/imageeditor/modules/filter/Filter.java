/*
 * Contract for one image filter: a type code, a bitmap transform, its name and its index.
 */
package com.brivaza.imageeditor.modules.filter;

import android.graphics.Bitmap;

public interface Filter {
    /**
     * 滤镜类型
     *
     * @return 0 自带滤镜
     * 1 gpu滤镜
     */
    int getType();

    Bitmap filterBitmap(Bitmap bitmap);

    String getFilterName();

    int getFilterIndex();
}
