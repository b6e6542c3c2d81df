/*
 * Shows each NinePhotoBean's mBitmap in an image cell through Glide, one cell per list entry, with
 * no click handling. The list is held by reference, so changes to it appear once the owner
 * notifies the adapter.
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
import com.brivaza.puzzle.bean.NinePhotoBean;

import java.util.List;

public class NinePhotoAdapter extends RecyclerView.Adapter<NinePhotoAdapter.NinePhotoHolder> {

    public NinePhotoAdapter(Context context, List<NinePhotoBean> list) {
        this.mContext = context;
        this.mNinePhotoBeanList = list;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public NinePhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NinePhotoHolder(mLayoutInflater.inflate(R.layout.item_nine_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NinePhotoHolder holder, int position) {

        NinePhotoBean ninePhotoBean = mNinePhotoBeanList.get(position);
        // Glide's into on an ImageView cancels any earlier request for that view, so a recycled
        // cell never receives another bean's image.
        Glide.with(mContext).load(ninePhotoBean.mBitmap).into(holder.mImgItemNinePhoto);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mNinePhotoBeanList == null ? 0 : mNinePhotoBeanList.size();
    }

    public class NinePhotoHolder extends RecyclerView.ViewHolder {

        public NinePhotoHolder(@NonNull View itemView) {
            super(itemView);

            mImgItemNinePhoto = itemView.findViewById(R.id.img_item_nine_photo);
        }

        private ImageView mImgItemNinePhoto;
    }


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<NinePhotoBean> mNinePhotoBeanList;
}
