/*
 * Sets the text sticker's color from two sources: a horizontal row of preset swatches that reuses
 * BorderColorAdapter, and a color picker dialog opened from the custom button. Both write straight
 * into the shared mTextStickerOptionBean. Neither callback checks that bean for null, so
 * setTextStickerOptionBean must have been called before the user picks a color.
 */
package com.brivaza.puzzle.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.colorpicker.dialog.ColorPickerDialog;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.ui.adapters.BorderColorAdapter;

public class TextColorFragment extends BaseTextFragment {


    private LinearLayout mLlTextColorCustom;
    private RecyclerView mRecyclerTextColor;

    @Override
    public int getRootView() {
        return R.layout.fragment_text_color;
    }

    @Override
    public void initView(View view) {
        mLlTextColorCustom = view.findViewById(R.id.ll_text_color_custom);
        mRecyclerTextColor = view.findViewById(R.id.recycler_text_color);
        mLlTextColorCustom.setOnClickListener(v -> {
            // A new dialog is built on each click, so no picker state carries over between
            // openings.
            ColorPickerDialog colorPickerDialog = new ColorPickerDialog(mActivity);
            colorPickerDialog.setColorPickerCallback(new ColorPickerDialog.ColorPickerCallback() {
                @Override
                public void onColorSelected(int color) {
                    mTextStickerOptionBean.setTextColor(color);
                }
            });
            colorPickerDialog.show();
        });
    }

    @Override
    public void initData() {
        BorderColorAdapter borderColorAdapter = new BorderColorAdapter(getContext());
        mRecyclerTextColor.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerTextColor.setAdapter(borderColorAdapter);
        // Same effect as the custom dialog; the swatch adapter hands back a ready color int.
        borderColorAdapter.setOnItemClickListener(new BorderColorAdapter.OnItemClickListener() {
            @Override
            public void onClick(int color) {
                mTextStickerOptionBean.setTextColor(color);
            }
        });
    }


}
