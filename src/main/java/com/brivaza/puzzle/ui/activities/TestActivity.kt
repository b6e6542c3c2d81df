/*
 * On each button tap, writes a JPEG by streaming bitmaps through NativeJpeg and then shows the
 * result. The handle returned by initJpeg must be passed to each appendBitmap call and then to
 * finishJpeg, in that order.
 */
package com.brivaza.puzzle.ui.activities

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.BitmapUtils
import com.brivaza.puzzle.NativeJpeg
import com.brivaza.puzzle.R
import com.brivaza.puzzle.databinding.ActivityTestBinding
import com.brivaza.puzzle.utils.CacheUtils
import java.io.File

class TestActivity : VBActivity<ActivityTestBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        vb.btnTest.setOnClickListener {
            try {
                val file = File(CacheUtils.getPuzzleCache(this@TestActivity), "11.jpg")
                val bitmapDrawable = getDrawable(R.drawable.crop_normal) as BitmapDrawable
                // The target height is twice the drawable's height, which matches the two
                // appendBitmap calls below that each add the same bitmap.
                val handle: LongArray = NativeJpeg.initJpeg(
                    file.absolutePath,
                    bitmapDrawable.bitmap.width,
                    bitmapDrawable.bitmap.height * 2,
                    100
                )
                // Logs the handle array and whether its first element is positive.
                Log.e("TestActivity", handle.contentToString() + ", >=0 -> " + (handle[0] > 0))
                NativeJpeg.appendBitmap(bitmapDrawable.bitmap, handle)
                NativeJpeg.appendBitmap(bitmapDrawable.bitmap, handle)
                NativeJpeg.finishJpeg(handle)
                vb.imageView.setImageBitmap(BitmapUtils.loadBitmap(this@TestActivity, file.absolutePath))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
