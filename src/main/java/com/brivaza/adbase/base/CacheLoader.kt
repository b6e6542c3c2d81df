/*
 * Serves ad wrappers from an in-memory queue of preloaded ones. When none is valid, it falls back
 * to loading a single ad. load first asks canShow; a refusal returns a fresh wrapper marked LIMIT.
 * Subclasses supply loadAd and render, and createWrapper comes from AdLoader. preLoad tops the
 * queue up to maxCacheSize, but only while it holds fewer than minCacheSize wrappers.
 */
package com.brivaza.adbase.base

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.brivaza.adbase.AdConfig
import com.brivaza.base.utils.Logger
import java.util.LinkedList

abstract class CacheLoader<R : BaseAdReq, A, W : AdWrapper<A>>(

    private val context: Context,
    /**
     * 是否开启自动预加载功能, 默认关闭
     */
    private val autoPreLoad: Boolean = false,

    /**
     * 缓存最大数量
     */
    private val maxCacheSize: Int,

    /**
     * 缓存最小数量
     */
    private val minCacheSize: Int = 1
    
) : AdLoader<R, W>() {

    private val logger by lazy {
        Logger.create("CacheLoader", false)
    }
    
    private val adCache = LinkedList<W>()

    override fun clear() {
        adCache.forEach {
            it.clear()
        }
        adCache.clear()
    }

    open fun canShow(req: BaseAdReq): Boolean {
        return AdConfig.brige().canShowAd(req.type)
    }

    private fun peekWrapper() : W? {
        // Takes wrappers from the head. Invalid ones (expired, errored, displaying) are cleared
        // and dropped. The returned wrapper leaves the cache, so each cached wrapper is handed out
        // once.
        while (adCache.isNotEmpty()) {
            val data = adCache.pollFirst() ?: break
            if (data.isValid) {
                return data
            }
            data.clear()
        }
        return null
    }

    /**
     * 通过此方法加载广告
     *
     * 会按照先缓存后加载的方式
     */
    override fun load(activity: FragmentActivity, req: R) : W {
        if (!canShow(req)) {
            return createWrapper(req).also {
                it.limitReq()
            }
        }
        var wrapper = peekWrapper()
        if (wrapper == null) {
            // 缓存是空的
            wrapper = createWrapper(req)
            // Asks for one ad, not as a preload. The wrapper is returned while still LOADING, and
            // this callback later errors it or renders into it.
            loadAd(activity, req, 1, true) { list, err ->
                // 可能都没有正常加载到数据，那就清除掉
                if (list.isNullOrEmpty() || err != null) {
                    wrapper.error(err ?: AdErr("加载失败", "加载失败"))
                    return@loadAd
                }
                render(list!![0], wrapper)
            }
        } else {
            logger.e("缓存获取成功, type=${req.type}")
        }
        if (autoPreLoad) {
            preLoad(activity, req)
        }
        return wrapper
    }

    fun preLoad(activity: FragmentActivity, req: R) {
        if (!canShow(req)) {
            return
        }
        // With minCacheSize 1 and maxCacheSize 3, an empty cache loads 3 ads, and a cache holding
        // 1 loads none.
        if (adCache.size >= minCacheSize) {
            // 如果数量已经达到了最小缓存数量，就不再加载了
            return
        }
        val needLoadCount = maxCacheSize - adCache.size
        if (needLoadCount < 0) {
            return
        }
        loadAd(activity, req, needLoadCount, false) { list, err ->
            logger.e("预加载：${list?.size}, type=${req.type}")
            // Preload errors are ignored, and a null list adds nothing. Each ad gets its own
            // wrapper appended at the tail.
            list?.forEach {
                val wrapper = createWrapper(req)
                render(it, wrapper)
                adCache.add(wrapper)
            }
        }
    }

    fun hasCache() : Boolean {
        return adCache.isNotEmpty()
    }

    /**
     * 加载一个广告
     * @param preload 是否是预加载
     */
    abstract fun loadAd(
        activity: FragmentActivity,
        req: R, count: Int, preload : Boolean,
        afterLoad: (List<A>?, AdErr?) -> Unit
    )


    /**
     * 将正确加载了的广告和[AdWrapper]关联，回调的数据已经确定是正常的广告
     */
    abstract fun render(t: A, wrapper: W)
}
