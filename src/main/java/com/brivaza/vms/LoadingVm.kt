/*
 * Holds a load state that callers post from any thread; bound activities or fragments observe it
 * to show or hide their loading dialog.
 */
package com.brivaza.vms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.brivaza.base.ui.base.BaseActivity
import com.brivaza.base.ui.base.BaseFragment

/**  根据加载状态显示或隐藏页面的加载框
 * */
open class LoadingVm : ViewModel() {

    val loadStateLD = MediatorLiveData<LoadState>()

    /**
     * postValue can be called off the main thread; if several values are posted before dispatch,
     * only the last one is delivered.
     */
    fun stateLoading() = loadStateLD.postValue(LoadState.LOADING)

    // success 为 null 时回到空闲状态
    fun stateComplete(success: Boolean? = null) {
        // null gives IDLE, true gives SUCCESS, and false gives FAIL.
        var state = LoadState.IDLE
        if (success != null) state = if (success) LoadState.SUCCESS else LoadState.FAIL
        loadStateLD.postValue(state)
    }

    fun bindLoading(activity: BaseActivity) {
        // Removes observers already registered with this activity, so calling bindLoading again
        // does not add duplicate callbacks.
        loadStateLD.removeObservers(activity)
        loadStateLD.observe(activity) {
            if (it.loading()) {
                activity.showLoading()
            } else {
                activity.dismissLoading()
            }
        }
    }

    fun bindLoading(fragment: BaseFragment) {
        // The view lifecycle stops the observer once the fragment's view is destroyed.
        loadStateLD.observe(fragment.viewLifecycleOwner) {
            if (it.loading()) {
                fragment.showLoading()
            } else {
                fragment.dismissLoading()
            }
        }
    }
}
