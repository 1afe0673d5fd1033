package com.zaldator.core.share.meta.search;

public class KeySearchCol extends FormatCol {
    private static final long serialVersionUID = 1L;

    /**
     * New columns match by substring and ignore case unless these defaults are changed.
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
}
