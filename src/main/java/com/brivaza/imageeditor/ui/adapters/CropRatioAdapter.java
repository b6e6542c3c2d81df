/*
 * Shows crop ratio choices, each as a ClipView shape with a caption, and leaves one of them marked
 * selected after each tap. The selected flag lives on the caller's CropRatioBean objects. Binding
 * reads that flag to style the row. A tap clears the flag on every bean, sets it on the tapped
 * one, tells the listener and then rebinds the whole list so that both the old and the new
 * selection are restyled.
 */
package com.brivaza.imageeditor.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.imageeditor.bean.CropRatioBean;
import com.brivaza.imageeditor.views.ClipView;
import com.brivaza.puzzle.R;

import java.util.List;

public class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.CropRatioHolder> {

    private Context mContext;
    private List<CropRatioBean> mCropRatioBeans;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public CropRatioAdapter(Context context, List<CropRatioBean> cropRatioBeans) {
        this.mContext = context;
        this.mCropRatioBeans = cropRatioBeans;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public CropRatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CropRatioHolder(mLayoutInflater.inflate(R.layout.item_fragment_crop_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CropRatioHolder holder, int position) {
        final CropRatioBean cropRatioBean = mCropRatioBeans.get(position);
        // Selected rows get 18 size dark bold text and a selected ClipView, and other rows get 16
        // size grey plain text. Both branches set every property because a recycled holder would
        // otherwise keep the styling of the row it showed before.
        if (cropRatioBean.isSelected()) {
            holder.mTvItemFragCropRatio.setTextSize(18f);
            holder.mTvItemFragCropRatio.setTextColor(Color.parseColor("#333333"));
            holder.mTvItemFragCropRatio.getPaint().setFakeBoldText(true);
            holder.mClipItemFragCropRatio.setSelected(true);
        } else {
            holder.mTvItemFragCropRatio.setTextColor(Color.parseColor("#999999"));
            holder.mTvItemFragCropRatio.setTextSize(16f);
            holder.mTvItemFragCropRatio.getPaint().setFakeBoldText(false);
            holder.mClipItemFragCropRatio.setSelected(false);
        }

        // The first item always passes -1 to its ClipView in place of its bean's ratio; every
        // other item passes the ratio stored in its bean.
        if (position == 0) {
            holder.mClipItemFragCropRatio.setRatio(-1);
        } else {
            holder.mClipItemFragCropRatio.setRatio(cropRatioBean.getRatio());
        }
        holder.mTvItemFragCropRatio.setText(cropRatioBean.getDescript());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing every flag before setting the tapped one keeps at most one bean
                // selected. The listener is called with the flags already updated, and
                // notifyDataSetChanged then rebinds all rows.
                for (CropRatioBean item : mCropRatioBeans) {
                    item.setSelected(false);
                }
                cropRatioBean.setSelected(true);
                mOnItemClickListener.onClick(cropRatioBean);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCropRatioBeans.size();
    }

    public class CropRatioHolder extends RecyclerView.ViewHolder {

        private TextView mTvItemFragCropRatio;
        private ClipView mClipItemFragCropRatio;

        public CropRatioHolder(@NonNull View itemView) {
            super(itemView);
            mTvItemFragCropRatio = itemView.findViewById(R.id.tv_item_frag_crop_ratio);
            mClipItemFragCropRatio = itemView.findViewById(R.id.clip_item_frag_crop_ratio);
        }
    }

    public interface OnItemClickListener {
        void onClick(CropRatioBean cropRatioBean);
    }
}
