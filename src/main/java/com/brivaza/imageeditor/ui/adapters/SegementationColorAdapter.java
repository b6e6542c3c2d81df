/*
 * Shows a row of colour swatches, keeps one marked with a check image after a tap, and reports the
 * chosen colour int. The selected flag lives on the caller's SegementationColorBean objects.
 * Binding reads that flag, and a tap clears it on every bean before setting it on the tapped one,
 * then redraws all rows.
 */
package com.brivaza.imageeditor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.imageeditor.bean.SegementationColorBean;
import com.brivaza.imageeditor.views.ColorView;
import com.brivaza.puzzle.R;

import java.util.List;

public class SegementationColorAdapter extends RecyclerView.Adapter<SegementationColorAdapter.SegementationColorHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    private List<SegementationColorBean> mColors;

    public SegementationColorAdapter(Context context, List<SegementationColorBean> colors) {
        this.mContext = context;
        this.mColors = colors;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SegementationColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_segementation_color, parent, false);

        return new SegementationColorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SegementationColorHolder holder, int position) {
        final SegementationColorBean segementationColorBean = mColors.get(position);

        // Both branches set the visibility, because a recycled holder may still show the check
        // from another colour.
        if(segementationColorBean.isSelected){
            holder.mImgItemSegementationColor.setVisibility(View.VISIBLE);
        }else {
            holder.mImgItemSegementationColor.setVisibility(View.GONE);
        }

        // The bean's color int is applied directly as the swatch's background.
        holder.mColorItemSegementationColor.setBackgroundColor(segementationColorBean.color);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags are updated and the list redrawn before the listener runs. Unlike the
                // other adapters here, a missing listener is skipped, so taps still update the
                // selection when none is set.
                for (SegementationColorBean color : mColors) {
                    color.isSelected = false;
                }
                segementationColorBean.isSelected = true;
                notifyDataSetChanged();
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.onClick(segementationColorBean.color);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mColors==null?0:mColors.size();
    }

    public class SegementationColorHolder extends RecyclerView.ViewHolder {

        private ColorView mColorItemSegementationColor;
        private ImageView mImgItemSegementationColor;

        public SegementationColorHolder(@NonNull View itemView) {
            super(itemView);
            mColorItemSegementationColor = itemView.findViewById(R.id.color_item_segementation_color);
            mImgItemSegementationColor = itemView.findViewById(R.id.img_item_segementation_color);
        }
    }

    public interface OnItemClickListener {
        void onClick(int color);
    }
}
