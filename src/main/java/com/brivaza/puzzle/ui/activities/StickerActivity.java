/*
 * Shows a picture handed over through BaseApplication and lets the user style a text sticker over
 * it with a live preview. A single TextStickerOptionBean is created first and shared by reference.
 * The preview draws from it, each fragment that is a BaseTextFragment receives it, and the edit
 * text writes its content into it. The bean's change listener redraws the preview. The tab strip
 * and the ViewPager are kept in step by two listeners, one for each direction. initData must
 * create the bean before the fragments are built, because initFragment hands them the field as it
 * stands at that moment.
 */
package com.brivaza.puzzle.ui.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.ui.adapters.CommonVpAdapter;
import com.brivaza.puzzle.ui.fragments.BaseTextFragment;
import com.brivaza.puzzle.ui.fragments.TextColorFragment;
import com.brivaza.puzzle.ui.fragments.TextFontFragment;
import com.brivaza.puzzle.ui.fragments.TextStyleFragment;
import com.brivaza.puzzle.views.TextPreviewView;
import com.xinlan.imageeditlibrary.dragon.TextStickerOptionBean;
import com.brivaza.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

public class StickerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mImgActivityStickerReturn;
    private TextView mTvActivityStickerSave;
    private EditText mEditActivitySticker;
    private TextView mTvActivityStickerConfirm;
    private TabLayout mTabActivitySticker;
    private ViewPager mVpActivitySticker;
    private ImageView mImgActivityStickerShow;
    private StickerView mTextureActivitySticker;
    private TextPreviewView mPreviewActivitySticker;
    private PuzzleBean mPuzzleBean;
    private TextStickerOptionBean mTextStickerOptionBean;
    private List<Fragment> mFragments;
    private boolean isOldSticker;

    @Override
    public void initView() {
        mImgActivityStickerReturn = findViewById(R.id.img_activity_sticker_return);
        mTvActivityStickerSave = findViewById(R.id.tv_activity_sticker_save);
        mEditActivitySticker = findViewById(R.id.edit_activity_sticker);

        mTvActivityStickerConfirm = findViewById(R.id.tv_activity_sticker_confirm);
        mTabActivitySticker = findViewById(R.id.tab_activity_sticker);
        mVpActivitySticker = findViewById(R.id.vp_activity_sticker);
        mImgActivityStickerShow = findViewById(R.id.img_activity_sticker_show);
        mTextureActivitySticker = findViewById(R.id.texture_activity_sticker);

        mPreviewActivitySticker = findViewById(R.id.preview_activity_sticker);

        mImgActivityStickerReturn.setOnClickListener(this);
        mTvActivityStickerSave.setOnClickListener(this);


        mTvActivityStickerConfirm.setOnClickListener(this);
        // Show the preview only while there is text, and keep its content in sync
        mEditActivitySticker.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text only hides the preview and leaves the bean's previous content in
                // place; only non-empty text is written into the bean, replacing what was there.
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    mPreviewActivitySticker.setVisibility(View.GONE);
                } else {
                    mPreviewActivitySticker.setVisibility(View.VISIBLE);
                    mTextStickerOptionBean.setContent(content);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks each BaseTextFragment to restore its earlier state; fragments of any other type are
     * skipped.
     */
    private void loadOldData() {
        for (Fragment item : mFragments) {
            if (item instanceof BaseTextFragment) {
                BaseTextFragment textFragment = (BaseTextFragment) item;
                textFragment.loadOldData();
            }
        }
    }

    @Override
    public void initData() {

        // Order matters here. createOptionBean must run before initVp, because initFragment passes
        // mTextStickerOptionBean to the fragments and would otherwise pass null. loadData relies
        // on mImgActivityStickerShow already being bound in initView.
        createOptionBean();

        loadData();

        initTab();

        initVp();


    }

    private void createOptionBean() {
        mTextStickerOptionBean = new TextStickerOptionBean();
        // Starting text colour in ARGB: alpha 0xFF (opaque), red 0x4C, green 0xAF, blue 0x50.
        mTextStickerOptionBean.setTextColor(0xFF4CAF50);
        mTextStickerOptionBean.setOnOptionChangeListener(new TextStickerOptionBean.OnOptionChangeListener() {
            @Override
            public void onChange() {
                // Redraw the preview whenever an option changes
                mPreviewActivitySticker.invalidate();
            }
        });
        // The preview gets the same instance the fragments and the text watcher modify, so their
        // changes reach it without any copying.
        mPreviewActivitySticker.setTextStickerOptionBean(mTextStickerOptionBean);
    }

    private void initVp() {
        mFragments = new ArrayList<>();
        TextColorFragment colorFragment = new TextColorFragment();
        TextStyleFragment styleFragment = new TextStyleFragment();
        TextFontFragment fontFragment = new TextFontFragment();

        // The order of adds fixes the page index: 0 colour, 1 style, 2 font. It must match the
        // order of the three titles added in initTab, because tab position and page index are used
        // interchangeably.
        mFragments.add(colorFragment);
        mFragments.add(styleFragment);
        mFragments.add(fontFragment);
        // The fragments receive the shared bean before the adapter is attached to the ViewPager.
        initFragment();
        CommonVpAdapter mVpAdapter = new CommonVpAdapter(getSupportFragmentManager(), mFragments);
        mVpActivitySticker.setAdapter(mVpAdapter);

        mVpActivitySticker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip on the swiped page. This assumes there are exactly as many
                // tabs as pages.
                mTabActivitySticker.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFragment() {
        for (Fragment item : mFragments) {
            if (item instanceof BaseTextFragment) {
                BaseTextFragment textFragment = (BaseTextFragment) item;
                textFragment.setTextStickerOptionBean(mTextStickerOptionBean);
            }
        }
    }

    private void loadData() {
        // Takes the bean stored under this key and then clears the slot, so the shared store no
        // longer holds it after the hand-off. The cast assumes the producer stored a PuzzleBean
        // under the same key.
        mPuzzleBean = (PuzzleBean) BaseApplication.getData("com/brivaza/puzzle");
        BaseApplication.putData("com/brivaza/puzzle", null);
        // Glide loads the image path into the backdrop view; the load happens asynchronously.
        Glide.with(mActivity).load(mPuzzleBean.getImagePath()).into(mImgActivityStickerShow);
    }

    private void initTab() {
        // A zero indicator height hides the underline, so selection is shown only by the tab's own
        // styling.
        mTabActivitySticker.setSelectedTabIndicatorHeight(0);
        // One title per fragment, in the same order as the pages added in initVp.
        String[] titles = new String[]{"\u989c\u8272", "\u6837\u5f0f", "\u5b57\u4f53"};
        for (String title : titles) {
            mTabActivitySticker.addTab(mTabActivitySticker.newTab().setText(title));
        }
        mTabActivitySticker.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the ViewPager to the same index, the reverse direction of
                // onPageSelected.
                mVpActivitySticker.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_activity_sticker_return:
                // Closes the screen without passing any result back.
                finish();
                break;

        }
    }

    /**
     * Returns each BaseTextFragment to its defaults through reset(); fragments of other types are
     * skipped.
     */
    private void resetFragment() {
        for (Fragment item : mFragments) {
            if (item instanceof BaseTextFragment) {
                BaseTextFragment textFragment = (BaseTextFragment) item;
                textFragment.reset();
            }
        }
    }

    @Override
    public int getRootView() {
        return R.layout.activity_sticker;
    }
}
