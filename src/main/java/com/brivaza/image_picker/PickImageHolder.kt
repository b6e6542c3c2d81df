/*
 * Shows the thumbnail of one selected image with Glide and reports that image's Uri through
 * removeAction when its delete button is tapped.
 */
package com.brivaza.image_picker

import android.net.Uri
import com.bumptech.glide.Glide
import com.brivaza.base.ui.adapter.RVSimpleAdapter
import com.brivaza.base.ui.adapter.VBHolder
import com.brivaza.image_picker.databinding.ItemImagePickBinding

/**
 * 显示已选图片并支持移除的Holder
 *
 * @param removeAction 移除图片的回调
 */
class PickImageHolder(itemVb: ItemImagePickBinding,val removeAction:(Uri)->Unit) :
    VBHolder<Uri, ItemImagePickBinding>(itemVb) {

    override fun bind(adapter: RVSimpleAdapter<Uri>, data: Uri, index: Int) {
        // 移除图片
        itemVb.ivDelete.setOnClickListener { removeAction(data) }
        // 图片显示
        Glide.with(itemVb.ivImageThumb).load(data).into(itemVb.ivImageThumb)
    }
}
