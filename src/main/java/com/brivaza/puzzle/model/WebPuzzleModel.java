/*
 * Captures a WebView handed over through BaseApplication's shared data as a bitmap via
 * WebPuzzleUtils, and reports the saved path as success.
 */
package com.brivaza.puzzle.model;

import android.webkit.WebView;

import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.utils.WebPuzzleUtils;

/**
 * @Description 海报合成
 */
public class WebPuzzleModel extends LoadingModelImpl {
    private WebView mViewWebPuzzle;

    public WebPuzzleModel() {
        mViewWebPuzzle = (WebView) BaseApplication.getData("webview");
        BaseApplication.putData("webview",null);
    }

    @Override
    public boolean isValid() {
        return mViewWebPuzzle != null;
    }

    @Override
    public void loading() {
        WebPuzzleUtils webPuzzleUtils = new WebPuzzleUtils();
        // The callback is set before capture starts and calls mLoadingCallback without a null
        // check, so that listener must be set first.
        webPuzzleUtils.setWebPuzzleCallback(new WebPuzzleUtils.WebPuzzleCallback() {
            @Override
            public void call(String path) {
                mLoadingCallback.success(path);
            }
        });
        webPuzzleUtils.getWebViewBitmap(BaseApplication.applicationContext, mViewWebPuzzle);
    }

    @Override
    public void clear() {
        mViewWebPuzzle = null;
    }
}
