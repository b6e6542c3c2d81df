/*
 * Shows a legal text page in a WebView, chosen by the integer "type" extra. A value of 0 loads the
 * bundled user agreement asset, 2 loads the remote teenager-mode URL, and any other value loads
 * the remote privacy URL. The agreement is read and personalised on an RxJava IO thread, then
 * passed to the WebView on the main thread. For two specific distribution channels, company
 * contact details are appended to the agreement first. initData relies on the WebView field that
 * initView looks up.
 */
package com.brivaza.puzzle.ui.activities;

import android.webkit.WebView;
import android.widget.ImageView;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.net.Urls;
import com.brivaza.puzzle.utils.PackageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

/**
 * 协议界面（包含 用户协议和隐私政策，青少年模式 ）
 */
public class ProtocolActivity extends BaseActivity {

    private ImageView mImgActivityProtocolReturn;
    private WebView mWebActivityProtocol;

    @Override
    public int getRootView() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initView() {
        mWebActivityProtocol = (WebView) findViewById(R.id.web_activity_protocol);
        mImgActivityProtocolReturn = (ImageView) findViewById(R.id.img_activity_protocol_return);
        // The back arrow only closes this screen; nothing is returned to the caller.
        mImgActivityProtocolReturn.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // A missing extra defaults to 0, so an intent without "type" shows the user agreement.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript is switched on before any of the three loads, so local and remote pages alike
        // can run scripts.
        mWebActivityProtocol.getSettings().setJavaScriptEnabled(true);
        if (type == 0) {
            loadUserAgreement();
        } else if (type == 2) {
            mWebActivityProtocol.loadUrl(Urls.teenager());
        } else {
            mWebActivityProtocol.loadUrl(Urls.privacy());
        }
    }

    // 用户协议
    private void loadUserAgreement() {
        // The asset read runs on Schedulers.io and the WebView is touched only in subscribe, which
        // observeOn moves back to the main thread.
        Observable.just("user-agree.html").
                map(mFileName -> {
                    InputStream mInput = getAssets().open(mFileName);
                    // The whole asset is taken in one read call, into a buffer sized by
                    // available().
                    int mSize = mInput.available();
                    byte[] mBuffer = new byte[mSize];
                    mInput.read(mBuffer);
                    String mText = new String(mBuffer);
                    // Every occurrence of the generic placeholder phrase in the HTML is swapped
                    // for the app's own name from PackageUtils.
                    mText = mText.replace("本应用", PackageUtils.getAppName(mActivity));
                    mInput.close();
                    return mText;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mText -> {
                    // The channel name is fetched twice; any channel other than the two listed
                    // gets the agreement unchanged.
                    if (!(PackageUtils.getChannelName(mActivity).equals("ja_mz")) && !(PackageUtils.getChannelName(mActivity).equals("ja_vivo"))) {
                        //加载本地的 user-agree.html
                        mWebActivityProtocol.loadDataWithBaseURL(null, mText, "text/html", "UTF-8", null);
                    } else {
                        //如果渠道为 ja_mz 或 ja_vivo 时添加公司信息：公司名称、注册地址、信息保护负责人、信息保护负责人联系电话
                        String mTxt = mText + "<br/><p>公司名称:示例工作室<br/>注册地址：示例省示例市示例路1号<br/>" +
                                "常用办公地址:示例省示例市示例路1号<br/>信息保护负责人: 张三<br/>" +
                                "信息保护负责人联系电话: 000-0000-0000<br/><br/></p >";
                        // A null base URL loads the text as an about:blank page, with no base for
                        // relative links.
                        mWebActivityProtocol.loadDataWithBaseURL(null, mTxt, "text/html", "UTF-8", null);
                    }
                });
    }
}
