/*
 * Text table column with edit type "cawText", whose values EditTableVariable types as String, plus
 * settings for maximum length, trimming and upper-casing.
 */
package com.zaldator.workflow.variable.edittable;

public class TextColumn extends BaseTableCol {

    public TextColumn(){
        this.setEditType("cawText");
    }

    /**
     * These are primitive fields, so a column that was never configured reports 0 and false.
     */
    private int maxlength;
    private boolean trim;
    private boolean upperCase;

    public int getMaxlength() {
        return maxlength;
    }

    public boolean isTrim() {
        return trim;
    }

    public boolean isUpperCase() {
        return upperCase;
    }

    public void setMaxlength(int maxlength) {
        this.maxlength = maxlength;
    }

    public void setTrim(boolean trim) {
        this.trim = trim;
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }
}
