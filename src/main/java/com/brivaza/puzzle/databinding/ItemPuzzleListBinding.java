/*
 * Builds a typed holder for the item_puzzle_list layout. Both inflate overloads inflate the XML
 * and hand the root to bind, which looks up the two required children and is the only path to the
 * private constructor. An instance therefore always holds a FrameLayout root plus non-null border
 * and puzzle views.
 */
package com.brivaza.puzzle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.imageeditor.modules.puzzle.SquarePuzzleView;
import com.brivaza.puzzle.R;

/**
 * 拼图列表子项。
 */
public final class ItemPuzzleListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View borderItemPuzzleList;

    @NonNull
    public final SquarePuzzleView puzzleItemPuzzleList;

    private ItemPuzzleListBinding(@NonNull FrameLayout rootView, @NonNull View borderItemPuzzleList,
                                 @NonNull SquarePuzzleView puzzleItemPuzzleList) {
        this.rootView = rootView;
        this.borderItemPuzzleList = borderItemPuzzleList;
        this.puzzleItemPuzzleList = puzzleItemPuzzleList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPuzzleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater with attach set to false, so layout params are built
     * for that parent, and the view is added by hand afterwards; attachToParent true requires a
     * non-null parent.
     */
    @NonNull
    public static ItemPuzzleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_puzzle_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPuzzleListBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it still names the missing view; if
        // the border view is found but the puzzle view is not, the message names
        // puzzle_item_puzzle_list.
        int id;
        missingId: {
            id = R.id.border_item_puzzle_list;
            View borderItemPuzzleList = ViewBindings.findChildViewById(rootView, id);
            if (borderItemPuzzleList == null) {
                break missingId;
            }

            id = R.id.puzzle_item_puzzle_list;
            SquarePuzzleView puzzleItemPuzzleList = ViewBindings.findChildViewById(rootView, id);
            if (puzzleItemPuzzleList == null) {
                break missingId;
            }

            return new ItemPuzzleListBinding((FrameLayout) rootView, borderItemPuzzleList,
                    puzzleItemPuzzleList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
