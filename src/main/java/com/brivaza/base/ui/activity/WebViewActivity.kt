package com.brivaza.base.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.brivaza.base.databinding.BaseActivityWebViewBinding
import com.brivaza.base.ui.StatusBarType
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.FileUtils
import com.brivaza.base.utils.Logger
import com.brivaza.base.utils.isNotEmpty
import com.brivaza.base.utils.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 内部Webview
 */
class WebViewActivity : VBActivity<BaseActivityWebViewBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        vb.wbEngine.webChromeClient = chromeClient

        val settings = vb.wbEngine.settings
        settings.javaScriptEnabled = true
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.domStorageEnabled = true
        settings.allowContentAccess = true
        settings.defaultTextEncodingName = "utf-8"

        vb.wbEngine.webViewClient = webClient

        // The explicit action is checked first, so an intent from open never reaches the deep-link
        // branch.
        if (intent.action == URL_ACTION) {
            val url = intent.getStringExtra(KEY_URL)
            if (url != null) {
                val uri = Uri.parse(url)
                loadUri(uri)
            }
        } else {
            // If the url parameter is missing, the screen stays open and blank; only the
            // plain-extra branch below finishes when no URL is given.
            if (intent.data?.scheme == SCHEMA) {
                val url = intent.data?.getQueryParameter(KEY_URL)
                if (url != null) {
                    val uri = Uri.parse(url)
                    loadUri(uri)
                }
            } else {
                val url = intent.getStringExtra(KEY_URL)
                if (url == null) {
                    finish()
                    return
                }
                val uri = Uri.parse(url)
                loadUri(uri)
            }
        }

        vb.ivClose.setOnClickListener { finish() }
    }

    override fun getStatusBarType(): StatusBarType {
        return StatusBarType.TRANS_NO_PADDING
    }

    private val webClient = object : WebViewClient() {
        // Returning false lets the WebView load the URL itself. Any "http" prefix, which includes
        // https, stays inside. Something like "tel:123" is sent to ACTION_VIEW and returns true.
        // If no app handles it, startActivity throws, the exception is caught, and false is
        // returned.
        override fun shouldOverrideUrlLoading(wb: WebView, url: String): Boolean {
            var flag = false
            if (url.startsWith("http")) {
                return flag
            } else try {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                flag = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return flag
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The bar is shown when a page starts and hidden when it finishes; chromeClient sets
            // its progress in between.
            vb.pbWebLoading.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            vb.pbWebLoading.visibility = View.INVISIBLE
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

        }

    }

    private var chromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // Titles that start with http are ignored, so a URL-like title does not replace the
            // current text.
            if (title != null && !title.startsWith("http")) {
                vb.tvTitle.text = title
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            vb.pbWebLoading.progress = newProgress
            log(this, "progress=" + newProgress)
        }
    }

    private fun loadUri(uri: Uri) {
        Logger.logE("Webview", uri.scheme + "-->" + uri.host)

        if ("file" == uri.scheme && "android_asset" == uri.host && uri.path.isNotEmpty()) {
            lifecycleScope.launch {
                val res = withContext(Dispatchers.IO) {
                    FileUtils.readFromAsset(baseContext, uri.path!!.substring(1))
                } ?: "加载失败"
                vb.wbEngine.loadDataWithBaseURL(null, res, "text/html", "UTF-8", null)
            }
        } else {
            vb.wbEngine.loadUrl(uri.toString())
        }
    }

    override fun onBackPressed() {
        if (vb.wbEngine.canGoBack()) {
            vb.wbEngine.goBack()
        } else {
            super.onBackPressed()
        }
    }


    companion object {
        const val URL_ACTION = "com.brivaza.base.web"

        private const val KEY_URL = "url"

        private const val SCHEMA = "inner_web"

        fun buildUrl(context: Context, url: String): String {
            return "$SCHEMA://${context.packageName}?url=" + url
        }

        @JvmStatic
        fun open(context: Context, uri: String) {
            open(context, Uri.parse(uri))
        }

        fun open(context: Context, uri: Uri) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.action = URL_ACTION
            intent.putExtra(KEY_URL, uri.toString())
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws.
            if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
