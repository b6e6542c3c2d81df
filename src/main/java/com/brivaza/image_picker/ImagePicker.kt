/*
 * Public entry point for picking images. selectImage wraps the caller's callback in a PickerAction
 * and passes it to ImagePickFragment, and selectMultiImage does the same with a MultiPickAction
 * for MultiImagePickerFragment. Option holds the source, crop settings and compression flags that
 * the fragment reads. Crop settings are built from defaultUCropOption, either through CropOption
 * or through setMaxBitmapSize. Logging uses a lazily created logger that logEnable turns on or
 * off.
 */
package com.brivaza.image_picker

import android.graphics.PointF
import android.net.Uri
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.brivaza.base.JaBaseApp
import com.brivaza.base.utils.Logger
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity

object ImagePicker {

    /**
     * 日志打印
     */
    val logger by lazy { Logger.create("ImagePicker", false) }

    @JvmStatic
    fun selectImage(fm: FragmentManager, option: Option, onSelected: (uri: Uri?) -> Unit) =
        ImagePickFragment.selectImage(fm, PickerAction(option) { uri, msg ->
            onSelected.invoke(uri)
            logger.e("uri=$uri, msg=$msg")
        })

    @JvmStatic
    fun selectMultiImage(fm: FragmentManager, maxCount: Int, onSelected: (uri: Set<Uri>) -> Unit) =
        MultiImagePickerFragment.selectImage(fm, MultiPickAction(maxCount) {
            onSelected.invoke(it)
            logger.e("uri=$it")
        })

    fun logEnable(enable: Boolean) {
        logger.enable(enable)
    }

    /**
     * Each call builds a new Options instance, so later changes from CropOption or
     * setMaxBitmapSize affect only the Option that holds it.
     */
    private fun defaultUCropOption(): UCrop.Options {
        val context = JaBaseApp.context
        return UCrop.Options().apply {
            setFreeStyleCropEnabled(true)
            setShowCropFrame(true) // 是否显示裁剪边框
            setShowCropGrid(true) // 是否显示裁剪网格
            setCompressionQuality(100)
            setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.ROTATE,
                UCropActivity.SCALE
            )
            setToolbarColor(ContextCompat.getColor(context, R.color.ucrop_tool_bar))
            setStatusBarColor(ContextCompat.getColor(context, R.color.ucrop_status_bar))
            setToolbarWidgetColor(ContextCompat.getColor(context, R.color.ucrop_toolbar_widget))
        }
    }

    class PickerAction(val option: Option, val callback: (uri: Uri?, msg: String) -> Unit)

    /**
     * The private constructor means instances come only from gallery() or camera(). By default
     * there is no cropping, compression is on, and a failed compression still reports the
     * uncompressed image.
     */
    class Option private constructor(
        var from: From,
        var uCropOption: UCrop.Options? = null,
        var compress: Boolean = true,
        var ignoreCompressFail: Boolean = true,
    ) {

        companion object {
            @JvmStatic
            fun gallery() = Option(From.Gallery)

            @JvmStatic
            fun camera() = Option(From.Camera)
        }

        /**
         * Replaces all earlier crop settings, including a size set by setMaxBitmapSize. Call this
         * first if both are used.
         */
        fun setCropOption(cropOption: CropOption) {
            uCropOption = cropOption.toUCropOption()
        }

        fun setMaxBitmapSize(maxSize: Int) {
            (uCropOption ?: defaultUCropOption().also { uCropOption = it }).setMaxBitmapSize(maxSize)
        }
    }

    /**
     * 来自相机还是相册
     */
    enum class From(val display: String) {
        Camera("用相机拍摄"), Gallery("从相册选择");
    }

    class CropOption(
        val maxSize: Size = Size(1800, 1800),
        val aspectRatio: PointF = PointF()
    ) {
        fun toUCropOption(): UCrop.Options {
            return defaultUCropOption().apply {
                // The default PointF() is (0,0), which keeps free-style cropping. PointF(1f, 1f)
                // would lock a square crop.
                if (aspectRatio.x > 0 && aspectRatio.y > 0) {
                    setFreeStyleCropEnabled(false)
                }
                withAspectRatio(aspectRatio.x, aspectRatio.y)
                // Output is capped at 1800x1800 unless maxSize is given.
                withMaxResultSize(maxSize.width, maxSize.height)
            }
        }
    }

    class MultiOption(var from: From, var maxCount: Int) {
        /**
         * Ignores this instance's fields and always returns a Gallery option with the given count.
         */
        fun create(maxCount: Int) = MultiOption(From.Gallery, maxCount)
    }

    class MultiPickAction(val maxCount: Int, val callback: (uri: Set<Uri>) -> Unit)
}
