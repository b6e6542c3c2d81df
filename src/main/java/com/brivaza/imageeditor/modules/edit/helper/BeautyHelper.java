/*
 * Runs a beauty panel whose skin-smoothing and whitening sliders reprocess a copy of the original
 * bitmap in the background each time a slider is released. Results go to the listener as previews.
 * Cancel restores the original and save records the settings as one operation; both then call
 * hide, which detaches the panel, stops any running task and resets the sliders to zero.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brivaza.imageeditor.modules.edit.operate.BeautyOperate;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.puzzle.R;
import com.umeng.analytics.MobclickAgent;
import com.xinlan.imageeditlibrary.BaseActivity;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

public class BeautyHelper implements Helper, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    private ViewGroup mRootView;

    private LayoutInflater mLayoutInflater;
    private View mView;
    private ImageView mImgFragmentBeautyCancel;
    private ImageView mImgFragmentBeautySave;
    private SeekBar mSbFragmentBeautySkin;
    private SeekBar mSbFragmentBeautyWhite;

    private boolean isAddView;

    /**
     * Source for every pass: processing always starts from this image, not from the previous
     * result, so slider values never compound.
     */
    private Bitmap originalBitmap;
    /**
     * Latest processed result, kept so it can be recycled when the next result arrives.
     */
    private Bitmap mCacheBitmap;
    /**
     * Slider values captured at the last processing run, which are what save records.
     */
    private int mSkinProgress;
    private int mWhiteProgress;

    private ImageEditHelper mOnBeautyChangeListener;

    public BeautyHelper(Context context, ViewGroup rootView) {
        this.mContext = context;
        this.mRootView = rootView;

        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mLayoutInflater.inflate(R.layout.fragment_beauty, mRootView, false);
        mImgFragmentBeautyCancel = (ImageView) mView.findViewById(R.id.img_fragment_beauty_cancel);
        mImgFragmentBeautySave = (ImageView) mView.findViewById(R.id.img_fragment_beauty_save);
        mSbFragmentBeautySkin = (SeekBar) mView.findViewById(R.id.sb_fragment_beauty_skin);
        mSbFragmentBeautyWhite = (SeekBar) mView.findViewById(R.id.sb_fragment_beauty_white);

        mImgFragmentBeautyCancel.setOnClickListener(this);
        mImgFragmentBeautySave.setOnClickListener(this);
        mSbFragmentBeautySkin.setOnSeekBarChangeListener(this);
        mSbFragmentBeautyWhite.setOnSeekBarChangeListener(this);
    }

    public void setOnBeautyChangeListener(ImageEditHelper onBeautyChangeListener) {
        this.mOnBeautyChangeListener = onBeautyChangeListener;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    protected void doBeautyTask() {
        mSkinProgress = mSbFragmentBeautySkin.getProgress();
        mWhiteProgress = mSbFragmentBeautyWhite.getProgress();

        // When both sliders are zero, the original is sent back without starting a task; for
        // example, skin 0 and white 0 simply restore the image.
        if (mSkinProgress == 0 && mWhiteProgress == 0) {
            mOnBeautyChangeListener.update(originalBitmap);
            return;
        }

        // Only one task runs at a time: an unfinished one is cancelled, so its result goes to
        // onCancelled instead of reaching the listener.
        if (mBeautyTask != null && !mBeautyTask.isCancelled()) {
            mBeautyTask.cancel(true);
        }
        mBeautyTask = new BeautyTask(mSkinProgress, mWhiteProgress);
        // The argument is not read by doInBackground.
        mBeautyTask.execute(0);
    }

    @Override
    public void show() {
        if (!isAddView) {
            mRootView.addView(mView);
            isAddView = true;
        }
        if (mOnBeautyChangeListener != null) {
            mOnBeautyChangeListener.show();
        }
    }

    @Override
    public void hide() {
        if (isAddView) {
            mRootView.removeView(mView);
            isAddView = false;
        }
        if (mOnBeautyChangeListener != null) {
            mOnBeautyChangeListener.hide();
        }
        if (mBeautyTask != null && !mBeautyTask.isCancelled()) {
            mBeautyTask.cancel(true);
        }
        // Zeroing the sliders here does not start processing, since only onStopTrackingTouch
        // triggers it.
        mSkinProgress = 0;
        mWhiteProgress = 0;
        mSbFragmentBeautySkin.setProgress(0);
        mSbFragmentBeautyWhite.setProgress(0);
        mCacheBitmap = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fragment_beauty_cancel:
                // The original is restored before hide, because hide itself does not update the
                // listener's image.
                mOnBeautyChangeListener.update(originalBitmap);
                hide();
                break;
            case R.id.img_fragment_beauty_save:
                MobclickAgent.onEvent(mContext, "event_beauty");
                // addOperate must come before hide, because hide resets the progress values this
                // reads.
                mOnBeautyChangeListener.addOperate(new BeautyOperate(mSkinProgress, mWhiteProgress));
                hide();
                break;
            default:
                break;
        }
    }

    private BeautyTask mBeautyTask;

    /**
     * Processing runs once per release rather than on every progress change, whose handler is left
     * empty.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        doBeautyTask();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    private final class BeautyTask extends AsyncTask<Integer, Void, Bitmap> {
        private float smoothVal;
        private float whiteVal;

        private Dialog dialog;

        /**
         * Receives the int slider values widened to float.
         */
        public BeautyTask(float smoothVal, float whiteVal) {
            this.smoothVal = smoothVal;
            this.whiteVal = whiteVal;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Loading dialog shown while the task runs and dismissed in every callback that ends
            // it.
            dialog = BaseActivity.getLoadingDialog(mContext, R.string.handing, false);
            dialog.show();
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // work on a mutable copy so the original bitmap stays untouched
            Bitmap cacheBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            PhotoProcessing.handleSmooth(cacheBitmap, smoothVal);
            PhotoProcessing.handleWhiteSkin(cacheBitmap, whiteVal);
            return cacheBitmap;
        }

        @Override
        protected void onCancelled() {
            // A cancelled task skips onPostExecute, so both cancel callbacks dismiss the dialog.
            super.onCancelled();
            dialog.dismiss();
        }

        @Override
        protected void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
            dialog.dismiss();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            dialog.dismiss();

            if (bitmap == null) return;

            mOnBeautyChangeListener.update(bitmap);
            // The previous result is recycled, so only the latest processed copy is held; the
            // original is never recycled here.
            if (mCacheBitmap != null) mCacheBitmap.recycle();
            mCacheBitmap = bitmap;
        }
    }
}
