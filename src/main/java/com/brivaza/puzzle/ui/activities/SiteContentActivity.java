/*
 * Lets the user compose a web address in a text field and hand it to WebPuzzleActivity. initView
 * binds the views and sends every click to the single onClick switch. The shortcut labels either
 * replace the field with their own label text, append it, or fill in one of the three preset
 * addresses. Each shortcut except clear then moves the cursor to the end. The go button forwards
 * the field content unchanged under the extra key "address", so whatever is typed, including empty
 * text, is passed on as is.
 */
package com.brivaza.puzzle.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;

public class SiteContentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mImgSiteContentReturn;
    private EditText mEditSiteContent;
    private ImageView mImgSiteContentClear;
    private TextView mTvSiteContentWww;
    private TextView mTvSiteContentCom;
    private TextView mTvSiteContentHttp;
    private TextView mTvSiteContentHttps;
    private TextView mTvSiteContentGo;
    private TextView mTvSiteContentBaidu;
    private TextView mTvSiteContent360;
    private TextView mTvSiteContentSg;

    /**
     * Preset addresses that the three search shortcuts write into the field. They are public,
     * non-final fields, so their current values are what gets inserted.
     */
    public String address_baidu = "https://www.baidu.com/";
    public String address_search_360 = "https://www.so.com/";
    public String address_sougou = "https://www.sogou.com/";

    @Override
    public void initView() {
        mImgSiteContentReturn = findViewById(R.id.img_site_content_return);
        mEditSiteContent = findViewById(R.id.edit_site_content);
        mImgSiteContentClear = findViewById(R.id.img_site_content_clear);
        mTvSiteContentWww = findViewById(R.id.tv_site_content_www);
        mTvSiteContentCom = findViewById(R.id.tv_site_content_com);
        mTvSiteContentHttp = findViewById(R.id.tv_site_content_http);
        mTvSiteContentHttps = findViewById(R.id.tv_site_content_https);
        mTvSiteContentGo = findViewById(R.id.tv_site_content_go);
        mTvSiteContentBaidu = findViewById(R.id.tv_site_content_baidu);
        mTvSiteContent360 = findViewById(R.id.tv_site_content_360);
        mTvSiteContentSg = findViewById(R.id.tv_site_content_sg);


        // Every clickable view shares this activity as its listener, so a new button needs both a
        // registration here and a case in onClick.
        mImgSiteContentReturn.setOnClickListener(this);
        mImgSiteContentClear.setOnClickListener(this);
        mTvSiteContentWww.setOnClickListener(this);
        mTvSiteContentCom.setOnClickListener(this);
        mTvSiteContentHttp.setOnClickListener(this);
        mTvSiteContentHttps.setOnClickListener(this);
        mTvSiteContentGo.setOnClickListener(this);
        mTvSiteContentBaidu.setOnClickListener(this);
        mTvSiteContent360.setOnClickListener(this);
        mTvSiteContentSg.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; an id with no case falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.img_site_content_return:
                finish();
                break;
            case R.id.img_site_content_clear:
                mEditSiteContent.setText("");
                break;
            case R.id.tv_site_content_www:
                // The prefix shortcuts (www, http, https) replace the whole field with their
                // label, discarding anything typed. setSelection then places the cursor after the
                // inserted text: a label 4 characters long leaves the cursor at index 4, ready for
                // typing.
                mEditSiteContent.setText(mTvSiteContentWww.getText());
                mEditSiteContent.setSelection(mEditSiteContent.getText().length());
                break;
            case R.id.tv_site_content_com:
                // Unlike the prefix shortcuts, this one appends its label to the current text, so
                // it can follow a typed name to finish the address.
                mEditSiteContent.append(mTvSiteContentCom.getText());
                mEditSiteContent.setSelection(mEditSiteContent.getText().length());
                break;
            case R.id.tv_site_content_https:
                mEditSiteContent.setText(mTvSiteContentHttps.getText());
                mEditSiteContent.setSelection(mEditSiteContent.getText().length());
                break;
            case R.id.tv_site_content_http:
                mEditSiteContent.setText(mTvSiteContentHttp.getText());
                mEditSiteContent.setSelection(mEditSiteContent.getText().length());
                break;
            case R.id.tv_site_content_go:
                // The text is sent without trimming or checking, so any validation or completion
                // of the address is left to WebPuzzleActivity.
                String input = mEditSiteContent.getText().toString();
                Intent intent = new Intent(mActivity, WebPuzzleActivity.class);
                intent.putExtra("address", input);
                startActivity(intent);
                break;
            case R.id.tv_site_content_baidu:
                // The preset buttons overwrite the field entirely, just like the prefix shortcuts,
                // and leave the cursor at the end.
                mEditSiteContent.setText(address_baidu);
                mEditSiteContent.setSelection(mEditSiteContent.getText().length());
                break;
            case R.id.tv_site_content_360:
                mEditSiteContent.setText(address_search_360);
                mEditSiteContent.setSelection(mEditSiteContent.getText().length());
                break;
            case R.id.tv_site_content_sg:
                mEditSiteContent.setText(address_sougou);
                mEditSiteContent.setSelection(mEditSiteContent.getText().length());
                break;
        }
    }

    @Override
    public int getRootView() {
        return R.layout.activity_site_content;
    }
}
