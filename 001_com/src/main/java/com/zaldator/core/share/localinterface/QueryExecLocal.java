/*
 * Contract for running a query by id, with or without named parameters. The QueryResult is handed
 * to a callback that may throw SQLException or ScriptException, and execute declares the same two
 * exceptions.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.function.ConsumerEx2;
import com.zaldator.core.share.query.QueryResult;

import java.sql.SQLException;
import java.util.Map;

import javax.script.ScriptException;

/**
 * MAC Query interface  
 */
public interface QueryExecLocal {

    void execute(long queryId, Map<String, ?> params,
                 ConsumerEx2<QueryResult, SQLException, ScriptException> handler)
            throws SQLException, ScriptException;

    void execute(long queryId, ConsumerEx2<QueryResult, SQLException, ScriptException> handler)
            throws SQLException, ScriptException;
}
