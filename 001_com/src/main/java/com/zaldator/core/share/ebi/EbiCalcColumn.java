/*
 * Holds the settings of one calculated column: the source field, whether it takes part in
 * subtotals, a style string, a number pattern, a label and a width. It is a plain serializable
 * bean whose only defaults are subtotals on and width 0.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.data.isg.DataPartField;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.io.Serializable;

public class EbiCalcColumn implements Serializable {
    private static final long serialVersionUID = 1L;

    private DataPartField fieldKey;

    /**
     * Starts true, so a new column joins subtotals until setWithSubTotal(false) is called.
     */
    private boolean withSubTotal = true;

    private String style;

    private CawPattern pattern;

    private String fieldLabel;

    /**
     * Stays 0 until setWidth is called.
     */
    private int width = 0;

    public boolean isWithSubTotal() {
        return this.withSubTotal;
    }

    public void setWithSubTotal(boolean withSubTotal) {
        this.withSubTotal = withSubTotal;
    }

    public DataPartField getFieldKey() {
        return this.fieldKey;
    }

    public void setFieldKey(DataPartField fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getStyle() {
        return this.style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public CawPattern getPattern() {
        return this.pattern;
    }

    public void setPattern(CawPattern pattern) {
        this.pattern = pattern;
    }

    public String getFieldLabel() {
        return this.fieldLabel;
    }

    public void setFieldLabel(String label) {
        this.fieldLabel = label;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
