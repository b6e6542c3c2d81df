/*
 * Keeps the ordered set of picked Uris in LiveData, with ADD_URI as a trailing placeholder while
 * there is room for more. init must run before add or remove, which both expect a non-null value.
 * They change the same set in place and assign it back so that observers are notified.
 */
package com.brivaza.image_picker

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 多图片选取器的ViewModel
 */
class PickImageVm : ViewModel() {
    companion object {
        // 表示“添加图片”条目的占位Uri
        val ADD_URI: Uri = "add://".toUri()
    }
    val pickImages = MutableLiveData<LinkedHashSet<Uri>>()

    /**
     * 最大可选择数量
     */
    var maxCount = 10

    /**
     * 初始化
     *
     * @param maxCount 最大可选择数量
     */
    fun init(maxCount: Int) {
        this.maxCount = maxCount
        pickImages.value = LinkedHashSet<Uri>().apply { add(ADD_URI) }
    }

    /**
     * 被选中的图片数
     */
    fun pickedCount(): Int {
        var count = 0
        pickImages.value?.forEach {
            // The placeholder is skipped, so only real images are counted.
            if (it == ADD_URI) return@forEach
            count += 1
        }
        return count
    }

    /**
     * 添加新照片
     *
     * @param uri 图片Uri
     */
    fun add(uri: Uri) {
        val value = pickImages.value!!
        if (value.contains(uri)) {
            return
        }
        // The placeholder is removed and then added again so it stays last in the set's insertion
        // order.
        value.remove(ADD_URI)
        value.add(uri)
        // For example, with maxCount 3, after a second image the size is 2, which is below 3, so
        // the placeholder returns; a third image makes the size 3 and it stays out.
        if (value.size < maxCount) {
            value.add(ADD_URI)
        }
        pickImages.value = value
    }

    /**
     * 移除照片
     *
     * @param uri 需要移除的照片图片Uri
     */
    fun remove(uri: Uri) {
        val value = pickImages.value!!
        if (!value.contains(uri)) {
            return
        }
        value.remove(uri)
        // Removing an image always frees a slot, so the placeholder comes back at the end.
        if (!value.contains(ADD_URI)) {
            value.add(ADD_URI)
        }
        pickImages.value = value
    }
}
