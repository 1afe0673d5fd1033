/*
 * Maps lookup-related records from another database to their ids in the current database.
 * getCurDbIdMap splits out the "lookupformat" and "namecard" types and matches them by desc plus
 * stKey: it queries the current rows by desc through getCurDbData, indexes them, and then checks
 * each candidate with getCurDbId. The other types go to DataObjectLib.codeMatchCode.
 * getLookupQueryStKey fills the id-to-stKey maps that this matching needs, and the three-argument
 * getCurDbId reads the finished map.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.SearchField;
import com.zaldator.core.share.meta.search.SearchFormatSrc;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LookupNcObjectUtil {

  /**
   * Returns null when either argument is empty; otherwise it selects rows with positive ids from
   * mainTable, filtered on stKey or on desc.
   */
  public static SqlTable getCurDbData(String range, String mainTable, boolean stKeyIsUQ) {
    if (StringLib.isEmpty(range) || StringLib.isEmpty(mainTable)) {
      return null;
    }

    StringBuilder sql = new StringBuilder();
    sql.append("select a.id, a.stKey");
    // desc is selected only in desc mode, where getCurDbId compares it.
    if (!stKeyIsUQ) {
      sql.append(", a.desc");
    }
    sql.append(" from ").append(mainTable).append(" as a");
    sql.append(" where a.id > 0 && ");
    if (stKeyIsUQ) {
        sql.append("a.stKey in(");
    } else {
        sql.append("a.desc in(");
    }
    // range is inserted as is, so callers must pass an already quoted and escaped list such as
    // "'a', 'b'".
    sql.append(range).append(")");

    return CawDs.getResult(sql.toString());
  }

  /**
   * indexMap maps a key value to row indexes of curDbData. In stKey mode the lookup is by stKey
   * alone; otherwise it is by desc, and a row must match both desc and stKey. The first matching
   * row's id is returned, and 0 means no match.
   */
  public static long getCurDbId(SqlTable curDbData, Map<String, List<Integer>> indexMap, String stKey, String desc,
      boolean stKeyIsUQ) {
    if (stKeyIsUQ) {
      if (indexMap.containsKey(stKey)) {
        for (int index : indexMap.get(stKey)) {
          if (StringLib.isEqual(curDbData.getString(index, "stKey"), stKey)) {
            return curDbData.getLong(index, "id");
          }
        }
      }

    } else {
      if (indexMap.containsKey(desc)) {
        for (int index : indexMap.get(desc)) {
          if (StringLib.isEqual(curDbData.getString(index, "desc"), desc) &&
              StringLib.isEqual(curDbData.getString(index, "stKey"), stKey)) {
            return curDbData.getLong(index, "id");
          }
        }
      }
    }

    return 0;
  }

  // get stSearch curent DB map stSearchId to curent DB stSearchId
  @SuppressWarnings("unchecked")
  public static Map<String, Map<Long, Long>> getCurDbIdMap(Map<String, List<StLookupDto>> dtoMap,
      Map<Long, String> lookupQueryStKeyMap, Map<Long, String> namecardStKeyMap) {
    // Removes the "lookupformat" and "namecard" entries from the caller's map, so the caller sees
    // dtoMap changed after the call.
    if (dtoMap.isEmpty()) {
      return new HashMap<>();
    }

    List<StLookupDto> lookupQueryList = dtoMap.get("lookupformat");
    dtoMap.remove("lookupformat");
    List<StLookupDto> namecardList = dtoMap.get("namecard");
    dtoMap.remove("namecard");
    Map<String, Map<Long, Long>> result = DataObjectLib.codeMatchCode(dtoMap, null);
    // Either value may be null when that type had no entries.
    result.put("lookupformat", getCurDbIdMap(lookupQueryList, lookupQueryStKeyMap, "lookupformat"));
    result.put("namecard", getCurDbIdMap(namecardList, namecardStKeyMap, "namecard"));
    return result;
  }

  /**
   * Returns null for a null or empty list, and an empty map when no current rows are found.
   * Otherwise it maps each dto id to the matching current id, leaving out dtos with no match.
   */
  public static Map<Long, Long> getCurDbIdMap(List<StLookupDto> dtoList, Map<Long, String> stKeyMap, String tableName) {
    if (dtoList == null || dtoList.isEmpty()) {
      return null;
    }
    Map<Long, Long> result = new HashMap<>();
    StringBuilder range = new StringBuilder();
    for (StLookupDto dto : dtoList) {
      if (range.length() > 0) {
        range.append(", ");
      }
      // Each desc is escaped and single-quoted to form the IN list for getCurDbData.
      range.append("'").append(StringLib.replaceSqlStr(dto.getDesc())).append("'");
    }

    SqlTable data = getCurDbData(range.toString(), tableName, false);
    if (data != null && data.size() > 0) {
      // The index is keyed by desc, so rows that share a desc are told apart by stKey in
      // getCurDbId.
      Map<String, List<Integer>> indexMap = SqlTableLib.genSeekIndex(data, "desc");

      for (StLookupDto dto : dtoList) {
        // The stKey comes from stKeyMap through the other-database id, so that map must be filled
        // first, as getLookupQueryStKey does.
        long curDbId = getCurDbId(data, indexMap, stKeyMap.get(dto.getId()), dto.getDesc(), false);
        if (curDbId > 0) {
          result.put(dto.getId(), curDbId);
        }
      }
    }
    return result;
  }

  // get curDbId by otherDbId
  public static long getCurDbId(Map<String, Map<Long, Long>> stSearchIdIdMap, String lookupType, long otherDbId) {
    // Returns 0 for a non-positive id, a type with no map, or a missing or non-positive mapping,
    // so callers can test for a result above 0.
    if (otherDbId <= 0) {
      return 0;
    }

    Map<Long, Long> idMap = stSearchIdIdMap.get(lookupType);
    if (idMap == null) {
      return 0;
    }
    Long id = idMap.get(otherDbId);
    if (id != null && id > 0) {
      return id;
    }
    return 0;
  }

  // onlyLookup: true, onlyGet lookupType field which field's pattern is lookupPattern;
  // onlyLookup: false, get all fields
  public static Map<String, String> getPatternMap(String lookupType, boolean onlyLookup) {
    // Maps each non-folder condition field key to its pattern name. Returns null when the format
    // source or its condition fields are missing or empty.
    SearchFormatSrc formatData = StLookupLib.getFormatSrc(lookupType);
    if (formatData == null) {
      return null;
    }
    Map<String, String> result = new HashMap<>();
    List<SearchField> condFields = formatData.getCondFields();
    if (condFields == null || condFields.isEmpty()) {
      return null;
    }
    for (SearchField field : condFields) {
      if (field.isFolder()) {
        continue;
      }
      if (onlyLookup) {
        // In lookup-only mode, a field is kept only when its pattern name resolves to a
        // LookupPattern.
        CawPattern pattern = CawGlobal.getPattern(field.getPattern());
        if (pattern instanceof LookupPattern) {
          result.put(field.getKey(), field.getPattern());
        }
      } else {
        result.put(field.getKey(), field.getPattern());
      }
    }
    return result;
  }

  /**
   * Adds id to stKey pairs for idSet from tableName into stKeyMap, overwriting existing keys. A
   * null or empty set leaves the map unchanged.
   */
  public static void getLookupQueryStKey(Map<Long, String> stKeyMap, Set<Long> idSet, String tableName) {
    if (idSet == null || idSet.isEmpty()) {
      return;
    }
    SqlTable data = CawDs
        .getResult("select id, stKey from " + tableName + " where id in(" + StringLib.getCollectionString(idSet) + ")");
    if (data != null) {
      for (int i : data) {
        stKeyMap.put(data.getLong(i, "id"), data.getString(i, "stKey"));
      }
    }
  }

}
