/*
 * Non-cancelable waiting dialog that spins an image until hideProgress swaps the spinner for a
 * confirm button; tapping that button runs the optional callback and then dismisses the dialog.
 */
package com.brivaza.imageeditor.dialogs;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseDialog;

public class ProgressDialog extends BaseDialog {
    private FrameLayout mFrameDialogProgressAd;
    private TextView mTvDialogProgressConfirm;
    private ImageView mImgDialogProgressWait;
    private ObjectAnimator mObjectAnimator;
    private ProgressCallback mProgressCallback;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mFrameDialogProgressAd = findViewById(R.id.frame_dialog_progress_ad);
        mTvDialogProgressConfirm = findViewById(R.id.tv_dialog_progress_confirm);
        mImgDialogProgressWait = findViewById(R.id.img_dialog_progress_wait);
        // Back presses and outside touches are both blocked, so the dialog stays until its confirm
        // button is tapped or other code dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTvDialogProgressConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; without one the tap just dismisses.
                if (mProgressCallback != null) {
                    mProgressCallback.call();
                }
                dismiss();
            }
        });
        // One full turn per second, restarting from 0 degrees indefinitely, so the spin runs until
        // cancelled.
        mObjectAnimator = ObjectAnimator.ofFloat(mImgDialogProgressWait, "rotation", 0f, 360f);
        mObjectAnimator.setDuration(1000);
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mObjectAnimator.start();

    }

    /**
     * Needs the animator created in initView and not yet cleared by the dismiss listener; it stops
     * the spin and reveals the confirm button.
     */
    public void hideProgress() {
        mObjectAnimator.cancel();
        mImgDialogProgressWait.setVisibility(View.GONE);
        mTvDialogProgressConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Clears the animator reference on dismiss, so hideProgress cannot be called after the
        // dialog closes.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mObjectAnimator != null) {
                    mObjectAnimator = null;
                }
            }
        });
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_progress_imageeditor;
    }

    @Override
    public boolean isLocationBottom() {
        return false;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        mProgressCallback = progressCallback;
    }

    public interface ProgressCallback {
        void call();
    }
}
