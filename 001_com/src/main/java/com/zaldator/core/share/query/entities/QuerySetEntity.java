/*
 * Serializable bean at the top of a query-set structure: it has a code, a description and a
 * mainQueryId, and owns two ordered lists, one of ExtQuery and one of ExtLookup. Both lists start
 * empty and their getters return the lists themselves, so callers append entries in place.
 */
package com.zaldator.core.share.query.entities;

import com.zaldator.core.share.annotation.FooterTable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class QuerySetEntity implements Serializable {

    private static final long serialVersionUID = 9038221360612732531L;

    public static final String EXTQUERYTABLE = "queryset_extquery";
    public static final String EXTLOOKUPTABLE = "querysetextlookup";

    private long id = 0;

    private String code = "";

    private String desc = "";

    private long mainQueryId = 0;

    @FooterTable(EXTQUERYTABLE)
    private List<ExtQuery> extQueries = new LinkedList<>();

    /**
     * Setting either list to null through its setter makes the matching getter return null, since
     * the setters store the reference as given.
     */
    @FooterTable(EXTLOOKUPTABLE)
    private List<ExtLookup> extLookupList = new LinkedList<>();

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

    public long getMainQueryId() {
        return mainQueryId;
    }

    public void setMainQueryId(long mainQueryId) {
        this.mainQueryId = mainQueryId;
    }

    public List<ExtQuery> getExtQueries() {
        return extQueries;
    }

    public void setExtQueries(List<ExtQuery> extQueries) {
        this.extQueries = extQueries;
    }

    public List<ExtLookup> getExtLookupList() {
        return extLookupList;
    }

    public void setExtLookupList(List<ExtLookup> extLookupList) {
        this.extLookupList = extLookupList;
    }
}
