/*
 * Builds SQL Server T-SQL text for reading and synchronizing database structure. The get methods
 * return catalog queries for the database name, schemas, user tables, columns with defaults,
 * primary and unique keys, plain indexes, foreign keys, triggers, views, functions and procedures.
 * The handle methods append DDL statements to a caller's StringBuffer, and most of them end with
 * handleError. When withErrorHandle is on, a script is expected to be built as genErrorTempTable,
 * beginTran, the DDL statements, commitTran, then removeErrorTempTable. #tmpErrors is created
 * before the transaction opens, so a rollback inside it does not remove the table; commitTran then
 * reads it to decide between rollback and commit.
 */
package com.zaldator.core.ejb.eao.dd.sqlserver;

import com.zaldator.core.ejb.eao.dd.SychTableInfo;
import com.zaldator.core.ejb.eao.dd.TableColumn;
import com.zaldator.core.ejb.eao.dd.TableFk;
import com.zaldator.core.ejb.eao.dd.TableIndex;
import com.zaldator.core.share.lib.StringLib;

import java.util.LinkedHashSet;
import java.util.Set;

public class DdScript {

  private static boolean withErrorHandle = true;

  public static String getDbName(){
    return "select DB_NAME() as name";
  }

  public static String getTrigger(){
    // The left join keeps triggers that have no sys.sql_modules row, with a null definition.
    return "select A.name, B.definition from sys.triggers A left join sys.sql_modules B on A.object_id=B.object_id ";
  }

  public static String getSchema(){
    // Ids below 16000 leave out the fixed database-role schemas, and the name list drops the
    // built-in ones, so only user schemas remain.
    return "select name from sys.schemas where schema_id < 16000 and name not in('sys','guest','INFORMATION_SCHEMA') ";
  }

  public static String getTable(){
      return "select OBJECT_SCHEMA_NAME(A.id) as schName, A.name, A.xtype as [type] from sys.sysobjects A where A.xtype='U' and A.category != 2 ";
  }

  public static String getTableCol(){
    // Null arguments add no table filter, so the query covers the columns of every user table.
    return getTableCol(null, null);
  }

  /**
   * Returns one row per column of each user table, keyed by 'schema.table' and ordered by table,
   * then column position. The default's name and text come from the older syscolumns and
   * syscomments views, matched by column name, and are empty strings when the column has no
   * default.
   */
  public static String getTableCol(String schema, String tableName) {
    StringBuffer sb = new StringBuffer();
    sb.append("select OBJECT_SCHEMA_NAME(A.object_id)+'.'+OBJECT_NAME(A.object_id) as tableName, ");
    sb.append("A.name, TYPE_NAME(A.system_type_id)as [type], A.column_id as [order], A.is_nullable, A.is_identity, ");
    sb.append("A.max_length, A.precision, A.scale, A.is_filestream, ");
    sb.append("ISNULL(OBJECT_NAME(D.id),'') as defName, ISNULL(D.text,'') as def ");
    sb.append("from sys.all_columns A, sys.all_objects B, sys.syscolumns C left outer join dbo.syscomments D on C.cdefault = D.id  ");
    sb.append("where A.object_id = B.object_id and B.type ='u' and A.object_id = C.id and A.name = C.name ");
    if(StringLib.isNotEmpty(tableName)) {
      // The dbo fallback applies only when a table name is given; a schema passed without a table
      // name adds no filter.
      if(StringLib.isEmpty(schema)) {
        schema = "dbo";
      }
      sb.append("and OBJECT_SCHEMA_NAME(A.object_id) = N'");
      // formatSql keeps a quote inside the N'...' literal, so a name like O'Hara is written as
      // O''Hara.
      sb.append(formatSql(schema));
      sb.append("' and OBJECT_NAME(A.object_id) = N'");
      sb.append(formatSql(tableName));
      sb.append("' ");
    }
    sb.append("order by tableName, A.column_id ");
    return sb.toString();
  }

  public static String getTablePkUk(){
      return getTablePkUk(null, null);
  }

  /**
   * Returns one row per key column of each PRIMARY KEY or UNIQUE constraint, with myType holding
   * the constraint type. Rows are ordered by constraint name, then key position, so a multi-column
   * key comes out in key order. Table filtering uses the same dbo rule as getTableCol.
   */
  public static String getTablePkUk(String schema, String tableName) {
    StringBuffer sb = new StringBuffer();
    sb.append("select A.CONSTRAINT_SCHEMA +'.'+A.TABLE_NAME as tableName,A.CONSTRAINT_TYPE as myType, A.CONSTRAINT_NAME as [name], B.COLUMN_NAME as[column] ");
    sb.append("from INFORMATION_SCHEMA.TABLE_CONSTRAINTS A, INFORMATION_SCHEMA.KEY_COLUMN_USAGE B ");
    sb.append("where (A.CONSTRAINT_TYPE='PRIMARY KEY' or CONSTRAINT_TYPE='UNIQUE') ");
    sb.append("and A.CONSTRAINT_NAME = B.CONSTRAINT_NAME and A.TABLE_NAME = B.TABLE_NAME and A.TABLE_SCHEMA = B.TABLE_SCHEMA ");
    if(StringLib.isNotEmpty(tableName)) {
      if(StringLib.isEmpty(schema)) {
        schema = "dbo";
      }
      sb.append("and A.CONSTRAINT_SCHEMA = N'");
      sb.append(formatSql(schema));
      sb.append("' and A.TABLE_NAME = N'");
      sb.append(formatSql(tableName));
      sb.append("' ");
    }
    sb.append("order by A.CONSTRAINT_NAME, B.ORDINAL_POSITION ");
    return sb.toString();
  }

  public static String getTableIndex(){
    return getTableIndex(null, null);
  }

  /**
   * Lists the columns of clustered (type 1) and nonclustered (type 2) indexes that are not unique
   * and not behind a primary key or unique constraint. Columns come in key order within each
   * index. The left joins keep an index row even when a column lookup finds nothing.
   */
  public static String getTableIndex(String schema, String tableName) {
    StringBuffer sb = new StringBuffer();
    sb.append("select OBJECT_SCHEMA_NAME(A.object_id) +'.'+ OBJECT_NAME(A.object_id) as tableName, A.name, C.name as [column], A.type as myType ");
    sb.append("from sys.indexes A ");
    sb.append("left join sys.tables B on A.object_id=B.object_id ");
    sb.append("left join sys.index_columns D on A.object_id=D.object_id and A.index_id=D.index_id ");
    sb.append("left join sys.columns C on A.object_id=C.object_id and D.column_id=C.column_id ");
    sb.append("where A.is_primary_key=0 and A.is_unique_constraint=0 and is_unique=0 ");
    sb.append("and A.type in(1,2) ");
    if(StringLib.isNotEmpty(tableName)) {
      if(StringLib.isEmpty(schema)) {
        schema = "dbo";
      }
      sb.append("and OBJECT_SCHEMA_NAME(A.object_id) = N'");
      sb.append(formatSql(schema));
      sb.append("' and OBJECT_NAME(A.object_id) = N'");
      sb.append(formatSql(tableName));
      sb.append("' ");
    }
    sb.append("order by tableName, A.name, D.key_ordinal ");
    return sb.toString();
  }

  public static String getTableFk(){
    return getTableFk(null, null);
  }

  /**
   * Returns one row per column pair of each foreign key: the owning table, with the schema taken
   * from the constraint object, the constraint name, the local column, the referenced table and
   * the referenced column. Ordering by constraint_column_id keeps a composite key's pairs together
   * and in order.
   */
  public static String getTableFk(String schema, String tableName) {
    StringBuffer sb = new StringBuffer();
    sb.append("select OBJECT_SCHEMA_NAME(A.constraint_object_id)+'.'+OBJECT_NAME(A.parent_object_id) as tableName, ");
    sb.append("OBJECT_NAME(A.constraint_object_id) as [name], B.name as [column], ");
    sb.append("OBJECT_SCHEMA_NAME(A.referenced_object_id)+'.'+OBJECT_NAME(A.referenced_object_id) as [reftable], C.name as [refCol]");
    sb.append("from sys.foreign_key_columns A ");
    sb.append("left join sys.columns B on A.parent_object_id=B.object_id and B.column_id=A.parent_column_id ");
    sb.append("left join sys.columns C on A.referenced_object_id=C.object_id and C.column_id = A.referenced_column_id ");
    if(StringLib.isNotEmpty(tableName)) {
      if(StringLib.isEmpty(schema)) {
        schema = "dbo";
      }
      // no where clause precedes this filter, so it must open one
      sb.append("where OBJECT_SCHEMA_NAME(A.constraint_object_id) = N'");
      sb.append(formatSql(schema));
      sb.append("' and OBJECT_NAME(A.parent_object_id) = N'");
      sb.append(formatSql(tableName));
      sb.append("' ");
    }
    sb.append("order by tableName, name, A.constraint_column_id ");
    return sb.toString();
  }

  /**
   * Returns views ('V'), scalar functions ('FN') and procedures ('P') with their source text, or
   * an empty string when sys.sql_modules has none.
   */
  public static String getVFP() {
    StringBuffer sb = new StringBuffer();
    sb.append("select OBJECT_SCHEMA_NAME(A.id)+'.'+A.name as name, A.xtype as [type],ISNULL(B.definition,'') as [definition] ");
    sb.append("from sys.sysobjects A left join sys.sql_modules B on A.id=B.object_id ");
    sb.append("where A.xtype in('V', 'FN', 'P') ");
    // The LIKE pattern drops objects whose name is V, then a digit, then later an underscore, such
    // as V1_list or V20_x.
    sb.append("and A.category != 2 and A.name not like 'V[0-9]%[_]%' ");
    sb.append("order by A.xtype, name ");
    return sb.toString();
  }

  /**
   * CREATE SCHEMA is run through EXEC because it must be the only statement in its batch.
   */
  public static void handleSchemaAdd(StringBuffer sb, String name){
    sb.append("\n");
    sb.append("EXEC('CREATE SCHEMA [").append(name).append("]").append(" AUTHORIZATION [db_owner]')");
    sb.append("\n");
    handleError(sb);
  }

  /**
   * Adds a clustered primary key on the single column named by getPk, under the name from
   * getPkName. An empty pk name writes nothing, not even the error check.
   */
  public static void handlePkAdd(StringBuffer sb, SychTableInfo table){
    if(table.getPk().isEmpty()){
      return;
    }
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" ADD CONSTRAINT ").append(table.getPkName()).append(" PRIMARY KEY CLUSTERED (");
    sb.append("[").append(table.getPk()).append("]");
    sb.append(")");
    sb.append("\n");
    handleError(sb);
  }

  /**
   * With no constraint name there is nothing to drop, so nothing is written.
   */
  public static void handlePkRemove(StringBuffer sb, SychTableInfo table){
    if(table.getPkName().isEmpty()){
      return;
    }
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" DROP CONSTRAINT ").append(table.getPkName());
    sb.append("\n");
    handleError(sb);
  }

  /**
   * Columns are joined with commas in getCols order, each in brackets, so columns a and b give
   * ([a],[b]).
   */
  public static void handleUkAdd(StringBuffer sb, SychTableInfo table, TableIndex uk) {
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" ADD CONSTRAINT ").append(uk.getName()).append(" UNIQUE NONCLUSTERED (");
    boolean first=true;
    // The first flag puts a comma before every column except the first; the same pattern recurs in
    // the other column lists.
    for(String col : uk.getCols()) {
      if(first) {
        first=false;
      }else{
        sb.append(",");
      }
      sb.append("[").append(col).append("]");
    }
    sb.append(")");
    sb.append("\n");
    handleError(sb);
  }

  public static void handleUkRemove(StringBuffer sb, SychTableInfo table, TableIndex uk) {
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" DROP CONSTRAINT ").append(uk.getName());
    sb.append("\n");
    handleError(sb);
  }

  /**
   * The local and referenced column lists are each written in their collection order, so position
   * i of getCols pairs with position i of getRefCols.
   */
  public static void handleFkAdd(StringBuffer sb, SychTableInfo table, TableFk fk){
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" ADD CONSTRAINT ").append(fk.getName()).append(" FOREIGN KEY (");
    boolean first=true;
    for(String col : fk.getCols()) {
      if(first) {
        first=false;
      }else{
        sb.append(",");
      }
      sb.append("[").append(col).append("]");
    }
    sb.append(") REFERENCES ").append(fk.getRefTable()).append("(");
    first=true;
    for(String col : fk.getRefCols()) {
      if(first) {
        first=false;
      }else{
        sb.append(",");
      }
      sb.append("[").append(col).append("]");
    }
    sb.append(")");
    sb.append("\n");
    handleError(sb);
  }

  public static void handleFkRemove(StringBuffer sb, SychTableInfo table, TableFk fk) {
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" DROP CONSTRAINT ").append(fk.getName());
    sb.append("\n");
    handleError(sb);
  }

  /**
   * Always writes a NONCLUSTERED index, whatever kind of index the source had.
   */
  public static void handleIndexAdd(StringBuffer sb, SychTableInfo table, TableIndex ind){
    sb.append("\n");
    sb.append("CREATE");
    sb.append(" NONCLUSTERED ");
    sb.append("INDEX ").append(ind.getName());
    sb.append(" ON ").append(table.getTableName()).append(" (");
    boolean first=true;
    for(String col : ind.getCols()) {
      if(first) {
        first=false;
      }else{
        sb.append(",");
      }
      sb.append("[").append(col).append("]");
    }
    sb.append(")");
    sb.append("\n");
    handleError(sb);
  }

  public static void handleIndexRemove(StringBuffer sb, SychTableInfo table, TableIndex ind) {
    sb.append("\n");
    sb.append("DROP INDEX ");
    sb.append(ind.getName());
    sb.append(" ON ").append(table.getTableName());
    sb.append("\n");
    handleError(sb);
  }

  public static void handleTableAdd(StringBuffer sb, SychTableInfo table) {
    sb.append("\n");
    sb.append("CREATE TABLE ").append(table.getTableName()).append("\n");
    sb.append("(\n");
    // primary key first, then unique key columns, then the rest
    Set<String> colNames = new LinkedHashSet<String>();
    // The set ignores repeats, so a pk column that is also in a unique key, or in getCols, is
    // written only once, in its first position.
    colNames.add(table.getPk());
    for(TableIndex uk : table.getUks().values()){
      colNames.addAll(uk.getCols());
    }
    colNames.addAll(table.getCols().keySet());
    boolean first=true;
    for(String colName : colNames) {
      TableColumn col = table.getCols().get(colName);
      // Names with no entry in getCols produce no column definition.
      if(col == null) {
        continue;
      }
      if(first){
        first=false;
      }else{
        sb.append(",\n");
      }
      // Passing true puts the named default constraint inline in the column definition.
      handleTableColInfo(sb, table, col, true);
    }
    sb.append(")");
    sb.append("\n");
    handleError(sb);
  }

  /**
   * Drops the column's named default constraint; a column without a default name writes nothing.
   */
  public static void handleDefRemove(StringBuffer sb, SychTableInfo table
      , TableColumn col) {
    if(col.getDefName().isEmpty()) {
      return;
    }
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" DROP CONSTRAINT ").append(col.getDefName());
    sb.append("\n");
    handleError(sb);
  }

  /**
   * Adds the default as a named constraint bound to the column with FOR. handleDefConstraint
   * supplies the stored value or the fallback for its type.
   */
  public static void handleDefAdd(StringBuffer sb, SychTableInfo table, TableColumn col) {
    if(col.getDefName().isEmpty()) {
      return;
    }
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" ADD ");
    String myType = col.getType();
    handleDefConstraint(sb, col, myType);
    sb.append(" FOR [").append(col.getName()).append("]");
    sb.append("\n");
    handleError(sb);
  }

  /**
   * The definition includes its default, which SQL Server uses to fill existing rows when the
   * added column is NOT NULL.
   */
  public static void handleColumnAdd(StringBuffer sb, SychTableInfo table, TableColumn col){
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" ADD ");
    handleTableColInfo(sb, table, col, true);
    sb.append("\n");
    handleError(sb);
  }

  /**
   * ALTER COLUMN cannot carry a DEFAULT clause, so with_def is false here; defaults are changed
   * through handleDefRemove and handleDefAdd.
   */
  public static void handleColumnModify(StringBuffer sb, SychTableInfo table, TableColumn col) {
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" ALTER COLUMN ");
    handleTableColInfo(sb, table, col, false);
    sb.append("\n");
    handleError(sb);
  }

  /**
   * SQL Server refuses to drop a column that a default constraint is bound to, so handleDefRemove
   * has to come first for such a column.
   */
  public static void handleColumnRemove(StringBuffer sb, SychTableInfo table, TableColumn col){
    sb.append("\n");
    sb.append("ALTER TABLE ").append(table.getTableName());
    sb.append(" DROP COLUMN ");
    sb.append(col.getName());
    sb.append("\n");
    handleError(sb);
  }

  /**
   * Writes one column definition: the bracketed name and type, then either IDENTITY(1,1) or the
   * optional default and NOT NULL. An identity column never gets default or NOT NULL text here.
   */
  private static void handleTableColInfo(StringBuffer sb, SychTableInfo table, TableColumn col, boolean with_def) {
    sb.append(" [").append(col.getName()).append("] ");
    String myType = col.getType();
    if ("nvarchar".equals(myType)) {
      int len = col.getLength();
      // A length of zero or less means max: 50 gives nvarchar(50), and -1 gives nvarchar(max).
      if(len<=0){
        sb.append("nvarchar(max)");
      }else {
        sb.append("nvarchar(").append(len).append(")");
      }

    } else if ("numeric".equals(myType)) {
      // getLength is the precision and getDecimal the scale, so 18 and 2 give numeric(18,2).
      sb.append("numeric(").append(col.getLength())
          .append(",").append(col.getDecimal())
          .append(")");
    } else {
      // Any other type is written by name alone, with no length or precision.
      sb.append(myType);
    }
    sb.append(" ");

    if (col.isIdentity()) {
      sb.append(" IDENTITY(1,1) ");
    } else {
      // The inline default is written only when the caller asks for it and the column has a named
      // default.
      if (!col.getDefName().isEmpty() && with_def) {
        handleDefConstraint(sb, col, myType);
      }
      if(!col.isAllowNull()){
        sb.append(" NOT NULL");
      }
    }

  }

  /**
   * Writes CONSTRAINT name DEFAULT ((value)). When the stored default text is empty, it
   * substitutes 0 for numeric-like types, getdate() for date types and '' otherwise, so an int
   * column with no text gets DEFAULT ((0)).
   */
  private static void handleDefConstraint(StringBuffer sb, TableColumn col, String colType) {
    boolean isNumDef=false;
    boolean isDate=false;
    if("numeric".equals(colType)
        ||"bit".equals(colType)
        ||"int".equals(colType)
        ||"bigint".equals(colType)
        ||"int_unsigned".equals(colType)){
      isNumDef=true;
    }else if("date".equals(colType)
        ||"datetime".equals(colType)){
      isDate=true;
    }

    String defValue=col.getDefValue();
    if(defValue.isEmpty()){
      if(isNumDef){
        defValue="0";
      }else if(isDate){
        defValue="getdate()";
      }else{
        defValue="''";
      }
    }
    sb.append("CONSTRAINT ").append(col.getDefName()).append(" DEFAULT ");
    sb.append("((").append(defValue).append("))");
  }

  /**
   * Drops any leftover #tmpErrors, then recreates it empty. SELECT ... INTO with WHERE 1=0 creates
   * the int column Error but copies no rows.
   */
  public static void genErrorTempTable(StringBuffer sb) {
    sb.append("\n");

    sb.append("DECLARE @object_sql nvarchar(1000)");
    sb.append("\n");
    if (!withErrorHandle) {
      return;
    }

    sb.append("IF EXISTS (SELECT * FROM tempdb..sysobjects WHERE id=OBJECT_ID('tempdb..#tmpErrors')) DROP TABLE #tmpErrors\n");
    sb.append("\n");

    sb.append("select 0 as Error into #tmpErrors where 1=0");
    sb.append("\n");
    sb.append("\n");
  }

  /**
   * Must follow commitTran, which still reads #tmpErrors.
   */
  public static void removeErrorTempTable(StringBuffer sb) {
    if (!withErrorHandle) {
      return;
    }
    sb.append("\n");
    sb.append("DROP TABLE #tmpErrors");
    sb.append("\n");
  }

  /**
   * The SET options are written in every case, and XACT_ABORT ON makes a runtime error roll back
   * the open transaction. Only with error handling on does the script also set SERIALIZABLE
   * isolation and open the transaction.
   */
  public static void beginTran(StringBuffer sb) {
    sb.append("\n");

    sb.append("SET NUMERIC_ROUNDABORT OFF\n");
    sb.append("\n");
    sb.append("SET ANSI_PADDING, ANSI_WARNINGS, CONCAT_NULL_YIELDS_NULL, ARITHABORT, QUOTED_IDENTIFIER, ANSI_NULLS ON\n");
    sb.append("\n");
    sb.append("SET XACT_ABORT ON\n");
    sb.append("\n");
    if (!withErrorHandle) {
      return;
    }

    sb.append("\n");
    sb.append("SET TRANSACTION ISOLATION LEVEL SERIALIZABLE\n");
    sb.append("\n");
    sb.append("BEGIN TRANSACTION\n");
    sb.append("\n");
  }

  public static void commitTran(StringBuffer sb) {
    if (!withErrorHandle) {
      return;
    }
    sb.append("\n");
    sb.append("IF EXISTS (SELECT * FROM #tmpErrors) ROLLBACK TRANSACTION\n");
    sb.append("\n");
    sb.append("IF @@TRANCOUNT>0 BEGIN\n");
    sb.append("\n");
    sb.append("COMMIT TRANSACTION\n");
    sb.append("\n");
    sb.append("END\n");
    sb.append("\n");
  }

  public static void handleError(StringBuffer sb) {
    if (!withErrorHandle) {
      return;
    }
    sb.append("\n");
    sb.append("   IF @@ERROR<>0 AND @@TRANCOUNT>0 ROLLBACK TRANSACTION;");
    sb.append(" IF @@TRANCOUNT=0 BEGIN INSERT INTO #tmpErrors (Error) SELECT 1 BEGIN TRANSACTION END");
    sb.append("\n\n");
  }

  /**
   * Inserts a row whose primary key is the empty string unless one already exists, and does
   * nothing for a table without a pk. Inside EXEC('...') the four quotes become two, an empty
   * string literal in the inner batch.
   */
  public static void handleInsertOne(StringBuffer sb, SychTableInfo table){
    if(table.getPk().isEmpty()){
      return;
    }
    sb.append("\n");
    sb.append("IF NOT EXISTS(SELECT NULL FROM ").append(table.getTableName()).append(" WHERE ");
    boolean isIdentity = false;
    TableColumn col = table.getCols().get(table.getPk());
      if(col.isIdentity()){
        isIdentity=true;
      }
        sb.append(table.getPk()).append("=''");
    sb.append(")");
    sb.append("\nBEGIN\n");

    sb.append("EXEC('");
    // An identity pk needs IDENTITY_INSERT on for the explicit value, and it is switched back off
    // within the same EXEC batch.
    if(isIdentity){
      sb.append("SET IDENTITY_INSERT ").append(table.getTableName()).append(" ON;");
    }
    sb.append("INSERT INTO ").append(table.getTableName()).append("(");
    sb.append(table.getPk());
    sb.append(") VALUES(");
    sb.append("''''");
    sb.append(");");
    if(isIdentity){
      sb.append("SET IDENTITY_INSERT ").append(table.getTableName()).append(" OFF");
    }
    sb.append("')");
    sb.append("\nEND\n");
    sb.append("\n");
  }

  /**
   * Drops any view of that name, then recreates it from its stored definition through EXEC, since
   * CREATE VIEW must start its own batch. formatSql doubles the definition's quotes so it fits
   * inside EXEC('...').
   */
  public static void handleViewAdd(StringBuffer sb, String name, String definition) {
    sb.append("\n");
    sb.append("IF EXISTS(select * from sys.objects where type ='V' and object_id = OBJECT_ID(N'").append(formatSql(name)).append("'))");
    sb.append(" DROP VIEW ").append(name);
    sb.append("\n");

    sb.append("\n");
    sb.append("EXEC('").append(formatSql(definition)).append("')");
    sb.append("\n");

    handleError(sb);
  }

  /**
   * Uses the same drop-then-EXEC steps as handleViewAdd, for scalar functions (type 'FN').
   */
  public static void handleFuncAdd(StringBuffer sb, String name, String definition) {
    sb.append("\n");
    sb.append("IF EXISTS(select * from sys.objects where type ='FN' and object_id = OBJECT_ID(N'").append(formatSql(name)).append("'))");
    sb.append(" DROP FUNCTION ").append(name);
    sb.append("\n");

    sb.append("\n");
    sb.append("EXEC('").append(formatSql(definition)).append("')");
    sb.append("\n");

    handleError(sb);
  }

  /**
   * Uses the same drop-then-EXEC steps as handleViewAdd, for procedures (type 'P').
   */
  public static void handleProcAdd(StringBuffer sb, String name, String definition) {
    sb.append("\n");
    sb.append("IF EXISTS(select * from sys.objects where type ='P' and object_id = OBJECT_ID(N'").append(formatSql(name)).append("'))");
    sb.append(" DROP PROC ").append(name);
    sb.append("\n");

    sb.append("\n");
    sb.append("EXEC('").append(formatSql(definition)).append("')");
    sb.append("\n");

    handleError(sb);
  }

  // doubles single quotes so the text can be embedded in a quoted SQL literal
  private static String formatSql(String sql) {
    // Copies each character and writes a second quote after every quote, so it's becomes it''s.
    StringBuffer sb = new StringBuffer();
    for(int i=0; i<sql.length(); i++) {
      sb.append(sql.charAt(i));
      if(sql.charAt(i) == '\'') {
        sb.append('\'');
      }
    }
    return sb.toString();
  }

  /**
   * Appends a cursor loop that runs sp_refreshview on each view that is neither schema-bound nor
   * shipped with SQL Server, so view metadata follows the changed tables. No handleError check is
   * added after the loop.
   */
  public static void refreshview(StringBuffer sb){
    sb.append("\n");
    sb.append("DECLARE @ActualView varchar(255) ");
    sb.append("\n");
    sb.append("DECLARE viewlist CURSOR FAST_FORWARD FOR ");
    sb.append("\n");
    sb.append("SELECT DISTINCT s.name + '.' + o.name AS ViewName ");
    sb.append("\n");
    sb.append("FROM sys.objects o JOIN sys.schemas s ON o.schema_id = s.schema_id ");
    sb.append("\n");
    sb.append("WHERE o.[type] = 'V' AND OBJECTPROPERTY(o.[object_id], 'IsSchemaBound') <> 1 AND OBJECTPROPERTY(o.[object_id], 'IsMsShipped') <> 1 ");
    sb.append("\n");

    sb.append("\n");
 
    sb.append("OPEN viewlist ");
    sb.append("\n");
 
    sb.append("FETCH NEXT FROM viewlist INTO @ActualView ");
    sb.append("\n");
 
    // @@FETCH_STATUS stays 0 while a row was fetched, so the loop ends after the last view.
    sb.append("WHILE @@FETCH_STATUS = 0 ");
    sb.append("\n");
    sb.append("BEGIN ");
    sb.append("\n");
 
    sb.append("EXEC sp_refreshview @ActualView ");
    sb.append("\n");
 
    sb.append("FETCH NEXT FROM viewlist INTO @ActualView ");
    sb.append("\n");
    sb.append("END ");
    sb.append("\n");
 
    // Closing and deallocating frees the cursor name, so viewlist can be declared again later in
    // the same session.
    sb.append("CLOSE viewlist ");
    sb.append("\n");
    sb.append("DEALLOCATE viewlist ");
    sb.append("\n");
 
    sb.append("\n");
  }

}
