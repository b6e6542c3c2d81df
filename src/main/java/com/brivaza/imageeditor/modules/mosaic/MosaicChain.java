/*
 * Keeps an ordered list of mosaic layers and the index of the one currently being drawn. Drawing
 * puts every layer before that index into a single cached bitmap and then draws the active layer
 * live on top. addMosic stores a pending layer, and the next updatePath appends it after dropping
 * any layers that were undone. back and forward first move within the active layer's own history
 * and then step the index across layers, marking the cache stale. reset recycles every layer, the
 * last added mosaic and the cache.
 */
package com.brivaza.imageeditor.modules.mosaic;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class MosaicChain implements Mosaic {

    static final String TAG = "MosaicChain";

    List<Mosaic> mMosaics = new ArrayList<>();

    /**
     * -1 means no layer is active, for example after everything has been undone; entries above
     * this index can only be redone.
     */
    int validIndex = -1;// 当前有效马赛克的索引

    /**
     * Holds layers 0 to validIndex-1 merged into one bitmap, so only the active layer is redrawn
     * on each frame.
     */
    Bitmap cache;

    boolean needRefreshCache = true;

    @Override
    public void draw(Canvas canvas) {
        // The cache must be current before it is blitted, because the active layer is painted over
        // it.
        refreshCache(canvas);
        if (cache != null) {
            canvas.drawBitmap(cache, 0, 0,null);
        }
        if (validIndex < 0) {
            return;
        }
        Mosaic mosaic = mMosaics.get(validIndex);
        mosaic.draw(canvas);
    }

    private void refreshCache(Canvas canvas) {

        if (!needRefreshCache) {
            return;
        }
        recycleCache();
        needRefreshCache = false;

        // For example, with index 2 the cache holds layers 0 and 1; with index 0 there is nothing
        // below the active layer.
        if (validIndex < 1) {// 至多一个，无需缓存
            return;
        }
        // The cache is sized to whichever canvas triggers the rebuild.
        cache = Bitmap.createBitmap(canvas.getWidth(),
                canvas.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(cache);
        for (int i = 0; i < validIndex; i++) {
            mMosaics.get(i).draw(cacheCanvas);
        }

    }

    Mosaic lastMosaic;
    Mosaic toAdd;
    /**
     * The previous mosaic is recycled only if it never entered the list. recycleMosaic skips it
     * when it is the same object as the new one, as happens when back passes lastMosaic again.
     */
    public void addMosic(Mosaic mosaic) {
        this.toAdd = mosaic;
        Mosaic toRecycle = lastMosaic;
        lastMosaic = mosaic;
        if (!mMosaics.contains(toRecycle)) {// 不在链中才可销毁
            recycleMosaic(toRecycle, true);// 旧马赛克销毁
        }
    }

    private void recycleMosaic(Mosaic mosaic, boolean notCheckLast) {
        if (notCheckLast && mosaic == lastMosaic) {
            return;
        }
        if (mosaic != null) {
            mosaic.recycle();
        }
    }

    @Override
    public void updatePath(MosaicPath path) {
        // Starting a new stroke discards the redo branch; with index -1 this empties the list.
        for (int i = mMosaics.size() - 1; i > validIndex; i--) {
            Mosaic toRemove = mMosaics.remove(i);
            recycleMosaic(toRemove, true);
        }
        // After a full undo the last mosaic is reset and reused as a fresh first layer.
        if (validIndex == -1) {
            toAdd = lastMosaic;
            toAdd.reset();
        }
        if (toAdd != null) {
            needRefreshCache = true;
            mMosaics.add(toAdd);
            toAdd.updatePath(path);
            toAdd = null;
            // The appended layer becomes the active one.
            validIndex = mMosaics.size() - 1;
        } else {
            Mosaic mosaic = mMosaics.get(validIndex);
            mosaic.updatePath(path);
        }


    }

    @Override
    public boolean canBack() {

        if (!valid()) {
            return false;
        }

        Mosaic now = mMosaics.get(validIndex);
        if (now.canBack()) {
            return true;
        }

        // 当前不可回退，看前一个可否回退
        if (validIndex - 1 < 0) {
            return false;
        }
        return mMosaics.get(validIndex - 1).canBack();

    }

    @Override
    public boolean back() {
        if (!valid()) {
            return false;
        }

        Mosaic now = mMosaics.get(validIndex);
        if (now.back()) {
            return true;
        }

        // The active layer has no undo left, so activity moves to the previous layer, and
        // lastMosaic is queued again so that the next stroke starts a new layer.
        validIndex--;
        needRefreshCache = true;

        addMosic(lastMosaic);// 下一次绘制时重新添加到链尾


        if (!valid()) {
            return false;
        }
        // Spends the rest of this undo step inside the newly active layer.
        return mMosaics.get(validIndex).back();
    }

    @Override
    public boolean canForward() {
        if (mMosaics.size() == 0) {
            return false;
        }
        if (validIndex <= -1) {
            return false;
        }

        Mosaic mosaic = mMosaics.get(validIndex);
        if (mosaic.canForward()) {
            return true;
        }
        if (validIndex >= mMosaics.size() - 1) {// 无可前进的了
            return false;
        }
        return mMosaics.get(validIndex + 1).canForward();
    }

    @Override
    public boolean forward() {
        if (mMosaics.size() == 0) {
            return false;
        }
        // Moving forward from the fully undone state starts again at layer 0.
        if (validIndex <= -1) {
            validIndex = 0;
            needRefreshCache = true;
        }
        Mosaic mosaic = mMosaics.get(validIndex);
        if (mosaic.forward()) {
            return true;
        }
        // 当前走不动
        if (validIndex >= mMosaics.size() -1) {// 无可前进的了
            return false;
        }
        ++validIndex;
        needRefreshCache = true;
        return mMosaics.get(validIndex).forward();

    }

    @Override
    public boolean valid() {
        return validIndex > -1;
    }

    @Override
    public MosaicUtil.MosaicType getType() {
        return MosaicUtil.MosaicType.CHAIN;
    }

    @Override
    public void recycle() {
        reset();
    }

    @Override
    public void reset() {
        for (Mosaic mosaic : mMosaics) {
            recycleMosaic(mosaic, true);
        }
        mMosaics.clear();
        if (lastMosaic != null) {
            // Passing false forces recycling here, because the loop above skipped lastMosaic; it
            // is therefore recycled once.
            recycleMosaic(lastMosaic, false);
            lastMosaic = null;
        }

        recycleCache();
        validIndex = -1;
    }

    private void recycleCache() {
        if (cache != null && !cache.isRecycled()) {
            cache.recycle();
            cache = null;
        }
    }

    public int getMosaicCount() {
        return mMosaics.size();
    }
}
