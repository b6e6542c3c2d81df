/*
 * Builds the home screen as three swipeable pages tied to a tab strip. On first data load it
 * records the entry time and fires four independent network requests, whose results are saved
 * through SaveUtils or turned into an update dialog. initView must run before initData, since
 * initTab and initVp dereference the views with !!. Choosing a tab moves the pager and swiping the
 * pager selects the tab, which keeps the two in step. Each resume may start a cache-clearing
 * service and rechecks teen mode, and back navigation leads through DetainmentActivity, whose
 * RESULT_OK finishes this screen.
 */
package com.brivaza.puzzle.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.brivaza.imageeditor.utils.TeenUtils
import com.brivaza.puzzle.R
import com.brivaza.puzzle.base.BaseActivity
import com.brivaza.puzzle.bean.CommonConfigBean
import com.brivaza.puzzle.bean.ParamsBean
import com.brivaza.puzzle.bean.UpdateBean
import com.brivaza.puzzle.dialogs.UpdateDialog
import com.brivaza.puzzle.net.HttpCallback
import com.brivaza.puzzle.net.HttpUtils
import com.brivaza.puzzle.net.Urls
import com.brivaza.puzzle.services.ClearCacheService
import com.brivaza.puzzle.ui.adapters.CommonVpAdapter
import com.brivaza.puzzle.ui.fragments.HomeFragment
import com.brivaza.puzzle.ui.fragments.MineFragment
import com.brivaza.puzzle.ui.fragments.PuzzleFragment
import com.brivaza.puzzle.utils.CommentDialogHelper
import com.brivaza.base.utils.FileUtils
import com.brivaza.base.utils.GsonUtils
import com.brivaza.puzzle.utils.PackageUtils
import com.brivaza.puzzle.utils.SaveUtils

import java.io.File
import java.util.ArrayList

class HomeActivity : BaseActivity() {
    private var mVpActivityHome: ViewPager? = null
    private var mTabActivityHome: TabLayout? = null
    private var mFrameActivityHomeBanner: FrameLayout? = null
    /**
     * Set on the first cleanCache call even when there turns out to be nothing to clean, so the
     * cache check runs at most once per activity instance instead of on every onResume.
     */
    private var isCleanCache = false

    override fun getRootView(): Int {
        return R.layout.activity_home
    }

    override fun initView() {
        mVpActivityHome = findViewById<View>(R.id.vp_activity_home) as ViewPager
        mTabActivityHome = findViewById<View>(R.id.tab_activity_home) as TabLayout
        mFrameActivityHomeBanner = findViewById<View>(R.id.frame_activity_home_banner) as FrameLayout
    }

    override fun initData() {
        // Stored in milliseconds each time initData runs; the requests that follow answer
        // asynchronously and in no fixed order relative to each other.
        SaveUtils.putLong("enter_time", System.currentTimeMillis())
        initTab()
        initVp()
        getAppInfo()
        shareConfigInfo()//分享链接
        thumbConfigInfo()//是否开放点赞
        getCommonConfig()//获取通用配置
    }



    /**
     * The "common_config" entry's val holds JSON that is parsed into ParamsBean, and only its
     * user_group_info part is serialised again and saved. Nothing is written when ret is not "0",
     * data is null, parsing gives null or that field is absent, so an earlier saved value stays.
     */
    private fun getCommonConfig() {
        val hashMap = HashMap<String, String>()
        hashMap["ckey"] = "common_config"
        val url = Urls.config
        HttpUtils.getInstance().get(url, hashMap, object : HttpCallback<CommonConfigBean>() {
            override fun onSuccessExecute(commonConfigBean: CommonConfigBean) {
                val info = commonConfigBean.data
                if ("0" == commonConfigBean.ret && info != null) {
                    val paramsBean = GsonUtils.toBean(info.`val`, ParamsBean::class.java)
                    if (paramsBean != null && paramsBean.user_group_info != null) {
                        //保存user_group_info字段
                        SaveUtils.putString("user_group_info", GsonUtils.toJson(paramsBean.user_group_info))
                    }

                }
            }
        })
    }

    /**
     * Compares the server's versionCode and sincevsCode with the installed version code. Example:
     * installed 5, versionCode 7 and sincevsCode 6 give 5 < 7, so the dialog shows, and 5 < 6
     * makes it forced, with its callback finishing this activity. With sincevsCode 5 the dialog is
     * optional, and with versionCode 5 nothing shows.
     */
    private fun getAppInfo() {
        val params = HashMap<String, String>()
        val url = Urls.appInfo
        HttpUtils.getInstance()
                .setTag(MainActivity::class.java.name)
                .get(url, params, object : HttpCallback<UpdateBean>() {
                    override fun onSuccessExecute(updateBean: UpdateBean) {
                        if ("0".equals(updateBean.ret, ignoreCase = true)) {
                            val data = updateBean.data
                            val versionCodeStatus = data.sincevsCode
                            val version = data.versionCode
                            //是否需要更新
                            if (PackageUtils.getVersionCode(mActivity) < version) {
                                val dialog = UpdateDialog(mActivity, data)
                                //是否强制更新
                                if (PackageUtils.getVersionCode(mActivity) < versionCodeStatus) {
                                    dialog.setNeedForceUpdate(true)
                                    dialog.setOnUpdateCallback {
                                        //关闭当前页面
                                        this@HomeActivity.finish()
                                    }
                                }
                                dialog.show()
                            }
                        }
                    }
                })
    }

    /**
     * The "share_address" value is saved as received under SHARE_ADDRESS. A response whose ret is
     * not "0" or whose data is null leaves any earlier value in place.
     */
    private fun shareConfigInfo() {
        val hashMap = HashMap<String, String>()
        hashMap["ckey"] = "share_address"
        HttpUtils.getInstance().get(Urls.config, hashMap, object : HttpCallback<CommonConfigBean>() {
            override fun onSuccessExecute(commonConfigBean: CommonConfigBean) {
                val info = commonConfigBean.data
                if ("0" == commonConfigBean.ret && info != null) {
                    SaveUtils.putString("SHARE_ADDRESS", info.`val`)
                }
            }
        })
    }

    /**
     * The "thumbup_switch" value is converted and saved as an int only when it is non-empty. For
     * example, "1" stores 1, while an empty string stores nothing and keeps the previous setting.
     */
    private fun thumbConfigInfo() {
        val hashMap = HashMap<String, String>()
        hashMap["ckey"] = "thumbup_switch"
        HttpUtils.getInstance().get(Urls.config, hashMap, object : HttpCallback<CommonConfigBean>() {
            override fun onSuccessExecute(commonConfigBean: CommonConfigBean) {
                val info = commonConfigBean.data
                if ("0" == commonConfigBean.ret && info != null) {
                    val flag = info.`val`
                    if (!TextUtils.isEmpty(flag)) {
                        SaveUtils.putInt("thumbup_switch", flag.toInt())
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        cleanCache()
        checkTeenager()
    }

    /**
     * Runs on every resume. The teen-mode dialog shows only when teen mode is on and TeenUtils
     * reports the current time inside its night window; otherwise any open dialog is cancelled, so
     * coming back at another time dismisses it.
     */
    private fun checkTeenager() {
        if (TeenUtils.teenModel && TeenUtils.isBetweenTenPM2SixAM()) {
            TeenUtils.showTeenModelDialog(this)
        } else {
            TeenUtils.cancelDialog()
        }
    }

    private fun cleanCache() {
        if (isCleanCache) {
            return
        }
        isCleanCache = true
        // The service starts only when this path exists, is a directory and lists at least one
        // entry. Each early return happens after the flag is set, so later resumes do not look
        // again.
        val cachePath = FileUtils.getFilePath(mActivity, "cache")
        val fileImage = File(cachePath)
        if (!fileImage.exists()) return
        if (!fileImage.isDirectory) return
        val files = fileImage.list()
        if (files == null || files!!.size == 0) {
            return
        }

        // From API 26 a service started from here must be a foreground service, so
        // startForegroundService is used there; older versions use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(mActivity, ClearCacheService::class.java))
        } else {
            startService(Intent(mActivity, ClearCacheService::class.java))
        }
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart fires only when returning from a stopped state, so the comment prompt is never
        // offered on the first launch.
        CommentDialogHelper.getInstance(this).showComment()
    }

    /**
     * Each tab gets an inflated custom view whose icon is chosen by index. Index order 0, 1, 2
     * must match the fragment order in initVp, because tab position is used directly as the pager
     * page.
     */
    private fun initTab() {
        val tabStr = arrayOf("主页", "拼图", "我的")
        val layoutInflater = layoutInflater
        for (i in tabStr.indices) {
            val tabDesc = tabStr[i]
            val tabView = layoutInflater.inflate(R.layout.item_home_tab, null)
            val icon = tabView.findViewById<ImageView>(R.id.img_item_home_tab)
            val title = tabView.findViewById<TextView>(R.id.tv_item_home_tab)
            title.text = tabDesc
            when (i) {
                0 -> icon.setImageResource(R.drawable.drawable_home)
                1 -> icon.setImageResource(R.drawable.drawable_template)
                2 -> icon.setImageResource(R.drawable.drawable_mine)
            }
            mTabActivityHome!!.addTab(mTabActivityHome!!.newTab().setCustomView(tabView))
            mTabActivityHome!!.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    mVpActivityHome!!.currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
        }
    }

    /**
     * The adapter serves the fragments in list order, so page index equals tab index.
     */
    private fun initVp() {
        val fragmentList = ArrayList<Fragment>()
        fragmentList.add(HomeFragment())
        fragmentList.add(PuzzleFragment())
        fragmentList.add(MineFragment())
        val adapter = CommonVpAdapter(supportFragmentManager, fragmentList)
        mVpActivityHome!!.adapter = adapter
        mVpActivityHome!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The !! on getTabAt relies on a tab existing for every page, which holds while
                // both initTab and this list have three entries.
                mTabActivityHome!!.getTabAt(position)!!.select()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    /**
     * Pressing back on any page but the first jumps to the first page and stops there. On the
     * first page it opens DetainmentActivity for a result instead of finishing directly, so
     * whether the screen closes depends on onActivityResult.
     */
    override fun onBackPressed() {
        if (mVpActivityHome!!.currentItem != 0) {
            mVpActivityHome!!.currentItem = 0
            return
        }
        startActivityForResult(Intent(mActivity, DetainmentActivity::class.java), DetainmentActivity.REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activity closes only when that screen answers RESULT_OK for that request; any other
        // result keeps it open.
        if (requestCode == DetainmentActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            this@HomeActivity.finish()
        }
    }
}
