/*
 * Renders a FrameLayout handed over through BaseApplication's shared data into a bitmap and saves
 * it to the album as a PNG on an AsyncTask, then reports the resulting path. Drawing happens in
 * loading() on the caller's thread; only the file write runs in the background.
 */
package com.brivaza.puzzle.model;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.puzzle.base.BaseApplication;

/**
 * @Description 白边/圆角 拼图
 */
public class PuzzlePatternModel extends LoadingModelImpl {
    private FrameLayout mFrameActivityPuzzleContainer;

    public PuzzlePatternModel() {
        mFrameActivityPuzzleContainer = (FrameLayout) BaseApplication.getData("puzzle_pattern");
        BaseApplication.putData("puzzle_pattern",null);
    }

    @Override
    public boolean isValid() {
        return mFrameActivityPuzzleContainer != null;
    }

    @Override
    public void loading() {
        // The view must be laid out with non-zero width and height, since Bitmap.createBitmap
        // rejects zero sizes. At 4 bytes per pixel, a 1080×1920 container takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(mFrameActivityPuzzleContainer.getWidth(),
                mFrameActivityPuzzleContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mFrameActivityPuzzleContainer.draw(canvas);
        new SaveImage().execute(bitmap);
    }

    @Override
    public void clear() {
        mFrameActivityPuzzleContainer = null;
    }


    @SuppressLint("StaticFieldLeak")
    public class SaveImage extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            // This runs on the main thread; with no callback set, the saved path is dropped.
            if (mLoadingCallback == null) {
                return;
            }
            mLoadingCallback.success(filePath);
        }

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            // This runs off the main thread and saves only the first bitmap passed to execute.
            return BitmapUtils.saveBitmapToAlbum(BaseApplication.applicationContext, bitmaps[0], System.currentTimeMillis() + ".png", Bitmap.CompressFormat.PNG);
        }
    }

}
