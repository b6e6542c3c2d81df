/*
 * Shows a list of compression type beans as text rows in a RecyclerView and reports taps by
 * position. The adapter keeps the caller's list by reference, so later changes to that list appear
 * only after the caller notifies the adapter. Each row's click handler forwards the position it
 * was bound with to the listener given through setOnItemClickListener, which must be set before
 * any row is tapped.
 */
package com.brivaza.imageeditor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.puzzle.R;
import com.xinlan.imageeditlibrary.dragon.BitmapCompressTypeBean;

import java.util.List;

public class BitmapCompressAdapter extends RecyclerView.Adapter<BitmapCompressAdapter.BitmapCompressHolder> {

    private Context mContext;
    private List<BitmapCompressTypeBean> mBitmapCompressTypeBeans;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public BitmapCompressAdapter(Context context, List<BitmapCompressTypeBean> bitmapCompressTypeBeans) {
        this.mContext = context;
        this.mBitmapCompressTypeBeans = bitmapCompressTypeBeans;
        // The inflater is resolved once from the given context and reused for every row created in
        // onCreateViewHolder.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BitmapCompressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches the view itself.
        View view = mLayoutInflater.inflate(R.layout.item_image_compress_type, parent, false);
        return new BitmapCompressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BitmapCompressHolder holder, int position) {
        // The click listener is replaced on every bind, so a recycled row reports the position it
        // now shows rather than its earlier one.
        holder.mTvItemImageCompressType.setText(mBitmapCompressTypeBeans.get(position).getType());
        holder.mTvItemImageCompressType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly; an empty list gives an empty RecyclerView.
        return mBitmapCompressTypeBeans.size();
    }

    public class BitmapCompressHolder extends RecyclerView.ViewHolder {

        private TextView mTvItemImageCompressType;


        public BitmapCompressHolder(@NonNull View itemView) {
            super(itemView);
            mTvItemImageCompressType = itemView.findViewById(R.id.tv_item_image_compress_type);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
