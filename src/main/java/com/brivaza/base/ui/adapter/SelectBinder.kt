/*
 * Base binder for lists whose items carry a selection flag. Each row is inflated through the
 * ViewBinding creator and filled by the subclass's bindData, and buildAdapter returns a
 * SelectedAdapter carrying this binder's mode and clickSelect setting. Every row uses view type 0.
 */
package com.brivaza.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.brivaza.base.ViewBindingCreator
import com.brivaza.base.bean.FlagBean

abstract class SelectBinder<T, V : ViewBinding>(
    val clickSelect: Boolean = true,
    val mode: SelectedAdapter.MODE = SelectedAdapter.MODE.SINGLE
) : IAdapterBinder<FlagBean<T>>, ViewBindingCreator<V> {

    override fun getViewType(adapter: RVSimpleAdapter<FlagBean<T>>, position: Int): Int {
        return 0
    }

    override fun createHolder(
        adapter: RVSimpleAdapter<FlagBean<T>>,
        parent: ViewGroup,
        viewType: Int
    ): VBHolder<FlagBean<T>, V> {
        val inflater = LayoutInflater.from(parent.context)
        val itemVb = inflate(inflater, parent, false)
        return object : VBHolder<FlagBean<T>, V>(itemVb) {
            override fun bind(
                adapter: RVSimpleAdapter<FlagBean<T>>,
                data: FlagBean<T>,
                index: Int
            ) {
                // The cast holds when the holder belongs to the adapter made by buildAdapter; a
                // plain RVSimpleAdapter built around this binder would fail here.
                bindData(adapter as SelectedAdapter<T>, itemVb, data, index)
            }
        }
    }

    override fun buildAdapter(): RVSimpleAdapter<FlagBean<T>> {
        return SelectedAdapter(mode, clickSelect, this)
    }

    abstract fun bindData(
        adapter: SelectedAdapter<T>,
        vb: V,
        data: FlagBean<T>,
        index: Int
    )
}
