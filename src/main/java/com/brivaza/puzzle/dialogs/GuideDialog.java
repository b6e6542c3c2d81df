/*
 * First-launch dialog asking the user to accept the user agreement, privacy policy and minors'
 * protection rules. It shows HTML text whose three links come from Urls. Accepting dismisses the
 * dialog and then calls confirm. The quit button calls quit and leaves the dialog open. Back
 * dismisses and calls quit. The constructor makes the dialog non-cancelable, so an outside tap
 * does nothing.
 */
package com.brivaza.puzzle.dialogs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseDialog;
import com.brivaza.puzzle.net.Urls;
import com.brivaza.puzzle.utils.PackageUtils;

/**
 * 文件描述：首次进入弹出的用户协议和隐私协议Dialog
 */
public class GuideDialog extends BaseDialog {
    private TextView mTvDialogGuideContent;
    private TextView mTvDialogGuideSubmit;
    private TextView mTvDialogGuideQuit;
    /**
     * Told of the user's decision. While it is null, accept still closes the dialog and quit does
     * nothing.
     */
    private OnConfirmListener mOnConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
    }

    public GuideDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_guide;
    }

    @Override
    protected void initView() {
        mTvDialogGuideContent = (TextView) findViewById(R.id.tv_dialog_guide_content);
        mTvDialogGuideSubmit = (TextView) findViewById(R.id.tv_dialog_guide_submit);
        mTvDialogGuideQuit = (TextView) findViewById(R.id.tv_dialog_guide_quit);
        mTvDialogGuideQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting leaves the dialog showing. Closing it, or leaving the app, is up to the
                // listener.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.quit();
                }
            }
        });
        mTvDialogGuideSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike quit, accept closes the dialog itself before notifying the listener.
                dismiss();
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.confirm();
                }
            }
        });
    }

    @Override
    protected void initData() {
        String privacy = Urls.privacy();//获取隐私协议地址
        String userAgree = Urls.userAgree();//获取用户协议地址
        String teenager = Urls.teenager();//获取儿童/青少年个人信息保护规则地址
        // Builds HTML that opens with the app name from PackageUtils and holds three anchors, each
        // href being a fetched URL in double quotes. Html.fromHtml turns each anchor into a
        // clickable URL span.
        String message = "欢迎您使用" + PackageUtils.getAppName(getContext()) + "！我们将通过 <a href=" + "\"" + userAgree + "\"" + ">《用户协议》</a>和" +
                "<a href=" + "\"" + privacy + "\"" + ">《隐私协议》</a>帮助您了解我们收集，" +
                "使用、存储和共享个人信息的情况，了解您的相关权利。为了帮您保存下载及识别设备、安全风险、我们需要申请设备权限和设备信息、我们重视青少年/儿童的个人" +
                "信息保护，若您是未满18岁的未成年人，请在监护人的指导下阅读并同意以上协议以及<a href=" + "\"" + teenager + "\"" + ">《儿童/青少年个人信息保护规则》</a>" +
                "如果您同意，请点击下方按钮以接受我们的服务。";
        mTvDialogGuideContent.setText(Html.fromHtml(message));
        mTvDialogGuideContent.setMovementMethod(LinkMovementMethod.getInstance());//设置可以点击超链接
        mTvDialogGuideContent.setHighlightColor(Color.TRANSPARENT);//避免点击的地方出现背影
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so the base handler does not close it. The explicit
        // dismiss and quit below give back the effect of the quit button plus closing.
        super.onBackPressed();
        dismiss();
        if (mOnConfirmListener != null) {
            mOnConfirmListener.quit();
        }
    }

    @Override
    public boolean isLocationBottom() {
        return false;
    }

    /**
     * Reads the app label through PackageManager. On any exception it returns a fixed fallback
     * name instead, including a ClassCastException when the label is not a plain String.
     */
    private String getApplicationLabel() {
        String appLabel = "";
        try {//返回程序标签
            PackageManager pm = mContext.getPackageManager();
            PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
            appLabel = (String) info.applicationInfo.loadLabel(pm);
        } catch (Exception e) {
            e.printStackTrace();
            appLabel = "长图拼接";
        }
        return appLabel;
    }

    /**
     * confirm follows acceptance. quit follows the quit button or back.
     */
    public interface OnConfirmListener {
        void confirm();

        void quit();
    }
}
