/*
 * Centered prompt asking the user to rate the app, with three buttons: the thumb opens the app
 * market, the negative one opens FeedbackActivity, and cancel just closes. Each button saves,
 * through SaveUtils, the current time under last_comment_time and a STRATEGY_ value under
 * silent_strategy, then dismisses. initData turns off back and outside-tap cancelling, so a button
 * press is the only way the dialog closes itself.
 */
package com.brivaza.puzzle.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseDialog;
import com.brivaza.puzzle.ui.activities.FeedbackActivity;
import com.brivaza.puzzle.utils.MarketUtils;
import com.brivaza.puzzle.utils.SaveUtils;

import java.util.Random;

/**
 * 文件描述：评论Dialog
 */
public class CommentDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Values for silent_strategy. onClick writes only 1, 2 and 3, never 0.
     */
    public static final int STRATEGY_NULL = 0;//弹出评价弹窗
    public static final int STRATEGY_THUMB = 1;//点击赞好评
    public static final int STRATEGY_NEGATIVE = 2;//点击差评，打开反馈界面
    public static final int STRATEGY_IGNORE = 3;//忽略
    private TextView mTvDialogCommentThumb;
    private TextView mTvDialogCommentNegative;
    private TextView mTvDialogCommentCancel;
    private TextView mTvDialogCommentContent;

    public CommentDialog(Context context) {
        super(context);
    }

    @Override
    protected int getRootView() {
        return R.layout.dialog_comment;
    }

    @Override
    protected void initView() {
        mTvDialogCommentThumb = (TextView) findViewById(R.id.tv_dialog_comment_thumb);
        mTvDialogCommentNegative = (TextView) findViewById(R.id.tv_dialog_comment_negative);
        mTvDialogCommentCancel = (TextView) findViewById(R.id.tv_dialog_comment_cancel);
        mTvDialogCommentContent = (TextView) findViewById(R.id.tv_dialog_comment_content);
        mTvDialogCommentThumb.setOnClickListener(this);
        mTvDialogCommentNegative.setOnClickListener(this);
        mTvDialogCommentCancel.setOnClickListener(this);
        // Each time the views are built, one of three fixed prompt texts is picked at random.
        String[] texts = {"据说长得好看的人都喜欢给好评~", "客官，给个好评呗~", "官人，今遭好评，来日暴富哇！"};
        Random random = new Random();
        // nextInt(3) yields 0 to 2, matching the three array entries. A fourth text added without
        // raising the bound would never be shown.
        int index = random.nextInt(3);
        mTvDialogCommentContent.setText(texts[index]);
    }

    @Override
    protected void initData() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean isLocationBottom() {
        return false;
    }

    @Override
    protected boolean isNeedAnimation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the three buttons register this listener. Any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.tv_dialog_comment_thumb:
                MarketUtils.getTools().startMarket(mContext);
                // Every branch writes both keys, so after any press they hold a matching choice
                // and time.
                SaveUtils.putInt("silent_strategy", STRATEGY_THUMB);
                SaveUtils.putLong("last_comment_time", System.currentTimeMillis());
                dismiss();
                break;
            case R.id.tv_dialog_comment_negative:
                mContext.startActivity(new Intent(mContext, FeedbackActivity.class));
                SaveUtils.putLong("last_comment_time", System.currentTimeMillis());
                SaveUtils.putInt("silent_strategy", STRATEGY_NEGATIVE);
                dismiss();
                break;
            case R.id.tv_dialog_comment_cancel:
                SaveUtils.putLong("last_comment_time", System.currentTimeMillis());
                SaveUtils.putInt("silent_strategy", STRATEGY_IGNORE);
                dismiss();
                break;
        }
    }
}
