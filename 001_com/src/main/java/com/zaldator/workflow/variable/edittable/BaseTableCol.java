package com.zaldator.workflow.variable.edittable;

import java.io.Serializable;

/**
 * A column of an edit table variable; editType (e.g. "cawText") decides the type of its field.
 */
public abstract class BaseTableCol implements Serializable {

    private static final long serialVersionUID = 1L;

    private String columnName;

    private String editType;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getEditType() {
        return editType;
    }

    public void setEditType(String editType) {
        this.editType = editType;
    }
}
