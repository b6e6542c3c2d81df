/*
 * Takes the list of image paths in the "path" extra, wraps each in an ImageBean and shows them in
 * a vertically scrolling RecyclerView, then calls save, which logs every path and loads the first
 * image with BitmapUtils.
 */
package com.brivaza.puzzle.ui.activities;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.bean.ImageBean;
import com.brivaza.puzzle.ui.adapters.VerticalPreviewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private RecyclerView mRecyclerActivityMain;
    private ArrayList<String> mPaths;

    @Override
    public void initView() {
        mRecyclerActivityMain = findViewById(R.id.recycler_activity_main);
    }

    @Override
    public void initData() {
        // Expects the "path" extra to be present, because a null list would fail in the loop
        // below; save reads index 0, so at least one path is needed.
        mPaths = getIntent().getStringArrayListExtra("path");
        List<ImageBean> mImageBeans = new ArrayList<>();
        for (String path : mPaths) {
            ImageBean imageBean = new ImageBean();
            imageBean.path = path;
            mImageBeans.add(imageBean);
        }
        VerticalPreviewAdapter mVerticalPreviewAdapter = new VerticalPreviewAdapter(mActivity, mImageBeans);
        // LinearLayoutManager defaults to vertical orientation, so items are stacked top to
        // bottom.
        mRecyclerActivityMain.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerActivityMain.setAdapter(mVerticalPreviewAdapter);
        mRecyclerActivityMain.setItemAnimator(new DefaultItemAnimator());
        save();
    }

    private void save() {
        for (String path : mPaths) {
            Log.d("MainActivity", "path:" + path);
        }
        String externalFilesDir = getExternalFilesDir("").getAbsolutePath();
        String path = externalFilesDir+"/test.jpg";
        BitmapUtils.loadBitmap(mActivity, mPaths.get(0));
        for (int i = 0; i < 3; i++) {
        }
    }

    @Override
    public int getRootView() {
        return R.layout.activity_main;
    }

    public void compound(View view) {
    }
}
