/*
 * Drives a text-sticker editing panel inflated into a root view. It holds one
 * TextStickerOptionBean at a time, and every control (text, color, alpha, shadow radius, bold,
 * alignment, typeface) writes straight into that bean, while a TextPreviewView is given the same
 * bean. A session starts with generate(), which makes a fresh bean, or reset(), which edits an
 * existing bean in place. The save button then passes the bean to the listener's generate or calls
 * its update, drops the bean and hides the panel. The typeface list combines a default entry,
 * bundled asset fonts, fonts in the app's external files folder and server-listed fonts not
 * already present.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.colorpicker.dialog.ColorPickerDialog;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.ui.adapters.TextStickerColorAdapter;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.bean.TTFBean;
import com.brivaza.puzzle.net.HttpCallback;
import com.brivaza.puzzle.net.HttpUtils;
import com.brivaza.puzzle.ui.adapters.TextStickerTypefaceAdapter;
import com.brivaza.puzzle.views.TextPreviewView;
import com.umeng.analytics.MobclickAgent;
import com.xinlan.imageeditlibrary.dragon.TextStickerOptionBean;
import com.xinlan.imageeditlibrary.dragon.TextTypeface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextStickerHelper implements Helper, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Values of currentMode: GENERATE makes save hand a new bean to the listener, and UPDATE makes
     * save call update() because the bean passed to reset was edited in place.
     */
    public static final int GENERATE = 0;
    public static final int UPDATE = 1;
    private Context mContext;
    private OnTextOptionChangeListener mOnTextOptionChangeListener;
    private ViewGroup mRootView;
    private View mView;
    private LayoutInflater mLayoutInflater;
    private TextPreviewView mPreviewDialogTextSticker;
    private EditText mEdtDialogTextSticker;
    private ImageView mImgDialogTextStickerClear;
    private ImageView mImgDialogTextStickerSave;
    private LinearLayout mLlDialogTextStickerTitle;
    private TextView mTvDialogTextStyle;
    private TextView mTvDialogTextTitleShadow;
    private TextView mTvDialogTextTypeface;
    private RelativeLayout mRlDialogTextStyle;
    private TextView mTvDialogTextColor;
    private RecyclerView mRecylcerDialogTextColor;
    private TextView mTvDialogTextColorMore;
    private TextView mTvDialogTextTransparence;
    private SeekBar mSbDialogTextTransparence;
    private TextView mTvDialogTextShadow;
    private TextView mTvDialogTextCenter;
    private TextView mTvDialogTextBold;
    private RecyclerView mRecyclerDialogTextTypeface;
    private LinearLayout mLlDialogTextShadow;
    private TextView mTvDialogTextShadowRadius;
    private SeekBar mSbDialogTextShadowRadius;

    private TextStickerColorAdapter mTextStickerColorAdapter;
    private TextStickerTypefaceAdapter mTextStickerTypefaceAdapter;
    private TextStickerOptionBean mTextStickerOptionBean;
    /**
     * One list instance, shared with the typeface adapter and rebuilt in place by
     * loadLocalTypefaces, so the adapter and this helper see the same entries.
     */
    private List<TextTypeface> mTextTypefaces = new ArrayList<>();
    private int currentMode;

    /**
     * Tracks whether mView is currently a child of mRootView, so show and hide never add it twice
     * or remove it when it is absent.
     */
    private boolean isAddView = false;
    /**
     * Stays null until the server font list arrives, and keeps that reply so later local reloads
     * can merge it again without a new request.
     */
    private List<TTFBean.DataBean> mNetTTFData;

    /**
     * The order matters: views must be found before listeners are attached, and initData needs the
     * adapters those steps reference.
     */
    public TextStickerHelper(Context mContext, ViewGroup mViewGroup) {
        this.mContext = mContext;
        this.mRootView = mViewGroup;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
        setListener();
        initData();
    }

    private void initView() {
        mView = mLayoutInflater.inflate(R.layout.dialog_text_sticker, mRootView, false);
        mPreviewDialogTextSticker = (TextPreviewView) mView.findViewById(R.id.preview_dialog_text_sticker);
        mEdtDialogTextSticker = (EditText) mView.findViewById(R.id.edt_dialog_text_sticker);
        mImgDialogTextStickerClear = (ImageView) mView.findViewById(R.id.img_dialog_text_sticker_clear);
        mImgDialogTextStickerSave = (ImageView) mView.findViewById(R.id.img_dialog_text_sticker_save);
        mLlDialogTextStickerTitle = (LinearLayout) mView.findViewById(R.id.ll_dialog_text_sticker_title);
        mTvDialogTextStyle = (TextView) mView.findViewById(R.id.tv_dialog_text_style);
        mTvDialogTextTitleShadow = (TextView) mView.findViewById(R.id.tv_dialog_text_title_shadow);
        mTvDialogTextTypeface = (TextView) mView.findViewById(R.id.tv_dialog_text_typeface);
        mRlDialogTextStyle = (RelativeLayout) mView.findViewById(R.id.rl_dialog_text_style);
        mTvDialogTextColor = (TextView) mView.findViewById(R.id.tv_dialog_text_color);
        mRecylcerDialogTextColor = (RecyclerView) mView.findViewById(R.id.recylcer_dialog_text_color);
        mTvDialogTextColorMore = (TextView) mView.findViewById(R.id.tv_dialog_text_color_more);
        mTvDialogTextTransparence = (TextView) mView.findViewById(R.id.tv_dialog_text_transparence);
        mSbDialogTextTransparence = (SeekBar) mView.findViewById(R.id.sb_dialog_text_transparence);
        mTvDialogTextShadow = (TextView) mView.findViewById(R.id.tv_dialog_text_shadow);
        mTvDialogTextCenter = (TextView) mView.findViewById(R.id.tv_dialog_text_center);
        mTvDialogTextBold = (TextView) mView.findViewById(R.id.tv_dialog_text_bold);
        mRecyclerDialogTextTypeface = (RecyclerView) mView.findViewById(R.id.recycler_dialog_text_typeface);
        mLlDialogTextShadow = (LinearLayout) mView.findViewById(R.id.ll_dialog_text_shadow);
        mTvDialogTextShadowRadius = (TextView) mView.findViewById(R.id.tv_dialog_text_shadowRadius);
        mSbDialogTextShadowRadius = (SeekBar) mView.findViewById(R.id.sb_dialog_text_shadowRadius);

        // The style tab starts selected, matching the style pane as the first visible section.
        mTvDialogTextStyle.setSelected(true);
    }

    private void setListener() {
        mTvDialogTextStyle.setOnClickListener(this);
        mTvDialogTextTypeface.setOnClickListener(this);
        mImgDialogTextStickerClear.setOnClickListener(this);
        mTvDialogTextColorMore.setOnClickListener(this);
        mTvDialogTextShadow.setOnClickListener(this);
        mTvDialogTextTitleShadow.setOnClickListener(this);
        mTvDialogTextBold.setOnClickListener(this);
        mImgDialogTextStickerSave.setOnClickListener(this);
        mTvDialogTextCenter.setOnClickListener(this);

        mEdtDialogTextSticker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Fires on every change, including setText calls from generate, reset and the clear
            // button. The null check covers the time after save, when the bean has been dropped.
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (mTextStickerOptionBean != null) {
                    mTextStickerOptionBean.setContent(text);
                }
            }
        });

        mSbDialogTextTransparence.setOnSeekBarChangeListener(this);
        mSbDialogTextShadowRadius.setOnSeekBarChangeListener(this);
    }

    /**
     * Both bars write into the current bean, so a bean must exist whenever their progress changes.
     * Transparency stores the raw progress as alpha. Shadow radius uses a tenth of the progress,
     * so progress 25 gives 2.5f.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        switch (seekBar.getId()) {
            case R.id.sb_dialog_text_transparence:
                mTextStickerOptionBean.setAlpha(progress);
                break;
            case R.id.sb_dialog_text_shadowRadius:
                mTextStickerOptionBean.setShadowRadius(progress / 10.0f);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setOnTextOptionChangeListener(OnTextOptionChangeListener mOnTextOptionChangeListener) {
        this.mOnTextOptionChangeListener = mOnTextOptionChangeListener;
    }

    /**
     * initTypefaceList must run before loadLocalTypefaces because the loader pushes its result
     * into the typeface adapter. Passing true makes this first load also fetch the server list.
     */
    protected void initData() {
        initColorList();
        initTypefaceList();
        loadLocalTypefaces(true);
    }

    private void initColorList() {
        // Ten fixed swatches are offered. Any other color comes from the picker dialog opened by
        // the "more" button.
        int[] colors = new int[]{
                Color.BLACK,
                Color.DKGRAY,
                Color.GRAY,
                Color.LTGRAY,
                Color.RED,
                Color.GREEN,
                Color.BLUE,
                Color.YELLOW,
                Color.CYAN,
                Color.MAGENTA,
        };
        mTextStickerColorAdapter = new TextStickerColorAdapter(colors, mContext);
        mTextStickerColorAdapter.setOnItemClick(new TextStickerColorAdapter.OnItemClick() {
            @Override
            public void click(int color) {
                // The hint color is set as well, so the placeholder shows the chosen color while
                // the field is empty.
                mEdtDialogTextSticker.setTextColor(color);
                mEdtDialogTextSticker.setHintTextColor(color);
                mTextStickerOptionBean.setTextColor(color);
            }
        });
        mRecylcerDialogTextColor.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecylcerDialogTextColor.setAdapter(mTextStickerColorAdapter);
    }

    private void initTypefaceList() {
        mTextStickerTypefaceAdapter = new TextStickerTypefaceAdapter(mContext, mTextTypefaces);
        mTextStickerTypefaceAdapter.setOnTypefaceChange(new TextStickerTypefaceAdapter.OnTypefaceChange() {
            @Override
            public void change(TextTypeface textTypeface) {
                mTextStickerOptionBean.setTextTypeface(textTypeface);
            }
        });
        // A vertical list, unlike the horizontal color strip.
        mRecyclerDialogTextTypeface.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerDialogTextTypeface.setAdapter(mTextStickerTypefaceAdapter);
    }

    //加载网络字体库
    private void loadServerTypefaces() {
        // The only parameter is the current time in milliseconds, so each request's parameters
        // differ.
        Map<String, String> params = new HashMap<>();
        params.put("ms", (System.currentTimeMillis() + ""));
        HttpUtils.getInstance().get("https://www.fonts.example/picture-edit/font/list", params, new HttpCallback<TTFBean>() {
            @Override
            public void onSuccessExecute(TTFBean ttfBean) {
                // The reply is kept in a field and merged with removeExitTtfs into whatever the
                // local list holds at that moment.
                mNetTTFData = ttfBean.getData();
                Log.d("TextStickerHelper", "mNetTTFData:" + mNetTTFData);
                removeExitTtfs();
            }
        });
    }

    //生成新的文字
    public void generate() {
        //需要模拟一次点击
        //先显示字体样式的列表
        mTvDialogTextStyle.performClick();
        //再显示默认字体 显示最左端
        mRecyclerDialogTextTypeface.scrollToPosition(0);
        // Both clicks select the style tab. Between them the typeface list is scrolled back to its
        // first entry, the default typeface.
        mTvDialogTextStyle.performClick();
        currentMode = GENERATE;
        int color = Color.parseColor("#4caf50");
        mEdtDialogTextSticker.setTextColor(color);
        mEdtDialogTextSticker.setHintTextColor(color);
        // The bean is created before the seek bars and text are reset. Their listeners then write
        // the zeroed alpha, zero shadow radius and empty content into this new bean, not into a
        // previous one.
        mTextStickerOptionBean = new TextStickerOptionBean();
        mTextStickerOptionBean.setTextColor(color);
        mTvDialogTextBold.setSelected(false);
        mTvDialogTextShadow.setSelected(false);
        // Gravity 0 is centered, matching the label and gray color set on the next lines.
        mTextStickerOptionBean.setTextGravity(0);
        mTvDialogTextCenter.setText("居中");
        mTvDialogTextCenter.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
        mSbDialogTextTransparence.setProgress(0);
        mSbDialogTextShadowRadius.setProgress(0);

        // Marks only the first entry, the default typeface added by loadLocalTypefaces, as
        // selected, and clears every other selection flag before the adapter is refreshed.
        for (int i = 0; i < mTextTypefaces.size(); i++) {
            TextTypeface typeface = mTextTypefaces.get(i);
            if (i == 0) {
                typeface.isSelected = true;
            } else {
                typeface.isSelected = false;
            }
        }

        mTextStickerTypefaceAdapter.notifyDataSetChanged();

        mEdtDialogTextSticker.setText("");
        mPreviewDialogTextSticker.setTextStickerOptionBean(mTextStickerOptionBean);
    }

    //编辑已有的文字
    public void reset(TextStickerOptionBean textStickerOptionBean) {
        mTvDialogTextStyle.performClick();
        mRecyclerDialogTextTypeface.scrollToPosition(0);

        // The bean is assigned before the controls are filled in. The setText and setProgress
        // calls below fire listeners that write back into this bean, so assigning it afterwards
        // would send those writes to the old bean or to null.
        mTextStickerOptionBean = textStickerOptionBean;
        currentMode = UPDATE;

        mEdtDialogTextSticker.setTextColor(mTextStickerOptionBean.getTextColor());
        mEdtDialogTextSticker.setHintTextColor(mTextStickerOptionBean.getTextColor());
        mTvDialogTextBold.setSelected(mTextStickerOptionBean.isBold());
        mEdtDialogTextSticker.setText(mTextStickerOptionBean.getContent());
        // Progress is set from the bean's alpha, and onProgressChanged writes the same value back
        // if the progress actually changes.
        mSbDialogTextTransparence.setProgress(mTextStickerOptionBean.getAlpha());
        int gravity = mTextStickerOptionBean.getTextGravity();

        // 1 居左, 2 居右, 其他居中
        if (gravity == 1) {
            mTvDialogTextCenter.setText("居左");
            mTvDialogTextCenter.setTextColor(mContext.getResources().getColor(R.color.color_text_left));
        } else if (gravity == 2) {
            mTvDialogTextCenter.setText("居右");
            mTvDialogTextCenter.setTextColor(mContext.getResources().getColor(R.color.color_text_right));
        } else {
            mTvDialogTextCenter.setText("居中");
            mTvDialogTextCenter.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
        }
        mTextStickerTypefaceAdapter.updateStatus(mTextStickerOptionBean.getTextTypeface());
        // The radius is stored in tenths of a bar step and truncated, so a radius of 1.25f becomes
        // progress 12. If that changes the bar, onProgressChanged writes back 1.2f.
        mSbDialogTextShadowRadius.setProgress((int) (mTextStickerOptionBean.getShadowRadius() * 10));

        mPreviewDialogTextSticker.setTextStickerOptionBean(mTextStickerOptionBean);
    }

    /**
     * Only the "operate" extra is read. Value 110 rebuilds the local list without a new server
     * request, and reuses the stored server data.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int operate = data.getIntExtra("operate", 0);
        // 110: 字体有更新
        if (operate == 110) {
            loadLocalTypefaces(false);
        }
    }

    /**
     * 加载本地字体库
     * assets/fonts 下面的字体
     * app外部文件夹下的字体
     */
    private void loadLocalTypefaces(boolean isLoadServer) {
        // Rebuilt from scratch each call. The first entry is always the default typeface with type
        // 2, which generate selects.
        mTextTypefaces.clear();
        TextTypeface textTypeface = new TextTypeface();
        textTypeface.type = 2;
        textTypeface.fileName = "默认";
        mTextTypefaces.add(textTypeface);
        try {
            String[] fileinfos = mContext.getAssets().list("fonts");
            if (fileinfos == null) {
                fileinfos = new String[0];
            }
            for (String fileName : fileinfos) {
                TextTypeface mTextTypeface = new TextTypeface();
                // Only the part after the first dot is compared with "jpg", because the jpg files
                // in the folder are previews. For "a.ttf" the entry gets name "a", address
                // "fonts/a.ttf" and preview "fonts/a.jpg".
                String[] split = fileName.split("\\.");
                if (!"jpg".equalsIgnoreCase(split[1])) {
                    mTextTypeface.fileName = split[0];
                    mTextTypeface.address = "fonts/" + fileName;
                    mTextTypeface.previewPath = "fonts/" + split[0] + ".jpg";
                    mTextTypeface.type = 1;
                    mTextTypefaces.add(mTextTypeface);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> ttfFiles = new ArrayList<>();
        // Fonts found here get type 0 and an absolute file path as address. Their preview path is
        // the folder plus the bare name, for example ".../font/b" for "b.ttf".
        String font_path = mContext.getExternalFilesDir("").getAbsolutePath() + "/font";
        File dir = new File(font_path);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name = file.getName();
                    TextTypeface textTypeface1 = new TextTypeface();
                    String[] split = name.split("\\.");
                    // Names need a dot and a non-empty part before it. "b.ttf" is accepted, while
                    // a name with no extension, or one like ".nomedia" whose first part is empty,
                    // is skipped.
                    if (split != null && split.length > 1 && !TextUtils.isEmpty(split[0])) {
                        ttfFiles.add(split[0]);
                        textTypeface1.fileName = split[0];
                        textTypeface1.address = file.getAbsolutePath();
                        textTypeface1.type = 0;
                        textTypeface1.previewPath = file.getParent() + "/" + split[0];
                        mTextTypefaces.add(textTypeface1);
                    }
                }
            }
        }

        Log.d("TextStickerHelper", "mTextTypefaces.size():" + mTextTypefaces.size());
        // The adapter already holds this same list instance, and the call refreshes it before any
        // server entries are appended.
        mTextStickerTypefaceAdapter.setTypefaces(mTextTypefaces);

        // Only the first load fetches from the server. A reload merges the stored reply, so fonts
        // that have since been downloaded drop out of the server entries.
        if (isLoadServer) {
            loadServerTypefaces();
        } else {
            removeExitTtfs();
        }

    }

    //剔除已经拥有的字体
    private void removeExitTtfs() {
        // Does nothing until the server reply has been stored.
        if (mNetTTFData == null) return;
        // A server font is added only when no loaded entry has the same fileName. Such entries get
        // type 3, the server path as downloadUrl, the server image as preview and isNeedDownload
        // 1.
        for (TTFBean.DataBean dataBean : mNetTTFData) {
            boolean isExit = false;
            for (TextTypeface textTypeface:mTextTypefaces){
                String fileName = textTypeface.fileName;
                if (fileName.equals(dataBean.getName())){
                    isExit = true;
                }
            }
            if (isExit) continue;

            TextTypeface mTextTypeface = new TextTypeface();
            mTextTypeface.fileName = dataBean.getName();
            mTextTypeface.downloadUrl = dataBean.getPath();
            mTextTypeface.type = 3;
            mTextTypeface.previewPath = dataBean.getImage();
            mTextTypeface.isNeedDownload = 1;
            mTextTypefaces.add(mTextTypeface);
        }
        mTextStickerTypefaceAdapter.setTypefaces(mTextTypefaces);
    }

    /************* 作为一个helper的共有方法 ***************/

    @Override
    public void show() {
        // The flag matters because a view that already has a parent cannot be added again.
        if (!isAddView) {
            mRootView.addView(mView);
            isAddView = true;
        }
        // The listener is told after the panel is attached, so it can react to the panel opening
        // or closing.
        if (mOnTextOptionChangeListener != null) {
            mOnTextOptionChangeListener.show();
        }
    }

    @Override
    public void hide() {
        if (isAddView) {
            mRootView.removeView(mView);
            isAddView = false;
        }
        if (mOnTextOptionChangeListener != null) {
            mOnTextOptionChangeListener.hide();
        }
    }

    /**
     * Renders the preview view through its drawing cache and returns the cached bitmap.
     */
    private Bitmap getViewBitmap() {
        mPreviewDialogTextSticker.setDrawingCacheEnabled(true);
        mPreviewDialogTextSticker.buildDrawingCache();
        return mPreviewDialogTextSticker.getDrawingCache();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_dialog_text_sticker_clear:
                mEdtDialogTextSticker.setText("");
                break;
            case R.id.tv_dialog_text_style:
                changeTab(mTvDialogTextStyle);
                mRlDialogTextStyle.setVisibility(View.VISIBLE);
                mRecyclerDialogTextTypeface.setVisibility(View.GONE);
                mLlDialogTextShadow.setVisibility(View.GONE);
                break;
            case R.id.tv_dialog_text_typeface:
                changeTab(mTvDialogTextTypeface);
                mRlDialogTextStyle.setVisibility(View.GONE);
                mRecyclerDialogTextTypeface.setVisibility(View.VISIBLE);
                mLlDialogTextShadow.setVisibility(View.GONE);
                break;
            case R.id.tv_dialog_text_color_more:
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(mContext);
                colorPickerDialog.setColorPickerCallback(new ColorPickerDialog.ColorPickerCallback() {
                    @Override
                    public void onColorSelected(int color) {
                        mEdtDialogTextSticker.setTextColor(color);
                        mEdtDialogTextSticker.setHintTextColor(color);
                        mTextStickerOptionBean.setTextColor(color);
                    }
                });
                colorPickerDialog.show();
                break;
            case R.id.tv_dialog_text_title_shadow:
                changeTab(mTvDialogTextTitleShadow);
                mLlDialogTextShadow.setVisibility(View.VISIBLE);
                mRlDialogTextStyle.setVisibility(View.GONE);
                mRecyclerDialogTextTypeface.setVisibility(View.GONE);
                break;
            // The view's selected state toggles and is then copied into the bean, so the button
            // and the bean stay in step.
            case R.id.tv_dialog_text_bold:
                mTvDialogTextBold.setSelected(!mTvDialogTextBold.isSelected());
                mTextStickerOptionBean.setBold(mTvDialogTextBold.isSelected());
                break;
            case R.id.img_dialog_text_sticker_save:
                MobclickAgent.onEvent(mContext, "event_text");
                // Empty text ends the session without notifying the listener. In that case the
                // bean is not cleared.
                String text = mEdtDialogTextSticker.getText().toString();
                //如果字幕为空 直接返回不处理
                if (TextUtils.isEmpty(text)) {
                    hide();
                    return;
                }
                //生成
                if (currentMode == GENERATE) {
                    mTextStickerOptionBean.setContent(text);
                    mOnTextOptionChangeListener.generate(mTextStickerOptionBean);
                } else {
                    //更新
                    mOnTextOptionChangeListener.update();
                }
                // After this, no bean is held, and the next session must begin with generate or
                // reset before any control is used.
                mTextStickerOptionBean = null;
                hide();
                break;
            case R.id.tv_dialog_text_center:
                // The cycle is driven by the label text: centered goes to left (1), left to right
                // (2), and anything else back to centered (0).
                String gravity = mTvDialogTextCenter.getText().toString();
                if ("居中".equals(gravity)) {
                    mTvDialogTextCenter.setText("居左");
                    mTextStickerOptionBean.setTextGravity(1);
                } else if ("居左".equals(gravity)) {
                    mTvDialogTextCenter.setText("居右");
                    mTextStickerOptionBean.setTextGravity(2);
                } else {
                    mTvDialogTextCenter.setText("居中");
                    mTextStickerOptionBean.setTextGravity(0);
                }
                break;
        }
    }

    /**
     * Every child of the title row is cast to TextView, so that row may hold only TextViews. The
     * chosen tab becomes selected, 18 and bold, and the others 16 and normal.
     */
    private void changeTab(TextView textView) {
        for (int i = 0; i < mLlDialogTextStickerTitle.getChildCount(); i++) {
            TextView child = (TextView) mLlDialogTextStickerTitle.getChildAt(i);
            if (child == textView) {
                child.setSelected(true);
                child.setTextSize(18);
                child.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                child.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                child.setTextSize(16);
                child.setSelected(false);
            }
        }
    }

    /**
     * Besides these two callbacks, the helper calls show() and hide() on this listener, declared
     * through ImageEditHelper, when the panel opens or closes.
     */
    public interface OnTextOptionChangeListener extends ImageEditHelper {
        void generate(TextStickerOptionBean textStickerOptionBean);

        void update();
    }

}
