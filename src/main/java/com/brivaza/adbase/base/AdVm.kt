/*
 * A view model that loads ads through AdLoadManager and registers them in its own clear container,
 * so onCleared clears them together. When a request asks for loading UI, the wrapper's status
 * stream is mirrored into loadStateLD. This continues until the ad reaches a status other than
 * LOADING or VALID.
 */
package com.brivaza.adbase.base

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.brivaza.adbase.AdLoadManager
import com.brivaza.vms.LoadState
import com.brivaza.vms.LoadingVm

/**
 * 加载广告，并在需要时把广告状态同步为加载状态
 */
open class AdVm<R : BaseAdReq, A : AdWrapper<*>> : LoadingVm() {

    private val adClearContainer = AdClearContainer()

    fun load(activity: FragmentActivity, req: R): A {
        val wrapper = AdLoadManager.load<R, A>(activity, req, adClearContainer)
        if (req.showLoading) {
            // Each load with showLoading adds its own source, and VALID reports success but keeps
            // listening.
            loadStateLD.addSource(wrapper.liveData) {
                Log.e("AdVm", it.status.name)
                when (it.status) {
                    AdStatus.LOADING -> loadStateLD.postValue(LoadState.LOADING)
                    AdStatus.VALID -> loadStateLD.postValue(LoadState.SUCCESS)
                    else -> {
                        // Any other status, such as ERROR or CLOSE, also reports success and then
                        // stops observing this wrapper.
                        loadStateLD.postValue(LoadState.SUCCESS)
                        loadStateLD.removeSource(wrapper.liveData)
                    }
                }
            }
        }
        return wrapper
    }

    fun preLoad(activity: FragmentActivity, req: R) {
        AdLoadManager.preLoad<R, A>(activity, req)
    }

    override fun onCleared() {
        super.onCleared()
        adClearContainer.clear()
    }
}
