/*
 * Enhance panel with three seek bars for brightness, saturation and contrast. They drive an
 * IncreaseView preview of mBitmap, and the radio group chooses which bar is visible. show attaches
 * the panel, resets every bar to 127 and pushes those values to the preview. Save makes the
 * IncreaseView render mBitmap with its current values, passes the result and an IncreaseOperate to
 * the ImageEditHelper, and closes the panel. Checking a radio button also restyles the buttons,
 * making the checked one bold and larger. setBitmap and setImageEditHelper must come before any
 * button is tapped, because onClick uses both without null checks.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.modules.edit.operate.IncreaseOperate;
import com.brivaza.imageeditor.views.IncreaseView;
import com.brivaza.puzzle.R;
import com.umeng.analytics.MobclickAgent;

public class IncreaseHelper implements Helper, View.OnClickListener {

    /**
     * True while mView is attached to mRootView, so show and hide add or remove it at most once.
     */
    private boolean isAddView;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ViewGroup mRootView;
    private RelativeLayout mRlFragmentIncrease;
    private ImageView mImgFragmentIncreaseCancel;
    private ImageView mImgFragmentIncreaseSave;
    private SeekBar mSbFragmentIncreaseBright;
    private SeekBar mSbFragmentIncreaseSaturation;
    private SeekBar mSbFragmentIncreaseTone;
    private View mView;
    private RadioGroup mRgFragmentIncrease;
    private RadioButton mRbFragmentIncreaseBright;
    private RadioButton mRbFragmentIncreaseSaturation;
    private RadioButton mRbFragmentIncreaseTone;
    /**
     * Preview view that holds the bitmap and the three current values, which save reads back for
     * rendering and for the recorded operation.
     */
    private IncreaseView mIncrease;
    private Bitmap mBitmap;
    private ImageEditHelper mImageEditHelper;


    /**
     * The layout is inflated without attaching it, so it only joins mRootView in show. All
     * listeners are wired once here.
     */
    public IncreaseHelper(Context context, ViewGroup rootView) {
        mContext = context;
        mRootView = rootView;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mLayoutInflater.inflate(R.layout.fragment_increase, mRootView, false);
        mRlFragmentIncrease = mView.findViewById(R.id.rl_fragment_increase);
        mImgFragmentIncreaseCancel = mView.findViewById(R.id.img_fragment_increase_cancel);
        mImgFragmentIncreaseSave = mView.findViewById(R.id.img_fragment_increase_save);
        mSbFragmentIncreaseBright = mView.findViewById(R.id.sb_fragment_increase_bright);
        mSbFragmentIncreaseSaturation = mView.findViewById(R.id.sb_fragment_increase_saturation);
        mSbFragmentIncreaseTone = mView.findViewById(R.id.sb_fragment_increase_tone);
        mRgFragmentIncrease = mView.findViewById(R.id.rg_fragment_increase);
        mRbFragmentIncreaseBright = mView.findViewById(R.id.rb_fragment_increase_bright);
        mRbFragmentIncreaseSaturation = mView.findViewById(R.id.rb_fragment_increase_saturation);
        mRbFragmentIncreaseTone = mView.findViewById(R.id.rb_fragment_increase_tone);
        mIncrease = mView.findViewById(R.id.increase);
        setListener();

    }

    /**
     * The same bitmap feeds the live preview and the final render on save.
     */
    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        mIncrease.setBitmap(mBitmap);
    }

    private void setListener() {
        // Returning true consumes every touch that reaches the panel's layout, so taps on the
        // panel do not reach the editor views behind it.
        mRlFragmentIncrease.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mImgFragmentIncreaseCancel.setOnClickListener(this);
        mImgFragmentIncreaseSave.setOnClickListener(this);
        // Each bar sends its raw progress straight to the preview with no scaling here.
        mSbFragmentIncreaseBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mIncrease.setBrightness_value(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mSbFragmentIncreaseSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mIncrease.setSaturation_value(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The tone bar drives the preview's contrast value.
        mSbFragmentIncreaseTone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mIncrease.setContrast_valus(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mRgFragmentIncrease.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every child is cast to RadioButton. The checked one becomes bold at 18sp and the
                // rest go back to normal at 16sp.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton view = (RadioButton) group.getChildAt(i);
                    if (view.getId() == checkedId) {
                        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        view.setTextSize(18);
                    } else {
                        view.setTextSize(16);
                        view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
                // Only the bar that matches the checked button stays visible.
                switch (checkedId) {
                    case R.id.rb_fragment_increase_bright:
                        mSbFragmentIncreaseBright.setVisibility(View.VISIBLE);
                        mSbFragmentIncreaseSaturation.setVisibility(View.GONE);
                        mSbFragmentIncreaseTone.setVisibility(View.GONE);
                        break;
                    case R.id.rb_fragment_increase_saturation:
                        mSbFragmentIncreaseBright.setVisibility(View.GONE);
                        mSbFragmentIncreaseSaturation.setVisibility(View.VISIBLE);
                        mSbFragmentIncreaseTone.setVisibility(View.GONE);
                        break;
                    case R.id.rb_fragment_increase_tone:
                        mSbFragmentIncreaseBright.setVisibility(View.GONE);
                        mSbFragmentIncreaseSaturation.setVisibility(View.GONE);
                        mSbFragmentIncreaseTone.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    public void setImageEditHelper(ImageEditHelper imageEditHelper) {
        this.mImageEditHelper = imageEditHelper;
    }

    @Override
    public void show() {
        if (!isAddView) {
            mRootView.addView(mView);
            isAddView = true;
        }
        if (mImageEditHelper != null) {
            mImageEditHelper.show();
        }

        // Checking the brightness button runs the group listener when the selection changes, which
        // shows the brightness bar and restyles the buttons.
        mRbFragmentIncreaseBright.setChecked(true);
        // 127 is the reset value for all three bars. setProgress does not notify the listener when
        // the value is unchanged, so the next three lines push the values to the preview
        // explicitly.
        mSbFragmentIncreaseBright.setProgress(127);
        mSbFragmentIncreaseSaturation.setProgress(127);
        mSbFragmentIncreaseTone.setProgress(127);
        mIncrease.setBrightness_value(mSbFragmentIncreaseBright.getProgress());
        mIncrease.setSaturation_value(mSbFragmentIncreaseSaturation.getProgress());
        mIncrease.setContrast_valus(mSbFragmentIncreaseTone.getProgress());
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fragment_increase_cancel:
                // Cancel renders and records nothing, so the preview's adjustments are discarded.
                mImageEditHelper.hide();
                hide();
                break;
            case R.id.img_fragment_increase_save:
                // Reports an analytics event through MobclickAgent before the adjustment is
                // applied.
                MobclickAgent.onEvent(mContext, "event_strengthen");
                mImageEditHelper.show();
                // Saving always renders and records, even when all three values are still 127. The
                // IncreaseOperate stores the same three values the render used.
                mImageEditHelper.update(mIncrease.genarateImage(mBitmap));
                mImageEditHelper.addOperate(new IncreaseOperate(mIncrease.getBrightness_value(), mIncrease.getSaturation_value(), mIncrease.getContrast_valus()));
                hide();
                break;
        }
    }


}
