/*
 * Serializable bean holding an id and four strings for one lookup entry, with plain getters and
 * setters.
 */
package com.zaldator.core.share.query.entities;

import java.io.Serializable;

public class ExtLookup implements Serializable {
    private static final long serialVersionUID = -3296842686532463409L;

    private long id = 0;

    /**
     * lookupType, alias, messCode and mainCol have no initializer and stay null until set, unlike
     * the empty-string defaults in ExtQuery and ExtQueryJoin; only id starts with a value, 0. Code
     * reading these fields has to allow for null.
     */
    private String lookupType;

    private String alias;

    private String messCode;

    private String mainCol;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLookupType() {
        return lookupType;
    }

    public void setLookupType(String lookupType) {
        this.lookupType = lookupType;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMessCode() {
        return messCode;
    }

    public void setMessCode(String messCode) {
        this.messCode = messCode;
    }

    public String getMainCol() {
        return mainCol;
    }

    public void setMainCol(String mainCol) {
        this.mainCol = mainCol;
    }
}
