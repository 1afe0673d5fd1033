/*
 * Serializable bean holding one search field's settings: key, parent key, mess, pattern, folder
 * flag, lookup type and field, and width. It has only getters and setters, with no checks.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;

public class SearchField implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * key, mess, lookupType and lookupField start as null and width as 0. parentKey and pattern
     * start as empty strings, and folder as false.
     */
    private String key;
    private String parentKey = "";
    private String mess;
    private String pattern = "";
    private boolean folder = false;
    private String lookupType;
    private String lookupField;
    private int width;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getLookupType() {
        return lookupType;
    }

    public void setLookupType(String lookupType) {
        this.lookupType = lookupType;
    }

    public String getLookupField() {
        return lookupField;
    }

    public void setLookupField(String lookupField) {
        this.lookupField = lookupField;
    }
}
