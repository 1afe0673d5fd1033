/*
 * Builds SQL text that copies rows from a table into its mirror table, plus a query that lists a
 * record's revisions. The mirror name comes from TableInfoLib with its last argument true, and the
 * source name comes from the same call with false. Each insert builder walks the DdTable column
 * map once. It writes the quoted names into the insert list and the matching A.column expressions
 * into a parallel select list, so both lists keep the same order. Only the module variant also
 * emits statements for updatable child tables and pins the iRev column. Guard cases such as a null
 * table or an only-in-main table yield an empty string.
 */
package com.zaldator.core.ejb.lib;

import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Map;

public class EaoLib {

	/**
	 * Formats the revision number through ConvertLib and delegates to the String overload, which
	 * places it in the SQL text verbatim.
	 */
	public static String getInsertMirSql(Module module, long id, int iRev, DdTable table) {
		return getInsertMirSql(module, id, ConvertLib.toString(iRev), table);
	}

	public static String getInsertMirSql(Module module, long id, String iRev, DdTable table) {
		// With a null module or an id of 0, nothing is built.
		if (module == null || id == 0) {
			return "";
		}
		// Without an explicit table, the main table's metadata is fetched from CawGlobal. If that
		// also yields null, the result is empty.
		if (table == null) {
			table = CawGlobal.getDDTable(module.getMainTable());
		}
		if (table == null) {
			return "";
		}
		if (table.isOnlyInMain()) {
			return "";
		}
		StringBuffer sbmir = new StringBuffer();
		final String mirMainTableName = TableInfoLib.getTableName(table, null, true);
		final String mainTableName = TableInfoLib.getTableName(table, null, false);
		sbmir.append(" insert into ").append(mirMainTableName).append("(");
		boolean first = true;
		StringBuffer valSb = new StringBuffer();
		// first suppresses the separator before the first column. For columns id, name and iRev
		// with iRev "7", the lists become `id`, `name`, `iRev` and A.id, A.name, 7.
		for (DdColumn col : table.getColumn().values()) {
			if (first) {
				first = false;
			} else {
				sbmir.append(", ");
				valSb.append(", ");
			}
			sbmir.append("`").append(col.getName()).append("`");
			// The iRev column takes the passed value instead of the source row's value, so the
			// copy carries the caller's revision.
			if ("iRev".equals(col.getName())) {
				valSb.append(iRev);
			} else {
				valSb.append("A.").append(col.getName());
			}
		}
		sbmir.append(") ");
		sbmir.append(" select ");
		sbmir.append(valSb.toString());
		sbmir.append(" from ").append(mainTableName).append(" as A ");
		// The main-table statement selects the single row whose primary key equals id. It ends
		// with a semicolon because more statements may follow in the same string.
		sbmir.append(" where A.").append(table.getPk()).append("=").append(id);
		sbmir.append(";");
		sbmir.append(" ");
		// Each other table of the module that is flagged for update gets its own insert. That
		// insert is keyed by the table's Hpk column rather than the main primary key, and the main
		// table is skipped here since it was handled above.
		for (Map.Entry<String, MdTable> entry : module.getTable().entrySet()) {
			if (!module.getMainTable().equals(entry.getKey()) && entry.getValue().isUpdate()) {
				table = CawGlobal.getDDTable(entry.getKey());
				final String tableName = TableInfoLib.getTableName(entry.getKey(), null, false);
				final String mirTableName = TableInfoLib.getTableName(entry.getKey(), null, true);
				// A child table is copied only when its mirror name is non-empty and differs from
				// its plain name.
				if (mirMainTableName != null && !mirTableName.isEmpty() && !mirTableName.equals(tableName)) {
					sbmir.append(" insert into ").append(mirTableName).append("(");
					first = true;
					valSb = new StringBuffer();
					for (DdColumn col : table.getColumn().values()) {
						if (first) {
							first = false;
						} else {
							sbmir.append(", ");
							valSb.append(", ");
						}
						sbmir.append("`").append(col.getName()).append("`");
						if ("iRev".equals(col.getName())) {
							valSb.append(iRev);
						} else {
							valSb.append("A.").append(col.getName());
						}
					}
					sbmir.append(") ");
					sbmir.append(" select ");
					sbmir.append(valSb.toString());
					sbmir.append(" from ").append(tableName).append(" as A ");
					sbmir.append(" where A.").append(entry.getValue().getHpk()).append("=").append(id);
					final String dcmtCol = entry.getValue().getDiscriminatorColumn();
					// When the discriminator column exists in the child table's metadata, only
					// rows whose value equals the module name are copied, e.g. and A.kind =
					// 'sales'.
					if (!StringLib.isEmpty(dcmtCol) && table.getColumn().containsKey(dcmtCol)) {
						sbmir.append(" and ").append("A.").append(dcmtCol).append(" = '").append(module.getName())
								.append("'");
					}
					sbmir.append(";");
					sbmir.append(" ");

				}
			}
		}
		return sbmir.toString();
	}

	/**
	 * Builds the same single-table copy as the id variant, but the caller's condition is appended
	 * after where unchanged. There is no iRev override and no trailing semicolon.
	 */
	public static String getInsertMirSql_cond(String cond, DdTable table) {
		if (table == null) {
			return "";
		}
		if (table.isOnlyInMain()) {
			return "";
		}
		StringBuffer sbmir = new StringBuffer();
		final String mirMainTableName = TableInfoLib.getTableName(table, null, true);
		final String mainTableName = TableInfoLib.getTableName(table, null, false);
		sbmir.append(" insert into ").append(mirMainTableName).append("(");
		boolean first = true;
		StringBuffer valSb = new StringBuffer();
		for (DdColumn col : table.getColumn().values()) {
			if (first) {
				first = false;
			} else {
				sbmir.append(", ");
				valSb.append(", ");
			}
			sbmir.append("`").append(col.getName()).append("`");
			valSb.append("A.").append(col.getName());
		}
		sbmir.append(") ");
		sbmir.append(" select ");
		sbmir.append(valSb.toString());
		sbmir.append(" from ").append(mainTableName).append(" as A ");
		sbmir.append(" where ").append(cond);
		return sbmir.toString();
	}

	/**
	 * Copies the one row whose primary key equals id, taking every column as is. An id of 0, a
	 * null table or an only-in-main table gives an empty string.
	 */
	public static String getInsertMirSql(long id, DdTable table) {
		if (id == 0) {
			return "";
		}
		if (table == null) {
			return "";
		}
		if (table.isOnlyInMain()) {
			return "";
		}
		StringBuffer sbmir = new StringBuffer();
		final String mirMainTableName = TableInfoLib.getTableName(table, null, true);
		final String mainTableName = TableInfoLib.getTableName(table, null, false);
		sbmir.append(" insert into ").append(mirMainTableName).append("(");
		boolean first = true;
		StringBuffer valSb = new StringBuffer();
		for (DdColumn col : table.getColumn().values()) {
			if (first) {
				first = false;
			} else {
				sbmir.append(", ");
				valSb.append(", ");
			}
			sbmir.append("`").append(col.getName()).append("`");
			valSb.append("A.").append(col.getName());
		}
		sbmir.append(") ");
		sbmir.append(" select ");
		sbmir.append(valSb.toString());
		sbmir.append(" from ").append(mainTableName).append(" as A ");
		sbmir.append(" where A.").append(table.getPk()).append("=").append(id);
		return sbmir.toString();
	}

	/**
	 * Lists a record's revisions. The row from tablename is flagged latest true and the rows from
	 * tablename with _v appended are flagged false; the two sets are joined by UNION and sorted by
	 * the numeric iRev, newest first.
	 */
	public static String getSql_oldVersionList(String tablename, long id, boolean withRev) {
		StringBuilder sql = new StringBuilder();
		// iRev is selected twice, as a number for sorting and as a CHAR(50) string. The user code
		// comes from a left join, so rows without a matching user are kept with a null code.
		sql.append(
				"select a.iRev as intIRev, CAST(a.iRev as CHAR(50)) as iRev, b.`code` as lastModifyUser, a.lastModifyUid, a.lastModifyDate, true as latest");
		// rev is added to both halves or to neither, since UNION needs the same column count on
		// each side.
		if (withRev) {
			sql.append(" ,a.rev");
		}
		sql.append(" from ").append(tablename).append(" a ").append(" left join `user` b on(a.lastModifyUid = b.id)");
		sql.append(" where a.id = ").append(id);
		sql.append(" UNION ");
		sql.append(
				"select a.iRev as intIRev, CAST(a.iRev as CHAR(50)) as iRev, b.`code` as lastModifyUser, a.lastModifyUid ,a.lastModifyDate, false as latest");
		if (withRev) {
			sql.append(" ,a.rev");
		}
		sql.append(" from ").append(tablename).append("_v a ").append(" left join `user` b on(a.lastModifyUid = b.id)");
		sql.append(" where a.id = ").append(id);
		sql.append(" order by intIRev desc");
		return sql.toString();
	}
}
