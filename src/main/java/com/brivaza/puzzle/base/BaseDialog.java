package com.brivaza.puzzle.base;

import android.content.Context;

/**
 * The app's dialogs share the colour picker's dialog base: layout from getRootView(), then
 * initView() and initData(), with the bottom / animation / full-width options.
 */
public abstract class BaseDialog extends com.brivaza.colorpicker.dialog.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
