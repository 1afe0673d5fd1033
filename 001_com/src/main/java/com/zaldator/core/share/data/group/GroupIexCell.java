/*
 * Serves as a serializable tree node for grouping. Each cell carries a row number and a key
 * string, and it keeps child cells keyed by their own key strings, so a path of keys can be walked
 * level by level with getSubCell.
 */
package com.zaldator.core.share.data.group;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GroupIexCell implements Serializable {
   private static final long serialVersionUID = 1L;
   private int iexRow;
   private String iexStr = "";
   private Map<String, GroupIexCell> subCells = new HashMap<String, GroupIexCell>();

   public int getIexRow() {
      return iexRow;
   }

   public void setIexRow(int iexRow) {
      this.iexRow = iexRow;
   }

   public String getIexStr() {
      return iexStr;
   }

   public void setIexStr(String iexStr) {
      this.iexStr = iexStr;
   }

   public GroupIexCell getSubCell(String subIexStr) {
      return this.subCells.get(subIexStr);
   }

   /**
    * Keeps the first child for each key string: a later child with the same key is not stored and
    * false is returned. A null argument throws when its key is read.
    */
   public boolean addSubCell(GroupIexCell subCell) {
      String subIexStr = subCell.getIexStr();
      if (this.subCells.containsKey(subIexStr)) {
         return false;
      }
      this.subCells.put(subIexStr, subCell);
      return true;
   }

}
