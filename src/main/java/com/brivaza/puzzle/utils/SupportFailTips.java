/*
 * Picks one of three fixed messages at random and shows it as a short toast.
 */
package com.brivaza.puzzle.utils;

import android.content.Context;

import java.util.Random;

/**
 * Description: 开发者支持一些猥琐话语
 */

public class SupportFailTips {

    /**
     * 展示提示语
     *
     * @param context
     */
    public static void showTips(Context context) {

        String[] tips = {"感谢您的支持!", "亲，程序员小哥活力满满！", "给程序员小哥奖励个鸡腿！"};
        // nextInt(3) returns 0, 1 or 2, which matches the three array entries, so this bound must
        // change if messages are added.
        int index = new Random().nextInt(3);
        String tip = tips[index];
        ToastUtils.show(context, tip);
    }
}
