/*
 * Runs the rotate panel of the image editor. A coarse seek bar, a fine scale and four preset
 * labels set an angle in degrees, which goes to an OnStatusChangeListener for live preview. On
 * save, that angle is applied to a rotated copy of the source bitmap. The angle lives in two
 * shared fields, the coarse part from the bar and the fine offset from the scale.
 * setOnStatusChangeListener must run before any scale input, and setRotateImageView must run
 * before save, because those paths use the listener and the bitmap without null checks. Saving
 * records a RotateOperate, rotates the bitmap on a background thread and hands the result to the
 * listener's update.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivaza.colorpicker.views.ScaleView;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.modules.edit.operate.RotateOperate;
import com.brivaza.puzzle.R;
import com.umeng.analytics.MobclickAgent;
import com.xinlan.imageeditlibrary.editimage.view.RotateImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片拉正操作工具类
 */

public class RotateImageHelper implements Helper, View.OnClickListener {

    private TextView mTvFragmentRotateOriginal;
    private TextView mTvFragmentRotateFirst;
    private TextView mTvFragmentRotateSecond;
    private TextView mTvFragmentRotateThird;
    private ImageView mImgFragmentRotateCancel;
    private ImageView mImgFragmentRotateSave;
    private TextView mTvFragmentRotateCurrent;
    private SeekBar mSbFragmentRotate;
    private ScaleView mScaleFragmentRotate;
    private OnStatusChangeListener mOnStatusChangeListener;
    private View mView;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ViewGroup mRootView;
    /**
     * True while the panel is attached to mRootView, so show and hide add or remove it at most
     * once.
     */
    private boolean isAddView;
    private RotateImageView mRotateImageView;
    /**
     * Coarse angle taken from the seek bar as progress minus 180, e.g. bar 270 gives 90.
     */
    private int mProgress;
    /**
     * Fine offset from the scale view, added to mProgress for the displayed, previewed and saved
     * angle.
     */
    private int mSmallProgress;
    private Bitmap originalBitmap;

    private List<TextView> mTextViews = new ArrayList<>();

    /**
     * Inflates the panel without attaching it, since show adds it later. It also routes clicks
     * here and collects the four presets so changeDegree can highlight one.
     */
    public RotateImageHelper(Context context, ViewGroup rootView) {
        mContext = context;
        mRootView = rootView;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mLayoutInflater.inflate(R.layout.fragment_rotate, mRootView, false);

        mImgFragmentRotateCancel = mView.findViewById(R.id.img_fragment_rotate_cancel);
        mImgFragmentRotateSave = mView.findViewById(R.id.img_fragment_rotate_save);
        mSbFragmentRotate = mView.findViewById(R.id.sb_fragment_rotate);
        mTvFragmentRotateOriginal = mView.findViewById(R.id.tv_fragment_rotate_original);
        mTvFragmentRotateFirst = mView.findViewById(R.id.tv_fragment_rotate_first);
        mTvFragmentRotateSecond = mView.findViewById(R.id.tv_fragment_rotate_second);
        mTvFragmentRotateThird = mView.findViewById(R.id.tv_fragment_rotate_third);
        mTvFragmentRotateCurrent = mView.findViewById(R.id.tv_fragment_rotate_current);
        mScaleFragmentRotate = mView.findViewById(R.id.scale_fragment_rotate);

        mTextViews.add(mTvFragmentRotateOriginal);
        mTextViews.add(mTvFragmentRotateFirst);
        mTextViews.add(mTvFragmentRotateSecond);
        mTextViews.add(mTvFragmentRotateThird);

        mImgFragmentRotateCancel.setOnClickListener(this);
        mImgFragmentRotateSave.setOnClickListener(this);
        mTvFragmentRotateOriginal.setOnClickListener(this);
        mTvFragmentRotateFirst.setOnClickListener(this);
        mTvFragmentRotateSecond.setOnClickListener(this);
        mTvFragmentRotateThird.setOnClickListener(this);

        // A negative sum is shown and posted as its positive equivalent, e.g. coarse -30 plus fine
        // 5 gives -25, which appears as 335°. Any fine change clears the preset highlight.
        mScaleFragmentRotate.setOnScaleChangeListener(new ScaleView.OnScaleChangeListener() {
            @Override
            public void onChange(int progress) {
                mSmallProgress = progress;
                int px = mSmallProgress + mProgress;
                if (px < 0){
                    px += 360;
                }
                mTvFragmentRotateCurrent.setText(px + "°");
                mOnStatusChangeListener.postProgress(px);
                changeDegree(null);
            }
        });
    }

    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        mOnStatusChangeListener = onStatusChangeListener;
        // Centres the bar on 0° before its listener is attached, so this placement posts nothing.
        mSbFragmentRotate.setProgress(180);
        mSbFragmentRotate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging discards the fine offset so the bar alone sets the angle. setProgress
                // calls made by presets and reset arrive with fromUser false.
                if (fromUser){
                    mSmallProgress = 0;
                    mScaleFragmentRotate.reset();
                }
                // Bar 150 gives -30, displayed as 330°, but the signed -30 is what gets posted.
                mProgress = progress - 180;
                if (mProgress < 0) {
                    mTvFragmentRotateCurrent.setText((mProgress + 360) + "°");
                }else {
                    mTvFragmentRotateCurrent.setText(mProgress + "°");
                }

                mOnStatusChangeListener.postProgress(mProgress);
                changeDegree(null);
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
    public void show() {
        if (!isAddView) {
            // A ViewGroup rejects a view that already has a parent, hence the flag check.
            mRootView.addView(mView);
            isAddView = true;
        }
        if (mOnStatusChangeListener != null) {
            mOnStatusChangeListener.show();
        }
    }

    @Override
    public void hide() {
        if (isAddView) {
            mRootView.removeView(mView);
            isAddView = false;
        }
        if (mOnStatusChangeListener != null) {
            mOnStatusChangeListener.hide();
        }
    }

    /**
     * The save task rotates this bitmap, so this must be called before save is pressed.
     */
    public void setRotateImageView(RotateImageView rotateImageView, Bitmap bitmap) {
        mRotateImageView = rotateImageView;
        originalBitmap = bitmap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_fragment_rotate_cancel:
                hide();
                // When the bar was off centre, reset moves it to 180, and that callback posts 0 so
                // the preview returns to unrotated.
                reset();
                break;
            case R.id.img_fragment_rotate_save:
                MobclickAgent.onEvent(mContext, "event_rotate");
                // Folds the fine offset into the angle being recorded, e.g. -30 and 5 become -25.
                mProgress += mSmallProgress;
                mSmallProgress = 0;
                mScaleFragmentRotate.reset();
                // A net angle of zero records no operation and starts no task.
                if (mProgress == 0){
                    hide();
                    return;
                }
                mOnStatusChangeListener.addOperate(new RotateOperate(mProgress));
                new SaveRotateImageTask().execute(originalBitmap);
                break;
            case R.id.tv_fragment_rotate_original:
                reset();
                changeDegree(mTvFragmentRotateOriginal);
                break;
            // Each preset resets, then moves the bar. The bar callback recomputes mProgress and
            // deselects all presets, so changeDegree must follow setProgress to keep this preset
            // highlighted. Bar 270 gives 90°.
            case R.id.tv_fragment_rotate_first:
                reset();
                mSmallProgress = 0;
                mSbFragmentRotate.setProgress(270);
                changeDegree(mTvFragmentRotateFirst);
                break;
            case R.id.tv_fragment_rotate_second:
                reset();
                // Also assigned directly; the callback for bar 360 computes the same 180.
                mProgress = 180;
                mSbFragmentRotate.setProgress(360);
                changeDegree(mTvFragmentRotateSecond);
                break;
            case R.id.tv_fragment_rotate_third:
                reset();
                // Bar 90 yields the same -90 through the callback.
                mProgress = -90;
                mSbFragmentRotate.setProgress(90);
                changeDegree(mTvFragmentRotateThird);
                break;
        }
    }

    /**
     * Zeroes both angle parts and recentres the bar and scale.
     */
    public void reset() {
        mSbFragmentRotate.setProgress(180);
        mProgress = 0;
        mSmallProgress = 0;
        mScaleFragmentRotate.reset();
    }

    /**
     * The given preset becomes 18sp, bold and selected, and the rest return to 16sp normal.
     * Passing null clears every highlight, as the slider callbacks do.
     */
    public void changeDegree(TextView textView) {

        for (TextView mTextView : mTextViews) {
            if (mTextView == textView) {
                mTextView.setTextSize(18);
                mTextView.setSelected(true);
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                mTextView.setTextSize(16);
                mTextView.setSelected(false);
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

    }

    /**
     * Besides ImageEditHelper's show, hide, addOperate and update used here, it receives each live
     * preview angle in degrees. Values posted from the bar can be negative, while those posted
     * from the scale are normalized to non-negative.
     */
    public interface OnStatusChangeListener extends ImageEditHelper {
        void postProgress(int progress);
    }

    /**
     * 后台生成旋转后图片的任务
     */
    public class SaveRotateImageTask extends AsyncTask<Bitmap, Void, Bitmap> {

        private int mAngle;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Snapshots the angle on the UI thread before the background work starts, so later
            // slider moves cannot change the angle being rendered.
            mAngle = mProgress;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            Matrix matrix = new Matrix();
            // Rotates about the bitmap centre by the captured angle.
            matrix.setRotate(mAngle, originalBitmap.getWidth() / 2f, originalBitmap.getHeight() / 2f);

            // createBitmap applies the matrix with filtering and sizes the result to the rotated
            // bounds, so angles other than multiples of 90 give a larger bitmap.
            return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap == null){
                return;
            }
            // Delivered on the UI thread; the listener takes the rotated bitmap as the new image.
            mOnStatusChangeListener.update(bitmap);
        }
    }

}
