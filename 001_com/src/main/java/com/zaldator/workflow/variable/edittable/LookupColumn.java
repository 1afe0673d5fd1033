/*
 * Lookup table column with edit type "cawLookup", whose values EditTableVariable types as Long; it
 * also carries multiSelect and filter flags, both false until set.
 */
package com.zaldator.workflow.variable.edittable;

public class LookupColumn extends BaseTableCol {

    public LookupColumn(){
        this.setEditType("cawLookup");
    }

    private boolean multiSelect;
    private boolean filter;

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isFilter() {
        return filter;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }
}
