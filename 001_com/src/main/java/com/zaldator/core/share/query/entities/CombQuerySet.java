/*
 * Serializable bean that ties a querySetId and alias to a SetOperation and keeps an ordered list
 * of CombArg values. setOperation starts as Unsupported and the args list starts empty, so neither
 * getter returns null on a new instance.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.annotation.FooterTable;
import com.zaldator.core.share.query.sql.SetOperation;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class CombQuerySet implements Serializable {

    private static final long serialVersionUID = 901271637626323660L;

    private long id = 0;

    private long querySetId = 0;

    private String alias = "";

    private SetOperation setOperation = SetOperation.Unsupported;

    /**
     * getArgs hands out this same list, so callers that add to it change this object directly;
     * setArgs replaces the reference without copying.
     */
    @FooterTable("combset_queryset_arg")
    private List<CombArg> args = new LinkedList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getQuerySetId() {
        return querySetId;
    }

    public void setQuerySetId(long querySetId) {
        this.querySetId = querySetId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public SetOperation getSetOperation() {
        return setOperation;
    }

    public void setSetOperation(SetOperation setOperation) {
        this.setOperation = setOperation;
    }

    public List<CombArg> getArgs() {
        return args;
    }

    public void setArgs(List<CombArg> args) {
        this.args = args;
    }

}
