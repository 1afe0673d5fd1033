/*
 * Declares hooks that let a module extend user-defined field updates. They cover extra tables and
 * columns to update, the update step applied to one table row for a change rule and value, and
 * optional extra source tables and values.
 */
package com.zaldator.core.share.handler;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.udflogic.ValueChangeDto;
import com.zaldator.core.share.udflogic.ValueChangeRule;

import java.util.List;
import java.util.Map;

public interface UdfUpdateHandler {
    Map<String, String> getExtraTableUdfUpdate(String moduleName);
    Map<String, List<DdColumn>> getExtraColUdfUpdate(String moduleName);
    void udfUpdate(ValueChangeDto changeDto, SqlTable table, int row, ValueChangeRule rule, Object value,
                   Map<String, ValueChangeDto> changeMap, String moduleName);
    /**
     * Both defaults return null, so a handler that does not override them supplies no extra source
     * tables or values.
     */
    default List<DdTable> getExtraTableSrc(String moduleName,String tableName) {return null;}
    default Object getExtraTableSrcValue(String moduleName, String tableName, String srcFieldName, String srcCodeFieldName, SqlEntity entity, int row) {return null;}
}
