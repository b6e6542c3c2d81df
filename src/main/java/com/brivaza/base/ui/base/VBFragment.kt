/*
 * Creates the fragment's ViewBinding through the inherited inflate in onCreateView and clears it
 * in onDestroyView, so the binding exists only between those two callbacks.
 */
package com.brivaza.base.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.brivaza.base.ViewBindingCreator

abstract class VBFragment<VB : ViewBinding>(touchIntercept: Boolean = true) : BaseFragment(touchIntercept),
    ViewBindingCreator<VB> {

    protected var mViewBinding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView; root returns
     * null instead.
     */
    protected val vb: VB get() = mViewBinding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = inflate(layoutInflater, container, false).also {
            mViewBinding = it
        }
        return mViewBinding?.root
    }

    val root get() = mViewBinding?.root
    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding = null
    }
}
