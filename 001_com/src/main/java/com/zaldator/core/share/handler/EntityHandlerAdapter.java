/*
 * Supplies fallback bodies for the EntityHandler hooks, so a module handler can subclass it and
 * override only what it needs, as AttachSettingHandler and AttachmentHandler do. Most methods
 * return null or do nothing. The exceptions are getCodeId returning -1, extendResultRange
 * returning its input table, changeNoteApproved returning false, and checkBeforeSubmit returning
 * an empty string. The six-argument getExtendPatorShipValue is also an exception, since it
 * delegates to the five-argument one. Interface default methods such as dealWithFk and
 * afterEmailSend are not overridden here and keep their interface behaviour.
 */
package com.zaldator.core.share.handler;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dataTran.DataExportConfig;
import com.zaldator.core.share.dataTran.DataImportConfig;
import com.zaldator.core.share.dto.EntityDiffDto;
import com.zaldator.core.share.dto.WorkbookMapping;
import com.zaldator.core.share.dto.ge.AccessRightDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.sync.ss.FmDataStatus;
import com.zaldator.core.share.udflogic.ValueChangeDto;
import com.zaldator.core.share.udflogic.ValueChangeRule;
import com.zaldator.core.share.util.ireport.PdfEmailDto;
import com.zaldator.workflow.data.DynamicField;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class EntityHandlerAdapter implements EntityHandler {

    /**
     * Both getIdByCode overloads return null, and the paramMap overload does not fall back to this
     * one, so a subclass overriding only the shorter form still gets null from the longer.
     */
    @Override
    public Map<String, Long> getIdByCode(String searchType, String moduleType
            , Collection<String> codeList
            , long beId, Map<String, Map<String, Long>> lookupCaches
            , SqlEntity entity, String tableName
            , String fieldName, int sqlTableRow) {
        return null;
    }

    @Override
    public Map<String, Long> getIdByCode(String searchType, String moduleType
            , Collection<String> codeList
            , long beId, Map<String, Map<String, Long>> lookupCaches
            , SqlEntity entity, String tableName
            , String fieldName, int sqlTableRow
            , Map<String, Object> paramMap) {
        return null;
    }

    /**
     * Returns -1L when no subclass resolves the code.
     */
    @Override
    public long getCodeId(String moduleType, long beId, String code, SqlEntity entity) {
        return -1L;
    }

    @Override
    public List<String> rangeSerialNoCodeList(String moduleType, long beId, String preSb, String sufSb, String minSerialNo, String maxSerialNo) {
        return null;
    }

    /**
     * Leaves diffDtos unchanged; AttachSettingHandler overrides it to add its own diff.
     */
    @Override
    public void appendEntityDiff(String module, SqlEntity src, SqlEntity tar, List<EntityDiffDto> diffDtos) {

    }

    /**
     * This and the next two import hooks return null rather than empty collections.
     */
    @Override
    public Map<String, Set<String>> getImportSkipColumn(String moduleName, long beId) {
        return null;
    }

    @Override
    public Set<String> getImportSkipTable(String moduleName, long beId) {
        return null;
    }

    @Override
    public Map<String, List<DdColumn>> getImportExtraColumn(String moduleName, long beId) {
        return null;
    }


    /**
     * Neither overload calls the other; each returns null on its own.
     */
    @Override
    public List<String> handleExtraBeforeAllColumn(String table) {
        return null;
    }

    @Override
    public List<String> handleExtraBeforeAllColumn(String moduleName, String table) {
        return null;
    }

    /**
     * No-op: extra column values are not written into the entity unless a subclass does it.
     */
    @Override
    public void updateExtraColumnValue(SqlEntity entity, int sqlTableRow, String moduleName, String tableName, DdColumn ddColumn, Object cellValue, long beId) {

    }

    /**
     * Returns null instead of passing the given AccessRightDto through.
     */
    @Override
    public AccessRightDto autoCalcAccess(SqlEntity entity, AccessRightDto dto, JSONObject jsonParam) {
        return null;
    }

    /**
     * The four BeShareHandler hooks do nothing, and changeBeShareStatus returns null rather than a
     * CheckMsg.
     */
    @Override
    public void fetchBeShareStatus(String module, FmDataStatus fds) {

    }

    @Override
    public void fetchBeShareBeLevelStatus(String module, FmDataStatus fds) {

    }

    @Override
    public CheckMsg changeBeShareStatus(String module, FmDataStatus fds) {
        return null;
    }

    @Override
    public void rollbackBeShareStatus(String module, FmDataStatus fds) {

    }

    /**
     * Null here; the interface's dealWithFk default also returns null, which its own doc reads as
     * leaving the original result untouched.
     */
    @Override
    public SqlTable dealWithFkWithoutLookup(String moduleName, long id, String table, String col, String fk_table, String fk_col, String fk_menu) {
        return null;
    }

    @Override
    public Map<String, String> extendDynamicPatorSource(String moduleName) {
        return null;
    }

    @Override
    public Set<Long> getExtendPatorSourceValue(String moduleName, SqlEntity data, String srcField) {
        return null;
    }

    @Override
    public Map<String, String> extendDynamicPatorShip(String moduleName) {
        return null;
    }

    @Override
    public Set<Long> getExtendPatorShipValue(String moduleName, SqlEntity data, String ship, long uid, long empId) {
        return null;
    }


    /**
     * The seven-argument default in BpmHandler calls this method, and this one drops
     * reportingLineId and calls the five-argument version. Overriding only the five-argument form
     * therefore covers all three overloads. For example, a call with reportingLineId 12 and any
     * source reaches it with those two values ignored.
     */
    @Override
    public Set<Long> getExtendPatorShipValue(String moduleName, SqlEntity data, String ship, long uid, long empId, long reportingLineId) {
        return getExtendPatorShipValue(moduleName, data, ship, uid, empId);
    }

    @Override
    public Set<String> excludeDynamicPatorSource(String moduleName) {
        return null;
    }

    /**
     * Returns the given result table unchanged, unlike the neighbouring hooks that return null.
     */
    @Override
    public SqlTable extendResultRange(String moduleName, Long recordId, SqlTable result, Set<String> coverModule) {
        return result;
    }

    @Override
    public Set<String> excludeCoverRange(String moduleName) {
        return null;
    }

    @Override
    public Set<String> appendCoverRange(String moduleName) {
        return null;
    }

    @Override
    public String getEntityIdentify(String moduleName, SqlEntity src) {
        return null;
    }

    @Override
    public List<DynamicField> extendDynamicField(String moduleName) {
        return null;
    }

    @Override
    public List<DynamicField> dynamicFieldCurrentValue(String moduleName, SqlEntity data) {
        return null;
    }

    /**
     * Returns false for every module unless overridden.
     */
    @Override
    public boolean changeNoteApproved(String moduleName, SqlEntity origin, SqlEntity changeNote, String changeNoteCode) {
        return false;
    }

    @Override
    public void handlePdfEmailDto(PdfEmailDto emailDto, Set<Long> ids, String moduleName, String menuCode, long beId) {

    }

    @Override
    public Map<String, List<DdColumn>> getExportExtraColumn(String moduleName, long beId) {
        return null;
    }


    @Override
    public void updateExportExtraColumnValue(SqlEntity entity, DataExportConfig exportConfig) {

    }

    /**
     * No-op body for the deprecated column-ordering hook; outputFields keeps its order.
     */
    @Override
    public void orderExportColumn(List<String> outputFields, Set<String> tableNames) {

    }

    @Override
    public Set<String> getExportSkipTable(String moduleName, long beId) {
        return null;
    }

    @Override
    public Map<String, Set<String>> getExportSkipColumn(String moduleName, long beId) {
        return null;
    }


    @Override
    public Map<String, SqlEntity> orderEntityBeforeCheckData(Map<String, SqlEntity> entityLinkHashMap) {
        return null;
    }

    /**
     * The deprecated one-argument form does not forward to the four-argument form, so each must be
     * overridden separately; AttachmentHandler overrides only the four-argument one.
     */
    @Override
    public void handlerEntityBeforeImport(SqlEntity entity) {

    }

    @Override
    public void handlerEntityBeforeImport(SqlEntity entity, boolean save, long beId, DataImportConfig dataImportConfig) {

    }

    @Override
    public String getCodeById(String searchType, String moduleType, String menuCode, long id, long beId, SqlEntity entity, String tableName, String fieldName, int sqlTableRow) {
        return null;
    }

    @Override
    public CheckMsg checkInfoBeforeDataImport(String menuCode, String moduleName, long beId, WorkbookMapping mapping, DataImportConfig dataImportConfig) {

        return null;
    }

    @Override
    public Map<String, CheckMsg> beforehandleEntities(boolean save, Map<String, SqlEntity> entities, String menuCode, String moduleName, long beId, DataImportConfig dataImportConfig) {
        return null;
    }

    @Override
    public List<FormatCond> getExtendCondsForExport(String moduleName, long beId, DataExportConfig config) {
        return null;
    }

    /**
     * Leaves deleteData in its given row order.
     */
    @Override
    public void sortBatchDeleteData(final SqlTable deleteData, final String menuCode, final String moduleName, final long beId) {

    }

    /**
     * Returns null rather than an empty map of per-id messages.
     */
    @Override
    public Map<Long, CheckMsg> beforeBactchAction(String moduleName, String action, Set<Long> ids, long beId) {

        return null;
    }

    @Override
    public void afterDataImportFinished(String moduleName, long beId, DataImportConfig config, Set<Long> updateSuccessIdSet) {

    }

    /**
     * Empty string, which BpmHandler's doc defines as passing the pre-submit check.
     */
    @Override
    public String checkBeforeSubmit(String moduleName, SqlEntity data) {
        return "";
    }

    /**
     * UdfUpdateHandler hooks: no extra tables or columns (null), and udfUpdate writes nothing to
     * tarSqlTable.
     */
    @Override
    public Map<String, String> getExtraTableUdfUpdate(String moduleName) {
        return null;
    }

    @Override
    public Map<String, List<DdColumn>> getExtraColUdfUpdate(String moduleName) {
        return null;
    }

    @Override
    public void udfUpdate(ValueChangeDto valueChange, SqlTable tarSqlTable, int row, ValueChangeRule rule, Object value, Map<String, ValueChangeDto> currentLevelUpdateMap, String moduleName) {

    }

    /**
     * Returns null conditions for the code-to-id search, matching the getIdByCode overloads above.
     */
    @Override
    public List<FormatCond> getIdByCodeConds(String searchType, String moduleType, Collection<String> codeList, long beId, Map<String, Map<String, Long>> lookupCaches, SqlEntity entity, String tableName, String fieldName, int sqlTableRow, Map<String, Object> paramMap){return null;}

}
