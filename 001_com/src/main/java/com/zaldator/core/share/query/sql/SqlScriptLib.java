/*
 * Builds SQL scripts and Select models for queries, using per-grammar template files from the
 * classpath, data-dictionary metadata and two EJBs looked up once when the class loads.
 * expandSimpleQuery turns a query's tables into column details, including hidden, i18n, UDF-lookup
 * and auto-map lookup columns, plus extra auto-map tables. genSimpleQueryTplt then binds those
 * lookup details to joined lookup tables and adds the sub-query join and WHERE text. It emits
 * either one SELECT or, above 50 joins, a chain of temporary tables that are joined back on a row
 * number. The genXxxDataSelect methods build Select/SelectSection/SelectPart models over a view or
 * a query-set select, and preparePart lets output, sort and group roles share one part per
 * expression.
 */
package com.zaldator.core.share.query.sql;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.data.sort.IsortField;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.ds.GrammarType;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.ebi.EbiGroupbySetup;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.Relation;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.meta.search.StTableInfo;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.query.QuerySetOutputColumn;
import com.zaldator.core.share.query.QuerySetResult;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.query.entities.CombQuerySet;
import com.zaldator.core.share.query.entities.QueryEntity;
import com.zaldator.core.share.query.entities.QueryOutputColumn;
import com.zaldator.core.share.query.entities.QueryTable;
import com.zaldator.core.share.query.entities.QueryTableJoin;
import com.zaldator.core.share.query.sql.H2Script.CondResult;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.script.ScriptException;

/**
 * Stateless static helpers. The only shared state is the template cache and the two EJB
 * references, which are all filled once and then only read.
 */
public class SqlScriptLib {
	/**
	 * Classpath folder for templates that every grammar uses, such as name quoting.
	 */
	private static final String defCommonDir = "/sql/commonTplt";
	/**
	 * Classpath folder for the temporary-table templates: name, create, insert and drop.
	 */
	private static final String defTempTableDir = "/sql/tempTableTplt";

	/**
	 * Maps a resource path to its template text. A template that fails to load is never stored, so
	 * the next call tries to read it again.
	 */
	private static final ConcurrentHashMap<String, String> scriptCache = new ConcurrentHashMap<>();

	/**
	 * Used for name quoting and temp-index SQL. Stays null when the lookup at class load fails.
	 */
	private static final DsConnectionLocal dsEJB;
	/**
	 * Used to get the SELECT SQL of a search for UDF lookups. Stays null when the lookup at class
	 * load fails.
	 */
	private static final SearchLocal searchEJB;

	static {
		// Locals let the finally block assign each final field exactly once, even when the first
		// lookup throws and the second is never tried.
		DsConnectionLocal tempDsEJB = null;
		SearchLocal tempSearchEJB = null;
		try {
			tempDsEJB = JNDILocator.getInstance().lookupEJB("dsDataSourceEJB", DsConnectionLocal.class);
			tempSearchEJB = JNDILocator.getInstance().lookupEJB("SearchEJB", SearchLocal.class);
		} catch (Exception e) {
			CawLog.logException(e);
		} finally {
			dsEJB = tempDsEJB;
			searchEJB = tempSearchEJB;
		}
	}

	/**
	 * Returns the name-quoting template for the grammar, or an empty string when the file is
	 * missing.
	 */
	public static String getQuotedNameTplt(GrammarType grammarType) {
		return getTplt(defCommonDir, grammarType, "quotedName");
	}

	public static String getTempTableNameTplt(GrammarType grammarType) {
		return getTplt(defTempTableDir, grammarType, "name");
	}

	public static String getTempTableCreateTplt(GrammarType grammarType) {
		return getTplt(defTempTableDir, grammarType, "create");
	}

	public static String getTempTableInsertTplt(GrammarType grammarType) {
		return getTplt(defTempTableDir, grammarType, "insert");
	}

	public static String getTempTableDropTplt(GrammarType grammarType) {
		return getTplt(defTempTableDir, grammarType, "drop");
	}

	/**
	 * Builds the path, loads and caches the template, and never returns null.
	 */
	private static String getTplt(String dir, GrammarType grammarType, String name) {
		// A grammar constant named ABC with name "drop" gives "/sql/tempTableTplt/abc_drop.tplt".
		// The enum name is lower-cased, so file names must be lower case.
		String path = dir + "/" + grammarType.name().toLowerCase() + "_" + name + ".tplt";
		// computeIfAbsent stores nothing when the loader returns null. A missing resource makes
		// getResourceAsStream return null, is.read() then throws, and the catch turns that into
		// null.
		scriptCache.computeIfAbsent(path, p -> {
			try {
				try (InputStream is = SqlScriptLib.class.getResourceAsStream(p)) {
					try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
						int i = -1;
						// Copies byte by byte into the buffer and decodes UTF-8 only at the end,
						// so multi-byte characters are never split.
						while ((i = is.read()) != -1) {
							os.write(i);
						}
						return new String(os.toByteArray(), "UTF-8");
					}
				}
			} catch (Exception e) {
				CawLog.logException(e);
				return null;
			}
		});
		// Reads the cache again because the value from computeIfAbsent is not kept. Null here
		// means loading failed.
		String tplt = scriptCache.get(path);
		if (tplt == null) {
			CawLog.error("Datasource SQL Template File Not Found: " + path);
			// Callers get an empty template rather than null, and the missing path is logged on
			// every call.
			tplt = "";
		}
		return tplt;
	}

	/**
	 * Returns the optional temp-index SQL followed by the query script. extQueryCond is used only
	 * for sub-queries (isMainQuery false): its join columns are output codes tied by index to
	 * columns of an argument table, and outputCols, when not null, limits which output codes are
	 * produced.
	 */
	public static String genSimpleQueryTplt(QueryEntity query, boolean isMainQuery, TableCond extQueryCond, Set<String> outputCols) throws ScriptException {
		ExpandedResult expanded = expandSimpleQuery(query, outputCols);
		TableCondPrepared preparedCond = null;
		if (extQueryCond != null) {
			preparedCond = new TableCondPrepared();
			preparedCond.setArgTableName(extQueryCond.getArgTableName());
			preparedCond.getArgTableCols().addAll(extQueryCond.getArgTableCols());

			//register ref column
			Map<String, QueryTableColumn> colMap = expanded.getColumns().stream().collect(Collectors.toMap(d -> d.getOutput().getCode(), d -> d.getColumn()));

			// Turns each join output code into its table column, keeping the order so index i
			// still pairs with argTableCols[i] in genTempJoin and genTempJoinIndex.
			// Collectors.toMap above throws IllegalStateException if two details share an output
			// code.
			extQueryCond.getJoinCols().stream().map(colMap::get).forEach(preparedCond.getJoinCols()::add);
		}
		// The two lookup builders that come next add to lookupTables and change details in
		// colDetails, so joinNum must be counted after them.
		List<QueryTable> queryTables = expanded.getTables();
		List<QueryTable> lookupTables = expanded.getLookupTables();
		List<ColumnDetail> colDetails = expanded.getColumns();
		long dsId = query.getDsId();
		String whereTplt = query.getWhereTplt();

		//handle udf lookup
		genUdfLookupTable(dsId, queryTables, lookupTables, colDetails);

		//handle automap lookup
		genAutoMapLookupTable(dsId, queryTables, lookupTables, colDetails);

		// Counts joins: each lookup table, plus every explicit join on the query tables. For
		// example, 10 query tables with one join each and 45 lookup tables give 55, which is over
		// 50, so the temp-table branch is used.
		int joinNum = lookupTables.size();
		for (QueryTable queryTable : queryTables) {
			joinNum += queryTable.getJoins().size();
		}

		//join
		String joinSql = genTempJoin(dsId, isMainQuery, preparedCond);

		//where
		String cond = genConds(dsId, queryTables, isMainQuery, whereTplt, preparedCond);
		StringBuffer sb = new StringBuffer();

		// At up to 50 joins, one statement selects base and lookup columns from all tables at
		// once.
		if (joinNum <= 50) {
			//first select (main query) gen result
			List<QueryTable> allTables = new ArrayList<QueryTable>();
			// Query tables come before lookup tables because genTables can only resolve a join
			// target that is already listed.
			allTables.addAll(queryTables);
			allTables.addAll(lookupTables);
			// skipLook false keeps the lookup columns, because their tables are in the same FROM.
			sb.append("SELECT ").append(genColumns(dsId, colDetails, false)).append("\n");
			sb.append("FROM ").append(genTables(dsId, allTables));
			if (StringLib.isNotEmpty(joinSql)) {
				sb.append("\n").append(joinSql);
			}
			if (StringLib.isNotEmpty(cond)) {
				sb.append("\n").append("WHERE ").append(cond);
			}
			sb.append(";\n");
		} else {
			// Resets the session row counter. Each row of TMP0 gets a temp_row_id, which later
			// chunks use to join back to their base row.
			sb.append("set @temp_rowid = 0;\n");
			//generate temp Table 0
			sb.append("DROP TEMPORARY TABLE IF EXISTS TMP0;\n");
			sb.append("CREATE TEMPORARY TABLE TMP0\n");
			// TMP0 holds only the base columns (skipLook true), each named by its output code,
			// such as T1_custId, plus temp_row_id.
			sb.append("SELECT ").append("@temp_rowid :=@temp_rowid + 1 as `temp_row_id`, ").append(genColumns(dsId, colDetails, true)).append("\n");
			sb.append("FROM ").append(genTables(dsId, queryTables));
			if (StringLib.isNotEmpty(joinSql)) {
				sb.append("\n").append(joinSql);
			}
			if (StringLib.isNotEmpty(cond)) {
				sb.append("\n").append("WHERE ").append(cond);
			}
			sb.append(";");
			sb.append("\n");
			sb.append("\n");

			// Splits the lookup tables into chunks of 50. For 120 lookup tables the chunks end at
			// i = 50, 100 and 120: the first two create TMP1 and TMP2, and the last one becomes
			// the final SELECT that joins TMP0, TMP1, TMP2 and the last 20 lookups.
			int tableIndex = 0;
			List<QueryTable> tempTables = new ArrayList<QueryTable>();
			for (int i = 1; i <= lookupTables.size(); i++) {
				tempTables.add(lookupTables.get(i - 1));
				if (i % 50 == 0 || i == lookupTables.size()) {
					tableIndex++;
					// Stands for TMP0 as alias TMPA0 in this chunk. A new object is made for each
					// chunk because the list is cleared afterwards.
					QueryTable firstTempTable = new QueryTable();
					firstTempTable.setTableName("TMP0");
					firstTempTable.setAlias("TMPA0");
					// Every chunk but the last one goes into its own temp table, TMP<tableIndex>.
					if (i != lookupTables.size()) {
						//create table
						sb.append("DROP TEMPORARY TABLE IF EXISTS ").append("TMP").append(tableIndex).append(";\n");
						// The temp table is filled by the SELECT that follows it.
						sb.append("CREATE TEMPORARY TABLE ").append("TMP").append(tableIndex).append("\n");
						for (QueryTable tempTable : tempTables) {
							//table join
							QueryTableJoin join = tempTable.getJoins().get(0);
							// Changes the lookup table's join in place. A join that pointed at a
							// query table now points at TMPA0, and its column becomes the output
							// name in TMP0, so T1.custId becomes TMPA0.T1_custId.
							QueryTable orgTarTable = join.getTarTable();
							if (queryTables.contains(orgTarTable)) {
								join.setTarTable(firstTempTable);
								join.setTarCol(orgTarTable.getAlias() + "_" + join.getTarCol());
							}
						}
						// TMP0 goes first so genTables treats it as the FROM base that the changed
						// joins refer to.
						tempTables.add(0, firstTempTable);
						//select
						sb.append("SELECT TMPA0.temp_row_id, ").append(genLookupColSql(dsId, colDetails, tempTables)).append("\n");
					} else {
						//last select
						for (QueryTable tempTable : tempTables) {
							//table join
							QueryTableJoin join = tempTable.getJoins().get(0);
							// Same redirect as above, for the lookups in the last chunk.
							QueryTable orgTarTable = join.getTarTable();
							if (queryTables.contains(orgTarTable)) {
								join.setTarTable(firstTempTable);
								join.setTarCol(orgTarTable.getAlias() + "_" + join.getTarCol());
							}
						}
						//select
						sb.append("SELECT ");
						// j = 0 is TMP0 itself, which is added to the front further down. Each j >
						// 0 left-joins TMP<j> to TMPA0 on temp_row_id, so a base row with no
						// lookup match is kept.
						for (int j = 0; j < tableIndex; j++) {
							sb.append("TMPA").append(j).append(".*, ");
							if (j > 0) {
								QueryTable tempTable = new QueryTable();
								tempTable.setTableName("TMP" + j);
								tempTable.setAlias("TMPA" + j);
								tempTable.setJoinType(JoinOperation.LeftJoin);

								QueryTableJoin join = new QueryTableJoin();
								join.setCurCol("temp_row_id");
								join.setTarCol("temp_row_id");
								join.setTarTable(firstTempTable);
								tempTable.getJoins().add(join);
								tempTables.add(tempTable);
							}
						}
						// Put at index 0 after the chunk tables, because their joins target it.
						tempTables.add(0, firstTempTable);
						// genLookupColSql only emits columns whose table alias is in this list, so
						// earlier chunks' lookups come in through TMPA<j>.* and not twice.
						sb.append(genLookupColSql(dsId, colDetails, tempTables)).append("\n");

					}
					// Closes this chunk's statement and clears the list for the next chunk.
					sb.append("FROM ").append(genTables(dsId, tempTables)).append(";\n").append("\n");
					tempTables.clear();
				}
			}
			// With no lookup tables the loop never ran, so TMP0 is selected as is.
			if (lookupTables.isEmpty()) {
				//no lookup table, select directly from TMP0
				QueryTable firstTempTable = new QueryTable();
				firstTempTable.setTableName("TMP0");
				firstTempTable.setAlias("TMPA0");
				sb.append("SELECT TMPA0.*\n");
				sb.append("FROM ").append(genTables(dsId, Arrays.asList(firstTempTable))).append(";\n").append("\n");
				// Makes the drop loop below remove TMP0.
				tableIndex = 1;
			}
			//drop table
			for (int i = 0; i < tableIndex; i++) {
				// Temp tables are TMP0 plus one for each chunk but the last, which is tableIndex
				// tables numbered 0 to tableIndex-1. With 120 lookups it drops TMP0, TMP1 and
				// TMP2.
				sb.append("DROP TEMPORARY TABLE IF EXISTS ").append("TMP").append(i).append(";\n");
			}
		}
		// The index SQL comes first so it runs before the SELECT that inner-joins the argument
		// table.
		String createTempTableIndex = genTempJoinIndex(dsId, isMainQuery, preparedCond);
		return createTempTableIndex + sb.toString();
	}

	/**
	 * Builds the select list for one temp-table chunk: only UDF or auto-map lookup columns whose
	 * table alias is among the given tables. Quoting, i18n and line wrapping work as in
	 * genColumns.
	 */
	private static String genLookupColSql(long dsId, List<ColumnDetail> columns, List<QueryTable> lookupTables) throws ScriptException {
		StringBuilder sb = new StringBuilder();
		int lastLineStart = 0;
		int lastColStart = 0;
		for (ColumnDetail column : columns) {
			if (!column.isUdfLookup() && !column.isAutoMapLookup()) {
				continue;
			}
			boolean findTable = false;
			for (QueryTable lookupTable : lookupTables) {
				if (column.getColumn().getTable().equals(lookupTable.getAlias())) {
					findTable = true;
					break;
				}
			}
			if (findTable) {
				// The separator goes in before the column, so lastColStart points at the column's
				// own text.
				if (sb.length() > 0) {
					sb.append(", ");
				}
				lastColStart = sb.length();
				QueryTableColumn colInfo = column.getColumn();
				sb.append(dsEJB.genQuotedName(dsId, colInfo.getTable())).append(".");
				if (column.isI18n()) {
					// The JSON-path i18n form is allowed only for dsId <= 0. Any other dsId throws
					// UnsupportedOperationException.
					if (dsId > 0) {
						//system only
						throw new UnsupportedOperationException();
					}
					// Reads a key from the i18nField JSON. Column "name" with lang "fr" gives the
					// quoted table, a dot, quoted i18nField, then ->>'$."name_fr"'.
					sb.append(dsEJB.genQuotedName(dsId, "i18nField")).append("->>'$.\"");
					sb.append(colInfo.getColumn()).append("_").append(column.getLang()).append("\"'");
				} else {
					sb.append(dsEJB.genQuotedName(dsId, colInfo.getColumn()));
				}
				sb.append(" AS ").append(dsEJB.genQuotedName(dsId, column.getOutput().getCode()));
				// When the current line is over 100 characters, a newline and two spaces go in
				// before the last column, and the new line starts just after the newline. If
				// lastColStart is 95, the newline is at 95 and lastLineStart becomes 96.
				if ((sb.length() - lastLineStart) > 100) {
					sb.insert(lastColStart, "\n  ");
					lastLineStart = lastColStart + 1;
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Only for sub-queries that have a condition. It lists the quoted argument-table columns, one
	 * for each join column, and lets the data-source EJB build the index statement. It returns an
	 * empty string otherwise.
	 */
	public static String genTempJoinIndex(long dsId, boolean isMainQuery, TableCondPrepared subQueryCond) throws ScriptException {
		StringBuffer sb = new StringBuffer();
		if (!isMainQuery && subQueryCond != null) {
			String tableName = subQueryCond.getArgTableName();
			for (int i = 0; i < subQueryCond.getJoinCols().size(); i++) {
				// The count comes from joinCols, so argTableCols must have at least as many
				// entries.
				String argTableCol = subQueryCond.getArgTableCols().get(i);
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(dsEJB.genQuotedName(dsId, argTableCol));
			}
			return dsEJB.genTempTableIndex(dsId, tableName, sb.toString());
		} else {
			return "";
		}
	}

	/**
	 * Inner-joins the argument table so the sub-query keeps only rows that match it. Pairs are
	 * matched by index and joined with AND, for example ARG.a = T1.x AND ARG.b = T1.y. It returns
	 * an empty string for main queries or when there is no condition.
	 */
	public static String genTempJoin(long dsId, boolean isMainQuery, TableCondPrepared subQueryCond) throws ScriptException {
		StringBuffer sb = new StringBuffer();
		if (!isMainQuery && subQueryCond != null) {
			sb.append(" INNER JOIN ").append(dsEJB.genQuotedName(dsId, subQueryCond.getArgTableName()));
			sb.append(" ON ");

			for (int i = 0; i < subQueryCond.getJoinCols().size(); i++) {
				QueryTableColumn joinCol = subQueryCond.getJoinCols().get(i);
				String argTableCol = subQueryCond.getArgTableCols().get(i);
				if (i > 0) {
					sb.append(" AND ");
				}
				sb.append(dsEJB.genQuotedName(dsId, subQueryCond.getArgTableName()));
				sb.append(".").append(dsEJB.genQuotedName(dsId, argTableCol));
				sb.append("=").append(dsEJB.genQuotedName(dsId, joinCol.getTable()));
				sb.append(".").append(dsEJB.genQuotedName(dsId, joinCol.getColumn()));
			}
		}
		return sb.toString();
	}

	/**
	 * Walks every output table's data-dictionary columns and adds column details to the result,
	 * along with auto-map tables needed for multi-level lookups. outputCols set to null means
	 * every output name is kept.
	 */
	public static ExpandedResult expandSimpleQuery(QueryEntity query, Set<String> outputCols) {
		long dsId = query.getDsId();
		List<QueryTable> tables = query.getTables();
		ExpandedResult result = new ExpandedResult();
		// All tables, including those marked skipOutput, stay in the result, because joins and
		// FROM still need them.
		result.getTables().addAll(tables);
		List<String> joinColList = new ArrayList<>();
		for (QueryTable table : tables) {
			if (table.isSkipOutput())
				continue;
			List<QueryTableJoin> tableJoins = table.getJoins();
			for (QueryTableJoin join : tableJoins) {
				// Collects the output names (alias_col) of explicit join targets. Auto-map lookups
				// are skipped for those columns further down.
				joinColList.add(join.getTarTable().getAlias() + "_" + join.getTarCol());
			}
		}
		List<QueryTable> autoMapTables = new ArrayList<>();
		// The language defaults to "en" when no user is in context.
		String curLangKey = "en";
		UserDto user = CawContext.getUser();
		if (user != null) {
			curLangKey = user.getLang();
		}
		MessInfo info = MessLib.getMessInfo();
		MyMessLang curLang = info.getLang(curLangKey);
		for (QueryTable table : tables) {
			if (table.isSkipOutput())
				continue;
			// A table with no dictionary entry is logged and produces no columns.
			DdTable dd = DataMaskLib.getDDTable(dsId, table.getTableName());
			if (dd == null) {
				CawLog.error(String.format("simple query error: tableName:%s, tableId:%d, queryId:%d not found", table.getTableName(), table.getId(), query.getId()));
				continue;
				//skip hasn't dd info table
			}
			String tableName = table.getTableName();
			boolean isShowSysField = table.isShowSysField();
			boolean isShowRecInfo = table.isShowRecordInfo();
			List<String> selectedCols = new ArrayList<>();
			if (!StringLib.isEmpty(table.getSelectCols())) {
				// The list is split on commas only, with no trimming, so names must match the
				// dictionary column exactly. An empty or missing list selects every column.
				String[] selectCols = table.getSelectCols().split(",");
				if (selectCols.length > 0) {
					for (String col : selectCols) {
						selectedCols.add(col);
					}
				}
			}
			for (DdColumn ddCol : dd.getColumn().values()) {
				String ddColName = ddCol.getName();
				String ddColMess = ddCol.getMess();
				String patternCode = ddCol.getDefPattern();
				// Alias "T1" and column "custId" give "T1_custId". Lookup columns add suffixes to
				// this name.
				String outputName = table.getAlias() + "_" + ddColName;
				boolean isSelected = selectedCols.isEmpty() || selectedCols.contains(ddColName);
				boolean isUseI18n = DataMaskLib.isUseI18n(dsId, tableName, ddCol);
				// System and built-in columns are hidden unless showSysField is set, or unless
				// showRecordInfo is set and the column is beId or a record-info column.
				boolean isHide = ddCol.isSys() || ddCol.isBuildin();
				boolean isUdf = ddCol.isUdf(); // udf will auto add lookup desc
				if (isHide) {
					if (isShowSysField) {
						isHide = false;
					} else {
						if (isShowRecInfo && ("beId".equals(ddColName) || ddCol.isRecordInfo())) {
							isHide = false;
						}
					}
				}
				boolean addCurColDetail = false;
				ColumnDetail curColDetail = genColDetail(outputName, table, ddColName, ddColMess);
				QueryOutputColumn queryOutputCol = curColDetail.getOutput();
				CawPattern pattern = DataMaskLib.getPattern(dsId, patternCode);
				// The id column and lookup-pattern columns count as id fields. Lookup columns get
				// a message-code array made of the column's own codes plus the lookup suffix code.
				if ("id".equals(ddColName)) {
					queryOutputCol.setIdField(true);
					queryOutputCol.setMessCode(StLookupLib.LOOKUP_SUFFIX);
				} else if (pattern instanceof LookupPattern) {
					queryOutputCol.setIdField(true);
					List<String> messCodes = MessLib.getMessCodes(ddColMess, false);
					messCodes.add("#" + StLookupLib.LOOKUP_SUFFIX + "#");
					queryOutputCol.setMessCodeArray(StringLib.concat(messCodes, ","));
				}
				// A column that uses i18n is hidden. Its language versions are added below as
				// separate columns.
				queryOutputCol.setHide(isHide || isUseI18n);
				// The id column is always shown, even when it is a system column.
				if (queryOutputCol.isHide() && queryOutputCol.isIdField() && "id".equals(ddColName)) {
					queryOutputCol.setHide(false); // show id column
				}
				// Links the main table's key field to that table's id output through the ncField.
				if (DataMaskLib.isMainTableKeyField(dsId, tableName, ddColName)) {
					queryOutputCol.setNcField(table.getAlias() + "_" + "id");
				}

				// The base column is added when it is selected and wanted, hidden or not. The flag
				// records this so later branches do not add it twice.
				if (isSelected && (outputCols == null || outputCols.contains(outputName))) {
					//default add column details
					result.addColumn(curColDetail);
					addCurColDetail = true;
				}

				// Extra columns are made only for selected columns that are visible.
				if (isSelected && !isHide) {
					if (isUseI18n) {
						// The "__lang" column uses the user's language if it is an i18n language,
						// and otherwise that language's i18n key.
						String langOutputName = outputName + "__lang";
						if (outputCols == null || outputCols.contains(langOutputName)) {
							ColumnDetail detail = null;
							if (curLang.isI18nLang()) {
								detail = genI18nDetail(langOutputName, table, ddColName, ddColMess, curLangKey);
							} else {
								detail = genI18nDetail(langOutputName, table, ddColName, ddColMess, curLang.getI18nLangKey());
							}
							result.addColumn(detail);
						}

						// Adds one column per i18n language, such as T1_name_fr, labelled with the
						// column message and the language description.
						for (MyMessLang messLang : info.getI18nLangList()) {
							langOutputName = outputName + "_" + messLang.getKey();
							if (outputCols == null || outputCols.contains(langOutputName)) {
								String messCode = "#" + ddColMess + "# (" + messLang.getDesc() + ")";
								ColumnDetail detail = genI18nDetail(langOutputName, table, ddColName, messCode, messLang.getKey());
								result.addColumn(detail);
							}
						}
					} else {
						// A UDF column gets _code and _desc columns read from its lookup search's
						// st_code and st_desc by id. If the search or st info is missing, continue
						// skips the rest of this column.
						if (isUdf) {
							if (pattern instanceof LookupPattern) {
								StSearchInfo searchInfo = CawGlobal.getSearchInfo(patternCode);
								if (searchInfo == null) {
									continue;
								}
								StInfo stInfo = CawGlobal.getStInfo(searchInfo.getSrcSt());
								if (stInfo == null) {
									continue;
								}

								String codeOutput = outputName + "_" + "code";
								if (outputCols == null || outputCols.contains(codeOutput)) {
									List<String> messCodes = MessLib.getMessCodes(ddCol.getMess(), false);
									messCodes.add("#core.code#");
									ColumnDetail detail = genUdfLookupDetail(codeOutput, table, ddColName,
										StringLib.getMessCode(ddColMess,
											"#core.code#", false),
										StringLib.concat(messCodes, ","), patternCode, "id", "st_code");
									detail.getOutput().setNcField(outputName);
									result.addColumn(detail);
									// The base column is added with its lookup even when
									// outputCols left it out, so the source value is always output
									// next to it.
									if (!addCurColDetail) {
										result.addColumn(curColDetail);
										addCurColDetail = true;
									}
								}

								String descOutput = outputName + "_" + "desc";
								if (outputCols == null || outputCols.contains(descOutput)) {
									List<String> messCodes = MessLib.getMessCodes(ddCol.getMess(), false);
									messCodes.add("#core.desc#");
									ColumnDetail detail = genUdfLookupDetail(descOutput, table, ddColName,
										StringLib.getMessCode(ddColMess,
											"#core.desc#", false),
										StringLib.concat(messCodes, ","), patternCode, "id", "st_desc");
									result.addColumn(detail);
									if (!addCurColDetail) {
										result.addColumn(curColDetail);
									}
								}
							}
						} else {
							// An auto-map table looks up lookup-pattern columns unless the column
							// is already an explicit join target or is marked skipLookup.
							if (table.isAutoMap() && !joinColList.contains(outputName)) {
								if (ddCol.isSkipLookup()) {
									continue;
								}
								if (pattern instanceof LookupPattern) {
									StSearchInfo searchInfo = CawGlobal.getSearchInfo(pattern.getCode());
									if (searchInfo == null)
										continue;
									StInfo stInfo = CawGlobal.getStInfo(searchInfo.getSrcSt());
									if (stInfo == null)
										continue;
									DdTable tarDd = DataMaskLib.getDDTable(dsId, stInfo.getTable());
									if (tarDd == null)
										continue;
									// Single-level case: the target table has a code column, so a
									// direct join on id gives _code and, if there is a desc
									// column, _desc__lang.
									if (tarDd.getColumn().containsKey("code")) {
										DdColumn tarDdColumn = tarDd.getColumn().get("code");
										String codeOutput = outputName + "_" + "code";

										if (outputCols == null || outputCols.contains(codeOutput)) {
											List<String> messCodes = MessLib.getMessCodes(ddColMess, false);
											messCodes.addAll(MessLib.getMessCodes(tarDdColumn.getMess(), false));
											ColumnDetail detail = genAutoMapLookupDetail(codeOutput, table, ddColName,
												StringLib.getMessCode(ddColMess, tarDdColumn.getMess(), true),
												StringLib.concat(messCodes, ","), tarDd, "id", "code", false);
											detail.getOutput().setNcField(outputName);
											result.addColumn(detail);
											if (!addCurColDetail) {
												result.addColumn(curColDetail);
												addCurColDetail = true;
											}
										}

										if (tarDd.getColumn().containsKey("desc")) {
											tarDdColumn = tarDd.getColumn().get("desc");
											// The desc column is read as i18n only when the target
											// table uses i18n for it.
											boolean isI18n = DataMaskLib.isUseI18n(dsId, tarDd.getName(), tarDdColumn);
											String descOutput = outputName + "_" + "desc__lang";
											if (outputCols == null || outputCols.contains(descOutput)) {
												List<String> messCodes = MessLib.getMessCodes(ddColMess, false);
												messCodes.addAll(MessLib.getMessCodes(tarDdColumn.getMess(), false));
												ColumnDetail detail = genAutoMapLookupDetail(descOutput, table, ddColName,
													StringLib.getMessCode(ddColMess, tarDdColumn.getMess(), true),
													StringLib.concat(messCodes, ","), tarDd, "id", "desc", isI18n);
												result.addColumn(detail);
												if (!addCurColDetail) {
													result.addColumn(curColDetail);
												}
											}
										}
									} else {
										String codeStr = searchInfo.getCodeStr();
										if (StringLib.isNotEmpty(codeStr)) {
											// Multi-level case: the lookup's code string names the
											// table that finally holds the code. The chain of
											// auto-map tables leading to it is collected here, in
											// insertion order.
											LinkedHashMap<String, QueryTable> curAutoMapTables = new LinkedHashMap<>();
											codeStr = codeStr.replace("#", "");
											String colName = codeStr;
											// "#b.code#" becomes "b.code", then table alias "b"
											// and column "code", split at the last dot.
											String tableAlia = colName.substring(0, colName.lastIndexOf('.'));
											colName = colName.substring(colName.lastIndexOf('.') + 1);
											Map<String, String> aliasMap = searchInfo.getTableAlias();
											String curInfoName = "";
											for (Entry<String, String> en : aliasMap.entrySet()) {
												if (en.getValue().equals(tableAlia)) {
													curInfoName = en.getKey();
													break;
												}
											}
											// Fills curAutoMapTables with the chain of joins
											// ending at the st info whose alias matched.
											appendAutoMapInfo(dsId, curAutoMapTables, searchInfo.getTables(), curInfoName, table, outputName, result, false);
											String lastInfo = "";
											QueryTable lastTable = table;
											// Moves to the last entry, which is the deepest table,
											// where the code and desc values are read.
											for (Iterator<Entry<String, QueryTable>> iterator = curAutoMapTables.entrySet().iterator(); iterator.hasNext(); ) {
												Entry<String, QueryTable> e = iterator.next();
												lastInfo = e.getKey();
												lastTable = e.getValue();
											}
											stInfo = CawGlobal.getStInfo(lastInfo);
											if (stInfo == null) {
												continue;
											}
											DdTable mapTableDd = DataMaskLib.getDDTable(dsId, stInfo.getTable());
											if (mapTableDd == null)
												continue;
											if (mapTableDd.getColumn().containsKey("code")) {
												DdColumn tarDdColumn = mapTableDd.getColumn().get("code");
												String codeOutput = outputName + "_" + "code";

												if (outputCols == null || outputCols.contains(codeOutput)) {
													List<String> messCodes = MessLib.getMessCodes(ddColMess, false);
													messCodes.addAll(MessLib.getMessCodes(tarDdColumn.getMess(), false));
													// Reads "code" straight from the last chain table.
													// The multi-level flag keeps genAutoMapLookupTable
													// from binding it to a table of its own.
													ColumnDetail detail = genAutoMapLookupDetail(codeOutput, lastTable, "code",
														StringLib.getMessCode(ddColMess, tarDdColumn.getMess(), true),
														StringLib.concat(messCodes, ","), mapTableDd, "id", "code", false);
													detail.getOutput().setNcField(outputName);
													detail.setMultiLevelAutoMap(true);
													result.addColumn(detail);
													if (!addCurColDetail) {
														result.addColumn(curColDetail);
														addCurColDetail = true;
													}
												}

												if (mapTableDd.getColumn().containsKey("desc")) {
													tarDdColumn = mapTableDd.getColumn().get("desc");
													boolean isI18n = DataMaskLib.isUseI18n(dsId, mapTableDd.getName(), tarDdColumn);

													String descOutput = outputName + "_" + "desc__lang";
													if (outputCols == null || outputCols.contains(descOutput)) {
														List<String> messCodes = MessLib.getMessCodes(ddColMess, false);
														messCodes.addAll(MessLib.getMessCodes(tarDdColumn.getMess(), false));
														ColumnDetail detail = genAutoMapLookupDetail(descOutput, lastTable, "desc",
															StringLib.getMessCode(ddColMess, tarDdColumn.getMess(), true),
															StringLib.concat(messCodes, ","), mapTableDd, "id", "desc", isI18n);
														detail.setMultiLevelAutoMap(true);
														result.addColumn(detail);
														if (!addCurColDetail) {
															result.addColumn(curColDetail);
														}
													}
												}
											}
											// The chain tables are kept and added as lookup tables
											// after the loop.
											if (!curAutoMapTables.isEmpty()) {
												autoMapTables.addAll(curAutoMapTables.values());
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Auto-map tables whose alias is already one of the query's tables are not added again.
		for (QueryTable t : autoMapTables) {
			boolean exists = false;
			for (QueryTable qt : tables) {
				if (qt.getAlias().equals(t.getAlias())) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				result.addLookupTable(t);
			}
		}

		return result;
	}

	/**
	 * Recursively adds joined QueryTables for the st-info chain of curInfoName to autoMapTables,
	 * parents first, so a LinkedHashMap holds them in join order. It returns false when a parent
	 * table has no id column, which stops the chain.
	 */
	private static boolean appendAutoMapInfo(long dsId, Map<String, QueryTable> autoMapTables, Map<String, StTableInfo> tables, String curInfoName, QueryTable srcTable, String srcColName, ExpandedResult result, boolean addedFirstTable) {
		StTableInfo tableInfo = tables.get(curInfoName);
		// A node with no parent adds nothing itself. It returns true so its child can join to it.
		if (tableInfo != null && !StringLib.isEmpty(tableInfo.getParentSt())) {

			// if parent table can't join success then break
			if (!appendAutoMapInfo(dsId, autoMapTables, tables, tableInfo.getParentSt(), srcTable, srcColName, result, addedFirstTable)) {
				// The parent is handled first, so the table it joins to already exists in the map.
				return false;
			}

			StInfo parentInfo = CawGlobal.getStInfo(tableInfo.getParentSt());
			// If addedFirstTable is false, the parent table is joined to the source table:
			// parent.id equals the source column.
			if (!addedFirstTable) {
				QueryTable qTable = new QueryTable();
				qTable.setAlias("AUTOMAP_" + srcColName + "_" + tableInfo.getParentSt());
				qTable.setTableName(parentInfo.getTable());
				DdTable firstTableDD = DataMaskLib.getDDTable(dsId, parentInfo.getTable());
				if (!firstTableDD.getColumn().containsKey("id")) {
					return false;
				}

				QueryTableJoin join = new QueryTableJoin();
				join.setCurCol("id");
				join.setTarTable(srcTable);
				// The source column is taken from the output name after the last underscore, so
				// "T1_custId" gives "custId".
				join.setTarCol(srcColName.substring(srcColName.lastIndexOf("_") + 1));
				qTable.getJoins().add(join);
				qTable.setJoinType(JoinOperation.LeftJoin);
				qTable.setSkipOutput(true);
				qTable.setQueryMainTable(true);
				autoMapTables.put(tableInfo.getParentSt(), qTable);
				addedFirstTable = true;

			}
			// Adds this node's table, aliased AUTOMAP_<output name>_<st name>, and left-joins it
			// to its parent's table.
			StInfo stInfo = CawGlobal.getStInfo(tableInfo.getStInfo());

			QueryTable qTable = new QueryTable();
			qTable.setAlias("AUTOMAP_" + srcColName + "_" + tableInfo.getStInfo());
			qTable.setTableName(stInfo.getTable());
			QueryTableJoin join = new QueryTableJoin();
			// Searches the parent's relations for one on parentCol that targets this st info. Its
			// target column becomes the column this table joins on.
			List<Relation> relations = parentInfo.getRelations();
			if (relations != null) {
				for (Relation r : relations) {
					if (r.getCol().equals(tableInfo.getParentCol())) {
						// find the relation and stInfo
						if (r.getTarSt().equals(tableInfo.getStInfo())) {
							join.setCurCol(r.getTarCol());
							break;
						}
					}
				}
			}
			// Uses the parent's entry in the map, which the recursive call or the block above has
			// just set.
			join.setTarTable(autoMapTables.get(tableInfo.getParentSt()));
			join.setTarCol(tableInfo.getParentCol());
			qTable.getJoins().add(join);
			qTable.setJoinType(JoinOperation.LeftJoin);
			qTable.setSkipOutput(true);
			qTable.setQueryMainTable(true);
			qTable.setTableMess(stInfo.getMess());
			autoMapTables.put(tableInfo.getStInfo(), qTable);
		}
		return true;
	}

	/**
	 * Pairs output metadata (code, table, messages, alias) with the source column reference (table
	 * alias and column) that the SQL builders quote and select.
	 */
	private static ColumnDetail genColDetail(String ouputName, QueryTable table, String colName, String messCode) {
		ColumnDetail colDetail = new ColumnDetail();
		QueryOutputColumn output = new QueryOutputColumn();
		output.setCode(ouputName);
		output.setDataType(H2DataType.Auto);
		output.setTableName(table.getTableName());
		output.setTableMessCode(table.getTableMess());
		output.setQueryTableMess(table.getTableMess());
		output.setColName(colName);
		if (!StringLib.isEmpty(messCode)) {
			output.setMessCode(messCode);
		}
		output.setTableAlias(table.getAlias());
		output.setQueryMainTable(table.isQueryMainTable());
		colDetail.setOutput(output);

		QueryTableColumn column = new QueryTableColumn();
		column.setTable(table.getAlias());
		column.setColumn(colName);
		colDetail.setColumn(column);
		return colDetail;
	}

	/**
	 * An i18n column keeps the source column name. genColumns reads it from the i18nField JSON
	 * with the given language as suffix.
	 */
	private static ColumnDetail genI18nDetail(String ouputName, QueryTable table, String colName, String messCode, String lang) {
		ColumnDetail colDetail = genColDetail(ouputName, table, colName, messCode);
		colDetail.getOutput().setParentColName(colName);
		colDetail.getOutput().setI18n(true);
		colDetail.setI18n(true);
		if (!StringLib.isEmpty(lang)) {
			colDetail.setLang(lang);
		}
		return colDetail;
	}

	/**
	 * The output has no column name of its own, because the value comes from the lookup. The
	 * source column reference stays until genUdfLookupTable points it at the lookup's result
	 * column.
	 */
	private static ColumnDetail genUdfLookupDetail(String ouputName, QueryTable table, String colName, String messCode, String messCodeArray, String lookupType, String lookupKeyColumn, String lookupResultColumn) {
		ColumnDetail colDetail = genColDetail(ouputName, table, colName, messCode);
		colDetail.getOutput().setColName("");
		colDetail.getOutput().setParentColName(colName);
		colDetail.getOutput().setMessCodeArray(messCodeArray);
		colDetail.setUdfLookup(true);
		if (!StringLib.isEmpty(lookupType)) {
			colDetail.setLookupType(lookupType);
		}
		if (!StringLib.isEmpty(lookupKeyColumn)) {
			colDetail.setLookupKeyColumn(lookupKeyColumn);
		}
		if (!StringLib.isEmpty(lookupResultColumn)) {
			colDetail.setLookupResultColumn(lookupResultColumn);
		}
		return colDetail;
	}

	/**
	 * The output table name is set to the target table. When isI18n is true, the language is the
	 * current user's, defaulting to "en", and genColumns uses it in the JSON read.
	 */
	private static ColumnDetail genAutoMapLookupDetail(String ouputName, QueryTable table, String colName, String messCode, String messCodeArray, DdTable autoMapTable, String lookupKeyColumn, String lookupResultColumn, boolean isI18n) {
		ColumnDetail colDetail = genColDetail(ouputName, table, colName, messCode);
		colDetail.getOutput().setTableName(autoMapTable.getName());
		colDetail.getOutput().setColName(lookupResultColumn);
		colDetail.getOutput().setParentColName(lookupResultColumn);
		colDetail.getOutput().setTableMessCode(table.getTableMess());
		colDetail.getOutput().setMessCodeArray(messCodeArray);
		colDetail.setAutoMapLookup(true);
		if (!StringLib.isEmpty(autoMapTable.getName())) {
			colDetail.setAutoMapTable(autoMapTable.getName());
		}
		if (!StringLib.isEmpty(lookupKeyColumn)) {
			colDetail.setLookupKeyColumn(lookupKeyColumn);
		}
		if (!StringLib.isEmpty(lookupResultColumn)) {
			colDetail.setLookupResultColumn(lookupResultColumn);
		}
		if (isI18n) {
			String curLang = "en";
			UserDto user = CawContext.getUser();
			if (user != null) {
				curLang = user.getLang();
			}
			colDetail.setI18n(true);
			if (!StringLib.isEmpty(curLang)) {
				colDetail.setLang(curLang);
			}
		}
		return colDetail;
	}

	/**
	 * Groups UDF lookup details by source column. Each column gets one LEFT JOIN sub-select on its
	 * search, aliased UDF_<alias>_<col>, and every detail on that column is pointed at it.
	 */
	private static void genUdfLookupTable(long dsId, List<QueryTable> tables, List<QueryTable> lookupTables, List<ColumnDetail> columns) {
		Map<QueryTableColumn, String> stSearchMap = new HashMap<>();
		Map<QueryTableColumn, String> keyColumnMap = new HashMap<>();
		Map<QueryTableColumn, List<ColumnDetail>> detailsMap = new HashMap<>();
		for (ColumnDetail detail : columns) {
			if (!detail.isUdfLookup()) {
				continue;
			}
			String stSearch = stSearchMap.get(detail.getColumn());
			String keyColumn = keyColumnMap.get(detail.getColumn());
			// The first lookup type and key column seen for a column win. It throws only when both
			// differ. A later detail with a different type but the same key is accepted and uses
			// the first type.
			if (stSearch != null && !stSearch.equals(detail.getLookupType())) {
				if (keyColumn != null && !keyColumn.equals(detail.getLookupKeyColumn())) {
					throw new IllegalArgumentException("The same column can not bind to multiple lookup types or key columns!");
				}
			}
			if (stSearch == null) {
				stSearchMap.put(detail.getColumn(), detail.getLookupType());
			}
			if (keyColumn == null) {
				keyColumnMap.put(detail.getColumn(), detail.getLookupKeyColumn());
			}

			// Keeps details in order per source column so all of them get the same lookup alias.
			detailsMap.computeIfAbsent(detail.getColumn(), k -> new LinkedList<>());
			detailsMap.get(detail.getColumn()).add(detail);
		}

		//generate extension outer join
		Map<String, QueryTable> tableMap = tables.stream().collect(Collectors.toMap(t -> t.getAlias(), t -> t));
		// Lookup tables are added in HashMap order, not in column order. Each join goes from the
		// lookup key column to the source column of the table with that alias.
		for (Entry<QueryTableColumn, String> entry : stSearchMap.entrySet()) {
			QueryTableColumn srcColumn = entry.getKey();
			String lookupTableAlias = "UDF_" + srcColumn.getTable() + "_" + srcColumn.getColumn();
			StParameter param = new StParameter();
			param.setCheckAccess(false);
			param.setNeedShow(true);
			param.setStSearch(entry.getValue());
			// Builds the search's SELECT without access checks. This SQL becomes the lookup
			// table's sub-query.
			String sql = searchEJB.getSelectSql(param);

			QueryTable table = new QueryTable();
			lookupTables.add(table);
			table.setSubSql(sql);
			table.setAlias(lookupTableAlias);
			table.setJoinType(JoinOperation.LeftJoin);

			QueryTableJoin join = new QueryTableJoin();
			table.getJoins().add(join);
			join.setCurCol(keyColumnMap.get(srcColumn));
			join.setTarCol(srcColumn.getColumn());
			join.setTarTable(tableMap.get(srcColumn.getTable()));

			// With source T1.custId and result column st_code, the detail now reads
			// UDF_T1_custId.st_code.
			List<ColumnDetail> details = detailsMap.get(srcColumn);
			for (ColumnDetail extDetail : details) {
				extDetail.getColumn().setTable(lookupTableAlias);
				extDetail.getColumn().setColumn(extDetail.getLookupResultColumn());
			}
		}
	}

	/**
	 * Binds single-level auto-map details: one LEFT JOIN per source column to the target table,
	 * aliased AUTOMAP_<alias>_<col>, joined from the key column to the source column.
	 */
	private static void genAutoMapLookupTable(long dsId, List<QueryTable> tables, List<QueryTable> lookupTables, List<ColumnDetail> columns) {
		Map<QueryTableColumn, String> autoMapTableMap = new HashMap<>();
		Map<QueryTableColumn, String> keyColumnMap = new HashMap<>();
		Map<QueryTableColumn, List<ColumnDetail>> detailsMap = new HashMap<>();
		for (ColumnDetail detail : columns) {
			if (!detail.isAutoMapLookup()) {
				continue;
			}
			// Multi-level details already point at their chain table, set up by appendAutoMapInfo.
			if (detail.isMultiLevelAutoMap()) {
				continue;
			}
			String keyColumn = keyColumnMap.get(detail.getColumn());
			// The first target table seen for a source column is the one used.
			if (!autoMapTableMap.containsKey(detail.getColumn())) {
				autoMapTableMap.put(detail.getColumn(), detail.getAutoMapTable());
			}
			if (keyColumn == null) {
				keyColumnMap.put(detail.getColumn(), detail.getLookupKeyColumn());
			}

			detailsMap.computeIfAbsent(detail.getColumn(), k -> new LinkedList<>());
			detailsMap.get(detail.getColumn()).add(detail);
		}

		//generate extension outer join
		Map<String, QueryTable> tableMap = tables.stream().collect(Collectors.toMap(t -> t.getAlias(), t -> t));
		for (Entry<QueryTableColumn, String> entry : autoMapTableMap.entrySet()) {
			QueryTableColumn srcColumn = entry.getKey();
			String lookupTableAlias = "AUTOMAP_" + srcColumn.getTable() + "_" + srcColumn.getColumn();
			QueryTable table = new QueryTable();
			QueryTable tarTable = tableMap.get(srcColumn.getTable());
			lookupTables.add(table);
			table.setTableName(entry.getValue());
			table.setAlias(lookupTableAlias);
			table.setJoinType(JoinOperation.LeftJoin);

			QueryTableJoin join = new QueryTableJoin();
			table.getJoins().add(join);
			join.setCurCol(keyColumnMap.get(srcColumn));
			join.setTarCol(srcColumn.getColumn());
			join.setTarTable(tarTable);

			List<ColumnDetail> details = detailsMap.get(srcColumn);
			for (ColumnDetail extDetail : details) {
				extDetail.getColumn().setTable(lookupTableAlias);
				extDetail.getColumn().setColumn(extDetail.getLookupResultColumn());
			}
		}
	}

	/**
	 * Builds the comma-separated select list "table.col AS output". skipLook leaves out lookup
	 * columns, which is used for TMP0, whose lookups are joined in later chunks.
	 */
	private static String genColumns(long dsId, List<ColumnDetail> columns, boolean skipLook) throws ScriptException {
		StringBuffer sb = new StringBuffer();
		int lastLineStart = 0;
		int lastColStart = 0;
		for (ColumnDetail column : columns) {
			if (skipLook && (column.isUdfLookup() || column.isAutoMapLookup())) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(", ");
			}
			lastColStart = sb.length();
			QueryTableColumn colInfo = column.getColumn();
			sb.append(dsEJB.genQuotedName(dsId, colInfo.getTable())).append(".");
			if (column.isI18n()) {
				if (dsId > 0) {
					//system only
					throw new UnsupportedOperationException();
				}
				sb.append(dsEJB.genQuotedName(dsId, "i18nField")).append("->>'$.\"");
				sb.append(colInfo.getColumn()).append("_").append(column.getLang()).append("\"'");
			} else {
				sb.append(dsEJB.genQuotedName(dsId, colInfo.getColumn()));
			}
			sb.append(" AS ").append(dsEJB.genQuotedName(dsId, column.getOutput().getCode()));
			// Same wrapping rule as genLookupColSql: if the current line would pass 100
			// characters, the column moves to a new line indented by two spaces.
			if ((sb.length() - lastLineStart) > 100) {
				sb.insert(lastColStart, "\n  ");
				lastLineStart = lastColStart + 1;
			}
		}
		return sb.toString();
	}

	/**
	 * Changes QueryTables into SelectTables in list order and lets H2Script render the FROM and
	 * JOIN text with the data source's name quoting.
	 */
	private static String genTables(long dsId, List<QueryTable> tables) throws ScriptException {
		Map<QueryTable, SelectTable> tableMap = new HashMap<>();
		List<SelectTable> selectTables = new LinkedList<>();
		// Join targets are looked up in a map that fills as the loop runs, so a table must come
		// after any table its joins point at. Otherwise the target is null.
		for (QueryTable table : tables) {
			SelectTable selectTable = new SelectTable();
			tableMap.put(table, selectTable);
			// A table with sub-SQL is rendered as a derived table, and other tables by name.
			if (!StringLib.isEmpty(table.getSubSql())) {
				selectTable.setRefSelectSql(table.getSubSql());
			} else {
				selectTable.setRefTable(table.getTableName());
			}
			selectTable.setAlias(table.getAlias());
			selectTable.setJoinType(table.getJoinType());
			for (QueryTableJoin join : table.getJoins()) {
				SelectTableJoin selectJoin = new SelectTableJoin();
				selectTable.getJoins().add(selectJoin);
				selectJoin.setCurColumn(join.getCurCol());
				selectJoin.setTarColumn(join.getTarCol());
				selectJoin.setTarTable(tableMap.get(join.getTarTable()));
			}
			selectTables.add(selectTable);
		}
		return H2Script.genTables(selectTables, origName -> dsEJB.genQuotedName(dsId, origName));
	}

	private static String genConds(long dsId, List<QueryTable> tables, boolean isMainQuery, String whereTplt, TableCondPrepared subQueryCond) throws ScriptException {
		StringBuffer sb = new StringBuffer();
		if (StringLib.isNotEmpty(whereTplt)) {
			sb.append(whereTplt);
		}
		if (isMainQuery) {
			for (QueryTable table : tables) {
				if (!table.isWithLookup()) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append(" AND ");
				}
				String colExp = dsEJB.genQuotedName(dsId, table.getAlias()) + "." + dsEJB.genQuotedName(dsId, table.getLookupField());
				//add to condition
				sb.append("${[lookupCond(").append(jsQuotedText(colExp));
				// Alias T1 gives ${[lookupCond("<quoted T1.field>", @D_T1)]}.
				sb.append(", @").append("D_").append(table.getAlias()).append(")]}");
			}
		}
		return sb.toString();
	}

	/**
	 * Builds one section per combined query set, each with its set operation. Every section
	 * selects EBITEMPID and then each output column, by the same name, from a table whose alias
	 * and reference are the set's alias.
	 */
	public static Select genCombSetSelect(Set<String> outputCols, List<CombQuerySet> querySets) {
		Select select = new Select();
		for (CombQuerySet combQuerySet : querySets) {
			SelectSection section = new SelectSection();
			section.setSetOperation(combQuerySet.getSetOperation());
			SelectTable setTable = new SelectTable();
			setTable.setAlias(combQuerySet.getAlias());
			setTable.setRefTable(combQuerySet.getAlias());
			section.addTable(setTable);
			//key column
			SelectPart setPart = new SelectPart();
			section.addPart(setPart);
			// EBITEMPID gets output order 1. Each later column's order is the part count just
			// after it is added: 2, 3, and so on.
			setPart.setAlias("EBITEMPID");
			setPart.setOutputOrder(section.getParts().size());
			setPart.setExpression(H2Script.genColumnExp(setTable.getAlias(), "EBITEMPID"));
			SelectDep dep = new SelectDep();
			dep.setTable(setTable);
			dep.setColumn("EBITEMPID");
			setPart.addDep(dep);

			// Every section uses outputCols in the same order, so their columns line up for the
			// set operation.
			for (String outputCol : outputCols) {
				setPart = new SelectPart();
				section.addPart(setPart);
				setPart.setAlias(outputCol);
				setPart.setOutputOrder(section.getParts().size());
				setPart.setExpression(H2Script.genColumnExp(setTable.getAlias(), outputCol));
				dep = new SelectDep();
				dep.setTable(setTable);
				dep.setColumn(outputCol);
				setPart.addDep(dep);
			}
			select.addSection(section);
		}
		return select;
	}

	/**
	 * Same as the full form with no group-by setup.
	 */
	public static Select genSingleCommonDataSelect(QuerySetResult qsResult, Collection<SqlExpression> expCols, int offset, int rows, boolean distinct, FilterGroupDto cond, boolean countOnly, Collection<String> selectCols, List<? extends IsortField> sortCols, List<QuerySetOutputColumn> outputColumns) {
		return genSingleCommonDataSelect(qsResult, expCols, offset, rows, distinct, cond, countOnly, selectCols, sortCols, outputColumns, null);
	}

	/**
	 * Adds expression columns, sort order, the filter and the count-only reduction to the first
	 * section of the query-set select obtained through deepCopyObject, then applies limit and
	 * offset.
	 */
	public static Select genSingleCommonDataSelect(QuerySetResult qsResult, Collection<SqlExpression> expCols, int offset, int rows, boolean distinct, FilterGroupDto cond, boolean countOnly, Collection<String> selectCols, List<? extends IsortField> sortCols, List<QuerySetOutputColumn> outputColumns, EbiGroupbySetup groupbySetup) {
		Select select = ClassLib.deepCopyObject(qsResult.getQuerySetSelect(), Select.class);
		select.setLimit(rows);
		select.setOffset(offset);
		SelectSection section = select.getSections().get(0);
		if (distinct) {
			section.setDistinct(true);
		}
		//prepare
		Map<String, String> expColMap = new HashMap<>();
		// New expression parts are numbered after the existing parts. With 3 parts, they get 4, 5,
		// and so on.
		int outputOrder = section.getParts().size();
		for (SqlExpression expCol : expCols) {
			SelectPart part = null;
			// An expression whose name is a pre-group-by field is selected by its quoted name
			// instead of its expression, and it is left out of expColMap.
			if (groupbySetup != null && ListLib.isNotEmpty(groupbySetup.getPreGroupbyFields())) {
				find:
				{
					for (String groupCol : groupbySetup.getPreGroupbyFields()) {
						if (groupCol.equals(expCol.getName())) {
							part = preparePart(section.getParts(), H2Script.quotedName(groupCol), null, true, true, false);
							break find;
						}
					}
				}
			}
			// Other expressions are selected by their text and recorded so that sorting and
			// filtering by that name use the expression.
			if (part == null) {
				String exp = expCol.getExpression();
				part = preparePart(section.getParts(), exp, null, true, false, false);
				expColMap.put(expCol.getName(), exp);
			}
			part.setAlias(expCol.getName());
			outputOrder++;
			part.setOutputOrder(outputOrder);
		}

		int orderOrder = 0;
		// Sorts by quoted field name, or by the expression if the name is an expression column.
		// preparePart reuses a part with that text that has no sort order yet.
		for (IsortField sortCol : sortCols) {
			String exp = H2Script.quotedName(sortCol.getFieldName());
			if (expColMap.containsKey(sortCol.getFieldName())) {
				exp = expColMap.get(sortCol.getFieldName());
			}
			SelectPart part = preparePart(section.getParts(), exp, null, false, true, false);
			orderOrder++;
			part.setOrderOrder(orderOrder);
			part.setOrderType(sortCol.isAscending() ? OrderType.Asc : OrderType.Desc);
		}

		//where Cond
		Map<String, QuerySetOutputColumn> outputColMap = new HashMap<>();
		if (outputColumns != null && !outputColumns.isEmpty()) {
			for (QuerySetOutputColumn outputCol : outputColumns) {
				outputColMap.put(outputCol.getCode(), outputCol);
			}
		}
		// Uses an empty alias and the expression map, so a filter on an expression column is
		// written with its expression. Where dependencies carry no table.
		CondResult whereCondResult = H2Script.genCriteriaCond("", cond, null, expColMap, outputColMap);

		//where Cond
		section.setWhereCond(whereCondResult.getCondSql());
		section.setWhereDeps(whereCondResult.getDepCols().stream().map(c -> {
			SelectDep dep = new SelectDep();
			dep.setColumn(c);
			dep.setTable(null);
			return dep;
		}).collect(Collectors.toList()));

		// For counting, only the first part with an output order is kept, and its sort is cleared.
		if (countOnly) {
			Optional<SelectPart> optional = section.getParts().stream().filter(p -> p.getOutputOrder() > 0).findFirst();
			if (optional.isPresent()) {
				SelectPart firstPart = optional.get();
				firstPart.setOrderOrder(0);
				firstPart.setOrderType(OrderType.Unsupported);
				section.getParts().clear();
				section.getParts().add(firstPart);
			}
		}
		return select;
	}

	/**
	 * Builds a single-section select over a view aliased "A". Every select and sort column records
	 * a dependency on A.
	 */
	public static Select genCommonDataSelect(String viewName, int offset, int rows, boolean distinct, FilterGroupDto cond, boolean countOnly, Collection<String> selectCols, List<? extends IsortField> sortCols, List<QuerySetOutputColumn> outputColumns) {
		Select select = new Select();
		select.setLimit(rows);
		select.setOffset(offset);
		SelectSection section = new SelectSection();
		select.addSection(section);
		section.setDistinct(distinct);
		SelectTable table = new SelectTable();
		section.addTable(table);
		table.setAlias("A");
		table.setRefTable(viewName);

		// Output order follows selectCols: 1, 2, and so on.
		int outputOrder = 0;
		for (String selectCol : selectCols) {
			String exp = H2Script.genColumnExp(table.getAlias(), selectCol);
			SelectDep dep = new SelectDep();
			dep.setTable(table);
			dep.setColumn(selectCol);
			SelectPart part = preparePart(section.getParts(), exp, dep, true, false, false);
			part.setAlias(selectCol);
			outputOrder++;
			part.setOutputOrder(outputOrder);
		}
		int orderOrder = 0;
		for (IsortField sortCol : sortCols) {
			String exp = H2Script.genColumnExp(table.getAlias(), sortCol.getFieldName());
			SelectDep dep = new SelectDep();
			dep.setTable(table);
			dep.setColumn(sortCol.getFieldName());
			SelectPart part = preparePart(section.getParts(), exp, dep, false, true, false);
			orderOrder++;
			part.setOrderOrder(orderOrder);
			part.setOrderType(sortCol.isAscending() ? OrderType.Asc : OrderType.Desc);
		}

		//where Cond
		Map<String, QuerySetOutputColumn> outputColMap = new HashMap<>();
		if (outputColumns != null && !outputColumns.isEmpty()) {
			for (QuerySetOutputColumn outputCol : outputColumns) {
				outputColMap.put(outputCol.getCode(), outputCol);
			}
		}
		// Filter columns are qualified with "A", and where dependencies point at table A.
		CondResult whereCondResult = H2Script.genCriteriaCond(table.getAlias(), cond, null, null, outputColMap);

		//where Cond
		section.setWhereCond(whereCondResult.getCondSql());
		section.setWhereDeps(whereCondResult.getDepCols().stream().map(c -> {
			SelectDep dep = new SelectDep();
			dep.setColumn(c);
			dep.setTable(table);
			return dep;
		}).collect(Collectors.toList()));

		// Same count-only reduction as genSingleCommonDataSelect.
		if (countOnly) {
			Optional<SelectPart> optional = section.getParts().stream().filter(p -> p.getOutputOrder() > 0).findFirst();
			if (optional.isPresent()) {
				SelectPart firstPart = optional.get();
				firstPart.setOrderOrder(0);
				firstPart.setOrderType(OrderType.Unsupported);
				section.getParts().clear();
				section.getParts().add(firstPart);
			}
		}
		return select;
	}

	/**
	 * Builds a grouped select over the tables of the query set's first section: group columns,
	 * calculated columns with a COUNT(1), sort order, WHERE and HAVING. Expression names are
	 * replaced by their expressions.
	 */
	public static Select genSingleGroupDataSelect(QuerySetResult qsResult, Collection<SqlExpression> expCols, int offset, int rows, boolean distinct, FilterGroupDto cond, boolean countOnly, List<String> groupCols, Collection<? extends IcalcField> calcCols, List<? extends IsortField> sortCols, FilterGroupDto havingCond, List<QuerySetOutputColumn> outputColumns) {
		//data select
		Select qsSelect = ClassLib.deepCopyObject(qsResult.getQuerySetSelect(), Select.class);
		// Only the tables are reused. Parts and conditions start empty.
		List<SelectTable> selectTables = qsSelect.getSections().get(0).getTables();

		Select select = new Select();
		select.setLimit(rows);
		select.setOffset(offset);
		SelectSection section = new SelectSection();
		select.addSection(section);
		section.setDistinct(distinct);
		section.getTables().addAll(selectTables);

		//prepare
		Map<String, SelectPart> havingPart = new HashMap<>();
		// Maps an expression column name to its SQL, used in group, calc, sort and filter text.
		Map<String, String> expColMap = new HashMap<>();
		if (expCols != null && !expCols.isEmpty()) {
			for (SqlExpression expCol : expCols) {
				String exp = expCol.getExpression();
				expColMap.put(expCol.getName(), exp);
			}
		}

		//group Expression
		int outputOrder = 0;
		int groupOrder = 0;
		// A group column that is also a calculated field name is skipped here and output only as a
		// calculation. For example, group ["a","total"] with a calc named "total" groups by "a"
		// alone.
		calcCol_loop:
		for (String groupCol : groupCols) {
			if (calcCols != null && !calcCols.isEmpty()) {
				for (IcalcField calcCol : calcCols) {
					if (StringLib.isEqual(groupCol, calcCol.getFieldName())) {
						continue calcCol_loop;
					}
				}
			}
			// Groups by the quoted name, or by the expression if the name is an expression column.
			String exp = H2Script.quotedName(groupCol);
			if (expColMap.containsKey(groupCol)) {
				exp = expColMap.get(groupCol);
			}
			SelectPart part = preparePart(section.getParts(), exp, null, true, false, true);
			part.setAlias(groupCol);
			outputOrder++;
			part.setOutputOrder(outputOrder);
			groupOrder++;
			part.setGroupOrder(groupOrder);
			// havingPart lets HAVING conditions refer to group and calc parts by alias.
			havingPart.put(part.getAlias(), part);
		}

		//calculate Expression
		if (calcCols != null && !calcCols.isEmpty()) {
			// A calc over an expression column is passed that column's expression, and otherwise
			// an empty string.
			for (IcalcField calcCol : calcCols) {
				String colExp = "";
				if (expColMap.containsKey(calcCol.getCalcField())) {
					colExp = expColMap.get(calcCol.getCalcField());
				}
				String exp = H2Script.genCalcExp(calcCol, colExp);
				SelectPart part = preparePart(section.getParts(), exp, null, true, false, false);
				part.setAlias(calcCol.getFieldName());
				outputOrder++;
				part.setOutputOrder(outputOrder);
				havingPart.put(part.getAlias(), part);
			}
			// COUNT(1), aliased ebiGroup_countField, is added only when there are calculated
			// columns.
			SelectPart part = preparePart(section.getParts(), "COUNT(1)", null, true, false, false);
			part.setAlias("ebiGroup_countField");
			outputOrder++;
			part.setOutputOrder(outputOrder);
			havingPart.put(part.getAlias(), part);
		}

		//sort expression
		if (sortCols != null && !sortCols.isEmpty()) {
			// A sort on a calc field name uses the calc expression. A matching expression column
			// name is checked after it, so it wins.
			int orderOrder = 0;
			for (IsortField sortCol : sortCols) {
				String sortField = sortCol.getFieldName();
				String exp = H2Script.quotedName(sortField);
				if (calcCols != null && !calcCols.isEmpty()) {
					calcCol_loop:
					for (IcalcField calcCol : calcCols) {
						if (StringLib.isEqual(sortField, calcCol.getFieldName())) {
							String colExp = "";
							if (expColMap.containsKey(calcCol.getCalcField())) {
								colExp = expColMap.get(calcCol.getCalcField());
							}
							exp = H2Script.genCalcExp(calcCol, colExp);
							break calcCol_loop;
						}
					}
				}
				if (expColMap.containsKey(sortCol.getFieldName())) {
					exp = expColMap.get(sortCol.getFieldName());
				}
				SelectPart part = preparePart(section.getParts(), exp, null, false, true, false);
				orderOrder++;
				part.setOrderOrder(orderOrder);
				part.setOrderType(sortCol.isAscending() ? OrderType.Asc : OrderType.Desc);
			}
		}

		//where Cond
		Map<String, QuerySetOutputColumn> outputColMap = new HashMap<>();
		if (outputColumns != null && !outputColumns.isEmpty()) {
			for (QuerySetOutputColumn outputCol : outputColumns) {
				outputColMap.put(outputCol.getCode(), outputCol);
			}
		}
		// The WHERE condition has no having parts. The HAVING condition below gets havingPart, so
		// it can match group and calc aliases.
		CondResult whereCondResult = H2Script.genCriteriaCond("", cond, null, expColMap, outputColMap);
		section.setWhereCond(whereCondResult.getCondSql());
		section.setWhereDeps(whereCondResult.getDepCols().stream().map(c -> {
			SelectDep dep = new SelectDep();
			dep.setColumn(c);
			dep.setTable(null);
			return dep;
		}).collect(Collectors.toList()));

		//having Cond
		CondResult havingCondResult = H2Script.genCriteriaCond("", havingCond, havingPart, expColMap, outputColMap);
		// The HAVING dependencies carry no table, like the WHERE dependencies.
		section.setHavingCond(havingCondResult.getCondSql());
		section.setHavingDeps(havingCondResult.getDepCols().stream().map(c -> {
			SelectDep dep = new SelectDep();
			dep.setColumn(c);
			dep.setTable(null);
			return dep;
		}).collect(Collectors.toList()));

		// For counting, only group parts are kept and their sort is cleared. This needs at least
		// one group part, because get(0) is called when none of them is output.
		if (countOnly) {
			List<SelectPart> groupList = section.getParts().stream().filter(p -> p.getGroupOrder() > 0).collect(Collectors.toList());
			// Makes sure at least one group part is output, using order 1, so the reduced select
			// still returns a column.
			if (!groupList.stream().filter(p -> p.getOutputOrder() > 0).findFirst().isPresent()) {
				groupList.get(0).setOutputOrder(1);
			}
			groupList.stream().forEach(p -> {
				p.setOrderOrder(0);
				p.setOrderType(OrderType.Unsupported);
			});
			section.getParts().clear();
			section.getParts().addAll(groupList);
		}
		return select;
	}

	/**
	 * Grouped select over a view aliased "A". Group, calc and sort columns record dependencies on
	 * A, and conditions are qualified with A.
	 */
	public static Select genGroupDataSelect(String viewName, int offset, int rows, boolean distinct, FilterGroupDto cond, boolean countOnly, List<String> groupCols, Collection<? extends IcalcField> calcCols, List<? extends IsortField> sortCols, FilterGroupDto havingCond, List<QuerySetOutputColumn> outputColumns) {
		Select select = new Select();
		select.setLimit(rows);
		select.setOffset(offset);
		SelectSection section = new SelectSection();
		select.addSection(section);
		section.setDistinct(distinct);
		SelectTable table = new SelectTable();
		section.addTable(table);
		table.setAlias("A");
		table.setRefTable(viewName);

		//prepare
		Map<String, SelectPart> havingPart = new HashMap<>();

		//group Expression
		int outputOrder = 0;
		// Each group column is output in order and grouped in order, and registered for HAVING by
		// its alias.
		if (groupCols != null && !groupCols.isEmpty()) {
			int groupOrder = 0;
			for (String groupCol : groupCols) {
				String exp = H2Script.genColumnExp(table.getAlias(), groupCol);
				SelectDep dep = new SelectDep();
				dep.setTable(table);
				dep.setColumn(groupCol);
				SelectPart part = preparePart(section.getParts(), exp, dep, true, false, true);
				part.setAlias(groupCol);
				outputOrder++;
				part.setOutputOrder(outputOrder);
				groupOrder++;
				part.setGroupOrder(groupOrder);
				havingPart.put(part.getAlias(), part);
			}
		}

		//calculate Expression
		if (calcCols != null && !calcCols.isEmpty()) {
			// genCalcExp qualifies the calc with "A". The dependency is recorded only when the
			// calc names a source field.
			for (IcalcField calcCol : calcCols) {
				String exp = H2Script.genCalcExp(table.getAlias(), calcCol);
				SelectDep dep = null;
				if (!StringLib.isEmpty(calcCol.getCalcField())) {
					dep = new SelectDep();
					dep.setTable(table);
					dep.setColumn(calcCol.getCalcField());
				}
				SelectPart part = preparePart(section.getParts(), exp, dep, true, false, false);
				part.setAlias(calcCol.getFieldName());
				outputOrder++;
				part.setOutputOrder(outputOrder);
				havingPart.put(part.getAlias(), part);
			}
			// COUNT(1) is added only when there are calculated columns, as in
			// genSingleGroupDataSelect.
			SelectPart part = preparePart(section.getParts(), "COUNT(1)", null, true, false, false);
			part.setAlias("ebiGroup_countField");
			outputOrder++;
			part.setOutputOrder(outputOrder);
			havingPart.put(part.getAlias(), part);
		}

		//sort expression
		if (sortCols != null && !sortCols.isEmpty()) {
			// Sort parts reuse a group or output part with the same expression when it has no sort
			// order yet.
			int orderOrder = 0;
			for (IsortField sortCol : sortCols) {
				String exp = H2Script.genColumnExp(table.getAlias(), sortCol.getFieldName());
				SelectDep dep = new SelectDep();
				dep.setTable(table);
				dep.setColumn(sortCol.getFieldName());
				SelectPart part = preparePart(section.getParts(), exp, dep, false, true, false);
				orderOrder++;
				part.setOrderOrder(orderOrder);
				part.setOrderType(sortCol.isAscending() ? OrderType.Asc : OrderType.Desc);
			}
		}

		//where Cond
		Map<String, QuerySetOutputColumn> outputColMap = new HashMap<>();
		if (outputColumns != null && !outputColumns.isEmpty()) {
			for (QuerySetOutputColumn outputCol : outputColumns) {
				outputColMap.put(outputCol.getCode(), outputCol);
			}
		}
		// WHERE and HAVING dependencies are all tied to table A.
		CondResult whereCondResult = H2Script.genCriteriaCond(table.getAlias(), cond, null, null, outputColMap);
		section.setWhereCond(whereCondResult.getCondSql());
		section.setWhereDeps(whereCondResult.getDepCols().stream().map(c -> {
			SelectDep dep = new SelectDep();
			dep.setColumn(c);
			dep.setTable(table);
			return dep;
		}).collect(Collectors.toList()));

		//having Cond
		CondResult havingCondResult = H2Script.genCriteriaCond(table.getAlias(), havingCond, havingPart, null, outputColMap);
		// HAVING can use group and calc aliases through havingPart.
		section.setHavingCond(havingCondResult.getCondSql());
		section.setHavingDeps(havingCondResult.getDepCols().stream().map(c -> {
			SelectDep dep = new SelectDep();
			dep.setColumn(c);
			dep.setTable(table);
			return dep;
		}).collect(Collectors.toList()));

		// Count-only handling as in genSingleGroupDataSelect, and it also needs at least one group
		// column.
		if (countOnly) {
			List<SelectPart> groupList = section.getParts().stream().filter(p -> p.getGroupOrder() > 0).collect(Collectors.toList());
			if (!groupList.stream().filter(p -> p.getOutputOrder() > 0).findFirst().isPresent()) {
				groupList.get(0).setOutputOrder(1);
			}
			groupList.stream().forEach(p -> {
				p.setOrderOrder(0);
				p.setOrderType(OrderType.Unsupported);
			});
			section.getParts().clear();
			section.getParts().addAll(groupList);
		}
		return select;
	}

	/**
	 * Returns any existing part with the same expression whose requested roles are still free, and
	 * otherwise appends a new part. A group part with output 1 and group 1 that is requested for
	 * ordering has order 0, so it is reused. A request to output it again creates a new part.
	 */
	public static SelectPart preparePart(List<SelectPart> parts, String expression, SelectDep dep, boolean canOutput, boolean canOrderBy, boolean canGroupBy) {
		Collection<SelectDep> deps = (dep == null) ? null : Arrays.asList(dep);
		// Each role that is asked for must still be unset (0) on the candidate. Roles that are not
		// asked for are ignored.
		Optional<SelectPart> partOpt = parts.stream().filter(p -> {
			if (!p.getExpression().equals(expression)) {
				return false;
			}
			if (canOutput && p.getOutputOrder() > 0) {
				return false;
			}
			if (canOrderBy && p.getOrderOrder() > 0) {
				return false;
			}
			if (canGroupBy && p.getGroupOrder() > 0) {
				return false;
			}
			return true;
		}).findAny();
		if (partOpt.isPresent()) {
			return partOpt.get();
		}

		// Only a new part gets dep. A reused part keeps its own dependencies.
		SelectPart part = new SelectPart();
		parts.add(part);
		part.setExpression(expression);
		if (deps != null) {
			part.getDeps().addAll(deps);
		}
		return part;
	}

	/**
	 * Wraps text in double quotes for the script placeholder. Backslashes are escaped before
	 * quotes so that the backslashes added for quotes are not doubled. For example, a"b becomes
	 * "a\"b".
	 */
	private static String jsQuotedText(String origText) {
		return "\"" + origText.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
