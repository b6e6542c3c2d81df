/*
 * Base for dialogs that builds the window in a fixed order inside the constructor: transparent
 * background, then the layout from getRootView, then optional full-width and bottom placement,
 * then initView and initData, then optional animation. Subclasses supply the layout and the two
 * setup hooks, and may override the three boolean hooks, which default to false. The hooks run
 * from the superclass constructor, so subclass field initializers have not yet run when they are
 * called. Any field assigned in a hook that also has an initializer is overwritten afterward.
 * Touch dispatch hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.brivaza.colorpicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brivaza.colorpicker.R;

/**
 * 对话框基类
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    /**
     * 设置布局文件
     */
    protected abstract int getRootView();

    /**
     * 布局初始化
     */
    protected abstract void initView();

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * 位置：底部
     */
    protected boolean isLocationBottom() {
        return false;
    }

    /**
     * 是否需要动画
     */
    protected boolean isNeedAnimation() {
        return false;
    }

    /**
     * 是否需要自适应宽度
     */
    protected boolean isNeedMatchParent() {
        return false;
    }

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;

        // window背景设置透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The layout must be set before initView, since subclasses look up their views there.
        setContentView(getRootView());

        //设置一边都跟屏幕一样宽
        if (isNeedMatchParent()) {
            // MATCH_PARENT width together with zero decor view padding lets the content reach both
            // screen edges. Height stays WRAP_CONTENT.
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(wlp);
        }

        //设置弹窗在底部
        if (isLocationBottom()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(lp);
        }

        initView();
        initData();

        //设置弹窗动画
        if (isNeedAnimation()) {
            getWindow().setWindowAnimations(R.style.HeadDialogStyle);
        }
    }

    /**
     * 输入框隐藏代码
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the keyboard, and it then goes through normal Dialog dispatch.
        // Other actions go to the window first and fall back to onTouchEvent if no view consumes
        // them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText
            View v = getCurrentFocus();
            // getCurrentFocus may return null. isShouldHideInput returns false in that case, so v
            // is never dereferenced as null here.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏
     *
     * @param v           当前得到焦点的view
     * @param event       触摸事件
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only for a focused EditText when the touch falls outside its window bounds.
        // Any other view, or null, gives false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取当前View在window中的位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are exclusive. An EditText at (100, 200) sized 300 x 50 covers x in (100,
            // 400) and y in (200, 250), so a touch at (120, 260) returns true. A touch exactly on
            // an edge also returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
