/*
 * Holds one input parameter as a serializable bean that returns its values through the
 * CombInputInfo getters and takes them through plain setters, with no logic beyond storing and
 * returning fields. Every String field starts as an empty string and both enum fields start as
 * Unsupported, so a new instance returns no null from any getter until a setter is given null.
 * Compared with QueryInputParam it also carries dsId and useSysDs.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.query.CombInputInfo;
import com.zaldator.core.share.query.CriteriaType;
import com.zaldator.core.share.query.InputDataType;

import java.io.Serializable;

public class CombInputParam implements Serializable, CombInputInfo {
    /**
     * Fixed so that serialized instances keep matching this class; changing it makes Java
     * serialization reject data written with the old value.
     */
    private static final long serialVersionUID = -1777018696716551665L;

    private long id = 0;

    private String code = "";

    private long dsId = 0;

    private String messCode = "";

    /**
     * Starts as Unsupported instead of null, so a caller checking for an unset type compares
     * against Unsupported.
     */
    private InputDataType dataType = InputDataType.Unsupported;

    private String lookupType = "";

    /**
     * Same unset marker as dataType, so getCriteriaType on a new instance returns Unsupported
     * rather than null.
     */
    private CriteriaType criteriaType = CriteriaType.Unsupported;

    private String defJson = "";

    private String defExp = "";

    private String pattern = "";

    private String itemNo = "";

    private boolean useSysDs = false;

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public long getDsId() {
        return dsId;
    }

    public void setDsId(long dsId) {
        this.dsId = dsId;
    }

    @Override
    public String getMessCode() {
        return messCode;
    }

    public void setMessCode(String messCode) {
        this.messCode = messCode;
    }

    @Override
    public InputDataType getDataType() {
        return dataType;
    }

    public void setDataType(InputDataType dataType) {
        this.dataType = dataType;
    }

    @Override
    public String getLookupType() {
        return lookupType;
    }

    public void setLookupType(String lookupType) {
        this.lookupType = lookupType;
    }

    @Override
    public CriteriaType getCriteriaType() {
        return criteriaType;
    }

    public void setCriteriaType(CriteriaType criteriaType) {
        this.criteriaType = criteriaType;
    }

    @Override
    public String getDefJson() {
        return defJson;
    }

    public void setDefJson(String defJson) {
        this.defJson = defJson;
    }

    @Override
    public String getDefExp() {
        return defExp;
    }

    public void setDefExp(String defExp) {
        this.defExp = defExp;
    }

    @Override
    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public boolean isUseSysDs() {
        return useSysDs;
    }

    public void setUseSysDs(boolean useSysDs) {
        this.useSysDs = useSysDs;
    }

    @Override
    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }
}
