/*
 * Lets the user paint a mosaic or blur effect over a picture handed over through BaseApplication,
 * then writes the result as a JPEG and returns. initData takes the PuzzleBean, and once the
 * drawing view is laid out, initMosaic loads a downscaled background, copies it and asks
 * loadMosaicCover to build a pixelated cover on an io thread. The option grid swaps that cover for
 * a blurred one or a tiled texture, and each cover goes into mCacheList and onto
 * DrawMosaicViewNew. mCoverLock, mCoverJobs and mCoverReleased let onDestroy and running cover
 * jobs agree on who recycles mMosaicBitmap. Saving runs GenerateMosaicTask, which draws the view's
 * layer over the full-size image.
 */
package com.brivaza.puzzle.ui.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.base.utils.IOUtils;
import com.brivaza.base.utils.UIUtils;
import com.brivaza.imageeditor.modules.mosaic.DrawMosaicViewNew;
import com.brivaza.imageeditor.modules.mosaic.MosaicUtil;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.ui.adapters.MosaicAdapter;
import com.brivaza.puzzle.utils.MosaicDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 打马赛克
 */
public class MosaicActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImgActivityMosaicReturn;
    private TextView mTvActivityMosaicSave;
    private DrawMosaicViewNew mDrawActivityMosaic;
    private SeekBar mSbActivityMosaicWidth;
    private TextView mTvActivityMosaicWidth;
    private ImageView mImgActivityMosaicBack;
    private ImageView mImgActivityMosaicForward;
    private RecyclerView mRecyclerActivityMosaic;
    /**
     * Taken from BaseApplication under the key "com/brivaza/puzzle"; a successful save replaces
     * its path and size with those of the written file.
     */
    private PuzzleBean mPuzzleBean;
    //背景图片
    private Bitmap mBackgroundBitmap;
    //马赛克图片
    private Bitmap mMosaicBitmap;
    //打马赛克过程中的图层
    private List<Bitmap> mCacheList;
    /**
     * Most recent tiled texture cover; it is also in mCacheList, which is what gets recycled in
     * onDestroy.
     */
    private Bitmap maskCacheBitmap;
    /**
     * Holds each cover subscription so onDestroy can dispose them and stop results reaching the
     * view after teardown.
     */
    private final CompositeDisposable mCoverDisposables = new CompositeDisposable();
    /**
     * Guards mCoverJobs and mCoverReleased, which the io thread running covers and the main thread
     * in onDestroy both read and write.
     */
    private final Object mCoverLock = new Object();
    /**
     * Number of cover computations currently reading mMosaicBitmap; while above zero, onDestroy
     * leaves recycling to the last job to finish.
     */
    private int mCoverJobs;
    /**
     * Set once in onDestroy; after that a new cover job throws before touching the bitmap, and the
     * last running job recycles the source.
     */
    private boolean mCoverReleased;
    private RelativeLayout mLayoutActivityMosaicTitle;

    @Override
    public int getRootView() {
        return R.layout.activity_mosaic;
    }

    @Override
    public void initView() {
        mLayoutActivityMosaicTitle = (RelativeLayout) findViewById(R.id.layout_activity_mosaic_title);
        mImgActivityMosaicReturn = (ImageView) findViewById(R.id.img_activity_mosaic_return);
        mTvActivityMosaicSave = (TextView) findViewById(R.id.tv_activity_mosaic_save);
        mDrawActivityMosaic = (DrawMosaicViewNew) findViewById(R.id.draw_activity_mosaic);
        mSbActivityMosaicWidth = (SeekBar) findViewById(R.id.sb_activity_mosaic_width);
        mTvActivityMosaicWidth = (TextView) findViewById(R.id.tv_activity_mosaic_width);
        mImgActivityMosaicBack = (ImageView) findViewById(R.id.img_activity_mosaic_back);
        mImgActivityMosaicForward = (ImageView) findViewById(R.id.img_activity_mosaic_forward);
        mRecyclerActivityMosaic = (RecyclerView) findViewById(R.id.recycler_activity_mosaic);

        //添加监听
        mImgActivityMosaicReturn.setOnClickListener(this);
        mTvActivityMosaicSave.setOnClickListener(this);
        mImgActivityMosaicBack.setOnClickListener(this);
        mImgActivityMosaicForward.setOnClickListener(this);
        mSbActivityMosaicWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress value is shown as plain text and passed unscaled as the brush
                // width, so the bar's range is the brush range.
                mTvActivityMosaicWidth.setText(progress + "");
                mDrawActivityMosaic.setMosaicBrushWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initData() {
        // The slot is cleared right after reading so the shared store no longer keeps the bean;
        // with no bean the activity shows a message and closes.
        mPuzzleBean = (PuzzleBean) BaseApplication.getData("com/brivaza/puzzle");
        BaseApplication.putData("com/brivaza/puzzle", null);
        if (mPuzzleBean == null) {
            Toast.makeText(mActivity, "数据异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //等待view的渲染结束后再绘制
        mDrawActivityMosaic.post(new Runnable() {
            @Override
            public void run() {
                initMosaic();
            }
        });
        initList();
    }

    private void initList() {
        final MosaicAdapter adapter = new MosaicAdapter(mActivity);
        // Five columns; the decoration below uses the same column count with 27 dp spacing.
        mRecyclerActivityMosaic.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRecyclerActivityMosaic.setAdapter(adapter);
        mRecyclerActivityMosaic.addItemDecoration(new MosaicDecoration(mActivity, 5, UIUtils.dip2px(mActivity, 27.0F)));
        adapter.setOnItemClickListener(new MosaicAdapter.OnItemClickListener() {
            @Override
            public void onClick(MosaicAdapter.MosaicList mosaicList, int position) {
                // Positions 0 and 1 rebuild from the unaltered copy mMosaicBitmap off the main
                // thread (0 pixelates, 1 blurs); positions 2 to 4 build a tiled texture from the
                // item's asset synchronously on the main thread.
                switch (position) {
                    case 0:
                        loadMosaicCover(mMosaicBitmap, 0);
                        break;
                    case 1:
                        loadMosaicCover(mMosaicBitmap, 1);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        if (mCacheList == null) {
                            mCacheList = new ArrayList<>();
                        }
                        maskCacheBitmap = generateMosaicMask(mosaicList);
                        // Every generated cover is kept in mCacheList so onDestroy can recycle it.
                        // The view's MosaicChain already frees a previous cover that no stroke uses.
                        mCacheList.add(maskCacheBitmap);
                        mDrawActivityMosaic.setMosaicResource(maskCacheBitmap);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending results from being delivered, but a map step already running on
        // the io thread keeps going, hence the lock below.
        mCoverDisposables.dispose();
        // Bitmaps are released only after the view is torn down, so the drawing view never
        // holds a recycled bitmap while shown.
        if (mBackgroundBitmap != null && !mBackgroundBitmap.isRecycled()) {
            mBackgroundBitmap.recycle();
        }
        // If no job is running the source copy is recycled here; otherwise the finally block in
        // loadMosaicCover recycles it when the count drops to zero.
        synchronized (mCoverLock) {
            mCoverReleased = true;
            if (mMosaicBitmap != null && mCoverJobs == 0) {
                mMosaicBitmap.recycle();
            }
        }
        // Holds every cover produced, including the one currently set on the drawing view.
        if (mCacheList != null) {
            for (Bitmap bitmap : mCacheList) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * 生成蒙版，将蒙版作为画笔绘制到画布上
     */
    private Bitmap generateMosaicMask(MosaicAdapter.MosaicList mosaicList) {
        // Tile image is read from the asset path of the chosen grid item.
        Bitmap tileBitmap = BitmapUtils.loadAssetBitmap(mActivity, mosaicList.assetAddress);
        int tileWidth = tileBitmap.getWidth();
        int tileHeight = tileBitmap.getHeight();

        // The mask takes the size of mMosaicBitmap, which is a copy of the background, so it lines
        // up pixel for pixel with the picture.
        int imageWidth = mMosaicBitmap.getWidth();
        int imageHeight = mMosaicBitmap.getHeight();

        // Counts round up so a partial tile still reaches the edge. For example, 1000 px with a
        // 300 px tile gives ceil(3.33) = 4, and the canvas clips the overhang.
        int coverColCount = (int) Math.ceil(imageWidth * 1.0F / tileWidth);
        int coverRowCount = (int) Math.ceil(imageHeight * 1.0F / tileHeight);
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF dstRect = new RectF();
        // A null source rect draws the whole tile into each cell at its own size, so the texture
        // repeats unscaled across the image.
        for (int col = 0; col < coverColCount; col++) {
            for (int row = 0; row < coverRowCount; row++) {
                float left = col * tileWidth;
                float top = row * tileHeight;
                float right = col * tileWidth + tileWidth;
                float bottom = row * tileHeight + tileHeight;
                dstRect.set(left, top, right, bottom);
                canvas.drawBitmap(tileBitmap, null, dstRect, null);
            }
        }
        canvas.save();
        return bitmap;
    }

    private void initMosaic() {
        String imagePath = mPuzzleBean.getImagePath();
        // The background is capped at 2048 by 2048, and every cover derives from this size; saving
        // reloads the full image instead.
        mBackgroundBitmap = BitmapUtils.loadThumb(mActivity, Uri.parse(imagePath), 2048, 2048);
        mDrawActivityMosaic.setMosaicBackgroundResource(mBackgroundBitmap);
        //马赛克
        mMosaicBitmap = mBackgroundBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Starts with the pixelated cover, the same as choosing grid position 0.
        loadMosaicCover(mMosaicBitmap, 0);

        mDrawActivityMosaic.setOnStateChangeListener(new DrawMosaicViewNew.OnStateChangeListener() {
            @Override
            public void change(boolean canBack, boolean canForward) {
                mImgActivityMosaicBack.setSelected(canBack);
                mImgActivityMosaicForward.setSelected(canForward);
            }
        });
        // When this differs from the current value it fires onProgressChanged, so both the label
        // and the brush width start at 30.
        mSbActivityMosaicWidth.setProgress(30);
    }

    /**
     * 为打马赛克设置图层
     *
     * @param type 0 马赛克，其他 模糊
     */
    private void loadMosaicCover(final Bitmap bitmap, final int type) {
        // A one-item Observable carries the type; subscribeOn runs the map on an io thread and
        // observeOn delivers the cover on the main thread.
        mCoverDisposables.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                e.onNext(type);
            }
        }).map(new Function<Integer, Bitmap>() {
            @Override
            public Bitmap apply(Integer integer) throws Exception {
                // Checking and incrementing under one lock means onDestroy cannot recycle the
                // source between the check and its use.
                synchronized (mCoverLock) {
                    if (mCoverReleased) {
                        throw new IllegalStateException("Activity destroyed");
                    }
                    mCoverJobs++;
                }
                try {
                    if (integer == 0) {
                        //产生马赛克图片
                        return MosaicUtil.getMosaic(bitmap);
                    } else {
                        //产生模糊图片
                        return MosaicUtil.getBlur(bitmap);
                    }
                } finally {
                    // Decrementing in finally releases the count even when MosaicUtil throws;
                    // after destruction, the job that brings the count to zero recycles the
                    // source.
                    synchronized (mCoverLock) {
                        mCoverJobs--;
                        if (mCoverReleased && mCoverJobs == 0 && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap mosaicBitmap) throws Exception {
                        // The list is created lazily; covers placed here are recycled in
                        // onDestroy.
                        if (mCacheList == null) {
                            mCacheList = new ArrayList<>();
                        }
                        mCacheList.add(mosaicBitmap);
                        mDrawActivityMosaic.setMosaicResource(mosaicBitmap);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_activity_mosaic_return:
                finish();
                break;
            case R.id.tv_activity_mosaic_save:
                GenerateMosaicTask generateMosaicTask = new GenerateMosaicTask();
                generateMosaicTask.execute();
                break;
            case R.id.img_activity_mosaic_back:
                // The selected state mirrors the view's undo state from the state listener and
                // acts as the enabled flag; after a step both buttons are refreshed from the view.
                if (mImgActivityMosaicBack.isSelected()) {
                    mDrawActivityMosaic.back();
                    mImgActivityMosaicBack.setSelected(mDrawActivityMosaic.canBack());
                    mImgActivityMosaicForward.setSelected(mDrawActivityMosaic.canForward());
                }
                break;
            case R.id.img_activity_mosaic_forward:
                if (mImgActivityMosaicForward.isSelected()) {
                    mDrawActivityMosaic.forward();
                    mImgActivityMosaicBack.setSelected(mDrawActivityMosaic.canBack());
                    mImgActivityMosaicForward.setSelected(mDrawActivityMosaic.canForward());
                }
                break;
        }
    }

    /**
     * Runs the save off the main thread and reports the outcome on it.
     */
    public class GenerateMosaicTask extends AsyncTask<Void, Void, Boolean> {
        private Bitmap mCacheBitmap;

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The view's painted layer is what gets applied to the full image.
            mCacheBitmap = mDrawActivityMosaic.getCacheBitmap();
            Bitmap loadBitmap = BitmapUtils.loadBitmap(mActivity, mPuzzleBean.getImagePath());
            // Canvas needs a mutable bitmap, so the loaded image is copied as mutable and the
            // original freed at once.
            Bitmap mutableCroppedBitmap = loadBitmap.copy(Bitmap.Config.ARGB_8888, true);
            loadBitmap.recycle();
            Canvas canvas = new Canvas(mutableCroppedBitmap);
            // The layer is stretched over the whole image whatever its own size, so strokes drawn
            // on the thumbnail scale up; a 2048 by 1536 layer over a 4096 by 3072 image is drawn
            // at twice its size.
            RectF dst = new RectF(0, 0, mutableCroppedBitmap.getWidth(), mutableCroppedBitmap.getHeight());
            canvas.drawBitmap(mCacheBitmap, null, dst, null);
            canvas.save();

            // The millisecond suffix gives each save its own file name, with no extension, in the
            // app's external files directory.
            final String path = getExternalFilesDir("").getAbsolutePath() + "/cache" + System.currentTimeMillis();
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                // JPEG at quality 100.
                mutableCroppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                // The bean is reset and pointed at the new file with the output dimensions, so the
                // caller holding the same object sees the edited image.
                mPuzzleBean.clear();
                mPuzzleBean.setImagePath(path);
                mPuzzleBean.setBitmapWidth(mutableCroppedBitmap.getWidth());
                mPuzzleBean.setBitmapHeight(mutableCroppedBitmap.getHeight());
                mCacheBitmap.recycle();
                mutableCroppedBitmap.recycle();
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } finally {
                IOUtils.close(outputStream);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On success RESULT_OK is set and the activity closes; on failure it stays open so the
            // user can try again.
            if (result) {
                Toast.makeText(mActivity, "保存成功", Toast.LENGTH_SHORT).show();
                getIntent();
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(mActivity, "保存出错", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
