/*
 * Registers the result tables of a report under aliases and integer query indexes, with one table
 * marked as the main one, and holds per-alias column descriptions, patterns, source table names
 * and subreport links. Tables enter through addResultSet, addTable or subAddReportData, which put
 * the alias into queryAlias and the wrapped table into allData. Index-based methods turn the index
 * into an alias with getTableAlias and then call the alias version. Description and pattern
 * lookups fall back from values set here to the data dictionary column of the table recorded for
 * the alias. setRelationTo links tables, and assignSubReport stores per-row subreport data sources
 * in a column it adds to the source table.
 */
package com.zaldator.core.share.data.ireport;

import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class CawReportDataSet implements Serializable {
   private static final long serialVersionUID = 1L;
   public static final String subReportNamePrefix = "@sub@";
   private String mainQueryAlias;
   private CawReportTable mainData;
   private String mainDataKey;
   /**
    * Maps each query index to its alias; allData is keyed by these aliases, so both maps have to
    * change together, as setAlias does.
    */
   private final Map<Integer, String> queryAlias = new HashMap<Integer, String>();
   private final Hashtable<String, CawReportTable> allData = new Hashtable<String, CawReportTable>();
   // logic table
   private final Hashtable<String, String> tableNames = new Hashtable<String, String>();
   // logic table desc
   private final HashMap<String, String> tableMessMap = new HashMap<String, String>();

   /**
    * Descriptions per alias, then per column name; getColumnDesc reads these before the data
    * dictionary.
    */
   private final Hashtable<String, Hashtable<String, String>> colDesc = new Hashtable<String, Hashtable<String, String>>();

   /**
    * Gets an entry from setColumnPattern only when the alias has no table with loaded data;
    * otherwise the pattern goes into that table's own pattern map.
    */
   private final Hashtable<String, Hashtable<String,CawPattern>> colPattern = new Hashtable<String, Hashtable<String,CawPattern>>();

   private final Map<String, SubReportStru> subReports = new HashMap<String, SubReportStru>();

   private final Map<String, FieldRight> fieldRightMap = new HashMap<String, FieldRight>();

   private CheckMsg message;

   /**
    * Returns false when the index has no alias; mainQueryAlias is then still overwritten with the
    * empty string.
    */
   public boolean setQuery(int queryInd) {
      return this.setQuery(this.getTableAlias(queryInd));
   }
   public String getTableAlias(int queryInd){
      // An unknown index and a negative index both give an empty string, which the alias-based
      // callers then look up.
      if (!this.queryAlias.containsKey(queryInd) || queryInd < 0) {
         return "";
      }
      return this.queryAlias.get(queryInd);
   }

   public boolean setQuery(String inTableAlias) {
      // The alias is stored even when no table has it, so after a false return mainData is null.
      this.mainData = this.allData.get(inTableAlias);
      this.mainQueryAlias = inTableAlias;
      if (mainData == null) {
         return false;
      }
      return true;
   }

   /**
    * Pairs the two arrays by position; inColDescMess shorter than colName throws an index
    * exception.
    */
   public void setColumnDesc(String tableAlias, String[] colName, String[] inColDescMess) {
      for (int i = 0; i < colName.length; i++) {
         this.setColumnDesc(tableAlias, colName[i], inColDescMess[i]);
      }
   }

   public void setColumnDesc(int queryInd, String[] colName, String[] inColDescMess) {
      setColumnDesc(this.getTableAlias(queryInd), colName, inColDescMess);
   }

   public void setColumnDesc(int queryInd, String colName, String inColDescMess) {
      setColumnDesc(this.getTableAlias(queryInd), colName, inColDescMess);
   }

   public void setColumnDesc(String tableAlias, String colName, String inColDescMess) {
      // Creates the per-alias map on first use; for an existing map the put below just stores the
      // same map again.
      Hashtable<String,String> colHash = this.colDesc.get(tableAlias);
      if (colHash == null) {
         colHash = new Hashtable<String,String>();
      }
      colHash.put(colName, inColDescMess);
      this.colDesc.put(tableAlias, colHash);
   }

   public void setColumnPattern(String tableAlias,String colName,CawPattern inColPattern,boolean overWrite){
      // With overWrite false, an existing pattern in this class's map is kept; the table's own
      // pattern map is not checked here.
      if (!overWrite){
         Hashtable<String,CawPattern> colHash = this.colPattern.get(tableAlias);
         if (colHash != null && colHash.containsKey(colName)){
            return;
         }
      }
      this.setColumnPattern(tableAlias, colName, inColPattern);
   }

   public void setColumnPattern(String tableAlias,String colName,CawPattern inColPattern){
      // An empty alias, an empty column name or a null pattern is ignored without logging.
      if (StringLib.isEmpty(tableAlias) || StringLib.isEmpty(colName) || inColPattern == null){
         return;
      }
      Hashtable<String,CawPattern> colHash = this.colPattern.get(tableAlias);
      // With no map here but a loaded table for the alias, the pattern is written into the table's
      // own map and no entry is added to colPattern.
      if (colHash == null){
         CawReportTable reportTable = this.allData.get(tableAlias);
         if (reportTable != null && reportTable.getData() != null){
            colHash = reportTable.getData().getColPattern();
         }else{
            colHash = new Hashtable<String,CawPattern>();
            this.colPattern.put(tableAlias, colHash);
         }
      }
      colHash.put(colName, inColPattern);
   }
   
   public DdColumn getDdCol(String tableAlias,String colName){
      // Resolves the alias to the table name set by setTableName, then asks CawGlobal for that
      // table's dictionary entry; the result is null if the name, the entry or the column is
      // missing.
      String tableName = this.tableNames.get(tableAlias);
      if (tableName == null){
         return null;
      }
      DdTable dd= CawGlobal.getDDTable(tableName);
      if (dd != null){
         DdColumn ddCol = dd.getColumn().get(colName);
         if (ddCol != null){
            return ddCol;
         }
      }
      return null;
   }

   public CawPattern getColumPattern(String tableAlias,String colName){
      // Lookup order: a pattern stored for the alias in colPattern, then the pattern named as the
      // dictionary column's default, else null.
      Hashtable<String,CawPattern> colHash = this.colPattern.get(tableAlias);
      CawPattern colPattern = null;
      if (colHash != null){
        colPattern = colHash.get(colName); 
      }
      if (colPattern == null){
         DdColumn ddColumn = getDdCol(tableAlias, colName);
         if (ddColumn != null){
            colPattern = CawGlobal.getPattern(ddColumn.getDefPattern());
         }
      }
      return colPattern;
   }
   /**
    * Every indexOn overload ignores its arguments and returns -1.
    */
   @Deprecated
   public int indexOn(int queryInd, String inField) {
      return -1;
   }
   @Deprecated
   public int indexOn(String[] inFieldList, int inField1, boolean inOrder1, int inField2, boolean inOrder2, int inField3, boolean inOrder3, String[] inSortHeader, String[] inSortTail) {
      return -1;
   }
   @Deprecated
   public int indexOn(String inTableAlias, String inField) {
      return -1;
   }
   @Deprecated
   public int indexOn(String inTableAlias, String[] inFieldList) {
      return -1;
   }
   @Deprecated
   public int indexOn(String inTableAlias, String inField, boolean inSortOrder) {
      return -1;
   }
   @Deprecated
   public int indexOn(String inTableAlias, String[] inFieldList, boolean[] inSortOrder) {
      return -1;
   }

   /**
    * Lookup order: text from setColumnDesc, then the dictionary column's message, then the column
    * name itself. Text from setTableMess is then passed with that result to StringLib.getMessCode,
    * and the final string goes through CawGlobal.getMess for langCode.
    */
   public String getColumnDesc(String langCode, String tableAlias, String colName) {
      String colMess = null;
      if (this.colDesc.get(tableAlias) != null) {
         if (this.colDesc.get(tableAlias).containsKey(colName)) {
            colMess = this.colDesc.get(tableAlias).get(colName);
         }
      }
      if (StringLib.isEmpty(colMess)) {
         DdColumn ddColumn = this.getDdCol(tableAlias, colName);
         if (ddColumn != null) {
            colMess = ddColumn.getMess();
         }
      }
      if (StringLib.isEmpty(colMess)) {
         colMess = colName;
      }
   // the tableAlias is setTableMess
      if (this.tableMessMap.containsKey(tableAlias)) {
         colMess = StringLib.getMessCode(this.tableMessMap.get(tableAlias), colMess, true, langCode);
      }
      return CawGlobal.getMess(langCode, colMess);
   }

   public void setAlias(int i, String alias) {
      setAlias(i, alias, "");
   }

   /**
    * Renames the alias at index i and carries its table and its main status over to the new alias.
    * Example: index 0 holding QUERY0 renamed to head moves allData's QUERY0 entry to head, and if
    * QUERY0 was main, head becomes main; mainData is the same object, so it needs no update.
    */
   public void setAlias(int i, String alias, String tableName) {
      if (alias == null || alias.isEmpty()) {
         return;
      }

      if (i < 0) {
         CawLog.error("WARN:[MacReportDataSet setAlias] the i out of the queryAlias index!");
         return;
      }
      String key = queryAlias.get(i);
      if (key == null) {
         return;
      }
      // Removing before the put means the old key does not remain in allData.
      CawReportTable data = allData.remove(key);
      queryAlias.put(i, alias);
      if (data != null) {
         allData.put(alias, data);
      }
      if (key.equals(mainQueryAlias)) {
         mainQueryAlias = alias;
      }
      // The two-argument setAlias passes an empty table name, so no source table is recorded.
      if (tableName != null && !tableName.isEmpty()) {
         this.setTableName(alias, tableName);
      }
   }

   @Deprecated
   public void removeTable(int queryInd) {
      // Drops only the table and its index; descriptions, patterns, table names and mainData are
      // left as they are.
      String key = queryAlias.get(queryInd);
      if (key == null) {
         return;
      }
      allData.remove(key);
      queryAlias.remove(queryInd);
   }

   @Deprecated
   public void removeTable(String inQueryAlias) {
      if (inQueryAlias == null) {
         return;
      }
      allData.remove(inQueryAlias);
      for (Integer queryInd : queryAlias.keySet()) {
         if (inQueryAlias.equals(queryAlias.get(queryInd))) {
            // The break right after the removal means the key-set loop never continues once the
            // map has changed.
            queryAlias.remove(queryInd);
            break;
         }
      }
   }

   public int addTable(String alias, CawReportSqlTable sqlResult) {
      // Unlike addResultSet, this never makes the table main and does not check for an existing
      // alias.
      CawReportTable report = new CawReportTable(sqlResult);
      allData.put(alias, report);
      int i = 0;
      // Takes the lowest free index; if indexes 0 to 999 are all taken, nothing goes into
      // queryAlias and 1000 is returned.
      for (i = 0; i < 1000; i++) {
         if (!queryAlias.containsKey(i)) {
            queryAlias.put(i, alias);
            break;
         }
      }
      return i;
   }

   public CawReportSqlTable getSqlResult(int queryInd) {
      return this.getSqlResult(this.getTableAlias(queryInd));
   }

   public CawReportSqlTable getSqlResult(String inTableAlias) {
      CawReportTable crt = this.getMacReportTable(inTableAlias);
      if (crt == null) {
         return null;
      }
      return crt.getData();
   }

   public CawReportTable getMacReportTable(int queryInd) {
      return this.getMacReportTable(this.getTableAlias(queryInd));
   }

   public CawReportTable getMacReportTable(String inTableAlias) {
      // A null alias returns null without logging; an unknown alias is logged and returns null.
      if (inTableAlias == null) {
         return null;
      }
      CawReportTable crTable = allData.get(inTableAlias);
      if (crTable == null) {
         CawLog.error("CawReportTable is null for table = " + inTableAlias);
      }
      return crTable;
   }

   public void setTableName(String tableAlias, String tableName) {
      // An empty or null table name is ignored, so an earlier mapping for the alias stays.
      if (tableName == null || tableName.isEmpty()) {
         return;
      }
      tableNames.put(tableAlias, tableName);
   }

   public String getTableName(String tableAlias) {
      return tableNames.get(tableAlias);
   }

   public void setTableName(String[] tableAlias, String[] tableNames) {
      for (int i = 0; i < tableAlias.length; i++) {
         this.setTableName(tableAlias[i], tableNames[i]);
      }
   }
   /**
    * Only non-empty text is stored; getColumnDesc then applies it to every column of that alias.
    */
   public void setTableMess(String tableAlias,String tableMess){
      if (StringLib.isNotEmpty(tableMess)){
         this.tableMessMap.put(tableAlias, tableMess);
      }
   }

   public int addResultSet(CawReportSqlTable sqlResult) {
      // The alias is QUERY plus the lowest free index: with 0 and 1 taken this gives QUERY2 at
      // index 2. With all 1000 indexes taken, the alias stays empty and index 1000 is used.
      int i = 0;
      String myQueryAlias = "";
      for (i = 0; i < 1000; i++) {
         if (!queryAlias.containsKey(i)) {
            myQueryAlias = "QUERY" + i;
            break;
         }
      }
      return addResultSet(sqlResult, myQueryAlias, i);
   }

   public int addResultSet(CawReportSqlTable sqlResult, String alias) {
      int i = 0;
      // Same lowest-free-index search, written as a loop with an empty body; it stops at 1000 when
      // every index is taken.
      for (; i < 1000 && queryAlias.containsKey(i); i++) {
         ;
      }
      return addResultSet(sqlResult, alias, i);
   }

   public int addResultSet(CawReportSqlTable sqlResult, String alias, int index) {
      // A duplicate alias or index is only logged; the puts below still run and replace the
      // earlier entry.
      if (queryAlias.values().contains(alias)) {
         CawLog.error(alias + "is Exist in report!");
      }
      if (queryAlias.containsKey(index)) {
         CawLog.error("table index " + index + " is Exist in report!");
      }
      CawReportTable data = new CawReportTable(sqlResult);
      // The first table added while no index is registered becomes the main table.
      if (queryAlias.size() == 0) {
         mainData = data;
         mainQueryAlias = alias;
      }
      queryAlias.put(index, alias);
      allData.put(alias, data);
      return index;
   }

   public void setRelationTo(String fromQuery, String field, String toQuery) {
      this.setRelationTo(fromQuery, new String[] { field }, new String[] { field }, toQuery);
   }

   public void setRelationTo(String fromQuery, String fromField, String toField, String toQuery) {
      this.setRelationTo(fromQuery, new String[] { fromField }, new String[] { toField }, toQuery);
   }

   public void setRelationTo(String fromQuery, String[] fromFields, String[] toFields, String toQuery) {
      // Rejects a link from a table to itself, an unknown alias on either side, and a link that
      // would close a cycle. The relation name is fromQuery, " 2 ", toQuery, for example "A 2 B".
      if (fromQuery.equals(toQuery)) {
         CawLog.error("MacReportDataSet setRelationTo fromQuery == toQuery : " + fromQuery);
         return;
      }
      CawReportTable srcTable = this.allData.get(fromQuery);
      if (srcTable == null) {
         CawLog.error("MacReportDataSet setRelationTo fromQuery (null) : " + fromQuery);
         return;
      }

      CawReportTable toTable = this.allData.get(toQuery);
      if (toTable == null) {
         CawLog.error("MacReportDataSet setRelationTo toQuery (null) : " + toQuery);
         return;
      }

      // Starting the depth at 5 makes checkLoop search four levels of relations from the target
      // for fromQuery.
      boolean loop = checkLoop(toTable, fromQuery, 5);
      if (loop) {
         CawLog.error("MacReportDataSet setRelationTo  fromQuery " + fromQuery + " ->(loop) toQuery" + toQuery);
         return;
      }
      String relName = fromQuery + " 2 " + toQuery;

      srcTable.setRelationTo(relName, fromFields, toFields, toTable, toQuery);
   }

   /**
    * Adds to relTables every alias reachable from src through relations, with the same depth limit
    * as checkLoop; the Set drops aliases already present.
    */
   public void setRelTables(CawReportTable src, Set<String> relTables, int loop) {
      loop--;
      if (loop <= 0) {
         return;
      }
      if (src == null) {
         return;
      }
      if (src.getRelations().isEmpty()) {
         return;
      }
      for (DataRelation dr : src.getRelations()) {
         relTables.add(dr.getToAlias());
         this.setRelTables(dr.getToTable(), relTables, loop);
      }
   }

   /**
    * Returns true as soon as a relation within the depth points at tarName; reaching the depth
    * limit returns false, the same as finding no path.
    */
   private boolean checkLoop(CawReportTable src, String tarName, int loop) {
      loop--;
      if (loop <= 0) {
         return false;
      }
      if (src == null) {
         return false;
      }
      if (src.getRelations().isEmpty()) {
         return false;
      }
      for (DataRelation dr : src.getRelations()) {
         if (dr.getToAlias().equals(tarName)) {
            return true;
         }
         boolean subLoop = this.checkLoop(dr.getToTable(), tarName, loop);
         if (subLoop) {
            return true;
         }
      }
      return false;
   }

   // srcName subName
   public void assignSubReport(String srcName, String tarName, String[] tables, String[] fields) {
      this.assignSubReport(srcName, tarName, tables, fields, fields);
   }

   public void assignSubReport(String srcName, String tarName, String[] tables, String field) {
      this.assignSubReport(srcName, tarName, tables, new String[] { field }, new String[] { field });
   }

   public void assignSubReport(String srcName, String tarName, String[] tables, String fromField, String toField) {
      this.assignSubReport(srcName, tarName, tables, new String[] { fromField }, new String[] { toField });
   }

   /**
    * Checks everything before storing anything: both aliases must exist, the field arrays must be
    * equal in length and not empty, and each field must exist on its side.
    */
   public void assignSubReport(String srcName, String tarName, String[] tables, String[] srcFields, String[] tarFields) {
      CawReportTable mainRepTable = this.allData.get(srcName);
      CawReportTable tarRepTable = this.allData.get(tarName);
      if (mainRepTable == null || tarRepTable == null) {
         CawLog.error("assignSubReport miss table Info!");
         return;
      }
      CawReportSqlTable srcData = mainRepTable.getData();
      CawReportSqlTable tarData = tarRepTable.getData();
      if (srcFields.length != tarFields.length) {
         CawLog.error("assignSubReport miss field Info!");
         return;
      }
      if (srcFields.length  == 0) {
         CawLog.error("assignSubReport miss field.size is empty!");
         return;
      }
      for (int i = 0; i < srcFields.length; i++) {
         if (!srcData.isFieldExist(srcFields[i]) || !tarData.isFieldExist(tarFields[i])) {
            CawLog.error("assignSubReport miss field Info! int row = " + i);
            return;
         }
      }
      SubReportStru subStru = new SubReportStru();
      subStru.setSrcName(srcName);
      subStru.setTarName(tarName);

      if (tables != null) {
         for (String oTable : tables) {
            subStru.getTables().add(oTable);
         }
      }
      // The tables set collects the given tables, every alias reachable from the target through
      // relations, the main alias and the source alias.
      this.setRelTables(tarRepTable, subStru.getTables(), 5);
      subStru.getTables().add(mainQueryAlias);
      subStru.getTables().add(srcName);
      subStru.setSrcFields(srcFields);
      subStru.setTarFields(tarFields);
      // The entry is stored before the column check, so calling again for the same target replaces
      // it even when the method then returns early.
      this.subReports.put(tarName, subStru);
      String subRepName = subReportNamePrefix + tarName;
      if (srcData.isFieldExist(subRepName)) {
         CawLog.error("assignSubReport subRep is exist = " + subRepName);
         return;
      }
      SqlTableField field = new SqlTableField(subRepName, Object.class);
      srcData.addField(field);
      // seekInds maps a key string to a list of target row indexes; each source row's key from
      // srcFields is looked up in it. Example: a key matching target rows 3 and 7 gives that row a
      // DataSourceSub holding [3, 7].
      Map<String, List<Integer>> seekInds = SqlTableLib.genSeekIndex(tarData, tarFields);
      DataSourceSub ds;
      for (int i : srcData) {
         String key = SqlTableLib.createSeekKey(srcData, i, srcFields);
         List<Integer> seeks = seekInds.get(key);
         // Source rows with no matching target rows get null in the subreport column.
         if (seeks == null || seeks.isEmpty()) {
            srcData.setValue(i, field.getName(), null);
            continue;
         }
         ds = new DataSourceSub(this, tarName);
         ds.setSubRepIndexs(seeks);
         srcData.setValue(i, field.getName(), ds);
      }
   }

   public int reccount(String inAlias) {
      // An unknown alias is logged and gives -1.
      return this.reccount(this.allData.get(inAlias));
   }

   public boolean resetToFirst() {
      // Needs a main table; if mainData is null this throws.
      return this.mainData.getData().resetToFirst();
   }

   private int reccount(CawReportTable inTable) {
      if (inTable == null) {
         CawLog.error("doc.Report: Table does not exist!");
         return -1;
      }
      return inTable.reccount();
   }

   public void subAddReportData(String alias, CawReportTable reportData) {
      // Adds a prepared table at the lowest free index without making it main; if all 1000 indexes
      // are taken, the table still goes into allData but gets no index.
      for (int i = 0; i < 1000; i++) {
         if (!queryAlias.containsKey(i)) {
            queryAlias.put(i, alias);
            break;
         }
      }
      allData.put(alias, reportData);
   }

   public void subAddAlias(String alias) {
      // Registers only the alias, with no table in allData, so lookups by its index find no table
      // until one is added under that alias.
      for (int i = 0; i < 1000; i++) {
         if (!queryAlias.containsKey(i)) {
            queryAlias.put(i, alias);
            break;
         }
      }
   }

   public void subAddColDesc(String alias,Hashtable<String,String> cols){
      if (cols == null){
         return;
      }
      // Replaces the whole description map for the alias instead of merging, and stores the map
      // object that was passed in.
      this.colDesc.put(alias, cols);
   }
   
   
   public CawReportTable getMainData() {
      return mainData;
   }

   public Hashtable<String, CawReportTable> getAllData() {
      // Returns the field itself, so changes made by callers affect this data set.
      return allData;
   }

   public String getMainQueryAlias() {
      return mainQueryAlias;
   }

   public Vector<String> getQueryAlias() {
      // Aliases come from a HashMap's values, so their order is not guaranteed to follow the
      // index.
      Vector<String> vector = new Vector<String>();
      for (String alias : queryAlias.values()) {
         vector.add(alias);
      }
      return vector;
   }

   public Hashtable<String, String> getTableNames() {
      return tableNames;
   }

   public CheckMsg getMessage() {
      return message;
   }

   public void setMessage(CheckMsg message) {
      this.message = message;
   }

   public Map<String, FieldRight> getFieldRightMap() {
      return fieldRightMap;
   }

   public Map<String, SubReportStru> getSubReports() {
      return subReports;
   }

   public String getMainDataKey() {
      return mainDataKey;
   }

   public void setMainDataKey(String mainDataKey) {
      this.mainDataKey = mainDataKey;
   }

}
