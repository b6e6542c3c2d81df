package com.brivaza.puzzle.show;

import androidx.recyclerview.widget.RecyclerView;

/**
 *     desc   : 拼图预览基类
 */
public abstract class PuzzlePreview<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Stored for subclasses; this class never reads it.
     */
    protected int mode;
    protected PuzzleCallback mPuzzleCallback;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPuzzleCallback(PuzzleCallback puzzleCallback) {
        mPuzzleCallback = puzzleCallback;
    }

    /**
     * Receives a menu operation code together with an adapter position.
     */
    public interface PuzzleCallback {
        void call(int operation, int position);
    }
}
