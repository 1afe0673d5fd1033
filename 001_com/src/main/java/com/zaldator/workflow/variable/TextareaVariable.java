/*
 * Multi-line text variable carrying maximum length, column and row counts and info text; initValue
 * copies defValue and fillValue stores any value as given, with no type or length check.
 */
package com.zaldator.workflow.variable;

public class TextareaVariable extends BaseVariable {
    private static final long serialVersionUID = 7780540446096143186L;

    private int maxLength;

    /**
     * col and row default to 0 and are only stored and read back here.
     */
    private int col;
    private int row;

    // 【信息】:<div class='info'>您的信息</div>
    private String info;

    public TextareaVariable() {
        super();
        setComponentType(WfFormVarType.TEXTAREA.getName());
    }

    @Override
    public void initValue() {
        setValue(getDefValue());
    }

    @Override
    public Object loadValue() {
        return getValue();
    }

    @Override
    public void fillValue(Object value) {
        // Null or non-String input is stored as is.
        setValue(value);
    }


    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
