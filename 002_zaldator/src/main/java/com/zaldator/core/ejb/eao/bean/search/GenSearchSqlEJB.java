/*
 * Builds the SQL select statement and the row-count statement for a lookup or search from
 * StSearchInfo metadata and an StParameter request. getSql first completes the request's Format
 * and loads field rights. It then builds the order by, column list, where and from parts in that
 * order, because the first three record the table keys they use in one shared set and sql_from
 * turns that set into join clauses. The where part comes from a fixed chain of cond_ methods, each
 * appending after a seed condition. resetSqlString finally swaps #key# markers for aliases,
 * removes "1 = 1" fillers and fills @name placeholders from the request, the current user or the
 * message settings.
 */
package com.zaldator.core.ejb.eao.bean.search;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.lib.TableInfoLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.dto.ge.DateFormulaResult;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StrLenComparator;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.LookupSetupLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.FieldMode;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatCol;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.KeySearchCol;
import com.zaldator.core.share.meta.search.LookupSetupInfo;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.Relation;
import com.zaldator.core.share.meta.search.StAccessLib;
import com.zaldator.core.share.meta.search.StCol;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StNameCard;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.meta.search.StTableInfo;
import com.zaldator.core.share.meta.search.UdfLookupInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.DateFormulaLib;
import com.zaldator.core.share.udf.FormulaLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.NamingException;

/**
 * Stateless session bean exposed through the GenSearchSql local interface. It declares no mutable
 * fields of its own, so per-call state lives in locals or in the StParameter passed in, which
 * several methods modify (its format and beId).
 */
@Stateless
@Local(GenSearchSql.class)
public class GenSearchSqlEJB extends GenSearchSqlAdapter {
  /**
   * Opens the select list and separates join clauses in appendTables.
   */
  private final static String SPACE = " ";

  /**
   * Makes sure param carries a Format whose column, dynamic condition and sort lists are non-null,
   * because getSql and the sql_ builders loop over those lists without null checks. A system
   * format is fetched only when the request has no format and its lookup format id is zero or
   * negative. A positive id with no format falls through to a blank Format.
   */
  private void initFormatInfo(StSearchInfo myInfo, StParameter param) {
    Format myFormat = param.getFormat();
    if (myFormat == null) {
      long formatId = param.getLookupformatId();
      if (formatId <= 0) {
        myFormat = StLookupLib.getSysFormat(myInfo, formatId);
      }
      if (myFormat != null) {
        for (FormatCol col : myFormat.getCols()) {
          // Columns with no caption get their field message from StLookupLib.getFieldMess, which
          // changes the FormatCol objects returned by getSysFormat in place.
          if (StringLib.isEmpty(col.getColMess())) {
            col.setColMess(StLookupLib.getFieldMess(myInfo, col.getColName()));
          }
        }
      }
    }
    if (myFormat == null) {
      myFormat = new Format();
    }
    // dbFormat is freshly constructed. Each null list on myFormat takes dbFormat's list when that
    // list is non-null, and a new empty ArrayList otherwise.
    Format dbFormat = new Format();
    if (myFormat.getCols() == null) {
      if (dbFormat.getCols() != null) {
        myFormat.setCols(dbFormat.getCols());
      } else {
        myFormat.setCols(new ArrayList<>());
      }
    }
    if (myFormat.getDyConds() == null) {
      if (dbFormat.getDyConds() != null) {
        myFormat.setDyConds(dbFormat.getDyConds());
      } else {
        myFormat.setDyConds(new ArrayList<>());
      }
    }
    if (myFormat.getSorts() == null) {
      if (dbFormat.getSorts() != null) {
        myFormat.setSorts(dbFormat.getSorts());
      } else {
        myFormat.setSorts(new ArrayList<>());
      }
    }
    // Writes the completed format back, so every later step reads it through param.getFormat().
    param.setFormat(myFormat);
  }

  @Override
  public SearchSqlInfo getLookupSql(StSearchInfo myInfo, StParameter param) {
    return getSql(myInfo, param, null);
  }

  @Override
  public String getManyBeSql(StSearchInfo myInfo, StParameter param, Collection<Long> beIds) {
    // When no beId is set, the first id yielded by beIds becomes the request's beId, so the
    // branches that need beId > 0 still run. The loop stops after one element, and an empty
    // collection leaves beId at 0.
    if (param.getBeId() == 0) {
      for (Long beId : beIds) {
        param.setBeId(beId);
        break;
      }
    }
    SearchSqlInfo ssInfo = getSql(myInfo, param, beIds);
    if (ssInfo == null) {
      return "";
    }
    // Only the search statement is returned; the count statement built alongside it is not used
    // here.
    return ssInfo.getSearchSql();
  }

  private SearchSqlInfo getSql(StSearchInfo myInfo, StParameter param, Collection<Long> beIds) {
    // Must run first, because sql_sort and sql_select dereference param.getFormat() and its lists.
    initFormatInfo(myInfo, param);
    Map<String, Map<String, FieldRight>> fieldRightMap = null;
    // Field rights are loaded only for full searches. Id-only requests, a non-zero fftype and
    // count-only requests pass a null map to isfieldHidden and cond_format.
    if (!param.isIdField_only() && param.getFftype() == 0 && !param.isFetchCountOnly()) {
      fieldRightMap = initFieldRight(myInfo, param);
    }
    Set<String> relatedTable = new HashSet<>();
    List<SqlTableField> showOnlyCols = new ArrayList<>();
    // The builders run before sql_from on purpose. sql_sort, sql_select and sql_where add the
    // table keys of dotted field names and of conditions to relatedTable, and sql_from joins
    // exactly that set. showOnlyCols collects selected columns that have neither a physical column
    // nor an SQL expression.
    StringBuilder sortSb = sql_sort(myInfo, param, relatedTable, fieldRightMap);
    StringBuilder selectSb = sql_select(myInfo, param, relatedTable, showOnlyCols);
    StringBuilder whereSb = sql_where(myInfo, param, relatedTable, fieldRightMap, beIds);
    StringBuilder fromSb = sql_from(myInfo, param, relatedTable);

    // Both statements share the same from and where text, so the count covers the same rows as the
    // unpaged search. The count is an empty string when StLookupLib.withRowLimit reports no row
    // limit.
    String searchSql = getSearchString(selectSb, sortSb, whereSb, fromSb, param, myInfo, beIds);
    String countSql = getCountString(fromSb, whereSb, param, myInfo, beIds);
    SearchSqlInfo myData = new SearchSqlInfo();
    myData.setSearchSql(searchSql);
    myData.setCountSql(countSql);
    myData.setShowOnlyCols(showOnlyCols);
    return myData;
  }

  /**
   * Gathers the st names used by sort columns and by column-mode dynamic conditions and maps each
   * one to its physical table through CawGlobal.getStInfo. It then asks RightLib for the field
   * rights of those tables under the request's beId. St names without an StInfo are ignored. An
   * empty map is returned when there is no format or no table was found.
   */
  private Map<String, Map<String, FieldRight>> initFieldRight(StSearchInfo myInfo, StParameter param) {
    Map<String, Map<String, FieldRight>> fieldRightMap = new HashMap<>();
    Format myFormat = param.getFormat();
    if (myFormat == null) {
      return fieldRightMap;
    }
    Set<String> stSet = new HashSet<>();
    for (FormatSort sort : myFormat.getSorts()) {
      StLookupLib.initStName(myInfo, sort.getColName(), stSet);
    }
    for (FormatCond cond : myFormat.getDyConds()) {
      if (cond.getLeftFieldMode() != FieldMode.column.value()) {
        continue;
      }
      StLookupLib.initStName(myInfo, cond.getLeftField(), stSet);
    }
    Set<String> tableSet = new HashSet<>();
    for (String st : stSet) {
      StInfo stInfo = CawGlobal.getStInfo(st);
      if (stInfo == null) {
        continue;
      }
      tableSet.add(stInfo.getTable());
    }
    if (tableSet.isEmpty()) {
      return fieldRightMap;
    }
    return RightLib.getFieldRightMap(param.getBeId(), tableSet);
  }

  private String getSearchString(StringBuilder selectSb, StringBuilder sortSb, StringBuilder whereSb, StringBuilder fromSb,
                                 StParameter param, StSearchInfo myInfo, Collection<Long> beIds) {
    StringBuilder sqlSb = new StringBuilder();
    // Each part already carries its own leading keyword and spacing (" where ", " from ", " order
    // by "), so the parts are concatenated directly.
    sqlSb.append("select ").append(selectSb)
            .append(fromSb).append(whereSb);
    // Ordering is applied only when fftype is 0, even though sql_sort always builds it.
    if (param.getFftype() == 0) {
      sqlSb.append(sortSb);
    }
    // Paging. When startRow is 1 or less, only a count N from StLookupLib.getRowLimit is written
    // ("limit N"). When startRow is 21 and endRow is 40, the offset is startRow - 1 = 20, followed
    // by that count. No limit is written if endRow is 0 or less in the first case, or below
    // startRow in the second.
    if (param.getStartRow() <= 1) {
      if (param.getEndRow() > 0) {
        sqlSb.append(" \n limit ").append(StLookupLib.getRowLimit(param));
      }
    } else {
      if (param.getEndRow() >= param.getStartRow()) {
        sqlSb.append(" \n limit ").append(param.getStartRow() - 1)
                .append(",").append(StLookupLib.getRowLimit(param));
      }
    }
    return resetSqlString(sqlSb.toString(), param, myInfo, beIds);
  }

  private String getCountString(StringBuilder fromSb, StringBuilder whereSb,
                                StParameter param, StSearchInfo myInfo, Collection<Long> beIds) {
    // No count statement is produced when there is no row limit; callers then receive an empty
    // string.
    boolean withRowLimit = StLookupLib.withRowLimit(param);
    if (!withRowLimit) {
      return "";
    }
    StringBuilder countSb = new StringBuilder();
    countSb.append("select count(1) as row_count ").append(fromSb)
            .append(whereSb);
    String countSql = countSb.toString();
    return resetSqlString(countSql, param, myInfo, beIds);
  }

  /**
   * Post-processes a finished statement in three steps: table markers, then filler removal, then
   * parameter substitution. The "1 = 1" filler comes from cond_def and from conditions judged
   * empty. The replace calls remove it when an and/or follows. For example, " where 1 = 1 and(x)"
   * becomes " where (x)".
   */
  private String resetSqlString(String sqlString, StParameter param, StSearchInfo myInfo, Collection<Long> beIds) {
    UserDto user = CawContext.getUser();
    String sql = sqlString;
    sql = resetCond(sql, myInfo);
    sql = sql.replace(" 1 = 1 and", " ").replace(" 1 = 1  and", " ")
            .replace(" 1 = 1 or ", " ").replace(" 1 = 1 or  ", " ")
            .replace("1 = 1 or(", "(");

    // Only placeholders that actually occur in the statement get an entry in paramMap.
    Map<String, String> paramMap = new HashMap<>();
    // @beList expands to StLookupLib.getIdsCond(beIds). When no ids were passed it expands to -1,
    // so "beId in (@beList)" then matches only a beId of -1.
    if (sql.indexOf("@beList") != -1) {
      if (beIds != null && !beIds.isEmpty()) {
        String idsCond = StLookupLib.getIdsCond(beIds);
        paramMap.put("@beList", idsCond);
      } else {
        paramMap.put("@beList", "-1");
      }
    }
    if (sql.indexOf("@beId") != -1) {
      paramMap.put("@beId", String.valueOf(param.getBeId()));
    }
    // @menu and @module are always filled together. With no source module, the module comes from
    // the navigation menu entry named by the menu. Both fall back to an empty string.
    if (sql.indexOf("@menu") != -1 || sql.indexOf("@module") != -1) {
      String module = param.getSrcModule();
      String menu = param.getMenu();
      if (menu == null) {
        menu = "";
      }
      if (StringLib.isEmpty(module) && !StringLib.isEmpty(menu)) {
        MenuItemConfig mic = CawGlobal.getNavMenu(menu);
        if (mic != null) {
          module = mic.getModule();
        }
      }
      if (module == null) {
        module = "";
      }
      paramMap.put("@menu", menu);
      paramMap.put("@module", module);
    }
    // The uid in the request wins. Otherwise the logged-in user's uid from CawContext is used, and
    // 0 when there is no user.
    if (sql.indexOf("@uId") != -1) {
      long uid = 0;
      if (param.getUid() != 0) {
        uid = param.getUid();
      } else if (user != null) {
        uid = user.getUid();
      }
      paramMap.put("@uId", String.valueOf(uid));
    }
    // Both language placeholders use the user's language and fall back to MessLib.sys_en. @iLang
    // is further mapped through the MessInfo language entry to its i18n key. The json paths built
    // by appendFooterConds refer to that key.
    if (sql.indexOf("@lang") != -1) {
      String lang = null;
      if (user != null) {
        lang = user.getLang();
      }
      if (StringLib.isEmpty(lang)) {
        lang = MessLib.sys_en;
      }
      paramMap.put("@lang", lang);
    }
    if (sql.indexOf("@iLang") != -1) {
      MessInfo info = MessLib.getMessInfo();
      String lang = null;
      if (user != null) {
        lang = user.getLang();
      }
      if (StringLib.isEmpty(lang)) {
        lang = MessLib.sys_en;
      }
      MyMessLang messLang = info.getLang(lang);
      paramMap.put("@iLang", messLang.getI18nLangKey());
    }
    // Request parameters become @key placeholders. Only String values are used, each passed
    // through StringLib.replaceSqlStr. Null and non-string values are skipped, so their
    // placeholders stay in the text.
    if (param.getParams() != null && param.getParams().size() > 0) {
      for (Entry<String, Object> entry : param.getParams().entrySet()) {
        if (entry.getValue() != null && entry.getValue() instanceof String) {
          String key = "@" + entry.getKey();
          if (sql.indexOf(key) != -1) {
            paramMap.put(key, StringLib.replaceSqlStr((String) entry.getValue()));
          }
        }
      }
    }
    // Keys are ordered with StrLenComparator and replaced while walking that list from the end, so
    // the result does not depend on HashMap iteration order. The order matters when one key begins
    // another, such as @beId and a request parameter named beIdx.
    if (paramMap.size() > 0) {
      List<String> keys = new ArrayList<>();
      keys.addAll(paramMap.keySet());
      if (keys.size() > 1) {
        Collections.sort(keys, new StrLenComparator());
      }
      for (int i = keys.size() - 1; i >= 0; i--) {
        String key = keys.get(i);
        String value = paramMap.get(key);
        sql = sql.replace(key, value);
      }
    }
    return sql;
  }

  /**
   * 替换
   *
   * @param sqlString
   * @return
   */
  private String resetCond(String sqlString, StSearchInfo myInfo) {
    // Replaces each #k# marker with the alias that getTableAlias holds for k. The early return
    // skips walking the alias map when the text contains no '#'.
    if (sqlString.indexOf('#') == -1) {
      return sqlString;
    }
    for (Entry<String, String> entry : myInfo.getTableAlias().entrySet()) {
      String tableName = "#" + entry.getKey() + "#";
      if (sqlString.contains(tableName)) {
        sqlString = sqlString.replace(tableName, entry.getValue());
      }
    }
    return sqlString;
  }

  /**
   * 获取 select 部分的sql语句
   *
   * @param ssInfo
   * @param param
   * @param relateTable
   * @return
   */
  private StringBuilder sql_select(StSearchInfo ssInfo, StParameter param, Set<String> relateTable, List<SqlTableField> showOnlyCols) {
    // Collects wanted field names in insertion order without duplicates. For fftype 0 these are
    // the format columns plus name-card id fields, the columns of system format -1 when the
    // request uses another format, and the extra fields. For other fftypes none of these are
    // added. id, code and desc follow, unless the search info supplies its own id or code
    // expression or a custom display.
    Set<String> showFields = new LinkedHashSet<>();
    StringBuilder selectSb = new StringBuilder(SPACE);
    UdfLookupInfo lookupInfo = ssInfo.getUdfLookup();
    if (param.getFftype() == 0) {
      if (param.getFormat() != null && !param.isIdField_only()) {
        for (FormatCol col : param.getFormat().getCols()) {
          showFields.add(col.getColName());
          if (param.isFetchNameCard() && col.isUseNamecard()) {
            StNameCard snc = StLookupLib.getStNameCard(ssInfo, param.getStSearch(), col.getColName());
            if (StringLib.isNotEmpty(snc.getIdField())) {
              showFields.add(snc.getIdField());
            }
          }
        }
      }
      //系统格式
      if (param.getFormat() != null && param.getFormat().getId() != -1 && !param.isIdField_only()) {
        Format format = ssInfo.getI18nSysFormats(-1);
        if (format != null) {
          for (FormatCol col : format.getCols()) {
            showFields.add(col.getColName());
          }
        }
      }
      showFields.addAll(param.getExtraFields());
    }
    // Without an id expression the plain id column is selected. With one, the expression is
    // appended after the loop under the name id.
    if (StringLib.isEmpty(ssInfo.getIdStr())) {
      showFields.add("id");
    }
    if (param.isNeedShow()) {
      if (StringLib.isEmpty(ssInfo.getCodeStr())) {
        showFields.add("code");
      }
      // desc is selected when there is no custom display, or when fftype is not 0, where the
      // custom display is never used. If the source table uses i18n for desc and its st has a
      // desc__lang column, that column is selected instead.
      if (StringLib.isEmpty(lookupInfo.getUdfDispaly()) || param.getFftype() != 0) {
        String myDescField = "desc";
        StInfo stInfo = CawGlobal.getStInfo(ssInfo.getSrcSt());
        if (stInfo != null) {
          boolean isI18n = MessLib.isUseI18n(stInfo.getTable(), myDescField);
          if (isI18n) {
            String newDescKey = "desc__lang";
            if (stInfo.getCols().containsKey(newDescKey)) {
              myDescField = newDescKey;
            }
          }
        }
        showFields.add(myDescField);
      }
    }

    // Without a source StInfo no select list is built, and null is returned to getSql.
    StInfo srcSt = CawGlobal.getStInfo(ssInfo.getSrcSt());
    if (srcSt == null) {
      return null;
    }
    boolean first = true;
    for (String myField : showFields) {
      String selectCol = "";
      String colAlias = "";
      String colName = myField;

      String stName = "";
      String stAiias = "";

      // Dotted names are split at the last '.', so "a.b.qty" gives table key "a.b" and column
      // "qty". The key is registered in relateTable so that sql_from joins it. An unknown table
      // key leaves stName empty and the field resolves to nothing.
      if (colName.indexOf('.') > -1) {
        String stInfoName = colName.substring(0, colName.lastIndexOf('.'));
        colName = colName.substring(colName.lastIndexOf('.') + 1);
        StTableInfo tableInfo = ssInfo.getTables().get(stInfoName);
        if (tableInfo != null) {
          stName = tableInfo.getStInfo();
          relateTable.add(stInfoName);
          stAiias = ssInfo.getTableAlias().get(stInfoName);
        }
      } else {
        stName = ssInfo.getSrcSt();
        stAiias = ssInfo.getTableAlias().get(ssInfo.getSrcSt());
      }
      StInfo stInfo = CawGlobal.getStInfo(stName);
      if (stInfo != null) {
        StCol col = stInfo.getCols().get(colName);
        // A column missing from the st is looked up among the slave columns, but only for the
        // source st.
        if (col == null) {
          if (ssInfo.getSrcSt().equals(stInfo.getName())) {
            col = ssInfo.getSlaveCols().get(colName);
          }
        }
        // A column present in the data dictionary table is selected as alias.column. Otherwise the
        // column's SQL expression is used with #st# replaced by the alias. A column with neither
        // goes to addShowOnlyCols and is left out of the statement.
        if (col != null) {
          DdTable ddTable = CawGlobal.getDDTable(stInfo.getTable());
          if (ddTable != null) {
            if (ddTable.getColumn().containsKey(colName)) {
              selectCol = stAiias + "." + colName;
            }
          }

          if (StringLib.isEmpty(selectCol)) {
            if (StringLib.isEmpty(col.getSql())) {
              addShowOnlyCols(col, ssInfo, stInfo.getName(), showOnlyCols);
              continue;
            } else {
              selectCol = col.getSql().replace("#st#", stAiias);
            }
          }
          // The result name joins the alias, with dots turned into underscores, and the column
          // name. For example, alias "t1" and column "qty" give "t1_qty", the same alias_column
          // shape that addShowOnlyCols produces.
          colAlias = stAiias.replace(".", "_") + "_" + col.getName();
        }
      }
      // Fields that resolved to nothing are skipped. first keeps a comma from appearing before the
      // first selected item.
      if (!StringLib.isEmpty(selectCol) && !StringLib.isEmpty(colAlias)) {
        if (first) {
          first = false;
        } else {
          selectSb.append(", ");
        }
        selectSb.append(selectCol);
        selectSb.append(" as ");
        // For fftype 0 the result name is used as is, quoted with backticks when it is exactly
        // desc or contains a hyphen. For other fftypes every column is renamed by a substring test
        // on its name to st_desc, st_code or id, so only those three names reach the result.
        if (param.getFftype() == 0) {
          if ("desc".equals(colAlias)) {
            selectSb.append("`desc`");
          } else if (colAlias.contains("-")) {
            selectSb.append("`").append(colAlias).append("`");
          } else {
            selectSb.append(colAlias);
          }
        } else {
          if (colAlias.contains("desc")) {
            selectSb.append(" st_desc");
          } else if (colAlias.contains("code")) {
            selectSb.append(" st_code");
          } else {
            selectSb.append(" id");
          }
        }
      }
    }
    // Custom id, code and display expressions are appended after the loop under the fixed names
    // id, st_code and st_desc. The custom display also adds its own related tables for joining.
    if (!StringLib.isEmpty(ssInfo.getIdStr())) {
      String col = ssInfo.getIdStr();
      if (first) {
        first = false;
      } else {
        selectSb.append(", ");
      }
      selectSb.append(col);
      selectSb.append(" as id");
    }
    if (param.isNeedShow()) {
      if (!StringLib.isEmpty(ssInfo.getCodeStr())) {
        String col = ssInfo.getCodeStr();
        if (first) {
          first = false;
        } else {
          selectSb.append(", ");
        }
        selectSb.append(col);
        selectSb.append(" as st_code");
      }
      if (!StringLib.isEmpty(lookupInfo.getUdfDispaly()) && param.getFftype() == 0) {
        String col = lookupInfo.getUdfDispaly();
        if (first) {
          first = false;
        } else {
          selectSb.append(", ");
        }
        selectSb.append(col);
        selectSb.append(" as st_desc");
        relateTable.addAll(lookupInfo.getDisplayRelateTable());
      }
    }
    // For fftype other than 0 with display requested, empty st_code and st_desc columns are added
    // when missing, so the result always has both. indexOf cannot return 0 here because the list
    // starts with a space, so "<= 0" acts as "not found".
    if (param.getFftype() != 0) {
      if (param.isNeedShow()) {
        if (selectSb.indexOf("st_code") <= 0) {
          selectSb.append(", '' as st_code");
        }
        if (selectSb.indexOf("st_desc") <= 0) {
          selectSb.append(", '' as st_desc");
        }
      }
    }
    return selectSb;
  }

  /**
   * Describes a selected column with no SQL form. Its name is the alias of SrcStName, "_" and the
   * column name. Its Java type follows the column's field type, except that numeric columns are
   * typed as Double.
   */
  private void addShowOnlyCols(StCol col, StSearchInfo myInfo, String SrcStName, List<SqlTableField> showOnlyCols) {
    FieldDataType type = StLookupLib.getColFieldType(col);
    SqlTableField thisField = new SqlTableField(myInfo.getTableAlias().get(SrcStName) + "_" + col.getName(),
            FieldDataType.Num.equals(type) ? Double.class : type.getJavaObjClass());
    showOnlyCols.add(thisField);
  }

  /**
   * Builds " order by ..." from the format's sorts and always ends with the source table's id, so
   * rows with equal sort values keep a fixed order. Columns resolve as in sql_select, except that
   * a column's SQL expression replaces the physical column even when both exist. For example, one
   * descending sort on code with alias t gives " order by t.code desc, t.id", and no usable sort
   * gives " order by t.id". skipSort or a missing source StInfo returns an empty builder, so there
   * is no order by clause at all.
   */
  private StringBuilder sql_sort(StSearchInfo ssInfo, StParameter param, Set<String> relateTable, Map<String, Map<String, FieldRight>> fieldRightMap) {
    StringBuilder sortSb = new StringBuilder();
    if (param.isSkipSort()) {
      return sortSb;
    }
    StInfo srcSt = CawGlobal.getStInfo(ssInfo.getSrcSt());
    if (srcSt == null) {
      return sortSb;
    }
    boolean findPK = false;
    String myPK = ssInfo.getTableAlias().get(srcSt.getName()) + "." + "id";
    List<FormatSort> mySortList = param.getFormat().getSorts();
    sortSb.append(" order by ");
    boolean first = true;
    if (!ListLib.isEmpty(mySortList)) {
      for (FormatSort sortField : mySortList) {
        String sortCol = "";
        String myField = sortField.getColName();
        String colName = myField;

        //读权限处理
        if (param.isCheckAccess()) {
          // With access checks on, sorts on fields that StLookupLib.isfieldHidden reports as
          // hidden are skipped.
          boolean hidden = StLookupLib.isfieldHidden(colName, ssInfo, fieldRightMap);
          if (hidden) {
            continue;
          }
        }

        String stName = "";
        String stAiias = "";

        if (colName.indexOf('.') > -1) {
          String stInfoName = colName.substring(0, colName.lastIndexOf('.'));
          colName = colName.substring(colName.lastIndexOf('.') + 1);
          StTableInfo tableInfo = ssInfo.getTables().get(stInfoName);
          if (tableInfo != null) {
            stName = tableInfo.getStInfo();
            relateTable.add(stInfoName);
            stAiias = ssInfo.getTableAlias().get(stInfoName);
          }
        } else {
          stName = ssInfo.getSrcSt();
          stAiias = ssInfo.getTableAlias().get(ssInfo.getSrcSt());
        }
        StInfo stInfo = CawGlobal.getStInfo(stName);
        if (stInfo != null) {
          StCol col = stInfo.getCols().get(colName);
          if (col == null) {
            if (ssInfo.getSrcSt().equals(stInfo.getName())) {
              col = ssInfo.getSlaveCols().get(colName);
            }
          }
          if (col != null) {
            DdTable ddTable = CawGlobal.getDDTable(stInfo.getTable());
            if (ddTable != null) {
              if (ddTable.getColumn().containsKey(colName)) {
                sortCol = stAiias + "." + colName;
              }
            }

            if (!StringLib.isEmpty(col.getSql())) {
              sortCol = col.getSql().replace("#st#", stAiias);
            }
          }
        }
        // Sort columns that resolved to nothing are skipped without affecting the comma handling.
        if (StringLib.isEmpty(sortCol)) {
          continue;
        }
        if (first) {
          first = false;
        } else {
          sortSb.append(", ");
        }
        sortSb.append(sortCol);
        // findPK records that the id column was already sorted on, so it is not appended a second
        // time.
        if (sortCol.equals(myPK)) {
          findPK = true;
        }
        if (!sortField.isAscending()) {
          sortSb.append(" desc");
        }
      }
    }
    if (first) {
      sortSb.append(myPK);
    } else {
      if (!findPK) {
        sortSb.append(", ");
        sortSb.append(myPK);
      }
    }
    return sortSb;
  }

  private StringBuilder sql_where(StSearchInfo myInfo, StParameter param, Set<String> relatedTable,
                                  Map<String, Map<String, FieldRight>> fieldRightMap, Collection<Long> beIds) {
    // whereSb starts with " where " followed by cond_def's text, which is never empty, so later
    // methods append after an existing condition. The order of the calls fixes the order of the
    // clauses. Several of them also add table keys to relatedTable for sql_from.
    StringBuilder whereSb = new StringBuilder(" where ");
    cond_def(whereSb, myInfo, relatedTable, param);
    cond_viewDeleted(whereSb, param, myInfo);
    cond_format(whereSb, param, myInfo, relatedTable, fieldRightMap);
    cond_bind(whereSb, param, myInfo, relatedTable);
    cond_ext(whereSb, param, myInfo, relatedTable);
    cond_maintable(whereSb, param, myInfo, beIds);
    cond_quickSearch(whereSb, param, myInfo, relatedTable, fieldRightMap);
    cond_access(whereSb, param, myInfo, beIds);
    return whereSb;
  }

  private StringBuilder sql_from(StSearchInfo myInfo, StParameter param, Set<String> myRelateTable) {
    // genJoinTable must run first. It drops table keys the search info does not define and adds
    // the must-join keys, leaving the final set to join.
    genJoinTable(myInfo, myRelateTable);
    StringBuilder fromSb = new StringBuilder(" from ");
    Set<String> thisEntryTables = null;
    // For view-deleted requests, the module's tables with no cpnType form thisEntryTables.
    // getFullTableName then names those tables with the mirror flag set, starting with the source
    // table in the from clause.
    if (param.isViewDeleted()) {
      Module module = CawGlobal.getModule(myInfo.getAccessModule());
      if (module != null) {
        thisEntryTables = new HashSet<>();
        for (MdTable t : module.getTable().values()) {
          if (StringLib.isEmpty(t.getCpnType())) {
            thisEntryTables.add(t.getName());
          }
        }
      }
    }
    fromSb.append(getFullTableName(myInfo.getSrcSt(), param, thisEntryTables));
    fromSb.append(" as ");
    fromSb.append(myInfo.getTableAlias().get(myInfo.getSrcSt()));
    // joinedTable maps a table key to whether it was joined as a left join, and children inherit
    // that flag. The source table is seeded as joined with false and removed from the pending set.
    Map<String, Boolean> joinedTable = new HashMap<>();
    joinedTable.put(myInfo.getSrcSt(), Boolean.FALSE);
    myRelateTable.remove(myInfo.getSrcSt());
    // After the from table is written, the module's main table is taken out of thisEntryTables, so
    // the iRev match is added only for other entry tables. An emptied set becomes null.
    if (param.isViewDeleted() && thisEntryTables != null) {
      Module module = CawGlobal.getModule(myInfo.getAccessModule());
      thisEntryTables.remove(module.getMainTable());
      if (thisEntryTables.isEmpty()) {
        thisEntryTables = null;
      }
    }
    // An exception while joining one table is logged and the table is marked as joined. The rest
    // of the statement is still built, and the table is not retried as the parent of another key.
    for (String myTableName : myRelateTable) {
      if (joinedTable.containsKey(myTableName)) {
        continue;
      }
      try {
        appendTables(fromSb, myTableName, joinedTable, myInfo, 0, param, thisEntryTables);
      } catch (Exception e) {
        CawLog.logException(e);
        CawLog.error("gen sql with error in related table for " + myTableName);
        joinedTable.put(myTableName, Boolean.FALSE);
      }
    }
    return fromSb;
  }

  /**
   * leftJoin = false 表示 father in main ,false 为inner join
   *
   * @param fromSb
   * @param tableName
   * @param joinedTable
   * @param myInfo
   * @param times
   */
  private void appendTables(StringBuilder fromSb, String tableName, Map<String, Boolean> joinedTable,
                            StSearchInfo myInfo, int times, StParameter param, Set<String> thisEntryTables) {
    // Writes one join for a table key, recursing first into its parent so the parent's alias is
    // already in the from list when the ON clause refers to it. times caps the chain at 10 levels.
    // Keys have the form parentKey.column.targetSt, for example "o.custId.customer" under parent
    // key "o". The relation of the parent st that forms this key is used, and only the first match
    // is written.
    times += 1;
    if (times > 10) {//递归发生
      return;
    }
    if (joinedTable.containsKey(tableName)) {//已经加入的不处理
      return;
    }
    StTableInfo myTable = myInfo.getTables().get(tableName);
    if (myTable == null) {
      return;
    }
    if (!joinedTable.containsKey(myTable.getParentSt())) {//父表尚未加入
      appendTables(fromSb, myTable.getParentSt(), joinedTable, myInfo, times, param, thisEntryTables);
    }
    fromSb.append(SPACE);
    StTableInfo parentTable = myInfo.getTables().get(myTable.getParentSt());
    StInfo parentInfo = CawGlobal.getStInfo(parentTable.getStInfo());
    // A child of a left-joined table stays left-joined. Otherwise, a relation whose target may be
    // null turns it into a left join. View-deleted requests always write left outer join, but only
    // real left joins add alias.id != 0 to the ON clause.
    Boolean isLeftJoin = joinedTable.getOrDefault(myTable.getParentSt(), Boolean.FALSE);
    for (Relation relation : parentInfo.getRelations()) {
      String key = myTable.getParentSt() + "." + relation.getCol() + "." + relation.getTarSt();
      if (!tableName.equals(key)
              || !relation.getTarSt().equals(myTable.getStInfo())) {
        continue;
      }
      // Relations whose parent column or target column is missing from its StInfo are skipped, and
      // the next relation is tried.
      if (!parentInfo.getCols().containsKey(relation.getCol())) {
        continue;
      }
      StInfo childInfo = CawGlobal.getStInfo(relation.getTarSt());
      if (!childInfo.getCols().containsKey(relation.getTarCol())) {
        continue;
      }
      if (!isLeftJoin) {
        if (relation.isTarNullAble()) {
          isLeftJoin = Boolean.TRUE;
        }
      }
      if (isLeftJoin || param.isViewDeleted()) {
        fromSb.append("left outer join ");
      } else {
        fromSb.append("inner join ");
      }
      fromSb.append(getFullTableName(relation.getTarSt(), param, thisEntryTables));
      String thisAlias = myInfo.getTableAlias().get(tableName);
      fromSb.append(" as ").append(thisAlias);
      fromSb.append(" on( ");
      if (isLeftJoin) {
        fromSb.append(thisAlias).append(".id != 0 and ");
      }
      // Tables named as mirrors also join on an iRev equal to the parent alias's iRev.
      if (thisEntryTables != null && thisEntryTables.contains(relation.getTarSt())) {
        fromSb.append(thisAlias).append(".iRev = ").append(myInfo.getTableAlias().get(myTable.getParentSt()))
                .append(".iRev").append(" and ");
      }

      // A custom join condition has its #key# markers replaced with aliases, and the loop stops
      // once no '#' is left. A marker still unresolved turns the condition into "1 != 1 ", so that
      // join matches no rows. Without a custom condition the join is parentAlias.column =
      // alias.targetColumn.
      String joinSql = relation.getJoinCond();
      if (!StringLib.isEmpty(joinSql)) {
        for (Entry<String, String> entry : myInfo.getTableAlias().entrySet()) {
          if (joinSql.indexOf('#') == -1) {
            break;
          }
          String tmpName = "#" + entry.getKey() + "#";
          if (joinSql.contains(tmpName)) {
            joinSql = joinSql.replace(tmpName, entry.getValue());
          }
        }
        if (joinSql.indexOf('#') != -1) {
          joinSql = "1 != 1 ";
        }
        fromSb.append(joinSql);
      } else {
        fromSb.append(myInfo.getTableAlias().get(myTable.getParentSt())).append(".").append(relation.getCol());
        fromSb.append(" = ");
        fromSb.append(thisAlias).append(".").append(relation.getTarCol());
      }
      fromSb.append(") ");
      break;
    }
    // The key is recorded even when no relation matched and only a space was written, so it is not
    // attempted again.
    joinedTable.put(tableName, isLeftJoin);
  }


  /**
   * Resolves the st's physical table and builds its name with the data source's database name. The
   * mirror flag is set when the physical table is in thisEntryTables.
   */
  private String getFullTableName(String stInfo, StParameter param, Set<String> thisEntryTables) {
    StInfo st = CawGlobal.getStInfo(stInfo);
    boolean isMirror = false;
    if (thisEntryTables != null) {
      if (thisEntryTables.contains(st.getTable())) {
        isMirror = true;
      }
    }

    DdTable ddTable = CawGlobal.getDDTable(st.getTable());
    String dbName = CawDsInfo.dbName;
    return TableInfoLib.getTableName(dbName, ddTable, null, isMirror);
  }

  /**
   * 移除未定义的关联表, 并加入必须连接的表
   *
   * @param myInfo
   * @param relateTable
   */
  private void genJoinTable(StSearchInfo myInfo, Set<String> relateTable) {
    // Iterates over a copy because keys are removed from relateTable inside the loop; removing
    // while iterating the set itself would throw ConcurrentModificationException. Must-join keys
    // are then added only when the search info's tables define them.
    Set<String> calcTable = new HashSet<>();
    calcTable.addAll(relateTable);
    for (String table : calcTable) {
      if (!myInfo.getTables().containsKey(table)) {
        relateTable.remove(table);
      }
    }
    for (String table : myInfo.getMustJoinStList()) {
      if (relateTable.contains(table)) {
        continue;
      }
      if (!myInfo.getTables().containsKey(table)) {
        continue;
      }
      relateTable.add(table);
    }
  }


  /**
   * Seeds the where clause with the search info's default condition in parentheses, or with the
   * filler "1 = 1" that resetSqlString strips when an and/or follows.
   */
  private void cond_def(StringBuilder whereSb, StSearchInfo myInfo, Set<String> myRelateTable, StParameter param) {
    if (StringLib.isEmpty(myInfo.getDefCond())) {
      whereSb.append("1 = 1");
      return;
    }
    String condString = myInfo.getDefCond();
    whereSb.append("(");
    whereSb.append(condString);
    whereSb.append(")");
  }

  /**
   * For view-deleted requests, keeps only rows whose id is absent from the table itself and whose
   * iRev is not below the highest iRev stored for that id in the table with the _v suffix. This
   * applies only when one record is not being loaded, the access module exists and the source st's
   * table is the module's main table. In the last case it logs and adds nothing.
   */
  private void cond_viewDeleted(StringBuilder whereSb, StParameter param, StSearchInfo myInfo) {
    if (!param.isViewDeleted() || param.isLoadOneRec()) {
      return;
    }
    Module module = CawGlobal.getModule(myInfo.getAccessModule());
    if (module == null) {
      return;
    }
    StInfo stInfo = CawGlobal.getStInfo(myInfo.getSrcSt());
    if (!module.getMainTable().equals(stInfo.getTable())) {
      CawLog.info("view deleted, but table is not right!");
      return;
    }
    String alias = myInfo.getTableAlias().get(myInfo.getSrcSt());
    whereSb.append(" and (");
    whereSb.append(alias).append(".id not in (select B.id from ").append(stInfo.getTable()).append(" B ) and ");
    whereSb.append(alias).append(".iRev >= (select MAX(B.iRev) from ").append(stInfo.getTable())
            .append("_v B").append(" where ").append(alias).append(".id = B.id )");
    whereSb.append(" ) ");
  }

  /**
   * Chooses the access text from StAccessLib. View-deleted requests use the mirror variant. With a
   * beId, the one-be variant is used, replaced by the many-be variant for fftype 2 or a non-empty
   * id list, and by the no-be variant when the result is empty. Without a beId the no-be variant
   * is used. The text is appended on a new line as returned, with no connector added here.
   */
  private void cond_access(StringBuilder whereSb, StParameter param, StSearchInfo myInfo, Collection<Long> beIds) {
    if (!param.isCheckAccess()) {
      return;
    }
    String acSql = null;
    if (param.isViewDeleted()) {
      acSql = StAccessLib.getAccessStr_mir(myInfo, param);
    } else {
      if (param.getBeId() > 0) {
        acSql = StAccessLib.getAccessStr_oneBe(myInfo, param);
        if (param.getFftype() == 2 || (beIds != null && beIds.size() > 0)) {
          acSql = StAccessLib.getAccessStr_manyBe(myInfo, param);
        }
        if (StringLib.isEmpty(acSql)) {
          acSql = StAccessLib.getAccessStr_noBe(myInfo, param);
        }
      } else {
        acSql = StAccessLib.getAccessStr_noBe(myInfo, param);
      }
    }

    if (StringLib.isEmpty(acSql)) {
      return;
    }
    whereSb.append("\n");
    whereSb.append(acSql);
  }

  /**
   * Without a quick search string, the custom search condition is added alone as " and (...)".
   * With one, each searchable keyword column becomes one test and the tests are joined with or.
   * The custom condition is or-ed into the same group, but only when at least one test was
   * produced.
   */
  private void cond_quickSearch(StringBuilder whereSb, StParameter param, StSearchInfo myInfo, Set<String> myRelateTable,
                                Map<String, Map<String, FieldRight>> fieldRightMap) {
    String udfSearchStr = param.getUdfSearchCondStr();
    if (StringLib.isEmpty(param.getQuickSearchStr())) {
      if (!StringLib.isEmpty(udfSearchStr)) {
        whereSb.append("\n");
        whereSb.append(" and (");
        whereSb.append(udfSearchStr);
        whereSb.append(") ");
      }
      return;
    }
    String searchStr = param.getQuickSearchStr();//用于看看有指定列是否转换为对应的年月日格式
    // likeSearchStr feeds like patterns and exactMatchStr feeds equality tests. The raw searchStr
    // is what handleSearchCol parses as a date or number and matches against option labels.
    String likeSearchStr = StringLib.replaceSqlLikeStr(searchStr);//like 搜索专用
    String exactMatchStr = StringLib.replaceSqlStr(searchStr);//精准匹配专用
    UdfLookupInfo udfLook = myInfo.getUdfLookup();
    List<String> searchCol = new ArrayList<>();

    //进行读写权限的校验
    for (String keyWord : udfLook.getUdfSearchKeyWord().keySet()) {
      boolean hidden = StLookupLib.isfieldHidden(keyWord, myInfo, fieldRightMap);
      if (hidden) {
        continue;
      }
      searchCol.add(keyWord);
    }

    Map<String, String> dateCol = new HashMap<>();
    Map<String, Date> dateMap = new HashMap<>();
    Map<String, Set<String>> optionMap = new HashMap<>();//多语言选项
    Set<String> upperCol = new HashSet<>();
    Map<String, String> newSearchCol = handleSearchCol(searchCol, searchStr, myInfo, myRelateTable, dateCol,
            dateMap, optionMap, upperCol);
    StringBuilder cond = new StringBuilder();
    boolean first = true;
    // For each column SQL from handleSearchCol: date columns are compared with the parsed date
    // formatted by ConvertLib.toString, option columns test membership in the values whose labels
    // matched, and all other columns get a text test.
    for (Entry<String, String> entry : newSearchCol.entrySet()) {
      String colSql = entry.getValue();
      if (StringLib.isEmpty(colSql)) {
        continue;
      }
      if (dateCol.containsKey(entry.getKey())) {
        // dateMap is keyed by the search text itself, as handleSearchCol stores it; a missing
        // entry means the text did not pass as a date.
        Date date = dateMap.get(searchStr);
        if (date != null) {
          if (first) {
            first = false;
          } else {
            cond.append(" or ");
          }
          cond.append(colSql).append(" = '").append(ConvertLib.toString(date)).append("'");
        }
      } else {
        // optionMap is keyed by column SQL. An option column whose labels all failed to match has
        // an empty set and adds no test.
        Set<String> colSet = optionMap.get(colSql);
        if (colSet != null) {//用于多语言处理
          if (!colSet.isEmpty()) {
            if (first) {
              first = false;
            } else {
              cond.append(" or ");
            }
            cond.append(colSql).append(" in (");
            boolean begin = true;
            for (String col : colSet) {
              if (begin) {
                begin = false;
              } else {
                cond.append(", ");
              }
              cond.append("'").append(col).append("'");
            }
            cond.append(")");
          }
        } else {//常规搜索字段
          if (first) {
            first = false;
          } else {
            cond.append(" or ");
          }
          KeySearchCol col = udfLook.getUdfSearchKeyWord().get(entry.getKey());
          // upper() wraps the column unless its SQL is in upperCol or the keyword is case
          // sensitive, and the search text is upper-cased to match. For text ab that the StringLib
          // calls leave unchanged, a substring keyword on t.name gives "upper(t.name) like '%AB%'
          // ", startWith gives "upper(t.name) like 'AB%' " and exactMatch gives "upper(t.name) =
          // 'AB' ".
          if (upperCol.contains(colSql)) {
            cond.append(colSql);
          } else {
            if (col != null && col.isCaseSensitive()) {
              cond.append(colSql);
            } else {
              cond.append("upper(").append(colSql).append(")");
            }
          }
          if (col != null && "exactMatch".equals(col.getKeySearchType())) {
            cond.append(" =");
            cond.append(" '");
            if (col.isCaseSensitive()) {
              cond.append(exactMatchStr);
            } else {
              cond.append(exactMatchStr.toUpperCase());
            }
            cond.append("' ");
          } else {
            cond.append(" like '");
            // A leading % is added only for sub/substring keywords and for columns with no keyword
            // entry. The trailing % is always added, so other types match by prefix.
            if (col == null || "sub".equals(col.getKeySearchType())
                    || "substring".equals(col.getKeySearchType())) {
              cond.append("%");
            }
            if (col != null && col.isCaseSensitive()) {
              cond.append(likeSearchStr);
            } else {
              cond.append(likeSearchStr.toUpperCase());
            }
            cond.append("%");
            cond.append("' ");
          }
        }
      }
    }
    if (cond.length() > 0) {
      whereSb.append("\n");
      whereSb.append(" and (");
      whereSb.append(cond.toString());
      if (!StringLib.isEmpty(udfSearchStr)) {
        whereSb.append(" or ");
        whereSb.append(udfSearchStr);
      }
      whereSb.append(") ");
    }
  }

  /**
   * 处理搜索列
   *
   * @param searchCol
   * @param searchStr
   * @param ssInfo
   * @param relateTable
   * @param dateCol
   * @param dateMap
   * @param optionMap
   * @param upperCol
   * @return
   */
  private Map<String, String> handleSearchCol(List<String> searchCol, String searchStr, StSearchInfo ssInfo, Set<String> relateTable,
                                              Map<String, String> dateCol, Map<String, Date> dateMap, Map<String, Set<String>> optionMap, Set<String> upperCol) {
    // Maps each keyword column to the SQL it is searched by and fills the out-parameters: date
    // columns go to dateCol, matching option values go to optionMap keyed by column SQL, and
    // upper-case text columns go to upperCol. Date and number columns are held back and added only
    // when the search text converts to that type.
    Map<String, String> numCol = new HashMap<>();
    Map<String, String> newSearchCol = new HashMap<>();
    Pattern startWithP = null;
    Pattern substringP = null;
    UdfLookupInfo udfLookup = ssInfo.getUdfLookup();
    for (String colStr : searchCol) {
      // Entries starting with CONCAT( are expressions and are searched exactly as written.
      if (colStr.startsWith("CONCAT(")) {//公式列直接作为搜索列
        newSearchCol.put(colStr, colStr);
        continue;
      }
      String colName = colStr;

      String stName = "";
      String stAiias = "";

      // A dotted prefix is tried first as a table key and then as a table alias. In the alias case
      // the key is found by value in getTableAlias and the prefix is kept as the alias.
      // relateTable may be null, in which case no join is registered.
      if (colName.indexOf('.') > -1) {
        String stInfoName = colName.substring(0, colName.lastIndexOf('.'));
        colName = colName.substring(colName.lastIndexOf('.') + 1);
        StTableInfo tableInfo = ssInfo.getTables().get(stInfoName);
        if (tableInfo != null) {
          stName = tableInfo.getStInfo();
          if (relateTable != null) {
            relateTable.add(stInfoName);
          }
          stAiias = ssInfo.getTableAlias().get(stInfoName);
        } else {
          Map<String, String> taleAlias = ssInfo.getTableAlias();
          for (Entry<String, String> entry : taleAlias.entrySet()) {
            if (stInfoName.equals(entry.getValue())) {
              stAiias = stInfoName;
              stInfoName = entry.getKey();
              tableInfo = ssInfo.getTables().get(stInfoName);
              if (tableInfo != null) {
                stName = tableInfo.getStInfo();
                if (relateTable != null) {
                  relateTable.add(stInfoName);
                }
              }
              break;
            }
          }
        }
      } else {
        stName = ssInfo.getSrcSt();
        stAiias = ssInfo.getTableAlias().get(ssInfo.getSrcSt());
      }
      StInfo stInfo = CawGlobal.getStInfo(stName);
      if (stInfo == null) {
        continue;
      }
      StCol col = stInfo.getCols().get(colName);
      // Only columns that exist on the st and are marked isCond are searched. A column's SQL
      // expression is used with #st# replaced by the alias.
      if (col == null || !col.isCond()) {//搜索时，唯搜索为可搜索的字段
        continue;
      }
      if (StringLib.isNotEmpty(col.getSql())) {
        newSearchCol.put(colStr, col.getSql().replace("#st#", stAiias));
        continue;
      }

      String searchColStr = stAiias + "." + colName;
      CawPattern pattern = CawGlobal.getPattern(col.getPattern());
      // Option columns match the translated labels from CawGlobal.getMess, not the stored values.
      // exactMatch compares the whole label, while startWith and sub/substring use a regex from
      // getKeySearchPattern. Each match adds the item's value to the set for this column's SQL.
      // The set and the column entry are created at the first item, so a pattern with no items
      // adds nothing.
      if (pattern instanceof OptionsPattern) {
        Pattern p = null;
        String patternSearchStr = null;
        KeySearchCol keySearchCol = udfLookup.getUdfSearchKeyWord().get(colStr);
        if (keySearchCol.isCaseSensitive()) {
          patternSearchStr = searchStr;
        } else {
          patternSearchStr = searchStr.toUpperCase();
        }
        if ("startWith".equals(keySearchCol.getKeySearchType())) {
          startWithP = getKeySearchPattern(true, patternSearchStr);
          p = startWithP;
        } else if ("sub".equals(keySearchCol.getKeySearchType())
                || "substring".equals(keySearchCol.getKeySearchType())) {
          substringP = getKeySearchPattern(false, patternSearchStr);
          p = substringP;
        }
        for (OptionItem item : ((OptionsPattern) pattern).getItems()) {
          Set<String> valueSet = optionMap.get(searchColStr);
          if (valueSet == null) {
            valueSet = new HashSet<>();
            optionMap.put(searchColStr, valueSet);
            newSearchCol.put(colStr, searchColStr);
          }
          if ("exactMatch".equals(keySearchCol.getKeySearchType())) {
            if (keySearchCol.isCaseSensitive()) {
              if (CawGlobal.getMess(item.getLabel()).equals(patternSearchStr)) {
                valueSet.add(item.getValue());
              }
            } else {
              if (CawGlobal.getMess(item.getLabel()).toUpperCase().equals(patternSearchStr)) {
                valueSet.add(item.getValue());
              }
            }
          } else {
            if (keySearchCol.isCaseSensitive()) {
              if (StringLib.isContainValue(p, CawGlobal.getMess(item.getLabel()))) {
                valueSet.add(item.getValue());
              }
            } else {
              if (StringLib.isContainValue(p, CawGlobal.getMess(item.getLabel()).toUpperCase())) {
                valueSet.add(item.getValue());
              }
            }
          }
        }
      } else {
        // Date and number columns are parked and skip the upper-case check below. Other columns
        // are searched as text.
        FieldDataType dataType = StLookupLib.getColFieldType(col);
        if (FieldDataType.Date.equals(dataType)) {
          dateCol.put(colStr, searchColStr);
          continue;
        } else if (FieldDataType.Num.equals(dataType)) {
          numCol.put(colStr, searchColStr);
          continue;
        } else {
          newSearchCol.put(colStr, searchColStr);
        }
      }
      // Columns whose TextPattern is upper-case are recorded in upperCol under their keyword name.
      if (pattern != null) {
        if (pattern instanceof TextPattern) {
          if (((TextPattern) pattern).isUpperCase()) {
            upperCol.add(colStr);
          }
        }
      }
    }
    // Date columns are used only when the text converts with ConvertLib.toDate and passes both
    // DateLib.dateDiff checks against getMaxDate and getEmptyTime. The parsed date is stored under
    // the search text for cond_quickSearch, and number columns are dropped so the same text is not
    // also compared as a number.
    if (!dateCol.isEmpty()) {
      Date date = ConvertLib.toDate(searchStr);
      if (date != null) {
        if (DateLib.dateDiff(DateLib.getMaxDate(), date, DatePart.Day) <= 0
                && DateLib.dateDiff(DateLib.getEmptyTime(), date, DatePart.Day) >= 0) {
          newSearchCol.putAll(dateCol);
          numCol.clear();
          dateMap.put(searchStr, date);
        }
      }
    }
    // Number columns are added when the text converts to a Double, for example 42. They then get a
    // text test in cond_quickSearch, since they are in neither dateCol nor optionMap.
    if (!numCol.isEmpty()) {
      Double value = ConvertLib.convertStringToNum(searchStr, Double.class, null);
      if (value != null) {
        newSearchCol.putAll(numCol);
      }
    }
    return newSearchCol;
  }

  /**
   * Builds the label regex from StringLib.getRegex's form of the text: "^" + text + "(.*)" for
   * startWith, and "(.*)" + text + "(.*)" otherwise, for example "(.*)AB(.*)" for AB.
   */
  private Pattern getKeySearchPattern(boolean startWith, String searchStr) {
    searchStr = StringLib.getRegex(searchStr);
    StringBuilder sb = new StringBuilder();
    if (startWith) {
      sb.append("^");
    } else {
      sb.append("(.*)");
    }
    sb.append(searchStr).append("(.*)");
    return Pattern.compile(sb.toString());
  }

  /**
   * Unless format conditions are skipped, adds the format's dynamic conditions and then its footer
   * conditions. With access checks on, a column condition on a hidden field is replaced by a
   * literal 1=1 that keeps its brackets, so the brackets of neighbouring conditions still pair up.
   */
  private void cond_format(StringBuilder whereSb, StParameter param, StSearchInfo myInfo, Set<String> myRelateTable,
                           Map<String, Map<String, FieldRight>> fieldRightMap) {
    if (!param.isFormatCondSkip()) {
      if (param.getFormat() == null) {
        return;
      }
      List<FormatCond> myConds = param.getFormat().getDyConds();

      //进行读权限校验
      List<FormatCond> userConds = new ArrayList<>();
      if (param.isCheckAccess()) {
        for (FormatCond cond : myConds) {
          if (cond.getLeftFieldMode() != FieldMode.column.value()) {//不是字段
            userConds.add(cond);
            continue;
          }
          boolean hidden = StLookupLib.isfieldHidden(cond.getLeftField(), myInfo, fieldRightMap);
          if (hidden) {
            String conStr = cond.getLeftBrackets() + "1=1" + cond.getRightBrackets();
            FormatCond fc = new FormatCond();
            fc.setCondString(conStr);
            userConds.add(fc);
            continue;
          }
          userConds.add(cond);
        }
      } else {
        userConds.addAll(myConds);
      }
      appendConds(whereSb, userConds, myInfo, myRelateTable, param);

      List<FormatCond> footerConds = new ArrayList<>();
      // Footer conditions need a column on the left and a value or formula on the right. Only
      // dotted column names are kept, and hidden ones become the same bracketed 1=1. The hidden
      // test here reads the censored and hidden rights directly from fieldRightMap by table and
      // column.
      for (FormatCond cond : param.getFormat().getFooterConds()) {
        //左边为字段,右边不为字段的情况
        if (cond.getLeftFieldMode() != FieldMode.column.value() ||
                cond.getRightFieldMode() == FieldMode.column.value()) {
          continue;
        }
        String colName = cond.getLeftField();
        String tableName = "";
        if (colName.indexOf('.') > -1) {
          tableName = colName.substring(0, colName.lastIndexOf('.'));
          colName = colName.substring(colName.lastIndexOf('.') + 1);
          boolean hidden = false;
          if (param.isCheckAccess() && fieldRightMap != null) {
            Map<String, FieldRight> rightMap = fieldRightMap.get(tableName);
            if (rightMap != null) {
              FieldRight right = rightMap.get(colName);
              if (FieldRight.censored.equals(right) || FieldRight.hidden.equals(right)) {
                hidden = true;
              }
            }
          }
          if (hidden) {
            String conStr = cond.getLeftBrackets() + "1=1" + cond.getRightBrackets();
            FormatCond fc = new FormatCond();
            fc.setCondString(conStr);
            footerConds.add(fc);
            continue;
          }
          footerConds.add(cond);
        }
      }
      appendFooterConds(whereSb, footerConds, myInfo, myRelateTable, param);
    }
  }

  /**
   * 表尾条件的综合处理
   *
   * @param whereSb
   * @param myConds
   * @param myInfo
   * @param relateTable
   * @param param
   */
  private void appendFooterConds(StringBuilder whereSb, List<? extends FormatCond> myConds, StSearchInfo myInfo, Set<String> relateTable, StParameter param) {
    // Turns footer conditions into subqueries on the module's component tables. Each kept
    // condition becomes "alias.id in(select fft.<hpk> from <table> as fft where <col> <op> <value>
    // )" inside a group " and (1 = 1 ... ) ", so every condition can start with and. Nothing is
    // written when there are no conditions, no source alias or no access module.
    if (myConds == null || myConds.isEmpty()) {
      return;
    }
    String alias = myInfo.getTableAlias().get(myInfo.getSrcSt());
    if (StringLib.isEmpty(alias)) {
      return;
    }
    Module module = CawGlobal.getModule(myInfo.getAccessModule());
    if (module == null) {
      return;
    }
    whereSb.append(" and (1 = 1 ");
    for (FormatCond myCond : myConds) {
      if (myCond == null) {
        continue;
      }
      String myOperator = "";
      if (myCond.getOperator() != null) {
        myOperator = myCond.getOperator().trim().toLowerCase();
      }
      if (myOperator.isEmpty()) {
        myOperator = Operators.EQUAL.getValue();
      }
      // Negative operators (unequal, does-not-contain, not-in) are ignored for footer conditions.
      // So are the main table, tables without a cpnType and tables without a data dictionary
      // entry.
      if (myOperator.equals(Operators.UNEQUAL.getValue()) || myOperator.equals(Operators.DOSENOTCONTAIN.getValue())
              || myOperator.equals((Operators.NOTIN.getValue()))) {
        continue;
      }
      boolean isLike = myOperator.equals(Operators.CONTAINS.getValue());
      boolean isIn = myOperator.equals(Operators.IN.getValue());

      String rf = myCond.getRightField();
      String colName = myCond.getLeftField();
      String tableName = "";
      if (colName.indexOf('.') > -1) {
        tableName = colName.substring(0, colName.lastIndexOf('.'));
        colName = colName.substring(colName.lastIndexOf('.') + 1);

        if (tableName.equals(module.getMainTable())) {//main table 跳过
          continue;
        }
        MdTable mdTable = module.getTable().get(tableName);
        if (mdTable != null && !StringLib.isEmpty(mdTable.getCpnType())) {
          DdTable ddTable = CawGlobal.getDDTable(tableName);
          if (ddTable == null) {
            continue;
          }
          boolean withI18n = false;
          if (ddTable != null) {
            if (ddTable.getColumn().containsKey(MessLib.i18nField)) {
              withI18n = true;
            }
          }
          boolean useI18n = false;
          String appendMultiLookup = null;
          String patternCode = null;
          // Column names not found directly are resolved by suffix. "x__lang" on a table with the
          // i18n field reads json key x_@iLang from fft.i18nField, with @iLang filled in by
          // resetSqlString. "x_y" reads json key x_y when x is an i18n field, or reads column x
          // restricted by fft.<multiLookup> = 'y' when x has a multi lookup. Names with no such
          // match are skipped.
          DdColumn ddColumn = ddTable.getColumn().get(colName);
          if (ddColumn == null) {
            if (withI18n && colName.endsWith("__lang")) {
              String col = colName.substring(0, colName.length() - 6);
              ddColumn = ddTable.getColumn().get(col);
              useI18n = true;
              if (ddColumn != null) {
                colName = "json_unquote(json_extract(fft.i18nField,'$.\"" + col + "_@iLang\"'))";
                useI18n = true;
              }
            } else {
              int lastIndex = colName.lastIndexOf('_');
              if (lastIndex > 0) {
                String col = colName.substring(0, lastIndex);
                ddColumn = ddTable.getColumn().get(col);
                if (ddColumn != null) {
                  if (withI18n && ddColumn.isI18nField()) {
                    colName = "json_unquote(json_extract(fft.i18nField,'$.\"" + StringLib.replaceSqlStr(colName) + "\"'))";
                    useI18n = true;
                  } else if (!StringLib.isEmpty(ddColumn.getMultiLookup())) {
                    patternCode = colName.substring(lastIndex + 1);
                    colName = ddColumn.getName();
                    appendMultiLookup = " and fft." + ddColumn.getMultiLookup() + " = '" + StringLib.replaceSqlStr(patternCode) + "' ";
                  } else {
                    continue;
                  }
                }
              }
            }
          }
          if (ddColumn == null) {
            continue;
          }

          // The value is typed by the pattern code from the multi-lookup suffix, or else by the
          // column's default pattern.
          if (patternCode == null) {
            patternCode = ddColumn.getDefPattern();
          }
          // Date formula operators take their dates from DateFormulaLib: within gives "start,end",
          // before gives the quoted start, and the others give the quoted end. An unresolved
          // formula gives an empty value, which isEmptyCond treats as empty.
          if (StLookupLib.isUseDateFormula(myOperator)) {
            DateFormulaResult dateFormulaResult = DateFormulaLib.calcDateFormula(rf);
            if (dateFormulaResult == null) {
              rf = "";
            } else {
              String sDate = DateLib.dateTimeToString(dateFormulaResult.getStartDate());
              String eDate = DateLib.dateTimeToString(dateFormulaResult.getEndDate());
              if ("within".equalsIgnoreCase(myOperator)) {
                rf = sDate + "," + eDate;
              } else if ("before".equalsIgnoreCase(myOperator)) {
                rf = "'" + sDate + "'";
              } else {
                rf = "'" + eDate + "'";
              }
            }
          } else {
            rf = getFooterFieldValue(myInfo, myCond, myCond.getRightFieldMode(), rf, patternCode, isLike, isIn, myOperator);
          }

          String andOr = "and";
          // An empty condition is written as its brackets around 1 = 1, so bracket pairs stay
          // balanced.
          if (isEmptyCond(myCond, myInfo, rf, isLike, isIn, myOperator)) {
            whereSb.append(andOr);
            whereSb.append(" ");
            whereSb.append(myCond.getLeftBrackets());
            whereSb.append(" 1 = 1 ");
            whereSb.append(myCond.getRightBrackets());
          } else {
            whereSb.append(andOr);
            whereSb.append(" ");
            whereSb.append(myCond.getLeftBrackets());
            whereSb.append(" ");

            whereSb.append(alias).append(".id in(select fft.").append(mdTable.getHpk()).append(" from ")
                    .append(tableName).append(" as fft");

            if (!useI18n) {
              colName = "fft." + colName;
            }
            // Like tests compare upper(column) with the upper-cased pattern. within, before and
            // after become between, < and > before the operator is written, and between splits the
            // "start,end" value at the comma.
            if (isLike) {
              whereSb.append(" where upper(").append(colName).append(")");
            } else {
              whereSb.append(" where ").append(colName);
            }
            if ("within".equalsIgnoreCase(myOperator)) {
              myOperator = "between";
            } else if ("before".equalsIgnoreCase(myOperator)) {//date 比较需要分区
              myOperator = "<";
            } else if ("after".equalsIgnoreCase(myOperator)) {
              myOperator = ">";
            }

            whereSb.append(" ");
            whereSb.append(myOperator);
            whereSb.append(" ");
            if ("between".equals(myOperator)) {
              String[] drs = rf.split(",");
              whereSb.append("'");
              whereSb.append(drs[0]);
              whereSb.append("' and '");
              whereSb.append(drs[1]);
              whereSb.append("'");
            } else if (isIn) {
              whereSb.append("( ");
              whereSb.append(rf);
              whereSb.append(" )");
            } else {
              whereSb.append(rf);
            }
            if (!StringLib.isEmpty(appendMultiLookup)) {
              whereSb.append(appendMultiLookup);
            }

            whereSb.append(" )");
            whereSb.append(myCond.getRightBrackets());
            whereSb.append(" ");
          }
        }
      }

    }
    whereSb.append(" ) ");
  }

  /**
   * Resolves a footer condition's right side. A literal value is typed directly. A formula is run
   * with FormulaLib, with its return type taken from the left field's pattern (date or datetime,
   * number, boolean), and the result is typed. Other modes keep the text. An empty result becomes
   * '' so that isEmptyCond can detect it.
   */
  private String getFooterFieldValue(StSearchInfo myInfo,
                                     FormatCond myCond,
                                     int mode, String fieldValue,
                                     String patternCode,
                                     boolean isLike,
                                     boolean isIn,
                                     String operator) {
    if (mode == FieldMode.value.value()) {
      return getFooterFieldValue(myInfo, myCond, fieldValue, patternCode, isLike, isIn, operator);
    } else if (mode == FieldMode.vaule_formula.value()) {
      FormulaDto formulaDto = new FormulaDto();
      formulaDto.setFormula(fieldValue);
      String patternName = myInfo.getFieldPattern(myCond.getLeftField());
      if (!StringLib.isEmpty(patternName)) {
        CawPattern pattern = CawGlobal.getPattern(patternName);
        if (pattern != null) {
          switch (pattern.getType()) {
            case "date": {
              if (StringLib.isEqual("datetime", pattern.getCode())) {
                formulaDto.setType(FormulaReturnType.DATETIME);
              } else {
                formulaDto.setType(FormulaReturnType.DATE);
              }
              break;
            }
            case "number": {
              formulaDto.setType(FormulaReturnType.NUMBER);
              break;
            }
            case "boolean": {
              formulaDto.setType(FormulaReturnType.BOOLEAN);
              break;
            }
          }
        }
      }
      String value = FormulaLib.run(formulaDto);
      fieldValue = getFooterFieldValue(myInfo, myCond, value, patternCode, isLike, isIn, operator);
    }
    if (fieldValue.isEmpty()) {
      return "''";
    }
    return fieldValue;
  }

  /**
   * Types a footer value by the given pattern code rather than by the condition's columns, and
   * in-lists pass through untouched. Strings are quoted; for like they are wrapped in % unless the
   * text already starts or ends with %, so ab gives '%AB%'. Blank dates give "" except for equal
   * and unequal, which compare with a fixed date cast. Booleans become 1, 0, or "" when blank.
   * Numbers that are blank or fail MathLib.digitalPP become 0.
   */
  private String getFooterFieldValue(StSearchInfo myInfo, FormatCond myCond, String fieldValue, String patternCode,
                                     boolean isLike, boolean isIn, String operator) {
    if (isIn) {
      return fieldValue;
    }
    CawPattern pattern = CawGlobal.getPattern(patternCode);
    FieldDataType myType = FieldDataType.getTypeByPattern(pattern);
    if (myType.equals(FieldDataType.String)) {
      if (isLike) {
        if (fieldValue.startsWith("%") || fieldValue.endsWith("%")) {
          return "'" + StringLib.replaceSqlLikeStr(fieldValue.toUpperCase()) + "'";
        } else {
          return "'%" + StringLib.replaceSqlLikeStr(fieldValue.toUpperCase()) + "%'";
        }
      }
      return "'" + StringLib.replaceSqlStr(fieldValue) + "'";
    } else if (myType.equals(FieldDataType.Date) || myType.equals(FieldDataType.DateTime)) {
      fieldValue = fieldValue.trim();
      if (StringLib.isEmpty(fieldValue)) {
        if (!Operators.EQUAL.getValue().equals(operator) && !Operators.UNEQUAL.getValue().equals(operator)) {
          return "";
        }
        return "CAST('1900-01-01' as date)";
      } else {
        return "CAST('" + StringLib.replaceSqlStr(fieldValue) + "' as date)";
      }
    } else if (myType.equals(FieldDataType.Boolean)) {
      fieldValue = fieldValue.trim();
      if (StringLib.isEmpty(fieldValue)) {
        return "";
      }
      if (ConvertLib.toBoolean(fieldValue)) {
        return "1";
      }
      return "0";
    } else if (myType.equals(FieldDataType.Num)) {
      fieldValue = fieldValue.trim();
      if (fieldValue.isEmpty()) {
        return "0";
      }
      if (!MathLib.digitalPP.matcher(fieldValue).matches()) {
        return "0";
      }
      return fieldValue;
    } else {
      return "'" + StringLib.replaceSqlStr(fieldValue) + "'";
    }
  }

  /**
   * 搜索模块绑定条件1
   *
   * @param whereSb
   * @param param
   * @param myInfo
   * @param myRelateTable
   */
  private void cond_bind(StringBuilder whereSb, StParameter param, StSearchInfo myInfo, Set<String> myRelateTable) {
    // Adds the search info's bind conditions and the request's apBindConds. It then adds the
    // custom forced bind conditions, unless skipForceCond is set or an id-only request does not
    // skip format conditions.
    if (param.isBindCondSkip()) {
      return;
    }

    List<FormatCond> myConds = myInfo.getBindConds();
    appendConds(whereSb, myConds, myInfo, myRelateTable, param);

    myConds = param.getApBindConds();
    appendConds(whereSb, myConds, myInfo, myRelateTable, param);


    if (param.isSkipForceCond() || (param.isIdField_only() && !param.isFormatCondSkip())) {
      return;
    }

    //绑定条件
    myConds = getUdfBindConds(param, myInfo);
    appendConds(whereSb, myConds, myInfo, myRelateTable, param);
  }

  /**
   * Finds the forced conditions for this search. When a menu is given, the first lookup setup row
   * with the same lookup type and menu decides. If that row does not use the default force
   * condition, its forceCondition JSON is parsed into conditions and returned, as an empty list
   * when blank. In every other case, including when the setup bean cannot be found through JNDI,
   * the search info's own custom bind conditions are used.
   */
  private List<FormatCond> getUdfBindConds(StParameter param, StSearchInfo myInfo) {
    List<FormatCond> udfConds = new ArrayList<>();
    String lookupType = myInfo.getName();
    StSearchInfo info = CawGlobal.getSearchInfo(lookupType);
    if (info == null) {
      return udfConds;
    }
    boolean getForceCond = false;
    //判断lookupsetup表中是否存在forceCondition
    if (StringLib.isNotEmpty(param.getMenu())) {
      LookupSetupLocal lookupSetupEJB = null;
      try {
        lookupSetupEJB = JNDILocator.getInstance()
                .lookupEJB("LookupSetupEJB", LookupSetupLocal.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
      if (lookupSetupEJB != null) {
        LookupSetupInfo lookupSetup = lookupSetupEJB.getLookupSetup(info.getStKey());
        if (lookupSetup != null) {
          SqlTable lookupdefsetup = lookupSetup.getLookupdefsetup();
          if (lookupdefsetup != null && lookupdefsetup.size() > 0) {
            for (int i : lookupdefsetup) {
              if (lookupdefsetup.getString(i, "lookupType").equals(lookupType)
                      && lookupdefsetup.getString(i, "menu").equals(param.getMenu())) {
                if (!lookupdefsetup.getBoolean(i, "useDefForceCond")) {
                  String forceCond = lookupdefsetup.getString(i, "forceCondition");
                  if (StringLib.isNotEmpty(forceCond)) {
                    FilterGroupDto forceData = JSON.parseObject(forceCond, FilterGroupDto.class);
                    udfConds = StLookupLib.filter2Cond(forceData);
                  }
                  // Returning here, even with an empty list, keeps the search info's default bind
                  // conditions out.
                  return udfConds;
                }
                // A matching row that keeps the default force condition ends the scan and falls
                // through to the defaults.
                break;
              }
            }
          }
        }
      }
    }
    List<FormatCond> bindConds = info.getUdfLookup().getUdfBindConds();
    if (ListLib.isNotEmpty(bindConds)) {
      udfConds.addAll(bindConds);
    }
    return udfConds;
  }

  /**
   * 搜索模块绑定条件2
   */
  private void cond_ext(StringBuilder whereSb, StParameter param, StSearchInfo myInfo, Set<String> myRelateTable) {

    // Appends the request's extra conditions as one more and-group; nothing is added when the list
    // is null or empty.
    List<FormatCond> myConds = param.getAppendConds();
    appendConds(whereSb, myConds, myInfo, myRelateTable, param);
  }

  /**
   * Unless viewing deleted rows, adds main-table state filters: expired = 0 and locked = 0 when
   * requested and the column exists, and status ='Y' when approval is requested and the module
   * uses it.
   */
  private void cond_maintable(StringBuilder whereSb, StParameter param, StSearchInfo myInfo, Collection<Long> beIds) {
    StTableInfo sti = myInfo.getTables().get(myInfo.getInfoname_main());
    if (sti != null && !param.isViewDeleted()) {
      StInfo msti = CawGlobal.getStInfo(sti.getStInfo());
      String ma = myInfo.getTableAlias().get(myInfo.getInfoname_main());
      if (param.isCheckExpired() && msti.getCols().containsKey("expired")) {
        whereSb.append("\n and ").append(ma).append(".expired = 0");
      }
      if (param.isCheckLocked() && msti.getCols().containsKey("locked")) {
        whereSb.append("\n and ").append(ma).append(".locked = 0");
      }
      if (param.isCheckApv()) {
        Module module = CawGlobal.getModule(myInfo.getAccessModule());
        if (module != null && module.isUseApv() && msti.getCols().containsKey("status")) {
          whereSb.append("\n and ").append(ma).append(".status ='Y' ");
        }
      }
    }
    // A beId of 0 adds no be filter. Otherwise the be table's beId is tested against @beList for
    // fftype 2 or a non-empty id list, and against @beId otherwise; resetSqlString fills both.
    if (param.getBeId() == 0) {
      return;
    }
    String beinfoname = myInfo.getInfoname_be();
    // A null be table name adds 1 != 1, so no row matches, while an empty name means the search
    // has no be filter.
    if (beinfoname == null) {
      whereSb.append("\n and 1 != 1 ");
    } else if (beinfoname.isEmpty()) {
      return;
    }
    sti = myInfo.getTables().get(myInfo.getInfoname_be());
    if (sti != null) {
      String ba = myInfo.getTableAlias().get(myInfo.getInfoname_be());
      if (param.getFftype() == 2 || (beIds != null && beIds.size() > 0)) {
        whereSb.append("\n and ").append(ba).append(".beId  in (@beList) ");
      } else {
        whereSb.append("\n and ").append(ba).append(".beId = @beId ");
      }
    }
  }

  /**
   * Wraps a list of conditions in " and(" ... ") ". first stays true until a condition actually
   * writes text, so the first written condition gets no and/or in front. For example, [join-only,
   * A, B] yields " and( A and B ) " because the join-only entry writes nothing.
   */
  private void appendConds(StringBuilder whereSb, List<? extends FormatCond> myConds,
                           StSearchInfo myInfo, Set<String> relateTable, StParameter param) {
    if (myConds == null || myConds.isEmpty()) {
      return;
    }
    whereSb.append(" and(");
    boolean first = true;
    for (FormatCond myCond : myConds) {
      int lenBefore = whereSb.length();
      getCondition(whereSb, myCond, myInfo, relateTable, param, first);
      if (first && whereSb.length() > lenBefore) {
        first = false;
      }
    }
    whereSb.append(") ");
  }

  /**
   * A condition string that begins with the word and/or (case-insensitive, with a word boundary so
   * "order" is kept) has that word removed and used as its connector. Otherwise the condition's
   * own andOr is used, defaulting to and. The text is always parenthesised, so "or x > 1" becomes
   * " or ( x > 1) ".
   */
  private void appendCondString(StringBuilder whereSb, FormatCond myCond, boolean first) {
    String condString = myCond.getCondString();
    String andOr = myCond.getAndOr();
    if (condString.trim().toLowerCase().matches("(?s)and\\b.*")) {
      condString = condString.trim().substring("and".length());
      andOr = "and";
    }
    if (condString.trim().toLowerCase().matches("(?s)or\\b.*")) {
      condString = condString.trim().substring("or".length());
      andOr = "or";
    }
    if (StringLib.isEmpty(andOr)) {
      andOr = "and";
    }
    if (!first) {
      whereSb.append(" ").append(andOr).append(" ");
    }
    whereSb.append("(").append(condString).append(")").append(" ");
  }

  /**
   * Writes one condition. Entries with related tables only register those tables for joining and
   * write nothing, and entries with a condition string are copied as text. Otherwise both sides
   * are rendered, the right side first, because a right side cast as date tells the left column,
   * through castDate, to be compared as a date too. The left side may also fill multiLookupCond,
   * which is appended after the value.
   */
  private void getCondition(StringBuilder whereSb, FormatCond myCond, StSearchInfo myInfo, Set<String> relateTable, StParameter param, boolean first) {
    if (myCond == null) {
      return;
    }
    if (myCond.getCondRelateTable() != null && !myCond.getCondRelateTable().isEmpty()) {
      relateTable.addAll(myCond.getCondRelateTable());
      return;
    }
    if (myCond.getCondString() != null && !myCond.getCondString().isEmpty()) {
      appendCondString(whereSb, myCond, first);
      return;
    }
    String myOperator = "";
    if (myCond.getOperator() != null) {
      myOperator = myCond.getOperator().trim().toLowerCase();
    }
    if (myOperator.isEmpty()) {
      myOperator = Operators.EQUAL.getValue();
    }
    // Negated operators share the rendering of their positive forms: does-not-contain renders its
    // value as a like pattern, and not-in as a list.
    boolean isLike = myOperator.equals(Operators.CONTAINS.getValue()) || myOperator.equals(Operators.DOSENOTCONTAIN.getValue());
    boolean isIn = myOperator.equals(Operators.IN.getValue()) || myOperator.equals(Operators.NOTIN.getValue());
    boolean castDate = false;
    String rf = myCond.getRightField();
    if (StLookupLib.isUseDateFormula(myOperator)) {
      DateFormulaResult dateFormulaResult = DateFormulaLib.calcDateFormula(rf);
      if (dateFormulaResult == null) {
        rf = "";
      } else {
        String sDate = DateLib.dateTimeToString(dateFormulaResult.getStartDate());
        String eDate = DateLib.dateTimeToString(dateFormulaResult.getEndDate());
        if ("within".equalsIgnoreCase(myOperator)) {
          rf = sDate + "," + eDate;
        } else if ("before".equalsIgnoreCase(myOperator)) {
          rf = "'" + sDate + "'";
        } else {
          rf = "'" + eDate + "'";
        }
      }
    } else {
      rf = getFieldValue(myInfo, myCond, myCond.getRightFieldMode(), rf, relateTable, param, isLike, isIn, myOperator, false, null);
      castDate = rf.startsWith("CAST('") && rf.endsWith("' as date)");
    }
    StringBuilder multiLookupCond = new StringBuilder();
    String lf = myCond.getLeftField();
    lf = getFieldValue(myInfo, myCond, myCond.getLeftFieldMode(), lf, relateTable, param, isLike, isIn, myOperator, castDate, multiLookupCond);
    String andOr = myCond.getAndOr();
    if (andOr.isEmpty()) {
      andOr = "and";
    }
    // An empty condition is kept as " 1 = 1 " between its brackets, so the brackets and connectors
    // around it still fit. resetSqlString later removes the filler where an and/or follows it.
    if (isEmptyCond(myCond, myInfo, rf, isLike, isIn, myOperator)) {
      if (!first) {
        whereSb.append(andOr);
      }
      whereSb.append(" ");
      whereSb.append(myCond.getLeftBrackets());
      whereSb.append(" 1 = 1 ");
      whereSb.append(myCond.getRightBrackets());
    } else {
      if ("within".equalsIgnoreCase(myOperator)) {
        myOperator = "between";
      } else if ("before".equalsIgnoreCase(myOperator)) {//date 比较需要分区
        myOperator = "<";
      } else if ("after".equalsIgnoreCase(myOperator)) {
        myOperator = ">";
      }
      if (!first) {
        whereSb.append(andOr);
      }
      if (!StringLib.isEmpty(myCond.getLeftBrackets())) {
        whereSb.append(" ");
        whereSb.append(myCond.getLeftBrackets());
      }
      whereSb.append(" ");
      whereSb.append(lf);
      whereSb.append(" ");
      whereSb.append(myOperator);
      whereSb.append(" ");
      // For example, within with a formula resolving to start S and end E gives "lf between 'S'
      // and 'E'", while in and not in wrap the raw list in "( ... )".
      if ("between".equals(myOperator)) {
        String[] drs = rf.split(",");
        whereSb.append("'");
        whereSb.append(drs[0]);
        whereSb.append("' and '");
        whereSb.append(drs[1]);
        whereSb.append("'");
      } else if (isIn) {
        whereSb.append("( ");
        whereSb.append(rf);
        whereSb.append(" )");
      } else {
        whereSb.append(rf);
      }
      if (multiLookupCond.length() > 0) {
        whereSb.append(multiLookupCond);
      }
      whereSb.append(myCond.getRightBrackets());
      whereSb.append(" ");
    }
  }

  /**
   * Decides whether a rendered right side means "no filter". That is the case for a date formula
   * that produced nothing, '' for a boolean, and '' or "" for in-lists. For strings, a like
   * pattern counts when only '' is left after removing % (an empty contains gives '%%'), and ''
   * counts for every operator except equal and unequal, which still compare with ''. '' counts for
   * dates. Numbers never count, since blank values become 0.
   */
  private boolean isEmptyCond(FormatCond cond, StSearchInfo stSearchInfo, String rightFieldValue, boolean isLike, boolean isIn, String operator) {
    if (StLookupLib.isUseDateFormula(operator)
            && StringLib.isEmpty(rightFieldValue)) {
      return true;
    }
    FieldDataType fieldType = getCondsDataType(stSearchInfo, cond);
    if (FieldDataType.Boolean.equals(fieldType) && "''".equals(rightFieldValue)) {
      return true;
    }
    if (isIn) {
      return "''".equals(rightFieldValue) || "".equals(rightFieldValue);
    }
    if (FieldDataType.String.equals(fieldType)) {
      if (isLike) {
        rightFieldValue = rightFieldValue.replace("%", "");
        return "''".equals(rightFieldValue);
      } else if (Operators.EQUAL.getValue().equals(operator) || Operators.UNEQUAL.getValue().equals(operator)) {
        return false;
      }
      return "''".equals(rightFieldValue);
    } else if (FieldDataType.Date.equals(fieldType) || FieldDataType.DateTime.equals(fieldType)) {
      return "''".equals(rightFieldValue);
    }
    return false;
  }

  /**
   * Renders one side of a condition. A column becomes its where expression from
   * StLookupLib.getFieldWhereStr, wrapped in upper() for like. A literal is typed, and a formula
   * is run with a return type from the left field's pattern before typing. A null side and an
   * empty result both become ''.
   */
  private String getFieldValue(StSearchInfo myInfo, FormatCond myCond,
                               int mode, String field,
                               Set<String> relateTable, StParameter param,
                               boolean isLike, boolean isIn, String operator, boolean castDate,
                               StringBuilder multiLookupCond) {
    if (field == null) {
      return "''";
    }
    if (mode == FieldMode.column.value()) {
      String colStr = StLookupLib.getFieldWhereStr(myInfo, field, relateTable, castDate, multiLookupCond);
      if (isLike) {
        colStr = "upper(" + colStr + ")";
      }
      return colStr;
    } else if (mode == FieldMode.value.value()) {
      field = getFieldValue(myInfo, myCond, field, isLike, isIn, operator);
    } else if (mode == FieldMode.vaule_formula.value()) {
      FormulaDto formulaDto = new FormulaDto();
      formulaDto.setFormula(field);
      String patternName = myInfo.getFieldPattern(myCond.getLeftField());
      if (!StringLib.isEmpty(patternName)) {
        CawPattern pattern = CawGlobal.getPattern(patternName);
        if (pattern != null) {
          switch (pattern.getType()) {
            case "date": {
              if (StringLib.isEqual("datetime", pattern.getCode())) {
                formulaDto.setType(FormulaReturnType.DATETIME);
              } else {
                formulaDto.setType(FormulaReturnType.DATE);
              }
              break;
            }
            case "number": {
              formulaDto.setType(FormulaReturnType.NUMBER);
              break;
            }
            case "boolean": {
              formulaDto.setType(FormulaReturnType.BOOLEAN);
              break;
            }
          }
        }
      }
      String value = FormulaLib.run(formulaDto);
      field = getFieldValue(myInfo, myCond, value, isLike, isIn, operator);
    }
    if (field.isEmpty()) {
      return "''";
    }
    return field;
  }

  /**
   * Types a literal by getCondsDataType, following the footer rules with one addition for datetime
   * values containing ':'. A value with a 10:30 time part compared with > is cast as datetime,
   * while one containing 00:00 compared with = or unequal is cast as date.
   */
  private String getFieldValue(StSearchInfo myInfo, FormatCond myCond, String field, boolean isLike, boolean isIn, String operator) {
    if (isIn) {
      return field;
    }
    FieldDataType myType = getCondsDataType(myInfo, myCond);
    if (myType.equals(FieldDataType.String)) {
      if (isLike) {
        if (field.startsWith("%") || field.endsWith("%")) {
          return "'" + StringLib.replaceSqlLikeStr(field.toUpperCase()) + "'";
        } else {
          return "'%" + StringLib.replaceSqlLikeStr(field.toUpperCase()) + "%'";
        }
      }
      return "'" + StringLib.replaceSqlStr(field) + "'";
    } else if (myType.equals(FieldDataType.Date) || myType.equals(FieldDataType.DateTime)) {
      field = field.trim();
      if (StringLib.isEmpty(field)) {
        if (!Operators.EQUAL.getValue().equals(operator) && !Operators.UNEQUAL.getValue().equals(operator)) {
          return "";
        }
        return "CAST('1900-01-01' as date)";
      } else {
        if (myType.equals(FieldDataType.DateTime) && field.contains(":")) {
          boolean isEq = operator.equals(Operators.EQUAL.getValue()) || operator.equals(Operators.UNEQUAL.getValue());
          if (isEq && field.contains("00:00")) {
            return "CAST('" + StringLib.replaceSqlStr(field) + "' as date)";
          }
          return "CAST('" + StringLib.replaceSqlStr(field) + "' as datetime)";
        }
        return "CAST('" + StringLib.replaceSqlStr(field) + "' as date)";
      }
    } else if (myType.equals(FieldDataType.Boolean)) {
      field = field.trim();
      if (StringLib.isEmpty(field)) {
        return "";
      }
      if (ConvertLib.toBoolean(field)) {
        return "1";
      }
      return "0";
    } else if (myType.equals(FieldDataType.Num)) {
      field = field.trim();
      if (field.isEmpty()) {
        return "0";
      }
      if (!MathLib.digitalPP.matcher(field).matches()) {
        return "0";
      }
      return field;
    } else {
      return "'" + StringLib.replaceSqlStr(field) + "'";
    }
  }

  /**
   * The type of a condition comes from its left column, else from its right column, else from the
   * right text. It is Num when MathLib.isNum accepts the text, for example 42, and String
   * otherwise.
   */
  private FieldDataType getCondsDataType(StSearchInfo myInfo, FormatCond myCond) {
    int lfMode = myCond.getLeftFieldMode();
    String lf = myCond.getLeftField();
    if (lfMode == FieldMode.column.value()) {
      return StLookupLib.getFieldType(myInfo, lf);
    } else {
      int rfMode = myCond.getRightFieldMode();
      String rf = myCond.getRightField();
      if (rfMode == FieldMode.column.value()) {
        return StLookupLib.getFieldType(myInfo, rf);
      } else {
        if (MathLib.isNum(rf)) {
          return FieldDataType.Num;
        } else {
          return FieldDataType.String;
        }
      }
    }
  }
}
