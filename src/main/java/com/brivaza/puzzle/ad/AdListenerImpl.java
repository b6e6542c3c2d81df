/*
 * Handles the ad close callback by calling a private dialog method whose body is empty.
 */
package com.brivaza.puzzle.ad;

import android.content.Context;

public class AdListenerImpl implements AdListener {
    private Context mActivity;

    public AdListenerImpl(Context activity) {
        mActivity = activity;
    }

    @Override
    public void close() {
        showCleanAdDialog();
    }

    private void showCleanAdDialog() {
    }
}
