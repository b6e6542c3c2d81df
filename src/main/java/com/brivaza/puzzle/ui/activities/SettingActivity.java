/*
 * Settings screen with a teen-mode switch and a row that opens the system details page for this
 * app. The switch starts from TeenUtils' stored state; a change is passed to
 * TeenUtils.updateTeenModel, whose callbacks report success, failure or cancellation and set the
 * switch back when the change does not go through.
 */
package com.brivaza.puzzle.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import com.brivaza.imageeditor.utils.TeenUtils;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.utils.ToastUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private Switch mSwitchActivityTeen;

    @Override
    public int getRootView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        mSwitchActivityTeen = findViewById(R.id.switch_activity_teenager);
        findViewById(R.id.ll_about_permission).setOnClickListener(this);
        findViewById(R.id.img_activity_protocol_return).setOnClickListener(v -> {
            finish();
        });
        mSwitchActivityTeen.setChecked(TeenUtils.Companion.getTeenModel());
        mSwitchActivityTeen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            boolean teenModel = TeenUtils.Companion.getTeenModel();
            // Setting the switch back from a callback fires this listener again; when the state
            // already matches, returning here keeps that from starting another update.
            if (isChecked == teenModel) {
                return;
            }
            TeenUtils.Companion.updateTeenModel(this, isChecked, success -> {
                // A null result means the password check failed, so the switch returns to its
                // earlier position.
                if (success == null) {
                    ToastUtils.show(this, "密码验证失败");
                    mSwitchActivityTeen.setChecked(!isChecked);
                    return null;
                }
                ToastUtils.show(this, success ? "已打开青少年模式" : "已关闭青少年模式");
                return null;
            }, () -> {
                // The second callback restores the value read before the change.
                mSwitchActivityTeen.setChecked(teenModel);
                return null;
            });
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isNeedImmersive() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about_permission:
                openAppSetting(this);
                break;
        }
    }

    public static void openAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // NEW_TASK is needed because the Context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // If no activity can open the settings page, the exception is printed and nothing else
        // happens.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
