/*
 * Turns data-dictionary table definitions into `SychTableInfo` descriptions of physical tables:
 * schema, columns, defaults, keys, indexes and foreign keys. Schema names are resolved per
 * connection pool by a query and cached in `poolSchs`. `genSychTable` builds the main table and
 * also records reverse foreign-key entries on the referenced dictionary tables, so it changes
 * shared dictionary state. The version ("_v") and backup ("_b") variants share `genUddSychTable`,
 * which makes every column nullable, replaces the primary key with a plain index and adds no
 * foreign keys.
 */
package com.zaldator.core.ejb.lib;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.dd.SychTableInfo;
import com.zaldator.core.ejb.eao.dd.TableColumn;
import com.zaldator.core.ejb.eao.dd.TableFk;
import com.zaldator.core.ejb.eao.dd.TableIndex;
import com.zaldator.core.ejb.eao.dd.mysql.DdScript;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdFk;
import com.zaldator.core.share.meta.dd.DdIndex;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.dd.RefFk;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TableInfoLib {
  /**
   * Cache of pool name to schema name; the lookup and the store are separate calls, so two
   * concurrent misses may both run the query. A null pool name is a valid key.
   */
  public static final Map<String, String> poolSchs = Collections.synchronizedMap(new HashMap<>());

  public static String getSchema(String poolName){
    if(poolSchs.containsKey(poolName)){
      return poolSchs.get(poolName);
    }

    // Runs the dialect's database-name query on the pool and takes column "name" of row 1.
    String ceSql = DdScript.getDbName();
    SqlTable dbInfo = CawDs.getSqlResult(ceSql,poolName);
    String sch = dbInfo.getString(1,"name");
    poolSchs.put(poolName,sch);

    return sch;
  }

  /**
   * Does not consult `ddTable`; it resolves through the null pool name, so every table gets that
   * one cached schema.
   */
  public static String getSchema(DdTable ddTable){
    String poolName = null;
    return getSchema(poolName);
  }



  public static String getTableName(String name,String poolName,boolean isMirror){
    return getTableName(CawGlobal.getDDTable(name),poolName,isMirror);
  }

  public static String getTableName(DdTable table,String poolName,boolean isMirror) {
    return getTableName("",table,poolName,isMirror);
  }

  /**
   * An empty `dbName` falls back to the pool's schema; e.g. schema "erp", table "customer" and
   * `isMirror` true give "erp.customer_v".
   */
  public static String getTableName(String dbName,DdTable table,String poolName,boolean isMirror){
    String tableName =null;
    if(StringLib.isEmpty(dbName)) {
      tableName = getSchema(poolName) + "." + table.getName();
    }else {
      tableName = dbName + "." + table.getName();
    }
    if(isMirror){
      tableName+="_v";
    }
    return tableName;
  }

  /**
   * Returns null for a null table.
   */
  public static com.zaldator.core.ejb.eao.dd.SychTableInfo genSychTable(String dbName,DdTable ddTable){
    if (ddTable == null)
      return null;
    com.zaldator.core.ejb.eao.dd.SychTableInfo table = new com.zaldator.core.ejb.eao.dd.SychTableInfo();
    table.setName(ddTable.getName());
    if(StringLib.isEmpty(dbName)) {
      table.setSchema(getSchema(ddTable));
    }else {
      table.setSchema(dbName);
    }
    // Set when an hId column exists and cleared when a dictionary index lists hId, so a separate
    // I_<table>_hId index is added only if no index covers it.
    boolean with_hId = false;
    for(DdColumn column:ddTable.getColumn().values()){
      TableColumn col = new TableColumn();
      col.setName(column.getName());
      String type = column.getType();
      col.setType(type);
      if("hId".equals(col.getName()))
        with_hId = true;
      col.setAllowNull(column.isAllowNull());
      col.setIdentity(column.isIdentity());
      if("numeric".equals(type) || "decimal".equals(type)){
        col.setLength(column.getLength());
        col.setDecimal(column.getDecimal());
      }else if( "varchar".equals(type) ||  "nvarchar".equals(type) ){
        col.setLength(column.getLength());
        if(col.getLength()<=0){
          col.setAllowNull(true);
          col.setType("mediumtext");
        }
      }else if("bit".equals(type) || "bool".equals(type) ||  "tinyint".equals(type)){
        col.setType("boolean");
      }

      // Identity columns get no default; a column with a dictionary default gets a
      // DF_<table>_<column> constraint, and a NOT NULL column without one gets an empty-string
      // default.
      if(!col.isIdentity()) {
        if (!StringLib.isEmpty(column.getDefValue())) {
          col.setDefName("DF_" + ddTable.getName() + "_" + column.getName());
          col.setDefValue(column.getDefValue());
        } else if (!column.isAllowNull()) {
          col.setDefName("DF_" + ddTable.getName() + "_" + column.getName());
          col.setDefValue("");
        }
      }
      table.addCol(col);
    }

    if(!ddTable.getPk().isEmpty()){
      table.setPkName("PK_"+ddTable.getName());
      table.setPk(ddTable.getPk());
    }

    for(DdIndex index:ddTable.getIndex().values()){
      TableIndex ind = new TableIndex();
      // Index and key column lists are separated by ';'.
      String[] cols = index.getColumns().split(";");
      boolean withTextCol = false;
      for(String col:cols){
        ind.addCol(col);
        if(with_hId && "hId".equals(col)){
          with_hId=false;
        }
        TableColumn tc = table.getCols().get(col);
        // Length -1 marks a text column: the loop stops and the whole index is dropped, only being
        // logged.
        if(tc!=null && tc.getLength()==-1){
          withTextCol = true;
          break;
        }
      }
      if(withTextCol){
        CawLog.info("index with text for " + ddTable.getName());
        continue;
      }

      // Unique indexes go to `uks` with prefix UQ_, the others to the indexes with prefix I_.
      if(index.isUnique()){
        ind.setName("UQ_"+ddTable.getName()+"_"+index.getName());
        table.getUks().put(ind.getName(),ind);
      }else{
        ind.setName("I_"+ddTable.getName()+"_"+index.getName());
        table.getIndexs().put(ind.getName(),ind);
      }

    }

    if(with_hId){
      TableIndex ind = new TableIndex();
      ind.addCol("hId");
      ind.setName("I_"+ddTable.getName()+"_hId");
      table.getIndexs().put(ind.getName(),ind);
    }


    for(DdFk fk:ddTable.getFk().values()){
      TableFk myFk = new TableFk();
      myFk.setName("FK_"+ddTable.getName()+"_"+fk.getName());
      myFk.setRefTable(fk.getRefTable());

      // Local and referenced columns are kept in dictionary order, so they pair up by position.
      String[] cols = fk.getColumns().split(";");
      for(String col:cols){
        myFk.getCols().add(col);
      }
      cols = fk.getRefColumns().split(";");
      for(String col:cols){
        myFk.getRefCols().add(col);
      }
      table.getFks().put(myFk.getName(),myFk);

      // Registers the back-reference on the referenced table under the generated FK name, so
      // repeated generation overwrites that entry instead of adding another; unknown referenced
      // tables are skipped.
      DdTable refddt = CawGlobal.getDDTable(fk.getRefTable());
      if(refddt!=null){
        RefFk rfk = new RefFk();
        rfk.setName(myFk.getName());
        rfk.setFkName(fk.getName());
        rfk.setTable(ddTable.getName());
        refddt.getRefFk().put(rfk.getName(),rfk);
      }

    }

    table.setUseEncryption(ddTable.isUseEncryption());

    return table;
  }

  /**
   * Version table: suffix "_v", index prefix "IV_".
   */
  public static com.zaldator.core.ejb.eao.dd.SychTableInfo genVerSychTable(String dbName,DdTable ddTable){
    return genUddSychTable(dbName, ddTable, "_v", "IV_");
  }

  /**
   * Backup table: suffix "_b", index prefix "IB_".
   */
  public static SychTableInfo genBakSychTable(String dbName,DdTable ddTable){
    return genUddSychTable(dbName, ddTable, "_b", "IB_");
  }

  /**
   * Builds a history-style copy: columns keep their types but are all nullable, with no defaults
   * or identity, and there are no unique keys or foreign keys.
   */
  private static SychTableInfo genUddSychTable(String dbName, DdTable ddTable, String tableSuffix, String indexPrefix) {
    com.zaldator.core.ejb.eao.dd.SychTableInfo table = new com.zaldator.core.ejb.eao.dd.SychTableInfo();
    table.setName(ddTable.getName()+tableSuffix);
    if(StringLib.isEmpty(dbName)) {
      table.setSchema(getSchema(ddTable));
    }else {
      table.setSchema(dbName);
    }

    for(DdColumn column:ddTable.getColumn().values()){
      TableColumn col = new TableColumn();
      col.setName(column.getName());
      String type = column.getType();
      col.setType(type);
      col.setAllowNull(true);
      if("numeric".equals(type) || "decimal".equals(type)){
        col.setLength(column.getLength());
        col.setDecimal(column.getDecimal());
      }else if( "varchar".equals(type) ||  "nvarchar".equals(type) ){
        col.setLength(column.getLength());
        // Unlike `genSychTable`, no nullability change is needed because every column here is
        // already nullable.
        if(col.getLength()<=0){
          col.setType("mediumtext");
        }
      }else if("bit".equals(type) || "bool".equals(type) ||  "tinyint".equals(type)){
        col.setType("boolean");
      }


      table.addCol(col);
    }

    // The primary key becomes a non-unique index, with iRev appended when present; e.g. pk "id" on
    // "customer" gives IV_PK_customer(id, iRev).
    if(!ddTable.getPk().isEmpty()){
      TableIndex ind = new TableIndex();
      ind.setName(indexPrefix + "PK_"+ddTable.getName());
      String[] pkCols = ddTable.getPk().split(";");
      for(String col:pkCols){
        ind.addCol(col);
      }
      if(table.getCols().containsKey("iRev")) {
        ind.addCol("iRev");
      }
      table.getIndexs().put(ind.getName(),ind);
    }

    // Dictionary indexes are copied non-unique regardless of `isUnique`, under the variant prefix,
    // and are dropped on text columns as in the main table.
    for(DdIndex index:ddTable.getIndex().values()){
      TableIndex ind = new TableIndex();
      boolean withTextCol = false;
      String[] cols = index.getColumns().split(";");
      for(String col:cols){
        ind.addCol(col);
        TableColumn tc = table.getCols().get(col);
        if(tc!=null && tc.getLength()==-1){
          withTextCol = true;
          break;
        }
      }
      if(withTextCol){
        CawLog.info("index with text for " + ddTable.getName());
        continue;
      }

      ind.setName(indexPrefix + ddTable.getName()+"_"+index.getName());
      table.getIndexs().put(ind.getName(),ind);
    }

    // A lastModifyDate index is added only when the dictionary table has both lastModifyDate and
    // beId columns.
    if (ddTable.getColumn().containsKey("lastModifyDate") && ddTable.getColumn().containsKey("beId")) {
      TableIndex ind = new TableIndex();
      ind.addCol("lastModifyDate");
      ind.setName(indexPrefix + ddTable.getName()+"_"+"lastModifyDate");
      table.getIndexs().put(ind.getName(),ind);
    }

    table.setUseEncryption(ddTable.isUseEncryption());

    return table;
  }
}
