/*
 * Serializable bean for one join entry held in QueryTable's joins list: curCol and tarCol name a
 * column pair, and tarTable holds a reference to a QueryTable.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.annotation.Column;
import com.zaldator.core.share.annotation.FooterRef;

import java.io.Serializable;

public class QueryTableJoin implements Serializable {
    private static final long serialVersionUID = 6723051662223790362L;

    private long id = 0;

    private String curCol = "";

    private String tarCol = "";

    /**
     * Starts as null, so getTarTable returns null until setTarTable is called; this class itself
     * never reads the two annotations placed on the field.
     */
    @FooterRef("query_table")
    @Column("tarTableLot")
    private QueryTable tarTable = null;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCurCol() {
        return curCol;
    }

    public void setCurCol(String curCol) {
        this.curCol = curCol;
    }

    public String getTarCol() {
        return tarCol;
    }

    public void setTarCol(String tarCol) {
        this.tarCol = tarCol;
    }

    public QueryTable getTarTable() {
        return tarTable;
    }

    public void setTarTable(QueryTable tarTable) {
        this.tarTable = tarTable;
    }
}
