/*
 * Converts dp to pixels by handing the call unchanged to UIUtils.dip2px.
 */
package com.xinlan.imageeditlibrary.editimage.utils;

import android.content.Context;

import com.brivaza.base.utils.UIUtils;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return UIUtils.dip2px(context, dpValue);
    }
}
