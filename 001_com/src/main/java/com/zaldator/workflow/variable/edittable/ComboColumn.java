/*
 * Table column with edit type "cawCombo", whose values EditTableVariable holds as String.
 */
package com.zaldator.workflow.variable.edittable;

public class ComboColumn extends BaseTableCol {

    public ComboColumn(){
        this.setEditType("cawCombo");
    }
}
