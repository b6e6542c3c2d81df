/*
 * Chooses between two row layouts for a Uri list. The ADD_URI placeholder gets view type 1 and a
 * PickNewImageHolder; every other Uri gets type 0 and a PickImageHolder. Both holders send their
 * clicks to the single toggleAction.
 */
package com.brivaza.image_picker

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brivaza.base.ui.adapter.BaseHolder
import com.brivaza.base.ui.adapter.IAdapterBinder
import com.brivaza.base.ui.adapter.RVSimpleAdapter
import com.brivaza.image_picker.databinding.ItemImagePickBinding
import com.brivaza.image_picker.databinding.ItemImagePickNewBinding

/**
 * 图片选取器数据绑定者
 *
 * @property toggleAction 用于切换被选择和取消被选择的图片
 */
class PickImageBinder(private val toggleAction: (Uri?) -> Unit) : IAdapterBinder<Uri> {

    override fun getViewType(
        adapter: RVSimpleAdapter<Uri>, position: Int
    ): Int {
        // The row type is decided by comparing the Uri with the shared placeholder, so the
        // placeholder must not be used as a real image.
        return if (adapter.getData(position) == PickImageVm.ADD_URI) {
            1
        } else {
            0
        }
    }

    override fun createHolder(
        adapter: RVSimpleAdapter<Uri>, parent: ViewGroup, viewType: Int
    ): BaseHolder<Uri> {
        val mInflater = LayoutInflater.from(parent.context)
        // A picture row passes its own Uri to toggleAction, while the add row passes null to ask
        // for a new pick.
        return if (viewType == 0) {
            PickImageHolder(
                ItemImagePickBinding.inflate(
                    mInflater, parent, false
                ),
                { toggleAction(it) })
        } else {
            PickNewImageHolder(
                ItemImagePickNewBinding.inflate(
                    mInflater, parent, false
                ),
                { toggleAction(null) })
        }
    }
}
