/*
 * Serializable bean for one extra query held in QuerySetEntity's extQueries list. It names the
 * query by extQueryId and alias and keeps a list of ExtQueryJoin column pairs, next to a single
 * extCol/mainCol pair and a multiJoin flag. Every string defaults to empty, the flag to false and
 * the list to an empty LinkedList, so no getter returns null on a new instance.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.annotation.FooterTable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class ExtQuery implements Serializable {
    private static final long serialVersionUID = -2206395419709479584L;

    public static final String EXTQUERYJOINTABLE = "queryset_extquery_join";

    private long id = 0;

    private long extQueryId = 0;

    private String alias = "";

    private String messCode = "";

    /**
     * getJoins returns this list itself rather than a copy, so edits made through it show on this
     * object; setJoins stores whatever reference it receives, null included.
     */
    @FooterTable(EXTQUERYJOINTABLE)
    private List<ExtQueryJoin> joins = new LinkedList<>();

    private String extCol = "";

    private String mainCol = "";

    private boolean multiJoin = false;

    private String editMoreJoinButton = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getExtQueryId() {
        return extQueryId;
    }

    public void setExtQueryId(long extQueryId) {
        this.extQueryId = extQueryId;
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

    public List<ExtQueryJoin> getJoins() {
        return joins;
    }

    public void setJoins(List<ExtQueryJoin> joins) {
        this.joins = joins;
    }

    public String getExtCol() {
        return extCol;
    }

    public void setExtCol(String extCol) {
        this.extCol = extCol;
    }

    public String getMainCol() {
        return mainCol;
    }

    public void setMainCol(String mainCol) {
        this.mainCol = mainCol;
    }

    public boolean isMultiJoin() {
        return multiJoin;
    }

    public void setMultiJoin(boolean multiJoin) {
        this.multiJoin = multiJoin;
    }

    public String getEditMoreJoinButton() {
        return editMoreJoinButton;
    }

    public void setEditMoreJoinButton(String editMoreJoinButton) {
        this.editMoreJoinButton = editMoreJoinButton;
    }
}
