/*
 * Abstract JasperReports data provider that runs a prepared report query and loads each returned
 * result set into a CawReportDataSet. It then passes the data through a fixed chain of hooks:
 * structure setup, translated-field expansion, subclass adjustment, field rights, display patterns
 * and finishing. The finished data set is stored in reportDataSet, which create and getRecordNum
 * read later. getFields builds the JasperReports field list from whatever genData returns, naming
 * fields alias.column and adding one copy per language for translated columns. Subclasses must
 * supply genIdsData and adjustData, and may override the empty hooks.
 */
package com.zaldator.ireport.provider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.ireport.CawReportDataSet;
import com.zaldator.core.share.data.ireport.CawReportSqlTable;
import com.zaldator.core.share.data.ireport.CawReportTable;
import com.zaldator.core.share.data.ireport.DataRelation;
import com.zaldator.core.share.data.ireport.DataSourceMain;
import com.zaldator.core.share.data.ireport.SubReportStru;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FieldRightDto;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ireport.IreportParam;
import com.zaldator.ireport.core.CawReportI18nInfo;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignField;

public abstract class SqlTableProvider extends CawJrProvider {

  /**
   * Holds the data set from the last successful fillAndAdjustData or setReportDataSet call; while
   * it is null, getRecordNum reports 0.
   */
  protected CawReportDataSet reportDataSet;

  @Override
  public JRDataSource create(JasperReport jsRep) throws JRException {
    // Wraps whatever data set was stored last, together with the progress key; the JasperReport
    // argument is not consulted.
    return new DataSourceMain(reportDataSet, getProgressKey());
  }

  @Override
  public int getRecordNum() {
    if (reportDataSet != null) {
      // Only the main query's rows are counted, not rows of related tables or subreport tables.
      return reportDataSet.getMainData().reccount();
    }
    return 0;
  }

  public abstract void adjustData(CawReportDataSet reData);

  public void initReportStru(CawReportDataSet reData) {
  }

  public abstract CawReportDataSet genIdsData();

  public void finReportData(CawReportDataSet reData) {
  }

  @Override
  public CawReportDataSet genData() {
    // getFields calls this, so the field definitions come from whatever data set the subclass's
    // genIdsData builds.
    return genIdsData();
  }

  public CawReportDataSet fillAndAdjustData(MacQuery query) {
    CawReportDataSet reData = new CawReportDataSet();
    // The connection and statement are closed by try-with-resources before any of the
    // post-processing hooks run.
    try (Connection conn = CawDs.getConnection();) {
      long start = System.currentTimeMillis();
      try (PreparedStatement pmt = CawDs.prepareStatement_Conn(conn, query.getPreparedQuery())) {
        CawLog.log(Level.INFO, query.getPreparedQuery());
        // JDBC parameter indexes start at 1 while the query's parameter list starts at 0, hence i
        // - 1. Date values are bound as Timestamp so that the time of day is kept.
        for (int i = 1; i <= query.getParamCount(); i++) {
          Object obj = query.getParam(i - 1);
          if (obj instanceof Date) {
            pmt.setTimestamp(i, new Timestamp(((Date) obj).getTime()));
          } else {
            pmt.setObject(i, query.getParam(i - 1));
          }
        }
        List<CawReportSqlTable> res = CawDs.getReportSqlTable(pmt);
        // An empty or null result, or any exception below, returns null without running the hooks
        // and without replacing reportDataSet.
        if (res == null || res.isEmpty()) {
          return null;
        }
        for (CawReportSqlTable sqlTable : res) {
          reData.addResultSet(sqlTable);
        }
        CawLog.info(query.getPreparedQuery() + " report_query_exe_ms:" + (System.currentTimeMillis() - start));
      }
    } catch (Exception e) {
      CawLog.logException(e);
      return null;
    }
    // handleI18nField adds the per-language columns before adjustData sees the data. Rights and
    // patterns are applied after the subclass adjustments, and the data set is stored only at the
    // end, so a failed fetch leaves the previous one in place.
    initReportStru(reData);
    handleI18nField(reData);
    adjustData(reData);
    handleFieldRight(reData);
    handleFieldPattern(reData);
    finReportData(reData);
    setReportDataSet(reData);
    return reData;
  }

  /**
   * Only aliases that have result data, a table name and a data-dictionary entry are handled.
   * Columns whose default pattern is not found are skipped.
   */
  public void handleFieldPattern(CawReportDataSet crData) {
    if (crData == null) {
      return;
    }
    for (String tableAlias : crData.getQueryAlias()) {
      CawReportSqlTable myTable = crData.getSqlResult(tableAlias);
      if (myTable == null) {
        continue;
      }
      String tableName = crData.getTableName(tableAlias);
      if (StringLib.isEmpty(tableName)) {
        continue;
      }
      DdTable ddTable = CawGlobal.getDDTable(tableName);
      if (ddTable == null) {
        continue;
      }
      for (Map.Entry<String, DdColumn> entry : ddTable.getColumn().entrySet()) {
        CawPattern pattern = CawGlobal.getPattern(entry.getValue().getDefPattern());
        if (pattern == null) {
          continue;
        }
        crData.setColumnPattern(tableAlias, entry.getKey(), pattern, false);
      }
    }
  }

  public void handleFieldRight(CawReportDataSet crData) {
    setFieldRight(crData);
  }

  /**
   * Records rights other than editable and readonly in the data set's field-right map, keyed
   * alias.column, for the current user. Nothing is done when there are no report parameters or no
   * logged-in user (uid 0). A right on a column that is a relation's source field is also spread
   * to every column of the related tables.
   */
  protected void setFieldRight(CawReportDataSet crData) {
    if (crData == null) {
      return;
    }
    IreportParam param = getReportDto();
    if (param == null) {
      return;
    }
    long beId = param.getBeId();
    long uid = 0;
    UserDto user = CawContext.getUser();
    if (user != null) {
      uid = user.getUid();
    }
    if (uid == 0) {
      return;
    }
    // The first pass collects distinct table names so that all rights come from one RightLib call.
    Set<String> tables = new HashSet<>();
    for (String tableAlias : crData.getQueryAlias()) {
      CawReportSqlTable myTable = crData.getSqlResult(tableAlias);
      if (myTable == null) {
        continue;
      }
      String tableName = crData.getTableName(tableAlias);
      if (StringLib.isEmpty(tableName)) {
        continue;
      }
      tables.add(tableName);
    }
    List<FieldRightDto> frList = RightLib.getFieldRight(beId, tables, uid);
    if (frList == null || frList.isEmpty()) {
      return;
    }
    Map<String, List<FieldRightDto>> frMap = new HashMap<>();
    for (FieldRightDto frDto : frList) {
      // Null, editable and readonly entries need no marking and are dropped; the rest are grouped
      // by table name.
      if (frDto.getFieldRight() == null
          || frDto.getFieldRight().equals(FieldRight.editable)
          || frDto.getFieldRight().equals(FieldRight.readonly)) {
        continue;
      }
      List<FieldRightDto> sfrList = frMap.get(frDto.getTableName());
      if (sfrList == null) {
        sfrList = new ArrayList<>();
        frMap.put(frDto.getTableName(), sfrList);
      }
      sfrList.add(frDto);
    }
    if (frMap.isEmpty()) {
      return;
    }
    // The second pass works per alias, so two aliases of the same table both receive that table's
    // rights.
    for (String tableAlias : crData.getQueryAlias()) {
      CawReportTable crt = crData.getMacReportTable(tableAlias);
      if (crt == null) {
        continue;
      }
      String tableName = crData.getTableName(tableAlias);
      if (StringLib.isEmpty(tableName)) {
        continue;
      }
      List<FieldRightDto> sfrList = frMap.get(tableName);
      if (sfrList == null) {
        continue;
      }
      // drKey gathers every relation source field of this table, so most columns skip the scan
      // over the relations.
      Set<String> drKey = new HashSet<>();
      for (DataRelation dr : crt.getRelations()) {
        drKey.addAll(Arrays.asList(dr.getFromFields()));
      }
      for (FieldRightDto frDto : sfrList) {
        String key = tableAlias + "." + frDto.getColumnName();
        crData.getFieldRightMap().put(key, frDto.getFieldRight());
        if (drKey.contains(frDto.getColumnName())) {
          for (DataRelation dr : crt.getRelations()) {
            if (Arrays.asList(dr.getFromFields()).contains(frDto.getColumnName())) {
              // Passing 5 marks at most four levels, because the callee decrements before testing:
              // 5→4 marks the direct target, then 3, 2 and 1 mark deeper levels, and 0 stops.
              loopSetRelationRight(crData, dr.getToAlias(), dr.getToTable(), frDto.getFieldRight(), 5);
            }
          }
        }
      }
    }
  }

  /**
   * Gives every column of the table under alias the same right, then recurses into its relations.
   * The shrinking counter also ends cycles between related tables.
   */
  private void loopSetRelationRight(CawReportDataSet crData, String alias,
                                    CawReportTable crt, FieldRight fr, int loop) {
    if ((--loop <= 0) || crt == null) {
      return;
    }
    for (String col : crt.getData().getFieldsName()) {
      String key = alias + "." + col;
      crData.getFieldRightMap().put(key, fr);
    }
    List<DataRelation> drList = crt.getRelations();
    if (drList == null || drList.isEmpty()) {
      return;
    }
    for (DataRelation dr : drList) {
      loopSetRelationRight(crData, dr.getToAlias(), dr.getToTable(), fr, loop);
    }
  }

  public void handleI18nField(CawReportDataSet crData) {
    setI18nField(crData);
  }

  /**
   * The current language suffix is the report's language code mapped to its i18n key, falling back
   * to the code itself, and then to sys_en when no code is set. The leading "_" lets endsWith
   * match names built as field_key, so a mapped key "k" yields "_k".
   */
  protected void setI18nField(CawReportDataSet crData) {
    if (crData == null) {
      return;
    }
    MessInfo info = MessLib.getMessInfo();
    String langCode = null;
    if (getReportDto() != null) {
      langCode = getReportDto().getLangCode();
    }
    if (StringLib.isEmpty(langCode)) {
      langCode = MessLib.sys_en;
    }
    String thisI18nLang = null;
    MyMessLang mmLang = info.getLangs().get(langCode);
    if (mmLang != null) {
      thisI18nLang = mmLang.getI18nLangKey();
    }
    if (StringLib.isEmpty(thisI18nLang)) {
      thisI18nLang = langCode;
    }
    thisI18nLang = "_" + thisI18nLang;

    List<CawReportI18nInfo> criiList = new ArrayList<>();
    for (String tableAlias : crData.getQueryAlias()) {
      CawReportSqlTable myTable = crData.getSqlResult(tableAlias);
      if (myTable == null) {
        continue;
      }
      String tableName = crData.getTableName(tableAlias);
      if (StringLib.isEmpty(tableName)) {
        continue;
      }
      DdTable dd = CawGlobal.getDDTable(tableName);
      if (dd == null) {
        continue;
      }
      // Only tables whose dictionary defines the i18n column are processed.
      if (!dd.getColumn().containsKey(MessLib.i18nField)) {
        continue;
      }
      CawReportSqlTable data = crData.getSqlResult(tableAlias);
      if (data == null || data.size() == 0) {
        continue;
      }
      Map<String, List<String>> langFields = new HashMap<>();
      boolean withI18nData = false;
      if (data.isFieldExist(MessLib.i18nField)) {
        withI18nData = true;
      }
      // Each translatable column gets one copied field per language, named field_langKey.
      // Mac_KeyId and @sub@ subreport columns are skipped.
      for (SqlTableField thisField : myTable.getFields()) {
        String fieldName = thisField.getName();
        if (fieldName.equals("Mac_KeyId") || fieldName.startsWith("@sub@")) {
          continue;
        }
        boolean i18n = MessLib.isUseI18n(tableName, fieldName);
        if (!i18n) {
          continue;
        }
        List<String> fields = new ArrayList<>();
        for (MyMessLang lang : info.getI18nLangList()) {
          SqlTableField langField = ClassLib.copyObject(thisField);
          String ifkey = fieldName + "_" + lang.getKey();
          langField.setName(ifkey);
          data.addField(langField);
          fields.add(langField.getName());
        }
        langFields.put(fieldName, fields);
      }
      if (langFields.isEmpty()) {
        continue;
      }

      // If the query itself returned the i18n JSON column, rows are filled straight from it and no
      // second query is issued for this table.
      if (withI18nData) {
        for (int i : data) {
          String i18nStr = data.getString(i, MessLib.i18nField);
          if (StringLib.isEmpty(i18nStr)) {
            continue;
          }
          JSONObject json = JSON.parseObject(i18nStr);
          if (json == null) {
            continue;
          }
          for (Map.Entry<String, List<String>> entry : langFields.entrySet()) {
            final String stField = entry.getKey();
            List<String> fields = entry.getValue();
            for (String fieldName : fields) {
              // The JSON keys are expected to be the same field_langKey names. A value whose name
              // ends with the current suffix also overwrites the base column, so "name_k" with
              // suffix "_k" replaces "name" in that row.
              String value = json.getString(fieldName);
              if (StringLib.isEmpty(value)) {
                continue;
              }
              data.setString(i, fieldName, value);
              if (fieldName.endsWith(thisI18nLang) && !StringLib.isEmpty(value)) {
                data.setString(i, stField, value);
              }
            }
          }
        }
        continue;
      }

      Set<Long> thisIds = new HashSet<>();
      // Without an id column no translation values can be fetched, although the language columns
      // were already added above.
      if (!data.isFieldExist("id")) {
        continue;
      }
      for (int i : data) {
        thisIds.add(data.getLong(i, "id"));
      }

      CawReportI18nInfo crii = new CawReportI18nInfo();
      crii.setTableAlias(tableAlias);
      crii.setDd(dd);
      crii.setData(data);
      crii.setLangFields(langFields);
      crii.setThisIds(thisIds);
      criiList.add(crii);
    }

    if (criiList.isEmpty()) {
      return;
    }

    // Builds one select per queued table, separated by newlines and semicolons. The seed 0 lets
    // every id be appended after a comma.
    StringBuffer sqlSb = new StringBuffer();
    for (CawReportI18nInfo crii : criiList) {
      sqlSb.append("\n");
      sqlSb.append("select id, ").append(MessLib.i18nField);
      sqlSb.append(" from ").append(crii.getDd().getName());
      sqlSb.append(" where id in(0");
      for (Long myId : crii.getThisIds()) {
        sqlSb.append(", ").append(myId);
      }
      sqlSb.append(");");
    }
    List<SqlTable> i18NDatas = CawDs.getSqlResults(sqlSb.toString());
    // Results are matched to criiList by position, so getSqlResults must return one table per
    // statement in statement order.
    for (int row = 0; row < criiList.size(); row++) {
      CawReportI18nInfo crii = criiList.get(row);
      SqlTable i18NData = i18NDatas.get(row);
      if (i18NData == null || i18NData.size() == 0) {
        continue;
      }
      // Maps row id to its JSON text; ids with empty JSON are left out and those rows keep their
      // original values.
      Map<Long, String> i18nMap = new HashMap<>();
      for (int i : i18NData) {
        String i18nStr = i18NData.getString(i, MessLib.i18nField);
        if (StringLib.isEmpty(i18nStr)) {
          continue;
        }
        i18nMap.put(i18NData.getLong(i, "id"), i18nStr);
      }

      CawReportSqlTable data = crii.getData();
      for (int i : data) {
        String i18nStr = i18nMap.get(data.getLong(i, "id"));
        if (StringLib.isEmpty(i18nStr)) {
          continue;
        }
        JSONObject json = JSON.parseObject(i18nStr);
        if (json == null) {
          continue;
        }
        for (Map.Entry<String, List<String>> entry : crii.getLangFields().entrySet()) {
          final String stField = entry.getKey();
          List<String> fields = entry.getValue();
          for (String fieldName : fields) {
            String value = json.getString(fieldName);
            if (StringLib.isEmpty(value)) {
              continue;
            }
            data.setString(i, fieldName, value);
            if (fieldName.endsWith(thisI18nLang) && !StringLib.isEmpty(value)) {
              data.setString(i, stField, value);
            }
          }
        }
      }
    }
  }

  /**
   * A null alias makes the other overload use the main query alias.
   */
  public JRField[] getFields(JasperReport jr) throws JRException, UnsupportedOperationException {
    return getFields(jr, null);
  }

  /**
   * Chooses which aliases to expose. A subreport alias brings in its own tables. For the main
   * query, it adds every alias that no relation points to and that is not a subreport, plus the
   * aliases that setRelTables collects for each listed table.
   */
  public JRField[] getFields(JasperReport jr, String myAlias) throws JRException, UnsupportedOperationException {
    List<JRDesignField> fields = new ArrayList<>();
    CawReportDataSet ds = genData();
    if (ds == null) {
      return null;
    }
    MessInfo info = MessLib.getMessInfo();
    String langCode = null;
    if (getReportDto() != null) {
      langCode = getReportDto().getLangCode();
    }
    if (StringLib.isEmpty(langCode)) {
      langCode = MessLib.sys_en;
    }
    boolean mainQuery = false;
    if (StringLib.isEmpty(myAlias)) {
      myAlias = ds.getMainQueryAlias();
      mainQuery = true;
    } else {
      if (myAlias.equals(ds.getMainQueryAlias())) {
        mainQuery = true;
      }
    }
    List<String> taliases = new ArrayList<>();
    taliases.add(myAlias);
    SubReportStru subStru = ds.getSubReports().get(myAlias);
    if (subStru != null) {
      taliases.addAll(subStru.getTables());
    } else {
      if (mainQuery) {
        // mts ends up holding the top-level aliases. Removing them from taliases before adding
        // them back keeps myAlias from appearing twice.
        Set<String> mts = new HashSet<>();
        mts.addAll(ds.getQueryAlias());
        for (CawReportTable crt : ds.getAllData().values()) {
          for (DataRelation dr : crt.getRelations()) {
            mts.remove(dr.getToAlias());
          }
        }
        mts.removeAll(ds.getSubReports().keySet());
        taliases.removeAll(mts);
        taliases.addAll(mts);

        Set<String> relTables = new HashSet<>();
        for (String tableAlias : taliases) {
          CawReportTable myTable = ds.getMacReportTable(tableAlias);
          if (myTable == null) {
            continue;
          }
          ds.setRelTables(myTable, relTables, 5);
        }
        taliases.addAll(relTables);
      }
    }
    for (String tableAlias : taliases) {
      CawReportSqlTable myTable = ds.getSqlResult(tableAlias);
      if (myTable == null) {
        continue;
      }
      DdTable dd = null;
      String tableName = ds.getTableName(tableAlias);
      if (tableName != null) {
        dd = CawGlobal.getDDTable(tableName);
      }
      for (SqlTableField thisField : myTable.getFields()) {
        JRDesignField field = new JRDesignField();
        String fieldName = thisField.getName();
        // The Mac_KeyId column is never exposed as a report field.
        if (fieldName.equals("Mac_KeyId")) {
          continue;
        }
        // Subreport columns are typed Object, and their description names the mapped table when
        // the column name is itself a known alias.
        if (fieldName.startsWith("@sub@")) {
          field.setName(tableAlias + "." + fieldName);
          field.setDescription("subreport--" + (ds.getTableName(fieldName) == null ? fieldName : ds.getTableName(fieldName)));
          field.setValueClass(Object.class);
        } else {
          String fieldDesc = ds.getColumnDesc(langCode, tableAlias, fieldName);
          if (dd != null) {
            boolean i18n = MessLib.isUseI18n(tableName, fieldName);
            if (i18n) {
              // These per-language fields, alias.field_langKey, match the columns that
              // setI18nField adds to the data. Each description appends the language's description
              // in parentheses.
              for (MyMessLang lang : info.getI18nLangList()) {
                String ifkey = tableAlias + "." + fieldName + "_" + lang.getKey();
                String ifMess = fieldDesc + " (" + lang.getDesc() + ")";
                JRDesignField ilField = new JRDesignField();
                ilField.setName(ifkey);
                ilField.setDescription(ifMess);
                ilField.setValueClass(thisField.getFieldClass());

                // The return value of changeJrFieldAll is ignored, so an override must change the
                // passed field in place.
                changeJrFieldAll(ilField);

                fields.add(ilField);
              }
            }
          }
          field.setName(tableAlias + "." + fieldName);
          field.setDescription(fieldDesc);
          field.setValueClass(thisField.getFieldClass());
        }

        changeJrFieldAll(field);

        fields.add(field);
      }
    }
    // The returned list is discarded here too; an override has to modify the given list itself.
    changeJrField(fields);
    return fields.toArray(new JRDesignField[0]);
  }

  /**
   * Change field
   *
   * @param field iReport field
   * @return new field
   */
  public JRDesignField changeJrFieldAll(JRDesignField field) {
    // Default hook that leaves the field unchanged.
    return field;
  }

  /**
   * change fields
   *
   * @param fields all iReport fields
   * @return all iReport fields
   */
  public List<JRDesignField> changeJrField(List<JRDesignField> fields) {
    // Default hook that leaves the list unchanged.
    return fields;
  }

  public CawReportDataSet getReportDataSet() {
    return reportDataSet;
  }

  public void setReportDataSet(CawReportDataSet reportDataSet) {
    this.reportDataSet = reportDataSet;
  }

  @Override
  public void initReportDto(IreportParam dto) {
    // Stores the parameters that getReportDto later supplies for the language code and the
    // field-rights lookup.
    setReportDto(dto);
  }

}
