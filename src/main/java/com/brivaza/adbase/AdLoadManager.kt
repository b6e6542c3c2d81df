/*
 * Caches one loader per request id. A loader is created through AdFactory with the application
 * context on first use, then reused by preLoad, load and hasCache for the same id. load can hand
 * the returned ad to an AdClearContainer so that container manages it. clear() clears every loader
 * and empties the cache.
 */
package com.brivaza.adbase

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.brivaza.adbase.base.AdClearContainer
import com.brivaza.adbase.base.AdLoader
import com.brivaza.adbase.base.AdWrapper
import com.brivaza.adbase.base.BaseAdReq
import com.brivaza.adbase.base.CacheLoader
import com.brivaza.adbase.base.Clearable

object AdLoadManager : Clearable {

    private val loaders: HashMap<String, AdLoader<out BaseAdReq, out AdWrapper<*>>> = HashMap()

    private fun <R : BaseAdReq, T : AdWrapper<*>> loader(
        context: Context,
        r: R,
    ): AdLoader<R, T> {
        // The cache is keyed only by id. A later request with id "a" but a different type gets
        // back the loader first made for "a", through an unchecked cast.
        return findLoader<R, T>(r) ?: run {
            val newLoader =
                AdFactory.createLoader(context, r.type) as AdLoader<R, T>
            loaders[r.id] = newLoader
            newLoader
        }
    }
    
    private fun <R : BaseAdReq, T : AdWrapper<*>> findLoader(r: R): AdLoader<R, T>? {
        return loaders[r.id] as? AdLoader<R, T>
    }

    fun <R : BaseAdReq, T : AdWrapper<*>> preLoad(activity: FragmentActivity, req: R) {
        // The loader may outlive the screen in the cache, so it gets the application context
        // instead of the activity.
        loader<R, T>(activity.applicationContext, req)
            .let { adLoader ->
                (adLoader as? CacheLoader<R, *, *>)?.preLoad(activity, req)
            }
    }

    fun <R : BaseAdReq, T : AdWrapper<*>> load(
        activity: FragmentActivity,
        req: R,
        clearContainer: AdClearContainer? = null,
    ): T {
        return loader<R, T>(activity.applicationContext, req)
            .load(activity, req)
            .also {
                //管理对象的声明周期
                clearContainer?.addAd(it)
            }
    }

    override fun clear() {
        loaders.forEach { (_, loader) ->
            loader.clear()
        }
        // Emptying the map means the next request for any id builds a fresh loader.
        loaders.clear()
    }

    fun <R : BaseAdReq> hasCache(req: R): Boolean {
        // Returns false if no loader exists for the id yet or the loader is not a CacheLoader. It
        // never creates a loader.
        return findLoader<R, AdWrapper<*>>(req)?.let {
            (it as? CacheLoader<*, *, *>)?.hasCache() == true
        } ?: false
    }

}
