/*
 * Gives screen sizes and unit conversions in px, read from a context's resources or the system
 * display metrics.
 */
package com.brivaza.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UIUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * With includeNavigationBar, the full display height (the navigation bar included); otherwise
     * the height apps may use.
     */
    public static int getScreenHeight(Context context, boolean includeNavigationBar) {
        if (includeNavigationBar) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // From Android 11 this is the height of the current window's bounds, which
                    // include the system bars.
                    return wm.getCurrentWindowMetrics().getBounds().height();
                }
                Point size = new Point();
                // Before Android 11 it is the real size of the default display, with the
                // navigation bar included.
                wm.getDefaultDisplay().getRealSize(size);
                return size.y;
            }
        }
        // Also used when includeNavigationBar is false or no WindowManager is returned.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the system dimen by name. An id of 0 means it does not exist, and 24dp is used
        // instead.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dip2px(context, 24);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 10dp at density 2.75 is 27.5 and becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the system display metrics, so it needs no context.
     */
    public static int sp2px(float sp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // The scaled density includes the user's font scale: 14sp at scaledDensity 3.0 gives 42.
        return (int) (sp * dm.scaledDensity + 0.5f);
    }
}
