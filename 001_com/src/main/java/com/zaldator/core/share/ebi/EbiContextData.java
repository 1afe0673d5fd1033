/*
 * Holds per-context state in a serializable bean: a context id, a set of column names, a table row
 * count, a group SqlTable and a filter. Callers fill it through setters and clear it with reset,
 * which empties the existing column set instead of replacing it.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterGroupDto;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class EbiContextData implements Serializable {

    private static final long serialVersionUID = -3623982350095269862L;

    private long contextId;
    private Set<String> preparedCol = new HashSet<>();
    private int tableDataCount;
    private SqlTable groupTable;
    private FilterGroupDto dataFilter;

    public long getContextId() {
        return contextId;
    }

    public void setContextId(long contextId) {
        this.contextId = contextId;
    }

    public int getTableDataCount() {
        return tableDataCount;
    }

    public void setTableDataCount(int tableRecordCount) {
        this.tableDataCount = tableRecordCount;
    }

    /**
     * Returns 0 while no group table is set, so callers need no null check; otherwise it returns
     * the SqlTable's size.
     */
    public int getGroupTableCount() {
        if (groupTable == null) {
            return 0;
        }
        return groupTable.size();
    }

    public SqlTable getGroupTable() {
        return groupTable;
    }

    public void setGroupTable(SqlTable groupTable) {
        this.groupTable = groupTable;
    }

    public FilterGroupDto getDataFilter() {
        return dataFilter;
    }

    public void setDataFilter(FilterGroupDto dataFilter) {
        this.dataFilter = dataFilter;
    }

    public Set<String> getPreparedCol() {
        return preparedCol;
    }

    public void setPreparedCol(Set<String> preparedCol) {
        this.preparedCol = preparedCol;
    }

    public void reset() {
        contextId = 0;

        // After reset the row count is -1, not the field's initial 0, so a reset context can be
        // told apart from a freshly built one.
        tableDataCount = -1;
        groupTable = null;

        dataFilter = null;

        // Clears in place, so a set obtained earlier through getPreparedCol is emptied too.
        preparedCol.clear();
    }
}
