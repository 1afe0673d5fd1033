/*
 * Builds H2 SQL as strings and moves typed values between JDBC objects and SqlTable rows. It
 * produces DDL for temp tables, views, schemas and indexes, and prepared INSERT statements. It
 * builds SELECT statements from Select/SelectSection models, and WHERE or HAVING conditions from
 * FilterCriteria trees. It also maps JDBC, data-dictionary and pattern types onto H2DataType.
 * Every method is static and no mutable state is shared. Identifiers go through quotedName and
 * literals through the quoted* helpers, which double embedded quotes. Temp tables start with a
 * EBITEMPID BIGINT column and name data columns tableName_code, and genH2Table, genPreparedInsert,
 * genCreateIndex and the ORDER BY tie-break in genSelect all depend on that layout.
 */
package com.zaldator.core.share.query.sql;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.group.IcalcField;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.dto.ge.DateFormulaResult;
import com.zaldator.core.share.function.FunctionEx;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.DatePattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.query.H2DataType;
import com.zaldator.core.share.query.QuerySetOutputColumn;
import com.zaldator.core.share.query.QuerySetOutputInfo;
import com.zaldator.core.share.query.SqlExpression;
import com.zaldator.core.share.query.entities.QueryOutputColumn;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.DateFormulaLib;
import com.zaldator.core.share.udf.FormulaLib;
import com.zaldator.logging.CawLog;

import java.io.InputStream;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stateless SQL text builder; all useful members are static, so the public constructor is never
 * needed to call them.
 */
public class H2Script {

  /**
   * Name of the surrogate BIGINT column that genH2Table and genExtLookupH2Table put first in every
   * temp table. genPreparedInsert binds it as parameter 1, genCreateIndex special-cases it, and
   * genSelect appends it as a final sort key.
   */
  public static final String H2_TEMPID_COLNAME = "EBITEMPID";

  public H2Script() {
  }

  /**
   * Double-quotes an identifier and doubles any embedded double quote, so a"b becomes "a""b".
   * Quoted identifiers are case-sensitive in SQL, so every later reference must use the same exact
   * text. A null name fails with NullPointerException from String.replace.
   */
  public static String quotedName(String name) {
    return "\"" + name.replace("\"", "\"\"") + "\"";
  }

  /**
   * Renders a SQL string literal with embedded single quotes doubled, so O'Neil becomes 'O''Neil'.
   */
  private static String quotedText(String text) {
    return "'" + text.replace("'", "''") + "'";
  }

  /**
   * Renders a typed DATE literal. The text must already be in a form H2 can parse as a date; only
   * quote doubling is done here.
   */
  private static String quotedDate(String date) {
    return "DATE '" + date.replace("'", "''") + "'";
  }

  /**
   * Same as quotedDate, but emits a TIMESTAMP literal, used for DateTime fields in genVauleExp.
   */
  private static String quotedTimestamp(String date) {
    return "TIMESTAMP '" + date.replace("'", "''") + "'";
  }

  /**
   * Returns a bare quoted column when no table is given, otherwise "table"."column". For example,
   * ("T", "amt") gives "T"."amt".
   */
  public static String genColumnExp(String table, String column) {
    if (StringLib.isEmpty(table)) {
      return quotedName(column);
    } else {
      return quotedName(table) + "." + quotedName(column);
    }
  }

  /**
   * Aggregate over table.calcField, with no override expression.
   */
  public static String genCalcExp(String table, IcalcField calcCol) {
    return genCalcExp(table, calcCol, null);
  }

  /**
   * Aggregate over an already built expression, with no table qualifier.
   */
  public static String genCalcExp(IcalcField calcCol, String colExp) {
    return genCalcExp(null, calcCol, colExp);
  }

  /**
   * Chooses the aggregate argument: colExp wins when non-empty, else the table-qualified
   * calcField, else empty. Only COUNT has a fallback for an empty argument, COUNT(1), which counts
   * every row. AVG casts its argument to DOUBLE so the average is computed in floating point
   * rather than in the column's own type. FIRST, LAST and any other type throw
   * UnsupportedOperationException.
   */
  public static String genCalcExp(String table, IcalcField calcCol, String colExp) {
    String exp = StringLib.isEmpty(calcCol.getCalcField()) ? "" : genColumnExp(table, calcCol.getCalcField());
    if (!StringLib.isEmpty(colExp)) {
      exp = colExp;
    }

    switch (calcCol.getCalcType()) {
      case COUNT:
        if (StringLib.isEmpty(exp)) {
          return "COUNT(1)";
        } else {
          return "COUNT(" + exp + ")";
        }
      case AVG:
        return "AVG(CAST(" + exp + " AS DOUBLE))";
      case MAX:
        return "MAX(" + exp + ")";
      case MIN:
        return "MIN(" + exp + ")";
      case SUM:
        return "SUM(" + exp + ")";
      case FIRST:
        throw new UnsupportedOperationException("Unsupport FIRST function, please use MAX or MIN instead.");
      case LAST:
        throw new UnsupportedOperationException("Unsupport LAST function, please use MAX or MIN instead.");
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * IF EXISTS makes dropping a missing table a no-op. dropRelativeView selects the CASCADE suffix,
   * which also drops views built on the table; otherwise the RESTRICT form is appended.
   */
  public static String genDropTable(String tableName, boolean dropRelativeView) {
    StringBuffer sb = new StringBuffer();
    sb.append("DROP TABLE IF EXISTS ").append(quotedName(tableName));
    sb.append(dropRelativeView ? " CASCADE" : "RESTRICT");
    return sb.toString();
  }

  /**
   * Emits CREATE TABLE with EBITEMPID first, then one column per supported output column, named
   * tableName_code. Columns typed Unsupported are skipped here and in genPreparedInsert alike, so
   * both must receive the same collection in the same order for the INSERT placeholders to line
   * up. The counter starts at 1, so a newline goes before the 5th, 10th and so on data column; it
   * only affects readability.
   */
  public static String genH2Table(String tableName, Collection<QueryOutputColumn> outputColumns) {
    StringBuffer result = new StringBuffer();

    result.append("CREATE TABLE ").append(quotedName(tableName)).append(" (");
    result.append(genH2Column(H2_TEMPID_COLNAME, H2DataType.BIGINT, 0, 0));

    AtomicInteger counter = new AtomicInteger(1);

    outputColumns.stream().filter(col -> col.getDataType() != H2DataType.Unsupported)
      .forEach(col -> {
        result.append(", ");
        if (counter.getAndIncrement() % 5 == 0) {
          result.append("\n");
        }
        result.append(genH2Column(tableName + "_" + col.getCode(), col.getDataType(), col.getPrecision(),
          col.getScale()));
      });

    result.append(")");

    return result.toString();
  }

  /**
   * Variant of genH2Table whose data columns use the bare column code with no table prefix. Pair
   * it with genExtLookupInsertSql, which uses the same naming.
   */
  public static String genExtLookupH2Table(String tableName, Collection<QuerySetOutputColumn> outputColumns) {
    StringBuffer result = new StringBuffer();

    result.append("CREATE TABLE ").append(quotedName(tableName)).append(" (");
    result.append(genH2Column(H2_TEMPID_COLNAME, H2DataType.BIGINT, 0, 0));

    AtomicInteger counter = new AtomicInteger(1);

    outputColumns.stream().filter(col -> col.getDataType() != H2DataType.Unsupported)
      .forEach(col -> {
        result.append(", ");
        if (counter.getAndIncrement() % 5 == 0) {
          result.append("\n");
        }
        result.append(genH2Column(col.getCode(), col.getDataType(), col.getPrecision(),
          col.getScale()));
      });

    result.append(")");

    return result.toString();
  }

  /**
   * Renders one column definition. DATE is stored as TIMESTAMP, which is why the DATE branches of
   * transferColData write Timestamp values. Only NCHAR, NVARCHAR, BINARY and DECIMAL get a size
   * suffix; all other types are emitted by enum name alone.
   */
  private static String genH2Column(String colName, H2DataType h2DataType, int length, int decimal) {
    StringBuilder result = new StringBuilder();

    result.append(quotedName(colName));
    result.append(" ");

    if (h2DataType == H2DataType.DATE) {
      result.append(H2DataType.TIMESTAMP.name());
    } else {
      result.append(h2DataType.name());
    }

    // A length of zero or less means unbounded here and becomes Integer.MAX_VALUE, e.g.
    // NVARCHAR(2147483647).
    if (h2DataType == H2DataType.NCHAR || h2DataType == H2DataType.NVARCHAR || h2DataType == H2DataType.BINARY) {
      if (length <= 0) {
        length = Integer.MAX_VALUE;
      }
      result.append("(").append(length).append(")");
    } else {
      // DECIMAL precision is the given length plus 5, with scale as given. For example, length 10
      // and decimal 2 gives DECIMAL(15,2).
      if (h2DataType == H2DataType.DECIMAL) {
        result.append("(").append(length + 5);
        result.append(",").append(decimal).append(")");
      }
    }

    return result.toString();
  }

  /**
   * Builds the column list with the same filter and tableName_code naming as genH2Table, so it
   * lines up with a table made from the same columns. Data columns keep the order of
   * outputColumns.
   */
  public static String genPreparedInsert(String tableName, List<QueryOutputColumn> outputColumns) {
    List<String> colList = outputColumns.stream().filter(col -> !H2DataType.Unsupported.equals(col.getDataType()))
      .map(col -> tableName + "_" + col.getCode()).collect(Collectors.toList());
    // EBITEMPID goes to index 0, so callers bind the temp id as parameter 1 and the data columns
    // from parameter 2 on.
    colList.add(0, H2_TEMPID_COLNAME);

    return genInsertSql(tableName, colList);
  }

  /**
   * Lookup-table counterpart of genPreparedInsert, using bare column codes to match
   * genExtLookupH2Table.
   */
  public static String genExtLookupInsertSql(String tableName, List<QuerySetOutputColumn> outputColumns) {
    List<String> colList = outputColumns.stream().filter(col -> !H2DataType.Unsupported.equals(col.getDataType()))
      .map(col -> col.getCode()).collect(Collectors.toList());
    colList.add(0, H2_TEMPID_COLNAME);
    return genInsertSql(tableName, colList);
  }

  /**
   * One ? placeholder per column, in list order. For example, [EBITEMPID, T_a] gives INSERT INTO
   * "T" ("EBITEMPID", "T_a") VALUES(?, ?). Both callers add EBITEMPID, so the list is never empty
   * here.
   */
  private static String genInsertSql(String tableName, List<String> colList) {
    StringBuffer result = new StringBuffer();
    StringBuffer values = new StringBuffer();

    result.append("INSERT INTO ").append(quotedName(tableName)).append(" (");

    boolean first = true;
    for (String colName : colList) {
      if (first) {
        first = false;
      } else {
        result.append(", ");
        values.append(", ");
      }
      result.append(quotedName(colName));
      values.append("?");
    }
    result.append(") VALUES(").append(values).append(")");

    return result.toString();
  }

  /**
   * View counterpart of genDropTable; CASCADE also removes views that depend on this one.
   */
  public static String genDropView(String viewName, boolean dropRelativeView) {
    StringBuffer sb = new StringBuffer();
    sb.append("DROP VIEW IF EXISTS ").append(quotedName(viewName));
    sb.append(dropRelativeView ? " CASCADE" : "RESTRICT");
    return sb.toString();
  }

  /**
   * selectStr is appended verbatim, so it must be a complete SELECT with its identifiers already
   * quoted.
   */
  public static String genCreateView(String viewName, String selectStr) {
    StringBuffer sb = new StringBuffer();
    sb.append("CREATE VIEW ").append(quotedName(viewName)).append(" AS ");
    sb.append(selectStr);
    return sb.toString();
  }

  /**
   * Creates and fills a table from a query in one statement; column names and types come from the
   * query's result.
   */
  public static String genCreateSelectTable(String tableName, String selectStr) {
    StringBuffer sb = new StringBuffer();
    sb.append("CREATE TABLE ").append(quotedName(tableName)).append(" AS ");
    sb.append(selectStr);
    return sb.toString();
  }

  /**
   * Creates an unnamed index. The temp id column is referenced by its own name, while any other
   * column name gets the tableName_ prefix that genH2Table uses. Callers therefore pass the bare
   * column code, not the stored column name.
   */
  public static String genCreateIndex(String tableName, String columnName) {
    StringBuffer sb = new StringBuffer();
    sb.append("CREATE INDEX ON ").append(quotedName(tableName));
    if (H2_TEMPID_COLNAME.equals(columnName)) {
      sb.append(" (EBITEMPID)");
    } else {
      sb.append(" (").append(quotedName(tableName + "_" + columnName)).append(")");
    }
    return sb.toString();
  }

  /**
   * Fails if the schema already exists, because IF NOT EXISTS is not used.
   */
  public static String genCreateSchema(String schemaName) {
    StringBuffer sb = new StringBuffer();
    sb.append("CREATE SCHEMA ").append(quotedName(schemaName));
    return sb.toString();
  }

  /**
   * CASCADE drops every object in the schema along with it, and IF EXISTS makes a missing schema a
   * no-op.
   */
  public static String genDropSchema(String schemaName) {
    StringBuffer sb = new StringBuffer();
    sb.append("DROP SCHEMA IF EXISTS ").append(quotedName(schemaName)).append(" CASCADE");
    return sb.toString();
  }

  /**
   * Switches the session's default schema; later unqualified names resolve against it.
   */
  public static String setSchema(String schemaName) {
    StringBuffer sb = new StringBuffer();
    sb.append("SET SCHEMA ").append(quotedName(schemaName));
    return sb.toString();
  }

  /**
   * SELECT * from a table or view, with no extra expression columns.
   */
  public static String genSelectAll(String srcSchemaName, String srcName) {
    return genSelectAllWithExp(srcSchemaName, srcName, null);
  }

  /**
   * Prefixes the source with its quoted schema when one is given, then delegates as a plain table
   * reference rather than a sub-select.
   */
  public static String genSelectAllWithExp(String srcSchemaName, String srcName,
                                           Collection<SqlExpression> expCols) {
    StringBuffer sb = new StringBuffer();
    if (!StringLib.isEmpty(srcSchemaName)) {
      sb.append(quotedName(srcSchemaName)).append(".");
    }
    sb.append(quotedName(srcName));
    return genSelectWithExp(false, sb.toString(), expCols);
  }

  /**
   * Appends each expression after SELECT *, adding an AS "name" alias only when the name is
   * non-empty. For example, exp A+1 named x over "S"."T" gives SELECT *, A+1 AS "x" FROM "S"."T".
   * isSubSelect puts the sql text in parentheses on its own lines, so a full query can be the FROM
   * source. Otherwise the sql must already be a table reference.
   */
  public static String genSelectWithExp(boolean isSubSelect, String sql,
                                           Collection<SqlExpression> expCols) {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT *");
    if (expCols != null) {
      for (SqlExpression exp : expCols) {
        sb.append(", ").append(exp.getExpression());
        if (!StringLib.isEmpty(exp.getName())) {
          sb.append(" AS ").append(quotedName(exp.getName()));
        }
      }
    }
    sb.append(" FROM ");
    if (isSubSelect) {
      sb.append("(\n");
    }
    sb.append(sql);
    if (isSubSelect) {
      sb.append("\n)");
    }
    return sb.toString();
  }

  /**
   * Wraps any query as a derived table and returns its row count in one column named "count".
   */
  public static String genCountSql(String sql) {
    return "SELECT COUNT(1) AS \"count\" FROM (" + sql + ")";
  }

  /**
   * Row count of a table, optionally schema-qualified, in a quoted lower-case "count" column.
   */
  public static String genCountSql(String schemaName, String table) {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT COUNT(*) AS ");
    sb.append(quotedName("count"));
    sb.append(" FROM ");
    if (!StringLib.isEmpty(schemaName)) {
      sb.append(quotedName(schemaName)).append(".");
    }
    sb.append(quotedName(table));
    return sb.toString();
  }

  /**
   * Builds an existence check with the schema inlined as a literal (quotes doubled) and the table
   * name bound as parameter 1. COUNT is cast to BOOLEAN, so TECHECK is false for zero matches and
   * true otherwise. Matching against INFORMATION_SCHEMA is exact text, so the name must have the
   * same case as stored.
   */
  public static String genPreparedCheckTableName(String schemaName) {
    StringBuffer sb = new StringBuffer();
    sb.append(
      "SELECT CAST (COUNT(1) AS BOOLEAN) as TECHECK FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = '");
    sb.append(schemaName.replace("'", "''")).append("' AND TABLE_NAME = ?");
    return sb.toString();
  }

  /**
   * Reads columns stored as srcName_col and aliases each back to its bare code, so callers see the
   * original codes. For example, srcName T with cols [a, b] gives SELECT "T_a" AS "a", "T_b" AS
   * "b" FROM "T". distinct adds DISTINCT ahead of the list.
   */
  public static String genExtQuerySelect(String srcSchemaName, String srcName,
                                         Collection<String> cols, boolean distinct) {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT ");

    if (distinct) {
      sb.append("DISTINCT ");
    }

    boolean isFirst = true;
    for (String col : cols) {
      if (!isFirst) {
        sb.append(", ");
      }

      sb.append(quotedName(srcName + "_" + col));
      sb.append(" AS ").append(quotedName(col));

      isFirst = false;
    }

    sb.append(" FROM ");
    if (!StringLib.isEmpty(srcSchemaName)) {
      sb.append(quotedName(srcSchemaName)).append(".");
    }
    sb.append(quotedName(srcName));
    return sb.toString();
  }

  /**
   * Builds one statement from the select's sections, in clause order: set operator, SELECT, TOP,
   * DISTINCT, columns, FROM, WHERE, GROUP BY, HAVING, then an optional per-section ORDER BY. After
   * the last section come the after-union ORDER BY, LIMIT and OFFSET, which apply to the whole
   * result. isSingle makes GROUP BY and ORDER BY reference quoted part aliases instead of
   * repeating part expressions. genTables calls back into this method for nested selects, always
   * with isSingle false.
   */
  public static String genSelect(Select select, boolean isSingle) {
    List<SelectSection> sections = select.getSections();
    StringBuilder h2SelectDataSql = new StringBuilder();
    for (int i = 0; i < sections.size(); i++) {
      final SelectSection section = sections.get(i);

      // Set operation
      String setOperationSql = genSetOperation(section.getSetOperation(), (i == 0));
      if (!StringLib.isEmpty(setOperationSql)) {
        h2SelectDataSql.append(setOperationSql);
      }

      // Wrap each section in parentheses for set operations
      if (sections.size() > 1) {
        // With more than one section, each is parenthesised so its own clauses stay inside its
        // branch of the set operation.
        h2SelectDataSql.append("(").append("\n");
      }

      // Select
      h2SelectDataSql.append("SELECT ");

      // Top
      if (section.getTop() >= 0L) {
        // A negative top means no TOP clause; 0 still emits TOP 0, which returns no rows.
        h2SelectDataSql.append("TOP ").append(section.getTop()).append(" ");
      }

      // Distinct
      if (section.isDistinct()) {
        h2SelectDataSql.append("DISTINCT ");
      }

      // Columns
      h2SelectDataSql.append(genColumns(section.getParts()));
      h2SelectDataSql.append("\n");

      // Tables
      String tableSql = genTables(section.getTables(), H2Script::quotedName);
      // mainTable is the text after the first " AS " in the FROM clause, up to the next space or
      // the end. For example, "orders" AS "o" LEFT JOIN ... gives "o" (with its quotes); a lone
      // "orders" AS "o" gives "o" by taking the rest of the string. It stays empty when no " AS "
      // is found after position 0.
      String mainTable = "";
      // alias following the first " AS " in the table clause
      if (!StringLib.isEmpty(tableSql)) {
        h2SelectDataSql.append("FROM ").append(tableSql).append("\n");
        int index1 = tableSql.indexOf(" AS ");
        if (index1 > 0) {
          int index2 = tableSql.indexOf(' ', index1 + 4);
          if (index2 > 0) {
            mainTable = tableSql.substring(index1 + 4, index2);
          } else {
            mainTable = tableSql.substring(index1 + 4);
          }
        }
      }

      // Where (cond)
      if (!StringLib.isEmpty(section.getWhereCond())) {
        h2SelectDataSql.append("WHERE ").append(section.getWhereCond()).append("\n");
      }

      // Group by
      String groupBySql = "";
      // isSingle groups by quoted aliases via genSingleGroupBy; otherwise part expressions are
      // repeated via genGroupBy.
      if (isSingle) {
        groupBySql = genSingleGroupBy(section.getParts());
      } else {
        groupBySql = genGroupBy(section.getParts());
      }
      if (!StringLib.isEmpty(groupBySql)) {
        h2SelectDataSql.append("GROUP BY ").append(groupBySql).append("\n");
      }

      // Having (cond)
      if (!StringLib.isEmpty(section.getHavingCond())) {
        h2SelectDataSql.append("HAVING ").append(section.getHavingCond()).append("\n");
      }

      // A per-section ORDER BY is only emitted for a single-section select with no after-union
      // orders. In every other case ordering comes only from genUnionOrderBy after the last
      // section.
      if (sections.size() == 1 && select.getOrdersAfterUnion().isEmpty()) {
        // Order by
        String orderBySql = "";
        if (isSingle) {
          orderBySql = genSingleOrderBy(section.getParts());
        } else {
          orderBySql = genOrderBy(section.getParts());
        }
        if (!StringLib.isEmpty(orderBySql)) {
          // Without GROUP BY, the main table's EBITEMPID is appended as the last sort key, so rows
          // tied on every user key keep their load order. This assumes the main source is a temp
          // table built with that column. With GROUP BY it is left out, because an ungrouped
          // column cannot appear in the ORDER BY of a grouped query.
          if (StringLib.isEmpty(groupBySql) && (StringLib.isNotEmpty(mainTable))) {
            // append tmp ID to keep in the same original order if no group by
            orderBySql += (", " + mainTable + "." +  quotedName("EBITEMPID"));
          }
          h2SelectDataSql.append("ORDER BY ").append(orderBySql).append("\n");
        }
      }

      // Close the parentheses opened for set operations
      if (sections.size() > 1) {
        h2SelectDataSql.append(")");
      }
    }

    // Union Order by
    String unionOrderBySql = genUnionOrderBy(select.getOrdersAfterUnion());
    if (!StringLib.isEmpty(unionOrderBySql)) {
      h2SelectDataSql.append("ORDER BY ").append(unionOrderBySql).append("\n");
    }

    // limit & offset
    long limit = select.getLimit();
    // A negative limit means none, while 0 emits LIMIT 0. Offset is only emitted when positive, so
    // limit 10 with offset 20 gives LIMIT 10 OFFSET 20. An offset with no limit yields " OFFSET n"
    // alone.
    if (limit >= 0L) {
      h2SelectDataSql.append("LIMIT ").append(limit);
    }
    long offset = select.getOffset();
    if (offset > 0L) {
      h2SelectDataSql.append(" OFFSET ").append(offset);
    }

    if (limit >= 0L || offset > 0L) {
      h2SelectDataSql.append("\n");
    }

    return h2SelectDataSql.toString();
  }

  /**
   * Checks that only non-first sections carry an operator, then maps it to SQL. Unsupported is the
   * "no operator" marker and maps to an empty string, which genSelect skips.
   */
  private static String genSetOperation(SetOperation setOperation, boolean isFisrt) {
    if (isFisrt && setOperation != SetOperation.Unsupported) {
      throw new IllegalArgumentException("Can not specify a set operation!");
    }
    if (!isFisrt && setOperation == SetOperation.Unsupported) {
      throw new IllegalArgumentException("Must specify a set operation!");
    }

    switch (setOperation) {
      case Intersect:
        return "INTERSECT";
      case Minus:
        return "MINUS";
      case Union:
        return "UNION";
      case UnionAll:
        return "UNION ALL";
      case Unsupported:
        return "";
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * Only parts with outputOrder > 0 enter the select list, sorted ascending. Parts with zero or
   * negative order can still drive GROUP BY or ORDER BY. Each part is rendered as expression AS
   * "alias". The counter starts at 0, but no newline is added before the first part because the
   * buffer is still empty; newlines then fall before the 6th, 11th and so on part.
   */
  private static String genColumns(List<SelectPart> parts) {
    StringBuffer result = new StringBuffer();

    AtomicInteger counter = new AtomicInteger();
    parts.stream().filter(p -> p.getOutputOrder() > 0)
      .sorted((p1, p2) -> p1.getOutputOrder() - p2.getOutputOrder())
      .forEachOrdered(part -> {
        if (result.length() > 0) {
          result.append(", ");
        }

        if (counter.getAndIncrement() % 5 == 0 && result.length() > 0) {
          result.append("\n");
        }
        result.append(part.getExpression());
        result.append(" AS ");
        result.append(quotedName(part.getAlias()));
      });

    return result.toString();
  }

  /**
   * Builds the FROM clause from the ordered table list. A table with join type Unsupported starts
   * a new comma-separated group; any other type is joined to the current group with ON conditions.
   * For example, A (none), B (LeftJoin to A on id=aid), C (none) gives "A" AS "a" LEFT JOIN "B" AS
   * "b" ON "a"."id"="b"."aid", "C" AS "c". qnCallback quotes every identifier, so its checked
   * exception type E propagates out.
   */
  static <E extends Throwable> String genTables(List<SelectTable> tables, FunctionEx<String, String, E> qnCallback) throws E {
    StringBuffer sb = new StringBuffer();
    StringBuffer tableSb = new StringBuffer();
    int lastNoJoinTable = -1;
    for (int curIndex = 0; curIndex < tables.size(); curIndex++) {
      final SelectTable curTable = tables.get(curIndex);

      // Join condition
      StringBuffer joinCondSb = new StringBuffer();
      // Gathers the current table's joins whose target equals each earlier table, so a table can
      // only join to tables listed before it.
      for (int relativeIndex = 0; relativeIndex < curIndex; relativeIndex++) {
        final SelectTable relativeTable = tables.get(relativeIndex);

        final List<SelectTableJoin> relativeJoins =
          curTable.getJoins().stream()
            .filter(j -> relativeTable.equals(j.getTarTable()))
            .collect(Collectors.toList());

        if (!relativeJoins.isEmpty()) {
          // A join may not reach back past the latest comma group start. For example, tables A, B
          // (none), C joining A fails when C is reached, because lastNoJoinTable is 1 and A is 0.
          // The message reads "The table No. 3 can not join to the table No. 1", with one-based
          // positions.
          if (relativeIndex < lastNoJoinTable) {
            throw new IllegalArgumentException(
              "The table No. " + (curIndex + 1)
                + " can not join to the table No. " + (relativeIndex + 1));
          }

          // Several join columns to the same or different earlier tables are combined with AND,
          // each as "relAlias"."tarColumn"="curAlias"."curColumn".
          for (SelectTableJoin relativeJoin : relativeJoins) {
            if (joinCondSb.length() > 0) {
              joinCondSb.append(" AND ");
            }

            joinCondSb.append(qnCallback.apply(relativeTable.getAlias()));
            joinCondSb.append(".").append(qnCallback.apply(relativeJoin.getTarColumn()));
            joinCondSb.append("=");
            joinCondSb.append(qnCallback.apply(curTable.getAlias()));
            joinCondSb.append(".").append(qnCallback.apply(relativeJoin.getCurColumn()));
          }
        }
      }

      // Join type
      switch (curTable.getJoinType()) {
        case InnerJoin:
          tableSb.append(" INNER JOIN ");
          break;
        case LeftJoin:
          tableSb.append(" LEFT JOIN ");
          break;
        case RightJoin:
          tableSb.append(" RIGHT JOIN ");
          break;
        case Unsupported:
          // Starting a new comma group flushes the finished group into sb with a trailing comma,
          // then clears the buffer for the new table.
          lastNoJoinTable = curIndex;
          if (tableSb.length() > 0) {
            sb.append(tableSb)
              .append(", ");
          }
          tableSb.setLength(0);
          break;
        default:
          throw new UnsupportedOperationException();
      }

      // Ref table
      if (curTable.getRefSelect() != null) {
        // Nested Select models are rendered recursively; trailing newlines are stripped so the
        // closing parenthesis follows the SQL directly.
        String subSelect = genSelect(curTable.getRefSelect(), false);
        subSelect = subSelect.replaceAll("\\n*$", "");
        tableSb.append("(").append(subSelect).append(")");
      } else if (!StringLib.isEmpty(curTable.getRefSelectSql())) {
        // Raw SQL text gets newlines around it inside the parentheses, so a trailing line comment
        // in it cannot swallow the closing parenthesis.
        String subSelect = curTable.getRefSelectSql();
        subSelect = subSelect.replaceAll("\\n*$", "\n")
          .replaceAll("^\\n*", "\n");
        tableSb.append("(").append(subSelect).append(")");
      } else {
        tableSb.append(qnCallback.apply(curTable.getRefTable()));
      }

      // Alias
      tableSb.append(" AS ").append(qnCallback.apply(curTable.getAlias()));

      // Join condition
      if (joinCondSb.length() > 0) {
        tableSb.append(" ON ").append(joinCondSb);
      }
    }
    // Flushes the last open group; an empty table list yields an empty string, and genSelect then
    // omits FROM.
    if (tableSb.length() > 0) {
      sb.append(tableSb);
    }
    return sb.toString();
  }

  /**
   * Repeats the expressions of parts with groupOrder > 0, in ascending group order. The trailing
   * ", " is cut by shortening the buffer by two characters. No grouped parts gives an empty
   * string, which makes genSelect skip GROUP BY.
   */
  private static String genGroupBy(List<SelectPart> parts) {
    StringBuffer sb = new StringBuffer();

    parts.stream().filter(p -> p.getGroupOrder() > 0)
      .sorted((p1, p2) -> p1.getGroupOrder() - p2.getGroupOrder())
      .forEachOrdered(part -> {
        sb.append(part.getExpression()).append(", ");
      });

    if (sb.length() > 0) {
      sb.setLength(sb.length() - 2);
    }
    return sb.toString();
  }

  /**
   * Same selection and order as genGroupBy, but each part is referenced by its quoted output
   * alias.
   */
  private static String genSingleGroupBy(List<SelectPart> parts) {
    StringBuffer sb = new StringBuffer();

    parts.stream().filter(p -> p.getGroupOrder() > 0)
      .sorted((p1, p2) -> p1.getGroupOrder() - p2.getGroupOrder())
      .forEachOrdered(part -> {
        sb.append(quotedName(part.getAlias())).append(", ");
      });

    if (sb.length() > 0) {
      sb.setLength(sb.length() - 2);
    }
    return sb.toString();
  }

  /**
   * Uses only parts with a real order type and orderOrder > 0, sorted by orderOrder. Desc adds
   * DESC; any other type relies on the default ascending order.
   */
  private static String genOrderBy(List<SelectPart> parts) {
    StringBuffer sb = new StringBuffer();

    parts.stream().filter(p -> p.getOrderType() != OrderType.Unsupported && p.getOrderOrder() > 0)
      .sorted((p1, p2) -> p1.getOrderOrder() - p2.getOrderOrder())
      .forEachOrdered(part -> {
        sb.append(part.getExpression());
        if (part.getOrderType() == OrderType.Desc) {
          sb.append(" DESC");
        }
        sb.append(", ");
      });

    if (sb.length() > 0) {
      sb.setLength(sb.length() - 2);
    }
    return sb.toString();
  }

  /**
   * Alias-based form of genOrderBy, with the same filtering and sort.
   */
  private static String genSingleOrderBy(List<SelectPart> parts) {
    StringBuffer sb = new StringBuffer();

    parts.stream().filter(p -> p.getOrderType() != OrderType.Unsupported && p.getOrderOrder() > 0)
      .sorted((p1, p2) -> p1.getOrderOrder() - p2.getOrderOrder())
      .forEachOrdered(part -> {
        sb.append(quotedName(part.getAlias()));
        if (part.getOrderType() == OrderType.Desc) {
          sb.append(" DESC");
        }
        sb.append(", ");
      });

    if (sb.length() > 0) {
      sb.setLength(sb.length() - 2);
    }
    return sb.toString();
  }

  /**
   * Unlike the per-section builders, this keeps list order rather than sorting, and skips only
   * entries whose type is Unsupported.
   */
  private static String genUnionOrderBy(List<SelectOrder> ordersAfterUnion) {
    StringBuffer sb = new StringBuffer();

    ordersAfterUnion.stream().filter(o -> o.getOrderType() != OrderType.Unsupported)
      .forEachOrdered(o -> {
        sb.append(quotedName(o.getColumn()));
        if (o.getOrderType() == OrderType.Desc) {
          sb.append(" DESC");
        }
        sb.append(", ");
      });

    if (sb.length() > 0) {
      sb.setLength(sb.length() - 2);
    }
    return sb.toString();
  }

  /**
   * Tells FormulaLib which result type to produce for a filter formula. Numeric H2 types give
   * NUMBER, BOOLEAN gives BOOLEAN, DATE gives DATE, TIMESTAMP gives DATETIME, and anything else,
   * including Auto, TIME and text, gives STRING.
   */
  private static FormulaReturnType getFormulaType(H2DataType type) {
    switch (type) {
      case BIGINT:
      case INT:
      case DECIMAL:
      case DOUBLE:
      case REAL:
        return FormulaReturnType.NUMBER;
      case BOOLEAN:
        return FormulaReturnType.BOOLEAN;
      case DATE:
        return FormulaReturnType.DATE;
      case TIMESTAMP:
        return FormulaReturnType.DATETIME;
      default:
        return FormulaReturnType.STRING;
    }
  }

  /**
   * Same grouping as getFormulaType, but returns the FieldDataType that drives the empty check,
   * value normalisation and literal quoting in genCriteriaCond. TIME and unknown types fall to
   * String, so their values are quoted as text.
   */
  private static FieldDataType getFieldDataType(H2DataType type) {
    switch (type) {
      case BIGINT:
      case INT:
      case DECIMAL:
      case DOUBLE:
      case REAL:
        return FieldDataType.Num;
      case BOOLEAN:
        return FieldDataType.Boolean;
      case DATE:
        return FieldDataType.Date;
      case TIMESTAMP:
        return FieldDataType.DateTime;
      default:
        return FieldDataType.String;
    }
  }

  /**
   * Prefers the pattern DataMaskLib has for the column's data source, table and column. Failing
   * that, it derives one from the H2 type: a NumberPattern carrying the column's scale and
   * precision, or the global "check", "date", "datetime" or "time" pattern. A null column, text
   * types and any type with no global pattern end up with the global "charMax" pattern.
   */
  private static CawPattern getPattern(QuerySetOutputInfo col) {
    CawPattern pattern = null;

    if (col != null) {
      pattern = DataMaskLib.getPattern(col.getDsId(),
          col.getTableName(), col.getColName());

      if (pattern == null) {
        final H2DataType type = col.getDataType();

        switch (type) {
          case BIGINT:
          case INT:
          case DECIMAL:
          case DOUBLE:
          case REAL: {
            pattern = new NumberPattern();
            ((NumberPattern) pattern).setDecimal(col.getScale());
            ((NumberPattern) pattern).setLength(col.getPrecision());
            pattern.setType("number");
            break;
          }
          case BOOLEAN:
            pattern = CawGlobal.getPattern("check");
            break;
          case DATE:
            pattern = CawGlobal.getPattern("date");
            break;
          case TIMESTAMP:
            pattern = CawGlobal.getPattern("datetime");
            break;
          case TIME:
            pattern = CawGlobal.getPattern("time");
            break;
          default:
            break;
        }
      }
    }

    if (pattern == null) {
      pattern = CawGlobal.getPattern("charMax");
    }

    return pattern;
  }

  /**
   * Returns true when a filter leaf has no usable value, which makes genCriteriaCond emit 1 = 1
   * instead of a predicate. Checks run in order. Date-formula operators are empty only when
   * getCondValue returned "". Boolean fields and the text-match operators are empty when blank
   * after trimming. IN and NOT IN are empty when the value is null, an empty array, an empty
   * string or the two-character text ''. String fields are never empty for = and <>, so comparing
   * against "" still filters. Date fields are empty when blank. Numbers never reach a true result,
   * because blanks were already turned into 0.
   */
  private static boolean isEmptyCond(FieldDataType fieldDataType, CawPattern fieldPattern,
                                     Object value, String operator) {
    if (StLookupLib.isUseDateFormula(operator)) {
      return "".equals(value);
    } else if (FieldDataType.Boolean.equals(fieldDataType)
        || Operators.CONTAINS.getKey().equals(operator)
        || Operators.DOSENOTCONTAIN.getKey().equals(operator)
        || Operators.STARTWITH.getKey().equals(operator)
        || Operators.NOTSTARTWITH.getKey().equals(operator)
        || Operators.ENDWITH.getKey().equals(operator)
        || Operators.NOTENDWITH.getKey().equals(operator)) {
      String valueStr = ConvertLib.toString(value).trim();
      return StringLib.isEmpty(valueStr);
    } else if (Operators.IN.getKey().equals(operator) || Operators.NOTIN.getKey().equals(operator)) {
      if (value == null) {
        return true;
      }
      if (value instanceof Object[]) {
        return ((Object[]) value).length == 0;
      }

      String valueStr = ConvertLib.toString(value);
      return StringLib.isEmpty(valueStr) || "''".equals(valueStr);
    } else if (FieldDataType.String.equals(fieldDataType)) {
      String valueStr = ConvertLib.toString(value);

      if (Operators.EQUAL.getKey().equals(operator)
          || Operators.UNEQUAL.getKey().equals(operator)) {
        return false;
      } else {
        return StringLib.isEmpty(valueStr);
      }
    } else if (FieldDataType.Date.equals(fieldDataType)
        || FieldDataType.DateTime.equals(fieldDataType)) {
      String valueStr = ConvertLib.toString(value).trim();
      return StringLib.isEmpty(valueStr);
    }

    return false;
  }

  /**
   * Normalises a raw filter value before the empty check and SQL rendering. IN and NOT IN values
   * pass through unchanged, and their items are normalised later by getInItemValue. A date formula
   * is resolved to a range: "within" gives "start,end", "before" gives the start, and any other
   * formula operator gives the end. An unresolved formula gives "", which isEmptyCond treats as
   * empty. Dates are formatted with dateToString for Date fields and dateTimeToString otherwise.
   */
  private static Object getCondValue(FieldDataType fieldDataType, Object value, String operator) {
    if (Operators.IN.getKey().equals(operator) || Operators.NOTIN.getKey().equals(operator)) {
      return value;
    } else if (StLookupLib.isUseDateFormula(operator)) {
      final DateFormulaResult dateFormulaResult =
          DateFormulaLib.calcDateFormula(ConvertLib.toString(value));

      if (dateFormulaResult == null) {
        return "";
      }

      String sDate = null;
      String eDate = null;

      if (FieldDataType.Date.equals(fieldDataType)) {
        sDate = DateLib.dateToString(dateFormulaResult.getStartDate());
        eDate = DateLib.dateToString(dateFormulaResult.getEndDate());
      } else {
        sDate = DateLib.dateTimeToString(dateFormulaResult.getStartDate());
        eDate = DateLib.dateTimeToString(dateFormulaResult.getEndDate());
      }

      if ("within".equalsIgnoreCase(operator)) {
        return sDate + "," + eDate;
      } else if ("before".equalsIgnoreCase(operator)) {
        return sDate;
      } else {
        return eDate;
      }
    } else if (FieldDataType.Date.equals(fieldDataType)
        || FieldDataType.DateTime.equals(fieldDataType)) {
      String valueStr = ConvertLib.toString(value).trim();
      // A blank Date or DateTime value under = or <> becomes the fixed text 1900-01-01, so the
      // comparison is still emitted instead of being dropped.
      if (StringLib.isEmpty(valueStr) && (Operators.EQUAL.getKey().equals(operator)
          || Operators.UNEQUAL.getKey().equals(operator))) {
        return "1900-01-01";
      }
    } else if (FieldDataType.Boolean.equals(fieldDataType)) {
      // Non-blank boolean text is reduced to the literals true or false via ConvertLib.toBoolean;
      // blank text passes through and isEmptyCond later drops it.
      String valueStr = ConvertLib.toString(value).trim();
      if (StringLib.isNotEmpty(valueStr)) {
        if (ConvertLib.toBoolean(valueStr)) {
          return "true";
        } else {
          return "false";
        }
      }
    } else if (FieldDataType.Num.equals(fieldDataType)) {
      // A blank number, or text that MathLib.digitalPP does not fully match, becomes "0". For
      // example, "abc" turns a filter into x = 0. A valid value is returned as given, untrimmed.
      String valueStr = ConvertLib.toString(value).trim();
      if (StringLib.isEmpty(valueStr)) {
        return "0";
      } else if (!MathLib.digitalPP.matcher(valueStr).matches()) {
        return "0";
      }
    }

    return value;
  }

  /**
   * Each IN item for Num or Boolean fields gets the same treatment as an equality value, so [1,
   * "x"] renders as (1, 0). Items of other types are left as they are.
   */
  private static Object getInItemValue(FieldDataType fieldDataType, Object item) {
    if (FieldDataType.Num.equals(fieldDataType) || FieldDataType.Boolean.equals(fieldDataType)) {
      return getCondValue(fieldDataType, item, Operators.EQUAL.getKey());
    }
    return item;
  }

  /**
   * Boolean and Num values are inlined unquoted. They rely on getCondValue or getInItemValue
   * having reduced them to true/false or to text that MathLib.digitalPP accepts, else 0. Date and
   * DateTime values become typed DATE and TIMESTAMP literals, and everything else a single-quoted
   * string.
   */
  private static String genVauleExp(Object value, FieldDataType type) {
    switch (type) {
      case Boolean:
      case Num:
        return ConvertLib.toString(value);
      case Date:
        return quotedDate(ConvertLib.toString(value));
      case DateTime:
        return quotedTimestamp(ConvertLib.toString(value));
      default:
        return quotedText(ConvertLib.toString(value));
    }
  }

  /**
   * Turns a filter tree into one SQL condition plus the set of source columns it reads. With
   * havingFieldParts null it builds a WHERE condition over tableName columns; otherwise it builds
   * a HAVING condition over the matching SelectPart expressions. expMap overrides the column
   * expression in both modes. outputColMap is required, and a field missing from it keeps type
   * Auto, so it is handled as a String. For example, LARGEROREQUAL with value 5 on Num field amt
   * of table T gives "T"."amt" >= 5.
   */
  public static CondResult genCriteriaCond(String tableName, FilterCriteria criteria,
                                           Map<String, SelectPart> havingFieldParts,
                                           Map<String, String> expMap,
                                           Map<String, QuerySetOutputColumn> outputColMap) {
    final CondResult result = new CondResult();

    if (criteria == null) {
      return result;
    }

    if (criteria instanceof FilterGroupDto) {
      final FilterGroupDto gDto = (FilterGroupDto) criteria;
      final List<FilterCriteria> subCriterias = gDto.getCriterias();

      // An empty group yields an empty condition with no columns, which a parent group skips. A
      // one-child group returns the child's result unchanged and unparenthesised.
      if (subCriterias == null || subCriterias.isEmpty()) {
        return result;
      } else if (subCriterias.size() == 1) {
        return genCriteriaCond(tableName, subCriterias.get(0), havingFieldParts, expMap,
            outputColMap);
      } else {
        final StringBuilder sb = new StringBuilder();

        for (FilterCriteria subCriteria : subCriterias) {
          CondResult subResult =
              genCriteriaCond(tableName, subCriteria, havingFieldParts, expMap,
                outputColMap);
          // Columns are collected before the empty check, so a child that renders nothing still
          // records its dependencies. A leaf dropped by isEmptyCond renders 1 = 1 and is still
          // joined in.
          result.getDepCols().addAll(subResult.getDepCols());

          if (StringLib.isEmpty(subResult.getCondSql())) {
            continue;
          }

          if (sb.length() > 0) {
            // The group's mode is placed between non-empty child conditions; nested groups are
            // parenthesised so their own mode keeps its precedence.
            sb.append(" ").append(gDto.getMode()).append(" ");
          }

          if (subCriteria instanceof FilterGroupDto) {
            sb.append("(").append(subResult.getCondSql()).append(")");
          } else {
            sb.append(subResult.getCondSql());
          }
        }

        result.setCondSql(sb.toString());
        return result;
      }
    } else if (criteria instanceof FilterCriteriaDto) {
      final FilterCriteriaDto cDto = (FilterCriteriaDto) criteria;

      final String fieldName = cDto.getField();

      H2DataType h2DataType = H2DataType.Auto;
      // The column's H2 type, taken from the output column map, decides formula type, value
      // normalisation, emptiness and literal style for this leaf.
      QuerySetOutputInfo outputCol = outputColMap.get(fieldName);

      if (outputCol != null) {
        h2DataType = outputCol.getDataType();
      }

      Object value = null;
      final String formula = cDto.getFormula();
      // A formula takes precedence over the literal value and is evaluated with the return type
      // matching the column, so its result is normalised like a typed value.
      if (StringLib.isNotEmpty(formula)) {
        final FormulaDto formulaDto = new FormulaDto();
        formulaDto.setFormula(formula);
        formulaDto.setType(getFormulaType(h2DataType));

        value = FormulaLib.run(formulaDto);
      } else {
        value = cDto.getValue();
      }

      final FieldDataType fieldDataType = getFieldDataType(h2DataType);

      final Operators operator = cDto.getOperator();
      String operatorKey = "";
      // Without an Operators value the extra operator text is used; this text is compared below
      // against "after", "before" and "within".
      if (operator == null) {
        operatorKey = cDto.getExtraOperator();
      } else {
        operatorKey = operator.getKey();
      }

      value = getCondValue(fieldDataType, value, operatorKey);

      final CawPattern fieldPattern = getPattern(outputCol);

      // A dropped condition still returns 1 = 1 rather than empty text, but it adds no dependent
      // columns.
      if (isEmptyCond(fieldDataType, fieldPattern, value, operatorKey)) {
        result.setCondSql("1 = 1");
        return result;
      }

      String columnExp = "";
      // WHERE mode records the filtered field itself as a dependency and qualifies it with
      // tableName.
      if (havingFieldParts == null) {
        result.getDepCols().add(cDto.getField());
        columnExp = genColumnExp(tableName, cDto.getField());

        if (expMap != null && expMap.containsKey(cDto.getField())) {
          columnExp = expMap.get(cDto.getField());
        }
      } else {
        // HAVING mode requires the field to be an existing select part; a missing one throws
        // IllegalArgumentException naming the field. Its dependencies are that part's source
        // columns.
        final SelectPart havingField = havingFieldParts.get(cDto.getField());

        if (havingField == null) {
          throw new IllegalArgumentException(
            "Can not find having condition field [" + cDto.getField() + "]");
        }

        result.getDepCols().addAll(
          havingField.getDeps().stream().map(d -> d.getColumn()).collect(Collectors.toSet()));
        columnExp = havingField.getExpression();

        if (expMap != null && expMap.containsKey(cDto.getField())) {
          columnExp = expMap.get(cDto.getField());
        }
      }

      final String valStr = ConvertLib.toString(value);
      final StringBuffer sb = new StringBuffer();

      // For DateTime fields, =, <>, >, "after" and <= cast the column to DATE, so only the
      // calendar day is compared against the literal.
      if (Operators.EQUAL.getKey().equals(operatorKey)) {
        if (FieldDataType.DateTime.equals(fieldDataType)) {
          sb.append("CAST(" + columnExp + " AS DATE)");
        } else {
          sb.append(columnExp);
        }
        sb.append(" = ");
        sb.append(genVauleExp(value, fieldDataType));
      } else if (Operators.UNEQUAL.getKey().equals(operatorKey)) {
        if (FieldDataType.DateTime.equals(fieldDataType)) {
          sb.append("CAST(" + columnExp + " AS DATE)");
        } else {
          sb.append(columnExp);
        }
        sb.append(" <> ");
        sb.append(genVauleExp(value, fieldDataType));
      } else if (Operators.LARGEROREQUAL.getKey().equals(operatorKey)) {
        sb.append(columnExp);
        sb.append(" >= ");
        sb.append(genVauleExp(value, fieldDataType));
      } else if (Operators.LARGERTHAN.getKey().equals(operatorKey)
        || "after".equalsIgnoreCase(operatorKey)) {
        if (FieldDataType.DateTime.equals(fieldDataType)) {
          sb.append("CAST(" + columnExp + " AS DATE)");
        } else {
          sb.append(columnExp);
        }
        sb.append(" > ");
        sb.append(genVauleExp(value, fieldDataType));
      } else if (Operators.LESSOREQUAL.getKey().equals(operatorKey)) {
        if (FieldDataType.DateTime.equals(fieldDataType)) {
          sb.append("CAST(" + columnExp + " AS DATE)");
        } else {
          sb.append(columnExp);
        }
        sb.append(" <= ");
        sb.append(genVauleExp(value, fieldDataType));
      } else if (Operators.LESSTHAN.getKey().equals(operatorKey)
        || "before".equalsIgnoreCase(operatorKey)) {
        sb.append(columnExp);
        sb.append(" < ");
        sb.append(genVauleExp(value, fieldDataType));
      } else if (Operators.CONTAINS.getKey().equals(operatorKey)) {
        // The text-match operators use case-insensitive REGEXP_LIKE. Single quotes are doubled
        // first for the SQL literal, and the result is then wrapped by Pattern.quote so regex
        // characters match literally. For example, a.b becomes '\Qa.b\E'.
        sb.append("REGEXP_LIKE(").append(columnExp).append(", '")
          .append(Pattern.quote(valStr.replace("'", "''"))).append("', 'i')");
      } else if (Operators.DOSENOTCONTAIN.getKey().equals(operatorKey)) {
        // ^((?!X).)*$ matches only when X does not start at any position, i.e. the text does not
        // contain X anywhere.
        sb.append("REGEXP_LIKE(").append(columnExp).append(", '^((?!")
          .append(Pattern.quote(valStr.replace("'", "''"))).append(").)*$', 'i')");
      } else if (Operators.STARTWITH.getKey().equals(operatorKey)) {
        // Anchored at the start: the quoted value must be a prefix of the column text.
        sb.append("REGEXP_LIKE(").append(columnExp).append(", '^")
          .append(Pattern.quote(valStr.replace("'", "''"))).append("', 'i')");
      } else if (Operators.NOTSTARTWITH.getKey().equals(operatorKey)) {
        // A negative lookahead at the start rejects text that begins with the value.
        sb.append("REGEXP_LIKE(").append(columnExp).append(", '^(?!")
          .append(Pattern.quote(valStr.replace("'", "''"))).append(")', 'i')");
      } else if (Operators.NOTENDWITH.getKey().equals(operatorKey)) {
        // A negative lookbehind at the end rejects text that ends with the value.
        sb.append("REGEXP_LIKE(").append(columnExp).append(", '(?<!")
          .append(Pattern.quote(valStr.replace("'", "''"))).append(")$', 'i')");
      } else if (Operators.ENDWITH.getKey().equals(operatorKey)) {
        // Anchored at the end: the quoted value must be a suffix of the column text.
        sb.append("REGEXP_LIKE(").append(columnExp).append(", '")
          .append(Pattern.quote(valStr.replace("'", "''"))).append("$', 'i')");
      } else if (Operators.IN.getKey().equals(operatorKey)
          || Operators.NOTIN.getKey().equals(operatorKey)) {
        // An array value renders one normalised literal per item, and any other value is treated
        // as a one-item list. DateTime columns are cast to DATE here as well.
        if (FieldDataType.DateTime.equals(fieldDataType)) {
          sb.append("CAST(" + columnExp + " AS DATE)");
        } else {
          sb.append(columnExp);
        }
        if (Operators.NOTIN.getKey().equals(operatorKey)) {
          sb.append(" NOT");
        }
        sb.append(" IN (");
        if (value instanceof Object[]) {
          boolean isFirst = true;
          for (Object item : (Object[]) value) {
            if (isFirst) {
              isFirst = false;
            } else {
              sb.append(", ");
            }
            sb.append(genVauleExp(getInItemValue(fieldDataType, item), fieldDataType));
          }
        } else {
          sb.append(genVauleExp(getInItemValue(fieldDataType, value), fieldDataType));
        }
        sb.append(")");
      } else if ("within".equalsIgnoreCase(operatorKey)) {
        sb.append(columnExp);
        sb.append(" BETWEEN ");
        String[] drs = valStr.split(",");
        sb.append(genVauleExp(drs[0], fieldDataType));
        sb.append(" AND ");
        sb.append(genVauleExp(drs[1], fieldDataType));
      } else {
        // Any operator key not matched above throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
      }

      result.setCondSql(sb.toString());
      return result;
    }

    // Only FilterGroupDto and FilterCriteriaDto are handled; any other FilterCriteria type throws.
    throw new UnsupportedOperationException();
  }

  /**
   * Result of genCriteriaCond: the condition text and the names of the source columns that the
   * condition reads. Serializable so it can be sent or stored with the query.
   */
  public static class CondResult implements Serializable{

    private static final long serialVersionUID = -9043147066629008900L;

    /**
     * An empty string means no condition was produced; callers must check for it before adding
     * WHERE or HAVING.
     */
    private String condSql = "";
    /**
     * Starts empty and is filled in place through getDepCols by the recursive calls.
     */
    private Set<String> depCols = new HashSet<String>();

    public String getCondSql() {
      return condSql;
    }

    public void setCondSql(String condSql) {
      this.condSql = condSql;
    }

    public Set<String> getDepCols() {
      return depCols;
    }

    public void setDepCols(Set<String> depCols) {
      this.depCols = depCols;
    }
  }

  /**
   * Copies one column of the ResultSet's current row into a statement parameter; both row
   * arguments are unused on this path.
   */
  public static void transferColData(H2DataType colType,
                                     ResultSet src, String srcCol,
                                     PreparedStatement tar, int tarCol)
    throws SQLException {
    transferColData(colType, src, srcCol, 0, tar, tarCol, 0);
  }

  /**
   * Copies one column of the ResultSet's current row into the given row of a SqlTable.
   */
  public static void transferColData(H2DataType colType,
                                     ResultSet src, String srcCol,
                                     SqlTable tar, String tarCol, int tarRow)
    throws SQLException {
    transferColData(colType, src, srcCol, 0, tar, tarCol, tarRow);
  }

  /**
   * Copies one cell of a SqlTable into a statement parameter.
   */
  public static void transferColData(H2DataType colType,
                                     SqlTable src, String srcCol, int srcRow,
                                     PreparedStatement tar, int tarCol)
    throws SQLException {
    transferColData(colType, src, srcCol, srcRow, tar, tarCol, 0);
  }

  /**
   * Shared dispatcher that checks argument types at run time. The source must be a SqlTable or a
   * ResultSet. The target must be a SqlTable with a String column or a PreparedStatement with an
   * Integer index. A SqlTable-to-SqlTable copy throws IllegalArgumentException. A ResultSet is
   * read at its current row, so callers must have positioned it with next(). JDBC primitive
   * getters return 0 or false for SQL NULL, so NULLs read from a ResultSet into numeric and
   * boolean columns arrive as 0 or false.
   */
  private static void transferColData(H2DataType colType,
                                      Object src, String srcCol, int srcRow,
                                      Object tar, Object tarCol, int tarRow)
    throws SQLException {
    SqlTable srcTable = null;
    SqlTable tarTable = null;
    ResultSet srcRS = null;
    PreparedStatement tarPS = null;

    if (src instanceof SqlTable) {
      srcTable = (SqlTable) src;
    } else if (src instanceof ResultSet) {
      srcRS = (ResultSet) src;
    } else {
      throw new IllegalArgumentException();
    }

    if (tar instanceof SqlTable && tarCol instanceof String) {
      tarTable = (SqlTable) tar;
    } else if (tar instanceof PreparedStatement && tarCol instanceof Integer) {
      tarPS = (PreparedStatement) tar;
    } else {
      throw new IllegalArgumentException();
    }

    if (srcTable != null && tarTable != null) {
      throw new IllegalArgumentException();
    }

    switch (colType) {
      case BIGINT:
        if (srcRS != null && tarPS != null) {
          tarPS.setLong((int) tarCol, srcRS.getLong(srcCol));
        } else if (srcRS != null && tarTable != null) {
          tarTable.setLong(tarRow, (String) tarCol, srcRS.getLong(srcCol));
        } else if (srcTable != null && tarPS != null) {
          tarPS.setLong((int) tarCol, srcTable.getLong(srcRow, srcCol));
        }
        break;
      case INT:
        if (srcRS != null && tarPS != null) {
          tarPS.setInt((int) tarCol, srcRS.getInt(srcCol));
        } else if (srcRS != null && tarTable != null) {
          tarTable.setInteger(tarRow, (String) tarCol, srcRS.getInt(srcCol));
        } else if (srcTable != null && tarPS != null) {
          tarPS.setInt((int) tarCol, srcTable.getInteger(srcRow, srcCol));
        }
        break;
      // Statement-to-statement copies keep BigDecimal precision; paths through a SqlTable go via
      // double, matching the Double field class from getSqlTableField.
      case DECIMAL:
        if (srcRS != null && tarPS != null) {
          tarPS.setBigDecimal((int) tarCol, srcRS.getBigDecimal(srcCol));
        } else if (srcRS != null && tarTable != null) {
          tarTable.setDouble(tarRow, (String) tarCol, srcRS.getDouble(srcCol));
        } else if (srcTable != null && tarPS != null) {
          tarPS.setDouble((int) tarCol, srcTable.getDouble(srcRow, srcCol));
        }
        break;
      case DOUBLE:
        if (srcRS != null && tarPS != null) {
          tarPS.setDouble((int) tarCol, srcRS.getDouble(srcCol));
        } else if (srcRS != null && tarTable != null) {
          tarTable.setDouble(tarRow, (String) tarCol, srcRS.getDouble(srcCol));
        } else if (srcTable != null && tarPS != null) {
          tarPS.setDouble((int) tarCol, srcTable.getDouble(srcRow, srcCol));
        }
        break;
      // ResultSet-to-statement copies use float, while SqlTable paths read and write double.
      case REAL:
        if (srcRS != null && tarPS != null) {
          tarPS.setFloat((int) tarCol, srcRS.getFloat(srcCol));
        } else if (srcRS != null && tarTable != null) {
          tarTable.setDouble(tarRow, (String) tarCol, srcRS.getDouble(srcCol));
        } else if (srcTable != null && tarPS != null) {
          tarPS.setDouble((int) tarCol, srcTable.getDouble(srcRow, srcCol));
        }
        break;
      case BOOLEAN:
        if (srcRS != null && tarPS != null) {
          tarPS.setBoolean((int) tarCol, srcRS.getBoolean(srcCol));
        } else if (srcRS != null && tarTable != null) {
          tarTable.setBoolean(tarRow, (String) tarCol, srcRS.getBoolean(srcCol));
        } else if (srcTable != null && tarPS != null) {
          tarPS.setBoolean((int) tarCol, srcTable.getBoolean(srcRow, srcCol));
        }
        break;
      // DATE columns are stored as TIMESTAMP (see genH2Column). The direct ResultSet-to-statement
      // copy passes the timestamp as is. The SqlTable paths pass it through DateLib.emptyTime and
      // rewrap the result as a Timestamp. A null value, or a SqlTable value that is not a Date, is
      // written as NULL.
      case DATE:
        if (srcRS != null && tarPS != null) {
          tarPS.setTimestamp((int) tarCol, srcRS.getTimestamp(srcCol));
        } else if (srcRS != null && tarTable != null) {
          Timestamp ts = srcRS.getTimestamp(srcCol);
          if(ts == null) {
            tarTable.setObject(tarRow, (String) tarCol, null);
          } else {
            tarTable.setObject(tarRow, (String) tarCol,
              new Timestamp(DateLib.emptyTime(ts).getTime()));
          }
        } else if (srcTable != null && tarPS != null) {
          Object valueObject = srcTable.getObject(srcRow, srcCol);
          if (valueObject instanceof Date) {
            Date dateValue = (Date) valueObject;
            tarPS.setTimestamp((int) tarCol, new Timestamp(DateLib.emptyTime(dateValue).getTime()));
          } else {
            tarPS.setTimestamp((int) tarCol, null);
          }
        }
        break;
      case TIMESTAMP:
        if (srcRS != null && tarPS != null) {
          tarPS.setTimestamp((int) tarCol, srcRS.getTimestamp(srcCol));
        } else if (srcRS != null && tarTable != null) {
          tarTable.setObject(tarRow, (String) tarCol, srcRS.getTimestamp(srcCol));
        } else if (srcTable != null && tarPS != null) {
          // A Timestamp is passed through as is, any other java.util.Date is converted by its
          // epoch milliseconds, and anything else becomes NULL.
          Object valueObject = srcTable.getObject(srcRow, srcCol);
          if (valueObject instanceof Timestamp) {
            tarPS.setTimestamp((int) tarCol, (Timestamp) valueObject);
          } else if (valueObject instanceof Date) {
            Date dateValue = (Date) valueObject;
            tarPS.setTimestamp((int) tarCol, new Timestamp(dateValue.getTime()));
          } else {
            tarPS.setTimestamp((int) tarCol, null);
          }
        }
        break;
      case TIME:
        if (srcRS != null && tarPS != null) {
          tarPS.setTime((int) tarCol, srcRS.getTime(srcCol));
        } else if (srcRS != null && tarTable != null) {
          tarTable.setObject(tarRow, (String) tarCol, srcRS.getTime(srcCol));
        } else if (srcTable != null && tarPS != null) {
          // The SqlTable cell is cast to Date, so a non-Date value throws ClassCastException; null
          // becomes a NULL parameter.
          Date dateValue = (Date) srcTable.getObject(srcRow, srcCol);
          tarPS.setTime((int) tarCol,
            dateValue == null ? null : new Time(dateValue.getTime()));
        }
        break;
      case NCHAR:
      case NVARCHAR:
        // Each text path reads the value as an object as well as a string. When
        // ClassLib.isDoubleType accepts the object's class, ConvertLib.toString formats the text
        // instead of the driver's getString.
        if (srcRS != null && tarPS != null) {
          final Object tempObj = srcRS.getObject(srcCol);
          String val = srcRS.getString(srcCol);
          if(tempObj != null && ClassLib.isDoubleType(tempObj.getClass())){
            val = ConvertLib.toString(tempObj);
          }
          tarPS.setString((int) tarCol, val);
        } else if (srcRS != null && tarTable != null) {
          final Object tempObj = srcRS.getObject(srcCol);
          String val = srcRS.getString(srcCol);
          if(tempObj != null && ClassLib.isDoubleType(tempObj.getClass())){
            val = ConvertLib.toString(tempObj);
          }
          tarTable.setString(tarRow, (String) tarCol, val);
        } else if (srcTable != null && tarPS != null) {
          final Object tempObj = srcTable.getObject(srcRow, srcCol);
          String val = srcTable.getString(srcRow, srcCol);
          if(tempObj != null && ClassLib.isDoubleType(tempObj.getClass())){
            val = ConvertLib.toString(tempObj);
          }
          tarPS.setString((int) tarCol, val);
        }
        break;
      case CLOB:
        // Statement targets read from a ResultSet get the character stream, so large text is not
        // built as a String; the other paths copy plain strings.
        if (srcRS != null && tarPS != null) {
          tarPS.setCharacterStream((int) tarCol, srcRS.getCharacterStream(srcCol));
        } else if (srcRS != null && tarTable != null) {
          tarTable.setString(tarRow, (String) tarCol, srcRS.getString(srcCol));
        } else if (srcTable != null && tarPS != null) {
          tarPS.setString((int) tarCol, srcTable.getString(srcRow, srcCol));
        }
        break;
      // Binary values move as streams; a SqlTable cell for these types must hold an InputStream,
      // which matches the InputStream field class from getSqlTableField.
      case BLOB:
      case BINARY:
        if (srcRS != null && tarPS != null) {
          tarPS.setBinaryStream((int) tarCol, srcRS.getBinaryStream(srcCol));
        } else if (srcRS != null && tarTable != null) {
          tarTable.setObject(tarRow, (String) tarCol, srcRS.getBinaryStream(srcCol));
        } else if (srcTable != null && tarPS != null) {
          tarPS.setBinaryStream((int) tarCol, (InputStream) srcTable.getObject(srcRow, srcCol));
        }
        break;
      default:
        throw new UnsupportedOperationException("Unsupported type!");
    }
  }

  /**
   * Maps a java.sql.Types code to the H2 storage type. CHAR kinds become NCHAR, VARCHAR kinds
   * NVARCHAR, long text and XML become CLOB, and BIT and TINYINT become BOOLEAN. LONGVARBINARY
   * maps to NVARCHAR, while VARBINARY and BINARY map to BINARY. Unlisted codes return Unsupported,
   * which genH2Table and genPreparedInsert skip.
   */
  public static H2DataType getH2Type(int sqlType) {
    switch (sqlType) {
      case Types.LONGNVARCHAR:
      case Types.LONGVARCHAR:
      case Types.CLOB:
      case Types.SQLXML:
      case Types.NCLOB:
        return H2DataType.CLOB;
      case Types.NCHAR:
      case Types.CHAR:
        return H2DataType.NCHAR;
      case Types.NVARCHAR:
      case Types.VARCHAR:
        return H2DataType.NVARCHAR;
      case Types.BIT:
      case Types.TINYINT:
      case Types.BOOLEAN:
        return H2DataType.BOOLEAN;
      case Types.BIGINT:
        return H2DataType.BIGINT;
      case Types.LONGVARBINARY:
        return H2DataType.NVARCHAR;
      case Types.VARBINARY:
      case Types.BINARY:
        return H2DataType.BINARY;
      case Types.NUMERIC:
      case Types.DECIMAL:
        return H2DataType.DECIMAL;
      case Types.INTEGER:
      case Types.SMALLINT:
        return H2DataType.INT;
      case Types.FLOAT:
      case Types.REAL:
        return H2DataType.REAL;
      case Types.DOUBLE:
        return H2DataType.DOUBLE;
      case Types.DATE:
        return H2DataType.DATE;
      case Types.TIME:
      case Types.TIME_WITH_TIMEZONE:
        return H2DataType.TIME;
      case Types.TIMESTAMP:
      case Types.TIMESTAMP_WITH_TIMEZONE:
        return H2DataType.TIMESTAMP;
      case Types.OTHER:
      case Types.JAVA_OBJECT:
        return H2DataType.OTHER;
      case Types.BLOB:
        return H2DataType.BLOB;
      default:
        return H2DataType.Unsupported;
    }
  }

  /**
   * Matches the dictionary type name exactly and case-sensitively. Unmatched names fall back on
   * length: negative gives CLOB, otherwise NVARCHAR. A null type name throws NullPointerException,
   * as any switch on a null String does.
   */
  public static H2DataType getH2Type(DdColumn ddCol) {
    switch (ddCol.getType()) {
      case "int":
        return H2DataType.INT;
      case "bigint":
      case "int_unsigned":
        return H2DataType.BIGINT;
      case "numeric":
      case "decimal":
        return H2DataType.DECIMAL;
      case "bit":
      case "bool":
      case "tinyint":
        return H2DataType.BOOLEAN;
      case "date":
        return H2DataType.DATE;
      case "datetime":
        return H2DataType.TIMESTAMP;
      default:
        if (ddCol.getLength() < 0) {
          return H2DataType.CLOB;
        } else {
          return H2DataType.NVARCHAR;
        }
    }
  }

  /**
   * Derives the storage type from a display pattern; a null pattern and any unmatched pattern give
   * NVARCHAR. Lookups are stored as BIGINT. A whole-number NumberPattern with length below 10
   * becomes INT and one with length 10 or more becomes BIGINT, because every 9-digit value fits in
   * int; for example length 9 gives INT and 10 gives BIGINT. Any decimals give DECIMAL. A
   * DatePattern with code "datetime" gives TIMESTAMP and other DatePatterns give DATE.
   * OptionsPattern follows its value class, and a TextPattern with negative length gives CLOB.
   */
  public static H2DataType getH2DataType(CawPattern pattern) {
    if (pattern != null) {
      if (pattern instanceof LookupPattern) {
        return H2DataType.BIGINT;
      } else if (pattern instanceof NumberPattern) {
        final NumberPattern numberPattern = (NumberPattern) pattern;
        if (numberPattern.getDecimal() == 0) {
          if (numberPattern.getLength() < 10) {
            return H2DataType.INT;
          } else {
            return H2DataType.BIGINT;
          }
        } else {
          return H2DataType.DECIMAL;
        }
      } else if (pattern instanceof DatePattern) {
        if ("datetime".equals(pattern.getCode())) {
          return H2DataType.TIMESTAMP;
        } else {
          return H2DataType.DATE;
        }
      } else if (pattern instanceof OptionsPattern) {
        final OptionsPattern optionsPattern = (OptionsPattern) pattern;

        if ("Integer".equals(optionsPattern.getValueClass())) {
          return H2DataType.INT;
        } else if ("Double".equals(optionsPattern.getValueClass())) {
          return H2DataType.DECIMAL;
        } else {
          return H2DataType.NVARCHAR;
        }
      } else if (pattern instanceof TextPattern) {
        final TextPattern textPattern = (TextPattern) pattern;
        if (textPattern.getLength() < 0) {
          return H2DataType.CLOB;
        } else {
          return H2DataType.NVARCHAR;
        }
      } else if ("boolean".equals(pattern.getType())) {
        return H2DataType.BOOLEAN;
      }
    }

    return H2DataType.NVARCHAR;
  }

  /**
   * Chooses the Java class a SqlTable field holds for each H2 type. These classes match what
   * transferColData writes: Double for every decimal type, java.util.Date for dates and times,
   * InputStream for binary. Other types, such as OTHER, Auto or Unsupported, are logged as a
   * warning and then throw UnsupportedOperationException.
   */
  public static SqlTableField getSqlTableField(String fieldName, H2DataType type) {
    final SqlTableField field = new SqlTableField();
    field.setName(fieldName);

    switch (type) {
      case BIGINT:
        field.setFieldClass(Long.class);
        break;
      case INT:
        field.setFieldClass(Integer.class);
        break;
      case REAL:
      case DOUBLE:
      case DECIMAL:
        field.setFieldClass(Double.class);
        break;
      case BOOLEAN:
        field.setFieldClass(Boolean.class);
        break;
      case DATE:
      case TIME:
      case TIMESTAMP:
        field.setFieldClass(Date.class);
        break;
      case NCHAR:
      case NVARCHAR:
      case CLOB:
        field.setFieldClass(String.class);
        break;
      case BINARY:
      case BLOB:
        field.setFieldClass(InputStream.class);
        break;
      default:
        CawLog.warn(
            "Wrong H2 data type, fildName: " + fieldName + ", type: " + type.toString());
        throw new UnsupportedOperationException("Unsupported type!");
    }

    return field;
  }
}
