/*
 * PopupWindow menu, 330 by 60 dp, with seven action items for one picture in a puzzle. setMode
 * picks which clip pair appears: top and bottom for modes 0 and 2, left and right otherwise.
 * isFirst then shows or hides the leading item of that pair. Each tap becomes an index from 0 to 6
 * passed to MenuCallback. Call setMode before isFirst: isFirst reads mode, and setMode makes both
 * items of the pair visible again.
 */
package com.brivaza.puzzle.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brivaza.base.utils.UIUtils;
import com.brivaza.puzzle.R;

/**
 * 文件描述：拼图菜单dialog
 */
public class PuzzleMenuDialog extends PopupWindow implements View.OnClickListener {
    private MenuCallback mMenuCallback;
    private LinearLayout mLlPuzzleMenuCliptop;
    private LinearLayout mLlPuzzleMenuClipbottom;
    private LinearLayout mLlPuzzleMenuClipleft;
    private LinearLayout mLlPuzzleMenuClipright;
    private LinearLayout mLlPuzzleMenuReplace;
    private LinearLayout mLlPuzzleMenuDelete;
    private LinearLayout mLlPuzzleMenuEdit;
    /**
     * Layout mode set by setMode. 0 and 2 mean top/bottom clipping, and any other value means
     * left/right. It stays 0 until setMode runs.
     */
    private int mode;

    public PuzzleMenuDialog(Context context) {
        super(context);
        // Fixed size in dp, converted to pixels for the current screen density.
        setWidth(UIUtils.dip2px(context, 330));
        setHeight(UIUtils.dip2px(context, 60));
        // Inflating with a null parent drops the layout root's own params. The next line therefore
        // sets MATCH_PARENT params so the content fills the popup.
        View contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_puzzle_menu, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(contentView);
        // Outside touches dismiss the popup. The transparent background drawable lets PopupWindow
        // detect them on older platform versions without adding any visible frame.
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        initView(contentView);
    }

    private void initView(View contentView) {
        mLlPuzzleMenuCliptop = (LinearLayout) contentView.findViewById(R.id.ll_puzzle_menu_cliptop);
        mLlPuzzleMenuClipbottom = (LinearLayout) contentView.findViewById(R.id.ll_puzzle_menu_clipbottom);
        mLlPuzzleMenuReplace = (LinearLayout) contentView.findViewById(R.id.ll_puzzle_menu_replace);
        mLlPuzzleMenuDelete = (LinearLayout) contentView.findViewById(R.id.ll_puzzle_menu_delete);
        mLlPuzzleMenuClipleft = (LinearLayout) contentView.findViewById(R.id.ll_puzzle_menu_clipleft);
        mLlPuzzleMenuClipright = (LinearLayout) contentView.findViewById(R.id.ll_puzzle_menu_clipright);
        mLlPuzzleMenuEdit = (LinearLayout) contentView.findViewById(R.id.ll_puzzle_menu_edit);
        mLlPuzzleMenuCliptop.setOnClickListener(this);
        mLlPuzzleMenuClipbottom.setOnClickListener(this);
        mLlPuzzleMenuReplace.setOnClickListener(this);
        mLlPuzzleMenuDelete.setOnClickListener(this);
        mLlPuzzleMenuClipleft.setOnClickListener(this);
        mLlPuzzleMenuClipright.setOnClickListener(this);
        mLlPuzzleMenuEdit.setOnClickListener(this);
    }

    public void setMenuCallback(MenuCallback menuCallback) {
        mMenuCallback = menuCallback;
    }

    /**
     * Shows exactly one clip pair and hides the other. It also makes both items of the shown pair
     * visible, undoing an earlier isFirst(false).
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0 || mode == 2) {//水平裁剪
            mLlPuzzleMenuClipleft.setVisibility(View.GONE);
            mLlPuzzleMenuClipright.setVisibility(View.GONE);
            mLlPuzzleMenuCliptop.setVisibility(View.VISIBLE);
            mLlPuzzleMenuClipbottom.setVisibility(View.VISIBLE);
        } else {//垂直裁剪
            mLlPuzzleMenuCliptop.setVisibility(View.GONE);
            mLlPuzzleMenuClipbottom.setVisibility(View.GONE);
            mLlPuzzleMenuClipleft.setVisibility(View.VISIBLE);
            mLlPuzzleMenuClipright.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only on the leading clip item, top or left, for the current mode: true shows it and
     * false hides it. For example, after setMode(1), isFirst(false) hides left and keeps right, so
     * the menu offers right, edit, replace and delete. Bottom and right are never touched here.
     */
    public void isFirst(boolean isFirst) {
        if (isFirst) {//第一张的时候
            // This test groups mode 0 with 2, as setMode does.
            if (mode != 0 && mode != 2) {//垂直裁剪
                mLlPuzzleMenuClipleft.setVisibility(View.VISIBLE);
            } else {//水平裁剪
                mLlPuzzleMenuCliptop.setVisibility(View.VISIBLE);
            }
        } else {//非第一张图片的时候
            if (mode != 0 && mode != 2) {//垂直裁剪
                mLlPuzzleMenuClipleft.setVisibility(View.GONE);
            } else {//水平裁剪
                mLlPuzzleMenuCliptop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Items map to fixed operate indices: top 0, bottom 1, left 2, right 3, edit 4, replace 5,
        // delete 6. Only the top and bottom items dismiss the popup here; the other five leave it
        // showing.
        switch (v.getId()) {
            case R.id.ll_puzzle_menu_cliptop://裁剪上
                if (mMenuCallback != null) {
                    mMenuCallback.operate(0);
                }
                dismiss();
                break;
            case R.id.ll_puzzle_menu_clipbottom://裁剪下
                if (mMenuCallback != null) {
                    mMenuCallback.operate(1);
                }
                dismiss();
                break;
            case R.id.ll_puzzle_menu_clipleft://裁剪左
                if (mMenuCallback != null) {
                    mMenuCallback.operate(2);
                }
                break;
            case R.id.ll_puzzle_menu_clipright://裁剪右
                if (mMenuCallback != null) {
                    mMenuCallback.operate(3);
                }
                break;
            case R.id.ll_puzzle_menu_edit://编辑
                if (mMenuCallback != null) {
                    mMenuCallback.operate(4);
                }
                break;
            case R.id.ll_puzzle_menu_replace://替换
                if (mMenuCallback != null) {
                    mMenuCallback.operate(5);
                }
                break;
            case R.id.ll_puzzle_menu_delete://删除
                if (mMenuCallback != null) {
                    mMenuCallback.operate(6);
                }
                break;
        }
    }

    /**
     * index is one of the seven values sent by onClick, from 0 to 6.
     */
    public interface MenuCallback {
        void operate(int index);
    }
}
