/*
 * Contract over queries keyed by a long id. A query is first prepared, optionally with named
 * parameters, which returns a long. Its input parameters and output columns can then be read.
 * Results are paged with selectData using an offset and page size. Overloads can also hide columns
 * by name, add calculated fields and apply an ordered list of sort fields.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.data.sort.IsortField;
import com.zaldator.core.share.query.InputInfo;
import com.zaldator.core.share.query.OutputInfo;
import com.zaldator.core.share.query.QueryTreeResult;
import com.zaldator.core.share.query.entities.QuerySelect;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.script.ScriptException;

/**
 * Query Tree interface(for Local access)
 */
public interface QueryTreeLocal {

    long prepare(long queryId) throws SQLException, ScriptException;

    long prepare(long queryId, Map<String, ?> params) throws SQLException, ScriptException;

    Collection<InputInfo> getInputParams(long queryId);

    Collection<OutputInfo> getOutputColumns(long queryId);

    QueryTreeResult selectData(long queryId, int offset, int pageSize)
            throws SQLException;

    QueryTreeResult selectData(long queryId, int offset, int pageSize,
                               Collection<String> hiddenColNames, List<? extends IsortField> sortFields)
            throws SQLException;

    QueryTreeResult selectData(long queryId, int offset, int pageSize,
                               Collection<String> hiddenColNames,
                               Collection<? extends IcalcField> calcFields, List<? extends IsortField> sortFields)
            throws SQLException;

    /**
     * Unlike the paging overloads, this one selects by a QuerySelect plus a list of parent base
     * keys instead of an offset and page size.
     */
    QueryTreeResult selectData(long queryId, QuerySelect select, List<String> parentBaseKeys)
            throws SQLException;

    void keepOpen(long queryId);
}
