package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AttachLib;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.restful.DmsRestful;
import com.zaldator.core.share.server.CawGlobal;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless(name = "mac_dms/DmsEJB")
@Local({ DmsRestful.class, DmsLocal.class })
public class DmsEJB implements DmsRestful, DmsLocal {

    @EJB
    protected CawEntityCurdAction curdEJB;
    @EJB
    protected SqlEntityEAOLocal entityEao;
    @EJB
    protected FileCurdEao fileEao;
    private FileLocal fileE;

    private static final String DMS_MODULE_NAME = "dms";
    private static final String DMS_MENU_CODE = "dms";
    private static final String DMSENTRY_MENU_CODE = "dmsEntry";
    private static final String DMSCHANGE_MODULE_NAME = "dmsChange";
    private static final String DMSCHANGE_MENU_CODE = "dmsChange";
    private static final String VERSION_API = "2.1";
    private static final String PARAMETER_INIT = "init";
    private static final String PARAMETER_TREE = "tree";
    private static final String PARAMETER_TARGET = "target";
    private static final String PARAMETER_API = "api";
    private static final String PARAMETER_NETDRIVERS = "netDrivers";
    private static final String PARAMETER_FILES = "files";
    private static final String PARAMETER_CWD = "cwd";
    private static final String PARAMETER_OPTIONS = "options";
    private static final String PARAMETER_HASH = "hash";
    private static final String PARAMETER_MIME = "mime";
    private static final String PARAMETER_TIMESTAMP = "ts";
    private static final String PARAMETER_SIZE = "size";
    private static final String PARAMETER_READ = "read";
    private static final String PARAMETER_WRITE = "write";
    private static final String PARAMETER_LOCKED = "locked";
    private static final String PARAMETER_PARENTHASH = "phash";
    private static final String PARAMETER_DIRECTORY_FILE_NAME = "name";
    private static final String PARAMETER_VOLUME_ID = "volumeid";
    private static final String PARAMETER_HAS_DIR = "dirs";
    private static final String PARAMETER_PATH = "path";
    private static final String PARAMETER_COMMAND_DISABLED = "disabled";
    private static final String PARAMETER_FILE_SEPARATOR = File.separator;
    private static final String PARAMETER_OVERWRITE_FILE = "copyOverwrite";
    private static final String PARAMETER_TARGETS = "targets";
    private static final String PARAMETER_SEARCH_QUERY = "q";
    private static final String PARAMETER_LIST = "list";
    private static final String PARAMETER_NAME = "name";
    private static final String PARAMETER_FILE_DESTINATION = "dst";
    private static final String PARAMETER_CUT = "cut";
    private static final String PARAMETER_CREATEUID = "createUid";
    private static final String PARAMETER_CREATETIMESTAMP = "createTs";
    private static final String PARAMETER_LASTMODUID = "lastModifyUid";
    private static final String PAREMETER_MODULE = "module";
    private static final String PAREMETER_RECID = "recid";
    private static final String PAREMETER_ATTACHID = "attachid";
    private static final String PAREMETER_CANDEL = "canDel";
    private static final String PARAMETER_PSWD = "pwd";
    private static final String PARAMETER_FAV = "fav";
    private static final String PARAMETER_SUB = "sub";
    private static final String PARAMETER_DMR = "dmr";
    private static final String JSON_RESPONSE_ADDED = "added";
    private static final String JSON_RESPONSE_REMOVED = "removed";
    private static final String JSON_RESPONSE_ERROR = "error";
    private static final String JSON_RESPONSE_SIZE = "size";
    private static Object lock = new Object();
    private boolean showFolderSize = false;
    private static final String readRightTable = "t_dms_readRight";
    // File.separator with a backslash separator escaped by another backslash
    public static final String fileSeapartorEscaped = File.separator.equals("\\")
            ? "\\" + File.separator : File.separator;

    public Response open(String params) {
    JSONObject paramsJSON = JSON.parseObject(params);
    JSONObject json = new JSONObject();

    boolean init = paramsJSON.get(PARAMETER_INIT) != null && "1".equals(paramsJSON.get(PARAMETER_INIT));
    boolean tree = paramsJSON.get(PARAMETER_TREE) != null && "1".equals(paramsJSON.get(PARAMETER_TREE));
    String targetStr = (String) paramsJSON.get(PARAMETER_TARGET);
    Long target = targetStr.isEmpty() ? 0L : castID(targetStr);

    // handle root directory
    if (target == 0) {
        target = 1L;
    }

    // init request returns the API version and an empty list of network drivers
    if (init) {
        json.put(PARAMETER_API, VERSION_API);
        json.put(PARAMETER_NETDRIVERS, new Object[0]);
    }

    SqlTable cwd = getEntry("d1.id = " + target, true);
    if (cwd.size() > 0 && cwd.getLong(1, "fileid") > 0) {
        cwd = getEntry(cwd.getLong(1, "pid"), true);
    }
    if (cwd.size() <= 0) {
        target = 1L;
        cwd = getEntry(target, true);
    }

    String cond = "(d1.pid=" + target + " or d1.id=" + target + ")";
    boolean showall = paramsJSON.containsKey("showall") && "true".equals(paramsJSON.getString("showall"));
    if (showall) {
        // the target itself and all files below it
        cond = "(d1.id = " + target + " or (d1.fileid > 0 and exists (select 1 from docmanageref dr2 "
               + "where d1.id = dr2.hId and dr2.path like '%." + target + ".%'))" + ")";
    }
    if (tree) {
        cond = "(" + cond + " or " + "exists(select 1 from docmanageref dr2 "
               + "where dr2.hId = " + target + " and (d1.fileid = 0 or d1.id = " + target + ") "
               + " and dr2.path like concat(dr1.path, '%'))" + ")";
    }
    if (paramsJSON.containsKey("filters") && !paramsJSON.getString("filters").isEmpty()) {
        cond = addFilter(cond, paramsJSON.getString("filters"));
    }

    showFolderSize = paramsJSON.containsKey("showFolderSize") && paramsJSON.getString("showFolderSize").equals("true");

    if (!paramsJSON.containsKey("auto") && !paramsJSON.getBooleanValue("auto")) {
        List<AuditTrailData> datas = new ArrayList<>();
        AuditTrailData data = new AuditTrailData();
        data.setEntityId(cwd.getLong(1, "id"));
        data.setiRev(1);
        data.setModuleName(DmsEJB.DMS_MODULE_NAME);
        data.setMenuCode(DmsEJB.DMS_MENU_CODE);
        data.setOperation("Open");
        data.setCode(ConvertLib.toString(cwd.getLong(1, "id")));
        data.setDesc(cwd.getString(1, "title"));
        datas.add(data);
        AuditTrailLib.addAuditTrail(datas);
    }

    // get list of files
    if (showall) {
        json.put(PARAMETER_FILES, buildJsonFilesArray(getEntry(cond, true,
                ", case when dr1.path not like '%" + target + "%' then d1.pid else "+target+" end as pid")));
    } else {
        json.put(PARAMETER_FILES, buildJsonFilesArray(getEntry(cond, true)));
    }

    // get current working directory info
    json.put(PARAMETER_CWD, getTargetInfo(cwd, 1));
    json.put(PARAMETER_OPTIONS, getOptions(cwd.getString(1, "title")));

    return buildJSONResponse(json);
}

    public Response ls(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();

        Long target = castID((String) paramsJSON.get(PARAMETER_TARGET));

        String cond = "d1.pid = '" + target + "'";

        // get list of files
        json.put("list", buildJsonFilesArray(getEntry(cond, true)));

        return buildJSONResponse(json);
    }

    public Response tree(String params){
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();
        Long target = castID((String) paramsJSON.get(PARAMETER_TARGET));
        String cond = "d1.pid = '" + target + "'";
        json.put("tree", buildJsonFilesArray(getEntry(cond, true)));
        return buildJSONResponse(json);
    }

    public Response parents(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();
        Long target = castID((String) paramsJSON.get(PARAMETER_TARGET));
        String cond = "exists(select 1 from docmanageref dr2 "
                + "where dr2.hId = " + target + " and (d1.fileid = 0 or d1.id = " + target + ") "
                + " and dr2.path like concat(dr1.path, '%'))" ;
        json.put("tree", buildJsonFilesArray(getEntry(cond, true)));
        return buildJSONResponse(json);
    }

    public Response search(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();

        String query = (String) paramsJSON.get(PARAMETER_SEARCH_QUERY);
        // backslashes and quotes escaped before the query goes into SQL literals
        String sqlQuery = query == null ? null : query.replace("\\", "\\\\").replace("'", "''");
        String cond = "(1 = 1";
        if (paramsJSON.containsKey(PARAMETER_TARGET) && paramsJSON.get(PARAMETER_TARGET) != null
                && !((String) paramsJSON.get(PARAMETER_TARGET)).isEmpty()) {
            cond += " and dr1.path like '%." + castID((String) paramsJSON.get(PARAMETER_TARGET)) + ".%'";
        }
        if (paramsJSON.containsKey("filters") && !paramsJSON.getString("filters").isEmpty()) {
            cond = addFilter(cond, paramsJSON.getString("filters"));
        }
        cond += " and (1 = 2 ";
        String types = (String) paramsJSON.get("mimes");
        if (types != null) {
            if (types.indexOf("name") != -1) {
                cond += " or upper(d1.title) like upper('%" + sqlQuery + "%') or upper(d1.author) like upper('%" + sqlQuery + "%') "
                        + " or upper(d1.tags) like upper('%" + sqlQuery + "%') or upper(d1.remark) like upper('%" + sqlQuery + "%') ";
            }
            if (types.indexOf("tag") != -1) {
                cond += " or exists(select 1 from " + CawDsInfo.fileDb_tag + " as dft where d1.id = dft.hId "
                        + "and upper(dft.content) like '%" + sqlQuery.toUpperCase() + "%') or upper(d1.tags) like upper('%" + sqlQuery + "%')";
            }
            if (types.indexOf("fc") != -1) {
                String hanQuery = AttachLib.convertHan(query);
                if (hanQuery != null) {
                    hanQuery = hanQuery.replace("\\", "\\\\").replace("'", "''");
                }
                cond += "or exists (select 1 from " + CawDsInfo.fileDb_text 
                    + " as dftxt where d1.fileid = dftxt.hId and match(dftxt.content) against ('\""
                        + hanQuery + "\"' in boolean mode))";
            }
        }
        cond += ")) limit 1000"; 
                                 
        List<AuditTrailData> datas = new ArrayList<>();
        AuditTrailData data = new AuditTrailData();
        data.setEntityId(0L);
        data.setiRev(1);
        data.setModuleName(DmsEJB.DMS_MODULE_NAME);
        data.setMenuCode(DmsEJB.DMS_MENU_CODE);
        data.setOperation("search");
        data.setDesc(query);
        datas.add(data);
        AuditTrailLib.addAuditTrail(datas);

        json.put(PARAMETER_FILES, buildJsonFilesArray(getEntry(cond, true)));
        return buildJSONResponse(json);
    }

    public Response rm(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();

        Long[] targets = castID(((String)paramsJSON.get(PARAMETER_TARGETS)).split(","));

        if (!checkDeleteRight(targets)) {
            json.put(JSON_RESPONSE_ERROR, "errNoRight");
            return buildJSONResponse(json);
        }

        List<Long> deletedIDs = new ArrayList<>();
        deletedIDs.addAll(deleteEntry(getEntry("d1.id in (" + joinString(targets) + ")", false)));
        json.put(JSON_RESPONSE_REMOVED, castUIID(deletedIDs.toArray(new Long[0])));

        return buildJSONResponse(json);
    }

    public Response paste(String params) {
        String INT_CUT = "1";

        List<Long> deleted = new ArrayList<>();
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();

        Long[] targets = castID(((String) paramsJSON.get(PARAMETER_TARGETS)).split(","));

        Long destination = castID((String) paramsJSON.get(PARAMETER_FILE_DESTINATION));

        boolean cut = INT_CUT.equals(paramsJSON.get(PARAMETER_CUT));

        if (cut && !checkDeleteRight(targets)) {
            json.put(JSON_RESPONSE_ERROR, "errNoRight");
            return buildJSONResponse(json);
        }

        // check attach criteria
        SqlTable checkFileType = CawDs.getSqlResult("select target.title, "
                + "target.fileSize, target.extension, destination.module "
                + " from docmanage as target, docmanage as destination "
                + " where target.fileid > 0 and destination.module <> '' and destination.id = " + destination
                + " and target.id in (" + joinString(targets) + ")");
        if (checkFileType != null && checkFileType.size() > 0) {
            for (int row : checkFileType) {
                AttachLib.DmsCheck check = AttachLib.checkAttachcriteriaMatch(
                        checkFileType.getString(row, "module"),
                        checkFileType.getLong(row, "fileSize"), checkFileType.getString(row, "extension"));
                if (check != null) {
                    String errMsg = check.equals(AttachLib.DmsCheck.fileType) ? CawGlobal.getMess("fileinput.msgInvalidFileType")
                            .replace("{name}", checkFileType.getString(row, "title"))
                            .replace("{types}", AttachLib.getAttachCriteria(checkFileType.getString(row, "module"))
                                    .getString("attFileTypes"))
                            : CawGlobal.getMess("docfinder.errUploadFileSize");
                    json.put(JSON_RESPONSE_ERROR, errMsg);
                    return buildJSONResponse(json);
                }
            }
        }
        // check duplicated
        SqlTable dupTable = CawDs.getSqlResult("select title from docmanage where pid = " + destination
                + " and title in (" + "select title from docmanage where id in (" + joinString(targets) + "))");
        if (dupTable != null && dupTable.size() > 0) {
            json.put(JSON_RESPONSE_ERROR, CawGlobal.getMess("docfinder.errExists").replace("$1", dupTable.getString(1, "title")));
            return buildJSONResponse(json);
        }

        // add file / folder
        SqlTable pasteTable = new SqlTable();
        pasteTable.addField(new SqlTableField("id", Long.class));
        pasteTable.addField(new SqlTableField("uuid", String.class));
        pasteTable.addField(new SqlTableField("title", String.class));
        pasteTable.addField(new SqlTableField("extension", String.class));
        pasteTable.addField(new SqlTableField("fileSize", Long.class));
        pasteTable.addField(new SqlTableField("fileid", Long.class));
        for (Long target : targets) {
            deleted.addAll(addFile(pasteTable, destination, target, cut));
        }

        List<AuditTrailData> datas = new ArrayList<>();
        for (int row : pasteTable) {
            AuditTrailData data = new AuditTrailData();
            data.setEntityId(pasteTable.getLong(row, "id"));
            data.setiRev(1);
            data.setModuleName(DmsEJB.DMS_MODULE_NAME);
            data.setMenuCode(DmsEJB.DMS_MENU_CODE);
            data.setOperation(cut ? "docfinder.cmdmove" : "docfinder.cmdcopy");
            data.setCode(ConvertLib.toString(pasteTable.getLong(row, "id")));
            data.setDesc(pasteTable.getString(row, "title"));
            datas.add(data);
        }
        AuditTrailLib.addAuditTrail(datas);

        json.put(JSON_RESPONSE_ADDED, buildJsonFilesArray(getEntry("d1.id in (" + joinString(pasteTable) + ")", true)));
        json.put(JSON_RESPONSE_REMOVED, castUIID(deleted.toArray(new Long[0])));
        return buildJSONResponse(json);
    }

    public Response duplicate(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();

        Long[] targets = castID(((String)paramsJSON.get(PARAMETER_TARGETS)).split(","));
        Long destination = castID((String) paramsJSON.get(PARAMETER_FILE_DESTINATION));
        
        SqlTable destTable = getEntry(destination, false);
        if(destTable == null || destTable.size() == 0) {
            json.put(JSON_RESPONSE_ERROR, CawGlobal.getMess("docfinder.errFolderNotFound"));
            return buildJSONResponse(json);
        }
        SqlTable existFiles = CawDs.getSqlResult("select title, extension, fileid from docmanage where pid = "
                + destination);

        List<AuditTrailData> datas = new ArrayList<>();
        List<Long> added = new ArrayList<>();

        for(long target: targets) {
            SqlEntity targetE = loadEntity(target);
            SqlTable docManage = targetE.getMainData();
            String title = docManage.getString(1, "title");
            String extension = docManage.getString(1, "extension");
            boolean isFolder = docManage.getLong(1, "fileid") == 0;

            // raise the counter until the title is not taken in the destination
            int counter = 0;
            boolean unique = false;
            while(!unique) {
                unique = true;
                String name = title + (counter == 0 ? "" : " (" + counter + ")");
                for(int existRow: existFiles) {
                    if(existFiles.getString(existRow, "title").equalsIgnoreCase(name)
                            && ((isFolder && existFiles.getLong(existRow, "fileid") == 0)
                            || (extension.equalsIgnoreCase(existFiles.getString(existRow, "extension"))))) {
                        unique = false;
                        counter++;
                        break;
                    }
                }
            }

            String name = title + (counter == 0 ? "" : " (" + counter + ")");

            docManage.setString(1, "title", name);
            docManage.setLong(1, "id", 0);
            docManage.setLong(1, "pid", destination);
            docManage.setString(1, "module", destTable.getString(1, "module"));
            docManage.setLong(1, "recid", destTable.getLong(1, "recid"));
            docManage.setString(1, "uuid", "");

            CheckResult result = saveEntity(targetE);
            if(result.isPass()) {
                long id = result.getEntityId();
                added.add(id);
                AuditTrailData data = new AuditTrailData();
                data.setEntityId(id);
                data.setiRev(1);
                data.setModuleName(DmsEJB.DMS_MODULE_NAME);
                data.setMenuCode(DmsEJB.DMS_MENU_CODE);
                data.setOperation("docfinder.cmdcopy");
                data.setCode(ConvertLib.toString(id));
                data.setDesc(name);
                datas.add(data);

                if(isFolder) {
                    SqlTable pasteTable = new SqlTable();
                    pasteTable.addField(new SqlTableField("id", Long.class));
                    pasteTable.addField(new SqlTableField("uuid", String.class));
                    pasteTable.addField(new SqlTableField("title", String.class));
                    pasteTable.addField(new SqlTableField("extension", String.class));
                    pasteTable.addField(new SqlTableField("fileSize", Long.class));
                    pasteTable.addField(new SqlTableField("fileid", Long.class));

                    SqlTable childs = getEntry("d1.pid = " + target, false);
                    for(int childRow: childs) {
                        addFile(pasteTable, id, childs.getLong(childRow, "id"), false);
                    }

                    for (int pasteRow : pasteTable) {
                        data = new AuditTrailData();
                        data.setEntityId(pasteTable.getLong(pasteRow, "id"));
                        data.setiRev(1);
                        data.setModuleName(DmsEJB.DMS_MODULE_NAME);
                        data.setMenuCode(DmsEJB.DMS_MENU_CODE);
                        data.setOperation("docfinder.cmdcopy");
                        data.setCode(ConvertLib.toString(pasteTable.getLong(pasteRow, "id")));
                        data.setDesc(pasteTable.getString(pasteRow, "title"));
                        datas.add(data);
                        added.add(pasteTable.getLong(pasteRow, "id"));
                    }
                }
            }
        }

        AuditTrailLib.addAuditTrail(datas);

        json.put(JSON_RESPONSE_ADDED, buildJsonFilesArray(
                getEntry("d1.id in (" + joinString(added.toArray(new Long[0])) + ")", true)));

        return buildJSONResponse(json);
    }

}
