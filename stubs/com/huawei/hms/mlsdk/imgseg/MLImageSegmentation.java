// Stand-in for HMS ML Kit's MLImageSegmentation (com.huawei.hms.mlsdk.imgseg): a segmentation result;
// the stand-in analyzer never produces one.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    private Bitmap foreground;

    public Bitmap getForeground() {
        return foreground;
    }
}
