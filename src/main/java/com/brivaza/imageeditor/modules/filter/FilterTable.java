/*
 * LitePal model row recording a filter by index and name together with an integer count. It
 * extends LitePalSupport, so its private fields map to table columns and rows can be saved and
 * queried through LitePal. The id field is LitePal's primary key.
 */
package com.brivaza.imageeditor.modules.filter;

import org.litepal.crud.LitePalSupport;

public class FilterTable extends LitePalSupport {
    private int id;
    /**
     * Holds a FilterEnum index, which stays valid only while the enum's declaration order is
     * unchanged.
     */
    private  int filterIndex;
    private String filterName;
    private  int filterCount;

    public int getFilterIndex() {
        return filterIndex;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }

    public  int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
