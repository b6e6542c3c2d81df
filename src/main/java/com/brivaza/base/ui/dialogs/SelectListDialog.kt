/*
 * Shows a centred dialog listing items for the user to pick one, and reports the chosen index and
 * item through onchange. create fills in the list, title, starting index, text converter and
 * callback, while needConfirm must be set by the caller before the dialog is shown. initView
 * builds a single-selection SelectedAdapter whose binder shows each item's converted text and a
 * check mark on flagged items. Without confirm, a selection change reports and closes at once.
 * With confirm, the confirm button reports only a new valid choice. The dialog closes itself if no
 * callback is set.
 */
package com.brivaza.base.ui.dialogs

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaza.base.JaBaseApp
import com.brivaza.base.bean.FlagBean
import com.brivaza.base.databinding.DialogSelectListBinding
import com.brivaza.base.databinding.ItemDialogSelectListBinding
import com.brivaza.base.ui.adapter.SelectedAdapter
import com.brivaza.base.ui.adapter.VBBinder
import com.brivaza.base.ui.adapter.VBHolder
import com.brivaza.base.ui.base.BaseDialog
import com.brivaza.base.ui.base.DialogOption
import com.brivaza.base.ui.widgets.ColorDividerItemDecoration
import com.brivaza.base.utils.getDp
import com.brivaza.base.utils.themeColor
import com.brivaza.base.utils.UIUtils

internal fun selectListDialogOption() : DialogOption{
    return DialogOption().apply {
        setWidth((UIUtils.getScreenWidth(JaBaseApp.context) * 0.9).toInt())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
        setCancleable(false)
        setOutAutoCancel(true)
        setAlpha(0.7f)
    }
}

/*
* 从列表中选择一个
 */
class SelectListDialog<DATA> :BaseDialog<DialogSelectListBinding>(selectListDialogOption()){

    /**
     * This is set by create. It can also be replaced before showing, because initView reads it
     * then.
     */
    var onchange : ((Int,DATA)->Unit)? = null
    private var title : String? = null
    //默认选中的索引
    private var selectedIndex = -1
    //转换器,用来将数据转换为Item的显示文本
    private var convert : (DATA)->String = { it.toString() }
    //待选择数据
    private var list : List<DATA> = emptyList()
    //重要!! 是否需要点击 确定 后才返回选择结果
    var needConfirm = false

    override fun initView(view: View) {
        super.initView(view)
        // Copying the callback into a non-null local lets the confirm listener call it without
        // checking for null again.
        val onChangeCallback = onchange
        if (onChangeCallback ==null){
            dismiss()
            return
        }
        val binder = object : VBBinder<FlagBean<DATA>, ItemDialogSelectListBinding>(){
            override fun bindData(
                holder: VBHolder<FlagBean<DATA>, ItemDialogSelectListBinding>,
                data: FlagBean<DATA>,
                position: Int
            ) {
                holder.itemVb.tvSelectItemTitle.text = convert(data.data)
                holder.itemVb.cbSelectItem.visibility = if (data.flag) View.VISIBLE else View.GONE
            }
        }
        val adapter = SelectedAdapter(SelectedAdapter.MODE.SINGLE,true,binder)
        // The adapter receives the starting index together with the items, so that item's flag
        // drives the check mark in bindData.
        adapter.setData(selectedIndex,list)
        vb.tvDialogSelectListTitle.text = title
        //标题为空时隐藏
        vb.tvDialogSelectListTitle.let {
            // A null or empty title hides the title view.
            it.visibility = if (title?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
        vb.rvDialogSelectList.adapter = adapter
        vb.rvDialogSelectList.layoutManager = LinearLayoutManager(requireContext())
        val colorDivider = ColorDividerItemDecoration(1,
            com.google.android.material.R.attr.backgroundColor.themeColor(requireContext()),
            2.getDp(), 1.getDp().toFloat())
        vb.rvDialogSelectList.addItemDecoration(colorDivider)

        if (needConfirm){
            vb.tvDialogSelectListConfirm.setOnClickListener {
                // The local selectedIndex here shadows the field, so this.selectedIndex is the
                // starting index. For example, if the dialog starts at 2 and the user picks 2, no
                // callback runs. If the user picks 4, the callback gets 4 and item 4. A value of
                // -1 is treated as no selection. Either way, the dialog closes.
                val selectedIndex = adapter.firstSelected()
                if (this.selectedIndex != selectedIndex && selectedIndex!=-1){
                    onChangeCallback(selectedIndex,adapter.getData(selectedIndex)!!.data)
                }
                dismiss()
            }
            vb.llOprContainer.visibility = View.VISIBLE
        }else{
            // In immediate mode the bean's wrapped data is passed on, and every change reported by
            // the adapter also closes the dialog.
            adapter.onSelectedChange = { i, b ->
                onchange?.invoke(i,b.data)
                dismiss()
            }
            vb.llOprContainer.visibility = View.GONE
        }

        // Cancel closes the dialog without calling the callback.
        vb.tvDialogSelectListCancle.setOnClickListener {
            dismiss()
        }
    }

    companion object{

        fun <DATA> create(list:List<DATA>,
                          title:String?,
                          selectedIndex:Int = -1,
                          convert : (DATA)->String = { it.toString() },
                          onChange:(Int,DATA)->Unit
        ): SelectListDialog<DATA> {
            // create can assign the private fields because the companion belongs to the same
            // class.
            val dialog : SelectListDialog<DATA> = SelectListDialog()
            dialog.convert = convert
            dialog.list = list
            dialog.title = title
            dialog.selectedIndex = selectedIndex
            dialog.onchange = onChange
            return dialog
        }
    }

}
