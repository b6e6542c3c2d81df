package com.brivaza.puzzle.utils;

import android.app.Activity;

import com.brivaza.puzzle.dialogs.CommentDialog;

/**
 * Asks for a rating when the remote "thumbup_switch" is on: never again after a good rating, a
 * day after "ignore", a week after a bad rating (which opened feedback), at once if never asked.
 */
public class CommentDialogHelper {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Activity mActivity;

    private CommentDialogHelper(Activity activity) {
        mActivity = activity;
    }

    public static CommentDialogHelper getInstance(Activity activity) {
        return new CommentDialogHelper(activity);
    }

    public void showComment() {
        if (SaveUtils.getInt(SaveConstants.THUMBUP_SWITCH, 0) == 0 || mActivity.isFinishing()) {
            return;
        }
        long wait;
        switch (SaveUtils.getInt(SaveConstants.SILENT_STRATEGY, CommentDialog.STRATEGY_NULL)) {
            case CommentDialog.STRATEGY_THUMB:
                return;
            case CommentDialog.STRATEGY_NEGATIVE:
                wait = 7 * DAY;
                break;
            case CommentDialog.STRATEGY_IGNORE:
                wait = DAY;
                break;
            default:
                wait = 0;
                break;
        }
        if (System.currentTimeMillis() - SaveUtils.getLong(SaveConstants.LAST_COMMENT_TIME, 0) >= wait) {
            new CommentDialog(mActivity).show();
        }
    }
}
