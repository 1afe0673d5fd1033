/*
 * Checkbox table column with edit type "cawCheckbox", which EditTableVariable maps to Boolean
 * values, plus an allowSelectAll flag.
 */
package com.zaldator.workflow.variable.edittable;

public class CheckBoxColumn extends BaseTableCol {

    public CheckBoxColumn(){
        this.setEditType("cawCheckbox");
    }

    private boolean allowSelectAll;

    public boolean isAllowSelectAll() {
        return allowSelectAll;
    }

    public void setAllowSelectAll(boolean allowSelectAll) {
        this.allowSelectAll = allowSelectAll;
    }

}
