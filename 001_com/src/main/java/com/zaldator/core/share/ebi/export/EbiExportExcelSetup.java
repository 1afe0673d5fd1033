/*
 * Holds nine boolean export options for a spreadsheet output in one serializable bean, each with a
 * plain getter and setter and no other logic. The show options and wrapText start false, while
 * highlightSubTotal and highlightEvenRow start true.
 */
package com.zaldator.core.share.ebi.export;

import java.io.Serializable;

public class EbiExportExcelSetup implements Serializable {

    /**
     * Fixing the stream version keeps previously serialized instances readable after recompiling;
     * changing it makes deserialization of older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3063427702294711237L;

    private boolean showPivotTable = false; // false, true

    private boolean showChart = false; // false, true

    private boolean showReportOption = false; // false, true


    private boolean showTurboFilter = false; // false, true

    private boolean showNormalFilter = false; // false, true

    private boolean showSortingKey = false; // false, true

    /**
     * Unlike the show options, both highlight options default to true, so a newly constructed
     * setup has highlighting turned on unless a caller clears it.
     */
    private boolean highlightSubTotal = true;

    private boolean highlightEvenRow = true;

    private boolean wrapText = false;


    /**
     * The public no-argument constructor allows reflective bean creation; the field initializers
     * above supply every default value.
     */
    public EbiExportExcelSetup() {
        super();
    }

    public boolean isShowPivotTable() {
        return showPivotTable;
    }

    public void setShowPivotTable(boolean showPivotTable) {
        this.showPivotTable = showPivotTable;
    }

    public boolean isShowChart() {
        return showChart;
    }

    public void setShowChart(boolean showChart) {
        this.showChart = showChart;
    }

    public boolean isShowReportOption() {
        return showReportOption;
    }

    public void setShowReportOption(boolean showReportOption) {
        this.showReportOption = showReportOption;
    }

    public boolean isShowTurboFilter() {
        return showTurboFilter;
    }

    public void setShowTurboFilter(boolean showTurboFilter) {
        this.showTurboFilter = showTurboFilter;
    }

    public boolean isShowNormalFilter() {
        return showNormalFilter;
    }

    public void setShowNormalFilter(boolean showNormalFilter) {
        this.showNormalFilter = showNormalFilter;
    }

    public boolean isShowSortingKey() {
        return showSortingKey;
    }

    public void setShowSortingKey(boolean showSortingKey) {
        this.showSortingKey = showSortingKey;
    }

    public boolean isHighlightSubTotal() {
        return highlightSubTotal;
    }

    public void setHighlightSubTotal(boolean highlightSubTotal) {
        this.highlightSubTotal = highlightSubTotal;
    }

    public boolean isHighlightEvenRow() {
        return highlightEvenRow;
    }

    public void setHighlightEvenRow(boolean highlightEvenRow) {
        this.highlightEvenRow = highlightEvenRow;
    }

    public boolean isWrapText() {
        return wrapText;
    }

    public void setWrapText(boolean wrapText) {
        this.wrapText = wrapText;
    }
}
