package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.ge.FileInfoDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DmsLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.DmsError;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.restful.DmsRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Stateless(name = "mac_dms/DmsEJB")
@Local({DmsRestful.class, DmsLocal.class})
public class DmsEJB implements DmsRestful, DmsLocal {

    @EJB
    protected FileCurdEao fileEao;

    private FileLocal fileE;

    // file separator, with the backslash escaped on Windows so it can be used in SQL strings and regexes
    public static final String fileSeapartorEscaped = File.separator.equals("\\")
            ? "\\" + File.separator : File.separator;

    public Response uploadFile(String target, File file, String filename) {
        initFileEJB();
        if (fileE == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "fileId <= 0");
        }
        Response resp = fileE.uploadFile(file, filename);
        if (resp.getStatus() == 200) {
            Long fileID = (Long) resp.getEntity();
            FileInfoDto fileDto = fileE.getFileInfoDto(fileID);
            SqlTable fileTable = new SqlTable();
            fileTable.addField(new SqlTableField("code", String.class));
            fileTable.addField(new SqlTableField("filedataId", String.class));
            fileTable.addField(new SqlTableField("fileSize", Long.class));
            fileTable.addField(new SqlTableField("createUid", Long.class));
            fileTable.addField(new SqlTableField("createDate", Date.class));
            if (fileDto != null) {
                fileTable.addRow();
                fileTable.setString(1, "code", fileDto.getFileName());
                fileTable.setLong(1, "filedataId", fileID);
                fileTable.setLong(1, "fileSize", ConvertLib.toLong(fileDto.getSize() * 1024.0));
                fileTable.setLong(1, "createUid", getUserId());
                fileTable.setObject(1, "createDate", DateLib.getCurTime());
            }
            return upload(target, JSON.toJSONString(fileTable));
        }
        return resp;
    }

    public Response getQuickFile(String id) {
        // drop the extension part of the link id
        if (id.indexOf('.') != -1) {
            id = id.substring(0, id.indexOf('.'));
        }
        String sql = "select d.fileid, d.module, d.recid from docmanage d, doclink dl where d.id = dl.hId and dl.uuid = '"
                + id.replace("\\", "\\\\").replace("'", "''") + "' and date(now()) <= date(dl.due)";
        SqlTable result = CawDs.getSqlResult(sql);
        if (result != null && result.size() > 0) {
            return getFile(result);
        }
        return Response.ok("The link is expired.").build();
    }

    private Response getFile(SqlTable myTable) {
        if (myTable != null && myTable.size() > 0) {
            initFileEJB();
            if (fileE == null) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "fileId <= 0");
            }
            if (myTable.getLong(1, "fileid") > 0L) {
                return fileE.getFile(myTable.getLong(1, "fileid"));
            }
        }
        return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "link expired");
    }

    public Response getWidget(String tableType, String count) {
        String sql = "select d1.id, d1.title, d1.lastModifyUid, d1.lastModifyDate, d1.fileid, CAST(sum(d2.fileSize) as UNSIGNED) as fileSize, dr1.path, d1.extension " +
                "from docmanage as d1 join docmanageref as dr1 on d1.id = dr1.hId, docmanage as d2 join docmanageref dr2 on d2.id = dr2.hId " +
                "where  (d1.id = d2.id or (d1.fileid = 0 and dr2.path like concat(dr1.path, dr1.hId, '.%')))";
        if (tableType.equals("recent")) {
            sql += " and d1.fileid > 0 ";
        } else {
            sql += " and exists (select 1 from docattr dfa where dfa.type = 'f' and dfa.hId = d1.id and dfa.userId = " + getUserId() + ") ";
        }
        sql += " group by d1.id, d1.title, d1.lastModifyUid, d1.lastModifyDate, d1.fileid ";
        if (count.matches("[0-9]*") && ConvertLib.toInteger(count).intValue() > 0) {
            sql += " order by d1.lastModifyDate desc limit " + count;
        }
        sql = "select main.* , concat(GROUP_CONCAT(case when d2.id > 1 then d2.title else '' end order by dr2.path SEPARATOR '" + fileSeapartorEscaped +
                "'), '" + fileSeapartorEscaped + "', main.title, case when main.fileid = 0 then '" + fileSeapartorEscaped + "' else " +
                " case when main.extension <> '' then concat('.', main.extension) else '' end end ) as showPath " +
                " from (" + sql + ") as main, docmanage as d2 join docmanageref as dr2 on d2.id = dr2.hId " +
                " where main.path like concat(dr2.path, d2.id, '.%') group by main.id" +
                " order by main.lastModifyDate desc";
        SqlTable table = CawDs.getSqlResult(sql);
        Response.ResponseBuilder builder = Response.ok(JSON.toJSONString(table));
        builder.type(MediaType.APPLICATION_JSON);
        return builder.build();
    }

    public Response getPath(String id, String path) {
        if (id == null && path == null) {
            return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "invalid param");
        }
        if (id == null) {
            id = String.valueOf(createPath(path));
        }
        if (path == null) {
            path = loadPath(id);
        }
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("path", path);
        Response.ResponseBuilder builder = Response.ok(json.toJSONString());
        builder.type(MediaType.APPLICATION_JSON);
        return builder.build();
    }

    public Response doArchive() {
        CheckMsg msg = archiveFile();
        if (msg.isPass()) {
            return Response.ok().build();
        }
        return CheckMsgLib.createErrorResp(DmsError.ARCHIVE_FAIL, "archive fail");
    }

    public Response checkReadOnly(String id) {
        return Response.ok(checkReadOnlyJson(id)).build();
    }

    @Override
    public JSONObject checkReadOnlyJson(String id) {
        JSONObject json = new JSONObject();
        boolean canWrite = false;
        boolean canDel = false;
        boolean hasDocChange = false;
        String sql = "select (case when (not exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachUpd') " +
                "or exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachUpd' and dr.roleId in " +
                "(select ur.roleId from userrole as ur where ur.hId = " + getUserId() + ") ) )  then 1 else 0 end) as canWrite " +
                ",  (case when (not exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachDel') " +
                "or exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachDel' and dr.roleId in " +
                "(select ur.roleId from userrole as ur where ur.hId = " + getUserId() + ") ) )  then 1 else 0 end) as canDel " +
                ", (case when exists (select 1 from docchange dc where dc.docId = d1.id and status <> 'Y') then 1 else 0 end) as hasDocChange" +
                " from docmanage d1 join docmanageref dr1 on d1.id = dr1.hId where d1.id = " + String.valueOf(ConvertLib.toLong(id));
        SqlTable target = CawDs.getSqlResult(sql);
        if (target != null && target.size() > 0) {
            if (target.getLong(1, "canWrite") == 1L) {
                canWrite = true;
            }
            if (target.getLong(1, "canDel") == 1L) {
                canDel = true;
            }
            if (target.getLong(1, "hasDocChange") == 1L) {
                hasDocChange = true;
            }
        }
        // super users may always write and delete
        if (DmsLib.isSuperUser()) {
            canWrite = true;
            canDel = true;
        }
        json.put("canWrite", canWrite);
        json.put("canDel", canDel);
        json.put("hasDocChange", hasDocChange);
        return json;
    }

    private SqlTable getPwdCheckTable(String idString) {
        String sql = genReadRightTable() +
                "select d1.id, d1.title, d1.extension, d1.fileid, d1.password, " +
                "concat(GROUP_CONCAT((case when d2.id = 1 then '' else d2.title end) order by dr2.path SEPARATOR '" + fileSeapartorEscaped +
                "'), '" + fileSeapartorEscaped + "') as path " +
                " from docmanage d1 join docmanageref dr1 on d1.id = dr1.hId, docmanage d2 join docmanageref dr2 on d2.id = dr2.hId " +
                "where (dr1.path like concat(dr2.path, d2.id, '.%')) " +
                " and d1.id in (select distinct d3.id from docmanage d3 join docmanageref dr3 on d3.id = dr3.hId, " +
                "docmanage d4 join docmanageref dr4 on d4.id = dr4.hId where d3.fileid > 0 " +
                "and d4.id in (" + idString + ") and (d3.id = d4.id or dr3.path like concat(dr4.path, d4.id, '.%'))) and not exists (select 1 from " +
                "t_dms_readRight" + " t where t.id = d1.id) group by d1.id" +
                dropReadRightTable();
        return CawDs.getSqlResult(sql);
    }

    @Override
    public Response getPwdCheck(String ids) {
        Long[] idList = castID(ids.split(","));
        SqlTable myTable = getPwdCheckTable(joinString(idList));
        return Response.ok(JSON.toJSONString(myTable)).build();
    }

    @Override
    public Response downloadAsZip(String targetIDs, String token) {
        if (targetIDs == null || token == null || !token.equals(FileLib.encodeToken(targetIDs))) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid target = " + targetIDs);
        }

        String incIDs = targetIDs.split("exc")[0];
        String excIDs = targetIDs.split("exc").length > 1 ? targetIDs.split("exc")[1] : "";
        Long[] targetID = castID(incIDs.split(","));
        Long[] nonTarrgetID = castID(excIDs.split(","));

        String exportFilePath = CawLib.getPath_Jboss() + File.separator + DmsLib.genUUID();

        String sql = "select d1.id, d1.title, d1.fileid,  concat(GROUP_CONCAT(d2.title order by dr2.path SEPARATOR '" + fileSeapartorEscaped +
                "'), (case when d1.extension = '' then '' else '.' end), d1.extension) as entry " +
                " from docmanage d1 join docmanageref dr1 on d1.id = dr1.hId, docmanage d2 join docmanageref dr2 on d2.id = dr2.hId, docmanage d3 join docmanageref dr3 on d3.id = dr3.hId " +
                " where d1.fileid > 0 and (d1.id = d2.id or dr1.path like concat(dr2.path, d2.id, '.%')) " +
                " and (dr2.path like concat('%.', d3.id, '.%') or d2.id = d3.id) and d3.id in (" + joinString(targetID) + ") and d1.id not in (" + joinString(nonTarrgetID) + ") " +
                " and (dr1.path like concat('%.', d3.id, '.%') or d1.id = d3.id) " +
                "group by d1.id, d1.title, d1.fileid";
        SqlTable table = CawDs.getSqlResult(sql);

        if (FileLib.createFolder(exportFilePath)) {
            List<String> fileList = new ArrayList<>();
            for (int i : table) {
                String filePath = fileEao.getFilePath(table.getLong(i, "fileid"));
                if (filePath == null) continue;
                String newPath = exportFilePath + File.separator + table.getString(i, "entry");
                String[] folders = table.getString(i, "entry").split(fileSeapartorEscaped);
                StringBuilder newFolderPath = new StringBuilder();
                newFolderPath.append(exportFilePath).append(File.separator);
                for (int j = 0; j < folders.length - 1; j++) {
                    newFolderPath.append(FileLib.resetFileName(folders[j])).append(File.separator);
                    if (!FileLib.exist(newFolderPath.toString())) {
                        FileLib.createFolder(newFolderPath.toString());
                    }
                }

                File curFile = FileLib.createJavaFile(filePath);
                File newDest = FileLib.createJavaFile(newPath);

                if (curFile.renameTo(newDest)) {
                    fileList.add(newPath);
                }
            }
            FileLib.zip(exportFilePath + ".zip", exportFilePath + File.separator);
            File file = FileLib.createJavaFile(exportFilePath + ".zip");
            String filename = "archive.zip";

            if (!file.exists()) {
                return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "filePath is empty");
            }

            Response.ResponseBuilder builder = Response.ok(file);
            builder.type(MediaType.APPLICATION_OCTET_STREAM);
            builder.header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + filename + "\"");
            builder.header(HttpHeaders.CONTENT_LENGTH, Long.toString(file.length()));
            builder.header("filename", filename);
            return builder.build();
        } else {
            return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "filePath is empty");
        }
    }

    /**
     * @return subfolder: 0, 1, favourite: 0, 1, subscribe: 0, 1 under 'id' folder
     */
    @Override
    public Response getUserDocStatus(String targetID) {
        String sql = "select %id as id, (case when exists(select 1 from docmanage where pid = %id and fileid = 0) then 1 else 0 end) as subfolder, " +
                "(case when exists(select 1 from docattr where hId = %id and userId = %uid and type = 'f') then 1 else 0 end) as favourite, " +
                "(case when exists(select 1 from docattr where hId = %id and userId = %uid and type = 's') then 1 else 0 end) as subscribe" ;
        SqlTable statusTable = CawDs.getSqlResult(sql.replace("%id", String.valueOf(ConvertLib.toLong(targetID))).replace("%uid", getUserId().toString()));

        return Response.ok(JSON.toJSONString(statusTable)).build();
    }

	/**
	 * @param overwrite 'true' = also apply the status to all subfolders of the target
	 */
    @Override
    public Response setUserDocStatus(String targetID, String type, String val, String overwrite) {
        String idValue = String.valueOf(ConvertLib.toLong(targetID));
        String typeValue = type.replace("\\", "\\\\").replace("'", "''");
        String sql = "delete from docattr where hId = %id and userId = %uid and type = %type;";

        if (val.equals("true")) {
            sql += "insert into docattr (hId, userId, type) values (%id, %uid, %type);";
        }

        if (overwrite != null && overwrite.equals("true")) {
            sql += "insert into docattr (hId, userId, type) select d.id as hId, %uid as userId, '" + typeValue + "' as type" +
                " from docmanage d join docmanageref dr on d.id = dr.hId where d.fileid = 0 and dr.path like '%." + idValue + ".%'"+
                "and not exists (select 1 from docattr da where da.hId = d.id and da.userId = %uid and type = '" + typeValue + "');";
        }

        try {
            CawDs.runUpdate(sql.replace("%id", idValue).replace("%uid", getUserId().toString())
                    .replace("%type", "'" + typeValue + "'"));
        } catch (Exception e) {
            CawLog.logException(e);
            return Response.serverError().build();
        }

        List<AuditTrailData> datas = new ArrayList<>();
        AuditTrailData data = new AuditTrailData();
        SqlEntity entity = loadEntity(ConvertLib.toLong(targetID));
        data.setEntityId(entity.getMainData().getLong(1, "id"));
        data.setCode(ConvertLib.toString(Long.valueOf(entity.getMainData().getLong(1, "id"))));
        data.setDesc(entity.getMainData().getString(1, "title"));
        data.setiRev(entity.getMainData().getInteger(1, "iRev"));
        data.setRev(entity.getMainData().getString(1, "rev"));
        data.setModuleName(entity.getModuleType());
        data.setMenuCode("dms");
        data.setOperation(type.startsWith("f") ? "dms.favourite" : "dms.subscription");
        data.setOperationDesc(type.startsWith("f") ? val.equals("true") ? "dms.useFavourite" : "dms.disFavourite" : val.equals("true") ? "dms.useSubscribe" : "dms.disSubscribe");
        datas.add(data);
        AuditTrailLib.addAuditTrail(datas);

        return Response.ok().build();
    }

    @Override
    public Response getAttachTable(String uuid, String module) {
        Module m = CawGlobal.getModule(module);
        if(m != null) {
            String safeUuid = uuid.replace("\\", "\\\\").replace("'", "''");
            String sql = "select * from " + m.getMainTable() + "_attach where uuid = '" + safeUuid + "'";
            SqlTable attachTable = CawDs.getSqlResult(sql);
            if(attachTable != null && attachTable.size() == 1) {
                sql = "select f.content from docmanage as d, " + CawDsInfo.fileDb_tag + " as f where d.uuid = '" + safeUuid + "' and d.id = f.hId";
                SqlTable fileTagTable = CawDs.getSqlResult(sql);
                if(fileTagTable != null && fileTagTable.size() > 0) {
                    attachTable.addField(new SqlTableField("headerTag", String.class));
                    StringBuilder headerTag = new StringBuilder();
                    for (int i : fileTagTable) {
                        if (headerTag.length() != 0) {
                            headerTag.append(';');
                        }
                        headerTag.append(fileTagTable.getString(i, "content"));
                    }
                    attachTable.setString(1, "headerTag", headerTag.toString());
                }
                return Response.ok(JSON.toJSONString(attachTable)).build();
            }
        }

        return Response.serverError().build();
    }
}
