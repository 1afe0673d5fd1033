/*
 * Carries the outcome of converting one workbook: the overall errors and warnings, the per-entity
 * check results keyed by entity code, the built entities, and the maps that tie each entity and
 * sub-table record back to its sheet row. ImportResultConverter reads checkResult, warnResult,
 * resultMap, tableSheet, entityRow and subEntityRow to place messages on sheets.
 */
package com.zaldator.core.ejb.bean.dataTran.importer;

import com.zaldator.core.share.dataTran.DataImportCreateFirstDto;
import com.zaldator.core.share.dataTran.DataImportInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataImportResult implements Serializable {

   private static final long serialVersionUID = 1L;

   private CheckResult checkResult;

   private CheckResult warnResult;

   /**
    * Null until setEntityMap is called.
    */
   private Map<String, SqlEntity> entityMap;

   private Map<String, CheckResult> resultMap = new HashMap<>();

   private DataImportInfo dataImportInfo = new DataImportInfo();

   /**
    * Maps an entity code to the data row of its main record; ImportResultConverter adds the data
    * start row minus one to it.
    */
   private Map<String, Integer> entityRow = new HashMap<>();

   /**
    * Maps an entity code to a table name to the rows of that table's records; a locator row n
    * reads element n-1.
    */
   private Map<String, Map<String, List<Integer>>> subEntityRow = new HashMap<>();

   /**
    * Maps a table name to the sheet that holds it, including that sheet's header cell map.
    */
   private Map<String, SheetInfo> tableSheet = new HashMap<>();

   private boolean writeResult;
   
   private HashMap<String, DataImportCreateFirstDto> createFirstMap = new HashMap<>();
   private Set<String> createFirstSet = new HashSet<>();

   /**
    * Only checkResult decides the outcome: null counts as success, and warnResult and resultMap
    * are not consulted.
    */
   public boolean isSuccessful() {
      return checkResult == null || checkResult.isPass();
   }

   public Map<String, SqlEntity> getEntityMap() {
      return entityMap;
   }

   public void setEntityMap(Map<String, SqlEntity> entityMap) {
      this.entityMap = entityMap;
   }

   /**
    * A second result for the same code replaces the first one.
    */
   public void addEntityImportResult(String code, CheckResult result) {
      resultMap.put(code, result);
   }

   public CheckResult getImportResult(String code) {
      return resultMap.get(code);
   }

   public CheckResult getCheckResult() {
      return checkResult;
   }

   public void setCheckResult(CheckResult checkResult) {
      this.checkResult = checkResult;
   }

   public Map<String, CheckResult> getResultMap() {
      return resultMap;
   }

   public void setResultMap(Map<String, CheckResult> resultMap) {
      this.resultMap = resultMap;
   }

   public Map<String, SheetInfo> getTableSheet() {
      return tableSheet;
   }

   public void setTableSheet(Map<String, SheetInfo> tableSheet) {
      this.tableSheet = tableSheet;
   }

   public Map<String, Integer> getEntityRow() {
      return entityRow;
   }

   public void setEntityRow(Map<String, Integer> entityRow) {
      this.entityRow = entityRow;
   }

   public Map<String, Map<String, List<Integer>>> getSubEntityRow() {
      return subEntityRow;
   }

   public void setSubEntityRow(Map<String, Map<String, List<Integer>>> subEntityRow) {
      this.subEntityRow = subEntityRow;
   }

   public CheckResult getWarnResult() {
      return warnResult;
   }

   public void setWarnResult(CheckResult warnResult) {
      this.warnResult = warnResult;
   }

   public DataImportInfo getDataImportInfo() {
      return dataImportInfo;
   }

   public void setDataImportInfo(DataImportInfo dataImportInfo) {
      this.dataImportInfo = dataImportInfo;
   }

   public boolean isWriteResult() {
      return writeResult;
   }

   public void setWriteResult(boolean writeResult) {
      this.writeResult = writeResult;
   }

   public Map<String, DataImportCreateFirstDto> getCreateFirstMap() {
      return createFirstMap;
   }

   public void setCreateFirstMap(HashMap<String, DataImportCreateFirstDto> createFirstMap) {
      this.createFirstMap = createFirstMap;
   }

   public Set<String> getCreateFirstSet() {
      return createFirstSet;
   }

   public void setCreateFirstSet(Set<String> createFirstSet) {
      this.createFirstSet = createFirstSet;
   }

}
