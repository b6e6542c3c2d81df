/*
 * Dialog that lets the user pick a color either from a five-column grid of presets or from a
 * ColorPickerViewNew, and hands the result to ColorPickerCallback. Both sources write the same
 * mCurrentColor field: a grid tap sets it, and each picker change sets it and refreshes the hex
 * label. Opening the custom panel pushes mCurrentColor into the picker and label, so a preset
 * choice carries over. Save passes mCurrentColor to the callback and dismisses; cancel only
 * dismisses.
 */
package com.brivaza.colorpicker.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.colorpicker.R;
import com.brivaza.colorpicker.adapter.ColorPickerAdapter;
import com.brivaza.colorpicker.views.ColorPickerViewNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色拾取器弹窗
 */
public class ColorPickerDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvDialogColorPickerTitle;

    private RelativeLayout mRlDialogColorPickerList;

    private RecyclerView mRecyclerDialogColorPicker;

    private TextView mTvDialogColorPickerCustom;

    private RelativeLayout mRlDialogColorPickerCustom;

    private ColorPickerViewNew mSelectorDialogColorPicker;

    private TextView mTvDialogColorPickerPreset;

    private TextView mTvDialogColorPicker;

    private ImageView mImgDialogColorPickerCancel;

    private ImageView mImgDialogColorPickerSave;
    /**
     * Must be set before the save button is pressed, because onClick calls it without a null
     * check.
     */
    private ColorPickerCallback mColorPickerCallback;

    /**
     * This initializer runs after the BaseDialog constructor has called initView and initData.
     * That order works because those methods only register listeners, which write this field
     * later.
     */
    private int mCurrentColor = 0xFFFF0000;

    /**
     * Twenty presets, laid out four rows deep by the five-column grid in initData. The order here
     * is the grid order.
     */
    public static final int[] MATERIAL_COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFFF05B9D, 0xFFDEAC8B, 0xFF444693, 0xFF426AB2, 0xFFF25B6C,
            0xFFF57921, 0xFF81752D, 0xFF8552A1, 0xFF867892, 0xFFEF4136, 0xFFAD6767, 0xFFAA373E,
            0xFF1E953F, 0xFF65C295, 0xFFD9D6C3, 0xFFC37E00, 0xFFFFD401, 0xFF8F4B38
    };

    public interface ColorPickerCallback{
        void onColorSelected(int color);
    }

    public ColorPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mTvDialogColorPickerTitle = findViewById(R.id.tv_dialog_color_picker_title);
        mRlDialogColorPickerList = findViewById(R.id.rl_dialog_color_picker_list);
        mRecyclerDialogColorPicker = findViewById(R.id.recycler_dialog_color_picker);
        mTvDialogColorPickerCustom = findViewById(R.id.tv_dialog_color_picker_custom);
        mRlDialogColorPickerCustom = findViewById(R.id.rl_dialog_color_picker_custom);
        mSelectorDialogColorPicker = findViewById(R.id.selector_dialog_color_picker);
        mTvDialogColorPickerPreset = findViewById(R.id.tv_dialog_color_picker_preset);
        mTvDialogColorPicker = findViewById(R.id.tv_dialog_color_picker);
        mImgDialogColorPickerCancel = findViewById(R.id.img_dialog_color_picker_cancel);
        mImgDialogColorPickerSave = findViewById(R.id.img_dialog_color_picker_save);

        mTvDialogColorPickerCustom.setOnClickListener(this);
        mTvDialogColorPickerPreset.setOnClickListener(this);
        mImgDialogColorPickerCancel.setOnClickListener(this);
        mImgDialogColorPickerSave.setOnClickListener(this);

        // Every picker move overwrites mCurrentColor immediately. The value only leaves the dialog
        // when save is pressed.
        mSelectorDialogColorPicker.setOnColorChangedListener(new ColorPickerViewNew.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                mCurrentColor = color;
                // %X on a negative ARGB int prints all eight digits, so 0xFFFF0000 gives
                // "FFFF0000". Dropping the first two (alpha) digits leaves "#FF0000".
                String hexString = String.format("%06X", mCurrentColor);
                String hexColor = hexString.substring(2, hexString.length());
                mTvDialogColorPicker.setText("#" + hexColor);
            }
        });
    }

    @Override
    protected void initData() {
        // New items start unselected, so the grid shows no check mark for mCurrentColor until the
        // first tap.
        List<ColorPickerAdapter.ColorPickerItem> colorPickerItems = new ArrayList<>();
        for (int color : MATERIAL_COLORS) {
            ColorPickerAdapter.ColorPickerItem colorPickerItem = new ColorPickerAdapter.ColorPickerItem();
            colorPickerItem.color = color;
            colorPickerItems.add(colorPickerItem);
        }
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(colorPickerItems, mContext);
        mRecyclerDialogColorPicker.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerDialogColorPicker.setAdapter(colorPickerAdapter);
        // A grid tap only stores the color. The hex label is refreshed when the custom panel is
        // next opened.
        colorPickerAdapter.setOnItemClickListener(new ColorPickerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int color) {
                mCurrentColor = color;
            }
        });
    }

    public void setColorPickerCallback(ColorPickerCallback colorPickerCallback) {
        this.mColorPickerCallback = colorPickerCallback;
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_color_picker;
    }

    /**
     * Same as the base default, so the dialog keeps the window's default gravity.
     */
    @Override
    protected boolean isLocationBottom() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_dialog_color_picker_preset) {
            mTvDialogColorPickerTitle.setText("选择颜色");
            mRlDialogColorPickerCustom.setVisibility(View.GONE);
            mRlDialogColorPickerList.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_dialog_color_picker_custom) {
            mTvDialogColorPickerTitle.setText("自定义颜色");
            mRlDialogColorPickerCustom.setVisibility(View.VISIBLE);
            mRlDialogColorPickerList.setVisibility(View.GONE);
            // Loads mCurrentColor into the picker, so a color chosen in the grid becomes the
            // custom panel's starting point.
            mSelectorDialogColorPicker.setColor(mCurrentColor);
            String hexString = String.format("%06X", mCurrentColor);
            String hexColor = hexString.substring(2, hexString.length());
            mTvDialogColorPicker.setText("#" + hexColor);
        } else if (id == R.id.img_dialog_color_picker_save) {
            // Save does not check which panel is visible. It delivers whatever the last grid tap
            // or picker change stored.
            mColorPickerCallback.onColorSelected(mCurrentColor);
            dismiss();
        } else if (id == R.id.img_dialog_color_picker_cancel) {
            dismiss();
        }
    }
}
