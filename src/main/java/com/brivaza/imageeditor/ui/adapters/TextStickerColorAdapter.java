/*
 * Shows an int array of colors as a list of swatches, one per array entry, and reports the color
 * of a tapped swatch through the listener given to setOnItemClick. The constructor keeps the array
 * and gets an inflater from the context. onCreateViewHolder inflates one swatch layout per holder,
 * and onBindViewHolder paints that swatch and attaches its click handler.
 */
package com.brivaza.imageeditor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.imageeditor.views.ColorView;
import com.brivaza.puzzle.R;

public class TextStickerColorAdapter extends RecyclerView.Adapter<TextStickerColorAdapter.TextStickerColorHolder> {
    /**
     * Color ints passed straight to setBackgroundColor. A null array makes an empty list.
     */
    private int colors[];
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private OnItemClick mOnItemClick;

    /**
     * Receives the chosen color value itself, not its position in the array.
     */
    public interface OnItemClick{
        void click(int color);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public TextStickerColorAdapter(int colors[],Context context) {
        this.colors = colors;
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public TextStickerColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new TextStickerColorHolder(mLayoutInflater.inflate(R.layout.item_dialog_text_sticker_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextStickerColorHolder holder, int position) {
        holder.mViewItemTextStickerColor.setBackgroundColor(colors[position]);
        holder.mViewItemTextStickerColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens, so it may be set after binding, but
                // it must be set before any swatch is tapped.
                mOnItemClick.click(colors[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors != null ? colors.length : 0;
    }

    public class TextStickerColorHolder extends RecyclerView.ViewHolder{
        private ColorView mViewItemTextStickerColor;

        public TextStickerColorHolder(@NonNull View itemView) {
            super(itemView);
            mViewItemTextStickerColor = itemView.findViewById(R.id.view_item_text_sticker_color);
        }
    }
}
