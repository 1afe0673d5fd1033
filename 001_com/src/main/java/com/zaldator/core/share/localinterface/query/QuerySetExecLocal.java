/*
 * Declares execution of query sets: a first run from a set id, data source, timestamp, inputs, key
 * and field sets, group-by setup and main query id, a continuation keyed by set id and timestamp,
 * and loading an entity with its inputs and output columns.
 */
package com.zaldator.core.share.localinterface.query;

import com.zaldator.core.share.ebi.EbiGroupbySetup;
import com.zaldator.core.share.query.QuerySetOutputColumn;
import com.zaldator.core.share.query.QuerySetResult;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.query.entities.QueryInputParam;
import com.zaldator.core.share.query.entities.QuerySetEntity;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.script.ScriptException;

public interface QuerySetExecLocal {

    QuerySetResult execute(long querySetId,
                           long dsId,
                           long timestamp,
                           Map<String, Object> inputParams,
                           Set<String> autoAddKeys,
                           Set<String> autoAddFields,
                           EbiGroupbySetup groupbySetup,
                           long mainQId) throws SQLException, ScriptException;

    /**
     * Same as the overload above with an extra collection of SQL expressions.
     */
    QuerySetResult execute(long querySetId,
                           long dsId,
                           long timestamp,
                           Map<String, Object> inputParams,
                           Set<String> autoAddKeys,
                           Set<String> autoAddFields,
                           EbiGroupbySetup groupbySetup,
                           long mainQId,
                           Collection<SqlExpression> expressions) throws SQLException, ScriptException;

    /**
     * Takes only the set id, timestamp, key and field sets and main query id; the data source,
     * input map and group-by setup of execute are not passed again.
     */
    QuerySetResult continueExec(long querySetId, long timestamp, Set<String> autoAddKeys, Set<String> autoAddFields,
                                long mainQueryId) throws SQLException, ScriptException;

    /**
     * Adds SQL expressions, mirroring the second execute overload.
     */
    QuerySetResult continueExec(long querySetId, long timestamp, Set<String> autoAddKeys, Set<String> autoAddFields,
                                long mainQueryId, Collection<SqlExpression> expressions) throws SQLException, ScriptException;

    QuerySetEntity loadEntity (long querySetId);

    List<QueryInputParam> getInputParams(QuerySetEntity querySet);

    List<QuerySetOutputColumn> getOutputColumns(QuerySetEntity querySet);

}
