/*
 * Lets the user adjust the clip of up to two PuzzleBean objects handed over through
 * BaseApplication's shared data under the keys "first" and "second". initData takes both beans,
 * clears those slots and keeps a copy of each bean's clip flag, show and image rects and offsets,
 * then gives the live beans and the "mode" extra to the PuzzleView. Leaving by back or by the
 * return icon writes the copies back, so the beans end as they came in. The save text instead
 * returns RESULT_OK and leaves the beans as they are.
 */
package com.brivaza.puzzle.ui.activities;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.views.GuideView;
import com.brivaza.puzzle.views.PuzzleView;

public class ClipActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgActivityClipReturn;
    private TextView mTvActivityClipSave;
    private PuzzleView mCustomActivityAdjust;
    /**
     * Snapshots of the entry state of mFirst and mSecond; null when the matching bean was absent,
     * or once restoreData has run.
     */
    private PuzzleBean mFirstCacheBean;
    private PuzzleBean mSecondCacheBean;
    private GuideView mGuideActivityClip;
    private RelativeLayout mLayoutActivityClip;
    private PuzzleBean mFirst;
    private PuzzleBean mSecond;
    private int mMode;

    @Override
    public void initView() {
        mLayoutActivityClip = findViewById(R.id.layout_activity_clip);
        mImgActivityClipReturn = findViewById(R.id.img_activity_clip_return);
        mTvActivityClipSave = findViewById(R.id.tv_activity_clip_save);
        mCustomActivityAdjust = findViewById(R.id.custom_activity_adjust);
        mGuideActivityClip = findViewById(R.id.guide_activity_clip);
        mImgActivityClipReturn.setOnClickListener(this);
        mTvActivityClipSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mFirst = (PuzzleBean) BaseApplication.getData("first");
        mSecond = (PuzzleBean) BaseApplication.getData("second");
        // The shared slots are emptied once read; from here on the beans are reached through
        // mFirst and mSecond.
        BaseApplication.putData("first", null);
        BaseApplication.putData("second", null);
        if (mFirst != null) {
            mFirstCacheBean = new PuzzleBean();
            mFirstCacheBean.setCliped(mFirst.isCliped());
            // New RectF and Rect objects are built from the current ones so the snapshot holds its
            // own rects; storing the same references would let in-place edits to the bean's rects
            // change the snapshot too.
            mFirstCacheBean.setShowRect(new RectF(mFirst.getShowRect()));
            mFirstCacheBean.setImageRect(new Rect(mFirst.getImageRect()));
            mFirstCacheBean.setTopOffset(mFirst.getTopOffset());
            mFirstCacheBean.setBottomOffset(mFirst.getBottomOffset());
        }
        if (mSecond != null) {
            mSecondCacheBean = new PuzzleBean();
            mSecondCacheBean.setCliped(mSecond.isCliped());
            mSecondCacheBean.setShowRect(new RectF(mSecond.getShowRect()));
            mSecondCacheBean.setImageRect(new Rect(mSecond.getImageRect()));
            mSecondCacheBean.setTopOffset(mSecond.getTopOffset());
            mSecondCacheBean.setBottomOffset(mSecond.getBottomOffset());
        }
        // A missing "mode" extra gives 0; the same value drives both the PuzzleView and the
        // GuideView.
        mMode = getIntent().getIntExtra("mode", 0);
        // post queues setData on the UI thread to run after initData returns, by which point the
        // view has normally been laid out and has its size.
        mCustomActivityAdjust.post(new Runnable() {
            @Override
            public void run() {
                mCustomActivityAdjust.setData(mMode, mFirst, mSecond);
            }
        });
        mGuideActivityClip.setMode(mMode);
        mGuideActivityClip.guide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGuideActivityClip.clear();
        mCustomActivityAdjust.clear();
    }

    @Override
    public void onBackPressed() {
        restoreData();
        super.onBackPressed();
    }

    /**
     * Copies each snapshot back onto its bean, again through fresh rects, then drops both
     * snapshots, so a second call finds them null and changes nothing.
     */
    private void restoreData() {
        if (mFirst != null && mFirstCacheBean != null) {
            mFirst.setCliped(mFirstCacheBean.isCliped());
            mFirst.setShowRect(new RectF(mFirstCacheBean.getShowRect()));
            mFirst.setImageRect(new Rect(mFirstCacheBean.getImageRect()));
            mFirst.setTopOffset(mFirstCacheBean.getTopOffset());
            mFirst.setBottomOffset(mFirstCacheBean.getBottomOffset());
        }
        if (mSecond != null && mSecondCacheBean != null) {
            mSecond.setCliped(mSecondCacheBean.isCliped());
            mSecond.setShowRect(new RectF(mSecondCacheBean.getShowRect()));
            mSecond.setImageRect(new Rect(mSecondCacheBean.getImageRect()));
            mSecond.setTopOffset(mSecondCacheBean.getTopOffset());
            mSecond.setBottomOffset(mSecondCacheBean.getBottomOffset());
        }
        mFirstCacheBean = null;
        mSecondCacheBean = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_activity_clip_return:
                restoreData();
                finish();
                break;
            case R.id.tv_activity_clip_save:
                // Hands back the launching Intent as the result, so the caller gets its own extras
                // again; restoreData is skipped, so the beans keep their edited values.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
                break;
        }
    }

    @Override
    public int getRootView() {
        return R.layout.activity_clip;
    }
}
