/*
 * Shows the filters from FilterItemGenerator in a vertical list. The tapped position goes back to
 * the launching screen as the pos extra, with RESULT_OK. The return button closes the screen
 * without setting a result.
 */
package com.brivaza.imageeditor.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.base.R;
import com.brivaza.imageeditor.modules.filter.FilterItemGenerator;
import com.brivaza.imageeditor.ui.adapters.FilterListAdapter;
import com.brivaza.puzzle.base.BaseActivity;

public class FilterListActivity extends BaseActivity {

    private RecyclerView mRecyclerActivityFilterList;
    private ImageView mImgActivityFilterListReturn;

    @Override
    public void initView() {
        // R here is com.brivaza.base.R. The layout and view ids come from com.brivaza.puzzle.R.
        changeStatubarColor(getResources().getColor(R.color.colorAccent));
        mRecyclerActivityFilterList = (RecyclerView) findViewById(com.brivaza.puzzle.R.id.recycler_activity_filter_list);

        mImgActivityFilterListReturn = (ImageView) findViewById(com.brivaza.puzzle.R.id.img_activity_filter_list_return);
        // No setResult is called here, so the caller receives RESULT_CANCELED.
        mImgActivityFilterListReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        FilterItemGenerator.FilterEnum[] filterEnums = FilterItemGenerator.generate(mActivity);
        // The adapter shows the array in the order generate returns it, so the caller must read
        // pos against that same order.
        FilterListAdapter filterListAdapter = new FilterListAdapter(mActivity, filterEnums);
        filterListAdapter.setOnItemClickListener(new FilterListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // The launching intent is reused as the result, so its original extras go back
                // along with pos.
                Intent intent = getIntent();
                intent.putExtra("pos", pos);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerActivityFilterList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerActivityFilterList.setAdapter(filterListAdapter);
    }

    @Override
    public int getRootView() {
        return com.brivaza.puzzle.R.layout.activity_filter_list;
    }

    @Override
    public boolean isNeedStatubar() {
        return true;
    }
}
