/*
 * Binder that inflates the layout resource layoutId for every row and passes the row's root view
 * to the subclass's bindData; all rows share view type 0. It keeps the adapter passed to
 * onBindAdapter, so adapter can be read only after an RVSimpleAdapter has been constructed with
 * this binder.
 */
package com.brivaza.base.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ViewBinder<DataType>(val layoutId: Int) : IAdapterBinder<DataType> {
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
        // Inflating with the parent but without attaching lets the layout's own layout params
        // apply while RecyclerView attaches the view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return object : BaseHolder<DataType>(itemView) {
            override fun bind(
                adapter: RVSimpleAdapter<DataType>,
                data: DataType,
                index: Int
            ) {
                // itemView here is the holder's view, the same one inflated above.
                bindData(itemView, data, index)
            }
        }
    }

    protected abstract fun bindData(holder: View, data: DataType, position: Int)

}
