// Stand-in for HMS ML Kit's MLImageSegmentationAnalyzer (com.huawei.hms.mlsdk.imgseg): there is no
// segmentation model here, so it finds no foreground (an empty result) and the caller takes its fallback.
package com.huawei.hms.mlsdk.imgseg;

import android.util.SparseArray;

import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {
    public SparseArray<MLImageSegmentation> analyseFrame(MLFrame frame) {
        return new SparseArray<>();
    }
}
