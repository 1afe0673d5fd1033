/*
 * Validates data source records before they are saved or deleted, and starts or removes their
 * follow-up work afterwards. For File-type sources, the before-save checks inspect the
 * datasource_filetable rows: name format, presence of columns, column names and types, and
 * duplicate table names within the record and against other stored sources. Save and delete are
 * both refused while the stored row has syncData = 1, and a save that passes this check has its
 * syncData reset. After a passed save, a file-upload source triggers an asynchronous sync through
 * an EJB, while a shareFile source gets a "caw.dsShareFile" job scheduled. Any other source, and
 * any deleted one, has that job removed, and the job descriptor is always built from the same
 * name, the entity id and DsCheckShareFileJob.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.DsCheckShareFileJob;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.ds.entities.DataSourceEntity;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ds.DataSourceLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.util.JNDILocator;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class DataSourceChecker {

  /**
   * A table name must be a lowercase ASCII letter followed only by lowercase letters or digits.
   * For example "sales2" matches, but "Sales" and "2sales" do not; the anchors make find() act as
   * a full match.
   */
  private static final Pattern TABEL_NAME_PATTERN = Pattern.compile("^[a-z][a-z0-9]*$");

  public DataSourceChecker() {
  }

  /**
   * Returns null for non-File sources, otherwise a list that is empty when every row passes. Rows
   * of the main data are addressed from 1.
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public List<CheckMsg> checkFileTable(SeSaveParam param) {
    SqlEntity entity = param.getSqlEntity();
    SqlTable mainData = entity.getMainData();
    if (!mainData.getString(1, "dsType").equals(DsType.File.name())) {
      return null; //不用判定
    }

    List<CheckMsg> result = ListLib.newList();
    SqlTable fileTable = entity.getData("datasource_filetable");
    // With no file tables, DS_NOTABLE is the only message; the per-row checks are skipped.
    if (fileTable.size() == 0) {
      CheckMsg msg = CheckMsgLib.createMsg(CawError.DS_NOTABLE);
      result.add(msg);
    } else {
      // Each of these two messages is created once and collects a locator for every offending row,
      // so the user sees one message per error kind, not one per row.
      CheckMsg tableNameError = null;
      CheckMsg noFieldError = null;
      StringBuilder invalidFieldName = new StringBuilder();
      StringBuilder invalidType = new StringBuilder();
      for (int row : fileTable) {
        if (!TABEL_NAME_PATTERN.matcher(fileTable.getString(row, "tableName")).find()) {
          if (tableNameError == null)
            tableNameError = CheckMsgLib.createMsg(CawError.DS_TABLENAME_ERROR);
          tableNameError.addLocators(new MsgLocator("datasource_filetable", "tableName", row));
        }
        boolean noField = true;
        String columnInfo = fileTable.getString(row, "columnInfo");

        if (StringLib.isNotEmpty(columnInfo)) {
          // columnInfo holds JSON parsed into a SqlTable; a null result or zero rows counts as a
          // table without fields.
          SqlTable columnData = JSON.parseObject(columnInfo, SqlTable.class);
          noField = columnData == null || columnData.size() == 0;
          if (!noField) {
            //Field name
            for (int col : columnData) {
              if (!DataSourceEntity.FIELD_NAME_PATTERN.matcher(columnData.getString(col, "columnName")).find()) {
                // Bad names from all tables build one comma-separated list, e.g. "a b, 1x".
                if (invalidFieldName.length() > 0) invalidFieldName.append(", ");
                invalidFieldName.append(columnData.getString(col, "columnName"));
              }
              // A column whose type is the literal "--" is reported by its column name.
              if ("--".equals(columnData.getString(col, "columnType"))) {
                if (invalidType.length() > 0) invalidType.append(", ");
                invalidType.append(columnData.getString(col, "columnName"));
              }
            }
          }
        }
        if (noField) {
          if (noFieldError == null)
            noFieldError = CheckMsgLib.createMsg(CawError.DS_NOFIELD);
          noFieldError.addLocators(new MsgLocator("datasource_filetable", "tableName", row));
        }
      }
      if (tableNameError != null) {
        result.add(tableNameError);
      }
      if (noFieldError != null) {
        result.add(noFieldError);
      }
      if (invalidFieldName.length() > 0) {
        CheckMsg msg = CheckMsgLib.createMsg(CawError.DS_FIELDNAMEERROR);
        // The collected names are appended in brackets to the standard text, e.g. "<desc> [a b,
        // 1x]".
        msg.setInfo_desc(msg.getInfo_desc() + " [" + invalidFieldName.toString() + "]");
        result.add(msg);
      }
      if (invalidType.length() > 0) {
        CheckMsg msg = CheckMsgLib.createMsg(CawError.DS_FIELDTYPEERROR);
        msg.setInfo_desc(msg.getInfo_desc() + " [" + invalidType.toString() + "]");
        result.add(msg);
      }
    }
    return result;
  }


  /**
   * Looks up this id with syncData = 1; a hit rejects the save with DS_RUNINGSYNCDATA.
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg saveCheckRunSynData(SeSaveParam param) {
    String sql = "select id from datasource where "
      + " syncData = 1 and id =" + param.getEntityId();
    SqlTable table = CawDs.getSqlResult(sql);
    if (table != null && table.size() > 0) {
      CheckMsg msg = CheckMsgLib.createMsg(CawError.DS_RUNINGSYNCDATA);
      return msg;
    }
    //syncData is always reset to false before saving
    param.getSqlEntity().getMainData().setBoolean(1, "syncData", false);
    return null;
  }

  /**
   * Same stored-flag check as on save, but the record is left unchanged.
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
  public CheckMsg deleteCheckRunSynData(SeDeleteParam param) {
    String sql = "select id from datasource where "
      + " syncData = 1 and id =" + param.getEntityId();
    SqlTable table = CawDs.getSqlResult(sql);
    if (table != null && table.size() > 0) {
      CheckMsg msg = CheckMsgLib.createMsg(CawError.DS_RUNINGSYNCDATA);
      return msg;
    }
    return null;
  }

  /**
   * Reports duplicates inside the record first; only when there are none does it query other
   * sources for the same table names.
   */
  @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
  public CheckMsg checkFileTableNameDup(SeSaveParam param) {
    SqlEntity entity = param.getSqlEntity();
    SqlTable mainData = entity.getMainData();
    // The id is used both in the locators and to exclude this source's own rows from the
    // existing-name query.
    long id = entity.getMainData().getLong(1, "id");
    if (!mainData.getString(1, "dsType").equals(DsType.File.name())) {
      return null; //不用判定
    }
    SqlTable fileTable = entity.getData("datasource_filetable");
    if (fileTable.size() == 0) {
      return null;
    }
    CheckMsg msg = CheckMsgLib.createMsg(CawError.DS_TABLEDUP);
    // tableNameRow keeps the first row of each name. A repeat adds both that first row and the
    // repeat to dupRow, and the set stops the first row from being listed twice. Rows 1, 2, 3
    // named a, b, a give dupRow {1, 3}.
    Map<String, Integer> tableNameRow = new HashMap<String, Integer>();
    Set<Integer> dupRow = new HashSet<Integer>();
    StringBuilder tableSql = new StringBuilder();
    boolean first = true;
    for (int row : fileTable) {
      String tableName = fileTable.getString(row, "tableName");
      Integer rowA = tableNameRow.get(tableName);
      if (rowA != null) {
        dupRow.add(rowA);
        dupRow.add(row);
        // Skipping repeats keeps each name in the IN list only once.
        continue;
      }
      tableNameRow.put(tableName, row);
      // only valid table names go into the query; invalid ones are rejected by checkFileTable
      if (tableName == null || !TABEL_NAME_PATTERN.matcher(tableName).find()) continue;
      // first stays true when no name was added, which later means there is nothing to query.
      if (first) first = false;
      else tableSql.append(",");
      tableSql.append("'").append(tableName).append("'");
    }
    for (Integer row : dupRow) {
      MsgLocator locator = new MsgLocator();
      locator.setId(id);
      locator.setTableName("datasource_filetable");
      locator.setColName("tableName");
      locator.setRow(row);
      msg.getLocators().add(locator);
    }
    if (msg.getLocators().size() > 0) return msg;
    if (first) return null;

    StringBuilder sql = new StringBuilder();
    sql.append("select tableName from datasource_filetable");
    sql.append(" where tableName in(").append(tableSql).append(")");
    // hId != id leaves out rows that belong to this same data source.
    sql.append(" and hId !=").append(id);
    SqlTable table = CawDs.getSqlResult(sql.toString());
    if (table != null && table.size() > 0) {
      msg = CheckMsgLib.createMsg(CawError.DS_TABLEEXIST);
      for (int row : table) {
        MsgLocator locator = new MsgLocator();
        locator.setId(id);
        String exTableName = table.getString(row, "tableName");
        locator.setTableName("datasource_filetable");
        locator.setColName("tableName");
        // Each name returned by the query came from the IN list, whose names are all keys of
        // tableNameRow, so the lookup points the locator back to that row in the record.
        locator.setRow((int) tableNameRow.get(exTableName));
        msg.getLocators().add(locator);
      }
      return msg;
    }
    return null;
  }

  /**
   * Runs only after a passed save of a File source whose fileUploadType is "file", and always
   * returns null.
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg updateFileData(SeSaveParam param) {
    if (!param.isPass()) {
      return null;
    }
    SqlEntity entity = param.getSqlEntity();
    SqlTable mainData = entity.getMainData();
    long id = entity.getMainData().getLong(1, "id");
    if (!mainData.getString(1, "dsType").equals(DsType.File.name())) {
      return null; //不用判定
    }
    if (!mainData.getString(1, "fileUploadType").equals("file")) {
      return null; //不用判定
    }
    try {
      // A failed lookup or call is only printed, and the method still returns null.
      DataSourceLocal dsEjb = JNDILocator.getInstance().lookupEJB("dsDataSourceEJB", DataSourceLocal.class);
      dsEjb.runSynData_Asyn(id);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Schedules the share-file scan job for File sources with fileUploadType "shareFile".
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg updateShareFileData(SeSaveParam param) {
    if (!param.isPass()) {
      return null;
    }
    SqlEntity entity = param.getSqlEntity();
    SqlTable mainData = entity.getMainData();
    long id = entity.getMainData().getLong(1, "id");
    if (!mainData.getString(1, "dsType").equals(DsType.File.name())) {
      return null; //不用判定
    }
    if (!mainData.getString(1, "fileUploadType").equals("shareFile")) {
      return null; //不用判定
    }
    boolean regularlyScan = mainData.getBoolean(1, "regularlyScan");
    int regularlyCycle = mainData.getInteger(1, "regularlyCycle");
    String regularlyUnit = mainData.getString(1, "regularlyUnit");
    TimeScheduleDto timeDto = new TimeScheduleDto();
    // Scanning with a nonzero cycle gives a daily schedule: "minute" and "hour" set the frequency
    // within a day, and "day" sets the day frequency. For example, 15 with "minute" repeats every
    // 15 minutes. Any other unit leaves only occurs = daily.
    if (regularlyScan && regularlyCycle != 0) {
      timeDto.setOccurs("daily");
      if ("minute".equals(regularlyUnit)) {
        timeDto.setDayFrequencyType("minute");
        timeDto.setDayOccurFrequency(regularlyCycle);
      } else if ("hour".equals(regularlyUnit)) {
        timeDto.setDayFrequencyType("hour");
        timeDto.setDayOccurFrequency(regularlyCycle);
      } else if ("day".equals(regularlyUnit)) {
        timeDto.setDayFrequency(regularlyCycle);
      }
    } else {
      //单次运行
      timeDto.setOccurs("once");
      // A one-off run is set 10 seconds from now, and the date and the time string come from that
      // same instant.
      Date runTime = DateLib.dateAdd(new Date(), 10, DatePart.Second);
      timeDto.setOnceDate(runTime);
      timeDto.setOnceTime(DateLib.timeToString(runTime));
    }
    CawJobDto dto = new CawJobDto("caw.dsShareFile", id, DsCheckShareFileJob.class);
    // The id is also stored in the job's JSON data.
    dto.getJsonData().put("id", id);
    dto.setTimeSchedule(timeDto);
    CawJobLib.scheduleJob(dto);
    return null;
  }

  /**
   * Keeps the job only for a File source with fileUploadType "shareFile"; every other saved state
   * deletes it. Switching from shareFile to file, for example, removes the scheduled scan.
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
  public CheckMsg deleteShareFileJob(SeSaveParam param) {
    if (!param.isPass()) {
      return null;
    }
    SqlEntity entity = param.getSqlEntity();
    SqlTable mainData = entity.getMainData();
    long id = entity.getMainData().getLong(1, "id");
    if (mainData.getString(1, "dsType").equals(DsType.File.name())) {
      if (mainData.getString(1, "fileUploadType").equals("shareFile")) {
        return null;
      }
    }

    CawJobDto dto = new CawJobDto("caw.dsShareFile", id, DsCheckShareFileJob.class);
    CawJobLib.deleteJob(dto);
    return null;
  }

  /**
   * After a passed delete, removes the share-file job for the deleted id.
   */
  @EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
  public CheckMsg deleteShareFileJob(SeDeleteParam param) {
    if (!param.isPass()) {
      return null;
    }
    CawJobDto dto = new CawJobDto("caw.dsShareFile", param.getEntityId(), DsCheckShareFileJob.class);
    CawJobLib.deleteJob(dto);
    return null;
  }

}
