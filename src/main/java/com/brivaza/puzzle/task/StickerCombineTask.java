/*
 * Loads the image at the bean's path and copies it onto a new ARGB canvas of the same size. It
 * then draws the sticker bitmap over it, cropped to the background's aspect ratio and scaled to
 * cover it. The result is written as a PNG into a cache folder, and the bean is repointed at that
 * file with its size. combine() runs save() on an io thread and calls the callback on the main
 * thread only when save() returns without throwing. save() recycles both the loaded background and
 * the sticker bitmap passed in, so the caller must not draw that sticker again.
 */
package com.brivaza.puzzle.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.base.utils.IOUtils;
import com.brivaza.puzzle.bean.PuzzleBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class StickerCombineTask {
    private Context mContext;
    /**
     * Sticker layer, sized independently of the background image.
     */
    private Bitmap mixStickerBitmap;
    private PuzzleBean mPuzzleBean;
    private CombineCallback mCombineCallback;


    public StickerCombineTask(Context context, Bitmap mixStickerBitmap, PuzzleBean puzzleBean) {
        mContext = context;
        this.mixStickerBitmap = mixStickerBitmap;
        mPuzzleBean = puzzleBean;
    }

    public void setCombineCallback(CombineCallback callback) {
        mCombineCallback = callback;
    }


    /**
     * subscribeOn moves save() to the io scheduler and observeOn delivers onNext on the main
     * thread. Any exception from save(), such as the IllegalStateException wrapping a missing
     * output file, goes to the error consumer, which only prints it, so the callback is skipped.
     */
    public void combine() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {

                save();

                emitter.onNext(0);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mCombineCallback != null) {
                            mCombineCallback.call();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private void save() {
        Bitmap bitmap = BitmapUtils.loadBitmap(mContext, mPuzzleBean.getImagePath());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmap.recycle();

        //首先算出贴纸的宽高。
        int bitmapWidth = mixStickerBitmap.getWidth();
        int bitmapHeight = mixStickerBitmap.getHeight();
        float bitmapRatio = bitmapWidth * 1.0f / bitmapHeight;

        //算出画布的宽高比
        float backRatio = width * 1.0f / height;


        // Picks the centered part of the sticker that has the background's aspect ratio. For a
        // 1000x1000 sticker on a 2000x1000 background, backRatio 2 > 1 gives newHeight 500 and
        // newWidth 1000, so yOffset is 250 and xOffset is 0.
        float newWidth, newHeight;
        if (backRatio > bitmapRatio) {
            newHeight = bitmapWidth * 1.0f / backRatio;
            newWidth = bitmapWidth;
        } else if (backRatio < bitmapRatio) {
            newWidth = backRatio * bitmapHeight;
            newHeight = bitmapHeight;
        } else {
            newHeight = bitmapHeight;
            newWidth = bitmapWidth;
        }

        float xOffset = (bitmapWidth - newWidth) / 2;
        float yOffset = (bitmapHeight - newHeight) / 2;

        // With the example above, scale = 1000 / 2000 = 0.5.
        float scale = newWidth * 1.0f / width;

        // The matrix maps background coordinates into the sticker's crop region, and inverting it
        // maps the sticker onto the background. In the example, sticker point (0,250) lands on
        // (0,0) and (1000,750) on (2000,1000), so the crop fills the canvas and the rest falls
        // outside it.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(xOffset, yOffset);
        matrix.invert(matrix);

        canvas.drawBitmap(mixStickerBitmap, matrix, null);
        mixStickerBitmap.recycle();
        canvas.save();

        // The file name is the current time in milliseconds, with no extension, in a cache
        // subfolder of the app's external files directory.
        String imageSaveAbsolutePath = mContext.getExternalFilesDir("").getAbsolutePath() + "/cache/" + System.currentTimeMillis();
        File file = new File(imageSaveAbsolutePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }


        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageSaveAbsolutePath);
            combined.compress(Bitmap.CompressFormat.PNG, 100, fos);

            // The bean is changed only after compress has written the file.
            mPuzzleBean.clear();
            mPuzzleBean.setImagePath(imageSaveAbsolutePath);
            mPuzzleBean.setBitmapWidth(width);
            mPuzzleBean.setBitmapHeight(height);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Rethrown unchecked so the Rx error path receives it instead of the success callback.
            throw new IllegalStateException(e);
        } finally {
            // Runs on success and failure alike, so the combined bitmap never outlives save().
            combined.recycle();
            IOUtils.close(fos);
        }
    }


    /**
     * Called on the main thread once the combined image is saved and the bean points at it.
     */
    public interface CombineCallback {
        void call();
    }
}
