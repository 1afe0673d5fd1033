package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.dmsarchive.DmsArchiveJob;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DmsLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.DmsRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless bean behind both the DMS REST and local interfaces; every DMS entry read, save and
 * delete goes through curdEJB under module "dms" and menu code "dmsEntry".
 */
@Stateless(name = "mac_dms/DmsEJB")
@Local({DmsRestful.class, DmsLocal.class})
public class DmsEJB implements DmsRestful, DmsLocal {

    @EJB
    protected CawEntityCurdAction curdEJB;

    @EJB
    protected SqlEntityEAOLocal entityEao;

    // Builds one audit row for an attachment change on a module record. A null or empty menuCode
    // falls back to "dms". For example, act "delAttach" with count 1 gives description
    // "attach.delAttach" and info "Count: 1".
    private AuditTrailData addAttachAudit(SqlEntity entity, String act, int count, String menuCode) {
        AuditTrailData data = new AuditTrailData();
        data.setEntityId(entity.getMainData().getLong(1, "id"));
        data.setCode(entity.getMainData().getString(1, "code"));
        data.setDesc(entity.getMainData().getString(1, "desc"));
        data.setiRev(entity.getMainData().getInteger(1, "iRev"));
        data.setRev(entity.getMainData().getString(1, "rev"));
        data.setModuleName(entity.getModuleType());
        if(menuCode == null || menuCode.isEmpty()) {
            data.setMenuCode("dms");
        } else {
            data.setMenuCode(menuCode);
        }
        data.setOperation("core.attachment");
        data.setOperationDesc(new StringBuilder("attach.").append(act).toString());
        data.setOperationInfo(new StringBuilder("Count: ").append(count).toString());

        return data;
    }

    // Returns the new folder id, or 0 when the save fails, so callers must treat 0 as "not
    // created". The save skips the DMS attachment sync and the system check.
    private Long createFolder(String folderName, Long parentId, String module, Long recId) {
        SqlEntity entity = createEntity();
        SqlTable docmanage = entity.getMainData();
        docmanage.setString(1, "title", folderName);
        docmanage.setLong(1, "pid", parentId);
        docmanage.setString(1, "module", module);
        docmanage.setLong(1, "recid", recId);

        CheckResult saveResult = saveEntity(entity, true, true);
        return saveResult.isPass() ? saveResult.getEntityId() : 0l;
    }

    // Pastes entry target under destination. Nothing happens, and an empty list comes back, unless
    // target exists and destination has a row. Only a cut adds to the returned list, and only the
    // id of the moved entry itself.
    private List<Long> addFile(SqlTable pasteTable, Long destination, Long target, boolean cut) {
        List<Long> deleted = new ArrayList<>();

        boolean isTarget = checkExist(target);
        SqlTable destTable = getEntry(destination, false);
        if(isTarget && destTable.size() > 0) {

            SqlEntity entity = loadEntity(target);
            if(entity == null) {
                return deleted;
            }
            SqlTable docManage = entity.getMainData();
            docManage.setLong(1, "pid", destination);
            //Cut, fileId = 0, the file is folder, no change module and recId
            if(!cut || docManage.getLong(1, "fileid") > 0) {
                docManage.setString(1, "module", destTable.getString(1, "module"));
                docManage.setLong(1, "recid", destTable.getLong(1, "recid"));
            }
            // A copy resets id to 0 and clears doclink so the save makes a new entry instead of
            // overwriting the source and sharing its links.
            if(!cut) {
                docManage.setLong(1, "id", 0L);
                entity.getData("doclink").clear();
            }

            CheckResult result = saveEntity(entity);
            if(result.isPass()) {
                if(cut) {
                    deleted.add(result.getEntityId());
                }

                Long id = result.getEntityId();
                // Writes the saved id back before copying the row, so pasteTable holds the id of
                // the new or moved entry.
                docManage.setLong(1, "id", id);
                SqlTableLib.copyRow(1, docManage, pasteTable);

                // Only a copied folder recurses, using the new id as the destination. A cut folder
                // keeps its children, since they still point at it through pid.
                if(!cut && docManage.getLong(1, "fileid") == 0) {
                    SqlTable childs = getEntry(new StringBuilder("d1.pid = ").append(target).toString(), false);
                    if(childs.size() > 0) {
                        for (int i : childs) {
                            addFile(pasteTable, id, childs.getLong(i, "id"), cut);
                        }
                    }
                }
            }
        }
        return deleted;
    }

    // Deletes the given entries with all descendants, children first through the recursive call,
    // so child ids come before parent ids in the result. A null or empty table returns an empty
    // list.
    private List<Long> deleteEntry(SqlTable targetTable) {
        List<Long> deletedIds = new ArrayList<Long>();
        if (targetTable == null || targetTable.size() == 0) {
            return new ArrayList<Long>();
        }
        SqlTable childList = getEntry(new StringBuilder("d1.pid in (").append(joinString(targetTable)).append(")").toString(), false);
        if (childList.size() > 0) {
            deletedIds.addAll(deleteEntry(childList));
        }

        // Groups attachment uuids by module and then recid, so each owning record is loaded and
        // saved once however many of its attachments are deleted.
        HashMap<String, HashMap<Long, List<String>>> deleteAttach = new HashMap<>();
        for (int i : targetTable) {
            if(!targetTable.getString(i, "module").isEmpty() && !targetTable.getString(i, "uuid").isEmpty()) {
                HashMap<Long, List<String>> module = deleteAttach.get(targetTable.getString(i, "module"));
                if (module == null) {
                    module = new HashMap<>();
                    deleteAttach.put(targetTable.getString(i, "module"), module);
                }

                List<String> attach = module.get(targetTable.getLong(i, "recid"));
                if (attach == null) {
                    attach = new ArrayList();
                    module.put(targetTable.getLong(i, "recid"), attach);
                }
                attach.add(targetTable.getString(i, "uuid"));
            }
        }

        for (Map.Entry<String, HashMap<Long, List<String>>> ent : deleteAttach.entrySet()) {
            for (Map.Entry<Long, List<String>> entt : ent.getValue().entrySet()) {

                String module = ent.getKey();
                Long recid = entt.getKey();

                SeReadParam param = new SeReadParam(module);
                param.setEntityId(recid);
                EntityResult entityResult = curdEJB.loadEntity(param);
                if (entityResult.getEntity() != null) {
                    SqlEntity entity = entityResult.getEntity();
                    SqlTable attachTable = entity.getData(new StringBuilder(String.valueOf(entity.getMainTableName())).append("_attach").toString());
                    for (String id : entt.getValue()) {
                        // The i-- re-reads the same index after deleteRow, which fits only if
                        // later rows move up. Every row with a matching uuid is removed, not just
                        // the first.
                        for (int i = 1; i <= attachTable.size(); i++) {
                            if (attachTable.getString(i, "uuid").equals(id)) {
                                attachTable.deleteRow(i);
                                i--;
                            }
                        }
                    }
                    SeSaveParam sparam = new SeSaveParam(module);
                    sparam.setSqlEntity(entity);
                    sparam.setInsertMir(true);
                    JSONObject jsonParam = new JSONObject();
                    // The owning record is saved with updateDMS false because the DMS entries are
                    // deleted below.
                    jsonParam.put("updateDMS", false);
                    sparam.setJsonParam(jsonParam);
                    entityEao.saveEntity(sparam);
                }
            }
        }

        List<AuditTrailData> datas = new ArrayList<>();
        for (int i : targetTable) {
            AuditTrailData data = new AuditTrailData();
            data.setEntityId(targetTable.getLong(i, "id"));
            // Revision is fixed at 1, and the code is the entry id as text, because a DMS entry is
            // audited by id.
            data.setiRev(1);
            data.setModuleName("dms");
            data.setMenuCode("dms");
            data.setOperation("core.delete");
            data.setCode(ConvertLib.toString(targetTable.getLong(i, "id")));
            data.setDesc(targetTable.getString(i, "title"));

            datas.add(data);
            deletedIds.add(targetTable.getLong(i, "id"));
            deleteEntity(targetTable.getLong(i, "id"), true, false);
        }

        AuditTrailLib.addAuditTrail(datas);
        return deletedIds;
    }

    private SqlEntity createEntity() {
        EntityResult entityResult = curdEJB.createEntity(new SeCreateParam("dms"));
        return entityResult.getEntity();
    }

    private CheckResult saveEntity(SqlEntity entity) {
        return saveEntity(entity, false, false);
    }

    // EXTDATE_SKIP_CHECK is always set. The id comes from the main row, so the copy path in
    // addFile saves with id 0.
    private CheckResult saveEntity(SqlEntity entity, boolean skipAttach, boolean skipCheck) {
        SeSaveParam sparam = new SeSaveParam("dms");
        sparam.setMenuCode("dmsEntry");
        sparam.setSqlEntity(entity);
        sparam.setInsertMir(true);
        JSONObject jsonParam = new JSONObject();
        if(skipAttach) {
            jsonParam.put("updateDMS", false);
        }
        if(skipCheck) {
            jsonParam.put("system", true);
        }
        jsonParam.put("EXTDATE_SKIP_CHECK", true);
        sparam.setJsonParam(jsonParam);
        sparam.setEntityId(entity.getMainData().getLong(1, "id"));
        return curdEJB.updateEntity(sparam);
    }

    private CheckResult deleteEntity(Long id, boolean skipAttach, boolean skipCheck) {
        SeDeleteParam dparam = new SeDeleteParam("dms");
        dparam.setMenuCode("dmsEntry");
        dparam.setEntityId(id);
        dparam.setInsertMir(true);
        JSONObject jsonParam = new JSONObject();
        if(skipAttach) {
            jsonParam.put("updateDMS", false);
        }
        if(skipCheck) {
            jsonParam.put("system", true);
        }
        dparam.setJsonParam(jsonParam);
        return curdEJB.deleteEntity(dparam);
    }

    private SqlEntity loadEntity(Long id) {
        SeReadParam rparam = new SeReadParam("dms");
        rparam.setMenuCode("dmsEntry");
        rparam.setEntityId(id);
        EntityResult r = curdEJB.loadEntity(rparam);
        return r.getEntity();
    }

    // Returns true only when the module uses attachments, the record loads, a row with this uuid
    // is found, and the save passes. Only the first matching row is removed, and the audit row is
    // written only after a successful save.
    public boolean deleteAttachment(String module, long id, String uuid) {
        Module m = CawGlobal.getModule(module);
        if(m != null && m.isUseAttach()) {
            SeReadParam rparam = new SeReadParam(module);
            rparam.setEntityId(id);
            EntityResult result = curdEJB.loadEntity(rparam);
            if(result.isPass() && result.getEntity() != null) {
                SqlEntity entity = result.getEntity();
                SqlTable attachTable = entity.getData(new StringBuilder(String.valueOf(entity.getMainTableName())).append("_attach").toString());
                if(attachTable != null && attachTable.size() > 0) {
                    boolean found = false;
                    for(int i : attachTable) {
                        if(attachTable.getString(i, "uuid").equals(uuid)) {
                            attachTable.deleteRow(i);
                            found = true;
                            break;
                        }
                    }
                    if(found) {
                        SeSaveParam sparam = new SeSaveParam(module);
                        sparam.setSqlEntity(entity);
                        sparam.setInsertMir(true);
                        JSONObject jsonParam = new JSONObject();
                        jsonParam.put("updateDMS", false);
                        sparam.setJsonParam(jsonParam);
                        CheckResult r = curdEJB.updateEntity(sparam);
                        if(r.isPass()) {
                            List<AuditTrailData> datas = new ArrayList<>();
                            datas.add(addAttachAudit(entity, "delAttach", 1, ""));
                            AuditTrailLib.addAuditTrail(datas);
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }

    public void publishArchiveJob() {
        // The existing job is removed first, so missing settings, a disabled archive or an
        // unreadable schedule all leave no job scheduled.
        CawJobLib.deleteJob(new CawJobDto("caw.dmsarchive", 0L, DmsArchiveJob.class));
        SqlTable table = CawDs.getSqlResult("select * from dmssetting");
        if(table == null || table.size() == 0) {
            return;
        }
        // Only the first row of dmssetting is read.
        boolean enableArchive = table.getBoolean(1, "enableArchive");
        if(!enableArchive) {
            return;
        }
        String dtoJson = table.getString(1, "archiveSchJson");
        // An empty schedule is logged but still handed to the parser; the job is published only if
        // parsing gives a non-null schedule.
        if(StringLib.isEmpty(dtoJson)) {
            CawLog.info("DMS Archive Job - Error Convert TimeSchedule");
        }
        TimeScheduleDto timeDto = null;
        try {
            timeDto = JSON.parseObject(dtoJson, TimeScheduleDto.class);
        } catch (Exception e) {
            CawLog.logException(e);
            CawLog.info("DMS Archive Job - Error Convert TimeSchedule");
        }
        if(timeDto == null) {
            return;
        }
        CawJobDto dto = new CawJobDto("caw.dmsarchive", 0L, DmsArchiveJob.class);
        dto.setTimeSchedule(timeDto);
        dto.setJobMess("archiveDMS");
        boolean runJob = CawJobLib.scheduleJob(dto);
        CawLog.info(new StringBuilder("DMS Archive Job - try publish job ").append(runJob ? "- add to local successfully" : " not sure if can add to remote").toString());
    }

    public List<Long> deleteFolderWithSubsidiary(long id, boolean checkRight) {
        // The right check runs only when checkRight is set; a denied check returns an empty list
        // and deletes nothing.
        if(checkRight && !checkDeleteRight(new Long[] { id })) {
            return new ArrayList<>();
        }
        return deleteEntry(getEntry(id, false));
    }

    // Gives every attachment row of the module that has an empty uuid its own uuid, then refreshes
    // each affected header. moduleName must resolve to a module. The returned count is the number
    // of rows found, including rows whose update failed and was only logged.
    public int addModuleAttachment(String moduleName) {
        Module module = CawGlobal.getModule(moduleName);
        String attachTableName = new StringBuilder(String.valueOf(module.getMainTable())).append("_attach").toString();
        SqlTable attachTable = CawDs.getSqlResult(new StringBuilder("select id, hId from ").append(attachTableName).append(" where uuid = '';").toString());
        int count = attachTable.size();
        Set<Long> headerIds = new HashSet<>();
        for(int i : attachTable) {
            //Set uuid
            headerIds.add(attachTable.getLong(i, "hId"));
            String sql = new StringBuilder("update ").append(attachTableName).append(" set uuid = '").append(DmsLib.genUUID()).append("' where id = ").append(attachTable.getLong(i, "id")).toString();
            try {
                CawDs.runUpdate(sql);
            } catch (SQLException e) {
                CawLog.logException(e);
            }
        }
        // The header ids are held in a set, so a header with several new uuids is reloaded and
        // synced only once.
        for(Long headerId : headerIds) {
            SeReadParam rParam = new SeReadParam(moduleName);
            rParam.setEntityId(headerId);
            SqlEntity entity = entityEao.loadEntity(rParam);
            if(entity != null) {
                updateDmsAttachment(moduleName, entity);

                // The key is module name, a dot and the header id; for example, module "emp" and
                // header 12 give "emp.12". The same key clears the local entity cache and is sent
                // in the cluster event.
                String key = new StringBuilder(String.valueOf(moduleName)).append(".").append(headerId).toString();
                CawCache.remove("com.zaldator.core.share.entity", key);
                StLookupLib.removeModuleDto(moduleName, headerId);
                CawClusterLib.callClusterEvent("moduleCheck", key);
            }
        }

        return count;
    }
}
