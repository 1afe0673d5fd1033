package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DmsLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.DmsError;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.restful.DmsRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sysalert.DmsAlert;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.SysAlertUtil;
import com.zaldator.logging.CawLog;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.ws.rs.core.Response;

@Stateless(name = "mac_dms/DmsEJB")
@Local({DmsRestful.class, DmsLocal.class})
public class DmsEJB implements DmsRestful, DmsLocal {

    // serializes updates of the docmanageref table
    private static Object lock = new Object();

    public Response checkAttachDupName(String entityJSONStr) {
        SqlEntity entity = JSON.parseObject(entityJSONStr, SqlEntity.class);
        SqlTable attachTable = entity.getData(entity.getMainTableName() + "_attach");
        if (attachTable == null || attachTable.size() == 0) {
            return Response.ok().build(); // no attach.
        }
        String folderName = "";
        String newFolderName = "";
        SqlTable resultTable = new SqlTable();
        resultTable.addField(new SqlTableField("id", Long.class));
        resultTable.addField(new SqlTableField("order", Long.class));
        resultTable.addField(new SqlTableField("desc", String.class));
        resultTable.addField(new SqlTableField("newDesc", String.class));
        //check folder exist
        Long recFolderId = getRecordFolder(entity, false);
        if (recFolderId == null) {
            // -1 marks the folder that will be created. It is used as its pid from here on.
            recFolderId = -1L; // new folder.
        } else {
            SqlTable recFolder = getDmsRecord(recFolderId);
            if (recFolder == null || recFolder.size() == 0) {
                newFolderName = DmsLib.genUUID();
            } else if (entity.getModuleType().equals(recFolder.getString(1, "module"))
                    && recFolder.getLong(1, "recid") == entity.getMainData().getLong(1, "id")) {
                //existed folder
            } else {
                // The folder belongs to another record, so a new sibling folder is needed.
                recFolderId = -1L;
                folderName = recFolder.getString(1, "title");
                //check duplicate name when create new folder
                String sql = "select id, title from docmanage where pid = " + recFolder.getLong(1, "pid") + " and fileid = 0";
                SqlTable checkFolder = CawDs.getSqlResult(sql);
                if (checkFolder != null && checkFolder.size() > 0) {
                    // Tries suffixes 1 to 9999 against sibling folders, ignoring case. With
                    // siblings "Docs" and "docs (1)" the result is "Docs (2)". If all are taken,
                    // newFolderName stays empty.
                    for (int j = 1; newFolderName.isEmpty() && j < 10000; j++) {
                        newFolderName = folderName + " (" + j + ")";
                        for (int i : checkFolder) {
                            if (checkFolder.getString(i, "title").equalsIgnoreCase(newFolderName)) {
                                newFolderName = "";
                                break;
                            }
                        }
                    }
                }
            }
        }

        attachTable.addField(new SqlTableField("newDesc", String.class));
        attachTable.addField(new SqlTableField("dup", Long.class));
        attachTable.addField(new SqlTableField("order", Long.class));
        attachTable.addField(new SqlTableField("extension", String.class));
        for (int i : attachTable) {
            //auto trim space
            attachTable.setString(i, "desc", attachTable.getString(i, "desc").trim());

            attachTable.setString(i, "newDesc", attachTable.getString(i, "desc"));
            attachTable.setLong(i, "dup", 0);
            // Keeps the input row number so that input order can be restored after sorting.
            attachTable.setLong(i, "order", i);
            // New main records and rows without a folder go into the record's folder, or into -1
            // when that folder is still to be created.
            if (attachTable.getLong(i, "pid") == 0 || entity.getMainData().getLong(1, "id") == 0) {
                attachTable.setLong(i, "pid", recFolderId);
            }
            //get extension
            String ext = attachTable.getString(i, "code");
            // Text after the last dot, so "report.final.pdf" gives "pdf". With no dot the
            // extension is "". Names clash only when the extension also matches.
            ext = ext.indexOf('.') != -1 ? ext.substring(ext.lastIndexOf('.') + 1, ext.length()) : "";
            attachTable.setString(i, "extension", ext);
        }

        String sql = "";
        Set<Long> pidSet = new HashSet<>();
        for (int i : attachTable) {
            if (attachTable.getLong(i, "pid") != 0) {
                pidSet.add(attachTable.getLong(i, "pid"));
            }
        }
        // Keeps the in list from ever being empty.
        pidSet.add(-1L); // new folder
        sql = "select title, extension, module, recid, uuid, pid from docmanage where pid in ("
                + StringLib.getCollectionString(pidSet) + ") and fileid > 0";
        SqlTable dbFileList = CawDs.getSqlResult(sql);

        for (int i : dbFileList) {
            boolean loadedOnScreen = false;
            // Files of this record are already in attachTable from the screen, so only other
            // records' files are added.
            if (dbFileList.getString(i, "module").equals(entity.getModuleType())
                    && dbFileList.getLong(i, "recid") == entity.getMainData().getLong(1, "id")) {
                loadedOnScreen = true;
            }
            if (!loadedOnScreen) {
                //adding stored file names to the table to do duplicate name checking
                int rowNo = attachTable.addRow();
                attachTable.setLong(rowNo, "id", 0);
                // order -1 keeps stored names fixed and out of the result.
                attachTable.setLong(rowNo, "order", -1);
                attachTable.setLong(rowNo, "pid", dbFileList.getLong(i, "pid"));
                attachTable.setString(rowNo, "desc", dbFileList.getString(i, "title"));
                attachTable.setString(rowNo, "uuid", dbFileList.getString(i, "uuid"));
                attachTable.setString(rowNo, "newDesc", dbFileList.getString(i, "title"));
                attachTable.setString(rowNo, "extension", dbFileList.getString(i, "extension"));
                attachTable.setLong(rowNo, "dup", 0);
            }
        }

        // Renaming repeats until a full pass finds no clash, because a new name like "a (1)" can
        // itself collide with a stored file or another upload. Rows are sorted by dup and then by
        // order, so rows renamed fewer times are checked first and keep their names.
        boolean hasDup = true;
        while (hasDup) {
            hasDup = false;
            List<SortField> sortFields = new ArrayList<>();
            SortField sortField = new SortField();
            sortField.setFieldName("dup");
            sortField.setAscending(true);
            sortFields.add(sortField);
            SortField sortField2 = new SortField();
            sortField2.setFieldName("order");
            sortField2.setAscending(true);
            sortFields.add(sortField2);
            SqlTableLib.sort(sortFields, attachTable);

            for (int i : attachTable) {
                if (attachTable.getLong(i, "order") < 0) {
                    continue; // stored file list, not checking.
                }
                // Rows are numbered from 1, and each row is compared only with rows sorted before
                // it, so the first holder of a name keeps it. Stored files sort first (dup 0,
                // order -1) and so always win.
                for (int j = 1; j < i; j++) {
                    if (attachTable.getLong(i, "pid") == attachTable.getLong(j, "pid")
                            && attachTable.getString(i, "newDesc").equalsIgnoreCase(attachTable.getString(j, "newDesc"))
                            && (attachTable.getString(i, "extension").equalsIgnoreCase(attachTable.getString(j, "extension")))) {
                        hasDup = true;
                        // The count grows by one for each earlier clash. If stored "a" and two
                        // uploads "a" share a pid and extension, the uploads get dup 1 and 2 and
                        // become "a (1)" and "a (2)".
                        attachTable.setLong(i, "dup", attachTable.getLong(i, "dup") + 1);
                    }
                }
            }

            if (hasDup) {
                for (int i : attachTable) {
                    if (attachTable.getLong(i, "dup") > 0) {
                        // The name is rebuilt from desc, not newDesc, so suffixes never stack. A
                        // second clash gives "a (2)", not "a (1) (1)".
                        attachTable.setString(i, "newDesc", attachTable.getString(i, "desc") + " (" + attachTable.getLong(i, "dup") + ")");
                    }
                }
            }
        }

        List<SortField> sortFields = new ArrayList<>();
        SortField sortField2 = new SortField();
        sortField2.setFieldName("order");
        sortField2.setAscending(true);
        sortFields.add(sortField2);
        // Restores input order. Stored rows (-1) sort first and are skipped below.
        SqlTableLib.sort(sortFields, attachTable);

        for (int i : attachTable) {
            if (attachTable.getLong(i, "order") >= 0) {
                if (!attachTable.getString(i, "newDesc").equalsIgnoreCase(attachTable.getString(i, "desc"))) {
                    int row = resultTable.addRow();
                    resultTable.setLong(row, "id", attachTable.getLong(i, "id"));
                    resultTable.setLong(row, "order", attachTable.getLong(i, "order"));
                    resultTable.setString(row, "desc", attachTable.getString(i, "desc"));
                    resultTable.setString(row, "newDesc", attachTable.getString(i, "newDesc"));
                }
            }
        }

        JSONObject json = new JSONObject();
        json.put("folderName", folderName);
        json.put("newFolderName", newFolderName);
        // resultTable is sent as a JSON string nested in the response.
        json.put("resultTable", JSON.toJSONString(resultTable));
        return buildJSONResponse(json);
    }

    public Response createFileLink(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();
        String targetStr = (String) paramsJSON.get("target");
        // An empty target becomes 0 and is rejected below.
        Long target = targetStr.isEmpty() ? 0L : castID(targetStr).longValue();
        Date due = paramsJSON.getDate("due");
        String remark = paramsJSON.getString("remark");
        if (target == 0 || due == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid param");
        }
        SqlEntity ent = loadEntity(target);
        if (ent == null) {
            json.put("error", "errNoRight");//access denied.
            return buildJSONResponse(json);
        }
        // Links are made only for files, never for folders.
        if (ent.getMainData().getLong(1, "fileid") == 0) { //dir
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid param");
        }
        SqlTable doclink = ent.getData("doclink");
        int row = doclink.addRow();
        doclink.setObject(row, "due", due);
        if (remark != null) {
            doclink.setString(row, "remark", remark);
        }
        String uuid = DmsLib.genUUID();
        doclink.setString(row, "uuid", uuid);
        CheckResult r = saveEntity(ent);
        if (r.isPass()) {
            json.put("link", CawGlobal.getWebURL() + "getFile.faces?uuid=" + uuid + "&token="
                    + EncryptLib.encodeAttachPwd(uuid));
            return buildJSONResponse(json);
        }
        // check result failed, return error msg.
        List<CheckMsg> msgs = r.getMsgs();
        StringBuilder error = new StringBuilder();
        for (CheckMsg msg : msgs) {
            if (error.length() != 0) {
                error.append(';');
            }
            error.append(msg.getInfo_desc());
        }
        json.put("error", error);
        return buildJSONResponse(json);
    }

    @Override
    public CheckMsg checkSubsidery(long id) {
        String sql = "select id from docmanage where pid = " + id;
        SqlTable  sqlTable = CawDs.getSqlResult(sql);
        // Any child row, file or folder, blocks the operation. A null result means no children.
        if (sqlTable != null && sqlTable.size() > 0) {
            return CheckMsgLib.createMsg(DmsError.DMS_USED);
        }
        return null;
    }

    @Override
    public CheckMsg checkLoop(long id, long pid) {
        SqlTable parent = getEntry(pid, false);
        if (id == pid || parent == null || parent.size() == 0
                || parent.getString(1, "path").contains("." + id + ".")) {
            CheckMsg message = CheckMsgLib.createMsg(DmsError.DMS_CIRCULATION);
            MsgLocator locator = new MsgLocator();
            locator.setTableName("docmanage");
            locator.setId(id);
            locator.setColName("pid");
            message.addLocators(locator);
            return message;
        }
        return null;
    }

    public Response checkDupName(String docManageStr) {
        SqlTable docmanage = (SqlTable) JSON.parseObject(docManageStr, SqlTable.class);
        Long pid = docmanage.getLong(1, "pid");
        // pid 0 is checked as pid 1.
        if (pid == 0) {
            pid = 1L;
        }
        String sql = "select id from docmanage where pid = :pid and id != :id "
                + "and upper(title) = :title and extension = :extension and fileid "
                + (docmanage.getLong(1, "fileid") == 0 ? "= 0" : "> 0"); //folder or file
        MacQuery query = new MacQuery(sql);
        query.addParam("id", docmanage.getLong(1, "id"));
        query.addParam("pid", pid);
        query.addParam("title", docmanage.getString(1, "title").toUpperCase());
        query.addParam("extension", docmanage.getString(1, "extension"));
        SqlTable dupName = CawDs.getSqlResult(query);
        // A failed query counts as a duplicate.
        if (dupName == null || dupName.size() > 0) {
            return Response.ok(CawGlobal.getMess("docfinder.errExists").replace("$1", docmanage.getString(1, "title"))).build();
        }
        return Response.ok().build();
    }

    @Override
    public CheckMsg reloadRefInfo(SqlEntity entity) {
        // The static lock is shared by every bean instance in this JVM only.
        synchronized (lock) {
            SqlTable docManage = entity.getMainData();
            Long entityID = docManage.getLong(1, "id");
            String sql = "select * from docmanageref where hId = " + entityID;
            SqlTable refTable = CawDs.getSqlResult(sql);
            if (refTable == null || refTable.size() == 0) {
                //new record
                sql = "insert into docmanageref (`hId`, `pid`, `path`, `acid`) "
                        + " select " + entityID + ", p.hId, concat(p.path, p.hId, '.')";

                // With udfAccess the record is its own access holder. Otherwise it inherits the
                // parent's acid. If the parent has no ref row, the insert-select adds nothing.
                sql += docManage.getBoolean(1, "udfAccess") ? (", " + entityID + " ") : ", p.acid ";
                sql += " from docmanageref p where p.hId = " + docManage.getLong(1, "pid");
                CawDs.getSqlResult(sql);
                return null;
            }
            String sql1 = "select * from docmanageref where hId = " + docManage.getLong(1, "pid");
            SqlTable newParent = CawDs.getSqlResult(sql1);
            if (newParent == null || newParent.size() == 0) {// exception, parent missing
                return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "");
            }
            // A child's path is the parent's path plus the parent's hId and a dot.
            String newPath = newParent.getString(1, "path") + newParent.getLong(1, "hId") + ".";
            if (refTable.getLong(1, "pid") != docManage.getLong(1, "pid")) {
                //update reference table paths only when the parent changed
                String oldPath = refTable.getString(1, "path") + refTable.getLong(1, "hId") + ".";
                sql = "update docmanageref dr1 set dr1.pid = " + docManage.getLong(1, "pid") + ", dr1.path = '" + newPath + "'";
                sql += " where dr1.hId = " + entityID;
                CawDs.getSqlResult(sql);
                // Descendants are matched by the old path prefix. This runs after the row's own
                // path is set.
                sql = "update docmanageref dr1 set dr1.path = replace(dr1.path, '" + oldPath + "', '" + newPath + "')";
                sql += " where dr1.path like '" + oldPath + "%'";
                CawDs.getSqlResult(sql);
            }
            //when moved or access setting changed
            if ((refTable.getLong(1, "pid") != docManage.getLong(1, "pid") && !docManage.getBoolean(1, "udfAccess"))
                    || ((refTable.getLong(1, "acid") == refTable.getLong(1, "id")) != docManage.getBoolean(1, "udfAccess"))) {
                newPath += entityID + ".";
                Long oldAcid = refTable.getLong(1, "acid");
                Long newAcid = entityID;
                if (!docManage.getBoolean(1, "udfAccess")) {
                    //udf = false related to its default acs
                    //udf = true related to its it-self
                    newAcid = newParent.getLong(1, "acid");
                }
                sql = "update docmanageref dr1 set dr1.acid = " + newAcid;
                // newPath now ends with this record's id, so the like matches only its
                // descendants. Only rows still on oldAcid change, so descendants with their own
                // access setting keep their acid.
                sql += " where (dr1.hId = " + entityID + " or dr1.path like '" + newPath + "%')";
                sql += " and dr1.acid = " + oldAcid;
                CawDs.getSqlResult(sql);
            }
        }
        return null;
    }

    @Override
    public void triggerAlert(long target, long oldPid, long newPid) {
        String sql = "select enableEmail, enableAlert, emailSubject, emailContent, "
                + "alertSubject, alertContent from dmssetting where id = " + CawGlobal.getDmsSetting().getId()
                + " and (enableEmail = 1 or enableAlert = 1)";
        SqlTable dmsSetting = CawDs.getSqlResult(sql);
        if (dmsSetting == null || dmsSetting.size() == 0) {
            return;
        }
        boolean enableEmail = dmsSetting.getBoolean(1, "enableEmail");
        boolean enableAlert = dmsSetting.getBoolean(1, "enableAlert");
        //get audience
        sql = "select distinct userId from docattr where type = 's' and hId in (" + target + ", " + oldPid + " , " + newPid + ")";
        SqlTable audience = CawDs.getSqlResult(sql);
        if (audience == null || audience.size() <= 0) {
            return;
        }

        Map<String, Object> datas = new HashMap<>();
        SqlEntity targetEntity = loadEntity(target);
        if (targetEntity != null) {
            SqlTable docManage = targetEntity.getMainData();
            for (String fieldName : docManage.getFieldsName()) {
                datas.put(fieldName, docManage.getValue(1, fieldName));
            }
        }
        MacEmailSenderLocal macEmailSenderEJB = null;
        try {
            macEmailSenderEJB = (MacEmailSenderLocal) JNDILocator.getInstance().lookupEJB("MacEmailSenderEJB", MacEmailSenderLocal.class);
        } catch (NamingException e) {
            CawLog.logException(e);
            // Alerts are still sent when the email bean cannot be found.
            enableEmail = false; // cannot send email
        }
        //send email / alert
        for (int i : audience) {
            datas.put("oldPath", loadPath(String.valueOf(oldPid)));
            datas.put("newPath", loadPath(String.valueOf(newPid)));
            datas.put("isFolder", 0 == ((Long) datas.get("fileid")));
            if (enableEmail) {
                String emailAddress = getUserEmail(audience.getLong(i, "userId"));
                if (emailAddress != null && !emailAddress.isEmpty()) {
                    String content = dmsSetting.getString(1, "emailContent");
                    String subject = dmsSetting.getString(1, "emailSubject");
                    try {
                        if (!StringLib.isEmpty(content)) {
                            content = TpltLib.renderText(content, datas);
                        }
                        if (!StringLib.isEmpty(subject)) {
                            subject = TpltLib.renderText(subject, datas);
                        }
                    } catch (Exception e) {
                        CawLog.logException(e);
                    }
                    MacEmail email = new MacEmail();
                    email.setSubject(subject);
                    email.setContent(StringLib.applyHTMLStyle(content));
                    List<String> emailAddresses = new ArrayList<>();
                    emailAddresses.add(emailAddress);
                    email.setTo(emailAddresses);
                    macEmailSenderEJB.sendEmail(email);
                }
            }
            if (enableAlert) {
                String content = dmsSetting.getString(1, "alertContent");
                String subject = dmsSetting.getString(1, "alertSubject");
                try {
                    if (!StringLib.isEmpty(content)) {
                        content = TpltLib.renderText(content, datas);
                    }
                    if (!StringLib.isEmpty(subject)) {
                        subject = TpltLib.renderText(subject, datas);
                    }
                } catch (Exception e) {
                    CawLog.logException(e);
                }
                Set<Long> recep = new HashSet<>();
                recep.add(audience.getLong(i, "userId"));
                DmsAlert alert = new DmsAlert();
                alert.setMessage(subject);
                alert.setDetail(content);
                alert.setAction("if(top.myApp) {top.myApp.openFrame('#dms/view/module/dms', {\"id\":\""
                        + (newPid == 0 ? oldPid : newPid) + "\"});}");
                SysAlertUtil.sendAlert(alert, recep);
            }
        }
    }

}
