/*
 * Holds one user's layout preferences with defaults: three page sizes of 100, edit-table paging on
 * at 300 rows, icon style "large", labels on and borders off. The setters for pinSearchResult and
 * maxSearchResult keep those two from both being true after either runs. toJsObject renders only
 * the search-result area and right-panel settings into a JavaScript object literal. The page
 * sizes, icon style and label and border flags stay out of that output and are read through their
 * accessors.
 */
package com.zaldator.core.share.dto;

public class LayoutInfoDto implements LayoutInfo {
    private static final long serialVersionUID = 1L;
    private int rowOfSearchResult = 100;
    private int lookupPageSize = 100;
    private int  mlookupPageSize = 100;

    private boolean pinSearchResult;
    private boolean maxSearchResult;
    private boolean pinRightPanel;

    private boolean autoHide = true;
    private boolean autoShow = true;

    private String  iconStyle = "large";

    private boolean withLabel = true;
    private boolean withBorder = false;

    private boolean enableEditTablePaging=true;
    private int editTablePageSize =300;

    public boolean isEnableEditTablePaging() {
        return enableEditTablePaging;
    }

    public void setEnableEditTablePaging(boolean enableEditTablePaging) {
        this.enableEditTablePaging = enableEditTablePaging;
    }

    public int getEditTablePageSize() {
        return editTablePageSize;
    }

    public void setEditTablePageSize(int editTablePageSize) {
        this.editTablePageSize = editTablePageSize;
    }




    public int getRowOfSearchResult() {
        return rowOfSearchResult;
    }

    public void setRowOfSearchResult(int rowOfSearchResult) {
        this.rowOfSearchResult = rowOfSearchResult;
    }

    public boolean isPinSearchResult() {
        return pinSearchResult;
    }

    public void setPinSearchResult(boolean pinSearchResult) {
        this.pinSearchResult = pinSearchResult;
        // Pinning clears the maximized state; setting pin to false leaves maxSearchResult as it
        // was.
        if (pinSearchResult) {
            maxSearchResult = false;
        }
    }

    public boolean isMaxSearchResult() {
        return maxSearchResult;
    }

    public void setMaxSearchResult(boolean maxSearchResult) {
        this.maxSearchResult = maxSearchResult;
        // Mirror of the pin setter: maximizing clears the pin, so the last true setter wins.
        if (maxSearchResult) {
            pinSearchResult = false;
        }
    }

    public boolean isPinRightPanel() {
        return pinRightPanel;
    }

    public void setPinRightPanel(boolean pinRightPanel) {
        this.pinRightPanel = pinRightPanel;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String toJsObject() {
        // Builds a JavaScript literal with unquoted keys and single-quoted strings, so it is meant
        // for evaluation as script rather than for a strict JSON parser. With the defaults it
        // yields {vsArea : {autoHide: true, autoShow: false}, adtArea : {autoHide: true, autoShow:
        // false}}.
        StringBuilder jsonBuilder = new StringBuilder("{");
        jsonBuilder.append("vsArea : {");
        // When either pin or max is set, autoHide is forced false and status names which view; the
        // ternary prefers pinView, though the setters keep both from being true.
        if (!pinSearchResult && !maxSearchResult) {
            jsonBuilder.append("autoHide: ").append(autoHide);
        } else {
            jsonBuilder.append("autoHide: false, status :'").append(pinSearchResult ? "pinView" : "maxView").append("'");
        }
        // The stored autoShow is written negated, so the default true emits autoShow: false; both
        // areas follow this.
        jsonBuilder.append(", autoShow: ").append(!autoShow);
        jsonBuilder.append("}, ");
        jsonBuilder.append("adtArea : {");
        // The right panel only knows the pinned state; when it is not pinned it shares the same
        // autoHide value as the search area.
        if (pinRightPanel) {
            jsonBuilder.append("autoHide: false, status : 'pinView'");
        } else {
            jsonBuilder.append("autoHide: ").append(autoHide);
        }
        jsonBuilder.append(", autoShow: ").append(!autoShow);
        jsonBuilder.append('}');
        jsonBuilder.append('}');
        return jsonBuilder.toString();
    }

    public int getLookupPageSize() {
        return lookupPageSize;
    }

    public void setLookupPageSize(int lookupPageSize) {
        this.lookupPageSize = lookupPageSize;
    }

    public String getIconStyle() {
        return iconStyle;
    }

    public void setIconStyle(String iconStyle) {
        this.iconStyle = iconStyle;
    }

    public boolean isWithLabel() {
        return withLabel;
    }

    public void setWithLabel(boolean withLabel) {
        this.withLabel = withLabel;
    }

    public boolean isWithBorder() {
        return withBorder;
    }

    public void setWithBorder(boolean withBorder) {
        this.withBorder = withBorder;
    }

    public int getMlookupPageSize() {
        return mlookupPageSize;
    }

    public void setMlookupPageSize(int mlookupPageSize) {
        this.mlookupPageSize = mlookupPageSize;
    }
}
