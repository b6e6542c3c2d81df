/*
 * Stores how often each filter is used in a LitePal table and reads back the five rows with the
 * highest counts.
 */
package com.brivaza.imageeditor.db;

import com.brivaza.imageeditor.modules.filter.Filter;
import com.brivaza.imageeditor.modules.filter.FilterTable;

import java.util.List;

import org.litepal.LitePal;

public class FilterDao {

    public List<FilterTable> getRecentlyFilter() {
        return LitePal.order("filterCount desc").limit(5).find(FilterTable.class);
    }

    public void saveOrUpdate(Filter filter) {
        // Appending an empty string turns the name into a String for the query argument; if
        // several rows share the name, only the first one found is incremented.
        List<FilterTable> filterTables = LitePal.where("filterName = ?", filter.getFilterName() + "").find(FilterTable.class);
        if (filterTables.size() == 0) {
            FilterTable filterTable = new FilterTable();
            filterTable.setFilterIndex(filter.getFilterIndex());
            filterTable.setFilterCount(1);
            filterTable.setFilterName(filter.getFilterName());
            filterTable.save();
        } else {
            FilterTable filterTable = filterTables.get(0);
            filterTable.setFilterCount(filterTable.getFilterCount() + 1);
            filterTable.update(filterTable.getId());
        }
    }


}
