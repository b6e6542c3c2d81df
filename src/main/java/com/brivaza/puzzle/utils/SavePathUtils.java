/*
 * Builds a fixed folder path under the shared DCIM directory as a plain string; the folder is not
 * created here.
 */
package com.brivaza.puzzle.utils;

import android.content.Context;
import android.os.Environment;

public class SavePathUtils {
    public static final String getPuzzlePath(Context context) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/com/brivaza/puzzle";
    }
}
