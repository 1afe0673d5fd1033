/*
 * Serializable bean for one division of a code generation setting: a priority, a description,
 * filter groups for its conditions and footer condition, the list of rules, and who last modified
 * it and when. It declares no constructor, so the implicit no-arg one leaves every reference field
 * null and the numbers at 0.
 */
package com.zaldator.core.share.dto.gencode;

import com.zaldator.core.share.dto.FilterGroupDto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GenCodeDivision implements Serializable {

    private static final long serialVersionUID = 1L;
    private int priority;
    private String desc;
    private FilterGroupDto conds;
    private FilterGroupDto footerCond = null;

    /**
     * Null until setRules is called, and the setter keeps the caller's list rather than copying
     * it.
     */
    private List<GenCodeRule> rules;

    /**
     * Default to 0 and null, which hold until a caller sets them.
     */
    private long lastModifyUid = 0l;
    private Date lastModifyDate = null;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public FilterGroupDto getConds() {
        return conds;
    }

    public void setConds(FilterGroupDto conds) {
        this.conds = conds;
    }

    public List<GenCodeRule> getRules() {
        return rules;
    }

    public void setRules(List<GenCodeRule> rules) {
        this.rules = rules;
    }

    public long getLastModifyUid() {
        return lastModifyUid;
    }

    public void setLastModifyUid(long lastModifyUid) {
        this.lastModifyUid = lastModifyUid;
    }

    public Date getLastModifyDate() {
        return lastModifyDate;
    }

    public void setLastModifyDate(Date lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public FilterGroupDto getFooterCond() {
        return footerCond;
    }

    public void setFooterCond(FilterGroupDto footerCond) {
        this.footerCond = footerCond;
    }
}
