// Stand-in for HMS ML Kit's MLImageSegmentationSetting (com.huawei.hms.mlsdk.imgseg).
package com.huawei.hms.mlsdk.imgseg;

/**
 * Its Factory ignores every setting, which HMS's Factory applies.
 */
public class MLImageSegmentationSetting {
    private MLImageSegmentationSetting() {
    }

    public static class Factory {
        public Factory setAnalyzerType(int type) {
            return this;
        }

        public Factory setScene(int scene) {
            return this;
        }

        public Factory setExact(boolean exact) {
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting();
        }
    }
}
