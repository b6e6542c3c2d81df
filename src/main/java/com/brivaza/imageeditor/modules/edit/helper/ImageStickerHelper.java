/*
 * Sticker panel that lists images from the "stickers" and "emoji" asset folders in a four-column
 * grid, and can also add a gallery image as a sticker. Asset names are read on an IO thread, and
 * the result is given to the adapter on the main thread. The add-sticker callback is passed to the
 * adapter and is also called directly with a downscaled bitmap for gallery picks. Call
 * setOnStatusChange before show, and call setBitmap and setAddStickerCallback before picking from
 * the gallery, since those paths use them without null checks.
 */
package com.brivaza.imageeditor.modules.edit.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.base.utils.BitmapUtils;
import com.brivaza.image_picker.ImagePicker;
import com.brivaza.imageeditor.bean.TextureBean;
import com.brivaza.imageeditor.modules.edit.operate.ImageEditHelper;
import com.brivaza.imageeditor.ui.adapters.TextureAdapter;
import com.brivaza.imageeditor.utils.TextureDecoration;
import com.brivaza.puzzle.R;
import com.xinlan.imageeditlibrary.editimage.utils.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸
 */
public class ImageStickerHelper implements Helper, View.OnClickListener {

    private ViewGroup root;
    /**
     * Tracks whether view is currently a child of root, so show and hide add or remove it only
     * once.
     */
    private boolean isAddView = false;

    private FragmentActivity mContext;
    private RecyclerView mRecylcerFragmentTexture;
    private TextureAdapter mTextureAdapter;
    private LayoutInflater mLayoutInflater;
    private View view;
    private ConstraintLayout mRootFragmentTexture;
    private TextView mImgFragmentTextureLocal;
    private ImageView mImgFragmentTextureCancel;
    private TextureAdapter.AddStickerCallback mAddStickerCallback;
    private Bitmap mBitmap;
    private ImageEditHelper mOnStatusChange;

    /**
     * The layout is inflated with attachToRoot false, so it stays detached until show. initData
     * starts the asset scan immediately.
     */
    public ImageStickerHelper(FragmentActivity context, ViewGroup root) {
        mContext = context;
        this.root = root;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.fragment_texture, root, false);
        mRootFragmentTexture = view.findViewById(R.id.root_fragment_texture);
        mRecylcerFragmentTexture = view.findViewById(R.id.recylcer_fragment_texture);
        mImgFragmentTextureLocal = view.findViewById(R.id.tv_fragment_texture_local);
        mImgFragmentTextureCancel = view.findViewById(R.id.img_fragment_texture_cancel);

        mImgFragmentTextureLocal.setOnClickListener(this);
        mImgFragmentTextureCancel.setOnClickListener(this);

        initData();
    }

    public void setOnStatusChange(ImageEditHelper OnStatusChange) {
        mOnStatusChange = OnStatusChange;
    }

    /**
     * The grid starts empty and is filled through setTextureBeans once the background scan
     * returns.
     */
    private void initData() {
        List<TextureBean> textureBeans = new ArrayList<>();
        mTextureAdapter = new TextureAdapter(textureBeans, mContext);
        mRecylcerFragmentTexture.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecylcerFragmentTexture.addItemDecoration(new TextureDecoration());
        mRecylcerFragmentTexture.setAdapter(mTextureAdapter);

        // just(0) is only a trigger value. subscribeOn moves the asset listing onto an IO thread,
        // and observeOn delivers the list on the main thread for the adapter.
        Observable.just(0).map(new Function<Integer, List<TextureBean>>() {
            @Override
            public List<TextureBean> apply(Integer integer) throws Exception {
                AssetManager am = mContext.getAssets();
                try {
                    // AssetManager.list returns names relative to the folder, so each name is
                    // prefixed to form an openable asset path. For example, "a.png" becomes
                    // "stickers/a.png".
                    String[] stickers = am.list("stickers");
                    for (String sticker : stickers) {
                        TextureBean textureBean = new TextureBean();
                        textureBean.mPath = "stickers/" + sticker;
                        textureBeans.add(textureBean);
                    }
                    String[] emoji = am.list("emoji");

                    for (String s : emoji) {
                        TextureBean textureBean = new TextureBean();
                        textureBean.mPath = "emoji/" + s;
                        textureBeans.add(textureBean);
                    }
                    return textureBeans;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<TextureBean>>() {
                    @Override
                    public void accept(List<TextureBean> textureBeans) throws Exception {
                        if (textureBeans != null) {
                            mTextureAdapter.setTextureBeans(textureBeans);
                        }
                    }
                });
    }

    /**
     * A null callback is stored but not passed to the adapter. goAlbum still reads the stored
     * field.
     */
    public void setAddStickerCallback(TextureAdapter.AddStickerCallback addStickerCallback) {
        mAddStickerCallback = addStickerCallback;
        if (mAddStickerCallback != null) {
            mTextureAdapter.setAddStickerCallback(addStickerCallback);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    @Override
    public void show() {
        // Layout params are rebuilt on every show: full width, 200dp tall, and bottom-aligned to
        // root_activity_edit. ConstraintLayout params only take effect when root is a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 200));
        layoutParams.bottomToBottom = R.id.root_activity_edit;
        view.setLayoutParams(layoutParams);
        if (!isAddView) {
            root.addView(view);
            isAddView = true;
        }
        // Unlike hide, this call has no null check, so setOnStatusChange must come first.
        mOnStatusChange.show();
    }

    @Override
    public void hide() {
        if (isAddView) {
            root.removeView(view);
            isAddView = false;
        }
        if (mOnStatusChange != null) {
            mOnStatusChange.hide();
        }
    }

    private void goAlbum() {
        ImagePicker.selectImage(mContext.getSupportFragmentManager(), ImagePicker.Option.gallery(), uri -> {
            // A null uri ends the callback without adding a sticker.
            if (uri == null) return null;
            // The thumbnail is requested at half the edited bitmap's size. For example, a
            // 1080x1920 bitmap asks loadThumb for 540x960.
            int reqWidth = mBitmap.getWidth() / 2;
            int reqHeight = mBitmap.getHeight() / 2;
            Bitmap bitmap = BitmapUtils.loadThumb(mContext, uri, reqWidth, reqHeight);
            mAddStickerCallback.call(bitmap);
            return null;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fragment_texture_local:
                goAlbum();
                break;
            case R.id.img_fragment_texture_cancel:
                hide();
                break;
        }
    }


}
