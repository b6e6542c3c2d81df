/*
 * Lists saved generation records from RecordDao with a feed ad below them, and offers an edit mode
 * for selecting and deleting records. Edit mode is tracked only through the edit label's text:
 * "取消" means editing and "编辑" means not. While editing, the return button and back press leave
 * edit mode instead of closing the activity. The select-all state lives in the choose image's
 * isSelected flag. resetStatus returns all of this state to non-editing in one place.
 */
package com.brivaza.puzzle.ui.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaza.adbase.feed.FeedDisplay
import com.brivaza.adbase.feed.FeedReq
import com.brivaza.adbase.feed.FeedVm
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.UIUtils
import com.brivaza.puzzle.bean.RecordBean
import com.brivaza.puzzle.databinding.ActivityGenerateRecordBinding
import com.brivaza.puzzle.db.RecordDao
import com.brivaza.puzzle.ui.adapters.GenerateRecordAdapter
import com.brivaza.puzzle.utils.ToastUtils

class GenerateRecordActivity : VBActivity<ActivityGenerateRecordBinding>() {
    private lateinit var generateRecordAdapter: GenerateRecordAdapter
    private lateinit var list: ArrayList<RecordBean>
    val feedVm: FeedVm by viewModels()

    override fun initData() {
        // The cast requires getAllRecord to return an ArrayList; this same list is handed to the
        // adapter and is the one the delete handler removes from.
        list = RecordDao.getAllRecord() as ArrayList<RecordBean>
        generateRecordAdapter = GenerateRecordAdapter(this, list)
        vb.recyclerGenerateRecord.layoutManager = LinearLayoutManager(this)
        vb.recyclerGenerateRecord.adapter = generateRecordAdapter
        loadAd()
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb.imgGenerateRecordReturn.setOnClickListener {
            if (vb.tvGenerateRecordEdit.text == "取消") {
                resetStatus()
            } else {
                finish()
            }
        }

        vb.tvGenerateRecordEdit.setOnClickListener {
            if (vb.tvGenerateRecordEdit.text == "编辑") {
                vb.tvGenerateRecordEdit.text = "取消"
                generateRecordAdapter.setEditMode(true)
                vb.rlGenerateRecordDelete.visibility = View.VISIBLE
            } else {
                resetStatus()
            }
        }
        // The image's isSelected acts as the select-all flag, and the label switches between "全选"
        // and "清空" to match it.
        vb.imgGenerateRecordChoose.setOnClickListener {
            val isSelected = vb.imgGenerateRecordChoose.isSelected
            if (isSelected) {
                //点击之前已经选择了，变成未选
                vb.imgGenerateRecordChoose.isSelected = false
                vb.tvGenerateRecordChoose.text = "全选"
                generateRecordAdapter.chooseAll(false)
            } else {
                //点击之前未选，变成选中
                vb.imgGenerateRecordChoose.isSelected = true
                vb.tvGenerateRecordChoose.text = "清空"
                generateRecordAdapter.chooseAll(true)
            }
        }
        vb.imgGenerateRecordDelete.setOnClickListener {
            // This first pass only checks whether anything is selected, so an empty selection
            // shows a toast and keeps edit mode on.
            var hasChoose = false
            for (bean in list) {

                if (bean.isSelected) {
                    hasChoose = true
                    break
                }
            }
            if (hasChoose) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // removal inside a for-each over an ArrayList would throw; each selected record is
                // deleted from storage by id before it leaves the list.
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    if (bean.isSelected) {
                        RecordDao.deleteRecord(bean.id)
                        iterator.remove()
                    }
                }
                // A full refresh is used because the removed rows can be scattered; resetStatus
                // then leaves edit mode and clears select-all.
                generateRecordAdapter.notifyDataSetChanged()
                resetStatus()
            } else {
                ToastUtils.show(this, "请选择记录")
            }
        }
    }

    fun loadAd(){
        val screenWidth = UIUtils.getScreenWidth(this).toFloat()
        // Requests a full-screen-width ad a quarter as tall, e.g. 1080 px wide gives 270 px high.
        val adList = feedVm.load(
            this, FeedReq(
                "YOUR_RECORD_FEED_AD_ID",
                screenWidth,
                screenWidth * 1 / 4
            )

        )
        adList.display(
            this,
            display = FeedDisplay(
                this,
                vb.adContainer,
            )
        )
    }

    override fun onBackPressed() {
        // Follows the same rule as the return button: back only leaves edit mode while the label
        // reads "取消".
        if (vb.tvGenerateRecordEdit.text == "取消") {
            resetStatus()
        } else {
            super.onBackPressed()
        }

    }


    private fun resetStatus() {
        vb.imgGenerateRecordChoose.isSelected = false
        vb.tvGenerateRecordChoose.text = "全选"
        // Selections are cleared before edit mode is switched off, so none carry over into the
        // next edit session.
        generateRecordAdapter.chooseAll(false)
        generateRecordAdapter.setEditMode(false)
        vb.rlGenerateRecordDelete.visibility = View.GONE
        vb.tvGenerateRecordEdit.text = "编辑"
    }
}
