package com.brivaza.puzzle.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brivaza.base.ui.TransStatusBarType;

/**
 * Base of the app's screens: sets getRootView() as the content view, then calls initView() and
 * initData(). The status bar is coloured (changeStatubarColor) when isNeedStatubar() is true,
 * otherwise transparent over the padded content when isNeedImmersive() is true.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mActivity;

    public abstract int getRootView();

    public abstract void initView();

    public abstract void initData();

    public boolean isNeedStatubar() {
        return false;
    }

    public boolean isNeedImmersive() {
        return true;
    }

    /**
     * Hides the soft keyboard when a touch lands outside the focused EditText.
     */
    public boolean isEnableHideInput() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getRootView());
        if (!isNeedStatubar() && isNeedImmersive()) {
            new TransStatusBarType("immersive", true, true).effect(this);
        }
        initView();
        initData();
    }

    public void changeStatubarColor(int color) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isEnableHideInput() && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            Rect rect = new Rect();
            if (v instanceof EditText && v.getGlobalVisibleRect(rect)
                    && !rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
