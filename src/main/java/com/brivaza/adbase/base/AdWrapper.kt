/*
 * Holds one ad object with a status and republishes the wrapper through LiveData on each change. A
 * loader calls setData then ready, or error or limitReq. A screen calls display, which observes
 * that LiveData and passes the wrapper to an AdDisplay. The status getter turns VALID into EXPIRED
 * ten minutes after the last setData, or into ERROR once the ad is gone. clear hands the held ad
 * to onClear and notifies clearListener.
 */
package com.brivaza.adbase.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.brivaza.base.utils.Logger
import java.util.concurrent.TimeUnit

abstract class AdWrapper<A>() : Clearable {

    protected var ad : A? = null

    private val logger by lazy {
        Logger.create("AdWrapper", false)
    }
    var clearListener : ClearListener<AdWrapper<*>>? = null

    private val dataLd = MutableLiveData< AdWrapper<A> >()

    /**
     * 此时的状态只能在fun下面的几个方法里修改
     */
    private var mStatus = AdStatus.LOADING
    open val status : AdStatus
        get() {
            // Only VALID is re-checked on read. Expiry is tested first, so an expired wrapper
            // whose ad is null reports EXPIRED, not ERROR.
            if (mStatus == AdStatus.VALID) {
                if (isExpired()) {
                    mStatus = AdStatus.EXPIRED
                } else if (ad == null) {
                    mStatus = AdStatus.ERROR
                }
            }
            return mStatus
        }

    fun limitReq() {
        // Only a wrapper still LOADING becomes LIMIT, but observers are notified in every case.
        if (mStatus == AdStatus.LOADING) {
            mStatus = AdStatus.LIMIT
        }
        onDataChanged()
    }

    val isValid : Boolean
        get() {
            return status == AdStatus.VALID
        }

    var time = System.currentTimeMillis()
        private set
    open fun isExpired() : Boolean {
        // Set 600001 ms ago counts as expired; exactly 600000 ms ago does not.
        return (System.currentTimeMillis() - time) > TimeUnit.MINUTES.toMillis(10)
    }

    /**
     * 错误信息， 在error方法被调用的时候被设置
     */
    private var error : AdErr? = null

    init {
        // Publishes the initial LOADING state, so a display observer attached later still receives
        // a first value.
        onDataChanged()
    }

    fun hasError() : Boolean {
        return error != null
    }

    /**
     * 错误处理，在SDK的错误回调中应该调用此方法
     *
     * @param info 错误提示
     * @param message 详细错误
     */
    fun error(info : String? = null, message: String? = null) {
        error(AdErr(info ?: "加载失败", message ?: "加载失败"))
    }

    fun error(err : AdErr) {
        // Only logs: the call still goes on when a finished, non-VALID status is overwritten.
        if (mStatus.complete && mStatus != AdStatus.VALID) {
            Logger.logE("AdWrapper", "可能有些错误， error的调用时机不正常。当前状态 $this")
        }
        mStatus = AdStatus.ERROR
        error = err
        // clear right away replaces ERROR with CLEAR, so observers see CLEAR, while hasError and
        // error() still report the stored AdErr.
        this.clear()
    }

    fun error() : AdErr? {
        return error
    }

    /**
     * 设置广告信息，并准备展示
     */
    fun setDataAndReady(t :A) : AdWrapper<A> {
        // setData must come first, because ready only promotes LOADING to VALID when the ad is
        // non-null.
        setData(t)
        ready()
        return this
    }

    val data : A
        @Throws(IllegalStateException::class)
        get() {
            // DISPLAYING, EXPIRED and every other non-VALID status throw here. dataOrNull returns
            // the raw ad regardless.
            if (isValid) {
                return ad!!
            }
            throw IllegalStateException("ad is not valid. please call isValid first")
        }

    val liveData : LiveData<AdWrapper<A>>
        get() {
            return dataLd
        }

    val dataOrNull : A?
        get() {
            return ad
        }

    /**
     * 保存广告数据，同时清除错误并刷新时间
     */
    fun setData(t : A) : AdWrapper<A> {
        // Changes neither status nor observers; ready must follow for the ad to become VALID.
        error = null
        this.ad = t
        this.time = System.currentTimeMillis()
        return this
    }

    fun reset() {
        // Both clear and this method post the same wrapper. Observers read the status live on
        // delivery, so a coalesced post may show only LOADING.
        clear()
        mStatus = AdStatus.LOADING
        onDataChanged()
    }

    /**
     * 广告准备完成， 可以投放了
     */
    fun ready() : AdWrapper<A>{
        // 此时如果状态还是加载中， 那么就改为已加载状态
        if (mStatus == AdStatus.LOADING) {
            // A LOADING wrapper with no ad stays LOADING. Calling ready on ERROR or LIMIT sends no
            // notification.
            if (ad != null) {
                mStatus = AdStatus.VALID
            }
        }
        if (isValid) {
            onDataChanged()
        }
        return this
    }

    override fun clear() {
        if (ad != null) {
            // onClear and clearListener run while the ad is still set, before it is dropped.
            onClear(ad!!)
        }
        clearListener?.onClear(this)
        ad = null
        mStatus = AdStatus.CLEAR
        onDataChanged()
    }

    open fun onDataChanged() {
        dataLd.postValue(this)
    }

    open fun closeAD() {
        // Sets the status without notifying observers.
        mStatus = AdStatus.CLOSE
    }


    fun <T : AdWrapper<A>> display(owner: LifecycleOwner, display: AdDisplay<T>) : T{
        // On each delivery, tryConsume runs first. If the status at that moment is CLEAR, the
        // observer detaches and display.clear is called.
        dataLd.observe(owner, Observer {
            tryConsume(this as T, display)
            if (mStatus == AdStatus.CLEAR) {
                dataLd.removeObservers(owner)
                display.clear(this as T)
            }
        })
        return this as T
    }


    private fun <T: AdWrapper<*>> tryConsume(t: T, display: AdDisplay<T>) {
        if (display.canDisplay(t)) {
            display.valid(t)
            // After this, isValid is false, so data throws from here on.
            t.mStatus = AdStatus.DISPLAYING
        } else {
            display.notValid(t)
        }
    }

    abstract fun onClear(data : A)

    override fun toString(): String {
        return "status:$mStatus"
    }


}
