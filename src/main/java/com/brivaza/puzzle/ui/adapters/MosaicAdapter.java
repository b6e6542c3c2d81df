/*
 * Shows the five MosaicList styles as icons with single-choice selection and reports the tapped
 * style and position to an optional listener. The selection flag lives on the enum constants
 * themselves, so it is shared by every adapter instance in the process. The constructor resets it
 * so the first style, DEFAULTMOSAIC, starts selected, and each tap moves the selection and rebinds
 * all rows.
 */
package com.brivaza.puzzle.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.puzzle.R;

public class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.MosaicHolder> {

    public MosaicAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // values() returns a fresh array, but its elements are the single enum constants, so the
        // flags set below persist beyond this adapter.
        mValues = MosaicList.values();
        for (int i = 0; i < mValues.length; i++) {
            MosaicList mosaicList = mValues[i];
            if (i == 0) {
                mosaicList.isSelected = true;
            } else {
                mosaicList.isSelected = false;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MosaicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MosaicHolder(mLayoutInflater.inflate(R.layout.item_mosaic_list, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull MosaicHolder holder, final int position) {

        final MosaicList mosaiBean = mValues[position];
        holder.mImgItemMosaicList.setImageResource(mosaiBean.drawableId);

        // The tick icon follows the constant's flag, which also resets recycled holders.
        holder.mImgItemMosaicStatus.setVisibility(mosaiBean.isSelected ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constants are compared by reference, so exactly one stays selected after a tap.
                for (MosaicList mosaic : mValues) {
                    if (mosaic == mosaiBean) {
                        mosaic.isSelected = true;
                    } else {
                        mosaic.isSelected = false;
                    }
                }

                // Every row is rebound so the previously selected one loses its tick.
                notifyDataSetChanged();

                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(mosaiBean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at 5, the current number of MosaicList constants; a new constant shows only if
        // this changes too.
        return 5;
    }

    /**
     * Each constant carries its icon resource, a mutable selection flag and an asset file name,
     * which is empty for DEFAULTMOSAIC and RECTMOSAIC.
     */
    public enum MosaicList {
        DEFAULTMOSAIC(R.drawable.icon_mosaic_default, false, ""),
        RECTMOSAIC(R.drawable.icon_mosaic_rect, false, ""),
        GREENMOSAIC(R.drawable.icon_mosaic_green, false, "icon_green_mask.png"),
        BLUEMOSAIC(R.drawable.icon_mosaic_blue, false, "icon_blue_mask.png"),
        PINKMOSAIC(R.drawable.icon_mosaic_pink, false, "icon_pink_mask.png");

        public int drawableId;
        public boolean isSelected;
        public String assetAddress;

        MosaicList(int drawableId, boolean isSelected, String assetAddress) {
            this.drawableId = drawableId;
            this.isSelected = isSelected;
            this.assetAddress = assetAddress;
        }
    }

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private final MosaicList[] mValues;

    public interface OnItemClickListener {
        void onClick(MosaicAdapter.MosaicList mosaic, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public class MosaicHolder extends RecyclerView.ViewHolder {

        public MosaicHolder(@NonNull View itemView) {
            super(itemView);
            mImgItemMosaicList = itemView.findViewById(R.id.img_item_mosaic_list);
            mImgItemMosaicStatus = itemView.findViewById(R.id.img_item_mosaic_status);
        }

        private ImageView mImgItemMosaicList;
        private ImageView mImgItemMosaicStatus;
    }
}
