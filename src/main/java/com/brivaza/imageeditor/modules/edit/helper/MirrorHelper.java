/*
 * Drives a mirror panel for the image editor: it inflates the panel, adds or removes it from the
 * root view, and forwards show and hide to the attached ImageEditHelper. setBitmap must be called
 * first; it stores the original and makes it the current working bitmap. Each horizontal or
 * vertical click counts the flip and runs a MirrorTask. The task draws a flipped copy of the
 * current bitmap, makes that copy current and pushes it to the listener. Save records only the
 * parity of both counts as a MirrorOperate, while cancel and reset push the original back and free
 * any intermediate copy.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.modules.edit.operate.MirrorOperate;
import com.brivaza.puzzle.R;
import com.umeng.analytics.MobclickAgent;

public class MirrorHelper implements Helper, View.OnClickListener {

    private Context mContext;
    private ViewGroup mRootView;
    private View mView;
    private LayoutInflater mLayoutInflater;
    /**
     * Tracks whether mView is attached to mRootView, so repeated show or hide calls add or remove
     * it only once.
     */
    private boolean isAddView;

    private ImageView mImgFragmentMirrorCancel, mImgFragmentMirrorSave, mImgFragmentMirrorHorizontal,
            mImgFragmentMirrorVertical, mImgFragmentMirrorReset;
    private TextView mTvFragmentMirrorReset, mTvFragmentMirrorHorizontal, mTvFragmentMirrorVertical;

    private LinearLayout mLlFragmentMirrorReset, mLlFragmentMirrorHorizontal, mLlFragmentMirrorVertical;

    private RelativeLayout mRlFragmentMirrorFunction;
    /**
     * Receives preview bitmaps through update, the final operation through addOperate, and the
     * show and hide calls; cancel, save, reset and MirrorTask call it without a null check, so it
     * must be set before the panel is used.
     */
    private ImageEditHelper mOnMirrorChangeListener;
    /**
     * mOriginalBitmap stays untouched for cancel and reset; mBitmap is the latest flipped result
     * that the next MirrorTask reads from, and it equals the original until the first flip.
     */
    private Bitmap mOriginalBitmap, mBitmap;
    /**
     * Only the parity of each count matters, since two flips on one axis cancel out: three
     * horizontal clicks give 3 % 2 = 1, so save records a horizontal mirror.
     */
    private int horizontalMirrorCount, vertcialMirrorCount;

    public MirrorHelper(Context context, ViewGroup rootView) {
        this.mContext = context;
        this.mRootView = rootView;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
        initData();
    }

    private void initView() {
        mView = mLayoutInflater.inflate(R.layout.fragment_mirror, mRootView, false);
        mRlFragmentMirrorFunction = mView.findViewById(R.id.rl_fragment_mirror_function);
        mImgFragmentMirrorCancel = mView.findViewById(R.id.img_fragment_mirror_cancel);
        mImgFragmentMirrorSave = mView.findViewById(R.id.img_fragment_mirror_save);
        mTvFragmentMirrorHorizontal = mView.findViewById(R.id.tv_fragment_mirror_horizontal);
        mTvFragmentMirrorVertical = mView.findViewById(R.id.tv_fragment_mirror_vertical);
        mTvFragmentMirrorReset = mView.findViewById(R.id.tv_fragment_mirror_reset);
        mLlFragmentMirrorReset = mView.findViewById(R.id.ll_fragment_mirror_reset);
        mImgFragmentMirrorReset = mView.findViewById(R.id.img_fragment_mirror_reset);
        mLlFragmentMirrorHorizontal = mView.findViewById(R.id.ll_fragment_mirror_horizontal);
        mImgFragmentMirrorHorizontal = mView.findViewById(R.id.img_fragment_mirror_horizontal);
        mLlFragmentMirrorVertical = mView.findViewById(R.id.ll_fragment_mirror_vertical);
        mImgFragmentMirrorVertical = mView.findViewById(R.id.img_fragment_mirror_vertical);

        // Consuming every touch on the function bar keeps touches from reaching the views under
        // the panel.
        mRlFragmentMirrorFunction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        mImgFragmentMirrorCancel.setOnClickListener(this);
        mImgFragmentMirrorSave.setOnClickListener(this);
        mLlFragmentMirrorReset.setOnClickListener(this);
        mLlFragmentMirrorHorizontal.setOnClickListener(this);
        mLlFragmentMirrorVertical.setOnClickListener(this);
    }

    public void setOnMirrorChangeListener(ImageEditHelper onMirrorChangeListener) {
        this.mOnMirrorChangeListener = onMirrorChangeListener;
    }

    /**
     * Resets both counts, so each new bitmap starts an unflipped session.
     */
    public void setBitmap(Bitmap mOriginalBitmap) {
        this.mOriginalBitmap = mOriginalBitmap;
        this.mBitmap = mOriginalBitmap;
        horizontalMirrorCount = 0;
        vertcialMirrorCount = 0;
    }

    @Override
    public void show() {
        if (!isAddView) {
            mRootView.addView(mView);
            isAddView = true;
        }
        if (null != mOnMirrorChangeListener) {
            mOnMirrorChangeListener.show();
        }
    }

    @Override
    public void hide() {
        if (isAddView) {
            mRootView.removeView(mView);
            isAddView = false;
        }
        if (null != mOnMirrorChangeListener) {
            mOnMirrorChangeListener.hide();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fragment_mirror_cancel:
                // An intermediate result is recycled only when it is not the original, which must
                // survive for a later reset.
                if (null != mBitmap && mBitmap != mOriginalBitmap && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                mOnMirrorChangeListener.update(mOriginalBitmap);
                hide();
                break;

            case R.id.img_fragment_mirror_save:
                MobclickAgent.onEvent(mContext, "event_mirror");
                // No bitmap is pushed here; the listener already shows the last result from
                // MirrorTask, and the operation only stores whether each axis ends up flipped.
                mOnMirrorChangeListener.addOperate(new MirrorOperate(horizontalMirrorCount % 2 != 0, vertcialMirrorCount % 2 != 0));
                hide();
                break;

            case R.id.ll_fragment_mirror_reset:
                horizontalMirrorCount = 0;
                vertcialMirrorCount = 0;
                // Passing true puts both labels back in the unselected style.
                changeStatus(mTvFragmentMirrorHorizontal, true);
                changeStatus(mTvFragmentMirrorVertical, true);
                mOnMirrorChangeListener.update(mOriginalBitmap);
                // later mirrors start again from the original image
                if (null != mBitmap && mBitmap != mOriginalBitmap && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                // The recycle above must come before this assignment, since afterwards the
                // intermediate copy is no longer reachable from mBitmap.
                mBitmap = mOriginalBitmap;
                mImgFragmentMirrorHorizontal.setSelected(false);
                mImgFragmentMirrorVertical.setSelected(false);
                break;

            case R.id.ll_fragment_mirror_horizontal:
                // Passing the label's current selected state toggles it: a selected label gets the
                // plain style and an unselected one the highlighted style.
                changeStatus(mTvFragmentMirrorHorizontal, mTvFragmentMirrorHorizontal.isSelected());
                horizontalMirrorCount++;
                // true asks MirrorTask for a horizontal flip; the count is raised before the task
                // starts, so a quick save already sees this click.
                new MirrorTask().execute(true);
                mImgFragmentMirrorHorizontal.setSelected(!mImgFragmentMirrorHorizontal.isSelected());
                break;

            case R.id.ll_fragment_mirror_vertical:
                changeStatus(mTvFragmentMirrorVertical, mTvFragmentMirrorVertical.isSelected());
                vertcialMirrorCount++;
                new MirrorTask().execute(false);
                mImgFragmentMirrorVertical.setSelected(!mImgFragmentMirrorVertical.isSelected());
                break;
        }
    }

    /**
     * isChecked true applies the plain 16sp grey unselected style, false the bold 18sp highlighted
     * selected style; the selected flag set here is what the next horizontal or vertical click
     * reads back.
     */
    private void changeStatus(TextView tv, boolean isChecked) {
        if (isChecked) {
            tv.setTextSize(16);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setSelected(false);
        } else {
            tv.setTextSize(18);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setTextColor(Color.parseColor("#FFBE00"));
            tv.setSelected(true);
        }
    }

    private void initData() {

    }

    /**
     * 执行镜像操作
     */
    public class MirrorTask extends AsyncTask<Boolean, Void, Bitmap> {

        private Matrix mMatrix;
        private final Paint mPaint = new Paint();
        /**
         * The bitmap this task flipped from, kept so onPostExecute can free it once the new result
         * has replaced it.
         */
        private Bitmap mPrevious;

        public MirrorTask() {
            // Anti-aliasing and bitmap filtering smooth the pixels drawn through the matrix.
            mMatrix = new Matrix();
            mPaint.setAntiAlias(true);
            mPaint.setFilterBitmap(true);
        }

        @Override
        protected Bitmap doInBackground(Boolean... mirrors) {
            // The target has the same size and config as the source, so a flip never changes the
            // image dimensions.
            Bitmap dstBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
            Canvas canvas = new Canvas(dstBitmap);

            mMatrix.reset();
            // mirrors[0] true means horizontal. Scale -1 on x maps a point x to -x, and
            // translating by the width moves it back inside the bitmap, so with a width of 100 the
            // pixel at x = 10 lands at 90; the vertical case does the same with y and the height.
            if (mirrors[0]) {
                mMatrix.setScale(-1, 1);    //水平方向的对称。
                mMatrix.postTranslate(mBitmap.getWidth(), 0);
            } else {
                mMatrix.setScale(1, -1);    //垂直方向的对称。
                mMatrix.postTranslate(0, mBitmap.getHeight());
            }
            canvas.drawBitmap(mBitmap, mMatrix, mPaint);
            canvas.save();
            // mBitmap is swapped on the worker thread, so the next task, which AsyncTask's default
            // serial executor runs after this one, flips the already flipped image and repeated
            // clicks accumulate.
            mPrevious = mBitmap;
            mBitmap = dstBitmap;
            return dstBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Only the latest result is shown. It frees the previous intermediate result, which is
            // then replaced; the original is kept for cancel and reset.
            if (bitmap == mBitmap) {
                if (null != mPrevious && !mPrevious.isRecycled() && mPrevious != mOriginalBitmap) {
                    mPrevious.recycle();
                }
                mOnMirrorChangeListener.update(mBitmap);
            }
        }
    }
}
