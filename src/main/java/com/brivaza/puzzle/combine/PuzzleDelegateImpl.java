/*
 * Shared base for puzzle delegates: holds the context, the tile list, the reference size ref and
 * the computed size mSize, plus a main-thread Handler for delivering SaveCallback results.
 * Subclasses implement calculateSize and puzzle and use recycle and getInputStream as helpers.
 */
package com.brivaza.puzzle.combine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.brivaza.puzzle.bean.PuzzleBean;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

public abstract class PuzzleDelegateImpl implements PuzzleDelegate{

    protected Context mContext;
    protected List<PuzzleBean> mPuzzleBeans;
    protected int ref;
    /**
     * Zero until a subclass's calculateSize stores its result.
     */
    protected int mSize;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whichever thread does the
     * work.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected SaveCallback mSaveCallback;

    public PuzzleDelegateImpl(Context context,List<PuzzleBean> puzzleBeans,int ref){
        mContext = context;
        mPuzzleBeans = puzzleBeans;
        this.ref = ref;
    }

    @Override
    public void setRef(int ref) {
        this.ref = ref;
    }


    @Override
    public void setSaveCallback(SaveCallback callback) {
        mSaveCallback = callback;
    }

    @Override
    public SaveCallback getSaveCallback() {
        return mSaveCallback;
    }

    public interface SaveCallback{
        void call(String path);
        void fail(Exception e);
    }

    /**
     * Tolerates null and already-recycled bitmaps, so pipeline stages can release inputs without
     * tracking who recycled them first.
     */
    protected void recycle(Bitmap bitmap) {
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
    }

    protected InputStream getInputStream(String path){
        if(path.startsWith("content://") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            InputStream is = null;
            Uri contentUri = Uri.parse(path);
            try {
                is = mContext.getContentResolver().openInputStream(contentUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return is;
        }else{
            InputStream is = null;
            try {
                is = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return is;
        }
    }
}
