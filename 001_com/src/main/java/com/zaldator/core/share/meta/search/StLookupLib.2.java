package com.zaldator.core.share.meta.search;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

public class StLookupLib {

  private static final String LOOKUP_DTO = "com.zaldator.lookupDto";

  private static final String CACHE_DEBUG_A = "umse";
  private static final String CACHE_DEBUG_B = "gwvf";

  private static StLookupDto getStDto(SlCacheKey key) {
    StLookupDto dto;
    StParameter parameter;
    SearchResult searchResult;
    SqlTable table;
    FormatCond cond;
    List<FormatCond> conds;
    Set<Long> ids;

    dto = (StLookupDto) getCachedDto(LOOKUP_DTO, key);
    if (dto == null && getLookupCount(key) > 0L) {
      initSearch();
      parameter = new StParameter();
      setParameterInfo(parameter, getSearchInfoName(key));
      setParameterNoPaging(parameter, true);
      setParameterIncludeDeleted(parameter, true);
      setParameterDistinct(parameter, true);
      conds = new ArrayList<FormatCond>();
      cond = new FormatCond();
      setCondField(cond, "id");
      setCondValue(cond, asLong(getStId(key)));
      conds.add(cond);
      setParameterConds(parameter, conds);
      setParameterMethod(parameter, "getStLookupDto", getSearchFlag(true));
      setParameterField(parameter, "dataId", wrapValue(getKeyDataId(key)));
      searchResult = ((SearchLocal) ConstantPool.get(812619813)).searchData(parameter);
      if (searchResult != null) {
        table = getResultTable(searchResult);
        if (table != null && getRowCount(table) > 0) {
          dto = new StLookupDto();
          setDtoId(dto, getTableLong(table, 1, "st_id"));
          setDtoCode(dto, getTableString(table, 1, "st_code"));
          setDtoDesc(dto, getTableDescString(table, 1, "st_desc"));
          finishDto(dto);
          cacheStDto(key, dto);
        }
      }
    }
    if (dto == null && getKeyFallbackId(key) > 0L) {
      ids = new HashSet<Long>();
      ids.add(boxId(getKeyStId(key)));
      fillCacheDto(getKeyModule(key), ids, true);
      dto = (StLookupDto) reloadCachedDto(LOOKUP_DTO, key);
    }
    if (dto == null && getKeyEmptyId(key) >= 0L) {
      logInfo(pullOut(appendKey(appendText(new StringBuilder(), "gen empty dto for "), getKeyName(key))));
      dto = new StLookupDto();
      setDtoIdValue(dto, getKeyId(key));
      setEmptyDtoCode(dto, getKeyCodeStr(getKeyCode(key)));
      if (getDtoEmptyFlag(dto) == 0L) {
        cacheStDto(key, dto);
      } else {
        cacheStDto(key, null, dto, true);
      }
    }
    return dto;
  }

  public static void removeModuleDto(String module, long id) {
    if (isBlankModule(module)) {
      return;
    }
    if (id <= 0L) {
      return;
    }
    for (String obj : (List<String>) (List) getInfoCache((String) ConstantPool.get(-2007263682)).getKeys()) {
      StSearchInfo info = (StSearchInfo) getSearchInfoFromCache((String) ConstantPool.get(-2007263682), obj);
      if (isSameModule(module, getInfoModule(info))) {
        removeModuleDto(buildModuleKey(appendId(appendSeparator(appendModulePrefix(new StringBuilder(),
            getInfoKey(info)), "."), id)));
      }
    }
  }

  public static void removeModuleDto(String module) {
    Set<SlCacheKey> keys;

    keys = (Set<SlCacheKey>) ((Map) ConstantPool.get(1196397821)).get(module);
    if (keys != null) {
      ((Map) ConstantPool.get(1196397821)).remove(module);
      for (SlCacheKey obj : keys) {
        removeCacheElement(LOOKUP_DTO, obj);
      }
    }
  }

  public static void removeDto(String name, long id) {
    SlCacheKey key;

    if (isBlankName(name)) {
      return;
    }
    key = new SlCacheKey();
    setKeyName(key, name);
    setKeyId(key, id);
    setKeyLang(key, getCacheLang());
    removeCachedKey(LOOKUP_DTO, key);
  }

  public static void cacheDto(String name, StLookupDto dto) {
    SlCacheKey key;

    if (isBlankCacheName(name) || dto == null) {
      return;
    }
    key = new SlCacheKey();
    setCacheKeyName(key, name);
    setCacheKeyId(key, getDtoId(dto));
    setCacheKeyLang(key, getCacheLang());
    cacheStDto(key, dto);
  }

  public static void cacheDto(String name, String code, StLookupDto dto) {
    SlCacheKey key;

    if (isBlankCodeCacheName(name) || dto == null) {
      return;
    }
    key = new SlCacheKey();
    setCodeKeyName(key, name);
    setKeyCode(key, getDtoCode(dto));
    setCodeKeyLang(key, getCacheLang());
    cacheStDto(key, code, dto, false);
  }

  private static void cacheStDto(SlCacheKey key, StLookupDto dto) {
    cacheStDto(key, null, dto, false);
  }

  private static void cacheStDto(SlCacheKey key, String code, StLookupDto dto, boolean empty) {
    StSearchInfo info;
    String name, module, cacheId;
    Set<SlCacheKey> keys;
    Ehcache cache;
    Element element;

    name = getKeySearchName(key);
    if (!isBlankCode(code)) {
      keys = (Set<SlCacheKey>) ((Map) ConstantPool.get(1196397821)).get(code);
      if (keys == null) {
        keys = new HashSet<SlCacheKey>();
        ((Map) ConstantPool.get(1196397821)).put(code, keys);
      }
      keys.add(key);
    } else {
      info = getSearchInfo(name);
      if (info != null && !isBlankModuleName(module = getInfoModuleName(info))) {
        cacheId = buildCacheId(appendCacheKeyId(appendCacheSeparator(appendModuleName(new StringBuilder(), module),
            "."), getKeyIdValue(key)));
        keys = (Set<SlCacheKey>) ((Map) ConstantPool.get(1196397821)).get(cacheId);
        if (keys == null) {
          keys = new HashSet<SlCacheKey>();
          ((Map) ConstantPool.get(1196397821)).put(cacheId, keys);
        }
        keys.add(key);
      }
    }
    if (dto == null) {
      return;
    }
    if (isBlankDtoCode(getDtoCodeValue(dto))) {
      logWarning(buildWarning(appendWarningId(appendWarningLabel(
          appendWarningSearch(appendWarningText(new StringBuilder(), "Cache a StLookupDto which code is empty. stSearch: "),
          name), ", id: "), getDtoIdValue(dto))));
    }
    cache = getCacheByName(LOOKUP_DTO);
    if (cache == null) {
      return;
    }
    if (debugCacheDto(getKeyDebugName(key))) {
      element = cache.get(key);
      if (element != null && getElementValue(element) != null) {
        logDebug(buildDebugText(appendOldDto(appendOldLabel(appendNewDto(appendNewLabel(appendDebugKey(
            appendDebugPrefix(new StringBuilder(), "debug "), getKeyDebugLabel(key)), " new: "), getDtoText(dto)),
            " old: "), getOldDtoText((StLookupDto) getOldElementValue(element)))));
      } else {
        logDebugSet(buildDebugSetText(appendSetDto(appendSetLabel(appendSetKey(
            appendSetPrefix(new StringBuilder(), "debug "), getSetKeyName(key)), " set: "),
            getSetDtoText(dto))));
      }
    }
    element = new Element(key, dto);
    cache.put(element);
    if (empty || isBlankCachedCode(getCachedDtoCode(dto))) {
      setElementTtl(element, 120);
    }
  }

  private static boolean debugCacheDto(String name) {
    if (matchesDebugKey(CACHE_DEBUG_A, debugFlagA())
        || matchesOtherDebugKey(CACHE_DEBUG_B, debugFlagB())) {
      if (((Set) ConstantPool.get(61576446)).contains(name)) {
        return true;
      }
    }
    return false;
  }

  public static FilterGroupDto cond2Filter(List<FormatCond> conds) {
    FilterGroupDto dto;
    boolean flag;

    if (conds == null) {
      return null;
    }
    dto = new FilterGroupDto();
    flag = false;
    for (FormatCond cond : conds) {
      if (isOrConnector("or", getCondConnector(cond))) {
        flag = true;
      }
    }
    if (!flag) {
      setFilterMode(dto, (FilterGroupDto.FilterMode) ConstantPool.get(1189385544));
      for (FormatCond cond : conds) {
        addFilterCriteria(dto, genFilterDto(cond));
      }
    }
    return dto;
  }

  private static FilterCriteriaDto genFilterDto(FormatCond cond) {
    FilterCriteriaDto dto;
    String value;

    dto = new FilterCriteriaDto();
    setCriteriaField(dto, getCondField(cond));
    setCriteriaOperator(dto, parseOperator(getCondOperator(cond)));
    value = getCondValue(cond);
    if (value == null) {
      value = "";
    }
    if (getCondFieldModeCode(cond) == getFieldModeCode((FieldMode) ConstantPool.get(-597977980))) {
      if (!isSameOperator((Operators) ConstantPool.get(-1602120414), getCriteriaOperator(dto))
          && !isSameNegatedOperator((Operators) ConstantPool.get(928945431), getCriteriaOp(dto))) {
        setCriteriaValue(dto, value);
      } else {
        if (isBlankValue(value)) {
          setCriteriaValues(dto, new String[0]);
        } else {
          String[] values = (String[]) splitText(value, ",");
          for (int i = 0; i < values.length; i++) {
          }
          setSplitCriteriaValues(dto, values);
        }
      }
    } else if (getCondFieldModeValue(cond) == getFieldModeValue((FieldMode) ConstantPool.get(-2133748609))) {
      setCriteriaPlainValue(dto, value);
    }
    return dto;
  }

  public static List<FormatCond> filter2Cond(FilterGroupDto filter) {
    FilterGroupDto.FilterMode topFilterMode;
    List list;
    List<FormatCond> conds;

    if (filter == null) {
      return null;
    }
    list = getCriteriaList(filter);
    if (list == null) {
      return null;
    }
    topFilterMode = getFilterMode(filter);
    conds = new ArrayList<FormatCond>();
    handlerFilterGroup(conds, (FilterGroupDto.FilterMode) ConstantPool.get(1189385544), topFilterMode, list, 0, 0);
    return conds;
  }

  private static void handlerFilterGroup(List<FormatCond> orgConds, FilterGroupDto.FilterMode orgFilterMode,
      FilterGroupDto.FilterMode destFilterMode, List<FilterCriteria> list, int prevLevel, int endLevel) {
    boolean first, end;
    FilterCriteria temp;
    FilterGroupDto.FilterMode filterMode;

    if (list == null || list.isEmpty()) {
      return;
    }
    for (int i = 0; i < list.size(); i++) {
      temp = list.get(i);
      first = i == 0;
      end = i == list.size() - 1;
      if (temp instanceof FilterGroupDto) {
        filterMode = first ? orgFilterMode : destFilterMode;
        handlerFilterGroup(orgConds, filterMode, getGroupFilterMode((FilterGroupDto) temp),
            getGroupCriteriaList((FilterGroupDto) temp), first ? prevLevel + 1 : 0, end ? endLevel + 1 : 0);
      } else if (temp instanceof FilterCriteriaDto) {
        filterMode = first ? orgFilterMode : destFilterMode;
        handlerFilterDto(orgConds, filterMode, (FilterCriteriaDto) temp,
            first ? prevLevel + 1 : 0, end ? endLevel + 1 : 0);
      }
    }
  }

  private static void handlerFilterDto(List<FormatCond> orgConds, FilterGroupDto.FilterMode orgFilterMode,
      FilterCriteriaDto dto, int prevLevel, int endLevel) {
    FormatCond cond;
    Object value;
    String condvalue;
    StringBuffer buff;
    boolean flag;

    cond = new FormatCond();
    value = getCriteriaObject(dto);
    if (value == null) {
      value = getCriteriaValues(dto);
      if (value != null) {
        setCondFieldMode(cond, getValFieldModeCode((FieldMode) ConstantPool.get(-2133748609)));
      } else {
        value = "";
      }
    }
    if (sameFilterMode((FilterGroupDto.FilterMode) ConstantPool.get(-2035509931), orgFilterMode)) {
      setCondConnector(cond, "or");
    }
    setCondFieldName(cond, getCriteriaField(dto));
    if (getCriteriaRange(dto) != null) {
      setCondRangeValue(cond, toText(getCriteriaRangeValue(dto)));
    } else {
      setCondCriteriaValue(cond, getCriteriaValue(dto));
    }
    if (getDtoOperator(dto) != null) {
      condvalue = null;
      if (!isPrefixOperator((Operators) ConstantPool.get(-1547987684), getPrefixCheckOperator(dto))
          && !isOtherPrefixOperator((Operators) ConstantPool.get(-329149159), getOtherPrefixCheckOperator(dto))) {
        if (!isSuffixOperator((Operators) ConstantPool.get(-1397189354), getSuffixCheckOperator(dto))
            && !isOtherSuffixOperator((Operators) ConstantPool.get(1973130523), getOtherSuffixCheckOperator(dto))) {
          if (!isListOperator((Operators) ConstantPool.get(-1602120414), getListCheckOperator(dto))
              && !isOtherListOperator((Operators) ConstantPool.get(928945431), getOtherListCheckOperator(dto))) {
            condvalue = valueToText(value);
          } else {
            if (getConModeForList((FieldMode) ConstantPool.get(-597977980)) == getCondModeForList(cond)) {
              try {
                Object[] values = (Object[]) value;
                if (values != null && values.length > 0) {
                  buff = new StringBuffer();
                  flag = true;
                  for (Object obj : values) {
                    String item = "";
                    if (obj != null) {
                      item = itemToText(obj);
                    }
                    if (flag) {
                      flag = false;
                    } else {
                      appendListSeparator(buff, ", ");
                    }
                    if (isMatched(matchSqlText((Pattern) ConstantPool.get(788436310), item))) {
                      appendRawItem(buff, item);
                    } else {
                      appendQuoteEnd(appendQuotedItem(appendQuoteStart(buff, "N'"), escapeSqlQuotes(item)), "'");
                    }
                  }
                  condvalue = bufferText(buff);
                } else {
                  condvalue = "''";
                }
              } catch (Exception e) {
                logError(e);
                condvalue = "''";
              }
            } else if (getValModeForList((FieldMode) ConstantPool.get(-2133748609)) == getCondModeForListValue(cond)) {
              condvalue = listValueToText(value);
            }
          }
        } else {
          if (getConModeForSuffix((FieldMode) ConstantPool.get(-597977980)) == getCondModeForSuffix(cond)) {
            condvalue = buildSuffixLike(appendSuffixValue(appendSuffixWildcard(new StringBuilder(), "%"),
                suffixValueText(value)));
          } else if (getValModeForSuffix((FieldMode) ConstantPool.get(-2133748609)) == getCondModeForSuffixValue(cond)) {
            condvalue = buildSuffixExpression(appendSuffixExpressionValue(
                appendSuffixExpressionWildcard(new StringBuilder(), "'%'+"), suffixExpressionText(value)));
          }
        }
      } else {
        if (getConModeForPrefix((FieldMode) ConstantPool.get(-597977980)) == getCondModeForPrefix(cond)) {
          condvalue = buildPrefixLike(appendPrefixWildcard(appendPrefixValue(new StringBuilder(),
              prefixValueText(value)), "%"));
        } else if (getValModeForPrefix((FieldMode) ConstantPool.get(-2133748609)) == getCondModeForPrefixValue(cond)) {
          condvalue = buildPrefixExpression(appendPrefixExpressionWildcard(
              appendPrefixExpressionValue(new StringBuilder(), prefixExpressionText(value)), "+'%'"));
        }
      }
      setCondFilterValue(cond, condvalue);
    } else {
      setCondValueMode(cond, getDefaultValModeCode((FieldMode) ConstantPool.get(-2133748609)));
      setCondRawValue(cond, rawValueText(value));
    }
    if (prevLevel > 0) {
      buff = new StringBuffer();
      for (int i = prevLevel; i > 0; i--) {
        appendOpenBracket(buff, "(");
      }
      setCondBracketOpen(cond, openBracketText(buff));
    }
    if (endLevel > 0) {
      buff = new StringBuffer();
      for (int i = endLevel; i > 0; i--) {
        appendCloseBracket(buff, ")");
      }
      setCondBracketClose(cond, closeBracketText(buff));
    }
    orgConds.add(cond);
  }

  public static boolean isEmptyFilter(String json) {
    if (isBlankJson(json)) {
      return true;
    }
    try {
      return isEmptyFilter((FilterGroupDto) parseJson(json, FilterGroupDto.class));
    } catch (Exception e) {
      // ignore
    }
    return true;
  }

  public static boolean isEmptyFilter(FilterGroupDto filter) {
    return filter == null || getFilterCriteria(filter).isEmpty();
  }

  public static SqlTable createEmptyLookupTable() {
    SqlTable table = new SqlTable();
    addIdField(table, new SqlTableField("id", Long.class));
    addStIdField(table, new SqlTableField("st_id", Long.class));
    addCodeField(table, new SqlTableField("code", String.class));
    addStCodeField(table, new SqlTableField("st_code", String.class));
    addDescField(table, new SqlTableField("desc", String.class));
    addStDescField(table, new SqlTableField("st_desc", String.class));
    return table;
  }

  public static boolean withRowLimit(StParameter parameter) {
    if (getPageNum(parameter) <= 1) {
      return getPageSize(parameter) > 0;
    }
    return getRowOffset(parameter) >= getRowTotal(parameter);
  }

  public static int getRowLimit(StParameter parameter) {
    return getRowEnd(parameter) + 1 - getRowStart(parameter);
  }

  public static FieldDataType getColFieldType(StCol col) {
    CawPattern pattern;
    FieldDataType type;

    pattern = getCawPattern(getColDetail(col));
    if (pattern == null) {
      return (FieldDataType) ConstantPool.get(-2060806813);
    }
    Object value = null;
    if (pattern instanceof OptionsPattern) {
      type = optionsDataType(optionsPatternType(optionsPatternInfo(new OptionsPattern())));
    } else {
      type = patternDataType(patternType(pattern));
    }
    return type;
  }

  public static CawPattern getCondFieldPattern(StSearchInfo info, String name) {
    StCol col;

    col = getStCol(info, name);
    if (col != null) {
      return asPattern(getColSpec(col));
    }
    return null;
  }

  private static StCol getStCol(StSearchInfo info, String name) {
    StTableInfo table;
    StInfo st;
    StCol col;
    String alias, module, fieldName;

    module = "";
    fieldName = name;
    if (indexOfChar(fieldName, '.') > -1) {
      alias = substringText(name, 0, indexOfAlias(name, '.'));
      fieldName = substringFrom(name, lastIndexOfChar(name, '.') + 1);
      table = getTables(info).get(alias);
      if (table != null) {
        module = getTableModule(table);
      }
    } else {
      module = getInfoStName(info);
    }
    st = getStInfo(module);
    if (st != null) {
      col = getColumnMap(st).get(fieldName);
      if (col == null && isSameStName(getInfoStNameForCol(info), getStInfoModule(st))) {
        col = getGlobalColumnMap(info).get(fieldName);
      }
      if (col != null) {
        return col;
      }
    }
    return null;
  }

  public static boolean isSortAble(StSearchInfo info, String name) {
    StCol col = getStCol(info, name);
    if (col != null) {
      return isColSortable(col);
    }
    return false;
  }

  public static FieldDataType getFieldType(StSearchInfo info, String name) {
    return patternFieldType(getCondFieldPattern(info, name));
  }

  public static boolean isFieldExist(StSearchInfo info, String name) {
    StCol col = getStCol(info, name);
    return col != null && !isFlagSet(getColFlags(col));
  }

  public static String getFieldMess(StSearchInfo info, String name) {
    StCol col = getStCol(info, name);
    if (col != null) {
      String mess = getColMessage(col);
      if (!isBlankMessage(mess)) {
        return mess;
      }
    }
    return name;
  }

  public static String getFieldKey(StSearchInfo info, String name) {
    return name;
  }

  public static String getFieldWhereStr(StSearchInfo info, String name, Set<String> modules,
      boolean isDate) {
    return getFieldWhereStr(info, name, modules, isDate, null);
  }

  public static String getFieldWhereStr(StSearchInfo info, String name, Set<String> modules,
      boolean isDate, StringBuilder defaultConds) {
    StTableInfo table;
    StInfo st;
    StCol col;
    DdTable ddTable;
    DdColumn ddColumn;
    Iterator iterator;
    Map.Entry entry;
    String module, fieldName, key, tableField, tableId;

    if (startsWith(name, "CONCAT(")) {
      return name;
    }
    module = "";
    fieldName = name;
    key = "";
    if (indexOfDot(fieldName, '.') > -1) {
      tableField = substringAlias(name, 0, indexOfAliasEnd(name, '.'));
      fieldName = substringField(name, lastIndexOfDot(name, '.') + 1);
      table = getWhereTables(info).get(tableField);
      if (table == null) {
        iterator = getTableAliasMap(info).entrySet().iterator();
        while (iterator.hasNext()) {
          entry = (Map.Entry) iterator.next();
          if (isTableMatch(tableField, entry.getValue())) {
            key = tableField;
            tableId = (String) entry.getKey();
            table = getTablesById(info).get(tableId);
            if (table != null) {
              module = getMatchedTableModule(table);
              if (modules != null) {
                modules.add(tableId);
              }
            }
            break;
          }
        }
      } else {
        module = getWhereTableModule(table);
        if (modules != null) {
          modules.add(tableField);
        }
        key = getTableAliases(info).get(tableField);
      }
    } else {
      module = getWhereInfoModule(info);
      key = getMainAliasMap(info).get(getMainAlias(info));
    }
    st = getWhereStInfo(module);
    if (st != null) {
      col = getWhereColumnMap(st).get(fieldName);
      if (col == null && isSameWhereStName(getWhereInfoStName(info), getWhereStInfoModule(st))) {
        col = getWhereGlobalColumnMap(info).get(fieldName);
      }
      ddTable = findDdTable(getStInfoDdName(st));
      if (col != null) {
        if (ddTable != null && getDdColumns(ddTable).containsKey(fieldName)) {
          fieldName = buildColumnRef(appendColumnName(appendColumnSeparator(appendColumnAlias(new StringBuilder(), key),
              "."), fieldName));
          if (sameText("datetime", getColDataType(col)) && isDate) {
            fieldName = buildDateCast(appendCastEnd(appendCastColumn(appendCastStart(new StringBuilder(), "CAST("),
                fieldName), " as date)"));
          }
          return fieldName;
        }
        if (!isBlankFormula(getColFormula(col))) {
          return replaceText(getFormulaText(col), "#st#", key);
        }
      } else if (lastIndexOfUnderscore(fieldName, '_') > 0) {
        // column name followed by a value after the last '_'
        tableField = substringColumn(fieldName, 0, lastIndexOfSuffix(fieldName, '_'));
        ddColumn = getDdColumnMap(ddTable).get(tableField);
        if (ddColumn != null && isTrue(getColumnFlag(ddColumn))) {
          if (defaultConds != null) {
            appendValueEnd(appendSuffixText(appendEqualsText(appendFlagColumn(appendFlagSeparator(
                appendFlagAlias(appendAndText(defaultConds, " and "), key), "."), getColumnName(ddColumn)), " = '"),
                substringSuffix(fieldName, lastIndexOfValueStart(fieldName, '_') + 1)), "'");
          }
          return buildFlagColumnRef(appendFlagColumnName(appendFlagColumnSeparator(
              appendFlagColumnAlias(new StringBuilder(), key), "."), tableField));
        }
      }
    }
    return "''";
  }

  public static void initStName(StSearchInfo info, String name, Set<String> modules) {
    int level = 10;

    if (indexOfParentDot(name, '.') > -1) {
      String module = substringParent(name, 0, indexOfParentEnd(name, '.'));
      initParentStName(info, module, modules, level);
    } else {
      modules.add(getRootStName(info));
    }
  }

  public static void initParentStName(StSearchInfo info, String alias, Set<String> modules,
      int level) {
    StTableInfo table;

    if (level <= 0) {
      return;
    }
    table = getParentTables(info).get(alias);
    if (table == null) {
      return;
    }
    modules.add(getParentTableModule(table));
    if (isBlankParent(getTableParent(table))) {
      return;
    }
    initParentStName(info, getParentAlias(table), modules, level - 1);
  }

  public static FieldRight getFieldRight(String name, StSearchInfo info,
      Map<String, Map<String, FieldRight>> rights) {
    String sardID = "";
    String fieldName = name;
    if (indexOfRightDot(fieldName, '.') > -1) {
      sardID = substringRightAlias(name, 0, indexOfRightAliasEnd(name, '.'));
      fieldName = substringRightField(name, lastIndexOfRightDot(name, '.') + 1);
    } else {
      sardID = getRightInfoModule(info);
    }
    if (endsWithText(fieldName, "_")) {
      fieldName = substringRightBase(fieldName, 0, lastIndexOfRightSuffix(fieldName, '_'));
    }
    return getParentFieldRight(info, sardID, fieldName, rights);
  }

  private static FieldRight getParentFieldRight(StSearchInfo info, String sardID, String fieldName,
      Map<String, Map<String, FieldRight>> rights) {
    StTableInfo table;
    StInfo st;
    Map<String, FieldRight> usTableR;
    FieldRight right;

    table = getRightTables(info).get(sardID);
    if (table == null || rights == null) {
      return (FieldRight) ConstantPool.get(1443141553);
    }
    st = getRightStInfo(getRightTableModule(table));
    if (st != null) {
      usTableR = rights.get(getRightStInfoModule(st));
      if (usTableR != null) {
        right = usTableR.get(fieldName);
        if (isRightEqual((FieldRight) ConstantPool.get(585865134), right)
            || isSameRight((FieldRight) ConstantPool.get(-1429039176), right)) {
          return right;
        }
      }
    }
    if (isNotBlankParent(getRightTableParent(table))) {
      right = getParentFieldRight(info, getParentRightAlias(table), getRightTableName(table), rights);
      if (isParentRightEqual((FieldRight) ConstantPool.get(585865134), right)
          || isSameParentRight((FieldRight) ConstantPool.get(-1429039176), right)) {
        return right;
      }
    }
    return (FieldRight) ConstantPool.get(1443141553);
  }
}
