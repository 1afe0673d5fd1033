/*
 * A local query contract that returns SqlTable results for a named table, with most overloads
 * scoped by a Long beId. The searchData overloads grow step by step: the whole table, then one id,
 * a subset of fields, FormatCond conditions, parameter maps and FormatSort ordering. Flags cover
 * deleted rows, relational checks and single privilege. Shorter forms leave the missing choices to
 * the implementation. Three helpers take no beId and look up by code, by id, or by a raw condition
 * string, and the last can be limited by searchRow.
 */
package com.zaldator.core.share.interfaces.local;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.FormatSort;

import java.util.List;
import java.util.Map;

public interface CawSchSearchLocal {
    SqlTable searchData(Long beId, String tableName);

    SqlTable searchData(Long beId, String tableName, boolean includeDeleted);

    SqlTable searchData(Long beId, String tableName, Long id);

    SqlTable searchData(Long beId, String tableName, Long id, boolean includeDeleted);

    SqlTable searchData(Long beId, String tableName, Long id, List<String> fields);

    SqlTable searchData(Long beId, String tableName, Long id, List<String> fields, boolean includeDeleted);

    SqlTable searchData(Long beId, String tableName, List<String> fields, List<FormatCond> conds);

    SqlTable searchData(Long beId, String tableName, List<String> fields, List<FormatCond> conds, boolean includeDeleted);

    SqlTable searchDataByCode(String tableName, String code);

    SqlTable searchDataById(String tableName, Long id);

    SqlTable searchDataByCond(String tableName, String cond);

    SqlTable searchDataByCond(String tableName, String cond, int searchRow);

    SqlTable searchData(Long beId, String tableName, List<String> fields, List<FormatCond> conds, Map<String, Object> params);

    SqlTable searchData(Long beId, String tableName, List<String> fields, List<FormatCond> conds, Map<String, Object> params, boolean includeDeleted);

    SqlTable searchData(Long beId, String tableName, List<String> fields, List<FormatCond> conds, Map<String, Object> params, List<FormatSort> sorts, boolean includeDeleted, boolean relationalCheck);

    /**
     * This is the widest overload: every other searchData form takes a subset of these parameters.
     */
    SqlTable searchData(Long beId, String tableName, List<String> fields, List<FormatCond> conds, Map<String, Object> params, List<FormatSort> sorts, boolean includeDeleted, boolean relationalCheck, boolean singlePrivilege);
}
