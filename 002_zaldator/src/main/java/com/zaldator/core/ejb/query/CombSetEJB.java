/*
 * Prepares and queries combined sets, which are groups of query sets run into H2 tasks and joined
 * through one result view. prepareWithDto loads or builds the combined set and resolves its inputs
 * into a CombSetContext. It then creates an H2 task and runs prepareWithContext, which executes
 * each query set, links its view under its alias and creates the result view. A prepared context
 * goes into the static contextMap under a counter id and is removed by a close callback when its
 * H2 task closes. Callers must prepare first, then pass the returned context id to selectData,
 * selectGroupData, continuePrepare, keepOpen or closeTask, which can prepare further columns on
 * demand. The *Ws methods parse and write JSON with fastjson and wrap results or errors in JAX-RS
 * Responses.
 */
package com.zaldator.core.ejb.query;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.query.data.CombSetContext;
import com.zaldator.core.ejb.query.data.InputContainer;
import com.zaldator.core.ejb.query.h2.H2Lib;
import com.zaldator.core.ejb.query.h2.H2MemException;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.data.sort.IsortField;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.query.ContinuePrepareDto;
import com.zaldator.core.share.dto.query.CriteriaInputDto;
import com.zaldator.core.share.dto.query.PrepareDto;
import com.zaldator.core.share.dto.query.PreparedResult;
import com.zaldator.core.share.dto.query.SelectDataDto;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.ebi.EbiHandler;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.exception.ProcessInterruptException;
import com.zaldator.core.share.function.SyncVar;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.H2ManagerLocal;
import com.zaldator.core.share.localinterface.query.CombSetLocal;
import com.zaldator.core.share.localinterface.query.QueryExecLocal;
import com.zaldator.core.share.localinterface.query.QuerySetExecLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.progress.ProgressUtil;
import com.zaldator.core.share.query.CombInputInfo;
import com.zaldator.core.share.query.CombSetTestResult;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.query.InputDataType;
import com.zaldator.core.share.query.QuerySetOutputColumn;
import com.zaldator.core.share.query.QuerySetOutputInfo;
import com.zaldator.core.share.query.QuerySetResult;
import com.zaldator.core.share.query.SetType;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.query.entities.CombArg;
import com.zaldator.core.share.query.entities.CombInputParam;
import com.zaldator.core.share.query.entities.CombQuerySet;
import com.zaldator.core.share.query.entities.CombSetEntity;
import com.zaldator.core.share.query.entities.QueryEntity;
import com.zaldator.core.share.query.entities.QueryInputParam;
import com.zaldator.core.share.query.entities.QuerySetEntity;
import com.zaldator.core.share.query.sql.H2Script;
import com.zaldator.core.share.query.sql.QueryTableColumn;
import com.zaldator.core.share.query.sql.Select;
import com.zaldator.core.share.query.sql.SelectPart;
import com.zaldator.core.share.query.sql.SqlScriptLib;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.restful.query.CombSetRestful;
import com.zaldator.logging.CawLog;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.script.ScriptException;
import javax.ws.rs.core.Response;

import org.jboss.ejb3.annotation.TransactionTimeout;

@Stateless(name = "qCombSetEJB")
@Local({CombSetLocal.class, CombSetRestful.class})
public class CombSetEJB implements CombSetLocal, CombSetRestful {

    // Shared message for every public entry point that finds no CombSetContext in contextMap for
    // the given id.
    private static final String INVALID_CONTEXTID = "The specified context ID is invalid!";

    @EJB(beanName = "ModuleEJB")
    private ModuleRestful module;

    @EJB(beanName = "qQuerySetEJB")
    private QuerySetExecLocal querySetEJB;

    @EJB(beanName = "qQueryEJB")
    private QueryExecLocal queryEJB;

    @EJB(beanName = "h2ManagerEJB")
    private H2ManagerLocal h2;

    // Static, so every pooled bean instance sees the same contexts; an entry is added only after a
    // successful prepare and is removed by the H2 close callback registered in prepareWithDto.
    private static final ConcurrentHashMap<Long, CombSetContext> contextMap = new ConcurrentHashMap<>();
    // Source of context ids; incrementAndGet makes the first id 1 and keeps ids unique across
    // concurrent prepares.
    private static final AtomicLong counter = new AtomicLong();

    @Override
    public Collection<CombInputInfo> getInputParams(long id, SetType setType) {
        final CombSetEntity combSet = this.getCombSet(id, setType);
        // getCombSet yields null only when a CombinedSet id of 0 is passed; a missing stored
        // entity already throws inside loadEntity.
        if (combSet == null) {
            throw new IllegalArgumentException("Can not find the combined set!");
        }
        final Collection<CombInputParam> inputParams = combSet.getInputParams();
        return Collections.unmodifiableCollection(inputParams);
    }

    @Override
    public List<QuerySetOutputInfo> getOutputColumns(long id, SetType setType) {
        final CombSetEntity combSet = this.getCombSet(id, setType);
        if (combSet == null) {
            throw new IllegalArgumentException("Can not find the combined set!");
        }
        return Collections.unmodifiableList(this.getOutputColumns(combSet));

    }

    // Derives an unsaved combined set that wraps one query set under alias S1, copying each input
    // of the query set's main query and binding the matching query set argument to the new
    // combined input.
    public CombSetEntity buildCombSet(long querySetId) {
        // The long id is concatenated straight into the SQL text; only the code, description and
        // main query id columns of the first row are used afterwards.
        final SqlTable querySetTable = CawDs.getSqlResult("select code, `desc`, mainQueryId from queryset where id = " + querySetId);
        if (querySetTable == null || querySetTable.size() == 0) {
            throw new IllegalArgumentException("Can not find the query set!");
        }
        final CombSetEntity result = new CombSetEntity();

        // The code is capped at 20 characters including the prefix; for example a 30-character
        // query set code keeps only its first 15 characters after "AUTO_".
        String code = "AUTO_" + querySetTable.getString(1, "code");
        if (code.length() > 20) {
            code = code.substring(0, 20);
        }
        result.setCode(code);

        // The description is likewise capped at 200 characters including the "Auto Gen From "
        // prefix.
        String desc = "Auto Gen From " + querySetTable.getString(1, "desc");
        if (desc.length() > 200) {
            desc = desc.substring(0, 200);
        }
        result.setDesc(desc);

        // The main query supplies the input list and, for lookup inputs, the data source id copied
        // onto each lookup parameter.
        final QueryEntity queryEntity = queryEJB.loadEntity(querySetTable.getLong(1, "mainQueryId"));
        if (queryEntity == null) {
            throw new IllegalArgumentException("Can not find the query.");
        }

        final CombQuerySet combQuerySet = new CombQuerySet();
        combQuerySet.setQuerySetId(querySetId);
        // The single-query-set paths of selectData, selectGroupData and the private selectData
        // read getQuerySetResults().get("S1"), so this alias has to match that key.
        combQuerySet.setAlias("S1");
        result.getQuerySets().add(combQuerySet);

        final List<QueryInputParam> queryInputParams = queryEJB.getInputs(queryEntity);
        for (final QueryInputParam queryInputParam : queryInputParams) {
            final CombInputParam combInputParam = new CombInputParam();
            combInputParam.setCode(queryInputParam.getCode());
            combInputParam.setDataType(queryInputParam.getDataType());
            combInputParam.setMessCode(queryInputParam.getMessCode());
            combInputParam.setItemNo(queryInputParam.getItemNo());
            // Only the fields that matter for each input data type are copied; any data type
            // outside these cases throws and aborts the whole build.
            switch (queryInputParam.getDataType()) {
                case Boolean:
                case Date:
                case Datetime:
                case Double:
                case Long:
                case String:
                    combInputParam.setDefExp(queryInputParam.getDefExp());
                    combInputParam.setPattern(queryInputParam.getPattern());
                    break;
                case Criteria:
                    combInputParam.setCriteriaType(queryInputParam.getCriteriaType());
                    combInputParam.setDefJson(queryInputParam.getDefJson());
                    combInputParam.setPattern(queryInputParam.getPattern());
                    break;
                case Lookup:
                    combInputParam.setDsId(queryEntity.getDsId());
                    combInputParam.setLookupType(queryInputParam.getLookupType());
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            result.getInputParams().add(combInputParam);

            final CombArg arg = new CombArg();
            arg.setCode(queryInputParam.getCode());
            // Each argument is the expression "@D_" plus the input code, so an input REGION gives
            // argument @D_REGION; prepareWithContext evaluates these arguments with InputContainer
            // against the context's resolved argument map.
            arg.setArgExp("@D_" + combInputParam.getCode());
            combQuerySet.getArgs().add(arg);
        }

        return result;
    }

    @TransactionTimeout(value = 8, unit = TimeUnit.HOURS)
    public PreparedResult continuePrepare(long contextId, Set<String> selectCols, Set<String> indexCols, Collection<SqlExpression> formulaCols) throws SQLException, ScriptException {
        if (indexCols == null) {
            indexCols = new HashSet<>();
        }
        if (formulaCols == null) {
            formulaCols = new LinkedList<>();
        }
        if (selectCols != null && indexCols != null && !selectCols.containsAll(indexCols)) {
            throw new IllegalArgumentException("Index Columns must be contained by the Select Columns!");
        }

        EbiPfLib.start("Continue Prepare Combined Set");
        try {
            // The lookup happens inside the try so the finally block closes the started section
            // even when the id is unknown.
            final CombSetContext context = contextMap.get(contextId);
            if (context == null) {
                throw new IllegalArgumentException(INVALID_CONTEXTID);
            }

            // Holding the context's monitor serialises this with other continuations and with the
            // private selectData, which locks the same object, so two calls never rebuild one
            // context's views at once.
            synchronized (context) {
                EbiPfLib.setSubname("Continue Prepare Combined Set", context.getCombSet().getCode());
                return prepareWithContext(context, selectCols, indexCols, formulaCols);
            }
        } finally {
            EbiPfLib.stop("Continue Prepare Combined Set");
            EbiPfLib.end();
        }
    }

    @Override
    public SelectedResult selectDataWithDto(final SelectDataDto selectDto) throws SQLException, ScriptException {
        if (selectDto == null) {
            return null;
        }
        if (selectDto.isGrouped()) {
            return selectGroupData(selectDto.getContextId(), selectDto.getOffset(), selectDto.getRows(), selectDto.isDistinct(), selectDto.getCond(), selectDto.isCountOnly(), selectDto.getGroupCols(), selectDto.getCalcCols(), selectDto.getSortCols(), selectDto.getHavingCond());
        } else {
            return selectData(selectDto.getContextId(), selectDto.getOffset(), selectDto.getRows(), selectDto.isDistinct(), selectDto.getCond(), selectDto.isCountOnly(), selectDto.getSelectCols(), selectDto.getSortCols());
        }
    }

    @TransactionTimeout(value = 8, unit = TimeUnit.HOURS)
    public SelectedResult selectData(long contextId, int offset, int rows, boolean distinct, FilterGroupDto cond, boolean countOnly, Collection<String> selectCols, List<? extends IsortField> sortCols) throws SQLException, ScriptException {
        if (selectCols == null) {
            selectCols = new LinkedList<>();
        }
        if (sortCols == null) {
            sortCols = new LinkedList<>();
        }
        final CombSetContext context = contextMap.get(contextId);
        if (context == null) {
            throw new IllegalArgumentException(INVALID_CONTEXTID);
        }

        // checkColExists returns the missing names joined by ", ", or an empty string when every
        // name is declared.
        String noExistsCol = checkColExists(context.getCombOutputColList(), sortCols.stream().map(o -> o.getFieldName()).collect(Collectors.toList()));
        if (!StringLib.isEmpty(noExistsCol)) {
            throw new IllegalArgumentException("Sort Columns must exists: " + noExistsCol);
        }
        // An empty selection means all currently prepared output columns, not every declared
        // column, so nothing here forces extra preparation.
        if (selectCols.isEmpty()) {
            selectCols = context.getOutputColumns().stream().map(o -> o.getCode()).collect(Collectors.toList());
        } else {
            noExistsCol = checkColExists(context.getCombOutputColList(), selectCols);
            if (!StringLib.isEmpty(noExistsCol)) {
                throw new IllegalArgumentException("Select Columns must exists: " + noExistsCol);
            }
        }
        final Set<String> dataFilterCols = new HashSet<>();
        if (cond != null) {
            addFilterFields(dataFilterCols, cond);
            noExistsCol = checkColExists(context.getCombOutputColList(), dataFilterCols);
            if (!StringLib.isEmpty(noExistsCol)) {
                throw new IllegalArgumentException("DataFilter Columns must exists: " + noExistsCol);
            }
        }

        // Sort, select and filter columns are merged so that one continuePrepare call covers all
        // of them.
        final Set<String> checkCols = new HashSet<>();
        checkCols.addAll(sortCols.stream().map(o -> o.getFieldName()).collect(Collectors.toSet()));
        checkCols.addAll(selectCols);
        checkCols.addAll(dataFilterCols);
        // Example: declared columns [A, B, C], prepared outputs [A] and referenced columns {A, C}
        // give {C}, which continuePrepare then builds.
        final Set<String> noPreparedCol = checkNoPreparedCols(context.getCombOutputColList(), context.getOutputColumns(), checkCols);
        if (noPreparedCol != null && noPreparedCol.size() > 0) {
            // The existing formula columns are passed back because prepareWithContext replaces the
            // context's expression list with whatever it receives.
            continuePrepare(contextId, noPreparedCol, null, context.getExpCols());
        }

        EbiPfLib.start("Combined Set Select Data", true);
        try {
            EbiPfLib.start("Build Data Select");
            Select select = null;
            // A single-query-set context is queried directly against the S1 query set result,
            // while multi-set contexts go through the combined result view.
            if (context.isSingleQS()) {
                select = SqlScriptLib.genSingleCommonDataSelect(context.getQuerySetResults().get("S1"), context.getExpCols(), offset, rows, distinct, cond, countOnly, selectCols, sortCols, context.getOutputColumns(), context.getGroupbySetup());
            } else {
                select = SqlScriptLib.genCommonDataSelect(context.getResultViewName(), offset, rows, distinct, cond, countOnly, selectCols, sortCols, context.getOutputColumns());
            }
            EbiPfLib.stop("Build Data Select");

            // Output metadata is built from the parts of the first select section; selected
            // columns reuse the prepared metadata and any other part gets an Auto type that is
            // resolved from the ResultSet later.
            final List<QuerySetOutputColumn> outputs = genOutputs(select.getSections().get(0).getParts(), selectCols, context.getOutputColumns());

            final SelectedResult result = selectData(context, select, outputs, countOnly);

            // The handler is optional; when present it sees the finished result along with the
            // selection and sort used.
            final EbiHandler ebiHandler = context.getEbiHandler();
            if (ebiHandler != null) {
                ebiHandler.handleData(result, countOnly, selectCols, sortCols);
            }
            return result;
        } finally {
            EbiPfLib.stop("Combined Set Select Data");
            EbiPfLib.end();
        }
    }

    @TransactionTimeout(value = 8, unit = TimeUnit.HOURS)
    public SelectedResult selectGroupData(long contextId, int offset, int rows, boolean distinct, FilterGroupDto cond, boolean countOnly, List<String> groupCols, Collection<? extends IcalcField> calcCols, List<? extends IsortField> sortCols, FilterGroupDto havingCond) throws SQLException, ScriptException {
        if (groupCols == null) {
            groupCols = new LinkedList<>();
        }
        if (calcCols == null) {
            calcCols = new LinkedList<>();
        }
        if (sortCols == null) {
            sortCols = new LinkedList<>();
        }
        final CombSetContext context = contextMap.get(contextId);
        if (context == null) {
            throw new IllegalArgumentException(INVALID_CONTEXTID);
        }

        String noExistsCol = checkColExists(context.getCombOutputColList(), groupCols);
        if (!StringLib.isEmpty(noExistsCol)) {
            throw new IllegalArgumentException("Group Columns must exists: " + noExistsCol);
        }
        noExistsCol = checkColExists(context.getCombOutputColList(), calcCols.stream().map(o -> o.getCalcField()).collect(Collectors.toList()));
        if (!StringLib.isEmpty(noExistsCol)) {
            throw new IllegalArgumentException("Calc Columns must exists: " + noExistsCol);
        }
        noExistsCol = checkColExists(context.getCombOutputColList(), sortCols.stream().map(o -> o.getFieldName()).collect(Collectors.toList()));
        if (!StringLib.isEmpty(noExistsCol)) {
            throw new IllegalArgumentException("Sort Columns must exists: " + noExistsCol);
        }
        final Set<String> dataFilterCols = new HashSet<>();
        if (cond != null) {
            addFilterFields(dataFilterCols, cond);
            noExistsCol = checkColExists(context.getCombOutputColList(), dataFilterCols);
            if (!StringLib.isEmpty(noExistsCol)) {
                throw new IllegalArgumentException("DataFilter Columns must exists: " + noExistsCol);
            }
        }
        final Set<String> checkCols = new HashSet<>();
        checkCols.addAll(sortCols.stream().map(o -> o.getFieldName()).collect(Collectors.toSet()));
        // Group columns and the source fields of calc columns must be prepared too, not just the
        // sort and filter columns.
        checkCols.addAll(groupCols);
        checkCols.addAll(calcCols.stream().map(o -> o.getCalcField()).collect(Collectors.toSet()));
        checkCols.addAll(dataFilterCols);
        final Set<String> noPreparedCol = checkNoPreparedCols(context.getCombOutputColList(), context.getOutputColumns(), checkCols);
        if (noPreparedCol != null && noPreparedCol.size() > 0) {
            continuePrepare(contextId, noPreparedCol, null, context.getExpCols());
        }

        EbiPfLib.start("Combined Set Select Data", true);
        try {
            EbiPfLib.start("Build Data Select");
            Select select = null;
            if (context.isSingleQS()) {
                select = SqlScriptLib.genSingleGroupDataSelect(context.getQuerySetResults().get("S1"), context.getExpCols(), offset, rows, distinct, cond, countOnly, groupCols, calcCols, sortCols, havingCond, context.getOutputColumns());
            } else {
                select = SqlScriptLib.genGroupDataSelect(context.getResultViewName(), offset, rows, distinct, cond, countOnly, groupCols, calcCols, sortCols, havingCond, context.getOutputColumns());
            }
            EbiPfLib.stop("Build Data Select");

            // Passing null select columns makes every part, group or aggregate alike, an Auto
            // column whose type comes from the ResultSet metadata in prepareOutputs.
            final List<QuerySetOutputColumn> outputs = genOutputs(select.getSections().get(0).getParts(), null, context.getOutputColumns());

            final SelectedResult result = selectData(context, select, outputs, countOnly);

            final EbiHandler ebiHandler = context.getEbiHandler();
            if (ebiHandler != null) {
                // The extra disableCellFormula string field is added to the table only when a
                // handler exists, before the handler processes the grouped data.
                result.getData().addField(new SqlTableField("disableCellFormula", String.class));
                ebiHandler.handleGroupData(result, countOnly, groupCols, calcCols, sortCols);
            }

            return result;
        } finally {
            EbiPfLib.stop("Combined Set Select Data");
            EbiPfLib.end();
        }
    }

    // Prepares the given unsaved combined set with every common output column selected and returns
    // at most the first 10 rows. Any failure is caught, logged and reported as error text instead
    // of thrown.
    public CombSetTestResult executeTest(final CombSetEntity combSet) {
        EbiPfLib.start("Execute Combined Set Test", false, null, true);
        final CombSetTestResult result = new CombSetTestResult();
        try {
            EbiPfLib.start("Prepare Combined Set");
            final PrepareDto prepareDto = new PrepareDto();
            prepareDto.setCombSet(combSet);
            // The reserved flag travels in the argument map alongside the user inputs, so the code
            // that evaluates the inputs downstream can see it.
            prepareDto.getArgMap().put("reservedParam_runTest", true);
            prepareDto.getSelectCols().addAll(getOutputColumns(combSet).stream().map(col -> col.getCode()).collect(Collectors.toList()));
            final PreparedResult preparedResult = this.prepareWithDto(prepareDto);
            EbiPfLib.stop("Prepare Combined Set");
            // Offset 0 and 10 rows, no distinct, filter or sort; null select columns mean all
            // prepared columns.
            final SelectedResult selectedResult = this.selectData(preparedResult.getContextId(), 0, 10, false, null, false, null, null);
            result.setTable(selectedResult.getData());
            return result;
        } catch (Throwable t) {
            CawLog.logException(t);
            // The result carries either the table or the error text built from the whole cause
            // chain, never both.
            result.setErrorText(genSqlErrStr(t));
            return result;
        } finally {
            EbiPfLib.stop("Execute Combined Set Test");
            EbiPfLib.end();
        }
    }

    // Requires a registered context whose H2 task is still valid; it renews the task through the
    // H2 manager so it is not closed automatically for a while longer.
    public void keepOpen(long contextId) {
        final CombSetContext context = contextMap.get(contextId);
        if (context == null) {
            throw new IllegalArgumentException(INVALID_CONTEXTID);
        }
        if (!h2.isTaskValid(context.getTaskHandle())) {
            throw new IllegalArgumentException("The specified context has been closed!");
        }
        h2.keepOpen(context.getTaskHandle());
    }


    @Override
    public void closeTask(long contextId) {
        final CombSetContext context = contextMap.get(contextId);
        if (context == null) {
            throw new IllegalArgumentException(INVALID_CONTEXTID);
        }
        if (!h2.isTaskValid(context.getTaskHandle())) {
            throw new IllegalArgumentException("The specified context has been closed!");
        }
        h2.closeTask(context.getTaskHandle());
    }

    @Override
    public long getMainQueryInsertH2Count(long contextId) {
        final CombSetContext context = contextMap.get(contextId);
        if (context == null) {
            // -1 marks a context that is no longer available
            return -1;
        }
        // Sum over all query set executions and continuations of this context, as accumulated in
        // prepareWithContext.
        return context.getMainQueryInsertH2Count();
    }

    public Response getInputParamsWs(long id, String setType) {
        // SetType.valueOf needs the exact enum constant name and throws IllegalArgumentException
        // for any other text.
        final Collection<CombInputInfo> inputParams = this.getInputParams(id, SetType.valueOf(setType));
        return Response.ok(JSON.toJSONString(inputParams)).build();
    }

    public Response getOutputColumnsWs(long id, String setType) {
        final List<QuerySetOutputInfo> outputColumns = this.getOutputColumns(id, SetType.valueOf(setType));
        return Response.ok(JSON.toJSONString(outputColumns)).build();
    }

    public Response buildCombSetWs(long querySetId) {
        final CombSetEntity combSet = this.buildCombSet(querySetId);
        return Response.ok(JSON.toJSONString(combSet)).build();
    }

    @TransactionTimeout(value = 8, unit = TimeUnit.HOURS)
    public Response prepareWs(String prepareDtoJson) {
        try {
            final PreparedResult result = this.prepareWithDto(prepareDtoJson);
            return Response.ok(JSON.toJSONString(result)).build();
        } catch (Throwable t) {
            CawLog.logException(t);
            if (t instanceof SQLException) {
                final SQLException sqlException = (SQLException) t;
                switch (sqlException.getErrorCode()) {
                    case 1116:
                        return CheckMsgLib.createErrorResp(CawError.SQL_TOOMANYTABLE, "join too many tables");
                    case 1117:
                    case 1118:
                        return CheckMsgLib.createErrorResp(CawError.SQL_TOOMANYCOL, "too many columns");
                    default:
                        break;
                }
            }
            return CheckMsgLib.createExcepResp(t, t.getMessage());
        }
    }

    @Override
    public PreparedResult prepareWithDto(String prepareDtoJSON) throws SQLException, ScriptException {
        final PrepareDto dto = JSON.parseObject(prepareDtoJSON, PrepareDto.class);
        // Criteria and Lookup inputs arrive as plain JSON values and are converted to their DTO types
        final Collection<CombInputInfo> params = getInputParams(dto.getId(), dto.getSetType());
        final Map<String, Object> argMap = dto.getArgMap();
        for (final CombInputInfo param : params) {
            Object arg = argMap.get(param.getCode());
            // Absent arguments are skipped and left to InputContainer's own handling of missing
            // inputs.
            if (arg == null) {
                continue;
            }
            if (param.getDataType() == InputDataType.Criteria) {
                // Serialising and reparsing turns the generic JSON value into the typed DTO
                // without manual field mapping.
                arg = JSON.parseObject(JSON.toJSONString(arg), CriteriaInputDto.class);
            } else if (param.getDataType() == InputDataType.Lookup) {
                arg = JSON.parseObject(JSON.toJSONString(arg), StParameter.class);
            } else {
                // Scalar inputs keep the values fastjson produced.
                continue;
            }
            argMap.put(param.getCode(), arg);
        }
        PreparedResult result = prepareWithDto(dto);
        return result;
    }

    @TransactionTimeout(value = 8, unit = TimeUnit.HOURS)
    public Response continuePrepareWs(String continuePrepareDtoJson) {
        try {

            final ContinuePrepareDto dto = JSON.parseObject(continuePrepareDtoJson, ContinuePrepareDto.class);
            // Null index or formula collections in the DTO are replaced with empty ones inside
            // continuePrepare.
            final PreparedResult result = continuePrepare(dto.getContextId(), dto.getSelectCols(), dto.getIndexCols(), dto.getFormulaCols());
            return Response.ok(JSON.toJSONString(result)).build();
        } catch (Throwable t) {
            CawLog.logException(t);
            return CheckMsgLib.createExcepResp(t, t.getMessage());
        }
    }

    @TransactionTimeout(value = 8, unit = TimeUnit.HOURS)
    public Response selectDataWs(String selectDataDtoJson) {
        try {
            final SelectDataDto dto = JSON.parseObject(selectDataDtoJson, SelectDataDto.class);
            final SelectedResult result = selectDataWithDto(dto);
            return Response.ok(JSON.toJSONString(result)).build();
        } catch (Throwable t) {
            CawLog.logException(t);
            return CheckMsgLib.createExcepResp(t, t.getMessage());
        }
    }

    public Response getLifetimeWs() {
        // Reports the H2 auto-close lifetime constant so clients know how often to call keepOpen.
        return Response.ok(JSON.toJSONString(H2Lib.h2_autoClose_second)).build();
    }

    public Response keepOpenWs(long contextId) {
        this.keepOpen(contextId);
        return Response.ok().build();
    }

    public Response closeTaskWs(long contextId) {
        this.closeTask(contextId);
        return Response.ok().build();
    }

    // Intersects output column codes over every member query set, loading each query set entity
    // once. For example S1 [A, B, C] and S2 [B, C, D] give [B, C], with metadata and order taken
    // from S1.
    private List<QuerySetOutputColumn> getOutputColumns(CombSetEntity combSet) {
        if (combSet.getQuerySets().isEmpty()) {
            return new ArrayList<>();
        }

        final Set<String> allColCodeSet = new HashSet<>();
        List<QuerySetOutputColumn> firstQuerySetOutputCols = null;
        for (final CombQuerySet combQuerySet : combSet.getQuerySets()) {
            final QuerySetEntity querySetEntity = querySetEJB.loadEntity(combQuerySet.getQuerySetId());
            final List<QuerySetOutputColumn> querySetOutputCols = querySetEJB.getOutputColumns(querySetEntity);
            final Set<String> colCodeSet = querySetOutputCols.stream().map(col -> col.getCode()).collect(Collectors.toSet());
            if (firstQuerySetOutputCols == null) {
                firstQuerySetOutputCols = querySetOutputCols;
                allColCodeSet.addAll(colCodeSet);
            } else {
                // Later query sets can only remove codes, never add them.
                allColCodeSet.retainAll(colCodeSet);
            }
        }
        if (firstQuerySetOutputCols == null) {
            return new ArrayList<>();
        }

        return firstQuerySetOutputCols.stream().filter(col -> allColCodeSet.contains(col.getCode())).collect(Collectors.toList());
    }

    // Any SetType other than the two handled ones throws UnsupportedOperationException.
    private CombSetEntity getCombSet(long id, SetType setType) {
        CombSetEntity combSet = null;
        switch (setType) {
            case CombinedSet:
                combSet = this.loadEntity(id);
                break;
            case QuerySet:
                combSet = this.buildCombSet(id);
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return combSet;
    }

    private CombSetEntity loadEntity(long combSetId) {
        // An id of 0 yields null rather than a lookup.
        if (combSetId == 0) {
            return null;
        }
        EbiPfLib.start("Load Combined Set");
        final JSONObject json = new JSONObject();
        // The read request carries a skip_read_audit flag in its JSON options.
        json.put("skip_read_audit", true);
        final Response resp = module.read("qCombSet", "qCombSet", combSetId, 0, json.toJSONString());
        // A non-OK module response is reported as a missing combined set.
        if (!RestFulLib.isResponseOK(resp)) {
            throw new IllegalArgumentException("Can not find the combined set!");
        }
        SqlEntity entity = RestFulLib.resolveResponseAsEntity(resp);

        final CombSetEntity result = EntityLib.toObject(entity, CombSetEntity.class);
        EbiPfLib.stop("Load Combined Set");
        return result;
    }

    @TransactionTimeout(value = 8, unit = TimeUnit.HOURS)
    @Override
    public PreparedResult prepareWithDto(PrepareDto prepareDto) throws SQLException, ScriptException {
        EbiPfLib.start("Prepare Combined Set");
        try {
            final Set<String> indexCols = prepareDto.getIndexCols();
            final Set<String> selectCols = prepareDto.getSelectCols();
            // Unlike continuePrepare, the subset check runs only when index columns are given, and
            // both sets come from the DTO.
            if (!indexCols.isEmpty() && !selectCols.containsAll(indexCols)) {
                throw new IllegalArgumentException("Index Columns must be contained by the Select Columns!");
            }

            CombSetEntity combSetEntity = prepareDto.getCombSet();
            if (combSetEntity == null) {
                combSetEntity = getCombSet(prepareDto.getId(), prepareDto.getSetType());
                if (combSetEntity == null) {
                    // Only a CombinedSet id of 0 reaches this; the caller gets null and no context
                    // is created.
                    return null;
                }
            }

            final CombSetContext combSetContext = new CombSetContext();
            combSetContext.setId(counter.incrementAndGet());
            combSetContext.setCombSet(combSetEntity);
            combSetContext.setGroupbySetup(prepareDto.getGroupbySetup());

            EbiPfLib.start("Calculate Input");
            // Inputs are evaluated once per context; the resulting data map later feeds the
            // argument expressions of every query set.
            final InputContainer inputContainer = new InputContainer(combSetEntity.getInputParams());
            inputContainer.putAll(prepareDto.getArgMap());
            EbiPfLib.stop("Calculate Input");

            combSetContext.setArgMap(inputContainer.getDataMap());

            // The handler may be an instance or a class name; a class name is loaded and
            // instantiated through its no-argument constructor, and any failure is only logged, so
            // preparation continues without a handler.
            final Object ebiHandler = prepareDto.getEbiHandler();
            if (ebiHandler instanceof EbiHandler) {
                combSetContext.setEbiHandler((EbiHandler) ebiHandler);
            } else if (ebiHandler instanceof String) {
                final String ebiHandlerPath = (String) ebiHandler;
                if (StringLib.isNotEmpty(ebiHandlerPath)) {
                    try {
                        final Class<?> handlerClass = ClassLib.forName(ebiHandlerPath);
                        if (handlerClass != null && EbiHandler.class.isAssignableFrom(handlerClass)) {
                            combSetContext.setEbiHandler((EbiHandler) handlerClass.newInstance());
                        } else {
                            CawLog.error("ebiHandler error : " + ebiHandlerPath);
                        }
                    } catch (final Exception e) {
                        CawLog.error("ebiHandler error : " + ebiHandlerPath);
                    }
                }
            }

            // The declared column list holds the common query set columns plus the formula names;
            // select calls validate requests against it, while getOutputColumns holds only what
            // has actually been prepared.
            final List<QuerySetOutputColumn> normalCols = getOutputColumns(combSetEntity);
            if (normalCols != null && !normalCols.isEmpty()) {
                for (final QuerySetOutputColumn col : normalCols) {
                    combSetContext.getCombOutputColList().add(col.getCode());
                }
            }
            final Collection<SqlExpression> formulaCols = prepareDto.getFormulaCols();
            if (!formulaCols.isEmpty()) {
                for (final SqlExpression formulaCol : formulaCols) {
                    combSetContext.getCombOutputColList().add(formulaCol.getName());
                }
            }

            EbiPfLib.setSubname("Prepare Combined Set", combSetEntity.getCode());

            PreparedResult result = null;
            try {

                // If the root cause of a failure is an H2MemException, the context is reset and
                // preparation retried once in a new task created with false as its last flag; any
                // other exception is rethrown.
                combSetContext.setTaskHandle(h2.createTask(0, true, true));
                result = prepareWithContext(combSetContext, selectCols, indexCols, formulaCols);
            } catch (final Exception e) {
                final Throwable myE = ClassLib.getExceptionSrc(e);
                if (!(myE instanceof H2MemException)) {
                    throw e;
                }

                // prepareWithContext already closed the failed task, so results, arguments, view
                // name and count are cleared to make the retry run as a first preparation.
                combSetContext.getQuerySetResults().clear();
                combSetContext.getQuerySetArgs().clear();
                combSetContext.setResultViewName(null);
                combSetContext.setMainQueryInsertH2Count(0);
                combSetContext.setTaskHandle(h2.createTask(0, true, false));
                result = prepareWithContext(combSetContext, selectCols, indexCols, formulaCols);
            }


            // Registering only after success keeps failed contexts out of the map; the close
            // callback removes the entry whenever the H2 task is closed, whether explicitly or
            // automatically.
            contextMap.put(combSetContext.getId(), combSetContext);
            h2.addCloseCallback(combSetContext.getTaskHandle(), callback -> {
                contextMap.remove(combSetContext.getId());
            });

            return result;
        } finally {
            EbiPfLib.stop("Prepare Combined Set");
            EbiPfLib.end();
        }
    }

    // Runs or extends preparation for a context inside one query transaction. Each query set is
    // executed fresh or continued, its view is linked into the context's task under its alias, the
    // output columns are computed and the combined result view is created or replaced.
    private PreparedResult prepareWithContext(CombSetContext combSetContext, Set<String> selectCols, Set<String> indexCols, Collection<SqlExpression> formulaCols) throws SQLException, ScriptException {
        ProgressUtil.startGroupProcess("prepare", "ebi.progress.prepare");
        final long taskHandle = combSetContext.getTaskHandle();
        try {
            if (!h2.isTaskValid(taskHandle)) {
                throw new IllegalArgumentException("The specified context has been closed!");
            }

            // Auto-close is suspended while the task is being built and renewed with keepOpen
            // after success.
            h2.preventAutoClose(taskHandle);

            final long transId = queryEJB.beginTransaction();
            boolean commitTaskStart = false;
            try {
                ProgressUtil.updateProcess(5);
                // The columns to prepare are the selected ones plus every column that a formula
                // expression depends on, so the formulas can be evaluated in the view.
                final Set<String> prepareCols = new HashSet<>();
                if (selectCols != null && !selectCols.isEmpty()) {
                    prepareCols.addAll(selectCols);
                }
                // dynamic sql expression's select cols need prepare
                if (formulaCols != null && !formulaCols.isEmpty()) {
                    for (final SqlExpression exp : formulaCols) {
                        for (final QueryTableColumn column : exp.getDeps()) {
                            prepareCols.add(column.getColumn());
                        }
                    }
                }

                final Set<String> outputCols = new HashSet<>();
                List<QuerySetOutputColumn> firstQuerySetOutputCols = null;
                final CombSetEntity combSetEntity = combSetContext.getCombSet();
                int progressDuration = 0;
                // Query set execution shares the progress range from 5 to 85 in equal integer
                // slices; with 3 query sets each gets 26, so the slices stop at 83 before the jump
                // to 85.
                if (combSetEntity.getQuerySets().size() > 0) {
                    // 5-85 for query set execute
                    progressDuration = 80 / combSetEntity.getQuerySets().size();
                }

                // User-defined functions are registered on the task before any query set or view
                // uses them.
                h2.createUdfFunction(taskHandle);

                for (final CombQuerySet combQuerySet : combSetEntity.getQuerySets()) {
                    QuerySetResult querySetResult = null;

                    // Run querySet
                    final String alias = combQuerySet.getAlias();
                    EbiPfLib.start("Execute Query Set", true, alias);
                    // The first time an alias is seen, its arguments are evaluated and stored and
                    // the query set is executed; later calls continue that query set's own context
                    // to add columns.
                    final boolean isNew = !combSetContext.getQuerySetResults().containsKey(alias);
                    if (isNew) {
                        EbiPfLib.start("Calculate Query Set Input");
                        final InputContainer inputContainer = new InputContainer(combQuerySet.getArgs(), combSetContext.getArgMap());
                        final Map<String, Object> argMap = inputContainer.getDataMap();
                        combSetContext.getQuerySetArgs().put(alias, argMap);
                        EbiPfLib.stop("Calculate Query Set Input");
                        ProgressUtil.startWrappedProcess("querySet_excute", null, -1, progressDuration);
                        querySetResult = querySetEJB.execute(taskHandle, transId, combQuerySet.getQuerySetId(), argMap, prepareCols, indexCols, combSetContext.getGroupbySetup(), combSetContext.getTempId(), formulaCols);
                        ProgressUtil.endProcess();
                    } else {
                        querySetResult = querySetEJB.continueExec(transId, combSetContext.getQuerySetResults().get(alias).getContextId(), prepareCols, indexCols, combSetContext.getTempId(), formulaCols);
                    }
                    // The temp id returned by each execution is passed to the next, threading it
                    // through all query sets and calls.
                    combSetContext.setTempId(querySetResult.getTempId());
                    // The count accumulates over every execution and continuation, so a continued
                    // preparation adds to the earlier total.
                    combSetContext.setMainQueryInsertH2Count(combSetContext.getMainQueryInsertH2Count() + querySetResult.getMainQueryInsertH2Count());

                    // The alias becomes a view in this task pointing at the query set's view in
                    // its own task; the last flag is true for continued query sets, whose link
                    // already exists.
                    h2.createLinkView(taskHandle, alias, querySetResult.getTaskHandle(), querySetResult.getViewName(), !isNew);

                    combSetContext.getQuerySetResults().put(alias, querySetResult);

                    final Set<String> setOutputCols = querySetResult.getOutputColumns().stream().map(col -> col.getCode()).collect(Collectors.toSet());
                    // Same intersection as the private getOutputColumns, but over the columns
                    // actually returned by execution.
                    if (firstQuerySetOutputCols == null) {
                        firstQuerySetOutputCols = querySetResult.getOutputColumns();
                        outputCols.addAll(setOutputCols);
                    } else {
                        outputCols.retainAll(setOutputCols);
                    }
                    EbiPfLib.stop("Execute Query Set");
                }
                ProgressUtil.updateProcess(85);
                // Checked after the loop because an empty query set list leaves
                // firstQuerySetOutputCols null.
                if (firstQuerySetOutputCols == null) {
                    throw new IllegalArgumentException("Combined Set Need Contain At Least One Query Set!");
                }

                // Prepare result table
                final List<QuerySetOutputColumn> realOutputs = firstQuerySetOutputCols.stream().filter(o -> {
                    return outputCols.contains(o.getCode()) && combSetContext.getCombOutputColList().contains(o.getCode());
                }).collect(Collectors.toList());

                for (final SqlExpression formulaCol : formulaCols) {
                    final QuerySetOutputColumn formulaOutputCol = new QuerySetOutputColumn();
                    formulaOutputCol.setCode(formulaCol.getName());
                    formulaOutputCol.setDataType(H2DataType.Auto);
                    realOutputs.add(formulaOutputCol);
                }

                combSetContext.setOutputColumns(realOutputs);
                // The expression list is replaced, not merged, so callers must pass every formula
                // they want to keep.
                combSetContext.setExpCols(formulaCols);

                EbiPfLib.start("Generate Result");
                // The result view name is generated once per context; later calls recreate the
                // view under the same name with the replace flag.
                final boolean hasOldView = !StringLib.isEmpty(combSetContext.getResultViewName());
                if (!hasOldView) {
                    combSetContext.setResultViewName(h2.genTableName(taskHandle, "CS_RESULT"));
                }
                // The view selects every common column, not only the declared ones, joined across
                // the query sets' alias views.
                final Select viewSelect = SqlScriptLib.genCombSetSelect(outputCols, combSetEntity.getQuerySets());
                String viewSql = H2Script.genSelect(viewSelect, false);

                // Formula expressions are layered on top of the plain view select.
                if (!formulaCols.isEmpty()) {
                    viewSql = H2Script.genSelectWithExp(true, viewSql, formulaCols);
                }

                h2.createView(taskHandle, combSetContext.getResultViewName(), viewSql, hasOldView);
                EbiPfLib.stop("Generate Result");
                EbiPfLib.start("Commit Transaction");
                // Marks that the commit section was opened so the finally block closes it only in
                // that case.
                commitTaskStart = true;
                queryEJB.commit(transId);
            } catch (final Throwable t) {
                // A rollback failure is only printed, so the original error is what propagates.
                try {
                    queryEJB.rollback(transId);
                } catch (SQLException exception) {
                    exception.printStackTrace();
                }
                throw t;
            } finally {
                if (commitTaskStart) {
                    EbiPfLib.stop("Commit Transaction");
                }
                ProgressUtil.endProcess();
            }

            h2.keepOpen(taskHandle);
            final PreparedResult result = new PreparedResult(combSetContext.getId(), combSetContext.getOutputColumns(), combSetContext.getMainQueryInsertH2Count());
            return result;
        } catch (Throwable t) {
            h2.closeTask(taskHandle);
            ProgressUtil.endProcess();
            throw t;
        }
    }

    // Example: declared [A, B] and requested [B, X, Y] return "X, Y"; a name requested twice
    // appears twice.
    private String checkColExists(List<String> combOutputList, Collection<String> checkList) {
        final List<String> noExistsCol = checkList.stream().filter(o -> {
            return !combOutputList.contains(o);
        }).collect(Collectors.toList());
        if (noExistsCol != null && !noExistsCol.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            for (final String col : noExistsCol) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(col);
            }
            return sb.toString();
        }
        return "";
    }

    // Returns the requested columns that are declared but not yet prepared; undeclared names are
    // ignored because the callers have already rejected them.
    private Set<String> checkNoPreparedCols(List<String> combOutputList, List<QuerySetOutputColumn> outputList, Collection<String> checkList) {
        final Set<String> result = new HashSet<>();
        final Set<String> outputSet = outputList.stream().map(o -> o.getCode()).collect(Collectors.toSet());
        result.addAll(checkList.stream().filter(o -> !outputSet.contains(o) && combOutputList.contains(o)).collect(Collectors.toSet()));
        return result;
    }

    // Walks nested filter groups recursively and collects the field of each leaf criterion; empty
    // groups and other criteria types add nothing.
    private void addFilterFields(Set<String> fieldList, FilterCriteria criteria) {
        if (criteria == null) {
            return;
        }
        if (criteria instanceof FilterGroupDto) {
            final FilterGroupDto gDto = (FilterGroupDto) criteria;
            final List<FilterCriteria> subCriterias = gDto.getCriterias();
            if (subCriterias.isEmpty()) {
                return;
            }
            for (final FilterCriteria subCriteria : subCriterias) {
                addFilterFields(fieldList, subCriteria);
            }
        } else if (criteria instanceof FilterCriteriaDto) {
            final FilterCriteriaDto cDto = (FilterCriteriaDto) criteria;
            if (!fieldList.contains(cDto.getField())) {
                fieldList.add(cDto.getField());
            }
        }
    }

    // Matches select parts to output metadata by alias. A selected alias without metadata throws
    // IllegalArgumentException, and Collectors.toMap throws IllegalStateException if two output
    // columns share a code.
    private List<QuerySetOutputColumn> genOutputs(List<SelectPart> parts, Collection<String> selectCols, List<QuerySetOutputColumn> outputColumns) {
        if (selectCols == null) {
            selectCols = new LinkedList<>();
        }
        if (outputColumns == null) {
            outputColumns = new LinkedList<>();
        }

        final Map<String, QuerySetOutputColumn> outputMap = outputColumns.stream().collect(Collectors.toMap(o -> o.getCode(), o -> o));
        final List<QuerySetOutputColumn> realOutputs = new LinkedList<>();
        for (final SelectPart part : parts) {
            if (selectCols.contains(part.getAlias())) {
                final QuerySetOutputColumn partInfo = outputMap.get(part.getAlias());
                if (partInfo == null) {
                    throw new IllegalArgumentException();
                }
                realOutputs.add(partInfo);
            } else {
                final QuerySetOutputColumn partOutput = new QuerySetOutputColumn();
                partOutput.setCode(part.getAlias());
                partOutput.setDataType(H2DataType.Auto);
                realOutputs.add(partOutput);
            }
        }
        return realOutputs;
    }

    // Runs the generated select on the right H2 task while holding the context's monitor, and
    // returns the table with its resolved output metadata.
    private SelectedResult selectData(CombSetContext context, Select select, List<QuerySetOutputColumn> outputs, boolean countOnly) throws SQLException {
        if (context == null) {
            throw new IllegalArgumentException(INVALID_CONTEXTID);
        }
        final long taskHandle = context.getTaskHandle();
        if (!h2.isTaskValid(taskHandle)) {
            throw new IllegalArgumentException("The specified context has been closed!");
        }
        synchronized (context) {
            // Single-query-set contexts run the SQL on the S1 query set's own task, while
            // keep-open and close still apply to the context's task.
            long runSqlTaskHandle = taskHandle;
            try {
                h2.preventAutoClose(taskHandle);

                String sql = "";
                if (context.isSingleQS()) {
                    runSqlTaskHandle = context.getQuerySetResults().get("S1").getTaskHandle();
                    if (countOnly) {
                        EbiPfLib.setSubname("Combined Set Select Data", "Count Only");
                        // A count query wraps the full select text, so filters and distinct still
                        // apply to the counted rows.
                        sql = H2Script.genCountSql(H2Script.genSelect(select, true));
                    } else {
                        sql = H2Script.genSelect(select, true);
                    }
                } else {
                    if (countOnly) {
                        EbiPfLib.setSubname("Combined Set Select Data", "Count Only");
                        sql = H2Script.genCountSql(H2Script.genSelect(select, false));
                    } else {
                        sql = H2Script.genSelect(select, false);
                    }
                }

                // The callback runs inside executeQuery, so its result is passed out through the
                // SyncVar.
                final SyncVar<SelectedResult> resultVar = new SyncVar<>();
                h2.executeQuery(runSqlTaskHandle, sql, rs -> {
                    List<? extends QuerySetOutputInfo> realOutputs = null;
                    if (!countOnly) {
                        // Types are resolved only for real selects, so the output metadata stays
                        // null for a count.
                        realOutputs = prepareOutputs(rs, outputs);
                    }
                    EbiPfLib.start("Convert to SqlTable");
                    final SqlTable data = SqlTableLib.genSqlTable(rs);
                    EbiPfLib.setSubname("Convert to SqlTable", data.size() + " rows " + data.getFieldCount() + " columns");
                    EbiPfLib.stop("Convert to SqlTable");
                    resultVar.set(new SelectedResult(data, (List<QuerySetOutputInfo>) realOutputs));
                });
                h2.keepOpen(taskHandle);
                if (!countOnly) {
                    CawLog.info("selectData complete");
                }
                return resultVar.get();
            } catch (final Throwable t) {
                // An interrupted process keeps the task open; any other failure closes it and
                // thereby drops the context.
                if (!(t.getCause() instanceof ProcessInterruptException)) {
                    h2.closeTask(taskHandle);
                }
                throw t;
            }
        }
    }

    // Replaces every Auto data type with a concrete one, first from the data dictionary for
    // columns with a table and column name, then from the ResultSet metadata. A column left Auto
    // afterwards throws.
    private List<QuerySetOutputColumn> prepareOutputs(ResultSet resultSet, List<QuerySetOutputColumn> querySetOutputColumns) throws SQLException {
        boolean genNewCol = false;
        if (querySetOutputColumns == null) {
            querySetOutputColumns = new LinkedList<>();
            // A null list means a new column is created for every ResultSet column, with its type
            // taken from the metadata.
            genNewCol = true;
        } else {
            for (final QuerySetOutputColumn querySetOutputColumn : querySetOutputColumns) {
                if (querySetOutputColumn.getDataType() != H2DataType.Auto) {
                    continue;
                }
                // Columns without a table or column name are left for the ResultSet pass.
                if (StringLib.isEmpty(querySetOutputColumn.getTableName()) || StringLib.isEmpty(querySetOutputColumn.getColName())) {
                    continue;
                }
                final DdTable dd = DataMaskLib.getDDTable(querySetOutputColumn.getDsId(), querySetOutputColumn.getTableName());

                if (dd == null) {
                    continue;
                }

                // Dictionary lookups by table and then by column name both have to succeed;
                // otherwise the column stays Auto.
                final DdColumn ddCol = dd.getColumn().get(querySetOutputColumn.getColName());
                if (ddCol == null) {
                    continue;
                }

                querySetOutputColumn.setPrecision(ddCol.getLength());
                querySetOutputColumn.setScale(ddCol.getDecimal());
                querySetOutputColumn.setDataType(H2Script.getH2Type(ddCol));
            }
        }

        if (resultSet != null) {
            final ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
            for (int i = 1; i <= resultSetMetaData.getColumnCount(); ++i) {
                final String colName;
                // The column label is preferred because it carries the select alias; the name is
                // used only when the label is empty.
                if (StringLib.isEmpty(resultSetMetaData.getColumnLabel(i))) {
                    colName = resultSetMetaData.getColumnName(i);
                } else {
                    colName = resultSetMetaData.getColumnLabel(i);
                }
                QuerySetOutputColumn querySetOutputColumn = null;
                if (genNewCol) {
                    querySetOutputColumn = new QuerySetOutputColumn();
                    querySetOutputColumns.add(querySetOutputColumn);
                    querySetOutputColumn.setCode(colName);
                    querySetOutputColumn.setDataType(H2DataType.Auto);
                } else {
                    final Optional<QuerySetOutputColumn> found = querySetOutputColumns.stream().filter(c -> {
                        return c.getCode().equals(colName);
                    }).findAny();
                    if (!found.isPresent()) {
                        // ResultSet columns with no matching output code are ignored.
                        continue;
                    }
                    querySetOutputColumn = found.get();
                }

                // Types already set by the dictionary pass or by earlier preparation are kept.
                if (querySetOutputColumn.getDataType() != H2DataType.Auto) {
                    continue;
                }

                querySetOutputColumn.setPrecision(resultSetMetaData.getPrecision(i));
                querySetOutputColumn.setScale(resultSetMetaData.getScale(i));
                querySetOutputColumn.setDataType(H2Script.getH2Type(resultSetMetaData.getColumnType(i)));
            }
        }

        // A requested column absent from the result would keep its Auto type and is reported here
        // by code.
        final Optional<QuerySetOutputColumn> found = querySetOutputColumns.stream().filter(o -> o.getDataType() == H2DataType.Auto).findAny();
        if (found.isPresent()) {
            throw new RuntimeException("Can not find column [" + found.get().getCode() + "] in ResultSet!");
        }
        return querySetOutputColumns;
    }

    // Walks the cause chain and writes each non-empty message as "[SimpleClassName]: message"
    // followed by a blank line. For example, a RuntimeException "x" caused by an SQLException "y"
    // gives the "x" line, then the "y" line.
    private String genSqlErrStr(Throwable error) {
        final StringBuilder msg = new StringBuilder();
        while (error != null) {
            if (!StringLib.isEmpty(error.getMessage())) {
                final String msgLine = "[" + error.getClass().getSimpleName() + "]: " + error.getMessage();
                msg.append(msgLine).append(System.lineSeparator()).append(System.lineSeparator());
            }
            final Throwable cause = error.getCause();
            // The walk stops at a null cause or at an exception that reports itself as its own
            // cause.
            if (error != cause) {
                error = cause;
            } else {
                error = null;
            }
        }
        return msg.toString();
    }
}
