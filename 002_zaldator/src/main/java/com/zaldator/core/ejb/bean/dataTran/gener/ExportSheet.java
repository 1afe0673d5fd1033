package com.zaldator.core.ejb.bean.dataTran.gener;

import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * One exported sheet: the table it holds, its columns and the next row to write
 * 
 * 
 */

public class ExportSheet {

   /**
    * Data-dictionary table name
    */
   private String key;

   private List<ExportColumn> outputFields;

   private Sheet sheet;

   /**
    * Next row to write; -1 until set
    */
   private int row = -1;

   public String getKey() {
      return key;
   }

   public void setKey(String key) {
      this.key = key;
   }

   public List<ExportColumn> getOutputFields() {
      return outputFields;
   }

   public void setOutputFields(List<ExportColumn> outputFields) {
      this.outputFields = outputFields;
   }

   public Sheet getSheet() {
      return sheet;
   }

   public void setSheet(Sheet sheet) {
      this.sheet = sheet;
   }

   public int getRow() {
      return row;
   }

   public void setRow(int row) {
      this.row = row;
   }

}
