/*
 * Describes one column chosen for export: its name, the table it belongs to, its column metadata,
 * whether it is a mapped key column, whether its data is exported, and its column index. Each
 * property is a plain field with a getter and a setter.
 */
package com.zaldator.core.ejb.bean.dataTran.gener;

import com.zaldator.core.share.meta.dd.DdColumn;

/**
 * Store All Related column that need to Exported
 * 
 * 
 */

public class ExportColumn {

   /**
    * may include sub table
    */
   private String colName;

   /**
    * Starts as an empty string rather than null, so callers can read it before any setter runs.
    */
   private String tableName = "";

   /**
    * Used column Info
    */
   private DdColumn col;

   /**
    * Indicate is mapped key column
    */
   private boolean keyCol = false;

   /**
    * Indicate is Exportable
    */
   private boolean expData = false;

   /**
    * Defaults to 0 until setColInd is called.
    */
   private int colInd = 0;

   public String getColName() {
      return colName;
   }

   public void setColName(String colName) {
      this.colName = colName;
   }

   public DdColumn getCol() {
      return col;
   }

   public void setCol(DdColumn col) {
      this.col = col;
   }

   public String getTableName() {
      return tableName;
   }

   public void setTableName(String tableName) {
      this.tableName = tableName;
   }

   public boolean isKeyCol() {
      return keyCol;
   }

   public void setKeyCol(boolean keyCol) {
      this.keyCol = keyCol;
   }

   public int getColInd() {
      return colInd;
   }

   public void setColInd(int colInd) {
      this.colInd = colInd;
   }

   public boolean isExpData() {
      return expData;
   }

   public void setExpData(boolean expData) {
      this.expData = expData;
   }

}
