package com.zaldator.core.ejb.bean.dataTran.importer;

import com.zaldator.core.share.meta.dd.DdColumn;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Store mapped Entity Excel case info
 * 
 * 
 */

public class EntityExcelInfo implements Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * Store original mapped column in a header row only 
    */
   private String headerColumn = "";
   
   /**
    * Store original mapped column in a Foot header row
    */
   private String footHeaderColumn = "";
   
   /**
    * Null until a column definition is attached with setDdCol.
    */
   private DdColumn ddCol = null;
   
   /**
    * When dropdown not match, still try to match
    * in uppercase mode
    */
   private boolean upperCase = false;

   /**
    * Label / Short Description map to code/id of entity children
    * 
    * Map: fieldName + fieldValue_UpperCase: Id
    * 
    * 
    */
   private Map<String, Long> codeIdMap = new HashMap<>();

    /**
    * Code that Already import to entity
    */
   private Set<String> importedItems = new HashSet<>();

   /**
    * Both header fields start as empty strings and are set independently of each other.
    */
   public String getHeaderColumn() {
      return headerColumn;
   }

   public void setHeaderColumn(String headerColumn) {
      this.headerColumn = headerColumn;
   }

   public DdColumn getDdCol() {
      return ddCol;
   }

   public void setDdCol(DdColumn ddCol) {
      this.ddCol = ddCol;
   }

   public boolean isUpperCase() {
      return upperCase;
   }

   public void setUpperCase(boolean upperCase) {
      this.upperCase = upperCase;
   }

   /**
    * Returns the live map, not a copy, so entries added through it are kept in this object.
    */
   public Map<String, Long> getCodeIdMap() {
      return codeIdMap;
   }

   public void setCodeIdMap(Map<String, Long> codeIdMap) {
      this.codeIdMap = codeIdMap;
   }

   /**
    * Also returned live; adding to it records the item on this object.
    */
   public Set<String> getImportedItems() {
      return importedItems;
   }

   public void setImportedItems(Set<String> importedItems) {
      this.importedItems = importedItems;
   }

   public String getFootHeaderColumn() {
      return footHeaderColumn;
   }

   public void setFootHeaderColumn(String footHeaderColumn) {
      this.footHeaderColumn = footHeaderColumn;
   }

}
