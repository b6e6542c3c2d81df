/*
 * Shows the puzzle pictures as Glide-loaded thumbnails, with the constructor's mode choosing the
 * item layout. Each bind loads either the big-picture placeholder or the image at the bean's path.
 * The list is the caller's own, not copied, so changes made to it show after the adapter is
 * refreshed.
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
import com.brivaza.puzzle.bean.PuzzleBean;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortHolder> {

    private Context mContext;
    private List<PuzzleBean> mPuzzleBeans;
    private LayoutInflater mLayoutInflater;
    private int mMode;


    public SortAdapter(Context context,List<PuzzleBean> images,int mode){
        mContext = context;
        mPuzzleBeans = images;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMode = mode;
    }

    @NonNull
    @Override
    public SortHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Mode 0 uses the vertical item layout and any other value uses the horizontal one;
        // binding needs img_item_sort_vertical to exist in both.
        if (mMode == 0){
            return new SortHolder(mLayoutInflater.inflate(R.layout.item_sort_vertical, viewGroup, false));
        }else {
            return new SortHolder(mLayoutInflater.inflate(R.layout.item_sort_horizontal, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SortHolder holder, int position) {
        PuzzleBean puzzleBean = mPuzzleBeans.get(position);
        // Big pictures show the placeholder drawable rather than being decoded.
        if (puzzleBean.isBigPicture()) {
            Glide.with(mContext)
                    .load(R.drawable.big_picture_holder)
                    .into(holder.mImgItemSortVertical);
        } else {
            Glide.with(mContext)
                    .load((puzzleBean.getImagePath()))
                    .into(holder.mImgItemSortVertical);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPuzzleBeans == null ? 0 : mPuzzleBeans.size();
    }

    public class SortHolder extends RecyclerView.ViewHolder {

        private ImageView mImgItemSortVertical;
        private ImageView mImgItemSortVerticalOrder;

        public SortHolder(@NonNull View itemView) {
            super(itemView);
            mImgItemSortVertical = (ImageView) itemView.findViewById(R.id.img_item_sort_vertical);
            mImgItemSortVerticalOrder = (ImageView) itemView.findViewById(R.id.img_item_sort_vertical_order);
        }
    }
}
