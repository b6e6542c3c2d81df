package com.brivaza.imageeditor.modules.filter;

/**
 * Name, index, type and strength shared by the filters.
 */
public abstract class FilterImpl implements Filter {
    protected String filterName;
    protected int filterIndex;
    /**
     * 0 editor filter, 1 GPU filter.
     */
    protected int type;
    /**
     * Strength 0..100 from the filter seek bar.
     */
    protected int progress;

    public FilterImpl(String filterName, int filterIndex) {
        this.filterName = filterName;
        this.filterIndex = filterIndex;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getFilterName() {
        return filterName;
    }

    @Override
    public int getFilterIndex() {
        return filterIndex;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
