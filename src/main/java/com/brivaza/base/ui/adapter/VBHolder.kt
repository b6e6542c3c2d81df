package com.brivaza.base.ui.adapter

import androidx.viewbinding.ViewBinding

/**
 * 业务侧继承
 * @param itemVb item 的 ViewBinding
 */
abstract class VBHolder<T, V : ViewBinding>(
    val itemVb: V
) :
    BaseHolder<T>(itemVb.root) {
    /**
     * Redeclared abstract so every subclass must implement bind.
     */
    abstract override fun bind(adapter: RVSimpleAdapter<T>, data: T, index: Int)
}
