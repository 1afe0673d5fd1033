/*
 * Ties a child CawReportTable to a parent table in the same report. move() reads the parent's
 * current values of fromFields and asks the child to seek the row whose toFields match them, so
 * the child's cursor follows the parent.
 */
package com.zaldator.core.share.data.ireport;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;
import java.util.Vector;

/**
 * 联系同一个报表中的子父表
 */
public class SqlTableRelation implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;

    public CawReportTable getToTable() {
        return toTable;
    }

    /**
     * fromFields and toFields are paired by position: fromFields[i] is matched against
     * toFields[i].
     */
    private String[] fromFields;
    private String[] toFields;
    private final CawReportTable toTable;
    private final String toAlias;

    public SqlTableRelation(
            String pName, String[] pFromFields, String[] pToFields,
            CawReportTable pToTable, String inToAlias) {
        name = pName;
        fromFields = pFromFields;
        toFields = pToFields;
        toTable = pToTable;
        toAlias = inToAlias;
    }

    public SqlTable getSqlResult() {
        return toTable.getData();
    }

    void move(CawReportSqlTable data) {
        if (toTable == null)
            return;

        // When the parent is before its first row, the child is also sent to its start instead of
        // seeking.
        if (data.bof()) {
            toTable.moveToBOF();
            return;
        }

        // Example: fromFields {"id"} with a current id of 7 and toFields {"parentId"} calls
        // relationMove({"parentId"}, [7]).
        Vector<Object> seekObjs = new Vector<>();
        for (String fieldName : fromFields) {
            Object value = data.getValue(fieldName);
            seekObjs.add(value);
        }

        toTable.relationMove(toFields, seekObjs);
    }

    public String getName() {
        return name;
    }

    public String[] getFromFields() {
        return fromFields;
    }

    public void setFromFields(String[] fromFields) {
        this.fromFields = fromFields;
    }

    public String getToAlias() {
        return toAlias;
    }

    public String[] getToFields() {
        return toFields;
    }

    public void setToFields(String[] toFields) {
        this.toFields = toFields;
    }

}
