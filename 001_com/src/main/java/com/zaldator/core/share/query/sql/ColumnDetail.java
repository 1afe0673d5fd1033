/*
 * Serializable holder that pairs an output column with its table column and carries per-column
 * flags and strings for language, lookups and auto-mapping. It has no logic of its own: each field
 * starts at false, an empty string or null, and callers read and set them through plain accessors.
 */
package com.zaldator.core.share.query.sql;

import com.zaldator.core.share.query.entities.QueryOutputColumn;

import java.io.Serializable;

/**
 *
 * Extra column info
 *
 */
public class ColumnDetail implements Serializable {

    private static final long serialVersionUID = -2617769818080086149L;

    /**
     * Both references start as null, so readers must check them before use.
     */
    private QueryOutputColumn output = null;
    private QueryTableColumn column = null;
    /**
     * i18n and lang are independent fields, and setting one does not change the other.
     */
    private boolean i18n = false;
    private String lang = "";
    /**
     * The lookup strings default to empty rather than null, so an unset value reads as an empty
     * string.
     */
    private boolean udfLookup = false;
    private String lookupType = "";
    private String lookupKeyColumn = "";
    private String lookupResultColumn = "";
    /**
     * autoMapTable, autoMapLookup and multiLevelAutoMap are separate fields. Nothing here keeps
     * them consistent, so a table name can be set while autoMapLookup stays false.
     */
    private String autoMapTable = "";
    private boolean autoMapLookup = false;
    private boolean multiLevelAutoMap = false;

    public QueryOutputColumn getOutput() {
        return output;
    }

    public void setOutput(final QueryOutputColumn output) {
        this.output = output;
    }

    public QueryTableColumn getColumn() {
        return column;
    }

    public void setColumn(final QueryTableColumn column) {
        this.column = column;
    }

    public boolean isI18n() {
        return i18n;
    }

    public void setI18n(final boolean i18n) {
        this.i18n = i18n;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(final String lang) {
        this.lang = lang;
    }

    public boolean isUdfLookup() {
        return udfLookup;
    }

    public void setUdfLookup(final boolean udfLookup) {
        this.udfLookup = udfLookup;
    }

    public String getLookupType() {
        return lookupType;
    }

    public void setLookupType(final String lookupType) {
        this.lookupType = lookupType;
    }

    public String getLookupKeyColumn() {
        return lookupKeyColumn;
    }

    public void setLookupKeyColumn(final String lookupKeyColumn) {
        this.lookupKeyColumn = lookupKeyColumn;
    }

    public String getLookupResultColumn() {
        return lookupResultColumn;
    }

    public void setLookupResultColumn(final String lookupResultColumn) {
        this.lookupResultColumn = lookupResultColumn;
    }

    public boolean isAutoMapLookup() {
        return autoMapLookup;
    }

    public void setAutoMapLookup(final boolean autoMapLookup) {
        this.autoMapLookup = autoMapLookup;
    }

    public String getAutoMapTable() {
        return autoMapTable;
    }

    public void setAutoMapTable(String autoMapTable) {
        this.autoMapTable = autoMapTable;
    }

    public boolean isMultiLevelAutoMap() {
        return multiLevelAutoMap;
    }

    public void setMultiLevelAutoMap(boolean multiLevelAutoMap) {
        this.multiLevelAutoMap = multiLevelAutoMap;
    }
}
