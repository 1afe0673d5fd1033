/*
 * Exposes REST operations on the attachments of module records: adding a file to a record, listing
 * a record's attachments as JSON, returning one attachment's file, and giving a module's
 * attachment criteria. Each record-based method first checks the module and search info. It then
 * maps the record code to an entity id, loads the whole entity through the curd action, and works
 * on its child table named after the main table plus "_attach". File contents go through a FileEJB
 * found by JNDI lookup. addAttach uploads the file, writes a row and saves the entity, while
 * getAttachFile checks the row's password before fetching the stored file.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.FileInfoDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.EntityHandlerLib;
import com.zaldator.core.share.lib.AttachLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.AttachRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.ws.rs.core.Response;

@Stateless
@Local(AttachRestful.class)
public class AttachEJB implements AttachRestful {

    /**
     * Loads and saves whole entities; every record-based method reads through it, and addAttach
     * also writes back through it.
     */
    @EJB CawEntityCurdAction curdEJB;
    /**
     * File service cached for getAttachFile and filled by JNDI lookup on first need; addAttach
     * declares its own local variable and does not touch this field.
     */
    private FileLocal fileE;

    @Override
    public Response addAttach(File file, String filename, String module, String stSearch,
                                    String code, String overwrite, String title,
                                        String author, String tags, String remark,
                                            String password, long beId) {
        if (StringLib.isEmpty(module) || CawGlobal.getModule(module) == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid module");
        }
        // A blank stSearch defaults to the module name, and only that default is checked for
        // search info; a stSearch given by the caller is passed on as is.
        if (StringLib.isEmpty(stSearch)) {
            stSearch = module;
            if(CawGlobal.getSearchInfo(stSearch) == null) {
                return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid stSearch info");
            }
        }

        // Resolves the single code to an id within beId; anything that does not convert to a
        // positive id ends the call with an error.
        Map<String, Long> map=EntityHandlerLib.getIdByCode(stSearch, module, Arrays.asList(code),null,beId,module, null,null,null,0);
        long id=ConvertLib.toLong(map.get(code));
        if (id <= 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "record cannot be read");
        }

        SeReadParam rparam = new SeReadParam(module);
        rparam.setEntityId(id);
        EntityResult eResult = curdEJB.loadEntity(rparam);
        if (eResult == null || !eResult.isPass()) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "record cannot be read");
        }

        SqlEntity transaction = eResult.getEntity();
        // Attachments sit in the entity's child table named after the main table plus "_attach",
        // so a main table "order" gives "order_attach"; the module must also have attachments
        // enabled.
        SqlTable attachTable = transaction.getData(transaction.getMainTableName() + "_attach");
        if (!CawGlobal.getModule(module).isUseAttach() || attachTable == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "module doesnt not have attachment function");
        }

        //save file
        FileLocal fileE = null;
        try{
            fileE = JNDILocator.getInstance().lookupEJB("FileEJB" , FileLocal.class);
        }catch(NamingException e){
            CawLog.logException(e);
        }
        if (fileE == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "fileEJB not found");
        }
        // A non-OK upload response goes back to the caller unchanged; an OK one carries the new
        // file id as its entity.
        Response resp = fileE.uploadFile(file, filename);
        if (resp.getStatus() != Response.Status.OK.getStatusCode()) {
            return resp;
        }
        Long fileID = ConvertLib.toLong(resp.getEntity());
        if (fileID <= 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "file upload fail");
        }

        //check overwrite
        FileInfoDto dto = fileE.getFileInfoDto(fileID);
        // desc is the file name without its extension, cut to 100 characters; name is the full
        // file name if it fits in 100, else desc shortened so that name plus "." plus extension is
        // exactly 100. A 120-character base with "pdf" gives 96 characters + ".pdf". With no dot,
        // ext stays empty and a long name is cut to 99 characters.
        String name, desc = dto.getFileName(), ext = "";
        int dotInd = desc.lastIndexOf('.');
        if(dotInd >= 0) {
            ext = desc.substring(dotInd+1);
            desc = desc.substring(0, dotInd);
            if(desc.length() > 100)
                desc = desc.substring(0, 100);
        }
        if(dto.getFileName().length() <= 100)
            name = dto.getFileName();
        else
            name = desc.substring(0, 100-ext.length()-1) + (ext.isEmpty() ? "" : "." + ext);

        // With overwrite true, the first row whose code equals name is reused, so that entry now
        // points at the new file; with no match, or overwrite false, a new row is appended.
        int row = -1;
        if(ConvertLib.toBoolean(overwrite)) {
            for (int i : attachTable) {
                if(StringLib.isEqual(name, attachTable.getString(i, "code"))) {
                    row = i;
                    break;
                }
            }
        }
        if(row < 0) {
            row = attachTable.addRow();
        }

        attachTable.setValue(row, "code", name);
        attachTable.setValue(row, "filedataId", fileID);
        attachTable.setValue(row, "desc", StringLib.isEmpty(title) ? desc : title);
        // The size from the file info is multiplied by 1024 before storing, so 2.5 becomes 2560.
        attachTable.setValue(row, "fileSize", ConvertLib.toLong(dto.getSize() * 1024.0));
        attachTable.setValue(row, "createUid", CawContext.getUser().getUid());
        // Only null falls back here and below; an empty author, tags or remark string is kept as
        // given.
        attachTable.setValue(row, "author", author == null ? CawContext.getUser().getUsername() : author);
        attachTable.setValue(row, "tags", tags == null ? "" : tags);
        attachTable.setValue(row, "remark", remark == null ? "" : remark);
        attachTable.setValue(row, "createDate", new Date());
        // The incoming password arrives in transfer form and is decrypted. If it is absent or
        // decrypts to empty, the row stores an empty password. Otherwise it is stored encoded with
        // encodeAttachPwd, the same form getAttachFile compares against.
        if (StringLib.isEmpty(password) || StringLib.isEmpty(AttachLib.decryptDmsTransferPassword(password))) {
            password = "";
        }
        else {
            password = EncryptLib.encodeAttachPwd(AttachLib.decryptDmsTransferPassword(password));
        }
        attachTable.setString(row, "password", password);

        SeSaveParam sparam = new SeSaveParam(module);
        sparam.setEntityId(id);
        sparam.setSqlEntity(transaction);

        // The whole loaded entity, including the changed attachment row, is saved; a failing check
        // result becomes an error response, and success gives a plain 200 with no body.
        CheckResult result = curdEJB.updateEntity(sparam);
        Response.ResponseBuilder builder = CheckMsgLib.createCheckResultRespBuilder(result);

        if (result == null || !result.isPass()) {
            return builder.build();
        }
        return Response.ok().build();
    }

    @Override
    public Response getAttachList(String module, String stSearch, String code,long beId) {
        if (StringLib.isEmpty(module) || CawGlobal.getModule(module)==null) {
            return CheckMsgLib.createErrorResp(CawError.NOT_FOUND_MODULE, "");
        }
        if (StringLib.isEmpty(stSearch)) {
            stSearch = module;
            if(CawGlobal.getSearchInfo(stSearch) == null) {
                return CheckMsgLib.createErrorResp(CawError.NOT_FOUND_MODULE, "");
            }
        }

        Map<String, Long> map=EntityHandlerLib.getIdByCode(stSearch, module,  Arrays.asList(code),null,beId,module, null,null,null, 0);
        // Here a code counts as not found only when the map has no entry for it.
        Long id =map.get(code);
        if (id == null) {
            return CheckMsgLib.createErrorResp(CawError.ENTITY_FIND_NO_DATA, "");
        }

        SeReadParam rparam = new SeReadParam(module);
        rparam.setEntityId(id);
        EntityResult eResult = curdEJB.loadEntity(rparam);
        if (eResult == null || !eResult.isPass()) {
            return CheckMsgLib.createErrorResp(CawError.FAILED_READ, "");
        }

        SqlEntity transaction = eResult.getEntity();
        SqlTable attachTable = transaction.getData(transaction.getMainTableName() + "_attach");
        if (!CawGlobal.getModule(module).isUseAttach() || attachTable == null) {
            return CheckMsgLib.createErrorResp(CawError.ATTACH_MODULENOATTACHMENT, "");
        }
        JSONArray arr = new JSONArray();
        // Each row becomes one JSON object. The password itself is not put out, only needPassword
        // as a "true"/"false" string. createUser is looked up from createUid.
        for (int i : attachTable) {
            JSONObject obj = new JSONObject();
            obj.put("id", attachTable.getLong(i, "id"));
            obj.put("code", attachTable.getString(i, "code"));
            obj.put("desc", attachTable.getString(i, "desc"));
            obj.put("fileSize", attachTable.getValueNum(i, "fileSize"));
            obj.put("createUid", attachTable.getLong(i, "createUid"));
            obj.put("createUser", getUserName(attachTable.getLong(i, "createUid")));
            obj.put("createDate", DateLib.formatDate((Date)attachTable.getObject(i,"createDate")));
            obj.put("needPassword", ConvertLib.toString(!StringLib.isEmpty(attachTable.getString(i, "password"))));
            obj.put("author", attachTable.getString(i, "author"));
            obj.put("tags", attachTable.getString(i, "tags"));
            obj.put("remark", attachTable.getString(i, "remark"));
            arr.add(obj);
        }
        return Response.ok(arr.toJSONString()).build();
    }

    @Override
    public Response getAttachFile(String module, String stSearch, String code,
                                          String target, String password, long beId) {
        if (StringLib.isEmpty(module) || CawGlobal.getModule(module)==null) {
            return CheckMsgLib.createErrorResp(CawError.NOT_FOUND_MODULE, "");
        }
        if (StringLib.isEmpty(stSearch)) {
            stSearch = module;
            if(CawGlobal.getSearchInfo(stSearch) == null) {
                return CheckMsgLib.createErrorResp(CawError.NOT_FOUND_MODULE, "");
            }
        }

        Map<String, Long> map=EntityHandlerLib.getIdByCode(stSearch, module, Arrays.asList(code),null,beId,module, null,null,null,0);
        Long id=map.get(code);
        if (id == null) {
            return CheckMsgLib.createErrorResp(CawError.ENTITY_FIND_NO_DATA, "");
        }

        SeReadParam rparam = new SeReadParam(module);
        rparam.setEntityId(id);
        EntityResult eResult = curdEJB.loadEntity(rparam);
        if (eResult == null || !eResult.isPass()) {
            return CheckMsgLib.createErrorResp(CawError.FAILED_READ, "");
        }

        SqlEntity transaction = eResult.getEntity();
        SqlTable attachTable = transaction.getData(transaction.getMainTableName() + "_attach");
        if (!CawGlobal.getModule(module).isUseAttach() || attachTable == null) {
            return CheckMsgLib.createErrorResp(CawError.ATTACH_MODULENOATTACHMENT, "");
        }

        // target is the attachment row id, not the file id; rows are scanned for that id and the
        // file is fetched by the matching row's filedataId.
        Long targetId = ConvertLib.toLong(target);
        for (int i : attachTable) {
            if (attachTable.getLong(i, "id") == targetId) {
                // A row with a stored password needs the supplied one, decrypted and passed
                // through encodeAttachPwd, to equal the stored value; otherwise the reply is 400
                // with the localized pwd.error message.
                if (!StringLib.isEmpty(attachTable.getString(i, "password")) &&
                        !StringLib.isEqual(attachTable.getString(i, "password"),
                                EncryptLib.encodeAttachPwd(AttachLib.decryptDmsTransferPassword(password)))) {
                    return Response.status(Response.Status.BAD_REQUEST).entity(CawGlobal.getMess("pwd.error")).build();
                }
                // The lookup is done once and kept in the field for later calls on this instance;
                // if it fails, an error response replaces the file.
                if (fileE == null) {
                    try {
                        fileE = JNDILocator.getInstance().lookupEJB("FileEJB", FileLocal.class);
                    } catch (NamingException e) {
                        CawLog.logException(e);
                    }
                }
                return fileE == null ? CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "fileId <= 0") : fileE.getFile(attachTable.getLong(i, "filedataId"));
            }
        }
        // No attachment row has the target id.
        return CheckMsgLib.createErrorResp(CawError.ENTITY_FIND_NO_DATA, "");
    }

    @Override
    public Response getAttachCriteria(String module) {
        Module cawModule = CawGlobal.getModule(module);
        if (cawModule == null) {
            return CheckMsgLib.createErrorResp(CawError.NOT_FOUND_MODULE, "");
        }

        JSONObject json = AttachLib.getAttachCriteria(module);
        return Response.ok(json.toJSONString()).build();
    }

    /**
     * Gives the user's display description from the user lookup; a null uid or a missing lookup
     * entry gives an empty string.
     */
    private String getUserName(Long uid) {
        if (uid == null)
            return "";
        StLookupDto dto = StLookupLib.getDto("user", uid);
        return dto == null ? "" : dto.getDesc();
    }

}
