/*
 * Serializable description of one required-field check. It holds the target table and column, a
 * description, expired and allowSaving flags that start false, and three FilterGroupDto
 * conditions. Strings start empty and each condition starts as its own new FilterGroupDto, so
 * getters return non-null values until a setter stores null. No method here evaluates the
 * conditions.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;

public class RequiredFieldCheckDto implements Serializable {

    private static final long serialVersionUID = 220180285044675450L;

    private String tableName = "";
    private String colName = "";
    private boolean expired = false;
    private boolean allowSaving = false;

    private String desc = "";

    /**
     * Each instance gets separate condition objects; the getters return those same objects, so
     * edits made through a returned condition change this DTO.
     */
    private FilterGroupDto condition = new FilterGroupDto();
    private FilterGroupDto footerCond = new FilterGroupDto();
    private FilterGroupDto footerDataCond = new FilterGroupDto();

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public FilterGroupDto getCondition() {
        return condition;
    }

    public void setCondition(FilterGroupDto condition) {
        this.condition = condition;
    }

    public FilterGroupDto getFooterCond() {
        return footerCond;
    }

    public void setFooterCond(FilterGroupDto footerCond) {
        this.footerCond = footerCond;
    }

    public boolean isAllowSaving() {
        return allowSaving;
    }

    public void setAllowSaving(boolean allowSaving) {
        this.allowSaving = allowSaving;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public FilterGroupDto getFooterDataCond() {
        return footerDataCond;
    }

    public void setFooterDataCond(FilterGroupDto footerDataCond) {
        this.footerDataCond = footerDataCond;
    }
}
