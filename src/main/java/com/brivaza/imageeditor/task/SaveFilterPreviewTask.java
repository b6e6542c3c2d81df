/*
 * Applies a filter to a copy of a bitmap off the main thread and writes the result as PNG to the
 * given file. It then reports to an optional callback on the main thread. On success the callback
 * gets the separate path string given to the constructor, not the file's own path. It gets null
 * when the file cannot be opened.
 */
package com.brivaza.imageeditor.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brivaza.base.utils.IOUtils;
import com.brivaza.imageeditor.modules.filter.FilterItemGenerator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class SaveFilterPreviewTask extends AsyncTask<Bitmap, Void, String> {

    private FilterItemGenerator.FilterEnum mFilterEnum;
    private String mPath;
    private File mFile;
    private OnSaveCallback mOnSaveCallback;

    public SaveFilterPreviewTask(FilterItemGenerator.FilterEnum filterEnum, String path, File file) {
        mFilterEnum = filterEnum;
        mPath = path;
        mFile = file;
    }

    public void setOnSaveCallback(OnSaveCallback onSaveCallback) {
        mOnSaveCallback = onSaveCallback;
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        // Locking on String.class means no two of these tasks run this block at the same time,
        // whichever instance they belong to.
        synchronized (String.class) {
            if (!mFile.getParentFile().exists()) {
                mFile.getParentFile().mkdirs();
            }

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mFile);
                // Only the first bitmap passed to execute is used. It is copied to a mutable
                // ARGB_8888 bitmap first, so the filter works on the copy.
                Bitmap filterBitmap = mFilterEnum.filterBitmap(Bitmap.createBitmap(bitmaps[0].copy(Bitmap.Config.ARGB_8888, true)));
                // PNG is lossless, so Android ignores the quality value of 100 here.
                filterBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                return mPath;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    IOUtils.close(fos);
                }
            }
            return null;
        }
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The callback is optional, so a task with none set still writes the file.
        if (mOnSaveCallback != null) {
            mOnSaveCallback.call(s);
        }
    }

    public interface OnSaveCallback {
        void call(String path);
    }
}
