/*
 * Requests the template list from the server once on start and shows the usable templates in a
 * two-column grid. Tapping a template opens TemplateConfirmActivity with that template's id. The
 * request asks for page 1 with a limit of 1000, so the list comes back in a single call and no
 * further pages are requested. An error code or an empty list shows a toast and leaves the grid
 * without an adapter.
 */
package com.brivaza.puzzle.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.base.utils.UIUtils;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.bean.TemplateBean;
import com.brivaza.puzzle.bean.TemplatePuzzleBean;
import com.brivaza.puzzle.net.HttpCallback;
import com.brivaza.puzzle.net.HttpUtils;
import com.brivaza.puzzle.template.TemplateVersionStrategy;
import com.brivaza.puzzle.ui.adapters.TemplateAdapter;
import com.brivaza.puzzle.utils.MosaicDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateActivity extends BaseActivity {

    private ImageView mImgActivityTemplateReturn;
    private RecyclerView mRecyclerActivityTemplate;
    /**
     * Request paging values; they are never changed after initialisation.
     */
    private int page = 1;
    private int count = 1000;

    @Override
    public void initView() {
        mImgActivityTemplateReturn = findViewById(R.id.img_activity_template_return);
        mRecyclerActivityTemplate = findViewById(R.id.recycler_activity_template);
        mImgActivityTemplateReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // Every request sends a fixed template_version of "1".
        params.put("template_version", "1");
        params.put("page", page + "");
        params.put("limit", count + "");
        HttpUtils.getInstance().get("https://api.puzzle.example/picture-edit/puzzle/listV2", params, new HttpCallback<TemplateBean>() {
            @Override
            public void onSuccessExecute(TemplateBean template) {
                // Any non-zero code counts as a failure and stops processing before the data is
                // read.
                if (template.getCode() != 0) {
                    Toast.makeText(mActivity, "\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<TemplatePuzzleBean> data = template.getData();
                if (data == null || data.size() == 0) {
                    Toast.makeText(mActivity, "\u6682\u65e0\u6570\u636e", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Keep only templates this app version can handle
                final List<TemplatePuzzleBean> validTemplates = TemplateVersionStrategy.getValidTemplate(data);
                TemplateAdapter adapter = new TemplateAdapter(mActivity, validTemplates);
                // The grid is set up only after a successful response. The decoration uses 2
                // columns to match the GridLayoutManager span, with a 13 dp gap converted to
                // pixels.
                mRecyclerActivityTemplate.setLayoutManager(new GridLayoutManager(mActivity, 2));
                mRecyclerActivityTemplate.addItemDecoration(new MosaicDecoration(mActivity, 2, UIUtils.dip2px(mActivity, 13.0F)));
                mRecyclerActivityTemplate.setAdapter(adapter);
                adapter.setOnItemClickListener(new TemplateAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The position indexes validTemplates, the filtered list the adapter was
                        // built from, not the raw data, so the two stay aligned.
                        TemplatePuzzleBean templateBean = validTemplates.get(position);
                        Intent intent = new Intent(mActivity, TemplateConfirmActivity.class);
                        intent.putExtra("id", templateBean.getId());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public int getRootView() {
        return R.layout.activity_template;
    }
}
