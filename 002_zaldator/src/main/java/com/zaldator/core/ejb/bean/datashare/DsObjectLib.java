/*
 * Prepares data shared between servers and rewrites search filters whose lookup ids came from
 * another server. Handlers per module come from a registry built once from DataShareLib.settings,
 * and genDto stamps a DataShareDto with the time, the server identity and the current user.
 * DsBaseDto values move in and out of DsEntryObject as JSON. The lookup path runs in order:
 * handlerFilterGroupLookupId collects ids per pattern, getStLookupDtoMap loads their lookup
 * records, codeMatchCode pairs each id with the id getIdByCode returns for the same code, and
 * handlerFilterGroupLookupString puts those ids into the filter and drops any criterion it cannot
 * resolve.
 */
package com.zaldator.core.ejb.bean.datashare;

import com.alibaba.fastjson.JSON;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.datashare.DataShareDto;
import com.zaldator.core.share.datashare.DataShareLib;
import com.zaldator.core.share.datashare.DsBaseDto;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsSetting;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

@SuppressWarnings("rawtypes")
@Deprecated
public class DsObjectLib {

  /**
   * Module name to handler, null until the first getHandler call. It is assigned only after the
   * new map is fully filled, so a reader that sees it non-null sees every entry.
   */
  public static volatile Map<String, DataShareHandler> handlers = null;

  /**
   * Synchronized, with the null check repeated inside, so that threads racing past the check in
   * getHandler build the map only once.
   */
  private static synchronized void initHandlers() {
    if (handlers != null) {
      return;
    }
    Map<String, DataShareHandler> map = new HashMap<String, DataShareHandler>();

    for (DsSetting dss : DataShareLib.settings) {

      // A setting whose class cannot be instantiated is logged and skipped. If two settings name
      // the same module, the later one replaces the earlier.
      DataShareHandler handler = ClassLib.getNewInstan(dss.getClasName(),
          DataShareHandler.class);
      if (handler != null) {
        map.put(dss.getModule(), handler);
      } else {
        CawLog.error("DataShareHandler is null for : " + dss.getClasName());
      }
    }
    handlers = map;

  }

  /**
   * Returns null, after logging, when no handler is registered for the module, so callers must
   * check the result.
   */
  public static DataShareHandler getHandler(String moduleType) {
    if (handlers == null) {
      initHandlers();
    }
    DataShareHandler handler = handlers.get(moduleType);
    if (handler == null) {
      CawLog.info("can't found DataShareHandler for : " + moduleType);
    }

    return handler;
  }


  public static DataShareDto genDto(long beId, String code) {
    DataShareDto dto = new DataShareDto();
    dto.setBeId(beId);
    dto.setCode(code);

    // The timestamp is taken when the dto is built, not when it is sent.
    dto.setDateStr(DateLib.dateTimeToString(DateLib.getCurTime()));
    dto.setJbossIp(CawLib.getJbossId_host());
    dto.setJbossId(CawLib.getJbossId());
    dto.setCawId(CawLib.getCawId());

    dto.setCawVer(CawLib.getCawVersion());

    UserDto user = CawContext.getUser();
    // With no user in the context, for example outside a request, userAcc stays unset.
    if (user != null) {
      dto.setUserAcc(user.getUsercode());
    }

    return dto;
  }

  /**
   * The key is the module type and the value is the JSON of the whole dto. The dto's own hook runs
   * last, so it can add fields or overwrite the key and value set here.
   */
  public static void dtoToDsEntry(DsBaseDto dto, DsEntryObject entryObj) {
    entryObj.setKey(dto.getModuleType());
    entryObj.setValue(JSON.toJSONString(dto));
    dto.dtoToDsEntry(entryObj);
  }

  public static void dsEntryToDto(DsEntryObject entryObj, DsBaseDto dto) {
    // An entry whose key names another module leaves the dto untouched, and the caller gets no
    // signal.
    if (!dto.getModuleType().equals(entryObj.getKey())) {
      return;
    }
    dto.dsEntryToDto(entryObj);
  }

  /**
   * Returns null on any failure. The inner catch covers an object that cannot be written, and the
   * outer catch logs errors from opening or closing the streams.
   */
  public static byte[] getObjByteData(Object obj) {
    byte[] byteData = null;
    try (ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(out)) {

      try {
        oos.writeObject(obj);
        byteData = out.toByteArray();
      } catch (Exception e) {
        // an object that cannot be serialized yields null
      }
    } catch (Exception e) {
      CawLog.logException(e);
    }
    return byteData;
  }

  /**
   * The cast is not checked against classz, so a file holding another type fails only where the
   * caller uses the result.
   */
  @SuppressWarnings("unchecked")
  public static <T> T restoreFileToObject(String path, Class<T> classz) {

    File f = FileLib.createJavaFile(path);
    return (T) FileLib.readObjectIgnoreException(f);
  }

  public static void genObjectToFile(Object obj, String path) {
    DataObjectLib.genObjectToFile(obj, path);
  }

  /**
   * Walks the filter tree recursively. It fills stSearchIdMap (pattern name to ids) and removes
   * criteria whose field is empty, whose table is not in the module, or whose table or column is
   * unknown. Criteria on columns that are not lookups stay as they are.
   */
  public static void handlerFilterGroupLookupId(FilterGroupDto filterData, Module module,
      Map<String, Set<Long>> stSearchIdMap) {
    if (filterData == null || module == null || stSearchIdMap == null) {
      return;
    }

    // Removal waits until the loop ends, because removing from getCriterias() while iterating over
    // it would fail.
    Set<FilterCriteria> removeSet = new HashSet<FilterCriteria>();

    for (FilterCriteria criteria : filterData.getCriterias()) {
      if (criteria instanceof FilterCriteriaDto) {
        FilterCriteriaDto filterCriteriaDto = (FilterCriteriaDto) criteria;
        if (StringLib.isEmpty(filterCriteriaDto.getField())) {
          removeSet.add(filterCriteriaDto);
          continue;
        }

        String tableName = null;
        String fieldName = null;

        // A plain field such as "name" means the module's main table. A dotted one such as
        // "order.cust" gives table "order" and column "cust", and any further segments are
        // ignored.
        if (filterCriteriaDto.getField().indexOf('.') < 0) {
          tableName = module.getMainTable();
          fieldName = filterCriteriaDto.getField();
        } else {
          String[] strArray = filterCriteriaDto.getField().split("\\.");
          tableName = strArray[0];
          fieldName = strArray[1];
        }

        if (!module.getTable().containsKey(tableName)) {
          removeSet.add(filterCriteriaDto);
          continue;
        }

        DdTable table = CawGlobal.getDDTable(tableName);
        if (table == null) {
          removeSet.add(filterCriteriaDto);
          continue;
        }

        DdColumn ddColumn = table.getColumn().get(fieldName);
        if (ddColumn == null) {
          removeSet.add(filterCriteriaDto);
          continue;
        }

        CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
        if (pattern instanceof LookupPattern) {

          // Ids are grouped by the column's pattern name, so columns sharing a pattern share one
          // set.
          Set<Long> idSet = stSearchIdMap.get(ddColumn.getDefPattern());
          if (idSet == null) {
            idSet = new HashSet<Long>();
            stSearchIdMap.put(ddColumn.getDefPattern(), idSet);
          }

          // IN and NOTIN carry an Object[] of ids. Every other operator carries a single value.
          if ((filterCriteriaDto.getOperator().equals(Operators.IN))
              || (filterCriteriaDto.getOperator().equals(Operators.NOTIN))) {
            Object[] objArray = (Object[]) filterCriteriaDto.getValue();
            for (Object object : objArray) {
              idSet.add(ConvertLib.toLong(object));
            }
          } else {
            idSet.add(ConvertLib.toLong(filterCriteriaDto.getValue()));
          }

        }

      } else if (criteria instanceof FilterGroupDto) {
        FilterGroupDto filterGroupDto = (FilterGroupDto) criteria;
        handlerFilterGroupLookupId(filterGroupDto, module, stSearchIdMap);
      }
    }

    filterData.getCriterias().removeAll(removeSet);
  }

  /**
   * Patterns with no resolvable ids are absent from the result, and ids without a lookup record
   * are skipped.
   */
  public static Map<String, List<StLookupDto>> getStLookupDtoMap(Map<String, Set<Long>> stSearchIdMap) {
    Map<String, List<StLookupDto>> dtoMap = new HashMap<String, List<StLookupDto>>();
    if (stSearchIdMap == null || stSearchIdMap.isEmpty()) {
      return dtoMap;
    }

    // Loads the cache for each pattern's whole id set first, so the per-id getDto calls below can
    // read from it.
    for (Entry<String, Set<Long>> entry : stSearchIdMap.entrySet()) {
      StLookupLib.fillCacheDto(entry.getKey(), entry.getValue());
    }

    for (Entry<String, Set<Long>> entry : stSearchIdMap.entrySet()) {
      String key = entry.getKey();
      for (Long id : entry.getValue()) {
        StLookupDto stLookupDto = StLookupLib.getDto(key, id);
        if (stLookupDto != null) {
          List<StLookupDto> dtoList = dtoMap.get(key);
          if (dtoList == null) {
            dtoList = new ArrayList<StLookupDto>();
            dtoMap.put(key, dtoList);
          }
          dtoList.add(stLookupDto);
        }
      }
    }
    return dtoMap;
  }

  /**
   * Worked case: pattern "X" with records 5→"A" and 7→"B". If getIdByCode returns {"A"→12}, the
   * result is {"X": {5→12}} and id 7 is dropped. Every key of dtoMap gets an entry, possibly an
   * empty one.
   */
  public static Map<String, Map<Long, Long>> codeMatchCode(Map<String, List<StLookupDto>> dtoMap) {
    Map<String, Map<Long, Long>> stSearchIdIdMap = new HashMap<String, Map<Long, Long>>();
    if (dtoMap == null || dtoMap.isEmpty()) {
      return stSearchIdIdMap;
    }

    // prepare each stSearch ids
    Map<String, Map<Long, String>> stSearchIdCodeMap = new HashMap<String, Map<Long, String>>();
    for (Entry<String, List<StLookupDto>> entry : dtoMap.entrySet()) {
      Map<Long, String> idCodeMap = new HashMap<Long, String>();
      stSearchIdCodeMap.put(entry.getKey(), idCodeMap);
      for (StLookupDto stLookupDto : entry.getValue()) {
        idCodeMap.put(stLookupDto.getId(), stLookupDto.getCode());
      }
    }

    // match code:id
    // <stSearch, <code, id>>
    Map<String, Map<String, Long>> stSearchCodeIdMap = new HashMap<String, Map<String, Long>>();
    for (Entry<String, Map<Long, String>> entry : stSearchIdCodeMap.entrySet()) {
      String key = entry.getKey();
      Map<Long, String> idCodeMap = entry.getValue();
      // An empty list gets no code map. The later loop over its empty idCodeMap never calls
      // codeIdsMap.get, so that key simply ends up with an empty map.
      if (idCodeMap.isEmpty()) {
        continue;
      }

      // The pattern name is passed as several of the arguments, and the codes are looked up in
      // bulk for each pattern.
      Map<String, Long> codeIdsMap =
          EntityHandlerLib.getIdByCode(key, key, idCodeMap.values(), null, 0L, key, null, null, null, 0);
      stSearchCodeIdMap.put(key, codeIdsMap);
    }

    // map id:id
    for (Entry<String, Map<Long, String>> entry : stSearchIdCodeMap.entrySet()) {
      String key = entry.getKey();
      Map<Long, String> idCodeMap = entry.getValue();
      Map<String, Long> codeIdsMap = stSearchCodeIdMap.get(key);
      Map<Long, Long> IdIdMap = new HashMap<Long, Long>();
      for (Entry<Long, String> idCodeEntry : idCodeMap.entrySet()) {
        Long id = codeIdsMap.get(idCodeEntry.getValue());
        // Only positive ids count as a match, so a zero or negative id from the lookup is treated
        // as missing.
        if (id != null && id > 0) {
          IdIdMap.put(idCodeEntry.getKey(), id);
        }
      }
      stSearchIdIdMap.put(key, IdIdMap);
    }

    return stSearchIdIdMap;
  }

  /**
   * Second pass over the same filter tree, after codeMatchCode. Unlike the collecting pass, this
   * one has no null guard, and it removes every criterion whose field has no dot. Lookup values
   * are replaced with the mapped ids, written as strings.
   */
  public static void handlerFilterGroupLookupString(FilterGroupDto filterData, Module module,
      Map<String, Map<Long, Long>> stSearchIdIdMap) {
    Set<FilterCriteria> removeSet = new HashSet<FilterCriteria>();

    for (FilterCriteria criteria : filterData.getCriterias()) {
      if (criteria instanceof FilterCriteriaDto) {
        FilterCriteriaDto filterCriteriaDto = (FilterCriteriaDto) criteria;
        if (filterCriteriaDto.getField().indexOf('.') < 0) {
          removeSet.add(filterCriteriaDto);
          continue;
        }

        String[] strArray = filterCriteriaDto.getField().split("\\.");
        String tableName = strArray[0];
        String fieldName = strArray[1];

        if (!module.getTable().containsKey(tableName)) {
          removeSet.add(filterCriteriaDto);
          continue;
        }

        DdTable table = CawGlobal.getDDTable(tableName);
        if (table == null) {
          removeSet.add(filterCriteriaDto);
          continue;
        }

        DdColumn ddColumn = table.getColumn().get(fieldName);
        if (ddColumn == null) {
          removeSet.add(filterCriteriaDto);
          continue;
        }

        CawPattern pattern = CawGlobal.getPattern(ddColumn.getDefPattern());
        if (pattern instanceof LookupPattern) {
          // A lookup pattern with no id map at all means nothing could be matched, so the
          // criterion is dropped.
          Map<Long, Long> idIdMap = stSearchIdIdMap.get(ddColumn.getDefPattern());
          if (idIdMap == null) {
            removeSet.add(filterCriteriaDto);
            continue;
          }

          if ((filterCriteriaDto.getOperator().equals(Operators.IN))
              || (filterCriteriaDto.getOperator().equals(Operators.NOTIN))) {
            // Worked case: IN [5, 7] with map {5→12} becomes ["12"]. If none of the ids map, the
            // criterion is removed, so it never filters on an empty list.
            Object[] objArray = (Object[]) filterCriteriaDto.getValue();
            List<String> idList = new ArrayList<String>();
            for (Object object : objArray) {
              Long newId = idIdMap.get(ConvertLib.toLong(object));
              if (newId != null && newId != 0L) {
                idList.add(ConvertLib.toString(newId));
              }
            }
            if (idList.isEmpty()) {
              removeSet.add(filterCriteriaDto);
              continue;
            } else {
              filterCriteriaDto.setValue(idList.toArray());
            }
          } else {
            // For a single-value operator, an id that does not map removes the whole criterion.
            Long newId = idIdMap.get(ConvertLib.toLong(filterCriteriaDto.getValue()));
            if (newId != null && newId != 0L) {
              filterCriteriaDto.setValue(ConvertLib.toString(newId));
            } else {
              removeSet.add(filterCriteriaDto);
              continue;
            }
          }
        }
      } else if (criteria instanceof FilterGroupDto) {
        FilterGroupDto filterGroupDto = (FilterGroupDto) criteria;
        handlerFilterGroupLookupString(filterGroupDto, module, stSearchIdIdMap);
      }
    }
    // Deferred removal, as in the collecting pass. Nested groups have already been pruned by the
    // recursive call.
    filterData.getCriterias().removeAll(removeSet);
  }

}
