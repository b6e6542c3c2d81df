/*
 * Takes a list of image URIs from the intent, shows the first in a SubtitleView so the user can
 * mark a band, and builds one PuzzleBean per image. On confirm, the band's top and bottom values
 * are copied onto every bean after the first. The list is then placed in BaseApplication under
 * "puzzle_list", and PuzzleActivity is started with the same mode before this screen closes. Only
 * the first image is decoded into a bitmap; the others are only measured, and that bitmap is
 * recycled in onDestroy.
 */
package com.brivaza.puzzle.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.views.SubtitleView;

import java.util.ArrayList;

public class SubtitleAdjustActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgSubtitleAdjustReturn;
    private TextView mTvSubtitleAdjustConfirm;
    private SubtitleView mViewSubtitleAdjust;
    private int mMode;
    private Bitmap mBitmap;
    private ArrayList<Uri> mLocalMedias;
    private ArrayList<PuzzleBean> mPuzzleBeans;

    @Override
    public void initView() {
        mImgSubtitleAdjustReturn = findViewById(R.id.img_subtitle_adjust_return);
        mTvSubtitleAdjustConfirm = findViewById(R.id.tv_subtitle_adjust_confirm);
        mViewSubtitleAdjust = findViewById(R.id.view_subtitle_adjust);

        mImgSubtitleAdjustReturn.setOnClickListener(this);
        mTvSubtitleAdjustConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Mode defaults to 2 when the caller passes none. It is not used here except to be
        // forwarded to PuzzleActivity.
        mMode = intent.getIntExtra("mode", 2);

        // The first image is shown for choosing the subtitle range
        mLocalMedias = (ArrayList<Uri>) intent.getSerializableExtra("data");
        mBitmap = BitmapUtils.loadBitmap(this, mLocalMedias.get(0).toString());

        mViewSubtitleAdjust.setBitmap(mBitmap);

        mPuzzleBeans = new ArrayList<>();
        for (Uri uri : mLocalMedias) {
            PuzzleBean bean = new PuzzleBean();
            Size bitmapSize = BitmapUtils.loadSize(this, uri.toString());
            int bitmapWidth = bitmapSize.getWidth();
            int bitmapHeight = bitmapSize.getHeight();
            // Either side above 6000 pixels marks the picture as big: 6001x100 is flagged, while
            // 6000x6000 is not.
            if (bitmapWidth > 6000 || bitmapHeight > 6000) {
                bean.setBigPicture(true);
            }

            // The image path and the original path start out identical.
            bean.setImagePath(uri.toString());
            bean.setOriginalPath(uri.toString());
            bean.setBitmapWidth(bitmapWidth);
            bean.setBitmapHeight(bitmapHeight);
            mPuzzleBeans.add(bean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only if it was loaded and has not already been recycled.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_subtitle_adjust_return:
                finish();
                break;
            case R.id.tv_subtitle_adjust_confirm:
                float[] range = mViewSubtitleAdjust.getRange();
                // A null range means no band is available, so confirm does nothing and the screen
                // stays open.
                if (range == null) return;
                // Every image except the first is cropped to the chosen range
                float topValue = range[0];
                float bottomValue = range[1];
                for (int i = 0; i < mPuzzleBeans.size(); i++) {
                    // The first image is kept whole. With 3 images, only beans 1 and 2 receive the
                    // top and bottom values.
                    if (i == 0) continue;
                    PuzzleBean puzzleBean = mPuzzleBeans.get(i);
                    puzzleBean.setTopPosition(topValue);
                    puzzleBean.setBottomPosition(bottomValue);
                }
                // The list travels through the shared store instead of the intent, so the reader
                // must use the same "puzzle_list" key.
                BaseApplication.putData("puzzle_list", mPuzzleBeans);
                Intent mIntent = new Intent(mActivity, PuzzleActivity.class);
                mIntent.putExtra("mode", mMode);
                startActivity(mIntent);
                finish();
                break;
        }
    }

    @Override
    public int getRootView() {
        return R.layout.activity_subtitle_adjust;
    }
}
