/*
 * Base for the text-sticker option fragments: it holds the shared TextStickerOptionBean they write
 * edits into, plus empty reset and loadOldData hooks that subclasses override.
 */
package com.brivaza.puzzle.ui.fragments;

import com.brivaza.puzzle.base.BaseFragment;
import com.xinlan.imageeditlibrary.dragon.TextStickerOptionBean;

public abstract class BaseTextFragment extends BaseFragment {

    protected TextStickerOptionBean mTextStickerOptionBean;

    public void setTextStickerOptionBean(TextStickerOptionBean textStickerOptionBean) {
        this.mTextStickerOptionBean = textStickerOptionBean;
    }

    public void reset() {

    }

    public void loadOldData() {

    }

}
