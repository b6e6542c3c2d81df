/*
 * Loading indicator that back and outside taps cannot cancel, leaves the screen undimmed, and
 * spins its single image without end.
 */
package com.brivaza.puzzle.dialogs;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ImageView;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseDialog;

/**
 * 文件描述：加载Dialog
 */
public class ProgressDialog extends BaseDialog {
    private ImageView mImgDialogProgress;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_progress;
    }

    @Override
    protected void initView() {
        mImgDialogProgress = (ImageView) findViewById(R.id.img_dialog_progress);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0);
    }

    @Override
    protected void initData() {
        // One full turn per cycle, repeated forever. With the animator's default duration and
        // interpolator, each turn speeds up and then slows down.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mImgDialogProgress, "rotation", 0.0f, 360.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
