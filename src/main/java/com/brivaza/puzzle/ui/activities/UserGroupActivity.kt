/*
 * Shows a saved user group's number and name and, on submit, launches an external app through a
 * deep-link intent that carries the group key. initData reads the JSON stored under
 * "user_group_info" through SaveUtils and parses it into userGroupBean, which onClick reads later.
 * If nothing is saved, the bean stays null and the submit button does nothing.
 */
package com.brivaza.puzzle.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.brivaza.base.ui.base.VBActivity
import com.brivaza.puzzle.R
import com.brivaza.puzzle.bean.UserGroupBean
import com.brivaza.puzzle.databinding.ActivityUserGroupBinding
import com.brivaza.base.utils.GsonUtils
import com.brivaza.puzzle.utils.SaveUtils

class UserGroupActivity : VBActivity<ActivityUserGroupBinding>(), View.OnClickListener {

    /**
     * Set only in initData, and only when the saved string is non-empty. Submit reads groupKey
     * from it and skips joinQQGroup while the bean or its key is null.
     */
    private var userGroupBean: UserGroupBean? = null

    override fun initData() {
        val userGroupInfo = SaveUtils.getString("user_group_info", "")
        if (!TextUtils.isEmpty(userGroupInfo)) {
            userGroupBean = GsonUtils.toBean(userGroupInfo, UserGroupBean::class.java)
            vb.tvActivityUserGroupNumber.text = userGroupBean?.groupNumber
            vb.tvActivityUserGroupName.text = userGroupBean?.groupName
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        vb.imgUserGroupReturn.setOnClickListener(this)
        vb.tvActivityUserGroupSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_user_group_return -> {
                finish()
            }
            R.id.tv_activity_user_group_submit -> {
                val groupKey = userGroupBean?.groupKey
                if (groupKey != null) {
                    joinQQGroup(groupKey)
                }
            }

        }
    }

    /**
     * Returns true once an activity accepts the intent. If no installed app handles the URI,
     * startActivity throws; the exception is caught, a toast is shown and false is returned. The
     * key is appended as-is to the end of the already-encoded query.
     */
    fun joinQQGroup(key: String): Boolean {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show()
            false
        }
    }
}
