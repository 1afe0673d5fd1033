/*
 * Copies sync settings between a row of a settings SqlTable and a setting object. createUpdateDto
 * and createDeleteDto build a new setting from a row through setTableToDto, keeping the row
 * number. setUpdateDtoToTable and setDeleteDtoToTable later write it back into that same row
 * through setDtoToTable, so the row must still be at that index. Update settings also keep their
 * mappings in the row as JSON text.
 */
package com.zaldator.core.share.sync;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;

import java.util.List;
import java.util.Map;

public class SyncDtoLib {

  /**
   * Writes the base columns, then the main mapping and footers as JSON, the skip code text and
   * autoSubmit. Does nothing for null arguments or a row index outside 1..size.
   */
  public static void setUpdateDtoToTable(SyncUpdateDto synDto, SqlTable synTable) {
    if (synDto == null || synTable == null) return;
    int row = synDto.getRowIndex();
    if (row > 0 && row <= synTable.size()) {
      setDtoToTable(synDto, synTable, row);
      synTable.setString(row, "mainMapping", JSON.toJSONString(synDto.getMainMapping()));
      // Only the footer values are stored, as a JSON array; createUpdateDto rebuilds the keys from
      // each footer's getKey.
      synTable
          .setString(row, "footMapping", JSON.toJSONString(synDto.getFootMap().values()));
      synTable.setString(row, "skipCode", synDto.getSkipCode());
      synTable.setBoolean(row, "autoSubmit", synDto.isAutoSubmit());
    }
  }

  /**
   * Writes only the base columns; skipCode and the mapping columns stay as they are in the row.
   */
  public static void setDeleteDtoToTable(SyncBaseDto synDto, SqlTable synTable) {
    if (synDto == null || synTable == null) return;
    int row = synDto.getRowIndex();
    if (row > 0 && row <= synTable.size()) {
      setDtoToTable(synDto, synTable, row);
    }
  }

  private static void setDtoToTable(SyncBaseDto synDto, SqlTable synTable, int row) {
    // Example: the row has module A and the setting has module B, so the id becomes 0. With the
    // same module but a different lastTimeStr, the id also becomes 0. Only when both match is the
    // row's id kept.
    if (!synDto.getModuleName().equals(synTable.getString(row, "moduleName"))) {
      synTable.setLong(row, "id", 0l);
    } else if (!synDto.getLastTimeStr().equals(synTable.getString(row, "lastTimeStr"))) {
      synTable.setLong(row, "id", 0l);
    }
    synTable.setString(row, "moduleName", synDto.getModuleName());
    synTable.setLong(row, "beId", synDto.getBeId());
    synTable.setString(row, "menuCode", synDto.getMenuCode());
    synTable.setString(row, "mode", synDto.getMode());
    synTable.setString(row, "tableName", synDto.getTableName());
    synTable.setBoolean(row, "tablesfilter", synDto.isTablesfilter());
    synTable.setString(row, "filterColName", synDto.getFilterColName());
    synTable.setString(row, "filterValue", synDto.getFilterValue());
    synTable.setString(row, "sql", synDto.getSql());
    synTable.setString(row, "partitionedSql", synDto.getPartitionedSql());
    synTable.setString(row, "alias", synDto.getAlias());
    synTable.setString(row, "keyCol", synDto.getKeyCol());
    synTable.setString(row, "dateCol", synDto.getDateCol());
    synTable.setString(row, "dateType", synDto.getDateType());
    synTable.setInteger(row, "timeInterVal", synDto.getTimeInterVal());
    synTable.setString(row, "lastTimeStr", synDto.getLastTimeStr());
    synTable.setBoolean(row, "checkReGenCode", synDto.isCheckReGenCode());
    synTable.setString(row, "colInfos", synDto.getColInfos());
  }

  /**
   * The delete setting's own fields (createdByLocal, originModuleName, settingCode) keep their
   * defaults; only base columns are read.
   */
  public static SyncDeleteDto createDeleteDto(SqlTable synTable, int row, long dsId, String dsKey) {
    SyncDeleteDto synDto = new SyncDeleteDto();
    setTableToDto(synDto, synTable, row, dsId, dsKey);
    return synDto;
  }

  public static SyncUpdateDto createUpdateDto(SqlTable synTable, int row, long dsId, String dsKey) {
    SyncUpdateDto synDto = new SyncUpdateDto();
    setTableToDto(synDto, synTable, row, dsId, dsKey);
    String mainMapping = synTable.getString(row, "mainMapping");
    if (StringLib.isNotEmpty(mainMapping)) {
      synDto.setMainMapping(JSON.parseObject(mainMapping, Map.class));
    }
    String footMapping = synTable.getString(row, "footMapping");
    if (StringLib.isNotEmpty(footMapping)) {
      List<FooterSyncDto> fDtoList = JSON.parseArray(footMapping, FooterSyncDto.class);
      // Footers with the same key replace earlier ones, so only the last one survives.
      for (FooterSyncDto footDto : fDtoList) {
        synDto.getFootMap().put(footDto.getKey(), footDto);
      }
    }
    synDto.setAutoSubmit(synTable.getBoolean(row, "autoSubmit"));
    return synDto;
  }

  /**
   * The row index and data-share ids are set before the module check, so even a row with no module
   * name yields a setting that can be written back to the same row.
   */
  private static void setTableToDto(SyncBaseDto synDto, SqlTable synTable, int row, long dsId,
      String dsKey) {
    synDto.setRowIndex(row);
    synDto.setDsId(dsId);
    synDto.setDsKey(dsKey);

    String moduleName = synTable.getString(row, "moduleName");
    // With no module name the other columns are not read, so the setting keeps its defaults, such
    // as mode table and an empty skip-code set; createUpdateDto still reads the mapping columns
    // after this.
    if (StringLib.isEmpty(moduleName)) {
      return;
    }
    synDto.setModuleName(moduleName);

    synDto.setMenuCode(synTable.getString(row, "menuCode"));
    synDto.setBeId(synTable.getLong(row, "beId"));
    synDto.setMode(synTable.getString(row, "mode"));
    synDto.setTableName(synTable.getString(row, "tableName"));
    synDto.setTablesfilter(synTable.getBoolean(row, "tablesfilter"));
    synDto.setFilterColName(synTable.getString(row, "filterColName"));
    synDto.setFilterValue(synTable.getString(row, "filterValue"));
    synDto.setSql(synTable.getString(row, "sql"));
    synDto.setPartitionedSql(synTable.getString(row, "partitionedSql"));
    synDto.setAlias(synTable.getString(row, "alias"));
    synDto.setKeyCol(synTable.getString(row, "keyCol"));
    synDto.setDateCol(synTable.getString(row, "dateCol"));
    synDto.setDateType(synTable.getString(row, "dateType"));
    synDto.setTimeInterVal(synTable.getInteger(row, "timeInterVal"));
    synDto.setLastTimeStr(synTable.getString(row, "lastTimeStr"));
    synDto.setCheckReGenCode(synTable.getBoolean(row, "checkReGenCode"));
    synDto.setColInfos(synTable.getString(row, "colInfos"));
    synDto.setId(synTable.getLong(row, "id"));
    synDto.setSynType(synTable.getString(row, "synType"));
    String skipCode = synTable.getString(row, "skipCode");
    synDto.setSkipCode(skipCode);
    // Codes are added to the existing set, and split drops trailing empty parts, so "A;B;" gives
    // {A, B}.
    if (!StringLib.isEmpty(skipCode)) {
      String[] valueArray = skipCode.split(";");
      for (String value : valueArray) {
        synDto.getSkipCodeSet().add(value);
      }
    }
  }
}
