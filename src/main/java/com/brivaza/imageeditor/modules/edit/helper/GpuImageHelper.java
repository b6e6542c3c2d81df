/*
 * Shows a panel for one GPUImage filter adjustment over a root view: brightness, saturation,
 * contrast, sharpen or sketch. Its seek bar drives the filter live, and its save button renders
 * the adjustment into a new bitmap. Call setGpuProcessCallback before setCurrentMode.
 * setCurrentMode builds the filter, passes it to the callback through init and resets the seek bar
 * to 50 without firing its listener. Seek bar moves adjust that shared filter and forward the raw
 * progress to the callback. Save either just closes at progress 50 or hands the callback the
 * rendered bitmap and a GpuOperate record.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivaza.imageeditor.modules.edit.operate.GpuOperate;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.utils.GPUImageFilterTools;
import com.brivaza.imageeditor.utils.GPUImageUtils;
import com.brivaza.puzzle.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

public class GpuImageHelper implements Helper, View.OnClickListener {


    public static final int MODE_BRIGHTNESS = 1; // 亮度
    public static final int MODE_SATURATION = 2; // 饱和度
    public static final int MODE_CONTRAST = 3; // 对比度
    public static final int MODE_SHARPEN = 4; // 锐化
    /**
     * setCurrentMode maps this mode to GPUImageSketchFilter.
     */
    public static final int MODE_WEAK_PIXEL = 5;

    private Bitmap mBitmap;
    private GpuProcessCallback mGpuProcessCallback;
    /**
     * Stays 0 until setCurrentMode runs, and 0 matches no filter case.
     */
    private int currentMode = 0;
    private ViewGroup mRootView;
    /**
     * One filter object is shared by the callback, through init, and by mFilterAdjuster, so
     * adjusting it here changes what the callback renders.
     */
    private GPUImageFilter mCurrentFilter;
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    /**
     * Records whether mView is attached to mRootView, so repeated show or hide calls add or remove
     * it at most once.
     */
    private boolean isAddView;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mView;

    private ImageView mImgFragmentGpuImageCancel;

    private ImageView mImgFragmentGpuImageSave;

    private SeekBar mSbFragmentGpuImage;

    private TextView mTvFragmentGpuImageAdjust;
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    /**
     * Needs the callback set first, since init is called without a null check. An unrecognised
     * mode keeps the previous filter, which is null on the first call. Only contrast and sharpen
     * set the label text; other modes leave the label as it was.
     */
    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
        switch (currentMode) {
            case MODE_BRIGHTNESS:
                mCurrentFilter = new GPUImageBrightnessFilter();
                break;
            case MODE_SATURATION:
                mCurrentFilter = new GPUImageSaturationFilter();
                break;
            case MODE_CONTRAST:
                mCurrentFilter = new GPUImageContrastFilter();
                mTvFragmentGpuImageAdjust.setText("对比度:");
                break;
            case MODE_SHARPEN:
                mCurrentFilter = new GPUImageSharpenFilter();
                mTvFragmentGpuImageAdjust.setText("锐化:");
                break;
            case MODE_WEAK_PIXEL:
                mCurrentFilter = new GPUImageSketchFilter();
                break;
        }
        mGpuProcessCallback.init(mCurrentFilter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mCurrentFilter);
        // A filter the adjuster cannot tune hides both the slider and its label.
        if (mFilterAdjuster.canAdjust()) {
            mSbFragmentGpuImage.setVisibility(View.VISIBLE);
            mTvFragmentGpuImageAdjust.setVisibility(View.VISIBLE);
        } else {
            mSbFragmentGpuImage.setVisibility(View.GONE);
            mTvFragmentGpuImageAdjust.setVisibility(View.GONE);
        }
        // Detaching the listener while resetting to 50 keeps the reset from running adjust and
        // postProgress. Reattaching afterwards restores live updates.
        mSbFragmentGpuImage.setOnSeekBarChangeListener(null);
        mSbFragmentGpuImage.setProgress(50);
        mSbFragmentGpuImage.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }


    /**
     * show and hide check this callback for null, but setCurrentMode, the seek bar listener and
     * save use it directly.
     */
    public void setGpuProcessCallback(GpuProcessCallback gpuProcessCallback) {
        mGpuProcessCallback = gpuProcessCallback;
    }


    /**
     * The layout is inflated with attachToRoot false, so it only enters the hierarchy when show
     * adds it.
     */
    public GpuImageHelper(Context context, ViewGroup rootView) {
        mContext = context;
        mRootView = rootView;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mLayoutInflater.inflate(R.layout.fragment_gpu_image, mRootView, false);
        mImgFragmentGpuImageCancel = mView.findViewById(R.id.img_fragment_gpu_image_cancel);
        mImgFragmentGpuImageSave = mView.findViewById(R.id.img_fragment_gpu_image_save);
        mSbFragmentGpuImage = mView.findViewById(R.id.sb_fragment_gpu_image);
        mTvFragmentGpuImageAdjust = mView.findViewById(R.id.tv_fragment_gpu_image_adjust);

        mImgFragmentGpuImageCancel.setOnClickListener(this);
        mImgFragmentGpuImageSave.setOnClickListener(this);
        initGpuImageView();
    }

    private void initGpuImageView() {
        // The listener is built here but only attached in setCurrentMode. By then mFilterAdjuster
        // is already set for the current filter.
        mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mFilterAdjuster.adjust(progress);
                mGpuProcessCallback.postProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
    }

    @Override
    public void show() {
        if (!isAddView) {
            mRootView.addView(mView);
            isAddView = true;
        }
        if (mGpuProcessCallback != null) {
            mGpuProcessCallback.show();
        }
    }

    @Override
    public void hide() {
        if (isAddView) {
            mRootView.removeView(mView);
            isAddView = false;
        }
        if (mGpuProcessCallback != null) {
            mGpuProcessCallback.hide();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fragment_gpu_image_cancel:
                hide();
                break;
            case R.id.img_fragment_gpu_image_save:
                int progress = mSbFragmentGpuImage.getProgress();
                // 50 is the value setCurrentMode resets to, so saving at 50 closes the panel
                // without rendering or recording an operation.
                if (progress == 50) {
                    hide();
                    Log.d("GpuImageHelper", "拦截了");
                    return;
                }
                Log.d("GpuImageHelper", "mBitmap:" + mBitmap);
                // The saved image is rendered again from mBitmap rather than taken from the live
                // filter. For example, contrast at progress 80 calls generateBitmap(mBitmap, 3,
                // 80) and records GpuOperate(3, 80).
                mGpuProcessCallback.update(GPUImageUtils.generateBitmap(mBitmap, currentMode, mSbFragmentGpuImage.getProgress()));
                mGpuProcessCallback.addOperate(new GpuOperate(currentMode, mSbFragmentGpuImage.getProgress()));
                hide();
                break;
        }
    }


    /**
     * Adds two hooks to ImageEditHelper: one receives each seek bar progress, and init receives
     * the filter chosen in setCurrentMode.
     */
    public interface GpuProcessCallback extends ImageEditHelper {

        void postProgress(int progress);

        // 获取到Filter
        void init(GPUImageFilter filter);
    }
}
