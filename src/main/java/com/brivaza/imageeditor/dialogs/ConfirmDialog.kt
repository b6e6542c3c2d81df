/*
 * A centered confirmation dialog, 90% of the screen wide, shows an optional title, a required
 * message and up to three buttons. Callers set title and message and may replace any button
 * through the chainable rightButton, middleButton and leftButton methods before show. When the
 * view is built, initView applies each ButtonOption to its TextView. A button whose handler
 * returns true keeps the dialog open, and any other click dismisses it. Every dismissal then runs
 * the caller's onDismiss callback.
 */
package com.brivaza.imageeditor.dialogs

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.brivaza.commonlibrary.utils.DensityUtils
import com.brivaza.puzzle.R
import com.brivaza.puzzle.base.BaseApplication

class ConfirmDialog  : LifecycleDialog(
    DialogOption().apply {
        /**
         * 90% of the screen width truncated to Int, e.g. a 1080 px screen gives 972 px.
         */
        width = (DensityUtils.getScreenWidth(BaseApplication.applicationContext)*0.9).toInt()
        height = WindowManager.LayoutParams.WRAP_CONTENT
        gravity = Gravity.CENTER
        cancleable = false
        outAutoCancle = true
        alpha = 0.7f
    }
){
    var title :String? = null
    var onDismiss :(()->Unit)? = null
    // Runs after the base dismissal handling and fires for every dismissal, including the one a
    // button click triggers.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    var message :CharSequence? = null

    // Defaults: right and middle buttons visible, left hidden, until a builder method replaces
    // them.
    var rightOption = ButtonOption("确定",true)
    var middleOption = ButtonOption("取消",true)
    var leftOption = ButtonOption("取消",false)
    override fun getLayoutId(): Int {
        return R.layout.dialog_confirm
    }

    // A null message closes the dialog at once without binding anything, so message must be set
    // before show.
    override fun initView(view :View) {
        if(message==null){
            dismiss()
            return
        }
        // The title view is only made visible for a non-null title; otherwise it keeps whatever
        // visibility the layout gives it.
        title?.let {
            view.findViewById<TextView>(R.id.tvDialogTitle).text = it
            view.findViewById<TextView>(R.id.tvDialogTitle).visibility = View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tvMessage).text = message
        leftOption.effect(view.findViewById<TextView>(R.id.buttonLeft),this)
        rightOption.effect(view.findViewById<TextView>(R.id.buttonRight),this)
        middleOption.effect(view.findViewById<TextView>(R.id.buttonMiddle),this)
    }

    override fun initData() {


    }

    companion object{
        /**
         * The default empty title becomes null through takeIf, so the title stays hidden; only the
         * right button is shown and, having no handler, it dismisses on click.
         */
        fun message(fm:FragmentManager,message:CharSequence,title:String?= "", onDismiss:(()->Unit)? = null){
            ConfirmDialog().apply {
                this.title = title?.takeIf { it.isNotEmpty() }
                rightButton("确定",false)
                middleButton(null,false)
                this.message = message
                this.onDismiss = onDismiss
                show(fm,"dialog_message")
            }
        }
    }

    // Each builder replaces the whole option, so settings from an earlier call are lost; it must
    // be called before initView runs to take effect.
    fun rightButton(text:String?=null, show:Boolean= true, color:Int? =null, onClick:(()->Boolean)?=null):ConfirmDialog{
        rightOption = ButtonOption(text,show,color,onClick)
        return this
    }

    fun middleButton(text:String?=null, show:Boolean= true, color:Int? =null, onClick:(()->Boolean)?=null):ConfirmDialog{
        middleOption = ButtonOption(text,show,color,onClick)
        return this
    }

    fun leftButton(text:String?=null, show:Boolean= true, color:Int? =null, onClick:(()->Boolean)?=null):ConfirmDialog{
        leftOption = ButtonOption(text,show,color,onClick)
        return this
    }

    class ButtonOption(val text:String?,
                       val show:Boolean,
                       val color:Int? = null,
                       val onClick:(()->Boolean)? = null){

        /**
         * A null text or color leaves the layout's own text or text color in place.
         */
        fun effect(button: TextView,dialog:ConfirmDialog){
            if(text!=null)button.text = text
            button.visibility = if(show) View.VISIBLE else View.GONE
            if(color!=null)button.setTextColor(color)
            button.setOnClickListener {
                // Dismisses when the handler is absent or returns false; only a true result keeps
                // the dialog open.
                if(onClick?.invoke()!=true)dialog.dismiss()
            }
        }
    }
}
