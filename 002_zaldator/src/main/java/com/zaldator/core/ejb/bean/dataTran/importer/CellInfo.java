/*
 * Holds one header cell of an import sheet: its label, its code, its description and its column
 * index.
 */
package com.zaldator.core.ejb.bean.dataTran.importer;

import com.zaldator.core.share.lib.StringLib;

import java.io.Serializable;

/**
 * A Class to Store Excel Cell Information
 * 
 * 
 */

public class CellInfo implements Serializable {

   private static final long serialVersionUID = 1L;

   private String cellName = "";

   private String cellCode = "";

   private String cellDesc = "";

   /**
    * Stays -1 until an index is set.
    */
   private int cellInd = -1;

   /**
    * Returns the code when it is set and the name otherwise; for example, an empty code with the
    * name "Qty" gives "Qty".
    */
   public String getKey() {
      if (StringLib.isEmpty(cellCode))
         return cellName;
      return cellCode;
   }

   public String getCellName() {
      return cellName;
   }

   public void setCellName(String cellName) {
      this.cellName = cellName;
   }

   public String getCellCode() {
      return cellCode;
   }

   public void setCellCode(String cellCode) {
      this.cellCode = cellCode;
   }

   public String getCellDesc() {
      return cellDesc;
   }

   public void setCellDesc(String cellDesc) {
      this.cellDesc = cellDesc;
   }

   public int getCellInd() {
      return cellInd;
   }

   public void setCellInd(int cellInd) {
      this.cellInd = cellInd;
   }

}
