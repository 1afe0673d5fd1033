package com.zaldator.core.share.handler;

import com.zaldator.core.share.dataTran.DataExportConfig;
import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dto.WorkbookMapping;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.search.FormatCond;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Per-module hooks for data import and export: which tables and columns to skip or add, how to
 * fill the extra columns, how to order and pre-check entities before import, and what to do once
 * an import ends. Most methods take the module name and beId, so a handler can answer differently
 * for each module and beId.
 */
public interface DataSwapHandler {

    /**
     * For module import & export
     *
     * */
    Map<String,Set<String>> getImportSkipColumn(String module, long beId);

    Map<String,List<DdColumn>> getImportExtraColumn(String module, long beId);

    List<String> handleExtraBeforeAllColumn(String table);

    List<String> handleExtraBeforeAllColumn(String module, String table);

    void updateExtraColumnValue(SqlEntity entity, int row, String module, String table, DdColumn column, Object value, long beId);


    Set<String> getImportSkipTable(String module, long beId);


    /**
     * By default the remark text passes through unchanged; a handler can rewrite it per table,
     * column and export config.
     */
    default String modifyColumnsRemark(String remark, String tableName, DdColumn col, DataExportConfig config){ return remark; }

    Map<String, List<DdColumn>> getExportExtraColumn(String module, long beId);

    void updateExportExtraColumnValue(SqlEntity entity, DataExportConfig exportConfig);

    @Deprecated
    void orderExportColumn(List<String> outputFields, Set<String> tableNames);

    Set<String> getExportSkipTable(String module, long beId);

    Map<String, Set<String>> getExportSkipColumn(String module, long beId);


    Map<String, SqlEntity> orderEntityBeforeCheckData(Map<String, SqlEntity> entityLinkHashMap);

    @Deprecated
    void handlerEntityBeforeImport(SqlEntity entity);

    void handlerEntityBeforeImport(SqlEntity entity, boolean save, long beId, DataImportConfig dataImportConfig);


    /**
     * Goes from an id back to its code text, given where the value sits: entity, table, field and
     * row.
     */
    String getCodeById(String searchType, String moduleType, String menuCode, long id
            , long beId, SqlEntity entity, String tableName
            , String fieldName, int sqlTableRow);

    CheckMsg checkInfoBeforeDataImport(String menuCode, String moduleName, long beId
            , WorkbookMapping mapping, DataImportConfig dataImportConfig);

    /**
     * Receives every entity of one import at once, with the save flag, and answers with check
     * messages keyed by string like the entity map.
     */
    Map<String, CheckMsg> beforehandleEntities(boolean save, Map<String, SqlEntity> entities, String menuCode
            , String moduleName, long beId, DataImportConfig dataImportConfig);

    List<FormatCond> getExtendCondsForExport(String moduleName, long beId, DataExportConfig config);

    /**
     * Called once an import ends, with the set of ids whose update succeeded.
     */
    void afterDataImportFinished(String moduleName, long beId, DataImportConfig config, Set<Long> updateSuccessIdSet);
}
