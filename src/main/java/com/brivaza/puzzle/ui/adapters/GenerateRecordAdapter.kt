/*
 * Binds a list of image records to rows that show the type text, a formatted time, a Glide
 * thumbnail and an optional selection checkbox. setEditMode and chooseAll change shared state (the
 * edit flag, or every bean's isSelected) and then rebind all rows, so each bind reflects the
 * current mode and selection. Tapping a row outside edit mode first checks that the image still
 * exists, then opens CommonImageActivity with the path and a display type chosen from the record's
 * type.
 */
package com.brivaza.puzzle.ui.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brivaza.puzzle.R
import com.brivaza.puzzle.bean.RecordBean
import com.brivaza.puzzle.databinding.ItemGenerateRecordBinding
import com.brivaza.puzzle.ui.activities.CommonImageActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Rows are read from data by index, and only the beans' isSelected flags are changed; the adapter
 * never adds or removes entries.
 */
class GenerateRecordAdapter(val context: Context, val data: List<RecordBean>) :
    RecyclerView.Adapter<GenerateRecordAdapter.GenerateRecordHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Formats each row's time label; Date treats recordBean.time as milliseconds since the epoch.
     */
    private var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private var editMode = false
    /**
     * notifyDataSetChanged rebinds every row, which shows or hides all checkboxes at once.
     */
    fun setEditMode(mode: Boolean) {
        this.editMode = mode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenerateRecordHolder {
        val view = layoutInflater.inflate(R.layout.item_generate_record, parent, false)
        return GenerateRecordHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * Stores the flag in the beans themselves so it survives view recycling; the full refresh then
     * pushes it to the visible checkboxes.
     */
    fun chooseAll(b: Boolean) {
        for (bean in data) {
            bean.isSelected = b
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GenerateRecordHolder, position: Int) {
        val recordBean = data[position]
        with(ItemGenerateRecordBinding.bind(holder.itemView)) {
            tvItemRecordType.text = recordBean.typeStr
            tvItemRecordTime.text = simpleDateFormat.format(Date(recordBean.time))
            val options = RequestOptions()
                .error(R.drawable.icon_bad_picture)
            Glide.with(context)
                .load(recordBean.path)
                .apply(options)
                .into(imgItemRecord)
            // The listener is replaced before isChecked is assigned below, so the assignment
            // cannot fire a recycled view's old listener, which still points at another bean; the
            // new listener only writes back the same value.
            cbItemRecord.setOnCheckedChangeListener { buttonView, isChecked ->
                recordBean.isSelected = isChecked
            }
            if (editMode) {
                cbItemRecord.visibility = View.VISIBLE
            } else {
                cbItemRecord.visibility = View.GONE
            }
            cbItemRecord.isChecked = recordBean.isSelected
            // Only the last row hides its divider; with a single record, position 0 equals size -
            // 1, so that row has none.
            if (position == data.size - 1) {
                dividerItemRecord.visibility = View.GONE
            } else {
                dividerItemRecord.visibility = View.VISIBLE
            }
            holder.itemView.setOnClickListener {
                if (editMode) {
                    //编辑模式下避免点击打开图片
                    return@setOnClickListener
                }
                //判断一下文件是否损坏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //android 10 以上的系统 文件路径是 content:// 形式的 Uri
                    val uri = Uri.parse(recordBean.path)
                    // On API 29 and above, the stored path is treated as a content Uri. The file
                    // counts as broken if the query returns no cursor, no first row, or a DATA
                    // path that does not exist on disk. Every branch that obtained a cursor closes
                    // it before returning.
                    val resolver = context.contentResolver
                    val cursor = resolver.query(uri, null, null, null)
                    if (cursor == null) {
                        Toast.makeText(context, "文件已损坏", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    //判断是否有数据
                    if (cursor.moveToFirst()) {
                        //判断文件是否存在
                        val path =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                        val file = File(path)
                        if (!file.exists()) {
                            cursor.close()
                            Toast.makeText(context, "文件已损坏", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                        Log.e("cursor", "$cursor")
                        cursor.close()
                    } else {
                        cursor.close()
                        Toast.makeText(context, "文件已损坏", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                } else {
                    //判断是否存在
                    val file = File(recordBean.path)
                    // Below API 29, the stored path is checked directly as a filesystem path.
                    if (!file.exists()) {
                        Toast.makeText(context, "文件已损坏", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                val intent = Intent(context, CommonImageActivity::class.java)
                intent.putExtra("path", recordBean.path)
                //类型 0、1、3 以 type = 1 打开，其余以 type = 0 打开
                if (recordBean.type in arrayOf(0, 1, 3)) {
                    // Types 0, 1 and 3 open with TYPE_LARGE and any other type with TYPE_NORMAL;
                    // for example, type 2 gets TYPE_NORMAL.
                    intent.putExtra("type", CommonImageActivity.TYPE_LARGE)
                } else {
                    intent.putExtra("type", CommonImageActivity.TYPE_NORMAL)
                }
                context.startActivity(intent)
            }
        }

    }


    /**
     * Keeps no view references; onBindViewHolder binds ItemGenerateRecordBinding to itemView on
     * every bind instead.
     */
    inner class GenerateRecordHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
