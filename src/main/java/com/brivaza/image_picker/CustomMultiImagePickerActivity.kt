/*
 * Screen for building a multi-image selection. pickIntent launches it with a maximum count, and it
 * opens the gallery at once. Each chosen Uri is added to PickImageVm, and the view model's list is
 * shown in a three-column grid. Tapping an image removes it and tapping the add cell picks again.
 * Confirm returns the picked Uris in the result Intent, and the caller reads them back with
 * getPickImages.
 */
package com.brivaza.image_picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.brivaza.base.ui.StatusBarType
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.ui.widgets.SpacingItemDecoration
import com.brivaza.base.utils.getDp
import com.brivaza.image_picker.databinding.ActivityCustomMultiImagePickerBinding

class CustomMultiImagePickerActivity : VBActivity<ActivityCustomMultiImagePickerBinding>() {
    val pickVm by viewModels<PickImageVm>()

    override fun getStatusBarType(): StatusBarType = StatusBarType.TRANS_NO_PADDING

    override fun initView(savedInstanceState: Bundle?) {
        // Callers that omit the extra get a limit of two. The view model receives this limit
        // before the list observer is registered.
        val maxCount = intent.getIntExtra(KEY_MAX_COUNT, 2)
        pickVm.init(maxCount)
        val layoutManager = GridLayoutManager(this, 3)
        vb.rvImages.addItemDecoration(SpacingItemDecoration(getDp(3),1))
        vb.rvImages.addItemDecoration(SpacingItemDecoration(getDp(3),0))
        // A null uri is the "add" placeholder cell
        val adapter = PickImageBinder { uri ->
            if (uri == null) {
                pickNew()
            } else {
                pickVm.remove(uri)
            }
        }.buildAdapter()

        vb.rvImages.adapter = adapter
        vb.rvImages.layoutManager = layoutManager
        vb.tvConfirm.setOnClickListener {
            // Drops the placeholder entry so only real picks are returned. For example, a list of
            // a, b and ADD_URI yields a and b.
            val uris = (pickVm.pickImages.value.orEmpty().filter { it != PickImageVm.ADD_URI }).toList()
            // With nothing picked no result is set, so after finish the caller receives
            // RESULT_CANCELED.
            if (uris.isNotEmpty()) {
                setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putParcelableArrayListExtra(
                            KEY_SELECT_IMAGES,
                            ArrayList(uris)
                        )
                    }
                )
            }
            finish()
        }

        pickVm.pickImages.observe(this) {
            // Each list change refreshes both the grid and the counter. For example, two picks
            // with a maximum of three shows 已选择 2/3.
            adapter.setData(it)
            val pickedCount = pickVm.pickedCount()
            vb.tvSelectCount.text = "已选择 $pickedCount/${pickVm.maxCount}"
        }

        // Starts the user in the gallery as soon as the screen is built, without waiting for a tap
        // on the add cell.
        pickNew()
    }

    private fun pickNew() {
        ImagePicker.selectImage(supportFragmentManager, ImagePicker.Option.gallery()) {
            // A null result means the gallery returned nothing. The screen closes only when
            // nothing has been picked yet; otherwise the existing grid stays open.
            if (it == null) {
                if (pickVm.pickedCount() == 0) {
                    finish()
                }
            } else {
                pickVm.add(it)
                // Persists access so the caller can still read the Uri after this screen finishes.
                it.requirePermission()
            }
        }
    }

    companion object {

        private const val KEY_MAX_COUNT = "key_max_count"
        private const val KEY_SELECT_IMAGES = "key_select_images"

        fun getPickImages(intent: Intent): ArrayList<Uri>? {
            // API 33 and later use the typed overload, and older versions fall back to the
            // deprecated untyped call.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra(
                    KEY_SELECT_IMAGES,
                    Uri::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableArrayListExtra(KEY_SELECT_IMAGES)
            }
        }

        fun pickIntent(context: Context, maxCount: Int): Intent {
            return Intent(context, CustomMultiImagePickerActivity::class.java).apply {
                putExtra(KEY_MAX_COUNT, maxCount)
            }
        }
    }
}
