/*
 * Functions exposed to scripts through @FormulaDef that read the context map stored by
 * JsLinkObject. Each instance keeps two pieces of state: an expression result that setExpVal sets
 * and getExpVal and cleanExpVal read and clear, and a list of SQL bind values that sqlParam fills
 * while returning "?" placeholders. Both are reset on every context change. criteriaForMySQL
 * builds WHERE fragments through sqlParam, so getSqlParams returns the values in placeholder
 * order. lookupCond and lookupWhere build lookup subqueries or joins. Search calls go to a
 * SearchLocal found through JNDI.
 */
package com.zaldator.core.share.udf;

import com.zaldator.core.share.annotation.FormulaDef;
import com.zaldator.core.share.dto.query.CriteriaInputDto;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.query.CriteriaOperator;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import org.openjdk.nashorn.internal.runtime.Undefined;

public class SystemFn extends JsLinkObject {

  public static final String TEST_QUERY = "reservedParam_runTest";

  /**
   * Looked up once when the class loads; it stays null if that lookup fails, and getSearchEJB
   * tries again.
   */
  private static SearchLocal searchEJB = null;

  static {
    try {
      searchEJB = JNDILocator.getInstance()
          .lookupEJB("SearchEJB", SearchLocal.class);
    } catch (NamingException e) {
      CawLog.logException(e);
    }
  }

  /**
   * May still return null if the retry also fails.
   */
  private static SearchLocal getSearchEJB() {
    if (searchEJB == null) {
      try {
        searchEJB = JNDILocator.getInstance()
            .lookupEJB("SearchEJB", SearchLocal.class);
      } catch (NamingException e) {
        CawLog.logException(e);
      }
    }
    return searchEJB;
  }


  @FormulaDef(paraList = "length")
  public String randomStr(int length) {
    // A length of zero or less falls back to 10; for example, randomStr(0) gives ten characters,
    // each 'A' plus MathLib.nextInt(26).
    if (length <= 0) {
      length = 10;
    }

    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < length; i++) {
      sb.append((char) ('A' + MathLib.nextInt(26)));
    }

    return sb.toString();
  }

  @FormulaDef
  public boolean isAdmin() {
    // A missing admin key counts as false.
    Boolean admin = (Boolean) context.get("admin");
    return (admin == null) ? false : admin;
  }

  @FormulaDef(paraList = "stParam")
  public SearchResult searchData(Map<String, Object> stParam) {
    return getSearchEJB().searchData(ConvertLib.mapToPOJO(stParam, StParameter.class));
  }

  @Override
  protected void _onContextChange() {
    super._onContextChange();

    // Clearing both stops a result or bind values from the previous context leaking into the next
    // one.
    cleanExpVal();
    cleanSqlParams();
  }

  @FormulaDef(paraList = "val")
  public void setExpVal(Object val) {
    expIsValid = true;
    expResult = val;
  }

  @FormulaDef(hidden = true)
  public Map<String, Object> getExpVal() {
    Map<String, Object> expValMap = new HashMap<>();
    expValMap.put("isValid", expIsValid);
    // The result is hidden as null unless setExpVal was called since the last clear.
    expValMap.put("result", (expIsValid) ? expResult : null);
    return expValMap;
  }

  @FormulaDef(hidden = true)
  public void cleanExpVal() {
    expIsValid = false;
    expResult = null;
  }

  @FormulaDef(paraList = "param")
  public String sqlParam(Object param) {
    // null or a script undefined is written inline as NULL and not added to the list, so the list
    // size always matches the number of "?" returned. For example, sqlParam(5) returns "?" and
    // appends 5.
    if (param == null || param instanceof Undefined) {
      return "NULL";
    }

    sqlParamList.add(param);
    return "?";
  }

  private Object expResult = null;
  private boolean expIsValid = false;
  private List<Object> sqlParamList = new LinkedList<>();

  @FormulaDef(hidden = true)
  public List<Object> getSqlParams() {
    // A copy is returned, so callers cannot change the pending list.
    return new LinkedList<>(sqlParamList);
  }

  @FormulaDef(hidden = true)
  public void cleanSqlParams() {
    sqlParamList.clear();
  }

  @FormulaDef(paraList = "colExp, criteria")
  public String criteriaForMySQL(String colExp, Object criteriaObj) {
    // An always-true condition keeps the fragment valid when it is joined into a larger WHERE
    // clause.
    if (criteriaObj == null) {
      return "1 = 1";
    }

    CriteriaInputDto criteria;
    if (criteriaObj instanceof CriteriaInputDto) {
      criteria = (CriteriaInputDto) criteriaObj;
    } else if (criteriaObj instanceof Map<?, ?>) {
      criteria = ConvertLib.mapToPOJO((Map) criteriaObj, CriteriaInputDto.class);
    } else if (criteriaObj instanceof Undefined) {
      return "1 = 1";
    } else {
      throw new UnsupportedOperationException(
          "criteriaForMySQL method can not handle parameter in [" +
              criteriaObj.getClass().getName() +
              "] type");
    }

    CriteriaOperator operator = criteria.getOperator();
    List<Object> values = criteria.getValues();

    switch (operator) {
      case EQ: {
        // With values [3] and colExp "a", this gives "a = ?" with 3 bound; with no values it gives
        // "a IS NULL".
        String param = sqlParam((values.size() > 0) ? values.get(0) : null);
        return colExp + (isNull(param) ? " IS " : " = ") + param;
      }
      case GT: {
        String param = sqlParam((values.size() > 0) ? values.get(0) : null);
        return colExp + " > " + param;
      }
      case LT: {
        String param = sqlParam((values.size() > 0) ? values.get(0) : null);
        return colExp + " < " + param;
      }
      case NEQ: {
        String param = sqlParam((values.size() > 0) ? values.get(0) : null);
        return colExp + (isNull(param) ? " IS NOT " : " <> ") + param;
      }
      case GE: {
        String param = sqlParam((values.size() > 0) ? values.get(0) : null);
        return colExp + " >= " + param;
      }
      case LE: {
        String param = sqlParam((values.size() > 0) ? values.get(0) : null);
        return colExp + " <= " + param;
      }
      case Contains: {
        // The value is uppercased and compared against UPPER(column), so the match ignores case;
        // for example, "ab" gives "UPPER(c) LIKE ?" with "%AB%" bound. An empty value matches
        // everything.
        String valStr = (values.size() > 0) ? ConvertLib.toString(values.get(0)).toUpperCase() : null;
        if (StringLib.isEmpty(valStr)) {
          return "1 = 1";
        } else {
          return "UPPER(" + colExp + ") LIKE " + sqlParam("%" + valStr + "%");
        }
      }
      case NotContains: {
        String valStr = (values.size() > 0) ? ConvertLib.toString(values.get(0)).toUpperCase() : null;
        if (StringLib.isEmpty(valStr)) {
          return "1 = 1";
        } else {
          return "UPPER(" + colExp + ") NOT LIKE " + sqlParam("%" + valStr + "%");
        }
      }
      case Between:
      case WithIn: {
        // A missing second value is written inline as NULL.
        String param1 = sqlParam((values.size() > 0) ? values.get(0) : null);
        String param2 = sqlParam((values.size() > 1) ?values.get(1) : null);
        return colExp + " BETWEEN " + param1 + " AND " + param2;
      }
      case StartWith: {
        String valStr = (values.size() > 0) ? ConvertLib.toString(values.get(0)).toUpperCase() : null;
        if (StringLib.isEmpty(valStr)) {
          return "1 = 1";
        } else {
          return "UPPER(" + colExp + ") LIKE " + sqlParam(valStr + "%");
        }
      }
      case NotStartWith: {
        String valStr = (values.size() > 0) ? ConvertLib.toString(values.get(0)).toUpperCase() : null;
        if (StringLib.isEmpty(valStr)) {
          return "1 = 1";
        } else {
          return "UPPER(" + colExp + ") NOT LIKE " + sqlParam(valStr + "%");
        }
      }
      case EndWith: {
        String valStr = (values.size() > 0) ?ConvertLib.toString(values.get(0)).toUpperCase() : null;
        if (StringLib.isEmpty(valStr)) {
          return "1 = 1";
        } else {
          return "UPPER(" + colExp + ") LIKE " + sqlParam("%" + valStr);
        }
      }
      case NotEndWith: {
        String valStr = (values.size() > 0) ? ConvertLib.toString(values.get(0)).toUpperCase() : null;
        if (StringLib.isEmpty(valStr)) {
          return "1 = 1";
        } else {
          return "UPPER(" + colExp + ") NOT LIKE " + sqlParam("%" + valStr);
        }
      }
      case In:
      case NotIn: {
        // An empty list matches everything, for NotIn as well as In.
        if (values.isEmpty()) {
          return "1 = 1";
        }

        StringBuffer inSql = new StringBuffer(colExp);
        if (operator == CriteriaOperator.NotIn) {
          inSql.append(" NOT");
        }
        inSql.append(" IN (");
        // For example, values [1, 2] give "c IN (?, ?)" with 1 and 2 bound; a null element is
        // written inline as NULL.
        for (int i = 0; i < values.size(); i++) {
          if (i > 0) {
            inSql.append(", ");
          }
          inSql.append(sqlParam(values.get(i)));
        }
        inSql.append(")");
        return inSql.toString();
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  /**
   * Matches the literal that sqlParam returns for null or undefined.
   */
  private boolean isNull(String param) {
    return "NULL".equalsIgnoreCase(param);
  }

  /**
   * A String argument is taken as a table name; a Map or StParameter is turned into select SQL by
   * the search service with needShow set to false. The result is "colExp in (subquery)". An empty
   * subquery gives the always-false "0=1".
   */
  @FormulaDef(paraList = "colExp, lookupArg")
  public String lookupCond(String colExp, Object lookupArgObj, boolean includeZero) {
    if (lookupArgObj == null) {
      return "1 = 1";
    }

    String tablename = null;
    StParameter lookupArg = new StParameter();
    if (lookupArgObj instanceof StParameter) {
      lookupArg = (StParameter) lookupArgObj;
    } else if (lookupArgObj instanceof Map<?, ?>) {
      lookupArg = ConvertLib.mapToPOJO((Map) lookupArgObj, StParameter.class);
    } else if (lookupArgObj instanceof String) {
      tablename = (String) lookupArgObj;
    } else if (lookupArgObj instanceof Undefined) {
      return "1 = 1";
    } else {
      throw new UnsupportedOperationException("lookupCond method can not handle parameter in [" +
              lookupArgObj.getClass().getName() +
              "] type");
    }

    String selectSql = null;
    if (StringLib.isEmpty(tablename) && lookupArg != null) {
      lookupArg.setNeedShow(false);
      selectSql = getSearchEJB().getSelectSql(lookupArg);
    } else {
      if (!includeZero) {
        // For example, table "t" gives "SELECT `id` FROM t WHERE id !=0".
        selectSql = "SELECT `id` FROM " + tablename + " WHERE id !=0";
      } else {
        selectSql = "SELECT `id` FROM " + tablename;
      }
    }

    if (StringLib.isEmpty(selectSql)) {
      return "0=1";
    }

    return colExp + " in (" + selectSql + ")";
  }

  @FormulaDef(paraList = "joinstr, colExp, lookupArg")
  public String lookupWhere(String joinstr, String colExp, Object lookupArgObj,
      boolean includeZero) {
    // Only a String argument is used, as the table name; any other argument returns "".
    if (lookupArgObj == null) {
      return "";
    }

    String tablename = null;
    if (lookupArgObj instanceof String) {
      tablename = (String) lookupArgObj;
    }

    if (StringLib.isEmpty(joinstr)) {
      joinstr = "inner join";
    }

    if (StringLib.isEmpty(tablename)) {
      return "";
    }

    if (includeZero) {
      // For example, ("", "x.cid", "cust", false) gives "inner join cust on cust.`id` = x.cid and
      // cust.`id` != 0 ".
      return joinstr + " " + tablename + " on " + tablename + ".`id` = " + colExp;
    }
    return joinstr + " " + tablename + " on " + tablename + ".`id` = " + colExp +
        " and " + tablename + ".`id` != 0 ";
  }

  @FormulaDef(paraList = "tableExp, table, column, lang, columnAlias")
  public String i18n(String tableExp, String table, String column,
      String lang, String columnAlias) {
    StringBuffer sb = new StringBuffer();

    if (!StringLib.isEmpty(tableExp)) {
      sb.append("`").append(tableExp).append("`.");
    }

    // For a column that uses i18n, the value is read from the i18nField JSON under column_lang,
    // and the alias falls back to the column name. For example, ("t", table, "name", "en", "")
    // gives `t`.i18nField->>'$."name_en"' AS `name`; otherwise it gives `t`.`name`.
    if (MessLib.isUseI18n(table, column)) {
      sb.append("i18nField->>'$.\"").append(column).append("_").append(lang).append("\"'");
      sb.append(" AS `").append(StringLib.isEmpty(columnAlias) ? column : columnAlias)
          .append("`");
    } else {
      sb.append("`").append(column).append("`");
      if (!StringLib.isEmpty(columnAlias)) {
        sb.append(" AS `").append(columnAlias).append("`");
      }
    }

    return sb.toString();
  }

  @FormulaDef(paraList = "table, lang")
  public String i18nTable(String table, String lang) {
    DdTable dd = CawGlobal.getDDTable(table);
    // If any column uses i18n, the table becomes a subselect that lists every column through i18n;
    // otherwise it is just the quoted table name.
    if (dd.getColumn().values().stream()
        .filter((c) -> MessLib.isUseI18n(table, c)).findAny().isPresent()) {
      StringBuffer sb = new StringBuffer();
      sb.append("(SELECT ");
      for (String col : dd.getColumn().keySet()) {
        sb.append(" ").append(i18n("", table, col, lang, "")).append(",");
      }
      // Removes the trailing comma left by the loop.
      sb.setLength(sb.length() - 1);
      sb.append(" FROM `").append(table).append("`)");
      return sb.toString();
    } else {
      return "`" + table + "`";
    }
  }

  @FormulaDef(paraList = "stType, id")
  public StLookupDto getLookupDto(String stType, long id) {
    StLookupDto dto = StLookupLib.getDto(stType, id);
    // A missing entry gives an empty StLookupDto instead of null.
    if (dto == null) {
      return new StLookupDto();
    }
    return dto;
  }

  @FormulaDef(paraList = "table, field, lang, condStr")
  public String getTableFieldValue(String table, String field, String lang, String condStr) {
    // The id is always passed as 0L.
    return StLookupLib.getTableFieldValue(table, 0L, field, lang, condStr);
  }

  @FormulaDef(paraList = "messCode")
  public String getMess(String messCode) {
    return CawGlobal.getMess(messCode);
  }

  @FormulaDef(paraList = "langCode, messCode")
  public String getMessByLang(String langCode, String messCode) {
    return CawGlobal.getMess(langCode, messCode);
  }

  @FormulaDef
  public Date today() {
    return DateLib.getCurDate();
  }

  @FormulaDef
  public Date now() {
    return DateLib.getCurTime();
  }

  @FormulaDef(paraList = "html")
  public String removeHtmlTags(String html) {
    return StringLib.removeHtmlTags(html);
  }

  @FormulaDef(paraList = "testSql")
  public String testSql(String testSql) {
    final Map<String, Object> dataVarMap = (Map<String, Object>) context.get("dataVars");
    // The SQL is returned only when dataVars holds a reservedParam_runTest value that converts to
    // true; otherwise an empty string is returned.
    if (ConvertLib.toBoolean(dataVarMap.get(TEST_QUERY))) {
      return testSql;
    }
    return "";
  }

  @FormulaDef(paraList = "moduleCode, language")
  public String getModuleName(String moduleCode, String language) {
    Module module = CawGlobal.getModule(moduleCode);
    // An unknown module code gives an empty string.
    if (module != null) {
      return CawGlobal.getMess(language, module.getMess());
    }
    return "";
  }
}
