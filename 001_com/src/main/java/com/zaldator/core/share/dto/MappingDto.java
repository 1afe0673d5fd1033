/*
 * Serializable holder of a table or sheet name, a column name and a message, all null until set;
 * no method here checks or combines them.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

public class MappingDto implements Serializable {

    private static final long serialVersionUID = 1L;
    private String  tableOrSheet;
    private String  column;
    private String  mess;

    public String getTableOrSheet() {
        return tableOrSheet;
    }

    public void setTableOrSheet(String tableOrSheet) {
        this.tableOrSheet = tableOrSheet;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }
}
