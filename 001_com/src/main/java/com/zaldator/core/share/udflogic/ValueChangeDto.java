/*
 * Names one table column and the rows it applies to, with six boolean flags; four of them,
 * useInCreate, updateAfterRead, useInSave and updateAfterSave, have the same names as flags on
 * ValueChangeRule. Table and column start as empty strings rather than null.
 */
package com.zaldator.core.share.udflogic;

import java.util.ArrayList;
import java.util.List;

public class ValueChangeDto {
    private String tableName = "";
    private String columnName = "";
    /**
     * The only flag that starts true; every other flag starts false.
     */
    private boolean update = true;
    private boolean changeInWeb = false;
    private boolean useInCreate = false;
    private boolean updateAfterRead = false;
    private boolean useInSave = false;
    /**
     * Has no initializer, so it starts false like the flags above it.
     */
    private boolean updateAfterSave ;

    /**
     * Row numbers as Integer; starts as an empty list, never null unless setRowList is given null.
     */
    private List<Integer> rowList = new ArrayList<Integer>();

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<Integer> getRowList() {
        return rowList;
    }

    /**
     * Keeps the caller's list itself, so later changes by the caller show through getRowList.
     */
    public void setRowList(List<Integer> row_list) {
        this.rowList = row_list;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isUseInCreate() {
        return useInCreate;
    }

    public void setUseInCreate(boolean useInCreate) {
        this.useInCreate = useInCreate;
    }

    public boolean isUseInSave() {
        return useInSave;
    }

    public void setUseInSave(boolean useInSave) {
        this.useInSave = useInSave;
    }

    public boolean isChangeInWeb() {
        return changeInWeb;
    }

    public void setChangeInWeb(boolean changeInWeb) {
        this.changeInWeb = changeInWeb;
    }

    public boolean isUpdateAfterRead() {
        return updateAfterRead;
    }

    public void setUpdateAfterRead(boolean updateAfterRead) {
        this.updateAfterRead = updateAfterRead;
    }

    public boolean isUpdateAfterSave() {
        return updateAfterSave;
    }

    public void setUpdateAfterSave(boolean updateAfterSave) {
        this.updateAfterSave = updateAfterSave;
    }
}
