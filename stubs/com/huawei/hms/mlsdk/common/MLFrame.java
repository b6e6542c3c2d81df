// Stand-in for HMS ML Kit's MLFrame (com.huawei.hms.mlsdk.common): the frame handed to an analyzer.
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

public class MLFrame {
    private MLFrame() {
    }

    public static class Creator {
        public Creator setBitmap(Bitmap bitmap) {
            return this;
        }

        public MLFrame create() {
            return new MLFrame();
        }
    }
}
