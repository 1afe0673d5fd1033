/*
 * Holds one condition of a search as separate parts: the connective to the previous condition,
 * opening brackets, a left field with its mode, an operator, a right field with its mode, and
 * closing brackets. A finished condition text can be kept in condString. The tables the condition
 * touches are gathered in condRelateTable through addCondRelateTable.
 */
package com.zaldator.core.share.meta.search;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class FormatCond implements Serializable {

    private static final long serialVersionUID = 1L;

    /* ( field name ) operator ( field name > or < < value> ) */
    private String andOr = "";
    private String leftBrackets = "";

    /**
     * By default the left side is read as a column and the right side as a value, using the ints
     * from FieldMode's column and value constants.
     */
    private int leftFieldMode = FieldMode.column.value();
    private String leftField = "";

    private String operator = "";

    private int rightFieldMode = FieldMode.value.value();

    private String rightField = "";
    private String rightBrackets = "";

    /**
     * Stays null until set; unlike the string parts above, it has no empty default.
     */
    private String condString;

    /**
     * Null until the first addCondRelateTable call or a setter call, so callers of
     * getCondRelateTable must allow for null.
     */
    private Set<String> condRelateTable;

    public String getAndOr() {
        return andOr;
    }
    public void setAndOr(String andOr) {
        this.andOr = andOr;
    }
    public String getLeftBrackets() {
        return leftBrackets;
    }
    public void setLeftBrackets(String leftBrackets) {
        this.leftBrackets = leftBrackets;
    }
    public String getLeftField() {
        return leftField;
    }
    public void setLeftField(String leftField) {
        this.leftField = leftField;
    }
    public String getOperator() {
        return operator;
    }
    public void setOperator(String operator) {
        this.operator = operator;
    }
    public String getRightBrackets() {
        return rightBrackets;
    }
    public void setRightBrackets(String rightBrackets) {
        this.rightBrackets = rightBrackets;
    }
    public int getLeftFieldMode() {
        return leftFieldMode;
    }
    public void setLeftFieldMode(int leftFieldMode) {
        this.leftFieldMode = leftFieldMode;
    }
    public String getCondString() {
        return condString;
    }
    public void setCondString(String condString) {
        this.condString = condString;
    }

    public Set<String> getCondRelateTable() {
        return condRelateTable;
    }

    public void setCondRelateTable(Set<String> condRelateTable) {
        this.condRelateTable = condRelateTable;
    }

    /**
     * Creates the set on first use; because it is a HashSet, adding the same table name twice
     * keeps only one entry.
     */
    public void addCondRelateTable(String tableName){
        if(this.condRelateTable == null){
            condRelateTable = new HashSet<>();
        }
        condRelateTable.add(tableName);
    }

    public int getRightFieldMode() {
        return rightFieldMode;
    }
    public void setRightFieldMode(int rightFieldMode) {
        this.rightFieldMode = rightFieldMode;
    }

    public String getRightField() {
        return rightField;
    }

    /**
     * Writes the same field as setRightField.
     */
    @Deprecated
    public void setRightFieldA(String rightField) {
        this.rightField = rightField;
    }

    public void setRightField(String rightField) {
        this.rightField = rightField;
    }
}
