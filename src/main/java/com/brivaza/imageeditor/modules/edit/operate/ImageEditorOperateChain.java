/*
 * Runs queued edits and saves the result off the main thread. The path overload loads the image
 * and passes it through every Operate in insertion order. Both overloads then stretch the bitmap
 * to the width and height in the compress settings and write it to finalPath. The consumer gets,
 * on the Android main thread, true after a write or false when a step throws or the file cannot be
 * opened.
 */
package com.brivaza.imageeditor.modules.edit.operate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.base.utils.IOUtils;
import com.brivaza.puzzle.base.BaseApplication;
import com.xinlan.imageeditlibrary.dragon.BitmapCompressBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 责任链
 */
public class ImageEditorOperateChain {

    /**
     * Edits in insertion order; each one's output becomes the next one's input.
     */
    private List<Operate> mOperates = new ArrayList<>();

    public void addOperate(Operate operate) {
        mOperates.add(operate);
    }

    public void generateBitmap(final String imagePath, final String finalPath, final BitmapCompressBean bitmapCompressBean, Consumer<Boolean> consumer) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Emits the single path; loading and editing happen in the maps below on the io
                // scheduler, because subscribeOn applies to the whole chain.
                emitter.onNext(imagePath);
            }
        }).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String imagePath) throws Exception {
                Bitmap bitmap = BitmapUtils.loadBitmap(BaseApplication.applicationContext, imagePath);
                // Each result replaces the variable, so a replaced bitmap is recycled only by an
                // Operate that does so itself, as CropOperate does.
                for (Operate operate : mOperates) {
                    bitmap = operate.operate(bitmap);
                }
                return bitmap;
            }
        }).map(new Function<Bitmap, Boolean>() {
            @Override
            public Boolean apply(Bitmap bitmap) throws Exception {
                Bitmap tranformedBitmap = transform(bitmap, bitmapCompressBean);
                return save(tranformedBitmap, finalPath, bitmapCompressBean);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only logs; onErrorReturnItem then turns the error into false, so the consumer
                // never receives an error, and subscribeOn and observeOn put the work on io and
                // the result on the main thread.
                throwable.printStackTrace();
            }
        }).onErrorReturnItem(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * Same save path for a bitmap already in memory; no queued Operate is applied, and transform
     * recycles the given bitmap.
     */
    public void generateBitmap(final Bitmap bitmap, final String finalPath, final BitmapCompressBean bitmapCompressBean, Consumer<Boolean> consumer) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(bitmap);
            }
        }).map(new Function<Bitmap, Boolean>() {
            @Override
            public Boolean apply(Bitmap bitmap) throws Exception {
                Bitmap tranformedBitmap = transform(bitmap, bitmapCompressBean);
                return save(tranformedBitmap, finalPath, bitmapCompressBean);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        }).onErrorReturnItem(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * Writes with the format and quality from the compress settings, creating missing parent
     * folders first. The bitmap is recycled after compressing, and the stream is closed in every
     * case. Returns false only when the file cannot be opened.
     */
    private Boolean save(Bitmap bitmap, String finalPath, BitmapCompressBean bitmapCompressBean) {
        int quality = bitmapCompressBean.getQuality();
        Bitmap.CompressFormat format = bitmapCompressBean.getBitmapCompressTypeBean().getFormat();
        File f = new File(finalPath);
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            bitmap.compress(format, quality, fOut);
            bitmap.recycle();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.close(fOut);
        }
    }

    /**
     * Draws the whole bitmap into a new ARGB_8888 bitmap of exactly the target size, without
     * keeping the aspect ratio: 2000x1000 drawn into 1000x1000 halves only the width. The input is
     * recycled.
     */
    private Bitmap transform(Bitmap bitmap, BitmapCompressBean bitmapCompressBean) {
        Bitmap newBitmap = Bitmap.createBitmap(bitmapCompressBean.getWidth(), bitmapCompressBean.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), null);
        canvas.save();
        bitmap.recycle();
        return newBitmap;
    }

    public void clear() {
        mOperates.clear();
    }

    public int getSize() {
        return mOperates.size();
    }
}
