/*
 * Wraps each item in a FlagBean and keeps the flags in line with the selection mode: SINGLE allows
 * at most one set flag, MULTIPLE any number and NONE none. Data passed to setData and the flags
 * present at a mode change are normalised to the mode. Taps can toggle selection when clickSelect
 * is on, reporting through onSelectedChange, and selection changes redraw the whole list.
 */
package com.brivaza.base.ui.adapter

import com.brivaza.base.bean.FlagBean

class SelectedAdapter<T>(
    var mode: MODE,
    val clickSelect: Boolean = false,
    binder: IAdapterBinder<FlagBean<T>>
) :
    RVSimpleAdapter<FlagBean<T>>(binder) {
    var onSelectedChange: ((position: Int, data: FlagBean<T>) -> Unit)? = null

    /**
     * Marks only the item at selectedIndex, e.g. index 1 of a, b, c gives flags false, true,
     * false; an index of -1 selects nothing.
     */
    fun setData(selectedIndex: Int, datas: List<T>) {
        setData(datas.mapIndexed { index, a -> FlagBean(a, selectedIndex == index) })
    }

    fun setData(datas: List<T>, selected: Boolean = false) {
        setData(datas.map { FlagBean(it, selected) })
    }

    /**
     * Changes the flags on the passed beans themselves before storing them.
     */
    override fun setData(datas: Collection<FlagBean<T>>) {
        if (mode == MODE.SINGLE) {
            var selected = false //只选中第一个
            datas.forEach {
                if (it.flag) {
                    if (!selected) {
                        selected = true
                    } else {
                        it.flag = false
                    }
                }
            }
        } else if (mode == MODE.NONE) {// 取消全选
            datas.forEach {
                it.flag = false
            }
        }
        super.setData(datas)
    }

    /**
     * Gives -1 when no item is selected.
     */
    fun firstSelected(): Int {
        return mData.indexOfFirst { it.flag }
    }

    fun firstSelectedData(): T? {
        val firstSelected = firstSelected()
        if (firstSelected == -1) return null
        return mData[firstSelected].data
    }

    fun selected(): List<FlagBean<T>> {
        return mData.filter { it.flag }
    }

    /**
     * The same mode returns without a redraw. Leaving edit mode clears every flag; entering SINGLE
     * keeps only the first set flag, e.g. true, false, true becomes true, false, false; MULTIPLE
     * keeps the flags as they are.
     */
    fun changeMode(mode: MODE) {
        if (this.mode == mode) return
        this.mode = mode
        // 模式变更
        if (!mode.editMode) {
            mData.forEach { it.flag = false }
        } else if (mode == MODE.SINGLE) {
            var selected = false
            mData.forEach {
                if (!selected && it.flag) {
                    selected = true
                } else if (selected) {
                    it.flag = false
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * editMode tells whether a mode allows any selection; only NONE has it false.
     */
    enum class MODE(val editMode: Boolean) {
        SINGLE(true),
        MULTIPLE(true),
        NONE(false)

    }

    override fun onBindViewHolder(
        holder: BaseHolder<FlagBean<T>>,
        position: Int
    ) {
        holder.bind(this, mData[position], position)
        // This listener takes the place of the base class's one and calls onItemClick before any
        // selection change.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(holder, position, mData[position])
            if (clickSelect) {
                selectIndex(position)
            }
        }
    }

    /**
     * SINGLE sets the flag at position and clears all others, MULTIPLE flips only that flag, and
     * NONE changes nothing but still redraws; position must be within the list.
     */
    fun selectIndex(position: Int) {
        when (mode) {
            MODE.SINGLE -> {
                mData.forEachIndexed { index, flagBean ->
                    flagBean.flag = index == position
                }
                onSelectedChange?.invoke(position, mData[position])
            }
            MODE.MULTIPLE -> {
                mData[position].flag = !mData[position].flag
                onSelectedChange?.invoke(position, mData[position])
            }
            else -> {}
        }
        notifyDataSetChanged()
    }

}
