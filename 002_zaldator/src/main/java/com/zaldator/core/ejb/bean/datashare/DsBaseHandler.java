/*
 * Base logic for handlers that export module entities into data-share entries and install them
 * again in another business entity. On export, fillupDto reads each keyed entity and strips its
 * tenant, access, key and system data. calcDepends then records, for each entity, the lookup
 * targets it references, grouped by pattern type. genDsEntry and restoreDsDto turn a dto into an
 * entry and back, carrying attachment file bytes keyed by their file id. On import, install
 * creates the entries that have no target id, then updates the ones that do, keeping their stored
 * system fields and access lists. Both EJB fields are resolved lazily through JNDI and must be
 * initialised before use.
 */
package com.zaldator.core.ejb.bean.datashare;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.datashare.DataShareDto;
import com.zaldator.core.share.datashare.DsBaseDto;
import com.zaldator.core.share.datashare.DsEntryByte;
import com.zaldator.core.share.datashare.DsEntryObject;
import com.zaldator.core.share.datashare.DsExportDto;
import com.zaldator.core.share.datashare.DsInstallDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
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
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

/**
 * Subclasses supply only the dto class; the import and export flow is shared. The two EJB fields
 * are per-instance state filled by initEJB and initFileEao.
 */
@Deprecated
public abstract class DsBaseHandler implements DataShareHandler {

    /**
     * Looked up again on every initEJB call. If a lookup fails, the exception is only logged and
     * the field keeps its previous value, which is null before the first successful lookup.
     */
    protected CawEntityCurdAction curdEJB;
    /**
     * Resolved at most once by initFileEao, then reused by genDsEntry and restoreDsDto.
     */
    protected FileCurdEao fileEao;

    /**
     * Concrete DsBaseDto subtype used both for reflective construction and as the JSON target
     * type, so it needs a usable no-arg constructor.
     */
    public abstract Class<?> getDtoClass() ;

    @Override
    public DsBaseDto genEmptyDto() {
        Class<?> classz = getDtoClass();
        DsBaseDto dto = null;
        try {
            // Any failure here returns null after logging, including a class that is not a
            // DsBaseDto (ClassCastException).
            dto = (DsBaseDto) classz.newInstance();
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return dto;
    }

    @Override
    public DsBaseDto restoreDsDto(long beId, DsEntryObject entryObj) {
        DsBaseDto dto = null;
        try {
            // A parse failure is logged and turned into a null result below, not rethrown.
            dto = (DsBaseDto) JSON.parseObject(entryObj.getValue(), getDtoClass());
        } catch (Exception e) {
            CawLog.logException(e);
        }
        if (dto == null) {
            return null;
        }
        // Entry metadata is copied over the parsed dto before the module is resolved, because the
        // module type comes from the dto.
        DsObjectLib.dsEntryToDto(entryObj, dto);

        Module module = CawGlobal.getModule(dto.getModuleType());
        // Attachment handling applies only when the module is registered and uses attachments;
        // otherwise the dto is returned as parsed.
        if (module == null || !module.isUseAttach()) {
            return dto;
        }

        initFileEao();

        //将所有文件从dsEntry中拿出来，并且修复数据table中的id (filedataId)
        for (SqlEntity entity : dto.getEntitys().values()) {
            // The attachment table is the main table name plus "_attach", so a main table T gives
            // T_attach. Entities without that table are left alone.
            SqlTable sqlTable = entity.getData(module.getMainTable() + "_attach");
            if (sqlTable == null) {
                continue;
            }
            // With no file bytes carried in the entry, no row could point to a stored file, so
            // every attachment row is dropped.
            if (entryObj.getByteInfos() == null || entryObj.getByteInfos().size() == 0) {
                sqlTable.clear();
                continue;
            }

            // genDsEntry writes keys as decimal strings of the source filedataId; they are turned
            // back into longs here for lookup by row value.
            Map<Long, byte[]> byteMap = new HashMap<Long, byte[]>();
            for (DsEntryByte entryByte : entryObj.getByteInfos()) {
                byteMap.put(ConvertLib.toLong(entryByte.getKey()), entryByte.getValue());
            }
            Set<Integer> deleteRow = new HashSet<Integer>();
            Map<Long, Long> fileIdMap = new HashMap<Long, Long>();
            // Each row's old filedataId is swapped for the id of a newly saved copy. Example: rows
            // with ids 7, 7 and 9, with bytes only for 7. The first row saves the file and gets,
            // say, 120. The second row reuses 120 through fileIdMap. The third row is marked for
            // deletion.
            for (int row : sqlTable) {
                long filedataId = sqlTable.getLong(row, "filedataId");
                byte[] byteArray = byteMap.get(filedataId);
                if (byteArray == null) {
                    deleteRow.add(row);
                    continue;
                }
                Long fileId = fileIdMap.get(filedataId);
                if (fileId == null) {
                    // Only the first row for a given old id saves a file; the extension and the
                    // row's fileName are passed to the file store.
                    fileId = fileEao.saveFile(".jrxml", byteArray, sqlTable.getString(row, "fileName"));
                }
                // A returned id of 0 is treated as a failed save, and the row is removed rather
                // than left pointing at nothing.
                if (fileId == 0) {
                    deleteRow.add(row);
                    continue;
                }
                sqlTable.setLong(row, "filedataId", fileId);
                fileIdMap.put(filedataId, fileId);
            }

            // Deletion waits until the loop ends so removing rows does not disturb the iteration
            // over the table.
            sqlTable.deleteRows(deleteRow);
        }

        return dto;
    }

    @Override
    public DsEntryObject genDsEntry(DsBaseDto dto) {
        if (dto == null) {
            return null;
        }
        // The dto is accepted only when the handler's dto class is the dto's runtime class or a
        // subtype of it; anything else yields null.
        if (!dto.getClass().isAssignableFrom(getDtoClass())) {
            return null;
        }
        DsEntryObject entryObj = new DsEntryObject();
        DsObjectLib.dtoToDsEntry(dto, entryObj);

        // Without a registered module that uses attachments, the entry holds only the serialized
        // dto and no byte list.
        Module module = CawGlobal.getModule(dto.getModuleType());
        if (module == null || !module.isUseAttach()) {
            return entryObj;
        }

        initFileEao();

        //将所有用到的文件，填充到EntryObject里
        Set<Long> idSet = new HashSet<>();
        // The list is attached before it is filled, so an attachment module always yields a
        // non-null list. An empty list makes restoreDsDto clear all attachment rows.
        List<DsEntryByte> byteInfos = new ArrayList<DsEntryByte>();
        entryObj.setByteInfos(byteInfos);
        for (SqlEntity entity : dto.getEntitys().values()) {
            SqlTable sqlTable = entity.getData(module.getMainTable() + "_attach");
            if (sqlTable == null) {
                continue;
            }
            for (int row : sqlTable) {
                long filedataId = sqlTable.getLong(row, "filedataId");
                // idSet deduplicates file ids across every entity and row, so each stored file is
                // read and embedded at most once.
                if (idSet.contains(filedataId)) {
                    continue;
                }
                String filePath = fileEao.getFilePath(filedataId);
                byte[] byteArray = null;
                try {
                    // The file id is resolved to a path by the file EAO and read whole into
                    // memory.
                    byteArray = FileLib.getBytes(FileLib.createJavaFile(filePath));
                } catch (IOException e) {
                    CawLog.logException(e);
                    // On a read error the id is not added to idSet, so a later row with the same
                    // id tries the read again.
                    continue;
                }
                if (byteArray != null) {
                    DsEntryByte entryByte = new DsEntryByte();
                    // The key is the source filedataId as a string; restoreDsDto maps rows back to
                    // these bytes by that value.
                    entryByte.setKey(ConvertLib.toString(Long.valueOf(filedataId)));
                    entryByte.setValue(byteArray);

                    byteInfos.add(entryByte);
                }
                idSet.add(filedataId);
            }
        }

        return entryObj;
    }

    /**
     * Called before every curdEJB use; it repeats the JNDI lookup each time instead of caching.
     */
    protected void initEJB() {
        try {
            curdEJB = JNDILocator.getInstance().lookupEJB(CawEntityCurdAction.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    protected void initFileEao(){
        // Looks up only while unset; a failed lookup is logged, leaves the field null, and the
        // next call retries.
        if(fileEao == null){
            try {
                fileEao = JNDILocator.getInstance().lookupEJB(FileCurdEao.class);
            } catch (NamingException e) {
                CawLog.logException(e);
            }
        }
    }

    @Override
    public void fillupDto(DsBaseDto dto, DataShareDto dsDto) {
        // A dto with no keys or an unknown module type is left unchanged, and no dependency
        // calculation runs.
        if (dto.getKeys() == null || dto.getKeys().isEmpty()) {
            return;
        }

        String stype = dto.getModuleType();
        Module module = CawGlobal.getModule(stype);
        if (module == null) {
            return;
        }

        JSONObject rjp = new JSONObject();
        // One shared JSON parameter flags every read below so the read audit is skipped for this
        // import menu code.
        rjp.put("skip_read_audit", "dataShareImport");
        initEJB();

        for (DsExportDto stDto : dto.getKeys().values()) {
            SeReadParam param = new SeReadParam(module.getName());
            param.setMenuCode("dataShareImport");
            param.setEntityId(stDto.getKey().getId());
            param.setJsonParam(rjp);
            // Each key is read by its source entity id. Reads that do not pass are skipped
            // silently, so that key has no entry in getEntitys.
            EntityResult result = curdEJB.loadEntity(param);
            if (result.isPass()) {
                SqlEntity entity = result.getEntity();
                clearEntityInfo(entity, module);
                // Entities are stored under their source id after being stripped of tenant,
                // access, key and system data.
                dto.getEntitys().put(stDto.getKey().getId(), entity);
            }
        }

        // Runs after all entities are loaded, because dependencies are gathered across the whole
        // set.
        calcDepends(module, dto, dsDto);
    }

    /**
     * For each non-system, non-UDF table and each lookup column that skipLookupCol keeps, this
     * works in two passes. The first pass gathers the ids from every entity and fills the lookup
     * cache in one batch. The second pass gathers ids per export key and appends the cached lookup
     * dtos to that key's depends list, filed under the column's pattern type.
     */
    protected void calcDepends(Module module, DsBaseDto dto, DataShareDto dsDto) {
        for (MdTable mdTable : module.getTable().values()) {
            if (EntityLib.isSysTable(mdTable.getName()) || mdTable.isUdf()) {
                continue;
            }
            DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());
            //逐个 field处理
            for(DdColumn col : ddTable.getColumn().values()){            	
            	if (skipLookupCol(ddTable, col)) {
					continue;
				}
            	String patternType = col.getDefPattern();
            	// One set per column; it holds all entities' ids for the batch fill, then is
            	// cleared and reused for each entity.
            	Set<Long> idSet = new HashSet<Long>();
            	//将这个table.field 的所有引用id，都放后idSet里
            	for (SqlEntity entity : dto.getEntitys().values()) {
					SqlTable data = entity.getData(mdTable.getName());
					// SqlTable rows are 1-based here, and only positive ids count as references.
					for (int i = 1; i <= data.size(); i++) {
						long id = data.getLong(i, col.getName());
						if (id > 0) {
							idSet.add(id);
						}
					}
				}
            	if (idSet.isEmpty()) {
					continue;
				}
            	//首先将从所有entity里，找到的idset，放到cache里，方便后面批量查库
            	StLookupLib.fillCacheDto(patternType, idSet);
            	
            	//然后开始逐个Entity 找到该field的id值，并且获取cacheDto，添加到dsDto的数据结构里
            	for (DsExportDto expDto : dto.getKeys().values()) {
					idSet.clear();
					// Keys whose entity failed to load in fillupDto are skipped.
					SqlEntity entity = dto.getEntitys().get(expDto.getKey().getId());
					if (entity == null) {
						continue;
					}
					SqlTable data = entity.getData(mdTable.getName());
					for (int i = 1; i <= data.size(); i++) {
						long id = data.getLong(i, col.getName());
						if (id > 0) {
							idSet.add(id);
						}
					}
					if (idSet.isEmpty()) {
						continue;
					}
					
					// Several columns with the same pattern type append to the same list for that
					// key.
					List<StLookupDto> idList = expDto.getDepends().get(patternType);
					if (idList == null) {
						idList = new ArrayList<StLookupDto>();
						expDto.getDepends().put(patternType, idList);
					}
					for (Long id : idSet) {
						StLookupDto idDto = StLookupLib.getDto(patternType, id);
						// Ids the cache cannot resolve are left out of the dependency list.
						if (idDto != null) {
							idList.add(idDto);
						}
					}
				}
            	
            }
        }
    }

    /**
     * Returns false only for plain, non-UDF, non-built-in columns with a registered "lookup"
     * pattern that is not "fileId". The column must not be the "hId" header link, and the search
     * behind it must not be user-based. Every other column is skipped.
     */
    protected boolean skipLookupCol(DdTable ddTable, DdColumn col) {
        String patternType = col.getDefPattern();
        if (StringLib.isEmpty(patternType)) {
            return true;
        }
        if (col.isUdf() || col.isBuildin()) {
            return true;//只判断普通type
        }

        if ("hId".equals(col.getName())) {
            return true; //跳过主从之间的关联查找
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
        if (skipDependLookup(ddTable, col, pattern)) {
            return true; //跳过用户相关的lookup
        }      
        return false;
    }

    /**
     * A lookup is skipped when its pattern code has no search info, or when the search's source is
     * "user" or "simpleUser".
     */
    public boolean skipDependLookup(DdTable ddTable, DdColumn col, CawPattern pattern) {
        StSearchInfo searchInfo = CawGlobal.getSearchInfo(pattern.getCode());
        if (searchInfo == null) {
            return true;
        }
        if ("user".equals(searchInfo.getSrcSt()) || "simpleUser".equals(searchInfo.getSrcSt())) {
            return true;
        }
        return false;
    }

    /**
     * Needs a main table with at least one row, because fields are set on row 1. Access modules
     * also lose their white and black list sub-tables and flags, so they are exported without
     * them.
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
        // Key and system fields are cleared last, through EntityLib, after the module-specific
        // fields are reset.
        EntityLib.clearPKInfo(entity);
        EntityLib.clearSysInfo(entity);
    }

    /**
     * Hook with no default behaviour; subclasses may finish the whole share dto here.
     */
    @Override
    public void finishDto(DataShareDto dsDto) {

    }

    /**
     * Creates a new empty entity of the module through the CRUD EJB to serve as a structure
     * template. Returns null when creation does not pass.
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

    protected SqlEntity getStru(DsBaseDto dsDto) {
        // The dto's module type is used as the module name for the create call.
        return getStru(dsDto.getModuleType());
    }

    //这个是分两步插入实体，分别先插入没有ID的实体，然后修改实体数据有ID的那些
    @Override
    public Map<Long, CheckMsg> install(long beId, DsBaseDto dsDto, List<DsInstallDto> insList, Map<String, Map<Long, Long>> depMapping) {
        // The result maps each install dto id to its message. An empty map comes back when the
        // template or the module cannot be resolved.
        initEJB();
        Map<Long, CheckMsg> result = new HashMap<Long, CheckMsg>();

        SqlEntity emptyEntity = getStru(dsDto);
        if (emptyEntity == null) {
            return result;
        }

        Module module = CawGlobal.getModule(dsDto.getModuleType());
        if (module == null) {
            return result;
        }

        // Computed once and used by both passes to remap lookup and file columns through
        // depMapping.
        Map<String, Map<String, String>> lookupFieldMap = genEntityLookupFieldList(dsDto, module);
        List<SqlEntity> ceList = new ArrayList<SqlEntity>();
        List<DsInstallDto> ciList = new ArrayList<DsInstallDto>();
        for (DsInstallDto insDto : insList) {
            // Entries with a target entity id are updates and wait for the second pass. Entries
            // whose entity is missing from the dto are skipped here without a message.
            if (insDto.getEntityId() != 0) {
                continue;
            }
            SqlEntity entity = dsDto.getEntitys().get(insDto.getId());
            if (entity == null) {
                continue;
            }
            fixEntityInfo(entity, emptyEntity, module, insDto, dsDto, depMapping, lookupFieldMap);
            // The tenant id is written only when the module uses it and the main table has a beId
            // field.
            if (module.isUseBe()) {
                if (entity.getMainData().isFieldExist("beId")) {
                    entity.getMainData().setValue(1, "beId", beId);
                }
            }
            // ceList and ciList are filled in step so that index i of each refers to the same
            // entry; handlerDsEntitySave relies on this.
            ceList.add(entity);
            ciList.add(insDto);
        }

        // If any create fails, the updates are not attempted. The result then holds the earlier
        // successes plus the failing entry's message.
        boolean newOk = handlerDsEntitySave(result, dsDto, ceList, ciList, depMapping, true);
        if (!newOk) {
            return result;
        }

        // Both lists are emptied and reused for the update pass.
        ceList.clear();
        ciList.clear();

        StringBuffer sqlSb = new StringBuffer();
        StringBuilder sqlWhite = new StringBuilder();
        StringBuilder sqlBlack = new StringBuilder();

        sqlSb.append("select id, iRev, status, statusModifyDate, createDate, createUid, printCount, sysJson");
        if (module.isUseAccess()) {
            sqlSb.append(", useAccess, useAccessWl, useAccessBl ");
        }
        // The id list starts with 0 so the IN clause is valid before any ids are appended.
        // Example: target ids 15 and 22 give "... where id in(0,15,22);".
        sqlSb.append(" from ").append(module.getMainTable()).append(" where id in(0");

        if (module.isUseAccess()) {
            sqlWhite.append("select * from ").append(module.getMainTable() + "_white").append(" where hId in(0");
            sqlBlack.append("select * from ").append(module.getMainTable() + "_black").append(" where hId in(0");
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
        // Nothing has a target id, so only the create pass applies.
        if (ciList.isEmpty()) {
            return result;
        }
        // Each statement ends with a semicolon and they are sent together, so the result list has
        // one table per statement: main rows at index 0, white list at 1, black list at 2.
        sqlSb.append(");");
        if (module.isUseAccess()) {
            sqlWhite.append(");");
            sqlBlack.append(");");
        }

        // dataMap maps a stored id to its row in the main result. whiteMap and blackMap split the
        // access rows by header id into per-entity tables with the same columns.
        Map<Long, Integer> dataMap = new HashMap<Long, Integer>();
        Map<Long, SqlTable> whiteMap = new HashMap<Long, SqlTable>();
        Map<Long, SqlTable> blackMap = new HashMap<Long, SqlTable>();

        SqlTable dataTable = null;
        try {
            String sql = null;
            if (module.isUseAccess()) {
                sql = sqlSb.toString() + sqlWhite.toString() + sqlBlack.toString();
            } else {
                sql = sqlSb.toString();
            }
            List<SqlTable> dataTableList = CawDs.getSqlResults(sql);
            dataTable = dataTableList.get(0);

            for (int row : dataTable) {
                dataMap.put(dataTable.getLong(row, "id"), row);
            }

            if (module.isUseAccess()) {
                SqlTable allWhiteData = dataTableList.get(1);
                for (int row : allWhiteData) {
                    long hId = allWhiteData.getLong(row, "hId");
                    SqlTable whiteAccessTable = whiteMap.get(hId);
                    if (whiteAccessTable == null) {
                        whiteAccessTable = allWhiteData.genEmptyTable();
                        whiteMap.put(hId, whiteAccessTable);
                    }
                    SqlTableLib.copyRow(row, allWhiteData, whiteAccessTable);
                }

                SqlTable allBlackData = dataTableList.get(2);
                for (int row : allBlackData) {
                    long hId = allBlackData.getLong(row, "hId");
                    SqlTable blackAccessTable = blackMap.get(hId);
                    if (blackAccessTable == null) {
                        blackAccessTable = allBlackData.genEmptyTable();
                        blackMap.put(hId, blackAccessTable);
                    }
                    SqlTableLib.copyRow(row, allBlackData, blackAccessTable);
                }
            }
        } catch (Exception e) {
            // A query failure is only logged. If dataTable was never set, the update pass saves
            // entities without restoring stored system fields or access lists.
            CawLog.logException(e);
        }

        // Entries without an entity are collected here and removed from ciList later, so it stays
        // index-aligned with ceList.
        Set<DsInstallDto> insDtoSet = new HashSet<DsInstallDto>();

        for (DsInstallDto insDto : ciList) {
            SqlEntity entity = dsDto.getEntitys().get(insDto.getId());
            if (entity == null) {
                insDtoSet.add(insDto);
                CheckMsg msg = CheckMsgLib.createMsg(CawError.EMPTY_DATA);
                result.put(insDto.getId(), msg);
                continue;
            }
            fixEntityInfo(entity, emptyEntity, module, insDto, dsDto, depMapping, lookupFieldMap);
            SqlTable mData = entity.getMainData();
            // Setting the target id on the main row makes the later save update that existing
            // record.
            mData.setLong(1, "id", insDto.getEntityId()); //id设置好

            if (dataTable != null) {
                Integer index = dataMap.get(insDto.getEntityId());
                if (index != null) {
                    // The stored revision, status, creation, print and sysJson values replace the
                    // imported or cleared ones, so the import does not overwrite them.
                    mData.setInteger(1, "iRev", dataTable.getInteger(index, "iRev"));
                    mData.setString(1, "status", dataTable.getString(index, "status"));
                    mData.setObject(1, "statusModifyDate", dataTable.getObject(index, "statusModifyDate"));
                    mData.setObject(1, "createDate", dataTable.getObject(index, "createDate"));
                    mData.setLong(1, "createUid", dataTable.getLong(index, "createUid"));
                    mData.setInteger(1, "printCount", dataTable.getInteger(index, "printCount"));
                    mData.setString(1, "sysJson", dataTable.getString(index, "sysJson"));
                    if (module.isUseAccess()) {
                        mData.setBoolean(1, "useAccess", dataTable.getBoolean(index, "useAccess"));
                        mData.setBoolean(1, "useAccessWl", dataTable.getBoolean(index, "useAccessWl"));
                        mData.setBoolean(1, "useAccessBl", dataTable.getBoolean(index, "useAccessBl"));
                    }
                }

                if (module.isUseAccess()) {
                    // The target's existing access lists replace the ones clearEntityInfo removed,
                    // but only where the target has rows in them.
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

            if (module.isUseBe()) {
                if (mData.isFieldExist("beId")) {
                    mData.setValue(1, "beId", beId);
                }
            }
            ceList.add(entity);
        }

        ciList.removeAll(insDtoSet);

        // Update mode; its return value is not used, because the result map already records each
        // outcome.
        handlerDsEntitySave(result, dsDto, ceList, ciList, depMapping, false);

        return result;
    }

    /**
     * The order matters. Code and description come from the install entry. Lookups are remapped
     * only when a mapping is given. Finally, the entity's structure is aligned with the template.
     */
    protected void fixEntityInfo(SqlEntity entity, SqlEntity stru, Module module, DsInstallDto insDto, DsBaseDto dsDto,
        Map<String, Map<Long, Long>> depMapping, Map<String, Map<String, String>> lookupFieldMap) {
        resetCodeInfo(entity, module, insDto, dsDto);
        if (depMapping != null) {
            fixEntityLookupMapping(entity, insDto, dsDto, depMapping, lookupFieldMap);
        }
        EntityLib.fixEntityStru(entity, stru);
    }

    /**
     * Builds a map of table name to a map of column name to pattern type, covering "fileId"
     * columns and every registered "lookup" pattern. Unlike skipLookupCol, it keeps UDF, built-in,
     * "hId" and user-based columns. Tables with no such columns are left out.
     */
    protected Map<String, Map<String, String>> genEntityLookupFieldList(DsBaseDto dsDto, Module module) {
        Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();

        //逐个 table
        for (MdTable mdTable : module.getTable().values()) {
            if (EntityLib.isSysTable(mdTable.getName())) {
                continue;
            }
            DdTable ddTable = CawGlobal.getDDTable(mdTable.getName());

            Map<String, String> fields = new HashMap<String, String>();
            //逐个 field处理
            for (DdColumn col : ddTable.getColumn().values()) {
                String patternType = col.getDefPattern();
                if (StringLib.isEmpty(patternType)) {
                    continue;
                }
                CawPattern pattern = CawGlobal.getPattern(patternType);
                if (pattern == null) {
                    continue;
                }
                if("fileId".equals(patternType)){
                	fields.put(col.getName(), patternType);//file也需要处理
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

    protected void resetCodeInfo(SqlEntity entity, Module module, DsInstallDto insDto, DsBaseDto dsDto) {
        // Field names come from the module through EntityLib. Each field is written only if it
        // exists on a main table with at least one row.
        String codeField = EntityLib.getCodeField(module);
        String descField = EntityLib.getDescField(module);
        SqlTable mData = entity.getMainData();
        if (mData == null || mData.size() <= 0) {
            return;
        }
        if (mData.isFieldExist(codeField)) {
            mData.setString(1, codeField, insDto.getCode());
        }
        if (mData.isFieldExist(descField)) {
            mData.setString(1, descField, insDto.getDesc());
        }
    }

    protected void fixEntityLookupMapping(SqlEntity entity, DsInstallDto insDto, DsBaseDto dsDto,
        Map<String, Map<Long, Long>> depMapping, Map<String, Map<String, String>> lookupFieldMap) {
        // Nothing to remap when no table has lookup or file columns.
        if (lookupFieldMap.isEmpty()) {
            return;
        }

        //逐个 table
        for (Map.Entry<String, Map<String, String>> entry : lookupFieldMap.entrySet()) {
            String tableName = entry.getKey();
            //逐个field
            for (Map.Entry<String, String> colEntry : entry.getValue().entrySet()) {
                String colName = colEntry.getKey();
                String lookupType = colEntry.getValue();
                Map<Long, Long> depMap = null;
                if (depMapping != null) {
                    // The mapping is chosen by the column's pattern type; a missing type passes
                    // null, which zeroes every reference in that column.
                    depMap = depMapping.get(lookupType);
                }
                resetLookupField(entity, tableName, colName, lookupType, depMap, dsDto);
            }
        }
    }

    /**
     * Each non-zero id in the column becomes its mapped id, or 0 when no mapping exists. Example:
     * with depMap {5→42}, 5 becomes 42, 6 becomes 0, and 0 stays 0. Tables that are missing or
     * empty are skipped.
     */
    protected void resetLookupField(SqlEntity entity, String tableName, String colName, String lookupType, Map<Long, Long> depMap,
        DsBaseDto dsDto) {
        SqlTable data = entity.getData(tableName);
        if (data == null || data.size() <= 0) {
            return;
        }
        for (int row : data) {
            long oldId = data.getLong(row, colName);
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
            data.setLong(row, colName, newId);
        }
    }

    /**
     * Saves entitys[i] for ciList[i] in order, and returns true when ciList is empty. It stops at
     * the first failing entry and returns false, so later entries get no result entry. Update mode
     * also passes the target id and asks for a mirror insert.
     */
    protected boolean handlerDsEntitySave(Map<Long, CheckMsg> result, DsBaseDto dsDto, List<SqlEntity> entitys,
        List<DsInstallDto> ciList, Map<String, Map<Long, Long>> depMapping, boolean create, boolean skipEXTCheck) {
        if (ciList.isEmpty()) {
            return true;
        }
        initEJB();
        JSONObject ujp = new JSONObject();
        // The extension check flag is set unless the caller skips it; the i18n flag is always
        // sent.
        if (!skipEXTCheck) {
            ujp.put("EXTDATE_RUN_CHECK", "dataShareImport");
        }
        ujp.put("USE_SRC.FIELD_AS_I18N.DEF", "dataShareImport");

        // One message instance, worded by mode, is shared by every successful entry.
        CheckMsg doneMsg = new CheckMsg();
        if (create) {
            doneMsg.setInfo_desc(CawGlobal.getMess("success"));
        } else {
            doneMsg.setInfo_desc(CawGlobal.getMess("saveSuccess"));

        }
        for (int i = 0; i < ciList.size(); i++) {
            SqlEntity entity = entitys.get(i);
            DsInstallDto insDto = ciList.get(i);
            SeSaveParam param = new SeSaveParam(dsDto.getModuleType());
            param.setMenuCode("dataShareImport");
            param.setSqlEntity(entity);
            param.setJsonParam(ujp);
            if (!create) {
                param.setEntityId(insDto.getEntityId());
                param.setInsertMir(true);
            }
            try {
                CheckResult nr = curdEJB.updateEntity(param);
                if (nr.isPass()) {
                    result.put(insDto.getId(), doneMsg);
                } else {
                    CheckMsg msg = new CheckMsg();
                    msg.setPass(false);
                    msg.setType(MsgType.Error);

                    StringBuffer sb = new StringBuffer();
                    StringBuffer tranceSb = new StringBuffer();

                    // Every returned message's description and trace are joined with newlines into
                    // one error message for the entry.
                    for (CheckMsg myMsg : nr.getMsgs()) {
                        sb.append(myMsg.getInfo_desc()).append("\n");
                        tranceSb.append(myMsg.getTrace()).append("\n");
                    }
                    msg.setInfo_desc(sb.toString());
                    msg.setTrace(tranceSb.toString());

                    result.put(insDto.getId(), msg);
                    return false;
                }
            } catch (Exception e) {
                // An exception becomes an exception message for the entry and ends the loop, just
                // like a failed check.
                CheckMsg msg = CheckMsgLib.createExcepMsg(e, "'new' fail in dataShare");
                result.put(insDto.getId(), msg);
                return false;
            }
        }

        return true;
    }

    protected boolean handlerDsEntitySave(Map<Long, CheckMsg> result, DsBaseDto dsDto, List<SqlEntity> entitys,
        List<DsInstallDto> ciList, Map<String, Map<Long, Long>> depMapping, boolean create) {
        // Shorthand that keeps the extension data check enabled.
        return handlerDsEntitySave(result, dsDto, entitys, ciList, depMapping, create, false);
    }
}
