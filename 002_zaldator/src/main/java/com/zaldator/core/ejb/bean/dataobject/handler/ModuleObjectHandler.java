/*
 * Moves one module's records through data sharing, in both directions. On export, fillupDto loads
 * each selected entity and gathers the lookup ids it references, and genDsEntry packs the entity
 * with the bytes of its attached files. On import, restoreDsDto rebuilds and strips the entities
 * and stores the attachments again. initDetailObject and getInstallDtoList then match source codes
 * against local records, install remaps lookup ids and saves each record as new or over an
 * existing one, and handlerInstallMsg writes the results back. curdEJB is fetched again by every
 * initEJB call, while fileEao is fetched once and kept for reuse.
 */
package com.zaldator.core.ejb.bean.dataobject.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dataobject.DataObjectHandler;
import com.zaldator.core.share.dataobject.DataObjectLib;
import com.zaldator.core.share.dataobject.dto.DataObjectBaseDto;
import com.zaldator.core.share.dataobject.dto.DataShareObjectDto;
import com.zaldator.core.share.dataobject.dto.ModuleObjectDto;
import com.zaldator.core.share.dataobject.dto.ObjectImportDto;
import com.zaldator.core.share.datashare.DsEntryByte;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

public abstract class ModuleObjectHandler implements DataObjectHandler {

    /**
     * Remote CRUD bean used to create template entities and to load and save records. initEJB
     * reassigns it on every call, so each method that uses it calls initEJB first.
     */
    protected CawEntityCurdAction curdEJB;

    /**
     * File storage accessor, looked up once by initFileEao and then reused. It stays null if that
     * lookup fails.
     */
    protected FileCurdEao fileEao;

    /**
     * Column template for the install detail table. initEmptyTable builds it on first use, and
     * after that it is only copied through genEmptyTable, never filled.
     */
    private SqlTable emptyTable = null;

    /**
     * Returns a new empty set on each call, so a caller may add to it without touching shared
     * state.
     */
    public Set<String> getDepends() {
        return new HashSet<>();
    }

    /**
     * Lookup type that getIdByCode uses to resolve this module's own record codes. It defaults to
     * the module name.
     */
    public String getSearchType() {
        return getModuleName();
    }

    /**
     * Creates getDtoClass() reflectively through its no-argument constructor. Any failure is
     * logged and null is returned, so callers must handle null.
     */
    @Override
    public DataObjectBaseDto genEmptyDto() {
        Class<? extends DataObjectBaseDto> classz = getDtoClass();
        DataObjectBaseDto dto = null;
        try {
            dto = classz.newInstance();
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return dto;
    }

    /**
     * DTO type for this handler. genDsEntry uses it to reject DTOs of other types, and
     * restoreDsDto uses it as the JSON parse target.
     */
    public Class<? extends DataObjectBaseDto> getDtoClass() {
        return ModuleObjectDto.class;
    }

    @Override
    public boolean isUseBe() {
        return false;
    }

    @Override
    public boolean isSelectAll() {
        return false;
    }

    /**
     * Read only by handlerExportIds, and only when isSelectAll is true, to let a chosen subset
     * replace the whole-set placeholder.
     */
    public boolean isSelectRecord() {
        return false;
    }

    public String getOptionDialogPath() {
        return "";
    }

    @Override
    public String getInstallDetailDialogPath() {
        return "";
    }

    @Override
    public String getInstallResetLookupValuePath() {
        return "";
    }

    /**
     * Table name mapped to column names. Columns listed here are left out of code mapping; instead
     * fixEntityLookupMapping remaps them through depMapping, and calcLookupColumn records their
     * ids per exported record. Null means no such columns.
     */
    public Map<String, Set<String>> needShowLookupDialogFields() {
        return null;
    }

    /**
     * Reports, per table and column, the lookup codes carried by the import that cannot be found
     * in scope beId. For each eligible column, the codes stored under its pattern type are looked
     * up, found codes are removed, removeDependsCode may remove more, and the rest are kept.
     * Example: codes {A,B,C} with A and C found leave {B}, giving {table:{column:{B}}}. An empty
     * map means nothing is unresolved or there was nothing to check.
     */
    @Override
    public Map<String, Map<String, Set<String>>> checkCodeMapping(
            long beId, DataObjectBaseDto importDto, DataShareObjectDto dsDto) {
        Map<String, Map<String, Set<String>>> tableColumnMap = new HashMap<>();
        // Each early exit returns the empty map rather than null, so callers can always iterate
        // the result.
        if (importDto == null || dsDto == null) {
            return tableColumnMap;
        }
        Module module = CawGlobal.getModule(getModuleName());
        if (module == null) {
            return tableColumnMap;
        }
        if (importDto.getCodeMappingLookupField().isEmpty()) {
            return tableColumnMap;
        }
        // Dialog-mapped columns are skipped below because they are remapped by id through
        // depMapping, not by code.
        Map<String, Set<String>> fieldMap = needShowLookupDialogFields();
        for (MdTable mdTable : module.getTable().values()) {
            if (EntityLib.isSysTable(mdTable.getName())
                    || mdTable.isUdf()) {
                continue;
            }
            Set<String> fieldSet = null;
            if (fieldMap != null) {
                fieldSet = fieldMap.get(mdTable.getName());
            }
            // Every non-system, non-UDF module table is expected to have a data dictionary entry,
            // since getColumn is called on it directly.
            DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
            for (DdColumn col : ddTable.getColumn().values()) {
                if (fieldSet != null
                        && fieldSet.contains(col.getName())) {
                    continue;
                }
                if (skipCodeMappingLookupCol(ddTable, col)) {
                    continue;
                }
                String patternType = col.getDefPattern();
                // Codes are grouped by pattern type, not by column. Two columns that share a
                // pattern therefore check the same code list and can report the same missing
                // codes.
                List<StLookupDto> idList = importDto.getCodeMappingLookupField()
                        .get(patternType);
                if (idList == null) {
                    continue;
                }
                Set<String> codeSet = new HashSet<>();
                for (StLookupDto stLookupDto : idList) {
                    codeSet.add(stLookupDto.getCode());
                }
                Map<String, Long> codeIds = EntityHandlerLib.getIdByCode(patternType,
                        getModuleName(), codeSet, null, beId, getModuleName(),
                        null, null, null, 0);
                // After this line codeSet holds only the codes with no match in this database.
                codeSet.removeAll(codeIds.keySet());
                if (codeSet.size() > 0) {
                    // The size is checked again after the hook, because an override may empty the
                    // set in place.
                    removeDependsCode(ddTable, col, codeSet, dsDto);
                }
                if (codeSet.size() > 0) {
                    // The nested table and column maps are created only when there is something to
                    // report, so tables with no missing codes never appear.
                    Map<String, Set<String>> columnMap = tableColumnMap.get(mdTable.getName());
                    if (columnMap == null) {
                        columnMap = new HashMap<>();
                        tableColumnMap.put(mdTable.getName(), columnMap);
                    }
                    Set<String> codeValSet = columnMap.get(col.getName());
                    if (codeValSet == null) {
                        codeValSet = new HashSet<>();
                        columnMap.put(col.getName(), codeValSet);
                    }
                    codeValSet.addAll(codeSet);
                }
            }
        }
        return tableColumnMap;
    }

    /**
     * Does nothing by default. Overrides may remove entries from codeSet in place, and
     * checkCodeMapping reads the set again afterwards.
     */
    protected void removeDependsCode(DdTable ddTable, DdColumn col, Set<String> codeSet,
                                     DataShareObjectDto dsDto) {
    }

    /**
     * By default the install always goes ahead.
     */
    @Override
    public boolean beforeInstall(long beId, Object detail, ObjectImportDto importDto,
                                 DataObjectBaseDto dsInfoDto) {
        return true;
    }

    /**
     * Turns the detail table built by initDetailObject into install entries, one per row. A row
     * keeps its matched thisId as entityId only when that id is positive and thisCode equals
     * srcCode; otherwise its code is queued so setCurDbId can retry. A detail object that is not a
     * SqlTable gives an empty list. Later, install creates entries with entityId 0 as new records
     * and overwrites the others.
     */
    @Override
    public List<DsInstallDto> getInstallDtoList(long beId, Object detail, DataObjectBaseDto dsInfoDto) {
        List<DsInstallDto> insList = new ArrayList<>();
        if (!(detail instanceof SqlTable)) {
            return insList;
        }
        SqlTable sqlTable = (SqlTable) detail;
        Set<String> codeSet = new HashSet<>();
        for (Integer i : sqlTable) {
            DsInstallDto dto = new DsInstallDto();
            insList.add(dto);
            dto.setId(sqlTable.getLong(i, "srcId"));
            dto.setCode(sqlTable.getString(i, "srcCode"));
            dto.setDesc(sqlTable.getString(i, "desc"));
            long entityId = sqlTable.getLong(i, "thisId");
            // Example: srcCode "X" with thisId 12 and thisCode "X" sets entityId 12. With thisId
            // 0, or with thisCode "Y", "X" is sent to the code lookup instead.
            if (entityId <= 0
                    || !dto.getCode().equals(sqlTable.getString(i, "thisCode"))) {
                codeSet.add(dto.getCode());
            } else {
                dto.setEntityId(entityId);
            }
        }
        setCurDbId(insList, codeSet, beId);
        return insList;
    }

    /**
     * Fills entityId for entries still at 0 by looking their codes up in scope beId. Codes that
     * still have no match leave entityId at 0, so install creates those records new.
     */
    protected void setCurDbId(List<DsInstallDto> installDtos, Set<String> codeSet,
                              long beId) {
        if (codeSet.isEmpty()) {
            return;
        }
        Map<String, Long> codeIds = EntityHandlerLib.getIdByCode(getSearchType(),
                getModuleName(), codeSet, null, beId, getModuleName(), null,
                null, null, 0);
        // Nothing matched, so no entry needs changing.
        if (codeIds.isEmpty()) {
            return;
        }
        for (DsInstallDto dto : installDtos) {
            // Entries that already hold a confirmed id from the detail table are kept as they are.
            if (dto.getEntityId() != 0) {
                continue;
            }
            Long myId = codeIds.get(dto.getCode());
            if (myId != null) {
                dto.setEntityId(myId);
            }
        }
    }

    /**
     * Loads every selected record into dto.getEntitys(), keyed by source id, and then gathers the
     * lookup references these records contain. Records that fail to load are silently left out.
     * Returns at once when there are no keys or the module is unknown.
     */
    @Override
    public void fillupDto(DataObjectBaseDto dto, DataShareObjectDto dsDto) {
        if (dto.getKeys() == null
                || dto.getKeys().isEmpty()) {
            return;
        }
        Module module = CawGlobal.getModule(getModuleName());
        if (module == null) {
            return;
        }
        JSONObject rjp = new JSONObject();
        rjp.put("skip_read_audit", "dataShareImport");
        // Must run before the loop, because curdEJB is used inside it.
        initEJB();
        for (DsExportDto stDto : dto.getKeys().values()) {
            SeReadParam param = new SeReadParam(module.getName());
            param.setMenuCode("dataShareImport");
            param.setEntityId(stDto.getKey().getId());
            param.setJsonParam(rjp);
            // Each load uses the dataShareImport menu code and the skip_read_audit flag set above.
            EntityResult result = curdEJB.loadEntity(param);
            if (result.isPass()) {
                SqlEntity entity = result.getEntity();
                dto.getEntitys().put(stDto.getKey().getId(), entity);
            }
        }
        // Runs only after every entity is loaded, because it scans all loaded entities together.
        calcLookupColumn(module, dto, dsDto);
    }

    @Override
    public void finishDto(DataShareObjectDto dsDto) {
    }


    /**
     * Serialises the DTO into a share entry. For modules that use attachments, it also adds the
     * bytes of each referenced stored file exactly once. Returns null for null input, or unless
     * getDtoClass() is the DTO's own class or a subclass of it.
     */
    @Override
    public DsEntryObject genDsEntry(DataObjectBaseDto dto) {
        if (dto == null) {
            return null;
        }
        if (!dto.getClass().isAssignableFrom(getDtoClass())) {
            return null;
        }
        DsEntryObject entryObj = new DsEntryObject();
        DataObjectLib.dtoToDsEntry(dto, entryObj);

        Module module = CawGlobal.getModule(getModuleName());
        if (module == null
                || !module.isUseAttach()) {
            return entryObj;
        }
        initFileEao();
        Set<Long> idSet = new HashSet<>();
        List<DsEntryByte> byteInfos = new ArrayList<>();
        // The list is attached before it is filled, so the entry carries it even when no file is
        // read.
        entryObj.setByteInfos(byteInfos);
        for (SqlEntity entity : dto.getEntitys().values()) {
            // Attachments live in a subtable named after the main table with the suffix "_attach".
            // Entities without that table are skipped.
            SqlTable sqlTable = entity.getData(module.getMainTable() + "_attach");
            if (sqlTable == null) {
                continue;
            }
            for (Integer i : sqlTable) {
                long filedataId = sqlTable.getLong(i, "filedataId");
                // idSet removes duplicates across all entities, so a file referenced by several
                // records is shipped once.
                if (idSet.contains(filedataId)) {
                    continue;
                }
                String filePath = fileEao.getFilePath(filedataId);
                byte[] byteArray = null;
                try {
                    byteArray = FileLib.getBytes(FileLib.createJavaFile(filePath));
                } catch (IOException e) {
                    continue;
                }
                String extension = "";
                // The extension keeps its dot, for example "/store/a.pdf" gives ".pdf". A dot at
                // position 0 or no dot at all gives an empty extension.
                int index = filePath.lastIndexOf('.');
                if (index > 0) {
                    extension = filePath.substring(index);
                }

                if (byteArray != null) {
                    DsEntryByte entryByte = new DsEntryByte();
                    // The key is the source filedataId as a string. restoreDsDto matches
                    // attachment rows to their bytes by this key.
                    entryByte.setKey(ConvertLib.toString(filedataId));
                    entryByte.setValue(byteArray);
                    entryByte.setExtension(extension);
                    byteInfos.add(entryByte);
                }
                idSet.add(filedataId);
            }
        }
        return entryObj;
    }

    /**
     * Rebuilds the DTO from the entry's JSON value, copies the entry data into it, and strips
     * every entity with clearEntityInfo so it can be saved here. For attachment modules, each
     * attachment row gets its file saved again from the shipped bytes, and its filedataId is
     * replaced by the new id. Rows without bytes, or whose save returns 0, are deleted. Returns
     * null if parsing fails.
     */
    @Override
    public DataObjectBaseDto restoreDsDto(DsEntryObject entryObj) {
        DataObjectBaseDto dto = null;
        try {
            dto = JSON.parseObject(entryObj.getValue(), getDtoClass());
        } catch (Exception e) {
            CawLog.logException(e);
        }
        if (dto == null) {
            return null;
        }
        DataObjectLib.dsEntryToDto(entryObj, dto);

        Module module = CawGlobal.getModule(getModuleName());
        if (module == null) {
            return dto;
        }
        // Runs for every module, with or without attachments, before the attachment handling
        // below.
        for (SqlEntity entity : dto.getEntitys().values()) {
            clearEntityInfo(entity, module);
        }

        if (!module.isUseAttach()) {
            return dto;
        }

        initFileEao();
        for (SqlEntity entity : dto.getEntitys().values()) {
            SqlTable sqlTable = entity.getData(module.getMainTable() + "_attach");
            if (sqlTable == null) {
                continue;
            }

            // With no bytes shipped at all, every attachment row is removed, because none could
            // point at a stored file.
            if (entryObj.getByteInfos() == null
                    || entryObj.getByteInfos().size() == 0) {
                sqlTable.clear();
                continue;
            }
            Map<String, DsEntryByte> byteMap = new HashMap<>();
            for (DsEntryByte entryByte : entryObj.getByteInfos()) {
                byteMap.put(entryByte.getKey(), entryByte);
            }
            Set<Integer> deleteRow = new HashSet<>();
            // Maps old file ids to newly saved ids within this entity only, so rows of the same
            // entity that share a file save it once.
            Map<Long, Long> fileIdMap = new HashMap<>();
            UserDto user = CawContext.getUser();
            Date now = DateLib.getCurTime();
            for (Integer i : sqlTable) {
                long filedataId = sqlTable.getLong(i, "filedataId");
                DsEntryByte entryByte = byteMap.get(ConvertLib.toString(filedataId));
                if (entryByte == null) {
                    deleteRow.add(i);
                    continue;
                }
                Long fileId = fileIdMap.get(filedataId);
                // Example: two rows with filedataId 7. The first saves the bytes and gets, say,
                // 41; the second reuses 41 without saving again.
                if (fileId == null) {
                    fileId = fileEao.saveFile(entryByte.getExtension(),
                            entryByte.getValue(), sqlTable.getString(i, "fileName"));
                }
                // A fileId of 0 is treated as a failed save, and the row is dropped.
                if (fileId == 0) {
                    deleteRow.add(i);
                    continue;
                }
                sqlTable.setLong(i, "filedataId", fileId);
                // The creator and creation time become the current user and now. This requires
                // CawContext.getUser() to return a user whenever attachment rows are present.
                sqlTable.setLong(i, "createUid", user.getUid());
                sqlTable.setObject(i, "createDate", now);
                fileIdMap.put(filedataId, fileId);
            }
            // Rows are deleted only after the loop, so row indexes stay valid while iterating.
            sqlTable.deleteRows(deleteRow);
        }
        return dto;
    }

    /**
     * Detaches an imported entity from the database it came from. It resets beId to 0; for
     * access-controlled modules it also removes the white and black list subtables and clears the
     * three access flags. Key and system information is then cleared through EntityLib. Main data
     * is addressed at row 1, as everywhere else in this class.
     */
    public void clearEntityInfo(SqlEntity entity, Module module) {
        SqlTable mData = entity.getMainData();
        mData.setLong(1, "beId", 0);
        if (module.isUseAccess()) {
            String wTable = module.getMainTable() + "_white";
            entity.getSubDatas().remove(wTable);
            String bTable = module.getMainTable() + "_black";
            entity.getSubDatas().remove(bTable);
            mData.setBoolean(1, "useAccess", false);
            mData.setBoolean(1, "useAccessWl", false);
            mData.setBoolean(1, "useAccessBl", false);
        }
        EntityLib.clearPKInfo(entity);
        EntityLib.clearSysInfo(entity);
    }

    /**
     * For each eligible lookup column in the module's tables, collects the ids it references and
     * stores StLookupDto entries for them. Dialog-mapped columns get entries per exported record,
     * in that record's getDepends() list keyed by pattern type. All other columns get entries
     * pooled for the whole DTO in getCodeMappingLookupField(). fillCacheDto is called with all ids
     * of the column before StLookupLib.getDto is called for each id.
     */
    protected void calcLookupColumn(Module module, DataObjectBaseDto dto, DataShareObjectDto dsDto) {
        Map<String, Set<String>> fieldMap = needShowLookupDialogFields();
        for (MdTable mdTable : module.getTable().values()) {
            if (EntityLib.isSysTable(mdTable.getName())
                    || mdTable.isUdf()) {
                continue;
            }
            Set<String> fieldSet = null;
            if (fieldMap != null) {
                fieldSet = fieldMap.get(mdTable.getName());
            }
            DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
            for (DdColumn col : ddTable.getColumn().values()) {
                if (fieldSet != null
                        && fieldSet.contains(col.getName())) {
                    if (skipDepLookupCol(ddTable, col)) {
                        continue;
                    }
                    // An empty result means no record references this column, so no per-record
                    // scan is needed.
                    Set<Long> idSet = fillCacheDto(mdTable, col, dto);
                    if (idSet.isEmpty()) {
                        continue;
                    }
                    String patternType = col.getDefPattern();
                    for (DsExportDto expDto : dto.getKeys().values()) {
                        // idSet is reused as a per-record buffer. Clearing it here makes each
                        // record list only its own ids.
                        idSet.clear();
                        SqlEntity entity = dto.getEntitys().get(expDto.getKey().getId());
                        if (entity == null) {
                            continue;
                        }
                        SqlTable data = entity.getData(mdTable.getName());
                        // Rows are numbered from 1. Every module table is expected to be present
                        // in each loaded entity.
                        for (int i = 1; i <= data.size(); i++) {
                            long id = data.getLong(i, col.getName());
                            if (id > 0) {
                                idSet.add(id);
                            }
                        }
                        if (idSet.isEmpty()) {
                            continue;
                        }
                        // Columns sharing a pattern type add to the same list, so one record can
                        // hold the same id more than once.
                        List<StLookupDto> idList = expDto.getDepends().get(patternType);
                        if (idList == null) {
                            idList = new ArrayList<>();
                            expDto.getDepends().put(patternType, idList);
                        }
                        for (Long id : idSet) {
                            StLookupDto idDto = StLookupLib.getDto(patternType, id);
                            // Ids that StLookupLib cannot describe are left out without notice.
                            if (idDto != null) {
                                idList.add(idDto);
                            }
                        }
                    }
                    continue;
                } else {
                    if (skipCodeMappingLookupCol(ddTable, col)) {
                        continue;
                    }
                    Set<Long> idSet = fillCacheDto(mdTable, col, dto);
                    if (idSet.isEmpty()) {
                        continue;
                    }
                    String patternType = col.getDefPattern();
                    // The lists are keyed by pattern type. Two columns with the same pattern can
                    // add the same id twice to one list.
                    List<StLookupDto> idList = dto.getCodeMappingLookupField().get(patternType);
                    if (idList == null) {
                        idList = new ArrayList<>();
                        dto.getCodeMappingLookupField().put(patternType, idList);
                    }
                    for (Long id : idSet) {
                        StLookupDto idDto = StLookupLib.getDto(patternType, id);
                        if (idDto != null) {
                            idList.add(idDto);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the distinct positive ids found in this column across every entity, and passes them
     * all to StLookupLib.fillCacheDto in one call. Ids of 0 or below count as empty. With no ids
     * the cache call is skipped.
     */
    private Set<Long> fillCacheDto(MdTable mdTable, DdColumn col, DataObjectBaseDto dto) {
        String patternType = col.getDefPattern();
        Set<Long> idSet = new HashSet<>();

        for (SqlEntity entity : dto.getEntitys().values()) {
            SqlTable data = entity.getData(mdTable.getName());
            for (int i = 1; i <= data.size(); i++) {
                long id = data.getLong(i, col.getName());
                if (id > 0) {
                    idSet.add(id);
                }
            }
        }
        if (idSet.isEmpty()) {
            return idSet;
        }
        StLookupLib.fillCacheDto(patternType, idSet);
        return idSet;
    }

    /**
     * Hook for dialog-mapped columns. By default it applies the shared skipLookupCol rule.
     */
    protected boolean skipDepLookupCol(DdTable ddTable, DdColumn col) {
        if (skipLookupCol(col)) {
            return true;
        }
        return false;
    }

    /**
     * Hook for code-mapped columns, used by checkCodeMapping, calcLookupColumn and
     * fixEntityLookupCodeMapping. By default it applies skipLookupCol.
     */
    protected boolean skipCodeMappingLookupCol(DdTable ddTable, DdColumn col) {
        if (skipLookupCol(col)) {
            return true;
        }
        return false;
    }

    /**
     * A column takes part in lookup mapping only if all of these hold: it has a default pattern,
     * the pattern is registered and of type "lookup", the pattern is not fileId, the column is
     * neither UDF nor built-in, and the column is not hId. Example: a column whose pattern is
     * fileId is skipped even if that pattern is a lookup.
     */
    protected boolean skipLookupCol(DdColumn col) {
        String patternType = col.getDefPattern();
        if (StringLib.isEmpty(patternType)) {
            return true;
        }
        if (col.isUdf() || col.isBuildin()) {
            return true;
        }
        if ("hId".equals(col.getName())) {
            return true;
        }
        CawPattern pattern = CawGlobal.getPattern(patternType);
        if (pattern == null) {
            return true;
        }
        if ("fileId".equals(patternType)) {
            return true;
        }
        if (!"lookup".equals(pattern.getType())) {
            return true;
        }
        return false;
    }

    /**
     * When true, install clears all UDF data before any lookup remapping or saving.
     */
    protected boolean isCleanUdfValue() {
        return true;
    }

    /**
     * Empties UDF tables completely. In other tables, each UDF column is cleared on every row:
     * dateTime columns get DateLib's empty time and all others get null. Tables missing from the
     * entity or from the data dictionary are left alone.
     */
    protected void cleanUdfValue(DataObjectBaseDto dsDto, Module module) {
        for (SqlEntity entity : dsDto.getEntitys().values()) {
            for (MdTable mdTable : module.getTable().values()) {
                SqlTable sqlTable = entity.getData(mdTable.getName());
                if (sqlTable == null) {
                    continue;
                }
                if (mdTable.isUdf()) {
                    sqlTable.clear();
                    continue;
                }
                DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
                if (ddTable == null) {
                    continue;
                }
                for (DdColumn ddColumn : ddTable.getColumn().values()) {
                    if (ddColumn.isUdf()) {
                        for (Integer i : sqlTable) {
                            if ("dateTime".equals(ddColumn.getType())) {
                                sqlTable.setValue(i, ddColumn.getName(), DateLib.getEmptyTime());
                            } else {
                                sqlTable.setValue(i, ddColumn.getName(), null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Installs the import into scope beId and returns one message per source id. It gets a
     * template entity, optionally clears UDF values, remaps dialog lookups through depMapping, and
     * remaps other lookups by code; an unresolved code stops the install with that error. It then
     * creates entries with entityId 0 and overwrites entries with a known id. Overwrites keep the
     * existing row's revision, creation data, status fields and access lists. If the create batch
     * fails, the overwrite batch does not run.
     */
    @Override
    public Map<Long, CheckMsg> install(long beId, DataObjectBaseDto dsDto,
                                       List<DsInstallDto> insList,
                                       Map<String, Map<Long, Long>> depMapping, Object detail) {
        initEJB();

        Map<Long, CheckMsg> result = new HashMap<>();
        // The template is passed to EntityLib.fixEntityStru for every imported entity before it is
        // saved. Without it nothing is installed.
        SqlEntity emptyEntity = getStru(dsDto);
        if (emptyEntity == null) {
            return result;
        }
        Module module = CawGlobal.getModule(getModuleName());
        if (module == null) {
            return result;
        }
        if (isCleanUdfValue()) {
            cleanUdfValue(dsDto, module);
        }

        if (depMapping != null) {
            fixEntityLookupMapping(beId, dsDto, depMapping);
        }
        // Rewrites lookup ids in the imported entities. Any message in result at this point is an
        // unresolved-code error, and the install stops there.
        fixEntityLookupCodeMapping(beId, dsDto, insList, result);
        if (!result.isEmpty()) {
            return result;
        }


        List<SqlEntity> ceList = new ArrayList<>();
        List<DsInstallDto> ciList = new ArrayList<>();

        for (DsInstallDto insDto : insList) {
            // Entries with an existing entity id are handled in the overwrite pass below.
            if (insDto.getEntityId() != 0) {
                continue;
            }
            SqlEntity entity = dsDto.getEntitys().get(insDto.getId());
            if (entity == null) {
                continue;
            }
            EntityLib.fixEntityStru(entity, emptyEntity);
            // beId is written only when the module uses it and the main data actually has the
            // column.
            if (module.isUseBe()
                    && entity.getMainData().isFieldExist("beId")) {
                entity.getMainData().setValue(1, "beId", beId);
            }
            ceList.add(entity);
            ciList.add(insDto);
        }
        boolean new_ok = handlerDsEntitySave(result, dsDto, ceList, ciList, depMapping, true);
        if (!new_ok) {
            return result;
        }
        // The lists are emptied and reused for the overwrite pass, whose entries must stay aligned
        // by position.
        ceList.clear();
        ciList.clear();

        StringBuffer sqlSb = new StringBuffer();
        StringBuilder sqlWhite = new StringBuilder();
        StringBuilder sqlBlack = new StringBuilder();

        DdTable mainTable = CawGlobal.getDDTable(module.getMainTable());
        // The query starts with a dummy id 0, so the in-list is never empty and each real id can
        // be added after a comma. Example: entity ids 12 and 15 give "... where id in(0,12,15);".
        // Only numeric ids are added.
        sqlSb.append("select id, iRev,  createDate, createUid");
        // Status fields are read only when both status and printCount exist; the same test later
        // guards copying them.
        if (mainTable.getColumn().containsKey("status")
                && mainTable.getColumn().containsKey("printCount")) {
            sqlSb.append(", status, statusModifyDate, printCount, sysJson");
        }
        if (module.isUseAccess()) {
            sqlSb.append(", useAccess, useAccessWl, useAccessBl ");
        }
        sqlSb.append(" from ").append(module.getMainTable())
                .append(" where id in(0");

        if (module.isUseAccess()) {
            // The white and black lists are fetched with the same id list, matched on hId.
            sqlWhite.append("select * from ").append(module.getMainTable() + "_white")
                    .append(" where hId in(0");
            sqlBlack.append("select * from ").append(module.getMainTable() + "_black")
                    .append(" where hId in(0");
        }
        for (DsInstallDto insDto : insList) {
            if (insDto.getEntityId() == 0) {
                continue;
            }
            ciList.add(insDto);
            sqlSb.append(",").append(insDto.getEntityId());
            if (module.isUseAccess()) {
                sqlWhite.append(",").append(insDto.getEntityId());
                sqlBlack.append(",").append(insDto.getEntityId());
            }
        }
        // Nothing needs overwriting, so the create results are returned as they are.
        if (ciList.isEmpty()) {
            return result;
        }
        sqlSb.append(");");
        if (module.isUseAccess()) {
            sqlWhite.append(");");
            sqlBlack.append(");");
        }
        Map<Long, Integer> dataMap = new HashMap<>();
        Map<Long, SqlTable> whiteMap = new HashMap<>();
        Map<Long, SqlTable> blackMap = new HashMap<>();
        SqlTable dataTable = null;
        try {
            //摘取准备安装则的原数据
            String sql = null;
            if (module.isUseAccess()) {
                // The statements run as one batch, and their results come back in order: index 0
                // holds the main rows, 1 the white lists and 2 the black lists.
                sql = sqlSb.toString() + sqlWhite.toString() + sqlBlack.toString();
            } else {
                sql = sqlSb.toString();
            }
            List<SqlTable> dataTableList = CawDs.getSqlResults(sql);
            dataTable = dataTableList.get(0);
            for (int i : dataTable) {
                // Maps each existing record id to its row in dataTable.
                dataMap.put(dataTable.getLong(i, "id"), i);
            }
            if (module.isUseAccess()) {//读取访问权
                SqlTable allWhiteData = dataTableList.get(1);
                for (int i : allWhiteData) {
                    long hId = allWhiteData.getLong(i, "hId");
                    SqlTable whiteAccessTable = whiteMap.get(hId);
                    if (whiteAccessTable == null) {
                        // Each hId gets its own table with the same columns, holding only that
                        // record's rows.
                        whiteAccessTable = allWhiteData.genEmptyTable();
                        whiteMap.put(hId, whiteAccessTable);
                    }
                    SqlTableLib.copyRow(i, allWhiteData, whiteAccessTable);
                }

                SqlTable allBlackData = dataTableList.get(2);
                for (int i : allBlackData) {
                    long hId = allBlackData.getLong(i, "hId");
                    SqlTable blackAccessTable = blackMap.get(hId);
                    if (blackAccessTable == null) {
                        blackAccessTable = allBlackData.genEmptyTable();
                        blackMap.put(hId, blackAccessTable);
                    }
                    SqlTableLib.copyRow(i, allBlackData, blackAccessTable);
                }
            }
        } catch (Exception e) {
            // If the query fails before dataTable is set, the copy step below is skipped, and
            // records are saved with the values they carry.
            CawLog.logException(e);
        }
        Set<DsInstallDto> insDtoSet = new HashSet<>();
        // Entries whose entity is missing get an EMPTY_DATA message and are removed from ciList
        // afterwards. This keeps ceList and ciList aligned by position for handlerDsEntitySave.
        for (DsInstallDto insDto : ciList) {
            SqlEntity entity = dsDto.getEntitys().get(insDto.getId());
            if (entity == null) {
                insDtoSet.add(insDto);
                CheckMsg msg = CheckMsgLib.createMsg(CawError.EMPTY_DATA);
                result.put(insDto.getId(), msg);
                continue;
            }
            EntityLib.fixEntityStru(entity, emptyEntity);
            SqlTable mData = entity.getMainData();

            // Points the save at the existing record rather than the source id cleared by
            // clearEntityInfo.
            mData.setLong(1, "id", insDto.getEntityId());
            if (dataTable != null) {
                Integer index = dataMap.get(insDto.getEntityId());
                if (index != null) {
                    // The stored record's revision, creator and creation date replace the imported
                    // ones, so the overwrite keeps them.
                    mData.setInteger(1, "iRev", dataTable.getInteger(index, "iRev"));
                    mData.setObject(1, "createDate", dataTable.getObject(index, "createDate"));
                    mData.setLong(1, "createUid", dataTable.getLong(index, "createUid"));
                    if (mainTable.getColumn().containsKey("status") && mainTable.getColumn().containsKey("printCount")) {
                        mData.setString(1, "status", dataTable.getString(index, "status"));
                        mData.setObject(1, "statusModifyDate", dataTable.getObject(index, "statusModifyDate"));
                        mData.setInteger(1, "printCount", dataTable.getInteger(index, "printCount"));
                        mData.setString(1, "sysJson", dataTable.getString(index, "sysJson"));
                    }
                    if (module.isUseAccess()) {
                        mData.setBoolean(1, "useAccess", dataTable.getBoolean(index, "useAccess"));
                        mData.setBoolean(1, "useAccessWl", dataTable.getBoolean(index, "useAccessWl"));
                        mData.setBoolean(1, "useAccessBl", dataTable.getBoolean(index, "useAccessBl"));
                    }
                }
                // The stored access lists replace the ones clearEntityInfo removed. A record with
                // no stored list gets no list subtable.
                if (module.isUseAccess()){
                    SqlTable whiteAccessTable = whiteMap.get(insDto.getEntityId());
                    SqlTable blackAccessTable = blackMap.get(insDto.getEntityId());

                    if (whiteAccessTable != null) {
                        entity.getSubDatas().put(module.getMainTable() + "_white", whiteAccessTable);
                    }
                    if (blackAccessTable != null) {
                        entity.getSubDatas().put(module.getMainTable() + "_black", blackAccessTable);
                    }
                }

            }
            if (module.isUseBe()
                    && mData.isFieldExist("beId")) {
                mData.setValue(1, "beId", beId);
            }
            ceList.add(entity);
        }
        // The entries removed here already carry their EMPTY_DATA message.
        ciList.removeAll(insDtoSet);
        // The outcome of the overwrite pass is not checked here. Each record's message is already
        // in result.
        handlerDsEntitySave(result, dsDto, ceList, ciList, depMapping, false);
        return result;
    }

    /**
     * For each dialog-mapped column, rewrites ids in every entity through the depMapping entry for
     * that column's pattern type. Tables or columns unknown to the data dictionary are skipped.
     * Does nothing when needShowLookupDialogFields returns null.
     */
    protected void fixEntityLookupMapping(long beId, DataObjectBaseDto dsDto,
                                          Map<String, Map<Long, Long>> depMapping) {
        Map<String, Set<String>> fieldMap = needShowLookupDialogFields();
        if (fieldMap == null) {
            return;
        }
        for (Map.Entry<String, Set<String>> entry : fieldMap.entrySet()) {
            String tableName = entry.getKey();
            DdTable ddTable = CawGlobal.getDDTable(tableName);
            if (ddTable == null) {
                continue;
            }
            for (String colName : entry.getValue()) {
                DdColumn ddColumn = ddTable.getColumn().get(colName);
                if (ddColumn == null) {
                    continue;
                }
                String lookupType = ddColumn.getDefPattern();
                // May be null, in which case resetLookupField sets every non-zero id in this
                // column to 0.
                Map<Long, Long> depMap = depMapping.get(lookupType);
                for (SqlEntity entity : dsDto.getEntitys().values()) {
                    resetLookupField(entity, tableName, colName, lookupType, depMap, dsDto);
                }
            }
        }
    }

    /**
     * Translates code-mapped lookup ids from source ids to local ids by way of their codes: source
     * id, then the code recorded in getCodeMappingLookupField, then the local id from getIdByCode.
     * Ids with no recorded code become 0. At the first code with no local id, it puts a
     * DATAOBJECT_CANNOTFINDLOOKUPCODE message under that entry's source id and returns at once,
     * leaving later columns and entries as they are.
     */
    protected void fixEntityLookupCodeMapping(long beId,
                                              DataObjectBaseDto dsDto, List<DsInstallDto> insList,
                                              Map<Long, CheckMsg> result) {
        // Used without a null check. install verifies the module exists before calling this
        // method.
        Module module = CawGlobal.getModule(getModuleName());
        if (dsDto.getCodeMappingLookupField().isEmpty()) {
            return;
        }
        Map<String, Set<String>> fieldMap = needShowLookupDialogFields();
        for (MdTable mdTable : module.getTable().values()) {
            if (EntityLib.isSysTable(mdTable.getName())
                    || mdTable.isUdf()) {
                continue;
            }
            Set<String> fieldSet = null;
            if (fieldMap != null) {
                fieldSet = fieldMap.get(mdTable.getName());
            }
            DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
            for (DdColumn col : ddTable.getColumn().values()) {
                if (fieldSet != null
                        && fieldSet.contains(col.getName())) {
                    continue;
                }
                if (skipCodeMappingLookupCol(ddTable, col)) {
                    continue;
                }
                String patternType = col.getDefPattern();
                List<StLookupDto> idList = dsDto.getCodeMappingLookupField()
                        .get(patternType);
                if (idList == null) {
                    continue;
                }
                // Maps each source id to its code. Example: idMap {101:"C1"} with codeIds {"C1":7}
                // turns a stored 101 into 7.
                Map<Long, String> idMap = new HashMap<>();
                for (StLookupDto stLookupDto : idList) {
                    idMap.put(stLookupDto.getId(), stLookupDto.getCode());
                }
                Map<String, Long> codeIds = EntityHandlerLib.getIdByCode(patternType,
                        getModuleName(), idMap.values(), null, beId, getModuleName(),
                        null, null, null, 0);
                for (DsInstallDto dsInstallDto : insList) {
                    SqlEntity entity = dsDto.getEntitys().get(dsInstallDto.getId());
                    if (entity == null) {
                        continue;
                    }
                    SqlTable data = entity.getData(mdTable.getName());
                    for (int i = 1; i <= data.size(); i++) {
                        long id = data.getLong(i, col.getName());
                        if (id > 0) {
                            String code = idMap.get(id);
                            if (StringLib.isEmpty(code)) {
                                // A source id with no recorded code cannot be translated, so the
                                // field is cleared.
                                data.setLong(i, col.getName(), 0L);
                                continue;
                            }
                            // codes missing in this database have no entry
                            Long dbId = codeIds.get(code);
                            id = dbId == null ? 0L : dbId;
                            if (id <= 0) {
                                CheckMsg msg = CheckMsgLib.createMsg(
                                        CawError.DATAOBJECT_CANNOTFINDLOOKUPCODE);
                                // Appends the translated table and column names to the message
                                // text, so the user sees where the code was missing.
                                msg.setInfo_desc(msg.getInfo_desc() + ","
                                        + CawGlobal.getMess("tableName")
                                        + ":" + CawGlobal.getMess(ddTable.getMess())
                                        + ", " + CawGlobal.getMess("columnName")
                                        + ":" + CawGlobal.getMess(col.getMess()));
                                // Builds {handler name:{table:{column:{code}}}} for
                                // DataObjectLib.genErrorSqlTable. The resulting table is sent back
                                // as JSON in the message.
                                Map<String, Map<String, Map<String, Set<String>>>> allColumnMap = new HashMap<>();
                                Set<String> codeSet = new HashSet<>();
                                codeSet.add(code);
                                Map<String, Set<String>> columnMap = new HashMap<>();
                                columnMap.put(col.getName(), codeSet);
                                Map<String, Map<String, Set<String>>> tableMap = new HashMap<>();
                                tableMap.put(ddTable.getName(), columnMap);
                                allColumnMap.put(getName(), tableMap);
                                SqlTable sqlTable = DataObjectLib.genErrorSqlTable(allColumnMap);
                                msg.setJsonStr(JSON.toJSONString(sqlTable));
                                result.put(dsInstallDto.getId(), msg);

                                return;
                            } else {
                                data.setLong(i, col.getName(), id);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Replaces each non-zero id in the column with its depMap value. Ids not in the map, or all
     * ids when depMap is null, become 0. Example: depMap {5→9} turns 5 into 9 and 6 into 0. Zero
     * ids and a missing or empty table are left untouched.
     */
    protected void resetLookupField(SqlEntity entity, String tableName, String colName,
                                    String lookupType,
                                    Map<Long, Long> depMap, DataObjectBaseDto dsDto) {
        SqlTable data = entity.getData(tableName);
        if (data == null
                || data.size() <= 0) {
            return;
        }
        for (Integer i : data) {
            long oldId = data.getLong(i, colName);
            if (oldId == 0) {
                continue;
            }
            long newId = 0;
            if (depMap != null) {
                Long newLong = depMap.get(oldId);
                if (newLong != null) {
                    newId = newLong;
                }
            }
            data.setLong(i, colName, newId);
        }
    }

    /**
     * Saves entitys[i] for ciList[i] through curdEJB.updateEntity, recording under each source id
     * either a shared success message or an error. Both lists must have the same order and length,
     * or at least as many entities as entries. With create set, the header's id, revision, status,
     * print count, creator and dates are reset so a new record is inserted; otherwise the existing
     * entity id is set. Returns false if any save fails or throws, but still tries every remaining
     * record.
     */
    protected boolean handlerDsEntitySave(Map<Long, CheckMsg> result,
                                          DataObjectBaseDto dsDto,
                                          List<SqlEntity> entitys, List<DsInstallDto> ciList,
                                          Map<String, Map<Long, Long>> depMapping,
                                          boolean create, boolean skipEXTCheck) {
        boolean allSuccess = true;
        if (ciList.isEmpty()) {
            return allSuccess;
        }
        initEJB();
        JSONObject ujp = new JSONObject();
        // The EXTDATE_RUN_CHECK flag is left out when skipEXTCheck is true. The other two flags
        // are always sent.
        if (!skipEXTCheck) {
            ujp.put("EXTDATE_RUN_CHECK", "dataShareImport");
        }
        ujp.put("USE_SRC.FIELD_AS_I18N.DEF", "dataShareImport");
        ujp.put("object_save", true);

        // One CheckMsg instance is shared by every successful entry in this call.
        CheckMsg doneMsg = new CheckMsg();
        if (create) {
            doneMsg.setInfo_desc(CawGlobal.getMess("success"));
        } else {
            doneMsg.setInfo_desc(CawGlobal.getMess("saveSuccess"));
        }
        for (int i = 0; i < ciList.size(); i++) {
            SqlEntity entity = entitys.get(i);
            DsInstallDto insDto = ciList.get(i);
            SeSaveParam param = new SeSaveParam(getModuleName());
            param.setMenuCode("dataShareImport");
            param.setInsertMir(true);
            param.setSqlEntity(entity);
            param.setJsonParam(ujp);
            if (create) {
                SqlTable mData = entity.getMainData();

                // Resetting the id to 0 together with the revision makes updateEntity treat the
                // entity as new rather than as an update of its source id.
                mData.setLong(1, "id", 0L);
                mData.setInteger(1, "iRev", 0);
                mData.setString(1, "status", "");
                mData.setObject(1, "statusModifyDate", new Date());
                mData.setObject(1, "createDate", new Date());
                mData.setLong(1, "createUid", 0L);
                mData.setInteger(1, "printCount", 0);
                mData.setString(1, "sysJson", "");
            } else {
                param.setEntityId(insDto.getEntityId());
                param.setInsertMir(true);
            }
            try {
                CheckResult nr = curdEJB.updateEntity(param);
                if (nr.isPass()) {
                    result.put(insDto.getId(), doneMsg);
                } else {
                    result.put(insDto.getId(), createErrorCheckMsg(nr));
                    allSuccess = false;
                }
            } catch (Exception e) {
                result.put(insDto.getId(),
                        CheckMsgLib.createExcepMsg(e, "'new' fail in dataShare"));
                allSuccess = false;
            }
        }
        return allSuccess;
    }

    /**
     * Combines every message of a failed check into one error. Descriptions, with HTML tags
     * removed where flagged, are joined line by line, and their traces are joined the same way.
     */
    protected CheckMsg createErrorCheckMsg(CheckResult nr) {
        CheckMsg msg = new CheckMsg();
        msg.setPass(false);
        msg.setType(MsgType.Error);
        StringBuffer sb = new StringBuffer();
        StringBuffer tranceSb = new StringBuffer();
        for (CheckMsg myMsg : nr.getMsgs()) {
            if (myMsg.isHtmlMessage()) {
                sb.append(StringLib.removeHtmlTags(myMsg
                        .getInfo_desc()));
            } else {
                sb.append(myMsg.getInfo_desc());
            }
            sb.append("\n");
            tranceSb.append(myMsg.getTrace()).append("\n");
        }
        msg.setInfo_desc(sb.toString());
        msg.setTrace(tranceSb.toString());
        return msg;
    }

    /**
     * Keeps the extension-date check enabled by passing skipEXTCheck as false.
     */
    protected boolean handlerDsEntitySave(Map<Long, CheckMsg> result,
                                          DataObjectBaseDto dsDto,
                                          List<SqlEntity> entitys, List<DsInstallDto> ciList,
                                          Map<String, Map<Long, Long>> depMapping,
                                          boolean create) {
        return this.handlerDsEntitySave(result, dsDto, entitys, ciList, depMapping, create, false);
    }

    /**
     * Ignores the DTO by default. Overrides can choose a template based on what is being
     * installed.
     */
    protected SqlEntity getStru(DataObjectBaseDto dsDto) {
        return getStru();
    }

    /**
     * Returns a freshly created, unsaved entity of the named module to use as a structure
     * template, or null if creation is refused.
     */
    protected SqlEntity getStru(String moduleName) {
        initEJB();
        SeCreateParam param = new SeCreateParam(moduleName);
        param.setMenuCode("dataShareImport");
        EntityResult cr = curdEJB.createEntity(param);
        if (!cr.isPass()) {
            return null;
        }

        SqlEntity emptyEntity = cr.getEntity();
        return emptyEntity;
    }

    /**
     * Same as getStru(String), for this handler's own module.
     */
    protected SqlEntity getStru() {
        initEJB();
        SeCreateParam param = new SeCreateParam(getModuleName());
        param.setMenuCode("dataShareImport");
        EntityResult cr = curdEJB.createEntity(param);
        if (!cr.isPass()) {
            return null;
        }
        SqlEntity emptyEntity = cr.getEntity();
        return emptyEntity;
    }

    /**
     * Maps each table name to {column: pattern type} for its lookup columns. It uses a looser rule
     * than skipLookupCol: UDF tables, UDF and built-in columns and hId are not excluded here, and
     * only system tables are. Tables with no such column are omitted.
     */
    protected Map<String, Map<String, String>> genEntityLookupFieldList(DataObjectBaseDto dsDto,
                                                                        Module module) {
        Map<String, Map<String, String>> result = new HashMap<>();
        for (MdTable mdTable : module.getTable().values()) {
            if (EntityLib.isSysTable(mdTable.getName())) {
                continue;
            }
            DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
            Map<String, String> fields = new HashMap<>();
            for (DdColumn col : ddTable.getColumn().values()) {
                String patternType = col.getDefPattern();
                if (StringLib.isEmpty(patternType)) {
                    continue;
                }
                CawPattern pattern = CawGlobal.getPattern(patternType);
                if (pattern == null) {
                    continue;
                }
                if ("fileId".equals(patternType)) {
                    continue;
                }
                if (!"lookup".equals(pattern.getType())) {
                    continue;
                }
                fields.put(col.getName(), patternType);
            }
            if (!fields.isEmpty()) {
                result.put(mdTable.getName(), fields);
            }
        }
        return result;
    }

    /**
     * Builds one row per exported key with the source id, code and description. When the code
     * exists in scope beId, the row also gets thisCode, thisId and exist set to true. The
     * description is taken from the entity's own desc field when that field exists, otherwise from
     * the key.
     */
    @Override
    public Object initDetailObject(DataObjectBaseDto dsInfoDto, long beId) {
        initEmptyTable();
        // Each call works on a fresh copy of the template, so rows never carry over between
        // imports.
        SqlTable sqlTable = emptyTable.genEmptyTable();
        List<String> codeList = new ArrayList<>();
        for (DsExportDto expDto : dsInfoDto.getKeys().values()) {
            codeList.add(expDto.getKey().getCode());
        }
        // get database Id by code
        Map<String, Long> codeIds = EntityHandlerLib.getIdByCode(getSearchType(),
                getModuleName(), codeList, null, beId, getModuleName(), null,
                null, null, 0);

        for (DsExportDto expDto : dsInfoDto.getKeys().values()) {
            StLookupDto idDto = expDto.getKey();
            int row = sqlTable.addRow();
            sqlTable.setLong(row, "srcId", idDto.getId());
            sqlTable.setString(row, "srcCode", idDto.getCode());
            sqlTable.setString(row, "desc", idDto.getDesc());
            SqlEntity entity = dsInfoDto.getEntitys().get(idDto.getId());
            if (entity != null
                    && entity.getMainData().getFieldsName().contains("desc")) {
                sqlTable.setString(row, "desc", entity.getMainData()
                        .getString(1, "desc"));
            }

            // Unmatched rows leave thisCode, thisId and exist unset. getInstallDtoList then queues
            // their codes for another lookup.
            Long dbId = codeIds.get(idDto.getCode());
            if (dbId != null) {
                sqlTable.setString(row, "thisCode", idDto.getCode());
                sqlTable.setLong(row, "thisId", dbId);
                sqlTable.setBoolean(row, "exist", true);
            }
        }
        return sqlTable;
    }

    /**
     * Builds the template only once. The info column stays empty until handlerInstallMsg fills it
     * with the result of each row.
     */
    private void initEmptyTable() {
        if (emptyTable == null) {
            emptyTable = new SqlTable();
            emptyTable.addField(new SqlTableField("srcId", Long.class));
            emptyTable.addField(new SqlTableField("srcCode", String.class));
            emptyTable.addField(new SqlTableField("desc", String.class));
            emptyTable.addField(new SqlTableField("exist", Boolean.class));
            emptyTable.addField(new SqlTableField("info", String.class));
            emptyTable.addField(new SqlTableField("thisCode", String.class));
            emptyTable.addField(new SqlTableField("thisId", Long.class));
        }
    }

    /**
     * Copies each row's install message into its info column and counts successes and failures.
     * Rows with no message count only toward the total. Example: 5 rows, of which 3 passed, 1
     * failed and 1 had no message, give total 5, success 3, failed 1 and a result of false.
     * Returns false without touching importDto when insInfo is null or the detail object is not a
     * table.
     */
    @Override
    public boolean handlerInstallMsg(Map<Long, CheckMsg> insInfo, ObjectImportDto importDto,
                                     Object detail) {
        if (insInfo == null) {
            return false;
        }
        if (!(detail instanceof SqlTable)) {
            return false;
        }
        SqlTable sqlTable = (SqlTable) detail;
        boolean ins_ok = true;
        int count = 0;
        int failed = 0;
        int success = 0;
        for (int i : sqlTable) {
            count++;
            long id = sqlTable.getLong(i, "srcId");
            CheckMsg msg = insInfo.get(id);

            if (msg != null) {
                if (!msg.isPass()) {
                    ins_ok = false;
                    failed++;
                } else {
                    success++;
                }
                if (msg.isHtmlMessage()) {
                    sqlTable.setString(i, "info", StringLib.removeHtmlTags(msg
                            .getInfo_desc()));
                } else {
                    sqlTable.setString(i, "info", msg.getInfo_desc());
                }
            } else {
                sqlTable.setString(i, "info", "");
            }
        }
        // The counts replace the %total%, %success% and %failed% placeholders in the translated
        // objectImport.installInfo text.
        String installInfo = CawGlobal.getMess("objectImport.installInfo");
        installInfo = installInfo.replace("%total%", ConvertLib.toString(count))
                .replace("%success%", ConvertLib.toString(success))
                .replace("%failed%", ConvertLib.toString(failed));
        importDto.setSuccessNo(success);
        importDto.setFailedNo(failed);
        importDto.setInstallInfo(installInfo);
        importDto.setSuccess(ins_ok);
        return ins_ok;
    }

    /**
     * Looks the CRUD bean up again on every call. A failed lookup is logged, and curdEJB keeps its
     * previous value.
     */
    protected void initEJB() {
        try {
            curdEJB = JNDILocator.getInstance()
                    .lookupEJB(CawEntityCurdAction.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    /**
     * Runs the lookup only while fileEao is null, so it repeats only after a failure.
     */
    protected void initFileEao() {
        if (fileEao == null) {
            try {
                fileEao = JNDILocator.getInstance().lookupEJB(FileCurdEao.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
    }

    /**
     * Decides which records of this handler are exported and stores them in exportIds under
     * getName(). Without select-all, the ids given in ids are copied, and an empty or missing list
     * returns false. With select-all, one placeholder entry stands for the whole set. The
     * exception is when isSelectRecord is on and selectRecords marks this name "selectSome"; then
     * the given ids are copied instead.
     */
    public boolean handlerExportIds(Map<String, String> selectRecords,
                                    Map<String, List<StLookupDto>> ids,
                                    Map<String, List<StLookupDto>> exportIds,
                                    Map<String, String> jsonMap) {
        if (isSelectAll()) {
            if (isSelectRecord()
                    && "selectSome".equals(selectRecords.get(getName()))) {
                List<StLookupDto> dtos = ids.get(getName());
                if (dtos != null && dtos.size() > 0) {
                    List<StLookupDto> newDtos = new ArrayList<>();
                    // Copies into a new list so later changes to exportIds do not alter the
                    // caller's ids map.
                    newDtos.addAll(dtos);
                    exportIds.put(getName(), newDtos);
                    return true;
                }
                return false;
            }
            List<StLookupDto> dtos = new ArrayList<>();
            exportIds.put(getName(), dtos);
            StLookupDto dto = new StLookupDto();
            // The placeholder has id -1, the handler name as code and the translated handler
            // message as description.
            dto.setId(-1L);
            dto.setCode(getName());
            dto.setDesc(CawGlobal.getMess(getMess()));
            dtos.add(dto);
        } else {
            List<StLookupDto> dtos = ids.get(getName());
            if (dtos != null && dtos.size() > 0) {
                List<StLookupDto> newDtos = new ArrayList<>();
                newDtos.addAll(dtos);
                exportIds.put(getName(), newDtos);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * By default the install detail shows whether each record already exists.
     */
    public boolean isShowExist() {
        return true;
    }

}
