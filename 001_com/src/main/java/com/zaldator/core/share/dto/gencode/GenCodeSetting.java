/*
 * Serializable bean for a module's code generation setting: flags for auto generation, system
 * assignment and serial-number behaviour, an optional list of long ids, and the divisions that
 * hold the rules. Both static getSearchKey methods build the same key, "be" when the serial-number
 * flag is on and "na" otherwise. One reads a bean and the other a SqlTable, so keys made either
 * way can match.
 */
package com.zaldator.core.share.dto.gencode;

import com.zaldator.core.share.data.SqlTable;

import java.io.Serializable;
import java.util.List;

public class GenCodeSetting implements Serializable {

    /**
     * Resolves to the simple class name, "GenCodeSetting".
     */
    public static final String CACHE_KEY = GenCodeSetting.class.getSimpleName();
    private static final long serialVersionUID = 1L;

    private long id = 0l; // system key

    private String moduleName;

    private boolean sysAssignOnly; // some not allow system assign

    /**
     * Null, not empty, until set, and the same holds for divisions.
     */
    private List<Long> sysAssignBeList = null;


    private boolean useAutoGen;

    // cache use for check request first init
    private boolean inited = false;

    private boolean beSerialNo;
    private boolean reuseDelSerialNo;
    private boolean dynamicSerialNo;

    private List<GenCodeDivision> divisions;

    public GenCodeSetting() {
        super();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public boolean isBeSerialNo() {
        return beSerialNo;
    }

    public void setBeSerialNo(boolean beSerialNo) {
        this.beSerialNo = beSerialNo;
    }

    public boolean isReuseDelSerialNo() {
        return reuseDelSerialNo;
    }

    public void setReuseDelSerialNo(boolean reuseDelSerialNo) {
        this.reuseDelSerialNo = reuseDelSerialNo;
    }

    public List<GenCodeDivision> getDivisions() {
        return divisions;
    }

    public void setDivisions(List<GenCodeDivision> divisions) {
        this.divisions = divisions;
    }

    public boolean isUseAutoGen() {
        return useAutoGen;
    }

    public void setUseAutoGen(boolean useAutoGen) {
        this.useAutoGen = useAutoGen;
    }

    public boolean isSysAssignOnly() {
        return sysAssignOnly;
    }

    public void setSysAssignOnly(boolean sysAssignOnly) {
        this.sysAssignOnly = sysAssignOnly;
    }

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    public static String getSearchKey(GenCodeSetting setting) {
        // Only one append can happen, so the length check turns an empty builder into "na", while
        // a setting with beSerialNo true gives "be". A null setting throws NullPointerException.
        StringBuilder sb = new StringBuilder();
        if (setting.isBeSerialNo()) {
            sb.append("be");
        }
        if (sb.length() == 0) {
            sb.append("na");
        }
        return sb.toString();
    }

    public static String getSearchKey(SqlTable mainTable) {

        StringBuilder sb = new StringBuilder();

        // Reads the beSerialNo column through getBoolean(1, ...), and this column name must stay
        // in step with the bean's flag for the two keys to agree.
        if (mainTable.getBoolean(1, "beSerialNo")) {
            sb.append("be");
        }
        if (sb.length() == 0) {
            sb.append("na");
        }
        return sb.toString();
    }

    public boolean isDynamicSerialNo() {
        return dynamicSerialNo;
    }

    public void setDynamicSerialNo(boolean dynamicSerialNo) {
        this.dynamicSerialNo = dynamicSerialNo;
    }

    public List<Long> getSysAssignBeList() {
        return sysAssignBeList;
    }

    public void setSysAssignBeList(List<Long> sysAssignBeList) {
        this.sysAssignBeList = sysAssignBeList;
    }
}
