/*
 * Serializable bean pairing one mainCol with one extCol under an id; ExtQuery keeps a list of
 * these in its joins field. Both column names default to empty strings, so a new instance never
 * returns null.
 */
package com.zaldator.core.share.query.entities;

import java.io.Serializable;

public class ExtQueryJoin implements Serializable {
    private static final long serialVersionUID = 3847761165322006460L;

    private long id = 0;

    private String mainCol = "";

    private String extCol = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMainCol() {
        return mainCol;
    }

    public void setMainCol(String mainCol) {
        this.mainCol = mainCol;
    }

    public String getExtCol() {
        return extCol;
    }

    public void setExtCol(String extCol) {
        this.extCol = extCol;
    }
}
