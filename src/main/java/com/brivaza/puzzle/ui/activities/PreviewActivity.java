/*
 * Shows the activity_preview layout and nothing more, since both initView and initData are empty.
 */
package com.brivaza.puzzle.ui.activities;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;

public class PreviewActivity extends BaseActivity {
    @Override
    public int getRootView() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
