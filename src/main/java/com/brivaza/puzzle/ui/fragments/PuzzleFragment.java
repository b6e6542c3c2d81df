/*
 * Lets the user pick photos for a collage, either from a random button or from one of eight
 * horizontal template lists, then opens PuzzlePatternActivity with the picks. Each list's adapter
 * is built for a piece count from 2 to 9. Tapping an item records that count and the template
 * position, then opens the multi-image picker capped at that count. The random button caps the
 * picker at 9 and sets the random flag instead. afterSelect packs the flag, count, position and
 * URIs into the intent, reading whatever the last trigger left in the fields.
 */
package com.brivaza.puzzle.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.image_picker.ImagePicker;
import com.brivaza.puzzle.R;
import com.brivaza.puzzle.base.BaseFragment;
import com.brivaza.puzzle.ui.activities.PuzzlePatternActivity;
import com.brivaza.puzzle.ui.adapters.PuzzleListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PuzzleFragment extends BaseFragment {

    private static final int REQUESTCODE = 1001;
    private ImageView mImgFragmentPuzzleListRandom;
    private RecyclerView mRecyclerFragmentPuzzleListTwo;
    private RecyclerView mRecyclerFragmentPuzzleListThree;
    private RecyclerView mRecyclerFragmentPuzzleListFour;
    private RecyclerView mRecyclerFragmentPuzzleListFive;
    private RecyclerView mRecyclerFragmentPuzzleListSix;
    private RecyclerView mRecyclerFragmentPuzzleListSeven;
    private RecyclerView mRecyclerFragmentPuzzleListEight;
    private RecyclerView mRecyclerFragmentPuzzleListNine;
    private List<RecyclerView> mRecyclerViews = new ArrayList<>();

    private PuzzleListAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Set by whichever picker launch came last; afterSelect forwards it as the is_random extra.
     */
    private boolean mIs_random;
    /**
     * Piece count and template index of the last tapped template; the random path leaves them
     * alone, so they keep earlier values, or 0 if no template was tapped.
     */
    private int mPuzzleCount;
    private int mPuzzlePosition;

    @Override
    public int getRootView() {
        return R.layout.fragment_puzzle;
    }

    @Override
    public void initView(View view) {
        mImgFragmentPuzzleListRandom = view.findViewById(R.id.img_fragment_puzzle_list_random);
        mRecyclerFragmentPuzzleListTwo = view.findViewById(R.id.recycler_fragment_puzzle_list_two);
        mRecyclerFragmentPuzzleListThree = view.findViewById(R.id.recycler_fragment_puzzle_list_three);
        mRecyclerFragmentPuzzleListFour = view.findViewById(R.id.recycler_fragment_puzzle_list_four);
        mRecyclerFragmentPuzzleListFive = view.findViewById(R.id.recycler_fragment_puzzle_list_five);
        mRecyclerFragmentPuzzleListSix = view.findViewById(R.id.recycler_fragment_puzzle_list_six);
        mRecyclerFragmentPuzzleListSeven = view.findViewById(R.id.recycler_fragment_puzzle_list_seven);
        mRecyclerFragmentPuzzleListEight = view.findViewById(R.id.recycler_fragment_puzzle_list_eight);
        mRecyclerFragmentPuzzleListNine = view.findViewById(R.id.recycler_fragment_puzzle_list_nine);
        initRecyclerView();
        mImgFragmentPuzzleListRandom.setOnClickListener(v -> requestPermission());
    }

    private void requestPermission() {
        // The random path allows up to 9 images; the callback has to return a value, so it returns
        // null.
        ImagePicker.selectMultiImage(getChildFragmentManager(), 9, uris -> {
            mIs_random = true;
            afterSelect(uris);
            return null;
        });
    }

    private void initRecyclerView() {
        // One listener is shared by all eight adapters; the adapter supplies count and position,
        // and the same count caps how many images the picker allows.
        mOnItemClickListener = (puzzleCount, puzzlePosition) -> {
            mIs_random = false;
            mPuzzleCount = puzzleCount;
            mPuzzlePosition = puzzlePosition;
            ImagePicker.selectMultiImage(getChildFragmentManager(), puzzleCount, uris -> {
                afterSelect(uris);
                return null;
            });
        };
        mRecyclerViews.add(mRecyclerFragmentPuzzleListTwo);
        mRecyclerViews.add(mRecyclerFragmentPuzzleListThree);
        mRecyclerViews.add(mRecyclerFragmentPuzzleListFour);
        mRecyclerViews.add(mRecyclerFragmentPuzzleListFive);
        mRecyclerViews.add(mRecyclerFragmentPuzzleListSix);
        mRecyclerViews.add(mRecyclerFragmentPuzzleListSeven);
        mRecyclerViews.add(mRecyclerFragmentPuzzleListEight);
        mRecyclerViews.add(mRecyclerFragmentPuzzleListNine);
        // Index i maps to a piece count of i + 2, so the first list gets 2 and the eighth gets 9;
        // the order of the adds above must match the layout's lists.
        for (int i = 0; i < mRecyclerViews.size(); i++) {
            RecyclerView recyclerView = mRecyclerViews.get(i);
            PuzzleListAdapter adapter = new PuzzleListAdapter(mActivity, i + 2);
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(mOnItemClickListener);
        }
    }

    void afterSelect(Collection<? extends Uri> uris) {
        // A cancelled or empty pick starts nothing.
        if (uris.isEmpty())
            return;
        Intent intent = new Intent(mActivity, PuzzlePatternActivity.class);
        intent.putExtra("is_random", mIs_random);
        intent.putExtra("puzzleCount", mPuzzleCount);
        intent.putExtra("puzzlePosition", mPuzzlePosition);
        // Copying into an ArrayList lets whatever Collection the picker returns go into the intent
        // as a list.
        intent.putExtra("paths", new ArrayList<>(uris));
        startActivity(intent);
    }

    @Override
    public void initData() {

    }

}
