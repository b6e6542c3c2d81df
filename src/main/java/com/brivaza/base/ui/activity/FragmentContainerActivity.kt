/*
 * Host activity that shows one BaseFragment named by its class in the launching intent. open packs
 * the class name, an argument bundle carrying a status-bar padding setting, and an optional title
 * into the intent; initView reads them back, instantiates the fragment through the
 * FragmentManager's factory, applies the arguments and shows it in the container. When the
 * fragment asks to remove itself, the activity finishes instead.
 */
package com.brivaza.base.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import com.brivaza.base.R
import com.brivaza.base.databinding.ActivityFragmentContainerBinding
import com.brivaza.base.ui.StatusBarType
import com.brivaza.base.ui.base.BaseFragment
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.AndroidBug5497Workaround
import com.brivaza.base.utils.openActivity

class FragmentContainerActivity : VBActivity<ActivityFragmentContainerBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        AndroidBug5497Workaround.assistActivity(this)
        val className = intent.getStringExtra(KEY_FRAGMENT)
        // Without a class name there is nothing to host, so the activity closes.
        if (className == null) {
            finish()
            return
        }
        val argsNullable = intent.getBundleExtra(KEY_BUNDLE)
        val title = intent.getStringExtra(KEY_ACTIVITY_TITLE)
        if (title != null) {
            vb.containerTitle.visibility = View.VISIBLE
            vb.tvTitle.text = title
        } else {
            vb.containerTitle.visibility = View.GONE
        }

        val fmFactory = supportFragmentManager.fragmentFactory
        val fragment = fmFactory.instantiate(classLoader, className) as BaseFragment
        argsNullable?.also {
            fragment.arguments = it
        }
        fragment.setRemoveHandler {
            finish()
            true
        }
        fragment.showSelf(supportFragmentManager, R.id.fm_fragment_container, false)
    }

    companion object {
        private const val KEY_FRAGMENT = "KEY_FRAGMENT"
        private const val KEY_BUNDLE = "KEY_BUNDLE"
        private const val KEY_ACTIVITY_TITLE = "KEY_ACTIVITY_TITLE"
        fun <T : BaseFragment> open(context: Context, className: Class<T>, bundle: Bundle? = null, padding: Boolean? = true, title: String? = null) {
            // A fresh Bundle is used when none is given, so the padding setting always has a
            // bundle to go into.
            val argument = bundle ?: Bundle()
            with(BaseFragment) {
                // A null padding falls back to the inverse of the default style's padding flag.
                argument.paddingStatusBar(padding ?: !StatusBarType.DEFAULT.padding)
            }
            openActivity(
                    context,
                    FragmentContainerActivity::class.java
            ) {
                putExtra(KEY_FRAGMENT, className.name)
                putExtra(KEY_BUNDLE, argument)
                putExtra(KEY_ACTIVITY_TITLE, title)
            }
        }
    }
}
