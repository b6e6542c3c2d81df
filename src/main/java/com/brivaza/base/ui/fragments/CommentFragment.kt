/*
 * Opens an app store so the user can rate the host app, and reports whether they stayed away long
 * enough to count as a full rating. A companion function creates the fragment, sets the callback
 * and market choice, and adds it. On the view lifecycle's first resume the store opens and the
 * time is noted. On the next resume the callback fires once and the fragment removes itself.
 */
package com.brivaza.base.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken
import com.brivaza.base.databinding.EmptyBinding
import com.brivaza.base.ui.base.VBFragment
import com.brivaza.base.ui.base.getExtra
import com.brivaza.base.ui.base.putExtra
import com.brivaza.base.utils.GsonUtils
import com.brivaza.base.utils.MarketUtils
import com.brivaza.base.utils.showToast
import com.brivaza.base.utils.toJsonString
import java.lang.reflect.Type

class CommentFragment : VBFragment<EmptyBinding>() {
    /**
     * Set directly on the instance rather than passed as an argument. An instance that was not
     * created by the companion functions has no callback and removes itself in initView.
     */
    var onResult: ((isFullComment: Boolean, score: String?) -> Unit)? = null
    private var startTime: Long = 0
    private var isCommenting = false
    companion object {

        /**
         * 打开评分界面
         */
        fun comment(fm: FragmentManager,
            prefMarket: String? = null,
            cb: (isFullComment: Boolean, score: String?) -> Unit) {
            CommentFragment().apply {
                this.onResult = cb
                prefMarket?.let { putExtra(KEY_PREF_MARKET, it) }
            }.let {
                fm.beginTransaction().add(it, "comment").commit()
            }
        }

        /**
         * The allowed markets are stored as JSON so that openMarket can read them back as a
         * List<String>.
         */
        fun commentByLimit(fm: FragmentManager, limitMarket: List<String>,
            cb: (isFullComment: Boolean, score: String?) -> Unit) {
            CommentFragment().apply {
                this.onResult = cb
                putExtra(KEY_PREF_LIMIT, toJsonString(limitMarket))
            }.let {
                fm.beginTransaction().add(it, "comment").commit()
            }
        }

        private const val KEY_PREF_MARKET = "KEY_PREF_MARKET"
        private const val KEY_PREF_LIMIT = "KEY_PREF_LIMIT"
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (onResult == null) {
            removeSelf()
            return
        }

        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // upTo(RESUMED) is ON_RESUME, so the first resume opens the store and the next one
                // is the user coming back from it.
                if (event == Lifecycle.Event.upTo(Lifecycle.State.RESUMED)) {
                    if (!isCommenting) {
                        comment()
                    } else {
                        // Being away for more than 15000 ms counts as a full comment. Coming back
                        // after 20 s reports true, and after 10 s it reports false. The score is
                        // always null.
                        onResult?.invoke(System.currentTimeMillis() - startTime > 15000, null)
                        source.lifecycle.removeObserver(this)
                        removeSelf()
                    }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                }
            }
        })

    }

    private fun comment() {
        // If no store opened, the fragment goes away before isCommenting is set, so the callback
        // is never invoked.
        if (!openMarket()) {
            requireContext().showToast("没有找到符合任务条件的应用商店")
            removeSelf()
            return
        }
        startTime = System.currentTimeMillis()
        isCommenting = true
    }

    private fun openMarket(): Boolean {
        val defaultMarket = getExtra<String?>(KEY_PREF_MARKET, null)
        val limitJson = getExtra(KEY_PREF_LIMIT, "")!!
        val type: Type = object : TypeToken<List<String>>() {}.type
        val limitMarket: List<String>? = GsonUtils.fromJson(limitJson, type)
        val packageName = requireContext().packageName
        // A non-empty limit list takes precedence over the preferred market, which in turn takes
        // precedence over MarketUtils' own choice.
        if (!limitMarket.isNullOrEmpty()) {
            return MarketUtils.openMarketLimit(requireContext(), packageName, limitMarket)
        } else if (defaultMarket != null) {
            return MarketUtils.openMarket(requireContext(), packageName, defaultMarket)
        } else {
            return MarketUtils.openMarket(requireContext(), packageName)
        }
    }


}
