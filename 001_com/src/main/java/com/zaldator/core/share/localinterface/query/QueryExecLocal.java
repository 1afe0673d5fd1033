/*
 * Declares transactional query execution: beginTransaction hands out a long id that rollback,
 * commit, addTempTable and execute take back, alongside loading a query entity and its inputs and
 * outputs.
 */
package com.zaldator.core.share.localinterface.query;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.function.ConsumerEx2;
import com.zaldator.core.share.query.QueryResult;
import com.zaldator.core.share.query.entities.QueryEntity;
import com.zaldator.core.share.query.entities.QueryInputParam;
import com.zaldator.core.share.query.entities.QueryOutputColumn;
import com.zaldator.core.share.query.sql.TableCond;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.script.ScriptException;

public interface QueryExecLocal {

    long beginTransaction();

    void rollback(long transId) throws SQLException;

    void commit(long transId) throws SQLException;

    /**
     * Takes a JDBC ResultSet, so the caller must keep it open until this call returns.
     */
    void addTempTable(long transId,
                      long queryId,
                      String alias,
                      ResultSet rs) throws SQLException, ScriptException;

    /**
     * The result is not returned but passed to withResultSet, whose SQLException or
     * ScriptException matches the method's own throws clause, so either can leave execute.
     */
    void execute(long transId, QueryEntity queryEntity, boolean inTrans, Map<String, Object> inputParams,
                 TableCond extraCond, List<QueryOutputColumn> extraFields,
                 ConsumerEx2<QueryResult, SQLException, ScriptException> withResultSet) throws SQLException, ScriptException;

    QueryEntity loadEntity (long queryId);

    List<QueryInputParam> getInputs(QueryEntity querySet);

    List<QueryOutputColumn> getOutputs(QueryEntity querySet);

    SqlTable getQueryResult(String tableName);

}
