/*
 * Builds the font list for a text sticker and records the user's pick in the shared option bean.
 * Each rebuild keeps a fixed order: a default entry (type 2), bundled asset fonts (type 1), fonts
 * saved in the app's external font folder (type 0), then server-listed fonts not already present
 * (type 3, flagged for download). On the first load the server list is requested and merged in
 * when it arrives. An OK result for REQUEST_CODE rebuilds the local part and re-merges the cached
 * server list without a new request. reset selects the default entry, while loadOldData restores
 * the bean's earlier typeface.
 */
package com.brivaza.puzzle.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.puzzle.R;
import com.brivaza.puzzle.bean.TTFBean;
import com.brivaza.puzzle.net.HttpCallback;
import com.brivaza.puzzle.net.HttpUtils;
import com.brivaza.puzzle.ui.adapters.TextStickerTypefaceAdapter;
import com.xinlan.imageeditlibrary.dragon.TextTypeface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextFontFragment extends BaseTextFragment {


    /**
     * Request code whose OK result makes onActivityResult rebuild the local font list.
     */
    public static final int REQUEST_CODE = 110;

    private RecyclerView mRecyclerTextFont;
    private TextStickerTypefaceAdapter mTextStickerTypefaceAdapter;
    private List<TextTypeface> mTextTypefaces = new ArrayList<>();
    /**
     * Last server font list, kept so a local reload can re-append server fonts without fetching
     * again; null until the request succeeds.
     */
    private List<TTFBean.DataBean> mNetTTFData;

    @Override
    public int getRootView() {
        return R.layout.fragment_text_font;
    }

    @Override
    public void initView(View view) {
        mRecyclerTextFont = view.findViewById(R.id.recycler_text_font);
    }

    @Override
    public void initData() {
        // The adapter must exist before loadLocalTypefaces, which pushes the list into it; reset
        // then marks the default entry selected.
        initTypefaceList();
        loadLocalTypefaces(true);
        reset();
    }


    private void loadLocalTypefaces(boolean isNet) {
        // Clearing first makes every call a full rebuild, and index 0 is always the default entry,
        // which reset and loadOldData rely on.
        mTextTypefaces.clear();
        TextTypeface defaultTypeface = new TextTypeface();
        defaultTypeface.type = 2;
        defaultTypeface.fileName = "默认";
        mTextTypefaces.add(defaultTypeface);
        try {
            // Asset names are split on dots: "serif.ttf" gives fileName "serif", address
            // "fonts/serif.ttf" and preview "fonts/serif.jpg", while "serif.jpg" itself is skipped
            // as a preview image.
            String[] datas = mActivity.getAssets().list("fonts");
            if (datas == null) {
                datas = new String[0];
            }
            for (String data : datas) {
                TextTypeface textTypeface = new TextTypeface();
                String[] split = data.split("\\.");
                if ("jpg".equalsIgnoreCase(split[1])) {
                    continue;
                }
                textTypeface.fileName = split[0];
                textTypeface.address = "fonts/" + data;
                textTypeface.previewPath = "fonts/" + split[0] + ".jpg";
                textTypeface.type = 1;
                mTextTypefaces.add(textTypeface);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<String> ttfNames = new ArrayList<>();
        // Saved fonts sit in a font folder under the app's external files directory; "serif.ttf"
        // there yields fileName "serif" and a preview path of that folder plus "/serif".
        String path = mActivity.getExternalFilesDir("").getAbsolutePath() + "/font";
        File file = new File(path);
        if (file.exists()) {
            File[] ttfs = file.listFiles();
            if (ttfs != null) {
                for (File ttf : ttfs) {
                    String name = ttf.getName();
                    TextTypeface textTypeface = new TextTypeface();
                    String[] split = name.split("\\.");
                    // Skips names with no dot or an empty part before the first dot, such as
                    // ".nomedia", which splits into "" and "nomedia".
                    if (split == null || split.length <= 1 || TextUtils.isEmpty(split[0])) {
                        continue;
                    }
                    ttfNames.add(split[0]);
                    textTypeface.fileName = split[0];
                    textTypeface.address = ttf.getAbsolutePath();
                    textTypeface.type = 0;
                    textTypeface.previewPath = ttf.getParent() + "/" + split[0];
                    mTextTypefaces.add(textTypeface);
                }
            }
        }
        Log.d("TextStickerHelper", "mTextTypefaces.size():" + mTextTypefaces.size());
        mTextStickerTypefaceAdapter.setTypefaces(mTextTypefaces);
        // Only the first load asks the server; later reloads just re-merge the cached server list.
        if (isNet) {
            loadServerTypefaces();
        } else {
            removeExitTtfs();
        }

    }

    private void initTypefaceList() {
        mTextStickerTypefaceAdapter = new TextStickerTypefaceAdapter(mActivity, mTextTypefaces);
        mTextStickerTypefaceAdapter.setOnTypefaceChange(new TextStickerTypefaceAdapter.OnTypefaceChange() {
            @Override
            public void change(TextTypeface textTypeface) {
                mTextStickerOptionBean.setTextTypeface(textTypeface);
            }
        });
        mRecyclerTextFont.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerTextFont.setAdapter(mTextStickerTypefaceAdapter);
    }


    private void loadServerTypefaces() {
        Map<String, String> map = new HashMap<>();
        // Putting the current time in an "ms" parameter makes each request URL differ.
        map.put("ms", System.currentTimeMillis() + "");
        HttpUtils httpUtils = HttpUtils.getInstance();
        String url = "https://fonts.example/picture-edit/font/list";
        httpUtils.get(url, map, new HttpCallback<TTFBean>() {
            @Override
            public void onSuccessExecute(TTFBean ttfBean) {
                // Runs when the response arrives, after the local list is already shown; the merge
                // then appends the new entries and refreshes the adapter.
                mNetTTFData = ttfBean.getData();
                Log.d("TextStickerHelper", "mNetTTFData:" + mNetTTFData);
                removeExitTtfs();
            }
        });
    }

    // Appends server fonts that are not yet in the list as entries still to be downloaded.
    private void removeExitTtfs() {
        // Nothing to merge before the server list has arrived.
        if (mNetTTFData == null)
            return;
        for (TTFBean.DataBean dataBean : mNetTTFData) {

            boolean isExist = false;
            for (TextTypeface typeface : mTextTypefaces) {
                // Matching is by name only, so a server font whose name equals a bundled or saved
                // font's base name is not listed twice; the loop keeps scanning after a match.
                if (typeface.fileName.equals(dataBean.getName())) {
                    isExist = true;
                }
            }
            if (isExist) {
                continue;
            }
            // These entries carry a download URL and a remote preview instead of a local address.
            TextTypeface typeface = new TextTypeface();
            typeface.fileName = dataBean.getName();
            typeface.downloadUrl = dataBean.getPath();
            typeface.type = 3;
            typeface.previewPath = dataBean.getImage();
            typeface.isNeedDownload = 1;
            mTextTypefaces.add(typeface);
        }
        mTextStickerTypefaceAdapter.setTypefaces(mTextTypefaces);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE reloads; every other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            loadLocalTypefaces(false);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // The list is empty only before initData, when the adapter does not exist yet, so this
        // returns before touching it.
        if (mTextTypefaces == null || mTextTypefaces.size() == 0) return;
        for (int i = 0; i < mTextTypefaces.size(); i++) {
            TextTypeface textTypeface = mTextTypefaces.get(i);
            // Only index 0, the default entry, ends up selected.
            if (i == 0) {
                textTypeface.isSelected = true;
            } else {
                textTypeface.isSelected = false;
            }
        }
        mTextStickerTypefaceAdapter.notifyDataSetChanged();
    }


    @Override
    public void loadOldData() {
        super.loadOldData();
        if (mTextStickerOptionBean == null) return;
        TextTypeface oldTextTypeface = mTextStickerOptionBean.getTextTypeface();
        // With no typeface stored in the bean, the default entry is selected, just as reset does.
        if (oldTextTypeface == null) {
            for (int i = 0; i < mTextTypefaces.size(); i++) {
                TextTypeface textTypeface = mTextTypefaces.get(i);
                if (i == 0) {
                    textTypeface.isSelected = true;
                } else {
                    textTypeface.isSelected = false;
                }
            }
        } else {
            for (TextTypeface textTypeface : mTextTypefaces) {
                // Matches on address, or on name for fonts with no address, not object identity,
                // so the selection survives a reload that rebuilt the list.
                if (oldTextTypeface.address != null
                        ? oldTextTypeface.address.equals(textTypeface.address)
                        : TextUtils.equals(oldTextTypeface.fileName, textTypeface.fileName)) {
                    textTypeface.isSelected = true;
                } else {
                    textTypeface.isSelected = false;
                }
            }
        }
        // Covers calls made before initData creates the adapter; the loops above do nothing then,
        // since the list is empty.
        if (mTextStickerTypefaceAdapter != null) {
            mTextStickerTypefaceAdapter.notifyDataSetChanged();
        }
    }

}
