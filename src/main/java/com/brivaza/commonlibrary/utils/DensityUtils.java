/*
 * Hands screen-width lookups to UIUtils.getScreenWidth and returns its result unchanged.
 */
package com.brivaza.commonlibrary.utils;

import android.content.Context;

import com.brivaza.base.utils.UIUtils;

public class DensityUtils {

    public static int getScreenWidth(Context context) {
        return UIUtils.getScreenWidth(context);
    }
}
