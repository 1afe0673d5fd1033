/*
 * Table column whose constructor fixes its edit type to "cawButton".
 */
package com.zaldator.workflow.variable.edittable;

public class ButtonColumn extends BaseTableCol {

    public ButtonColumn(){
        this.setEditType("cawButton");
    }
}
