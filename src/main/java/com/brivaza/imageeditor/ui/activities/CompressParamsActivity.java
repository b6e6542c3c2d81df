/*
 * Lets the user choose the output format, quality and scale before generating the final edited
 * image. The edit state arrives as two objects in a shared application store, and the source size
 * comes from the intent. The size slider maps a percentage onto that source size, and any side
 * below 100 pixels is rejected. Every setting change is written into one compress bean. On
 * Generate, that bean goes to the operate chain. On success, the shared puzzle object is updated,
 * and this screen and the editor activity held in the save bean both close.
 */
package com.brivaza.imageeditor.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.imageeditor.bean.SaveBean;
import com.brivaza.imageeditor.dialogs.CustomSpinner;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditorOperateChain;
import com.brivaza.imageeditor.modules.edit.operate.StickerOperate;
import com.brivaza.imageeditor.ui.adapters.BitmapCompressAdapter;
import com.brivaza.imageeditor.views.FreedomView;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.brivaza.puzzle.dialogs.ProgressDialog;
import com.xinlan.imageeditlibrary.dragon.BitmapCompressBean;
import com.xinlan.imageeditlibrary.dragon.BitmapCompressTypeBean;
import com.xinlan.imageeditlibrary.dragon.EditorItem;
import com.xinlan.imageeditlibrary.dragon.MixView;
import com.xinlan.imageeditlibrary.editimage.utils.DensityUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CompressParamsActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEdtImageQuality;
    private SeekBar mSbImageSize;
    private Button mBtImageGenerate;
    private ImageView mImgActivityQrcodeReturn;
    private TextView mTvImageQuality;
    private TextView mTvImageQualityUnit;
    private TextView mTvImageSize;
    private TextView mTvImageSizePercent;
    private TextView mTvImageSizePixel;
    private TextView mTvImageFormat;
    private TextView mTvImageFormatOptions;
    private CustomSpinner<BitmapCompressAdapter.BitmapCompressHolder> mBitmapCompressHolderCustomSpinner;
    private FrameLayout mFrameCompressParamsAd;
    private List<BitmapCompressTypeBean> mImageTypeBeans;
    private BitmapCompressAdapter mBitmapCompressAdapter;
    /**
     * Holds the chosen format, quality and output size. The listeners and initParams keep it
     * current, and save passes it to the chain.
     */
    private BitmapCompressBean mBitmapCompressBean;
    private BitmapCompressTypeBean mDefaultType;
    private SaveBean mSaveBean;
    private int mBitmapWidth;
    private int mBitmapHeight;
    private int mOriginalWidth;
    private int mOriginalHeight;
    /**
     * The last slider percentage that gave sides of at least 100 pixels. It stays 0 until one is
     * accepted, and a rejected move snaps back to it.
     */
    private int mLastProgress;
    private PuzzleBean mPuzzleBean;
    /**
     * Cached after the first Generate with stickers, so repeated taps add the sticker operate to
     * the chain only once.
     */
    private StickerOperate mStickerOperate;

    @Override
    public void initView() {
        mTvImageQuality = findViewById(R.id.tv_image_quality);
        mEdtImageQuality = findViewById(R.id.edt_image_quality);
        mTvImageQualityUnit = findViewById(R.id.tv_image_quality_unit);
        mTvImageSize = findViewById(R.id.tv_image_size);
        mSbImageSize = findViewById(R.id.sb_image_size);
        mTvImageSizePercent = findViewById(R.id.tv_image_size_percent);
        mTvImageSizePixel = findViewById(R.id.tv_image_size_pixel);
        mTvImageFormat = findViewById(R.id.tv_image_format);
        mTvImageFormatOptions = findViewById(R.id.tv_image_format_options);
        mBtImageGenerate = findViewById(R.id.bt_image_generate);
        mImgActivityQrcodeReturn = findViewById(R.id.img_activity_qrcode_return);
        mFrameCompressParamsAd = findViewById(R.id.frame_compress_params_ad);
        mImgActivityQrcodeReturn.setOnClickListener(this);
        mBtImageGenerate.setOnClickListener(this);
        mTvImageFormatOptions.setOnClickListener(this);

        mEdtImageQuality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    // Example: typing 150 resets the field to 100, which fires this watcher again
                    // with "100". An empty field leaves the previous quality in the bean.
                    Integer quality = Integer.valueOf(s);
                    if (quality > 100) {
                        quality = 100;
                        mEdtImageQuality.setText("100");
                    }
                    mBitmapCompressBean.setQuality(quality);
                }


            }
        });
        mSbImageSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean isUser) {
                // Example: a 4000x3000 source at progress 50 gives 2000x1500. Progress is a
                // percentage of the original size, not of the current one.
                int bitmapWidth = (int) (mOriginalWidth / 100f * i);
                int bitmapHeight = (int) (mOriginalHeight / 100f * i);
                //比最小尺寸更小
                if (bitmapWidth < 100 || bitmapHeight < 100) {
                    Toast.makeText(mActivity, "图片尺寸过小", Toast.LENGTH_SHORT).show();
                    if (mLastProgress != 0) {
                        mSbImageSize.setProgress(mLastProgress);
                    }

                    return;
                }
                // This runs for programmatic changes too, since isUser is not checked, so
                // setProgress in initParams also fills these fields.
                mLastProgress = i;
                mBitmapWidth = bitmapWidth;
                mBitmapHeight = bitmapHeight;
                mTvImageSizePixel.setText(mBitmapWidth + "X" + mBitmapHeight);
                mBitmapCompressBean.setWidth(mBitmapWidth);
                mBitmapCompressBean.setHeight(mBitmapHeight);
                mTvImageSizePercent.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void initData() {
        // Both shared entries are cleared right after reading, so this screen owns the only
        // references and cannot read them again.
        mSaveBean = (SaveBean) BaseApplication.getData("save_params");
        BaseApplication.putData("save_params", null);
        mPuzzleBean = (PuzzleBean) BaseApplication.getData("com/brivaza/puzzle");
        BaseApplication.putData("com/brivaza/puzzle", null);
        // The type list must exist before initParams, which takes its first entry as the default
        // format.
        initImageTypeList();
        initParams();
    }

    private void initParams() {
        // Uses the views found in initView, so it must run after initView.
        Intent intent = getIntent();
        // The source size comes either from the image file at image_path or from the width and
        // height extras, which default to 0. Either way it is scaled by the ratio extras; for
        // example, width 3000 with width_ratio 0.5 gives 1500.
        boolean isLocalFile = intent.getBooleanExtra("is_local_file", false);
        float widthRatio = intent.getFloatExtra("width_ratio", 1.0f);
        float heightRatio = intent.getFloatExtra("height_ratio", 1.0f);
        if (isLocalFile) {
            String imagePath = intent.getStringExtra("image_path");
            Size size = BitmapUtils.loadSize(this, imagePath);
            mOriginalWidth = (int) (size.getWidth() * widthRatio);
            mOriginalHeight = (int) (size.getHeight() * heightRatio);
        } else {
            int width = intent.getIntExtra("width", 0);
            int height = intent.getIntExtra("height", 0);
            mOriginalWidth = (int) (width * widthRatio);
            mOriginalHeight = (int) (height * heightRatio);
        }
        // Starts at the first format (PNG), quality 100 and full size. The slider call below may
        // then shrink the size.
        mBitmapCompressBean = new BitmapCompressBean();
        mDefaultType = mImageTypeBeans.get(0);
        mBitmapCompressBean.setBitmapCompressTypeBean(mDefaultType);
        mEdtImageQuality.setText("100");
        mBitmapCompressBean.setQuality(100);
        mTvImageSizePercent.setText("100");
        mTvImageSizePixel.setText(mOriginalWidth + "X" + mOriginalHeight);
        mBitmapCompressBean.setWidth(mOriginalWidth);
        mBitmapCompressBean.setHeight(mOriginalHeight);
        // Example: 5000x3000 gives 2000/5000*100 = 40, so the output is 2000x1200. For 3000x2000
        // the truncated 66 gives 1980x1320. A square source takes the height branch. A source
        // under 100 pixels on a side keeps its full size, and the slider is disabled.
        if (mOriginalWidth >= 100 && mOriginalHeight >= 100) {
            //初始进度使长边不超过2000
            int process = 100;
            if (mOriginalWidth > mOriginalHeight) {
                if (mOriginalWidth > 2000) {
                    process = (int) (2000f / mOriginalWidth * 100);
                }
            } else {
                if (mOriginalHeight > 2000) {
                    process = (int) (2000f / mOriginalHeight * 100);
                }
            }
            mSbImageSize.setProgress(process);
        } else {
            mSbImageSize.setEnabled(false);
        }
    }

    private void initImageTypeList() {
        mImageTypeBeans = new ArrayList<>();
        // The order matters: index 0 is the default that initParams applies.
        mImageTypeBeans.add(new BitmapCompressTypeBean("png(保留透明度，做素材推荐)", Bitmap.CompressFormat.PNG, ".png"));
        mImageTypeBeans.add(new BitmapCompressTypeBean("jpg", Bitmap.CompressFormat.JPEG, ".jpg"));
        mImageTypeBeans.add(new BitmapCompressTypeBean("webp", Bitmap.CompressFormat.WEBP, ".webp"));
        mBitmapCompressAdapter = new BitmapCompressAdapter(mActivity, mImageTypeBeans);
        mBitmapCompressAdapter.setOnItemClickListener(new BitmapCompressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The spinner field is set when the format option is clicked, which is the only
                // way this adapter gets shown.
                mTvImageFormatOptions.setText(mImageTypeBeans.get(i).getType());
                mBitmapCompressHolderCustomSpinner.dismiss();
                mDefaultType = mImageTypeBeans.get(i);
                mBitmapCompressBean.setBitmapCompressTypeBean(mDefaultType);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference lets the editor activity and bitmap held by the save bean be
        // collected once this screen is gone.
        if (mSaveBean != null) {
            mSaveBean = null;
        }
    }

    @Override
    public int getRootView() {
        return R.layout.activity_compress_params;
    }

    @Override
    public boolean isNeedStatubar() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_image_generate:
                save(mBitmapCompressBean);
                break;
            case R.id.img_activity_qrcode_return:
                finish();
                break;
            case R.id.tv_image_format_options:
                // A new 200x90 dp dropdown is built on each tap, reusing the same adapter and its
                // click listener.
                mBitmapCompressHolderCustomSpinner = new CustomSpinner<>(mActivity);
                mBitmapCompressHolderCustomSpinner.setWidthAndHeight(DensityUtil.dip2px(mActivity, 200), DensityUtil.dip2px(mActivity, 90));
                mBitmapCompressHolderCustomSpinner.setAdapter(mBitmapCompressAdapter);
                mBitmapCompressHolderCustomSpinner.showAsDropDown(mTvImageFormatOptions);
                break;
        }
    }

    private void save(BitmapCompressBean bitmapCompressBean) {
        // mSaveBean must be non-null here; it is read once in initData.
        ImageEditorOperateChain chain = mSaveBean.getImageEditorOperateChain();
        String path = mSaveBean.getImagePath();
        Bitmap bitmap = mSaveBean.getBitmap();
        MixView mixView = mSaveBean.getMixView();
        FreedomView freedomView = mSaveBean.getFreedomView();
        List<EditorItem> stickers = mixView.getBank();
        StickerOperate stickerOperate = null;
        // With no stickers, stickerOperate stays null and the chain is left unchanged.
        if (stickers != null && stickers.size() > 0) {
            if (mStickerOperate == null) {
                Bitmap stickerBitmap = mixView.getMixStickerBitmap();
                int stickerWidth = freedomView.getWidth();
                int stickerHeight = freedomView.getHeight();
                Matrix matrix = freedomView.getMatrix();
                mStickerOperate = new StickerOperate(stickerBitmap, stickerWidth, stickerHeight, matrix);
                chain.addOperate(mStickerOperate);
            }
            stickerOperate = mStickerOperate;
        }
        // The name is the current millisecond time plus the chosen format's suffix, inside the
        // app's own external files directory.
        String savePath = getExternalFilesDir("").getAbsolutePath() + "/cache/";
        String targetPath = savePath + System.currentTimeMillis() + bitmapCompressBean.getBitmapCompressTypeBean().getSuffix();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.show();
        // On success, it reads the size of the written file into the shared puzzle object and
        // marks the image as changed. It then finishes this screen, and finishes the editor
        // activity from the save bean with RESULT_OK. On failure it only logs, and the user stays
        // here.
        Consumer<Boolean> consumer = new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                progressDialog.dismiss();
                if (aBoolean) {
                    Size size = BitmapUtils.loadSize(mActivity, targetPath);
                    mPuzzleBean.clear();
                    mPuzzleBean.setImageChange(true);
                    mPuzzleBean.setImagePath(targetPath);
                    mPuzzleBean.setBitmapWidth(size.getWidth());
                    mPuzzleBean.setBitmapHeight(size.getHeight());
                    finish();
                    mSaveBean.getActivity().setResult(RESULT_OK);
                    mSaveBean.getActivity().finish();
                } else {
                    Log.e("EditActivity", "图片生成出错");
                }
            }
        };
        // Without a source path the in-memory bitmap is used, with the sticker drawn first when
        // present. With a path, the chain is given the file, and the sticker reaches it only
        // through addOperate above.
        if (TextUtils.isEmpty(path)) {
            if (stickerOperate != null) {
                chain.generateBitmap(stickerOperate.operate(bitmap), targetPath, bitmapCompressBean, consumer);
            } else {
                chain.generateBitmap(bitmap, targetPath, bitmapCompressBean, consumer);
            }
        } else {
            chain.generateBitmap(path, targetPath, bitmapCompressBean, consumer);
        }


    }

}
