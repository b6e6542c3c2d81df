/*
 * Holds one rewarded ad and carries its reward result to the UI. The loader's listener posts
 * VERIFY_SUCCESS or VERIFY_FAIL through verify. watchReward delivers the first non-waiting value
 * once to a callback bound to a lifecycle owner. The status property keeps a valid ad at LOADING
 * until its mediation manager reports that it is ready.
 */
package com.brivaza.adbase.reward

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.brivaza.adbase.base.AdStatus
import com.brivaza.adbase.base.AdWrapper

/**
 * 激励视频wrapper
 */
class RewardAdWrapper(val req: RewardReq) : AdWrapper<TTRewardVideoAd>() {

    /**
     * Starts at VERIFY_WAIT, so observers do nothing until a result is posted.
     */
    private val rewardLd = MutableLiveData(VERIFY_WAIT)

    fun verify(verifyCode: Int) {
        // postValue can be called from any thread. Several posts before dispatch collapse into the
        // last one.
        rewardLd.postValue(verifyCode)
    }

    fun watchReward(owner: LifecycleOwner, callback: (Boolean) -> Unit) {
        rewardLd.observe(owner) {
            // A null value also counts as final and yields false. Removing the owner's observers
            // after the first result makes the callback fire only once.
            if (it == null || it != VERIFY_WAIT) {
                callback.invoke(it == VERIFY_SUCCESS)
                rewardLd.removeObservers(owner)
            }
        }
    }

    override fun onClear(data: TTRewardVideoAd) {
        data.mediationManager.destroy()
    }

    override fun isExpired(): Boolean {
        return super.isExpired()
    }

    override val status: AdStatus
        get() {
            // A missing manager also downgrades the status, so VALID is returned only when isReady
            // is true.
            if (super.status == AdStatus.VALID && (ad?.mediationManager == null || ad?.mediationManager?.isReady != true)) {
                return AdStatus.LOADING
            }
            return super.status
        }

    companion object {
        const val VERIFY_FAIL = 0
        const val VERIFY_SUCCESS = 1
        const val VERIFY_WAIT = -1
    }
}
