/*
 * Shows the web page named by the "address" intent extra in a WebView, keeps the title bar in step
 * with the page title, and turns the page into a saved image. The screenshot button places the
 * WebView in BaseApplication under "webview" and starts LoadingActivity through startSave(this,
 * 3). When that screen returns RESULT_OK with a "path" extra, the path is stored as a type-2
 * record through RecordDao and opened in CommonImageActivity in large mode. The back key walks the
 * WebView history before it closes the activity.
 */
package com.brivaza.puzzle.ui.activities;

import android.content.Intent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.RecordBean;
import com.brivaza.puzzle.db.RecordDao;

public class WebPuzzleActivity extends BaseActivity implements View.OnClickListener {
    static {
        // Before any WebView exists, so that a capture draws the whole page (WebPuzzleUtils).
        WebView.enableSlowWholeDocumentDraw();
    }

    @Override
    public void initView() {
        mRlWebPuzzleTitle = findViewById(R.id.rl_web_puzzle_title);
        mImgWebPuzzleReturn = findViewById(R.id.img_web_puzzle_return);
        mTvWebPuzzleTitle = findViewById(R.id.tv_web_puzzle_title);
        mViewWebPuzzle = findViewById(R.id.view_web_puzzle);
        mTvWebPuzzleScreenshot = findViewById(R.id.tv_web_puzzle_screenshot);

        // Only these two views get this listener, and onClick handles exactly their ids.
        mImgWebPuzzleReturn.setOnClickListener(this);
        mTvWebPuzzleScreenshot.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The launching screen passes the URL to show under the key "address"; it goes to loadUrl
        // unchanged.
        String address = getIntent().getStringExtra("address");

        // JavaScript, zoom, a wide viewport with overview mode so the page fits the screen width,
        // default caching and DOM storage are all set before content renders.
        mViewWebPuzzle.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mViewWebPuzzle.getSettings().setJavaScriptEnabled(true);
        mViewWebPuzzle.getSettings().setSupportZoom(true);
        mViewWebPuzzle.getSettings().setBuiltInZoomControls(true);
        mViewWebPuzzle.getSettings().setUseWideViewPort(true);
        mViewWebPuzzle.getSettings().setLoadWithOverviewMode(true);
        mViewWebPuzzle.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mViewWebPuzzle.getSettings().setDomStorageEnabled(true);
        mViewWebPuzzle.loadUrl(address);
        mViewWebPuzzle.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true after loading the URL in this same view keeps every link
                // navigation inside this WebView rather than handing it to another app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }


        });
        mViewWebPuzzle.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar follows each page's title as the WebView reports it.
                mTvWebPuzzleTitle.setText(title);
            }
        });
    }

    @Override
    public int getRootView() {
        return R.layout.activity_web_puzzle;
    }

    @Override
    public void onBackPressed() {
        // The back key pops WebView history first, and only leaves the activity when there is no
        // page to go back to.
        if (mViewWebPuzzle.canGoBack()) {
            mViewWebPuzzle.goBack();
            // The title bar is refreshed from the current entry of a history snapshot taken after
            // goBack.
            WebBackForwardList copyBackForwardList = mViewWebPuzzle.copyBackForwardList();
            String currentTitle = copyBackForwardList.getCurrentItem().getTitle();
            mTvWebPuzzleTitle.setText(currentTitle);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_web_puzzle_return:
                finish();
                break;
            case R.id.tv_web_puzzle_screenshot:
                // A view can't travel in an Intent, so the WebView is shared through
                // BaseApplication under the key "webview" before LoadingActivity is started with
                // the argument 3.
                BaseApplication.putData("webview", mViewWebPuzzle);
                LoadingActivity.startSave(this, 3);
                break;
            default:
                // Any other id means the listener was attached to a view this switch doesn't know.
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for LoadingActivity's request code is handled; the saved image
        // path comes back under the extra "path".
        if (requestCode == LoadingActivity.Companion.getRequest_code() && resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            saveRecord(path);
            Intent intent = new Intent(mActivity, CommonImageActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("type", CommonImageActivity.TYPE_LARGE);
            startActivity(intent);
        }
    }

    /**
     * Stores the capture as a record with the current time in milliseconds, the image path and
     * type 2, through RecordDao.INSTANCE.
     */
    private void saveRecord(String path) {
        RecordBean recordBean = new RecordBean();
        recordBean.setTime(System.currentTimeMillis());
        recordBean.setPath(path);
        recordBean.setType(2);
        RecordDao.INSTANCE.insertRecord(recordBean);
    }

    private RelativeLayout mRlWebPuzzleTitle;
    private ImageView mImgWebPuzzleReturn;
    private TextView mTvWebPuzzleTitle;
    private WebView mViewWebPuzzle;
    private TextView mTvWebPuzzleScreenshot;

}
