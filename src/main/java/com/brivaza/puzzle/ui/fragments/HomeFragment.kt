/*
 * Serves as the home screen that turns taps on its tiles into image picks, screen launches or a
 * reward ad. initView looks up the tiles and registers this fragment as their single click
 * listener, and onClick then routes each view id to an action. Picks go through ImagePicker on the
 * child fragment manager. Their callbacks pass the chosen images to the next activity under the
 * extra key "data", and the puzzle layout goes under "mode" where one applies. initView has to run
 * before any click can arrive.
 */
package com.brivaza.puzzle.ui.fragments

import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.reward.RewardDisplay
import com.brivaza.adbase.reward.RewardReq
import com.brivaza.adbase.reward.RewardVm
import com.brivaza.base.utils.BitmapUtils
import com.brivaza.image_picker.ImagePicker
import com.brivaza.puzzle.R
import com.brivaza.puzzle.ad.AuditManager
import com.brivaza.puzzle.base.BaseFragment
import com.brivaza.puzzle.ui.activities.NinePhotoActivity
import com.brivaza.puzzle.ui.activities.PuzzleActivity
import com.brivaza.puzzle.ui.activities.SiteContentActivity
import com.brivaza.puzzle.ui.activities.SubtitleAdjustActivity
import com.brivaza.puzzle.ui.activities.TemplateActivity

class HomeFragment : BaseFragment(), View.OnClickListener {
    private var mRlHomePuzzleVertical: RelativeLayout? = null
    private var mRlHomePuzzleWords: RelativeLayout? = null
    private var mRlHomePuzzleSite: RelativeLayout? = null
    private var mRlHomePuzzleHorizontal: RelativeLayout? = null
    private var mRlHomePuzzleNine: RelativeLayout? = null
    private var mRlHomePuzzleTemplate: RelativeLayout? = null
    private var mFrameHomeHolder: FrameLayout? = null
    private var mCardHomePuzzleHolder: CardView? = null
    /**
     * Scoped to this fragment through viewModels, so the same RewardVm is reused across
     * configuration changes until the fragment is finally destroyed.
     */
    val rewardVm by viewModels<RewardVm>()

    override fun initView(view: View) {
        // Each as-cast throws if the layout from getRootView lacks that id or holds a different
        // widget type, so all eight views must exist. Once these assignments succeed, the !! calls
        // below cannot fail.
        mRlHomePuzzleVertical = view.findViewById<View>(R.id.rl_home_puzzle_vertical) as RelativeLayout
        mRlHomePuzzleWords = view.findViewById<View>(R.id.rl_home_puzzle_words) as RelativeLayout
        mRlHomePuzzleSite = view.findViewById<View>(R.id.rl_home_puzzle_site) as RelativeLayout
        mRlHomePuzzleHorizontal = view.findViewById<View>(R.id.rl_home_puzzle_horizontal) as RelativeLayout
        mRlHomePuzzleNine = view.findViewById<View>(R.id.rl_home_puzzle_nine) as RelativeLayout
        mRlHomePuzzleTemplate = view.findViewById<View>(R.id.rl_home_puzzle_template) as RelativeLayout
        mFrameHomeHolder = view.findViewById<View>(R.id.frame_home_holder) as FrameLayout
        mCardHomePuzzleHolder = view.findViewById<View>(R.id.card_home_puzzle_holder) as CardView
        mRlHomePuzzleVertical!!.setOnClickListener(this)
        mRlHomePuzzleWords!!.setOnClickListener(this)
        mRlHomePuzzleSite!!.setOnClickListener(this)
        mRlHomePuzzleHorizontal!!.setOnClickListener(this)
        mRlHomePuzzleNine!!.setOnClickListener(this)
        mRlHomePuzzleTemplate!!.setOnClickListener(this)
        mCardHomePuzzleHolder!!.setOnClickListener(this)
    }

    /**
     * Forwards straight to choosePhoto with the same mode.
     */
    private fun requestPermission(mode: Int) {
        choosePhoto(mode)
    }

    private fun choosePhoto(mode: Int) {
        // The picker allows at most 10 images. The result is copied into an ArrayList so it can be
        // placed in the Intent.
        ImagePicker.selectMultiImage(childFragmentManager, 10) { data ->
            if (data.isEmpty()) return@selectMultiImage
            val list = arrayListOf<Uri>()
            list.addAll(data)
            // Mode 2 (the words tile) goes to SubtitleAdjustActivity after a size check. Modes 0
            // and 1 go straight to PuzzleActivity.
            if (mode == 2) {
                // Reject images larger than 6000px on either side
                for (uri in list) {
                    val size = BitmapUtils.loadSize(mActivity, uri.toString())
                    val width = size.width
                    val height = size.height
                    // One oversized image cancels the whole pick. For example, with picks of
                    // 4000x3000 and 6500x2000, the second fails the check, the toast appears and
                    // no activity starts.
                    if (width > 6000 || height > 6000) {
                        Toast.makeText(mActivity, "图片尺寸过大", Toast.LENGTH_SHORT).show()
                        return@selectMultiImage
                    }
                }
                val intent = Intent(mActivity, SubtitleAdjustActivity::class.java)
                intent.putExtra("data", list)
                intent.putExtra("mode", mode)
                startActivity(intent)
            } else {
                val intent = Intent(mActivity, PuzzleActivity::class.java)
                intent.putExtra("data", list)
                intent.putExtra("mode", mode)
                startActivity(intent)
            }
        }
    }


    override fun getRootView(): Int {
        return R.layout.fragment_home
    }

    override fun initData() {
    }

    /**
     * Modes are 0 for the vertical tile, 1 for horizontal and 2 for words. The site and template
     * tiles open their screens directly, with no image pick.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_home_puzzle_vertical -> requestPermission(0)
            R.id.rl_home_puzzle_horizontal -> requestPermission(1)
            R.id.rl_home_puzzle_words -> requestPermission(2)
            R.id.rl_home_puzzle_site -> startActivity(Intent(mActivity, SiteContentActivity::class.java))
            R.id.rl_home_puzzle_nine -> requestNinePermisson()
            R.id.rl_home_puzzle_template -> startActivity(Intent(mActivity, TemplateActivity::class.java))
            R.id.card_home_puzzle_holder -> {
                support()
            }
        }
    }

    private fun support() {
        // When reward ads may be shown, the ad is loaded with its request and then displayed,
        // bound to viewLifecycleOwner. Otherwise the tap falls through to the template screen.
        if (AuditManager.canShowAd(AdType.REWARD)) {
            rewardVm.load(requireActivity(),
                RewardReq("REWARD_AD_CODE_ID")
            ).display(
                viewLifecycleOwner,
                RewardDisplay(
                    requireActivity()
                ))
        } else {
            startActivity(Intent(mActivity, TemplateActivity::class.java))
        }

    }


    /**
     * Forwards straight to chooseNinePhoto.
     */
    private fun requestNinePermisson() {
        chooseNinePhoto()
    }

    private fun chooseNinePhoto() {
        // Picks one gallery image and crops it to a square at a 1:1 aspect ratio, with a 3000x3000
        // size in the crop option.
        val option = ImagePicker.Option.gallery().apply {
            setCropOption(ImagePicker.CropOption(Size(3000, 3000), PointF(1f, 1f)))
        }
        ImagePicker.selectImage(
            childFragmentManager,
            option
        ) { data ->
            if (data == null) {
                Toast.makeText(mActivity, "数据有误", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(mActivity, NinePhotoActivity::class.java)
                intent.putExtra("data", data)
                startActivity(intent)
            }

        }
    }
}
