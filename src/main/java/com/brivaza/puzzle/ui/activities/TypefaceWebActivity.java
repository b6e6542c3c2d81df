/*
 * Shows a font download site in a WebView and returns to the caller once a font archive has
 * downloaded. Link taps load inside the same WebView. A download listener picks a .zip or .rar
 * target path under the app's external files directory and runs a DownloadTask. When the task
 * reports success, the activity finishes with RESULT_OK and its launching intent.
 */
package com.brivaza.puzzle.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.task.DownloadTask;

public class TypefaceWebActivity extends BaseActivity {

    private static final String TAG = "TypefaceWebActivity";
    private ImageView mImgActivityTypefaceWebReturn;
    private WebView mWeb;
    private String base_url = "https://www.freefontspro.com/cn/";

    @Override
    public int getRootView() {
        return R.layout.activity_typeface_web;
    }

    @Override
    public void initView() {
        mImgActivityTypefaceWebReturn = findViewById(R.id.img_activity_typeface_web_return);
        mWeb = findViewById(R.id.web_activity_typeface_web);
        mWeb.loadUrl(base_url); // 加载的网页
        //启用js脚本
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //支持放大，缩小显示
        mWeb.getSettings().setSupportZoom(true);
        // Starts at 25 percent; with a wide view port the page lays out at its own width and can
        // then be zoomed with the built-in controls.
        mWeb.setInitialScale(25);//初始缩放为25%
        mWeb.getSettings().setUseWideViewPort(true);
        //显示放大缩小控件
        mWeb.getSettings().setBuiltInZoomControls(true);

        // Returning true after loading the url in the same view keeps navigation inside this
        // WebView instead of handing it to another app.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("WebViewActivity", request.getUrl().toString());
                view.loadUrl(request.getUrl().toString());//采用自身加载
                return true;
            }
        });

        //给webview设置一个下载的监听器
        mWeb.setDownloadListener(new DownloadListener() {

            /**
             * 监听文件下载
             * @param url ：文件下载地址
             * @param userAgent ：请求的User-Agent
             * @param contentDisposition ：响应头的Content-Disposition
             * @param mimetype ：多用途互联网邮件扩展类型。
             * @param contentLength ：下载内容长度
             */
            @Override
            public void onDownloadStart(
                    final String url,
                    String userAgent,
                    String contentDisposition,
                    String mimetype,
                    long contentLength) {
                Log.d(TAG, "onDownloadStart() called with: " + "url = [" + url + "], userAgent = [" + userAgent + "], contentDisposition = [" + contentDisposition + "], mimetype = [" + mimetype + "], contentLength = [" + contentLength + "]");
                String filePath = null;
                // The target name is the current time in milliseconds plus the url's extension,
                // e.g. "<external files dir>/1234.zip"; for any other ending, filePath stays null
                // when the task is created.
                if (!TextUtils.isEmpty(url) && url.endsWith(".zip")) {
                    filePath = getExternalFilesDir("").getAbsolutePath() + "/" + System.currentTimeMillis() + ".zip";
                } else if (!TextUtils.isEmpty(url) && url.endsWith(".rar")) {
                    filePath = getExternalFilesDir("").getAbsolutePath() + "/" + System.currentTimeMillis() + ".rar";
                }

                DownloadTask task = new DownloadTask(url, filePath,mActivity);
                task.setOnCompleteCallback(new DownloadTask.OnCompleteCallback() {
                    @Override
                    public void complete(Boolean complete, String url, String file) {
                        // Only a successful download sets RESULT_OK and closes the screen; a
                        // failed one leaves the page open for another try.
                        if (complete) {
                            Intent data = getIntent();
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                });
                task.execute();

            }

        });


        mImgActivityTypefaceWebReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }
}
