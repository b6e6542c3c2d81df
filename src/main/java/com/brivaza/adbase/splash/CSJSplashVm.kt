/*
 * Runs one splash ad through the CSJ SDK and exposes splashState, which turns true only when three
 * things hold: load() has run, the ad flow has ended, and the host activity is resumed. load()
 * sets dataReady and binds a SplashObserver to the activity's lifecycle. It then either ends at
 * once, when canShowAd refuses, or requests the ad. SDK callbacks report load, show, click and
 * close through AdConfig.brige().report, and on close or failure they call adEnd, which posts true
 * to adState. SplashObserver posts windowState true on resume and false on stop, for only the one
 * activity it weakly holds.
 */
package com.brivaza.adbase.splash

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo
import com.brivaza.adbase.AdConfig
import com.brivaza.adbase.AdUtils
import com.brivaza.adbase.base.AdDisplay
import com.brivaza.adbase.base.AdRanderStatus
import com.brivaza.adbase.base.AdType
import com.brivaza.base.utils.Logger
import com.brivaza.base.utils.UIUtils
import com.brivaza.vms.LoadingVm
import java.lang.ref.WeakReference

class CSJSplashVm : LoadingVm() {
    // 日志
    private val logger by lazy { Logger.create("CSJSplashVm", false) }
    // 数据是否已准备
    var dataReady = false
    // activity生命周期的观察者
    private var appLifecycleCallback :SplashObserver?= null
    // 当前应用
    private var currentApp: Application?=null
    // 显示的activity窗口状态, 初始未创建
    private val windowState = MutableLiveData(false)
    // 标记是否支持展示小窗
    var supportMiniAd = false
        private set

    // 拆分成splash的当前状态，以及广告的状态
    val splashState = MediatorLiveData<Boolean>()
    /**
     * Set to true once the ad flow is over for any reason; nothing in this class sets it back to
     * false.
     */
    private val adState = MediatorLiveData<Boolean>()
    init {
        // 合并展示条件: 数据+窗口状态+广告状态
        splashState.addSource(windowState) {
            logger.e("windowState changed, adState = $it  dataReady = $dataReady   " +
                    "windowState.value = $it")
            // dataReady is read only when a source emits; changing it alone does not recompute.
            // Example: the window resumes (true) while adState is still null, so false is posted;
            // when adState later turns true, the branch below sees windowState true and posts
            // true.
            val isShow = (it && dataReady) && (adState.value == true)
            splashState.postValue(isShow)
        }
        // 同上
        splashState.addSource(adState) {
            logger.e("adState = $it  dataReady = $dataReady   " +
                    "windowState.value = ${windowState.value}")
            // Whichever source changes last triggers the final recompute, so it makes no
            // difference whether the ad ends before or after the window resumes.
            val isShow = (it && dataReady) && (windowState.value == true)
            splashState.postValue(isShow)
        }
    }
    // 加载广告
    private fun loadAd(activity: FragmentActivity, req: SplashReq) {
        // 配置了兜底id时, 使用穿山甲的兜底开屏请求信息
        var splashRequest: MediationSplashRequestInfo? = null
        if (req.endId != null) {
            val brigeAppId = AdConfig.brige().appId()
            if (req.appId != null && req.appId == brigeAppId) {
            }
            // Fallback request: network name "pangle", endId as its slot, the bridge appId and
            // endAppKey; without endId no fallback is attached.
            splashRequest = object : MediationSplashRequestInfo(
                "pangle", req.endId, AdConfig.brige().appId(), req.endAppKey
            ) {}
        }
        // 创建广告加载对象
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        // 按屏幕尺寸构建AdSlot对象
        val width = UIUtils.getScreenWidth(activity)
        val height = UIUtils.getScreenHeight(activity, true)
        // The image size asked for is the whole screen as measured by UIUtils.
        val adSlot = AdSlot.Builder()
            .setCodeId(req.id)
            .setImageAcceptedSize(width, height)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.7f)
                    .apply {
                        if (splashRequest != null) {
                            setMediationSplashRequestInfo(splashRequest)
                        }
                    }
                    .build()
            )
            .build()
        // 开屏广告加载的回调
        val listener = object : TTAdNative.CSJSplashAdListener {
            // 广告加载成功, 上报加载
            override fun onSplashLoadSuccess(p0: CSJSplashAd?) {
                // Loading only reports here; the ad is shown later, in onSplashRenderSuccess.
                reportLoad(p0)
            }
            // 广告加载失败, 结束广告
            override fun onSplashLoadFail(p0: CSJAdError?) {
                val code = p0?.code
                val message = p0?.msg
                logger.e("onSplashAdLoadFail=>$code , msg=$message")
                adEnd()
            }
            // 广告素材渲染成功, 立即显示
            override fun onSplashRenderSuccess(splashAd: CSJSplashAd) {
                logger.e("onSplashRenderSuccess=>$splashAd")
                // Bound before showSplashView, so the show, click and close events reach the
                // reporting methods.
                bindAdListener(splashAd, activity, req)
                // 清空容器, 立即展示
                req.container.removeAllViews()
                req.container.visibility = View.VISIBLE
                splashAd.showSplashView(req.container)
                // 已废弃的小窗口数据初始化
                initSplashMinWindowData(activity, splashAd, req.container)
                // 日志
                val manager = splashAd.mediationManager
                AdDisplay.logEcpmInfo(manager)
            }
            // 广告渲染失败
            override fun onSplashRenderFail(p0: CSJSplashAd?, p1: CSJAdError?) {
                logger.e("onSplashRenderFail=>$p1")
                adEnd()
            }
        }
        // The third argument is the SDK load timeout, 3500 ms.
        adNative.loadSplashAd(adSlot, listener, 3500)
    }
    // 绑定窗口状态监听, api29及以上注册在Activity上, 以下注册在Application上
    private fun bindLifecycle(context: FragmentActivity) {

        // Seeds windowState from the current state. RESUMED gives true, and anything below CREATED
        // gives false. CREATED or STARTED keeps the old value until the observer sees
        // onActivityResumed.
        if (context.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            windowState.value = true
        } else if (!context.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            windowState.value = false
        }
        // 窗口状态的观察者
        val observer = SplashObserver(context, this)
        // 添加变更监听器到对应的Activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 已在Activity中注册, 直接替换
            appLifecycleCallback?.let {
                // On API 29+ the callbacks are registered on the activity itself; the previous
                // observer is removed so that repeated load calls do not stack observers.
                context.unregisterActivityLifecycleCallbacks(it)
            }
            context.registerActivityLifecycleCallbacks(observer)
        } else {
            // 否则, 在原Application中监听, 手动回收, 避免重复添加
            currentApp = context.application
            appLifecycleCallback?.let {
                context.application.unregisterActivityLifecycleCallbacks(it)
            }
            context.application.registerActivityLifecycleCallbacks(observer)
        }
        // Kept so that the next bindLifecycle or onCleared can unregister it.
        appLifecycleCallback = observer
    }
    // 广告加载成功
    private fun reportLoad(csjSplashAd: CSJSplashAd?) {
        if (csjSplashAd == null) {
            return
        }
        // prime_rit
        val extra = csjSplashAd.mediaExtraInfo
        // A missing prime_rit is reported as an empty string.
        val primeRit = extra["prime_rit"] as String? ?: ""
        // ecpm, slotId
        val manager = csjSplashAd.mediationManager
        val ecpm = manager?.showEcpm
        // A missing or non-numeric ecpm string becomes 0f; for example, "12.5" gives 12.5f.
        val ecpmDou = ecpm?.ecpm?.toFloatOrNull() ?: 0f
        val codeid = ecpm?.slotId
        logger.d("onSkippedVideo")
        // A null slotId is sent as the literal text "null" and is also passed as null to
        // getAdnType.
        AdConfig.brige().report(
            AdRanderStatus.LOAD, null, primeRit, codeid ?: "null", AdType.SPLASH,
            adnType = AdUtils.getAdnType(codeid), ecpm = ecpmDou
        )
    }
    // 绑定开屏广告的事件监听
    private fun bindAdListener(
        csjSplashAd: CSJSplashAd,
        context: FragmentActivity,
        req: SplashReq
    ) {
        csjSplashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(p0: CSJSplashAd?) {
                p0?.let { reportShow(it) }
            }

            override fun onSplashAdClick(p0: CSJSplashAd?) {
                p0?.let { reportClick(it) }
            }
            override fun onSplashAdClose(csjSplashAd: CSJSplashAd?, closeType: Int) {
                logger.e("onSplashAdClose")
                // adEnd runs before the close is reported, so splashState can turn true even while
                // the report is being sent.
                adEnd(context, csjSplashAd, req.container)
                csjSplashAd?.let { ad -> reportClose(ad) }
            }
        })
    }

    private fun reportClose(csjSplashAd: CSJSplashAd) {
        report(csjSplashAd, AdRanderStatus.CLOSE)
    }

    private fun report(csjSplashAd: CSJSplashAd,  state: AdRanderStatus) {
        val extra = csjSplashAd.mediaExtraInfo
        val primeRit = extra["prime_rit"] as String? ?: ""
        val showEcpm = csjSplashAd.mediationManager.showEcpm
        val ecpmDou = showEcpm.ecpm?.toFloatOrNull() ?: 0f
        // A missing slotId becomes an empty string here, unlike the "null" text used for the load
        // report.
        val mediationRit = showEcpm.slotId ?: ""
        // 上报
        logger.d("onSkippedVideo")
        AdConfig.brige().report(
            state, null, primeRit, mediationRit, AdType.SPLASH,
            adnType = AdUtils.getAdnType(mediationRit), ecpm = ecpmDou
        )
    }

    private fun reportClick(csjSplashAd: CSJSplashAd) {
        report(csjSplashAd, AdRanderStatus.CLICK)
    }

    private fun reportShow(csjSplashAd: CSJSplashAd) {
        logger.e("开屏广告开始展示")
        report(csjSplashAd, AdRanderStatus.SHOW)
    }
    // 活动是否在窗口中成为前台
    @Deprecated("该方法已废弃, 且已不生效")
    fun windowReady(ready: Boolean) {
    }

    // 广告结束, 更新广告状态
    private fun adEnd(
        activity: Activity? = null, splashAd: CSJSplashAd? = null, splashContainer: ViewGroup? = null
    ) {
        // Every end path leads here: load failure, render failure, close, and a refusal from
        // canShowAd.
        adState.postValue(true)
    }
    // 已废弃, 空实现
    @Deprecated("过期， 更换成新的版本")
    private fun initSplashMinWindowData(
        activity: Activity,
        splashAd: CSJSplashAd,
        splashContainer: ViewGroup
    ) {

    }

    override fun onCleared() {
        // currentApp is set only in the pre-Q branch, so on Q and above this call is skipped.
        currentApp?.unregisterActivityLifecycleCallbacks(appLifecycleCallback)
        super.onCleared()
    }
    // 加载开屏广告
    fun load(activity: FragmentActivity, req: SplashReq) {
        // Set first, so that the immediate adEnd on refusal can already make splashState true.
        dataReady = true
        // 绑定生命周期监听
        bindLifecycle(activity)
        // When splash ads are disallowed, no request is made and the ad counts as finished, so
        // splashState turns true as soon as the window is resumed.
        if (!AdConfig.brige().canShowAd(AdType.SPLASH)) {
            logger.e("当前无法加载开屏广告")
            adEnd()
            return
        }
        // 加载广告
        loadAd(activity, req)
    }

    /**
     * 监听目标activity的前后台状态, 更新窗口状态
     */
    class SplashObserver(
       activity: Activity, private val splashVm: CSJSplashVm
     ): Application.ActivityLifecycleCallbacks {
        /**
         * A weak reference, so an observer registered on the Application does not keep the
         * activity alive.
         */
        private val ref = WeakReference<Activity>(activity)
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        // Resumed 生命周期，但是窗口不一定获取到
        override fun onActivityResumed(activity: Activity, ) {
            splashVm.logger.e("onActivityResumed, activity=${activity}, ref=${ref.get()}")
            // Application-level callbacks fire for every activity; only the bound one changes the
            // state.
            if (ref.get() == activity) {
                // 已获取到窗口
                splashVm.logger.e("onActivityResumed, change window status true")
                splashVm.windowState.postValue(true)
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            // 不可见应该是后台
            splashVm.logger.e("onActivityStopped, activity=${activity}, ref=${ref.get()}")
            // A stopped splash activity drops splashState to false until it resumes again.
            if (ref.get() == activity) {
                splashVm.windowState.postValue(false)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // 目标activity销毁, 释放引用
            if (ref.get() == activity) {
                // After clearing, ref.get() returns null, so no later callback matches any
                // activity.
                ref.clear()
            }
        }
    }
}
