/*
 * Loads saved query definitions, works out their input parameters and output columns, renders
 * their SQL templates and runs them on a datasource connection, handing the live ResultSet to a
 * caller's callback. Execution runs from execute or executeTest through executeFromEntity, which
 * picks the SQL template and builds lookup temp table scripts from StParameter arguments, then
 * executeForRs, which renders the template, prepends those scripts and runs everything through
 * withTransConn and runPreparedSQL. A transaction id of 0 gives a fresh connection that is closed
 * when the callback returns. Any other id selects a per-datasource connection kept in a static map
 * shared by all bean instances, which commit or rollback must close. Each connection carries
 * queued statements, mainly temp table drops, that run just before it is committed, rolled back or
 * released.
 */
package com.zaldator.core.ejb.query;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.ejb.query.data.InputContainer;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.db.ResultSetDataSource;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.ds.DsInfo;
import com.zaldator.core.share.ebi.EbiProgressUtil;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.function.ConsumerEx2;
import com.zaldator.core.share.function.SyncVar;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.localinterface.query.QueryExecLocal;
import com.zaldator.core.share.localinterface.query.QueryLocal;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.StAccessLib;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.progress.ActionProgress;
import com.zaldator.core.share.progress.ProgressUtil;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.query.InputDataType;
import com.zaldator.core.share.query.QueryInputInfo;
import com.zaldator.core.share.query.QueryOutputInfo;
import com.zaldator.core.share.query.QueryResult;
import com.zaldator.core.share.query.QueryRowHandler;
import com.zaldator.core.share.query.QueryTestResult;
import com.zaldator.core.share.query.entities.QueryEntity;
import com.zaldator.core.share.query.entities.QueryHandler;
import com.zaldator.core.share.query.entities.QueryInputParam;
import com.zaldator.core.share.query.entities.QueryOutputColumn;
import com.zaldator.core.share.query.entities.QueryTable;
import com.zaldator.core.share.query.sql.ExpandedResult;
import com.zaldator.core.share.query.sql.H2Script;
import com.zaldator.core.share.query.sql.SqlScriptLib;
import com.zaldator.core.share.query.sql.TableCond;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.restful.query.QueryRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.script.ScriptException;
import javax.ws.rs.core.Response;

import org.openjdk.nashorn.api.scripting.JSObject;

/**
 * The one stateless bean is exposed through three local interfaces, so query metadata, execution
 * and the REST-style Ws methods all share the static transaction state below.
 */
@Stateless(name = "qQueryEJB")
@Local({QueryLocal.class, QueryExecLocal.class, QueryRestful.class})
public class QueryEJB implements QueryLocal, QueryExecLocal, QueryRestful {
    // Source of both connections and the datasource-specific temp table SQL: create,
    // create-by-select, index, insert, drop and name generation.
    @EJB(beanName = "dsDataSourceEJB")
    private DsConnectionLocal dsEJB;
    // Used only by loadEntity, to read the stored query record.
    @EJB(beanName = "ModuleEJB")
    private ModuleRestful module;
    // Builds the select SQL that fills each lookup temp table in createLookupTempTable.
    @EJB(beanName = "SearchEJB")
    private SearchLocal searchEJB;

    // addTempTable sends its batch after every 1000 added rows. For example, 2500 rows are sent as
    // batches at rows 1000 and 2000, and the last 500 are sent after the loop.
    private static final int batchNum = 1000;
    // Fetch size hint applied to every prepared query statement in runPreparedSQL.
    private static final int fetchRowNum = 16000;

    // Transaction ID -> Datasource ID -> Connection Info
    private final static ConcurrentHashMap<Long, Map<Long, ConnInfo>> transMap = new ConcurrentHashMap<>();
    // Static, so ids are unique across all bean instances. incrementAndGet starts at 1, which
    // leaves 0 free to mean "no transaction" in withTransConn and addTempTable.
    private static AtomicLong counter = new AtomicLong();

    // loadEntity returns null only for id 0 and throws by itself when the record is missing, so
    // this check mainly rejects id 0. The caller gets a read-only view of the list.
    public Collection<QueryInputInfo> getInputParams(long queryId) {
        QueryEntity queryEntity = loadEntity(queryId);
        if (queryEntity == null) {
            throw new IllegalArgumentException("Can not find the query!");
        }
        return Collections.unmodifiableCollection(getInputs(queryEntity));
    }

    // Exceptions from getInputParams propagate to the caller here, unlike getOutputColumnsWs,
    // which turns them into an error response.
    public Response getInputParamsWs(long queryId) {
        return Response.ok(JSON.toJSONString(getInputParams(queryId),
                SerializerFeature.BrowserCompatible)).build();
    }

    // Struct queries have no stored parameters. They get one Lookup-typed input for each table
    // flagged withLookup, coded by the table alias and carrying its lookup type, item number and
    // input message. Other queries return their stored input list.
    @Override
    public List<QueryInputParam> getInputs(QueryEntity query) {
        if (query.isStruct()) {
            List<QueryInputParam> result = new LinkedList<>();

            for (QueryTable queryTable : query.getTables()) {
                // Tables without a lookup add no input, so a struct query with no lookup tables
                // yields an empty list.
                if (!queryTable.isWithLookup()) {
                    continue;
                }

                QueryInputParam param = new QueryInputParam();
                param.setCode(queryTable.getAlias());
                param.setDataType(InputDataType.Lookup);
                param.setLookupType(queryTable.getLookupType());
                param.setItemNo(queryTable.getItemNo());
                param.setMessCode(queryTable.getInputMess());
                result.add(param);
            }

            return result;
        }

        return query.getInputParams();

    }

    @Override
    public List<QueryOutputColumn> getOutputs(QueryEntity query) {
        List<QueryOutputColumn> outputList = null;

        if (!query.isStruct()) {
            //给所有的outputs设置idField，messCode/MessCodeArray
            outputList = query.getOutputColumns();

            // Per-call cache of data dictionary tables keyed by table name. A null lookup result
            // is cached too, so a missing table is looked up only once per call.
            Map<String, DdTable> ddMap = new HashMap<>();
            for (int i = 0; i < outputList.size(); i++) {
                QueryOutputColumn col = outputList.get(i);
                // Without both a table and a column name the output cannot be matched to the
                // dictionary, so it is kept unchanged.
                if (StringLib.isEmpty(col.getTableName()) || StringLib.isEmpty(col.getColName()))
                    continue;

                DdTable dd = null;
                if (ddMap.containsKey(col.getTableName())) {
                    dd = ddMap.get(col.getTableName());
                } else {
                    dd = DataMaskLib.getDDTable(query.getDsId(), col.getTableName());
                    ddMap.put(col.getTableName(), dd);
                }

                if (dd != null) {
                    DdColumn ddCol = dd.getColumn().get(col.getColName());
                    if (ddCol != null) {
                        CawPattern pattern = DataMaskLib.getPattern(query.getDsId(), ddCol.getDefPattern());
                        // A column is marked as an id field when its dictionary default pattern is
                        // a LookupPattern or its name is exactly "id". Marking is one-way: an
                        // existing true flag is never cleared here.
                        if (pattern instanceof LookupPattern || "id".equals(col.getColName())) {
                            col.setIdField(true);
                        }

                        // Messages are filled only when neither messCode nor messCodeArray is set,
                        // so explicit values win. An "id" column gets the lookup suffix alone. Any
                        // other id column gets its dictionary message codes plus the suffix
                        // wrapped in '#', joined with commas.
                        if (col.isIdField() && StringLib.isEmpty(col.getMessCode()) && StringLib.isEmpty(col.getMessCodeArray())) {
                            if ("id".equals(col.getColName())) {
                                col.setMessCode(StLookupLib.LOOKUP_SUFFIX);
                            } else {
                                List<String> messCodes = MessLib.getMessCodes(ddCol.getMess(), false);
                                messCodes.add("#" + StLookupLib.LOOKUP_SUFFIX + "#");
                                col.setMessCodeArray(StringLib.concat(messCodes, ","));
                            }
                        }
                    }
                }
            }
        } else {
            // Struct queries take their outputs from the expanded simple query and skip the
            // dictionary enrichment above. Handlers still run on them below.
            ExpandedResult result = SqlScriptLib.expandSimpleQuery(query, null);
            outputList = result.getColumns().stream().map(d -> d.getOutput()).collect(Collectors.toList());
        }
        // Guards the handler loop and the caller against a null stored list.
        if (outputList == null) {
            outputList = new ArrayList<>();
        }

        //处理Handler的Cols处理函数
        List<QueryHandler> handlers = query.getHandlers();
        // Each handler class is created fresh through its no-argument constructor and may edit the
        // output list in place, in handler order. Any failure is logged and skipped, so one broken
        // handler stops neither the others nor the call. A missing class logs only its message,
        // not a stack trace.
        if (handlers != null && !handlers.isEmpty()) {
            for (QueryHandler handler : handlers) {
                if (StringLib.isEmpty(handler.getClassName())) continue;

                try {
                    QueryRowHandler handlerObj = (QueryRowHandler) ClassLib.forName(handler.getClassName()).newInstance();
                    handlerObj.handleOutputCols(outputList);
                } catch (Exception e) {
                    if (e instanceof ClassNotFoundException) {
                        CawLog.error(e.getMessage());
                    } else {
                        CawLog.logException(e);
                    }
                }
            }
        }
        return outputList;
    }

    // Same lookup rules as getInputParams. Returns a read-only view of the outputs after
    // dictionary enrichment and handler processing.
    public List<QueryOutputInfo> getOutputColumns(long queryId) {
        QueryEntity query = loadEntity(queryId);
        if (query == null) {
            throw new IllegalArgumentException("Can not find the query!");
        }

        return Collections.unmodifiableList(getOutputs(query));
    }

    // Every Throwable, including a missing query, is logged and turned into an error response
    // instead of propagating.
    public Response getOutputColumnsWs(long queryId) {
        try {
            return Response.ok(JSON.toJSONString(getOutputColumns(queryId),
                    SerializerFeature.BrowserCompatible)).build();
        } catch (Throwable t) {
            CawLog.logException(t);
            return CheckMsgLib.createExcepResp(t, t.getMessage());
        }
    }

    // Throws for id 0 and, through loadEntity, for any id whose record cannot be read.
    public long getDsId(long queryId) {
        QueryEntity query = loadEntity(queryId);
        if (query == null) {
            throw new IllegalArgumentException("Can not find the query!");
        }

        return query.getDsId();
    }

    public Response getDsIdWs(long queryId) {
        return Response.ok(JSON.toJSONString(getDsId(queryId),
                SerializerFeature.BrowserCompatible)).build();
    }

    // Only registers an empty connection map. withTransConn opens a connection for each datasource
    // lazily, the first time that datasource is used under this id.
    @Override
    public long beginTransaction() {
        long transId = counter.incrementAndGet();
        transMap.put(transId, new HashMap<>());
        return transId;
    }

    // Removes the transaction first, so any later use of this id, including a second commit or
    // rollback, throws. For every connection it runs the queued rollback statements, then rolls
    // back, restores auto-commit and closes. Errors are collected so every connection is still
    // handled, and the first SQLException is rethrown ahead of any runtime error.
    @Override
    public void rollback(long transId) throws SQLException {
        Map<Long, ConnInfo> connMap = transMap.remove(transId);
        if (connMap == null) {
            throw new IllegalArgumentException("The specified transaction ID is invalid!");
        }

        List<SQLException> sqlExList = new LinkedList<>();
        List<RuntimeException> rtExList = new LinkedList<>();

        synchronized (connMap) {
            for (ConnInfo connInfo : connMap.values()) {
                try {
                    // A failing queued statement is only recorded, and the rollback below still
                    // runs on this connection.
                    connInfo.onBeforRollback();
                } catch (SQLException e) {
                    sqlExList.add(e);
                } catch (RuntimeException e) {
                    rtExList.add(e);
                }

                // 必须关闭回滚
                try (Connection connection = connInfo.connection) {
                    // The try-with-resources closes the connection after rollback, whether or not
                    // rollback or setAutoCommit fails.
                    connection.rollback();
                    connection.setAutoCommit(true);
                } catch (SQLException e) {
                    sqlExList.add(e);
                } catch (RuntimeException e) {
                    rtExList.add(e);
                }
            }

            // The map is already detached from transMap, so clearing it only drops the references
            // to closed connections.
            connMap.clear();
        }

        // Only one exception is rethrown: SQL errors take precedence, and later collected errors
        // are not reported.
        if (!sqlExList.isEmpty()) {
            throw sqlExList.get(0);
        } else if (!rtExList.isEmpty()) {
            throw rtExList.get(0);
        }
    }

    // Mirrors rollback: the id is removed up front, and each connection runs its queued commit
    // statements, commits, restores auto-commit and is closed. Errors are collected and the first
    // SQLException is rethrown ahead of runtime errors.
    @Override
    public void commit(long transId) throws SQLException {
        Map<Long, ConnInfo> connMap = transMap.remove(transId);
        if (connMap == null) {
            throw new IllegalArgumentException("The specified transaction ID is invalid!");
        }

        List<SQLException> sqlExList = new LinkedList<>();
        List<RuntimeException> rtExList = new LinkedList<>();

        synchronized (connMap) {
            for (ConnInfo connInfo : connMap.values()) {
                try {
                    // Queued statements such as temp table drops run inside the transaction just
                    // before it commits. If they fail, the commit below is still attempted.
                    connInfo.onBeforCommit();
                } catch (SQLException e) {
                    sqlExList.add(e);
                } catch (RuntimeException e) {
                    rtExList.add(e);
                }

                // 必须关闭提交
                try (Connection connection = connInfo.connection) {
                    connection.commit();
                    connection.setAutoCommit(true);
                } catch (SQLException e) {
                    sqlExList.add(e);
                } catch (RuntimeException e) {
                    rtExList.add(e);
                }
            }

            connMap.clear();
        }

        if (!sqlExList.isEmpty()) {
            throw sqlExList.get(0);
        } else if (!rtExList.isEmpty()) {
            throw rtExList.get(0);
        }
    }

    // Copies every row of rs into a new temp table on the transaction's connection for dsId.
    // Column types come from rs metadata through prepareOutputs, and a drop is queued so the table
    // goes away at commit or rollback. Rows are consumed from rs as it goes.
    @Override
    public void addTempTable(long transId, long dsId, String tableName, ResultSet rs) throws SQLException, ScriptException {
        EbiPfLib.start("Insert Temp Table to DB", true);

        // The table has to stay on a connection that lives until commit or rollback. With id 0,
        // withTransConn would use a connection closed right after this call.
        if (transId == 0) {
            throw new IllegalArgumentException("The specified transaction ID is invalid!");
        }

        DsInfo dsInfo = dsEJB.getDsInfo(dsId);
        // A datasource that is unknown or does not support temp tables is rejected before any
        // connection is taken.
        if (dsInfo != null && dsInfo.isSupportTemp()) {
            // Passing null makes prepareOutputs build one column per rs column, typed from its
            // metadata. This must happen before rows are read.
            List<? extends QueryOutputInfo> columns = prepareOutputs(rs, dsId, null);

            withTransConn(transId, dsId, connInfo -> {
                // 创建临时表
                String createSql = dsEJB.genTempTableCreate(dsId, tableName, columns);
                // An empty create script means the datasource needs no explicit create. The insert
                // still runs.
                if (!StringLib.isEmpty(createSql)) {
                    try (Statement st = CawDs.createStatement_Conn(connInfo.connection)) {
                        CawDs.execute_Stat(st, createSql);
                    } finally {
                        if (CawLib.isEbi_sql_log()) {
                            CawLog.info("\n=====Query Log -> Create Extended Query Temp Table(Datasource Id: " + dsId + "):\n"
                                    + createSql);
                        }
                    }
                }

                // 设置临时表销毁
                String dropSql = dsEJB.genTempTableDrop(dsId, tableName, columns);
                // The same drop is queued for both outcomes, so the table is removed whether the
                // transaction commits or rolls back.
                if (!StringLib.isEmpty(dropSql)) {
                    connInfo.beforeCommit.add(dropSql);
                    connInfo.beforeRollback.add(dropSql);
                }

                // 向临时表写入数据
                String insertSql = dsEJB.genTempTableInsert(dsId, tableName, columns);
                // Unlike create and drop, an insert statement is required, and without one nothing
                // is written.
                if (StringLib.isEmpty(insertSql)) {
                    throw new RuntimeException("Can not insert table [" + tableName
                            + "], insert SQL of the datasource [" + dsId + "] is empty!");
                }

                try (PreparedStatement st = CawDs.prepareStatement_Conn(connInfo.connection, insertSql)) {
                    int result = 0;

                    // 依次设置参数，添加到数据集，并批量执行
                    while (rs.next()) {
                        // Parameters are numbered from 1, so ++i binds the first column as 1.
                        // Values are read from rs by column code, in the order of the column list.
                        int i = 0;

                        for (QueryOutputInfo col : columns) {
                            H2Script.transferColData(col.getDataType(), rs, col.getCode(), st, ++i);
                        }

                        st.addBatch();

                        result++;

                        // Sends a full batch every batchNum rows to bound the memory held by
                        // pending batches.
                        if (result % batchNum == 0) {
                            st.executeBatch();
                        }
                    }

                    // Sends the leftover partial batch. With 2000 rows nothing is left. With 0
                    // rows no batch is executed at all.
                    if (result % batchNum != 0) {
                        st.executeBatch();
                    }
                    // Records the row and column counts as the profiling subname, for example
                    // "2500 rows 4 columns".
                    EbiPfLib.setSubname("Insert Temp Table to DB", result + " rows " + columns.size() + " columns");
                } finally {
                    if (CawLib.isEbi_sql_log()) {
                        CawLog.info("\n=====Query Log -> Insert Extended Query Data(Datasource Id: " + dsId + "):\n"
                                + insertSql);
                    }
                }
            });
            EbiPfLib.stop("Insert Temp Table to DB");
        } else {
            throw new IllegalArgumentException("Can not insert temp table [" + tableName
                    + "] to datasource [" + dsId + "]");
        }
    }

    // Works in two modes. With a null list it creates one Auto-typed column per rs column, named
    // by label. With a given list it first types Auto columns from the data dictionary and then
    // types any remaining Auto columns from rs metadata matched by code. rs columns absent from
    // the list are ignored. The list is changed in place and returned.
    private List<QueryOutputColumn> prepareOutputs(ResultSet resultSet, long dsId,
                                                   List<QueryOutputColumn> queryOutputColumns) throws SQLException {
        boolean genNewCol = false;
        if (queryOutputColumns == null)  {
            queryOutputColumns = new LinkedList<>();
            genNewCol = true;
        } else {
            for (QueryOutputColumn queryOutputColumn : queryOutputColumns) {
                if (queryOutputColumn.getDataType() != H2DataType.Auto) continue;
                if (StringLib.isEmpty(queryOutputColumn.getTableName()) || StringLib.isEmpty(queryOutputColumn.getColName()))
                    continue;
                DdTable ddTable = DataMaskLib.getDDTable(dsId, queryOutputColumn.getTableName());
                if (ddTable == null) continue;
                DdColumn ddCol = ddTable.getColumn().get(queryOutputColumn.getColName());
                if (ddCol == null) continue;

                queryOutputColumn.setDataType(H2Script.getH2Type(ddCol));
                // CLOB columns keep no precision or scale. Other types take length and decimals
                // from the dictionary column.
                if (queryOutputColumn.getDataType() != H2DataType.CLOB) {
                    queryOutputColumn.setPrecision(ddCol.getLength());
                    queryOutputColumn.setScale(ddCol.getDecimal());
                }
            }
        }

        if (resultSet != null) {
            ResultSetMetaData resultSetMetaData = resultSet.getMetaData();

            for (int i = 1; i <= resultSetMetaData.getColumnCount(); i++) {
                String colName;
                // The label is preferred so SQL aliases become column codes. The raw column name
                // is the fallback when no label is given.
                if (StringLib.isEmpty(resultSetMetaData.getColumnLabel(i))) {
                    colName = resultSetMetaData.getColumnName(i);
                } else {
                    colName = resultSetMetaData.getColumnLabel(i);
                }

                QueryOutputColumn queryOutputColumn = null;
                if (genNewCol) {
                    queryOutputColumn = new QueryOutputColumn();
                    queryOutputColumn.setCode(colName);
                    queryOutputColumn.setDataType(H2DataType.Auto);

                    queryOutputColumns.add(queryOutputColumn);
                } else {
                    // Matches by exact, case-sensitive code. If several columns share a code, any
                    // one of them may be picked.
                    Optional<QueryOutputColumn> found = queryOutputColumns.stream().filter(c -> c.getCode().equals(colName)).findAny();
                    if (!found.isPresent()) continue;

                    queryOutputColumn = found.get();
                }

                // Metadata only fills columns still Auto. Types set explicitly or taken from the
                // dictionary are kept.
                if (queryOutputColumn.getDataType() == H2DataType.Auto) {
                    queryOutputColumn.setDataType(H2Script.getH2Type(resultSetMetaData.getColumnType(i)));
                    queryOutputColumn.setPrecision(resultSetMetaData.getPrecision(i));
                    queryOutputColumn.setScale(resultSetMetaData.getScale(i));
                }
            }
        }

        // A column still Auto could be typed neither from the dictionary nor from rs, for example
        // a listed code that the query does not return, and it fails the whole call.
        Optional<QueryOutputColumn> found = queryOutputColumns.stream().filter(o -> o.getDataType() == H2DataType.Auto).findAny();

        if (found.isPresent()) {
            throw new RuntimeException("Can not find column [" + found.get().getCode() + "] in ResultSet!");
        }

        return queryOutputColumns;
    }

    // A timed wrapper around executeFromEntity without debug rendering or SQL text capture.
    // transId 0 runs on its own connection, any other id runs on the transaction's connection.
    @Override
    public void execute(long transId, QueryEntity query, boolean isMainQuery, Map<String, Object> argMap,
                        TableCond extQueryCond, List<QueryOutputColumn> queryTableCols,
                        ConsumerEx2<QueryResult, SQLException, ScriptException> callback)
            throws SQLException, ScriptException {
        EbiPfLib.start("Query Execute", false, query.getCode());
        executeFromEntity(transId, query, isMainQuery, argMap, extQueryCond
                , queryTableCols, null, false, callback);
        EbiPfLib.stop("Query Execute");
    }

    // A dry run for query editing. Inputs come from parameters with a non-empty code, the reserved
    // runTest flag is set, the query runs in debug mode on its own connection, and at most 10 rows
    // are copied into the result table. Errors never propagate: the cause chain is stored as error
    // text, and the SQL text with parameters is stored whenever binding was reached.
    public QueryTestResult executeTest(QueryEntity query) {
        QueryTestResult result = new QueryTestResult();
        if (query == null) return result;

        SyncVar<String> sqlLogVar = new SyncVar<>();
        try {
            List<QueryInputParam> inputParams = query.getInputParams().stream().filter(p -> !p.getCode().isEmpty())
                    .collect(Collectors.toList());
            InputContainer inputs = new InputContainer(inputParams);

            List<QueryOutputColumn> outputColumns = query.getOutputColumns();
            // With no outputs defined but a default output table set, the query is probed once to
            // generate output columns, which are added to the entity's own output list before
            // execution.
            if (outputColumns.isEmpty() && StringLib.isNotEmpty(query.getDefOutputTable())) {
                List<QueryInputParam> params = query.getInputParams().stream().filter(p -> !p.getCode().isEmpty())
                        .collect(Collectors.toList());
                outputColumns.addAll(genOutputColumns(query.getDsId(), query.getSql(),
                        query.getDefOutputTable(), params));

                for (QueryOutputColumn column : outputColumns) {
                    Optional<QueryOutputColumn> found = query.getOutputColumns().stream()
                            .filter(c -> c.getCode().equals(column.getCode())).findAny();

                    if (found.isPresent()) {
                        column.setId(found.get().getId());
                    }
                }
            }

            Map<String, Object> argMap = inputs.getDataMap();
            // The same reserved flag genOutputColumns sets, passed to the template as a normal
            // argument.
            argMap.put("reservedParam_runTest", true);

            // Transaction id 0, so this run gets its own connection and its temp table drops run
            // as soon as the callback returns.
            executeFromEntity(0L, query, true, argMap, null, null, sqlLogVar, true, qr -> {
                if (qr == null) {
                    return;
                }

                ResultSetDataSource rsds = new ResultSetDataSource(qr.getResult(),
                        qr.getOutputColumns().stream().map(c -> c.getCode()).collect(Collectors.toList())
                );
                // Limits the preview to 10 rows, however many the query returns.
                rsds.setRowLimit(10);
                rsds.genDataTo(result.getTable());
            });
        } catch (Throwable t) {
            CawLog.logException(t);
            result.setErrorText(genSqlErrStr(t));
        } finally {
            result.setSqlText(sqlLogVar.get());
        }

        return result;
    }

    // Walks the cause chain and writes one "[SimpleName]: message" block per throwable whose
    // message is non-empty, with a blank line after each. For example, a RuntimeException caused
    // by a ScriptException gives two blocks, outer first.
    private String genSqlErrStr(Throwable error) {
        StringBuffer msg = new StringBuffer();

        while (error != null) {
            if (!StringLib.isEmpty(error.getMessage())) {
                String msgLine = "[" + error.getClass().getSimpleName() + "]: " + error.getMessage();
                msg.append(msgLine).append(System.lineSeparator()).append(System.lineSeparator());
            }

            Throwable cause = error.getCause();
            // Stops when a throwable names itself as its cause, as well as when the cause is null.
            if (error != cause) {
                error = cause;
            } else {
                error = null;
            }
        }

        return msg.toString();
    }

    // Picks the template: generated from the table definitions for struct queries, limited to the
    // requested column codes and the external condition, or the stored SQL for a non-struct main
    // query. Fills in default outputs, builds the lookup temp table scripts, then runs the query
    // and wraps the ResultSet, typed outputs, handlers, inputs and arguments into a QueryResult
    // for the callback.
    private void executeFromEntity(long transId, QueryEntity query, boolean isMainQuery, Map<String, Object> argMap,
                                   TableCond extQueryCond, List<QueryOutputColumn> queryTableCols,
                                   SyncVar<String> sqlLogVar, boolean isDebug,
                                   ConsumerEx2<QueryResult, SQLException, ScriptException> callback)
            throws SQLException, ScriptException {
        List<QueryHandler> queryHandlers = query.getHandlers();
        String sqlTplt = null;

        // 处理简单查询
        if (query.isStruct()) {
            EbiPfLib.start("Generate Simple SQL");
            Set<String> queryTableColCodeSet = null;
            if (queryTableCols != null) {
                queryTableColCodeSet = queryTableCols.stream().map(col -> col.getCode()).collect(Collectors.toSet());
            }
            sqlTplt = SqlScriptLib.genSimpleQueryTplt(query, isMainQuery, extQueryCond, queryTableColCodeSet);
            EbiPfLib.stop("Generate Simple SQL");
        } else if (isMainQuery) {
            sqlTplt = query.getSql();
        } else {
            // Sub queries must be generated from the struct definition. Stored free SQL is
            // accepted only for the main query.
            throw new IllegalArgumentException("The sub query must be a simple query!");
        }

        // 如果没有设置输出，则设置为全部输出
        if (queryTableCols == null) {
            queryTableCols = getOutputs(query);
        }

        // An empty list is rejected before any SQL is rendered or any connection is taken.
        if (queryTableCols.isEmpty()) {
            throw new IllegalArgumentException("Cannot execute the query without any column!");
        }

        // Copied into a variable the lambda can capture, because queryTableCols is reassigned
        // above.
        List<QueryOutputColumn> tempList = queryTableCols;
        // Must run before rendering. It replaces each StParameter argument with a temp table name
        // and adds isEmpty flags, which the template then sees during rendering in executeForRs.
        Map<String, String> lookupTempTableSqlMap = createLookupTempTable(query.getDsId(), argMap);

        executeForRs(transId, query.getDsId(), sqlTplt, lookupTempTableSqlMap, argMap, sqlLogVar, isDebug, resultSet -> {
            callback.accept(new QueryResult(
                    resultSet,
                    prepareOutputs(resultSet, query.getDsId(), tempList),
                    queryHandlers,
                    query.getInputParams(),
                    argMap

            ));
        });
    }

    // For each StParameter value in argMap, builds a script that creates a temp table from the
    // search's select, indexes `id`, may delete rows that fail the access check, and inserts a
    // single 0 row when the parameter has no appended conditions. Returns temp table name to
    // script. The argMap entry is replaced by the table name and a key+"isEmpty" flag is added. A
    // null argMap gives an empty map.
    private Map<String, String> createLookupTempTable(long dsId, Map<String, Object> argMap) throws ScriptException {
        Map<String, String> result = new HashMap<>();
        String selectSql = null;
        if (argMap != null) {
            Set<Long> beIdSet = new HashSet<>();
            // ebiBeId must be a comma-separated String of ids, for example "3,7" gives {3, 7}. Any
            // other type fails the cast.
            if (argMap.get("ebiBeId") != null) {
                String ebiBeId = (String)argMap.get("ebiBeId");
                String[] ids = ebiBeId.split(",");
                for (String beId : ids) {
                    beIdSet.add(ConvertLib.toLong(beId));
                }
            }
            //create stParameter temp table;
            Map<String, Boolean> efmap = new HashMap<>();
            // Replacing values of existing keys during iteration is allowed, but new keys would
            // break the iteration on maps such as HashMap. The isEmpty flags are therefore
            // collected in efmap and added after the loop.
            for (Map.Entry<String, ?> entry : argMap.entrySet()) {
                if (entry.getValue() instanceof StParameter) {
                    StParameter stParam = (StParameter)entry.getValue();
                    // The search is set to yield only its id column and is not shown, which
                    // matches the single `id` index and the 0 row below.
                    stParam.setNeedShow(false);
                    stParam.setIdField_only(true);

                    StSearchInfo stSearchInfo = CawGlobal.getSearchInfo(stParam.getStSearch());
                    boolean checkAccess = stParam.isCheckAccess();
                    // Access checks apply only to main table searches. If the
                    // "caw.ebi.access.usein" setting is non-empty, the parameter keeps its flag
                    // for getSelectSql and no delete is added here. Otherwise the flag is cleared
                    // on the parameter and the delete statement below applies the check instead.
                    if (checkAccess) {
                        if (stSearchInfo.isMainTableSearch()) {
                            String useEbiAccess = Ec.c("caw.ebi.access.usein");
                            if (!StringLib.isEmpty(useEbiAccess)) {
                                checkAccess = false;
                            } else {
                                stParam.setCheckAccess(false);
                            }
                        } else {
                            checkAccess = false;
                        }
                    }

                    Module module = CawGlobal.getModule(stSearchInfo.getAccessModule());
                    // Without an access module, or when that module does not show BE options, the
                    // select uses beId 0. Otherwise it covers every id in beIdSet.
                    if (module == null || !(module.showBeOption())) {
                        stParam.setBeId(0L);

                        selectSql = searchEJB.getSelectSql(stParam);
                    } else {
                        selectSql = searchEJB.getSelectSql_manyBe(stParam, beIdSet);
                    }

                    // A new name is generated for each StParameter, so two parameters in one call
                    // never share a table.
                    String tempTableName = dsEJB.genTempTableName(dsId);

                    StringBuffer sqlSB = new StringBuffer();
                    String createTempTableSql = dsEJB.genTempTableCreateBySelect(dsId, tempTableName, selectSql);
                    sqlSB.append(createTempTableSql);
                    // Each part is forced onto its own line so the parts concatenate into one
                    // multi-statement script.
                    if (!createTempTableSql.endsWith("\n")) {
                        sqlSB.append("\n");
                    }

                    // The index is on the backtick-quoted `id` column, the only column the
                    // parameter was set to return.
                    String createTempTableIndexSql = dsEJB.genTempTableIndex(dsId, tempTableName, "`id`");
                    sqlSB.append(createTempTableIndexSql);
                    if (!createTempTableIndexSql.endsWith("\n")) {
                        sqlSB.append("\n");
                    }

                    // Only reached when the branch above kept the local flag, meaning a main table
                    // search whose check was moved off the parameter.
                    if (checkAccess) {
                        String del_sql = StAccessLib.getAccessStr_del(stSearchInfo, tempTableName, beIdSet);
                        if (StringLib.isNotEmpty(del_sql)) {
                            sqlSB.append(del_sql);
                            if (!del_sql.endsWith("\n")) {
                                sqlSB.append("\n");
                            }
                        }
                    }

                    // Without appended conditions the table gets a single row holding 0, and its
                    // isEmpty flag below is set to true.
                    if (stParam.getAppendConds().isEmpty()) {
                        sqlSB.append("insert into ").append(tempTableName).append(" values(0);");
                        sqlSB.append("\n");
                    }
                    String ttkey = entry.getKey();
                    result.put(tempTableName, sqlSB.toString());
                    // From here the template sees the temp table name in place of the StParameter
                    // under the same key.
                    argMap.put(ttkey, tempTableName);

                    // For example, key "cust" gives the flag key "custisEmpty".
                    String tekey = ttkey + "isEmpty";
                    if (stParam.getAppendConds().isEmpty()) {
                        efmap.put(tekey, true);
                    } else {
                        efmap.put(tekey, false);
                    }
                }
            }

            // Adds the collected flags only after iteration has finished.
            argMap.putAll(efmap);
        }

        return result;
    }

    // Renders the template, then on the chosen connection queues a drop for each lookup temp table
    // for both commit and rollback, runs the combined SQL, and passes the ResultSet to the
    // callback. With transId 0 those drops run as soon as withTransConn's callback ends.
    private void executeForRs(long transId, long dsId, String tplt, Map<String, String> lookupTempTableSqlMap,
                              Map<String, Object> argMap, SyncVar<String> sqlLogVar,
                              boolean isDebug,
                              ConsumerEx2<ResultSet, SQLException, ScriptException> callback)
            throws SQLException, ScriptException {
        EbiPfLib.start("Generate SQL");
        TpltLib.RenderedSql renderedSql = getRenderedSql(tplt, lookupTempTableSqlMap, argMap, isDebug);
        EbiPfLib.stop("Generate SQL");
        EbiPfLib.start("Execute SQL in DB");
        withTransConn(transId, dsId, connectionInfo -> {
            if(lookupTempTableSqlMap != null) {
                for (String tableName : lookupTempTableSqlMap.keySet()) {
                    // An empty column list is passed because these tables were created by select,
                    // not from a column list.
                    String dropSql = dsEJB.genTempTableDrop(dsId, tableName, new ArrayList<>());
                    if (!StringLib.isEmpty(dropSql)) {
                        connectionInfo.beforeCommit.add(dropSql);
                        connectionInfo.beforeRollback.add(dropSql);
                    }
                }
            }

            runPreparedSQL(connectionInfo, renderedSql.getSql(), renderedSql.getParamList(), sqlLogVar, resultSet -> {
                // pause the timer instead of stopping it
                EbiPfLib.pause("Execute SQL in DB");
                callback.accept(resultSet);
                EbiPfLib.resume("Execute SQL in DB");
            });

        });
        EbiPfLib.stop("Execute SQL in DB");
    }

    // A render failure becomes a RuntimeException carrying the template error. Each lookup script
    // is put in front of the SQL so far, so the scripts end up in reverse map order: scripts A
    // then B give "B\nA\nquery". Everything is sent as one statement text.
    private TpltLib.RenderedSql getRenderedSql(String tplt, Map<String, String> lookupTempTableSqlMap, Map<String, Object> argMap, boolean isDebug) throws ScriptException {
        TpltLib.RenderedSql renderedSql = TpltLib.renderSql(tplt, argMap, isDebug);
        if (!renderedSql.isSuccess()) {
            throw new RuntimeException("Gen SQL Template Error:\n" + renderedSql.getError());
        }

        if (lookupTempTableSqlMap != null) {
            String sql = renderedSql.getSql();
            for (String lookupTempTableSql : lookupTempTableSqlMap.values()) {
                sql = lookupTempTableSql + "\n" + sql;
            }
            renderedSql.setSql(sql);
        }
        return renderedSql;
    }

    // Empty SQL calls the callback with null and touches no database. Otherwise it binds
    // parameters by Java type, logs, executes, skips update counts up to the first result set, and
    // calls the callback. The statement closes after the callback, and that also closes the
    // ResultSet, so the ResultSet is usable only inside the callback.
    private <E extends Throwable> void runPreparedSQL(ConnInfo connectionInfo, String sql, List<?> paramList,
                               SyncVar<String> sqlLogVar, ConsumerEx2<ResultSet, SQLException, E> callback)
            throws SQLException, E {
        if (StringLib.isEmpty(sql)) {
            callback.accept(null);
            return;
        }

        // Only for datasource id 0 under progress watching, the database's CONNECTION_ID() is read
        // and stored on the thread's progress record before the real query.
        if (connectionInfo.getDsId() == 0
                && ProgressUtil.isProgressWatched()) {
            // The interrupt is checked before any database work.
            if (ProgressUtil.isInterrupted()) {
                throw new SQLException("User interrupted");
            }
            try (PreparedStatement statement = CawDs.prepareStatement_Conn(connectionInfo.connection, "select CONNECTION_ID() as connectionId")) {
                statement.execute();
                ResultSet resultSet = statement.getResultSet();
                if (resultSet != null && resultSet.next()) {
                    ActionProgress progress = ProgressUtil.getThreadProcess();
                    if (progress != null) {
                        progress.setDbConnectionIdEBI(resultSet.getInt("connectionId"));
                    }
                }
            }
        }

        try (PreparedStatement statement = CawDs.prepareStatement_Conn(connectionInfo.connection, sql)) {
            // Applies the fetch size hint to the statement.
            statement.setFetchSize(fetchRowNum);
            List<String> paramStrings = ListLib.newList();

            // Builds log text as SQL followed by the parameters in braces, for example "where a=?
            // and b=? {'x', 5}".
            StringBuffer sqlLog = new StringBuffer(sql);
            boolean with_exception = false;
            try {
                if(paramList.size()>0)sqlLog.append(" {");
                for (int i = 0; i < paramList.size(); i++) {
                    if(i>0)sqlLog.append(", ");
                    Object param = paramList.get(i);
                    if (param instanceof String) {
                        statement.setString(i + 1, (String) param);
                    } else if (param instanceof Boolean) {
                        statement.setBoolean(i + 1, (Boolean) param);
                    } else if (param instanceof Short) {
                        statement.setShort(i + 1, (Short) param);
                    } else if (param instanceof Integer) {
                        statement.setInt(i + 1, (Integer) param);
                    } else if (param instanceof Long) {
                        statement.setLong(i + 1, (Long) param);
                    } else if (param instanceof Float) {
                        statement.setFloat(i + 1, (Float) param);
                    } else if (param instanceof Double) {
                        statement.setDouble(i + 1, (Double) param);
                    } else if (param instanceof Date && !(param instanceof java.sql.Date)
                            && !(param instanceof Time) && !(param instanceof Timestamp)) {
                        // A plain java.util.Date is turned into a Timestamp with the same
                        // milliseconds. The SQL subclasses are excluded above so each binds with
                        // its own setter.
                        param = new Timestamp(((Date) param).getTime());
                        statement.setTimestamp(i + 1, (Timestamp) param);
                    } else if (param instanceof java.sql.Date) {
                        statement.setDate(i + 1, (java.sql.Date) param);
                    } else if (param instanceof Time) {
                        statement.setTime(i + 1, (Time) param);
                    } else if (param instanceof Timestamp) {
                        statement.setTimestamp(i + 1, (Timestamp) param);
                    } else if (param instanceof JSObject && "Date".equals(((JSObject) param).getClassName())) {
                        // A Nashorn JS Date coming from the template is converted through its
                        // numeric value, in epoch milliseconds, to a Timestamp.
                        param = ConvertLib.toDate(((JSObject) param).toNumber(), Timestamp.class);
                        statement.setTimestamp(i + 1, (Timestamp) param);
                    } else {
                        // Anything else, null included, is left to the driver through setObject.
                        statement.setObject(i + 1, param);
                    }

                    // Strings are quoted in the log. Other values use their converted text, which
                    // is also kept for debug substitution.
                    if (param instanceof String) {
                        paramStrings.add((String) param);
                        sqlLog.append("'").append(param).append("'");
                    } else {
                        paramStrings.add(ConvertLib.toString(param));
                        sqlLog.append(paramStrings.get(paramStrings.size()-1));
                    }
                }
                if(paramList.size()>0)sqlLog.append("}");
            } catch (Exception e) {
                // The flag forces the SQL to be logged in finally even when SQL logging is off, so
                // the text that failed to bind is recorded.
                with_exception = true;
                throw e;
            } finally {
                // The capture is set even when binding fails, so executeTest can still show the
                // SQL.
                if (sqlLogVar != null) {
                    sqlLogVar.set(sqlLog.toString());
                }
                if (CawLib.isEbi_sql_log() || with_exception) {
                    if (!CawLib.isSqlQueryDebug()) {
                        CawLog.info("\n=====Query Log -> Query SQL:\n" + sqlLog);
                    } else {
                        // In debug mode each ? is replaced in order by its quoted parameter text:
                        // "a=? and b=?" with ["x", "5"] becomes "a='x' and b='5'". A failure here
                        // only prints a stack trace, and the text as replaced so far is logged.
                        String replaceSql = sql;
                        try {
                            if (replaceSql.indexOf('?') > 0) {
                                for (int i = 0; i < paramStrings.size(); i++) {
                                    replaceSql = replaceSql.replaceFirst("\\?","'"  + ConvertLib.toString(paramStrings.get(i)) + "'");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CawLog.info("\n=====Query Log -> Query SQL:\n" + replaceSql);
                    }
                }
            }

            long start = System.currentTimeMillis();
            // While watched, an interrupt is checked first, and a timer tied to this statement and
            // the thread's progress runs during execute. It is cancelled afterwards, even on
            // failure.
            if (ProgressUtil.isProgressWatched()) {
                if (ProgressUtil.isInterrupted()) {
                    throw new SQLException("User interrupted");
                }

                Timer prepareTimer = EbiProgressUtil.setupInterruptableStatementTimer("EBI preprease SQL transId:"
                        + connectionInfo.getTranId(), statement, ProgressUtil.getThreadProcess());

                try {
                    statement.execute();
                } finally {
                    prepareTimer.cancel();
                }
            } else {
                statement.execute();
            }

            // The script may begin with temp table DDL and inserts, which report update counts.
            // Advancing while getUpdateCount is not -1 stops at the first result set, or at the
            // end, in which case the callback gets null.
            while (statement.getUpdateCount() > -1) {
                statement.getMoreResults();
            }

            // The time covers execution and skipping update counts, not the consumer. It is logged
            // only above the configured threshold.
            long exetime = System.currentTimeMillis() - start;
            if (exetime > CawLib.getLogSqlTime()) {
                CawLog.info("\n=====Query Log -> query_exe_ms: " + exetime);
            }
            callback.accept(statement.getResultSet());
        }
    }

    // Renders without debug or lookup temp tables and runs on a fresh connection (transaction 0),
    // which is closed when the callback returns.
    @Override
    public <E extends Throwable> void runSQL(long dsId, String sqlTplt, Map<String, ?> data, SyncVar<String> sqlLogVar,
                                             ConsumerEx2<ResultSet, SQLException, E> callback)
            throws SQLException, ScriptException, E {
        TpltLib.RenderedSql scriptResult = TpltLib.renderSql(sqlTplt, data, false);
        if (!scriptResult.isSuccess()) {
            throw new RuntimeException("Gen SQL Template Error: \n" + scriptResult.getError());
        }

        withTransConn(0, dsId, connectionInfo -> {
            runPreparedSQL(connectionInfo, scriptResult.getSql(), scriptResult.getParamList(), sqlLogVar, callback);
        });
    }

    // Probes the template with the given inputs and the reserved runTest flag, and returns one
    // Auto-typed column per result column, named by label or else by name. Columns that also exist
    // in the default output table's dictionary are linked to that table and column, so
    // prepareOutputs can later type them from the dictionary. An empty template gives an empty
    // list.
    public List<QueryOutputColumn> genOutputColumns(long dsId, String tplt,
                                                    String defOutputTable, Collection<QueryInputParam> inputParams) throws ScriptException, SQLException {
        List<QueryOutputColumn> outputs = new LinkedList<>();

        if (StringLib.isNotEmpty(tplt)) {
            EbiPfLib.start("Calculate Inputs");
            InputContainer inputContainer = new InputContainer(inputParams);
            inputContainer.getDataMap().put("reservedParam_runTest", true);
            EbiPfLib.stop("Calculate Inputs");
            // Uses its own short-lived connection and no lookup temp tables.
            executeForRs(0, dsId, tplt, null, inputContainer.getDataMap(), null, false, rs -> {
                if (rs != null) {
                    ResultSetMetaData meta = rs.getMetaData();
                    DdTable dd = DataMaskLib.getDDTable(dsId, defOutputTable);
                    for (int i = 1; i <= meta.getColumnCount(); i++) {
                        String colName = meta.getColumnLabel(i);
                        if (colName == null || colName.isEmpty()) {
                            colName = meta.getColumnName(i);
                        }

                        QueryOutputColumn output = new QueryOutputColumn();
                        output.setCode(colName);
                        output.setDataType(H2DataType.Auto);
                        outputs.add(output);

                        if (dd != null && dd.getColumn().containsKey(colName)) {
                            output.setTableName(defOutputTable);
                            output.setColName(colName);
                        }
                    }
                }
            });
        }

        return outputs;
    }

    // Id 0 returns null without any lookup. Other ids are read as a qQuery record with read
    // auditing skipped, and a non-OK response throws instead of returning null.
    @Override
    public QueryEntity loadEntity(long queryId) {
        if (queryId == 0) {
            return null;
        }

        EbiPfLib.start("Load Query");
        JSONObject json = new JSONObject();
        json.put("skip_read_audit", true);
        Response resp = module.read("qQuery", "qQuery", queryId, 0, json.toJSONString());
        if (!RestFulLib.isResponseOK(resp)) {
            throw new IllegalArgumentException("Can not find the query!");
        }

        SqlEntity entity = RestFulLib.resolveResponseAsEntity(resp);
        QueryEntity result = EntityLib.toObject(entity, QueryEntity.class);
        EbiPfLib.stop("Load Query");
        return result;
    }

    // With transId 0, opens a connection for this call only and closes it afterwards, running the
    // queued commit statements after the callback, even on failure. Otherwise it reuses or opens
    // the transaction's connection for dsId with auto-commit off, and runs the callback while
    // holding the transaction map's lock, so calls on one transaction run one at a time.
    private <E extends Throwable> void withTransConn(long transId, long dsId, ConsumerEx2<ConnInfo, SQLException, E> callback) throws SQLException, E {
        if (transId == 0) {
            // 获取连接
            try (Connection connection = dsEJB.getConnection(dsId)) {
                if (connection == null) {
                    throw new RuntimeException("Datasource [" + dsId + "] has not been prepared!");
                }

                ConnInfo connectionInfo = new ConnInfo(connection, dsId);
                try {
                    callback.accept(connectionInfo);
                } catch (Throwable t) {
                    try {
                        connectionInfo.onBeforCommit();
                    } catch (Throwable s) {
                        t.addSuppressed(s);
                    }
                    throw t;
                }
                connectionInfo.onBeforCommit();
            }
        } else {
            Map<Long, ConnInfo> connectionInfoMap = transMap.get(transId);
            if (connectionInfoMap == null) {
                throw new IllegalArgumentException("The specified transaction ID is invalid!");
            }

            // 加锁并获取连接
            synchronized (connectionInfoMap) {
                ConnInfo connectionInfo = connectionInfoMap.get(dsId);
                if (connectionInfo == null) {
                    Connection connection = dsEJB.getConnection(dsId);
                    if (connection == null) {
                        throw new RuntimeException("Datasource [" + dsId + "] has not been prepared!");
                    }

                    // Auto-commit is turned off so every statement waits for commit or rollback,
                    // which turn it back on before closing.
                    connection.setAutoCommit(false);

                    connectionInfo = new ConnInfo(connection, dsId);
                    connectionInfoMap.put(dsId, connectionInfo);
                }

                // Records the id so runPreparedSQL can name its interrupt timer after the
                // transaction.
                connectionInfo.setTranId(transId);
                callback.accept(connectionInfo);
            }
        }
    }

    // Runs raw SQL through CawDs against "ebi". Any exception is returned as an empty SqlTable
    // whose name holds the error message, instead of being thrown.
    public SqlTable getQueryResult(String sqlstr) {
        MacQuery query = CawDs.getQuery(sqlstr);

        try {
            return CawDs.getSqlResult_Exception(query, "ebi", SqlTable.class);
        } catch (Exception e) {
            SqlTable data = new SqlTable();
            data.setName(e.getMessage());
            return data;
        }
    }

    // Pairs a connection with its datasource id and two ordered queues of statements, filled by
    // addTempTable and executeForRs. The commit queue runs before commit and at the end of
    // per-call use; the rollback queue runs before rollback.
    private static class ConnInfo {
        private final long dsId;
        private final Connection connection;
        private final Collection<String> beforeCommit = new LinkedList<>();
        private final Collection<String> beforeRollback = new LinkedList<>();
        /**
         * Stays 0 for per-call connections, and only labels the interrupt timer.
         */
        private long curTranId = 0;

        public ConnInfo(Connection connection, long dsId) {
            this.dsId = dsId;
            this.connection = connection;
        }

        /**
         * Runs the queued statements in order on one Statement, and creates no Statement when the
         * queue is empty. The first failure skips the remaining statements and is rethrown after
         * the Statement closes.
         */
        public void onBeforCommit() throws SQLException {
            if (beforeCommit == null || beforeCommit.isEmpty()) return;

            SQLException sqlEx = null;
            RuntimeException rtEx = null;

            try (Statement st = CawDs.createStatement_Conn(connection)) {
                try {
                    // When SQL logging is on, all queued statements are logged together, each
                    // ending with ";", before any of them runs.
                    if (CawLib.isEbi_sql_log()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("\n=====Query Log -> Before SQL connection commit:\n");
                        for (String sql : beforeCommit) {
                            sb.append(sql).append(";\n");
                        }
                        CawLog.info(sb.toString());
                    }
                    for (String sql : beforeCommit) {
                        CawDs.execute_Stat(st, sql);
                    }
                } catch (SQLException e) {
                    if (sqlEx == null) {
                        sqlEx = e;
                    }
                } catch (RuntimeException e) {
                    rtEx = e;
                }
            }

            if (sqlEx != null) {
                throw sqlEx;
            } else if (rtEx != null) {
                throw rtEx;
            }
        }

        /**
         * Like onBeforCommit, but each statement is always logged, and a Statement is created even
         * when the queue is empty. The first failure stops the remaining statements, and the
         * caller then still rolls back.
         */
        public void onBeforRollback() throws SQLException {
            List<SQLException> sqlExList = new LinkedList<>();
            List<RuntimeException> rtExList = new LinkedList<>();
            // 无论是否存在异常，都必须回滚
            try (Statement st = CawDs.createStatement_Conn(connection)) {
                try {
                    for (String sql : beforeRollback) {
                        CawLog.info("Query SQL & Arguments:\n" + sql);
                        CawDs.execute_Stat(st, sql);
                    }
                } catch (SQLException e) {
                    sqlExList.add(e);
                } catch (RuntimeException e) {
                    rtExList.add(e);
                }
            }

            if (!sqlExList.isEmpty()) {
                throw sqlExList.get(0);
            } else if (!rtExList.isEmpty()) {
                throw rtExList.get(0);
            }
        }

        public long getTranId() {
            return curTranId;
        }

        public void setTranId(long tranId) {
            this.curTranId = tranId;
        }

        public long getDsId() {
            return dsId;
        }
    }
}
