/*
 * Builds MySQL statement text without running any of it. Some methods return query strings that
 * read the `cawinfo` table or schema metadata from `information_schema`: tables, columns, primary
 * and unique keys, plain indexes, foreign keys, triggers and schemas. The others return DDL
 * strings or append DDL to a caller-supplied StringBuffer to create or alter schemas, tables,
 * keys, indexes, defaults and columns, reading structure from SychTableInfo, TableColumn,
 * TableIndex and TableFk. Column clauses go through handleTableColInfo, which maps the stored type
 * and hands the DEFAULT clause to handleDefValue. Foreign-key DDL can be sent to one of two
 * DbSychSql buffers, chosen from the global DdTable definition.
 */
package com.zaldator.core.ejb.eao.dd.mysql;

import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.eao.dd.DbSychSql;
import com.zaldator.core.ejb.eao.dd.SychTableInfo;
import com.zaldator.core.ejb.eao.dd.TableColumn;
import com.zaldator.core.ejb.eao.dd.TableFk;
import com.zaldator.core.ejb.eao.dd.TableIndex;
import com.zaldator.core.share.dto.DbSychSqlType;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stateless holder of static builders; every method either returns statement text or appends it to
 * a given buffer, and none of them opens a connection.
 */
public class DdScript {

    public static String getDbName() {
        return "SELECT DATABASE() AS `name`;";
    }

    /**
     * The name is placed inside single quotes, so the result has a row only when a schema with
     * exactly that name exists; callers can test existence by row count.
     */
    public static String getDatabaseInfo(String dbname){
        return "SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = '" + dbname +"'";
    }

    public static String cawinfo() {
        return "SELECT * FROM cawinfo;";
    }

    /**
     * The returned string holds two semicolon-terminated statements: create `cawinfo`, then insert
     * one row with the client id, a fixed reginfo value, the current time and cawver 'init'.
     */
    public static String cawinfo_init() {
        StringBuffer sb = new StringBuffer();
        sb.append("create table cawinfo(cawclient varchar(100)default'', reginfo text, initdate datetime, cawver varchar(20), updatedate datetime)ENGINE=innodb ;");
        sb.append("insert into cawinfo(cawclient,reginfo,initdate,cawver) ")
            .append("select '").append(CawLib.getCawId()).append("', '1234566', NOW(), 'init';");
        return sb.toString();
    }

    /**
     * Only a row whose cawver is empty is updated, so the affected-row count shows whether the
     * value was taken: right after cawinfo_init, cawver is 'init', and this update matches no row
     * until cawinfo_fixlock or cawinfo_unlock sets it to ''.
     */
    public static String cawinfo_lock() {
        return "UPDATE cawinfo SET updatedate = NOW(), cawver ='" + CawLib.getJbossId_serverLock() + "' where cawver ='';";
    }

    /**
     * Clears any non-empty cawver without touching updatedate, unlike cawinfo_unlock, which clears
     * every row and stamps the time.
     */
    public static String cawinfo_fixlock() {
        return "UPDATE cawinfo SET cawver ='' where cawver != '';";
    }

    public static String cawinfo_unlock() {
        return "UPDATE cawinfo SET updatedate = NOW(), cawver ='';";
    }

    /**
     * CREATE TABLE IF NOT EXISTS makes a rerun a no-op once the table exists; every column except
     * id has a NOT NULL default.
     */
    public static String initFiledata() {
        return "CREATE TABLE IF NOT EXISTS " + CawDsInfo.fileDb_att
                + "(id bigint AUTO_INCREMENT, fileData longblob not null, extension varchar(200) default '' not null, createDate TIMESTAMP  default current_timestamp not null, fileUnKey varchar(200) default '' not null, fileSize numeric(12,2) default 0 not null, fileName varchar(200) default '' not null, PRIMARY KEY (id))ENGINE=innodb ;";
    }

    /**
     * An empty result means the index is still missing; CREATE INDEX in initFiledataIndex has no
     * IF NOT EXISTS guard and fails on a duplicate name, so this check should come first.
     */
    public static String checkFiledataIndex() {
        return "SELECT INDEX_NAME FROM INFORMATION_SCHEMA.STATISTICS WHERE `TABLE_CATALOG` = 'def' AND `TABLE_SCHEMA` = '" + CawDsInfo.fileDbName + "' AND `TABLE_NAME` = 'filedata' AND `INDEX_NAME` = 'fileData_fileUnKey'";
    }

    public static String initFiledataIndex() {
        return "CREATE INDEX fileData_fileUnKey ON " + CawDsInfo.fileDb_att + " (fileUnKey)";
    }

    /**
     * content holds up to 16000 characters and carries a FULLTEXT index, which MySQL needs for
     * MATCH ... AGAINST searches; hId is required.
     */
    public static String initDmsTextData() {
        return "CREATE TABLE IF NOT EXISTS " + CawDsInfo.fileDb_text + " (id bigint AUTO_INCREMENT, hId bigint not null, content varchar(16000) default '' not null, PRIMARY KEY (id), FULLTEXT(content))ENGINE=innodb ;";
    }
    /**
     * Same layout as the text table in initDmsTextData, under the table name CawDsInfo.fileDb_tag.
     */
    public static String initDmsTagData() {
        return "CREATE TABLE IF NOT EXISTS " + CawDsInfo.fileDb_tag + " (id bigint AUTO_INCREMENT, hId bigint not null, content varchar(16000) default '' not null,  PRIMARY KEY (id), FULLTEXT(content))ENGINE=innodb ;";
    }

    /**
     * Rebuilds each trigger's CREATE TRIGGER statement from its information_schema columns, keyed
     * as schema.trigger, across all schemas the connection can see.
     */
    public static String getTrigger() {
        return "SELECT CONCAT(TRIGGER_SCHEMA, '.', TRIGGER_NAME) AS `name`, CONCAT('CREATE TRIGGER ', TRIGGER_NAME, ' ', ACTION_TIMING, ' ', EVENT_MANIPULATION, ' ON ', EVENT_OBJECT_SCHEMA, '.', EVENT_OBJECT_TABLE, ' FOR EACH ', ACTION_ORIENTATION, ' ' , ACTION_STATEMENT, ';') AS definition FROM information_schema.TRIGGERS;";
    }

    public static String getSchema() {
        return "SELECT SCHEMA_NAME AS `name` FROM information_schema.SCHEMATA where SCHEMA_NAME NOT IN ('information_schema', 'mysql', 'performance_schema');";
    }

    /**
     * A null tables collection means no name filter; only base tables are returned, never views.
     */
    public static String getTable(String dbname, Collection<String> tables) {
        String sql = null;
        sql = "SELECT TABLE_NAME as `name` FROM information_schema.TABLES WHERE TABLE_SCHEMA = '" + dbname + "'";
        sql += " AND TABLE_TYPE = 'BASE TABLE' ";
        if (tables != null) {
            sql += " AND TABLE_NAME in (" + getTableNameStr(tables) + ")";
        }

        sql += ";";
        return sql;
    }

    /**
     * Each name adds two quoted entries, the name itself and the name with "_v" appended; for
     * ["a","b"] the result is 'a','a_v', 'b','b_v'.
     */
    private static String getTableNameStr(Collection<String> tables) {
        StringBuffer tsb = new StringBuffer();
        boolean first = true;
        for (String tableName : tables) {
            if (first) {
                first = false;
            } else {
                tsb.append(", ");
            }
            tsb.append("'").append(tableName).append("','").append(tableName).append("_v'");
        }
        return tsb.toString();
    }
    
    /**
     * Only calls the stored procedure fix_dm with the database name, so that procedure must
     * already exist in the target database.
     */
    @Deprecated
    public static String getDefMissCol(String dbname) {
        return "CALL fix_dm('" + dbname + "')";
    }
    
    /**
     * Only calls the stored procedure fix_fk with the database name, so that procedure must
     * already exist in the target database.
     */
    @Deprecated
    public static String getIdMiss(String dbname) {
        return "CALL fix_fk('" + dbname + "')";
    }
    
    /**
     * Returns one row per column with type, unsigned flag, nullability, identity, length,
     * precision and scale. MySQL has no named default constraints, so defName is built as
     * DF_<table>_<column> whenever a default exists; for table orders and column qty that gives
     * DF_orders_qty. A CURRENT_TIMESTAMP default is reported as NOW(), the same form
     * handleDefValue writes. When dbname is empty, the ORDER BY and the closing semicolon are left
     * out.
     */
    public static String getTableCol(String dbname, Collection<String> tables) {
        StringBuffer sb = new StringBuffer();
        sb.append(" SELECT CONCAT(A.TABLE_SCHEMA,'.', A.TABLE_NAME) AS tableName, A.COLUMN_NAME AS `name`,  A.DATA_TYPE AS `type`");
        sb.append(", IF(A.COLUMN_TYPE like '%unsigned', 1, 0) AS unsigned_type");
        sb.append(", A.ORDINAL_POSITION AS `order`, IF(A.IS_NULLABLE = 'YES', 1, 0) AS is_nullable");
        sb.append(", IF(A.EXTRA = 'auto_increment', 1, 0) AS is_identity, A.CHARACTER_MAXIMUM_LENGTH AS max_length, A.NUMERIC_PRECISION AS `precision`");
        sb.append(", A.NUMERIC_SCALE AS scale");
        sb.append(", IF(A.COLUMN_DEFAULT IS NULL, '', CONCAT('DF_', A.TABLE_NAME, '_', A.COLUMN_NAME)) AS defName, IF(IFNULL(A.COLUMN_DEFAULT, '') = 'CURRENT_TIMESTAMP', 'NOW()', A.COLUMN_DEFAULT) AS def");
        sb.append(" FROM information_schema.COLUMNS A WHERE ");
        sb.append(" A.TABLE_SCHEMA = N'").append(dbname).append("'");
        if (tables != null) {
            sb.append(" AND A.TABLE_NAME in (" + getTableNameStr(tables) + ")");
        }
        if (!StringLib.isEmpty(dbname)) {
            sb.append(" ORDER BY tableName, `order`;");
        }
        return sb.toString();
    }

    /**
     * KEY_COLUMN_USAGE rows with no referenced table are primary or unique key columns. PRIMARY is
     * reported as PK_<table>, for example PK_orders, while unique keys keep their own name.
     * Ordering by constraint and position returns the columns of a multi-column key in key order.
     */
    public static String getTablePkUk(String dbname, Collection<String> tables) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT CONCAT(B.TABLE_SCHEMA, '.', B.TABLE_NAME) AS tableName, IF(B.CONSTRAINT_NAME = 'PRIMARY', 'PRIMARY KEY', 'UNIQUE') AS myType");
        sb.append(", IF(B.CONSTRAINT_NAME = 'PRIMARY', CONCAT('PK_', B.TABLE_NAME), B.CONSTRAINT_NAME) AS `name`, B.COLUMN_NAME AS `column`");
        sb.append(" FROM information_schema.KEY_COLUMN_USAGE B WHERE ");

        sb.append("B.TABLE_SCHEMA = N'").append(dbname).append("'");
        sb.append(" AND B.REFERENCED_TABLE_NAME is null ");
        if (tables != null) {
            sb.append(" AND B.TABLE_NAME in (" + getTableNameStr(tables) + ")");
        }
        sb.append(" ORDER BY B.CONSTRAINT_NAME, B.ORDINAL_POSITION;");
        return sb.toString();

    }

    /**
     * Returns only non-unique indexes. It leaves out KEY_IDENTITY, which handleTableAdd and
     * handleColumnAdd create for auto-increment columns, and names matching 'FK_%'. In LIKE the
     * underscore matches any single character, so 'FKX1' is excluded as well. Ordering by
     * SEQ_IN_INDEX keeps the columns of each index in order.
     */
    public static String getTableIndex(String dbname, Collection<String> tables) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT CONCAT(A.TABLE_SCHEMA, '.', A.TABLE_NAME) AS tableName, A.INDEX_NAME AS `name`");
        sb.append(", A.COLUMN_NAME AS `column`, 2 AS myType");
        sb.append(" FROM information_schema.STATISTICS A WHERE ");
        sb.append("A.TABLE_SCHEMA = N'").append(dbname).append("'");
        sb.append(" AND A.NON_UNIQUE = 1 AND A.INDEX_NAME != 'KEY_IDENTITY' AND A.INDEX_NAME not Like 'FK_%'");
        if (tables != null) {
            sb.append(" AND A.TABLE_NAME in (" + getTableNameStr(tables) + ")");
        }
        sb.append(" ORDER BY A.TABLE_NAME, A.INDEX_NAME, A.SEQ_IN_INDEX;");
        return sb.toString();
    }

    /**
     * An empty referTable selects every foreign key in the schema; otherwise only keys whose
     * referenced table has that name are returned. refTable comes back qualified with its schema.
     */
    public static String getTableFk(String dbname, Collection<String> tables, String referTable) {
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT CONCAT(B.TABLE_SCHEMA, '.', B.TABLE_NAME) AS tableName, B.CONSTRAINT_NAME AS `name`, B.COLUMN_NAME AS `column`");
        sb.append(", CONCAT(B.REFERENCED_TABLE_SCHEMA, '.', B.REFERENCED_TABLE_NAME) AS refTable, B.REFERENCED_COLUMN_NAME AS refCol");
        sb.append(" FROM information_schema.KEY_COLUMN_USAGE B WHERE ");

        sb.append(" B.TABLE_SCHEMA = N'").append(dbname).append("'");
        if (StringLib.isEmpty(referTable)) {
            sb.append(" AND B.REFERENCED_TABLE_NAME is not null ");
        } else {
            sb.append(" AND B.REFERENCED_TABLE_NAME = N'").append(referTable).append("'");
        }
        if (tables != null) {
            sb.append(" AND B.TABLE_NAME in (" + getTableNameStr(tables) + ")");
        }
        sb.append(" ORDER BY B.TABLE_NAME, B.CONSTRAINT_NAME, B.ORDINAL_POSITION;");
        return sb.toString();
    }

    /**
     * IF NOT EXISTS lets the same script run again against a database that already has the schema.
     */
    public static void handleSchemaAdd(StringBuffer sb, String name) {
        sb.append("\n");
        sb.append("CREATE SCHEMA IF NOT EXISTS ").append(name);
        sb.append(";\n");
    }

    /**
     * Writes nothing when the table has no pk column. Only a single primary-key column is written,
     * wrapped in backticks. A pk missing from the columns map is logged, but the statement is
     * still appended.
     */
    public static void handlePkAdd(StringBuffer sb, SychTableInfo table) {

        if (table.getPk().isEmpty()) {
            return;
        }

        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" ADD CONSTRAINT ").append(table.getPkName()).append(" PRIMARY KEY ");
        sb.append("(`").append(table.getPk()).append("`)");
        sb.append(";\n");

        if (!table.getCols().containsKey(table.getPk())) {
            CawLog.error("table pk without col, table = " + table.getName() + " col = " + table.getPk());
        }
    }

    /**
     * The guard tests the pk name rather than the pk column; MySQL's DROP PRIMARY KEY needs no
     * constraint name.
     */
    public static void handlePkRemove(StringBuffer sb, SychTableInfo table) {
        if (table.getPkName().isEmpty()) {
            return;
        }
        sb.append("\n");
        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" DROP PRIMARY KEY");
        sb.append(";\n");
    }

    /**
     * Key columns are backquoted and comma-joined in getCols order; a column absent from the
     * table's map is logged and still written.
     */
    public static void handleUkAdd(StringBuffer sb, SychTableInfo table, TableIndex uk) {
        sb.append("\n");
        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" ADD CONSTRAINT ").append(uk.getName()).append(" UNIQUE(");

        boolean first = true;
        for (String col : uk.getCols()) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            sb.append("`").append(col).append("`");
            if (!table.getCols().containsKey(col)) {
                CawLog.error("table uq.index without col, table = " + table.getName() + " col = " + col);
            }
        }
        sb.append(")");
        sb.append(";\n");
    }

    /**
     * MySQL removes a unique constraint through DROP INDEX with the constraint's name.
     */
    public static void handleUkRemove(StringBuffer sb, SychTableInfo table, TableIndex uk) {
        sb.append("\n");
        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" DROP INDEX ").append(uk.getName()).append(";");
        sb.append("\n");
    }

    /**
     * With rollback false, the statement goes straight into srcSb and "" is returned. With
     * rollback true, it is built in a fresh buffer, then appended to srcSb and also returned, so
     * the caller gets a copy of the text. The leading newline always goes to srcSb only, so
     * returned text starts at "ALTER TABLE".
     */
    public static String handleFkAdd(StringBuffer srcSb, SychTableInfo table, TableFk fk, boolean rollback) {
        srcSb.append("\n");
        StringBuffer sb = srcSb;
        if (rollback) {
            sb = new StringBuffer();
        }

        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" ADD CONSTRAINT ").append(fk.getName()).append(" FOREIGN KEY (");

        boolean first = true;
        for (String col : fk.getCols()) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            sb.append("`").append(col).append("`");
            if (!table.getCols().containsKey(col)) {
                CawLog.error("table fk without col, table = " + table.getName() + " col = " + col);
            }
        }
        String refTable = "";
        // The referenced table gets the owning table's schema as a prefix, so a reference built
        // here always points into that same schema.
        if (table.getSchema() != null && !table.getSchema().isEmpty()) {
            refTable = table.getSchema() + "." + fk.getRefTable();
        } else {
            refTable = fk.getRefTable();
        }
        sb.append(") REFERENCES ").append(refTable).append("(");
        first = true;
        for (String col : fk.getRefCols()) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            sb.append("`").append(col).append("`");
        }
        sb.append(");");
        sb.append("\n");

        if (rollback) {
            srcSb.append(sb);
            return sb.toString();
        }
        return "";
    }

    /**
     * Looks up the global definition by table.getName(). If any foreign-key column there is
     * flagged isUdf, the statement goes to the createUdfFk buffer, decided at the first such
     * column; otherwise it goes to createFk. The rollback handling is that of the StringBuffer
     * overload.
     */
    public static String handleFkAdd(DbSychSql sychSql, SychTableInfo table, TableFk fk, boolean rollback) {
        DdTable ddTable = CawGlobal.getDDTable(table.getName());
        if (ddTable != null && ddTable.getColumn() != null) {

            for (String col : fk.getCols()) {
                if (ddTable.getColumn().containsKey(col) && ddTable.getColumn().get(col).isUdf()) {
                    return handleFkAdd(sychSql.getSql(DbSychSqlType.createUdfFk), table, fk, rollback);
                }
            }
        }

        return handleFkAdd(sychSql.getSql(DbSychSqlType.createFk), table, fk, rollback);

    }

    /**
     * In MySQL, DROP FOREIGN KEY removes only the constraint; the index that backs it stays in
     * place.
     */
    public static void handleFkRemove(StringBuffer sb, SychTableInfo table, TableFk fk) {
        sb.append("\n");
        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" DROP FOREIGN KEY ").append(fk.getName());
        sb.append(";\n");
    }

    public static void handleIndexAdd(StringBuffer sb, SychTableInfo table, TableIndex ind) {
        sb.append("\n");

        sb.append("CREATE INDEX ");
        sb.append(ind.getName());
        sb.append(" ON ").append(table.getTableName()).append(" (");

        boolean first = true;
        for (String col : ind.getCols()) {
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            sb.append("`").append(col).append("`");
            if (!table.getCols().containsKey(col)) {
                CawLog.error("table index without col, table = " + table.getName() + " col = " + col);
            }
        }
        sb.append(");");
        sb.append("\n");
    }

    public static void handleIndexRemove(StringBuffer sb, SychTableInfo table, TableIndex ind) {
        sb.append("\n");

        // MySQL's DROP INDEX needs the owning table in its ON clause.
        sb.append("DROP INDEX ").append(ind.getName());
        sb.append(" ON ").append(table.getTableName());
        sb.append(";\n");
    }

    public static void handleTableAdd(StringBuffer sb, SychTableInfo table) {
        // Defaults to no encryption and no inline key definitions.
        handleTableAdd(sb, table, false);
    }

    public static void handleTableAdd(StringBuffer sb, SychTableInfo table, boolean useEncryption) {
        handleTableAdd(sb, table, useEncryption, false);
    }

    /**
     * Column order is the pk first, then unique-key columns, then all remaining columns;
     * LinkedHashSet drops repeats and keeps first positions. For pk id, unique key (code) and
     * columns {name, code, id}, the order is id, code, name. Names not in the columns map, such as
     * an empty pk, are skipped.
     */
    public static void handleTableAdd(StringBuffer sb, SychTableInfo table, boolean useEncryption, boolean newInitDb) {
        sb.append("\n");
        sb.append("CREATE TABLE IF NOT EXISTS ").append(table.getTableName()).append("\n");
        sb.append("(\n");

        Set<String> colNames = new LinkedHashSet<>();
        colNames.add(table.getPk());
        for (TableIndex uk : table.getUks().values()) {
            colNames.addAll(uk.getCols());
        }
        colNames.addAll(table.getCols().keySet());

        boolean first = true;
        String identityColumn = "";
        for (String colName : colNames) {
            TableColumn col = table.getCols().get(colName);
            if(col == null) {
                continue;
            }

            // `first` tracks emitted columns, not iterated names, so a skipped name never leaves a
            // stray leading comma.
            if (first) {
                first = false;
            } else {
                sb.append(", ");
            }

            // If several columns are identity, only the last one seen is recorded for
            // KEY_IDENTITY.
            if (col.isIdentity()) {
                identityColumn = colName;
            }

            handleTableColInfo(sb, table, col);

        }

        // MySQL requires an AUTO_INCREMENT column to be indexed, so a key named KEY_IDENTITY is
        // declared on it.
        if (StringLib.isNotEmpty(identityColumn)) {
            sb.append(", \n");
            sb.append(" KEY KEY_IDENTITY(`").append(identityColumn);
            sb.append("`)");
        }


        // Without newInitDb the table gets only columns and KEY_IDENTITY; primary, unique, index
        // and foreign keys must then come from the separate handle*Add statements.
        if (newInitDb) {

            if (!table.getPk().isEmpty()) {
                if (!table.getCols().containsKey(table.getPk())) {
                    CawLog.error("table pk without col, table = " + table.getName() + " col = " + table.getPk());
                }

                sb.append(", \n");
                sb.append("PRIMARY KEY ");
                sb.append("(`").append(table.getPk()).append("`)");
            }

            for (TableIndex uk : table.getUks().values()) {
                sb.append(", \n");
                sb.append("UNIQUE KEY `").append(uk.getName()).append("`");
                sb.append(" (");

                boolean firstCol = true;
                for (String col : uk.getCols()) {
                    if (firstCol) {
                        firstCol = false;
                    } else {
                        sb.append(",");
                    }
                    sb.append("`").append(col).append("`");
                    if (!table.getCols().containsKey(col)) {
                        CawLog.error("table uq.index without col, table = " + table.getName() + " col = " + col);
                    }
                }
                sb.append(")");
            }

            for (TableIndex ind : table.getIndexs().values()) {
                sb.append(", \n");
                sb.append("KEY `").append(ind.getName()).append("`");
                sb.append(" (");

                boolean firstCol = true;
                for (String col : ind.getCols()) {
                    if (firstCol) {
                        firstCol = false;
                    } else {
                        sb.append(",");
                    }
                    sb.append("`").append(col).append("`");
                    if (!table.getCols().containsKey(col)) {
                        CawLog.error("table index without col, table = " + table.getName() + " col = " + col);
                    }
                }
                sb.append(")");
            }

            // For each foreign key, a plain KEY with the foreign key's name is declared over the
            // same columns, and then the constraint. The referenced table is written without a
            // schema, unlike handleFkAdd.
            for (TableFk fk : table.getFks().values()) {
                sb.append(", \n");
                sb.append("KEY `").append(fk.getName()).append("`");
                sb.append(" (");

                boolean firstCol = true;
                StringBuilder colsStr = new StringBuilder();
                for (String col : fk.getCols()) {
                    if (firstCol) {
                        firstCol = false;
                    } else {
                        colsStr.append(",");
                    }
                    colsStr.append("`").append(col).append("`");
                    if (!table.getCols().containsKey(col)) {
                        CawLog.error("table fk without col, table = " + table.getName() + " col = " + col);
                    }
                }
                sb.append(colsStr.toString()).append(")");

                sb.append(", \n");
                sb.append("CONSTRAINT `").append(fk.getName()).append("`");
                sb.append(" FOREIGN KEY (").append(colsStr.toString()).append(")");
                sb.append(" REFERENCES `").append(fk.getRefTable()).append("`");
                sb.append(" (");
                firstCol = true;
                for (String col : fk.getRefCols()) {
                    if (firstCol) {
                        firstCol = false;
                    } else {
                        sb.append(",");
                    }
                    sb.append("`").append(col).append("`");
                }
                sb.append(")");
            }
        }

        sb.append(") ENGINE=InnoDB");
        // ENCRYPTION='Y' is added only when the caller asks for it and the table itself is flagged
        // for encryption.
        if (useEncryption && table.isUseEncryption()) {
            sb.append(" ENCRYPTION='Y'");
        }
        sb.append(";");
        sb.append("\n");
    }

    public static void handleDefRemove(StringBuffer sb, SychTableInfo table, TableColumn col) {
        // An empty defName means no default was recorded; getTableCol returns '' when
        // COLUMN_DEFAULT is null.
        if (col.getDefName().isEmpty()) {
            return;
        }

        sb.append("\n");
        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" ALTER `").append(col.getName());
        sb.append("` DROP DEFAULT");
        sb.append(";\n");
    }

    /**
     * The type is compared case-sensitively as passed in; varchar and nvarchar get '' and every
     * other value gets 0, so 'VARCHAR' also gets 0.
     */
    public static void handleDefCol(StringBuffer sb, String tableName, String col, String type) {
        sb.append("\n");
        sb.append("ALTER TABLE ").append(tableName);
        sb.append(" ALTER `").append(col);
        sb.append("` SET DEFAULT ");

        if ("varchar".equals(type) || "nvarchar".equals(type)) {
            sb.append("''");
        } else {
            sb.append("0");
        }
        sb.append(";");
        sb.append("\n");
    }

    /**
     * handleDefValue writes "DEFAULT x", which gives ALTER `col` SET DEFAULT x.
     */
    public static void handleDefAdd(StringBuffer sb, SychTableInfo table, TableColumn col) {
        if (col.getDefName().isEmpty()) {
            return;
        }

        sb.append("\n");
        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" ALTER `").append(col.getName());
        sb.append("` SET ");

        // The stored type is lowercased here as in handleTableColInfo, because handleDefValue
        // matches type names by case-sensitive equals.
        String myType = col.getType().toLowerCase();
        handleDefValue(sb, col, myType);
        sb.append(";");
        sb.append("\n");
    }

    public static void handleColumnAdd(StringBuffer sb, SychTableInfo table, TableColumn col) {
        sb.append("\n");

        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" ADD ");

        handleTableColInfo(sb, table, col);

        // KEY_IDENTITY is added in the same ALTER because MySQL rejects an AUTO_INCREMENT column
        // that has no index.
        if (col.isIdentity()) {
            sb.append(", ADD KEY KEY_IDENTITY(`");
            sb.append(col.getName());
            sb.append("`)");
        }

        sb.append(";\n");
    }

    /**
     * CHANGE needs both the old and the new name; handleTableColInfo writes the name again, so the
     * column keeps it: CHANGE `qty` `qty` DECIMAL(12,2) DEFAULT 0 NOT NULL.
     */
    public static void handleColumnModify(StringBuffer sb, SychTableInfo table, TableColumn col) {
        sb.append("\n");

        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" CHANGE `");
        sb.append(col.getName());
        sb.append("`");

        handleTableColInfo(sb, table, col);

        sb.append(";\n");
    }

    public static void handleColumnRemove(StringBuffer sb, SychTableInfo table, TableColumn col) {
        sb.append("\n");

        sb.append("ALTER TABLE ").append(table.getTableName());
        sb.append(" DROP `");
        sb.append(col.getName());
        sb.append("`;\n");

        // For an identity column MySQL drops the single-column KEY_IDENTITY index together with
        // the column, so no separate DROP INDEX statement is written.
    }

    /**
     * Type mapping examples: varchar with length 50 gives VARCHAR(50); varchar with length 0 or
     * less gives MEDIUMTEXT; numeric with 12 and 2 gives DECIMAL(12,2); int_unsigned gives "int
     * unsigned"; any other type is written in lowercase as stored. Identity columns get
     * AUTO_INCREMENT and neither a DEFAULT nor NOT NULL.
     */
    private static void handleTableColInfo(StringBuffer sb, SychTableInfo table, TableColumn col) {
        sb.append(" `").append(col.getName()).append("` ");

        String myType = col.getType().toLowerCase();

        if ("varchar".equals(myType) || "nvarchar".equals(myType)) {
            int len = col.getLength();
            if (len <= 0) {
                sb.append("MEDIUMTEXT");
            } else {
                sb.append("VARCHAR(").append(len).append(")");
            }
        } else if ("numeric".equals(myType) || "decimal".equals(myType)) {
            sb.append("DECIMAL(").append(col.getLength()).append(",").append(col.getDecimal()).append(")");
        } else if ("int_unsigned".equals(myType)) {
            sb.append("int unsigned");
        } else {
            sb.append(myType);
        }
        sb.append(" ");

        if (col.isIdentity()) {
            sb.append(" AUTO_INCREMENT ");
        } else {
            handleDefValue(sb, col, myType);

            if (!col.isAllowNull()) {
                sb.append(" NOT NULL");
            }
        }
    }

    /**
     * json, text, mediumtext, longtext and varchar without a length (written as MEDIUMTEXT) get no
     * clause at all, since MySQL rejects literal defaults on TEXT and JSON columns. An empty
     * default becomes 0 for numeric types, NOW() for timestamp and datetime, and '' for anything
     * else. col.getDefValue() must not be null.
     */
    private static void handleDefValue(StringBuffer sb, TableColumn col, String colType) {
        boolean isNumDef = false;
        boolean isDate = false;

        if ("json".equals(colType) || "text".equals(colType) || "mediumtext".equals(colType) || "longtext".equals(colType)) {
            return;
        } else if (("varchar".equals(colType) || "nvarchar".equals(colType)) && col.getLength() <= 0) {
            return;
        } else if ("numeric".equals(colType) || "decimal".equals(colType)
                || "bit".equals(colType) || "int".equals(colType) || "bigint".equals(colType) || "int_unsigned".equals(colType)
                || "boolean".equals(colType)) {
            isNumDef = true;
        } else if ("timestamp".equals(colType) || "datetime".equals(colType)) {
            isDate = true;
        }

        String defValue = col.getDefValue();

        if (defValue.isEmpty()) {
            if (isNumDef) {
                defValue = "0";
            } else if (isDate) {
                defValue = "NOW()";
            } else {
                defValue = "''";
            }
        } else {
            // Matched case-insensitively, so GETDATE() also becomes NOW().
            if ("getdate()".equals(defValue.toLowerCase())) {
                defValue = "NOW()";
            }

            // String defaults and date defaults other than NOW() are quoted: varchar default abc
            // becomes 'abc', while numeric default 5 stays 5.
            if ((isDate && !"NOW()".equals(defValue.toUpperCase())) || "varchar".equals(colType) || "nvarchar".equals(colType)) {
                defValue = "'" + defValue + "'";
            }
        }

        sb.append("DEFAULT ");
        sb.append(defValue);
    }

    /**
     * Writes nothing without a pk. The indexOf check skips a table whose insert is already in this
     * buffer, so repeated calls write the seed row once.
     */
    public static void handleInsertOne(StringBuffer sb, SychTableInfo table) {
        if (table.getPk().isEmpty()) {
            return;
        }

        String checkStr = "insert into " + table.getTableName() + "(";
        if (sb.indexOf(checkStr) >= 0) {
            return;
        }
        sb.append("\n");
        sb.append("insert into ");
        sb.append(table.getTableName());
        sb.append("(").append(table.getPk()).append(") ");
        // Selecting from SCHEMATA with limit 1 yields exactly one row, and only when no row with
        // pk 0 exists, so running the script again adds no duplicate.
        sb.append("select 0 from information_schema.SCHEMATA as A where not EXISTS(select null from ").append(table.getTableName()).append(" as B where B.").append(table.getPk());
        sb.append("= 0 ) limit 1;");
        sb.append("\n");
    }

    /**
     * Writes a drop for KEY_IDENTITY only when the column is an identity column.
     */
    private static void handleIdentityKeyRemove(StringBuffer sb, SychTableInfo table, TableColumn col) {
        if (col.isIdentity()) {
            sb.append("\n");
            sb.append("DROP INDEX KEY_IDENTITY ON ").append(table.getTableName());
            sb.append(";");
            sb.append("\n");
        }
    }

    /**
     * Acts only on tables whose name starts with "v_"; with schema s and newTableName x it writes
     * RENAME TABLE <table> TO s.x.
     */
    public static void renameVTable(StringBuffer sb, SychTableInfo table, String newTableName) {
        if (table.getName().startsWith("v_")) {
            if (table.getSchema() != null && StringLib.isNotEmpty(table.getSchema())) {
                newTableName = table.getSchema() + "." + newTableName;
            }
            sb.append("\n");
            sb.append("RENAME TABLE ").append(table.getTableName()).append(" TO ").append(newTableName);
            sb.append(";");
            sb.append("\n");
        }
    }
}
