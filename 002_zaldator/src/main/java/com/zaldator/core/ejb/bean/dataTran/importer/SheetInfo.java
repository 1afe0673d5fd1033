/*
 * Holds what the importer knows about one workbook sheet: the POI sheet, its name, the target
 * table, its columns keyed by CellInfo.getKey, and the rows read from it. A caller fills colMap
 * through getColMap and stores the read rows with setData.
 */
package com.zaldator.core.ejb.bean.dataTran.importer;

import com.zaldator.core.share.data.SqlTable;

import org.apache.poi.ss.usermodel.Sheet;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One import sheet of a workbook: the table it feeds, its columns by key (see CellInfo.getKey) and
 * the data read from it.
 */
public class SheetInfo implements Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * Transient, so a deserialized copy keeps the names, columns and data but has a null sheet.
    */
   private transient Sheet sheet;

   private String sheetName;

   private String tableName;

   /**
    * Created here and has no setter, so every caller shares and fills this one map.
    */
   private Map<String, CellInfo> colMap = new HashMap<>();

   private SqlTable data;

   public Sheet getSheet() {
      return sheet;
   }

   public void setSheet(Sheet sheet) {
      this.sheet = sheet;
   }

   public String getSheetName() {
      return sheetName;
   }

   public void setSheetName(String sheetName) {
      this.sheetName = sheetName;
   }

   public String getTableName() {
      return tableName;
   }

   public void setTableName(String tableName) {
      this.tableName = tableName;
   }

   public Map<String, CellInfo> getColMap() {
      return colMap;
   }

   public SqlTable getData() {
      return data;
   }

   public void setData(SqlTable data) {
      this.data = data;
   }
}
