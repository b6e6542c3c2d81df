/*
 * Callbacks to show, hide and refresh an editor view and to queue an Operate.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;

public interface ImageEditHelper {
    void show();
    void hide();
    void update(Bitmap bitmap);
    void addOperate(Operate operate);
}
