/*
 * Declares lookups that map codes to record ids for a search type. It covers batch resolution with
 * or without an extra parameter map, the conditions such a lookup would use, the id of a single
 * code, and the codes in a serial number range between a start code and an end code.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.meta.search.FormatCond;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface SearchCodeHandler {
    Map<String, Long> getIdByCode(String searchType, String moduleType, Collection<String> codeList,
                                  long beId, Map<String, Map<String, Long>> lookupCaches,
                                  SqlEntity entity, String tableName, String fieldName,
                                  int sqlTableRow);
    /**
     * PrintFormatHandler overrides this paramMap variant and passes types other than its own to
     * its parent.
     */
    Map<String, Long> getIdByCode(String searchType, String moduleType, Collection<String> codeList,
                                  long beId, Map<String, Map<String, Long>> lookupCaches,
                                  SqlEntity entity, String tableName, String fieldName,
                                  int sqlTableRow, Map<String, Object> paramMap);

    /**
     * Returns conditions instead of ids, and takes the same arguments as the paramMap lookup.
     */
    List<FormatCond> getIdByCodeConds(String searchType, String moduleType, Collection<String> codeList,
                                      long beId, Map<String, Map<String, Long>> lookupCaches, SqlEntity entity,
                                      String tableName, String fieldName,
                                      int sqlTableRow, Map<String, Object> paramMap);

    long getCodeId(String searchType, long beId, String code, SqlEntity entity);

    /**
     * Takes a start code and an end code and returns the code strings between them.
     */
    public List<String> rangeSerialNoCodeList(String moduleType, long beId, String tableName, String fieldName,
                                              String startCode,String endCode);
}
