/*
 * Binds the add-image row. A click calls pickNew with no data, and the bound Uri is ignored.
 */
package com.brivaza.image_picker

import android.net.Uri
import com.brivaza.base.ui.adapter.RVSimpleAdapter
import com.brivaza.base.ui.adapter.VBHolder
import com.brivaza.image_picker.databinding.ItemImagePickNewBinding

/**
 * 用于新增图片类型的Holder
 *
 * @param pickNew 点击事件
 */
class PickNewImageHolder(itemVb: ItemImagePickNewBinding,val pickNew:()->Unit) : VBHolder<Uri, ItemImagePickNewBinding>(itemVb) {
    override fun bind(adapter: RVSimpleAdapter<Uri>, data: Uri, index: Int) {
        itemVb.viewContent.setOnClickListener { pickNew() }
    }
}
