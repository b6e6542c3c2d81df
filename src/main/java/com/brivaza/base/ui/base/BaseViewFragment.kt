/*
 * A base fragment whose view comes from a layout resource; touch interception, status-bar padding
 * and the other behaviour come from BaseFragment.
 */
package com.brivaza.base.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * A BaseFragment whose view is inflated from layoutId.
 */
abstract class BaseViewFragment(@LayoutRes private val layoutId: Int) : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }
}
