/*
 * Lets a binder supply view types and holders to an RVSimpleAdapter, and by default builds that
 * adapter around itself.
 */
package com.brivaza.base.ui.adapter

import android.view.ViewGroup

interface IAdapterBinder<D> {
    fun onBindAdapter(adapter: RVSimpleAdapter<D>) {}

    fun getViewType(adapter: RVSimpleAdapter<D>, position: Int): Int

    fun createHolder(
        adapter: RVSimpleAdapter<D>,
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder<D>

    fun buildAdapter(): RVSimpleAdapter<D> {
        return RVSimpleAdapter(this)
    }
}
