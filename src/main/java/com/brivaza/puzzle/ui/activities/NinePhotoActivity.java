/*
 * Splits an image, received as a Uri in the "data" extra, into a 3 by 3 grid of bitmaps and shows
 * them in NinePhotoView. Saving puts the list into BaseApplication under "ningPhotoBean" and
 * starts LoadingActivity. onDestroy recycles the source and every cell.
 */
package com.brivaza.puzzle.ui.activities;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.NinePhotoBean;
import com.brivaza.puzzle.views.NinePhotoView;

import java.util.ArrayList;
import java.util.List;

public class NinePhotoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImgNinePhotoReturn;
    private NinePhotoView mViewNinePhoto;
    private TextView mTvNinePhotoSave;
    private Bitmap mBitmapForPath;
    private List<NinePhotoBean> mNinePhotoBeans;

    @Override
    public int getRootView() {
        return R.layout.activity_nine_photo;
    }

    @Override
    public void initView() {
        mImgNinePhotoReturn = (ImageView) findViewById(R.id.img_nine_photo_return);
        mViewNinePhoto = (NinePhotoView) findViewById(R.id.view_nine_photo);
        mTvNinePhotoSave = (TextView) findViewById(R.id.tv_nine_photo_save);
        mImgNinePhotoReturn.setOnClickListener(this);
        mTvNinePhotoSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Uri imageUri = (Uri) getIntent().getParcelableExtra("data");
        // With no Uri the list stays null, so save later does nothing.
        if (imageUri == null) {
            Toast.makeText(mActivity, "裁剪异常", Toast.LENGTH_SHORT).show();
            return;
        }
        mNinePhotoBeans = new ArrayList<>();
        mBitmapForPath = BitmapUtils.loadBitmap(this, imageUri.toString());
        int bitmapWidth = mBitmapForPath.getWidth();
        int bitmapHeight = mBitmapForPath.getHeight();
        // Cells are square, with a side of one third of the width used for both axes; the last row
        // or column is cut at the edge. For example, 900 by 800 gives side 300, and the bottom row
        // at y 600 gets height 200.
        int width = (bitmapWidth / 3);
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                int x = width * j;
                int y = width * i;
                int cellWidth = width * (j + 1) > bitmapWidth ? bitmapWidth - width * j : width;
                int cellHeight = width * (i + 1) > bitmapHeight ? bitmapHeight - width * i : width;
                Bitmap tempBitmap = Bitmap.createBitmap(mBitmapForPath, x, y, cellWidth, cellHeight);
                NinePhotoBean ninePhotoBean = new NinePhotoBean();
                ninePhotoBean.mBitmap = tempBitmap;
                mNinePhotoBeans.add(ninePhotoBean);
            }
        }
        mViewNinePhoto.setNinePhotoBeans(mNinePhotoBeans);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleBitmap(mBitmapForPath);
        if (mNinePhotoBeans != null) {
            for (NinePhotoBean ninePhotoBean : mNinePhotoBeans) {
                recycleBitmap(ninePhotoBean.mBitmap);
            }
        }
    }

    /**
     * Skips null and already recycled bitmaps, so it can be called twice for the same bitmap.
     */
    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_nine_photo_return:
                finish();
                break;
            case R.id.tv_nine_photo_save:
                save();
                break;
        }
    }

    private void save() {
        if (mNinePhotoBeans == null) {
            return;
        }
        // The cell list goes to LoadingActivity through the shared store rather than the intent.
        BaseApplication.putData("ningPhotoBean", mNinePhotoBeans);
        LoadingActivity.startSave(this, 2);
    }
}
