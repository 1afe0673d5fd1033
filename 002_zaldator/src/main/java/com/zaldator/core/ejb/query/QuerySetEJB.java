/*
 * Builds and runs query sets. A query set is a main query plus extended queries and extended
 * lookups. Each one's rows are loaded into an H2 table named by its alias, all under one task, and
 * a generated view joins those tables. execute creates a QuerySetContext and registers it in a
 * static map under a counter id; the entry is removed when the H2 task closes. continueExec reuses
 * that context, so later calls only load newly requested columns or add indexes. executeQuerySet
 * works out the changes, runs the main query, extended queries and lookups in that order, may
 * pre-group MAIN, and then rebuilds the result view.
 */
package com.zaldator.core.ejb.query;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zaldator.core.ejb.query.data.QueryChange;
import com.zaldator.core.ejb.query.data.QuerySetContext;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.group.CalcField;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.ds.DsInfo;
import com.zaldator.core.share.ebi.EbiGroupbySetup;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.H2ManagerLocal;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.localinterface.query.QueryExecLocal;
import com.zaldator.core.share.localinterface.query.QuerySetExecLocal;
import com.zaldator.core.share.localinterface.query.QuerySetLocal;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchFormatSrc;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.progress.ProgressUtil;
import com.zaldator.core.share.query.QueryResult;
import com.zaldator.core.share.query.QueryRowHandler;
import com.zaldator.core.share.query.QuerySetOutputColumn;
import com.zaldator.core.share.query.QuerySetResult;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.query.entities.ExtLookup;
import com.zaldator.core.share.query.entities.ExtQuery;
import com.zaldator.core.share.query.entities.ExtQueryJoin;
import com.zaldator.core.share.query.entities.QueryEntity;
import com.zaldator.core.share.query.entities.QueryHandler;
import com.zaldator.core.share.query.entities.QueryInputParam;
import com.zaldator.core.share.query.entities.QueryOutputColumn;
import com.zaldator.core.share.query.entities.QuerySetEntity;
import com.zaldator.core.share.query.sql.H2Script;
import com.zaldator.core.share.query.sql.JoinOperation;
import com.zaldator.core.share.query.sql.Select;
import com.zaldator.core.share.query.sql.SelectDep;
import com.zaldator.core.share.query.sql.SelectPart;
import com.zaldator.core.share.query.sql.SelectSection;
import com.zaldator.core.share.query.sql.SelectTable;
import com.zaldator.core.share.query.sql.SelectTableJoin;
import com.zaldator.core.share.query.sql.SqlScriptLib;
import com.zaldator.core.share.query.sql.TableCond;
import com.zaldator.core.share.query.sql.TableCondKey;
import com.zaldator.core.share.restful.ModuleRestful;
import com.zaldator.core.share.restful.query.QuerySetRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.script.ScriptException;
import javax.ws.rs.core.Response;

@Stateless(name = "qQuerySetEJB")
@Local({QuerySetLocal.class, QuerySetExecLocal.class, QuerySetRestful.class})
public class QuerySetEJB implements QuerySetLocal, QuerySetExecLocal, QuerySetRestful {
  // Name of the H2 table that preGroupby fills with one row per group. MAIN rows whose EBITEMPID
  // is absent from it are deleted, and dropCalcCol joins it back to MAIN on EBITEMPID.
  private static final String GROUP_TABLE_NAME = "EBIPREGROUPDATA";
  // Static, so contexts outlive the stateless bean instance that created them and continueExec on
  // any instance can find a context by id. Entries leave the map only through the close callback
  // registered on each context's H2 task.
  private static final ConcurrentHashMap<Long, QuerySetContext> contextMap = new ConcurrentHashMap<>();
  // Source of context ids: starting from 0, incrementAndGet hands out 1, 2, 3 and so on, so ids
  // are never reused while the class is loaded.
  private static final AtomicLong counter = new AtomicLong();

  @EJB(beanName = "ModuleEJB")
  private ModuleRestful module;

  @EJB(beanName = "qQueryEJB")
  private QueryExecLocal queryEJB;

  @EJB(beanName = "dsDataSourceEJB")
  private DsConnectionLocal dsEJB;

  @EJB(beanName = "h2ManagerEJB")
  private H2ManagerLocal h2;

  @EJB(beanName = "SearchEJB")
  private SearchLocal searchEJB;

  // Serialises the input parameters of the set's main query with fastjson's BrowserCompatible
  // feature and wraps them in an OK response. A set that cannot be found surfaces as an exception,
  // not as an error response.
  public Response getInputParamsWs(final long querySetId) {
    return Response.ok(JSON.toJSONString(getInputParams(querySetId), SerializerFeature.BrowserCompatible)).build();
  }

  // An id of 0 makes loadEntity return null, which is turned into IllegalArgumentException here;
  // an id the module cannot read throws inside loadEntity instead.
  public List<QueryInputParam> getInputParams(final long querySetId) {
    final QuerySetEntity querySetEntity = loadEntity(querySetId);
    if (querySetEntity == null)
      throw new IllegalArgumentException("Can not find the query set!");
    return getInputParams(querySetEntity);
  }

  // A query set's input parameters are exactly those of its main query; extended queries add none.
  public List<QueryInputParam> getInputParams(final QuerySetEntity querySet) {
    final QueryEntity query = this.queryEJB.loadEntity(querySet.getMainQueryId());
    return this.queryEJB.getInputs(query);
  }

  // Same wrapping as getInputParamsWs, applied to every column the set can output.
  public Response getOutputColumnsWs(final long querySetId) {
    return Response.ok(JSON.toJSONString(getOutputColumns(querySetId), SerializerFeature.BrowserCompatible)).build();
  }

  public List<QuerySetOutputColumn> getOutputColumns(final long querySetId) {
    final QuerySetEntity querySetEntity = loadEntity(querySetId);
    if (querySetEntity == null) {
      throw new IllegalArgumentException("Can not find the query set!");
    }
    return getOutputColumns(querySetEntity);
  }

  // Lists every column the set could produce, not only those loaded in a context. It returns all
  // main query outputs under alias MAIN, then each extended query's outputs under its own alias,
  // then extended lookup columns. Lookup columns are listed only when the main query's dsId is 0.
  @Override
  public List<QuerySetOutputColumn> getOutputColumns(final QuerySetEntity querySet) {
    final List<QuerySetOutputColumn> result = new LinkedList<>();

    final QueryEntity mainQuery = this.queryEJB.loadEntity(querySet.getMainQueryId());
    final List<QueryOutputColumn> mainQueryOutputColumns = this.queryEJB.getOutputs(mainQuery);
    // MAIN is the fixed alias of the main query, so a column code such as amount becomes
    // MAIN_amount.
    final List<QuerySetOutputColumn> mainQuerySetOutputColumns = getQuerySetOutputColsFromQuery(mainQuery.getDsId(), "MAIN", "q.querySet.mainQuery", mainQueryOutputColumns);
    result.addAll(mainQuerySetOutputColumns);

    // Every extended query is reloaded through queryEJB here rather than taken from any context,
    // so the list reflects the stored definitions.
    for (final ExtQuery extQuery : querySet.getExtQueries()) {
      final QueryEntity extQueryeEntity = this.queryEJB.loadEntity(extQuery.getExtQueryId());
      final List<QueryOutputColumn> extQueryOutputColumns = this.queryEJB.getOutputs(extQueryeEntity);
      final List<QuerySetOutputColumn> extQuerySetOutputColumns = getQuerySetOutputColsFromQuery(extQueryeEntity.getDsId(), extQuery.getAlias(), extQuery.getMessCode(), extQueryOutputColumns);
      result.addAll(extQuerySetOutputColumns);
    }

    if (mainQuery.getDsId() == 0L) {
      for (final ExtLookup extLookup : querySet.getExtLookupList()) {
        final List<QuerySetOutputColumn> extLookupOutputColumns = getExtLookupOutputCols(extLookup);
        result.addAll(extLookupOutputColumns);
      }
    }

    return result;
  }

  // Converts query output columns into query-set columns. Each one is round-tripped through
  // fastjson, so fields with matching names are carried onto a new object and the source column is
  // not modified. The code and every field name it references get the alias prefix so references
  // stay valid in the combined view. For example, alias EXT1 with code amount and ncField unit
  // yields EXT1_amount and EXT1_unit. A null or empty input list returns an empty list.
  private List<QuerySetOutputColumn> getQuerySetOutputColsFromQuery(final long dsId, final String quertAlias, final String queryMess, final List<QueryOutputColumn> queryOutputInfos) {
    final List<QuerySetOutputColumn> result = ListLib.newList();
    if (queryOutputInfos != null && !queryOutputInfos.isEmpty()) {

      for (final QueryOutputColumn queryOutputInfo : queryOutputInfos) {
        final QuerySetOutputColumn querySetOutputColumn = JSON.parseObject(JSON.toJSONString(queryOutputInfo),
            QuerySetOutputColumn.class);
        querySetOutputColumn.setCode(quertAlias + "_" + querySetOutputColumn.getCode());
        querySetOutputColumn.setDsId(dsId);
        querySetOutputColumn.setQueryAlias(quertAlias);
        querySetOutputColumn.setQueryMess(queryMess);

        final String ncField = querySetOutputColumn.getNcField();
        if (StringLib.isNotEmpty(ncField))
          querySetOutputColumn.setNcField(quertAlias + "_" + ncField);

        final String kpiSettingStr = querySetOutputColumn.getKpiSetting();
        if (StringLib.isNotEmpty(kpiSettingStr)) {
          // kpiSetting holds a JSON string in which only the calcField entry is rewritten. If
          // calcField is absent, getString returns null and string concatenation stores the alias
          // followed by _null.
          final JSONObject kpiSetting = JSON.parseObject(kpiSettingStr);
          final String calcField = kpiSetting.getString("calcField");
          kpiSetting.put("calcField", quertAlias + "_" + calcField);
          querySetOutputColumn.setKpiSetting(JSON.toJSONString(kpiSetting));
        }

        final String ncLookupTypeField = querySetOutputColumn.getNcLookupTypeField();
        if (StringLib.isNotEmpty(ncLookupTypeField))
          querySetOutputColumn.setNcLookupTypeField(quertAlias + "_" + ncLookupTypeField);

        final String hideZeroField = querySetOutputColumn.getHideZeroField();
        if (StringLib.isNotEmpty(hideZeroField))
          querySetOutputColumn.setHideZeroField(quertAlias + "_" + hideZeroField);
        result.add(querySetOutputColumn);
      }
    }
    return result;
  }

  // Derives the columns of an extended lookup from the show fields of its lookup type's search
  // format. Folder fields and fields without a pattern are skipped. Each column's code is
  // alias_key, and its H2 data type is taken from the field's pattern. Numeric patterns set
  // precision and scale, text patterns set precision only when their length is positive, and
  // lookup patterns mark the column as an id field.
  private List<QuerySetOutputColumn> getExtLookupOutputCols(final ExtLookup extLookup) {
    final List<QuerySetOutputColumn> result = ListLib.newList();
    final SearchFormatSrc searchFormatSrc = StLookupLib.getFormatSrc(extLookup.getLookupType(), true);
    searchFormatSrc.getShowFields().stream()
        .filter(searchField -> !searchField.isFolder())
        .forEach(searchField -> {
          if (StringLib.isNotEmpty(searchField.getPattern())) {
            final QuerySetOutputColumn querySetOutputColumn = new QuerySetOutputColumn();
            querySetOutputColumn.setExtLookupType(extLookup.getLookupType());
            querySetOutputColumn.setCode(extLookup.getAlias() + "_" + searchField.getKey());
            querySetOutputColumn.setPatternCode(searchField.getPattern());
            final CawPattern pattern = CawGlobal.getPattern(searchField.getPattern());
            querySetOutputColumn.setDataType(H2Script.getH2DataType(pattern));

            if (pattern instanceof NumberPattern) {
              final NumberPattern numberPattern = (NumberPattern) pattern;
              querySetOutputColumn.setPrecision(numberPattern.getLength());
              querySetOutputColumn.setScale(numberPattern.getDecimal());
            }
            else if (pattern instanceof TextPattern) {
              final TextPattern textPattern = (TextPattern) pattern;
              if (textPattern.getLength() > 0) {
                querySetOutputColumn.setPrecision(textPattern.getLength());
              }
            }
            else if (pattern instanceof LookupPattern)
              querySetOutputColumn.setIdField(true);
            querySetOutputColumn.setQueryAlias(extLookup.getAlias());
            querySetOutputColumn.setQueryMess(extLookup.getMessCode());

            // The list returned for the lookup is extended in place, so the lookup's own message
            // codes come first and the field's follow. The combined list is joined with commas.
            final List<String> messCodes = MessLib.getMessCodes(extLookup.getMessCode(), false);
            messCodes.addAll(MessLib.getMessCodes(searchField.getMess(), false));
            querySetOutputColumn.setMessCodeArray(StringLib.concat(messCodes, ","));
            result.add(querySetOutputColumn);
          }
        });
    return result;
  }

  // Overload that passes null formulaCols, so any pre-grouping groups on quoted column names only.
  public QuerySetResult execute(long parentTaskHandle,
                                long transId, final long querySetId, final Map<String, Object> argMap,
                                final Set<String> needPrepareOutputColSet, final Set<String> needPrepareIndexColSet,
                                final EbiGroupbySetup groupbySetup, final long tempId) throws SQLException, ScriptException {
    return this.execute(parentTaskHandle,
        transId, querySetId, argMap,
        needPrepareOutputColSet, needPrepareIndexColSet,
        groupbySetup, tempId, null);
  }

  // Starts a fresh execution. It checks that every requested index column is also a requested
  // output column; a null output set skips the check, and genQueryChange then selects all columns.
  // It then loads the set, creates a new context with its own H2 task under parentTaskHandle, and
  // delegates to executeQuerySet. The result carries the context id that continueExec needs later.
  @Override
  public QuerySetResult execute(long parentTaskHandle,
                                long transId, final long querySetId, final Map<String, Object> argMap,
                                Set<String> needPrepareOutputColSet, Set<String> needPrepareIndexColSet, final EbiGroupbySetup groupbySetup, long tempId, Collection<SqlExpression> formulaCols) throws SQLException, ScriptException {
    // A null index set is replaced by an empty one, so the containsAll check here and the contains
    // calls in genQueryChange and genExtLookupChange need no null test.
    if (needPrepareIndexColSet == null)
      needPrepareIndexColSet = new HashSet<>();
    if (needPrepareOutputColSet != null && !needPrepareOutputColSet.containsAll(needPrepareIndexColSet))
      throw new IllegalArgumentException("Index Columns must be contained by the Output Columns!");

    EbiPfLib.start("Execute Query Set");

    try {
      final QuerySetEntity querySetEntity = loadEntity(querySetId);
      if (querySetEntity == null)
        throw new IllegalArgumentException("Can not find the query set!");

      EbiPfLib.setSubname("Execute Query Set", querySetEntity.getCode());

      final QuerySetContext querySetContext = new QuerySetContext();
      querySetContext.setId(counter.incrementAndGet());
      querySetContext.setParentTaskHandle(parentTaskHandle);
      querySetContext.setArgMap(argMap);
      querySetContext.setQuerySet(querySetEntity);
      querySetContext.setGroupbySetup(groupbySetup);
      // Each context owns its own H2 task. MAIN, the extended alias tables, the group table and
      // the result view are all created under this handle.
      querySetContext.setTaskHandle(this.h2.createTask(parentTaskHandle, true, true));

      // The context is registered before execution begins. Any later close of its task, such as
      // the close on failure in executeQuerySet, removes it again through the callback on the next
      // line.
      contextMap.put(querySetContext.getId(), querySetContext);
      this.h2.addCloseCallback(querySetContext.getTaskHandle(), taskHandle -> contextMap.remove(querySetContext.getId()));

      final QuerySetResult querySetResult = executeQuerySet(transId,
          querySetContext, needPrepareOutputColSet, needPrepareIndexColSet, tempId, formulaCols);
      return querySetResult;
    }
    finally {
      EbiPfLib.stop("Execute Query Set");
    }
  }

  // Overload that passes null formulaCols.
  public QuerySetResult continueExec(long transId,
                                     final long contextId,
                                     final Set<String> needPrepareOutputColSet,
                                     final Set<String> needPrepareIndexColSet,
                                     final long tempId) throws SQLException, ScriptException {
    return this.continueExec(transId, contextId, needPrepareOutputColSet, needPrepareIndexColSet, tempId, null);
  }

  // Extends an existing execution identified by contextId. Only columns and indexes not yet
  // present in the context's tables cause work, so repeating a call with the same sets only
  // rebuilds the view. An unknown id, including one whose task has already closed and fired its
  // callback, throws IllegalArgumentException.
  @Override
  public QuerySetResult continueExec(long transId,
                                     final long contextId,
                                     Set<String> needPrepareOutputColSet,
                                     Set<String> needPrepareIndexColSet,
                                     final long tempId,
                                     Collection<SqlExpression> formulaCols) throws SQLException, ScriptException {
    if (needPrepareIndexColSet == null)
      needPrepareIndexColSet = new HashSet<>();
    if (needPrepareOutputColSet != null && !needPrepareOutputColSet.containsAll(needPrepareIndexColSet))
      throw new IllegalArgumentException("Index Columns must be contained by the Output Columns!");

    EbiPfLib.start("Continue Execute Query Set");
    try {
      final QuerySetContext querySetContext = contextMap.get(contextId);
      if (querySetContext == null)
        throw new IllegalArgumentException("The specified context ID is invalid!");

      // Locking on the context serialises concurrent continueExec calls for the same id, because
      // executeQuerySet mutates the context's maps and its H2 tables.
      synchronized (querySetContext) {
        EbiPfLib.setSubname("Continue Execute Query Set", querySetContext.getQuerySet().getCode());
        final QuerySetResult querySetResult = executeQuerySet(transId,
            querySetContext, needPrepareOutputColSet, needPrepareIndexColSet, tempId, formulaCols);
        return querySetResult;
      }
    }
    finally {
      EbiPfLib.stop("Continue Execute Query Set");
    }
  }

  // Pipeline shared by execute and continueExec. It first computes a QueryChange for MAIN, each
  // extended query and each extended lookup, keeping only those that change something. It then
  // applies them with MAIN first, because extended-query temp tables and lookup id lists are read
  // from MAIN's rows. Finally it rebuilds the view. tempId is advanced by each positive insert
  // count before the next insert, and the final value is returned in the result.
  private QuerySetResult executeQuerySet(long transId,
                                         final QuerySetContext querySetContext,
                                         final Set<String> needPrepareOutputColSet, final Set<String> needPrepareIndexColSet, long tempId, Collection<SqlExpression> formulaCols) throws SQLException, ScriptException {
    final int progressIndex = ProgressUtil.startGroupProcess("execQuerySet", null);
    final QuerySetEntity querySetEntity = querySetContext.getQuerySet();

    EbiPfLib.start("Calculate Dependence");
    // MAIN's change is computed first and passed to the extended changes, which add to it any MAIN
    // join columns that need an index.
    final QueryChange mainQueryChange = genQueryChange(querySetContext,
        "MAIN", querySetEntity.getMainQueryId(), null, needPrepareOutputColSet, needPrepareIndexColSet, null);

    final List<QueryChange> extQueryChanges = new LinkedList<>();
    for (final ExtQuery extQuery : querySetEntity.getExtQueries()) {
      final QueryChange extQueryChange = genQueryChange(querySetContext,
          extQuery.getAlias(), extQuery.getExtQueryId(), extQuery.getJoins(),
          needPrepareOutputColSet, needPrepareIndexColSet,
          mainQueryChange);
      if (extQueryChange != null) {
        extQueryChanges.add(extQueryChange);
      }
    }
    // genQueryChange returns null for an extended query without a valid join; this line also drops
    // changes whose isChanged is false, so they get no progress share and are not executed.
    extQueryChanges.removeIf(extQueryChange -> !extQueryChange.isChanged());

    // Relies on genQueryChange having just cached MAIN's output list in the context, which
    // genExtLookupChange reads to validate each lookup's main column.
    final List<QueryChange> extLookupChanges = new LinkedList<>();
    for (final ExtLookup extLookup : querySetEntity.getExtLookupList()) {
      final QueryChange extLookupChange = genExtLookupChange(querySetContext,
          extLookup, needPrepareOutputColSet, needPrepareIndexColSet, mainQueryChange);
      if (extLookupChange != null) {
        extLookupChanges.add(extLookupChange);
      }
    }
    extLookupChanges.removeIf(extLookupChange -> !extLookupChange.isChanged());
    EbiPfLib.stop("Calculate Dependence");
    ProgressUtil.updateProcess(10);

    final long parentTaskHandle = querySetContext.getParentTaskHandle();
    final long taskHandle = querySetContext.getTaskHandle();
    try {
      // Only a task without a parent is managed here: auto-close is prevented while working,
      // keepOpen is called on success and closeTask on failure. With a parent task none of these
      // three calls are made.
      if (parentTaskHandle == 0)
        this.h2.preventAutoClose(taskHandle);

      // Eighty progress units are shared by integer division. A changed MAIN plus two extended
      // changes gives 80 / 3 = 26 each; with MAIN unchanged and two extended changes the share is
      // 80 / 2 = 40; with no changes at all the 80 is unused.
      int duration = 80;
      int extChangeSize = extQueryChanges.size() + extLookupChanges.size();
      if (extChangeSize > 0) {
        duration = 80 / extChangeSize;
      }

      long mainQueryInsertH2Count = 0;
      if (mainQueryChange.isChanged()) {
        duration = 80 / (extChangeSize + 1);
        EbiPfLib.start("Execute Main Query");
        ProgressUtil.startWrappedProcess("applyChange", "ebi.progress.prepareSQL", -1, duration);
        executeQueryChange(transId, querySetContext, mainQueryChange, true, querySetContext.getArgMap(), null, tempId);
        mainQueryInsertH2Count = mainQueryChange.getInsertCount();
        // The count is stored on the change by the insert callback in executeQueryChange. A count
        // of zero or less leaves tempId where it was.
        if (mainQueryInsertH2Count > 0) {
          tempId += mainQueryInsertH2Count;
        }
        ProgressUtil.endProcess();
        EbiPfLib.stop("Execute Main Query");
      }

      if (!extQueryChanges.isEmpty()) {
        EbiPfLib.start("Prepare Table Conditions");
        // Built once for all extended queries, so queries whose keys match share one temp table of
        // MAIN values instead of each creating its own.
        final Map<String, TableCond> extQueryCondMap = createExtQueryTableCond(transId, querySetContext, extQueryChanges);
        EbiPfLib.stop("Prepare Table Conditions");
        for (final QueryChange extQueryChange : extQueryChanges) {
          EbiPfLib.start("Execute Extended Query", true, extQueryChange.getAlias());
          ProgressUtil.startWrappedProcess("applyChange", "ebi.progress.prepareSQL", -1, duration);
          // Extended queries run with isMainQuery false and no argument map. Each is given the
          // temp-table condition for its alias; that is null when its data source lacks temp-table
          // support, because createExtQueryTableCond then stores no entry.
          executeQueryChange(transId, querySetContext, extQueryChange, false, null,
              extQueryCondMap.get(extQueryChange.getAlias()),
              tempId);
          if (extQueryChange.getInsertCount() > 0) {
            tempId += extQueryChange.getInsertCount();
          }
          ProgressUtil.endProcess();
          EbiPfLib.stop("Execute Extended Query");
        }
      }

      if (!extLookupChanges.isEmpty()) {
        // All lookups start from the current tempId; executeExtLookup offsets each one internally
        // and returns the total to advance tempId.
        int extLookupInsertH2Count = executeExtLookup(querySetContext, extLookupChanges, duration, tempId);
        if (extLookupInsertH2Count > 0) {
          tempId += (long) extLookupInsertH2Count;
        }
      }

      // A view name already in the context means this is a continuation. The name is kept, and
      // createView is told that the view already exists.
      final boolean hasOldView = !StringLib.isEmpty(querySetContext.getResultViewName());
      if (!hasOldView)
        querySetContext.setResultViewName(this.h2.genTableName(taskHandle, "QS_RESULT"));

      // The view select is regenerated from the context's column maps on every call, so it covers
      // columns loaded by earlier calls as well as this one.
      final Select viewSelect = genQuerySetSelect(querySetEntity,
          querySetContext.getQueryTableColMap(), querySetContext.getExtLookupTableColMap());

      // Pre-grouping runs only when MAIN was reloaded in this call. When only extended tables
      // changed, dropCalcCol is applied again with the earlier pre-group result. This removes the
      // grouped columns from the newly loaded tables and joins the group table into the freshly
      // generated view select, which does not contain it yet.
      if (mainQueryChange.isChanged()) {
        if (ListLib.isNotEmpty(querySetContext.getPreGroupbyFields())) {
          preGroupby(querySetContext, viewSelect.getSections().get(0), formulaCols);
        }
      }
      else if (!extQueryChanges.isEmpty() || !extLookupChanges.isEmpty()) {
        if (ListLib.isNotEmpty(querySetContext.getPreGroupbyResult())) {
          dropCalcCol(querySetContext, querySetContext.getPreGroupbyResult(), viewSelect.getSections().get(0));
        }
      }

      EbiPfLib.start("Generate Result");
      // The view's SQL comes entirely from viewSelect, so anything dropCalcCol added to its first
      // section, such as the group table join, becomes part of the view.
      String viewSql = H2Script.genSelect(viewSelect, false);
      this.h2.createView(taskHandle, querySetContext.getResultViewName(), viewSql, hasOldView);
      EbiPfLib.stop("Generate Result");
      if (parentTaskHandle == 0)
        this.h2.keepOpen(taskHandle);
      ProgressUtil.updateProcess(85);
      // Output columns here are only those actually loaded in the context, unlike
      // getOutputColumns, which lists every possible column.
      final QuerySetResult result = new QuerySetResult(querySetContext.getId(),
          querySetContext.getTaskHandle(), querySetContext.getResultViewName(),
          prepareOutputs(querySetContext), viewSelect);
      result.setTempId(tempId);
      // Only a positive MAIN insert count from this call is put on the result.
      if (mainQueryInsertH2Count > 0)
        result.setMainQueryInsertH2Count(mainQueryInsertH2Count);
      return result;
    }
    catch (final Throwable t) {
      if (parentTaskHandle == 0)
        this.h2.closeTask(taskHandle);
      throw t;
    }
    finally {
      // Ends the progress group opened at the top whether execution succeeded or failed.
      ProgressUtil.endProcess(progressIndex);
    }
  }

  // Computes what must be added for one query alias. On first use it caches the query entity and
  // its full output list in the context. Columns are wanted when the alias is MAIN, when
  // selectedCols is null, or when selectedCols contains alias_code. Indexes are wanted only when
  // selectedIndexes contains alias_code and the column is, or has just become, part of the table.
  // The context's column list and index set are updated in place, and the additions are recorded
  // as bare codes in the returned QueryChange.
  private QueryChange genQueryChange(final QuerySetContext querySetContext,
                                     final String queryAlias, final long queryId,
                                     final List<ExtQueryJoin> extQueryJoins, final Set<String> selectedCols,
                                     final Set<String> selectedIndexes, final QueryChange mainQueryChange) {
    final QueryChange queryChange = new QueryChange(queryAlias);

    // Cached by alias so a continuation reuses the entity and output list loaded by the first call
    // instead of reloading them.
    QueryEntity queryEntity = querySetContext.getQueryMap().get(queryAlias);
    if (queryEntity == null) {
      queryEntity = this.queryEJB.loadEntity(queryId);
      querySetContext.getQueryMap().put(queryAlias, queryEntity);
    }

    List<QueryOutputColumn> queryAllOutputColumns = querySetContext.getQueryAllOutputColMap().get(queryAlias);
    if (queryAllOutputColumns == null) {
      queryAllOutputColumns = this.queryEJB.getOutputs(queryEntity);
      querySetContext.getQueryAllOutputColMap().put(queryAlias, queryAllOutputColumns);
    }

    List<QueryOutputColumn> queryTableCols = querySetContext.getQueryTableColMap().get(queryAlias);
    if (queryTableCols == null) {
      queryTableCols = ListLib.newList();
      querySetContext.getQueryTableColMap().put(queryAlias, queryTableCols);
    }

    Set<String> queryTableIndexes = querySetContext.getQueryTableIndexMap().get(queryAlias);

    if (queryTableIndexes == null) {
      queryTableIndexes = new HashSet<>();
      querySetContext.getQueryTableIndexMap().put(queryAlias, queryTableIndexes);
    }

    // Each handler class is instantiated reflectively, and its required columns are added to
    // selectedCols, which is the caller's set. This loads them even when they were not requested.
    // Any exception while creating or querying a handler is logged and that handler is skipped; a
    // missing class logs only its message.
    final List<QueryHandler> queryHandlers = queryEntity.getHandlers();
    if (ListLib.isNotEmpty(queryHandlers)) {
      for (final QueryHandler queryHandler : queryHandlers) {
        if (StringLib.isEmpty(queryHandler.getClassName())) {
          continue;
        }
        try {
          final QueryRowHandler queryRowHandler = (QueryRowHandler) ClassLib.forName(queryHandler.getClassName()).newInstance();
          final Set<String> requiredCols = queryRowHandler.getRequiredCols(queryEntity);
          if (requiredCols != null && !requiredCols.isEmpty()) {
            for (final String requiredCol : requiredCols) {
              selectedCols.add(queryAlias + "_" + requiredCol);
            }
          }

        }
        catch (Exception e) {
          if (e instanceof ClassNotFoundException) {
            CawLog.error(e.getMessage());
          }
          else {
            CawLog.logException(e);
          }
        }
      }
    }

    // For example, alias EXT1 with output qty and selectedCols holding EXT1_qty: qty goes into the
    // table and into addOutputs. If selectedIndexes also holds EXT1_qty and qty is not yet
    // indexed, qty goes into addIndexes too. A column already in the table is never added twice.
    for (final QueryOutputColumn queryCol : queryAllOutputColumns) {
      final String queryColCode = queryCol.getCode();
      final String querySetColCode = queryAlias + "_" + queryColCode;
      Optional<QueryOutputColumn> optional = queryTableCols.stream().filter(col -> StringLib.isEqual(queryColCode, col.getCode())).findAny();
      boolean added = optional.isPresent();
      if (!added && ("MAIN".equals(queryAlias) || selectedCols == null || selectedCols.contains(querySetColCode))) {
        queryTableCols.add(queryCol);
        queryChange.getAddOutputs().add(queryColCode);
        added = true;
      }
      if (added && !queryTableIndexes.contains(queryColCode) && selectedIndexes.contains(querySetColCode)) {
        queryTableIndexes.add(queryColCode);
        queryChange.getAddIndexes().add(queryColCode);
      }
    }

    // An extended query with any table columns needs a usable join. Joins naming a column that is
    // missing from either query's outputs are skipped with a warning. Each valid join forces its
    // extended column into the table and its index set. It also adds the main column to MAIN's
    // index set and to mainQueryChange, so MAIN is indexed on it in this call.
    if (!"MAIN".equals(queryAlias)) {
      if (!queryTableCols.isEmpty()) {
        boolean validJoin = false;
        for (final ExtQueryJoin extQueryJoin : extQueryJoins) {
          final String extColCode = extQueryJoin.getExtCol();
          final String mainColCode = extQueryJoin.getMainCol();
          Optional<QueryOutputColumn> optional = queryAllOutputColumns.stream()
              .filter(col -> StringLib.isEqual(extColCode, col.getCode())).findAny();
          if (!optional.isPresent()) {
            CawLog.warn("Extended query (" + queryEntity.getCode() + ") col (" + extColCode + ") not existed.");
            continue;
          }
          final QueryOutputColumn extCol = optional.get();

          optional = querySetContext.getQueryAllOutputColMap().get("MAIN").stream()
              .filter(col -> StringLib.isEqual(mainColCode, col.getCode())).findAny();
          if (!optional.isPresent()) {
            CawLog.warn("Main query (" + querySetContext.getQueryMap().get("MAIN").getCode() +
                ") col (" + mainColCode + ") not existed.");
            continue;
          }
          validJoin = true;
          optional = queryTableCols.stream().filter(col -> StringLib.isEqual(extColCode, col.getCode()))
              .findAny();
          if (!optional.isPresent()) {
            queryTableCols.add(extCol);
            queryChange.getAddOutputs().add(extColCode);
          }
          if (!queryTableIndexes.contains(extColCode)) {
            queryTableIndexes.add(extColCode);
            queryChange.getAddIndexes().add(extColCode);
          }

          if (!querySetContext.getQueryTableIndexMap().get("MAIN").contains(mainColCode)) {
            querySetContext.getQueryTableIndexMap().get("MAIN").add(mainColCode);
            mainQueryChange.getAddIndexes().add(mainColCode);
          }
        }
        // Without a valid join the alias cannot be attached to MAIN. This call's column and index
        // additions are removed from the context and null is returned; MAIN was not touched
        // because only valid joins add to it.
        if (!validJoin) {
          queryTableCols.removeIf(col -> queryChange.getAddOutputs().contains(col.getCode()));
          queryTableIndexes.removeAll(queryChange.getAddIndexes());
          return null;
        }
      }
    }
    return queryChange;
  }

  // Computes the changes for an extended lookup the same way genQueryChange does for a query,
  // keyed by lookup alias. The context stores columns under their prefixed codes, while the change
  // records the bare field key. It returns null when the main join column is not a MAIN output or
  // the lookup type offers no id field. Otherwise the id column is ensured in the table and index
  // set, because the view joins MAIN_mainCol to alias_id, and the main column is added to MAIN's
  // index set.
  private QueryChange genExtLookupChange(final QuerySetContext querySetContext,
                                         final ExtLookup extLookup, final Set<String> selectedCols, final Set<String> selectedIndexes, final QueryChange mainQueryChange) {

    Optional<QueryOutputColumn> optional = querySetContext.getQueryAllOutputColMap().get("MAIN").stream()
        .filter(col -> StringLib.isEqual(col.getCode(), extLookup.getMainCol())).findAny();
    if (!optional.isPresent()) {
      CawLog.warn("Main query (" + querySetContext.getQueryMap().get("MAIN").getCode() +
          ") col (" + extLookup.getMainCol() + ") not existed.");
      return null;
    }

    final String extLookupAlias = extLookup.getAlias();
    final QueryChange lookupChange = new QueryChange(extLookupAlias);

    // The first ExtLookup seen for an alias is kept; executeExtLookup later reads it back by alias
    // to get its type and main column.
    if (!querySetContext.getExtLookupMap().containsKey(extLookupAlias)) {
      querySetContext.getExtLookupMap().put(extLookupAlias, extLookup);
    }

    List<QuerySetOutputColumn> allLookupOutputColumns = querySetContext.getExtLookupAllOutputColMap().get(extLookupAlias);
    if (allLookupOutputColumns == null) {
      allLookupOutputColumns = getExtLookupOutputCols(extLookup);
      querySetContext.getExtLookupAllOutputColMap().put(extLookupAlias, allLookupOutputColumns);
    }

    // The id column is looked up once here so it can be forced into the table below even if the
    // caller did not select it.
    Optional<QuerySetOutputColumn> found = allLookupOutputColumns.stream()
        .filter(col -> (extLookupAlias + "_" + "id").equals(col.getCode())).findAny();
    if (!found.isPresent()) {
      CawLog.warn("Extended lookup (" + extLookup.getLookupType() + ") no id.");
      return null;
    }
    final QuerySetOutputColumn idCol = found.get();

    List<QuerySetOutputColumn> extLookupTableCols = querySetContext.getExtLookupTableColMap().get(extLookupAlias);
    if (extLookupTableCols == null) {
      extLookupTableCols = ListLib.newList();
      querySetContext.getExtLookupTableColMap().put(extLookupAlias, extLookupTableCols);
    }

    Set<String> extLookupTableIndexes = querySetContext.getExtLookupTableIndexMap().get(extLookupAlias);

    if (extLookupTableIndexes == null) {
      extLookupTableIndexes = new HashSet<>();
      querySetContext.getExtLookupTableIndexMap().put(extLookupAlias, extLookupTableIndexes);
    }

    for (final QuerySetOutputColumn extLookupCol : allLookupOutputColumns) {
      // Strips the alias and underscore: for alias CUST and code CUST_name, stCol is name. Index
      // sets and the change hold this bare key, while the column list holds the full code.
      final String stCol = extLookupCol.getCode().substring(extLookupAlias.length() + 1);
      found = extLookupTableCols.stream().filter(col -> StringLib.isEqual(col.getCode(), extLookupCol.getCode())).findAny();
      boolean added = found.isPresent();
      if (!added && (selectedCols == null || selectedCols.contains(extLookupCol.getCode()))) {
        extLookupTableCols.add(extLookupCol);
        lookupChange.getAddOutputs().add(stCol);
        added = true;
      }
      if (added && !extLookupTableIndexes.contains(stCol) && selectedIndexes.contains(extLookupCol.getCode())) {
        extLookupTableIndexes.add(stCol);
        lookupChange.getAddIndexes().add(stCol);
      }
    }

    found = extLookupTableCols.stream().filter(col -> (extLookupAlias + "_" + "id").equals(col.getCode())).findAny();
    if (!found.isPresent()) {
      extLookupTableCols.add(idCol);
      lookupChange.getAddOutputs().add("id");
    }

    if (!extLookupTableIndexes.contains("id")) {
      extLookupTableIndexes.add("id");
      lookupChange.getAddIndexes().add("id");
    }

    if (!querySetContext.getQueryTableIndexMap().get("MAIN").contains(extLookup.getMainCol())) {
      querySetContext.getQueryTableIndexMap().get("MAIN").add(extLookup.getMainCol());
      mainQueryChange.getAddIndexes().add(extLookup.getMainCol());
    }

    return lookupChange;
  }

  // Applies one query's changes to H2. When a reload is needed, the query is re-run with the
  // alias's full current column list, not just the additions. The callback inserts the result into
  // the alias table and records the insert count, and every index known for the alias is then
  // created. When only indexes were added, just those are created.
  private void executeQueryChange(long transId, final QuerySetContext querySetContext, final QueryChange queryChange, final boolean isMainQuery,
                                  final Map<String, Object> argMap,
                                  final TableCond extQueryCond,
                                  long tempId) throws SQLException, ScriptException {
    final String queryAlias = queryChange.getAlias();

    final int progressIndex = ProgressUtil.startGroupProcess("applyChange", "ebi.progress.prepare");
    try {
      if (queryChange.isNeedReload()) {

        final List<QueryOutputColumn> queryTableCols = querySetContext.getQueryTableColMap().get(queryAlias);

        this.queryEJB.execute(transId,
            querySetContext.getQueryMap().get(queryAlias), isMainQuery, argMap, extQueryCond, queryTableCols,
            (final QueryResult queryResult) -> {
              // Timing only feeds the log line. The insert count is stored on the change so
              // executeQuerySet can advance tempId, and all rows inserted share the tempId passed
              // into this call.
              long start = System.currentTimeMillis();
              ProgressUtil.startWrappedProcess("insertH2", "ebi.progress.insertH2", 40, 50);
              final long insertToH2Count = this.h2.insert(querySetContext.getTaskHandle(), queryAlias, queryResult, tempId);
              queryChange.setInsertCount(insertToH2Count);
              ProgressUtil.endProcess();
              CawLog.info("\n=====H2 Log -> Insert Data to H2 (table " + queryAlias + ") (" + insertToH2Count + " rows)"
                  + " (h2_exe_ms:" + (System.currentTimeMillis() - start) + ")");
            });

        // Indexes are created after the insert, from the context's full index set, because a
        // reload recreates the table and any earlier indexes would need rebuilding.
        final Set<String> indexes = querySetContext.getQueryTableIndexMap().get(queryAlias);
        if (indexes != null && !indexes.isEmpty()) {
          this.h2.createIndex(querySetContext.getTaskHandle(), queryAlias, indexes);
        }
      }
      else if (queryChange.isNeedAddIndex()) {
        this.h2.createIndex(querySetContext.getTaskHandle(), queryAlias, queryChange.getAddIndexes());
      }
    }
    finally {
      ProgressUtil.endProcess(progressIndex);
    }
  }

  // Loads each extended lookup that needs a reload. It runs a search of the lookup type restricted
  // to ids found in MAIN's join column, inserts the results into the lookup's H2 table and indexes
  // it. Each lookup starts at tempId + insertTotalCount. For example, if a first lookup inserts 5
  // rows from tempId 100, the second starts at 105. Lookups that only gained indexes just get
  // those indexes.
  private int executeExtLookup(final QuerySetContext querySetContext, final List<QueryChange> extLookupChanges, int duration, long tempId) throws SQLException {
    int insertTotalCount = 0;
    final Map<String, String> extLookupCondMap = new HashMap<>();

    for (final QueryChange extLookupChange : extLookupChanges) {

      final String extLookupAlias = extLookupChange.getAlias();
      EbiPfLib.start("Execute Extended Lookup", true, extLookupAlias);

      final int progressIndex = ProgressUtil.startWrappedProcess("applyChange", "ebi.progress.prepareSQL", -1, duration);
      ProgressUtil.startGroupProcess("applyChange", "ebi.progress.prepare");
      try {
        if (extLookupChange.isNeedReload()) {

          final ExtLookup extLookup = querySetContext.getExtLookupMap().get(extLookupAlias);
          // Id lists are cached per main column, so several lookups joined on the same MAIN column
          // read MAIN only once.
          if (!extLookupCondMap.containsKey(extLookup.getMainCol())) {
            genExtLookupCond(querySetContext.getTaskHandle(), extLookup.getMainCol(), extLookupCondMap);
          }

          final StParameter stParam = new StParameter();
          stParam.setStSearch(extLookup.getLookupType());

          final List<QuerySetOutputColumn> extLookupTableCols = querySetContext.getExtLookupTableColMap().get(extLookupAlias);
          for (QuerySetOutputColumn col : extLookupTableCols) {
            // Each table column is requested from the search by its bare field key, the code
            // without the alias_ prefix.
            stParam.addExtraField(col.getCode().substring((extLookupAlias + "_").length()));
          }

          final FormatCond cond = new FormatCond();
          final String extLookupCond = extLookupCondMap.get(extLookup.getMainCol());
          // A missing or empty id list becomes the condition 1 != 1, so the search returns no rows
          // instead of every row. This happens when MAIN has no rows or when genExtLookupCond
          // failed and stored nothing.
          if (StringLib.isEmpty(extLookupCond)) {
            cond.setCondString("1 != 1");
          }
          else {
            cond.setLeftField("id");
            cond.setOperator(Operators.IN.getValue());
            cond.setRightField(extLookupCond);
          }
          stParam.getAppendConds().add(cond);

          final SearchResult searchResult = this.searchEJB.searchData(stParam);
          // Search errors come back inside the result. An SQLException is rethrown as is and any
          // other exception is wrapped in one, so callers see a single exception type.
          if (searchResult.getException() == null) {

            final SqlTable searchData = searchResult.getResultTable();
            long start = System.currentTimeMillis();
            ProgressUtil.startWrappedProcess("insertH2", "ebi.progress.insertH2", 40, 50);
            final long insertToH2Count = this.h2.insertExtLookupData(querySetContext.getTaskHandle(),
                extLookupAlias, searchData,
                extLookupTableCols, tempId + insertTotalCount);
            extLookupChange.setInsertCount(insertToH2Count);
            insertTotalCount += insertToH2Count;
            ProgressUtil.endProcess();
            CawLog.info("\n=====H2 Log -> Insert Data to H2 (table " + extLookupAlias + ") (" + insertToH2Count + " rows)"
                + " (h2_exe_ms:" + (System.currentTimeMillis() - start) + "s)");

            final Set<String> indexes = querySetContext.getExtLookupTableIndexMap().get(extLookupAlias);
            if (indexes != null && !indexes.isEmpty()) {
              this.h2.createIndex(querySetContext.getTaskHandle(), extLookup.getAlias(), indexes);
            }
          }
          else if (searchResult.getException() instanceof SQLException) {
            throw (SQLException) searchResult.getException();
          }
          else {
            throw new SQLException(searchResult.getException());
          }
        }
        else if (extLookupChange.isNeedAddIndex()) {
          this.h2.createIndex(querySetContext.getTaskHandle(), extLookupAlias, extLookupChange.getAddIndexes());
        }
      }
      finally {
        ProgressUtil.endProcess(progressIndex);
        EbiPfLib.stop("Execute Extended Lookup");
      }
    }
    return insertTotalCount;
  }

  // Reads the given column from MAIN and stores its values as one comma-separated string under
  // that column's name. For example, the values 3, 7 and 9 give "3, 7, 9", which executeExtLookup
  // places on the right of an IN condition on id. Any failure is logged and leaves the map without
  // an entry for the column.
  private void genExtLookupCond(final long taskHandle, final String mainCol, final Map<String, String> extLookupCondMap) {
    final Set<String> mainColSet = new HashSet<>();
    mainColSet.add(mainCol);
    try {
      this.h2.getTableData(taskHandle, "MAIN", mainColSet, true, (final ResultSet resultSet) -> {
        final SqlTable data = SqlTableLib.genSqlTable(resultSet);
        final StringBuilder cond = new StringBuilder();
        // SqlTable iterates over row indexes, and each index reads that row's value of mainCol.
        for (final int i : data) {
          if (cond.length() > 0) {
            cond.append(", ");
          }
          cond.append(ConvertLib.toString(data.getValue(i, mainCol)));
        }
        extLookupCondMap.put(mainCol, cond.toString());
      });
    }
    catch (final Exception e) {
      CawLog.logException(e);
    }
  }

  // Collapses MAIN to one row per combination of the context's pre-groupby fields. A select
  // grouped on those fields over the view's tables is materialised into the group table. It keeps
  // MIN(EBITEMPID) as each group's surviving row id, plus any configured calculated fields. MAIN
  // rows whose id did not survive are deleted, then dropCalcCol removes the calculated source
  // columns and joins the group table into orgSelect. SQL errors are logged, not thrown.
  private void preGroupby(final QuerySetContext querySetContext, final SelectSection orgSelect, final Collection<SqlExpression> formulaCols) {
    final Select groupSelect = new Select();
    groupSelect.setLimit(-1L);
    groupSelect.setOffset(0L);

    final SelectSection groupSection = new SelectSection();
    groupSection.setDistinct(false);
    groupSection.getTables().addAll(orgSelect.getTables());

    groupSelect.addSection(groupSection);

    int groupOrder = 0;
    int outputOrder = 0;
    for (final String groupCol : querySetContext.getPreGroupbyFields()) {

      // A formula column with the same name is grouped by its expression rather than by the quoted
      // column name, and it also gets an output order under the field's name. Plain fields are
      // grouped by quoted name only.
      String exp = H2Script.quotedName(groupCol);
      if (formulaCols != null && !formulaCols.isEmpty()) {
        final Optional<SqlExpression> optional = formulaCols.stream().filter(formulaCol -> groupCol.equals(formulaCol.getName())).findAny();
        if (optional.isPresent()) {
          exp = optional.get().getExpression();
          final SelectPart part = SqlScriptLib.preparePart(groupSection.getParts(), exp, null, true, false, false);
          part.setAlias(groupCol);
          outputOrder++;
          part.setOutputOrder(outputOrder);
        }
      }

      final SelectPart part = SqlScriptLib.preparePart(groupSection.getParts(), exp, null, true, false, true);
      part.setAlias(groupCol);
      groupOrder++;
      part.setGroupOrder(groupOrder);
    }

    // MIN of MAIN.EBITEMPID picks one representative row per group; a group holding rows 4, 9 and
    // 12 keeps 4. That id later links the group table back to MAIN.
    final SelectPart idPart = SqlScriptLib.preparePart(groupSection.getParts(),
        "MIN(" + H2Script.quotedName("MAIN") + "." + H2Script.quotedName("EBITEMPID") + ")", null, true, false, true);
    idPart.setAlias("EBITEMPID");
    outputOrder++;
    idPart.setOutputOrder(outputOrder);

    // Each calculated field becomes an output expression from H2Script.genCalcExp aliased by its
    // field name. dropCalcCol later drops the columns named by getCalcField from the source
    // tables.
    final List<CalcField> preGroupbyResult = querySetContext.getPreGroupbyResult();

    if (ListLib.isNotEmpty(preGroupbyResult)) {
      for (final CalcField calcCol : preGroupbyResult) {

        final SelectPart part = SqlScriptLib.preparePart(groupSection.getParts(),
            H2Script.genCalcExp((IcalcField) calcCol, ""), null, true, false, false);
        part.setAlias(calcCol.getFieldName());

        outputOrder++;
        part.setOutputOrder(outputOrder);
      }
    }

    try {
      // The EBITEMPID index speeds up both the NOT IN delete below and the join that dropCalcCol
      // adds on EBITEMPID.
      this.h2.createSelectTable(querySetContext.getTaskHandle(), GROUP_TABLE_NAME, H2Script.genSelect(groupSelect, true), true);

      final Set<String> indexCols = new HashSet<>();
      indexCols.add("EBITEMPID");
      this.h2.createIndex(querySetContext.getTaskHandle(), GROUP_TABLE_NAME, indexCols);

      // Keeps exactly one MAIN row per group. Every row whose id was not chosen by MIN is deleted,
      // such as rows 9 and 12 in the example above.
      final StringBuilder deleteSql = new StringBuilder();
      deleteSql.append("DELETE FROM ").append(H2Script.quotedName("MAIN"))
          .append(" WHERE ").append(H2Script.quotedName("EBITEMPID"))
          .append(" NOT IN (SELECT ").append(H2Script.quotedName("EBITEMPID"))
          .append(" FROM ").append(H2Script.quotedName(GROUP_TABLE_NAME))
          .append(")");
      this.h2.executeUpdate(querySetContext.getTaskHandle(), deleteSql.toString(), (Integer callback) -> {
        CawLog.info("delete from main table not in pre groupby");
      });

      if (ListLib.isNotEmpty(preGroupbyResult)) {
        dropCalcCol(querySetContext, preGroupbyResult, orgSelect);
      }
    }
    catch (final SQLException e) {
      CawLog.logException(e);
    }
  }

  // Finds the loaded columns named by each calculated field's getCalcField, drops them from their
  // tables, and left-joins the group table to MAIN on EBITEMPID in orgSelect. Query table columns
  // are matched as alias_code, while lookup columns already carry the prefix. Nothing happens when
  // no column matches, and failures are logged.
  private void dropCalcCol(final QuerySetContext querySetContext, final List<CalcField> preGroupbyResult, final SelectSection orgSelect) {
    final Map<String, Set<String>> dropColMap = new HashMap<>();

    for (Map.Entry<String, List<QueryOutputColumn>> entry : querySetContext.getQueryTableColMap().entrySet()) {
      for (QueryOutputColumn queryOutputColumn : entry.getValue()) {
        for (CalcField calcField : preGroupbyResult) {
          if (StringLib.isEqual(entry.getKey() + "_" + queryOutputColumn.getCode(), calcField.getCalcField())) {

            if (!dropColMap.containsKey(entry.getKey())) {
              dropColMap.put(entry.getKey(), new HashSet<>());
            }
            dropColMap.get(entry.getKey()).add(calcField.getCalcField());
            // The first matching calculated field is enough, since the set holds each column name
            // only once.
            break;
          }
        }
      }
    }

    for (Map.Entry<String, List<QuerySetOutputColumn>> entry : querySetContext.getExtLookupTableColMap().entrySet()) {
      for (QuerySetOutputColumn querySetOutputColumn : entry.getValue()) {
        for (CalcField calcField : preGroupbyResult) {
          if (StringLib.isEqual(querySetOutputColumn.getCode(), calcField.getCalcField())) {

            if (!dropColMap.containsKey(entry.getKey())) {
              dropColMap.put(entry.getKey(), new HashSet<>());
            }
            dropColMap.get(entry.getKey()).add(calcField.getCalcField());
            break;
          }
        }
      }
    }

    // Returning here also skips adding the group table join when no calculated column is found in
    // any loaded table.
    if (dropColMap.isEmpty()) {
      return;
    }

    final StringBuilder dropColSql = new StringBuilder();

    // One statement per table, joined by a semicolon and newline and run in a single execute call.
    // For MAIN with columns A and B this reads ALTER TABLE IF EXISTS MAIN DROP COLUMN IF EXISTS A,
    // B, with each name passed through quotedName.
    for (Map.Entry<String, Set<String>> entry : dropColMap.entrySet()) {
      if (dropColSql.length() > 0) {
        dropColSql.append(";\n");
      }
      dropColSql.append("ALTER TABLE IF EXISTS ").append(H2Script.quotedName(entry.getKey()))
          .append(" DROP COLUMN IF EXISTS ");

      boolean isFirst = true;
      for (String colName : entry.getValue()) {
        if (isFirst) {
          isFirst = false;
        }
        else {
          dropColSql.append(", ");
        }
        dropColSql.append(H2Script.quotedName(colName));
      }
    }

    try {
      this.h2.execute(querySetContext.getTaskHandle(), dropColSql.toString());

      SelectTable groupTable = new SelectTable();
      groupTable.setAlias(GROUP_TABLE_NAME);
      groupTable.setRefTable(GROUP_TABLE_NAME);
      groupTable.setJoinType(JoinOperation.LeftJoin);

      SelectTableJoin groupTableJoin = new SelectTableJoin();
      // get() expects a table aliased MAIN in orgSelect; genQuerySetSelect always adds one as the
      // first table.
      final SelectTable mainQueryTable = orgSelect.getTables().stream()
          .filter(table -> "MAIN".equals(table.getAlias())).findAny().get();
      groupTableJoin.setTarTable(mainQueryTable);
      groupTableJoin.setTarColumn("EBITEMPID");
      groupTableJoin.setCurColumn("EBITEMPID");
      groupTable.addJoin(groupTableJoin);


      orgSelect.addTable(groupTable);
    }
    catch (Exception e) {
      CawLog.logException(e);
    }
  }

  // Builds a TableCond for every extended query that needs a reload, pairing the MAIN join columns
  // with the extended join columns. Conditions are grouped by a key of data source and MAIN column
  // list. Each group gets one temp table on its data source, filled with those MAIN columns read
  // from H2, and every condition in the group is given that table's name. An extended query
  // without joins throws; data sources whose info is missing or lacks temp support get no
  // condition.
  private Map<String, TableCond> createExtQueryTableCond(long transId, final QuerySetContext querySetContext, final List<QueryChange> extQueryChanges) throws ScriptException, SQLException {
    final Map<TableCondKey, List<TableCond>> extQueryCondMap = new HashMap<>();
    final Map<String, TableCond> aliasExtConds = new HashMap<>();

    // Only aliases that need a reload are processed; changes that only add indexes reuse the rows
    // already in H2.
    final Set<String> reloadQueryAliases = extQueryChanges.stream().filter(c -> c.isNeedReload()).map(c -> c.getAlias()).collect(Collectors.toSet());

    Set<Long> supportedDsIds = new HashSet<>();
    Set<Long> unsupportedDsIds = new HashSet<>();

    for (final ExtQuery extQuery : querySetContext.getQuerySet().getExtQueries()) {
      if (!reloadQueryAliases.contains(extQuery.getAlias()))
        continue;

      if (extQuery.getJoins().isEmpty()) {
        throw new IllegalArgumentException("Extended Query Must Has Joins Info!");
      }

      final QueryEntity query = querySetContext.getQueryMap().get(extQuery.getAlias());
      final long dsId = query.getDsId();

      // Each data source is checked at most once per call, and the two sets remember the answer
      // for later extended queries.
      if (!supportedDsIds.contains(dsId) && !unsupportedDsIds.contains(dsId)) {
        DsInfo dsInfo = dsEJB.getDsInfo(dsId);
        if (dsInfo != null) {
          if (dsInfo.isSupportTemp()) {
            supportedDsIds.add(dsId);
          }
          else {
            unsupportedDsIds.add(dsId);
          }
        }
        else {
          unsupportedDsIds.add(dsId);
        }
      }

      if (unsupportedDsIds.contains(dsId)) {
        continue;
      }

      final TableCond extQueryCond = new TableCond();
      for (final ExtQueryJoin join : extQuery.getJoins()) {
        extQueryCond.getArgTableCols().add(join.getMainCol());
        extQueryCond.getJoinCols().add(join.getExtCol());
      }

      // Conditions whose TableCondKey values are equal collect in one list and share one temp
      // table. For example, two extended queries on data source 5 that both join on MAIN column
      // cust would do so if their keys compare equal.
      final TableCondKey tableCondKey = new TableCondKey(dsId, extQueryCond.getArgTableCols());
      extQueryCondMap.computeIfAbsent(tableCondKey, i -> new LinkedList<>());
      extQueryCondMap.get(tableCondKey).add(extQueryCond);
      aliasExtConds.put(extQuery.getAlias(), extQueryCond);
    }
    for (final Map.Entry<TableCondKey, List<TableCond>> entry : extQueryCondMap.entrySet()) {
      final TableCondKey tableCondKey = entry.getKey();
      final String tempTableName = dsEJB.genTempTableName(tableCondKey.getDsId());
      // MAIN rows for the key's columns are passed straight to addTempTable under the caller's
      // transaction id.
      this.h2.getTableData(querySetContext.getTaskHandle(), "MAIN", tableCondKey.getArgTableCols(), true, (final ResultSet resultSet) -> {

        queryEJB.addTempTable(transId, tableCondKey.getDsId(), tempTableName, resultSet);
      });
      // The temp table name is set only after the table is filled, so every condition in the group
      // names a table that already holds MAIN's values.
      entry.getValue().stream().forEach(c -> c.setArgTableName(tempTableName));
    }

    return aliasExtConds;
  }

  // Lists the columns actually loaded in the context, in the same order as the view: MAIN, then
  // each extended query in set order, then every lookup's stored, already prefixed columns in the
  // order the context's map yields them. An extended query with no loaded columns contributes
  // nothing.
  private List<QuerySetOutputColumn> prepareOutputs(final QuerySetContext querySetContext) {
    final List<QuerySetOutputColumn> result = new LinkedList<>();

    final List<QuerySetOutputColumn> mainQueryOutputColumns = getQuerySetOutputColsFromQuery(querySetContext.getQueryMap().get("MAIN").getDsId(), "MAIN", "q.querySet.mainQuery", querySetContext.getQueryTableColMap().get("MAIN"));
    result.addAll(mainQueryOutputColumns);

    for (final ExtQuery extQuery : querySetContext.getQuerySet().getExtQueries()) {
      final List<QuerySetOutputColumn> extQueryOutputColumns = getQuerySetOutputColsFromQuery(querySetContext.getQueryMap().get(extQuery.getAlias()).getDsId(), extQuery.getAlias(), extQuery.getMessCode(), querySetContext.getQueryTableColMap().get(extQuery.getAlias()));
      result.addAll(extQueryOutputColumns);
    }

    for (final List<QuerySetOutputColumn> extLookupPreparedOutputCols : querySetContext.getExtLookupTableColMap().values()) {
      result.addAll(extLookupPreparedOutputCols);
    }

    return result;
  }

  @Override
  public QuerySetEntity loadEntity(final long querySetId) {
    // Id 0 returns null without contacting the module; callers in this class turn that into
    // IllegalArgumentException.
    if (querySetId == 0)
      return null;

    EbiPfLib.start("Load Query Set");

    final JSONObject json = new JSONObject();
    json.put("skip_read_audit", true);
    // Reads the set as type qQuerySet with skip_read_audit set in the JSON options. An
    // unsuccessful response logs its first message and throws.
    final Response resp = module.read("qQuerySet", "qQuerySet", querySetId, 0, json.toJSONString());

    if (!RestFulLib.isResponseOK(resp)) {
      CawLog.error(RestFulLib.getFirstMsgStr(resp));
      throw new IllegalArgumentException("Can not find the query set! id = " + querySetId);
    }

    final SqlEntity entity = RestFulLib.resolveResponseAsEntity(resp);
    final QuerySetEntity result = EntityLib.toObject(entity, QuerySetEntity.class);
    EbiPfLib.stop("Load Query Set");
    return result;
  }

  // Builds the single-section select behind the result view. MAIN is the base table, with
  // EBITEMPID output first and every loaded MAIN column after it. Each extended query and lookup
  // with loaded columns is then left-joined to MAIN, followed by its columns, with output order
  // counting from 1 in that sequence. Extended queries join MAIN_mainCol to alias_extCol for each
  // join; lookups join MAIN_mainCol to alias_id.
  private Select genQuerySetSelect(final QuerySetEntity querySetEntity,
                                   final Map<String, List<QueryOutputColumn>> queryTableColMap, final Map<String, List<QuerySetOutputColumn>> extLookupTableColMap) throws ScriptException {
    int outputOrder = 0;
    final Select select = new Select();
    final SelectSection section = new SelectSection();

    final SelectTable mainQueryTable = new SelectTable();
    mainQueryTable.setAlias("MAIN");
    mainQueryTable.setRefTable("MAIN");
    section.addTable(mainQueryTable);

    // EBITEMPID is qualified with MAIN so it stays unambiguous when the group table, which also
    // has an EBITEMPID column, is joined later.
    final SelectPart tempIdPart = new SelectPart();
    tempIdPart.setAlias("EBITEMPID");
    outputOrder++;
    tempIdPart.setOutputOrder(outputOrder);
    tempIdPart.setExpression(H2Script.quotedName("MAIN") + "."
        + H2Script.quotedName("EBITEMPID"));
    section.addPart(tempIdPart);

    final SelectDep tempIDep = new SelectDep();
    tempIDep.setTable(mainQueryTable);
    tempIDep.setColumn(tempIdPart.getExpression());
    tempIdPart.addDep(tempIDep);

    final List<QueryOutputColumn> mainQueryCols = queryTableColMap.get("MAIN");
    for (final QueryOutputColumn col : mainQueryCols) {
      final SelectPart part = new SelectPart();
      part.setAlias("MAIN" + "_" + col.getCode());
      outputOrder++;
      part.setOutputOrder(outputOrder);
      // Columns are referenced by their alias-prefixed names without a table qualifier; the prefix
      // keeps names apart across tables as long as aliases differ.
      part.setExpression(H2Script.quotedName("MAIN" + "_" + col.getCode()));
      section.addPart(part);

      final SelectDep dep = new SelectDep();
      dep.setTable(mainQueryTable);
      dep.setColumn(part.getAlias());
      part.addDep(dep);
    }

    for (final ExtQuery extQuery : querySetEntity.getExtQueries()) {
      final List<QueryOutputColumn> extQueryCols = queryTableColMap.get(extQuery.getAlias());
      // Aliases with no loaded columns, such as an extended query rolled back for lacking a valid
      // join, are left out of the view entirely.
      if (ListLib.isEmpty(extQueryCols))
        continue;

      final SelectTable extQueryTable = new SelectTable();
      extQueryTable.setAlias(extQuery.getAlias());
      extQueryTable.setRefTable(extQuery.getAlias());
      // A left join keeps every MAIN row even when an extended query has no matching row; those
      // columns are then null.
      extQueryTable.setJoinType(JoinOperation.LeftJoin);
      for (final ExtQueryJoin extQueryJoin : extQuery.getJoins()) {
        final SelectTableJoin extTableJoin = new SelectTableJoin();
        extTableJoin.setTarTable(mainQueryTable);
        extTableJoin.setTarColumn(mainQueryTable.getAlias() + "_" + extQueryJoin.getMainCol());
        extTableJoin.setCurColumn(extQuery.getAlias() + "_" + extQueryJoin.getExtCol());
        extQueryTable.addJoin(extTableJoin);
      }
      section.addTable(extQueryTable);

      for (final QueryOutputColumn col : extQueryCols) {
        final SelectPart part = new SelectPart();
        part.setAlias(extQuery.getAlias() + "_" + col.getCode());
        outputOrder++;
        part.setOutputOrder(outputOrder);
        part.setExpression(H2Script.quotedName(extQuery.getAlias() + "_" + col.getCode()));
        section.addPart(part);

        final SelectDep dep = new SelectDep();
        dep.setTable(extQueryTable);
        dep.setColumn(part.getAlias());
        part.addDep(dep);
      }
    }

    for (final ExtLookup extLookup : querySetEntity.getExtLookupList()) {
      final List<QuerySetOutputColumn> extLookupCols = extLookupTableColMap.get(extLookup.getAlias());
      if (ListLib.isEmpty(extLookupCols))
        continue;

      final SelectTable extLookTable = new SelectTable();
      extLookTable.setAlias(extLookup.getAlias());
      extLookTable.setRefTable(extLookup.getAlias());
      extLookTable.setJoinType(JoinOperation.LeftJoin);

      final SelectTableJoin extLookTableJoin = new SelectTableJoin();
      extLookTableJoin.setTarTable(mainQueryTable);
      extLookTableJoin.setTarColumn(mainQueryTable.getAlias() + "_" + extLookup.getMainCol());
      // Lookups always join on their id column, which genExtLookupChange forces into every lookup
      // table it returns a change for.
      extLookTableJoin.setCurColumn(extLookup.getAlias() + "_" + "id");
      extLookTable.addJoin(extLookTableJoin);
      section.addTable(extLookTable);

      for (final QuerySetOutputColumn col : extLookupCols) {
        final SelectPart part = new SelectPart();
        part.setAlias(col.getCode());
        outputOrder++;
        part.setOutputOrder(outputOrder);
        part.setExpression(H2Script.quotedName(col.getCode()));
        section.addPart(part);

        final SelectDep dep = new SelectDep();
        dep.setTable(extLookTable);
        dep.setColumn(part.getAlias());
        part.addDep(dep);
      }
    }

    select.addSection(section);

    return select;
  }

}
