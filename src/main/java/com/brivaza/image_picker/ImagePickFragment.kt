/*
 * Runs a single image pick as a screenless fragment. selectImage shows it, and initView opens
 * either the system photo picker or the camera. The chosen image then goes through optional uCrop
 * cropping and optional Luban compression before a Uri is reported. Each path ends in onSuccess or
 * onFail. Both pass a Uri, or null with a message, to the action's callback if there is one, and
 * then remove the fragment. The camera writes to one fixed cache file exposed through a
 * FileProvider Uri. Crop and compression outputs go to the picker's cache directory.
 */
package com.brivaza.image_picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.brivaza.base.JaBaseApp
import com.brivaza.base.ui.base.BaseViewFragment
import com.brivaza.base.utils.FileUtils
import com.brivaza.base.utils.RandomUtils
import com.yalantis.ucrop.UCrop
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.Locale

internal class ImagePickFragment : BaseViewFragment(R.layout.empty) {

    /**
     * Set by selectImage before the fragment is shown. If it is still null in initView, nothing is
     * launched, and since callbacks read it through ?., a null action means no callback runs.
     */
    var action: ImagePicker.PickerAction? = null

    /**
     * Opened from initView with an image-only filter. A null Uri means the picker closed with
     * nothing chosen.
     */
    private val galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            log.e("galleryLauncher=$uri")
            if (uri != null) {
                onPickImage(uri)
            } else {
                onFail(msg = "已取消")
            }
        }
    /**
     * The camera writes into cameraFile, so the result intent carries no image. An OK result with
     * a missing file counts as a failure, because File.length() returns 0 for a missing file, as
     * it does for an empty one.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            log.e("cameraLauncher=$it")
            if (it.resultCode == Activity.RESULT_OK) {
                if (cameraFile().length() > 0) {
                    // Passing false keeps the photo just taken; passing true would delete it
                    // before it is used.
                    onPickImage(cameraUri(false))
                } else {
                    onFail("拍照失败, 请重新拍摄或使用相册选择照片")
                }
            } else {
                onFail("拍照已取消")
            }
        }
    private val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            log.e("cropLauncher=$it")
            if (it.resultCode == Activity.RESULT_OK) {
                // UCrop.getOutput reads the output Uri from the result intent, so a missing intent
                // or output is reported as a crop failure.
                val uri = it.data?.run { UCrop.getOutput(this) }
                if (uri != null) {
                    afterCrop(uri)
                } else {
                    onFail(msg = "裁剪失败")
                }
            } else {
                onFail(msg = "裁剪已取消")
            }
        }

    /**
     * Crops only when the option carries uCrop options; otherwise the picked Uri goes straight on
     * to compression.
     */
    private fun onPickImage(uri: Uri) {
        uri.requirePermission()
        val uCropOption = action?.option?.uCropOption
        if (uCropOption != null) {
            val context = JaBaseApp.context
            val cropIntent = UCrop.of(
                uri,
                CacheUtils.getCacheFile(JaBaseApp.context, CACHE_DIR).let {
                    // Each crop gets a random file name in the cache directory, so outputs from
                    // separate picks are kept apart.
                    val name = RandomUtils.randomHex(15) + "_crop.jpg"
                    Uri.fromFile(File(it, name))
                }
            ).withOptions(uCropOption).getIntent(context)
            cropLauncher.launch(cropIntent)
        } else {
            afterCrop(uri)
        }
    }

    private fun afterCrop(uri: Uri) {
        // When action is null the elvis branch still calls onSuccess, which then only removes the
        // fragment.
        action?.also { action ->
            val option = action.option
            if (option.compress) {
                // If ignoreCompressFail is set, the uncompressed Uri is reported as a success.
                // Otherwise the pick fails, and the input is deleted, but only if it is a file:
                // Uri such as a crop output.
                val compressFailCall = { e: Throwable? ->
                    if (this@ImagePickFragment.action?.option?.ignoreCompressFail == true) {
                        onSuccess(uri)
                    } else {
                        onFail("图片压缩失败", e)
                        deleteCacheUri(uri)
                    }
                    Unit
                }
                val context = JaBaseApp.context
                // Luban writes into a luban subfolder of the picker cache, created when first
                // needed.
                val dir = File(CacheUtils.getCacheFile(context, CACHE_DIR), "luban")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                Luban.with(context).load(uri).ignoreBy(100)
                    .setTargetDir(dir.absolutePath)
                    .filter {
                        // Returning false skips compression, so empty paths and GIFs are left as
                        // they are.
                        !(TextUtils.isEmpty(it) || it.lowercase(Locale.getDefault()).endsWith(".gif"))
                    }.setCompressListener(object : OnCompressListener {
                        override fun onStart() = Unit
                        override fun onSuccess(file: File) {
                            if (file.exists()) {
                                log.e("压缩成功, file=$file")
                                val fileUri = Uri.fromFile(file)
                                onSuccess(fileUri)
                                // If Luban hands back the input file itself, the paths match, and
                                // the input is kept because it is now the reported result.
                                if (uri.path != file.absolutePath) {
                                    deleteCacheUri(uri)
                                }
                            } else {
                                log.e("compress success, file not exit=$file")
                                compressFailCall.invoke(null)
                            }
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            compressFailCall.invoke(e)
                        }
                    }).launch()
            } else {
                onSuccess(uri)
            }
        } ?: onSuccess(uri)
    }

    private fun onSuccess(uri: Uri) {
        action?.callback?.invoke(uri, "成功")
        removeSelf()
    }

    private fun onFail(msg: String, error: Throwable? = null) {
        // Deletes the shared camera file on every failure, from any source. The returned Uri is
        // ignored.
        cameraUri(true)
        error?.printStackTrace()
        action?.callback?.invoke(null, msg)
        removeSelf()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (action == null) {
            removeSelf()
        } else {
            // Any source other than Gallery takes the camera route.
            if (action?.option?.from == ImagePicker.From.Gallery) {
                galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                cameraLauncher.launch(
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                        putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            cameraUri(true)
                        )
                    }
                )
            }
        }
    }

    companion object {
        private const val CACHE_DIR = "base_image_picker"

        private fun cameraFile(): File {
            // The fixed name means each camera pick overwrites the previous photo.
            return File(CacheUtils.getCacheFile(JaBaseApp.context, CACHE_DIR), "camera_select.jpg")
        }

        private fun cameraUri(deleteOld: Boolean): Uri {
            val file = cameraFile()
            if (file.isFile && deleteOld) {
                file.delete()
            }
            val context = JaBaseApp.context
            // Returns a content: Uri. FileProvider throws if the packageName + ".fileprovider"
            // authority is not configured for this path.
            return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        }

        private fun deleteCacheUri(uri: Uri) {
            val path = uri.path
            // Only file: Uris are deleted, so content: Uris from the picker or the camera are
            // never touched here.
            if (uri.scheme == "file" && path != null) {
                FileUtils.delete(File(path), null)
            }
        }

        fun selectImage(fm: FragmentManager, option: ImagePicker.PickerAction) {
            val fragment = ImagePickFragment()
            // The action is attached before showSelf, because initView decides what to launch from
            // it.
            fragment.action = option
            fragment.showSelf(fm, null, false)
        }
    }
}
