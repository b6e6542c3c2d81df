/*
 * Teen-mode helpers kept in a companion object: an on/off flag and a password persisted through
 * SaveUtils, a night-hours check, and two dialogs. updateTeenModel shows TeenPswDialog and changes
 * the flag only when the password passes. Its caller receives the new state, null for a wrong
 * password, or its own cancel callback. showTeenModelDialog fills in and shows one shared
 * ConfirmDialog, and cancelDialog dismisses that same instance if it is visible.
 */
package com.brivaza.imageeditor.utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.brivaza.base.ui.dialogs.ConfirmDialog
import com.brivaza.imageeditor.dialogs.TeenPswDialog
import com.brivaza.puzzle.ui.activities.SettingActivity
import com.brivaza.puzzle.utils.SaveUtils
import java.util.Calendar

class TeenUtils {
    companion object {
        fun updateTeenModel(
            context: AppCompatActivity,
            switchOn: Boolean,
            callBack: ((Boolean?) -> Unit)? = null,
            cancelCallBack: (() -> Unit)? = null
        ) {
            val dialog = TeenPswDialog()
            // A wrong password leaves teenModel unchanged and passes null, so the caller can tell
            // a failure apart from switching the mode off.
            dialog.pswCallback = { iscorrent ->
                if (iscorrent) {
                    teenModel = switchOn
                    callBack?.invoke(switchOn)
                } else {
                    callBack?.invoke(null)
                }
            }
            dialog.cancelCallback = { cancelCallBack?.invoke() }
            dialog.show(context.supportFragmentManager, "updateTeenModel")
        }
        fun isBetweenTenPM2SixAM(): Boolean {
            val c = Calendar.getInstance()
            val currentHour = c[Calendar.HOUR_OF_DAY] ///这里可以获取小时
            // The range wraps past midnight, so two conditions are joined: hours 23 and 3 return
            // true, while hours 6 and 21 return false.
            return currentHour >= 22 || currentHour < 6
        }
        var teenModel: Boolean
            get() = SaveUtils.getBoolean("state_teen_mode", false)
            set(value) {
                SaveUtils.putBoolean("state_teen_mode", value)
            }

        val teenPsw: String
            get() = SaveUtils.getString("teen_psw", "")

        fun saveTeenPsw(psw: String) {
            SaveUtils.putString("teen_psw", psw)
        }



        /**
         * One instance is shared by every call, which is why showTeenModelDialog checks isVisible
         * before showing it again.
         */
        val dialog = ConfirmDialog()


        fun showTeenModelDialog(context: AppCompatActivity) {
            if (dialog.isVisible) {
                return
            }
            // The button starts SettingActivity from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is added to the intent below.
            val appContext = context.applicationContext
            dialog.title = "提示"
            dialog.message = "该时段为青少年模式限制使用时段，如果您是家长，请在关闭青少年模式后继续使用，如果您是青少年/儿童，请合理在规定时间（22：00 - 06：00）内使用"
            dialog.middleButton(
                    "退出APP", autoDismiss = true, onClick = { System.exit(0) }
                ).rightButton("前往关闭",
                    autoDismiss = true, onClick = {
                        appContext.startActivity(
                            Intent(appContext, SettingActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                )
                .option.apply {
                    cancleable = false
                    outAutoCancel = false
                }
            dialog.show(context.supportFragmentManager, "teen_model_dialog")
        }

        fun cancelDialog() {
            // Dismisses only a dialog that is showing and otherwise does nothing.
            if (dialog.isVisible) {
                dialog.dismiss()
            }
        }
    }
}
