package com.zaldator.core.share.query.entities;

import java.io.Serializable;

/**
 * Row of the footer table combset_queryset_arg: an input of a combined query set, named code and
 * given by the formula argExp (for example "@D_" + the combined set's input code).
 */
public class CombArg implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id = 0;

    private String code = "";

    private String argExp = "";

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

    public String getArgExp() {
        return argExp;
    }

    public void setArgExp(String argExp) {
        this.argExp = argExp;
    }
}
