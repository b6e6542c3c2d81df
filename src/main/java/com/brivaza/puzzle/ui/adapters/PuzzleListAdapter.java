/*
 * Lists the layout templates for a given number of pictures, each drawn as a non-interactive
 * SquarePuzzleView preview. The templates are fetched once from PuzzleUtils in the constructor. A
 * tap reports the picture count together with the tapped position to the registered listener, so
 * the receiver can look up the same template from that pair.
 */
package com.brivaza.puzzle.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.imageeditor.modules.puzzle.PuzzleLayout;
import com.brivaza.imageeditor.modules.puzzle.PuzzleUtils;
import com.brivaza.imageeditor.modules.puzzle.SquarePuzzleView;
import com.brivaza.puzzle.R;

import java.util.List;

public class PuzzleListAdapter  extends RecyclerView.Adapter<PuzzleListAdapter.PuzzleListHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<PuzzleLayout> mLayoutData;
    private int mPuzzleCount;


    public PuzzleListAdapter(Context context, int puzzleCount){
        mContext = context;
        mPuzzleCount = puzzleCount;
        // Nothing here reloads the list, so a different picture count needs a new adapter.
        mLayoutData =  PuzzleUtils.getPuzzleLayouts(mPuzzleCount);
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private OnItemClickListener mOnItemClickListener ;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        /**
         * Receives the count that was passed to the constructor and the index of the tapped
         * template in the list built from it.
         */
        void onItemClick(int puzzleCount,int position);
    }

    @NonNull
    @Override
    public PuzzleListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mLayoutInflater.inflate(R.layout.item_puzzle_list,viewGroup,false);
        return new PuzzleListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PuzzleListHolder holder, final int position) {
        PuzzleLayout layout = mLayoutData.get(position);
        // Each bind sets up the preview the same way, with inner and outer lines in the accent
        // color and touch turned off so it acts as a thumbnail, and then applies the layout.
        holder.mPuzzleItemPuzzleList.setNeedDrawLine(true);
        holder.mPuzzleItemPuzzleList.setLineColor(mContext.getResources().getColor(R.color.colorAccent));
        holder.mPuzzleItemPuzzleList.setNeedDrawOuterLine(true);
        holder.mPuzzleItemPuzzleList.setTouchEnable(false);
        holder.mPuzzleItemPuzzleList.setPuzzleLayout(layout);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before items can
                // be tapped; position is the value captured at bind time.
                mOnItemClickListener.onItemClick(mPuzzleCount,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null layout list counts as empty.
        return mLayoutData == null ? 0 : mLayoutData.size();
    }

    public class PuzzleListHolder extends RecyclerView.ViewHolder {

        private SquarePuzzleView mPuzzleItemPuzzleList;
        private View mBorderItemPuzzleList;

        public PuzzleListHolder(@NonNull View itemView) {
            super(itemView);
            mPuzzleItemPuzzleList = (SquarePuzzleView) itemView.findViewById(R.id.puzzle_item_puzzle_list);
            mBorderItemPuzzleList = itemView.findViewById(R.id.border_item_puzzle_list);
        }
    }
}
