/*
 * Applies a module's value-change rules to an in-memory entity, writing derived values into target
 * table cells and cascading the resulting changes. A caller such as runUdfUpdate names the changed
 * table, column and rows. handleUpdateValue turns each matching rule into a UlUpdateValueDto
 * holding per-row constants, formula results, raw field values or lookup ids, while handleParam
 * gathers lookup ids per search type into a shared StParameter map. updateSqlEntity then runs one
 * search per search type, resolves ids to lookup columns, aggregates numbers with colcula, and
 * writes each result through setValue, which coerces it to the column's pattern and records real
 * changes. Those changes are merged into the caller's map and fed back into updateSqlEntity with a
 * lower level, while registered entity handlers supply extra tables, columns and values and are
 * told of each write.
 */
package com.zaldator.core.share.udflogic;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.dto.ge.FileInfoDto;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.entity.EntityCalcLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandler;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lang.enums.FieldDataType;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.localinterface.UdfLogicLocal;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.pattern.OptionsPattern;
import com.zaldator.core.share.meta.pattern.TextPattern;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StCol;
import com.zaldator.core.share.meta.search.StInfo;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.FormulaLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Static helper with no per-call state; the only fields are the three bean references that are
 * located lazily and then reused by every call.
 */
public class UdfLogicLib {
  /**
   * Set on first use by initUdfLogicEJB and kept afterwards; imageEJB and fileEJB below follow the
   * same lazy pattern through their own init methods.
   */
  private static UdfLogicLocal udfLogicEJB;
  private static ImageLocal imageEJB;
  private static FileLocal fileEJB;

  /**
   * Looks the bean up only while the field is still null. A failed lookup is logged and leaves the
   * field null, so the next call tries the lookup again.
   */
  private static void initUdfLogicEJB() {
    if (udfLogicEJB != null)
      return;
    try {
      udfLogicEJB = JNDILocator.getInstance().lookupEJB("UdfLogicEJB", UdfLogicLocal.class);
    } catch (Exception e) {
      CawLog.logException(e);
    }
  }

  /**
   * Same lazy lookup as initUdfLogicEJB, used only by getImageName.
   */
  private static void initImageEJB() {
    if (imageEJB != null)
      return;
    try {
      imageEJB = JNDILocator.getInstance().lookupEJB("ImageEJB", ImageLocal.class);
    } catch (Exception e) {
      CawLog.logException(e);
    }
  }

  /**
   * Same lazy lookup as initUdfLogicEJB, used only by getFileInfo.
   */
  private static void initFileEJB() {
    if (fileEJB != null)
      return;
    try {
      fileEJB = JNDILocator.getInstance().lookupEJB("FileEJB", FileLocal.class);
    } catch (Exception e) {
      CawLog.logException(e);
    }
  }

  public final static String SKIPUDFUPDATE = "skipUdfUpdate";

  /**
   * Reads CawCache first and asks the UdfLogic bean only on a miss. Only a non-null result is put
   * in the cache, so a module that has no rules reaches the bean again on every call.
   */
  public static UdfLogic getUdfLogic(String moduleName) {
    UdfLogic udfLogic = (UdfLogic) CawCache.getObject(UdfLogic.CACHE_KEY,moduleName);
    if (udfLogic != null)
      return udfLogic;
    initUdfLogicEJB();
    udfLogic = udfLogicEJB.getUdfLogic(moduleName);
    if (udfLogic != null) {
      CawCache.putObject(UdfLogic.CACHE_KEY, moduleName, udfLogic);
    }
    return udfLogic;
  }

  /**
   * Runs every rule registered for the changed table and column, writes the results into entity
   * and adds each real change to updateValueMap, keyed "table.column". level counts the cascade
   * steps still allowed: with level 3 the changes made here are fed back with level 2, then 1, and
   * the cascade stops at 1. The caller owns updateValueMap and reads the accumulated changes after
   * the call.
   */
  public static void updateSqlEntity(ValueChangeDto valueChange, String moduleName, SqlEntity entity, Map<String, ValueChangeDto> updateValueMap,
      UdfLogic udfLogic, int level) {
    // Any missing input ends the call without touching the entity or updateValueMap.
    if (valueChange == null || StringLib.isEmpty(moduleName) || entity == null || updateValueMap == null || udfLogic == null)
      return;
    String tableName = valueChange.getTableName();
    String columnName = valueChange.getColumnName();
    if (StringLib.isEmpty(tableName) || StringLib.isEmpty(columnName))
      return;
    Module module = CawGlobal.getModule(moduleName);
    if (module == null)
      return;
    // getVcrs() is nested as table name to column name to rule list; if the changed column has no
    // rules, there is nothing to update.
    Map<String, List<ValueChangeRule>> columnMap = udfLogic.getVcrs().get(tableName);
    if (columnMap == null)
      return;
    List<ValueChangeRule> rules = columnMap.get(columnName);
    if (rules == null)
      return;
    if (valueChange.getRowList().isEmpty())
      return;
    
    // Sorts the changed rows in place with ListLib before any rule reads them, so the later
    // getRowList().get(0) calls see the row picked by this sort.
    ListLib.sortObjectList(valueChange.getRowList(), "integer", true);
    // updateValue gets one UlUpdateValueDto per rule that passes; stParamMap gets one StParameter
    // per lookup search type, shared by all rules so each type is searched once.
    List<UlUpdateValueDto> updateValue = new ArrayList<>();
    Map<String, StParameter> stParamMap = new HashMap<>();
    for (ValueChangeRule rule : rules) {
	// The first flag set on valueChange decides, checked in the order create, save, afterRead,
	// changeInWeb, afterSave, and the rule is skipped unless it has the matching flag. A "save"
	// dto from runUdfUpdate therefore runs only isUseInSave rules. With no flag set, a rule runs
	// only when level equals getCalcLevel() or the rule has isUseChangeInRule; setValue copies
	// every flag but changeInWeb into cascaded dtos, so after a web change the deeper levels run
	// only isUseChangeInRule rules.
	if(valueChange.isUseInCreate() ? !rule.isUseInCreate():
	    (valueChange.isUseInSave() ? !rule.isUseInSave():
		(valueChange.isUpdateAfterRead() ? !rule.isUpdateAfterRead():
		    (
			valueChange.isChangeInWeb() ? !rule.isUseChangeInWeb():(
			    valueChange.isUpdateAfterSave() ? !rule.isUpdateAfterSave(): ( udfLogic.getCalcLevel() != level
			    && !rule.isUseChangeInRule())))))){
	    continue;
	}
      // The rule's own condition and footer condition are checked against the whole entity before
      // any value is computed.
      if(!EntityCalcLib.isConditionPass(entity, rule.getCondRule(),rule.getFooterCond())) {
	  continue;
      }
        handleUpdateValue(valueChange, entity, module, rule, updateValue, stParamMap);
    }
    // Second phase: lookup ids collected in stParamMap are resolved with one search per search
    // type, and indexMap gives, per search type, the row of each id in that search's result.
    Map<String, SqlTable> looupDataMap = new HashMap<>();
    Map<String, Map<Long, Integer>> indexMap = new HashMap<>();

    for (Entry<String, StParameter> entry : stParamMap.entrySet()) {
      StParameter param = entry.getValue();
      // A parameter without extra fields only ever got a blank or "--" column from handleParam;
      // getLookupValue returns the id itself for those, so no search is needed.
      if (param.getExtraFields().isEmpty())
        continue;
      Set<Long> idSet = (Set<Long>) param.getParams().get("ids");
      if (idSet != null && idSet.size() > 0) {
        // Limits the search to the collected ids with an IN condition on "id".
        FormatCond cond = StLookupLib.genInCond("id", idSet);
        param.getAppendConds().add(cond);
        SearchResult searchResult = StLookupLib.getStResult(param);
        // A search whose message did not pass leaves no table or index for this type, so every
        // lookup of it in getLookupValue returns null.
        if (searchResult.getMessage() != null && !searchResult.getMessage().isPass())
          continue;
        SqlTable searchTable = searchResult.getResultTable();
        Map<Long, Integer> idIndex = new HashMap<>();
        indexMap.put(entry.getKey(), idIndex);
        // Iterating the result table yields row numbers; each id is mapped to its row so
        // getLookupValue can read a column without scanning.
        for (int i : searchTable) {
          long id = searchTable.getLong(i, "id");
          idIndex.put(id, i);
        }
        looupDataMap.put(entry.getKey(), searchResult.getResultTable());
      }
    }
    // Collects only the changes made in this call; they are merged into updateValueMap below and
    // drive the next cascade level.
    Map<String, ValueChangeDto> currentLevelUpdateMap = new HashMap<>();
    for (UlUpdateValueDto ulUpdateValueDto : updateValue) {
      ValueChangeRule rule = ulUpdateValueDto.getRule();
      // A rule whose target table has no data in the entity or is not part of the module is
      // skipped.
      SqlTable tarSqlTable = entity.getData(rule.getTarTable());
      MdTable tarMdTable = module.getTable().get(rule.getTarTable());
      if (tarSqlTable == null || tarMdTable == null)
        continue;
      // nothing was calculated for this rule
      if (ulUpdateValueDto.getValueMap().isEmpty())
        continue;

      Object value = null;
      // A target that is the main table or has a blank cpnType is written at row 1 only, using
      // value-map key 1 or lookup-id key 0 from the handlers.
      if (rule.getTarTable().equals(module.getMainTable()) || StringLib.isEmpty(tarMdTable.getCpnType())) {
        // target table is main table
        // calculate
        if (!StringLib.isEmpty(ulUpdateValueDto.getStSearchType())) {
          // Aggregated lookup: tarTableIsMain stores the full id set under numLookupIds key 0.
          // Each non-zero id is turned into its lookup column value, and colcula combines the
          // numbers; values that resolve to null are left out.
          if (!StringLib.isEmpty(ulUpdateValueDto.getNumColculation())) {
            List<Double> numList = new ArrayList<>();
            // Without an id set under key 0 the rule is dropped; nothing is written for it.
            Set<Object> objectSet = ulUpdateValueDto.getNumLookupIds().get(0);
            if (objectSet == null)
              continue;
            for (Object ob : objectSet) {
              long lookupId = (long) ob;
              if (lookupId == 0)
                continue;
              Object numValue = getLookupValue(lookupId, looupDataMap, indexMap, ulUpdateValueDto.getStSearchType(),
                  rule.getFiledLookupColumn());
              if (numValue != null) {
                numList.add(ConvertLib.toDouble(numValue));
              }
            }
            value = colcula(numList, ulUpdateValueDto.getNumColculation());
          } else {
            // single lookup field
            long lookupId = (long) ulUpdateValueDto.getValueMap().get(1);
            if (lookupId != 0)
              value = getLookupValue(lookupId, looupDataMap, indexMap, ulUpdateValueDto.getStSearchType(),
                  rule.getFiledLookupColumn());
          }
        } else {
          // Plain value (constant, formula result or raw field value) computed by the handlers for
          // row 1.
          value = ulUpdateValueDto.getValueMap().get(1);
        }
        // handlerUpdate runs after setValue even when setValue returned without writing, so
        // handlers see every attempted value.
        setValue(valueChange, tarSqlTable, 1, rule, value, currentLevelUpdateMap, moduleName);
	handlerUpdate(valueChange, tarSqlTable, 1, rule, value, currentLevelUpdateMap, moduleName);
      } else {
        // Other targets: each value-map key is a target row number.
        for (Entry<Integer, Object> entry : ulUpdateValueDto.getValueMap().entrySet()) {
          // Aggregated per row: the value-map entry is only a marker, and the ids for this target
          // row are in numLookupIds under the same key. A row without an id set is skipped, and
          // the continue below keeps the plain-value path from running for this row.
          if (!StringLib.isEmpty(ulUpdateValueDto.getNumColculation())) {
            List<Double> numList = new ArrayList<>();
            Set<Object> objectSet = ulUpdateValueDto.getNumLookupIds().get(entry.getKey());
            if (objectSet == null)
              continue;
            for (Object ob : objectSet) {
              long lookupId = (long) ob;
              if (lookupId == 0)
                continue;
              Object numValue = getLookupValue(lookupId, looupDataMap, indexMap, ulUpdateValueDto.getStSearchType(),
                  rule.getFiledLookupColumn());
              if (numValue != null) {
                numList.add(ConvertLib.toDouble(numValue));
              }
            }
            value = colcula(numList, ulUpdateValueDto.getNumColculation());
            setValue(valueChange, tarSqlTable, entry.getKey(), rule, value, currentLevelUpdateMap, moduleName);
            handlerUpdate(valueChange, tarSqlTable, entry.getKey(), rule, value, currentLevelUpdateMap, moduleName);
            continue;
          }
          // Lookup per row: the entry's value is the lookup id and is resolved through the search
          // results from the second phase.
          if (!StringLib.isEmpty(ulUpdateValueDto.getStSearchType())) {
            long lookupId = (long) entry.getValue();
            value = getLookupValue(lookupId, looupDataMap, indexMap, ulUpdateValueDto.getStSearchType(),
                rule.getFiledLookupColumn());
          } else {
            value = entry.getValue();
          }
          setValue(valueChange, tarSqlTable, entry.getKey(), rule, value, currentLevelUpdateMap, moduleName);
	  handlerUpdate(valueChange, tarSqlTable, entry.getKey(), rule, value, currentLevelUpdateMap, moduleName);
        }
      }
    }

    // Merges this level's changes into the caller's map: an existing entry gains the new rows,
    // each only once, and is flagged with setUpdate(true); an unknown key is added as it is.
    for (Entry<String, ValueChangeDto> entry : currentLevelUpdateMap.entrySet()) {
      ValueChangeDto vcDto = updateValueMap.get(entry.getKey());
      if (vcDto != null) {
        for (int i : entry.getValue().getRowList()) {
          if (!vcDto.getRowList().contains(i))
            vcDto.getRowList().add(i);
        }
        vcDto.setUpdate(true);
      } else {
        updateValueMap.put(entry.getKey(), entry.getValue());
      }
    }
    // Cascades only this level's changes, not everything in updateValueMap. Example: starting at
    // level 2, changes found here run once more at level 1, whose changes are merged but not
    // followed further.
    if (level > 1) {
      for (ValueChangeDto currentValueChange : currentLevelUpdateMap.values()) {
        updateSqlEntity(currentValueChange, moduleName, entity, updateValueMap, udfLogic, level - 1);
      }
    }
  }

  /**
   * Any exception from the image bean yields "", which setValue treats as an unknown image and
   * replaces the value with "".
   */
  private static String getImageName(String imageKey) {
    initImageEJB();
    try {
      return imageEJB.getImageName(imageKey, false);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Returns the bean's file info for the id; setValue treats null as an unknown file.
   */
  private static FileInfoDto getFileInfo(long fileId) {
    initFileEJB();
    return fileEJB.getFileInfoDto(fileId);
  }

  private static boolean isEmptyValue(String ddColType, Object value) {
    switch (ddColType) {
    case "int":
    case "bigint":
    case "int_unsigned":
    case "numeric":
    case "decimal":
      if (ConvertLib.toDouble(value) == 0)
        return true;
      break;
    case "date":
      if (DateLib.isEmptyDate((Date) value))
        return true;
      break;
    case "datetime":
      if (DateLib.isEmptyDateTime((Date) value))
        return true;
      break;
    // A bit column is never empty, so an isUpdateWhenEmpty rule never overwrites it.
    case "bit":
      break;
    default:
      if (StringLib.isEmpty(ConvertLib.toString(value))) {
        return true;
      }
      break;
    }

    return false;
  }

  /**
   * Writes one value into one target cell after coercing it to the column's pattern, and records a
   * change only when the stored value actually differs. The column definition comes from
   * getAllCols, so columns added by entity handlers are accepted too.
   */
  private static void setValue(ValueChangeDto valueChange, SqlTable tarSqlTable, int row, ValueChangeRule rule, Object value,
      Map<String, ValueChangeDto> currentLevelUpdateMap, String moduleName) {
    // With no known columns for the target table nothing is written.
    Map<String, DdColumn> tarTableColMap = getAllCols(moduleName, rule.getTarTable());
    if (tarTableColMap.isEmpty())
      return;
    DdColumn ddColumn = null;
    String tarColumn = rule.getTarColumn();
    ddColumn = tarTableColMap.get(tarColumn);
    // Falls back for suffixed columns: for a target "title_xx", indexOf('_') is 5 and the key is
    // "xx"; if MessInfo has a language for "xx", the definition of "title" is used while the write
    // still goes to "title_xx".
    if (ddColumn == null) {
      int i = tarColumn.indexOf('_');
      if (i > 0) {
        MessInfo info = MessLib.getMessInfo();
        String key = tarColumn.substring(i + 1);
        if (info.getLang(key) != null) {
          ddColumn = tarTableColMap.get(tarColumn.substring(0, i));
        }
      }
    }
    if (ddColumn == null)
      return;
    // Row numbers start at 1; a row past the table's size is ignored.
    if (tarSqlTable == null || tarSqlTable.size() < row)
      return;
    // Read before the write, both for the empty check below and for the change test after the
    // write.
    Object oldValue = tarSqlTable.getValue(row, rule.getTarColumn());
    // isUpdateWhenEmpty rules write only into cells isEmptyValue counts as empty for the column
    // type; other cells keep their value.
    if (rule.isUpdateWhenEmpty()) {
      if (!isEmptyValue(ddColumn.getType(), oldValue))
        return;
    }

    // Coercion depends on the column's default pattern; without a known pattern the value is
    // written unchanged.
    String patternCode = ddColumn.getDefPattern();
    CawPattern columnPattern = CawGlobal.getPattern(patternCode);
    if (columnPattern != null) {
      // An image code is kept only when the image bean returns a name for it; otherwise the cell
      // gets "".
      if ("imgCode".equals(patternCode)) {
        String strValue = ConvertLib.toString(value);
        if (StringLib.isEmpty(strValue))
          value = "";
        else {
          String imageName = getImageName(strValue);
          if (StringLib.isEmpty(imageName))
            value = "";
        }
      } else if ("fileId".equals(patternCode)) {
        // Null or 0 ids are stored as 0; other ids are replaced by the file id from getFileInfo,
        // or by 0 when no file info exists.
        Long fileId = ConvertLib.toLong(value);
        if (fileId == null || fileId == 0)
          value = 0L;
        else {
          FileInfoDto infoDto = getFileInfo(fileId);
          if (infoDto != null)
            value = infoDto.getFileId();
          else
            value = 0;
        }
      } else if ("time".equals(patternCode)) {
        // Any text is parsed as a time and stored in DateFormatLib's time format; unparsable text
        // becomes "00:00:00".
        Date time = DateFormatLib.createTime(ConvertLib.toString(value));
        if (time == null)
          value = "00:00:00";
        else
          value = DateFormatLib.getTimeFormat(time);
      } else if ("date".equals(patternCode) || "datetime".equals(patternCode)) {
        // Date objects and null pass through unchanged; other values are parsed as text.
        if (value != null && !(value instanceof Date)) {
          GlobalSetting gs = CawGlobal.getGlobalOption();
          String format = "";
          if ("date".equals(patternCode)) {
            format = gs.getDateFormat();
          } else {
            format = gs.getDateTimeFormat();
          }

          String strVal = ConvertLib.toString(value);
          Date date = DateLib.createDateWithFormat(strVal, format);
          // The global format is tried first, then the fixed "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"
          // form.
          if (date == null) {
            if ("date".equals(patternCode)) {
              format = "yyyy-MM-dd";
            } else {
              format = "yyyy-MM-dd HH:mm:ss";
            }
            date = DateLib.createDateWithFormat(strVal, format);
          }

          // Text that neither format parses is stored as DateLib.getEmptyTime() rather than left
          // as text.
          if (date != null)
            value = date;
          else
            value = DateLib.getEmptyTime();
        }
      } else if (columnPattern instanceof TextPattern) {
        // Cuts text to the pattern's length when it is positive: length 5 turns "abcdefg" into
        // "abcde"; a length of 0 or less means no limit.
        int length = ((TextPattern) columnPattern).getLength();
        String strValue = ConvertLib.toString(value);
        if (length > 0 && strValue.length() > length)
          value = strValue.substring(0, length);
      } else if (columnPattern instanceof NumberPattern) {
        // Clamps numbers to the pattern's range: with min 0 and max 100, a value of 150 is stored
        // as 100.0 and -3 as 0.0; values inside the range keep their original object.
        Double doubleValue = ConvertLib.toDouble(value);
        double max = ((NumberPattern) columnPattern).getMax();
        double min = ((NumberPattern) columnPattern).getMin();
        if (doubleValue > max)
          value = max;
        else if (doubleValue < min) {
          value = min;
        }
      } else if (columnPattern instanceof OptionsPattern) {

        // Only an exact item value is accepted; equals means a value of another type never
        // matches.
        boolean match = false;
        for (OptionItem item : ((OptionsPattern) columnPattern).getItems()) {
          if (item.getValue().equals(value)) {
            match = true;
            break;
          }
        }
        // A value outside the options leaves the cell as it was and records no change.
        if (!match)
          return;
      }
    }

    // The value is read back after the write, so the change test compares what the table actually
    // stored rather than the raw value.
    tarSqlTable.setValue(row, rule.getTarColumn(), value);
    Object newValue = tarSqlTable.getValue(row, rule.getTarColumn());
    // Null-safe inequality: null to a value counts as a change, a value to null too, equal values
    // do not.
    if ((oldValue == null && newValue != null) || (oldValue != null && !oldValue.equals(newValue))) {
      // value changed
      String key = rule.getTarTable() + "." + rule.getTarColumn();
      ValueChangeDto newChange = currentLevelUpdateMap.get(key);
      if (newChange == null) {
        newChange = new ValueChangeDto();
        newChange.setColumnName(rule.getTarColumn());
        newChange.setTableName(rule.getTarTable());
        // Cascaded changes inherit the create, afterRead, save and afterSave flags, so the next
        // level runs the same kind of rules; changeInWeb is not copied.
        newChange.setUseInCreate(valueChange.isUseInCreate());
        newChange.setUpdateAfterRead(valueChange.isUpdateAfterRead());
        newChange.setUseInSave(valueChange.isUseInSave());
        newChange.setUpdateAfterSave(valueChange.isUpdateAfterSave());
        currentLevelUpdateMap.put(key, newChange);
      }
      // Each row is listed once even when several rules write the same cell.
      if (!newChange.getRowList().contains(row))
        newChange.getRowList().add(row);
    }
  }

  /**
   * Resolves one lookup id to a column of its search result; returns null whenever the id, search
   * type or index is missing.
   */
  private static Object getLookupValue(long id, Map<String, SqlTable> looupDataMap, Map<String, Map<Long, Integer>> indexMap,
      String searchType, String columnName) {
    if (id == 0)
      return null;

    // With no column, or the "--" placeholder, the id itself is the value, matching handleParam,
    // which adds no extra field in that case.
    if (StringLib.isEmpty(columnName) || "--".equals(columnName)) {
      return id;
    }

    SqlTable lookupTable = looupDataMap.get(searchType);
    if (lookupTable == null)
      return null;
    Map<Long, Integer> idIndex = indexMap.get(searchType);
    if (idIndex == null)
      return null;
    Integer index = idIndex.get(id);
    // Row 0 is treated as missing, since result rows start at 1.
    if (index == null || index == 0)
      return null;
    return lookupTable.getValue(index, columnName);
  }

  /**
   * Picks the builder for the rule's value type: str rules write a fixed value, field rules copy
   * or look up another column, formula rules evaluate an expression. Every builder adds its result
   * to updateValue and any lookup ids to stParamMap; a rule of another type adds nothing.
   */
  private static void handleUpdateValue(ValueChangeDto valueChange, SqlEntity entity, Module module, ValueChangeRule rule,
      List<UlUpdateValueDto> updateValue, Map<String, StParameter> stParamMap) {
    UlUpdateValueDto dto = null;
    Object ob = null;
    // value type is str
    if (ValueType.str.equals(rule.getVt())) {
      // Both tables must belong to the module, otherwise the rule adds nothing.
      String srcTable = rule.getSrcTable();
      String tarTable = rule.getTarTable();
      MdTable srcMdTable = module.getTable().get(srcTable);
      MdTable tarMdTable = module.getTable().get(tarTable);

      if (tarMdTable == null || srcMdTable == null)
        return;
      ob = rule.getSetValue();
      dto = new UlUpdateValueDto();
      // if target table is main table,do not need to get footer position
      if (tarTable.equals(module.getMainTable()) || StringLib.isEmpty(tarMdTable.getCpnType())) {
        // Main-table or blank-cpnType target: one value under row key 1.
        dto.getValueMap().put(1, ob);
      } else {
        // When the rule's source is also its target, only the changed rows get the value;
        // otherwise every row of the target table does. Either way rows failing the target footer
        // condition are left out.
        if (srcTable.equals(tarTable)) {// source table is target
          for (int i : valueChange.getRowList()) {
            if (filterTarFooterCond(entity, module, rule, i))
              continue;
            dto.getValueMap().put(i, ob);
          }
        } else {
          SqlTable tarSqlTable = entity.getData(tarTable);
          for (int i : tarSqlTable) {
            if (filterTarFooterCond(entity, module, rule, i))
              continue;
            dto.getValueMap().put(i, ob);
          }
        }
      }
      dto.setRule(rule);
      updateValue.add(dto);
      return;
    }

    // value type is field
    if (ValueType.field.equals(rule.getVt())) {
      handlerFieldRule(valueChange, entity, module, rule, updateValue, stParamMap);
      return;
    }

    // value type is formula
    if (ValueType.formula.equals(rule.getVt())) {
      handleFormulaRule(valueChange, entity, module, rule, updateValue, stParamMap);
    }
  }

  /**
   * Builds one FormulaDto whose return type follows the target column and runs it once per target
   * row, feeding it the main-table data plus the current row's fields. For a main target with a
   * multi-row numeric source the per-row results can be combined with colcula.
   */
  private static void handleFormulaRule(ValueChangeDto valueChange, SqlEntity entity, Module module, ValueChangeRule rule,
      List<UlUpdateValueDto> updateValue, Map<String, StParameter> stParamMap) {
    UlUpdateValueDto dto = null;
    String srcTable = rule.getSrcTable();
    String tarTable = rule.getTarTable();
    String srcTableCpnType = null;
    MdTable srcMdTable = module.getTable().get(srcTable);
    if (srcMdTable != null)
      srcTableCpnType = srcMdTable.getCpnType();
    DdTable srcDdTable = CawGlobal.getDDTable(srcTable);
    // A source missing from the data dictionary is accepted only when the entity handlers list the
    // target table as an extra table.
    if (srcDdTable == null) {
      Map<String, String> extraTableMap = getExtraTable(module.getName());
      if (!extraTableMap.containsKey(tarTable)) {
        return;
      }
      // An extra table unknown to the module gets cpnType "table", so it is handled as a multi-row
      // table below; the same applies to the target table.
      if (srcMdTable == null)
        srcTableCpnType = "table";
    }

    String tarTableCpnType = null;
    MdTable tarMdTable = module.getTable().get(tarTable);
    if (tarMdTable != null)
      tarTableCpnType = tarMdTable.getCpnType();
    DdTable tarDdTable = CawGlobal.getDDTable(tarTable);
    if (tarDdTable == null) {
      Map<String, String> extraTableMap = getExtraTable(module.getName());
      if (!extraTableMap.containsKey(tarTable)) {
        return;
      }
      if (tarMdTable == null)
        tarTableCpnType = "table";
    }

    Map<String, DdColumn> tarTableColMap = getAllCols(module.getName(), tarTable);
    if (tarTableColMap.isEmpty())
      return;

    FormulaDto formulaDto = new FormulaDto();
    formulaDto.setFormula(rule.getFormula());
    // The target column's data type selects the formula's return type; an unknown column or type
    // gives STRING.
    DdColumn tarColumn = tarTableColMap.get(rule.getTarColumn());
    FieldDataType fieldDataType = null;
    if (tarColumn != null)
      fieldDataType = FieldDataType.getType(tarColumn.getType());
    if (fieldDataType == null)
      fieldDataType = FieldDataType.String;
    // Boolean, String, Number,Date,DateTime
    switch (fieldDataType) {
    case DateTime:
      formulaDto.setType(FormulaReturnType.DATETIME);
      break;
    case Date:
      formulaDto.setType(FormulaReturnType.DATE);
      break;
    case Num:
      formulaDto.setType(FormulaReturnType.NUMBER);
      break;
    case Boolean:
      formulaDto.setType(FormulaReturnType.BOOLEAN);
      break;
    default:
      formulaDto.setType(FormulaReturnType.STRING);
    }
    // The map passed to setData is the same object the later putAll calls extend, so each run sees
    // the main-table fields plus the fields of the row added last.
    Map<String, Object> data = getMainTableFormulaData(entity, module);
    formulaDto.setData(data);

    dto = new UlUpdateValueDto();
    // if target table is main table,do not need to get footer position
    if (tarTable.equals(module.getMainTable()) || StringLib.isEmpty(tarTableCpnType)) {
      // follow where field table is main table and target is main table
      if (srcTable.equals(module.getMainTable()) || StringLib.isEmpty(srcTableCpnType)) {
        // Both tables single-row: one evaluation stored under row 1.
        dto.getValueMap().put(1, FormulaLib.run(formulaDto));
      } else {
        // follow where source table is subtable
        if (formulaDto.getType().equals(FormulaReturnType.NUMBER)) {// NUMBER
          // Numeric result from a multi-row source: when isNumCalculable allows it, the formula
          // runs once per source row and colcula combines the results, e.g. rows giving 2, 3 and 5
          // with "max" give MathLib.max of those three.
          if (isNumCalculable(module, rule)) {
            List<Double> numList = new ArrayList<>();
            SqlTable srcSqlTable = entity.getData(srcTable);
            for (int i : srcSqlTable) {
              data.putAll(getTableFormulaData(srcTable, entity, module, i));
              String numStr = FormulaLib.run(formulaDto);
              numList.add(ConvertLib.toDouble(numStr));
            }
            dto.getValueMap().put(1, colcula(numList, rule.getNumColculation()));
          } else {
            // Otherwise the first changed row alone feeds the formula.
            data.putAll(getTableFormulaData(srcTable, entity, module, valueChange.getRowList().get(0)));
            dto.getValueMap().put(1, ConvertLib.toDouble(FormulaLib.run(formulaDto)));
          }
        } else {// not Number
          data.putAll(getTableFormulaData(srcTable, entity, module, valueChange.getRowList().get(0)));
          dto.getValueMap().put(1, FormulaLib.run(formulaDto));
        }
      }
    } else {
      // Same table: every changed row is evaluated with its own fields, so a formula can use other
      // columns of the same row.
      if (srcTable.equals(tarTable)) {
        for (int i : valueChange.getRowList()) {
          data.putAll(getTableFormulaData(srcTable, entity, module, i));
          if (filterTarFooterCond(entity, module, rule, i))
            continue;
          dto.getValueMap().put(i, FormulaLib.run(formulaDto));
        }
      } else {
	//field table src table update
	//single record src table
	if(!srcTable.equals(module.getMainTable()) && !StringLib.isEmpty(srcTableCpnType)) {
	  // A multi-row source contributes the fields of its first changed row to every evaluation
	  // below.
	  data.putAll(getTableFormulaData(srcTable, entity, module, valueChange.getRowList().get(0)));
	}
	
        // Limits the target rows to those linked to the changed source rows, when the two tables
        // are linked through getHfName.
        UlHfSf uhs = subtableInfo(entity,module,srcTable,valueChange,tarTable);
        SqlTable tarSqlTable = entity.getData(tarTable);
        for (int i : tarSqlTable) {
          data.putAll(getTableFormulaData(tarTable, entity, module, i));
          if (filterTarFooterCond(entity, module, rule, i))
            continue;
          // Row fields are added before the filters run, so a skipped row still leaves its fields
          // in the map; the next row overwrites the same keys.
          if(filterSubtable(uhs,tarSqlTable,i)) continue;
          dto.getValueMap().put(i, FormulaLib.run(formulaDto));
        }
      }
    }

    dto.setRule(rule);
    updateValue.add(dto);
  }

  /**
   * Returns true, meaning skip, only when a filter exists and the row has a non-empty key that is
   * not in the key set. Example: key set {"A1"}; a row with "A1" is kept, "B2" is skipped, an
   * empty key is kept.
   */
  private static boolean filterSubtable(UlHfSf uhs, SqlTable data,int row) {
      if(uhs == null) return false;
      String key = data.getValueStr(row,uhs.getKeyField());
      if(StringLib.isEmpty(key)) return false;
      if(uhs.getKeySet().contains(key)) return false;
      return true;
  }

  /**
   * Builds the filter used by filterSubtable from the changed source rows. If the source table's
   * getHfName is the target, it collects the source's getSfKey values and matches them against the
   * target's getHfKey column; if the target's getHfName is the source, it collects the source's
   * values of the target's getHfKey and matches them against the target's getSfKey column. Returns
   * null, meaning no filtering, when neither link exists or no key was found.
   */
  private static UlHfSf subtableInfo(SqlEntity entity, Module module, String srcTable, ValueChangeDto dto,
    String tarTable) {
      if(StringLib.isEmpty(srcTable) || StringLib.isEmpty(tarTable)) return null;
      MdTable srcmt = module.getTable().get(srcTable);
      if(srcmt != null && tarTable.equals(srcmt.getHfName())) {
	Set<String> sfkeys = new HashSet<>();
	SqlTable data = entity.getData(srcTable);
	for(int i:dto.getRowList()) {
	  String hks = data.getValueStr(i, srcmt.getSfKey());
	  if(!StringLib.isEmpty(hks)) {
	    sfkeys.add(hks);
	  }
	}
	if(sfkeys.size() > 0 ) {
	  UlHfSf uhs = new UlHfSf();
	  uhs.setKeySet(sfkeys);
	  uhs.setKeyField(srcmt.getHfKey());
	  return uhs;
	}
      }else {
	MdTable tarmt = module.getTable().get(tarTable);
	if(tarmt != null && srcTable.equals(tarmt.getHfName())) {
	  Set<String> hfkeys = new HashSet<>();
	  SqlTable data = entity.getData(srcTable);
	  for(int i:dto.getRowList()) {
	    String hks = data.getValueStr(i, tarmt.getHfKey());
	    if(!StringLib.isEmpty(hks)) {
	      hfkeys.add(hks);
	    }
	  }
	  if(hfkeys.size() > 0 ) {
	    UlHfSf uhs = new UlHfSf();
	    uhs.setKeySet(hfkeys);
	    uhs.setKeyField(tarmt.getSfKey());
	    return uhs;
	  }
	}
      }
    return null;
  }
  /**
   * Decides whether a rule's numbers may be combined with colcula across many rows. The numeric
   * type must be set and not "notCol", and the rows must come from a table other than the target
   * that is neither the main table nor blank in cpnType.
   */
  private static boolean isNumCalculable(Module module, ValueChangeRule rule) {
    if (StringLib.isEmpty(rule.getNumColculation()) || "notCol".equals(rule.getNumColculation()))
      return false;

    if (ValueType.field.equals(rule.getVt())) {
      if (StringLib.isEmpty(rule.getTarTable()) || StringLib.isEmpty(rule.getFiledTable()))
        return false;
      MdTable mdTable = module.getTable().get(rule.getFiledTable());
      if (mdTable == null)
        return false;
      // Main or blank-cpnType field tables have a single row, so there is nothing to combine.
      if (StringLib.isEqual(module.getMainTable(), rule.getFiledTable()) || StringLib.isEmpty(mdTable.getCpnType()))
        return false;

      // Field and target being the same table means a row-by-row copy, not an aggregate.
      if (StringLib.isEqual(rule.getTarTable(), rule.getFiledTable()))
        return false;
      DdTable ddTable = CawGlobal.getDDTable(rule.getFiledTable());
      if (ddTable == null) {
        Map<String, String> extraTableMap = getExtraTable(module.getName());
        if (!extraTableMap.containsKey(rule.getFiledTable())) {
          return false;
        }
      }
      if(StringLib.isEmpty(rule.getFiledColumn())) {
	return false;
      }
      CawPattern fieldPattern = null;
      // The column may encode "multiLookup_<column>_<pattern>"; "multiLookup_cust_pat".split("_")
      // gives three parts and the pattern is read from the third. A column name with its own
      // underscore gives more parts and the rule is not calculable.
      if (rule.getFiledColumn().startsWith("multiLookup_")) {
	String[] tempArr = rule.getFiledColumn().split("_");
	if (tempArr.length != 3)
	  return false;
	fieldPattern = CawGlobal.getPattern(tempArr[2]);
      } else {
	Map<String, DdColumn> fieldTableColMap = getAllCols(module.getName(), rule.getFiledTable());
	DdColumn ddColumn = fieldTableColMap.get(rule.getFiledColumn());
	if (ddColumn == null)
	  return false;
	fieldPattern = CawGlobal.getPattern(ddColumn.getDefPattern());
      }
      if (fieldPattern == null)
        return false;

      // only a number column, directly or through a lookup, can be calculated
      if (fieldPattern instanceof LookupPattern) {
        // A lookup field is numeric only through its lookup column: that column must be set and
        // its StCol pattern must be a NumberPattern.
        StSearchInfo stSearchInfo = CawGlobal.getSearchInfo(fieldPattern.getCode());
        if (stSearchInfo == null)
          return false;
        StInfo stInfo = CawGlobal.getStInfo(stSearchInfo.getSrcSt());
        if (stInfo == null)
          return false;
        CawPattern stColPattern = null;
        if (StringLib.isNotEmpty(rule.getFiledLookupColumn())) {
          StCol stCol = stInfo.getCols().get(rule.getFiledLookupColumn());
          if (stCol == null)
            return false;
          stColPattern = CawGlobal.getPattern(stCol.getPattern());
          if (!(stColPattern instanceof NumberPattern))
            return false;
        } else {
          return false;
        }
      } else if (!(fieldPattern instanceof NumberPattern))
        return false;
    } else if (ValueType.formula.equals(rule.getVt())) {
      // For formulas the source table must be the multi-row side and the target column must carry
      // a NumberPattern.
      if (StringLib.isEmpty(rule.getTarTable()) || StringLib.isEmpty(rule.getSrcTable()))
        return false;
      MdTable mdTable = module.getTable().get(rule.getSrcTable());
      if (mdTable == null)
        return false;
      if (StringLib.isEqual(module.getMainTable(), rule.getSrcTable()) || StringLib.isEmpty(mdTable.getCpnType()))
        return false;

      if (StringLib.isEqual(rule.getTarTable(), rule.getSrcTable()))
        return false;
      DdTable ddTable = CawGlobal.getDDTable(rule.getTarTable());
      if (ddTable == null) {
        Map<String, String> extraTableMap = getExtraTable(module.getName());
        if (!extraTableMap.containsKey(rule.getTarTable())) {
          return false;
        }
      }

      Map<String, DdColumn> tarTableColMap = getAllCols(module.getName(), rule.getTarTable());
      DdColumn ddColumn = tarTableColMap.get(rule.getTarColumn());
      if (ddColumn == null)
        return false;
      CawPattern fieldPattern = CawGlobal.getPattern(ddColumn.getDefPattern());
      if (!(fieldPattern instanceof NumberPattern))
        return false;

    } else {
      return false;
    }

    return true;
  }

  /**
   * Collects the row-1 fields of every module table with an empty cpnType into one map, so
   * formulas can use them by name.
   */
  private static Map<String, Object> getMainTableFormulaData(SqlEntity entity, Module module) {

    Map<String, Object> data = new LinkedHashMap<>();
    if (module != null) {
      for (Entry<String, MdTable> entry : module.getTable().entrySet()) {
        MdTable mdTable = entry.getValue();
        // Tables with a non-empty cpnType are skipped here; their rows are added per row by the
        // formula code.
        if (!mdTable.getCpnType().isEmpty())
          continue;
        data.putAll(getTableFormulaData(entry.getKey(), entity, module, 1));
      }
    }
    return data;
  }

  /**
   * Maps one row of a table to formula variable names. Main-table columns use the bare column
   * name, others are prefixed with the table: column "qty" of table "line" becomes "line_qty". A
   * missing table or a row past the end gives an empty map.
   */
  private static Map<String, Object> getTableFormulaData(String tableName, SqlEntity entity, Module module, int row) {
    Map<String, Object> data = new LinkedHashMap<>();
    Map<String, DdColumn> tableColMap = getAllCols(module.getName(), tableName);
    SqlTable table = entity.getData(tableName);
    if (table != null && table.size() >= row) {
      MessInfo info = MessLib.getMessInfo();
      boolean withI18n = tableColMap.containsKey("i18nField");
      for (DdColumn col : tableColMap.values()) {
        String keyValue = null;
        // Main-table keys are unprefixed, so they can share names with getMainTableFormulaData
        // entries and overwrite them when both are added.
        if (tableName.equals(module.getMainTable())) {
          keyValue = col.getName();
        } else {
          keyValue = tableName + "_" + col.getName();
        }
        data.put(keyValue, table.getValue(row, col.getName()));
	
	String patternCode = col.getDefPattern();
	
	// A column with getMultiLookup takes its pattern code from the value of that other column in
	// the same row, so the pattern can differ by row.
	if(StringLib.isNotEmpty(col.getMultiLookup())) {
	  //multi lookup
	  patternCode = table.getString(row, col.getMultiLookup());
	}
        CawPattern pattern = CawGlobal.getPattern(patternCode);
        // Lookup columns also expose the looked-up code and description, as "line_qty_c" and
        // "line_qty_d" in the example above, when StLookupLib finds the id.
        if (pattern instanceof LookupPattern) {
          StLookupDto dto = StLookupLib.getDto(pattern.getCode(), table.getLong(row, col.getName()));
          if (dto != null) {
            data.put(keyValue + "_c", dto.getCode());
            data.put(keyValue + "_d", dto.getDesc());
          }
        }

        // Per-language copies are added only if the table has an "i18nField" column, the column is
        // flagged and MessLib enables it; each language key k adds "<key>_k" read from column
        // "<name>_k".
        if (col.isI18nField() && withI18n) {
          if (MessLib.isUseI18n(tableName, col.getName())) {
            for (MyMessLang lang : info.getI18nLangList()) {
              data.put(keyValue + "_" + lang.getKey(), table.getValue(row, col.getName() + "_" + lang.getKey()));
            }
          }
        }

      }
      return data;
    }
    return data;
  }

  /**
   * Checks that the source, target and field tables are usable, then picks the builder: an extra
   * field table, a main or blank-cpnType target, or a multi-row target.
   */
  private static void handlerFieldRule(ValueChangeDto valueChange, SqlEntity entity, Module module, ValueChangeRule rule,
      List<UlUpdateValueDto> updateValue, Map<String, StParameter> stParamMap) {
    String srcTable = rule.getSrcTable();
    String tarTable = rule.getTarTable();
    String fieldTable = rule.getFiledTable();

    // Tables absent from the data dictionary are accepted only when the handlers' extra-table map
    // contains the target table; this check is the same for all three tables.
    DdTable srcDdTable = CawGlobal.getDDTable(srcTable);
    if (srcDdTable == null) {
      Map<String, String> extraTableMap = getExtraTable(module.getName());
      if (!extraTableMap.containsKey(tarTable)) {
        return;
      }
    }
    String tarTableCpnType = null;
    MdTable tarMdTable = module.getTable().get(tarTable);
    if (tarMdTable != null)
      tarTableCpnType = tarMdTable.getCpnType();
    DdTable tarDdTable = CawGlobal.getDDTable(tarTable);
    if (tarDdTable == null) {
      Map<String, String> extraTableMap = getExtraTable(module.getName());
      if (!extraTableMap.containsKey(tarTable)) {
        return;
      }
      if (tarMdTable == null)
        tarTableCpnType = "table";
    }

    // The field table's cpnType is not read here; tarTableIsMain and tarTableIsFooter look it up
    // themselves.
    DdTable fieldDdTable = CawGlobal.getDDTable(fieldTable);
    if (fieldDdTable == null) {
      Map<String, String> extraTableMap = getExtraTable(module.getName());
      if (!extraTableMap.containsKey(tarTable)) {
        return;
      }
    }

    Map<String, DdColumn> fieldTableColMap = getAllCols(module.getName(), fieldTable);
    if (fieldTableColMap.isEmpty())
      return;

    // A field table with no data in the entity is read through the entity handlers by
    // fieldTableIsExtra; an empty one yields nothing.
    SqlTable fieldSqlTable = entity.getData(fieldTable);
    if (fieldSqlTable == null) {
      // field table is extra table
      fieldTableIsExtra(valueChange, entity, module, rule, updateValue, stParamMap);
      return;
    } else {
      if (fieldSqlTable.size() == 0)
        return;
    }
    // Main or blank-cpnType targets get a single row-1 value; other targets get per-row values.
    if (tarTable.equals(module.getMainTable()) || StringLib.isEmpty(tarTableCpnType)) {
      // target is main table
      tarTableIsMain(valueChange, entity, module, rule, updateValue, stParamMap);
    } else {
      // target is subtable
      tarTableIsFooter(valueChange, entity, module, rule, updateValue, stParamMap);
    }
  }

  /**
   * Reads the field value for each changed row from the entity handlers and queues it, either as a
   * raw value or, for a lookup column, as a lookup id. The rule is added to updateValue only if at
   * least one row produced a value.
   */
  public static void fieldTableIsExtra(ValueChangeDto valueChange, SqlEntity entity, Module module, ValueChangeRule rule,
      List<UlUpdateValueDto> updateValue, Map<String, StParameter> stParamMap) {
    String exStCode = null;
    if (!valueChange.getRowList().isEmpty()) {
      // A lookup search type is used only when a real lookup column is configured and the field
      // column's pattern in the data dictionary is a LookupPattern.
      if (!StringLib.isEmpty(rule.getFiledLookupColumn()) && !"--".equals(rule.getFiledLookupColumn())) {
        DdTable dt = CawGlobal.getDDTable(rule.getFiledTable());
        if (dt != null) {
          DdColumn dc = dt.getColumn().get(rule.getFiledColumn());
          if (dc != null) {
            CawPattern fieldPattern = CawGlobal.getPattern(dc.getDefPattern());
            if (fieldPattern != null && fieldPattern instanceof LookupPattern)
              exStCode = fieldPattern.getCode();
          }
        }
      }
      UlUpdateValueDto dto = new UlUpdateValueDto();
      Object ob = null;
      for (int i : valueChange.getRowList()) {
        if (filterTarFooterCond(entity, module, rule, i))
          continue;
        // The changed row number is passed to the handlers, so the value is read for the same row
        // of the changed table.
        ob = getExtraTableFieldValue(module.getName(), valueChange.getTableName(), rule.getFiledTable(), rule.getFiledColumn(),
            entity, i);
        if (ob != null) {
          // Zero lookup ids are dropped; with a search type each value is an id resolved later by
          // updateSqlEntity.
          if (exStCode != null) {
            long lookupId = ConvertLib.toLong(ob);
            if (lookupId != 0) {
              dto.setStSearchType(exStCode);
              dto.setSearchColumn(rule.getFiledLookupColumn());
              dto.getValueMap().put(i, lookupId);
              // Registers all ids gathered so far after each row; the id set in the StParameter
              // holds each id once.
              handleParam(stParamMap, exStCode, dto.getValueMap().values(), rule.getFiledLookupColumn());
            }
          } else {
            dto.getValueMap().put(i, ob);
          }
        }
      }
      if (dto.getValueMap().size() > 0) {
        dto.setRule(rule);
        updateValue.add(dto);
      }
    }
  }

  /**
   * Asks the handlers in list order and returns the first non-null value; null when no handler
   * knows the table and column.
   */
  public static Object getExtraTableFieldValue(String moduleName, String tableName, String etable, String ecol,
      SqlEntity entity, int row) {
    List<EntityHandler> handlers = EntityHandlerLib.getHanlders(moduleName);
    if (handlers == null)
      return null;
    Object ob = null;
    for (EntityHandler handler : handlers) {
      ob = handler.getExtraTableSrcValue(moduleName, tableName, etable, ecol, entity, row);
      if (ob != null)
        return ob;
    }
    return null;
  }

  /**
   * Computes the row-1 value of a main or blank-cpnType target from the field table. A multi-row
   * field table can give one row's value or an aggregate of all rows, directly or through a lookup
   * column.
   */
  private static void tarTableIsMain(ValueChangeDto valueChange, SqlEntity entity, Module module, ValueChangeRule rule,
      List<UlUpdateValueDto> updateValue, Map<String, StParameter> stParamMap) {
    UlUpdateValueDto dto = null;
    Object ob = null;
    String srcTable = rule.getSrcTable();
    String fieldTable = rule.getFiledTable();
    MdTable fieldMdTable = module.getTable().get(fieldTable);
    // tarMdTable is main table,do not need check
    // get source value,calculate if need
    SqlTable fieldSqlTable = entity.getData(fieldTable);
    CawPattern fieldPattern = null;
    String fieldColumn = rule.getFiledColumn();
    if (StringLib.isNotEmpty(fieldColumn)) {
      // The "multiLookup_<column>_<pattern>" form gives both the real column (second part) and its
      // pattern (third part); any other part count drops the rule.
      if (fieldColumn.startsWith("multiLookup_")) {
        String[] tempArr = fieldColumn.split("_");
        if (tempArr.length != 3)
          return;
        fieldColumn = tempArr[1];
        fieldPattern = CawGlobal.getPattern(tempArr[2]);
      } else {
        Map<String, DdColumn> fieldTableColMap = getAllCols(module.getName(), fieldTable);
        DdColumn ddCol = fieldTableColMap.get(fieldColumn);
        if (ddCol != null)
          fieldPattern = CawGlobal.getPattern(ddCol.getDefPattern());
      }
    }
    // Without a known pattern the field is handled as a "char200" value.
    if (fieldPattern == null)
      fieldPattern = CawGlobal.getPattern("char200");

    // Field table with a non-empty cpnType other than the main table: several rows may feed the
    // single target value.
    if (!fieldTable.equals(module.getMainTable()) && !StringLib.isEmpty(fieldMdTable.getCpnType())) {// field table is subtable
      dto = new UlUpdateValueDto();
      if (fieldPattern != null && fieldPattern instanceof LookupPattern) {// lookup pattern
        StSearchInfo search = CawGlobal.getSearchInfo(fieldPattern.getCode());
        if (search == null)
          return;
        StInfo stInfo = CawGlobal.getStInfo(search.getSrcSt());
        if (stInfo == null)
          return;
        CawPattern stColPattern = null;
        // The lookup column's own pattern decides whether the looked-up values are numbers that
        // colcula can combine.
        if (!StringLib.isEmpty(rule.getFiledLookupColumn()) && !"--".equals(rule.getFiledLookupColumn())) {
          String pattern = search.getFieldPattern(rule.getFiledLookupColumn());
          stColPattern = CawGlobal.getPattern(pattern);
        }
        dto.setStSearchType(fieldPattern.getCode());
        dto.setSearchColumn(rule.getFiledLookupColumn());
        // The lookup column is numeric, so ids go into numLookupIds key 0 and updateSqlEntity
        // aggregates their looked-up values.
        if (stColPattern != null && stColPattern instanceof NumberPattern) {// lookup column is number
          Set<Object> idSet = new LinkedHashSet<>();
          if (isNumCalculable(module, rule)) {
            // multiple not 0 value lookup id
            long lookupId;
            // Each field row with a non-zero id adds its id and a (row, row) marker; if every id
            // is 0 the value map stays empty and updateSqlEntity skips the rule.
            for (int i : fieldSqlTable) {
              lookupId = fieldSqlTable.getLong(i, fieldColumn);
              if (lookupId == 0)
                continue;
              dto.getValueMap().put(i, i);
              idSet.add(lookupId);

            }
          } else {
            // Not calculable: one id, from the first changed row when the field table is the
            // changed source, otherwise from row 1; a zero id drops the rule.
            if (srcTable.equals(fieldTable)) {
              long lookupId = fieldSqlTable.getLong(valueChange.getRowList().get(0), fieldColumn);
              if (lookupId == 0)
                return;
              dto.getValueMap().put(1, lookupId);
              idSet.add(lookupId);
            } else {
              long lookupId = fieldSqlTable.getLong(1, fieldColumn);
              if (lookupId == 0)
                return;
              dto.getValueMap().put(1, lookupId);
              idSet.add(lookupId);
            }
          }
          // Key 0 is where updateSqlEntity looks for the ids of a row-1 target.
          dto.getNumLookupIds().put(0, idSet);
          dto.setNumColculation(rule.getNumColculation());
          handleParam(stParamMap, fieldPattern.getCode(), dto.getNumLookupIds().get(0), rule.getFiledLookupColumn());
        } else {
          // Non-numeric lookup column: a single id under key 1, resolved by getLookupValue.
          if (srcTable.equals(fieldTable)) {
            long lookupId = fieldSqlTable.getLong(valueChange.getRowList().get(0), fieldColumn);
            if (lookupId == 0)
              return;
            dto.getValueMap().put(1, lookupId);
          } else {
            long lookupId = fieldSqlTable.getLong(1, fieldColumn);
            if (lookupId == 0)
              return;
            dto.getValueMap().put(1, lookupId);
          }
          handleParam(stParamMap, fieldPattern.getCode(), dto.getValueMap().values(), rule.getFiledLookupColumn());
        }
        dto.setRule(rule);
        updateValue.add(dto);
        return;
      } else {// not lookup pattern
        dto = new UlUpdateValueDto();
        if (fieldPattern != null && fieldPattern instanceof NumberPattern) {
          // "notCol" copies one row's value, the first changed row or row 1, instead of
          // aggregating.
          if ("notCol".equals(rule.getNumColculation())) {
            if (srcTable.equals(fieldTable)) {
              ob = fieldSqlTable.getValue(valueChange.getRowList().get(0), fieldColumn);

            } else {
              ob = fieldSqlTable.getValue(1, fieldColumn);
            }
          } else {
            // Any other numeric type folds every field row's number with colcula, e.g. 4, 6 and 8
            // with "avg" give MathLib.avg of those three.
            List<Double> numList = new ArrayList<>();
            for (int i : fieldSqlTable) {
              numList.add(fieldSqlTable.getValueNum(i, fieldColumn));
            }
            ob = colcula(numList, rule.getNumColculation());
          }
          // A null value, for example from an empty column read, adds nothing for this rule.
          if (ob == null)
            return;
          dto.getValueMap().put(1, ob);
        } else {
          if (srcTable.equals(fieldTable)) {
            ob = fieldSqlTable.getValue(valueChange.getRowList().get(0), fieldColumn);
            dto.getValueMap().put(1, ob);
          } else {
            ob = fieldSqlTable.getValue(1, fieldColumn);
            dto.getValueMap().put(1, ob);
          }
        }
      }
      dto.setRule(rule);
      updateValue.add(dto);
      return;
    } else {// field table is main table
      // Field table is single-row: its row-1 value or lookup id is used directly.
      dto = new UlUpdateValueDto();
      // A zero lookup id drops the rule; other ids are queued for the search.
      if (fieldPattern != null && fieldPattern instanceof LookupPattern) {
        long lookupId = fieldSqlTable.getLong(1, fieldColumn);
        if (lookupId == 0)
          return;
        dto.setStSearchType(fieldPattern.getCode());
        dto.setSearchColumn(rule.getFiledLookupColumn());
        dto.getValueMap().put(1, lookupId);
        handleParam(stParamMap, fieldPattern.getCode(), dto.getValueMap().values(), rule.getFiledLookupColumn());
      } else {
        ob = fieldSqlTable.getValue(1, fieldColumn);
        dto.getValueMap().put(1, ob);
      }
    }

    dto.setRule(rule);
    updateValue.add(dto);
  }

  /**
   * Computes per-row values for a multi-row target. The target rows are chosen by how the field
   * table relates to the target: same table, linked through getHfName with getHfKey and getSfKey
   * key columns, or unrelated. Each chosen row is then checked by filterTarFooterCond and
   * filterSubtable.
   */
  private static void tarTableIsFooter(ValueChangeDto valueChange, SqlEntity entity, Module module, ValueChangeRule rule,
      List<UlUpdateValueDto> updateValue, Map<String, StParameter> stParamMap) {
    UlUpdateValueDto dto = null;
    Object ob = null;
    String srcTable = rule.getSrcTable();
    String tarTable = rule.getTarTable();
    String fieldTable = rule.getFiledTable();
    MdTable fieldMdTable = module.getTable().get(fieldTable);
    MdTable tarMdTable = module.getTable().get(tarTable);

    // get source value,calculate if need
    SqlTable fieldSqlTable = entity.getData(fieldTable);
    CawPattern fieldPattern = null;
    String fieldColumn = rule.getFiledColumn();
    if (StringLib.isNotEmpty(fieldColumn)) {
      if (fieldColumn.startsWith("multiLookup_")) {
        String[] tempArr = fieldColumn.split("_");
        if (tempArr.length != 3)
          return;
        fieldColumn = tempArr[1];
        fieldPattern = CawGlobal.getPattern(tempArr[2]);
      } else {
        Map<String, DdColumn> fieldTableColMap = getAllCols(module.getName(), fieldTable);
        DdColumn ddCol = fieldTableColMap.get(fieldColumn);
        if (ddCol != null)
          fieldPattern = CawGlobal.getPattern(ddCol.getDefPattern());
      }
    }
    if (fieldPattern == null)
      fieldPattern = CawGlobal.getPattern("char200");

    // Key filter from the changed source rows, shared by every branch below; null means no
    // filtering.
    UlHfSf uhs = subtableInfo(entity, module, srcTable, valueChange, tarTable);
    SqlTable tarSqlTable = entity.getData(tarTable);

    // Field table with a non-empty cpnType other than the main table; the final else handles a
    // single-row field table.
    if (!fieldTable.equals(module.getMainTable()) && !StringLib.isEmpty(fieldMdTable.getCpnType())) {
      dto = new UlUpdateValueDto();
      if (fieldPattern != null && fieldPattern instanceof LookupPattern) {// lookup pattern
        StSearchInfo search = CawGlobal.getSearchInfo(fieldPattern.getCode());
        if (search == null)
          return;
        StInfo stInfo = CawGlobal.getStInfo(search.getSrcSt());
        if (stInfo == null)
          return;
        CawPattern stColPattern = null;
        if (!StringLib.isEmpty(rule.getFiledLookupColumn()) && !"--".equals(rule.getFiledLookupColumn())) {
          String pattern = search.getFieldPattern(rule.getFiledLookupColumn());
          stColPattern = CawGlobal.getPattern(pattern);
        }

        dto.setStSearchType(fieldPattern.getCode());
        dto.setSearchColumn(rule.getFiledLookupColumn());

        // Field and target are the same table, so each target row reads its own field value.
        if (fieldTable.equals(tarTable)) // two tables are in the same level,need to check parent table
        {
          if (srcTable.equals(fieldTable)) {
            // check each row field value
            for (int i : valueChange.getRowList()) {
              // Only the changed rows when they belong to the field table; otherwise every target
              // row is taken. Zero ids are skipped.
              long lookupId = fieldSqlTable.getLong(i, fieldColumn);
              if (lookupId == 0)
                continue;
              if (filterTarFooterCond(entity, module, rule, i))
                continue;
              if(filterSubtable(uhs,tarSqlTable,i)) continue;
              dto.getValueMap().put(i, lookupId);
            }
          } else {
            for (int i : tarSqlTable) {
              long lookupId = fieldSqlTable.getLong(i, fieldColumn);
              if (lookupId == 0)
                continue;
              if (filterTarFooterCond(entity, module, rule, i))
                continue;
              if(filterSubtable(uhs,tarSqlTable,i)) continue;
              dto.getValueMap().put(i, lookupId);
            }
          }
          handleParam(stParamMap, fieldPattern.getCode(), dto.getValueMap().values(), rule.getFiledLookupColumn());
        } else { // field target is a subtable
          // Source is the target: the changed target rows are matched to field rows through the
          // key columns.
          if (srcTable.equals(tarTable)) {
            if (fieldTable.equals(tarMdTable.getHfName()) && !StringLib.isEmpty(tarMdTable.getHfKey())) {
              // The field table is the target's getHfName: genSeekPK indexes field rows by the
              // target's getHfKey columns, and each changed target row's getSfKey values build the
              // key; keys are ";"-separated column lists.
              Map<String, Integer> fieldPkMap = SqlTableLib.genSeekPK(fieldSqlTable, tarMdTable.getHfKey().split(";"));
              String[] fields = tarMdTable.getSfKey().split(";");
              String pk;
              // source table and target table are in one line
              // current target table has footer rule record
              for (int i : valueChange.getRowList()) {
                pk = SqlTableLib.createSeekKey(tarSqlTable, i, fields);
                Integer index = fieldPkMap.get(pk);
                if (index == null)
                  continue;
                long lookupId = fieldSqlTable.getLong(index, fieldColumn);
                if (lookupId == 0)
                  continue;
                if (filterTarFooterCond(entity, module, rule, i))
                  continue;
                if(filterSubtable(uhs, tarSqlTable, i)) continue;
                dto.getValueMap().put(i, lookupId);
              }
              handleParam(stParamMap, fieldPattern.getCode(), dto.getValueMap().values(), rule.getFiledLookupColumn());
            } else if (tarTable.equals(fieldMdTable.getHfName()) && !StringLib.isEmpty(fieldMdTable.getHfKey())) {
              // The target is the field table's getHfName: genSeekIndex gives each key a list of
              // field rows, so one target row can have several field rows.
              Map<String, List<Integer>> fieldPkMap = SqlTableLib.genSeekIndex(fieldSqlTable,
                  fieldMdTable.getSfKey().split(";"));
              String[] fields = fieldMdTable.getHfKey().split(";");
              String pk;
              // source table and target table are in one line
              // current target table has footer rule record
              for (int i : valueChange.getRowList()) {
                pk = SqlTableLib.createSeekKey(tarSqlTable, i, fields);
                List<Integer> indexList = fieldPkMap.get(pk);
                if (indexList == null)
                  continue;
                // Numeric lookup column: the ids for this target row go into numLookupIds under
                // its row number; a non-calculable rule keeps only the first matching row's id.
                if (stColPattern != null && stColPattern instanceof NumberPattern) {
                  Set<Object> idSet = new LinkedHashSet<>();
                  if (isNumCalculable(module, rule)) {
                    long lookupId;
                    for (int index : indexList) {
                      lookupId = fieldSqlTable.getLong(index, fieldColumn);
                      if (lookupId == 0)
                        continue;
                      idSet.add(lookupId);
                    }

                  } else {
                    long lookupId = fieldSqlTable.getLong(indexList.get(0), fieldColumn);
                    if (lookupId > 0)
                      idSet.add(lookupId);
                  }
                  if (filterTarFooterCond(entity, module, rule, i))
                    continue;
                  if (filterSubtable(uhs, tarSqlTable, i)) continue;
                  dto.getNumLookupIds().put(i, idSet);
                  dto.getValueMap().put(i, i);
                  dto.setNumColculation(rule.getNumColculation());
                  handleParam(stParamMap, fieldPattern.getCode(), idSet, rule.getFiledLookupColumn());
                } else {
                  long lookupId = fieldSqlTable.getLong(indexList.get(0), fieldColumn);
                  if (lookupId == 0)
                    continue;
                  if (filterTarFooterCond(entity, module, rule, i))
                    continue;
                  if(filterSubtable(uhs, tarSqlTable, i)) continue;
                  dto.getValueMap().put(i, lookupId);
                }
              }
              // For numeric lookups the ids were already registered per row above.
              if (stColPattern == null || !(stColPattern instanceof NumberPattern)) {
                handleParam(stParamMap, fieldPattern.getCode(), dto.getValueMap().values(), rule.getFiledLookupColumn());
              }
            } else {// lookup is result of all data of field table
              // No key relation: the ids come from the whole field table, row 1 only for "notCol",
              // and every changed target row shares the same id set.
              if (stColPattern != null && stColPattern instanceof NumberPattern) {
                Set<Object> idSet = new LinkedHashSet<>();
                if ("notCol".equals(rule.getNumColculation())) {
                  long lookupId = fieldSqlTable.getLong(1, fieldColumn);
                  if (lookupId > 0)
                    idSet.add(lookupId);
                } else {
                  long lookupId;
                  for (int i : fieldSqlTable) {
                    lookupId = fieldSqlTable.getLong(i, fieldColumn);
                    if (lookupId == 0)
                      continue;
                    idSet.add(lookupId);
                  }
                }
                dto.getNumLookupIds().put(0, idSet);
                for (int i : valueChange.getRowList()) {
                  if (filterTarFooterCond(entity, module, rule, i))
                    continue;
                  if(filterSubtable(uhs, tarSqlTable, i)) continue;
                  dto.getNumLookupIds().put(i, idSet);
                  dto.getValueMap().put(i, i);
                }
                dto.setNumColculation(rule.getNumColculation());
                handleParam(stParamMap, fieldPattern.getCode(), dto.getNumLookupIds().get(0), rule.getFiledLookupColumn());
              } else {
                // Non-numeric lookup without a relation: row 1's id is copied to every changed
                // target row; a zero id drops the rule.
                long lookupId = fieldSqlTable.getLong(1, fieldColumn);
                if (lookupId == 0)
                  return;
                for (int i : valueChange.getRowList()) {
                  if (filterTarFooterCond(entity, module, rule, i))
                    continue;
                  if(filterSubtable(uhs, tarSqlTable, i)) continue;
                  dto.getValueMap().put(i, lookupId);
                }
                handleParam(stParamMap, fieldPattern.getCode(), dto.getValueMap().values(), rule.getFiledLookupColumn());
              }
            }
          }
          else {
            // these two tables have relationship
            if (fieldTable.equals(tarMdTable.getHfName()) && !StringLib.isEmpty(tarMdTable.getHfKey())) {
              // Field table is the target's getHfName: target rows are grouped by their getSfKey
              // values and each field row's getHfKey values find the group that receives its id.
              Map<String, List<Integer>> tarPkMap = SqlTableLib.genSeekIndex(tarSqlTable, tarMdTable.getSfKey().split(";"));
              String[] fields = tarMdTable.getHfKey().split(";");
              String pk;
              // Only the changed field rows when the field table is the changed source, otherwise
              // every field row.
              if (srcTable.equals(fieldTable)) {
                for (int i : valueChange.getRowList()) {
                  pk = SqlTableLib.createSeekKey(fieldSqlTable, i, fields);
                  List<Integer> indexList = tarPkMap.get(pk);
                  if (indexList == null)
                    continue;
                  long lookupId = fieldSqlTable.getLong(i, fieldColumn);
                  if (lookupId == 0)
                    continue;
                  for (int index : indexList) {
                    if (filterTarFooterCond(entity, module, rule, index))
                      continue;
                    if(filterSubtable(uhs,tarSqlTable,index)) continue;
                    dto.getValueMap().put(index, lookupId);
                  }
                }
              } else {
                for (int i : fieldSqlTable) {
                  pk = SqlTableLib.createSeekKey(fieldSqlTable, i, fields);
                  List<Integer> indexList = tarPkMap.get(pk);
                  if (indexList == null)
                    continue;
                  long lookupId = fieldSqlTable.getLong(i, fieldColumn);
                  if (lookupId == 0)
                    continue;
                  for (int index : indexList) {
                    if (filterTarFooterCond(entity, module, rule, index))
                      continue;
                    if(filterSubtable(uhs,tarSqlTable,index)) continue;
                    dto.getValueMap().put(index, lookupId);
                  }
                }
              }
              handleParam(stParamMap, fieldPattern.getCode(), dto.getValueMap().values(), rule.getFiledLookupColumn());
            } else if (tarTable.equals(fieldMdTable.getHfName()) && !StringLib.isEmpty(fieldMdTable.getHfKey())) {
              // Target is the field table's getHfName: tarPkMap finds the one target row per key,
              // fieldPkMap all field rows with that key, both built from the field table's key
              // columns.
              Map<String, Integer> tarPkMap = SqlTableLib.genSeekPK(tarSqlTable, fieldMdTable.getHfKey().split(";"));
              Map<String, List<Integer>> fieldPkMap = SqlTableLib.genSeekIndex(fieldSqlTable,
                  fieldMdTable.getSfKey().split(";"));
              String[] fields = fieldMdTable.getSfKey().split(";");
              String pk;
              // The set keeps each key once, so a target row is computed once even when many of
              // its field rows changed.
              Set<String> pkSet = new HashSet<>();
              if (srcTable.equals(fieldTable)) {
                for (int i : valueChange.getRowList()) {
                  pk = SqlTableLib.createSeekKey(fieldSqlTable, i, fields);
                  pkSet.add(pk);
                }
              } else {
                for (int i : fieldSqlTable) {
                  pk = SqlTableLib.createSeekKey(fieldSqlTable, i, fields);
                  pkSet.add(pk);
                }
              }
              // Numeric lookup: every non-zero id of the key's field rows, or the first row's only
              // for "notCol", goes to the matching target row.
              if (stColPattern != null && stColPattern instanceof NumberPattern) {
                for (String key : pkSet) {
                  List<Integer> indexList = fieldPkMap.get(key);
                  Integer tarIndex = tarPkMap.get(key);
                  if (indexList == null || tarIndex == null)
                    continue;
                  Set<Object> idSet = new LinkedHashSet<>();
                  if ("notCol".equals(rule.getNumColculation())) {
                    long lookupId = fieldSqlTable.getLong(indexList.get(0), fieldColumn);
                    if (lookupId > 0)
                      idSet.add(lookupId);
                  } else {
                    long lookupId;
                    for (int index : indexList) {
                      lookupId = fieldSqlTable.getLong(index, fieldColumn);
                      if (lookupId == 0)
                        continue;
                      idSet.add(lookupId);
                    }
                  }

                  if (filterTarFooterCond(entity, module, rule, tarIndex))
                    continue;
                  if(filterSubtable(uhs,tarSqlTable,tarIndex)) continue;
                  dto.getNumLookupIds().put(tarIndex, idSet);
                  dto.getValueMap().put(tarIndex, tarIndex);
                }
                dto.setNumColculation(rule.getNumColculation());
                // Ids are registered per target row, since each row has its own set.
                for (Set<Object> idSet : dto.getNumLookupIds().values()) {
                  handleParam(stParamMap, fieldPattern.getCode(), idSet, rule.getFiledLookupColumn());
                }
              } else {
                for (String key : pkSet) {
                  List<Integer> indexList = fieldPkMap.get(key);
                  Integer tarIndex = tarPkMap.get(key);
                  if (indexList == null || tarIndex == null)
                    continue;
                  long lookupId = fieldSqlTable.getLong(indexList.get(0), fieldColumn);
                  if (lookupId == 0)
                    continue;
                  if (filterTarFooterCond(entity, module, rule, tarIndex))
                    continue;
                  if(filterSubtable(uhs,tarSqlTable,tarIndex)) continue;
                  dto.getValueMap().put(tarIndex, lookupId);
                }
                handleParam(stParamMap, fieldPattern.getCode(), dto.getValueMap().values(), rule.getFiledLookupColumn());
              }

            } else {
              // these two tables are not in same master relationship
              if (stColPattern != null && stColPattern instanceof NumberPattern) {
                // lookup is result of all data of field table
                Set<Object> idSet = new LinkedHashSet<>();
                // Unrelated tables: "notCol" takes row 1's id only, other types every non-zero id,
                // and all target rows share the set.
                if ("notCol".equals(rule.getNumColculation())) {
                  long lookupId = fieldSqlTable.getLong(1, fieldColumn);
                  if (lookupId > 0)
                    idSet.add(lookupId);
                } else {
                  long lookupId;
                  for (int i : fieldSqlTable) {
                    lookupId = fieldSqlTable.getLong(i, fieldColumn);
                    if (lookupId == 0)
                      continue;
                    idSet.add(lookupId);
                  }
                }
                dto.getNumLookupIds().put(0, idSet);
                for (int i : tarSqlTable) {
                  if (filterTarFooterCond(entity, module, rule, i))
                    continue;
                  if(filterSubtable(uhs, tarSqlTable, i)) continue;
                  dto.getNumLookupIds().put(i, idSet);
                  dto.getValueMap().put(i, i);
                }
                dto.setNumColculation(rule.getNumColculation());
                handleParam(stParamMap, fieldPattern.getCode(), dto.getNumLookupIds().get(0), rule.getFiledLookupColumn());
              } else {
                // Non-numeric lookup: row 1's id for all target rows; a zero id drops the rule.
                long lookupId = fieldSqlTable.getLong(1, fieldColumn);
                if (lookupId == 0)
                  return;
                for (int i : tarSqlTable) {
                  if (filterTarFooterCond(entity, module, rule, i))
                    continue;
                  if(filterSubtable(uhs,tarSqlTable,i)) continue;
                  dto.getValueMap().put(i, lookupId);
                }
                handleParam(stParamMap, fieldPattern.getCode(), dto.getValueMap().values(), rule.getFiledLookupColumn());
              }
            }
          }
        }
        dto.setRule(rule);
        updateValue.add(dto);
        return;
      }
      else {// not Lookup pattern
        // Non-lookup field: raw values, or numbers combined with colcula, are stored directly and
        // need no search.
        dto = new UlUpdateValueDto();

        // Same table: each row copies its own field value.
        if (fieldTable.equals(tarTable)) // two tables are in the same level,need to check parent table
        {
          if (srcTable.equals(fieldTable)) {
            // check each row field value
            for (int i : valueChange.getRowList()) {
              ob = fieldSqlTable.getValue(i, fieldColumn);
              if (filterTarFooterCond(entity, module, rule, i))
                continue;
              if(filterSubtable(uhs,tarSqlTable,i)) continue;
              dto.getValueMap().put(i, ob);
            }
          } else {
            for (int i : tarSqlTable) {
              ob = fieldSqlTable.getValue(i, fieldColumn);
              if (filterTarFooterCond(entity, module, rule, i))
                continue;
              if(filterSubtable(uhs, tarSqlTable, i)) continue;
              dto.getValueMap().put(i, ob);
            }
          }
        } else {
          if (srcTable.equals(tarTable)) {
            // Source is the target and the field table is its getHfName: each changed target row
            // takes the value of the one field row with its key.
            if (fieldTable.equals(tarMdTable.getHfName()) && !StringLib.isEmpty(tarMdTable.getHfKey())) {
              // source table and target table are in one line
              Map<String, Integer> fieldPkMap = SqlTableLib.genSeekPK(fieldSqlTable, tarMdTable.getHfKey().split(";"));
              String[] fields = tarMdTable.getSfKey().split(";");
              String pk;
              for (int i : valueChange.getRowList()) {
                pk = SqlTableLib.createSeekKey(tarSqlTable, i, fields);
                Integer index = fieldPkMap.get(pk);
                if (index == null)
                  continue;
                if (filterTarFooterCond(entity, module, rule, i))
                  continue;
                if(filterSubtable(uhs,tarSqlTable,i)) continue;
                ob = fieldSqlTable.getValue(index, fieldColumn);
                dto.getValueMap().put(i, ob);
              }
            } else if (tarTable.equals(fieldMdTable.getHfName()) && !StringLib.isEmpty(fieldMdTable.getHfKey())) {
              // The field table's getHfName is the target: a changed target row may match several
              // field rows; numbers are combined with colcula unless the type is "notCol", other
              // values come from the first match.
              Map<String, List<Integer>> fieldPkMap = SqlTableLib.genSeekIndex(fieldSqlTable,
                  fieldMdTable.getSfKey().split(";"));
              String[] fields = fieldMdTable.getHfKey().split(";");
              String pk;
              for (int i : valueChange.getRowList()) {
                pk = SqlTableLib.createSeekKey(tarSqlTable, i, fields);
                List<Integer> indexList = fieldPkMap.get(pk);
                if (indexList == null)
                  continue;
                
                if (filterTarFooterCond(entity, module, rule, i))
                  continue;
                if(filterSubtable(uhs,tarSqlTable,i)) continue;
                // colValue holds the aggregate before it is boxed into the value map.
                double colValue;
                if (fieldPattern != null && fieldPattern instanceof NumberPattern) {
                  if ("notCol".equals(rule.getNumColculation())) {
                    ob = fieldSqlTable.getValue(indexList.get(0), fieldColumn);
                    dto.getValueMap().put(i, ob);
                  } else {
                    List<Double> numList = new ArrayList<>();
                    for (int index : indexList) {
                      numList.add(fieldSqlTable.getValueNum(index, fieldColumn));
                    }
                    colValue = colcula(numList, rule.getNumColculation());
                    dto.getValueMap().put(i, colValue);
                  }
                } else {
                  ob = fieldSqlTable.getValue(indexList.get(0), fieldColumn);
                  dto.getValueMap().put(i, ob);
                }

              }
            } else {//field table not in one master table path, but has the same level
              // No key relation: one value from the whole field table, row 1 for "notCol" or else
              // the colcula result, is given to every changed target row.
              if (fieldPattern != null && fieldPattern instanceof NumberPattern) {
                double colValue = 0;
                if ("notCol".equals(rule.getNumColculation())) {
                  colValue = fieldSqlTable.getValueNum(1, fieldColumn);
                } else {
                  List<Double> numList = new ArrayList<>();
                  for (int i : fieldSqlTable) {
                    numList.add(fieldSqlTable.getValueNum(i, fieldColumn));
                  }
                  colValue = colcula(numList, rule.getNumColculation());
                }
                for (int index : valueChange.getRowList()) {
                  if(filterTarFooterCond(entity, module, rule, index))
                    continue;
                  if(filterSubtable(uhs, tarSqlTable, index)) continue;
                  dto.getValueMap().put(index, colValue);
                }
              } else {
                ob = fieldSqlTable.getValue(1, fieldColumn);
                for (int index : valueChange.getRowList()) {
                  if(filterTarFooterCond(entity, module, rule, index)) 
                    continue;
                  if(filterSubtable(uhs, tarSqlTable, index)) continue;
                  dto.getValueMap().put(index, ob);
                }
              }
            }
          } else {//two table not in one master tables path
            // Source is not the target and the field table is the target's getHfName: each field
            // row's value goes to every target row in its key group.
            if (fieldTable.equals(tarMdTable.getHfName()) && !StringLib.isEmpty(tarMdTable.getHfKey())) {
              Map<String, List<Integer>> tarPkMap = SqlTableLib.genSeekIndex(tarSqlTable,
                  tarMdTable.getSfKey().split(";"));
              String[] fields = tarMdTable.getHfKey().split(";");
              String pk;
              // check each row field value
              Iterable<Integer> rowIndex = null;
              // Only the changed field rows when the field table is the source, otherwise all
              // field rows.
              if (srcTable.equals(fieldTable)) {
                rowIndex = valueChange.getRowList();
              } else {
                rowIndex = fieldSqlTable;
              }
              for (int i : rowIndex) {
                pk = SqlTableLib.createSeekKey(fieldSqlTable, i, fields);
                List<Integer> indexList = tarPkMap.get(pk);
                if (indexList == null)
                  continue;
                ob = fieldSqlTable.getValue(i, fieldColumn);
                for (int index : indexList) {
                  if(filterTarFooterCond(entity, module, rule, index)) 
                    continue;
                  if(filterSubtable(uhs,tarSqlTable,index)) continue;
                  dto.getValueMap().put(index, ob);
                }
              }
            } else if (tarTable.equals(fieldMdTable.getHfName()) && !StringLib.isEmpty(fieldMdTable.getHfKey())) {
              // The target is the field table's getHfName: each key gives one target row and its
              // field rows; numbers are combined or taken from the first row for "notCol", other
              // values from the first row.
              Map<String, Integer> tarPkMap = SqlTableLib.genSeekPK(tarSqlTable, fieldMdTable.getHfKey().split(";"));
              Map<String, List<Integer>> fieldPkMap = SqlTableLib.genSeekIndex(fieldSqlTable,
                  fieldMdTable.getSfKey().split(";"));
              String[] fields = fieldMdTable.getSfKey().split(";");
              String pk;
              Set<String> pkSet = new HashSet<>();
              if (srcTable.equals(fieldTable)) {
                for (int i : valueChange.getRowList()) {
                  pk = SqlTableLib.createSeekKey(fieldSqlTable, i, fields);
                  pkSet.add(pk);
                }
              } else {
                for (int i : fieldSqlTable) {
                  pk = SqlTableLib.createSeekKey(fieldSqlTable, i, fields);
                  pkSet.add(pk);
                }
              }
              if (fieldPattern != null && fieldPattern instanceof NumberPattern) {
                for (String key : pkSet) {
                  List<Integer> indexList = fieldPkMap.get(key);
                  Integer tarIndex = tarPkMap.get(key);
                  if (indexList == null || tarIndex == null)
                    continue;
                  if(filterTarFooterCond(entity, module, rule, tarIndex)) continue;
                  if(filterSubtable(uhs, tarSqlTable, tarIndex)) continue;
                  double colValue = 0;
                  if ("notCol".equals(rule.getNumColculation())) {
                    colValue = fieldSqlTable.getValueNum(indexList.get(0), fieldColumn);
                  } else {
                    List<Double> numList = new ArrayList<>();
                    for (int index : indexList) {
                      numList.add(fieldSqlTable.getValueNum(index, fieldColumn));
                    }
                    colValue = colcula(numList, rule.getNumColculation());
                  }
                  dto.getValueMap().put(tarIndex, colValue);
                }
              } else {
                for (String key : pkSet) {
                  List<Integer> indexList = fieldPkMap.get(key);
                  Integer tarIndex = tarPkMap.get(key);
                  if (indexList == null || tarIndex == null )
                    continue;
                  if(filterTarFooterCond(entity, module, rule, tarIndex)) continue;
                  if(filterSubtable(uhs, tarSqlTable, tarIndex)) continue;
                  ob = fieldSqlTable.getValue(indexList.get(0), fieldColumn);
                  dto.getValueMap().put(tarIndex, ob);
                }
              }

            } else {
              // Unrelated tables: the single value or aggregate from the field table goes to every
              // target row, not only changed ones.
              if (fieldPattern != null && fieldPattern instanceof NumberPattern) {
                double colValue = 0;
                if ("notCol".equals(rule.getNumColculation())) {
                  colValue = fieldSqlTable.getValueNum(1, fieldColumn);
                } else {
                  List<Double> numList = new ArrayList<>();
                  for (int i : fieldSqlTable) {
                    numList.add(fieldSqlTable.getValueNum(i, fieldColumn));
                  }
                  colValue = colcula(numList, rule.getNumColculation());
                }
                for (int index : tarSqlTable) {
                  if (filterTarFooterCond(entity, module, rule, index)) continue;
                  if (filterSubtable(uhs, tarSqlTable, index)) continue;
                  dto.getValueMap().put(index, colValue);
                }
              } else {
                ob = fieldSqlTable.getValue(1, fieldColumn);
                for (int index : tarSqlTable) {
                  if (filterTarFooterCond(entity, module, rule, index)) continue;
                  if(filterSubtable(uhs, tarSqlTable, index)) continue;
                  dto.getValueMap().put(index, ob);
                }

              }
            }
          }
        }
      }
    }
    else {
      // Single-row field table: its row-1 value or lookup id is copied to target rows.
      dto = new UlUpdateValueDto();
      if (fieldPattern != null && fieldPattern instanceof LookupPattern) {
        long lookupId = fieldSqlTable.getLong(1, fieldColumn);
        if (lookupId == 0)
          return;
        ob = lookupId;
      } else {
        ob = fieldSqlTable.getValue(1, fieldColumn);
      }
      // Changed target rows when the source is the target, otherwise every target row; only the
      // second case applies the key filter.
      if (srcTable.equals(tarTable)) {
        for (int i : valueChange.getRowList()) {
          if (filterTarFooterCond(entity, module, rule, i))
            continue;
          dto.getValueMap().put(i, ob);
        }
      } else {
        for (int i : tarSqlTable) {
          if (filterTarFooterCond(entity, module, rule, i))
            continue;
          if(filterSubtable(uhs,tarSqlTable,i)) continue;
          dto.getValueMap().put(i, ob);
        }
      }
      if (fieldPattern != null && fieldPattern instanceof LookupPattern) {
        dto.setStSearchType(fieldPattern.getCode());
        dto.setSearchColumn(rule.getFiledLookupColumn());
        handleParam(stParamMap, fieldPattern.getCode(), dto.getValueMap().values(), rule.getFiledLookupColumn());
      }
    }
    dto.setRule(rule);
    updateValue.add(dto);
  }

  /**
   * Merges lookup ids into the single StParameter kept per search type, creating it on first use.
   * Extra fields gather the lookup columns that the search must return.
   */
  private static void handleParam(Map<String, StParameter> stParamMap, String stType, Collection<Object> set, String field) {
    StParameter param = stParamMap.get(stType);
    if (param == null) {
      param = new StParameter();
      param.setStSearch(stType);
      // Set on every new parameter before it reaches StLookupLib.getStResult in updateSqlEntity.
      param.setIdField_only(true);
      stParamMap.put(stType, param);
    }

    // A blank or "--" column adds no extra field; a parameter with no extra fields is never
    // searched, and getLookupValue returns such ids as they are.
    if (!StringLib.isEmpty(field) && !"--".equals(field)) {
      param.getExtraFields().add(field);
    }
    Set<Long> idSet = (Set<Long>) param.getParams().get("ids");
    if (idSet == null) {
      idSet = new HashSet<>();
      param.getParams().put("ids", idSet);
    }
    // Only Long entries count, so the (row, row) Integer markers that share value maps with lookup
    // ids never become ids.
    for (Object id : set) {
      if (id instanceof Long) {
        idSet.add((long) id);
      }
    }
  }

  /**
   * Dispatches to MathLib by type name: "avg", "max" and "min" choose their function, and any
   * other name, including "notCol" or null, uses MathLib.sum.
   */
  private static Double colcula(List<Double> numList, String colculaType) {
    Number[] numberArray = new Number[numList.size()];
    numList.toArray(numberArray);
    if ("avg".equals(colculaType))
      return (Double) MathLib.avg(numberArray);
    else if ("max".equals(colculaType)) {
      return (Double) MathLib.max(numberArray);
    } else if ("min".equals(colculaType)) {
      return (Double) MathLib.min(numberArray);
    } else {
      return (Double) MathLib.sum(numberArray);
    }
  }

  /**
   * Runs the rules tied to one action, "create", "save", "afterRead" or "afterSave", over every
   * row of every table that has rules; any other action runs nothing.
   */
  public static void runUdfUpdate(SqlEntity entity, String module, String action) {
    UdfLogic udfLogic = getUdfLogic(module);
    if (udfLogic == null || !udfLogic.isEnableValueChange() || udfLogic.getVcrs().size() == 0)
      return;

    String tableName;
    String columnName;
    List<Integer> rowList;
    SqlTable sqlTable;
    boolean use;
    ValueChangeDto dto;
    // The entity is checked after getUdfLogic, so a module with no rules returns before the entity
    // is looked at.
    if (entity == null)
      return;
    for (Entry<String, Map<String, List<ValueChangeRule>>> tableEntry : udfLogic.getVcrs().entrySet()) {
      tableName = tableEntry.getKey();
      sqlTable = entity.getData(tableName);
      // Tables without rows in the entity are skipped.
      if (sqlTable == null || sqlTable.size() == 0)
        continue;

      rowList = new ArrayList<>();
      // Rows are numbered 1 to size; for 3 rows the list is [1, 2, 3].
      for (int i = 1; i <= sqlTable.size(); i++) {
        rowList.add(i);
      }

      for (Entry<String, List<ValueChangeRule>> columnEntry : tableEntry.getValue().entrySet()) {
        columnName = columnEntry.getKey();
        // Rules for a column the table does not have are skipped.
        if (sqlTable.getField(columnName) == null)
          continue;
        use = false;
        // The column runs if at least one of its rules is flagged for the action; updateSqlEntity
        // then filters the rules one by one again.
        for (ValueChangeRule rule : columnEntry.getValue()) {
          if ("create".equals(action) && rule.isUseInCreate()) {
            use = true;
            break;
          } else if ("save".equals(action) && rule.isUseInSave()) {
            use = true;
            break;
          } else if ("afterRead".equals(action) && rule.isUpdateAfterRead()) {
            use = true;
            break;
          } else if ("afterSave".equals(action) && rule.isUpdateAfterSave()) {
            use = true;
            break;
          }
        }

        if (use) {
          dto = new ValueChangeDto();
          dto.setTableName(tableName);
          dto.setColumnName(columnName);
          dto.setUpdate(false);
          // Exactly one action flag is set, which fixes the branch updateSqlEntity takes in its
          // rule filter.
          if ("create".equals(action))
            dto.setUseInCreate(true);
          else if ("save".equals(action))
            dto.setUseInSave(true);
          else if ("afterRead".equals(action))
            dto.setUpdateAfterRead(true);
          else if ("afterSave".equals(action))
            dto.setUpdateAfterSave(true);

          dto.getRowList().addAll(rowList);
          // Each column gets its own change map; it is not returned, since the entity itself holds
          // the results.
          Map<String, ValueChangeDto> updateValueMap = new LinkedHashMap<>();
          updateSqlEntity(dto, module, entity, updateValueMap, udfLogic, udfLogic.getCalcLevel());
        }
      }
    }
  }

  /**
   * True when value change is enabled and any rule of the module has the after-read flag; shares
   * the same guard as runUdfUpdate.
   */
  public static boolean existUpdateAfterRead(String module) {
    UdfLogic udfLogic = getUdfLogic(module);
    if (udfLogic == null || !udfLogic.isEnableValueChange() || udfLogic.getVcrs().size() == 0)
      return false;

    for (Entry<String, Map<String, List<ValueChangeRule>>> tableEntry : udfLogic.getVcrs().entrySet()) {
      for (Entry<String, List<ValueChangeRule>> columnEntry : tableEntry.getValue().entrySet()) {
        for (ValueChangeRule rule : columnEntry.getValue()) {
          if (rule.isUpdateAfterRead())
            return true;
        }
      }
    }

    return false;
  }

  /**
   * Same scan as existUpdateAfterRead, for the after-save flag.
   */
  public static boolean existUpdateAfterSave(String module) {
    UdfLogic udfLogic = getUdfLogic(module);
    if (udfLogic == null || !udfLogic.isEnableValueChange() || udfLogic.getVcrs().size() == 0)
      return false;

    for (Entry<String, Map<String, List<ValueChangeRule>>> tableEntry : udfLogic.getVcrs().entrySet()) {
      for (Entry<String, List<ValueChangeRule>> columnEntry : tableEntry.getValue().entrySet()) {
        for (ValueChangeRule rule : columnEntry.getValue()) {
          if (rule.isUpdateAfterSave())
            return true;
        }
      }
    }

    return false;
  }

  /**
   * Merges the extra-table maps of all handlers; a later handler's entry replaces an earlier one
   * with the same key. Callers only test its keys.
   */
  public static Map<String, String> getExtraTable(String moduleName) {
    Map<String, String> result = new HashMap<>();
    List<EntityHandler> handlers = EntityHandlerLib.getHanlders(moduleName);
    if (handlers != null && !handlers.isEmpty()) {
      for (EntityHandler handler : handlers) {
        Map<String, String> hmap = handler.getExtraTableUdfUpdate(moduleName);
        if (hmap != null)
          result.putAll(hmap);
      }
    }

    return result;
  }

  /**
   * Gathers the extra columns of all handlers per table, appending lists so columns from different
   * handlers are all kept.
   */
  private static Map<String, List<DdColumn>> getExtraCol(String moduleName) {
    Map<String, List<DdColumn>> result = new HashMap<>();
    List<EntityHandler> handlers = EntityHandlerLib.getHanlders(moduleName);

    if (handlers != null && !handlers.isEmpty()) {
      for (EntityHandler handler : handlers) {
        Map<String, List<DdColumn>> cols = handler.getExtraColUdfUpdate(moduleName);
        if (cols != null) {
          for (Entry<String, List<DdColumn>> entry : cols.entrySet()) {
            if (!result.containsKey(entry.getKey())) {
              result.put(entry.getKey(), new ArrayList<>());
            }
            result.get(entry.getKey()).addAll(entry.getValue());
          }
        }
      }
    }
    return result;
  }

  /**
   * Extra columns are added first and the data-dictionary columns after them, so a dictionary
   * column replaces an extra column of the same name. An unknown table gives an empty map.
   */
  public static Map<String, DdColumn> getAllCols(String moduleName, String tableName) {
    Map<String, DdColumn> result = new HashMap<>();
    List<DdColumn> extraCol = getExtraCol(moduleName).get(tableName);

    if (extraCol != null) {
      for (DdColumn ddCol : extraCol) {
        result.put(ddCol.getName(), ddCol);
      }
    }
    DdTable ddTable = CawGlobal.getDDTable(tableName);
    if (ddTable != null) {
      result.putAll(ddTable.getColumn());
    }
    return result;
  }

  
  /**
   * Passes every attempted write to each registered handler in list order, together with the
   * change map, so handlers can react or add changes of their own.
   */
  private static void handlerUpdate(ValueChangeDto valueChange, SqlTable tarSqlTable, int row, ValueChangeRule rule,
	Object value, Map<String, ValueChangeDto> currentLevelUpdateMap, String moduleName) {
      List<EntityHandler> handlers = EntityHandlerLib.getHanlders(moduleName);
      if(handlers != null) {
	for(EntityHandler handler:handlers) {
	  handler.udfUpdate(valueChange, tarSqlTable, row, rule,value, currentLevelUpdateMap, moduleName);
	}
      }
  }

  /**
   * Returns true, meaning skip the row, only when the rule has a target footer condition with
   * criteria, the target has data covering the row, the target has a non-empty cpnType, and the
   * row fails the condition. Every other case keeps the row.
   */
  private static boolean  filterTarFooterCond(SqlEntity entity,Module module,ValueChangeRule rule,int row) {
      FilterGroupDto dto = rule.getTarFooterCondRule();
      if(dto == null || dto.getCriterias().isEmpty()) return false;
      SqlTable data = entity.getData(rule.getTarTable());
      // A row outside the target data is not filtered here.
      if(data == null || data.size() == 0 || row > data.size()) return false;
      MdTable mdtable = module.getTable().get(rule.getTarTable());
      // Single-row targets, with a blank cpnType, ignore the footer condition.
      if(mdtable == null || StringLib.isEmpty(mdtable.getCpnType())) return false;
      DdTable dd = CawGlobal.getDDTable(rule.getTarTable());
      if(EntityCalcLib.isTableConditionPass(dd,data, row, dto)) {
	return false;
      }else {
	return true;
      }
  }

}
