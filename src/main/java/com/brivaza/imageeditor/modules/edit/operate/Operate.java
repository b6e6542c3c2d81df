/*
 * One edit step: takes the current bitmap and returns the bitmap the next step receives.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;

public interface Operate {
    Bitmap operate(Bitmap bitmap);
}
