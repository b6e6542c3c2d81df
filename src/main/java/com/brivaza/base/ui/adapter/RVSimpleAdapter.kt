/*
 * Keeps an item list for a RecyclerView and hands view-type lookup and holder creation to its
 * binder. Rows are bound through the holder's bind, or its bindPart when payloads arrive. Every
 * list change made through the adapter's methods goes through a matching notify call so the
 * RecyclerView stays in step.
 */
package com.brivaza.base.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class RVSimpleAdapter<DataType>(private val mBinder: IAdapterBinder<DataType>) :
    RecyclerView.Adapter<BaseHolder<DataType>>() {
    /**
     * Read when a row is bound, so rows bound while it is null get no click listener from this
     * class.
     */
    var onItemClick: ((holder: BaseHolder<DataType>, position: Int, data: DataType) -> Unit)? = null

    /**
     * Runs before mData below is initialised, so onBindAdapter may keep the adapter but must not
     * touch its data yet.
     */
    init {
        mBinder.onBindAdapter(this)
    }

    protected val mData = mutableListOf<DataType>()

    /**
     * Appends after the current items and announces only the new range, e.g. 3 existing plus 2 new
     * notifies positions 3 and 4.
     */
    fun addData(data: Collection<DataType>) {
        val originSize = mData.size
        mData.addAll(data)
        notifyItemRangeInserted(originSize, data.size)
    }

    /**
     * Replaces every item and triggers a full rebind; the elements are copied into the adapter's
     * own list, so later changes to the passed collection are not seen.
     */
    open fun setData(datas: Collection<DataType>) {
        mData.clear()
        mData.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Applies one add, update or remove described by an AdapterData; a null payload ends ADD
     * early, and ends UPDATE before its look-up by equality.
     */
    fun setData(data: AdapterData<DataType>) {
        when (data.action) {
            AdapterDataAction.ADD -> {
                data.data ?: return
                // A negative index or one past the end appends, e.g. index 7 on a list of 5 adds
                // at 5; an index equal to the size also lands at the end through add(index).
                val index =
                    if (data.index > mData.size || data.index <= -1) {
                        mData.add(data.data)
                        mData.size - 1
                    } else {
                        mData.add(data.index, data.data)
                        data.index
                    }
                notifyItemInserted(index)
            }
            AdapterDataAction.UPDATE -> {
                // For an in-range index, the element there is replaced when data is non-null and
                // the row is notified either way; the code then also looks up the first equal
                // element and replaces that one.
                if (data.index < mData.size && data.index > -1) {
                    data.data?.let {
                        mData[data.index] = data.data
                    }
                    notifyItemChanged(data.index)
                }
                data.data ?: return
                val index = mData.indexOfFirst { it == data.data }
                if (index != -1) {
                    mData[index] = data.data
                    notifyItemChanged(index)
                }
            }
            AdapterDataAction.REMOVE -> {
                // A valid index takes priority; otherwise the first element equal to data is
                // removed, and nothing happens if none matches.
                if (data.index < mData.size && data.index > -1) {
                    mData.removeAt(data.index)
                    notifyItemRemoved(data.index)
                } else {
                    val index = mData.indexOf(data.data)
                    if (index != -1) {
                        mData.removeAt(index)
                        notifyItemRemoved(index)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Exposes the backing list itself, so editing it directly skips every notify call.
     */
    val data: MutableList<DataType>
        get() {
            return mData
        }

    /**
     * Returns null instead of throwing for an out-of-range index.
     */
    fun getData(index: Int): DataType? {
        return mData.getOrNull(index)
    }

    override fun getItemViewType(position: Int): Int {
        return mBinder.getViewType(this, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<DataType> {
        return mBinder.createHolder(this, parent, viewType)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseHolder<DataType>, position: Int) {
        holder.bind(this, mData[position], position)
        // The listener is set only if onItemClick is non-null at bind time. It reads the holder's
        // position at the tap, as rows above may have moved it; getOrNull skips one no longer in the list.
        onItemClick?.apply {
            holder.itemView.setOnClickListener {
                val current = holder.bindingAdapterPosition
                mData.getOrNull(current)?.let {
                    this(holder, current, it)
                }
            }
        }
    }

    /**
     * A non-empty payload list, as sent by notifyItemChanged with a payload, means a partial
     * update, so bindPart runs instead of a full bind.
     */
    override fun onBindViewHolder(
        holder: BaseHolder<DataType>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindPart(this, mData[position], position, payloads)
        }
    }
}
