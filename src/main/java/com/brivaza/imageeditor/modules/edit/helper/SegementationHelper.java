/*
 * Runs a cutout panel, inflated from a layout and attached to or detached from a root view, that
 * cuts a region out of the image taken from a FreedomView in one of two modes. In manual mode the
 * user draws on a CutoutView with a chosen shape, range and line color, with undo and redo, and
 * save replays the drawn chain through a ManualOperate. In auto mode HWSegBodyManager segments the
 * image on an IO thread and the result is kept for save. setFreedomView must be called to load an
 * image before use, and setImageEditHelper before save, because save calls the edit helper without
 * a null check; afterwards the result and its operation are handed to the ImageEditHelper.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.imageeditor.bean.SegementationColorBean;
import com.brivaza.imageeditor.modules.cutout.CutoutView;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.modules.edit.operate.ManualOperate;
import com.brivaza.imageeditor.modules.edit.operate.SegmentationOperate;
import com.brivaza.imageeditor.modules.segmentation.HWSegBodyManager;
import com.brivaza.imageeditor.ui.adapters.SegementationColorAdapter;
import com.brivaza.imageeditor.views.FreedomView;
import com.brivaza.imageeditor.views.SegementationDecoration;
import com.brivaza.puzzle.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Helper's show/hide and is the single click listener for every control in the panel,
 * dispatching on view id in onClick.
 */
public class SegementationHelper implements Helper, View.OnClickListener {
    public static final int MODE_MANUAL = 1;
    public static final int MODE_AUTO = 2;
    /**
     * Decides which branch save takes; set only by switchManual and switchAuto.
     */
    private int mCurrentMode;
    private Context mContext;
    private ViewGroup mRootView;
    /**
     * Tracks whether mView is currently a child of mRootView, so show and hide add or remove it at
     * most once.
     */
    private boolean isAddView;
    private CutoutView.OnStatuChangeListener mOnStatuChangeListener;
    private LayoutInflater mLayoutInflater;
    private View mView;
    private CutoutView mCutoutFragmentCutout;
    private RelativeLayout mRlFragmentCutout;
    private ImageView mImgFragmentCutoutCancel;
    private TextView mTvFragmentCutoutAuto;
    private TextView mTvFragmentCutoutManual;
    private ImageView mImgFragmentCutoutSave;
    private LinearLayout mLlFragmentCutoutBottom;
    private TextView mTvFragmentCutoutRangeInside;
    private TextView mTvFragmentCutoutRangeOutside;
    private TextView mTvFragmentCutoutShapeRandom;
    private TextView mTvFragmentCutoutShapePolygon;
    private TextView mTvFragmentCutoutShapeRect;
    private TextView mTvFragmentCutoutShapeOval;
    private ImageView mImgFragmentCutoutBack;
    private ImageView mImgFragmentCutoutForward;
    private ImageView mImgFragmentCutoutAuto;
    private TextView mTvFragmentCutoutReset;
    private TextView mTvFragmentCutoutSegmentation;
    private ConstraintLayout mConstraintFragmentCutoutAuto;
    private RecyclerView mRecyclerFragmentCutoutColor;
    private List<SegementationColorBean> mSegementationColorBeans;
    private ImageView mImgFragmentCutoutGenerate;
    private FreedomView mFreedomView;
    private int mCurrentCutoutLineColor;
    private ImageEditHelper mImageEditHelper;
    /**
     * Source image read from the FreedomView; manual save and segmentation both work from it, and
     * Reset shows it again.
     */
    private Bitmap mBitmap;
    /**
     * The four shape tabs, treated by changeFunction as a radio group.
     */
    List<TextView> mViews = new ArrayList<>();
    /**
     * Latest successful segmentation result; null until doSegmentation succeeds and cleared on
     * each new image, so an auto-mode save does nothing before then.
     */
    private Bitmap mSegmentationBitmap;

    public SegementationHelper(Context context, ViewGroup rootview) {
        mCurrentMode = MODE_MANUAL;
        mContext = context;
        mRootView = rootview;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the panel only enters the hierarchy when show is
        // called.
        mView = mLayoutInflater.inflate(R.layout.fragment_cutout, mRootView, false);
        mCutoutFragmentCutout = mView.findViewById(R.id.cutour_fragment_cutout);
        mRlFragmentCutout = mView.findViewById(R.id.rl_fragment_cutout);
        mImgFragmentCutoutCancel = mView.findViewById(R.id.img_fragment_cutout_cancel);
        mTvFragmentCutoutAuto = mView.findViewById(R.id.tv_fragment_cutout_auto);
        mTvFragmentCutoutManual = mView.findViewById(R.id.tv_fragment_cutout_manual);
        mImgFragmentCutoutSave = mView.findViewById(R.id.img_fragment_cutout_save);
        mLlFragmentCutoutBottom = mView.findViewById(R.id.ll_fragment_cutout_bottom);
        mTvFragmentCutoutRangeInside = mView.findViewById(R.id.tv_fragment_cutout_range_inside);
        mTvFragmentCutoutRangeOutside = mView.findViewById(R.id.tv_fragment_cutout_range_outside);
        mTvFragmentCutoutShapeRandom = mView.findViewById(R.id.tv_fragment_cutout_shape_random);
        mTvFragmentCutoutShapePolygon = mView.findViewById(R.id.tv_fragment_cutout_shape_polygon);
        mTvFragmentCutoutShapeRect = mView.findViewById(R.id.tv_fragment_cutout_shape_rect);
        mTvFragmentCutoutShapeOval = mView.findViewById(R.id.tv_fragment_cutout_shape_oval);
        mImgFragmentCutoutBack = mView.findViewById(R.id.img_fragment_cutout_back);
        mImgFragmentCutoutForward = mView.findViewById(R.id.img_fragment_cutout_forward);
        mImgFragmentCutoutAuto = mView.findViewById(R.id.img_fragment_cutout_auto);
        mTvFragmentCutoutReset = mView.findViewById(R.id.tv_fragment_cutout_reset);
        mTvFragmentCutoutSegmentation = mView.findViewById(R.id.tv_fragment_cutout_segmentation);
        mConstraintFragmentCutoutAuto = mView.findViewById(R.id.constraint_fragment_cutout_auto);
        mRecyclerFragmentCutoutColor = mView.findViewById(R.id.recycler_fragment_cutout_color);
        mImgFragmentCutoutGenerate = mView.findViewById(R.id.img_fragment_cutout_generate);
        // Listeners and the color list need the views found above, so both run after all the
        // lookups.
        initView();
        initData();
    }

    private void initView() {
        mRlFragmentCutout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch reaching the panel background, so it does
                // not fall through to views behind the panel in the root.
                return true;
            }
        });
        mTvFragmentCutoutManual.setOnClickListener(this);
        mTvFragmentCutoutAuto.setOnClickListener(this);
        mImgFragmentCutoutCancel.setOnClickListener(this);
        mImgFragmentCutoutSave.setOnClickListener(this);
        mImgFragmentCutoutBack.setOnClickListener(this);
        mImgFragmentCutoutForward.setOnClickListener(this);
        mImgFragmentCutoutGenerate.setOnClickListener(this);
        mTvFragmentCutoutRangeInside.setOnClickListener(this);
        mTvFragmentCutoutRangeOutside.setOnClickListener(this);
        mTvFragmentCutoutShapeRandom.setOnClickListener(this);
        mTvFragmentCutoutShapePolygon.setOnClickListener(this);
        mTvFragmentCutoutShapeRect.setOnClickListener(this);
        mTvFragmentCutoutShapeOval.setOnClickListener(this);
        mTvFragmentCutoutReset.setOnClickListener(this);
        mTvFragmentCutoutSegmentation.setOnClickListener(this);

        mViews.add(mTvFragmentCutoutShapeRandom);
        mViews.add(mTvFragmentCutoutShapePolygon);
        mViews.add(mTvFragmentCutoutShapeRect);
        mViews.add(mTvFragmentCutoutShapeOval);
        // Back and forward buttons use their selected state as an enabled flag: the CutoutView
        // reports whether undo and redo are possible, and onClick only calls back or forward while
        // the matching button is selected.
        mOnStatuChangeListener = new CutoutView.OnStatuChangeListener() {
            @Override
            public void canBackAndForward(boolean canBack, boolean canForward) {
                mImgFragmentCutoutBack.setSelected(canBack);
                mImgFragmentCutoutForward.setSelected(canForward);
            }
        };
        mCutoutFragmentCutout.setOnStatuChangeListener(mOnStatuChangeListener);
    }

    /**
     * Three line colors are offered; the first is flagged as selected and its color (red) becomes
     * the starting line color.
     */
    private void initData() {
        mSegementationColorBeans = new ArrayList<>();
        mSegementationColorBeans.add(new SegementationColorBean(Color.RED, true));
        mSegementationColorBeans.add(new SegementationColorBean(Color.parseColor("#FFCC00"), false));
        mSegementationColorBeans.add(new SegementationColorBean(Color.parseColor("#008AFF"), false));
        mCurrentCutoutLineColor = mSegementationColorBeans.get(0).color;
        SegementationColorAdapter adapter = new SegementationColorAdapter(mContext, mSegementationColorBeans);
        mRecyclerFragmentCutoutColor.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRecyclerFragmentCutoutColor.addItemDecoration(new SegementationDecoration());
        mRecyclerFragmentCutoutColor.setAdapter(adapter);
        adapter.setOnItemClickListener(new SegementationColorAdapter.OnItemClickListener() {
            @Override
            public void onClick(int color) {
                // Kept in a field as well as pushed to the view so setFreedomView can re-apply the
                // chosen color when a new image is loaded.
                mCurrentCutoutLineColor = color;
                mCutoutFragmentCutout.setPaintColor(color);
            }
        });
    }

    /**
     * Loads a new image into the panel and resets the controls to their defaults.
     */
    public void setFreedomView(FreedomView freedomView) {
        mFreedomView = freedomView;

        mBitmap = mFreedomView.getBitmap();
        // Drops any segmentation from a previous image so it cannot be saved against this one.
        mSegmentationBitmap = null;
        // Bounds and matrix are read now, on the caller's thread, and captured by the runnable
        // below.
        RectF rectF = mFreedomView.getRectF();
        Matrix matrix = mFreedomView.getMatrix();
        // The setup is posted to the CutoutView's queue so it runs later on the UI thread rather
        // than inside this call.
        mCutoutFragmentCutout.post(new Runnable() {
            @Override
            public void run() {
                mCutoutFragmentCutout.setBitmap(mBitmap, rectF, matrix);
                mImgFragmentCutoutAuto.setImageBitmap(mBitmap);
                mCutoutFragmentCutout.setPaintColor(mCurrentCutoutLineColor);
                if (mImageEditHelper != null) {
                    mImageEditHelper.show();
                }
                // Simulated clicks go through onClick, resetting to manual mode, inside range and
                // freehand shape each time an image is loaded.
                mTvFragmentCutoutManual.performClick();
                mTvFragmentCutoutRangeInside.performClick();
                mTvFragmentCutoutShapeRandom.performClick();
            }
        });
    }

    public void setImageEditHelper(ImageEditHelper imageEditHelper) {
        mImageEditHelper = imageEditHelper;
    }

    @Override
    public void show() {
        if (!isAddView) {
            // ViewGroup.addView throws if the child already has a parent, which the isAddView
            // check prevents.
            mRootView.addView(mView);
            isAddView = true;
        }
    }

    @Override
    public void hide() {
        if (isAddView) {
            mRootView.removeView(mView);
            isAddView = false;
        }
        if (mImageEditHelper != null) {
            mImageEditHelper.hide();
        }
        mCutoutFragmentCutout.clearCanvas();
    }

    /**
     * Bolds and selects the tab whose id matches and resets the other three; for example, passing
     * the polygon id leaves only the polygon tab selected. An id not in mViews deselects all four.
     */
    private void changeFunction(int id) {
        for (TextView textView : mViews) {
            if (textView.getId() == id) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setSelected(true);
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fragment_cutout_cancel:
                // Cancel discards the drawing without saving anything.
                mCutoutFragmentCutout.clearCanvas();
                hide();
                break;
            case R.id.tv_fragment_cutout_auto:
                switchAuto();
                break;
            case R.id.tv_fragment_cutout_manual:
                switchManual();
                break;
            case R.id.img_fragment_cutout_save:
                // save must run before hide, because hide clears the canvas and save reads the
                // cutout chain from it.
                save();
                hide();
                break;
            case R.id.img_fragment_cutout_back:
                // Ignored while the button is unselected, i.e. while the CutoutView reports
                // nothing to undo.
                if (mImgFragmentCutoutBack.isSelected()) {
                    mCutoutFragmentCutout.back();
                }
                break;
            case R.id.img_fragment_cutout_forward:
                if (mImgFragmentCutoutForward.isSelected()) {
                    mCutoutFragmentCutout.forward();
                }
                break;
            case R.id.tv_fragment_cutout_range_inside:
                mTvFragmentCutoutRangeInside.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvFragmentCutoutRangeOutside.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvFragmentCutoutRangeInside.setSelected(true);
                mTvFragmentCutoutRangeOutside.setSelected(false);
                // Inside and outside are mutually exclusive: each bolds and selects itself, resets
                // the other, and passes true or false to setPaintMode.
                mCutoutFragmentCutout.setPaintMode(true);
                break;
            case R.id.tv_fragment_cutout_range_outside:
                mTvFragmentCutoutRangeInside.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvFragmentCutoutRangeOutside.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvFragmentCutoutRangeInside.setSelected(false);
                mTvFragmentCutoutRangeOutside.setSelected(true);
                mCutoutFragmentCutout.setPaintMode(false);
                break;
            case R.id.tv_fragment_cutout_shape_random:
                changeFunction(R.id.tv_fragment_cutout_shape_random);
                mCutoutFragmentCutout.setMode(CutoutView.MODE_NORMAL);
                break;
            case R.id.tv_fragment_cutout_shape_polygon:
                changeFunction(R.id.tv_fragment_cutout_shape_polygon);
                mCutoutFragmentCutout.setMode(CutoutView.MODE_POLYGON);
                break;
            case R.id.tv_fragment_cutout_shape_rect:
                changeFunction(R.id.tv_fragment_cutout_shape_rect);
                mCutoutFragmentCutout.setMode(CutoutView.MODE_RECT);
                break;
            case R.id.tv_fragment_cutout_shape_oval:
                changeFunction(R.id.tv_fragment_cutout_shape_oval);
                mCutoutFragmentCutout.setMode(CutoutView.MODE_OVAL);
                break;
            case R.id.img_fragment_cutout_generate:
                // Asks the CutoutView to cut along what has been drawn.
                mCutoutFragmentCutout.doCutout();
                break;
            case R.id.tv_fragment_cutout_reset:
                // Only the preview is reset; mSegmentationBitmap is left as is, so a save in auto
                // mode still applies the last segmentation.
                mImgFragmentCutoutAuto.setImageBitmap(mBitmap);
                break;
            case R.id.tv_fragment_cutout_segmentation:
                doSegmentation();
                break;
        }
    }

    /**
     * Active tab gets 18sp bold text, the other 16sp normal. The drawing canvas, shape and range
     * toolbar and generate button are hidden, and the image preview with the auto controls is
     * shown in their place.
     */
    private void switchAuto() {
        mTvFragmentCutoutManual.setTextSize(16);
        mTvFragmentCutoutAuto.setTextSize(18);

        mTvFragmentCutoutManual.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvFragmentCutoutAuto.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mCurrentMode = MODE_AUTO;

        mTvFragmentCutoutManual.setSelected(false);
        mTvFragmentCutoutAuto.setSelected(true);
        mCutoutFragmentCutout.setVisibility(View.GONE);
        mImgFragmentCutoutAuto.setVisibility(View.VISIBLE);
        mLlFragmentCutoutBottom.setVisibility(View.GONE);
        mConstraintFragmentCutoutAuto.setVisibility(View.VISIBLE);
        mImgFragmentCutoutGenerate.setVisibility(View.GONE);
    }

    /**
     * Mirror of switchAuto: restores the drawing canvas, its toolbar and the generate button and
     * hides the auto preview and controls.
     */
    private void switchManual() {
        mCurrentMode = MODE_MANUAL;
        mTvFragmentCutoutManual.setTextSize(18);
        mTvFragmentCutoutAuto.setTextSize(16);
        mTvFragmentCutoutManual.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTvFragmentCutoutAuto.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        mTvFragmentCutoutManual.setSelected(true);
        mTvFragmentCutoutAuto.setSelected(false);
        mCutoutFragmentCutout.setVisibility(View.VISIBLE);
        mImgFragmentCutoutAuto.setVisibility(View.GONE);
        mLlFragmentCutoutBottom.setVisibility(View.VISIBLE);
        mConstraintFragmentCutoutAuto.setVisibility(View.GONE);
        mImgFragmentCutoutGenerate.setVisibility(View.VISIBLE);
    }

    /**
     * Computes the result for the current mode, records the matching operation with the edit
     * helper and pushes the new bitmap to it.
     */
    private void save() {
        if (mCurrentMode == MODE_MANUAL) {
            // The cutout chain is replayed against the FreedomView's size and matrix, so the drawn
            // shapes map onto the source bitmap the same way they did on screen.
            ManualOperate manualOperate = new ManualOperate(mCutoutFragmentCutout.getCutoutChain(),
                    mFreedomView.getWidth(), mFreedomView.getHeight(), mFreedomView.getMatrix());
            Bitmap bitmap = manualOperate.operate(mBitmap);
            mImageEditHelper.addOperate(manualOperate);
            mImageEditHelper.update(bitmap);
        } else {
            // Without a segmentation result nothing is recorded, though the panel still closes
            // afterwards.
            if (mSegmentationBitmap != null) {
                mImageEditHelper.addOperate(new SegmentationOperate());
                mImageEditHelper.update(mSegmentationBitmap);
            }
        }
    }

    /**
     * Shows a modal progress dialog while HWSegBodyManager works on mBitmap; the dialog is
     * dismissed when a result arrives.
     */
    private void doSegmentation() {
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("抠图中...");
        progressDialog.show();
        // Segmentation runs on the IO scheduler and the result is observed on the main thread, so
        // the dialog and ImageView can be touched in accept.
        HWSegBodyManager.get().segbody(mBitmap, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        progressDialog.dismiss();
                        // The original bitmap coming back means segmentation failed
                        if (mBitmap != bitmap) {
                            mSegmentationBitmap = bitmap;
                            mImgFragmentCutoutAuto.setImageBitmap(mSegmentationBitmap);
                            // The SegmentationOperate is recorded at save time, not here.
                        } else {
                            // On failure mSegmentationBitmap keeps its previous value and the
                            // preview is unchanged.
                            Toast.makeText(mContext, "抠图失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
