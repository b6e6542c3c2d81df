/*
 * Runs a mosaic brush panel on top of the image editor. setFreedomView supplies the image: its
 * bitmap and on-screen rectangle become the background of a DrawMosaicViewNew, and a copy of the
 * bitmap is turned, off the main thread, into a mosaic or blur cover that the brush paints with.
 * The tool buttons switch between eraser, mosaic, blur and a gallery picture as the cover, and
 * back and forward step through the painted strokes. Save composites the painted layer onto the
 * image in GegerateMosaicTask and hands the result and its StickerOperate to the ImageEditHelper.
 * hide then releases the cover copy.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.image_picker.ImagePicker;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.modules.edit.operate.StickerOperate;
import com.brivaza.imageeditor.modules.mosaic.DrawMosaicViewNew;
import com.brivaza.base.utils.FileUtils;
import com.brivaza.imageeditor.modules.mosaic.MosaicUtil;
import com.brivaza.imageeditor.views.FreedomView;
import com.brivaza.puzzle.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MosaicHelper implements Helper, View.OnClickListener {

    private FragmentActivity mContext;
    private ViewGroup mRootView;
    private View mView;
    private LayoutInflater mLayoutInflater;
    /**
     * Tracks whether mView is attached to mRootView, so repeated show or hide calls add or remove
     * it only once.
     */
    private boolean isAddView;

    private ImageView mImgFragmentMosaicCancel, mImgFragmentMosaicSave, mImgFragmentMosaicEraser,
            mImgFragmentMosaicBase, mImgFragmentMosaicGlass;

    private TextView mTvFragmentMosaicBack, mTvFragmentMosaicForward, mTvFragmentMosaicFreedom;
    private DrawMosaicViewNew mMosaicFragmentMosaic;
    private SeekBar mSbFragmentMosaic;
    /**
     * The three tool buttons are cleared together by clearMosaicStatus, so only the button chosen
     * afterwards stays selected.
     */
    private List<ImageView> mViews = new ArrayList<>();
    private ImageEditHelper mMosaicCallback;
    private FreedomView mFreedomView;
    /**
     * mBitmap is the FreedomView image that save composites onto; mMosaicBitmap is an immutable
     * ARGB_8888 copy used only as the source for mosaic and blur covers, and hide recycles it.
     */
    private Bitmap mBitmap, mMosaicBitmap;
    private int mFinalWidth, mFinalHeight;

    public MosaicHelper(FragmentActivity context, ViewGroup rootView) {
        this.mContext = context;
        this.mRootView = rootView;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
        initData();
    }

    private void initView() {
        mView = mLayoutInflater.inflate(R.layout.fragment_mosaic, mRootView, false);
        mImgFragmentMosaicCancel = mView.findViewById(R.id.img_fragment_mosaic_cancel);
        mTvFragmentMosaicBack = mView.findViewById(R.id.tv_fragment_mosaic_back);
        mTvFragmentMosaicForward = mView.findViewById(R.id.tv_fragment_mosaic_forward);
        mImgFragmentMosaicSave = mView.findViewById(R.id.img_fragment_mosaic_save);
        mImgFragmentMosaicEraser = mView.findViewById(R.id.img_fragment_mosaic_eraser);
        mImgFragmentMosaicBase = mView.findViewById(R.id.img_fragment_mosaic_base);
        mImgFragmentMosaicGlass = mView.findViewById(R.id.img_fragment_mosaic_glass);
        mTvFragmentMosaicFreedom = mView.findViewById(R.id.tv_fragment_mosaic_freedom);
        mMosaicFragmentMosaic = mView.findViewById(R.id.mosaic_fragment_mosaic);
        mSbFragmentMosaic = mView.findViewById(R.id.sb_fragment_mosaic);

        mViews.add(mImgFragmentMosaicEraser);
        mViews.add(mImgFragmentMosaicBase);
        mViews.add(mImgFragmentMosaicGlass);

        mImgFragmentMosaicCancel.setOnClickListener(this);
        mImgFragmentMosaicSave.setOnClickListener(this);
        mTvFragmentMosaicBack.setOnClickListener(this);
        mTvFragmentMosaicForward.setOnClickListener(this);
        mImgFragmentMosaicEraser.setOnClickListener(this);
        mImgFragmentMosaicBase.setOnClickListener(this);
        mImgFragmentMosaicGlass.setOnClickListener(this);
        mTvFragmentMosaicFreedom.setOnClickListener(this);

        mSbFragmentMosaic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The progress value is used directly as the brush width.
                mMosaicFragmentMosaic.setMosaicBrushWidth(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setMosaicCallback(ImageEditHelper mosaicCallback) {
        this.mMosaicCallback = mosaicCallback;
    }

    public void setFreedomView(FreedomView freedomView) {
        this.mFreedomView = freedomView;
        this.mBitmap = mFreedomView.getBitmap();
        RectF rectF = mFreedomView.getRectF();
        // mapRect rewrites rectF in place with the view matrix, so the background is placed where
        // the image appears on screen.
        mFreedomView.getMatrix().mapRect(rectF);
        mMosaicFragmentMosaic.setMosaicBackgroundResource(mBitmap, rectF);
        // A separate copy is taken because hide recycles mMosaicBitmap, while mBitmap has to stay
        // intact for the save step.
        mMosaicBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Starts with the mosaic cover (type 0), matching the base button that is selected below.
        loadMosaicCover(mMosaicBitmap, 0);

        mMosaicFragmentMosaic.setOnStateChangeListener(new DrawMosaicViewNew.OnStateChangeListener() {
            @Override
            public void change(boolean isCanBack, boolean isCanForward) {
                // The selected state of the text buttons doubles as their enabled flag; onClick
                // only steps back or forward when it is set.
                mTvFragmentMosaicBack.setSelected(isCanBack);
                mTvFragmentMosaicForward.setSelected(isCanForward);
            }
        });

        // Setting the progress fires the seek bar listener when the value changes, so the brush
        // width follows it to 30.
        mSbFragmentMosaic.setProgress(30);
        mImgFragmentMosaicBase.setSelected(true);
    }

    @Override
    public void show() {
        if (!isAddView) {
            mRootView.addView(mView);
            isAddView = true;
        }
        if (null != mMosaicCallback) {
            mMosaicCallback.show();
        }

        // Each show starts with only the mosaic tool marked.
        clearMosaicStatus();
        mImgFragmentMosaicBase.setSelected(true);
    }

    @Override
    public void hide() {
        if (isAddView) {
            mRootView.removeView(mView);
            isAddView = false;
        }
        if (null != mMosaicCallback) {
            mMosaicCallback.hide();
        }
        // Because the copy is recycled and nulled here, setFreedomView must run again before the
        // next session, since the base and glass buttons rebuild covers from it.
        if (null != mMosaicBitmap && !mMosaicBitmap.isRecycled()) {
            mMosaicBitmap.recycle();
            mMosaicBitmap = null;
        }
    }

    /**
     * 前往相册选中图片
     */
    private void goAlbum() {
        ImagePicker.selectImage(mContext.getSupportFragmentManager(), ImagePicker.Option.gallery(), uri -> {
            // A cancelled pick gives a null uri and leaves the current cover unchanged.
            if (uri == null) return null;

            // The picked picture is resized to the image's width and height before it becomes the
            // cover.
            Bitmap overBitmap = FileUtils.ResizeBitmap(
                    BitmapUtils.loadBitmap(mContext, uri.toString()),
                    mBitmap.getWidth(),
                    mBitmap.getHeight());
            mMosaicFragmentMosaic.setMosaicResource(overBitmap);
            return null;
        });
    }

    /**
     * 清楚所有状态
     */
    public void clearMosaicStatus() {
        for (ImageView v : mViews) {
            v.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fragment_mosaic_cancel:
                mMosaicFragmentMosaic.reset();
                hide();
                break;

            case R.id.img_fragment_mosaic_save:
                MobclickAgent.onEvent(mContext, "event_mosaic");
                // With no strokes painted there is nothing to apply, so the panel closes without
                // recording an operation.
                if (mMosaicFragmentMosaic.getMosaicCount() == 0) {
                    hide();
                    return;
                }
                // The task hides the panel itself once compositing has finished.
                new GegerateMosaicTask().execute();
                break;

            case R.id.tv_fragment_mosaic_back:
                if (mTvFragmentMosaicBack.isSelected()) {
                    mMosaicFragmentMosaic.back();
                    // The flags are read back from the view after each step, so reaching either
                    // end of the stroke history turns that button off.
                    mTvFragmentMosaicBack.setSelected(mMosaicFragmentMosaic.canBack());
                    mTvFragmentMosaicForward.setSelected(mMosaicFragmentMosaic.canForward());
                }
                break;

            case R.id.tv_fragment_mosaic_forward:
                if (mTvFragmentMosaicForward.isSelected()) {
                    mMosaicFragmentMosaic.forward();
                    mTvFragmentMosaicBack.setSelected(mMosaicFragmentMosaic.canBack());
                    mTvFragmentMosaicForward.setSelected(mMosaicFragmentMosaic.canForward());
                }
                break;

            case R.id.img_fragment_mosaic_eraser:
                clearMosaicStatus();
                mImgFragmentMosaicEraser.setSelected(true);
                mMosaicFragmentMosaic.setEraser();
                break;

            case R.id.img_fragment_mosaic_base:
                clearMosaicStatus();
                mImgFragmentMosaicBase.setSelected(true);
                // Rebuilds the cover from the stored copy; type 0 selects mosaic.
                loadMosaicCover(mMosaicBitmap, 0);
                break;

            case R.id.img_fragment_mosaic_glass:
                clearMosaicStatus();
                mImgFragmentMosaicGlass.setSelected(true);
                loadMosaicCover(mMosaicBitmap, 1);
                break;

            case R.id.tv_fragment_mosaic_freedom:
                clearMosaicStatus();
                // No tool button stays selected while a gallery picture is the cover.
                goAlbum();
                break;
        }
    }

    /**
     * 加载马赛克或者模糊，耗时操作，放在线程中进行
     *
     * @param type         0为加载马赛克，1为加载模糊
     */
    private void loadMosaicCover(Bitmap mosaicBitmap, int type) {
        // Emits the type once; subscribeOn moves the source and the map step to an io thread,
        // while observeOn moves only the delivery of the result to the main thread, where the view
        // is touched.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(type);
            }
        }).map(new Function<Integer, Bitmap>() {
            @Override
            public Bitmap apply(Integer integer) throws Exception {
                // Any type other than 0 builds a blur, so 1 and 2 would both give a blur.
                return integer == 0 ? MosaicUtil.getMosaic(mosaicBitmap) : MosaicUtil.getBlur(mosaicBitmap);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        mMosaicFragmentMosaic.setMosaicResource(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The source may be released by hide() while the cover is built; the cover is then skipped.
                    }
                });
    }

    private void initData() {

    }

    /**
     * 生成单一贴纸的马赛克
     */
    public class GegerateMosaicTask extends AsyncTask<Void, Void, Bitmap> {

        private Bitmap mCacheBitmap;
        private StickerOperate mStickerOperate;

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // The painted layer, the FreedomView size and its matrix go into StickerOperate, whose
            // operate call produces the composited bitmap from mBitmap.
            mCacheBitmap = mMosaicFragmentMosaic.getCacheBitmap();
            int w = mFreedomView.getWidth();
            int h = mFreedomView.getHeight();
            Matrix matrix = mFreedomView.getMatrix();
            mStickerOperate = new StickerOperate(mCacheBitmap, w, h, matrix);
            return mStickerOperate.operate(mBitmap);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result records nothing, but the panel is still hidden below.
            if (null != bitmap) {
                if (null != mMosaicCallback) {
                    mMosaicCallback.update(bitmap);
                    // The callback gets both the composited preview and the operation that
                    // produced it.
                    mMosaicCallback.addOperate(mStickerOperate);
                }
            }
            // hide runs only after operate has returned, so recycling the cover copy there cannot
            // affect the result built from mBitmap.
            hide();
        }
    }
}
