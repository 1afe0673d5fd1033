/*
 * Turns an EBI report into a stored physical table and sets up the records that expose it: a
 * query, a query set, an EBI builder, a menu entry and role rights. It runs as a Callable task for
 * one qebi entity. call hands off to excute, which drops the old table and checks the format
 * context, then excuteQEBI runs numbered steps in a fixed order. Each step records its new ids on
 * the qebi main row, and later steps read those ids. All steps share one result JSONObject whose
 * "error" flag, once set, stops later steps. EJB references are looked up lazily through JNDI and
 * cached in fields, so every step uses the same instance.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.checker.ModuleCheckerUtil;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.ebi.EbiFormatContext;
import com.zaldator.core.share.ebi.EbiOutputColumn;
import com.zaldator.core.share.ebi.EbiUtil;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DdToDbLocal;
import com.zaldator.core.share.localinterface.modules.ModuleFuncSettingLocal;
import com.zaldator.core.share.localinterface.modules.QEBILocal;
import com.zaldator.core.share.localinterface.query.CombSetLocal;
import com.zaldator.core.share.menu.UDFMenuTreeNode;
import com.zaldator.core.share.menu.UdfMenu;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.naming.NamingException;

/**
 * Callable whose result is a JSONObject that callers check for an "error" key. Most failures are
 * logged and flagged in that object instead of being thrown. An optional "errorMess" key holds a
 * message code, and "percent" holds a ratio.
 */
public class QEBICallable implements Callable<JSONObject> {

  /**
   * Page size used by insertAllData both to read report data and to batch-save it, so 2500 rows
   * take three pages (1000, 1000, 500).
   */
  private static final int batchInsertRows = 1000;
  /**
   * Passed as the menu code to every entity read, create and save, and as the last argument when
   * the builder's system code is generated.
   */
  private static final String qebiMenuCode = "qebi";


  /**
   * Main data row 1 supplies the inputs (code, id, ebiFormatId, ebiCode, ebiBuilderMess) and
   * collects outputs (queryId, querySetId, ebiBuilderId, qebiMenuCode, roleRightGranted, ddTable)
   * that are saved back at the end.
   */
  private SqlEntity qebi;
  private QEBILocal qebiEJB;
  private DdToDbLocal ddToDdEJB;
  private SqlTableCurdEAO sqlTableCurdEAO;
  private ModuleFuncSettingLocal moduleFuncSettingEJB;
  private CawEntityCurdAction curdEJB;
  private CombSetLocal combSetEJB;

  public QEBICallable(SqlEntity qebi) {
    this.qebi = qebi;
  }

  @Override
  public JSONObject call() throws Exception {
    // Delegates to excute, which always returns a non-null object.
    return excute();
  }

  /**
   * Runs the checks that must pass before any new table or record is made: the old table is
   * dropped, and the format context must exist and have a pre-group-by setup. Any failure returns
   * at once with only the error flag set.
   */
  private JSONObject excute() {
    JSONObject excuteResult = new JSONObject();
    //0. drop table if exist
    if (!getQEBIEJB().dropTable(qebi.getMainData().getString(1, "code"))) {
      excuteResult.put("error", true);
      return excuteResult;
    }
    // Later steps read this context back through getEbiContext on the same cached EJB reference,
    // so it must be set up before excuteQEBI runs.
    EbiFormatContext ebiFormatContext = getQEBIEJB().initFormatContext(qebi.getMainData().getLong(1, "ebiFormatId"), false, true);
    if (ebiFormatContext == null) {
      CawLog.error("QEBI Error: init ebiformat context failed");
      excuteResult.put("error", true);
      return excuteResult;
    }
    // This is the only failure in the file that also sets "errorMess", a message code the caller
    // can show to the user.
    if (ebiFormatContext.getPreGroupbySetup() == null) {
      CawLog.error("QEBI Error: ebi format no groupby setup");
      excuteResult.put("error", true);
      excuteResult.put("errorMess","qebi.noGroupByError");
      return excuteResult;
    }
    excuteQEBI(qebi, excuteResult);
    return excuteResult;
  }


  /**
   * Each step runs only if the steps before it succeeded. Steps 1 to 5 return on the first
   * failure, before any entity is saved. From step 7 on, failures only set the flag, so records
   * already made stay in place and their ids can still be saved.
   */
  private void excuteQEBI(SqlEntity qebi, JSONObject excuteResult) {
    //1. init contextid
    long contextId = getQEBIEJB().initContextId(qebi.getMainData().getLong(1, "id"));
    if (contextId <= 0) {
      CawLog.error("QEBI Error: init contextid failed");
      excuteResult.put("error", true);
      return;
    }
    //2. first load data
    SqlTable oneRowData = getQEBIEJB().getReportData(0, 1, null, null);
    if (oneRowData == null) {
      CawLog.error("QEBI Error: first load data failed");
      excuteResult.put("error", true);
      return;
    }
    //3. create ddtable
    String tableName = "qebi_" + qebi.getMainData().getString(1, "code").toLowerCase();
    // Maps each kept report field name to its generated column name (col1, col2, …). It is filled
    // by genDdTable and shared by every later step.
    Map<String, String> fieldMap = new HashMap<>();
    DdTable ddTable = genDdTable(oneRowData.getFieldsName(), tableName, fieldMap);
    // Empty when every output column was hidden, censored, unknown or of a data type the switch
    // does not handle.
    if (fieldMap.isEmpty()) {
      CawLog.error("QEBI Error: no valid cols");
      excuteResult.put("error", true);
      return;
    }
    //4. create physic table
    if (!createTable(ddTable, tableName)) {
      excuteResult.put("error", true);
      return;
    }
    //5. grant select privilege
    if (!grantSelectPrivilege(tableName)) {
      excuteResult.put("error", true);
      return;
    }
    //6. insert all data
    boolean insertAllSuccess = true;
    int totalRows = getQEBIEJB().getTotalRows();
    if (totalRows > 0) {
      // Template whose fields carry the new column names. insertData clears and refills it for
      // every batch.
      SqlTable saveEmptyData = genSaveEmptyData(oneRowData.getFields(), fieldMap);
      insertAllSuccess = insertAllData(ddTable, tableName, saveEmptyData, fieldMap, totalRows);
    }
    // Example: an H2 count of 1000 and totalRows of 800 give (1000 − 800) × 100 / 1000 = 20.0.
    // When totalRows is 0 the value is 100.0. When the count is 0 or less, no "percent" key is
    // written.
    long mainQueryInsertH2Count = getCombSetEJB().getMainQueryInsertH2Count(contextId);
    if (mainQueryInsertH2Count > 0) {
      if (totalRows > 0) {
        excuteResult.put("percent", MathLib.round((mainQueryInsertH2Count - totalRows) * 100.0 / mainQueryInsertH2Count,2));
      } else {
        excuteResult.put("percent", 100.0);
      }
    }
    //7. set query
    handleQuery(qebi, tableName, fieldMap, excuteResult);
    // Becomes true only when the query step succeeds. The qebi is then saved even if a later step
    // fails, so ids such as queryId are kept for the next run.
    boolean saveQEBI = false;
    if (!excuteResult.getBooleanValue("error")) {
      // The DdTable is cached under its table name and also stored as JSON on the entity.
      CawCache.putObject("ddCache", ddTable.getName(), ddTable);
      qebi.getMainData().setString(1, "ddTable", JSON.toJSONString(ddTable));
      saveQEBI = true;
      //8. set queryset
      handleQuerySet(qebi, excuteResult);
    }
    //9. set ebibuilder
    if (!excuteResult.getBooleanValue("error")) {
      handleEBIBuilder(qebi, excuteResult, fieldMap);
    }
    //10. create menu
    if (!excuteResult.getBooleanValue("error")) {
      // Reads the builder row by the ebiBuilderId saved in the previous step.
      createQEBIMenu(qebi, excuteResult);
    }
    //11. set role right
    if (!excuteResult.getBooleanValue("error")) {
      // Copies rights onto the qebiMenuCode recorded by createQEBIMenu.
      grantRoleRight(qebi, excuteResult);
    }
    if (saveQEBI) {
      // Saved with genCode false, so no system code is requested for the qebi itself.
      CheckResult checkResult = saveEntity("qebi", qebi, false);
      if (!checkResult.isPass()) {
        CawLog.error("QEBI Error: save qebi failed");
        excuteResult.put("error", true);
      }
    }
    //verify
    if (!excuteResult.getBooleanValue("error")) {
      // A failed batch is reported only when no other step failed, because both cases set the same
      // flag.
      if (!insertAllSuccess) {
        CawLog.error("QEBI Error: some data save failed");
        excuteResult.put("error", true);
      }
    }
  }


  /**
   * Walks the field names in report order and skips those for which genDdColumn returns null.
   * colIndex grows only for kept columns, so names stay dense: fields [a, hiddenB, c] give a→col1
   * and c→col2.
   */
  private DdTable genDdTable(List<String> fieldList, String tableName, Map<String, String> fieldMap) {
    EbiFormatContext ebiFormatContext = getQEBIEJB().getEbiContext();
    DdTable ddTable = new DdTable();
    ddTable.setOnlyInMain(true);
    ddTable.setName(tableName);
    int colIndex = 1;
    for (String fieldName : fieldList) {
      EbiOutputColumn ebiOutputColumn = ebiFormatContext.getOuputColumn(fieldName);
      DdColumn ddColumn = genDdColumn(ebiOutputColumn, colIndex);
      if (ddColumn != null) {
        fieldMap.put(fieldName, ddColumn.getName());
        ddTable.addColumn(ddColumn, true);
        colIndex++;
      }
    }
    return ddTable;
  }

  /**
   * Returns null for an unknown, hidden or censored output column, and for a data type not listed
   * in the switch. Otherwise the column is named "col" plus the index and keeps the output
   * column's pattern code.
   */
  private DdColumn genDdColumn(EbiOutputColumn ebiOutputColumn, int colIndex) {
    if (ebiOutputColumn == null || FieldRight.hidden.equals(ebiOutputColumn.getFieldRight()) // hidden is really hidden
      || FieldRight.censored.equals(ebiOutputColumn.getFieldRight())) {
      return null;
    }
    DdColumn result = new DdColumn();
    result.setName("col" + colIndex);
    result.setDefPattern(ebiOutputColumn.getPatternCode());
    //use the db column definition when the output column maps to one
    DdColumn ddColumn = getDdColumn(ebiOutputColumn);
    // When the output column comes from a known source column, its type, length, decimal,
    // nullability and default are copied instead of being derived from the data type.
    if (ddColumn != null) {
      result.setType(ddColumn.getType());
      result.setLength(ddColumn.getLength());
      result.setDecimal(ddColumn.getDecimal());
      result.setAllowNull(ddColumn.isAllowNull());
      result.setDefValue(ddColumn.getDefValue());
    } else {
      // Numeric and boolean types get default "0". Time, date, blob and binary are nullable with
      // the listed defaults. Varchar length comes from the output column's precision.
      switch (ebiOutputColumn.getDataType()) {
        case NCHAR:
        case NVARCHAR:
          result.setType("varchar");
          result.setLength(ebiOutputColumn.getPrecision());
          break;
        case CLOB:
          result.setType("varchar");
          // CLOB becomes varchar with length -1, the value passed here for an unbounded length.
          result.setLength(-1);
          break;
        case INT:
          result.setType("int");
          result.setDefValue("0");
          break;
        case BIGINT:
          result.setType("bigint");
          result.setDefValue("0");
          break;
        case DECIMAL:
          result.setType("decimal");
          result.setLength(ebiOutputColumn.getPrecision());
          result.setDecimal(ebiOutputColumn.getScale());
          result.setDefValue("0");
          break;
        case BOOLEAN:
          result.setType("bit");
          result.setDefValue("0");
          break;
        case REAL:
          result.setType("float");
          result.setDefValue("0");
          break;
        case DOUBLE:
          result.setType("double");
          result.setDefValue("0");
          break;
        case TIME:
          result.setType("time");
          result.setDefValue("NULL");
          result.setAllowNull(true);
          break;
        case DATE:
        case TIMESTAMP:
          // DATE and TIMESTAMP both map to type "date".
          result.setType("date");
          result.setDefValue("19000101");
          result.setAllowNull(true);
          break;
        case BLOB:
          result.setType("blob");
          result.setDefValue("NULL");
          result.setAllowNull(true);
          break;
        case BINARY:
          result.setType("binary");
          result.setDefValue("NULL");
          result.setAllowNull(true);
          break;
        default:
          return null;
      }

    }
    return result;
  }

  /**
   * Needs both a table name and a column name. It looks the table up through DataMaskLib for the
   * column's data source and returns null if the table or column is not found.
   */
  private DdColumn getDdColumn(EbiOutputColumn ebiOutputColumn) {
    if (StringLib.isNotEmpty(ebiOutputColumn.getTableName()) && StringLib.isNotEmpty(ebiOutputColumn.getColName())) {
      DdTable ddTable = DataMaskLib.getDDTable(ebiOutputColumn.getDsId(), ebiOutputColumn.getTableName());
      if (ddTable != null) {
        return ddTable.getColumn().get(ebiOutputColumn.getColName());
      }
    }
    return null;
  }


  /**
   * Creates the one table by passing sychTable a one-entry set and map aimed at the file-source
   * database.
   */
  private boolean createTable(DdTable ddTable, String tableName) {
    Map<String, DdTable> ddTableMap = new HashMap<>();
    ddTableMap.put(tableName, ddTable);
    Set<String> tableSet = new HashSet<>();
    tableSet.add(tableName);
    try {
      getDdToDdEJB().sychTable(tableSet, CawDsInfo.getFileSrouce(), ddTableMap);
    } catch (Exception e) {
      CawLog.error("QEBI Error: create new table failed");
      CawLog.logException(e);
      return false;
    } finally {
      try {
        // Runs in finally so "use" switches back to the main database whether or not the sync
        // succeeded. A failure here is only logged and does not change the return value.
        CawDs.runUpdate("use " + CawDsInfo.dbName);
      } catch (SQLException e) {
        CawLog.logException(e);
      }
    }
    return true;
  }

  private boolean grantSelectPrivilege(String tableName) {
    try {
      // Grants select to the account named dbName plus "ebi" on any host. The table name goes
      // through quoteIdentifier.
      CawDs.runUpdate("GRANT SELECT ON " + CawDsInfo.getFileSrouce() + "." + quoteIdentifier(tableName) + " TO '" + CawDsInfo.dbName + "ebi'@'%'");
    } catch (SQLException e) {
      CawLog.error("QEBI Error: grant new table right failed");
      CawLog.logException(e);
      return false;
    }
    return true;
  }

  /**
   * Reads and saves one page at a time and stops at the first page that fails to load or save.
   * Pages saved before that stay in the table.
   */
  private boolean insertAllData(DdTable ddTable, String tableName, SqlTable saveEmptyData, Map<String, String> fieldMap, int totalRows) {
    StUpdateParam param = new StUpdateParam();
    param.setDbName(CawDsInfo.getFileSrouce());
    param.setTableName(tableName);
    //load all data page by page
    int pages = ConvertLib.toInteger(Math.ceil(totalRows * 1.0 / batchInsertRows));
    for (int i = 0; i < pages; i++) {
      SqlTable orgData = getQEBIEJB().getReportData(i * batchInsertRows, batchInsertRows, null, null);
      if (orgData == null) {
        CawLog.error("QEBI Error: load report data failed");
        return false;
      }
      if (orgData != null && orgData .size() > 0) {
        if (!insertData(ddTable, param, orgData, saveEmptyData, fieldMap)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Keeps only the report fields present in fieldMap, renamed to their col names with the same
   * field class and in the report's field order.
   */
  private SqlTable genSaveEmptyData(List<SqlTableField> orgFields, Map<String, String> fieldMap) {
    SqlTable result = new SqlTable();
    for (SqlTableField sqlTableField : orgFields) {
      if (fieldMap.containsKey(sqlTableField.getName())) {
        result.addField(new SqlTableField(fieldMap.get(sqlTableField.getName()), sqlTableField.getFieldClass()));
      }
    }
    return result;
  }


  /**
   * Clears the reused template, then adds one row for each source row and copies every mapped
   * value from its report field name to its col name. The source row number i is also used as the
   * target row number, so this relies on addRow after clear numbering rows the way orgData's
   * iteration does. On SQLException the batch is logged and printed, and the method returns false.
   */
  private boolean insertData(DdTable ddTable, StUpdateParam param, SqlTable orgData, SqlTable saveData, Map<String, String> fieldMap) {
    saveData.clear();
    for (int i : orgData) {
      saveData.addRow();
      for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
        saveData.setValue(i, entry.getValue(), orgData.getValue(i, entry.getKey()));
      }
    }
    param.setData(saveData);
    try {
      getSqlTableCurdEAO().saveBatchMode(ddTable, param);
    } catch (SQLException e) {
      CawLog.logException(e);
      SqlTableLib.printSqlTable(saveData, saveData.getFieldsName());
      return false;
    }
    return true;
  }


  /**
   * Reuses the query stored under queryId when it loads. Otherwise a new one is created, and
   * queryId is reset to 0 so the saved id is written back to the qebi.
   */
  private void handleQuery(SqlEntity qebi, String tableName, Map<String, String> fieldMap, JSONObject excuteResult) {
    SqlEntity query = null;
    long queryId = qebi.getMainData().getLong(1, "queryId");
    if (queryId > 0) {
      query = readEntity("qQuery", queryId);
    }
    if (query == null) {
      queryId = 0;
      query = createEntity("qQuery");
    }
    if (query == null) {
      CawLog.error("QEBI Error: get query failed");
      excuteResult.put("error", true);
      return;
    }
    modifyQuery(query, qebi.getMainData().getString(1, "code"), tableName, fieldMap);
    // Asks for a generated code only when the query has no id yet, meaning it is new.
    CheckResult checkResult = saveEntity("qQuery", query, query.getMainData().getLong(1, "id") == 0);
    if (checkResult.isPass()) {
      if (queryId <= 0) {
        qebi.getMainData().setLong(1, "queryId", checkResult.getEntityId());
      }
    } else {
      CawLog.error("QEBI Error: save query failed");
      excuteResult.put("error", true);
    }

  }


  /**
   * Sets desc and SQL only on a new query, so edits to an existing query's text are kept. The
   * output rows are rebuilt on every run from fieldMap, with labels from EbiUtil in the current
   * user's language.
   */
  private void modifyQuery(SqlEntity query, String qebiCode, String tableName, Map<String, String> fieldMap) {
    if (query.getMainData().getLong(1, "id") == 0) {  //when create a new query
      query.getMainData().setString(1, "desc", "qebi_" + qebiCode + "_query");
      query.getMainData().setString(1, "sql", "select * from " + CawDsInfo.getFileSrouce() + "." + tableName);
    }
    SqlTable outputColData = query.getData("query_output");
    // Cleared so that columns dropped since the last run do not remain.
    outputColData.clear();
    EbiFormatContext ebiFormatContext = getQEBIEJB().getEbiContext();
    List<EbiOutputColumn> ebiOutputColList = new ArrayList<>();
    for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
      EbiOutputColumn ebiOutputCol = ebiFormatContext.getOuputColumn(entry.getKey());
      ebiOutputColList.add(ebiOutputCol);
    }
    Map<String, String> messMap = EbiUtil.getOutputFieldMess(ebiOutputColList, MessLib.getMessInfo().getLang(CawContext.getUser().getLang()));
    for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
      int index = outputColData.addRow();
      outputColData.setString(index, "code", entry.getValue());
      outputColData.setString(index, "tableName", tableName);
      outputColData.setString(index, "colName", entry.getValue());
      outputColData.setString(index, "messCode", messMap.get(entry.getKey()));
      EbiOutputColumn ebiOutputCol = ebiFormatContext.getOuputColumn(entry.getKey());
      DdColumn ddColumn = getDdColumn(ebiOutputCol);
      // Without a source column, the output row gets explicit type, precision and scale; with one,
      // the type is left as Auto.
      if (ddColumn == null) {
        outputColData.setString(index, "dataType", ebiOutputCol.getDataType().name());
        outputColData.setInteger(index, "precision", ebiOutputCol.getPrecision());
        outputColData.setInteger(index, "scale", ebiOutputCol.getScale());
      } else {
        outputColData.setString(index, "dataType", H2DataType.Auto.name());
      }
      // Links to other fields are rewritten to their col names and left out when the linked field
      // was not kept.
      String ncField = ebiOutputCol.getNcField();
      if (StringLib.isNotEmpty(ncField) && fieldMap.containsKey(ncField)) {
        outputColData.setString(index, "ncField", fieldMap.get(ncField));
      }
      String ncLookupTypeField = ebiOutputCol.getNcLookupTypeField();
      if (StringLib.isNotEmpty(ncLookupTypeField) && fieldMap.containsKey(ncLookupTypeField)) {
        outputColData.setString(index, "ncLookupTypeField", fieldMap.get(ncLookupTypeField));
      }
      String hideZeroField = ebiOutputCol.getHideZeroField();
      if (StringLib.isNotEmpty(hideZeroField) && fieldMap.containsKey(hideZeroField)) {
        outputColData.setString(index, "hideZeroField", fieldMap.get(hideZeroField));
      }
      // The KPI JSON's calcField is rewritten. For example, {"calcField":"amt"} with amt→col3
      // becomes {"calcField":"col3"}. If calcField is not mapped, no kpiSetting is stored for the
      // row.
      String kpiSettingJSON = ebiOutputCol.getKpiSetting();
      if (StringLib.isNotEmpty(kpiSettingJSON)) {
        JSONObject kpiSetting = JSON.parseObject(kpiSettingJSON);
        String calcField = kpiSetting.getString("calcField");
        if (fieldMap.containsKey(calcField)) {
          kpiSetting.put("calcField", fieldMap.get(calcField));
          outputColData.setString(index, "kpiSetting", kpiSetting.toString());
        }
      }
    }
  }


  /**
   * Keeps the existing query set if its id still has a row in queryset. Otherwise it creates one
   * whose main query is the qebi's queryId, saves it with a generated code and records the new id.
   */
  private void handleQuerySet(SqlEntity qebi, JSONObject excuteResult) {
    long querySetId = qebi.getMainData().getLong(1, "querySetId");
    if (querySetId > 0) {  //check old id exist
      SqlTable querySet = CawDs.getSqlResult("select id from queryset where id = " + querySetId);
      if (querySet != null && querySet.size() > 0) {
        return;
      }
    }
    SqlEntity querySet = createEntity("qQuerySet");
    if (querySet == null) {
      CawLog.error("QEBI Error: create queryset failed");
      excuteResult.put("error", true);
      return;
    }
    querySet.getMainData().setString(1, "desc", "qebi_" + qebi.getMainData().getString(1, "code") + "_querySet");
    querySet.getMainData().setLong(1, "mainQueryId", qebi.getMainData().getLong(1, "queryId"));

    CheckResult checkResult = saveEntity("qQuerySet", querySet, true);
    if (checkResult.isPass()) {
      qebi.getMainData().setLong(1, "querySetId", checkResult.getEntityId());
    } else {
      CawLog.error("QEBI Error: save queryset failed");
      excuteResult.put("error", true);
    }
  }

  /**
   * Loads the builder by ebiBuilderId or creates a new one. It then rewrites the builder's output
   * rows to the set of hidden columns and saves it, recording the id.
   */
  private void handleEBIBuilder(SqlEntity qebi, JSONObject excuteResult, Map<String, String> fieldMap) {
    SqlEntity ebiBuilder = null;
    long ebiBuilderId = qebi.getMainData().getLong(1, "ebiBuilderId");
    if (ebiBuilderId > 0) {
      ebiBuilder = readEntity("ebiBuilder", ebiBuilderId);
    }
    if (ebiBuilder == null) {
      ebiBuilder = createEntity("ebiBuilder");
      ebiBuilderId = 0;
    }
    if (ebiBuilder == null) {
      CawLog.error("QEBI Error: get ebibuilder failed");
      excuteResult.put("error", true);
      return;
    }
    SqlTable ebiBuilderOutput = ebiBuilder.getData("ebibuilderoutput");
    //save hide cols
    Set<String> hideEbiOutputColumn = getHideEbiOutputColumn(fieldMap);
    // An existing builder with no output rows and nothing to hide is left unsaved, and
    // ebiBuilderId keeps its value.
    if (ebiBuilderId > 0 && ebiBuilderOutput.size() == 0 && hideEbiOutputColumn.isEmpty()) {
      return;
    }
    ebiBuilderOutput.clear();
    for (String col : hideEbiOutputColumn) {
      int index = ebiBuilderOutput.addRow();
      ebiBuilderOutput.setString(index, "code", col);
      ebiBuilderOutput.setBoolean(index, "hide", true);
    }
    // Only a new builder gets its desc, a QuerySet source pointing at querySetId, its message code
    // and a generated system code.
    if (ebiBuilderId <= 0) {  //save at first time
      ebiBuilder.getMainData().setString(1, "desc", "qebi_" + qebi.getMainData().getString(1, "code") + "_builder");
      ebiBuilder.getMainData().setString(1, "qSourceType", "QuerySet");
      ebiBuilder.getMainData().setLong(1, "qSourceId", qebi.getMainData().getLong(1, "querySetId"));
      ebiBuilder.getMainData().setString(1, "messcode", qebi.getMainData().getString(1, "ebiBuilderMess"));
      ModuleCheckerUtil.genSysCode("code", "ebibuilder", null
        , ebiBuilder.getMainData(), qebiMenuCode);
    }

    CheckResult checkResult = saveEntity("ebiBuilder", ebiBuilder, false);
    if (checkResult.isPass()) {
      qebi.getMainData().setLong(1, "ebiBuilderId", checkResult.getEntityId());
    } else {
      CawLog.error("QEBI Error: save ebibuilder failed");
      excuteResult.put("error", true);
    }
  }

  /**
   * Returns "MAIN_" plus the col name for each kept column whose output column is marked hide. For
   * example, col2 gives "MAIN_col2".
   */
  private Set<String> getHideEbiOutputColumn(Map<String, String> fieldMap) {
    Set<String> result = new HashSet<>();
    EbiFormatContext ebiFormatContext = getQEBIEJB().getEbiContext();
    for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
      EbiOutputColumn ebiOutputColumn = ebiFormatContext.getOuputColumn(entry.getKey());
      if (ebiOutputColumn.isHide()) {
        result.add("MAIN_" + entry.getValue());
      }
    }
    return result;
  }

  /**
   * Runs once per qebi, because a non-empty qebiMenuCode means the menu entry already exists. It
   * builds a node for the builder, places it in the user-defined menu tree and saves the tree as
   * JSON.
   */
  private void createQEBIMenu(SqlEntity qebi, JSONObject excuteResult) {
    if (StringLib.isNotEmpty(qebi.getMainData().getString(1, "qebiMenuCode"))) {
      return;
    }
    //read udf menu
    UdfMenu udfMenu = CawGlobal.getUdfMenu();
    SqlEntity udfMenuEntity = readEntity("udfMenu", udfMenu.getId());
    if (udfMenuEntity == null) {
      CawLog.error("QEBI Error: read udfmenu failed");
      excuteResult.put("error", true);
      return;
    }
    SqlTable ebiBuilder = CawDs.getSqlResult("select code, messcode from ebibuilder where id = " + qebi.getMainData().getLong(1, "ebiBuilderId"));
    if (ebiBuilder == null || ebiBuilder.size() == 0) {
      CawLog.error("QEBI Error: get ebibuilder failed");
      excuteResult.put("error", true);
      return;
    }
    SqlTable ebiFormat = CawDs.getSqlResult("select menuCode from ebiformat where id = " + qebi.getMainData().getLong(1, "ebiFormatId"));
    if (ebiFormat == null || ebiFormat.size() == 0) {
      CawLog.error("QEBI Error: get ebiformat failed");
      excuteResult.put("error", true);
      return;
    }
    //new menu node
    UDFMenuTreeNode menuNode = new UDFMenuTreeNode(ebiBuilder.getString(1, "code"), CawGlobal.getMess(ebiBuilder.getString(1, "messcode")));
    menuNode.setRelateModule(ebiBuilder.getString(1, "code"));
    menuNode.setModuleDesc(ebiBuilder.getString(1, "messcode"));
    menuNode.setCanDup(true);
    menuNode.setmType("EBI");
    menuNode.setMcCode("ebi");
    menuNode.setTpd(true);
    //find node
    UDFMenuTreeNode udfMenuRoot = (UDFMenuTreeNode) udfMenu.getUdfMenuRoot().clone();
    // The new node is placed at the index of the format's own menu node, under the same parent.
    // When that node is not found, it goes into the "sys_others" folder instead.
    UDFMenuTreeNode orgMenuNode = findUdfMenuTreeNode(udfMenuRoot, ebiFormat.getString(1, "menuCode"));
    if (orgMenuNode == null) {
      UDFMenuTreeNode folder = findUdfMenuTreeNode(udfMenuRoot, "sys_others");
      folder.addChildren(menuNode);
    } else {
      UDFMenuTreeNode folder = orgMenuNode.getParent();
      folder.addChildren(menuNode, folder.getIndexOfChild(orgMenuNode));
    }
    udfMenuEntity.getMainData().setString(1, "treeJson", UdfMenu.treeToJson(udfMenuRoot).toJSONString());
    CheckResult checkResult = saveEntity("udfMenu", udfMenuEntity, false);
    if (checkResult.isPass()) {
      // The builder code becomes qebiMenuCode, which grantRoleRight uses and which blocks a second
      // run of this method.
      qebi.getMainData().setString(1, "qebiMenuCode", ebiBuilder.getString(1, "code"));
    } else {
      CawLog.error("save udfmenu failed");
      excuteResult.put("error", true);
    }
  }


  /**
   * Runs once per qebi, guarded by roleRightGranted. For each role holding any right on the
   * ebiCode menu, it resends that role's full right list plus the same funcCodes on the qebi menu.
   * Example: with (ebi1, view) and (ebi1, export), it adds (q1, view) and (q1, export) unless they
   * are already present.
   */
  private void grantRoleRight(SqlEntity qebi, JSONObject excuteResult) {
    if (qebi.getMainData().getBoolean(1, "roleRightGranted")) {
      return;
    }
    //search all role
    SqlTable roleData = CawDs.getSqlResult("SELECT DISTINCT roleId FROM modulefuncsetting WHERE menuCode='" + escapeSqlString(qebi.getMainData().getString(1, "ebiCode")) + "';");
    if (roleData == null) {
      CawLog.error("get all role which own right failed");
      excuteResult.put("error", true);
      return;
    }
    if (roleData.size() > 0) {
      String[] key = new String[]{"menuCode", "funcCode"};
      String menuCode = qebi.getMainData().getString(1, "qebiMenuCode");
      for (int i : roleData) {
        long roleId = roleData.getLong(i, "roleId");
        JSONArray roleRightJSON = new JSONArray();
        //get all role right
        SqlTable roleRightTable = getRoleRightEJB().getModuleFuncSetting(roleId);
        if (roleRightTable == null) {
          CawLog.error("get role right failed");
          excuteResult.put("error", true);
          return;
        }
        Set<String> ebiMenuRight = new HashSet<>();
        // Existing rows are indexed by menuCode plus funcCode, so a qebi right the role already
        // has is not added twice.
        Map<String, Integer> indexMap = SqlTableLib.genSeekPK(roleRightTable, key);
        for (int j : roleRightTable) { //found ebi menu right
          JSONObject right = new JSONObject();
          right.put("roleId", roleId);
          right.put("menuCode", roleRightTable.getString(j, "menuCode"));
          right.put("funcCode", roleRightTable.getString(j, "funcCode"));
          roleRightJSON.add(right);
          if (StringLib.isEqual(qebi.getMainData().getString(1, "ebiCode"), roleRightTable.getString(j, "menuCode"))) {
            ebiMenuRight.add(roleRightTable.getString(j, "funcCode"));
          }
        }
        for (String menuRight : ebiMenuRight) {
          if (!indexMap.containsKey(SqlTableLib.createSeekKey(new String[]{menuCode, menuRight}))) {
            JSONObject right = new JSONObject();
            right.put("roleId", roleId);
            right.put("menuCode", menuCode);
            right.put("funcCode", menuRight);
            roleRightJSON.add(right);
          }
        }
        // Sends the whole list because saveData receives every right of the role. A null CheckMsg
        // counts as success.
        CheckMsg msg = getRoleRightEJB().saveData(roleRightJSON, roleData.getLong(i, "roleId"));
        if (msg != null && !msg.isPass()) {
          CawLog.error("save role right failed");
          excuteResult.put("error", true);
          return;
        }
      }
    }
    // Also set when no role matched, so the lookup is not repeated.
    qebi.getMainData().setBoolean(1, "roleRightGranted", true);

  }

  // quotes a name used as a SQL identifier
  private static String quoteIdentifier(String name) {
    // Example: a`b becomes `a``b`.
    return "`" + name.replace("`", "``") + "`";
  }

  // escapes a value placed inside a single-quoted SQL string literal
  private static String escapeSqlString(String value) {
    if (value == null) {
      return null;
    }
    // Example: it's becomes it''s, and a\b becomes a\\b.
    return value.replace("\\", "\\\\").replace("'", "''");
  }

  /**
   * Searches the list returned by getAllChild and returns the first node whose key matches, or
   * null.
   */
  private UDFMenuTreeNode findUdfMenuTreeNode(UDFMenuTreeNode udfMenuRoot, String nodeKey) {
    List<UDFMenuTreeNode> children = udfMenuRoot.getAllChild();
    for (UDFMenuTreeNode node : children) {
      if (StringLib.isEqual(node.getTreeNodeKey(), nodeKey)) {
        return node;
      }
    }
    return null;
  }


  /**
   * Loads through the curd action under the qebi menu code. Callers treat a null entity as
   * failure.
   */
  private SqlEntity readEntity(String module, long id) {
    SeReadParam param = new SeReadParam(module);
    param.setMenuCode(qebiMenuCode);
    param.setEntityId(id);
    EntityResult entityResult = getCurdEJB().loadEntity(param);
    return entityResult.getEntity();
  }

  /**
   * Creates a blank entity for the module. Callers treat a null entity as failure.
   */
  private SqlEntity createEntity(String module) {
    SeCreateParam createParam = new SeCreateParam(module);
    createParam.setMenuCode(qebiMenuCode);
    EntityResult entityResult = getCurdEJB().createEntity(createParam);
    return entityResult.getEntity();
  }

  /**
   * An id above 0 makes this an update of that entity. genCode adds the SysGenCode flag. insertMir
   * is always set to true.
   */
  private CheckResult saveEntity(String module, SqlEntity entity, boolean genCode) {
    SeSaveParam saveParam = new SeSaveParam(module);
    saveParam.setMenuCode(qebiMenuCode);
    saveParam.setSqlEntity(entity);
    saveParam.setInsertMir(true);
    long id = entity.getMainData().getLong(1, "id");
    if (id > 0) {
      saveParam.setEntityId(id);
    }
    if (genCode) {
      JSONObject jsonParam = new JSONObject();
      jsonParam.put("SysGenCode", true);
      saveParam.setJsonParam(jsonParam);
    }
    CheckResult checkResult = getCurdEJB().updateEntity(saveParam);
    return checkResult;
  }

  /**
   * Looked up on first use. A NamingException is logged and null is returned, and the next call
   * tries the lookup again.
   */
  private QEBILocal getQEBIEJB() {
    if (qebiEJB == null) {
      try {
        qebiEJB = JNDILocator.getInstance().lookupEJB("QEBIEJB",
          QEBILocal.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
    }
    return qebiEJB;
  }

  /**
   * Same lazy pattern, using the JNDI name ModuleFuncSettingEJB.
   */
  private ModuleFuncSettingLocal getRoleRightEJB() {
    if (moduleFuncSettingEJB == null) {
      try {
        moduleFuncSettingEJB = JNDILocator.getInstance()
          .lookupEJB("ModuleFuncSettingEJB",
            ModuleFuncSettingLocal.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
    }
    return moduleFuncSettingEJB;
  }


  /**
   * Same lazy pattern, using the JNDI name DdToDbEJB.
   */
  private DdToDbLocal getDdToDdEJB() {
    if (ddToDdEJB == null) {
      try {
        ddToDdEJB = JNDILocator.getInstance()
          .lookupEJB("DdToDbEJB",
            DdToDbLocal.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
    }
    return ddToDdEJB;
  }

  /**
   * Same lazy pattern, using the JNDI name SqlTableCurdEAO.
   */
  private SqlTableCurdEAO getSqlTableCurdEAO() {
    if (sqlTableCurdEAO == null) {
      try {
        sqlTableCurdEAO = JNDILocator.getInstance()
          .lookupEJB("SqlTableCurdEAO",
            SqlTableCurdEAO.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
    }
    return sqlTableCurdEAO;
  }

  /**
   * Same lazy pattern, using the JNDI name CawEntityCurdAction.
   */
  private CawEntityCurdAction getCurdEJB() {
    if (curdEJB == null) {
      try {
        curdEJB = JNDILocator.getInstance()
          .lookupEJB("CawEntityCurdAction",
            CawEntityCurdAction.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
    }
    return curdEJB;
  }

  /**
   * Same lazy pattern, using the JNDI name qCombSetEJB.
   */
  private CombSetLocal getCombSetEJB() {
    if (combSetEJB == null) {
      try {
        combSetEJB = JNDILocator.getInstance()
          .lookupEJB("qCombSetEJB",
            CombSetLocal.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
    }
    return combSetEJB;
  }
}
