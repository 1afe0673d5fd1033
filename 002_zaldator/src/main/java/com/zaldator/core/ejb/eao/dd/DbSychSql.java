/*
 * Collects generated synchronisation SQL in chunks grouped by statement type, then renders the
 * chunks either as one script or as a list of separately runnable pieces. Callers append
 * statements to the buffer that getSql(type) returns, and each call counts toward that chunk's
 * limit of 100. Before output, the chunks are sorted in place by their type's getOrder() value and
 * then by chunk index. Chunks of the dbMoreTable and dbMoreCol types are reports rather than
 * statements to run: moreColInfo gathers them, toRunSqlArray leaves them out, and toRunSql prints
 * them along with everything else.
 */
package com.zaldator.core.ejb.eao.dd;

import com.zaldator.core.ejb.lib.TableInfoLib;
import com.zaldator.core.share.dto.DbSychSqlDto;
import com.zaldator.core.share.dto.DbSychSqlType;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbSychSql {

	/**
	 * Database name written into each "use" statement; it stays empty unless a caller sets it.
	 */
	public String dbName = "";

	public static final DbSychSqlType removeFk = DbSychSqlType.removeFk;
	public static final DbSychSqlType removeUdfFk = DbSychSqlType.removeUdfFk;
	public static final DbSychSqlType removeUk = DbSychSqlType.removeUk;
	public static final DbSychSqlType removeIndex = DbSychSqlType.removeIndex;
	public static final DbSychSqlType removePk = DbSychSqlType.removePk;
	public static final DbSychSqlType removeDef = DbSychSqlType.removeDef;
	public static final DbSychSqlType newTable = DbSychSqlType.newTable;
	public static final DbSychSqlType newColumn = DbSychSqlType.newColumn;
	public static final DbSychSqlType modifyColumn = DbSychSqlType.modifyColumn;
	public static final DbSychSqlType removeColumn = DbSychSqlType.removeColumn;
	public static final DbSychSqlType addDef = DbSychSqlType.addDef;
	public static final DbSychSqlType createPk = DbSychSqlType.createPk;
	public static final DbSychSqlType createUk = DbSychSqlType.createUk;
	public static final DbSychSqlType createIndex = DbSychSqlType.createIndex;
	public static final DbSychSqlType insertOneRow = DbSychSqlType.insertOneRow;
	public static final DbSychSqlType createFk = DbSychSqlType.createFk;
	public static final DbSychSqlType createUdfFk = DbSychSqlType.createUdfFk;
	public static final DbSychSqlType dbMoreTable = DbSychSqlType.dbMoreTable;
	public static final DbSychSqlType dbMoreCol = DbSychSqlType.dbMoreCol;
	public static final DbSychSqlType renameVTable = DbSychSqlType.renameVTable;

	/**
	 * Every chunk ever created, in creation order until sortSqls reorders the list in place.
	 */
	public List<DbSychSqlDto> sqls = new ArrayList<>();

	/**
	 * Only the newest chunk of each type; chunks that are already full stay reachable through sqls
	 * alone.
	 */
	public Map<DbSychSqlType, DbSychSqlDto> sqlmap = new HashMap<>();

	public Map<String, SychSqlFile> procs = new LinkedHashMap<>();
	public Map<String, SychSqlFile> views = new LinkedHashMap<>();
	public Map<String, SychSqlFile> funcs = new LinkedHashMap<>();

	/**
	 * Each toRunSql call appends one more "use" line for the default schema.
	 */
	public List<String> rollbackDmlInfo = new ArrayList<>();

	/**
	 * Returns the buffer of the current chunk for this type and counts the call, so a caller
	 * should append one statement per call. The rollover depends on the count, not on text length:
	 * 250 calls give chunks 1, 2 and 3 holding 100, 100 and 50 calls.
	 */
	public StringBuffer getSql(DbSychSqlType type) {
		DbSychSqlDto dssd = this.sqlmap.get(type);
		if (dssd == null) {
			dssd = new DbSychSqlDto();
			dssd.setCurInd(1);
			dssd.setType(type);
			this.sqlmap.put(type, dssd);

			// The new chunk also goes into sqls so that output includes it; sqlmap keeps only the
			// latest chunk per type.
			this.sqls.add(dssd);
		} else {
			if (dssd.getCount() >= 100) {
				int curInd = dssd.getCurInd();
				dssd = new DbSychSqlDto();
				dssd.setCurInd(curInd + 1);
				dssd.setType(type);
				this.sqlmap.put(type, dssd);

				this.sqls.add(dssd);
			}
		}

		dssd.setCount(dssd.getCount() + 1);
		return dssd.getSb();
	}

	/**
	 * Appends each non-empty chunk, wrapped in newlines, in sorted order. Chunks of the
	 * informational types are included here.
	 */
	private void appendSqlInfo(StringBuffer sb) {
		sortSqls();
		for (DbSychSqlDto sqlDto : this.sqls) {
			StringBuffer src = sqlDto.getSb();
			if (src.length() > 0) {
				sb.append("\n");
				sb.append(src);
				sb.append("\n");
			}
		}
	}

	/**
	 * Returns "" when there are no chunks or none of the two informational types. Otherwise it
	 * returns a header followed by one section per type present. The chunk text is appended as is,
	 * with no separators, in the current list order.
	 */
	public String moreColInfo() {
		if (ListLib.isEmpty(this.sqls)) {
			return "";
		}

		List<DbSychSqlDto> dbMoreTableInfo = new ArrayList<>();
		List<DbSychSqlDto> dbMoreColInfo = new ArrayList<>();

		for (DbSychSqlDto dto : sqls) {
			if (dto.getType().equals(dbMoreTable)) {
				dbMoreTableInfo.add(dto);
			} else if (dto.getType().equals(dbMoreCol)) {
				dbMoreColInfo.add(dto);
			}
		}

		if (dbMoreTableInfo.size() <= 0 && dbMoreColInfo.size() <= 0) {
			return "";
		}

		StringBuffer sb = new StringBuffer();

		sb.append("\n");
		sb.append("this info is for check(AP) only");

		if (dbMoreTableInfo.size() > 0) {
			sb.append("\n");
			sb.append("tables: (!!maybe some table is used in other app!!)");
			sb.append("\n");

			for (DbSychSqlDto dto : dbMoreTableInfo) {
				sb.append(dto.getSb());
			}
		}

		if (dbMoreColInfo.size() > 0) {
			sb.append("\n");
			sb.append("table.columns: (!!maybe some column is used in other app!!)");
			sb.append("\n");

			for (DbSychSqlDto dto : dbMoreColInfo) {
				sb.append(dto.getSb());
			}
		}

		return sb.toString();
	}

	/**
	 * The comparison looks at getOrder() first and curInd second. List.sort is stable, so chunks
	 * of different types that share an order value and an index keep their relative order.
	 */
	private void sortSqls() {
		if (ListLib.isEmpty(this.sqls)) {
			return;
		}

		this.sqls.sort(new Comparator<DbSychSqlDto>() {

			@Override
			public int compare(DbSychSqlDto o1, DbSychSqlDto o2) {
				if (o1.getType().getOrder() < o2.getType().getOrder()) {
					return -1;
				} else if (o1.getType().getOrder() > o2.getType().getOrder()) {
					return 1;
				} else {
					if (o1.getCurInd() < o2.getCurInd()) {
						return -1;
					} else if (o1.getCurInd() > o2.getCurInd()) {
						return 1;
					} else {
						return 0;
					}
				}
			}
		});
	}

	/**
	 * Returns one entry per runnable chunk, in sorted order; each entry carries its own "use"
	 * line.
	 */
	public List<DbSychSqlStr> toRunSqlArray() {
		sortSqls();

		List<DbSychSqlStr> result = new ArrayList<>();

		appendSqls(result);

		return result;
	}

	private void appendSqls(List<DbSychSqlStr> result) {
		if (ListLib.isEmpty(this.sqls)) {
			return;
		}

		for (DbSychSqlDto sqlDto : this.sqls) {
			// Whitespace-only chunks are skipped so that no empty statement is produced.
			String rsql = sqlDto.getSb().toString().trim();
			if (rsql.isEmpty()) {
				continue;
			}

			String type = sqlDto.getType().name();

			// Report-only types are dropped from the runnable list.
			if (type.equals(DbSychSqlType.dbMoreTable.name()) || type.equals(DbSychSqlType.dbMoreCol.name())) {
				;
			} else {
				DbSychSqlStr sqlstr = new DbSychSqlStr();
				// For example, the second createIndex chunk is named "createIndex2".
				sqlstr.name = type + sqlDto.getCurInd();
				// The "use" prefix lets each piece run on its own, in any session.
				sqlstr.sql = "use " + this.dbName + ";\n" + "\n" + rsql;

				// Flags chunks that create or remove udf foreign keys so callers can handle them
				// separately.
				if (StringLib.isEqual(type, "createUdfFk") || StringLib.isEqual(type, "removeUdfFk")) {
					sqlstr.isUdf = true;
				}

				result.add(sqlstr);

			}
		}
	}

	/**
	 * Builds the script in three parts: a switch to dbName, every non-empty chunk in sorted order,
	 * and a switch back to the default schema from TableInfoLib.getSchema(""). The closing "use"
	 * line is also recorded in rollbackDmlInfo.
	 */
	public String toRunSql() {
		StringBuffer sb = new StringBuffer();

		sb.append("\n");
		sb.append("-- this script is gen in DbSychSql.java!-- at: ");
		sb.append("\n");
		sb.append("use ").append(this.dbName);
		sb.append(";\n");

		appendSqlInfo(sb);

		sb.append("use ").append(TableInfoLib.getSchema(""));
		sb.append(";\n");
		this.rollbackDmlInfo.add("use " + TableInfoLib.getSchema("") + ";");
		return sb.toString();
	}
}
