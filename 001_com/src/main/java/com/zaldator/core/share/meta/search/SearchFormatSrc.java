/*
 * Gathers the source of a search format: a search string and three lists of SearchField items,
 * used as conditions, sort keys and shown fields.
 */
package com.zaldator.core.share.meta.search;

import java.util.ArrayList;
import java.util.List;

public class SearchFormatSrc {

    private String stSearch;
    private List<SearchField> condFields;
    private List<SearchField> sortFields;
    private List<SearchField> showFields;

    /**
     * The lists start empty, so the getters return non-null lists unless a setter stored null.
     */
    public SearchFormatSrc() {
        condFields = new ArrayList<>();
        sortFields = new ArrayList<>();
        showFields = new ArrayList<>();
    }

    public String getStSearch() {
        return stSearch;
    }
    public void setStSearch(String stSearch) {
        this.stSearch = stSearch;
    }
    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public List<SearchField> getCondFields() {
        return condFields;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setCondFields(List<SearchField> condFields) {
        this.condFields = condFields;
    }

    public List<SearchField> getSortFields() {
        return sortFields;
    }

    public void setSortFields(List<SearchField> sortFields) {
        this.sortFields = sortFields;
    }

    public List<SearchField> getShowFields() {
        return showFields;
    }

    public void setShowFields(List<SearchField> showFields) {
        this.showFields = showFields;
    }
}
