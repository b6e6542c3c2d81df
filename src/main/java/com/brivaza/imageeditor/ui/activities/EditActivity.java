/*
 * Hosts the image editor for four entry types chosen by the "type" extra: a puzzle image, a bare
 * sticker bitmap, a plain image that later becomes a sticker, or a blank or colored background.
 * The working image lives in mBitmap and is shown by the FreedomView, while stickers and text sit
 * in the MixView until they are merged. Each toolbar button lazily builds one helper. The helper's
 * callbacks set current_mode and mCurrentHelper on show, swap visible views and the bottom bar,
 * record Operate objects in the shared chain, and install a new bitmap on update. Results move
 * between screens through BaseApplication's keyed data store rather than through intent extras.
 */
package com.brivaza.imageeditor.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.imageeditor.bean.SaveBean;
import com.brivaza.imageeditor.modules.edit.ImageEditController;
import com.brivaza.imageeditor.modules.edit.helper.BackgroundHelper;
import com.brivaza.imageeditor.modules.edit.helper.BeautyHelper;
import com.brivaza.imageeditor.modules.edit.helper.CropImageHelper;
import com.brivaza.imageeditor.modules.edit.helper.FilterHelper;
import com.brivaza.imageeditor.modules.edit.helper.GpuImageHelper;
import com.brivaza.imageeditor.modules.edit.helper.Helper;
import com.brivaza.imageeditor.modules.edit.helper.ImageStickerHelper;
import com.brivaza.imageeditor.modules.edit.helper.IncreaseHelper;
import com.brivaza.imageeditor.modules.edit.helper.MirrorHelper;
import com.brivaza.imageeditor.modules.edit.helper.MosaicHelper;
import com.brivaza.imageeditor.modules.edit.helper.PaintStickerHelper;
import com.brivaza.imageeditor.modules.edit.helper.RotateImageHelper;
import com.brivaza.imageeditor.modules.edit.helper.SegementationHelper;
import com.brivaza.imageeditor.modules.edit.helper.StickerToolsHelper;
import com.brivaza.imageeditor.modules.edit.helper.TextStickerHelper;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditorOperateChain;
import com.brivaza.imageeditor.modules.edit.operate.Operate;
import com.brivaza.imageeditor.modules.edit.operate.StickerOperate;
import com.brivaza.imageeditor.ui.adapters.TextureAdapter;
import com.brivaza.imageeditor.views.FreedomView;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.PuzzleBean;
import com.umeng.analytics.MobclickAgent;
import com.xinlan.imageeditlibrary.dragon.EditorItem;
import com.xinlan.imageeditlibrary.dragon.MixView;
import com.xinlan.imageeditlibrary.dragon.TextStickerOptionBean;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.RotateImageView;
import com.xinlan.imageeditlibrary.editimage.view.TextStickerItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * 图片编辑Activity
 * 1.拼图图片编辑
 * 2.纯图片编辑
 * 3.纯贴图
 *
 */
public class EditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * current_mode holds one of these values. MODE_IDLE is the only value that lets onClick open a
     * tool, and onBackPressed uses it to decide between closing the open tool and offering to
     * quit.
     */
    public static final int MODE_IDLE = 0;
    public static final int MODE_IMAGE_STICKER = 1;//编辑图片贴图
    public static final int MODE_TEXT_STICKER = 2;//编辑文字贴图
    public static final int MODE_PAINT_STICKER = 3;//编辑画笔
    public static final int MODE_ROTATE = 4;//编辑旋转
    public static final int MODE_CROP = 5;//裁剪编辑
    public static final int MODE_BEAUTY = 6;//美容编辑
    public static final int MODE_FILTER = 7;//滤镜编辑
    //GpuImage
    public static final int MODE_GPU_IMAGE = 8;
    public static final int MODE_MOSAIC = 9;//马赛克编辑
    public static final int MODE_INCREASE = 10;//添加效果
    public static final int MODE_CUTOUT = 11;//抠图
    public static final int MODE_REPLACE = 12;//替换背景
    public static final int MODE_MIRROR = 13;//触发镜像
    /**
     * Each helper's show callback writes its own MODE_ constant here, and its hide callback writes
     * MODE_IDLE back, so at most one tool is open at a time.
     */
    private int current_mode;

    /**
     * Passed as the second constructor argument to every helper and to StickerToolsHelper.
     */
    public ConstraintLayout mRootActivityEdit;
    /**
     * Displays mBitmap. Its display rect and matrix seed the rotate and crop overlays and map the
     * sticker layer onto the bitmap when stickers are merged.
     */
    private FreedomView mImgActivityEdit;
    /**
     * Exactly one of the function bar and the blank bar is visible at a time; replaceBottomBar
     * switches between them.
     */
    private RelativeLayout mRlActivityEditFunction;
    private RelativeLayout mRlActivityEditBlank;
    private TextView mTvActivityEditCancel;
    private TextView mTvActivityEditSave;
    /**
     * Holds the sticker and text items (its "bank"). Tools that work on the whole bitmap hide it
     * while they are open.
     */
    private MixView mMixActivityEdit;
    /**
     * Its laid-out size gives the blank canvas its size when the intent supplies no positive width
     * and height.
     */
    private FrameLayout mFrameLayout;
    //各种功能开始
    private RelativeLayout mRlActivityEditReplace;//替换背景
    private RelativeLayout mRlActivityEditRotate;//旋转
    private RelativeLayout mRlActivityEditCrop;//裁剪
    private RelativeLayout mRlActivityEditMirror;//镜像
    private RelativeLayout mRlActivityEditFilter;//滤镜
    private RelativeLayout mRlActivityEditTexture;//贴纸
    private RelativeLayout mRlActivityEditText;//文字
    private RelativeLayout mRlActivityEditPaint;//涂鸦
    private RelativeLayout mRlActivityEditMosaic;//马赛克
    private RelativeLayout mRlActivityEditBeauty;//美颜
    private RelativeLayout mRlActivityEditIncrease;//添加效果
    private RelativeLayout mRlActivityEditContrast;//对比度
    private RelativeLayout mRlActivityEditSharpen;//锐化
    private RelativeLayout mRlActivityEditCutout;//抠图
    private FrameLayout mFrameActivityEditAd;

    /**
     * Overlay views shown only while their tool is open. The GPU view starts hidden in initData.
     */
    private RotateImageView mRotateActivityEdit;
    private CropImageView mCropActivityEdit;
    private GPUImageView mGpuActivityEdit;

    //bitmap
    private Bitmap mBitmap;
    /**
     * Set by the show callback of whichever helper opened last. onBackPressed calls hide on it and
     * then clears it.
     */
    private Helper mCurrentHelper;
    /**
     * Each helper stays null until its button is first tapped. The generate methods create it and
     * attach the callbacks that tie it to this activity's views and state.
     */
    private BackgroundHelper mBackgroundHelper;
    private RotateImageHelper mRotateImageHelper;
    private CropImageHelper mCropImageHelper;
    private FilterHelper mFilterHelper;
    private ImageStickerHelper mImageStickerHelper;
    private PaintStickerHelper mPaintStickerHelper;
    private TextStickerHelper mTextStickerHelper;
    private StickerToolsHelper mStickerToolsHelper;
    private GpuImageHelper mGpuImageHelper;
    private MosaicHelper mMosaicHelper;
    private BeautyHelper mBeautyHelper;
    private IncreaseHelper mIncreaseHelper;
    private SegementationHelper mSegementationHelper;
    private MirrorHelper mMirrorHelper;

    //操作链
    private ImageEditorOperateChain mImageEditorOperateChain;
    private StickerOperate mStickerOperate;

    //原始图片地址
    private String mImagePath;
    /**
     * Recorded only when an image is loaded, replaced or created, never by the rotate, crop or
     * filter updates. goCompressParamsActivity can therefore compare the edited size against the
     * loaded size.
     */
    private int mOriginalWidth;
    private int mOriginalHeight;
    //拼图信息
    private PuzzleBean mPuzzleBean;

    /**
     * Read from the "type" extra and defaulting to 0. 0 means puzzle, 1 sticker only, 2 plain
     * image, and 3 a blank or colored canvas that is reached from type 2's next step.
     */
    private int mOperateType;//本类的工作模式

    /******************************************/
    @Override
    public void initView() {
        // Binds every view before initData runs, because initData and the helper callbacks use
        // these fields directly.
        mRootActivityEdit = findViewById(R.id.root_activity_edit);
        mImgActivityEdit = findViewById(R.id.img_activity_edit);
        mRlActivityEditFunction = findViewById(R.id.rl_activity_edit_function);
        mTvActivityEditCancel = findViewById(R.id.tv_activity_edit_cancel);
        mTvActivityEditSave = findViewById(R.id.tv_activity_edit_save);
        mMixActivityEdit = findViewById(R.id.mix_activity_edit);
        mRlActivityEditBlank = findViewById(R.id.rl_activity_edit_blank);
        mRotateActivityEdit = findViewById(R.id.rotate_activity_edit);
        mCropActivityEdit = findViewById(R.id.crop_activity_edit);
        mGpuActivityEdit = findViewById(R.id.gpu_activity_edit);
        mFrameLayout = findViewById(R.id.frameLayout);
        mFrameActivityEditAd = findViewById(R.id.frame_activity_edit_ad);
        //开始图片处理
        mRlActivityEditReplace = findViewById(R.id.rl_activity_edit_replace);
        mRlActivityEditRotate = findViewById(R.id.rl_activity_edit_rotate);
        mRlActivityEditCrop = findViewById(R.id.rl_activity_edit_crop);
        mRlActivityEditMirror = findViewById(R.id.rl_activity_edit_mirror);
        mRlActivityEditFilter = findViewById(R.id.rl_activity_edit_filter);
        mRlActivityEditTexture = findViewById(R.id.rl_activity_edit_texture);
        mRlActivityEditText = findViewById(R.id.rl_activity_edit_text);
        mRlActivityEditPaint = findViewById(R.id.rl_activity_edit_paint);
        mRlActivityEditMosaic = findViewById(R.id.rl_activity_edit_mosaic);
        mRlActivityEditBeauty = findViewById(R.id.rl_activity_edit_beauty);
        mRlActivityEditIncrease = findViewById(R.id.rl_activity_edit_increase);
        mRlActivityEditContrast = findViewById(R.id.rl_activity_edit_contrast);
        mRlActivityEditSharpen = findViewById(R.id.rl_activity_edit_sharpen);
        mRlActivityEditCutout = findViewById(R.id.rl_activity_edit_cutout);

        // All toolbar buttons plus cancel and save share the single onClick switch. Contrast and
        // sharpen both open the GPU helper, in different modes.
        mTvActivityEditCancel.setOnClickListener(this);
        mTvActivityEditSave.setOnClickListener(this);
        mRlActivityEditReplace.setOnClickListener(this);
        mRlActivityEditTexture.setOnClickListener(this);
        mRlActivityEditPaint.setOnClickListener(this);
        mRlActivityEditText.setOnClickListener(this);
        mRlActivityEditRotate.setOnClickListener(this);
        mRlActivityEditCrop.setOnClickListener(this);
        mRlActivityEditBeauty.setOnClickListener(this);
        mRlActivityEditFilter.setOnClickListener(this);
        mRlActivityEditIncrease.setOnClickListener(this);
        mRlActivityEditContrast.setOnClickListener(this);
        mRlActivityEditSharpen.setOnClickListener(this);
        mRlActivityEditMosaic.setOnClickListener(this);
        mRlActivityEditCutout.setOnClickListener(this);
        mRlActivityEditMirror.setOnClickListener(this);

        //创建StickerTools
        mMixActivityEdit.setOnItemClick(new MixView.OnItemClick() {
            @Override
            public void onClick(EditorItem bean) {
                // The tools panel is created on the first sticker tap and reused afterwards.
                // resetParams retargets it to the tapped item, and the callback object is replaced
                // on every tap.
                if (mStickerToolsHelper == null) {
                    mStickerToolsHelper = new StickerToolsHelper(mActivity, mRootActivityEdit);
                }
                mStickerToolsHelper.resetParams(bean);
                //判断当前是否编辑图片模式
                boolean b = false;
                // b is true only for an item of type 0 while mOperateType is 1. Every other
                // combination, including any item in puzzle or canvas mode, passes false.
                if (bean.getType() == 0) {
                    if (mOperateType == 1) {
                        b = true;
                    }
                }
                mStickerToolsHelper.setHideOrShowEdit(b);
                mStickerToolsHelper.setOnFunctionCallback(new StickerToolsHelper.OnFunctionCallback() {
                    @Override
                    public void requestRender() {
                        mMixActivityEdit.invalidate();
                    }

                    @Override
                    public void againEdit(EditorItem item) {
                        // The cast and the call on mTextStickerHelper require that the item is a
                        // text sticker and that an earlier text-button tap already created the
                        // text helper. The item's stored options are loaded back into the text
                        // panel for editing.
                        TextStickerItem textStickerItem = (TextStickerItem) item;
                        mTextStickerHelper.reset(textStickerItem.getTextStickerOptionBean());
                        mTextStickerHelper.show();
                    }

                    @Override
                    public void confirm() {
                        mMixActivityEdit.invalidate();
                    }
                });
                mStickerToolsHelper.show();
            }

            @Override
            public void onItemDelete() {
                // Closes the tools panel, if one exists, when its target item is removed from the
                // MixView.
                if (mStickerToolsHelper != null) {
                    mStickerToolsHelper.hide();
                }
            }
        });
    }

    @Override
    public void initData() {
        //隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The extras read here fix the whole screen's behavior. mOperateType in particular decides
        // the save path and what onDestroy recycles.
        Intent intent = getIntent();
        mOperateType = intent.getIntExtra("type", 0);
        //设置标题样式
        ImageEditController.showTitle(this, intent.getIntArrayExtra("ids"));

        // Types 0 and 2 decode asynchronously, type 1 installs its bitmap immediately, and type 3
        // defers creation until the frame has been given a size.
        switch (mOperateType) {
            // The bean is cleared from the store right after it is read, so a later screen cannot
            // pick up a stale one. Without a bean the activity finishes and returns before the
            // operate chain is created.
            case 0://拼图来的
                mPuzzleBean = (PuzzleBean) BaseApplication.getData("com/brivaza/puzzle");
                if (mPuzzleBean == null) {
                    finish();
                    return;
                } else {
                    BaseApplication.putData("com/brivaza/puzzle", null);
                    mImagePath = mPuzzleBean.getImagePath();
                    loadImage(mImagePath,true);
                }
                break;
            // The save button is relabeled as a next step. loadImage later auto-opens cutout for
            // this type.
            case 2://纯图片
                mTvActivityEditSave.setText("下一步");
                mImagePath = intent.getStringExtra("image_path");
                loadImage(mImagePath, true);
                break;
            // The bitmap comes from the store under "sticker", the key onClickSave writes for type
            // 1. Its size becomes the original size straight away, with no async decode.
            case 1://纯贴纸
                mBitmap = (Bitmap) BaseApplication.getData("sticker");
                mImgActivityEdit.setBitmap(mBitmap);
                mOriginalWidth = mBitmap.getWidth();
                mOriginalHeight = mBitmap.getHeight();
                break;
            // Posting to mFrameLayout runs the creation from the view's message queue. By then
            // layout has normally given the frame the size that the zero-size fallback reads.
            case 3:
                mFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Missing extras default to 0. Any width or height of 0 or less makes
                        // createBackBitmap use the frame's size, which is the case when type 2
                        // starts this screen.
                        int width = intent.getIntExtra("width", 0);
                        int height = intent.getIntExtra("height", 0);
                        int color = intent.getIntExtra("color", 0);
                        createBackBitmap(width, height, color);
                    }
                });
                break;
        }
        //存储操作链
        mImageEditorOperateChain = new ImageEditorOperateChain();
        //隐藏GslSurfaceView
        mGpuActivityEdit.setVisibility(View.GONE);
    }

    /**
     * Any bitmap stored under "sticker" is first placed on the MixView as a movable sticker. The
     * background is then built off the main thread and installed on it, leaving mImagePath null.
     */
    private void createBackBitmap(final int width, final int height, final int color) {
        //拼图贴图模式
        Bitmap bitmap = (Bitmap) BaseApplication.getData("sticker");
        // The stored sticker is added only when it exists and is not recycled. Type 2's next step
        // stores its edited image here.
        if (bitmap != null && !bitmap.isRecycled()) {
            mMixActivityEdit.addBitImage(bitmap);
        }

        // The 0 only triggers the map step; its value is never read.
        Observable.just(0)
                .map(new Function<Object, Bitmap>() {
                    @Override
                    public Bitmap apply(Object o) throws Exception {
                        Bitmap bitmap;
                        // For example, width 800, height 600 and an opaque color give an 800×600
                        // ARGB_8888 bitmap filled with that color. Otherwise an unfilled bitmap
                        // the size of mFrameLayout is created.
                        if (width > 0 && height > 0) {
                            bitmap = Bitmap.createBitmap(width
                                    , height
                                    , Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(color);
                            canvas.save();
                        } else {
                            bitmap = Bitmap.createBitmap(mFrameLayout.getWidth(),
                                    mFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                    // Runs on the main thread because it touches the view. The original size is
                    // taken from the new background, so save ratios start at 1.0.
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        mBitmap = bitmap;
                        mImgActivityEdit.setBitmap(bitmap);
                        mOriginalWidth = mBitmap.getWidth();
                        mOriginalHeight = mBitmap.getHeight();
                    }
                });
    }

    /**
     * 加载图片
     * @param path
     * @param isScale
     */
    private void loadImage(final String path, final boolean isScale) {
        // Emits isScale once. The map step decodes on an io thread, and the result is applied on
        // the main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(isScale);
            }
        })
                .map(new Function<Boolean, Bitmap>() {
                    @Override
                    public Bitmap apply(Boolean aBoolean) throws Exception {
                        Bitmap bitmap;
                        // Scaled loading bounds the decode by half the screen. On a 1080×2340
                        // screen the bounds are 540×1170, which keeps the working bitmap small.
                        // Unscaled loading reads the full file through loadBitmap with the raw
                        // path instead of a parsed Uri.
                        if (aBoolean) {
                            //缩放图片
                            DisplayMetrics dm = getResources().getDisplayMetrics();
                            int width = dm.widthPixels / 2;
                            int height = dm.heightPixels / 2;
                            bitmap = BitmapUtils.loadThumb(mActivity, Uri.parse(path), width, height);
                        } else {
                            bitmap = BitmapUtils.loadBitmap(mActivity, path);
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Bitmap>() {
                               @Override
                               public void accept(Bitmap bitmap) throws Exception {
                                   // A null decode and a thrown exception both show a toast and
                                   // close the screen. They use different messages.
                                   if (bitmap == null) {
                                       Toast.makeText(mActivity, "图片地址出错", Toast.LENGTH_SHORT).show();
                                       finish();
                                   } else {
                                       // Recycle the previous image only after the new one decoded
                                       // successfully and the view holds it. On failure the screen
                                       // finishes instead.
                                       final Bitmap oldBitmap = mBitmap;
                                       mBitmap = bitmap;
                                       // The view update and the recycle of the previous bitmap
                                       // are posted to the FreedomView's queue. setReset(true)
                                       // comes before setBitmap so the new image is laid out
                                       // afresh.
                                       mImgActivityEdit.post(new Runnable() {
                                           @Override
                                           public void run() {
                                               mImgActivityEdit.setReset(true);
                                               mImgActivityEdit.setBitmap(mBitmap);
                                               // The identity check keeps a bitmap that is reused
                                               // as the new result from being recycled while it is
                                               // on screen.
                                               if (oldBitmap != null && oldBitmap != mBitmap && !oldBitmap.isRecycled()) {
                                                   oldBitmap.recycle();
                                               }
                                               // The cutout tap goes through onClick, which acts
                                               // only while current_mode is MODE_IDLE. The
                                               // auto-open therefore happens only if no tool is
                                               // open when the click runs.
                                               if (mOperateType == 2) {//纯图片要自动进入抠图功能
                                                   mRlActivityEditCutout.post(new Runnable() {
                                                       @Override
                                                       public void run() {
                                                           mRlActivityEditCutout.performClick();
                                                       }
                                                   });
                                               }
                                           }
                                       });
                                       // Read right away, before the posted runnable, because
                                       // mBitmap already refers to the new decode.
                                       mOriginalWidth = mBitmap.getWidth();
                                       mOriginalHeight = mBitmap.getHeight();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any exception during decoding ends here instead of reaching the
                                // success consumer.
                                Toast.makeText(mActivity, "文件损坏", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
    }

    //生成替换背景帮助类
    private void generateBackHelper() {
        // Swaps the whole working image. Both replace paths clear the operate chain, because
        // operations recorded against the old image no longer apply.
        mBackgroundHelper = new BackgroundHelper(mActivity, mRootActivityEdit);
        mBackgroundHelper.setOnBackReplaceCallback(new BackgroundHelper.OnBackReplaceCallback() {
            @Override
            public void replace(String imagePath, boolean isScale) {
                // An empty or null path is ignored and leaves the current image and chain
                // untouched. Otherwise the title returns to the default set and the new file is
                // loaded with the caller's scale choice.
                if (!TextUtils.isEmpty(imagePath)) {
                    ImageEditController.showTitle(mActivity
                            , ImageEditController.getDefault());
                    mImageEditorOperateChain.clear();
                    mImagePath = imagePath;
                    loadImage(imagePath, isScale);
                }
            }

            @Override
            public void replace(Bitmap bitmap) {
                // A bitmap background has no file, so the path is nulled. goCompressParamsActivity
                // then sends is_local_file false with the bitmap's size. The old bitmap is
                // recycled before the replacement is installed.
                mImagePath = null;
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                mImageEditorOperateChain.clear();
                //设置标题
                ImageEditController.showTitle(mActivity, ImageEditController.getColorViews());
                mBitmap = bitmap;
                mImgActivityEdit.setReset(true);
                mImgActivityEdit.setBitmap(mBitmap);
                // A replacement resets the original size, so later save ratios are measured
                // against it.
                mOriginalWidth = mBitmap.getWidth();
                mOriginalHeight = mBitmap.getHeight();
            }

            @Override
            public void show() {
                // The background tool swaps the bottom bar but leaves the MixView visible.
                mCurrentHelper = mBackgroundHelper;
                current_mode = MODE_REPLACE;
                replaceBottomBar(true);
            }

            @Override
            public void hide() {
                current_mode = MODE_IDLE;
                replaceBottomBar(false);
            }
        });
    }

    //生成旋转帮助类
    private void generateRotateHelper() {
        // While the tool is open the rotate overlay replaces both the image and the sticker views.
        // On confirm, update installs the rotated bitmap and closes the tool itself.
        mRotateImageHelper = new RotateImageHelper(this, mRootActivityEdit);
        mRotateImageHelper.setOnStatusChangeListener(new RotateImageHelper.OnStatusChangeListener() {
            @Override
            public void show() {
                replaceBottomBar(true);
                current_mode = MODE_ROTATE;
                mCurrentHelper = mRotateImageHelper;
                mRotateActivityEdit.setVisibility(View.VISIBLE);
                // The overlay starts from the current bitmap and its on-screen rect, so the
                // preview lines up with the displayed image.
                mRotateActivityEdit.addBit(mBitmap, mImgActivityEdit.getRectF());
                mImgActivityEdit.setVisibility(View.GONE);
                mMixActivityEdit.setVisibility(View.GONE);
            }

            @Override
            public void hide() {
                replaceBottomBar(false);
                current_mode = MODE_IDLE;
                mImgActivityEdit.setVisibility(View.VISIBLE);
                mRotateActivityEdit.setVisibility(View.GONE);
                mMixActivityEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void addOperate(Operate operate) {
                mImageEditorOperateChain.addOperate(operate);
            }

            @Override
            public void update(Bitmap bitmap) {
                // The old bitmap is recycled before the rotated one replaces it, so the helper
                // must return a new bitmap object.
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                mBitmap = bitmap;
                mImgActivityEdit.setReset(true);
                mImgActivityEdit.setBitmap(mBitmap);
                //重置
                mRotateImageHelper.reset();
                mRotateImageHelper.hide();
            }

            @Override
            public void postProgress(int angle) {
                // Forwards each angle the helper reports to the preview only; mBitmap changes only
                // in update.
                mRotateActivityEdit.rotateImage(angle);
            }
        });
    }

    //生成裁剪帮助类
    private void generateCropHelper() {
        // Cropping draws an overlay on top of the FreedomView, which stays visible but stops
        // taking touches.
        mCropImageHelper = new CropImageHelper(this, mRootActivityEdit);
        mCropImageHelper.setOnCropListener(new CropImageHelper.OnCropListener() {
            @Override
            public void show() {
                mCurrentHelper = mCropImageHelper;
                mCropActivityEdit.setVisibility(View.VISIBLE);
                current_mode = MODE_CROP;
                replaceBottomBar(true);
                //裁剪时禁止触摸图片
                mImgActivityEdit.setCanTouch(false);
                RectF rectF = mImgActivityEdit.getRectF();
                mCropActivityEdit.setCropRect(rectF);
                mCropActivityEdit.setMatrix(mImgActivityEdit.getMatrix());
                mMixActivityEdit.setVisibility(View.GONE);
            }

            @Override
            public void hide() {
                mImgActivityEdit.setCanTouch(true);
                mCropActivityEdit.setVisibility(View.GONE);
                current_mode = MODE_IDLE;
                replaceBottomBar(false);
                mMixActivityEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void addOperate(Operate operate) {
                mImageEditorOperateChain.addOperate(operate);
            }

            @Override
            public void update(Bitmap bitmap) {
                // Unlike rotate, recycling is skipped when the helper hands back the same bitmap
                // object.
                if (mBitmap != null && mBitmap != bitmap && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                mBitmap = bitmap;
                mImgActivityEdit.setReset(true);
                mImgActivityEdit.setBitmap(mBitmap);
            }

            @Override
            public void postRatio(float ratio) {
                // Each ratio change recomputes the crop frame inside the image's current display
                // rect.
                RectF rectF = mImgActivityEdit.getRectF();
                mCropActivityEdit.setRatioCropRect(rectF, ratio);
            }
        });
    }

    /**
     * 镜像
     */
    private void generateMirrorHelper() {
        // Mirroring only hides the MixView; the bottom bar and image view stay as they are. A new
        // MirrorHelper is built on every mirror tap, unlike the other tools.
        mMirrorHelper = new MirrorHelper(mActivity, mRootActivityEdit);
        mMirrorHelper.setOnMirrorChangeListener(new ImageEditHelper() {
            @Override
            public void show() {
                mCurrentHelper = mMirrorHelper;
                current_mode = MODE_MIRROR;
                mMixActivityEdit.setVisibility(View.GONE);
            }

            @Override
            public void hide() {
                current_mode = MODE_IDLE;
                mMixActivityEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void addOperate(Operate operate) {
                mImageEditorOperateChain.addOperate(operate);
            }

            @Override
            public void update(Bitmap bitmap) {
                // The new bitmap replaces the reference without recycling the previous one.
                mBitmap = bitmap;
                mImgActivityEdit.setBitmap(mBitmap);
            }
        });
    }

    /**
     * 滤镜
     */
    private void generateFilterHelper() {
        // Filters preview on the GPUImageView over the image. The helper sets the filter through
        // init, asks for redraws through render, and switches the GPU view with isShowGlSurface.
        mFilterHelper = new FilterHelper(mActivity, mRootActivityEdit);
        mFilterHelper.setOnFilterListener(new FilterHelper.FilterCallback() {
            @Override
            public void render(int progress) {
                // The progress value is not used here. Only a redraw is requested, and the helper
                // adjusts its filter's parameters itself.
                mGpuActivityEdit.requestRender();
            }

            @Override
            public void init(GPUImageFilter gpuImageFilter) {
                mGpuActivityEdit.setFilter(gpuImageFilter);
            }

            @Override
            public void isShowGlSurface(boolean b) {
                if (b) {
                    mGpuActivityEdit.setVisibility(View.VISIBLE);
                } else {
                    mGpuActivityEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void show() {
                mCurrentHelper = mFilterHelper;
                current_mode = MODE_FILTER;
                replaceBottomBar(true);
                mMixActivityEdit.setVisibility(View.GONE);
                // CENTER_INSIDE fits the whole bitmap inside the GPU view, matching the image's
                // fitted display. The preview is seeded with the current mBitmap each time the
                // tool opens.
                mGpuActivityEdit.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                mGpuActivityEdit.setImage(mBitmap);
            }

            @Override
            public void hide() {
                current_mode = MODE_IDLE;
                replaceBottomBar(false);
                mMixActivityEdit.setVisibility(View.VISIBLE);
                //隐藏mGslSurfaceView
                mGpuActivityEdit.setVisibility(View.GONE);
            }

            @Override
            public void addOperate(Operate operate) {
                mImageEditorOperateChain.addOperate(operate);
            }

            @Override
            public void update(Bitmap bitmap) {
                mBitmap = bitmap;
                mImgActivityEdit.setBitmap(mBitmap);
            }
        });
    }

    /**
     * 图片贴图
     */
    private void generateImageStickerHelper() {
        // Image stickers record nothing in the operate chain and never replace mBitmap. Added
        // stickers stay in the MixView's bank, which showQuitDialog and getMixBitmap read.
        mImageStickerHelper = new ImageStickerHelper(this, mRootActivityEdit);
        mImageStickerHelper.setOnStatusChange(new ImageEditHelper() {
            @Override
            public void show() {
                mCurrentHelper = mImageStickerHelper;
                current_mode = MODE_IMAGE_STICKER;
                replaceBottomBar(true);
            }

            @Override
            public void hide() {
                replaceBottomBar(false);
                current_mode = MODE_IDLE;
            }

            @Override
            public void addOperate(Operate operate) {

            }

            @Override
            public void update(Bitmap bitmap) {

            }
        });
        // Each chosen sticker is reported as an analytics event and then added to the MixView as a
        // new item.
        mImageStickerHelper.setAddStickerCallback(new TextureAdapter.AddStickerCallback() {
            @Override
            public void call(Bitmap bitmap) {
                MobclickAgent.onEvent(mActivity, "event_sticker");
                mMixActivityEdit.addBitImage(bitmap);
            }
        });
    }

    /**
     * 文字贴图
     */
    private void generateTextStickerHelper() {
        // Text is added as a MixView item through generate. The MixView is hidden while the text
        // panel is open and shown again on hide.
        mTextStickerHelper = new TextStickerHelper(mActivity, mRootActivityEdit);
        mTextStickerHelper.setOnTextOptionChangeListener(new TextStickerHelper.OnTextOptionChangeListener() {
            @Override
            public void show() {
                mCurrentHelper = mTextStickerHelper;
                current_mode = MODE_TEXT_STICKER;
                replaceBottomBar(true);
                mMixActivityEdit.setVisibility(View.GONE);
            }

            @Override
            public void hide() {
                current_mode = MODE_IDLE;
                replaceBottomBar(false);
                mMixActivityEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void update() {
                // A redraw is enough because the panel's changes are applied to an item the
                // MixView already holds.
                mMixActivityEdit.invalidate();
            }

            @Override
            public void generate(TextStickerOptionBean bean) {
                // Adds a new text item built from the panel's options. onClick calls the helper's
                // generate before show for each text tap.
                mMixActivityEdit.addTextBean(bean);
            }

            @Override
            public void addOperate(Operate operate) {

            }

            @Override
            public void update(Bitmap bitmap) {

            }
        });
    }

    //生成画笔帮助类
    private void generatePaintStickerHelper() {
        // Painting happens on the FreedomView itself, so its own touch handling is turned off
        // while the tool is open. The bottom bar is not swapped.
        mPaintStickerHelper = new PaintStickerHelper(this, mRootActivityEdit);
        mPaintStickerHelper.setOnPaintChange(new PaintStickerHelper.OnPaintChange() {
            @Override
            public void show() {
                mMixActivityEdit.setVisibility(View.GONE);
                mCurrentHelper = mPaintStickerHelper;
                current_mode = MODE_PAINT_STICKER;
                mImgActivityEdit.setCanTouch(false);
            }

            @Override
            public void hide() {
                mMixActivityEdit.setVisibility(View.VISIBLE);
                current_mode = MODE_IDLE;
                mImgActivityEdit.setCanTouch(true);
            }

            @Override
            public void addOperate(Operate operate) {
                mImageEditorOperateChain.addOperate(operate);
            }

            @Override
            public void update(Bitmap bitmap) {
                // The previous bitmap is recycled before the painted result replaces it.
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                mBitmap = bitmap;
                mImgActivityEdit.setBitmap(mBitmap);
            }
        });
    }

    //生成马赛克帮助类
    private void generateMosaicHelper() {
        // Mosaic also draws on the FreedomView with its touch handling disabled, but it does swap
        // the bottom bar.
        mMosaicHelper = new MosaicHelper(mActivity, mRootActivityEdit);
        mMosaicHelper.setMosaicCallback(new ImageEditHelper() {
            @Override
            public void show() {
                mCurrentHelper = mMosaicHelper;
                current_mode = MODE_MOSAIC;
                replaceBottomBar(true);
                mImgActivityEdit.setCanTouch(false);
            }

            @Override
            public void hide() {
                current_mode = MODE_IDLE;
                replaceBottomBar(false);
                mImgActivityEdit.setCanTouch(true);
            }

            @Override
            public void addOperate(Operate operate) {
                mImageEditorOperateChain.addOperate(operate);
            }

            @Override
            public void update(Bitmap bitmap) {
                // A null result leaves the current image in place.
                if (bitmap == null) return;
                //回收
                mBitmap.recycle();
                mBitmap = bitmap;
                mImgActivityEdit.setBitmap(mBitmap);
            }
        });
    }

    //生成美颜帮助类
    private void generateBeautyHelper() {
        // Beauty edits work from the bitmap passed in onClick, and the sticker layer is hidden
        // meanwhile.
        mBeautyHelper = new BeautyHelper(this, mRootActivityEdit);
        mBeautyHelper.setOnBeautyChangeListener(new ImageEditHelper() {
            @Override
            public void show() {
                mCurrentHelper = mBeautyHelper;
                current_mode = MODE_BEAUTY;
                replaceBottomBar(true);
                mMixActivityEdit.setVisibility(View.GONE);
            }

            @Override
            public void hide() {
                current_mode = MODE_IDLE;
                replaceBottomBar(false);
                mMixActivityEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void addOperate(Operate operate) {
                mImageEditorOperateChain.addOperate(operate);
            }

            @Override
            public void update(Bitmap bitmap) {
                // The result replaces the reference without recycling the previous bitmap.
                mBitmap = bitmap;
                mImgActivityEdit.setBitmap(mBitmap);
            }
        });
    }

    //生成效果帮助类
    private void generateteIncreaseHeler() {
        // The effects tool hides both the image and the sticker views while it is open, then
        // restores both on hide.
        mIncreaseHelper = new IncreaseHelper(mActivity, mRootActivityEdit);
        mIncreaseHelper.setImageEditHelper(new ImageEditHelper() {
            @Override
            public void show() {
                mCurrentHelper = mIncreaseHelper;
                current_mode = MODE_INCREASE;
                replaceBottomBar(true);
                mImgActivityEdit.setVisibility(View.GONE);
                mMixActivityEdit.setVisibility(View.GONE);
            }

            @Override
            public void hide() {
                current_mode = MODE_IDLE;
                replaceBottomBar(false);
                mImgActivityEdit.setVisibility(View.VISIBLE);
                mMixActivityEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void addOperate(Operate operate) {
                mImageEditorOperateChain.addOperate(operate);
            }

            @Override
            public void update(Bitmap bitmap) {
                mBitmap = bitmap;
                mImgActivityEdit.setBitmap(mBitmap);
            }
        });
    }

    //生成GPU帮助类
    private void generateGpuImageHelper() {
        // Contrast and sharpen share this helper, which onClick puts into the matching mode before
        // show. The preview runs on the GPUImageView seeded with mBitmap.
        mGpuImageHelper = new GpuImageHelper(mActivity, mRootActivityEdit);
        mGpuImageHelper.setGpuProcessCallback(new GpuImageHelper.GpuProcessCallback() {
            //初始化GlSurfaceView
            @Override
            public void init(GPUImageFilter filter) {
                mGpuActivityEdit.setFilter(filter);
            }

            @Override
            public void show() {
                mCurrentHelper = mGpuImageHelper;
                mGpuActivityEdit.setVisibility(View.VISIBLE);
                mGpuActivityEdit.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
                mGpuActivityEdit.setImage(mBitmap);
                current_mode = MODE_GPU_IMAGE;
                replaceBottomBar(true);
            }

            @Override
            public void hide() {
                current_mode = MODE_IDLE;
                replaceBottomBar(false);
                mGpuActivityEdit.setVisibility(View.GONE);
            }

            @Override
            public void addOperate(Operate operate) {
                mImageEditorOperateChain.addOperate(operate);
            }

            @Override
            public void update(Bitmap bitmap) {
                // The old bitmap is recycled before the processed result replaces it.
                mBitmap.recycle();
                mBitmap = bitmap;
                mImgActivityEdit.setBitmap(mBitmap);
            }

            @Override
            public void postProgress(int progress) {
                // Each slider change only requests a redraw of the current filter.
                mGpuActivityEdit.requestRender();
            }
        });
    }

    //生成抠图帮助类
    private void generateCutoutHelper() {
        // Cutout hides both the image and the sticker views and leaves the bottom bar unchanged.
        // onClick hands the helper the FreedomView rather than the bitmap.
        mSegementationHelper = new SegementationHelper(mActivity, mRootActivityEdit);
        mSegementationHelper.setImageEditHelper(new ImageEditHelper() {
            @Override
            public void show() {
                mCurrentHelper = mSegementationHelper;
                current_mode = MODE_CUTOUT;
                mMixActivityEdit.setVisibility(View.GONE);
                mImgActivityEdit.setVisibility(View.GONE);
            }

            @Override
            public void hide() {
                current_mode = MODE_IDLE;
                mMixActivityEdit.setVisibility(View.VISIBLE);
                mImgActivityEdit.setVisibility(View.VISIBLE);
            }

            @Override
            public void addOperate(Operate operate) {
                mImageEditorOperateChain.addOperate(operate);
            }

            @Override
            public void update(Bitmap bitmap) {
                mBitmap = bitmap;
                mImgActivityEdit.setBitmap(mBitmap);
            }
        });
    }

    /**
     * 替换底部Bar
     *
     * @param isBlank 为true时隐藏功能栏并显示空白栏
     */
    public void replaceBottomBar(boolean isBlank) {
        // isBlank true hides the function bar and shows the blank bar. false does the reverse, so
        // exactly one bar is visible at a time.
        if (isBlank) {
            mRlActivityEditFunction.setVisibility(View.GONE);
            mRlActivityEditBlank.setVisibility(View.VISIBLE);
        } else {
            mRlActivityEditFunction.setVisibility(View.VISIBLE);
            mRlActivityEditBlank.setVisibility(View.GONE);
        }
    }

    /**
     * With at least one sticker, the MixView renders its items to one bitmap. StickerOperate then
     * uses the image view's size and matrix to map that layer onto the source's pixel space. With
     * a null or empty bank, source comes back unchanged.
     */
    public Bitmap getMixBitmap(Bitmap source) {
        List<EditorItem> bank = mMixActivityEdit.getBank();
        if (bank != null && bank.size() > 0) {
            //合成
            Bitmap bitmap = mMixActivityEdit.getMixStickerBitmap();
            int width = mImgActivityEdit.getWidth();
            int height = mImgActivityEdit.getHeight();
            Matrix matrix = mImgActivityEdit.getMatrix();
            StickerOperate operate = new StickerOperate(bitmap, width, height, matrix);
            source = operate.operate(source);
        }
        return source;
    }

    @Override
    protected void onDestroy() {
        // The MixView's items are cleared even when no tool was opened.
        super.onDestroy();
        if (mMixActivityEdit != null) {
            mMixActivityEdit.clear();
        }
        //回收内存
        if (mBitmap != null && !mBitmap.isRecycled()) {
            // In sticker mode the bitmap is not recycled, because onClickSave may have stored this
            // same object under "sticker" for the caller when the bank was empty.
            if (mOperateType != 1){
                mBitmap.recycle();
            }
        }
        Bitmap bitmap = (Bitmap) BaseApplication.getData("sticker");
        if (bitmap != null && !bitmap.isRecycled()) {
            // The stored sticker survives for type 1, which hands it back to the caller, and for
            // type 2, whose next screen reads it. In type 2 the object also leaves mBitmap,
            // because onClickSave nulls that field.
            if (mOperateType != 1
                    && mOperateType != 2) {
                bitmap.recycle();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each helper receives only results with RESULT_OK and its own request code. A helper that
        // was never created is skipped.
        if (resultCode == RESULT_OK) {
            if (mStickerToolsHelper != null) {
                // Results are handled only on RESULT_OK, and only if the helper for the request
                // already exists.
                if (requestCode == ImageEditController.REQUEST_CODE_SRICKER_TOOLS) {
                    mStickerToolsHelper.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        //FilterHelper的startActivityForResult方法
        if (resultCode == RESULT_OK && requestCode == ImageEditController.REQUEST_CODE_FILTER) {
            // The filter helper gets its result only if the filter tool has been opened at least
            // once in this activity.
            if (mFilterHelper != null) {
                mFilterHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
        //TextStickerHelper的startActivityForResult方法
        if (resultCode == RESULT_OK && requestCode == ImageEditController.REQUEST_CODE_TEXT_STICKER) {
            if (mTextStickerHelper != null) {
                mTextStickerHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
        // The superclass call runs after the helpers, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // In the two sticker modes, back first closes the sticker tools panel if that panel allows
        // it. Otherwise handling falls through to closing the open tool.
        if (current_mode == MODE_IMAGE_STICKER) {
            if (mStickerToolsHelper != null && mStickerToolsHelper.canBack()) {
                mStickerToolsHelper.hide();
                return;
            }
        }
        if (current_mode == MODE_TEXT_STICKER) {
            if (mStickerToolsHelper != null && mStickerToolsHelper.canBack()) {
                mStickerToolsHelper.hide();
                return;
            }
        }
        // With a tool open, back closes it and clears mCurrentHelper, and the helper's hide
        // callback resets current_mode. With no tool open, the quit check runs.
        if (current_mode != MODE_IDLE) {
            mCurrentHelper.hide();
            mCurrentHelper = null;
        } else {
            showQuitDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // While any tool is open every button, including cancel and save, is ignored. This keeps
        // one helper active and the chain in order.
        if (current_mode != MODE_IDLE) return;
        switch (v.getId()) {
            case R.id.rl_activity_edit_replace:
                if (mBackgroundHelper == null) {
                    generateBackHelper();
                }
                // In each case the helper gets its input, either the current mBitmap or the
                // FreedomView, before show. Each tool therefore starts from the latest edited
                // image.
                mBackgroundHelper.setBitmap(mBitmap);
                mBackgroundHelper.show();
                break;
            case R.id.rl_activity_edit_texture:
                if (mImageStickerHelper == null) {
                    generateImageStickerHelper();
                }
                mImageStickerHelper.setBitmap(mBitmap);
                mImageStickerHelper.show();
                break;
            case R.id.rl_activity_edit_paint:
                if (mPaintStickerHelper == null) {
                    generatePaintStickerHelper();
                }
                mPaintStickerHelper.setFreedomView(mImgActivityEdit);
                mPaintStickerHelper.show();
                break;
            case R.id.rl_activity_edit_text:
                if (mTextStickerHelper == null) {
                    generateTextStickerHelper();
                }
                // A new text item is created before the panel opens, so every text tap adds an
                // item.
                mTextStickerHelper.generate();
                mTextStickerHelper.show();
                break;
            case R.id.rl_activity_edit_rotate:
                if (mRotateImageHelper == null) {
                    generateRotateHelper();
                }
                mRotateImageHelper.setRotateImageView(mRotateActivityEdit, mBitmap);
                mRotateImageHelper.show();
                break;
            case R.id.rl_activity_edit_crop:
                if (mCropImageHelper == null) {
                    generateCropHelper();
                }
                mCropImageHelper.init(mCropActivityEdit, mBitmap);
                mCropImageHelper.show();
                break;
            case R.id.rl_activity_edit_beauty:
                if (mBeautyHelper == null) {
                    generateBeautyHelper();
                }
                mBeautyHelper.setOriginalBitmap(mBitmap);
                mBeautyHelper.show();
                break;
            case R.id.rl_activity_edit_filter:
                if (mFilterHelper == null) {
                    generateFilterHelper();
                }
                mFilterHelper.setOriginalBitmap(mBitmap);
                mFilterHelper.show();
                break;
            case R.id.rl_activity_edit_increase:
                if (mIncreaseHelper == null) {
                    generateteIncreaseHeler();
                }
                mIncreaseHelper.setBitmap(mBitmap);
                mIncreaseHelper.show();
                break;
            case R.id.rl_activity_edit_contrast: //增加对比度
                if (mGpuImageHelper == null) {
                    generateGpuImageHelper();
                }
                mGpuImageHelper.setBitmap(mBitmap);
                // The mode is set after setBitmap and before show, so the shared helper opens in
                // the tool that was tapped.
                mGpuImageHelper.setCurrentMode(GpuImageHelper.MODE_CONTRAST);
                mGpuImageHelper.show();
                break;
            case R.id.rl_activity_edit_sharpen://锐化
                if (mGpuImageHelper == null) {
                    generateGpuImageHelper();
                }
                mGpuImageHelper.setBitmap(mBitmap);
                mGpuImageHelper.setCurrentMode(GpuImageHelper.MODE_SHARPEN);
                mGpuImageHelper.show();
                break;
            case R.id.rl_activity_edit_mosaic: //马赛克
                if (mMosaicHelper == null) {
                    generateMosaicHelper();
                }
                mMosaicHelper.setFreedomView(mImgActivityEdit);
                mMosaicHelper.show();
                break;
            case R.id.rl_activity_edit_cutout: //智能抠图
                if (mSegementationHelper == null) {
                    generateCutoutHelper();
                }
                mSegementationHelper.setFreedomView(mImgActivityEdit);
                mSegementationHelper.show();
                break;
            case R.id.rl_activity_edit_mirror: //镜像操作
                // Built anew on every tap, so each mirror session gets a fresh helper and
                // callback.
                generateMirrorHelper();
                mMirrorHelper.setBitmap(mBitmap);
                mMirrorHelper.show();
                break;
            case R.id.tv_activity_edit_cancel: //取消编辑
                showQuitDialog();
                break;
            case R.id.tv_activity_edit_save: //保存图片
                onClickSave();
                break;
        }
    }

    /**
     * 点击保存按钮
     */
    private void onClickSave() {
        // The save path depends on the entry type: compress options for puzzle and canvas, a
        // result for the caller in sticker mode, and a follow-up canvas screen for a plain image.
        switch (mOperateType) {
            case 0:
            case 3:
                //跳转软编码参数的Activity 传递一个拼图bean，原始地址，编辑操作链表
                BaseApplication.putData("com/brivaza/puzzle", mPuzzleBean);
                goCompressParamsActivity();
                break;
            case 1://保存贴纸
                // Stickers are merged into the bitmap before it is stored. The caller receives its
                // own intent back with RESULT_OK.
                BaseApplication.putData("sticker", getMixBitmap(mBitmap));
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case 2://进入下一步
                BaseApplication.putData("sticker", mBitmap);
                // Clearing the field keeps this screen's onDestroy from recycling the bitmap the
                // next screen will read. The new type 3 screen places it on a frame-sized blank
                // canvas as a sticker.
                mBitmap = null;
                Intent intent = new Intent(mActivity, EditActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("ids", ImageEditController.getColorViews());
                startActivity(intent);
                finish();
                break;
        }
    }

    //跳转到软编码选项页面
    private void goCompressParamsActivity() {
        // Hands the next screen everything it needs to replay the edits: the current bitmap, the
        // operate chain, the source path and both views. These go through the store under
        // "save_params" rather than the intent.
        SaveBean saveBean = new SaveBean();
        saveBean.setActivity(this);
        saveBean.setBitmap(mBitmap);
        saveBean.setImageEditorOperateChain(mImageEditorOperateChain);
        saveBean.setImagePath(mImagePath);
        saveBean.setMixView(mMixActivityEdit);
        saveBean.setFreedomView(mImgActivityEdit);
        BaseApplication.putData("save_params", saveBean);
        //跳转
        Intent intent = new Intent(mActivity, CompressParamsActivity.class);
        //判断绘制的图片信息
        if (TextUtils.isEmpty(mImagePath)) {
            // A null or empty path means the image was created in memory. Its current size is sent
            // instead of a file path.
            intent.putExtra("is_local_file", false);
            intent.putExtra("width", mBitmap.getWidth());
            intent.putExtra("height", mBitmap.getHeight());
        } else {
            intent.putExtra("is_local_file", true);
            intent.putExtra("image_path", mImagePath);
        }
        // These ratios compare the edited bitmap with the size recorded at load. For example, a
        // 1000×800 image cropped to 500×800 gives width_ratio 0.5 and height_ratio 1.0.
        float widthRatio = mBitmap.getWidth() * 1.0f / mOriginalWidth;
        float heightRatio = mBitmap.getHeight() * 1.0f / mOriginalHeight;
        intent.putExtra("width_ratio", widthRatio);
        intent.putExtra("height_ratio", heightRatio);
        startActivity(intent);
    }

    /**
     * 显示退出确认弹窗
     */
    public void showQuitDialog() {
        // The confirmation appears only if stickers exist or the chain holds operations. A
        // background swap clears the chain, so afterwards the user leaves without a prompt unless
        // stickers remain.
        List<EditorItem> bank = mMixActivityEdit.getBank();
        if ((bank != null && bank.size() > 0) || mImageEditorOperateChain.getSize() > 0) {
            //提示对话框
            AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setMessage("编辑尚未保存，确定要离开吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming finishes without saving, and onDestroy then recycles
                            // according to mOperateType.
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling only dismisses the dialog and leaves the editor as it
                            // was.
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public int getRootView() {
        // Supplies the layout whose view ids initView looks up.
        return R.layout.activity_edit;
    }
}
