/*
 * Keeps its own copy of the layouts, replaced as a whole by refreshData, plus one selected
 * position. Each bind sets the puzzle view up as a non-touchable thumbnail with inner and outer
 * lines, and shows the selector only on the selected row. A click moves the selection, redraws all
 * rows, then reports 0 and the theme for a slant layout or 1 and the theme for a straight layout.
 * Any other layout kind only moves the selection.
 */
package com.brivaza.puzzle.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.imageeditor.modules.puzzle.PuzzleLayout;
import com.brivaza.imageeditor.modules.puzzle.template.slant.NumberSlantLayout;
import com.brivaza.imageeditor.modules.puzzle.template.straight.NumberStraightLayout;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.databinding.ItemPuzzleEasyPhotosBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The template strip of the collage screen: one thumbnail per layout, the selected one marked.
 * A click reports the layout's type (0 slant, 1 straight) and theme.
 */
public class PuzzleTemplateAdapter extends RecyclerView.Adapter<PuzzleTemplateAdapter.PuzzleTemplateHolder> {

    private final List<PuzzleLayout> mLayoutData = new ArrayList<>();
    /**
     * An index, not a layout; refreshData does not reset it, so after a refresh the same index
     * stays marked, and an index past the new size marks no row.
     */
    private int mSelectedNumber = 0;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int type, int theme);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void refreshData(List<PuzzleLayout> layouts) {
        // The caller's list is copied, so its later changes reach the adapter only through another
        // refreshData.
        mLayoutData.clear();
        mLayoutData.addAll(layouts);
        notifyDataSetChanged();
    }

    public void setSelectedNumber(int selectedNumber) {
        mSelectedNumber = selectedNumber;
        // Rebinds every row because both the old and the new selected row must change, and the old
        // index is not tracked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PuzzleTemplateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PuzzleTemplateHolder(ItemPuzzleEasyPhotosBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PuzzleTemplateHolder holder, int position) {
        final PuzzleLayout layout = mLayoutData.get(position);
        // Every property is set on each bind because a recycled holder still carries the settings
        // of the layout it showed before.
        holder.binding.puzzle.setNeedDrawLine(true);
        holder.binding.puzzle.setNeedDrawOuterLine(true);
        holder.binding.puzzle.setLineColor(holder.itemView.getResources().getColor(R.color.colorAccent));
        holder.binding.puzzle.setTouchEnable(false);
        holder.binding.puzzle.setPuzzleLayout(layout);
        holder.binding.mSelector.setVisibility(position == mSelectedNumber ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is used rather than the bound one, since rows may
                // have moved; NO_POSITION during a pending change ignores the click.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectedNumber(clicked);
                if (mOnItemClickListener == null) {
                    return;
                }
                // Example: clicking row 3 holding a NumberStraightLayout with theme 2 selects row
                // 3 and reports type 1, theme 2.
                if (layout instanceof NumberSlantLayout) {
                    mOnItemClickListener.onItemClick(0, ((NumberSlantLayout) layout).getTheme());
                } else if (layout instanceof NumberStraightLayout) {
                    mOnItemClickListener.onItemClick(1, ((NumberStraightLayout) layout).getTheme());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLayoutData.size();
    }

    public static class PuzzleTemplateHolder extends RecyclerView.ViewHolder {
        private final ItemPuzzleEasyPhotosBinding binding;

        public PuzzleTemplateHolder(@NonNull ItemPuzzleEasyPhotosBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
