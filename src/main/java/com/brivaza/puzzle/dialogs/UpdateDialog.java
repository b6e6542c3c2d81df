/*
 * Shows an app-update prompt with the version and release notes from an UpdateBean.DataBean. On
 * confirm it hands the download URL to DownloadManager with auto-install and a notification, and
 * registers the dialog itself as the progress listener. onUpdate turns each DownloadResult into a
 * percentage on the progress bar. When force update is set, back presses are ignored, outside
 * touches do not close the dialog, and cancel also notifies the OnUpdateCallback after dismissing.
 */
package com.brivaza.puzzle.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.brivaza.downloader.DownloadManager;
import com.brivaza.downloader.callbacks.DownloadCallback;
import com.brivaza.downloader.core.DownloadRequest;
import com.brivaza.downloader.core.DownloadResult;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.base.BaseDialog;
import com.brivaza.puzzle.bean.UpdateBean;

/**
 * @Description 更新
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener, DownloadCallback {
    private TextView mBtDialogUpdateCancel;
    private TextView mBtDialogUpdateConfirm;
    private TextView mTvDialogUpdateVersion;
    private ProgressBar mProgressDialogUpdate;
    private UpdateBean.DataBean mDataBean;
    private TextView mTvDialogUpdateMsg;
    private OnUpdateCallback mOnUpdateCallback;
    private boolean isNeedForceUpdate;

    public UpdateDialog(Context context, UpdateBean.DataBean dataBean) {
        super(context);
        this.mDataBean = dataBean;
        // The text views are assigned only in initView, so they must already be bound when
        // super(context) returns; dataBean must also be non-null.
        mTvDialogUpdateMsg.setText(mDataBean.getUpdateContent());
        mTvDialogUpdateVersion.setText("v" + mDataBean.getVersionName());
    }

    public void setNeedForceUpdate(boolean isNeedForceUpdate) {
        this.isNeedForceUpdate = isNeedForceUpdate;
        // This only turns outside-touch cancelling off; passing false later does not turn it back
        // on.
        if (isNeedForceUpdate){
            setCanceledOnTouchOutside(false);
        }
    }

    public void setOnUpdateCallback(OnUpdateCallback onUpdateCallback) {
        mOnUpdateCallback = onUpdateCallback;
    }

    @Override
    protected void initView() {
        mBtDialogUpdateCancel = (TextView) findViewById(R.id.bt_dialog_update_cancel);
        mBtDialogUpdateConfirm = (TextView) findViewById(R.id.bt_dialog_update_confirm);
        mTvDialogUpdateVersion = (TextView) findViewById(R.id.tv_dialog_update_version);
        mProgressDialogUpdate = (ProgressBar) findViewById(R.id.progress_dialog_update);
        mTvDialogUpdateMsg = (TextView) findViewById(R.id.tv_dialog_update_msg);
        mBtDialogUpdateCancel.setOnClickListener(this);
        mBtDialogUpdateConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_update;
    }

    @Override
    public LifecycleOwner getOwer() {
        return null;
    }

    @Override
    public boolean isLocationBottom() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // In force mode back does nothing, so the dialog can only close through the cancel button.
        if (isNeedForceUpdate){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_dialog_update_cancel:
                DownloadManager.get(getContext()).unregist(this);
                if (isNeedForceUpdate){
                    dismiss();
                    // In force mode a callback must have been set, because it is called without a
                    // null check; it runs after the dialog is already dismissed.
                    mOnUpdateCallback.onCancel();
                }else {
                    dismiss();
                }

                break;
            case R.id.bt_dialog_update_confirm:
                mProgressDialogUpdate.setVisibility(View.VISIBLE);
                // With no URL only a toast is shown and no download starts, although the progress
                // bar has already been made visible.
                if (TextUtils.isEmpty(mDataBean.getDownloadUrl())) {
                    Toast.makeText(mContext, "下载出错", Toast.LENGTH_SHORT).show();
                    return;
                }
                DownloadRequest request = new DownloadRequest(mDataBean.getDownloadUrl(), BaseApplication.FILEPROVIDER);
                request.autoInstall = true;
                request.showNotifycation = true;
                // The dialog passes itself as the DownloadCallback, so progress arrives in
                // onUpdate.
                DownloadManager.get(getContext()).download(request, this);
                break;
        }
    }

    @Override
    public void onUpdate(DownloadResult result) {
        if (result == null) {
            return;
        }
        Log.d("UpdateDialog", result.messge);
        Log.d("UpdateDialog", result.toString());
        // Once result is non-null, result.data is read without a check, so it must be present.
        long currentSize = result.data.currentSize;
        long totalSize = result.data.totalSize;
        // A total of zero or less leaves the bar unchanged. Otherwise, for example, 512 of 2048
        // bytes gives 0.25 × 100 = 25. The float factor keeps the division from truncating to 0.
        if (totalSize > 0) {
            mProgressDialogUpdate.setProgress((int) (currentSize * 1.f / totalSize * 100));
        }
    }

    public interface OnUpdateCallback{
        void onCancel();
    }
}
