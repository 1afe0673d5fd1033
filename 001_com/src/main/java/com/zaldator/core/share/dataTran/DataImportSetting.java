/*
 * Serializable bag of import options with plain getters and setters and no checks between fields.
 * Every flag starts false except ignoreImported, which starts true. The three row numbers default
 * to consecutive values, and the two sheet strings start empty rather than null.
 */
package com.zaldator.core.share.dataTran;

import java.io.Serializable;

public class DataImportSetting implements Serializable {

    private static final long serialVersionUID = 1989195925791834446L;

    private boolean reGenCode = false;

    private boolean allowUpdate = false;

    private boolean ignoreImported = true;

    private boolean onlyShowNotMapping = false;

    /**
     * Starts as an empty string, so callers reading it before any setter still get a non-null
     * value.
     */
    private String sheetTableStr = "";

    private String sheetColStr = "";

    /**
     * A primitive long, so it reads 0 until set; zero can't be told apart from an explicit zero
     * id.
     */
    private long reGenCodeId;

    /**
     * With the defaults, rows 1, 2 and 3 hold the name row, the description row and the first data
     * row in that order. Nothing here keeps the three distinct or ordered after a setter runs.
     */
    private int filedNameRow = 1;

    private int filedDescRow = 2;

    private int dataStartRow = 3;

    private boolean autoNext = false;

    private boolean autoSubmit = false;

    /**
     * Defaults to the literal "plainText"; any other string passed to the setter is stored
     * unchanged.
     */
    private String formatText = "plainText";

    public boolean isReGenCode() {
        return reGenCode;
    }

    public void setReGenCode(boolean reGenCode) {
        this.reGenCode = reGenCode;
    }

    public boolean isAllowUpdate() {
        return allowUpdate;
    }

    public void setAllowUpdate(boolean allowUpdate) {
        this.allowUpdate = allowUpdate;
    }

    public String getSheetTableStr() {
        return sheetTableStr;
    }

    public void setSheetTableStr(String sheetTableStr) {
        this.sheetTableStr = sheetTableStr;
    }

    public String getSheetColStr() {
        return sheetColStr;
    }

    public void setSheetColStr(String sheetColStr) {
        this.sheetColStr = sheetColStr;
    }

    public boolean isIgnoreImported() {
        return ignoreImported;
    }

    public void setIgnoreImported(boolean ignoreImported) {
        this.ignoreImported = ignoreImported;
    }

    public long getReGenCodeId() {
        return reGenCodeId;
    }

    public void setReGenCodeId(long reGenCodeId) {
        this.reGenCodeId = reGenCodeId;
    }

    public int getFiledNameRow() {
        return filedNameRow;
    }

    public void setFiledNameRow(int filedNameRow) {
        this.filedNameRow = filedNameRow;
    }

    public int getFiledDescRow() {
        return filedDescRow;
    }

    public void setFiledDescRow(int filedDescRow) {
        this.filedDescRow = filedDescRow;
    }

    public int getDataStartRow() {
        return dataStartRow;
    }

    public void setDataStartRow(int dataStartRow) {
        this.dataStartRow = dataStartRow;
    }

    public boolean isOnlyShowNotMapping() {
        return onlyShowNotMapping;
    }

    public void setOnlyShowNotMapping(boolean onlyShowNotMapping) {
        this.onlyShowNotMapping = onlyShowNotMapping;
    }

    public boolean isAutoNext() {
        return autoNext;
    }

    public void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    public boolean isAutoSubmit() {
        return autoSubmit;
    }

    public void setAutoSubmit(boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
    }

    public String getFormatText() {
        return formatText;
    }

    public void setFormatText(String formatText) {
        this.formatText = formatText;
    }
}
