/*
 * Serializable bean that stores one input parameter, returns it through the QueryInputInfo getters
 * and takes it through setters, with no other behaviour. It has the same fields as CombInputParam
 * apart from dsId and useSysDs, but its defaults differ. id starts at 0 and both enums start at
 * Unsupported, while every String field starts as null.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.query.CriteriaType;
import com.zaldator.core.share.query.InputDataType;
import com.zaldator.core.share.query.QueryInputInfo;

import java.io.Serializable;

public class QueryInputParam implements Serializable, QueryInputInfo {
    private static final long serialVersionUID = -1076837125616684791L;

    private long id = 0;

    /**
     * No initializer here, so getCode and the other String getters return null on a new instance,
     * whereas the matching getters of CombInputParam return empty strings.
     */
    private String code;

    private String messCode;

    private InputDataType dataType = InputDataType.Unsupported;

    private String lookupType;

    /**
     * Unsupported marks an unset criteria type, so a new instance never returns null here.
     */
    private CriteriaType criteriaType = CriteriaType.Unsupported;

    private String defJson;

    private String defExp;

    private String pattern;

    private String itemNo;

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

    @Override
    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }
}
