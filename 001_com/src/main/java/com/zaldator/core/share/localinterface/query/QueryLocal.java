/*
 * Declares query lookups by id (inputs, outputs, data source id), output-column generation from
 * raw SQL, query testing and a generic SQL runner, plus shared alias and message constants.
 */
package com.zaldator.core.share.localinterface.query;

import com.zaldator.core.share.function.ConsumerEx2;
import com.zaldator.core.share.function.SyncVar;
import com.zaldator.core.share.query.QueryInputInfo;
import com.zaldator.core.share.query.QueryOutputInfo;
import com.zaldator.core.share.query.QueryTestResult;
import com.zaldator.core.share.query.entities.QueryEntity;
import com.zaldator.core.share.query.entities.QueryInputParam;
import com.zaldator.core.share.query.entities.QueryOutputColumn;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.script.ScriptException;

public interface QueryLocal {

    /**
     * Interface fields are implicitly public static final; the two prefixes below are built from
     * this separator, giving UDF_ and AUTOMAP_.
     */
    String aliasSeparator = "_";
    String udfLookupAliasPrefix = "UDF" + aliasSeparator;
    String autoMapLookupAliasPrefix = "AUTOMAP" + aliasSeparator;
    String mainQueryAlias = "MAIN";

    String mainQueryMess = "q.querySet.mainQuery";

    Collection<QueryInputInfo> getInputParams(long queryId);

    List<QueryOutputInfo> getOutputColumns(long queryId);

    long getDsId(long queryId);

    /**
     * Derives output columns from SQL text on a data source, given an alias and the input params,
     * and may throw ScriptException as well as SQLException.
     */
    List<QueryOutputColumn> genOutputColumns(long dsId, String sql, String alias,
                                             Collection<QueryInputParam> inputParams)
            throws ScriptException, SQLException;

    QueryTestResult executeTest(QueryEntity query);

    <E extends Throwable> void runSQL(long dsId, String sql, Map<String, ?> params,
                                      SyncVar<String> sqlVar,
                                      ConsumerEx2<ResultSet, SQLException,
                                              E> handler) throws SQLException, ScriptException, E;


}
