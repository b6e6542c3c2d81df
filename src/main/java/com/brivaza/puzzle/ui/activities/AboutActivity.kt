/*
 * Shows the app's about screen. It loads a feed ad sized to the screen width into a banner frame.
 * Its rows open the privacy and teenager pages in a web view, open the protocol screen, or run an
 * update check. The update check fetches app info, stops unless ret is "0", and compares the
 * installed version code with the server's. If the app is behind, it shows an update dialog, which
 * is forced when the app is also below sincevsCode.
 */
package com.brivaza.puzzle.ui.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.brivaza.adbase.feed.FeedDisplay
import com.brivaza.adbase.feed.FeedReq
import com.brivaza.adbase.feed.FeedVm
import com.brivaza.base.ui.activity.WebViewActivity
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.UIUtils
import com.brivaza.puzzle.bean.UpdateBean
import com.brivaza.puzzle.databinding.ActivityAboutBinding
import com.brivaza.puzzle.dialogs.UpdateDialog
import com.brivaza.puzzle.net.HttpCallback
import com.brivaza.puzzle.net.HttpUtils
import com.brivaza.puzzle.net.Urls
import com.brivaza.puzzle.utils.PackageUtils
import com.brivaza.puzzle.utils.ToastUtils
import java.util.HashMap

class AboutActivity: VBActivity<ActivityAboutBinding>() {
    private val feedVm: FeedVm by viewModels()

    override fun initData() {
        val width = UIUtils.getScreenWidth(this).toFloat()
        // The banner is a quarter as tall as the screen is wide, so a 1080 px screen requests a
        // 1080 x 270 slot.
        val height = width * 0.25f
        val feedReq = FeedReq("FEED_AD_SLOT_ID", width, height)

        // The loaded feed is displayed straight into the banner frame, with this activity passed
        // along.
        feedVm.load(this, feedReq).display(
            this, FeedDisplay(this, vb.frameActivityAboutBanner)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb.imgActivityAboutReturn.setOnClickListener {
            finish()
        }
        vb.rlActivityAboutPrivacy.setOnClickListener {
            WebViewActivity.open(this@AboutActivity, Urls.privacy())
        }
        vb.rlActivityAboutTeenager.setOnClickListener {
            WebViewActivity.open(this@AboutActivity, Urls.teenager())
        }
        vb.rlActivityAboutProtocol.setOnClickListener {
            val protocolIntent = Intent(this@AboutActivity, ProtocolActivity::class.java)
            // ProtocolActivity reads the "type" extra, and this row always sends 0.
            protocolIntent.putExtra("type", 0)
            startActivity(protocolIntent)
        }
        vb.rlActivityAboutUpdate.setOnClickListener {
            getAppInfo()
        }
    }

    private fun getAppInfo() {
        // The request carries no parameters, so the empty map is sent as it is.
        val requestParams = HashMap<String, String>()
        val url = Urls.appInfo
        HttpUtils.getInstance().setTag(MainActivity::class.java.name)
            .get(url, requestParams, object : HttpCallback<UpdateBean?>() {
                override fun onSuccessExecute(t: UpdateBean?) {
                    // A null reply is dropped silently, with no toast shown.
                    if(t == null) return
                    // Any ret other than "0", including null, shows a network-error toast and ends
                    // the check.
                    if (!"0".equals(t.ret, ignoreCase = true)) {
                        ToastUtils.show(
                            this@AboutActivity,
                            "网络异常"
                        )
                        return
                    }
                    val dataBeanX = t.data
                    val beseVsCode = dataBeanX.sincevsCode
                    val vsCode = dataBeanX.versionCode
                    val apoVersionCode = PackageUtils.getVersionCode(this@AboutActivity)
                    // For example, installed code 10 against server code 12 shows the dialog,
                    // while installed code 12 or higher shows the up-to-date toast.
                    if (apoVersionCode < vsCode) {
                        val updateDialog = UpdateDialog(this@AboutActivity, dataBeanX)
                        // Versions older than sincevsCode must update before continuing
                        if (PackageUtils.getVersionCode(this@AboutActivity) < beseVsCode) {
                            updateDialog.setNeedForceUpdate(true)
                            // When the update is forced, the update callback closes this screen.
                            updateDialog.setOnUpdateCallback {
                                finish()
                            }
                        }
                        updateDialog.show()
                    } else {
                        Toast.makeText(this@AboutActivity, "已经是最新版本了", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
    }

}
