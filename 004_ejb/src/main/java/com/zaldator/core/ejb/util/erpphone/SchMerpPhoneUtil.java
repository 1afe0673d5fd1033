/*
 * Static helpers for mobile ERP endpoints. They turn SqlTable rows into fastjson objects and
 * arrays, and they parse "sortby=…&order=…" and "page_num=…&per_page=…" strings into FormatSort
 * lists, SQL order-by and limit text, or an in-memory page of rows. They also mask cells the
 * user's field rights mark censored or hidden, pick the reply language and copy translated text
 * out of an i18n JSON column, and load incoming JSON back into SqlTables. Parsing helpers don't
 * throw to the caller: they write a numeric code and message into the caller's retObj through
 * getJSONObjert. Language and rights lookups read the current user from CawContext, and setLang
 * rewrites that user's language.
 */
package com.zaldator.core.ejb.util.erpphone;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.ITableAppend;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.TableAppendAuto;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FieldRightDto;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SchSqlTableLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.DatePattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatCol;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.SchJSONUtil;
import com.zaldator.core.share.util.SchUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SchMerpPhoneUtil {

  /**
   * Builds the business-entity id list for a query. Any beId other than 0 gives a one-element
   * list, so 5 gives [5]. For 0 the list comes from SchMerpSearchUtil.getBeList() and 0 is then
   * appended to it.
   */
  public static List<Long> getBeList(long beId) {
    List<Long> beList = new ArrayList<>();
    if (beId == 0L) {// 0 - 全部与用户相关新业务实体id
      beList = SchMerpSearchUtil.getBeList();
    }
    beList.add(beId);
    return beList;
  }

  /**
   * Looks up the current user's rights for one menu code within one business entity. If there is
   * no user in the context, or no right info for that uid, it returns UserRightInfo.noRight.
   */
  public static FrameRight getFrameRight(String menuCode, long beId) {
    FrameRight fRight;
    UserDto user = CawContext.getUser();
    if (user != null) {
      // 取得用户权限信息
      UserRightInfo urInfo = UserLib.getRight(user.getUid());
      if (urInfo != null) {
        // 取得某个菜单权限信息
        fRight = urInfo.getFrameRight(menuCode, beId);
        return fRight;
      }
    }
    return UserRightInfo.noRight;
  }

  /**
   * The true flag makes fastjson keep insertion order, so the keys come out in the order of the
   * format's columns. Each column name maps to its message text in defLang.
   */
  public static JSONObject getFormatFieldDesc(String defLang, Format format) {
    JSONObject obj = new JSONObject(true);
    for (FormatCol formatCol : format.getCols()) {
      obj.put(formatCol.getColName(), CawGlobal.getMess(defLang, formatCol.getColMess()));
    }
    return obj;
  }

  /**
   * Gathers the data-dictionary columns that are system, built-in or not marked for data import,
   * then appends the caller's own names. Duplicates are kept because this is a plain list. The
   * result is meant for the skipFieldList parameter of transaleSqlTableToObject.
   */
  public static ArrayList<String> getSkipFields(String tableName, String[] skipFields) {
    ArrayList<String> skipFieldList = new ArrayList<>();
    DdTable ddTable = CawGlobal.getDDTable(tableName);
    for (DdColumn col : ddTable.getColumn().values()) {
      if (col.isSys() || col.isBuildin() || !col.isDataImport()) {
        skipFieldList.add(col.getName());
      }
    }
    for (int i = 0; i < skipFields.length; i++) {
      skipFieldList.add(skipFields[i]);
    }
    return skipFieldList;
  }

  /**
   * Masks cells in a table that mixes rows from several modules. The orderType column holds each
   * row's module name, and tableNames[i] is paired with moduleNames[i] by position. The method
   * does nothing when the arrays are missing or differ in length, or when orderType is empty.
   */
  public static void handleFieldRight(SqlTable table, String[] tableNames, String[] moduleNames, String orderType, long uId) {
    if (table == null || table.size() == 0) {
      return;
    }
    if (tableNames == null || moduleNames == null || tableNames.length != moduleNames.length || StringLib.isEmpty(orderType)) {
      return;
    }
    Set<String> tableSet = new HashSet<>();
    for (int i = 0; i < tableNames.length; i++) {
      tableSet.add(tableNames[i]);
    }
    // 根据tablenames，查出字段权限
    List<FieldRightDto> frList = RightLib.getFieldRight(0L, tableSet, uId);
    if (frList == null || frList.isEmpty()) {
      return;
    }
    for (FieldRightDto frDto : frList) {
      FieldRight fr = frDto.getFieldRight();
      // Only the censored and hidden rights cause masking. Any other right, or a null right,
      // leaves the column visible.
      if (fr == null || (!fr.equals(FieldRight.censored) && !fr.equals(FieldRight.hidden))) {
        continue;
      }
      String colName = frDto.getColumnName();
      // A name ending in "Id" gives its prefix, so "customerId" masks customerCode and
      // customerDesc as well. Other names give an empty prefix, so plain "Code" and "Desc" columns
      // are checked instead.
      String prefix = colName.endsWith("Id") ? colName.substring(0, colName.length() - 2) : "";
      // 如果表格字段存在
      if (table.isFieldExist(colName)) {
        //  根据表记录，找到要关注的字段，进行处理
        String moduleName = "";
        String tableName = frDto.getTableName();
        // Finds the module paired with the right's table. If the table isn't in tableNames,
        // moduleName stays "" and only rows whose orderType value is empty get masked.
        for (int i = 0; i < tableNames.length; i++) {
          if (tableNames[i].equals(tableName)) {
            moduleName = moduleNames[i];// 对应模块名称
            break;
          }
        }

        int length = table.size();
        // SqlTable rows are numbered from 1 to size().
        for (int i = 1; i <= length; i++) {
          if (table.getValueStr(i, orderType).equals(moduleName)) {
            // "*****" is the masking marker; handlePhoto checks for this same text.
            table.setValue(i, colName, "*****");// 数据权限
            if (table.isFieldExist(prefix + "Code")) {
              table.setValue(i, prefix + "Code", "*****");// 数据权限
            }
            if (table.isFieldExist(prefix + "Desc")) {
              table.setValue(i, prefix + "Desc", "*****");// 数据权限
            }
          }
        }
      }
    }
  }

  /**
   * Parses the whole string each call and returns the raw value of the key, or null when the key
   * is absent.
   */
  public static Object getJsonValue(String jsonStr, String fieldName) {
    JSONObject jsObj = JSONObject.parseObject(jsonStr);
    return jsObj.get(fieldName);
  }

  /**
   * fieldName has the form "table.column". Everything after the first dot names the column read
   * from row 1. Lookup patterns become an {id, code, desc} object, and date patterns become a
   * formatted string. Every other case, including a lookup whose dto isn't found, stores the raw
   * value.
   */
  public static void setJsonRemark(JSONObject remark, SqlTable table, String fieldName, DdTable ddTable) {
    String field = fieldName.substring(fieldName.indexOf(".") + 1);
    CawPattern pattern = CawGlobal.getPattern(ddTable.getColumn().get(field).getDefPattern());
    if (pattern != null && pattern instanceof LookupPattern) {
      String lookupType = pattern.getCode();
      if (!StringLib.isEmpty(lookupType)) {
        StLookupDto dto = StLookupLib.getDto(lookupType, table.getLong(1, field));
        if (dto != null) {
          JSONObject lookupObj = new JSONObject(true);
          lookupObj.put("id", table.getLong(1, field));
          lookupObj.put("code", dto.getCode());
          lookupObj.put("desc", dto.getDesc());
          remark.put(fieldName, lookupObj);
          return;
        }
      }
    } else if (pattern != null && pattern instanceof DatePattern) {
      remark.put(fieldName, SchMerpPhoneUtil.getDateStr(table.getValue(1, field)));
      return;
    }
    remark.put(fieldName, table.getValue(1, field));
  }

  /**
   * Turns a JSON id array into a comma list that always starts with "-1", so it is never empty
   * when used as an IN list. For example "[3,7]" gives "-1,3,7", and an empty input gives "-1".
   */
  public static String getIdsStr(String idsStr) {
    String ids = "-1";
    if (!StringLib.isEmpty(idsStr)) {
      List<Long> idList = SchJSONUtil.jsonToList(idsStr, Long.class);
      for (int i = 0; i < idList.size(); i++) {
        ids += "," + idList.get(i);
      }
      return ids;
    }
    return ids;
  }

  /**
   * Builds the JSON descriptor a mobile form uses to render one field. It holds the label,
   * required flag, right, type, lookup settings, width, numeric limits, a widget kind and an
   * options array.
   */
  public static JSONObject ConvertDdColumnToJSON(DdColumn col, String fieldName, long formatId, boolean required,
                                                 int fieldRight, boolean editable) {
    JSONObject query = new JSONObject(true);
    query.put("fieldName", fieldName);
    query.put("fieldLabel", CawGlobal.getMess(col.getMess()));
    query.put("fieldRequired", required);
    query.put("fieldRight", fieldRight);
    query.put("fieldType", col.getType());
    String defPattern = col.getDefPattern();
    query.put("lookupType", defPattern);
    query.put("lookupFormatId", formatId);
    query.put("editable", editable);
    query.put("fieldWidth", col.getLength());
    // For varchar columns whose length isn't -1, a TextPattern's own length replaces the column
    // length set just above.
    if (col.getType().equals("varchar") && col.getLength() != -1) {
      CawPattern pattern = CawGlobal.getPattern(defPattern);
      if (pattern instanceof TextPattern) {
        query.put("fieldWidth", ((TextPattern) pattern).getLength());
      }
    }
    CawPattern pattern = CawGlobal.getPattern(defPattern);
    // Only number patterns supply precision, scale, max and min. Every other field gets 0 for all
    // four, so the keys are always present.
    if (pattern != null && pattern instanceof NumberPattern) {
      NumberPattern np = (NumberPattern) pattern;
      query.put("precision", np.getLength());
      query.put("scale", np.getDecimal());
      query.put("max", np.getMax());
      query.put("min", np.getMin());
    } else {
      query.put("precision", 0);
      query.put("scale", 0);
      query.put("max", 0);
      query.put("min", 0);
    }

    String displayAs = "";
    JSONArray optionArray = new JSONArray();
    // The checks run in order and the first match wins. An html text pattern gives textarea,
    // boolean gives checkbox, options gives combobox, lookup gives lookup, and anything else or no
    // pattern gives textfield.
    if (pattern != null && pattern.getCode().equals("html") && pattern.getType().equals("text")) {
      displayAs = "textarea";
    } else if (pattern != null && pattern.getType().equals("boolean")) {
      displayAs = "checkbox";
    } else if (pattern != null && pattern.getType().equals("options")) {
      displayAs = "combobox";
      // The cast assumes a pattern of type "options" is an OptionsPattern. Each item becomes
      // {label, value} with the label translated; the array stays empty for every other widget.
      OptionsPattern opPattern = (OptionsPattern) pattern;
      for (int j = 0; j < opPattern.getItems().size(); j++) {
        OptionItem item = opPattern.getItems().get(j);
        JSONObject option = new JSONObject(true);
        option.put("label", CawGlobal.getMess(item.getLabel()));
        option.put("value", item.getValue());
        optionArray.add(option);
      }
    } else if (pattern != null && pattern.getType().equals("lookup")) {
      displayAs = "lookup";
    } else {
      displayAs = "textfield";
    }
    query.put("displayAs", displayAs);
    query.put("options", optionArray);

    return query;
  }

  /**
   * fieldKey is the stem, so "customer" needs a customerId column and adds customerCode and
   * customerDesc. Rows whose id has no lookup entry keep the new columns at their default value.
   */
  public static void addFieldLookupDto(SqlTable table, String fieldKey, String lookupType) {
    if (table == null || !table.isFieldExist(fieldKey + "Id")) {
      return;
    }
    table.addField(new SqlTableField(fieldKey + "Code", String.class));
    table.addField(new SqlTableField(fieldKey + "Desc", String.class));
    for (int i = 1; i <= table.size(); i++) {
      StLookupDto dto = StLookupLib.getDto(lookupType, table.getLong(i, fieldKey + "Id"));
      if (dto != null) {
        table.setValue(i, fieldKey + "Code", dto.getCode());
        table.setValue(i, fieldKey + "Desc", dto.getDesc());
      }
    }
  }

  /**
   * Returns true only when a stored record with row 1's id exists and its code differs from the
   * incoming code. It returns false when the record isn't found or the codes match.
   */
  public static boolean checkSaveAs(String moduleName, SqlTable mainData) {
    long entityId = mainData.getLong(1, "id");
    SqlTable oldMainData = SchMerpSearchUtil.getMainTableData(moduleName, entityId);

    if (oldMainData != null && oldMainData.size() > 0) {
      if (!oldMainData.getValueStr(1, "code").equals(mainData.getValueStr(1, "code"))) {
        return true;
      }
    }
    return false;
  }

  public static CheckMsg checkRequired(String moduleName, SqlEntity entity) {
    // 转义引号与反斜杠，避免拼接 SQL 被注入
    String safeModuleName = moduleName == null ? null : moduleName.replace("\\", "\\\\").replace("'", "''");
    // Reads the mobile-app configuration rows for this menu code that are flagged required. Their
    // fieldName values have the form "table.column".
    String sql = "select a.fieldName, a.fieldRequired from schmobileappt a, schmobileapp b" +
      " where a.hId = b.id and b.menuCode = '" + safeModuleName + "' and a.fieldRequired = 1";
    SqlTable myTable = CawDs.getSqlResult(sql);
    if (myTable != null && myTable.size() > 0) {
      for (int i = 1; i <= myTable.size(); i++) {
        String[] splits = myTable.getValueStr(i, "fieldName").split("\\.");
        if (splits != null && splits.length > 1) {
          DdTable ddTable = CawGlobal.getDDTable(splits[0]);
          if (ddTable != null) {
            DdColumn col = ddTable.getColumn().get(splits[1]);
            // Columns the data dictionary already marks required are skipped, so only the extra
            // requirements from the mobile configuration are checked here.
            if (col != null && !col.isRequired()) {
              // 判断是否必填
              SqlTable table = entity.getData(splits[0]);
              for (int j = 1; j <= table.size(); j++) {
                Object value = table.getValue(j, splits[1]);
                // Stops at the first empty value and returns a REQUIRED_FIELD message located at
                // table, column and 1-based row. It returns null when every configured value is
                // filled.
                if (DdLib.isNullValue(value, col)) {
                  CheckMsg msg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, "module.required");
                  msg.getLocators().add(new MsgLocator(splits[0], splits[1], j));
                  return msg;
                }
              }
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * beStr is a JSON array such as "[1,2]". An empty string, or an array that parses to nothing,
   * falls back to the user-related list from SchMerpSearchUtil, without the extra 0 that the long
   * overload adds.
   */
  public static List<Long> getBeList(String beStr) {
    List<Long> beList = new ArrayList<>();

    if (!StringLib.isEmpty(beStr)) {// beId参数可以为空，允许忽略
      beList = SchJSONUtil.jsonToList(beStr, Long.class);
    }
    if (StringLib.isEmpty(beStr) || beList == null || beList.size() == 0) {
      beList = SchMerpSearchUtil.getBeList();
    }
    return beList;
  }

  public static String getLang() {
    return getLang("");
  }

  /**
   * Resolution order: a mobile-app setting with langId above 0 supplies its language key.
   * Otherwise the current user's language is used, and "en" is the last fallback, so the result is
   * never empty.
   */
  public static String getLang(String tranType) {
    String lang = "";

    SqlTable mobileApp = SchUtil.getMobileAppSetting(tranType);
    if (mobileApp != null && mobileApp.size() > 0) {
      long langId = mobileApp.getLong(1, "langId");
      if (langId > 0) {
        lang = MessLib.getMessInfo().getLang(langId).getKey();
      }
    }
    if (lang.isEmpty()) {
      UserDto user = CawContext.getUser();
      if (user != null && !StringLib.isEmpty(user.getLang())) {
        lang = user.getLang();
      }
    }
    if (lang.isEmpty()) {
      lang = "en";
    }

    return lang;
  }

  /**
   * Switches the context user's language to the one configured for tranType and returns the user's
   * previous language so the caller can switch back. A user must be in the context, since its
   * language is read before any check. If the setting has no language, the user is left unchanged.
   */
  public static String setLang(String tranType) {
    UserDto user = CawContext.getUser();
    String defLang = user.getLang();

    SqlTable mobileApp = SchUtil.getMobileAppSetting(tranType);
    if (mobileApp != null && mobileApp.size() > 0) {
      long langId = mobileApp.getLong(1, "langId");
      if (langId > 0) {
        String lang = MessLib.getMessInfo().getLang(langId).getKey();
        if (!StringLib.isEmpty(lang)) {
          user.setLang(lang);
          CawContext.setUser(user);
        }
      }
    }
    return defLang;
  }

  /**
   * Date values are formatted through DateLib; anything else goes through ConvertLib.toString.
   */
  public static String getDateStr(Object value) {
    if (value instanceof Date) {
      return DateLib.dateToString((Date) value);
    }
    return ConvertLib.toString(value);
  }

  /**
   * An empty input is replaced by the formatted defDate. A non-empty input that doesn't parse as
   * yyyy-MM-dd writes code 3 into the caller's retObj, because getJSONObjert changes that object
   * in place. The original text is still returned unchanged.
   */
  public static String getDate(String inDate, Date defDate, JSONObject retObj) {
    inDate = ConvertLib.toString(inDate);
    if (inDate.isEmpty()) {
      inDate = DateLib.dateToString(defDate);
    } else {
      if (DateFormatLib.createDate(inDate, "yyyy-MM-dd") == null) {
        retObj = getJSONObjert(retObj, 3);
      }
    }
    return inDate;
  }

  public static Date strToDate(String inDate, Date defDate, JSONObject retObj) {
    // Starts from a copy of defDate, so the returned Date is never the caller's own instance.
    Date date = new Date(defDate.getTime());
    inDate = ConvertLib.toString(inDate);
    if (!inDate.isEmpty()) {
      // On parse failure the copy of the default is returned and code 3 is recorded in retObj. On
      // success the parsed date replaces the default.
      if (DateFormatLib.createDate(inDate, "yyyy-MM-dd") == null) {// 转换失败
        retObj = getJSONObjert(retObj, 3);
      } else {
        date = DateFormatLib.createDate(inDate, "yyyy-MM-dd");
      }
    }
    return date;
  }

  /**
   * Labels each field of the table with its message from the named search definition, translated
   * to defLang. This JSONObject isn't created ordered, unlike the other builders here.
   */
  public static JSONObject getFieldDesc(String defLang, SqlTable myTable, String stSearch) {
    JSONObject obj = new JSONObject();
    StSearchInfo myInfo = CawGlobal.getSearchInfo(stSearch);
    for (String fieldName : myTable.getFieldsName()) {
      String mess = myInfo.getFieldMess(fieldName);
      obj.put(fieldName, CawGlobal.getMess(defLang, mess));
    }
    return obj;
  }

  /**
   * Produces one ordered object per row, walking rows 1 to size(). A null or empty table gives an
   * empty array.
   */
  public static JSONArray transaleSqlTableToArray(SqlTable myTable) {
    JSONArray array = new JSONArray();
    if (myTable != null && myTable.size() > 0) {
      for (int rec = 1; rec <= myTable.size(); rec++) {
        array.add(transaleSqlTableToObject(myTable, rec));
      }
      return array;
    }
    return array;
  }

  public static JSONObject transaleSqlTableToObject(SqlTable myTable) {
    return transaleSqlTableToObject(myTable, 1);
  }

  public static JSONObject transaleSqlTableToObject(SqlTable myTable, int rec) {
    return transaleSqlTableToObject(myTable, rec, null);
  }

  /**
   * Fields in skipFieldList and any field ending in "i18nField" are left out. Date and DateTime
   * fields are sent as formatted strings, and all other values are put as stored.
   */
  public static JSONObject transaleSqlTableToObject(SqlTable myTable,
                                                    int rec, ArrayList<String> skipFieldList) {
    JSONObject obj = new JSONObject(true);
    List<String> fieldsName = myTable.getFieldsName();
    for (String fieldName : fieldsName) {
      if (skipFieldList != null && skipFieldList.contains(fieldName)) {
        continue;
      }
      //  隐藏 i18n 字段
      if (fieldName.endsWith("i18nField")) {
        continue;
      }
      if (myTable.getField(fieldName).getClassType().equals(SqlClassType.Date)
        || myTable.getField(fieldName).getClassType().equals(SqlClassType.DateTime)) {
        obj.put(fieldName, SchMerpPhoneUtil.getDateStr(myTable.getValue(rec, fieldName)));
      } else {
        obj.put(fieldName, myTable.getValue(rec, fieldName));
      }
    }
    return obj;
  }

  /**
   * Uses the column name "i18nField" and does not add per-language columns.
   */
  public static void handleI18InfoField(String moduleName, SqlTable entity, String tableName, String colName, String tarName) {
    handleI18InfoField(moduleName, entity, tableName, colName, tarName, "i18nField");
  }

  public static void handleI18InfoField(String moduleName, SqlTable entity, String tableName, String colName, String tarName, String i18nField) {
    // addField false means only tarName is written from the translations.
    handleI18InfoField(moduleName, entity, tableName, colName, tarName, i18nField, false);
  }

  public static void handleI18InfoField(String moduleName, SqlTable entity, String tableName, String colName, String tarName, String i18nField, boolean addField) {
    // rowIndex 0 makes the full version process every row.
    handleI18InfoField(moduleName, entity, 0, tableName, colName, tarName, i18nField, addField);
  }

  /**
   * 处理字段的国际化数据
   *
   * @param moduleName 模块名-用于匹配当前语言
   * @param entity     实体
   * @param rowIndex   如果指定行处理, 可以提高处理速度, 0 为全部处理
   * @param tableName  tableName
   * @param colName    colName
   * @param tarName    tarName
   * @param i18nField  i18nField
   * @param addField   是否把国际化数据中的各项增加为字段
   */
  public static void handleI18InfoField(String moduleName, SqlTable entity, int rowIndex, String tableName, String colName, String tarName, String i18nField, boolean addField) {
    //  字段不存在就不处理
    if (null == entity || !entity.isFieldExist(i18nField)) return;

    // The language is resolved once from moduleName, used as the mobile-app transaction type, and
    // applies to all processed rows.
    String lang = SchMerpPhoneUtil.getLang(moduleName);
    //  是否启用了国际化
    if (!MessLib.isUseI18n(tableName, colName)) return;
    // A positive rowIndex limits both bounds to that single row; 0 spans rows 1 to size().
    int startIndex = rowIndex > 0 ? rowIndex : 1;
    int endIndex = rowIndex > 0 ? rowIndex : entity.size();
    for (int i = startIndex; i <= endIndex; i++) {
      // Rows with an empty i18n string are skipped before parsing.
      if (entity.getString(i, i18nField).isEmpty()) continue;
      //  处理 i18n 字段
      JSONObject i18nObject = JSONObject.parseObject(entity.getString(i, i18nField));
      Set<Map.Entry<String, Object>> entrySet = i18nObject.entrySet();
      for (Map.Entry<String, Object> i18nSingleItem : entrySet) {
        if (addField) {
          // With addField, every key in the JSON, such as "name_en", also becomes a String column
          // holding that translation.
          entity.addField(new SqlTableField(i18nSingleItem.getKey(), String.class));// add i18n fields
          entity.setString(i, i18nSingleItem.getKey(), i18nSingleItem.getValue().toString());
        }
        // Keys have the form "column_lang". With colName "name" and lang "en", the key "name_en"
        // copies its value into tarName. Keys for other columns or languages are ignored.
        if (i18nSingleItem.getKey().split("_")[0].equals(colName) && i18nSingleItem.getKey().split("_")[1].equals(lang)) {
          entity.setString(i, tarName, i18nSingleItem.getValue().toString());
        }
      }
    }
  }

  /**
   * Same as the moduleName version, but the language is resolved per row from that row's value in
   * tranTypeField, so rows from different transaction types can get different languages.
   */
  public static void handleI18InfoField(SqlTable entity, String tableName, String colName, String tarName,
                                        String i18nField, boolean addField, String tranTypeField) {
    // 字段不存在就不处理
    if (null == entity || !entity.isFieldExist(i18nField)) return;
    //  是否启用了国际化
    if (!MessLib.isUseI18n(tableName, colName)) return;
    for (int i = 1; i <= entity.size(); i++) {
      if (entity.getString(i, i18nField).isEmpty()) continue;
      String lang = SchMerpPhoneUtil.getLang(entity.getValueStr(i, tranTypeField));
      //  处理 i18n 字段
      JSONObject i18nObject = JSONObject.parseObject(entity.getString(i, i18nField));
      Set<Map.Entry<String, Object>> entrySet = i18nObject.entrySet();
      for (Map.Entry<String, Object> i18nSingleItem : entrySet) {
        if (addField) {
          entity.addField(new SqlTableField(i18nSingleItem.getKey(), String.class));// add i18n fields
          entity.setString(i, i18nSingleItem.getKey(), i18nSingleItem.getValue().toString());
        }
        if (i18nSingleItem.getKey().split("_")[0].equals(colName) && i18nSingleItem.getKey().split("_")[1].equals(lang)) {
          entity.setString(i, tarName, i18nSingleItem.getValue().toString());
        }
      }
    }
  }

  /**
   * Multi-module variant that always reads the "i18nField" column. orderType names the column
   * holding each row's module, and tableNames[i] is paired with moduleNames[i].
   */
  public static void handleI18InfoField(SqlTable entity, String[] tableNames, String[] moduleNames, String orderType,
                                        String colName, String tarName) {
    // 字段不存在就不处理
    if (null == entity || !entity.isFieldExist("i18nField")) return;
    if (tableNames == null || moduleNames == null || tableNames.length != moduleNames.length || StringLib.isEmpty(orderType)) {
      return;
    }
    // 根据tablenames，查出对应国际化处理的模块, 存于集合
    Set<String> useI18nSet = new HashSet<>();
    for (int i = 0; i < tableNames.length; i++) {
      // Collects only the modules whose table has i18n enabled for colName. If none do, the method
      // returns before touching any row.
      if (MessLib.isUseI18n(tableNames[i], colName)) {
        useI18nSet.add(moduleNames[i]);
      }
    }
    if (useI18nSet.isEmpty()) {
      return;
    }
    //  处理 i18n 字段
    for (int i = 1; i <= entity.size(); i++) {
      if (entity.getString(i, "i18nField").isEmpty()) continue;
      if (!useI18nSet.contains(entity.getValueStr(i, orderType))) {
        continue;
      }
      // Each row's language comes from the mobile-app setting of its own module. The inner loop
      // stops at the first key matching colName and that language.
      String lang = SchMerpPhoneUtil.getLang(entity.getValueStr(i, orderType));
      JSONObject i18nObject = JSONObject.parseObject(entity.getString(i, "i18nField"));
      Set<Map.Entry<String, Object>> entrySet = i18nObject.entrySet();
      for (Map.Entry<String, Object> i18nSingleItem : entrySet) {
        if (i18nSingleItem.getKey().split("_")[0].equals(colName) && i18nSingleItem.getKey().split("_")[1].equals(lang)) {
          entity.setString(i, tarName, i18nSingleItem.getValue().toString());
          break;
        }
      }
    }
  }

  /**
   * Single-table variant of the masking above. Every row is masked, with no module filter, for
   * each column the user has as censored or hidden.
   */
  public static void handleFieldRight(SqlTable table, String tableName, long uId) {
    if (table == null || table.size() == 0) {
      return;
    }
    Set<String> tableSet = new HashSet<>();
    tableSet.add(tableName);
    List<FieldRightDto> frList = RightLib.getFieldRight(0L, tableSet, uId);
    if (frList == null || frList.isEmpty()) {
      return;
    }
    for (FieldRightDto frDto : frList) {
      FieldRight fr = frDto.getFieldRight();
      if (fr == null || !(fr.equals(FieldRight.censored) || fr.equals(FieldRight.hidden))) {
        continue;
      }
      String colName = frDto.getColumnName();
      // The prefix rule is the same: "supplierId" also masks supplierCode and supplierDesc when
      // those columns exist.
      String prefix = colName.endsWith("Id") ? colName.substring(0, colName.length() - 2) : "";
      // 如果表格字段存在
      if (table.isFieldExist(colName)) {

        int length = table.size();
        for (int i = 1; i <= length; i++) {
          table.setValue(i, colName, "*****");// 数据权限
          if (table.isFieldExist(prefix + "Code")) {
            table.setValue(i, prefix + "Code", "*****");// 数据权限
          }
          if (table.isFieldExist(prefix + "Desc")) {
            table.setValue(i, prefix + "Desc", "*****");// 数据权限
          }
        }
      }
    }
  }

  /**
   * 处理 简要图片字段
   *
   * @param table 表
   */
  public static void handlePhoto(SqlTable table) {
    // Adds a urlLink column and fills it from imgCode.
    if (table == null) return;
    table.addField(new SqlTableField("urlLink", String.class));
    // For example imgCode "A1" gives the web URL followed by
    // "imageServlet?thumbnail=true&code=A1".
    String path = CawLib.getWebUrl() + "imageServlet?thumbnail=true&code=";
    for (int i = 1; i <= table.size(); i++) {
      // Rows with no image code keep urlLink at its default. A masked code stays masked in urlLink
      // instead of becoming a link.
      if (StringLib.isEmpty(table.getValueStr(i, "imgCode"))) continue;
      if (table.getValueStr(i, "imgCode").equals("*****")) {
        table.setValue(i, "urlLink", "*****");
      } else {
        table.setValue(i, "urlLink", path + table.getValueStr(i, "imgCode"));
      }
    }
  }

  /**
   * Expects "sortby=a,b&order=asc,desc", with sortby first and order second. Each prefix is cut by
   * its length and the name isn't checked. That example gives a ascending and b descending. Any
   * order value other than asc, in any case, means descending. The loop follows the length of the
   * order list.
   */
  public static List<FormatSort> handleFormatSort(String sorting, JSONObject retObj) {
    List<FormatSort> sorts = ListLib.newList();
    if (!StringLib.isEmpty(sorting)) {
      try {
        String[] sortSplits = sorting.split("&");
        String[] sortby = sortSplits[0].substring("sortby=".length()).split(",");
        String[] order = sortSplits[1].substring("order=".length()).split(",");
        for (int i = 0; i < order.length; i++) {
          FormatSort sort = new FormatSort();
          sort.setColName(sortby[i]);
          sort.setAscending(order[i].toLowerCase().equals("asc"));
          sorts.add(sort);
        }
        return sorts;
      } catch (Exception e) {// 处理asc desc 异常
        // Any parse failure records code 5 in retObj and returns whatever sorts were added before
        // the failure.
        retObj = getJSONObjert(retObj, 5);
      }
    }
    return sorts;
  }

  /**
   * Turns the same sorting string into SQL text. "sortby=code,name&order=asc,desc" becomes " order
   * by `code` asc,`name` desc". An empty string yields "".
   */
  public static String handleOrderBy(String sorting, JSONObject retObj) {
    StringBuffer newSorting = new StringBuffer();
    if (!StringLib.isEmpty(sorting)) {
      try {
        String[] sortSplits = sorting.split("&");
        String[] sortby = sortSplits[0].substring("sortby=".length()).split(",");
        String[] order = sortSplits[1].substring("order=".length()).split(",");
        newSorting.append(" order by ");// 空格
        for (int i = 0; i < order.length; i++) {
          // 转义字段名中的反引号，排序方向只允许 asc / desc
          newSorting.append("`" + sortby[i].replace("`", "``") + "`").append(" ")
            .append("desc".equalsIgnoreCase(order[i].trim()) ? "desc" : "asc").append(",");
        }
        // Removes the comma left after the last column.
        newSorting.deleteCharAt(newSorting.length() - 1);
      } catch (Exception e) {// 处理asc desc 异常
        // A parse failure records code 5, and the method returns whatever text had been appended
        // by then.
        retObj = getJSONObjert(retObj, 5);
      }
    }
    return newSorting.toString();
  }

  /**
   * Expects "page_num=N&per_page=M" in that order and returns the zero-based row offset.
   * "page_num=3&per_page=20" gives (3-1)*20 = 40.
   */
  public static int handleStartRow(String paging, JSONObject retObj) {
    if (!StringLib.isEmpty(paging)) {
      try {
        String[] pageSplits = paging.split("&");
        int page_num = Integer.valueOf(pageSplits[0].substring("page_num=".length()));
        int per_page = Integer.valueOf(pageSplits[1].substring("per_page=".length()));
        int startRow = (page_num - 1) * per_page;
        // page_num 0 or below makes the offset negative. Code 6 is recorded, but the computed
        // value is still returned.
        if (startRow < 0) {
          retObj = getJSONObjert(retObj, 6);
        }
        return startRow;
      } catch (Exception e) {// 处理page_num error args
        // Unparseable or missing parts record code 6 and return offset 0.
        retObj = getJSONObjert(retObj, 6);
        return 0;
      }
    }
    return 0;
  }

  public static int handlePageSize(String paging, JSONObject retObj) {
    if (!StringLib.isEmpty(paging)) {
      try {
        String[] pageSplits = paging.split("&");
        // Only the second segment is read. The page size is 20 when paging is empty or can't be
        // parsed.
        int per_page = Integer.valueOf(pageSplits[1].substring("per_page=".length()));
        return per_page;
      } catch (Exception e) {// 处理per_page error args
        retObj = getJSONObjert(retObj, 6);
        return 20;// default
      }
    }
    return 20;
  }

  public static String handlePageAndSort(String paging, String sorting, JSONObject retObj) {
    // Produces text such as " order by `code` asc limit 40, 20", or " limit 0, 20" when sorting is
    // empty. Both parsers write into the same retObj, so a paging code 6 overwrites an earlier
    // sorting code 5 under the same keys.
    return handleOrderBy(sorting, retObj) + " limit " + handleStartRow(paging, retObj) + ", " + handlePageSize(paging, retObj);
  }

  /**
   * In-memory version for rows that are already loaded. It sorts the table in place, then keeps
   * only one page. The same SqlTable instance is returned, with its rows replaced.
   */
  public static SqlTable handlePageAndSort(SqlTable table, String paging, String sorting, JSONObject retObj) {
    if (table == null || table.size() == 0) {
      return table;
    }
    if (!StringLib.isEmpty(sorting)) {
      try {
        String[] sortSplits = sorting.split("&");
        String[] sortby = sortSplits[0].substring("sortby=".length()).split(",");
        String[] order = sortSplits[1].substring("order=".length()).split(",");
        Boolean[] order2 = new Boolean[order.length];
        for (int i = 0; i < order.length; i++) {
          // Only the exact text "desc" sorts descending; every other value sorts ascending.
          order2[i] = !order[i].equals("desc");
        }
        SchSqlTableLib.changeOrder(table, sortby, order2);
      } catch (Exception e) {// 处理asc desc 异常
        retObj = getJSONObjert(retObj, 5);
      }
    }
    if (!StringLib.isEmpty(paging)) {
      try {
        String[] pageSplits = paging.split("&");
        int page_num = Integer.valueOf(pageSplits[0].substring("page_num=".length()));
        int per_page = Integer.valueOf(pageSplits[1].substring("per_page=".length()));
        int total = table.size();
        // This is a ceiling division: 45 rows at 20 per page gives 2 + 1 = 3 pages.
        int totalPages = total / per_page + (total % per_page == 0 ? 0 : 1);
        // These are 1-based row bounds, not page numbers. Page 3 of 45 rows at 20 per page keeps
        // rows 41 to 45, because the end is capped at the total.
        final int startPage = (page_num - 1) * per_page + 1;
        final int endPage = ((page_num * per_page > total) ? total : page_num * per_page);
        // rowid numbers rows after sorting, so the page reflects the requested order.
        table.addField(new SqlTableField("rowid", Integer.class));
        table.addField(new SqlTableField("totalPages", Integer.class));
        for (int i = 1; i <= total; i++) {
          table.setValue(i, "rowid", i);
        }
        SqlTable query = table.genEmptyTable();
        ITableAppend pageAppend = new TableAppendAuto(query, table) {
          @Override
          public boolean condition() {
            // Keeps a source row only when its rowid lies within the computed bounds.
            if (table.getInteger(incRow, "rowid") >= startPage && table.getInteger(incRow, "rowid") <= endPage) {
              return true;
            }
            return false;
          }
        };
        pageAppend.action();
        // The original table is emptied and refilled from the page copy so the caller's reference
        // now holds just that page.
        table.clear();
        SqlTableLib.append(table, query);
        table.deleteField("rowid");
        // totalPages is written only on the first row of the page.
        table.setValue(1, "totalPages", totalPages);
        return table;
      } catch (Exception e) {// 处理page_num error args
        // Paging parse failures record code 6 and return the table sorted but not paged.
        retObj = getJSONObjert(retObj, 6);
      }
    }

    return table;
  }

  /**
   * Rebuilds a lookup search result with readable field names. It returns an empty table when the
   * search definition isn't found.
   */
  public static SqlTable resetLookupTableField(String searchName, SqlTable srcTable) {
    SqlTable myTable = new SqlTable();
    StSearchInfo info = CawGlobal.getSearchInfo(searchName);
    if (info != null) {
      Map<String, String> tableAlias = info.getTableAlias();
      // Inverts the search's table-to-alias map, so the alias at the front of a field name leads
      // back to its table.
      Map<String, String> aliasTable = new HashMap<>();
      for (Map.Entry<String, String> entry : tableAlias.entrySet()) {
        aliasTable.put(entry.getValue(), entry.getKey());
      }

      Map<String, String> fieldMap = new LinkedHashMap<>();// <srfield,new field>
      for (SqlTableField field : srcTable.getFields()) {
        // st_code and st_desc are dropped from the result.
        if (SchUtil.isIn(field.getName(), new String[]{"st_code", "st_desc"})) {
          continue;
        }
        SqlTableField thisField = ClassLib.copyObject(field);
        // A field "alias_col" whose alias belongs to a table other than the search's source table
        // becomes that table's last dotted segment plus the capitalised column. For example
        // "c_desc" with alias c for "db.customer" gives customerDesc. Source-table fields simply
        // lose the prefix, and names without "_" are kept as they are.
        if (field.getName().contains("_")) {// har_code > harGroupCode
          String alias = field.getName().substring(0, field.getName().indexOf("_"));
          String fieldName = field.getName().substring(field.getName().indexOf("_") + 1);
          // curId 不加表名前缀
          if (!SchUtil.isIn(fieldName, new String[]{"curId"})) {
            if (aliasTable.containsKey(alias) && !aliasTable.get(alias).equals(info.getSrcSt())) {
              String[] tables = aliasTable.get(alias).split("\\.");
              String tableName = tables[tables.length - 1];
              // table name capitalize first letter
              fieldName = tableName + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
            }
          }
          // A "__lang" suffix is removed after renaming, so the translated column takes the plain
          // name.
          if (fieldName.endsWith("__lang")) {
            fieldName = fieldName.substring(0, fieldName.length() - "__lang".length());
          }
          thisField.setName(fieldName);
        }
        myTable.addField(thisField);
        // The map remembers source-to-target names in field order, so each row can then be copied
        // value by value.
        fieldMap.put(field.getName(), thisField.getName());
      }
      for (int rec = 1; rec <= srcTable.size(); rec++) {
        int i = myTable.addRow();
        for (String srcField : fieldMap.keySet()) {
          String tarField = fieldMap.get(srcField);
          myTable.setValue(i, tarField, srcTable.getValue(rec, srcField));
        }
      }
    }

    srcTable = null;
    return myTable;
  }

  public static void resetData(SqlTable tarTable, String jsonStr, String jsonType, String tableName) {
    resetData(tarTable, jsonStr, jsonType, tableName, null);

  }

  /**
   * Loads request JSON into tarTable. jsonFooter and jsonCharge replace the table's rows, and this
   * clearing happens even when jsonStr is empty. jsonContact appends to the existing rows.
   */
  public static void resetData(SqlTable tarTable, String jsonStr, String jsonType, String tableName, SqlTable photo) {
    if (SchUtil.isIn(jsonType, new String[]{"jsonFooter", "jsonCharge"})) {// 清空
      tarTable.clear();
    }
    if (StringLib.isEmpty(jsonStr)) {
      return;
    }

    // These three types carry JSON arrays. Each element adds a row and each of its keys is set as
    // a column value.
    if (SchUtil.isIn(jsonType, new String[]{"jsonFooter", "jsonCharge", "jsonContact"})) {// 联系人也是数组格式
      JSONArray jsArray = JSONArray.parseArray(jsonStr);
      for (int i = 0; i < jsArray.size(); i++) {
        int rec = tarTable.addRow();
        JSONObject jsObj = (JSONObject) jsArray.get(i);
        for (String key : jsObj.keySet()) {
          tarTable.setValue(rec, key, jsObj.get(key));
          if (SchUtil.isIn(jsonType, new String[]{"jsonFooter"})) {
            // For footer rows a sub-footer key is generated as each key is set. The proPhoto array
            // is handled after that step, so the row's footerKey exists before the photo rows copy
            // it.
            SchUtil.genSubFooterkey(rec, tarTable);
            // 处理图片数组
            if (key.equals("proPhoto") && photo != null) {
              resetPhotoData(tarTable, rec, photo, jsObj.getJSONArray(key));
            }
          }
        }
      }
    } else {
      JSONObject jsObj = JSONObject.parseObject(jsonStr);
      for (String key : jsObj.keySet()) {
        // jsonMain copies every key straight into row 1. Other object types only accept keys of
        // the form "tableName.column" whose column exists. Row 1 must already exist, since this
        // method adds no row here.
        if (SchUtil.isIn(jsonType, new String[]{"jsonMain"})) {
          tarTable.setValue(1, key, jsObj.get(key));
        } else {
          if (key.startsWith(tableName + ".")) {
            String newKey = key.split("\\.")[1];
            if (tarTable.isFieldExist(newKey)) {
              if (tarTable.getField(newKey).getClassType().equals(SqlClassType.Date)
                || tarTable.getField(newKey).getClassType().equals(SqlClassType.DateTime)) {
                // Date and DateTime columns are parsed from text; all other values are set as they
                // come.
                tarTable.setValue(1, newKey, DateFormatLib.createDate(jsObj.getString(key)));
              } else {
                tarTable.setValue(1, newKey, jsObj.get(key));
              }
            }
          }
        }
      }
    }
  }

  /**
   * @param footer     单据明细
   * @param footerRec  行号
   * @param photo      图片处理实体
   * @param photoArray photo JsonArray
   */
  public static void resetPhotoData(SqlTable footer, int footerRec, SqlTable photo, JSONArray photoArray) {
    // Adds one photo row per array element, linked to the footer row through its footerKey and
    // carrying photoId and photoDesc.
    if (photo == null || photoArray == null) return;
    String footerKey = footer.getValueStr(footerRec, "footerKey");
    for (int photoArrayRec = 0; photoArrayRec < photoArray.size(); photoArrayRec++) {
      JSONObject photoJson = (JSONObject) photoArray.get(photoArrayRec);
      int photoRec = photo.addRow();
      photo.setString(photoRec, "footerKey", footerKey);
      photo.setValue(photoRec, "photoId", photoJson.getLong("photoId"));
      photo.setValue(photoRec, "desc", photoJson.getString("photoDesc"));
    }
  }

  /**
   * 全部转换i18n字段
   *
   * @param myTable   表
   * @param tableName tableName
   */
  public static void resetI18nField(SqlTable myTable, String tableName) {
    // rowIndex 0 converts every row.
    resetI18nField(myTable, tableName, 0);
  }

  public static void resetI18nField(SqlTable myTable, String tableName, int rowIndex) {
    // landKey is the system default language key. For each i18n-enabled column, the current value
    // is saved into "column_<cache language>" and then replaced by "column_<default language>".
    String landKey = MessLib.getMessInfo().getDefLangKey();
    DdTable ddTable = CawGlobal.getDDTable(tableName);
    if (null == ddTable) return;
    for (DdColumn ddColumn : ddTable.getColumn().values()) {
      String fieldName = ddColumn.getName();
      if (ddColumn.isI18nField() && MessLib.isUseI18n(tableName, fieldName)) {
        String langName = fieldName + "_" + landKey;
        String defaultName = fieldName + "_" + SchUtil.getCacheLang();
        // Iterating the table yields row numbers. A non-zero rowIndex restricts the change to that
        // one row.
        for (Integer integer : myTable) {
          int rec = integer;
          if (rowIndex != 0 && rec != rowIndex) continue;
          // The current value has to be saved before the overwrite on the next line, or it would
          // be lost.
          myTable.setValue(rec, defaultName, myTable.getValue(rec, fieldName));
          myTable.setValue(rec, fieldName, myTable.getValue(rec, langName));
        }
      }
    }
  }

  /**
   * Joins the non-empty parts with " - ". ("86", "755", "1234") gives "86 - 755 - 1234", (null,
   * "", "1234") gives "1234", and all empty gives "".
   */
  public static String concatTel(String telCountry, String telArea, String tel) {
    String retStr = telCountry == null ? "" : telCountry;
    if (!StringLib.isEmpty(telArea)) {
      if (!StringLib.isEmpty(retStr)) {
        retStr += " - ";
      }
      retStr += telArea;
    }
    if (!StringLib.isEmpty(tel)) {
      if (!StringLib.isEmpty(retStr)) {
        retStr += " - ";
      }
      retStr += tel;
    }
    return retStr;
  }

  /**
   * Collects the distinct main-table id values and then the distinct footer hId values, in
   * first-seen order, after a leading "-1". Main ids 4 and 4 with footer hIds 4 and 9 give
   * "-1,4,9".
   */
  public static String getIdsStr(SqlTable mainTable, SqlTable footerTable) {
    String ids = "-1";
    Set<Long> idSet = new HashSet<>();
    for (int rec = 1; rec <= mainTable.size(); rec++) {
      long cusId = mainTable.getLong(rec, "id");
      if (!idSet.contains(cusId)) {
        idSet.add(cusId);
        ids = ids + "," + cusId;
      }
    }
    for (int rec = 1; rec <= footerTable.size(); rec++) {
      long cusId = footerTable.getLong(rec, "hId");
      if (!idSet.contains(cusId)) {
        idSet.add(cusId);
        ids = ids + "," + cusId;
      }
    }
    return ids;
  }

  /**
   * Writes a result code as a string, plus a translated message, into the given object and returns
   * that same object, so callers see the change whether or not they keep the return value. Code 0
   * sets no data key; code 1 sets data to an empty array; codes 2 to 10 set data to the text
   * "null". Any other type leaves the object untouched.
   */
  public static JSONObject getJSONObjert(JSONObject retObj, int type) {
    switch (type) {
      case 0:// 0：success;
        retObj.put("code", "0");
        retObj.put("message", CawGlobal.getMess("success"));
        break;
      case 1:// 1：Empty data;
        retObj.put("code", "1");
        retObj.put("data", new JSONArray());
        retObj.put("message", CawGlobal.getMess("emptyData"));
        break;
      case 2:// 2：msg.sql_excep;
        retObj.put("code", "2");
        retObj.put("message", CawGlobal.getMess("msg.sql_excep"));
        retObj.put("data", "null");
        break;
      case 3:// 3：Parameters date error;
        retObj.put("code", "3");
        retObj.put("message", CawGlobal.getMess("Parameters date error"));
        retObj.put("data", "null");
        break;
      case 4:// 4：Parameters xxxfilter error;
        retObj.put("code", "4");
        retObj.put("message", CawGlobal.getMess("Parameters xxxfilter error"));
        retObj.put("data", "null");
        break;
      case 5:// 5：Parameters sorting error;
        retObj.put("code", "5");
        retObj.put("message", CawGlobal.getMess("Parameters sorting error"));
        retObj.put("data", "null");
        break;
      case 6:// 6：Parameters paging error;
        retObj.put("code", "6");
        retObj.put("message", CawGlobal.getMess("Parameters paging error"));
        retObj.put("data", "null");
        break;
      case 7:// 7：Parameters beId/tranType error;
        retObj.put("code", "7");
        retObj.put("message", CawGlobal.getMess("Parameters beId/tranType error"));
        retObj.put("data", "null");
        break;
      case 8:// 8：Parameters templateId error;
        retObj.put("code", "8");
        retObj.put("message", CawGlobal.getMess("Parameters templateId error"));
        retObj.put("data", "null");
        break;
      case 9:
        retObj.put("code", "9");
        retObj.put("message", CawGlobal.getMess("Get ProPrice error"));
        retObj.put("data", "null");
        break;
      case 10:// 10：Parameters entityId or moduleName error;
        retObj.put("code", "10");
        retObj.put("message", CawGlobal.getMess("Parameters entityId or moduleName error"));
        retObj.put("data", "null");
        break;
      default:
        break;
    }
    return retObj;
  }

  /**
   * Wraps one audit record, built from the given menu, module, operation, entity, code and
   * execution time, in a list for AuditTrailLib.
   */
  public static void addAuditTrail(String menuCode, String module, String operation, String operationDesc,
                                   long beId, String code, long exeTime) {
    AuditTrailData data = new AuditTrailData();
    data.setBeId(beId);
    data.setCode(code);
    data.setExeTime(exeTime);
    data.setMenuCode(menuCode);
    data.setModuleName(module);
    data.setOperation(operation);
    data.setOperationDesc(operationDesc);
    List<AuditTrailData> datas = ListLib.newList();
    datas.add(data);

    AuditTrailLib.addAuditTrail(datas);
  }

  public static boolean checkFmModuleAccess(UserRightInfo urInfo, long beId, String moduleName) {
    return true;
  }
}
