/*
 * Lets the user reorder a list of PuzzleBean items taken from BaseApplication's shared data under
 * the "puzzle_list" key, and then keep or undo the new order. initData copies the list and binds
 * the original to a SortAdapter and a NewItemTouchHelper, so both work on one list object. Confirm
 * returns RESULT_OK and leaves that list as edited, while the return button and the back press
 * call reset to refill it from the copy. The list is changed in place and never replaced, so any
 * other holder of that reference sees the result. A feed ad is also loaded into a frame of the
 * layout.
 */
package com.brivaza.puzzle.ui.activities

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivaza.adbase.feed.FeedDisplay
import com.brivaza.adbase.feed.FeedReq
import com.brivaza.adbase.feed.FeedVm
import com.brivaza.base.utils.UIUtils
import com.brivaza.puzzle.R
import com.brivaza.puzzle.base.BaseActivity
import com.brivaza.puzzle.base.BaseApplication
import com.brivaza.puzzle.bean.PuzzleBean
import com.brivaza.puzzle.ui.adapters.SortAdapter
import com.brivaza.puzzle.utils.NewItemTouchHelper

class SortActivity : BaseActivity(), View.OnClickListener {
    private var mPuzzleBeans: MutableList<PuzzleBean>? = null
    private lateinit var mImgActivitySortReturn: ImageView
    private lateinit var mTvActivitySortConfirm: TextView
    private lateinit var mRecyclerActivitySort: RecyclerView
    private lateinit var mFrameActivitySortAd: FrameLayout

    val feedVm: FeedVm by viewModels()


    override fun getRootView(): Int = R.layout.activity_sort

    private var mCacheBeans: MutableList<PuzzleBean>? = null
    private var mNewItemTouchHelper: NewItemTouchHelper<SortAdapter>? = null
    override fun initView() {
        mImgActivitySortReturn = findViewById(R.id.img_activity_sort_return)
        mTvActivitySortConfirm = findViewById(R.id.tv_activity_sort_confirm)
        mRecyclerActivitySort = findViewById(R.id.recycler_activity_sort)
        mFrameActivitySortAd = findViewById(R.id.frame_activity_sort_ad)

        mImgActivitySortReturn.setOnClickListener(this)
        mTvActivitySortConfirm.setOnClickListener(this)
    }

    override fun initData() {
        // The cast is unchecked. The entry is cleared right after, so a later read of the key
        // finds null and a launch without fresh data finishes at once.
        mPuzzleBeans = BaseApplication.getData("puzzle_list") as MutableList<PuzzleBean>?
        BaseApplication.putData("puzzle_list", null)
        if (mPuzzleBeans == null) {
            finish()
            return
        }
        // Snapshot of the original order, restored when sorting is cancelled
        mCacheBeans = ArrayList()
        // Only element references are copied, so reset restores the order but not changes made
        // inside a bean.
        mCacheBeans!!.addAll(mPuzzleBeans!!)

        val mode = intent.getIntExtra("mode", 0)
        val adapter = SortAdapter(mActivity, mPuzzleBeans, mode)
        // Modes 0 and 2 stack items vertically, and every other mode value scrolls horizontally.
        if (mode == 0 || mode == 2) {
            mRecyclerActivitySort.layoutManager = LinearLayoutManager(mActivity)
        } else {
            mRecyclerActivitySort.layoutManager = LinearLayoutManager(
                mActivity, LinearLayoutManager.HORIZONTAL, false
            )
        }
        mRecyclerActivitySort.adapter = adapter
        mNewItemTouchHelper = NewItemTouchHelper(adapter, mPuzzleBeans!!)
        ItemTouchHelper(mNewItemTouchHelper!!).attachToRecyclerView(mRecyclerActivitySort)
        loadAd()
    }

    private fun loadAd() {
        val width = UIUtils.getScreenWidth(this).toFloat()
        // The ad slot keeps a 4:1 ratio: a 1080 px wide screen asks for 1080 x 270.
        val height = 0.25f * width

        val feedReq = FeedReq("YOUR_FEED_AD_ID", width, height)

        val wrapper = feedVm.load(this, feedReq)
        wrapper.display(this, FeedDisplay(this, mFrameActivitySortAd, false))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This restores the original order on back, just as the return button does.
        reset()
    }

    fun reset() {
        mPuzzleBeans!!.clear()
        mPuzzleBeans!!.addAll(mCacheBeans!!)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_activity_sort_return -> {
                reset()
                finish()
            }

            R.id.tv_activity_sort_confirm -> {
                // Only a result code is sent, and the new order reaches the caller through the
                // shared list object rather than the intent.
                setResult(Activity.RESULT_OK)
                finish()
            }

            else -> {}
        }
    }
}
