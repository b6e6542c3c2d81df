/*
 * Collects a feedback text and an 11-character phone entry, keeps a live character count beside
 * the text, and posts both to Urls.feedBack through HttpUtils. Submit checks its inputs in order
 * and stops at the first failure with a short toast. Only a reply whose ret is "0" shows a success
 * toast.
 */
package com.brivaza.puzzle.ui.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.bean.CommonBean;
import com.brivaza.puzzle.net.HttpCallback;
import com.brivaza.puzzle.net.HttpUtils;
import com.brivaza.puzzle.net.Urls;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgActivityFeedbackReturn;
    private EditText mEditFeedbackDescript;
    private TextView mTvFeedbackDescriptCount;
    private EditText mEditFeedbackPhone;
    private TextView mTvFeedbackSubmit;
    private String mPath;

    @Override
    public void initView() {
        mImgActivityFeedbackReturn = findViewById(R.id.img_activity_feedback_return);
        mEditFeedbackDescript = findViewById(R.id.edit_feedback_descript);
        mTvFeedbackDescriptCount = findViewById(R.id.tv_feedback_descript_count);
        mEditFeedbackPhone = findViewById(R.id.edit_feedback_phone);
        mTvFeedbackSubmit = findViewById(R.id.tv_feedback_submit);
        mImgActivityFeedbackReturn.setOnClickListener(this);
        mTvFeedbackSubmit.setOnClickListener(this);
        mEditFeedbackDescript.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Counts with String.length, that is UTF-16 units, so typing "abc" shows "3/300"; an
            // emptied field takes the "0/300" branch, which gives the same text the length path
            // would. The 300 is only displayed; this watcher doesn't limit input.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    mTvFeedbackDescriptCount.setText("0/300");
                } else {
                    int length = text.length();
                    mTvFeedbackDescriptCount.setText(length + "/300");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_activity_feedback_return:
                finish();
                break;
            case R.id.tv_feedback_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run content, then phone presence, then phone length, and each failure returns before
     * any request is built.
     */
    private void submit() {
        String content = mEditFeedbackDescript.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mActivity, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = mEditFeedbackPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mActivity, "请填写电话", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked: any 11 characters pass, while a 10-character entry is
        // rejected with a format prompt.
        if (phone.length() != 11) {
            Toast.makeText(mActivity, "电话格式有误", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = Urls.feedBack;
        Map<String, String> params = new HashMap<>();
        // The server receives the text under "content" and the phone under "contactUs".
        params.put("content", content);
        params.put("contactUs", phone);

        HttpUtils.getInstance().post(url, params, new HttpCallback<CommonBean>() {
            @Override
            public void onSuccessExecute(CommonBean data) {
                // ret is compared with "0" ignoring case; any other value shows no message here.
                String ret = data.getRet();
                if ("0".equalsIgnoreCase(ret)) {
                    Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getRootView() {
        return R.layout.activity_feedback;
    }
}
