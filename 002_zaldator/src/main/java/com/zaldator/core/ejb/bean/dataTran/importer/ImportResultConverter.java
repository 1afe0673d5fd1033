/*
 * Turns a DataImportResult into an error table whose rows point at a sheet, row and column of the
 * imported workbook. The constructor does all the work: it builds the empty table, walks the
 * top-level and per-entity check messages, places each failing message through writeError using
 * the result's sheet and row maps and the workbook mapping, and sorts the rows. Messages without
 * locators are pinned to the main table's code column, while messages with locators get one row
 * per locator. getErrorInfo then returns the finished table.
 */
package com.zaldator.core.ejb.bean.dataTran.importer;

import com.zaldator.core.ejb.bean.dataTran.DataTranLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dto.WorkbookMapping;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 
 * 
 * Convert Import Result to an error info table located on the excel sheets
 * 
 */

public class ImportResultConverter implements Serializable {

   private static final long serialVersionUID = 4867270937611246288L;

   private SqlTable errorInfo = null;
   
   private DataImportResult result = null;
   
   private Module module = null;
   
   private WorkbookMapping mapping = null;
   
   private DataImportConfig config = null;

   /**
    * All work happens at construction. A null config is replaced by a default DataImportConfig so
    * its data start row and warning flag can be read without checks. The table must exist before
    * genErrorInfo adds rows.
    */
   public ImportResultConverter(DataImportResult result, String moduleName, WorkbookMapping mapping, DataImportConfig config) {
      super();
      this.mapping = mapping;
      this.result = result;
      this.module = CawGlobal.getModule(moduleName);
      if (config == null)
         this.config = new DataImportConfig();
      else 
         this.config = config;
      
      this.initErrorInfo();
      this.genErrorInfo();
      
      // Sorting by sheet, then row, then column groups messages in the order they appear in the
      // workbook; an empty table is left as it is.
      if (errorInfo.size() > 0) {
         List<SortField> sortFields = new ArrayList<SortField>();
         SortField sortField = new SortField();
         sortField.setFieldName("sheetName"); 
         sortFields.add(sortField);
         sortField = new SortField();
         sortField.setFieldName("rowNo");
         sortFields.add(sortField);
         sortField = new SortField();
         sortField.setFieldName("colNo");
         sortFields.add(sortField);
         SqlTableLib.sort(sortFields, errorInfo);
      }
   }

   /**
    * sheetName and rowNo locate the row, colNo holds the matched header cell name, info the
    * message text, infoType "error" or "warning", column the table column name, and colName the
    * text taken from the mapping.
    */
   private void initErrorInfo() {
      this.errorInfo = new SqlTable();
      errorInfo.addField(new SqlTableField("sheetName", String.class));
      errorInfo.addField(new SqlTableField("rowNo", Integer.class));
      errorInfo.addField(new SqlTableField("colNo", String.class));
      errorInfo.addField(new SqlTableField("info", String.class));
      errorInfo.addField(new SqlTableField("infoType", String.class));
      errorInfo.addField(new SqlTableField("column", String.class));
      errorInfo.addField(new SqlTableField("colName", String.class));
   }

   /**
    * Merges the top-level error and warning results, and separately all per-entity results, only
    * to decide whether there is anything to report. It stops when both merged results pass or both
    * have no messages.
    */
   private void genErrorInfo() {
      CheckResult checkResult = new CheckResult();
      checkResult.appendCheckResult(result.getCheckResult());
      checkResult.appendCheckResult(result.getWarnResult());
      CheckResult resultfromMap = new CheckResult();
      for (Entry<String, CheckResult> resultEntry : result.getResultMap().entrySet()) {
         resultfromMap.appendCheckResult(resultEntry.getValue());
      }
      if ((checkResult == null || checkResult.isPass()) && (resultfromMap == null || resultfromMap.isPass())) {
         return;
      }
      if (checkResult.getMsgs().isEmpty() && resultfromMap.getMsgs().isEmpty()) {
         return;
      }
      // Top-level messages carry no entity code, so they are written with an empty key. Passing,
      // Info and Warning messages are skipped here and in the per-entity loop below.
      for (CheckMsg message : checkResult.getMsgs()) {

         if (message.isPass() || MsgType.Info.equals(message.getType()) || MsgType.Warning.equals(message.getType()))
            continue;

         this.addErrorMsg(message, "");
      }
      if (result.getResultMap().isEmpty()) {
         return;
      }
      // Each entry's key is the entity code, which writeError uses to look up that entity's rows.
      for (Entry<String, CheckResult> resultEntry : result.getResultMap().entrySet()) {
         
         checkResult = resultEntry.getValue();
         for (CheckMsg message : checkResult.getMsgs()) {
            
            if (message.isPass() || MsgType.Info.equals(message.getType()) || MsgType.Warning.equals(message.getType()))
               continue;

            this.addErrorMsg(message, resultEntry.getKey());
         }
      }
   }

   /**
    * A message with no locators is attached to the entity's main record; otherwise each locator
    * names its own cell.
    */
   private void addErrorMsg(CheckMsg message, String keyCode) {
      if (message.getLocators().isEmpty()) {
         this.addErrorToMainCode(message, keyCode, false, null);
      } else
         this.addCellError(message, keyCode);
   }

   /**
    * Builds a locator for the main table's code field, so writeError places the message in the
    * entity's main row under its code column. When footerMessage is set, the table and column
    * names are appended after "; ", taken from the given locator or, when it is null, from all of
    * the message's locators.
    */
   private void addErrorToMainCode(CheckMsg message, String keyCode, boolean footerMessage, MsgLocator locator) {

      boolean isWarning = message.getType().equals(MsgType.Warning) ? true : false;
      MsgLocator positioner = new MsgLocator();
      String mainCode = EntityLib.getCodeField(module);
      positioner.setTableName(module.getMainTable());
      positioner.setColName(mainCode);
      String errorMessage = DataTranLib.getMsgInfo(message);
      if (footerMessage) {
         errorMessage = errorMessage + "; " + getTableColumnInfo(message, locator);
      }
      this.writeError(positioner, isWarning, errorMessage, message, keyCode);
   }

   private void addCellError(CheckMsg message, String keyCode) {
      boolean isWarning = message.getType().equals(MsgType.Warning) ? true : false;
      // Warnings are dropped here when the config says to ignore them; errors are always written.
      if (config.isIgnoreWarning() && isWarning) {
         return;
      }
      
      String errorMessage = DataTranLib.getMsgInfo(message);
      // Writes one row per locator, all sharing the same text.
      for (MsgLocator positioner : message.getLocators()) {
         this.writeError(positioner, isWarning, errorMessage, message, keyCode);
      }
   }

   /**
    * 
    * @param positioner
    * @param isWarning
    * @param errorMessage
    * @param message for error MsgLocator information
    * @param keyCode
    */
   private void writeError(MsgLocator positioner, boolean isWarning, String errorMessage, CheckMsg message, String keyCode) {
      
      String tableName = positioner.getTableName();
      
      String columnName = positioner.getColName();
      
      // Without both a table and a column the message cannot be placed, so the else branch writes
      // it as a general row with no sheet and no row number, prefixed by the entity code.
      if (!StringLib.isEmpty(tableName) && !StringLib.isEmpty(columnName)) {
         SheetInfo si = result.getTableSheet().get(tableName);
         if (si == null) {
            MdTable mdTable = module.getTable().get(tableName);
            if (mdTable != null && (!module.getMainTable().equals(tableName)) && StringLib.isEmpty(mdTable.getCpnType())) { //if not maintable and this table is not component, then use main table sheet to locate error messages
               si = result.getTableSheet().get(module.getMainTable());
               // The column is renamed to "table.column" so the mapping lookup below searches the
               // main sheet for the sub-table column; for example, column QTY of table LINE
               // becomes LINE.QTY.
               columnName = tableName + "." + columnName;
               tableName = module.getMainTable();
            }
            if (si == null) { //Cannot find sheet using this tableName, write it as a general error
               this.addError("", 0, "", keyCode + "," + DataTranLib.getMsgInfo(message), "error", "", "");
   
               String info = "Cannot find sheet using this tableName: " + tableName + "  columnName: " + columnName;
               // The log names the table and column after any redirect to the main table.
               CawLog.error(info);
               return;
            }
         }
         // The cell is found through the sheet column that the mapping gives for this table and
         // column. When none matches, colName stays empty and the row is still written.
         CellInfo ci = si.getColMap().get(mapping.getMappingSheetCol(tableName, columnName));
         String colName = "";
         if (ci != null) {
            colName = ci.getCellName();
         }
         
         // Rows are resolved in order, and the first match wins: the main-table row stored for
         // this entity code; else the entity's sub-table row list, indexed by locator row minus
         // one, and only when that row lies between 1 and the list size; else the locator row
         // itself. Stored rows are shifted by dataStartRow - 1, so stored row 4 with data start
         // row 3 gives sheet row 6.
         int rowNum = 0;
         int posRow = positioner.getRow();
         Map<String, Map<String, List<Integer>>> columnNum = result.getSubEntityRow();
         Map<String, Integer> entityRow = result.getEntityRow();
         if (tableName.equals(module.getMainTable()) && (entityRow.get(keyCode) != null)) {
            rowNum = entityRow.get(keyCode) + config.getDataStartRow() - 1;
         } else if (columnNum != null && columnNum.get(keyCode) != null && columnNum.get(keyCode).get(tableName) != null && (posRow <= columnNum.get(keyCode).get(tableName).size()) && posRow >= 0
               && positioner.getRow() >= 1 && columnNum.get(keyCode).get(tableName).get(positioner.getRow() - 1) != null) {
            // For example, locator row 2, list [4, 9] and data start row 3 give 9 + 3 - 1 = 11.
            rowNum = columnNum.get(keyCode).get(tableName).get(positioner.getRow() - 1) + config.getDataStartRow() - 1;
         } else {
            // A locator row of 0 maps to sheet row 1; any other row is taken as a data row and
            // shifted like the stored rows.
            if (positioner.getRow() == 0) {
               rowNum = 1;
            } else {
               rowNum = positioner.getRow() + config.getDataStartRow() - 1;
            }
         }
         String colMess = mapping.getMappingSheetColMess(tableName, columnName);
         this.addError(si.getSheetName(), rowNum, colName, errorMessage, isWarning ? "warning" : "error", columnName, colMess);
      } else {
         // Uses the bare message text, so any suffix added by addErrorToMainCode is not included.
         this.addError("", 0, "", keyCode + "," + DataTranLib.getMsgInfo(message), "error", "", "");
      }
   }

   /**
    * rowNo is written only when it is positive, so general errors, which pass row 0, leave it
    * unset.
    */
   private void addError(String sheetName, int rowNo, String colNo, String info, String infoType, String column, String colName) {
      int index = errorInfo.addRow();
      errorInfo.setString(index, "sheetName", sheetName);
      if (rowNo > 0)
         errorInfo.setInteger(index, "rowNo", rowNo);
      errorInfo.setString(index, "colNo", colNo);
      errorInfo.setString(index, "info", info);
      errorInfo.setString(index, "infoType", infoType);
      errorInfo.setString(index, "column", column);
      errorInfo.setString(index, "colName", colName);
   }

   /**
    * 
    * @param message
    * @param positioner can be null
    * @return
    */
   private String getTableColumnInfo(CheckMsg message, MsgLocator positioner) {
      // Groups column names by table and skips locators with an empty table or column. With a
      // positioner, only that one locator is used, and an empty table or column returns "".
      Map<String, Set<String>> tableColumnSet = new HashMap<>();
      if (positioner == null) {
         for (MsgLocator locator : message.getLocators()) {
            String tableName = locator.getTableName();
            String columnName = locator.getColName();
            if (StringLib.isEmpty(tableName))
               continue;
            if (StringLib.isEmpty(columnName))
               continue;
            Set<String> columnSet = tableColumnSet.get(tableName);
            if (columnSet == null) {
               columnSet = new HashSet<>();
               tableColumnSet.put(tableName, columnSet);
            }
            columnSet.add(columnName);
         }
      } else {
         String tableName = positioner.getTableName();
         String columnName = positioner.getColName();
         if (StringLib.isEmpty(tableName))
            return "";
         if (StringLib.isEmpty(columnName))
            return "";
         Set<String> columnSet = tableColumnSet.get(tableName);
         if (columnSet == null) {
            columnSet = new HashSet<>();
            tableColumnSet.put(tableName, columnSet);
         }
         columnSet.add(columnName);
      }
      // Each table becomes " <sheet label> : <sheet> , <column label> : c1,c2", with tables
      // separated by ";". The labels come from message resources, and the order follows HashMap
      // and HashSet iteration, so it is not fixed.
      StringBuilder sb = new StringBuilder();
      boolean tableFirst = true;
      String sheetName = CawGlobal.getMess("import.sheetName");
      String columnName = CawGlobal.getMess("core.column");
      for (Entry<String, Set<String>> entry : tableColumnSet.entrySet()) {
         if (tableFirst) {
            tableFirst = false;
         } else {
            sb.append(";");
         }
         String sName = null;
         SheetInfo si = result.getTableSheet().get(entry.getKey());
         if (si != null) {
            sName = si.getSheetName();
         } else {
            // A table with no sheet shows its own name, and its columns are shown as given.
            sName = entry.getKey();
         }
         sb.append(" ").append(sheetName).append(" : ").append(sName);
         sb.append(" , ").append(columnName).append(" : ");
         boolean first = true;
         for (String column : entry.getValue()) {
            if (first) {
               first = false;
            } else {
               sb.append(",");
            }
            String cName = column;
            if (si != null) {
               // Looks up the column through the mapping, as writeError does. The cell code is
               // shown when a match is found.
               CellInfo ci = si.getColMap().get(mapping.getMappingSheetCol(entry.getKey(), column));
               if (ci != null) {
                  cName = ci.getCellCode();
               }
            }
            sb.append(cName);
         }
      }
      return sb.toString();
   }

   /**
    * Returns the table built and sorted in the constructor; it has no rows when there was nothing
    * to report.
    */
   public SqlTable getErrorInfo() {
      return this.errorInfo;
   }


}
