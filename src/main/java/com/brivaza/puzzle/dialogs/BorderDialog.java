/*
 * Bottom-anchored, full-width dialog for editing a border: a seek bar sets the width, and a color
 * comes from either a horizontal row of presets or a custom ColorPickerDialog. initView wires the
 * close button, the custom-color row and the seek bar. initData builds the preset list. Both color
 * paths update the preview swatch first and then call changeColor, and width changes update the
 * number label and then call changeWidth. The callback is null-checked each time, so edits made
 * before setBorderCallback only change this dialog's own views.
 */
package com.brivaza.puzzle.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.colorpicker.dialog.ColorPickerDialog;
import com.brivaza.imageeditor.views.ColorView;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseDialog;
import com.brivaza.puzzle.ui.adapters.BorderColorAdapter;

/**
 * 文件描述：边框宽度和颜色编辑Dialog
 */
public class BorderDialog extends BaseDialog {
    private ImageView mImgDialogBorderClose;
    private SeekBar mSbDialogBorder;
    private RecyclerView mRecyclerDialogBorderColor;
    private LinearLayout mLlDialogBorderCustom;
    private ColorView mColorDialogBorderCurrent;
    private TextView mTvDialogBorder;
    private int borderWidth;//边框宽度
    /**
     * Receives live color and width changes. It may stay null: each call site checks for that and
     * then skips reporting.
     */
    private BorderCallback mBorderCallback;

    public BorderDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Views come from R.layout.dialog_border, returned by getRootView. Every listener wired
        // below depends on these lookups finding their views.
        mImgDialogBorderClose = (ImageView) findViewById(R.id.img_dialog_border_close);
        mRecyclerDialogBorderColor = (RecyclerView) findViewById(R.id.recycler_dialog_border_color);
        mSbDialogBorder = (SeekBar) findViewById(R.id.sb_dialog_border);
        mTvDialogBorder = (TextView) findViewById(R.id.tv_dialog_border);
        mLlDialogBorderCustom = (LinearLayout) findViewById(R.id.ll_dialog_border_custom);
        mColorDialogBorderCurrent = (ColorView) findViewById(R.id.color_dialog_border_current);
        mImgDialogBorderClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each tap opens a new ColorPickerDialog. The color it returns takes the same route as a
        // preset tap: swatch first, then callback.
        mLlDialogBorderCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog dialog = new ColorPickerDialog(mContext);
                dialog.setColorPickerCallback(new ColorPickerDialog.ColorPickerCallback() {
                    @Override
                    public void onColorSelected(int color) {
                        mColorDialogBorderCurrent.setBackgroundColor(color);
                        if (mBorderCallback != null) {
                            mBorderCallback.changeColor(color);
                        }
                    }
                });
                dialog.show();
            }
        });
        // Fires for drags and for programmatic setProgress alike, and fromUser is not checked, so
        // the label and the callback follow any width change.
        mSbDialogBorder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTvDialogBorder.setText(progress + "");
                if (mBorderCallback != null) {
                    mBorderCallback.changeWidth(progress);
                }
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
     * Shows an existing width in the seek bar and label. It reads mSbDialogBorder, which only
     * initView assigns, so it must be called after the views exist. setProgress triggers
     * onProgressChanged only when the value changes, so an attached callback also gets
     * changeWidth. For example, a width of 5 over a bar at 0 reports changeWidth(5), while a width
     * equal to the current progress reports nothing.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        // The update is posted to the seek bar's message queue, so it runs later on the UI thread
        // rather than inside this call.
        mSbDialogBorder.post(new Runnable() {
            @Override
            public void run() {
                mSbDialogBorder.setProgress(borderWidth);
                mTvDialogBorder.setText(borderWidth + "");
            }
        });
    }

    @Override
    protected void initData() {
        // A zero dim amount keeps the content behind the dialog at full brightness while the
        // border is adjusted.
        getWindow().setDimAmount(0);
        BorderColorAdapter borderColorAdapter = new BorderColorAdapter(getContext());
        // The presets scroll in a single horizontal row.
        mRecyclerDialogBorderColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerDialogBorderColor.setAdapter(borderColorAdapter);
        borderColorAdapter.setOnItemClickListener(new BorderColorAdapter.OnItemClickListener() {
            @Override
            public void onClick(int color) {
                mColorDialogBorderCurrent.setBackgroundColor(color);
                if (mBorderCallback != null) {
                    mBorderCallback.changeColor(color);
                }
            }
        });
    }

    public void setBorderCallback(BorderCallback borderCallback) {
        mBorderCallback = borderCallback;
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_border;
    }

    @Override
    protected boolean isLocationBottom() {
        return true;
    }

    @Override
    protected boolean isNeedAnimation() {
        return false;
    }

    @Override
    protected boolean isNeedMatchParent() {
        return true;
    }


    /**
     * Implemented by whoever opens this dialog. color is a color int as passed to
     * setBackgroundColor, and value is the raw seek bar progress.
     */
    public interface BorderCallback {
        void changeColor(int color);

        void changeWidth(int value);
    }
}
