/*
 * Extends the SQL-table report build so that a module report also gets its workflow history and
 * its user-defined child tables. genData lets the parent build the main data set, then
 * getOtherData appends extra result sets and links them to the main query as subreports, and
 * afterGenIdsData runs the configured post-processing handlers. getWfData and getUdfData build
 * multi-statement SQL and run it through loadData, which returns one result table per statement,
 * in statement order. The extra data is only added when the report DTO is a ModuleReportDto whose
 * module can be resolved.
 */
package com.zaldator.ireport.provider;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.ireport.CawReportDataSet;
import com.zaldator.core.share.data.ireport.CawReportSqlTable;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pr.CawReportResetData;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ireport.ModuleReportDto;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public abstract class ModuleProvider extends SqlTableProvider {

  @Override
  public CawReportDataSet genData() {
    // The parent builds the main query's data set; everything below adds to that same object.
    CawReportDataSet reData = super.genData();
    if (isGetOtherData()) {
      getOtherData(reData);
    }
    // Runs after the extra result sets are attached, so reset handlers see the workflow and UDF
    // data too.
    afterGenIdsData(reData);
    return reData;
  }

  /**
   * Subclasses can return false to skip the workflow and UDF data.
   */
  protected boolean isGetOtherData() {
    return true;
  }

  protected void getOtherData(CawReportDataSet mainData) {
    Module module = getModule();
    if (module == null) {
      return;
    }

    CawReportDataSet wflogData = getWfData(module);
    if (wflogData != null) {
      // Indices 1000 and 1001 keep the workflow sets apart from the main query and from the UDF
      // sets, which start at 1100.
      mainData.addResultSet(
          wflogData.getSqlResult("WFLOGINFO"), "WFLOGINFO", 1000);
      mainData.addResultSet(
          wflogData.getSqlResult("WFTPLTATVTY"),
          "WFTPLTATVTY",
          1001);
      // Table names must be merged before handleColPattern, which looks up the dictionary table
      // through the alias.
      mainData.getTableNames().putAll(wflogData.getTableNames());
      // copy fieldRightMap
      mainData.getFieldRightMap().putAll(wflogData.getFieldRightMap());
      // set default pattern
      handleColPattern(mainData, "WFLOGINFO");
      handleColPattern(mainData, "WFTPLTATVTY");
      // set up subreport relation
      mainData.setRelationTo(mainData.getMainQueryAlias(), "id", "apvRecordId", "WFLOGINFO");
      mainData.assignSubReport(
          mainData.getMainQueryAlias(), "WFLOGINFO", null, "id", "apvRecordId");
      mainData.setRelationTo(
          "WFLOGINFO",
          new String[] {"wfTpltId", "atvtyKey"},
          new String[] {"wfTpltId", "atvtyKey"},
          "WFTPLTATVTY");
    }

    CawReportDataSet udfData = getUdfData(module);
    if (udfData != null) {
      // Each UDF table gets the next index, so two tables become 1100 and 1101.
      int queryInd = 1100;
      mainData.getTableNames().putAll(udfData.getTableNames());
      for (String subQueryAlias : udfData.getQueryAlias()) {
        mainData.addResultSet(udfData.getSqlResult(subQueryAlias), subQueryAlias, queryInd);
        handleColPattern(mainData, subQueryAlias);
        mainData.setRelationTo(mainData.getMainQueryAlias(), "id", "hId", subQueryAlias);
        mainData.assignSubReport(mainData.getMainQueryAlias(), subQueryAlias, null, "id", "hId");
        queryInd++;
      }
      mainData.getFieldRightMap().putAll(udfData.getFieldRightMap());
    }

    // Reached whenever the module resolves, even if neither the workflow nor the UDF query
    // returned data.
    setReportDataSet(mainData);
  }

  protected CawReportDataSet getWfData(Module module) {
    if (module == null) {
      return null;
    }
    String sql = getWfInfoSql(module.getName(), getReportDto().getMainIdString());
    if (StringLib.isEmpty(sql)) {
      return null;
    }
    MacQuery query = new MacQuery();
    query.setQuery(sql);
    CawReportDataSet ds = loadData(query);
    if (ds == null) {
      return null;
    }
    // Index 0 is the log statement and 1 the activity statement, matching their order in
    // getWfInfoSql.
    ds.setAlias(0, "WFLOGINFO", "wflogstream");
    ds.setAlias(1, "WFTPLTATVTY", "wftpltatvty");
    // log rows without an atvtyKey get the start or end event key of their template
    CawReportSqlTable wfData = ds.getSqlResult(0);
    CawReportSqlTable activityData = ds.getSqlResult(1);
    Map<Long, String> startKeyMap = new HashMap<>();
    Map<Long, String> endKeyMap = new HashMap<>();
    // find start and end atvtyKey for each wfTpltId
    if (activityData != null && activityData.size() > 0) {
      for (int row : activityData) {
        long wfTpltId = activityData.getLong(row, "wfTpltId");
        String atvtyKey = activityData.getString(row, "atvtyKey");
        // For each template, the last start or end activity read wins if several share the prefix.
        if (atvtyKey.startsWith("StartEvent")) {
          startKeyMap.put(wfTpltId, atvtyKey);
        } else if (atvtyKey.startsWith("EndEvent")) {
          endKeyMap.put(wfTpltId, atvtyKey);
        }
      }
    }
    if (wfData != null && wfData.size() > 0) {
      for (int row : wfData) {
        String info = wfData.getString(row, "info");
        long wfTpltId = wfData.getLong(row, "wfTpltId");
        // For an approver action such as "wf.addApprover##x", the text before the first '#' is
        // used as the message key.
        if (info.contains("##")
            && (info.startsWith("wf.addApprover") || info.startsWith("wf.assignApprover"))) {
          String action = info.substring(0, info.indexOf('#'));
          wfData.setString(row, "infoMess", CawGlobal.getMess(getReportDto().getLangCode(), action));
        } else if (!wfData.getString(row, "infoType").equals("comment")) {
          wfData.setString(
              row,
              "infoMess",
              CawGlobal.getMess(getReportDto().getLangCode(), wfData.getString(row, "info")));
        } else {
          wfData.setString(row, "infoMess", wfData.getString(row, "info"));
        }
        // assign atvtyKey
        if (StringLib.isEmpty(wfData.getString(row, "atvtyKey"))) {
          if (info.equals("wf.insAdded") || info.equals("wf.insStarted")) {
            if (startKeyMap.containsKey(wfTpltId)) {
              wfData.setString(row, "atvtyKey", startKeyMap.get(wfTpltId));
            }
          } else if (info.equals("wf.insRejected")
              || info.equals("wf.insEnded")
              || info.equals("wf.insTerminated")) {
            if (endKeyMap.containsKey(wfTpltId)) {
              wfData.setString(row, "atvtyKey", endKeyMap.get(wfTpltId));
            }
          }
        }
      }
    }
    setI18nField(ds);
    setFieldRight(ds);
    return ds;
  }

  protected CawReportDataSet getUdfData(Module module) {

    if (module == null) {
      return null;
    }
    // Collects one select per UDF table component, joined into a single semicolon-separated batch.
    String sql = "";

    Map<String, MdTable> tables = module.getTable();

    // The alias loop further down walks the same map with the same test, so result index N matches
    // the Nth statement only if both loops see the same key order.
    for (String tablename : tables.keySet()) {
      String cpnType = tables.get(tablename).getCpnType();
      if (cpnType.equals("table") && tables.get(tablename).isUdf()) {
        String tempSql = "select * from " + tablename + " where hId in (";
        tempSql += toIdList(getReportDto().getMainIdString()) + ");";
        sql += tempSql;
      }
    }
    if (StringLib.isEmpty(sql)) {
      return null;
    }

    MacQuery query = new MacQuery();
    query.setQuery(sql);
    CawReportDataSet ds = loadData(query);
    if (ds == null) {
      return null;
    }
    // Use table name as alias for joining with child reports
    int tableIndex = 0;
    for (String tablename : tables.keySet()) {
      String cpnType = tables.get(tablename).getCpnType();
      if (cpnType.equals("table") && tables.get(tablename).isUdf()) {
        // The alias is the upper-cased table name, so "udf_x" becomes "UDF_X", while the table
        // name stays "udf_x".
        ds.setAlias(tableIndex, tablename.toUpperCase(), tablename);
        tableIndex++;
      }
    }

    setI18nField(ds);
    setFieldRight(ds);

    return ds;
  }

  /**
   * The first query takes the newest instance (max id) per record, and those ids become a comma
   * list for find_in_set in the two returned statements.
   */
  private String getWfInfoSql(String module, String recIdStr) {
    UserDto user = CawContext.getUser();
    String wfIdStr = "";
    StringBuilder sql = new StringBuilder();
    sql.append(" select max(id) as wfId, A.apvRecordId");
    sql.append(" from wfinstance as A");
    sql.append(" where A.apvModule = '" + module + "'");
    sql.append(" and find_in_set(A.apvRecordId, '").append(toIdList(recIdStr)).append("')");
    sql.append(" group by A.apvRecordId");
    SqlTable data = CawDs.getSqlResult(sql.toString());
    if (data != null && data.size() > 0) {
      for (int row : data) {
        if (StringLib.isNotEmpty(wfIdStr)) {
          wfIdStr += ",";
        }
        wfIdStr += data.getLong(row, "wfId");
      }
    }
    sql = new StringBuilder();
    sql.append(
        "select a.atvtyKey,a.infoType,a.info,a.logTime,a.wfInstanceId,'' as infoMess,");
    sql.append(" b.id as userId, b.code as userCode, b.desc as userDesc,");
    sql.append(" c.id as empId, c.code as empCode, c.desc as empDesc,");
    sql.append(" d.code as deptCode, d.desc as deptDesc,");
    sql.append(" e.code as posCode, e.desc as posDesc,");
    sql.append(" f.apvRecordId,f.wfTpltId");
    sql.append(" from wflogstream as a");
    // Left joins with id > 0 keep log rows whose user, employee, department or position is missing
    // or zero.
    sql.append(" left join user as b on a.uid = b.id and b.id > 0");
    sql.append(" left join employee as c on b.employeeId = c.id and c.id > 0");
    sql.append(" left join dept as d on c.dept = d.id and d.id > 0");
    sql.append(" left join position as e on c.position = e.id and e.id > 0");
    sql.append(" ,wfinstance as f");
    sql.append(" where f.id = a.wfInstanceId");
    sql.append(" and find_in_set(a.wfInstanceId, '").append(wfIdStr).append("')");
    sql.append(
        " and not exists(select 1 from wfinstanceatvty as d where a.wfInstanceId = d.wfInstanceId and a.atvtyKey = d.atvtyKey");
    sql.append(" and a.infoType = 'comment' and d.isCommentProtected = 1");
    if (user != null) {
      sql.append(" and d.todoUids not like '%,").append(user.getUid()).append(",%'");
    }
    sql.append(")");
    // Newest entries come first within each instance, with the id as a tie-breaker for equal
    // times.
    sql.append(" order by a.wfInstanceId, a.logTime desc, a.id desc;");
    sql.append("select b.wfTpltId,b.atvtyKey,b.atvtyName from wfinstance as a,wftpltatvty as b");
    sql.append(" where find_in_set(a.id, '").append(wfIdStr).append("')");
    sql.append(" and a.wfTpltId = b.wfTpltId;");
    return sql.toString();
  }

  /**
   * Keeps only numeric entries, so " 5, x,,7 " becomes "5,7", and null gives "".
   */
  private static String toIdList(String idStr) {
    StringBuilder ids = new StringBuilder();
    if (idStr == null) {
      return "";
    }
    for (String part : idStr.split(",")) {
      String id = part.trim();
      if (id.isEmpty()) {
        continue;
      }
      try {
        long value = Long.parseLong(id);
        if (ids.length() > 0) {
          ids.append(',');
        }
        ids.append(value);
      } catch (NumberFormatException e) {
        // skip entries that are not record ids
      }
    }
    return ids.toString();
  }

  private Module getModule() {
    Module module = null;
    // For any other DTO type the module stays null, and getOtherData adds nothing.
    if (getReportDto() instanceof ModuleReportDto) {
      ModuleReportDto moduleReportDto = (ModuleReportDto) getReportDto();
      String moduleName = moduleReportDto.getModuleName();
      module = CawGlobal.getModule(moduleName);
    }
    return module;
  }

  /**
   * load data through a direct database connection
   *
   * @param query Query to load data
   * @return {@link CawReportDataSet} report data set
   */
  public CawReportDataSet loadData(MacQuery query) {
    CawReportDataSet reData = new CawReportDataSet();
    // Try-with-resources closes the statement and the connection even on the early null return.
    try (Connection conn = CawDs.getConnection()) {
      long start = System.currentTimeMillis();
      try (PreparedStatement pmt = CawDs.prepareStatement_Conn(conn, query.getPreparedQuery())) {
        CawLog.log(Level.INFO, query.getPreparedQuery());
        // JDBC parameters are 1-based while the query's list is 0-based. Dates are bound as
        // Timestamps so the time of day is kept.
        for (int i = 1; i <= query.getParamCount(); i++) {
          Object obj = query.getParam(i - 1);
          if (obj instanceof Date) {
            pmt.setTimestamp(i, new Timestamp(((Date) obj).getTime()));
          } else {
            pmt.setObject(i, query.getParam(i - 1));
          }
        }
        List<CawReportSqlTable> res = CawDs.getReportSqlTable(pmt);
        // No result tables, like any exception below, yields null, which callers treat as having
        // no data.
        if (res == null || res.isEmpty()) {
          return null;
        }
        for (CawReportSqlTable sqlTable : res) {
          reData.addResultSet(sqlTable);
        }

        // Logs the elapsed milliseconds from getting the connection to finishing the read.
        CawLog.info(
            query.getPreparedQuery()
                + " report_query_exe_ms:"
                + (System.currentTimeMillis() - start));

      }
    } catch (Exception e) {
      CawLog.logException(e);
      return null;
    }
    return reData;
  }

  /**
   * Find pattern of column by {@link DdTable}
   *
   * @param crData {@link CawReportDataSet}
   * @param queryAlias String
   */
  protected void handleColPattern(CawReportDataSet crData, String queryAlias) {
    if (crData == null) {
      return;
    }
    CawReportSqlTable myTable = crData.getSqlResult(queryAlias);
    if (myTable == null) {
      return;
    }
    String tableName = crData.getTableName(queryAlias);
    if (StringLib.isEmpty(tableName)) {
      return;
    }
    DdTable ddTable = CawGlobal.getDDTable(tableName);
    if (ddTable == null) {
      return;
    }
    // Every dictionary column whose default pattern resolves gets that pattern on this alias.
    // Columns without one are left unchanged.
    for (Map.Entry<String, DdColumn> entry : ddTable.getColumn().entrySet()) {
      CawPattern pattern = CawGlobal.getPattern(entry.getValue().getDefPattern());
      if (pattern == null) {
        continue;
      }
      crData.setColumnPattern(queryAlias, entry.getKey(), pattern, false);
    }
  }

  /**
   * Runs the reset data handlers configured for this provider, in order, on the generated data.
   *
   * @param crData CawReportDataSet
   */
  protected void afterGenIdsData(CawReportDataSet crData) {
    List<CawReportResetData> resetData =
        CawGlobal.getCawReportResetData(this.getClass().getName());
    if (resetData == null) {
      return;
    }
    // Handlers run in the order of their "order" field.
    ListLib.sortObjectList(resetData, "order", true);
    for (CawReportResetData reset : resetData) {
      try {
        // A new handler instance is created by reflection on each call. If one fails, the error is
        // logged and the remaining handlers still run.
        CawJrPrintRestData jrPrintRest =
            (CawJrPrintRestData) ClassLib.forName(reset.getResetClass()).newInstance();
        jrPrintRest.afterGenIdsData(this, crData, getReportDto());
      } catch (Exception ex) {
        CawLog.logException(ex);
      }
    }
  }
}
