/*
 * Hosts an invisible fragment that launches an image picker and hands the chosen Uris to the
 * caller's MultiPickAction callback, then removes itself. selectImage sets pickAction and shows
 * the fragment. onAttach registers a launcher sized by the platform's pick limit, and initView
 * launches either the system photo picker or the custom picker activity. Every result, including a
 * cancel, goes through onPick, which calls requirePermission on each Uri, passes a non-null set to
 * the callback and removes the fragment.
 */
package com.brivaza.image_picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import com.brivaza.base.ui.base.BaseViewFragment
import kotlin.math.min

/**
 * 隐藏的Fragment，用于启动图片选择器
 */
class MultiImagePickerFragment : BaseViewFragment(R.layout.empty) {

    /**
     * Must be set before the fragment attaches; when it is null, onAttach registers nothing and
     * initView removes the fragment without picking.
     */
    var pickAction: ImagePicker.MultiPickAction? = null

    // 当前使用的Launcher
    private var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null

    // 自定义图片选择器的Launcher
    private val customPicker: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        // A cancelled result or one without data still reaches onPick with an empty set, so the
        // callback fires and the fragment goes away.
        val result = it.data
        if(it.resultCode != Activity.RESULT_OK || result == null){
            onPick(emptySet())
        }else{
            val images = CustomMultiImagePickerActivity.getPickImages(result)
            // If getPickImages returns null, null is passed on, and onPick turns it into an empty
            // set.
            onPick(images?.toSet())
        }
    }

    /**
     * 初始化pickMultipleMedia
     */
    override fun onAttach(context: Context) {
        val pickAction = pickAction
        // Registration happens here because launchers must be registered before the fragment is
        // created; the null check prevents a second registration when it attaches again.
        if (pickMultipleMedia == null && pickAction != null) {
            // 确认Picker在当前版本支持的最大允许选取数量
            val maxLimit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MediaStore.getPickImagesMaxLimit()
            } else {
                // Below Tiramisu, a limit of 100 is used when the photo picker is available;
                // otherwise 1, which forces single-pick mode.
                if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
                    100
                } else {
                    1
                }
            }
            // For example, maxCount 9 with a limit of 100 gives 9 and the multiple-pick contract;
            // maxCount 5 with a limit of 1 gives 1 and the single PickVisualMedia contract.
            val realMaxCount = min(pickAction.maxCount, maxLimit)
            
            // 选择策略：如果支持一次选取多张图片，则使用此种方式进行图片选择，不支持一次选取多张图片，则使用单独选取功能。
            pickMultipleMedia = if (realMaxCount > 1) {
                registerForActivityResult(
                    ActivityResultContracts.PickMultipleVisualMedia(
                        realMaxCount
                    )
                ) { uri ->
                    onPick(uri.toSet())
                }
            } else {
                // 单独选取图片
                registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                    onPick(uri?.run { setOf(this) })
                }
            }
        }
        super.onAttach(context)
    }

    /**
     * 图片选择后执行
     *
     * @param uri 选择的Uri
     */
    private fun onPick(uri: Set<Uri>?) {
        uri?.forEach { it.requirePermission() }
        // A null selection is turned into an empty set, so the callback always receives a set.
        pickAction?.callback?.invoke(uri ?: emptySet())
        removeSelf()
    }

    /**
     * 视图加载后启动选择器
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val launcher = pickMultipleMedia
        if (launcher != null && pickAction != null) {
            // The custom activity is given pickAction.maxCount as it stands, not the capped
            // realMaxCount computed in onAttach.
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
                // 使用系统自带的图片选择器
                launcher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                // 使用自定义的图片选择器
                customPicker.launch(CustomMultiImagePickerActivity.pickIntent(requireContext(), pickAction!!.maxCount))
            }
        } else {
            // 不满足启动的条件则自行销毁
            removeSelf()
        }
    }

    companion object {

        /**
         * 显示多图片选择器
         */
        fun selectImage(fm: FragmentManager, option: ImagePicker.MultiPickAction) {
            val fragment = MultiImagePickerFragment()
            fragment.pickAction = option
            fragment.showSelf(fm, null, true)
        }
    }
}
