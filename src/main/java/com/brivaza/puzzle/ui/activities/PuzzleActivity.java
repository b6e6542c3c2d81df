/*
 * Builds a stitched long image from a list of PuzzleBean items shown in a RecyclerView. Mode 2
 * takes a ready list from BaseApplication's shared data store. Other modes convert the image list
 * from the intent through PuzzleBeanProxy, with a progress dialog shown. Adapter callbacks for
 * each item (crop against a neighbour, edit, replace, delete) and toolbar actions (border, add,
 * sort, save) work on these beans. They hand beans to other activities through BaseApplication
 * keys rather than intent extras. When a result comes back the list is only redrawn.
 */
package com.brivaza.puzzle.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.image_picker.ImagePicker;
import com.brivaza.imageeditor.modules.edit.ImageEditController;
import com.brivaza.imageeditor.ui.activities.EditActivity;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.dialogs.BorderDialog;
import com.brivaza.puzzle.dialogs.ProgressDialog;
import com.brivaza.puzzle.show.PuzzlePreview;
import com.brivaza.puzzle.ui.adapters.HorizontalPuzzleAdapter;
import com.brivaza.puzzle.ui.adapters.PuzzleAdapter;
import com.brivaza.puzzle.utils.PuzzleBeanProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼长图入口
 */
public class PuzzleActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImgActivityAdjustReturn;
    private TextView mTvActivityAdjustSave;
    private LinearLayout mLlActivityAdjustBorder;
    private LinearLayout mLlActivityAdjustAdd;
    private LinearLayout mLlActivityAdjustSort;
    private RecyclerView mRecyclerActivityAdjust;

    /**
     * Holds either PuzzleAdapter or HorizontalPuzzleAdapter through their PuzzlePreview type; it
     * is null until load() runs.
     */
    private PuzzlePreview mAdapter;
    /**
     * The list every action reads and mutates; it is null until load() runs, after the mode 2
     * lookup or the proxy's success callback.
     */
    private List<PuzzleBean> mPuzzleBeans;

    /**
     * Starts at 0 and keeps the last width chosen in BorderDialog, so the dialog reopens at the
     * current value.
     */
    private int mBorderWidth;

    /**
     * Read from the "mode" extra (default 0); it picks the adapter orientation and is forwarded to
     * ClipActivity, SortActivity and SaveActivity.
     */
    private int mMode;
    private TextView mTvActivityAdjustTitle;

    /**
     * These three request codes tell results apart in onActivityResult, where all three are
     * handled the same way.
     */
    private final int request_clip = 10086;
    private final int request_edit = 998;
    private final int request_sort = 10010;

    @Override
    public int getRootView() {
        return R.layout.activity_adjust;
    }

    @Override
    public void initView() {
        mImgActivityAdjustReturn = findViewById(R.id.img_activity_adjust_return);
        mTvActivityAdjustSave = findViewById(R.id.tv_activity_adjust_save);
        mLlActivityAdjustBorder = findViewById(R.id.ll_activity_adjust_border);
        mLlActivityAdjustAdd = findViewById(R.id.ll_activity_adjust_add);
        mLlActivityAdjustSort = findViewById(R.id.ll_activity_adjust_sort);
        mRecyclerActivityAdjust = findViewById(R.id.recycler_activity_adjust);
        mTvActivityAdjustTitle = findViewById(R.id.tv_activity_adjust_title);
        mTvActivityAdjustTitle.setText("拼长图");

        mImgActivityAdjustReturn.setOnClickListener(this);
        mLlActivityAdjustBorder.setOnClickListener(this);
        mLlActivityAdjustAdd.setOnClickListener(this);
        mLlActivityAdjustSort.setOnClickListener(this);
        mTvActivityAdjustSave.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        Intent intent = getIntent();
        mMode = intent.getIntExtra("mode", 0);
        // Mode 2 reads the list saved under "puzzle_list" and then clears the key, so the
        // application-wide store drops its reference.
        if (mMode == 2) {
            mPuzzleBeans = (List<PuzzleBean>) BaseApplication.getData("puzzle_list");
            BaseApplication.putData("puzzle_list", null);
            load();
            return;
        }
        //其余模式需要将传入的图片转成 PuzzleBean 对象
        ArrayList data = (ArrayList) intent.getSerializableExtra("data");
        // Every mode but 0 passes 1: mode 0 gives 0, while modes 1 and 3 give 1.
        int isOnlyLong = mMode != 0 ? 1 : 0;
        ProgressDialog progressDialog = new ProgressDialog(this);
        PuzzleBeanProxy proxy = new PuzzleBeanProxy(this, data, isOnlyLong);
        proxy.setCallBack(new PuzzleBeanProxy.CallBack() {
            @Override
            public void success(List<PuzzleBean> beans) {
                progressDialog.dismiss();
                mPuzzleBeans = beans;
                load();
            }

            @Override
            public void fail(Exception e) {
                // The fallback text covers exceptions without a message; the screen then closes
                // because there are no beans to show.
                String msg = e.getMessage();
                if (TextUtils.isEmpty(msg)) {
                    msg = "图片异常";
                }
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                finish();
            }
        });
        // The dialog is shown right after start, and both callbacks dismiss it.
        proxy.start();
        progressDialog.show();
    }

    private void load() {
        // Modes 0 and 2 stack images vertically; any other mode lays them out horizontally.
        if (mMode == 0 || mMode == 2) {
            mAdapter = new PuzzleAdapter(mActivity, mPuzzleBeans);
            mRecyclerActivityAdjust.setLayoutManager(new LinearLayoutManager(mActivity));
        } else {
            mAdapter = new HorizontalPuzzleAdapter(mActivity, mPuzzleBeans);
            mRecyclerActivityAdjust.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        }
        mAdapter.setMode(mMode);
        mRecyclerActivityAdjust.setAdapter(mAdapter);
        // Callback codes map as 0 top, 1 bottom, 2 left, 3 right, 4 edit, 5 replace and 6 delete;
        // other codes do nothing. Before any action the item's selection is cleared and its row
        // redrawn.
        mAdapter.setPuzzleCallback((code, index) -> {
            mPuzzleBeans.get(index).setSelected(false);
            mAdapter.notifyItemChanged(index);
            switch (code) {
                case 0:
                    clipTop(index);
                    break;
                case 1:
                    clipBottom(index);
                    break;
                case 2:
                    clipLeft(index);
                    break;
                case 3:
                    clipRight(index);
                    break;
                case 4:
                    goEdit(index);
                    break;
                case 5:
                    replace(index);
                    break;
                case 6:
                    // Deletion uses a full refresh, since the positions of all later items shift.
                    mPuzzleBeans.remove(index);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        });
    }

    // 左右组合
    private void clipLeft(int index) {
        PuzzleBean first, second;
        second = mPuzzleBeans.get(index);
        // Items flagged as big pictures (over 6000 px on a side, set when added or replaced) are
        // refused for clipping and editing.
        if (second.isBigPicture()) {
            Toast.makeText(mActivity, "当前图片尺寸过大，暂时无法操作", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pair goes to ClipActivity under "first" and "second", with the tapped image as
        // second. At index 0, first is null.
        first = index > 0 ? mPuzzleBeans.get(index - 1) : null;
        BaseApplication.putData("first", first);
        BaseApplication.putData("second", second);
        Intent intent = new Intent(mActivity, ClipActivity.class);
        intent.putExtra("mode", mMode);
        startActivityForResult(intent, request_clip);
    }

    private void clipRight(int index) {
        PuzzleBean first, second;
        first = mPuzzleBeans.get(index);
        if (first.isBigPicture()) {
            Toast.makeText(mActivity, "当前图片尺寸过大，暂时无法操作", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tapped image is first and its right neighbour is second; for the last item (index
        // size-1), second is null.
        second = index < mPuzzleBeans.size() - 1 ? mPuzzleBeans.get(index + 1) : null;
        BaseApplication.putData("first", first);
        BaseApplication.putData("second", second);
        Intent intent = new Intent(mActivity, ClipActivity.class);
        intent.putExtra("mode", mMode);
        startActivityForResult(intent, request_clip);
    }

    // 编辑
    private void goEdit(int index) {
        PuzzleBean bean = mPuzzleBeans.get(index);
        if (bean.isBigPicture()) {
            Toast.makeText(mActivity, "当前图片尺寸过大，暂时无法操作", Toast.LENGTH_SHORT).show();
            return;
        }
        // EditActivity receives the bean through the shared store and the default tool ids through
        // the intent.
        BaseApplication.putData("com/brivaza/puzzle", bean);
        Intent intent = new Intent(mActivity, EditActivity.class);
        intent.putExtra("ids", ImageEditController.getDefault());
        startActivityForResult(intent, request_edit);
    }

    // 替换
    private void replace(int index) {
        // Replacing keeps the bean in place: its state is cleared, it is marked as changed, and
        // then it takes the new path and the measured size. The original path is left as it was.
        ImagePicker.selectImage(getSupportFragmentManager(), ImagePicker.Option.Companion.gallery(), uri -> {
            if (null != uri) {
                PuzzleBean bean = mPuzzleBeans.get(index);
                bean.clear();
                bean.setImageChange(true);
                Size size = BitmapUtils.loadSize(PuzzleActivity.this, uri.toString());
                int width = size.getWidth();
                int height = size.getHeight();
                // For example, 4000x6500 is flagged because its height exceeds 6000; 6000x6000 is
                // not.
                if (width > 6000 || height > 6000) {
                    bean.setBigPicture(true);
                }
                bean.setImagePath(uri.toString());
                bean.setBitmapWidth(width);
                bean.setBitmapHeight(height);
                mAdapter.notifyItemChanged(index);
            }
            // Returns null only to satisfy the picker callback's return type.
            return null;
        });
    }

    /**
     * The parameter holds the index of the lower image, which is paired with the image above it;
     * for the top item, first is null.
     */
    private void clipTop(int second) {
        PuzzleBean first, bean;
        bean = mPuzzleBeans.get(second);
        if (bean.isBigPicture()) {
            Toast.makeText(mActivity, "当前图片尺寸过大，暂时无法操作", Toast.LENGTH_SHORT).show();
            return;
        }
        first = second > 0 ? mPuzzleBeans.get(second - 1) : null;
        BaseApplication.putData("first", first);
        BaseApplication.putData("second", bean);
        Intent intent = new Intent(mActivity, ClipActivity.class);
        intent.putExtra("mode", mMode);
        startActivityForResult(intent, request_clip);
    }

    /**
     * The parameter holds the index of the upper image, which is paired with the image below it;
     * for the bottom item, second is null.
     */
    private void clipBottom(int first) {
        PuzzleBean bean, second;
        bean = mPuzzleBeans.get(first);
        if (bean.isBigPicture()) {
            Toast.makeText(mActivity, "当前图片尺寸过大，暂时无法操作", Toast.LENGTH_SHORT).show();
            return;
        }
        second = first < mPuzzleBeans.size() - 1 ? mPuzzleBeans.get(first + 1) : null;
        BaseApplication.putData("first", bean);
        BaseApplication.putData("second", second);
        Intent intent = new Intent(mActivity, ClipActivity.class);
        intent.putExtra("mode", mMode);
        startActivityForResult(intent, request_clip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For clip, edit or sort the whole list is redrawn, since
        // those screens work on the shared beans.
        if (resultCode == RESULT_OK) {
            if (requestCode == request_edit || requestCode == request_sort || requestCode == request_clip) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_activity_adjust_return:
                finish();
                break;
            case R.id.tv_activity_adjust_save:
                // Saving is ignored while the list is null (still loading) or empty. Otherwise the
                // list is shared under "puzzle_list", the same key mode 2 reads.
                if (mPuzzleBeans == null || mPuzzleBeans.size() == 0) {
                    return;
                }
                BaseApplication.putData("puzzle_list", mPuzzleBeans);
                Intent intent = new Intent(mActivity, SaveActivity.class);
                intent.putExtra("mode", mMode);
                startActivity(intent);
                break;
            case R.id.ll_activity_adjust_border:
                showBorderDialog();
                break;
            case R.id.ll_activity_adjust_add:
                choosePhoto();
                break;
            case R.id.ll_activity_adjust_sort:
                // Sort gets the live list under "puzzle_list" and returns through request_sort,
                // which triggers a redraw.
                BaseApplication.putData("puzzle_list", mPuzzleBeans);
                Intent sort = new Intent(mActivity, SortActivity.class);
                sort.putExtra("mode", mMode);
                startActivityForResult(sort, request_sort);
                break;
        }
    }

    private void showBorderDialog() {
        BorderDialog dialog = new BorderDialog(mActivity);
        dialog.setBorderWidth(mBorderWidth);
        dialog.setBorderCallback(new BorderDialog.BorderCallback() {
            @Override
            public void changeWidth(int width) {
                mBorderWidth = width;
                // The new width is kept in mBorderWidth, applied to every bean and followed by a
                // full redraw.
                for (PuzzleBean bean : mPuzzleBeans) {
                    bean.setBorderWidth(width);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void changeColor(int color) {
                // The colour is applied to every bean but not stored, so the dialog is not given
                // it when reopened.
                for (PuzzleBean bean : mPuzzleBeans) {
                    bean.setBorderColor(color);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }

    private void choosePhoto() {
        ImagePicker.selectImage(getSupportFragmentManager(), ImagePicker.Option.gallery(), (uri) -> {
            if (null != uri) {
                // A new bean takes the URI as both its image path and its original path. It is
                // appended at the end of the list and checked against the same 6000 px limit.
                PuzzleBean bean = new PuzzleBean();
                Size size = BitmapUtils.loadSize(PuzzleActivity.this, uri.toString());
                int width = size.getWidth();
                int height = size.getHeight();
                if (width > 6000 || height > 6000) {
                    bean.setBigPicture(true);
                }
                bean.setImagePath(uri.toString());
                bean.setOriginalPath(uri.toString());
                bean.setBitmapWidth(width);
                bean.setBitmapHeight(height);
                mPuzzleBeans.add(bean);
                mAdapter.notifyDataSetChanged();
            }
            return null;
        });
    }
}
