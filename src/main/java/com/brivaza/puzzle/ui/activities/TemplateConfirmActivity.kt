/*
 * Shows a puzzle template fetched by id and moves on to TemplatePreviewActivity only when the
 * template is loaded and supported. initData reads the "id" extra, using 0 when it is absent, and
 * getTemplateDetail requests the detail. On success it stores the bean, loads its preview image
 * and checks its version. An unsupported template makes invalid() mark the OK button as selected,
 * and the OK click handler reads that selected state to refuse with a toast.
 */
package com.brivaza.puzzle.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.bumptech.glide.Glide
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.base.utils.showToast
import com.brivaza.puzzle.R
import com.brivaza.puzzle.base.BaseApplication
import com.brivaza.puzzle.bean.TemplateDetailBean
import com.brivaza.puzzle.bean.TemplatePuzzleBean
import com.brivaza.puzzle.databinding.ActivityTemplateConfirmBinding
import com.brivaza.puzzle.net.HttpCallback
import com.brivaza.puzzle.net.HttpUtils
import com.brivaza.base.utils.GsonUtils

class TemplateConfirmActivity : VBActivity<ActivityTemplateConfirmBinding>() {
    private var templatePuzzleBean: TemplatePuzzleBean? = null
    override fun initData() {
        getTemplateDetail(intent.getIntExtra("id", 0))
    }

    /**
     * The id is appended to the path, so an id of 42 requests ".../puzzle/42", and results arrive
     * in onSuccessExecute.
     */
    fun getTemplateDetail(id: Int) {
        HttpUtils.getInstance().get("https://puzzle.example/picture-edit/puzzle/" + id, null,
            object : HttpCallback<TemplateDetailBean?>() {
                override fun onSuccessExecute(t: TemplateDetailBean?) {
                    // A null response or null data is ignored, so templatePuzzleBean stays null
                    // and OK does nothing.
                    t?.data?.let { data ->
                        templatePuzzleBean = data
                        Glide.with(this@TemplateConfirmActivity).load(data.previewPath)
                            .into(vb.imgTemplateConfirm)
                        // templatePuzzleBean is stored before this check, so an unsupported
                        // template is still held, but the selected OK button keeps it from being
                        // used.
                        if (isValidTemplate(data).not()) {
                            //show invalid text
                            invalid()
                        }
                    }
                }
            })
    }

    private fun invalid() {
        vb.tvTemplateConfirmInvalid.visibility = View.VISIBLE
        // Builds the notice text that links to AboutActivity.
        val section = SpannableStringBuilder()
        section.append("当前应用版本不支持该模板，请升级")
        val clickableSpanOld: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@TemplateConfirmActivity, AboutActivity::class.java)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.colorAccent) //设置字体颜色
                ds.isUnderlineText = false //设置连接取消下划线
            }
        }
        // The text has 16 characters, so indices 13 to 16 cover its last three, "请升级", and only
        // these are clickable.
        section.setSpan(clickableSpanOld, 13, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        vb.tvTemplateConfirmInvalid.text = section
        vb.tvTemplateConfirmInvalid.movementMethod = LinkMovementMethod.getInstance()
        // A colour of 0 is transparent, so tapping the link shows no highlight.
        vb.tvTemplateConfirmInvalid.highlightColor = 0
        // isSelected serves as the "unusable" flag that the OK click handler checks.
        vb.tvTemplateConfirmOk.isSelected = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        vb.imgTemplateConfirmReturn.setOnClickListener { finish() }
        vb.tvTemplateConfirmOk.setOnClickListener {
            val selected = vb.tvTemplateConfirmOk.isSelected
            if (selected) {
                this@TemplateConfirmActivity.showToast("当前模板不可用")
                return@setOnClickListener
            }
            // If the request has not yet succeeded, a click does nothing. Otherwise the bean is
            // handed over through BaseApplication.putData under "template" before the preview
            // starts.
            templatePuzzleBean?.let {
                BaseApplication.putData("template", it)
                startActivity(Intent(this, TemplatePreviewActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Parses the JSON in other into reservedBean once and caches it on the bean. The template
     * passes only when versionCode is at most 1, so 1 passes and 2 fails.
     */
    private fun isValidTemplate(puzzle: TemplatePuzzleBean): Boolean {
        val other: String? = puzzle.other
        if (TextUtils.isEmpty(other)) {
            // no reserved data, nothing to check
            return true
        }
        if (puzzle.reservedBean == null) {
            puzzle.reservedBean = GsonUtils.toBean(other, TemplatePuzzleBean.ReservedBean::class.java)
        }
        return puzzle.reservedBean.versionCode <= 1
    }

    /**
     * Puts the id under the same "id" key that initData reads, then starts the activity through
     * the given context.
     */
    fun startActivity(context: Context, id: Int) {
        val intent = Intent(context, TemplateConfirmActivity::class.java)
        intent.putExtra("id", id)
        context.startActivity(intent)
    }
}
