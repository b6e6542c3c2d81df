/*
 * Shows a fixed palette of opaque ARGB colours as swatches in a RecyclerView and reports the
 * tapped colour to an optional listener. Each swatch uses its colour as the background, and pure
 * white also shows a mask view over it.
 */
package com.brivaza.puzzle.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.puzzle.R;

public class BorderColorAdapter extends RecyclerView.Adapter<BorderColorAdapter.BorderColorHolder> {

    public BorderColorAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The listener is read at click time, so it can be set or replaced after items are bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BorderColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BorderColorHolder(mLayoutInflater.inflate(R.layout.item_border_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BorderColorHolder holder, int position) {
        final int color = colors[position];

        // Only opaque white (0xffffffff) shows the mask. Every other colour sets it to GONE, which
        // also clears a mask left on a recycled holder.
        if (color == 0xffffffff) {
            holder.mViewItemBorderColorMask.setVisibility(View.VISIBLE);
        } else {
            holder.mViewItemBorderColorMask.setVisibility(View.GONE);
        }
        holder.mViewItemBorderColor.setBackgroundColor(color);

        // The colour is captured per binding, so a recycled holder reports the colour it currently
        // shows. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    /**
     * Array order is display order, and getItemCount follows the array length, so adding an entry
     * adds a swatch. Every entry has alpha 0xff.
     */
    private int[] colors = {
            0xffffffff, 0xff343434, 0xffd7d7d7, 0xffeb1d21, 0xffe333a3, 0xff933cdd,
            0xff403cdd, 0xff4a7ae7, 0xff39acee, 0xff33e6e4, 0xff4ee6a4, 0xff89d460,
            0xfff0e91e, 0xffffc435, 0xffffa235, 0xffff7835, 0xffff4335,
            0xffdf9696, 0xffeccfad, 0xffc4e0b1, 0xffb4ead2, 0xffaad7e7, 0xffa1abe1, 0xffe8b8ee,
            0xffeda9bc, 0xffdd9ced, 0xffc0d1f7, 0xfff9e7cd
    };

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public interface OnItemClickListener {
        void onClick(int color);
    }

    private OnItemClickListener mOnItemClickListener;

    public class BorderColorHolder extends RecyclerView.ViewHolder {

        public BorderColorHolder(@NonNull View itemView) {
            super(itemView);
            mViewItemBorderColor = itemView.findViewById(R.id.view_item_border_color);
            mViewItemBorderColorMask = itemView.findViewById(R.id.view_item_border_color_mask);
        }

        private View mViewItemBorderColor;
        private View mViewItemBorderColorMask;
    }
}
