/*
 * Wraps LitePal calls that list, insert and delete stored RecordBean rows, listing the newest
 * first.
 */
package com.brivaza.puzzle.db

import com.brivaza.puzzle.bean.RecordBean
import org.litepal.LitePal

object RecordDao {

    fun getAllRecord(): List<RecordBean> {
        // Sorts on the time column, largest value first.
        return LitePal.order("time desc").find(RecordBean::class.java)
    }

    fun deleteRecord(id: Long) {
        LitePal.delete(RecordBean::class.java, id)
    }

    fun deleteAllRecord() {
        LitePal.deleteAll(RecordBean::class.java)
    }

    fun insertRecord(recordBean: RecordBean) {
        recordBean.save()
    }
}
