package com.brivaza.base.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(adapter: RVSimpleAdapter<T>, data: T, index: Int)

    /**
     * Partial rebind with non-empty payloads; the default does nothing.
     */
    open fun bindPart(adapter: RVSimpleAdapter<T>, data: T, index: Int, payloads: List<Any>) {
    }
}
