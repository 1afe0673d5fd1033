/*
 * Table column with edit type "cawDate", whose values EditTableVariable types as Date.
 */
package com.zaldator.workflow.variable.edittable;

public class DateColumn extends BaseTableCol {

    public DateColumn(){
        this.setEditType("cawDate");
    }
}
