/*
 * Runs a segmentation analyzer on a bitmap and returns the foreground bitmap from the result under
 * key 0. The analyzer is built once, in a lazily created shared instance. segbody defers the work
 * into an Observable and falls back to the input bitmap. getProcessBitmap blocks and returns null
 * on failure.
 */
package com.brivaza.imageeditor.modules.segmentation;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import io.reactivex.Observable;

public class HWSegBodyManager {

    private static HWSegBodyManager manager;
    private static String TAG = "HWSegBodyManager";

    /**
     * Built once in the constructor with exact segmentation enabled, and shared by both methods
     * through the single instance.
     */
    MLImageSegmentationAnalyzer analyzer;

    private HWSegBodyManager() {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(0)
                .setScene(2)
                .setExact(true)
                .create();
        analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
    }

    public Observable<Bitmap> segbody(final Bitmap bitmap, final boolean isRecycle) {
        // fromCallable defers the work until subscription, so the analysis runs on whatever
        // scheduler the subscriber chooses.
        return Observable.fromCallable(() -> {
            MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();
            //如果 分析失败 那么直接返回原图
            SparseArray<MLImageSegmentation> array = analyzer.analyseFrame(frame);
            if (array == null || array.size() == 0 || array.get(0).getForeground() == null) {
                Log.e(TAG, "人像分割失败");
                return bitmap;
            }
            // Recycling comes after analyseFrame, and only when a foreground replaces the input,
            // which is handed back on failure.
            if (isRecycle && bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            Log.e(TAG, "人像分割成功");
            return array.get(0).getForeground();
        });
    }

    /**
     * Runs synchronously on the calling thread. It returns null rather than the input when no
     * foreground is found, and it never recycles the input.
     */
    public Bitmap getProcessBitmap(Bitmap bitmap){
        MLFrame frame = new MLFrame.Creator().setBitmap(bitmap).create();
        SparseArray<MLImageSegmentation> array = analyzer.analyseFrame(frame);
        if (array == null || array.size() == 0 || array.get(0).getForeground() == null) {
            Log.e(TAG, "人像分割失败");
            return null;
        }
        Log.e(TAG, "人像分割成功");
        return array.get(0).getForeground();
    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static HWSegBodyManager get() {
        if (manager == null) {
            manager = new HWSegBodyManager();
        }
        return manager;
    }
}
