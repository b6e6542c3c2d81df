/*
 * Base activity that adds a static factory for a progress dialog; the message is looked up as a
 * string resource through the given context.
 */
package com.xinlan.imageeditlibrary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * A spinner dialog with the given message; the caller shows and dismisses it.
     */
    public static Dialog getLoadingDialog(Context context, @StringRes int message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(message));
        dialog.setCancelable(cancelable);
        // One flag sets both back-key cancelling and outside-touch cancelling, so a non-cancelable
        // dialog ignores both.
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
