/*
 * Shows a list of images by loading each ImageBean's path into its row's ImageView with Glide; the
 * rows have no click handling.
 */
package com.brivaza.puzzle.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.bean.ImageBean;

import java.util.List;

public class VerticalPreviewAdapter extends RecyclerView.Adapter<VerticalPreviewAdapter.VerticalPreviewHolder> {
    private Context mContext;
    /**
     * Stored as given; null is accepted and shows no rows.
     */
    private List<ImageBean> mImageBeans;
    private LayoutInflater mLayoutInflater;

    public VerticalPreviewAdapter(Context context, List<ImageBean> imageBeans) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mImageBeans = imageBeans;
    }

    @NonNull
    @Override
    public VerticalPreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VerticalPreviewHolder(mLayoutInflater.inflate(R.layout.item_vertical_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalPreviewHolder holder, int position) {
        ImageBean imageBean = mImageBeans.get(position);
        // Glide replaces any earlier load on this ImageView, so a recycled holder ends up showing
        // the image for its new position.
        Glide.with(mContext).load(imageBean.path).into(holder.mImgItemVerticalPreview);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    /**
     * Holder for one preview row, which has a single ImageView.
     */
    public class VerticalPreviewHolder extends RecyclerView.ViewHolder {
        private ImageView mImgItemVerticalPreview;

        public VerticalPreviewHolder(@NonNull View itemView) {
            super(itemView);

            mImgItemVerticalPreview = itemView.findViewById(R.id.img_item_vertical_preview);
        }
    }
}
