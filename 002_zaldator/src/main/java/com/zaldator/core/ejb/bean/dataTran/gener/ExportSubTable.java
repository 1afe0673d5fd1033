package com.zaldator.core.ejb.bean.dataTran.gener;

import com.zaldator.core.share.data.SqlTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Columns of a one-to-one table written on the main sheet, with that table's rows indexed by hpk
 * 
 * 
 */

public class ExportSubTable {

   private String tableName;

   private List<ExportColumn> mcList = new ArrayList<>();

   private SqlTable data;

   /**
    * Row index of data by hpk value
    */
   private Map<String, Integer> indexs;

   public String getTableName() {
      return tableName;
   }

   public void setTableName(String tableName) {
      this.tableName = tableName;
   }

   public List<ExportColumn> getMcList() {
      return mcList;
   }

   public SqlTable getData() {
      return data;
   }

   public void setData(SqlTable data) {
      this.data = data;
   }

   public Map<String, Integer> getIndexs() {
      return indexs;
   }

   public void setIndexs(Map<String, Integer> indexs) {
      this.indexs = indexs;
   }

}
