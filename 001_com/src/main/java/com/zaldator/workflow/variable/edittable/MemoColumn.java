/*
 * Table column with edit type "cawMemo", for which EditTableVariable returns a null value type.
 */
package com.zaldator.workflow.variable.edittable;

public class MemoColumn extends BaseTableCol {

    public MemoColumn(){
    	this.setEditType("cawMemo");
    }
}
