/*
 * Lists texture stickers stored in the app's assets. Glide shows each one as a thumbnail, and a
 * tap hands a full decoded Bitmap to the AddStickerCallback. Each TextureBean holds an
 * asset-relative path and an mBitmap field that caches the decoded image. The first tap decodes
 * the image from the asset, and later taps reuse it unless it has been recycled. setTextureBeans
 * swaps the whole list and rebinds every row.
 */
package com.brivaza.imageeditor.ui.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivaza.imageeditor.bean.TextureBean;
import com.brivaza.puzzle.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.TextureHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private AddStickerCallback mAddStickerCallback;

    public void setAddStickerCallback(AddStickerCallback addStickerCallback) {
        mAddStickerCallback = addStickerCallback;
    }

    public interface AddStickerCallback {
        void call(Bitmap bitmap);
    }

    /**
     * Replaces the list by reference and redraws all rows, because no per-item change is worked
     * out.
     */
    public void setTextureBeans(List<TextureBean> textureBeans) {
        mTextureBeans = textureBeans;
        notifyDataSetChanged();
    }

    /**
     * Must not be null, since getItemCount and onBindViewHolder use it directly.
     */
    private List<TextureBean> mTextureBeans;

    public TextureAdapter(List<TextureBean> textureBeans,Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTextureBeans = textureBeans;
    }

    @NonNull
    @Override
    public TextureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextureHolder(mLayoutInflater.inflate(R.layout.item_dialog_texture_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextureHolder holder, int position) {
        // Clears the reused view's previous image so an old thumbnail does not show while Glide
        // loads the new one.
        holder.mImgItemDialogTextureSticker.setImageBitmap(null);
        TextureBean textureBean = mTextureBeans.get(position);
        Glide.with(mContext).asBitmap().load("file:///android_asset/"+textureBean.mPath).into(holder.mImgItemDialogTextureSticker);
        holder.mImgItemDialogTextureSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the bitmap cached on the bean. A recycled bitmap cannot be drawn, so in
                // that case it is decoded again.
                if(textureBean.mBitmap != null && !textureBean.mBitmap.isRecycled()){
                    mAddStickerCallback.call(textureBean.mBitmap);
                }else {
                    //如果Bitmap没有创建，则创建
                    AssetManager assetManager = mContext.getAssets();
                    // Decodes on the UI thread during the click. try-with-resources closes the
                    // asset stream once decodeStream has read it.
                    try (InputStream inputStream = assetManager.open(textureBean.mPath,AssetManager.ACCESS_RANDOM)) {
                        textureBean.mBitmap = BitmapFactory.decodeStream(inputStream);
                        mAddStickerCallback.call(textureBean.mBitmap);
                    } catch (IOException e) {
                        // If the asset cannot be opened or read, the callback is not called and
                        // the bean's cached bitmap stays as it was.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTextureBeans.size();
    }

    public class TextureHolder extends RecyclerView.ViewHolder{
        private ImageView mImgItemDialogTextureSticker;

        public TextureHolder(@NonNull View itemView) {
            super(itemView);
            mImgItemDialogTextureSticker = itemView.findViewById(R.id.img_item_dialog_texture_sticker);
        }
    }
}
