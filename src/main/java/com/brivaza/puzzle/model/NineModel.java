/*
 * Saves a handed-over list of nine-grid images to the photo album on a background thread and
 * writes a history record for each one. It reports success, or the message of the first failure,
 * through a handler bound to the constructing thread. The list is taken from BaseApplication's
 * shared data in the constructor and that entry is then cleared, so each model consumes one
 * handoff. isValid reports whether a list was there, and clear drops it.
 */
package com.brivaza.puzzle.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.NinePhotoBean;
import com.brivaza.puzzle.bean.RecordBean;
import com.brivaza.puzzle.db.RecordDao;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description 九宫图存储
 */
public class NineModel extends LoadingModelImpl {
    private Handler mHandler;
    private List<NinePhotoBean> mNinePhotoBeans;

    public NineModel() {
        // This uses the constructing thread's Looper, so the model must be built on a thread that
        // has one; results are posted back there.
        mHandler = new Handler(Looper.myLooper());
        mNinePhotoBeans = (List<NinePhotoBean>) BaseApplication.getData("ningPhotoBean");
        BaseApplication.putData("ningPhotoBean", null);
    }


    @Override
    public boolean isValid() {
        return mNinePhotoBeans != null;
    }

    @Override
    public void loading() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The list is walked from last to first, so the last bean is saved first.
                    for (int i = mNinePhotoBeans.size() - 1; i >= 0; i--) {
                        //九宫图Bitmap存储到相册
                        NinePhotoBean ninePhotoBean = mNinePhotoBeans.get(i);
                        // File names come from the current millisecond.
                        String nineName = System.currentTimeMillis() + ".jpg";
                        String path = BitmapUtils.saveBitmapToAlbum(BaseApplication.applicationContext, ninePhotoBean.mBitmap, nineName, Bitmap.CompressFormat.JPEG);
                        // A failed save aborts the loop. Images already saved and recorded stay,
                        // and the exception's message goes to fail.
                        if (path == null) {
                            throw new RuntimeException("图片保存失败");
                        }
                        saveRecord(path);
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingCallback != null) {
                                mLoadingCallback.success("success");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLoadingCallback != null) {
                                mLoadingCallback.fail(e.getMessage());
                            }
                        }
                    });
                }

            }
        };
        // Each loading() call gets its own executor. Calling shutdown() right after execute lets
        // the queued task run to completion and then ends the thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(runnable);
        executorService.shutdown();
    }

    private void saveRecord(String path) {
        RecordBean recordBean = new RecordBean();
        recordBean.setTime(System.currentTimeMillis());
        recordBean.setPath(path);
        recordBean.setType(4);
        RecordDao.INSTANCE.insertRecord(recordBean);
    }


    @Override
    public void clear() {
        mNinePhotoBeans = null;
    }

}
