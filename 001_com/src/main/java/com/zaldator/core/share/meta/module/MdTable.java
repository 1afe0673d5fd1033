/*
 * Serializable settings record for one table, covering its identity, allowed operations, key
 * links, component kind, discriminator handling, import and export participation, column ordering
 * and comparison keys. Every accessor only reads or writes its own field; nothing is validated,
 * derived or kept in step, so callers must keep paired fields such as columnOrders with
 * columnOrderList and compareKey with compareKeyArray consistent themselves. With the defaults, an
 * unconfigured table allows every operation, joins import and export, and has no component type.
 */
package com.zaldator.core.share.meta.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MdTable implements Serializable {
    /**
     * Known values for cpnType; the field defaults to "", which matches none of them, so an unset
     * table has no component type.
     */
    public static final String cpnType_table = "table";
    public static final String cpnType_mlookup = "mlookup";
    public static final String cpnType_pickList = "pickList";
    /**
     * Fixed at 1L, so Java serialization treats instances as compatible across field changes
     * instead of failing on a UID mismatch.
     */
    private static final long serialVersionUID = 1L;

    private String name = "";
    private String tpl = "";
    private String key = "";
    /**
     * All four operation flags default to true, so a table permits create, read, delete and update
     * unless a caller turns one off.
     */
    private boolean create = true;
    private boolean read = true;
    private boolean delete = true;
    private boolean update = true;
    private int initRow = 0;
    /**
     * Left at the Java default of false, unlike the flags above.
     */
    private boolean forceInit;

    /**
     * These linking strings, order and discriminatorColumn have no initializer and stay null until
     * set, unlike the "" defaults of name, tpl and key.
     */
    private String hpk;
    private String fKey;
    private String hfName;
    private String hfKey;
    private String sfKey;

    private String order;

    private String cpnType = "";
    private String discriminatorColumn;
    // check table column
    private boolean resetDiscriminatorColumn = true;


    /**
     * Both default to true, so a table takes part in import and export unless excluded.
     */
    private boolean dataImport = true;
    private boolean dataExport = true;
    // 初始化设置的表列表
    private String columnOrders = "";
    // 是否设置从表字段数据权限
    private boolean fieldRightSetting = true;
    /**
     * Held separately from columnOrders, and neither setter updates the other; the getter hands
     * out this list itself, so caller edits change this table.
     */
    private List<String> columnOrderList = new ArrayList<>();
    private String compareKey = "";
    /**
     * Null until set and never built from compareKey; the getter returns the same array, not a
     * copy.
     */
    private String[] compareKeyArray = null;
    private boolean udf = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isCreate() {
        return create;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public int getInitRow() {
        return initRow;
    }

    public void setInitRow(int initRow) {
        this.initRow = initRow;
    }

    public String getHpk() {
        return hpk;
    }

    public void setHpk(String hpk) {
        this.hpk = hpk;
    }

    public String getfKey() {
        return fKey;
    }

    public void setfKey(String fKey) {
        this.fKey = fKey;
    }

    public String getHfName() {
        return hfName;
    }

    public void setHfName(String hfName) {
        this.hfName = hfName;
    }

    public String getHfKey() {
        return hfKey;
    }

    public void setHfKey(String hfKey) {
        this.hfKey = hfKey;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isForceInit() {
        return forceInit;
    }

    public void setForceInit(boolean forceInit) {
        this.forceInit = forceInit;
    }

    public String getCpnType() {
        return cpnType;
    }

    public void setCpnType(String cpnType) {
        this.cpnType = cpnType;
    }

    public String getDiscriminatorColumn() {
        return discriminatorColumn;
    }

    public void setDiscriminatorColumn(String discriminatorColumn) {
        this.discriminatorColumn = discriminatorColumn;
    }

    public boolean isDataImport() {
        return dataImport;
    }

    public void setDataImport(boolean dataImport) {
        this.dataImport = dataImport;
    }

    public boolean isDataExport() {
        return dataExport;
    }

    public void setDataExport(boolean dataExport) {
        this.dataExport = dataExport;
    }

    public boolean isUdf() {
        return udf;
    }

    public void setUdf(boolean udf) {
        this.udf = udf;
    }

    public String getTpl() {
        return tpl;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }

    public List<String> getColumnOrderList() {
        return columnOrderList;
    }

    /**
     * Accepts null, after which getColumnOrderList returns null instead of the initial empty list.
     */
    public void setColumnOrderList(List<String> columnOrderList) {
        this.columnOrderList = columnOrderList;
    }

    public String getColumnOrders() {
        return columnOrders;
    }

    public void setColumnOrders(String columnOrders) {
        this.columnOrders = columnOrders;
    }

    public boolean isFieldRightSetting() {
        return fieldRightSetting;
    }

    public void setFieldRightSetting(boolean fieldRightSetting) {
        this.fieldRightSetting = fieldRightSetting;
    }

    public String getCompareKey() {
        return compareKey;
    }

    public void setCompareKey(String compareKey) {
        this.compareKey = compareKey;
    }

    public String[] getCompareKeyArray() {
        return compareKeyArray;
    }

    public void setCompareKeyArray(String[] compareKeyArray) {
        this.compareKeyArray = compareKeyArray;
    }

    public boolean isResetDiscriminatorColumn() {
        return resetDiscriminatorColumn;
    }

    public void setResetDiscriminatorColumn(boolean resetDiscriminatorColumn) {
        this.resetDiscriminatorColumn = resetDiscriminatorColumn;
    }

    public String getSfKey() {
        return sfKey;
    }

    public void setSfKey(String sfKey) {
        this.sfKey = sfKey;
    }
}
