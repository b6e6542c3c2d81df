/*
 * Builds a photo collage screen from images passed in the intent. initData reads the image URIs
 * and either random mode (at most nine pictures) or a chosen piece count and template position,
 * then LoadImage decodes thumbnails off the main thread. On success, missing pieces are padded
 * with a placeholder drawable, each photo gets a rotation entry of 0, and the puzzle view and the
 * template strip are set up. Selecting a piece opens a menu to replace, rotate, mirror, flip,
 * round corners or space pieces, and one seek bar serves the rotate, corner and padding modes
 * through currentMode. Finishing hands the container to LoadingActivity through BaseApplication,
 * and its result is recorded and opened in CommonImageActivity.
 */
package com.brivaza.puzzle.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.bumptech.glide.Glide;
import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.image_picker.ImagePicker;
import com.brivaza.imageeditor.modules.puzzle.PuzzleLayout;
import com.brivaza.imageeditor.modules.puzzle.PuzzlePiece;
import com.brivaza.imageeditor.modules.puzzle.PuzzleUtils;
import com.brivaza.imageeditor.modules.puzzle.PuzzleView;
import com.brivaza.imageeditor.modules.puzzle.template.slant.NumberSlantLayout;
import com.brivaza.imageeditor.modules.puzzle.template.straight.NumberStraightLayout;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseActivity;
import com.brivaza.puzzle.base.BaseApplication;
import com.brivaza.puzzle.bean.RecordBean;
import com.brivaza.puzzle.db.RecordDao;
import com.brivaza.puzzle.ui.adapters.PuzzleTemplateAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PuzzlePatternActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PuzzleActivity";

    private DragFloatActionButton mFloatActivityPuzzle;
    private ImageView mImgActivityPuzzleReplace;
    private ImageView mImgActivityPuzzleRotate;
    private ImageView mImgActivityPuzzleMirror;
    private ImageView mImgActivityPuzzleFlip;
    private ImageView mImgActivityPuzzleCorner;
    private ImageView mImgActivityPuzzlePadding;
    private SeekBar mSbActivityPuzzle;
    private TextView mTvActivityPuzzleComplete;
    private RecyclerView mRecyclerActivityPuzzle;
    private LinearLayout mLlActivityPuzzlePieceMenu;
    private RelativeLayout mRootActivityPuzzle;
    private FrameLayout mFrameActivityPuzzleContainer;
    private LinearLayout mLlActivityPuzzlePieceMask;
    private ImageView mImgActivityPuzzleCancel;


    private PuzzleView puzzleView;

    public static final int MODE_ROTATE = 1;
    public static final int MODE_CORNER = 2;
    public static final int MODE_PADDING = 3;

    private int fileCount = 0;//实际可使用的图片数量
    private int deviceWidth = 0;
    private int deviceHeight = 0;

    private ArrayList<Uri> mPaths;
    private int currentOperateIndex = 0;//当前需要操作的图片index
    /**
     * Rotation in degrees last applied to each piece, indexed like mPhotos. The rotate seek bar
     * turns a piece by the difference from this value, so entries must match what the view already
     * shows.
     */
    private List<Integer> pieceDegrees = new ArrayList<>();

    private int mPuzzleCount;
    /**
     * Index into the list from PuzzleUtils.getPuzzleLayouts(fileCount), used for the starting
     * layout and the highlighted template; both this and mPuzzleCount stay 0 in random mode.
     */
    private int mPuzzlePosition;

    //当前控制模式
    private int currentMode;

    private Activity mActivity;
    private List<Uri> selectList = new ArrayList<>();
    private List<Bitmap> mPhotos;
    private List<PuzzleLayout> mPuzzleLayouts;
    private List<ImageView> menuImages = new ArrayList<>();
    private PuzzleTemplateAdapter mPuzzleTemplateAdapter;
    //处理RxJava生命周期
    private CompositeDisposable mCompositeDisposable;

    @Override
    public int getRootView() {
        return R.layout.activity_puzzle;
    }

    @Override
    public void initView() {
        puzzleView = findViewById(R.id.img_activity_puzzle);
        mFloatActivityPuzzle = findViewById(R.id.float_activity_puzzle);
        mLlActivityPuzzlePieceMask = findViewById(R.id.ll_activity_puzzle_piece_mask);
        mRecyclerActivityPuzzle = findViewById(R.id.recycler_activity_puzzle);
        mLlActivityPuzzlePieceMenu = findViewById(R.id.ll_activity_puzzle_piece_menu);
        mImgActivityPuzzleReplace = findViewById(R.id.img_activity_puzzle_replace);
        mImgActivityPuzzleRotate = findViewById(R.id.img_activity_puzzle_rotate);
        mImgActivityPuzzleMirror = findViewById(R.id.img_activity_puzzle_mirror);
        mImgActivityPuzzleFlip = findViewById(R.id.img_activity_puzzle_flip);
        mImgActivityPuzzleCorner = findViewById(R.id.img_activity_puzzle_corner);
        mImgActivityPuzzlePadding = findViewById(R.id.img_activity_puzzle_padding);
        mSbActivityPuzzle = findViewById(R.id.sb_activity_puzzle);
        mRootActivityPuzzle = findViewById(R.id.root_activity_puzzle);
        mFrameActivityPuzzleContainer = findViewById(R.id.frame_activity_puzzle_container);
        mTvActivityPuzzleComplete = findViewById(R.id.tv_activity_puzzle_complete);
        mImgActivityPuzzleCancel = findViewById(R.id.img_activity_puzzle_cancel);
        // These six buttons form the group whose selected state tranformMenuStatus keeps
        // exclusive; the cancel button and the complete text are not part of it.
        menuImages.add(mImgActivityPuzzleReplace);
        menuImages.add(mImgActivityPuzzleRotate);
        menuImages.add(mImgActivityPuzzleMirror);
        menuImages.add(mImgActivityPuzzleFlip);
        menuImages.add(mImgActivityPuzzleCorner);
        menuImages.add(mImgActivityPuzzlePadding);
        mImgActivityPuzzleReplace.setOnClickListener(this);
        mImgActivityPuzzleRotate.setOnClickListener(this);
        mImgActivityPuzzleMirror.setOnClickListener(this);
        mImgActivityPuzzleFlip.setOnClickListener(this);
        mImgActivityPuzzleCorner.setOnClickListener(this);
        mImgActivityPuzzlePadding.setOnClickListener(this);
        mImgActivityPuzzleCancel.setOnClickListener(this);
        mTvActivityPuzzleComplete.setOnClickListener(this);
        mFloatActivityPuzzle.setOnClickListener(this);
        mSbActivityPuzzle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                switch (currentMode) {
                    case MODE_ROTATE:
                        // The view's rotate is relative, so only the change is passed: stored 30
                        // and progress 90 rotate the piece by 60, after which 90 is stored.
                        puzzleView.rotate(progress - pieceDegrees.get(currentOperateIndex));

                        // currentOperateIndex is a primitive int, so this removes by index rather
                        // than by value; together with the add it overwrites one entry in place.
                        pieceDegrees.remove(currentOperateIndex);
                        pieceDegrees.add(currentOperateIndex, progress);

                        break;
                    case MODE_CORNER:
                        // The bar range is set on entering the mode: 0 to 100 for corners and 0 to
                        // 50 for padding.
                        puzzleView.setPieceRadian(progress);
                        break;
                    case MODE_PADDING:
                        puzzleView.setPiecePadding(progress);
                        break;
                }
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
    public boolean isEnableHideInput() {
        return false;
    }

    @Override
    public void initData() {
        mActivity = this;
        deviceWidth = this.getResources().getDisplayMetrics().widthPixels;
        deviceHeight = this.getResources().getDisplayMetrics().heightPixels;
        Intent mIntent = getIntent();
        boolean isRandom = mIntent.getBooleanExtra("is_random", false);
        mPaths = (ArrayList) mIntent.getSerializableExtra("paths");
        if (isRandom) {
            // Random mode caps the piece count at nine: 12 paths give 9 pieces and 4 paths give 4.
            fileCount = mPaths.size() > 9 ? 9 : mPaths.size();
        } else {
            mPuzzleCount = mIntent.getIntExtra("puzzleCount", 0);
            mPuzzlePosition = mIntent.getIntExtra("puzzlePosition", 0);
            // In chosen mode the piece count comes from the extra alone, not from how many paths
            // were passed.
            fileCount = mPuzzleCount;
        }
        mPhotos = new ArrayList<>();
        // A count of zero, including a missing extra, closes the screen before layouts are built
        // or loading starts, and mCompositeDisposable is then left null.
        if (fileCount == 0) {
            Toast.makeText(mActivity, "图片地址出错", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mPuzzleLayouts = PuzzleUtils.getPuzzleLayouts(fileCount);
        // The list is wrapped in an array because doInBackground takes varargs; only params[0] is
        // read.
        new LoadImage().execute(new List[]{mPaths});
        // handlePicture adds its subscriptions here and onDestroy clears them.
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Inner task that fills the activity's mPhotos in doInBackground and, on the main thread in
     * onPostExecute, builds the views or closes the screen.
     */
    public class LoadImage extends AsyncTask<List<Uri>, Void, Boolean> {
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                int size = mPhotos.size();
                // Pads with placeholders up to the chosen count: with mPuzzleCount 4 and 3 decoded
                // photos, one placeholder is added. In random mode mPuzzleCount is 0, so nothing
                // is added.
                for (int i = 0; i < mPuzzleCount - size; i++) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_puzzle_replace);
                    mPhotos.add(bitmap);
                }
                // One 0-degree entry per bitmap, placeholders included, so pieceDegrees and
                // mPhotos have the same size.
                for (Bitmap bitmap : mPhotos) {
                    pieceDegrees.add(0);
                }
                initPuzzleView();

                initRecyclerView();
            } else {
                Toast.makeText(mActivity, "图片地址出错", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @SafeVarargs
        @Override
        protected final Boolean doInBackground(List<Uri>... params) {
            // Null results are skipped, so mPhotos can hold fewer entries than there are paths.
            // Any exception stops loading and returns false, and then onPostExecute shows a
            // message and closes the screen.
            for (Uri uri : params[0]) {
                try {
                    // Each thumbnail is bounded by the full screen width and half the screen
                    // height.
                    Bitmap bitmap = BitmapUtils.loadThumb(mActivity, uri, deviceWidth, deviceHeight / 2);
                    if (bitmap != null) {
                        mPhotos.add(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }
    }

    //处理rxjava的生命周期
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initData returned early because the piece count was zero.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * 初始化recyclerview
     **/
    private void initRecyclerView() {
        mPuzzleTemplateAdapter = new PuzzleTemplateAdapter();
        mPuzzleTemplateAdapter.setOnItemClickListener(new PuzzleTemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int type, int theme) {
                // Picking a template rebuilds the layout of that type and theme for the same piece
                // count, re-adds every photo, and resets the menu and stored rotations, because
                // the new pieces start unrotated.
                puzzleView.setPuzzleLayout(PuzzleUtils.getPuzzleLayout(type, fileCount, theme));
                loadPhotos();
                resetMenu();
            }
        });

        mRecyclerActivityPuzzle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerActivityPuzzle.setAdapter(mPuzzleTemplateAdapter);
        List<PuzzleLayout> list = PuzzleUtils.getPuzzleLayouts(fileCount);
        mPuzzleTemplateAdapter.refreshData(list);
        // Highlights the template that initPuzzleView started from.
        mPuzzleTemplateAdapter.setSelectedNumber(mPuzzlePosition);

    }

    private void initPuzzleView() {

        int currentApperance = 0;
        int currentStyle = 0;
        // The stored layout is mapped back to an appearance code (0 for slant, 1 for straight) and
        // its theme, and PuzzleUtils builds a fresh layout from these; any other layout type falls
        // back to 0 and 0.
        PuzzleLayout layout = mPuzzleLayouts.get(mPuzzlePosition);

        if (layout instanceof NumberSlantLayout) {
            //斜线
            currentApperance = 0;
            currentStyle = ((NumberSlantLayout) layout).getTheme();
        } else if (layout instanceof NumberStraightLayout) {
            //直线
            currentApperance = 1;
            currentStyle = ((NumberStraightLayout) layout).getTheme();
        }

        puzzleView.setPuzzleLayout(PuzzleUtils.getPuzzleLayout(currentApperance, fileCount, currentStyle));
        puzzleView.setOnPieceSelectedListener(new PuzzleView.OnPieceSelectedListener() {
            @Override
            public void onPieceSelected(PuzzlePiece piece, int position) {
                // A null piece means the selection was cleared: menu and bar are hidden, and the
                // highlight returns to the replace button.
                if (piece == null) {
                    mLlActivityPuzzlePieceMenu.setVisibility(View.GONE);
                    mSbActivityPuzzle.setVisibility(View.GONE);
                    tranformMenuStatus(R.id.img_activity_puzzle_replace);
                    return;
                }
                // Moving to another piece hides the seek bar so that its value from the previous
                // piece is not applied to the new one.
                if (currentOperateIndex != position) {
                    tranformMenuStatus(R.id.img_activity_puzzle_replace);
                    mSbActivityPuzzle.setVisibility(View.GONE);
                }
                mLlActivityPuzzlePieceMenu.setVisibility(View.VISIBLE);
                currentOperateIndex = position;
            }
        });

        loadPhotos();

    }

    public void loadPhotos() {
        Log.e(TAG, "mPhotos.size():" + mPhotos.size());
        puzzleView.addPieces(mPhotos);
    }

    public void resetSeekbar(int max, float value) {
        mSbActivityPuzzle.setMax(max);
        // The float is truncated, so a radius of 12.7 starts the bar at 12.
        mSbActivityPuzzle.setProgress((int) value);
    }

    private void resetMenu() {
        currentOperateIndex = 0;
        mLlActivityPuzzlePieceMenu.setVisibility(View.GONE);
        mSbActivityPuzzle.setVisibility(View.GONE);
        // Sets every entry back to 0 and keeps the list's size.
        for (int i = 0; i < pieceDegrees.size(); i++) {
            pieceDegrees.remove(i);
            pieceDegrees.add(i, 0);
        }
    }

    /**
     * Selects only the menu button whose id matches; an id outside the group deselects all six.
     */
    public void tranformMenuStatus(int viewId) {
        for (ImageView v : menuImages) {
            if (v.getId() == viewId) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }

    /**
     * 选择照片
     **/
    private void pickupPhoto() {
        selectList.clear();
        // The picker's callback passes the chosen URI to handlePicture.
        ImagePicker.selectImage(getSupportFragmentManager(), ImagePicker.Option.gallery(), (uri -> {
            this.handlePicture(uri);
            return null;
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful save result from LoadingActivity: the saved file path is
        // recorded, shown in CommonImageActivity, and this screen closes.
        if (requestCode == LoadingActivity.Companion.getRequest_code() && resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            saveRecord(path);
            Intent intent = new Intent(mActivity, CommonImageActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 处理选择的照片
     **/
    private void handlePicture(Uri uri) {
        // selectList holds at most the one picked URI, and the emitter below reads its first
        // element.
        selectList.clear();
        if (uri == null) {
            return;
        }
        selectList.add(uri);
        // The chain emits the URI once, loads a bitmap at half the screen size with Glide's
        // blocking get inside map, runs that work on the io scheduler through subscribeOn, and
        // delivers the result on the main thread through observeOn.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
                if (selectList != null && selectList.get(0) != null) {
                    emitter.onNext(selectList.get(0));
                }
            }
        }).map(new Function<Uri, Bitmap>() {
            @Override
            public Bitmap apply(Uri uri) throws Exception {
                return Glide.with(mActivity).asBitmap().load(uri).submit(deviceWidth / 2, deviceHeight / 2).get();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // Resets the piece's stored rotation to 0 and swaps its bitmap in mPhotos at the
                // same index, keeping both lists aligned with the view.
                pieceDegrees.remove(currentOperateIndex);
                pieceDegrees.add(currentOperateIndex, 0);
                Bitmap oldBitmap = mPhotos.get(currentOperateIndex);
                mPhotos.remove(currentOperateIndex);
                mPhotos.add(currentOperateIndex, bitmap);
                puzzleView.replace(bitmap);
                // The old bitmap is recycled only after the view has been given the new one.
                oldBitmap.recycle();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On a load failure the current photo stays in place; the error is only logged and
                // shown.
                Log.e(TAG, "replace image failed", throwable);
                Toast.makeText(mActivity, "图片地址出错", Toast.LENGTH_SHORT).show();
            }
        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_puzzle_complete://完成制作拼图
                savePhoto();
                break;
            case R.id.img_activity_puzzle_rotate://旋转
                tranformMenuStatus(R.id.img_activity_puzzle_rotate);
                mImgActivityPuzzleRotate.setSelected(true);
                mSbActivityPuzzle.setVisibility(View.VISIBLE);
                currentMode = MODE_ROTATE;
                // The bar starts at the piece's stored degrees, within 0 to 360.
                resetSeekbar(360, pieceDegrees.get(currentOperateIndex));
                break;
            case R.id.img_activity_puzzle_mirror://镜像
                tranformMenuStatus(R.id.img_activity_puzzle_mirror);
                puzzleView.flipHorizontally();
                mSbActivityPuzzle.setVisibility(View.GONE);
                break;
            case R.id.img_activity_puzzle_flip://翻转
                tranformMenuStatus(R.id.img_activity_puzzle_flip);
                puzzleView.flipVertically();
                mSbActivityPuzzle.setVisibility(View.GONE);
                break;
            case R.id.img_activity_puzzle_corner://圆角
                tranformMenuStatus(R.id.img_activity_puzzle_corner);
                mSbActivityPuzzle.setVisibility(View.VISIBLE);
                currentMode = MODE_CORNER;
                resetSeekbar(100, puzzleView.getPieceRadian());
                break;
            case R.id.img_activity_puzzle_padding://间距
                tranformMenuStatus(R.id.img_activity_puzzle_padding);
                mSbActivityPuzzle.setVisibility(View.VISIBLE);
                currentMode = MODE_PADDING;
                resetSeekbar(50, puzzleView.getPiecePadding());
                break;
            case R.id.img_activity_puzzle_replace://替换
                tranformMenuStatus(R.id.img_activity_puzzle_replace);
                mSbActivityPuzzle.setVisibility(View.GONE);
                pickupPhoto();
                break;
            case R.id.img_activity_puzzle_cancel://取消
                finish();
                break;
            case R.id.float_activity_puzzle://展开或收起菜单
                // The floating button toggles the menu: if it is open, the selection is cleared
                // and menu, bar and highlight reset; otherwise resetPiece runs and the menu is
                // shown.
                if (mLlActivityPuzzlePieceMenu.getVisibility() == View.VISIBLE) {
                    puzzleView.clearHandling();
                    puzzleView.invalidate();
                    mLlActivityPuzzlePieceMenu.setVisibility(View.GONE);
                    mSbActivityPuzzle.setVisibility(View.GONE);
                    tranformMenuStatus(R.id.img_activity_puzzle_replace);
                } else {
                    puzzleView.resetPiece();
                    mLlActivityPuzzlePieceMenu.setVisibility(View.VISIBLE);
                }

                break;

        }
    }

    /**
     * 保存图片
     */
    private void savePhoto() {
        // Menu, seek bar, floating button and mask are hidden and the selection handling cleared
        // before the container is handed on for saving.
        mLlActivityPuzzlePieceMenu.setVisibility(View.GONE);
        mSbActivityPuzzle.setVisibility(View.GONE);
        mFloatActivityPuzzle.setVisibility(View.GONE);
        mLlActivityPuzzlePieceMask.setVisibility(View.GONE);
        puzzleView.clearHandling();
        puzzleView.invalidate();
        // LoadingActivity reads the container view under the key puzzle_pattern; its result comes
        // back in onActivityResult.
        BaseApplication.putData("puzzle_pattern", mFrameActivityPuzzleContainer);
        LoadingActivity.startSave(this, 4);
    }

    private void saveRecord(String path) {
        // Each saved collage is stored as a record with the current time in milliseconds and the
        // file path.
        RecordBean recordBean = new RecordBean();
        recordBean.setTime(System.currentTimeMillis());
        recordBean.setPath(path);
        recordBean.setType(6);
        RecordDao.INSTANCE.insertRecord(recordBean);
    }
}
