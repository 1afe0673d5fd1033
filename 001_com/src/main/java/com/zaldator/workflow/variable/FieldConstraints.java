/*
 * Abstract holder of layout hints for a field in a form view: whether it takes a whole row or
 * column, starts a new line, and how many rows and columns it spans.
 */
package com.zaldator.workflow.variable;

// 字段约束配置
public abstract class FieldConstraints {
    private boolean rowHold;// 视图 独占一行
    private boolean colHold;// 视图 独占一列
    private boolean newLine;// 视图 另起一行
    /**
     * Spans default to 0, and nothing here keeps them positive.
     */
    private int rowSpan;// 视图 占用行数
    private int colSpan;// 视图 占用列数

    public boolean isRowHold() {
        return rowHold;
    }

    public void setRowHold(boolean rowHold) {
        this.rowHold = rowHold;
    }

    public boolean isColHold() {
        return colHold;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getColSpan() {
        return colSpan;
    }

    public void setColHold(boolean colHold) {
        this.colHold = colHold;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public void setColSpan(int colSpan) {
        this.colSpan = colSpan;
    }

    public boolean isNewLine() {
        return newLine;
    }

    public void setNewLine(boolean newLine) {
        this.newLine = newLine;
    }
}
