/*
 * Extends FormatCol with settings for keyword search on a column: the match type, case
 * sensitivity, and whether the column is a keyword column.
 */
package com.zaldator.core.share.meta.search;

public class KeySearchCol extends FormatCol {
    private static final long serialVersionUID = 1L;

    /**
     * A new column matches by "substring" and ignores case unless these fields are set.
     */
    private String keySearchType = "substring";

    private boolean caseSensitive = false;

    public String getKeySearchType() {
        return keySearchType;
    }

    public void setKeySearchType(String keySearchType) {
        this.keySearchType = keySearchType;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    /**
     * The third entry of a keyWord item ("field,desc,flag"): the column is a keyword column.
     */
    private boolean keyword = false;

    public boolean isKeyword() {
        return keyword;
    }

    public void setKeyword(boolean keyword) {
        this.keyword = keyword;
    }
}
