/*
 * Lets the user choose the output size of a stitched puzzle image and then hands the image off to
 * be saved. loadImageInfo takes the puzzle list from the BaseApplication shared store and picks a
 * horizontal or vertical delegate. It also sets the seek bar so the fixed side starts at full
 * size. Seek bar moves push the new side length into the delegate and recompute the other side in
 * proportion. Confirm passes the delegate to LoadingActivity, and a successful result is recorded
 * and opened in CommonImageActivity.
 */
package com.brivaza.puzzle.ui.activities

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.brivaza.adbase.feed.FeedDisplay
import com.brivaza.adbase.feed.FeedReq
import com.brivaza.adbase.feed.FeedVm
import com.brivaza.base.utils.dp
import com.brivaza.base.utils.UIUtils
import com.brivaza.puzzle.R
import com.brivaza.puzzle.base.BaseActivity
import com.brivaza.puzzle.base.BaseApplication
import com.brivaza.puzzle.bean.PuzzleBean
import com.brivaza.puzzle.bean.RecordBean
import com.brivaza.puzzle.combine.HorizontalPuzzleDelegate
import com.brivaza.puzzle.combine.PuzzleDelegate
import com.brivaza.puzzle.combine.VerticalPuzzleDelegate
import com.brivaza.puzzle.db.RecordDao
import com.brivaza.puzzle.dialogs.GenerateDialog

/**
 * 当前图片输出的尺寸
 */
class SaveActivity : BaseActivity(), View.OnClickListener {
    private var mLayoutActivitySaveTitle: RelativeLayout? = null
    private var mImgActivitySaveReturn: ImageView? = null
    private var mTvActivitySaveTitle: TextView? = null
    private var mSbActivitySaveWidth: SeekBar? = null
    private var mTvActivitySaveSize: TextView? = null
    private var mTvActivitySaveDes: TextView? = null
    private var mTvActivitySaveConfirm: TextView? = null
    private var mProgressDialog: GenerateDialog? = null
    private var mPuzzleBeans: List<PuzzleBean>? = null
    private var mPuzzleDelegate: PuzzleDelegate? = null
    /**
     * Length of the fixed side given to the delegate: height for horizontal modes, width for modes
     * 0 and 2. It starts at the first image's size, and user drags never set it below 50.
     */
    private var ref = 0
    /**
     * Any value other than 0 or 2 builds a horizontal puzzle in loadImageInfo.
     */
    private var mMode = 0

    /**
     * 等比例缩放
     */
    private var maxWidth = 0
    /**
     * The max values are the full-size output at the starting ref. The current values are what the
     * description shows.
     */
    private var maxHeight = 0
    private var currentWidth = 0
    private var currentHeight = 0

    private var adContainer:ViewGroup?=null

    private val feedVm by viewModels<FeedVm>()

    override fun initView() {
        mLayoutActivitySaveTitle = findViewById<View>(R.id.layout_activity_save_title) as RelativeLayout
        mImgActivitySaveReturn = findViewById<View>(R.id.img_activity_save_return) as ImageView
        mSbActivitySaveWidth = findViewById<View>(R.id.sb_activity_save_size) as SeekBar
        mTvActivitySaveConfirm = findViewById<View>(R.id.tv_activity_save_confirm) as TextView
        mTvActivitySaveSize = findViewById<View>(R.id.tv_activity_save_size) as TextView
        mTvActivitySaveTitle = findViewById<View>(R.id.tv_activity_save_title) as TextView
        mTvActivitySaveDes = findViewById<View>(R.id.tv_activity_save_des) as TextView
        adContainer = findViewById(R.id.frame_activity_save_ad)
        mImgActivitySaveReturn!!.setOnClickListener(this)
        mTvActivitySaveConfirm!!.setOnClickListener(this)
        mSbActivitySaveWidth!!.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Ignores changes made by code, such as the setProgress(50) below, so the
                // snap-back does not run this handler again.
                if (!fromUser) {
                    return
                }
                //输出图片尺寸限制
                if (progress < 50) {
                    Toast.makeText(mActivity, "输出尺寸过小，请重新调整", Toast.LENGTH_SHORT)
                        .show()
                    // ref keeps its last accepted value, and the delegate is given that value
                    // again.
                    mSbActivitySaveWidth!!.setProgress(50)
                    if (mPuzzleDelegate != null) {
                        mPuzzleDelegate!!.setRef(ref)
                    }
                    return
                }
                ref = progress
                if (mPuzzleDelegate != null) {
                    mPuzzleDelegate!!.setRef(ref)
                }
                mTvActivitySaveSize!!.text = "$progress"

                // For every mode but 1, progress is the width. Example: maxWidth 1080, maxHeight
                // 5000 and progress 540 give currentHeight 540 / 1080 * 5000 = 2500.
                if (mMode != 1) {
                    currentWidth = progress
                    // Multiplying by 1f makes the division floating point, so truncation happens
                    // only once at the end.
                    currentHeight = (currentWidth * 1f / maxWidth * maxHeight).toInt()
                } else {
                    currentHeight = progress
                    currentWidth = (currentHeight * 1f / maxHeight * maxWidth).toInt()
                }
                changeDes()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Log.d(
                    TAG,
                    "onStopTrackingTouch() called with: seekBar = [$seekBar]"
                )
            }
        })
    }

    /**
     * Callers must update currentWidth and currentHeight first.
     */
    private fun changeDes(): Boolean {
        mTvActivitySaveDes!!.text =
            "输出尺寸为:$currentWidth*$currentHeight"
        return true
    }

    override fun initData() {//加载最大尺寸数据
        // Short-circuits, so no ad is requested when loadImageInfo has already finished the
        // activity.
        if (!loadImageInfo() || !loadAd()) {
            return
        }
        changeDes()
    }

    private fun loadAd(): Boolean {
        // The ad is the screen width minus 20.dp wide and 0.66 of that high. For example, a 1080
        // px screen with 20.dp at 60 px gives 1020 by 673.2.
        feedVm.load(this,
            UIUtils.getScreenWidth(this)
                .minus(20.dp)
                .toFloat()
                .run {
                    FeedReq(
                        "YOUR_FEED_AD_ID",
                        this, 0.66f * this
                    )
                })
            .display(this, FeedDisplay(this, adContainer!!))
        return true
    }

    /**
     * 加载图片信息
     */
    private fun loadImageInfo(): Boolean {
        mMode = intent.getIntExtra("mode", 0)
        // The list is cleared from the shared store right after reading, so a later screen cannot
        // pick up a stale list. A missing list closes the activity.
        mPuzzleBeans = BaseApplication.getData("puzzle_list") as List<PuzzleBean>?
        BaseApplication.putData("puzzle_list", null)
        if (mPuzzleBeans == null) {
            finish()
            return false
        }
        if (mMode != 0 && mMode != 2) {
            //横向拼图
            mTvActivitySaveTitle!!.text = "图片高度："
            // Only the first image sets the side length, so the list must not be empty.
            ref = mPuzzleBeans!![0].bitmapHeight
        } else {
            //竖向拼图
            mTvActivitySaveTitle!!.text = "图片宽度："
            ref = mPuzzleBeans!![0].bitmapWidth
        }
        // The range runs from 0 to full size and starts at the top, so the user can only shrink
        // the output.
        mSbActivitySaveWidth!!.max = ref
        mSbActivitySaveWidth!!.progress = ref
        mTvActivitySaveSize!!.text = "" + ref

        if (mMode != 0 && mMode != 2) {
            mPuzzleDelegate = HorizontalPuzzleDelegate(mActivity, mPuzzleBeans, ref)
            //计算数据
            maxWidth = mPuzzleDelegate!!.calculateSize()
            maxHeight = ref

            currentWidth = maxWidth
            currentHeight = maxHeight
        } else {//竖向排列
            mPuzzleDelegate = VerticalPuzzleDelegate(mActivity, mPuzzleBeans, ref)
            maxWidth = ref
            maxHeight = mPuzzleDelegate!!.calculateSize()

            currentWidth = maxWidth
            currentHeight = maxHeight
        }
        return true
    }

    private fun save() {//长度超出限制不允许保存
        // Recomputed here because setRef may have changed ref since loading. A length above 65536
        // blocks the save.
        if (mPuzzleDelegate!!.calculateSize() > 65536) {
            Toast.makeText(mActivity, "请调整输出尺寸", Toast.LENGTH_SHORT).show()
            return
        }
        // The delegate goes through the shared store under "delegate" rather than in the intent.
        BaseApplication.putData("delegate", mPuzzleDelegate)
        LoadingActivity.startSave(this, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from LoadingActivity are handled, and the returned intent is
        // assumed to be present.
        if (requestCode == LoadingActivity.request_code && resultCode == RESULT_OK) {
            val path = data!!.getStringExtra("path")
            saveRecord(path)
            val intent = Intent(mActivity, CommonImageActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("type", CommonImageActivity.TYPE_LARGE)
            startActivity(intent)
        }
    }

    private fun saveRecord(path: String?) {
        val bean = RecordBean()
        bean.time = System.currentTimeMillis()
        bean.path = path
//        type 0拼图 1 手动 2时间轴 3横向
        when (mMode) {
            0 -> bean.type = 0
            1 -> bean.type = 3
            2 -> bean.type = 1
        }
        RecordDao.insertRecord(bean)
    }

    /**
     * Clicks from other views are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_activity_save_return -> finish()
            R.id.tv_activity_save_confirm -> save()
            else -> {

            }
        }
    }

    companion object {
        private const val TAG = "SaveActivity"
    }

    override fun getRootView(): Int {
        return R.layout.activity_save
    }
}
