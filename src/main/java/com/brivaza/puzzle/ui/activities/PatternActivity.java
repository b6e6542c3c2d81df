/*
 * A form that packs position, size, rotation and a sticker path into a LocationInfo, converts it
 * to JSON with Gson and copies it to the clipboard. Return just closes the screen.
 */
package com.brivaza.puzzle.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.bean.LocationInfo;

public class PatternActivity extends BaseActivity {

    private ImageView mImgPatternReturn;
    private EditText mEditPatternInfoWidth;
    private EditText mEditPatternInfoHeight;
    private EditText mEditPatternInfoRotate;
    private EditText mEditPatternInfoX;
    private EditText mEditPatternInfoY;
    private EditText mEditPatternInfoSticker;
    private TextView mTvPatternSubmit;

    @Override
    public int getRootView() {
        return R.layout.activity_pattern;
    }

    @Override
    public void initView() {
        mImgPatternReturn = (ImageView) findViewById(R.id.img_pattern_return);
        mEditPatternInfoWidth = (EditText) findViewById(R.id.edit_pattern_info_width);
        mEditPatternInfoHeight = (EditText) findViewById(R.id.edit_pattern_info_height);
        mEditPatternInfoRotate = (EditText) findViewById(R.id.edit_pattern_info_rotate);
        mEditPatternInfoX = (EditText) findViewById(R.id.edit_pattern_info_x);
        mEditPatternInfoY = (EditText) findViewById(R.id.edit_pattern_info_y);
        mEditPatternInfoSticker = (EditText) findViewById(R.id.edit_pattern_info_sticker);
        mTvPatternSubmit = (TextView) findViewById(R.id.tv_pattern_submit);

        mImgPatternReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvPatternSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All fields are read as raw text; parsing happens below.
                String x = mEditPatternInfoX.getText().toString();
                String y = mEditPatternInfoY.getText().toString();
                String width = mEditPatternInfoWidth.getText().toString();
                String height = mEditPatternInfoHeight.getText().toString();
                String rotate = mEditPatternInfoRotate.getText().toString();
                String sticker = mEditPatternInfoSticker.getText().toString();
                LocationInfo locationInfo = new LocationInfo();
                // Empty fields are skipped, so their setters are never called and LocationInfo
                // keeps its defaults. Non-numeric or out-of-int-range text shows a message instead.
                try {
                // Integer.parseInt accepts a leading sign, so "-20" sets left to -20, while "12.5"
                // or text with spaces shows the error message and nothing is copied.
                if (!TextUtils.isEmpty(x)) {
                    locationInfo.setLeft(Integer.parseInt(x));
                }
                if (!TextUtils.isEmpty(y)) {
                    locationInfo.setTop(Integer.parseInt(y));
                }
                if (!TextUtils.isEmpty(width)) {
                    locationInfo.setWidth(Integer.parseInt(width));
                }
                if (!TextUtils.isEmpty(height)) {
                    locationInfo.setHeight(Integer.parseInt(height));
                }
                if (!TextUtils.isEmpty(rotate)) {
                    locationInfo.setRotate(Integer.parseInt(rotate));
                }
                } catch (NumberFormatException e) {
                    Toast.makeText(mActivity, "请填写正确的数字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The sticker path is stored exactly as typed, including an empty string, without
                // checks.
                locationInfo.setImagePath(sticker);

                Gson gson = new Gson();
                // The JSON reflects LocationInfo's fields as Gson serialises them, including
                // defaults for skipped fields.
                String json = gson.toJson(locationInfo);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //创建一个新的文本clip对象
                ClipData clip = ClipData.newPlainText("Label", json);
                //把clip对象放在剪贴板中
                clipboard.setPrimaryClip(clip);
                // Confirms the copy only after the clip has been set.
                Toast.makeText(mActivity, "已经复制到剪切板", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Nothing to load; all behaviour is wired up in initView.
     */
    @Override
    public void initData() {

    }
}
