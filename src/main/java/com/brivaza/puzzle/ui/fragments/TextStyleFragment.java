/*
 * Binds two seek bars to the shared option bean: the bar with the size id writes the shadow
 * radius, and the other writes alpha. Only user drags write to the bean. reset moves both bars to
 * 0, and loadOldData moves them to the bean's stored alpha and shadow radius.
 */
package com.brivaza.puzzle.ui.fragments;

import android.view.View;
import android.widget.SeekBar;

import com.brivaza.puzzle.R;

public class TextStyleFragment extends BaseTextFragment {


    private SeekBar mSbTextStyleSize;
    private SeekBar mSbTextStyleAlpha;

    @Override
    public int getRootView() {
        return R.layout.fragment_text_style;
    }

    @Override
    public void initView(View view) {
        mSbTextStyleSize = view.findViewById(R.id.sb_text_style_size);
        mSbTextStyleAlpha = view.findViewById(R.id.sb_text_style_alpha);
        mSbTextStyleSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignoring changes made in code stops the setProgress calls in reset and
                // loadOldData from writing back into the bean.
                if (!fromUser) {
                    return;
                }
                // Progress goes in unscaled, so the bar's max in the layout bounds the shadow
                // radius.
                mTextStickerOptionBean.setShadowRadius(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSbTextStyleAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                mTextStickerOptionBean.setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void reset() {
        super.reset();
        // Any listener call this causes has fromUser false, so the bean keeps its values and only
        // the bars move.
        mSbTextStyleSize.setProgress(0);
        mSbTextStyleAlpha.setProgress(0);
    }

    @Override
    public void loadOldData() {
        super.loadOldData();
        // Without a bean the bars stay where they are.
        if (mTextStickerOptionBean == null) return;
        mSbTextStyleAlpha.setProgress(mTextStickerOptionBean.getAlpha());
        // If the stored radius is fractional, the cast drops the fraction, so 7.9 shows as 7.
        mSbTextStyleSize.setProgress((int) mTextStickerOptionBean.getShadowRadius());
    }


}
