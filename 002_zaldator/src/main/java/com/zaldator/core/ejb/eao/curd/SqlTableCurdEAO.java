/*
 * Builds and runs SQL to read, delete and save rows of tables described by the data dictionary
 * from CawGlobal.getDDTable, or from DataMaskLib.getFileDDTable when a save names a database. Each
 * public method checks its parameter object, looks up the DdTable, and writes SQL text from the
 * table's columns, optionally narrowed to a field list. read and delete pass the finished text to
 * CawDs. save either runs a single-row insert that returns the generated key, or a batched JDBC
 * path that sorts rows into inserts and updates by whether their primary key is zero. The bean
 * keeps no instance state, so every call works only on its arguments.
 */
package com.zaldator.core.ejb.eao.curd;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.lib.TableInfoLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Generic CURD action on table
 *
 */
@Stateless
@Local
public class SqlTableCurdEAO {

    /**
     * A public no-arg constructor is needed for the container to create the stateless bean; there
     * are no fields to set up.
     */
    public SqlTableCurdEAO() {
        // EJB container init
    }

    // read command ------------------------------------------------------------------------

    public SqlTable getEmptyTable(final String tableName) {
        final StReadParam param = new StReadParam();
        param.setTableName(tableName);
        // This condition is never true, so the select over all columns matches no rows. Because id
        // stays 0, the condition becomes the whole where clause.
        param.setSimpleCond(" 1 != 1 ");
        return this.read(param);
    }

    // delete record with id or simple condition
    public boolean delete(final StDeleteParam param) throws SQLException {

        if (param == null) {
            return false;
        }

        if (StringLib.isEmpty(param.getTableName())) {
            return false;
        }

        final DdTable table = CawGlobal.getDDTable(param.getTableName());
        if (table == null) {
            return false;
        }

        // Without an id or a condition there would be no where clause and the delete would hit
        // every row, so the call is refused with false.
        if (param.getId() == 0 && StringLib.isEmpty(param.getSimpleCond())) {
            return false;
        }

        // format table name
        final String tableName = TableInfoLib.getTableName(table, null, false);

        final StringBuffer sb = new StringBuffer();
        sb.append("delete from ").append(tableName);
        sb.append(" where ");
        // A nonzero id wins and the condition is then ignored. For example, id 42 gives "delete
        // from T where pk = 42" even when simpleCond is set.
        if (param.getId() != 0) {
            sb.append(table.getPk()).append(" = ").append(param.getId());
        } else if (!StringLib.isEmpty(param.getSimpleCond())) {
            sb.append(param.getSimpleCond());
        }

        // Returning true only means a statement was issued; the number of rows it affected is not
        // checked.
        CawDs.runUpdate(sb.toString(), param.getPoolName());
        return true;
    }

    // read records with id
    public SqlTable read(final StReadParam param) {

        // Returns null for a missing parameter, a blank table name, an unknown table, or when no
        // column passes the field filter.
        if (param == null) {
            return null;
        }

        if (StringLib.isEmpty(param.getTableName())) {
            return null;
        }

        final DdTable table = CawGlobal.getDDTable(param.getTableName());
        if (table == null) {
            return null;
        }

        // format table name
        final String tableName = TableInfoLib.getTableName(table, null, param.isMir());

        // process selected fields
        final StringBuffer sb = new StringBuffer();
        // Each selected column is written as A.`name`, qualified by the alias given to the table
        // further down. A null or empty field list selects every dictionary column.
        sb.append("select ");
        boolean withCol = false;
        for (final DdColumn col : table.getColumn().values()) {
            if ((param.getFields() != null) && !param.getFields().isEmpty() && !param.getFields().contains(col.getName())) {
                // col is not matching
                continue;
            }

            if (withCol) {
                sb.append(", ");
            } else {
                withCol = true;
            }

            sb.append("A.").append("`").append(col.getName()).append("`");
        }
        // If the field list names none of the table's columns, no valid select can be built, so
        // null is returned instead of a result.
        if (!withCol) {
            return null;
        }

        sb.append(" from ").append(tableName).append(" as A ");
        // With an id, the where clause matches the primary key, then ANDs the revision (mir only,
        // and only when irev > 0) and the parenthesised condition. Example: id 7, mir, irev 3 and
        // condition x=1 give "where A.pk = 7 and A.iRev = 3 and (x=1)". Without an id, the
        // condition alone forms the where clause.
        if (param.getId() != 0) {
            sb.append("where ").append("A.").append(table.getPk()).append(" = ").append(param.getId());
            if (param.isMir()) {
                if (param.getIrev() > 0) {
                    sb.append(" and ").append("A.iRev").append(" = ").append(param.getIrev());
                }
            }

            if (!StringLib.isEmpty(param.getSimpleCond())) {
                sb.append(" and (").append(param.getSimpleCond()).append(")");
            }
        } else if (!StringLib.isEmpty(param.getSimpleCond())) {
            sb.append("where ").append(param.getSimpleCond());
        }

        // A rowLimit of 0 or less adds no limit clause, so the result is unbounded.
        if (param.getRowLimit() > 0) {
            sb.append(" limit ").append(param.getRowLimit()).append(" ");
        }

        sb.append(";");

        final MacQuery query = new MacQuery();
        query.setQuery(sb.toString());
        query.setPrintException(param.isPrintException());
        query.setPrintSql(false);

        final SqlTable result = CawDs.getSqlResult(query, param.getPoolName());
        return result;
    }

    // save records ----------------------------------------------------------------------------------------------------

    public long save(final StUpdateParam param) throws SQLException {
        // Every rejected input returns -1: a missing parameter, a blank table name, an unknown
        // table, or null or empty data.
        if (param == null) {
            return -1;
        }

        if (StringLib.isEmpty(param.getTableName())) {
            return -1;
        }

        // A nonblank database name switches the dictionary lookup to DataMaskLib. The same name is
        // later passed to TableInfoLib when the table name is formatted.
        DdTable table = null;
        if (StringLib.isEmpty(param.getDbName())) {
            table = CawGlobal.getDDTable(param.getTableName());
            if (table == null) {
                return -1;
            }
        } else {
            table = DataMaskLib.getFileDDTable(param.getTableName());
            if (table == null) {
                return -1;
            }
        }

        // determine 1 update row
        // or 1 insert row?

        final SqlTable data = param.getData();
        if (data == null) {
            return -1;
        }

        if (data.size() == 0) {
            return -1;
        }

        // This runs on the data before either save path builds values from it, so both paths see
        // the adjusted rows.
        SqlTableLib.setEmptyJsonToNull(data, table);

        // A mir save inserts exactly one row, identity columns included, and never reaches the
        // batch path. More than one row returns -1.
        if (param.isMir()) {
            if (data.size() != 1) {
                return -1;
            }

            return insertOneRow(table, param);
        }

        // save multi rows depends on pk
        if (data.size() == 1) {
            // A single row with pk 0 on a table whose pk column is an identity takes the single
            // insert path, so the generated key can be returned. Every other case goes to
            // saveBatchMode, which returns 0 on success; that includes one row with a nonzero pk
            // and tables without an identity pk.
            if (!StringLib.isEmpty(table.getPk())) {
                if (data.getLong(1, table.getPk()) == 0) {
                    final DdColumn col = table.getColumn().get(table.getPk());
                    if (col.isIdentity()) {
                        return insertOneRow(table, param);
                    }
                }
            }
        }

        return saveBatchMode(table, param);
    }

    /**
     * Builds one insert for row 1 of the data with named :column parameters and returns the new
     * id. It returns 0 for mir, and -1 when no column qualifies or the query gives a null result.
     */
    private long insertOneRow(final DdTable table, final StUpdateParam param) {
        final String tableName = TableInfoLib.getTableName(param.getDbName(), table, null, param.isMir());

        final MacQuery query = new MacQuery();

        final StringBuffer sb = new StringBuffer();

        sb.append("insert into ").append(tableName).append("(");
        boolean withCol = false;
        // handle field for text pattern
        final ArrayList<String> extraCol = new ArrayList<>();
        // The first pass writes the column list. A column outside a nonempty field list is
        // skipped, unless its default pattern has type text; such a column is recorded in extraCol
        // and kept.
        for (final DdColumn col : table.getColumn().values()) {
            if ((param.getFields() != null) && !param.getFields().isEmpty() && !param.getFields().contains(col.getName())) {
                // col is not matching

                boolean isContinue = true;

                final String pattern = col.getDefPattern();
                if (!StringLib.isEmpty(pattern)) {
                    final CawPattern cp = CawGlobal.getPattern(pattern);
                    if (cp != null) {
                        if ("text".equals(cp.getType())) {
                            // text pattern column is still inserted, with an empty value
                            extraCol.add(col.getName());
                            isContinue = false;
                        }
                    }
                }

                if (isContinue) {
                    continue;
                }
            }

            // bypass identity column, 当是mir表时, 不bypass identity column
            if (col.isIdentity() && !param.isMir()) {
                continue;
            }

            // A column whose row-1 value is null is left out of the insert, so the table's default
            // applies to it. extraCol columns are kept even when null.
            final Object value = param.getData().getValue(1, col.getName());
            if (!extraCol.contains(col.getName()) && (value == null)) {
                continue;
            }

            if (withCol) {
                sb.append(", ");
            } else {
                withCol = true;
            }

            sb.append("`").append(col.getName()).append("`");
        }
        // If no column is left to insert, no statement is built and -1 is returned.
        if (!withCol) {
            return -1;
        }

        sb.append(") values(");
        withCol = false;
        // This second pass must use the same filters in the same column order as the first, so
        // that each :name lines up with its column. This time extraCol lets the text columns
        // through explicitly.
        for (final DdColumn col : table.getColumn().values()) {
            if ((param.getFields() != null) && !param.getFields().isEmpty() && !param.getFields().contains(col.getName())
                    && !extraCol.contains(col.getName())) {
                // col is not matching
                continue;
            }

            if (col.isIdentity() && (!param.isMir())) {
                continue;
            }

            Object value = param.getData().getValue(1, col.getName());
            if (!extraCol.contains(col.getName()) && (value == null)) {
                continue;
            }

            // At this point a value can only be null for an extraCol column, because other nulls
            // were skipped above. Pattern defaults fill it: date becomes 1900-01-01, lookup
            // becomes 0 and text becomes an empty string.
            final String pattern = col.getDefPattern();
            if (!StringLib.isEmpty(pattern) && (value == null)) {
                final CawPattern cp = CawGlobal.getPattern(pattern);
                if (cp != null) {
                    if ("date".equals(cp.getType())) {
                        value = "1900-01-01";
                    } else if ("lookup".equals(cp.getType())) {
                        value = 0L;
                    } else if ("text".equals(cp.getType())) {
                        value = "";
                    }
                }
            }

            if (withCol) {
                sb.append(", ");
            } else {
                withCol = true;
            }

            sb.append(":").append(col.getName());

            // A value that is still null, because it has no pattern or a pattern of another type,
            // is bound as an empty string.
            query.addParam(col.getName(), (value == null) ? "" : value);
        }
        sb.append(")");

        sb.append("; ");
        // For a non-mir insert, the new key is read back in the same query text as createId and
        // taken from result row 1. A mir insert skips this and returns 0.
        if (!param.isMir()) {
            sb.append("select last_insert_id() as createId;");
        }

        query.setQuery(sb.toString());
        query.setPrintException(param.isPrintException());
        query.setPrintSql(false);

        final SqlTable result = CawDs.getSqlResult(query);
        if (result != null) {
            if (param.isMir()) {
                return 0;
            }
            return ConvertLib.toLong(result.getValueNum(1, "createId"));
        }
        return -1;

    }

    /**
     * Prepares one update and one insert with positional ? parameters and binds each data row to
     * one of them. It runs both batches in one transaction and returns 0. On SQLException it rolls
     * back and rethrows.
     */
    public long saveBatchMode(final DdTable table, final StUpdateParam param) throws SQLException {
        // format table name
        final String tableName = TableInfoLib.getTableName(param.getDbName(), table, null, false);

        final ArrayList<String> extraCol = new ArrayList<>();

        // update sql
        final StringBuilder uSb = new StringBuilder();
        // The update sets each filtered non-identity column, and the pk fills the last ? in the
        // where clause. Text-pattern columns outside the field list are not added here.
        uSb.append("update ").append(tableName);
        uSb.append(" set ");
        boolean first = true;
        for (final DdColumn col : table.getColumn().values()) {
            if ((param.getFields() != null) && !param.getFields().isEmpty() && !param.getFields().contains(col.getName())) {
                continue;
            }

            if (col.isIdentity()) {
                continue;
            }

            if (first) {
                first = false;
            } else {
                uSb.append(", ");
            }

            uSb.append("`").append(col.getName()).append("`").append(" = ").append("?");
        }
        uSb.append(" where ").append(table.getPk()).append(" = ").append("?").append(";");

        // insert sql
        final StringBuilder iSb = new StringBuilder();
        iSb.append("insert into ").append(tableName).append("(");
        first = true;
        // The insert column list uses the same filter, plus the text-pattern extras. Identity
        // columns are left out, so the database generates them.
        for (final DdColumn col : table.getColumn().values()) {
            if ((param.getFields() != null) && !param.getFields().isEmpty() && !param.getFields().contains(col.getName())) {

                // check text pattern
                boolean isContinue = true;
                final String pattern = col.getDefPattern();
                if (!StringLib.isEmpty(pattern)) {
                    final CawPattern cp = CawGlobal.getPattern(pattern);
                    if (cp != null) {
                        if ("text".equals(cp.getType())) {
                            // text pattern column is still inserted, with an empty value
                            extraCol.add(col.getName());
                            isContinue = false;
                        }
                    }
                }
                if (isContinue) {
                    continue;
                }

            }

            if (col.isIdentity()) {
                continue;
            }

            if (first) {
                first = false;
            } else {
                iSb.append(", ");
            }

            iSb.append("`").append(col.getName()).append("`");
        }
        iSb.append(") values(");
        first = true;
        // There must be exactly one placeholder per column listed above, in the same order. For
        // example, columns a and b plus a text extra c give values(?, ?, ?).
        for (final DdColumn col : table.getColumn().values()) {
            if ((param.getFields() != null) && !param.getFields().isEmpty() && !param.getFields().contains(col.getName())
                    && !extraCol.contains(col.getName())) {
                continue;
            }

            if (col.isIdentity()) {
                continue;
            }

            if (first) {
                first = false;
            } else {
                iSb.append(", ");
            }

            iSb.append("?");
        }
        iSb.append(");");

        Connection conn = null;
        PreparedStatement insertStmt = null;
        PreparedStatement updateStmt = null;

        boolean withUpdate = false;
        boolean withInsert = false;
        try {

            conn = CawDs.getConnection();
            // Autocommit is off so that both batches commit or roll back together.
            conn.setAutoCommit(false);
            updateStmt = CawDs.prepareStatement_Conn(conn, uSb.toString());
            insertStmt = CawDs.prepareStatement_Conn(conn, iSb.toString());

            // Data rows are numbered from 1, so i runs from 1 to size inclusive.
            for (int i = 1; i <= param.getData().size(); i++) {

                // batch sql decide between insert or update
                final boolean insert = param.getData().getLong(i, table.getPk()) == 0;
                // A pk of 0 marks a new row to insert; any other pk updates that row. For example,
                // pks 0, 15 and 0 add two insert entries and one update entry.
                PreparedStatement stmt = null;
                if (insert) {
                    stmt = insertStmt;
                    withInsert = true;
                } else {
                    stmt = updateStmt;
                    withUpdate = true;
                }

                // j counts bound parameters, so the column walk must use the same filters as the
                // matching SQL text, or values shift into the wrong placeholders. Text extras
                // count only for inserts, because the update lists none of them.
                int j = 0;
                for (final DdColumn col : table.getColumn().values()) {

                    if ((param.getFields() != null) && !param.getFields().isEmpty() && !param.getFields().contains(col.getName())) {
                        boolean isContinue = true;
                        // text pattern columns only exist in the insert statement
                        if (insert) {
                            if (extraCol.contains(col.getName())) {
                                isContinue = false;
                            }
                        }

                        if (isContinue) {
                            continue;
                        }
                    }

                    if (col.isIdentity()) {
                        continue;
                    }

                    Object pv = null;
                    // extraCol columns are never read from the data. pv stays null, so the text
                    // pattern below binds an empty string.
                    if (!extraCol.contains(col.getName())) {
                        pv = param.getData().getValue(i, col.getName());
                    }

                    final String pattern = col.getDefPattern();
                    if (!StringLib.isEmpty(pattern) && (pv == null)) {
                        final CawPattern cp = CawGlobal.getPattern(pattern);
                        if (cp != null) {
                            if ("date".equals(cp.getType())) {
                                pv = "1900-01-01";
                            } else if ("lookup".equals(cp.getType())) {
                                pv = 0L;
                            } else if ("text".equals(cp.getType())) {
                                pv = "";
                            }
                        }
                    }

                    j++;
                    stmt.setObject(j, pv);
                }

                // update, and apply where clause
                if (!insert) {
                    // The pk is bound after all the set columns, to match the final ? of the
                    // update's where clause.
                    j++;
                    stmt.setObject(j, param.getData().getLong(i, table.getPk()));
                }

                stmt.addBatch();
            }

            // Only batches that received rows are run. Inserts run before updates, and both run
            // before the single commit.
            if (withInsert) {
                insertStmt.executeBatch();
            }
            if (withUpdate) {
                updateStmt.executeBatch();
            }
            conn.commit();

        } catch (final SQLException e) {

            // One of the two SQL texts is logged, the insert text whenever any insert row was
            // batched.
            if (withInsert) {
                CawLog.error("run sql = " + iSb.toString());
            } else if (withUpdate) {
                CawLog.error("run sql = " + uSb.toString());
            }
            if (conn != null) {
                try {
                    // Rollback errors are swallowed so that the original SQLException is the one
                    // rethrown.
                    conn.rollback();
                } catch (final Exception ex) {
                }
            }
            throw e;
        } finally {
            // Both statements and the connection are closed on success and on failure. Each close
            // is guarded, so one failing close does not stop the others.
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (final Exception ex) {
                }
            }

            if (updateStmt != null) {
                try {
                    updateStmt.close();
                } catch (final Exception ex) {
                }
            }

            if (conn != null) {
                try {
                    conn.close();
                } catch (final Exception ex) {
                }
            }
        }

        return 0;
    }
}
