/*
 * Shows a grid of color swatches from a list of ColorPickerItem objects and marks at most one of
 * them as selected. Each bound row paints its ColorView with the item's color and shows the check
 * image only when isSelected is true. Tapping a swatch clears every item's flag, sets the tapped
 * one, reports position and color to the OnItemClickListener, and rebinds all rows.
 */
package com.brivaza.colorpicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.colorpicker.R;
import com.brivaza.colorpicker.views.ColorView;

import java.util.List;

/**
 * 颜色拾取器列表适配器
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorPickerHolder> {

    private LayoutInflater mLayoutInflater;

    /**
     * The adapter keeps this reference rather than a copy. Clicks flip isSelected on these same
     * objects, so the caller's list sees the change.
     */
    private List<ColorPickerItem> mColorPickerItems;

    private OnItemClickListener mOnItemClickListener;

    private Context mContext;

    public ColorPickerAdapter(List<ColorPickerItem> colorPickerItems, Context context) {
        this.mColorPickerItems = colorPickerItems;
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ColorPickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorPickerHolder(mLayoutInflater.inflate(R.layout.item_dialog_color_picker, parent,
                false));
    }

    @Override
    public void onBindViewHolder(ColorPickerHolder holder, final int position) {
        final ColorPickerItem colorPickerItem = mColorPickerItems.get(position);
        // Both branches set visibility because holders are recycled. A holder last bound to the
        // selected item would otherwise keep its check image.
        if (colorPickerItem.isSelected) {
            holder.mImgItemDialogColorPicker.setVisibility(View.VISIBLE);
        } else {
            holder.mImgItemDialogColorPicker.setVisibility(View.GONE);
        }
        holder.mViewItemDialogColorPicker.setBackgroundColor(colorPickerItem.color);
        holder.mViewItemDialogColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first keeps the selection to one item. notifyDataSetChanged
                // then rebinds all rows, so the previous check mark disappears.
                for (ColorPickerItem c : mColorPickerItems) {
                    c.isSelected = false;
                }
                colorPickerItem.isSelected = true;
                // The listener must be set before any tap, since it is called here without a null
                // check.
                mOnItemClickListener.onClick(position, colorPickerItem.color);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mColorPickerItems.size();
    }

    public class ColorPickerHolder extends RecyclerView.ViewHolder {

        private ColorView mViewItemDialogColorPicker;

        private ImageView mImgItemDialogColorPicker;

        public ColorPickerHolder(View itemView) {
            super(itemView);
            mViewItemDialogColorPicker = itemView.findViewById(R.id.view_item_dialog_color_picker);
            mImgItemDialogColorPicker = itemView.findViewById(R.id.img_item_dialog_color_picker);
        }

    }

    /**
     * Plain mutable holder. isSelected defaults to false, so a freshly built list starts with
     * nothing checked.
     */
    public static class ColorPickerItem {

        public boolean isSelected;

        public int color;
    }

    public interface OnItemClickListener {
        void onClick(int position, int color);
    }

}
