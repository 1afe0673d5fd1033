/*
 * Carries the options for a PDF export as one serializable bean: boolean switches, integer sizes,
 * string settings and an ordered list of report option names. Most members are plain getters and
 * setters that store whatever they are given, with no range or null checks. The exceptions are two
 * read-only derived properties that turn the single gridOption string into separate horizontal and
 * vertical line switches. Fastjson is told not to serialize these two, so only gridOption itself
 * is written out.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EbiExportPdfSetup implements Serializable {

    /**
     * A fixed stream version keeps earlier serialized instances compatible; altering it breaks
     * deserialization of stored objects.
     */
    private static final long serialVersionUID = -669741901233296157L;

    private boolean showPivotTable = false; // false, true

    private boolean showChart = false; // false, true

    /**
     * The default is 1, and the setter does not check the range, so zero or negative values are
     * stored unchanged.
     */
    private int column = 1;

    private boolean hideRepeatedVal = false; // false, true

    private boolean showItemNo = false; // false, true

    private boolean showReportOption = false; // false, true

    /**
     * The list starts empty and mutable, so the getter never returns null until a caller sets null
     * explicitly.
     */
    private List<String> reportOptionOrder = new ArrayList<>();

    private boolean showTurboFilter = false; // false, true

    private boolean showNormalFilter = false; // false, true

    private boolean showSortingKey = false; // false, true

    private boolean showPageHeaderInfo = false; // false, true

    /**
     * The default is the empty string, not null, so callers can read it without a null check
     * unless the setter has stored null.
     */
    private String pageHeaderInfo = "";

    /**
     * All three height fields default to 20; this class does not define their unit.
     */
    private int pageHeaderInfoHeight = 20;

    private boolean groupSingleRow = false; // false, true

    private boolean fitAllColInOnePage = false; // false, true

    private boolean fitAllColInOnePagePivot = false; // false, true

    /**
     * The orientation is free text; any string, including null, is accepted by the setter.
     */
    private String orientation = "PORTRAIT";

    private boolean showPageFooter = false; // false, true

    /**
     * The footer texts are kept as HTML markup strings; the setter stores replacements verbatim
     * without parsing them.
     */
    private String pageFooter = "<p style='text-align:center'>*** [Cont. on next page] ***</p>";

    private int pageFooterHeight = 20;

    private boolean showLastPageFooter = false; // false, true

    private String lastPageFooter = "<p style='text-align:center'>*** [End of Report] ***</p>";

    private int lastPageFooterHeight = 20;

    /**
     * Only "horizontal", "vertical" and "both" switch lines on in the derived getters. "none", an
     * unlisted string, a different letter case such as "Both", or null yields no lines.
     */
    private String gridOption = "none"; // none, horizontal, vertical, both

    private boolean highlightSubTotal = true; // false, true

    /**
     * This is the only field with no initializer, so it is null on a newly built setup.
     */
    private String pageBreakFields;

    /**
     * The constructor adds nothing beyond the field initializers, which carry all the defaults.
     */
    public EbiExportPdfSetup() {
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

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public boolean isHideRepeatedVal() {
        return hideRepeatedVal;
    }

    public void setHideRepeatedVal(boolean hideRepeatedVal) {
        this.hideRepeatedVal = hideRepeatedVal;
    }

    public boolean isShowItemNo() {
        return showItemNo;
    }

    public void setShowItemNo(boolean showItemNo) {
        this.showItemNo = showItemNo;
    }

    public boolean isShowReportOption() {
        return showReportOption;
    }

    public void setShowReportOption(boolean showReportOption) {
        this.showReportOption = showReportOption;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this setup's order
     * directly.
     */
    public List<String> getReportOptionOrder() {
        return reportOptionOrder;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show up
     * here, and passing null makes the getter return null.
     */
    public void setReportOptionOrder(List<String> reportOptionOrder) {
        this.reportOptionOrder = reportOptionOrder;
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

    public boolean isShowPageHeaderInfo() {
        return showPageHeaderInfo;
    }

    public void setShowPageHeaderInfo(boolean showPageHeaderInfo) {
        this.showPageHeaderInfo = showPageHeaderInfo;
    }

    public String getPageHeaderInfo() {
        return pageHeaderInfo;
    }

    public void setPageHeaderInfo(String pageHeaderInfo) {
        this.pageHeaderInfo = pageHeaderInfo;
    }

    public int getPageHeaderInfoHeight() {
        return pageHeaderInfoHeight;
    }

    public void setPageHeaderInfoHeight(int pageHeaderInfoHeight) {
        this.pageHeaderInfoHeight = pageHeaderInfoHeight;
    }

    public boolean isGroupSingleRow() {
        return groupSingleRow;
    }

    public void setGroupSingleRow(boolean groupSingleRow) {
        this.groupSingleRow = groupSingleRow;
    }

    public boolean isFitAllColInOnePage() {
        return fitAllColInOnePage;
    }

    public void setFitAllColInOnePage(boolean fitAllColInOnePage) {
        this.fitAllColInOnePage = fitAllColInOnePage;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public boolean isShowPageFooter() {
        return showPageFooter;
    }

    public void setShowPageFooter(boolean showPageFooter) {
        this.showPageFooter = showPageFooter;
    }

    public String getPageFooter() {
        return pageFooter;
    }

    public void setPageFooter(String pageFooter) {
        this.pageFooter = pageFooter;
    }

    public int getPageFooterHeight() {
        return pageFooterHeight;
    }

    public void setPageFooterHeight(int pageFooterHeight) {
        this.pageFooterHeight = pageFooterHeight;
    }

    public boolean isShowLastPageFooter() {
        return showLastPageFooter;
    }

    public void setShowLastPageFooter(boolean showLastPageFooter) {
        this.showLastPageFooter = showLastPageFooter;
    }

    public String getLastPageFooter() {
        return lastPageFooter;
    }

    public void setLastPageFooter(String lastPageFooter) {
        this.lastPageFooter = lastPageFooter;
    }

    public int getLastPageFooterHeight() {
        return lastPageFooterHeight;
    }

    public void setLastPageFooterHeight(int lastPageFooterHeight) {
        this.lastPageFooterHeight = lastPageFooterHeight;
    }

    public String getGridOption() {
        return gridOption;
    }

    public void setGridOption(String gridOption) {
        this.gridOption = gridOption;
    }

    /**
     * Derived from gridOption rather than stored, and excluded from fastjson output so a
     * serialized setup contains only gridOption.
     */
    @JSONField(serialize = false)
    public boolean isShowHorizontalLine() {
        // Calling equals on the literal means a null gridOption gives false instead of throwing;
        // for example, "both" makes this true and the vertical check true as well.
        return "horizontal".equals(gridOption) || "both".equals(gridOption);
    }

    /**
     * This is the vertical counterpart of the horizontal check and is likewise derived and left
     * out of fastjson output; "horizontal" gives false here.
     */
    @JSONField(serialize = false)
    public boolean isShowVerticalLine() {
        return "vertical".equals(gridOption) || "both".equals(gridOption);
    }

    public boolean isFitAllColInOnePagePivot() {
        return fitAllColInOnePagePivot;
    }

    public void setFitAllColInOnePagePivot(boolean fitAllColInOnePagePivot) {
        this.fitAllColInOnePagePivot = fitAllColInOnePagePivot;
    }

    public boolean isHighlightSubTotal() {
        return highlightSubTotal;
    }

    public void setHighlightSubTotal(boolean highlightSubTotal) {
        this.highlightSubTotal = highlightSubTotal;
    }

    public String getPageBreakFields() {
        return pageBreakFields;
    }

    public void setPageBreakFields(String pageBreakFields) {
        this.pageBreakFields = pageBreakFields;
    }
}
