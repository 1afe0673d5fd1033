package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.annotation.FooterTable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Root entity of a combined set (module qCombSet): the query sets it combines and its input
 * params. code and desc start as "", id as 0 and both lists as empty.
 */
public class CombSetEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id = 0;

    private String code = "";

    private String desc = "";

    @FooterTable("combset_queryset")
    private List<CombQuerySet> querySets = new LinkedList<>();

    @FooterTable("combset_input")
    private List<CombInputParam> inputParams = new LinkedList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<CombQuerySet> getQuerySets() {
        return querySets;
    }

    public void setQuerySets(List<CombQuerySet> querySets) {
        this.querySets = querySets;
    }

    public List<CombInputParam> getInputParams() {
        return inputParams;
    }

    public void setInputParams(List<CombInputParam> inputParams) {
        this.inputParams = inputParams;
    }
}
