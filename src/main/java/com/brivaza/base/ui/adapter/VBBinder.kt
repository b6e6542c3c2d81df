/*
 * Single-view-type binder that inflates each row through the ViewBinding creator and passes the
 * resulting holder to the subclass's bindData, with an optional hook for payload updates. The
 * adapter it builds calls onBindAdapter from its constructor, which stores that adapter for the
 * adapter property. Reading the property before any adapter has been created with this binder
 * throws.
 */
package com.brivaza.base.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.brivaza.base.ViewBindingCreator

abstract class VBBinder<DataType, VB : ViewBinding> : IAdapterBinder<DataType>,
    ViewBindingCreator<VB> {
    override fun getViewType(adapter: RVSimpleAdapter<DataType>, position: Int): Int {
        return 0
    }

    private var mBindAdapter: RVSimpleAdapter<DataType>? = null

    override fun buildAdapter(): RVSimpleAdapter<DataType> {
        return RVSimpleAdapter(this)
    }

    val adapter: RVSimpleAdapter<DataType>
        get() = mBindAdapter!!

    override fun onBindAdapter(adapter: RVSimpleAdapter<DataType>) {
        mBindAdapter = adapter
    }

    override fun createHolder(
        adapter: RVSimpleAdapter<DataType>,
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder<DataType> {
        val inflater = LayoutInflater.from(parent.context)
        val itemVb = inflate(inflater, parent, false)
        return object : VBHolder<DataType, VB>(itemVb) {
            override fun bind(
                adapter: RVSimpleAdapter<DataType>,
                data: DataType,
                index: Int
            ) {
                bindData(this, data, index)
            }

            // Runs the holder's own bindPart first, then the binder's overridable hook with the
            // same payloads.
            override fun bindPart(
                adapter: RVSimpleAdapter<DataType>,
                data: DataType,
                index: Int,
                payloads: List<Any>
            ) {
                super.bindPart(adapter, data, index, payloads)
                this@VBBinder.bindPart(this, data, index, payloads)
            }
        }
    }

    protected abstract fun bindData(holder: VBHolder<DataType, VB>, data: DataType, position: Int)

    /**
     * Does nothing by default; override it to apply payload updates to the bound views without a
     * full bindData.
     */
    open fun bindPart(
        holder: VBHolder<DataType, VB>,
        data: DataType,
        position: Int,
        payloads: List<Any>
    ) {

    }

}
