/*
 * Shows a message as a short-duration Android toast in the given context.
 */
package com.brivaza.puzzle.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Description: toast工具类
 */
public class ToastUtils {

    public static void show(Context context, String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
