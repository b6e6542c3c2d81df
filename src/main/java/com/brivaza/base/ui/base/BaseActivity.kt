/*
 * Base activity for screens: subclasses supply the content view and init hooks, and loading
 * display goes through one LoadingHelper per activity.
 */
package com.brivaza.base.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brivaza.base.ui.LoadingHelper
import com.brivaza.base.ui.StatusBarType
import com.brivaza.base.ui.UILoadingable

/**
 * onCreate sets the custom content view, applies the status bar type, then calls initView and
 * initData.
 */
abstract class BaseActivity : AppCompatActivity(), UILoadingable {

    /**
     * Created on the first showLoading or dismissLoading call.
     */
    private val loadingHelper by lazy { LoadingHelper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getCustomContentView())
        // Runs after setContentView because a type such as DEFAULT pads the content view, which
        // must already exist.
        getStatusBarType().effect(this)
        initView(savedInstanceState)
        initData()
    }

    abstract fun getCustomContentView(): View

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Empty by default; runs after initView.
     */
    open fun initData() {}

    open fun getStatusBarType(): StatusBarType = StatusBarType.DEFAULT

    override fun showLoading() {
        loadingHelper.showLoading(this, null, true)
    }

    override fun dismissLoading() {
        loadingHelper.dismissLoading()
    }
}
