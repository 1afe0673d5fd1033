package com.zaldator.core.ejb.bean;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.DmsError;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.restful.DmsRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless(name = "mac_dms/DmsEJB")
@Local({DmsRestful.class, DmsLocal.class})
public class DmsEJB implements DmsRestful, DmsLocal {

    @EJB
    protected CawEntityCurdAction curdEJB;

    @EJB
    protected SqlEntityEAOLocal entityEao;

    private String getUserEmail(long userId) {
        SeReadParam rparam = new SeReadParam("user");
        rparam.setEntityId(userId);
        EntityResult result = curdEJB.loadEntity(rparam);
        if (result.isPass() && result.getEntity() != null) {
            SqlEntity entity = result.getEntity();
            return entity.getMainData().getString(1, "email");
        }
        return "";
    }

    /**
     * Run DMS Archive Job
     *
     */
    @Override
    public CheckMsg archiveFile () {
        CheckMsg msg = CheckMsgLib.createMsg(DmsError.ARCHIVE_FAIL, "");
        String sql =  "select archiveDefaultPath from dmssetting where id = " + CawGlobal.getDmsSetting().getId();
        SqlTable checkTable = CawDs.getSqlResult(sql);
        if (checkTable == null || checkTable.size() == 0) {
            CawLog.error("DMS Archive Job - ERROR - Setting not found");
            msg.setInfo(msg.getInfo() + "Setting not found");
            return msg;
        }

        String archiveDefaultPath = checkTable.getString(1, "archiveDefaultPath");

        // Now we load records that possible need to archive in one time
        sql =
                "select distinct d1.id, da.method, da.dest from docmanage as d1 join docmanageref dr1 on d1.id = dr1.hId," +
                " docarchive as da, docmanage as d2 join docmanageref dr2 on d2.id = dr2.hId " +
                " where d1.archive = 1 and d1.id = da.hId " +
                " and d2.fileid > 0 and ((da.incChild = 1 and dr2.path like concat(dr1.path, d1.id, '.%')) or d1.id = d2.pid) " +
                " and (case when da.periodUnit = 'day' then DATE_ADD(d2.lastModifyDate, INTERVAL da.period DAY) else " +
                " case when da.periodUnit = 'week' then DATE_ADD(d2.lastModifyDate, INTERVAL da.period WEEK) else " +
                " case when da.periodUnit = 'month' then DATE_ADD(d2.lastModifyDate, INTERVAL da.period MONTH) else " +
                " case when da.periodUnit = 'year' then DATE_ADD(d2.lastModifyDate, INTERVAL da.period YEAR) end end end end) <= NOW() " +
                " order by dr1.path desc";
        SqlTable archiveTable = CawDs.getSqlResult(sql);

        for (int i = 1; i <= archiveTable.size(); i++) {
            // select bottom level DMS record that is ready to archive
            // we use exists not exist logic for filter linked/different parent folder
            sql =
                    "select d2.id from docmanage as d1 join docmanageref dr1 on d1.id = dr1.hId, " +
                    " docarchive as da, docmanage as d2 join docmanageref dr2 on d2.id = dr2.hId " +
                    " where d1.id = " + archiveTable.getLong(i, "id") + " and d1.archive = 1 and d1.id = da.hId " +
                    " and d2.fileid > 0 and ((da.incChild = 1 and dr2.path like concat(dr1.path, d1.id, '.%')) or d1.id = d2.pid) " +
                    " and not exists (select 1 from docmanage as d3 join docmanageref dr3 on d3.id = dr3.hId where d3.archive = 1 and dr3.path like concat(dr1.path, d1.id, '.%') and dr2.path like concat(dr3.path, d3.id, '.%'))" +
                    " and (case when da.periodUnit = 'day' then DATE_ADD(d2.lastModifyDate, INTERVAL da.period DAY) else " +
                    " case when da.periodUnit = 'week' then DATE_ADD(d2.lastModifyDate, INTERVAL da.period WEEK) else " +
                    " case when da.periodUnit = 'month' then DATE_ADD(d2.lastModifyDate, INTERVAL da.period MONTH) else " +
                    " case when da.periodUnit = 'year' then DATE_ADD(d2.lastModifyDate, INTERVAL da.period YEAR) end end end end) <= NOW()";
            SqlTable itemTable = CawDs.getSqlResult(sql);
            if (itemTable.size() == 0) {
                continue;
            }

            if (archiveTable.getString(i, "method").equals("delete")) {
                for (int j : itemTable) {
                    CheckResult r = deleteEntity(itemTable.getLong(j, "id"), false, true);
                    if (!r.isPass()) {
                        StringBuffer sb = new StringBuffer();
                        for (CheckMsg m : r.getMsgs()) {
                            sb.append(m.getInfo_desc());
                        }
                        CawLog.error("Error running DMS Archive Job - cannot delete file " + itemTable.getLong(j, "id") + " - " + sb.toString());
                    }
                }
            } else if (archiveTable.getString(i, "method").equals("default") || archiveTable.getString(i, "method").equals("custom")) {
                String path = archiveTable.getString(i, "dest");
                if (archiveTable.getString(i, "method").equals("default")) {
                    path = archiveDefaultPath;
                }
                Long targetID = createPath(path);
                for (int j : itemTable) {
                    SqlEntity entity = loadEntity(itemTable.getLong(j, "id"));
                    if (entity != null) {
                        entity.getMainData().setLong(1, "pid", targetID);

                        // Duplicate checking here
                        SqlTable fileList = CawDs.getSqlResult("select id, title, extension from docmanage where pid = " + targetID + " and fileid > 0");
                        if (fileList != null && fileList.size() > 0) {
                            int count = 0;
                            String title = entity.getMainData().getString(1, "title");
                            String ext = entity.getMainData().getString(1, "extension");
                            boolean exist = true;
                            while (exist) {
                                exist = false;
                                for (int k : fileList) {
                                    if (fileList.getLong(k, "id") == entity.getMainData().getLong(1, "id")) {
                                        continue;
                                    }
                                    if (fileList.getString(k, "title").equalsIgnoreCase(title) && fileList.getString(k, "extension").equalsIgnoreCase(ext)) {
                                        exist = true;
                                        title = entity.getMainData().getString(1, "title") + " (" + (++count) + ")";
                                        break;
                                    }
                                }
                            }
                            entity.getMainData().setString(1, "title", title);
                        }

                        entity.getMainData().setString(1, "module", "");
                        entity.getMainData().setLong(1, "recid", 0L);
                        CheckResult r = saveEntity(entity, false, true);
                        if (!r.isPass()) {
                            StringBuffer sb = new StringBuffer();
                            for (CheckMsg m : r.getMsgs()) {
                                sb.append(m.getInfo_desc());
                            }
                            CawLog.error("Error running DMS Archive Job - cannot move file " + itemTable.getLong(j, "id") + " - " + sb.toString());
                        }
                    } else {
                        CawLog.error("DMS Archive Job - Fail load Entity: " + itemTable.getLong(j, "id"));
                    }
                }
            }
        }

        msg.setPass(true);
        msg.setInfo_desc(CawGlobal.getMess("msg.success"));
        return msg;
    }

    /**
     * Load an DMS record by id
     * @param id    DmsRecId
     * @return  SqlTable
     */
    public SqlTable getDmsRecord(long id) {
        SqlTable docManage = CawDs.getSqlResult("select d.*, dr.path from docmanage as d join docmanageref dr on d.id = dr.hId where d.id = " + id);
        if (docManage != null) {
            docManage.addField(new SqlTableField("showPath", String.class));
            for (int i : docManage) {
                docManage.setString(i, "showPath", loadPath(String.valueOf(docManage.getLong(i, "id"))));
            }
        }
        return docManage;
    }

    @Override
    public CheckMsg updateAttachment(SqlEntity dmsEntity, JSONObject param) {
        CheckMsg msg = CheckMsgLib.createMsg(CawError.EXCEPTION, "");
        SqlTable targetTable = dmsEntity.getMainData();

        // Remove old attachment in old records
        if (param != null && param.containsKey("oldUUID")) {
            if (!param.getString("oldUUID").equals(targetTable.getString(1, "uuid"))) { // Change path or old uuid is not matched with record
                SeReadParam rparam = new SeReadParam(param.getString("oldModule"));
                rparam.setEntityId(param.getIntValue("oldRecId"));
                EntityResult result = curdEJB.loadEntity(rparam);
                if (result.isPass() && result.getEntity() != null) {
                    SqlEntity entity = result.getEntity();
                    SqlTable attachTable = entity.getData(entity.getMainTableName() + "_attach");
                    if (attachTable != null) {
                        boolean found = false;
                        for (int i : attachTable) { //Search for delete
                            if (attachTable.getString(i, "uuid").equals(param.getString("oldUUID"))) {
                                attachTable.deleteRow(i);

                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            msg.setInfo_desc("Attachment cannot be deleted");
                            return msg;
                        }

                        SeSaveParam sparam = new SeSaveParam(param.getString("oldModule"));
                        sparam.setEntityId(param.getIntValue("oldRecId"));
                        sparam.setSqlEntity(entity);
                        sparam.setInsertMir(true);
                        JSONObject jsonParam = new JSONObject();
                        jsonParam.put("updateDMS", false);
                        sparam.setJsonParam(jsonParam);

                        entityEao.saveEntity(sparam);

                        // insert audit trail
                        List<AuditTrailData> datas = new ArrayList<>();
                        datas.add(addAttachAudit(entity, "delAttach", 1, ""));
                        AuditTrailLib.addAuditTrail(datas);
                    }
                }
            }
        }

        if (!targetTable.getString(1, "uuid").isEmpty()) {
            SeReadParam rparam = new SeReadParam(targetTable.getString(1, "module"));
            rparam.setEntityId(targetTable.getLong(1, "recid"));
            EntityResult result = curdEJB.loadEntity(rparam);
            if (result.isPass() && result.getEntity() != null) {
                SqlEntity entity = result.getEntity();
                SqlTable attachTable = entity.getData(entity.getMainTableName() + "_attach");
                if (attachTable != null) {
                    String act = ""; // audit action, empty if the attachment is unchanged
                    boolean found = false;
                    for (int i : attachTable) {
                        if (attachTable.getString(i, "uuid").equals(targetTable.getString(1, "uuid"))) {

                            // check Changed
                            if (attachTable.getLong(i, "filedataId") != targetTable.getLong(1, "fileid") || !attachTable.getString(i, "desc").equals(targetTable.getString(1, "title")) ||
                                    !attachTable.getString(i, "password").equals(targetTable.getString(1, "password"))) {
                                act = "modAttach";
                                attachTable.setLong(i, "filedataId", targetTable.getLong(1, "fileid"));
                                attachTable.setLong(i, "fileSize", targetTable.getLong(1, "fileSize"));
                                attachTable.setString(i, "desc", targetTable.getString(1, "title"));
                                attachTable.setString(i, "password", targetTable.getString(1, "password"));
                            }

                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        act = "addAttach";
                        int pointer = attachTable.addRow();
                        String uuid = targetTable.getString(1, "uuid");
                        attachTable.setString(pointer, "code",
                                targetTable.getString(1, "title") + "." + targetTable.getString(1, "extension"));
                        attachTable.setString(pointer, "desc", targetTable.getString(1, "title"));
                        attachTable.setLong(pointer, "fileSize", targetTable.getLong(1, "fileSize"));
                        attachTable.setLong(pointer, "filedataId", targetTable.getLong(1, "fileid"));
                        attachTable.setString(pointer, "uuid", uuid);
                        attachTable.setString(pointer, "password", targetTable.getString(1, "password"));
                        attachTable.setValue(pointer, "createUid", getUserId());
                        attachTable.setValue(pointer, "createDate", new Date());
                    }

                    SeSaveParam sparam = new SeSaveParam(targetTable.getString(1, "module"));
                    sparam.setSqlEntity(entity);
                    sparam.setInsertMir(true);
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("updateDMS", false);
                    sparam.setJsonParam(jsonParam);
                    long saved = entityEao.saveEntity(sparam);

                    if (saved == 0) {
                        return msg;
                    }

                    if (!act.isEmpty()) {
                        // insert audit trail
                        List<AuditTrailData> datas = new ArrayList<>();
                        datas.add(addAttachAudit(entity, act, 1, ""));
                        AuditTrailLib.addAuditTrail(datas);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Delete all docchange & docmanageref & docattr record for input DMS id
     * For rollback DMS creation
     * @param id            DMS record id
     * @param updateAttach  also remove the attachment from the linked module record
     * @return  null on success, otherwise the error message
     */
    @Override
    public CheckMsg deleteRelated(long id, boolean updateAttach) {
        CheckMsg msg = CheckMsgLib.createMsg(CawError.EXCEPTION, "");

        SqlEntity targetEntity = loadEntity(id);
        SqlTable targetTable = targetEntity == null ? null : targetEntity.getMainData();

        SqlTable docChangeTable = CawDs.getSqlResult("select id from docchange where docId = " + id);
        if (docChangeTable != null && docChangeTable.size() > 0) {
            for (int i : docChangeTable) {
                SeDeleteParam dparam = new SeDeleteParam("dmsChange");
                dparam.setMenuCode("dmsChange");
                dparam.setEntityId(docChangeTable.getLong(i, "id"));
                dparam.setInsertMir(true);
                CheckResult result = curdEJB.deleteEntity(dparam);
                if (!result.isPass()) {
                    msg.setInfo(msg.getInfo() + " cannot delete docchange record " + docChangeTable.getLong(i, "id"));
                    return msg;
                }
            }
        }

        // remove attachment path update
        if (updateAttach && targetTable != null && StringLib.isNotEmpty(targetTable.getString(1, "uuid"))) {
            if (!deleteAttachment(targetTable.getString(1, "module"), targetTable.getLong(1, "recid"), targetTable.getString(1, "uuid"))) {
                msg.setInfo(msg.getInfo() + " cannot update attachment record of module=" + targetTable.getString(1, "module") + " recId = " + targetTable.getLong(1, "recid"));
                return msg;
            }
        }

        try {
            CawDs.runUpdate("delete from docmanageref where hId = " + id);
            CawDs.runUpdate("delete from docattr where hId = " + id);
        } catch (SQLException e) {
            CawLog.logException(e);
        }

        return null;
    }

    @Override
    public SqlTable getDmsAttachment(String uuids) {
        String sql = "select d1.id, d1.uuid, d1.title, d1.author, d1.tags, d1.remark, d1.pid from docmanage d1 join docmanageref dr1 on d1.id = dr1.hId where d1.uuid in (" + uuids + ")";
        return CawDs.getSqlResult(sql);
    }

}
