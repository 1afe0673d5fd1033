/*
 * Collects the column details, query tables and lookup tables gathered for one query, each in
 * insertion order.
 */
package com.zaldator.core.share.query.sql;

import com.zaldator.core.share.query.entities.QueryTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Expanded query
 *
 */
public class ExpandedResult implements Serializable {

    private static final long serialVersionUID = 7016963971940334593L;

    /**
     * The getters return these live lists, so items added through them or through the add methods
     * land in the same list. No list is ever replaced, since there are no setters.
     */
    private List<ColumnDetail> columns = new LinkedList<>();
    private List<QueryTable> tables = new LinkedList<>();
    private List<QueryTable> lookupTables = new ArrayList<>();

    public List<ColumnDetail> getColumns() {
        return columns;
    }

    public void addColumn(final ColumnDetail column) {
        columns.add(column);
    }

    public List<QueryTable> getTables() {
        return tables;
    }

    public void addQueryTable(final QueryTable table) {
        tables.add(table);
    }

    public List<QueryTable> getLookupTables() {
        return lookupTables;
    }

    public void addLookupTable(QueryTable lookupTable) {
        lookupTables.add(lookupTable);
    }

}
