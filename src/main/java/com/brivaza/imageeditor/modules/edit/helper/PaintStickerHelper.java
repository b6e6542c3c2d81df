/*
 * Builds and runs a hand-painting panel for the image editor. It inflates one layout, links the
 * pen, eraser and arrow tools to a HandPaintView, and copies their color and width choices onto
 * that view. show() attaches the panel to the root view and returns it to pen mode, and hide()
 * detaches it; each notifies the OnPaintChange listener when one is set. Saving asks the paint
 * view for a bitmap built from the FreedomView's bitmap. PaintTask then composes it through a
 * StickerOperate and hands the result and the operation to the listener. So setFreedomView and
 * setOnPaintChange are expected to be called before the save button is used.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.colorpicker.dialog.ColorPickerDialog;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.modules.edit.operate.StickerOperate;
import com.brivaza.imageeditor.modules.handpaint.HandPaintView;
import com.brivaza.imageeditor.ui.adapters.TextStickerColorAdapter;
import com.brivaza.imageeditor.views.ColorView;
import com.brivaza.imageeditor.views.FreedomView;
import com.brivaza.puzzle.R;
import com.umeng.analytics.MobclickAgent;
import com.xinlan.imageeditlibrary.editimage.utils.DensityUtil;
import com.xinlan.imageeditlibrary.editimage.view.PaintModeView;

/**
 * Serves as the click listener for all nine panel buttons and as the color picker callback;
 * requestCode tells that callback which tool the picked color belongs to.
 */
public class PaintStickerHelper implements Helper, View.OnClickListener, ColorPickerDialog.ColorPickerCallback {

    private Context mContext;
    private ViewGroup mRootView;
    /**
     * True while mView is a child of mRootView, so repeated show or hide calls add or remove it at
     * most once.
     */
    private boolean isAddView;
    private LayoutInflater mLayoutInflater;
    private View mView;
    private SeekBar mSbFragmentPaintSize;
    private RecyclerView mRecyclerFragmentPaintColor;
    private PaintModeView mPmFragmentPaintSize;
    private TextView mTvPaintOptionsPen;
    private TextView mTvPaintOptionsEraser;
    private SeekBar mSbFragmentEraserSize;
    private LinearLayout mConstraintPenOptions;
    private ConstraintLayout mConstraintEraserOptions;
    private TextView mTvPaintBack;
    private TextView mTvPaintForward;
    private ImageView mImgPaintOptionsCancel;
    private ImageView mImgPaintOptionsSave;
    /**
     * Captured in setFreedomView; it is both the base passed to getPaintBitmap and the bitmap
     * StickerOperate.operate works on.
     */
    private Bitmap mBitmap;
    private TextView mTvFragmentPaintColorMore;

    /**
     * Set to 1 before opening the picker for the pen and 2 for the arrow; while it is still 0 a
     * picker callback changes nothing.
     */
    private double requestCode;
    private TextView mTvFragmentPaintColorArrowMore;
    private ColorView mTvFragmentPaintArrowIndicator;
    private RecyclerView mRecyclerFragmentPaintArrowColor;
    private TextView mTvPaintOptionsArrow;
    private LinearLayout mContentArrowOptions;
    private HandPaintView mPaintActivityEdit;
    private OnPaintChange mOnPaintChange;
    private FreedomView mFreedomView;

    /**
     * Eleven swatches shared by the pen and arrow color lists, each of which builds its own
     * adapter over this same array.
     */
    public int[] mPaintColors = {
            Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY, Color.WHITE,
            Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA
    };

    @Override
    public void show() {
        if (!isAddView) {
            mRootView.addView(mView);
            isAddView = true;
        }
        if (mOnPaintChange != null)
            mOnPaintChange.show();
        // Simulates a tap on the pen tab so onClick restores pen mode with lineColor, whatever
        // tool was active when the panel was last hidden.
        mTvPaintOptionsPen.performClick();
        // Posted so it runs after layout, because the pen seekbar's maximum is the preview's
        // measured width, which is zero before measurement; both seekbars are reset to 20 and the
        // eraser maximum is 30dp in pixels.
        mPmFragmentPaintSize.post(new Runnable() {
            @Override
            public void run() {
                mPmFragmentPaintSize.setPaintStrokeColor(lineColor);
                mSbFragmentPaintSize.setMax(mPmFragmentPaintSize.getMeasuredWidth());
                mSbFragmentPaintSize.setProgress(20);
                mSbFragmentEraserSize.setMax(DensityUtil.dip2px(mContext, 30));
                mSbFragmentEraserSize.setProgress(20);
            }
        });
    }

    @Override
    public void hide() {
        if (isAddView) {
            mRootView.removeView(mView);
            isAddView = false;
        }
        if (mOnPaintChange != null)
            mOnPaintChange.hide();
    }

    /**
     * Holds the StickerOperate it builds in a field so onPostExecute, on the main thread, can pass
     * the same object to addOperate.
     */
    public class PaintTask extends AsyncTask<Bitmap,Void,Bitmap>{
        private StickerOperate mStickerOperate;
        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap paintBitmap = bitmaps[0];
            if(null != paintBitmap){
                // The sticker is placed using the FreedomView's current size and view transform
                // matrix, read here on the background thread.
                float width = mFreedomView.getWidth();
                float height = mFreedomView.getHeight();
                Matrix matrix = mFreedomView.getMatrix();
                mStickerOperate = new StickerOperate(paintBitmap,width,height,matrix);
                return mStickerOperate.operate(mBitmap);
            }
            // A null input yields null, so onPostExecute skips the update and addOperate but still
            // logs the event and hides the panel.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The analytics event is sent on every save, including saves that produced no bitmap.
            MobclickAgent.onEvent(mContext,"event_paint");
            if(null != bitmap){
                mOnPaintChange.update(bitmap);
                mOnPaintChange.addOperate(mStickerOperate);
            }
            hide();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tool case selects its own tab, shows its own options group, hides the other two
            // and switches the paint view mode; pen and arrow also reapply their stored color
            // because both share the paint view's single color.
            case R.id.tv_paint_options_pen:
                mTvPaintOptionsPen.setSelected(true);
                mTvPaintOptionsArrow.setSelected(false);
                mTvPaintOptionsEraser.setSelected(false);
                mConstraintPenOptions.setVisibility(View.VISIBLE);
                mConstraintEraserOptions.setVisibility(View.GONE);
                mContentArrowOptions.setVisibility(View.GONE);
                mPaintActivityEdit.setMode(HandPaintView.MODE_NORMAL);
                mPaintActivityEdit.setColor(lineColor);
                break;
            // Color is left as it is; the pen and arrow cases restore their own color when
            // selected again.
            case R.id.tv_paint_options_eraser:
                mTvPaintOptionsPen.setSelected(false);
                mTvPaintOptionsArrow.setSelected(false);
                mTvPaintOptionsEraser.setSelected(true);
                mConstraintPenOptions.setVisibility(View.GONE);
                mContentArrowOptions.setVisibility(View.GONE);
                mConstraintEraserOptions.setVisibility(View.VISIBLE);
                mPaintActivityEdit.setMode(HandPaintView.MODE_ERASER);
                break;
            case R.id.tv_paint_options_arrow:
                mTvPaintOptionsPen.setSelected(false);
                mTvPaintOptionsArrow.setSelected(true);
                mTvPaintOptionsEraser.setSelected(false);
                mConstraintPenOptions.setVisibility(View.GONE);
                mContentArrowOptions.setVisibility(View.VISIBLE);
                mConstraintEraserOptions.setVisibility(View.GONE);
                mPaintActivityEdit.setMode(HandPaintView.MODE_ARROW);
                mPaintActivityEdit.setColor(arrowColor);
                break;
            // Back and forward tabs are selected only while the paint view (via OperateCallback)
            // or setPaintPaths reports something to step through, so a tap on an unselected tab is
            // ignored.
            case R.id.tv_paint_back:
                if (!mTvPaintBack.isSelected()) return;
                mPaintActivityEdit.back();
                break;
            case R.id.tv_paint_forward:
                if (!mTvPaintForward.isSelected()) return;
                mPaintActivityEdit.forward();
                break;
            case R.id.img_paint_options_cancel:
                hide();
                break;
            // The panel stays visible until PaintTask finishes; its onPostExecute calls hide.
            case R.id.img_paint_options_save:
                Bitmap paintBitmap = mPaintActivityEdit.getPaintBitmap(mBitmap);
                new PaintTask().execute(paintBitmap);
                break;
            // Both color buttons open a new picker dialog with this class as callback; only
            // requestCode differs.
            case R.id.tv_fragment_paint_color_more:
                requestCode = 1;
                ColorPickerDialog dialog = new ColorPickerDialog(mContext);
                dialog.setColorPickerCallback(this);
                dialog.show();
                break;
            case R.id.tv_fragment_paint_color_arrow_more:
                requestCode = 2;
                ColorPickerDialog d1 = new ColorPickerDialog(mContext);
                d1.setColorPickerCallback(this);
                d1.show();
                break;
        }
    }


    /**
     * Last chosen pen and arrow colors, both starting red, kept apart so switching tools reapplies
     * each tool's own color to the shared paint view.
     */
    private int lineColor = Color.RED;
    private int arrowColor = Color.RED;

    public PaintStickerHelper(Context context, ViewGroup rootView) {
        mContext = context;
        mRootView = rootView;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, so the panel stays detached from mRootView until
        // show() adds it.
        mView = mLayoutInflater.inflate(R.layout.fragment_paint, mRootView, false);
        mSbFragmentPaintSize = mView.findViewById(R.id.sb_fragment_paint_size);
        mRecyclerFragmentPaintColor = mView.findViewById(R.id.recycler_fragment_paint_color);
        mPmFragmentPaintSize = mView.findViewById(R.id.pm_fragment_paint_size);
        mTvPaintOptionsPen = mView.findViewById(R.id.tv_paint_options_pen);
        mTvPaintOptionsEraser = mView.findViewById(R.id.tv_paint_options_eraser);
        mSbFragmentEraserSize = mView.findViewById(R.id.sb_fragment_eraser_size);
        mConstraintPenOptions = mView.findViewById(R.id.constraint_pen_options);
        mConstraintEraserOptions = mView.findViewById(R.id.constraint_eraser_options);
        mTvPaintBack = mView.findViewById(R.id.tv_paint_back);
        mTvPaintForward = mView.findViewById(R.id.tv_paint_forward);
        mImgPaintOptionsCancel = mView.findViewById(R.id.img_paint_options_cancel);
        mImgPaintOptionsSave = mView.findViewById(R.id.img_paint_options_save);
        mTvFragmentPaintColorMore = mView.findViewById(R.id.tv_fragment_paint_color_more);
        mRecyclerFragmentPaintArrowColor = mView.findViewById(R.id.recycler_fragment_paint_arrow_color);
        mTvFragmentPaintColorArrowMore = mView.findViewById(R.id.tv_fragment_paint_color_arrow_more);
        mTvFragmentPaintArrowIndicator = mView.findViewById(R.id.tv_fragment_paint_arrow_indicator);
        mTvPaintOptionsArrow = mView.findViewById(R.id.tv_paint_options_arrow);
        mContentArrowOptions = mView.findViewById(R.id.content_arrow_options);
        mPaintActivityEdit = mView.findViewById(R.id.paint_fragment_edit);
        mTvPaintOptionsPen.setSelected(true);
        mTvPaintOptionsEraser.setSelected(false);
        mTvPaintOptionsArrow.setSelected(false);

        // The paint view reports undo and redo availability through this callback; the selected
        // state it sets is what onClick checks before calling back or forward.
        mPaintActivityEdit.setOperateCallback(new HandPaintView.OperateCallback() {
            @Override
            public void currentState(boolean isCanBack, boolean isCanForward) {
                mTvPaintBack.setSelected(isCanBack);
                mTvPaintForward.setSelected(isCanForward);
            }
        });

        // initLine also sets up the eraser seekbar range, which initEraser then gives its
        // listener.
        initLine();
        initEraser();
        initArrow();
        setListener();
    }

    private void initLine() {
        // Posted for the same reason as in show(): the seekbar maximum needs the preview's
        // measured width.
        mPmFragmentPaintSize.post(new Runnable() {
            @Override
            public void run() {
                mPmFragmentPaintSize.setPaintStrokeColor(Color.RED);
                mSbFragmentPaintSize.setMax(mPmFragmentPaintSize.getMeasuredWidth());
                mSbFragmentPaintSize.setProgress(20);
            }
        });
        //eraser

        mSbFragmentEraserSize.setMax(DensityUtil.dip2px(mContext, 30));
        // Set before initEraser installs the eraser listener, so this first value is not passed to
        // the paint view at this point.
        mSbFragmentEraserSize.setProgress(20);
        //color
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerFragmentPaintColor.setLayoutManager(linearLayoutManager);
        // Both color lists are horizontal and share the swatch array; each click handler updates
        // the tool's stored color, its preview and the paint view.
        mRecyclerFragmentPaintColor.setHasFixedSize(false);
        TextStickerColorAdapter textStickerColorAdapter = new TextStickerColorAdapter(mPaintColors, mContext);
        textStickerColorAdapter.setOnItemClick(new TextStickerColorAdapter.OnItemClick() {
            @Override
            public void click(int color) {
                lineColor = color;
                mPmFragmentPaintSize.setPaintStrokeColor(color);//线条颜色与画笔颜色同步
                mPaintActivityEdit.setColor(color);
            }
        });
        mRecyclerFragmentPaintColor.setAdapter(textStickerColorAdapter);
        // Installed before the posted setup runs, so a progress change made there is delivered to
        // this listener.
        mSbFragmentPaintSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mPmFragmentPaintSize.setPaintStrokeWidth(i);//线条宽度与画笔宽度同步
                // The paint view takes its width back from the preview, cast to int, so brush and
                // preview use the same value rather than the raw progress.
                mPaintActivityEdit.setWidth((int) mPmFragmentPaintSize.getStokenWidth());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Eraser width goes straight from the seekbar's progress to the paint view, with no preview in
     * between.
     */
    private void initEraser() {
        mSbFragmentEraserSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mPaintActivityEdit.setEraserWidth(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initArrow() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerFragmentPaintArrowColor.setLayoutManager(linearLayoutManager);
        mRecyclerFragmentPaintArrowColor.setHasFixedSize(false);
        TextStickerColorAdapter textStickerColorAdapter = new TextStickerColorAdapter(mPaintColors, mContext);
        textStickerColorAdapter.setOnItemClick(new TextStickerColorAdapter.OnItemClick() {
            @Override
            public void click(int color) {
                // The indicator swatch shows the arrow color, while the pen color is shown through
                // the size preview's stroke.
                arrowColor = color;
                mTvFragmentPaintArrowIndicator.setBackgroundColor(color);
                mPaintActivityEdit.setColor(color);
            }
        });
        mRecyclerFragmentPaintArrowColor.setAdapter(textStickerColorAdapter);
        // Posted, so the indicator and arrowColor are set to red after construction has returned.
        mTvFragmentPaintArrowIndicator.post(new Runnable() {
            @Override
            public void run() {
                mTvFragmentPaintArrowIndicator.setBackgroundColor(Color.RED);
                arrowColor = Color.RED;
            }
        });
    }

    /**
     * PaintTask reads this view's size and matrix and works on the bitmap reference captured here,
     * which is only refreshed by calling this again.
     */
    public void setFreedomView(FreedomView freedomView) {
        this.mFreedomView = freedomView;
        mBitmap = mFreedomView.getBitmap();
    }

    /**
     * Lets the caller set back and forward availability from counts; any positive count selects
     * the tab, e.g. (2, 0) selects back only.
     */
    public void setPaintPaths(int backCount, int forwardCount) {
        if (forwardCount > 0) {
            mTvPaintForward.setSelected(true);
        } else {
            mTvPaintForward.setSelected(false);
        }
        if (backCount > 0) {
            mTvPaintBack.setSelected(true);
        } else {
            mTvPaintBack.setSelected(false);
        }
    }

    private void setListener() {
        mTvPaintOptionsPen.setOnClickListener(this);
        mTvPaintOptionsEraser.setOnClickListener(this);
        mTvPaintOptionsArrow.setOnClickListener(this);
        mTvPaintBack.setOnClickListener(this);
        mTvPaintForward.setOnClickListener(this);
        mImgPaintOptionsCancel.setOnClickListener(this);
        mImgPaintOptionsSave.setOnClickListener(this);
        mTvFragmentPaintColorMore.setOnClickListener(this);
        mTvFragmentPaintColorArrowMore.setOnClickListener(this);
    }

    /**
     * Also sets the paint view's color to red, the default of both lineColor and arrowColor,
     * without changing either field.
     */
    public void setOnPaintChange(OnPaintChange onPaintChange) {
        this.mOnPaintChange = onPaintChange;
        mPaintActivityEdit.setColor(Color.RED);
    }

    /**
     * Routes the picked color to the tool whose picker was opened last and updates the same things
     * that tool's swatch click does; comparing the double requestCode with 1 and 2 is exact for
     * these small whole values.
     */
    @Override
    public void onColorSelected(int selectColor) {
        if (requestCode == 1) {
            lineColor = selectColor;
            mPmFragmentPaintSize.setPaintStrokeColor(selectColor);
            mPaintActivityEdit.setColor(selectColor);
        }else if(requestCode == 2){
            arrowColor = selectColor;
            mTvFragmentPaintArrowIndicator.setBackgroundColor(selectColor);
            mPaintActivityEdit.setColor(selectColor);
        }
    }

    /**
     * Adds nothing to ImageEditHelper; show, hide, update and addOperate are the calls this class
     * makes on it.
     */
    public interface OnPaintChange extends ImageEditHelper {

    }

}
