/*
 * Serves a folder-and-file document store kept in the docmanage table. Each entry also has a
 * docmanageref row holding its parent, a dotted path of ancestor ids, and acid, the entry whose
 * access settings apply to it. Request methods parse a JSON string, build SQL conditions and pass
 * them to getEntry, which hides entries listed in a per-request temporary table of unreadable ids;
 * getTargetInfo then turns the rows into file-manager JSON. Writes go through curdEJB as the "dms"
 * module, and a second group of methods keeps DMS entries and module attachment tables in step in
 * both directions. Most user actions add audit rows, and subscription alerts, shared links and a
 * scheduled archive job are handled here too.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.bean.dmsarchive.DmsArchiveJob;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SeCreateParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.ejb.eao.localinterface.SqlEntityEAOLocal;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.ejb.lib.DmsCurdLib;
import com.zaldator.core.ejb.lib.TpltLib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.sort.SortField;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.dto.ge.FileInfoDto;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AttachLib;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DmsLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.DmsLocal;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.DmsError;
import com.zaldator.core.share.message.EntityResult;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.DmsRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sysalert.DmsAlert;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.core.share.util.SysAlertUtil;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.NamingException;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Stateless bean behind both the DMS REST and local interfaces; every DMS entry read, save and
 * delete goes through curdEJB under module "dms" and menu code "dmsEntry".
 */
@Stateless(name = "mac_dms/DmsEJB")
@Local({ DmsRestful.class, DmsLocal.class })
public class DmsEJB implements DmsRestful, DmsLocal {

    // Runs create, load, update and delete through the curd parameter objects. It handles DMS
    // entries, docchange records and the module records that own attachments. The private
    // saveEntity, deleteEntity and loadEntity methods wrap it for the "dms" module and the
    // "dmsEntry" menu code.
    @EJB
    protected CawEntityCurdAction curdEJB;
    // Saves module records directly, bypassing the DMS wrappers. It is used where attachment rows
    // are removed from or synced into their owning record, and it loads headers in
    // addModuleAttachment.
    @EJB
    protected SqlEntityEAOLocal entityEao;
    // Gives the stored location of a file id; downloadAsZip uses it to gather the files it packs.
    @EJB
    protected FileCurdEao fileEao;
    // File bean looked up by initFileEJB on first use. It stays null if the lookup fails, and
    // uploadFile and getFile(SqlTable) check for that before using it.
    private FileLocal fileE;

    // Module and menu names used in audit rows. Several methods also spell the same values as
    // inline literals, so changing a constant here does not reach those places.
    private static final String DMS_MODULE_NAME = "dms";
    private static final String DMS_MENU_CODE = "dms";
    private static final String DMSENTRY_MENU_CODE = "dmsEntry";
    private static final String DMSCHANGE_MODULE_NAME = "dmsChange";
    private static final String DMSCHANGE_MENU_CODE = "dmsChange";
    private static final String VERSION_API = "2.1";
    // Keys read from request JSON and written to file manager replies. For example, open reads
    // init, tree and target, and writes api, netDrivers, files, cwd and options.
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
    // Keys of the change lists in replies. added holds entry objects, removed holds f-prefixed
    // hashes, and error holds a message or message key.
    private static final String JSON_RESPONSE_ADDED = "added";
    private static final String JSON_RESPONSE_REMOVED = "removed";
    private static final String JSON_RESPONSE_ERROR = "error";
    private static final String JSON_RESPONSE_SIZE = "size";
    // serializes updates of the docmanageref table
    private static Object lock = new Object();
    // Instance flag that open switches on for one listing and resets before it returns. While it
    // is true, getEntry with detail computes a folder's fileSize as the sum of all files below it.
    // No other method sets it, so their listings show the stored fileSize.
    private boolean showFolderSize = false;
    // Name of the temporary table built by genReadRightTable. The SQL strings in this class spell
    // the same name inline.
    private static final String readRightTable = "t_dms_readRight";
    // File.separator with a backslash separator escaped by another backslash
    public static final String fileSeapartorEscaped = File.separator.equals("\\")
            ? "\\" + File.separator : File.separator;

    // Answers the file manager's open request. It resolves the working folder and lists its
    // entries, or a wider set for showall and tree. It then audits the open unless the request is
    // marked auto, and adds cwd and options. If the target is a file, cwd becomes that file's
    // parent, but the listing condition below still uses the file's own id.
    public Response open(String params) {
    JSONObject paramsJSON = JSON.parseObject(params);
    JSONObject json = new JSONObject();

    // A flag counts as set only when its value is the string "1". A JSON number 1 arrives as an
    // Integer, which does not equal "1", so it leaves the flag off.
    boolean init = paramsJSON.get(PARAMETER_INIT) != null && "1".equals(paramsJSON.get(PARAMETER_INIT));
    boolean tree = paramsJSON.get(PARAMETER_TREE) != null && "1".equals(paramsJSON.get(PARAMETER_TREE));
    String targetStr = (String) paramsJSON.get(PARAMETER_TARGET);
    // An empty target becomes 0 and is then mapped to the root folder, id 1. A target that castID
    // cannot read also ends as 0, and so also opens the root.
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

    // getEntry excludes unreadable entries. A target the user may not read therefore gives an
    // empty table here, and the root is used further down.
    SqlTable cwd = getEntry("d1.id = " + target, true);
    // A file target is replaced by its parent row, so cwd describes a folder rather than a file.
    if (cwd.size() > 0 && cwd.getLong(1, "fileid") > 0) {
        cwd = getEntry(cwd.getLong(1, "pid"), true);
    }
    // A missing or hidden target sends both the listing and cwd to the root.
    if (cwd.size() <= 0) {
        target = 1L;
        cwd = getEntry(target, true);
    }

    // Default listing is the direct children of target plus target itself, so the reply carries
    // the folder row together with its contents.
    String cond = "(d1.pid=" + target + " or d1.id=" + target + ")";
    // showall lists every file anywhere below target, not only the direct children. The path test
    // like '%.12.%' picks rows that have 12 among their dotted ancestor ids.
    boolean showall = paramsJSON.containsKey("showall") && "true".equals(paramsJSON.getString("showall"));
    if (showall) {
        // the target itself and all files below it
        cond = "(d1.id = " + target + " or (d1.fileid > 0 and exists (select 1 from docmanageref dr2 "
               + "where d1.id = dr2.hId and dr2.path like '%." + target + ".%'))" + ")";
    }
    // tree adds the folders leading to target. A folder qualifies when target's path starts with
    // that folder's own path, which takes in the root and the subfolders at each ancestor level,
    // so the client can draw the tree down to target.
    if (tree) {
        cond = "(" + cond + " or " + "exists(select 1 from docmanageref dr2 "
               + "where dr2.hId = " + target + " and (d1.fileid = 0 or d1.id = " + target + ") "
               + " and dr2.path like concat(dr1.path, '%'))" + ")";
    }
    // Filters narrow whichever set was built above; addFilter lists the accepted keys.
    if (paramsJSON.containsKey("filters") && !paramsJSON.getString("filters").isEmpty()) {
        cond = addFilter(cond, paramsJSON.getString("filters"));
    }

    // Must be set before the getEntry calls below, because the flag changes their fileSize column.
    // cwd was read earlier, so its size stays the stored value.
    showFolderSize = paramsJSON.containsKey("showFolderSize") && paramsJSON.getString("showFolderSize").equals("true");

    // getBooleanValue gives false when auto is missing, so ordinary opens are audited and only
    // requests flagged auto skip the audit row.
    if (!paramsJSON.getBooleanValue("auto")) {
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
        // The pid override flattens the subtree. Rows whose path contains target report target as
        // their parent, so a file three levels down appears directly inside the opened folder.
        // Rows without target in their path, such as target itself, keep their real pid.
        json.put(PARAMETER_FILES, buildJsonFilesArray(getEntry(cond, true,
                ", case when dr1.path not like '%." + target + ".%' then d1.pid else "+target+" end as pid")));
    } else {
        json.put(PARAMETER_FILES, buildJsonFilesArray(getEntry(cond, true)));
    }

    // get current working directory info
    json.put(PARAMETER_CWD, getTargetInfo(cwd, 1));
    // options.path receives the working folder's title only, not a full path.
    json.put(PARAMETER_OPTIONS, getOptions(cwd.getString(1, "title")));
    // Reset so that later calls on this bean instance list plain sizes again.
    showFolderSize = false;

    return buildJSONResponse(json);
}

    // Lists the direct children of target under the key list. getEntry leaves out entries the user
    // cannot read.
    public Response ls(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();

        Long target = castID((String) paramsJSON.get(PARAMETER_TARGET));

        String cond = "d1.pid = '" + target + "'";

        // get list of files
        json.put("list", buildJsonFilesArray(getEntry(cond, true)));

        return buildJSONResponse(json);
    }

    // Same children query as ls, returned under the key tree instead.
    public Response tree(String params){
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();
        Long target = castID((String) paramsJSON.get(PARAMETER_TARGET));
        String cond = "d1.pid = '" + target + "'";
        json.put("tree", buildJsonFilesArray(getEntry(cond, true)));
        return buildJSONResponse(json);
    }

    // Returns, under the key tree, target itself and every folder whose path is a prefix of
    // target's path. These are the root and the subfolders at each ancestor level, enough for a
    // client to rebuild the branch down to target.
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

    // Searches the whole store or one subtree and returns at most 1000 entries. The mimes string
    // picks which matchers are ORed together: "name" checks title, author, tags and remark; "tag"
    // checks the tag table and tags; "fc" uses the full-text index of file contents.
    public Response search(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();

        String query = (String) paramsJSON.get(PARAMETER_SEARCH_QUERY);
        // backslashes and quotes escaped before the query goes into SQL literals
        String sqlQuery = query == null ? null : query.replace("\\", "\\\\").replace("'", "''");
        // Opens an always-true group so that the subtree clause and the filter clause can each be
        // appended with and.
        String cond = "(1 = 1";
        if (paramsJSON.containsKey(PARAMETER_TARGET) && paramsJSON.get(PARAMETER_TARGET) != null
                && !((String) paramsJSON.get(PARAMETER_TARGET)).isEmpty()) {
            // Restricts to entries below the target folder. The target itself does not match,
            // because its path does not contain its own id.
            cond += " and dr1.path like '%." + castID((String) paramsJSON.get(PARAMETER_TARGET)) + ".%'";
        }
        if (paramsJSON.containsKey("filters") && !paramsJSON.getString("filters").isEmpty()) {
            cond = addFilter(cond, paramsJSON.getString("filters"));
        }
        // The inner group starts false and each selected matcher is ORed into it. If mimes is
        // missing or names none of the matchers, the group stays 1 = 2 and the search returns
        // nothing.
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
                // The query first goes through AttachLib.convertHan and is then escaped. It is
                // wrapped in double quotes in boolean mode, so MySQL treats it as a phrase whose
                // words must appear together and in order.
                cond += "or exists (select 1 from " + CawDsInfo.fileDb_text 
                    + " as dftxt where d1.fileid = dftxt.hId and match(dftxt.content) against ('\""
                        + hanQuery + "\"' in boolean mode))";
            }
        }
        // Closes both groups and caps the result. getEntry places the condition at the end of its
        // select, so the limit applies to the whole search.
        cond += ")) limit 1000"; 
                                 
        // The search is audited with entity id 0 and the raw, unescaped query as description.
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

    // Deletes the targets and everything below them. checkDeleteRight must first find no entry in
    // those subtrees that the user may not delete or read. Otherwise nothing is removed and the
    // reply carries errNoRight.
    public Response rm(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();

        Long[] targets = castID(((String)paramsJSON.get(PARAMETER_TARGETS)).split(","));

        if (!checkDeleteRight(targets)) {
            json.put(JSON_RESPONSE_ERROR, "errNoRight");
            return buildJSONResponse(json);
        }

        List<Long> deletedIDs = new ArrayList<>();
        // Unreadable targets cannot reach this point, because checkDeleteRight counts them as
        // blocking. The read-right filter in getEntry therefore drops nothing here.
        deletedIDs.addAll(deleteEntry(getEntry("d1.id in (" + joinString(targets) + ")", false)));
        // removed carries deleteEntry's ids as f-prefixed hashes, with children listed before
        // their parents.
        json.put(JSON_RESPONSE_REMOVED, castUIID(deletedIDs.toArray(new Long[0])));

        return buildJSONResponse(json);
    }

    // Copies or moves the targets into destination after three checks. A move needs delete right
    // on the sources; every file must meet the attachment rules of the destination's module; and
    // no destination child may share a title with a target. The first failing check returns one
    // error and nothing is pasted.
    public Response paste(String params) {
        String INT_CUT = "1";

        List<Long> deleted = new ArrayList<>();
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();

        Long[] targets = castID(((String) paramsJSON.get(PARAMETER_TARGETS)).split(","));

        Long destination = castID((String) paramsJSON.get(PARAMETER_FILE_DESTINATION));

        // cut must be the string "1"; any other value, including a missing key, means copy.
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
        // Only files are checked, and only when the destination folder belongs to a module. The
        // query returns no rows when destination.module is empty.
        if (checkFileType != null && checkFileType.size() > 0) {
            for (int row : checkFileType) {
                // checkAttachcriteriaMatch returns null when the file fits. A fileType result
                // names the allowed types in the message, and any other result gives the size
                // error. The loop stops at the first file that fails.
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
        // Compares titles only, without extension or the folder-versus-file distinction. The error
        // names the first clashing title found.
        if (dupTable != null && dupTable.size() > 0) {
            json.put(JSON_RESPONSE_ERROR, CawGlobal.getMess("docfinder.errExists").replace("$1", dupTable.getString(1, "title")));
            return buildJSONResponse(json);
        }

        // add file / folder
        SqlTable pasteTable = new SqlTable();
        // Columns that addFile's copied rows are written into. The added list and the audit loop
        // read id and title from them.
        pasteTable.addField(new SqlTableField("id", Long.class));
        pasteTable.addField(new SqlTableField("uuid", String.class));
        pasteTable.addField(new SqlTableField("title", String.class));
        pasteTable.addField(new SqlTableField("extension", String.class));
        pasteTable.addField(new SqlTableField("fileSize", Long.class));
        pasteTable.addField(new SqlTableField("fileid", Long.class));
        // Each target is handled on its own. A failed save inside addFile leaves that target out
        // of both lists without stopping the others.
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
            // The operation is the message key for a move or a copy, so the audit row reads in the
            // user's language.
            data.setOperation(cut ? "docfinder.cmdmove" : "docfinder.cmdcopy");
            data.setCode(ConvertLib.toString(pasteTable.getLong(row, "id")));
            data.setDesc(pasteTable.getString(row, "title"));
            datas.add(data);
        }
        AuditTrailLib.addAuditTrail(datas);

        // added is read back through getEntry, so it carries the detail columns and leaves out
        // entries the user cannot read.
        json.put(JSON_RESPONSE_ADDED, buildJsonFilesArray(getEntry("d1.id in (" + joinString(pasteTable) + ")", true)));
        json.put(JSON_RESPONSE_REMOVED, castUIID(deleted.toArray(new Long[0])));
        return buildJSONResponse(json);
    }

    // Copies each target into destination under a free name, then copies a folder's children into
    // the copy. Unlike paste, it never rejects a clash; it appends " (n)" to the title instead.
    public Response duplicate(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();

        Long[] targets = castID(((String)paramsJSON.get(PARAMETER_TARGETS)).split(","));
        Long destination = castID((String) paramsJSON.get(PARAMETER_FILE_DESTINATION));
        
        // The destination must be readable through getEntry; otherwise the whole request fails
        // before anything is copied.
        SqlTable destTable = getEntry(destination, false);
        if(destTable == null || destTable.size() == 0) {
            json.put(JSON_RESPONSE_ERROR, CawGlobal.getMess("docfinder.errFolderNotFound"));
            return buildJSONResponse(json);
        }
        // Names already in the destination are read once. Copies made earlier in the same request
        // are not added to this list.
        SqlTable existFiles = CawDs.getSqlResult("select title, extension, fileid from docmanage where pid = "
                + destination);

        List<AuditTrailData> datas = new ArrayList<>();
        List<Long> added = new ArrayList<>();

        for(long target: targets) {
            SqlEntity targetE = loadEntity(target);
            SqlTable docManage = targetE.getMainData();
            String title = docManage.getString(1, "title");
            String extension = docManage.getString(1, "extension");
            // fileid 0 marks a folder throughout this class; a file holds the id of its stored
            // data.
            boolean isFolder = docManage.getLong(1, "fileid") == 0;

            // raise the counter until the title is not taken in the destination
            int counter = 0;
            boolean unique = false;
            // Tries the plain title, then "title (1)", "title (2)" and so on, restarting the scan
            // after each bump and ignoring case. Example: copying Report.pdf into a folder holding
            // report.pdf and Report (1).pdf stops at counter 2, giving "Report (2)". A folder
            // clashes with a same-named folder, or with any entry whose extension equals its own.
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
            // id 0 and an empty uuid make the save create a new entry instead of updating the
            // source. module and recid are taken from the destination, so the copy joins the
            // destination's record binding.
            docManage.setLong(1, "id", 0);
            docManage.setLong(1, "pid", destination);
            docManage.setString(1, "module", destTable.getString(1, "module"));
            docManage.setLong(1, "recid", destTable.getLong(1, "recid"));
            docManage.setString(1, "uuid", "");

            // A failed save is skipped without a message: that target gets no audit row, no copied
            // children and no place in added.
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

                    // Children of the source folder are read with read rights applied, so hidden
                    // children are not copied. addFile recurses into subfolders with the new
                    // folder id as destination.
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


	// Renames one entry after two checks: the name must be valid for the entry's extension, and no
	// sibling of the same kind and extension may already have it, ignoring case. The reply removes
	// and re-adds the same hash so the client redraws the row.
	@Override
	public Response rename(String params) {
		JSONObject paramsJSON = JSON.parseObject(params);
		JSONObject json = new JSONObject();
		Long target = castID((String) paramsJSON.get("target")) ;
		String newName = (String) paramsJSON.get("name");
		SqlEntity entity = loadEntity(target);
		// loadEntity gives null when the curd load returns no entity; that case answers with an IO
		// error.
		if (entity == null) {
			return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "invalid target");
		}
		SqlTable docmanage = entity.getMainData();
		if(!FileLib.isValidName(newName, docmanage.getString(1, "extension"))) {
			json.put("error", CawGlobal.getMess( "docfinder.errInvName"));
			return buildJSONResponse(json);
		}
		// The entry itself is excluded by id, so renaming "Memo" to "MEMO" passes. Only siblings
		// with the same extension and the same kind, file or folder, count as clashes.
		SqlTable dupTable =
			CawDs.getSqlResult("select title from docmanage where "
				+ "pid = " + docmanage.getLong(1, "pid")
				+ " and upper(title) = '" + newName.toUpperCase().replace("\\", "\\\\").replace("'", "''")
                + "' and id != " + docmanage.getLong(1, "id")
                + " and extension = '" + docmanage.getString(1, "extension") + "'"
                + (docmanage.getLong(1, "fileid") > 0 ? " and fileid > 0" : "and fileid = 0"));
		if (dupTable != null && dupTable.size() > 0) {
			json.put("error", CawGlobal.getMess( "docfinder.errExists").replace("$1", newName));
			return buildJSONResponse(json);
		}
		docmanage.setString(1, "title", newName);
        // Save messages are joined with ';' into one error string; two failed checks give
        // "first;second".
        CheckResult saveResult = saveEntity(entity);
        if (!saveResult.isPass()) {
            StringBuilder error = new StringBuilder();
            for (CheckMsg m : saveResult.getMsgs()) {
                if (error.length() != 0) {
                    error.append(';');
                }
                error.append(m.getInfo_desc());
            }
            json.put("error", error.toString());
            return buildJSONResponse(json);
        }

		List<AuditTrailData> datas = new ArrayList<>();
		AuditTrailData data = new AuditTrailData();
		data.setEntityId(target);
		data.setiRev(1);
		data.setModuleName("dms");
		data.setMenuCode("dms");
		data.setOperation("core.rename");
		data.setCode(ConvertLib.toString(target));
		data.setDesc(newName);
		datas.add(data);
		AuditTrailLib.addAuditTrail(datas);

		// getTargetInfo(Long) reads the row again, so the reply shows the saved title and the
		// current rights.
		json.put("added", new Object[] {getTargetInfo(target)});
		json.put("removed", new String[] {castUIID(target)});

		return buildJSONResponse(json);
	}

	// Creates a folder named dirName under target. The parent is checked for existence only,
	// through checkExist, which ignores read rights. A failed save returns an empty reply without
	// an error key.
	@Override
	public Response mkdir(String params) {
		JSONObject paramsJSON = JSON.parseObject(params);
		JSONObject json = new JSONObject();
		Long target = castID((String) paramsJSON.get("target"));
		String dirName = (String) paramsJSON.get("name");

		boolean targetExist = checkExist(target);
		if (!targetExist) {
			return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "not exists directory for id = " + target);
		}
		SqlEntity entity = createEntity();
		SqlTable docmanage = entity.getMainData();
		docmanage.setString(1, "title", dirName);
		docmanage.setLong(1, "pid", target);
		CheckResult saveResult = saveEntity(entity);
		if (saveResult.isPass()) {
			Long id = saveResult.getEntityId();
			List<AuditTrailData> datas = new ArrayList<>();
			AuditTrailData data = new AuditTrailData();
			data.setEntityId(id);
			data.setiRev(1);
			data.setModuleName("dms");
			data.setMenuCode("dms");
			data.setOperation("docfinder.cmdmkdir");
			data.setCode(ConvertLib.toString(id));
			data.setDesc(dirName);
			datas.add(data);
			AuditTrailLib.addAuditTrail(datas);

			json.put("added", buildJsonFilesArray(getEntry(id, true)));
		}

		return buildJSONResponse(json);
	}

	// Prepares a download. It finds the readable files that are, or lie under, the requested ids.
	// If any has a password it returns checkPwd; otherwise it returns a URL for one file or for a
	// zip of all. Every requested id is audited as a download in both cases.
	@Override
	public Response download(String params) {
		JSONObject paramsJSON = JSON.parseObject(params);
		String file = paramsJSON.getString("file");
		// Folders in the list expand to the files below them, and files the user cannot read drop
		// out of the table.
		SqlTable myTable = getPwdCheckTable(joinString(castID(file.split(","))));
		JSONObject result = new JSONObject();
		result.put("file", file);
		result.put("zip", paramsJSON.getString("zip"));

		if (myTable != null && myTable.size() > 0) {
			boolean encrypted = false;
			// A single password-protected file is enough to hold back the URL for the whole
			// request.
			for (int i : myTable) {
				if (!myTable.getString(i, "password").isEmpty()) {
					encrypted = true;
					break;
				}
			}
			if(!encrypted) {

				String fileName = "";

				// The zip value "true" selects the archive URL; any other value selects the
				// single-file URL built from the first row of the table.
				if (paramsJSON.getString("zip").equals("true")) {
					fileName = "archive.zip";
				}
				else {
					fileName = myTable.getString(1, "title");
					if (!myTable.getString(1, "extension").isEmpty()) {
						fileName = fileName + ("." + myTable.getString(1, "extension"));
					}
				}

				try {
					// The encoded name is used only in the single-file URL; the zip URL does not
					// carry it.
					fileName = URLEncoder.encode(fileName, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					CawLog.logException(e);
					CawLog.error(e);
				}

				if (paramsJSON.getString("zip").equals("true")) {
					// The zip URL carries the raw id list and its token. downloadAsZip accepts the
					// request only if the token matches FileLib.encodeToken of the same string.
					String fileUrl = "dmsGetFile.faces?id=" + file + "&token=" + FileLib.encodeToken(file);
					result.put("url", fileUrl);
				}
				else {
					String fileUrl = "getFile.faces?id=" + myTable.getLong(1, "fileid")
						+ "&token=" + FileLib.encodeToken(ConvertLib.toString(myTable.getLong(1, "fileid")))
						+ "&fileName=" + fileName;
					result.put("url", fileUrl);
				}
			}
			else {
				result.put("checkPwd", "true");
			}

			List<AuditTrailData> datas = new ArrayList<>();
			for (Long targetID : castID(file.split(","))) {
				AuditTrailData data = new AuditTrailData();
				// Audit fields come from the loaded entity, so each row records the entry's
				// revision and module type rather than fixed values.
				SqlEntity entity = loadEntity(ConvertLib.toLong(targetID));
                data.setEntityId(entity.getMainData().getLong(1, "id"));
                data.setCode(ConvertLib.toString(entity.getMainData().getLong(1, "id")));
                data.setDesc(entity.getMainData().getString(1, "title"));
                data.setiRev(entity.getMainData().getInteger(1, "iRev"));
                data.setRev(entity.getMainData().getString(1, "rev"));
                data.setModuleName(entity.getModuleType());
				data.setMenuCode("dms");
				data.setOperation("core.download");
				data.setOperationDesc("core.download");
				datas.add(data);
			}
			AuditTrailLib.addAuditTrail(datas);
		}
		else {
			result.put("error", "errNoFileDl");
		}
		return buildJSONResponse(result);
	}

	// Adds already stored files to the folder target. files is a JSON SqlTable with code (name
	// with extension), desc (title), filedataId and fileSize per row. Titles are made unique
	// within the folder, and the reply is a bare 200 with no body.
	@Override
	public Response upload(String target, String files) {
		SqlTable targetDir = null;
		SqlTable fileTable = null;
		try {
			// Any error while parsing the id, loading the folder or reading the table ends the
			// call with an invalid param reply.
			Long targetID = castID(target);
			targetDir = getDmsRecord(targetID);
			fileTable = JSON.parseObject(files, SqlTable.class);
		} catch (Exception e) {
			CawLog.logException(e);
			return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "invalid param");
		}

		if (targetDir == null || targetDir.size() == 0) {
			return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "invalid target directory");
		}

		// A null table gets the same message as a missing folder, while an empty table is treated
		// as a successful no-op.
		if (fileTable == null) {
			return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "invalid target directory");
		}
		if (fileTable.size() == 0) {
			return Response.ok().build();
		}

		List<Long> addedIDs = new ArrayList<>();
		// The id column receives each new entry id, so the audit loop can refer to it.
		fileTable.addField(new SqlTableField("id", Long.class));
		// Only files already in the folder take part in the clash check; a folder never blocks a
		// file name.
		SqlTable curFiles = CawDs.getSqlResult("select id, title, extension from docmanage where pid = "
				+ targetDir.getLong(1, "id") + " and fileid > 0");
		for (int i : fileTable) {
			SqlEntity entity = createEntity();
			SqlTable docManage = entity.getMainData();
			docManage.setLong(1, "pid", targetDir.getLong(1, "id"));
			docManage.setString(1, "module", targetDir.getString(1, "module"));
			docManage.setLong(1, "recid", targetDir.getLong(1, "recid"));
			docManage.setLong(1, "fileid", fileTable.getLong(i, "filedataId"));
			String ext = "";
			// The extension is the text after the last dot of code. "scan.v2.pdf" gives "pdf", and
			// a name without a dot gets an empty extension.
			int dotInd = fileTable.getString(i, "code").lastIndexOf('.');
			if (dotInd >= 0) {
				ext = fileTable.getString(i, "code").substring(dotInd + 1 , fileTable.getString(i, "code").length());
			}
			docManage.setString(1, "extension", ext);

			boolean exist = true;
			String title = fileTable.getString(i, "desc");
			int suffix = 0;

			// Bumps the suffix whenever the current title clashes and rescans until a whole pass
			// is clean, ignoring case. Example: desc "a" with extension txt, in a folder already
			// holding "a.txt" and "A (1).txt", becomes "a (2)".
			while(exist) {
				exist = false;
				for (int curRow : curFiles) {
					if (curFiles.getString(curRow, "title").equalsIgnoreCase(title)
						&& curFiles.getString(curRow, "extension").equalsIgnoreCase(ext)) {
						exist = true;
						title = fileTable.getString(i, "desc") + " (" + (++suffix) + ")";
					}
				}
			}

			docManage.setString(1, "title", title);
			docManage.setLong(1, "fileSize", fileTable.getLong(i, "fileSize"));
			// author is the current user's display name from the user lookup, or empty when there
			// is no user.
			docManage.setString(1, "author", getUsername(getUserId()));

			// An id of 0 is taken as a failed save. Only saved rows are appended to curFiles, so
			// later rows in the same upload avoid their names.
			Long id = saveEntity(entity).getEntityId();
			if(id != 0L) {
				addedIDs.add(id);
				fileTable.setLong(i, "id", id);
                fileTable.setString(i, "desc", title);

				int row = curFiles.addRow();
				curFiles.setLong(row, "id", id);
				curFiles.setString(row, "title", title);
				curFiles.setString(row, "extension", ext);
			}
		}

		List<AuditTrailData> datas = new ArrayList<>();
		List<Long> ids = new ArrayList<>();
		for (int i : fileTable) {
			AuditTrailData data = new AuditTrailData();
			data.setEntityId(fileTable.getLong(i, "id"));
			data.setiRev(1);
			data.setModuleName("dms");
			data.setMenuCode("dms");
			data.setOperation("upload");
			data.setCode(ConvertLib.toString(fileTable.getLong(i, "id")));
			data.setDesc(fileTable.getString(i, "desc"));
			datas.add(data);
			ids.add(fileTable.getLong(i, "id"));
		}
		AuditTrailLib.addAuditTrail(datas);


		return Response.ok().build();
	}

	// Sums fileSize over the targets and every file below them. Each entry is counted once even
	// when targets overlap, because rows come from one select. Example: folder 3 holding files of
	// 100 and 250 and a subfolder with a file of 50 gives 400. Entries hidden from the user are
	// not counted.
	@Override
	public Response size(String params) {
		JSONObject paramsJSON = JSON.parseObject(params);
		JSONObject json = new JSONObject();
		Long[] targets = castID(((String) paramsJSON.get("targets")).split(","));
		// The second branch selects descendants of each target through the path prefix; fileSize >
		// 0 drops folders and empty files.
		String cond = "d1.fileSize > 0 and "
			+ "(d1.id in (" + joinString(targets) + ") or "
			+ " d1.id in (select distinct d1.id from docmanage as d1 join docmanageref dr1 on d1.id = dr1.hId, docmanageref dr2"
			+ " where dr2.hId in (" + joinString(targets) + ") "
			+ " and dr1.path like concat(dr2.path, dr2.hId, '.%')))";
		SqlTable targetTable = getEntry(cond, false);
		long size = 0;
		for (int i : targetTable) {
			size += targetTable.getLong(i, "fileSize");
		}
		json.put("size", size);

		return buildJSONResponse(json);
	}

	// Proposes a free name for a new folder in target, based on the localized "untitled folder"
	// message P. It returns P if no folder has it; otherwise the first free "P (n)" from 1 upward,
	// ignoring case. With P and "P (1)" present it returns "P (2)". phash is the numeric id, not
	// an f-prefixed hash.
	@Override
	public Response uniqueFolderName(String params) {
		JSONObject paramsJSON = JSON.parseObject(params);
		JSONObject json = new JSONObject();
		Long target = castID((String) paramsJSON.get("target"));
		SqlTable folderList = CawDs.getSqlResult("select title from docmanage where fileid = 0 and pid = " + target);
		String prefix = CawGlobal.getMess("docfinder.untitled folder");
		String fileName = prefix;
		if (folderList != null && folderList.size() > 0) {
			int counter = 1;
			boolean exist = true;
			while(exist) {
				exist = false;
				for (int i : folderList) {
					if(folderList.getString(i, "title").equalsIgnoreCase(fileName)) {
						exist = true;
						break;
					}
				}
				if(exist) {
					fileName = prefix + " (" + (counter++) + ")";
				}
			}
		}

		json.put("name", fileName);
		json.put("phash", target);

		return buildJSONResponse(json);
	}


	// Search API that replies with plain JSON holding count and result, unlike the wrapped replies
	// of the file manager methods. Only files are searched, and entries in the read-right table
	// are excluded from both the count and the page.
	@Override
	public Response searchFile(String query, String target, Integer limit, Integer offset, String sortField, String sortOrder) {
		// quotes and backslashes are escaped because the term is placed inside SQL string literals
		String queryItem = StringLib.isEmpty(query) || StringLib.isEmpty(query.replace(";", "").trim()) ? ""
			: query.trim().toUpperCase().replace("\\", "\\\\").replace("'", "''");
		// target lists scopes as substrings: attr, tag, content and creator. When query or target
		// is empty, no search clause is added and every readable file qualifies.
		String targetItem = StringLib.isEmpty(target) ? "" : target.trim().toLowerCase();
		StringBuffer sb = new StringBuffer();
		String selectFieldSql = "select d1.id, d1.createDate, d1.createUid, d1.lastModifyDate, d1.lastModifyUid, "
			+ "d1.title, d1.fileSize, d1.extension, d1.password, d1.tags ";
		sb.append(" from docmanage as d1 where fileId > 0 ");

		if (!StringLib.isEmpty(queryItem) && !StringLib.isEmpty(targetItem)) {
			sb.append(" and ( 1 = 2");
			// search attributes
			if (targetItem.indexOf("attr") != -1) {
				sb.append(" or upper(d1.title) like '%" + queryItem + "%'"
					+ " or upper(d1.author) like '%" + queryItem + "%' "
					+ " or upper(d1.tags) like '%" + queryItem + "%' "
					+ " or upper(d1.remark) like '%" + queryItem + "%' ");
			}
			// search tags
			if (targetItem.indexOf("tag") != -1) {
				sb.append(" or d1.id in (select dft.hId from " + CawDsInfo.fileDb_tag + " as dft where upper(dft.content) like '%"
					+ queryItem + "%') or upper(d1.tags) like '%" + queryItem + "%'");
			}
			// search content
			if (targetItem.indexOf("content") != -1) {
				sb.append(" or d1.fileid in (select dftxt.hId from " + CawDsInfo.fileDb_text + " as dftxt where match(dftxt.content)"
					+ " against ('\"" + AttachLib.convertHan(queryItem) + "\"' in boolean mode))");
			}
			// search creator
			if (targetItem.indexOf("creator") != -1) {
				// Creator matches users whose code or desc contains the term; the term is already
				// upper-cased.
				sb.append(" or d1.createUid in (select id from user where code like '%" + queryItem
					+ "%' or `desc` like '%" + queryItem + "%' ) ");
			}
			sb.append(" ) ");
		}

		sb.append("and not exists (select 1 from t_dms_readRight t where t.id = d1.id)");

		// sort field
		if (!StringLib.isEmpty(sortField)) {
			// Only three sort columns are accepted; any other sortField falls back to
			// lastModifyDate. A sortOrder containing "asc" sorts ascending, and anything else
			// sorts descending.
			sortField = sortField.toLowerCase();
			String sort = "lastModifyDate";
			if (sortField.contains("title")) {
				sort = "title";
			} else if (sortField.contains("lastmodifydate")) {
				sort = "lastModifyDate";
			} else if (sortField.contains(("createdate"))) {
				sort = "createDate";
			}

			if (!StringLib.isEmpty(sort)) {
				sb.append(" order by " + sort);
				sb.append(" " + (!StringLib.isEmpty(sortOrder) && sortOrder.contains("asc") ? "asc" : "desc") + " ");
			}
		} else {
			sb.append(" order by lastModifyDate desc ");
		}

		// The count is taken before limit and offset are appended, so it is the total number of
		// matches. For example, 2350 matches with limit 20 give count 2350 and 20 rows.
		SqlTable countTable = CawDs.getSqlResult(genReadRightTable() + "select count(d1.id) as count" + sb.toString() + dropReadRightTable());
		if(limit != null) {
			sb.append(" limit " + limit);
			if(offset != null) {
				sb.append(" offset " + offset);
			}
		} else {
			// Without a limit the page is capped at 1000 rows. offset is applied only together
			// with a limit.
			sb.append(" limit " + 1000);
		}
		SqlTable table = CawDs.getSqlResult(genReadRightTable() + selectFieldSql +sb.toString() + dropReadRightTable());

		List<AuditTrailData> datas = new ArrayList<>();
		AuditTrailData data = new AuditTrailData();
		data.setEntityId(0L);
		data.setCode("API");
		// The audit description records every request parameter exactly as given, including nulls.
		data.setDesc("query:" + query +"; target:" + target + "; limit:" + limit + "; offset:" + offset
			+ "; sortField:" + sortField + ";sortOrder:" + sortOrder);
		data.setiRev(0);
		data.setRev(Integer.toString(0));
		data.setModuleName("dms");
		data.setMenuCode("dms");
		data.setOperation("docfinder.cmdsearch");
		data.setOperationDesc("docfinder.cmdsearch");
		datas.add(data);
		AuditTrailLib.addAuditTrail(datas);


		JSONObject jObj = new JSONObject();
		if (countTable != null && countTable.size() > 0) {
			jObj.put("count", ConvertLib.toInteger(countTable.getValueNum(1, "count")));
		}
		if (table != null) {
			JSONArray jsonArr = new JSONArray();
			for (int i : table) {
				JSONObject obj = new JSONObject();
				obj.put("id", ConvertLib.toString(table.getLong(i, "id")));
				obj.put("title", table.getString(i, "title"));
				obj.put("extension", table.getString(i, "extension"));
				obj.put("fileSize", table.getValueNum(i, "fileSize"));
				obj.put("createUid", ConvertLib.toString(table.getLong(i, "createUid")));
				obj.put("createUser", getUsername(table.getLong(i, "createUid")));
				obj.put("createDate", DateLib.dateTimeToString((Date) table.getObject(i, "createDate")));
				obj.put("lastModifyUser", getUsername(table.getLong(i, "lastModifyUid")));
				obj.put("lastModifyUid", ConvertLib.toString(table.getLong(i, "lastModifyUid")));
				obj.put("lastModifyDate", DateLib.dateTimeToString((Date) table.getObject(i, "lastModifyDate")));
				// needPassword is sent as the text "true" or "false", not as a JSON boolean.
				obj.put("needPassword", ConvertLib.toString(!table.getString(i, "password").isEmpty()));
				obj.put("tags", table.getString(i, "tags"));
				jsonArr.add(obj);
			}
			jObj.put("result", jsonArr);
		}

		Response.ResponseBuilder builder = Response.ok(jObj.toJSONString());
		builder.type("application/json");
		return  builder.build();
	}

	// API download of one entry. The audit row is written first and notes only whether a password
	// was sent, so failed attempts are recorded too. For a protected entry, the sent password is
	// decrypted from its transfer form and encoded like the stored value, and the two encoded
	// strings are compared.
	@Override
	public Response getFile(String target, String password) {
		List<AuditTrailData> datas = new ArrayList<>();
		AuditTrailData data = new AuditTrailData();
		data.setEntityId(castID(target));
		data.setCode("API");
		data.setDesc("password: " + (StringLib.isEmpty(password) ? "no" : "yes"));
		data.setiRev(0);
		data.setRev(Integer.toString(0));
		data.setModuleName("dms");
		data.setMenuCode("dms");
		data.setOperation("docfinder.download");
		data.setOperationDesc("docfinder.download");
		datas.add(data);
		AuditTrailLib.addAuditTrail(datas);

		// getEntry applies read rights, so an unreadable or unknown id ends in the invalid-param
		// reply.
		SqlTable entry = getEntry(castID(target), false);
		if (entry != null && entry.size() > 0) {
			if (!entry.getString(1, "password").isEmpty()) {
				if (password == null || password.isEmpty()) {
					return Response.status(Response.Status.BAD_REQUEST).entity(CawGlobal.getMess("pwd.error")).build();
				}
                String decryptPwd = AttachLib.decryptDmsTransferPassword(password);
                if(!entry.getString(1, "password").equals(EncryptLib.encodeAttachPwd(decryptPwd))) {
					return Response.status(Response.Status.BAD_REQUEST).entity(CawGlobal.getMess("pwd.error")).build();
				}
			}
			// A folder has fileid 0 and falls through to the error reply of getFile(SqlTable).
			return getFile(entry);
		}
		return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
	}

    // Stores an uploaded file through the file bean, then passes a one-row table to upload so the
    // entry is created like any other upload.
    public Response uploadFile(String target, File file, String filename) {
        initFileEJB();
        if (fileE == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "fileId <= 0");
        }
        Response resp = fileE.uploadFile(file, filename);
        // On status 200 the response entity holds the new file id as a Long.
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
                // fileSize is getSize() multiplied by 1024, so a size of 2.5 is stored as 2560.
                fileTable.setLong(1, "fileSize", ConvertLib.toLong(fileDto.getSize() * 1024.0));
                fileTable.setLong(1, "createUid", getUserId());
                fileTable.setObject(1, "createDate", DateLib.getCurTime());
            }
            // If the file bean returns no file info, the table has no rows and upload answers 200
            // without creating an entry.
            return upload(target, JSON.toJSONString(fileTable));
        }
        return resp;
    }

    // Serves a shared link. The id may carry an extension, which is cut at the first dot, so
    // "abc.pdf" becomes "abc". Only date parts are compared, so a link works through the whole day
    // of its due date.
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
        // An expired or unknown link still answers 200, with a text body.
        return Response.ok("The link is expired.").build();
    }

    // Streams the stored data of row 1. A folder row or an empty table gives the link-expired
    // error, whichever caller asked.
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

    // Dashboard list of either recent files or the user's favourites, each with a size and a
    // display path.
    public Response getWidget(String tableType, String count) {
        // Each d1 row is joined with itself and, for folders, every entry below it as d2, and the
        // group by sums their sizes. A folder therefore shows the total of its subtree, and a file
        // shows its own fileSize.
        String sql = "select d1.id, d1.title, d1.lastModifyUid, d1.lastModifyDate, d1.fileid, CAST(sum(d2.fileSize) as UNSIGNED) as fileSize, dr1.path, d1.extension " +
                "from docmanage as d1 join docmanageref as dr1 on d1.id = dr1.hId, docmanage as d2 join docmanageref dr2 on d2.id = dr2.hId " +
                "where  (d1.id = d2.id or (d1.fileid = 0 and dr2.path like concat(dr1.path, dr1.hId, '.%')))";
        // Any tableType other than "recent" lists the current user's favourites.
        if (tableType.equals("recent")) {
            sql += " and d1.fileid > 0 ";
        } else {
            sql += " and exists (select 1 from docattr dfa where dfa.type = 'f' and dfa.hId = d1.id and dfa.userId = " + getUserId() + ") ";
        }
        sql += " group by d1.id, d1.title, d1.lastModifyUid, d1.lastModifyDate, d1.fileid ";
        // count orders and limits the inner list only when it is all digits and above zero.
        if (count.matches("[0-9]*") && ConvertLib.toInteger(count).intValue() > 0) {
            sql += " order by d1.lastModifyDate desc limit " + count;
        }
        // The outer query joins each row to its strict ancestors and builds showPath, with the
        // root's title blanked. Example on a slash system: Report.pdf in folder Docs under the
        // root gives "/Docs/Report.pdf", and a folder's path ends with the separator.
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

    // Translates between an entry id and its display path. With only a path, createPath finds the
    // folders and creates any that are missing; with only an id, loadPath builds the path. Passing
    // both returns them unchanged, and passing neither is an error.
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

    // Runs the archive job in this request and maps its result to 200 or an archive error.
    public Response doArchive() {
        CheckMsg msg = archiveFile();
        if (msg.isPass()) {
            return Response.ok().build();
        }
        return CheckMsgLib.createErrorResp(DmsError.ARCHIVE_FAIL, "archive fail");
    }

    // Sends the rights object from checkReadOnlyJson as the response entity.
    public Response checkReadOnly(String id) {
        return Response.ok(checkReadOnlyJson(id)).build();
    }

    // Reports canWrite, canDel and hasDocChange for one entry. A right counts as granted when no
    // role is listed for it on the entry's access holder (acid), or when one of the user's roles
    // is listed. Unlike getEntry's canWrite, the lock flag and pending changes do not lower
    // canWrite here; pending changes appear only in hasDocChange.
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
        // An unknown id leaves all three flags false, unless the user is a super user.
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

    // Lists the readable files that are among the ids or below them, with their password and a
    // display path made from their ancestors. The root title is blanked and the path ends with the
    // separator, so a file in Docs gets "/Docs/" on a slash system.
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

    // Returns the table as JSON so the client can tell which files need a password.
    @Override
    public Response getPwdCheck(String ids) {
        Long[] idList = castID(ids.split(","));
        SqlTable myTable = getPwdCheckTable(joinString(idList));
        return Response.ok(JSON.toJSONString(myTable)).build();
    }

    // Builds a zip of the chosen entries in a fresh folder under the server path and streams it.
    // targetIDs holds the included ids, optionally followed by "exc" and ids to leave out, e.g.
    // "3,8exc12". The token must equal FileLib.encodeToken of the whole string.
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

        // entry is the file's path relative to the chosen entry, starting with the chosen entry's
        // own title. Example: choosing folder Docs that holds Sub/a.pdf gives "Docs/Sub/a.pdf",
        // and choosing the file alone gives "a.pdf". Excluded ids are compared with the file id
        // d1.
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
                // Files without a stored location are skipped.
                String filePath = fileEao.getFilePath(table.getLong(i, "fileid"));
                if (filePath == null) continue;
                String newPath = exportFilePath + File.separator + table.getString(i, "entry");
                String[] folders = table.getString(i, "entry").split(fileSeapartorEscaped);
                StringBuilder newFolderPath = new StringBuilder();
                newFolderPath.append(exportFilePath).append(File.separator);
                // Creates each folder level of the entry, passing names through resetFileName. The
                // last part is the file itself and is not created as a folder.
                for (int j = 0; j < folders.length - 1; j++) {
                    newFolderPath.append(FileLib.resetFileName(folders[j])).append(File.separator);
                    if (!FileLib.exist(newFolderPath.toString())) {
                        FileLib.createFolder(newFolderPath.toString());
                    }
                }

                File curFile = FileLib.createJavaFile(filePath);
                File newDest = FileLib.createJavaFile(newPath);

                // File.renameTo moves the file at filePath to its place in the export folder; a
                // file whose move fails is left out of the zip.
                if (curFile.renameTo(newDest)) {
                    fileList.add(newPath);
                }
            }
            // The whole export folder is zipped into a sibling file with the same name plus
            // ".zip".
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
        // %id and %uid are text placeholders replaced below; the id passes through a numeric
        // conversion first. The select has no from clause and returns exactly one row of flags.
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
        // type is stored as given; the queries elsewhere use "f" for favourite and "s" for
        // subscription, and the audit treats any type starting with f as favourite.
        String idValue = String.valueOf(ConvertLib.toLong(targetID));
        String typeValue = type.replace("\\", "\\\\").replace("'", "''");
        // All statements run together in one runUpdate. The old row for this user and type is
        // removed first, so setting true never leaves two rows.
        String sql = "delete from docattr where hId = %id and userId = %uid and type = %type;";

        if (val.equals("true")) {
            sql += "insert into docattr (hId, userId, type) values (%id, %uid, %type);";
        }

        // With overwrite, every subfolder below the target that lacks this status for the user
        // gains it. This part is added whatever val is.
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

    // Returns the module attachment row with this uuid, plus headerTag holding the tag texts of
    // the matching DMS entry joined by ';'. An unknown module, or any count other than exactly one
    // row, answers 500.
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

    // Checks the attachments of a module record for name clashes before it is saved. The reply
    // gives folderName and newFolderName for a folder that will have to be created, and
    // resultTable with each upload whose name had to change, in input order.
    public Response checkAttachDupName(String entityJSONStr) {
        SqlEntity entity = JSON.parseObject(entityJSONStr, SqlEntity.class);
        SqlTable attachTable = entity.getData(entity.getMainTableName() + "_attach");
        if (attachTable == null || attachTable.size() == 0) {
            return Response.ok().build(); // no attach.
        }
        String folderName = "";
        String newFolderName = "";
        // Holds only renamed rows, with the row id, input order, old desc and newDesc.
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
            // A folder id whose row no longer exists keeps that id but gets a random folder name.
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
        // Rows whose pid is still 0 are left out of the folder set.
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

        // Only request rows whose name changed reach the result. The test ignores case, so a row
        // that needed no suffix is not listed.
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

    // Creates a shareable link for one file with a due date and an optional remark. The link is
    // stored as a doclink row saved together with the entry.
    public Response createFileLink(String params) {
        JSONObject paramsJSON = JSON.parseObject(params);
        JSONObject json = new JSONObject();
        String targetStr = (String) paramsJSON.get("target");
        // An empty target becomes 0 and is rejected below.
        Long target = targetStr.isEmpty() ? 0L : castID(targetStr).longValue();
        // due is required; getDate converts the value to a Date.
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
            // The link points to getFile.faces with the uuid and a token made by encodeAttachPwd
            // of the same uuid.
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

    // Blocks an operation on an entry that still has children, and returns null when it has none.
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

    // Rejects a move of id under pid when pid is id itself, when pid cannot be read, or when pid
    // lies below id. Example: moving 3 under 7 is refused if 7's path contains ".3.". The message
    // points at the pid column of id.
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

    // Answers 200 with a clash message when a sibling of the same kind has the same upper-case
    // title and extension; an empty 200 means the name is free.
    public Response checkDupName(String docManageStr) {
        SqlTable docmanage = JSON.parseObject(docManageStr, SqlTable.class);
        Long pid = docmanage.getLong(1, "pid");
        // pid 0 is checked as pid 1.
        if (pid == 0) {
            pid = 1L;
        }
        // MacQuery binds the named parameters; only the folder-or-file test is written into the
        // text.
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

    // Keeps docmanageref in step with a saved entry. It inserts the row on first save, rewrites
    // paths when the parent changes, and passes a new access holder down the subtree when a move
    // or the udfAccess flag changes it. Returns null, or a null-exception message when the new
    // parent has no ref row.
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
                // getSqlResult also runs the insert, update and replace statements in this method.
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
                    || ((refTable.getLong(1, "acid") == refTable.getLong(1, "hId")) != docManage.getBoolean(1, "udfAccess"))) {
                newPath += entityID + ".";
                // Reached when a move changes the inherited holder while udfAccess is off, or when
                // udfAccess no longer matches whether the row is its own holder. Example: a row
                // whose acid equals its id, with udfAccess now false, takes the parent's acid.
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

    // Notifies subscribers of the entry, its old parent or its new parent, by email and/or system
    // alert as dmssetting allows. Templates are rendered with the entry's fields plus oldPath,
    // newPath and isFolder. A rendering error is logged and leaves that text unrendered.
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
            macEmailSenderEJB = JNDILocator.getInstance().lookupEJB("MacEmailSenderEJB", MacEmailSenderLocal.class);
        } catch (NamingException e) {
            CawLog.logException(e);
            // Alerts are still sent when the email bean cannot be found.
            enableEmail = false; // cannot send email
        }
        //send email / alert
        for (int i : audience) {
            // The paths and isFolder are the same for every user, though they are recomputed on
            // each pass.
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
                // The alert opens the DMS view at the new parent, or at the old parent when newPid
                // is 0.
                alert.setAction("if(top.myApp) {top.myApp.openFrame('#dms/view/module/dms', {\"id\":\""
                        + (newPid == 0 ? oldPid : newPid) + "\"});}");
                SysAlertUtil.sendAlert(alert, recep);
            }
        }
    }

    // Email of a user taken from the "user" module record; empty when the load fails.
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
        // Starts as a failure, and only the end of the method sets pass. A missing setting returns
        // the failure, while per-file errors are logged and the job still reports success.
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
        // Selects folders with archive on and a rule that hold at least one overdue file: a direct
        // child, or any file below when incChild is set. A file is overdue when lastModifyDate
        // plus the rule's period in its unit is not later than now, e.g. period 3 with unit month.
        // Sorting by path descending puts a subfolder before the folders above it.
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
            // Files that lie under a nested archive folder inside this one are skipped; that
            // folder's own rule handles them.
            SqlTable itemTable = CawDs.getSqlResult(sql);
            if (itemTable.size() == 0) {
                continue;
            }

            // delete removes each file with checks skipped but attachment sync kept on.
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
                // createPath finds or creates the folder chain from the root for the default or
                // custom destination.
                Long targetID = createPath(path);
                for (int j : itemTable) {
                    SqlEntity entity = loadEntity(itemTable.getLong(j, "id"));
                    if (entity != null) {
                        entity.getMainData().setLong(1, "pid", targetID);

                        // Duplicate checking here
                        SqlTable fileList = CawDs.getSqlResult("select id, title, extension from docmanage where pid = " + targetID + " and fileid > 0");
                        // Gives the moved file a free title among the files already in the target,
                        // skipping itself and ignoring case. "a.pdf" meeting an existing "a.pdf"
                        // becomes "a (1)".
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

                        // Archived files lose their module binding and are saved with checks
                        // skipped.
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
        // Row of one entry with its path and a showPath from loadPath. Read rights are not applied
        // here.
        SqlTable docManage = CawDs.getSqlResult("select d.*, dr.path from docmanage as d join docmanageref dr on d.id = dr.hId where d.id = " + id);
        if (docManage != null) {
            docManage.addField(new SqlTableField("showPath", String.class));
            for (int i : docManage) {
                docManage.setString(i, "showPath", loadPath(String.valueOf(docManage.getLong(i, "id"))));
            }
        }
        return docManage;
    }

    // Copies a DMS entry's changes back to the attachment row of the module record it belongs to.
    // When the entry's uuid differs from oldUUID, the old row is first removed from the old
    // record. Returns null on success or when the record cannot be loaded, and the EXCEPTION
    // message when the old row is missing or the save returns 0.
    @Override
    public CheckMsg updateAttachment(SqlEntity dmsEntity, JSONObject param) {
        CheckMsg msg = CheckMsgLib.createMsg(CawError.EXCEPTION, "");
        SqlTable targetTable = dmsEntity.getMainData();

        // Remove old attachment in old records
        if (param != null && param.containsKey("oldUUID")) {
            // Module records are saved with updateDMS false, the same flag saveEntity sets when
            // skipAttach is true.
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
                                // A change in fileid, title or password marks the row modified.
                                // fileSize is copied along, but a size change alone does not
                                // count.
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
                        // code is title, a dot and extension, so "Report" with "pdf" gives
                        // "Report.pdf".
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
        // The entity is loaded before anything is removed, so its uuid, module and recid are still
        // available for the attachment step.
        CheckMsg msg = CheckMsgLib.createMsg(CawError.EXCEPTION, "");

        SqlEntity targetEntity = loadEntity(id);
        SqlTable targetTable = targetEntity == null ? null : targetEntity.getMainData();

        SqlTable docChangeTable = CawDs.getSqlResult("select id from docchange where docId = " + id);
        if (docChangeTable != null && docChangeTable.size() > 0) {
            // Each pending change is deleted through the curd layer under dmsChange; the first
            // failure returns at once with its id in the message.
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
            // The docmanage row itself is not deleted here, only its ref and attribute rows.
            CawDs.runUpdate("delete from docmanageref where hId = " + id);
            CawDs.runUpdate("delete from docattr where hId = " + id);
        } catch (SQLException e) {
            CawLog.logException(e);
            return msg;
        }

        return null;
    }

    @Override
    public SqlTable getDmsAttachment(String uuids) {
        // uuids is placed verbatim inside the in list, so the caller passes a ready SQL list of
        // quoted values.
        String sql = "select d1.id, d1.uuid, d1.title, d1.author, d1.tags, d1.remark, d1.pid from docmanage d1 join docmanageref dr1 on d1.id = dr1.hId where d1.uuid in (" + uuids + ")";
        return CawDs.getSqlResult(sql);
    }

	// Brings the DMS in line with a module record's attachment table. Entries for removed
	// attachments are deleted, new ones are created in the record's folder (made on demand), and
	// changed ones are updated. The record folder's access and rights are then rebuilt from the
	// module's lists, and one audit row per kind of action gives its count.
	@Override
	public void updateDmsAttachment(String menuCode, SqlEntity entity) {
		String module = entity.getModuleType();
		Long hId = entity.getMainData().getLong(1, "id");
		SqlTable attachTable = entity.getData(entity.getMainTableName() + "_attach");

		if (attachTable == null || attachTable.size() == 0) {
			return;
		}

		Long folderId = getRecordFolder(entity, true);

		// Only files bound to this module and record are compared, and they are matched by uuid.
		String sql = "select id, uuid, pid from docmanage where fileid > 0 "// fileid > 0 means only get documents, not get folders
		+ " and module = :module and recId = " + hId;

		MacQuery dmsQuery = new MacQuery(sql);
		dmsQuery.addParam("module", module);
		SqlTable dmsTable = CawDs.getSqlResult(dmsQuery);

		List<String> newAttach = new ArrayList<>();
		List<String> delAttach = new ArrayList<>();
		List<String> stillAttach = new ArrayList<>();
		List<String> modAttach = new ArrayList<>();

		// still marks DMS files whose uuid is still present in the attachment table.
		dmsTable.addField(new SqlTableField("still", Boolean.class));

		for (int i : attachTable) {
			boolean found = false;
			for (int j : dmsTable) {
				if (dmsTable.getString(j, "uuid").equals(attachTable.getString(i, "uuid"))) {
					dmsTable.setBoolean(j, "still", true);
					found = true;
					break;
				}
			}

			if (!found) {
				newAttach.add(attachTable.getString(i, "uuid"));
			}
		}

		for (int i : dmsTable) {
			if (!dmsTable.getBoolean(i, "still")) {
				delAttach.add(dmsTable.getString(i, "uuid"));
			} else {
				stillAttach.add(dmsTable.getString(i, "uuid"));
			}
		}

		// start with delete record
		if (!delAttach.isEmpty()) {
			String cond = "(module = '" + module + "' and recId = " + hId + " and uuid in ("
					+ StringLib.getCollectionString(delAttach) + "))";

			// getEntry applies read rights, so entries hidden from the current user are not
			// deleted here.
			SqlTable deleteTable = getEntry(cond, false);

			List<Long> idList = new ArrayList<>();
			for (int i : deleteTable) {
				idList.add(deleteTable.getLong(i, "id"));
			}

			for (Long deleteID : idList) {
				// Deleted with attachment sync off, since the record has already dropped these
				// attachments.
				deleteEntity(deleteID, true, true);
			}
		}

		if (!newAttach.isEmpty()) {
			for (String uuid : newAttach) {

				SqlEntity dmsEntity = createEntity();
				SqlTable docManage = dmsEntity.getMainData();

				for (int i = 1; i <= attachTable.size(); i++) {
					if (uuid.equals(attachTable.getString(i, "uuid"))) {
						docManage.setString(1, "title", attachTable.getString(i, "desc"));

						String ext = attachTable.getString(i, "code");// ext = Extension
						if (ext.indexOf('.') != -1) {
							ext = ext.substring(ext.lastIndexOf('.') + 1, ext.length());
						}

						docManage.setString(1, "extension", ext);
						docManage.setLong(1, "fileid", attachTable.getLong(i, "filedataId"));
						docManage.setLong(1, "fileSize", attachTable.getLong(i, "fileSize"));
						docManage.setString(1, "password", attachTable.getString(i, "password"));
						// An attachment row with pid 0 goes into the record folder; any other pid
						// is kept as given.
						docManage.setLong(1, "pid", attachTable.getLong(i, "pid") == 0L ? folderId : attachTable.getLong(i, "pid"));
						docManage.setString(1, "module", entity.getModuleType());
						docManage.setLong(1, "recid", hId);
						docManage.setString(1, "uuid", uuid);
						docManage.setString(1, "author", attachTable.getString(i, "author"));
						docManage.setString(1, "tags", attachTable.getString(i, "tags"));
						docManage.setString(1, "remark", attachTable.getString(i, "remark"));
						saveEntity(dmsEntity, true, true);// skipAttach = true, skipCheck = true

						break;
					}
				}

			}
		}

		if (!stillAttach.isEmpty()) {
			for (int i : dmsTable) {
				if (dmsTable.getBoolean(i, "still")) {
					SqlEntity dmsEntity = loadEntity(dmsTable.getLong(i, "id"));
					SqlTable docManage = dmsEntity.getMainData();

					for (int j : attachTable) {
						if (attachTable.getString(j, "uuid").equals(docManage.getString(1, "uuid"))) {
							// Only title, password, author, tags and remark are compared; the
							// stored file id is not part of this test.
							boolean same = docManage.getString(1, "title").equals(attachTable.getString(j, "desc"))
									&& docManage.getString(1, "password").equals(attachTable.getString(j, "password"))
									&& docManage.getString(1, "author").equals(attachTable.getString(j, "author"))
									&& docManage.getString(1, "tags").equals(attachTable.getString(j, "tags"))
									&& docManage.getString(1, "remark").equals(attachTable.getString(j, "remark"));

							if (!same) {
								modAttach.add(attachTable.getString(j, "uuid"));

								docManage.setString(1, "title", attachTable.getString(j, "desc"));
								docManage.setString(1, "password", attachTable.getString(j, "password"));
								docManage.setString(1, "author", attachTable.getString(j, "author"));
								docManage.setString(1, "tags", attachTable.getString(j, "tags"));
								docManage.setString(1, "remark", attachTable.getString(j, "remark"));
								saveEntity(dmsEntity, true, true);
							}

							break;
						}
					}
				}
			}
		}

		SqlEntity folderEntity = loadEntity(folderId);
		if (folderEntity != null) {
			// The record folder becomes its own access holder. This is saved only when access or
			// rights differ below.
			folderEntity.getMainData().setBoolean(1, "udfAccess", true);

			boolean differ = false;

			Module m = CawGlobal.getModule(module);
			if (m.isUseAccess()) {
				// Builds the allow and block lists from the module's _white and _black tables,
				// with blacklist 0 for allow rows and 1 for block rows.
				sql = "select roleId, userId, 0 as blacklist" //
				+ " from " + m.getMainTable() + "_white where hId = " + hId //
				+ " union " //
				+ " select roleId, userId, 1 as blacklist" //
				+ " from " + m.getMainTable() + "_black where hId = " + hId;

				SqlTable moduleAccess = CawDs.getSqlResult(sql);// from actual record
				SqlTable docAccess = folderEntity.getData("docaccess");
				Set<String> origAccess = new HashSet<>();

				/* remove access not in module static right */
				for (int i : docAccess) {
					// Each access row becomes a key of roleId, userId and the block flag; role 4,
					// user 0, allow gives "4^.^0^.^0". Keys matched by new rows are removed, and
					// any leftover or unmatched key marks the folder as changed.
					origAccess.add(docAccess.getLong(i, "roleId") + "^.^" + docAccess.getLong(i, "userId") + "^.^"
							+ (docAccess.getBoolean(i, "blacklist") ? "1" : "0"));
				}
				docAccess.clear();

				if (moduleAccess != null)
					for (int i : moduleAccess) {
						int pointer = docAccess.addRow();
						docAccess.setLong(pointer, "roleId", moduleAccess.getLong(i, "roleId"));
						docAccess.setLong(pointer, "userId", moduleAccess.getLong(i, "userId"));
						docAccess.setBoolean(pointer, "blacklist", moduleAccess.getLong(i, "blacklist") == 1);

						String key = docAccess.getLong(pointer, "roleId") + "^.^" + docAccess.getLong(pointer, "userId")
								+ "^.^" + (docAccess.getBoolean(pointer, "blacklist") ? "1" : "0");

						/* remove access no need to re-add */
						if (origAccess.contains(key))
							origAccess.remove(key);
						else
							differ = true;
					}
				if (!origAccess.isEmpty())
					differ = true;
			}

			// Rights are rebuilt only for a menu code known to CawGlobal, from its functions whose
			// code starts with Attach.
			if (menuCode != null && !menuCode.isEmpty() && CawGlobal.getNavMenu(menuCode) != null) {
				SqlTable docRight = folderEntity.getData("docright");
				Set<String> origDocRight = new HashSet<>();

				/* remove access not in module static right */
				for (int i : docRight) {
					origDocRight.add(docRight.getLong(i, "roleId") + "^.^" + docRight.getString(i, "funcCode"));
				}
				docRight.clear();

				sql = "select roleId, funcCode from modulefuncsetting where menuCode = :menuCode"
						+ " and funcCode like 'Attach%'";

				MacQuery rightQuery = new MacQuery(sql);
				rightQuery.addParam("menuCode", menuCode);
				SqlTable moduleRight = CawDs.getSqlResult(rightQuery);
				for (int i : moduleRight) {
					int pointer = docRight.addRow();
					docRight.setLong(pointer, "roleId", moduleRight.getLong(i, "roleId"));
					docRight.setString(pointer, "funcCode", moduleRight.getString(i, "funcCode"));

					String key = docRight.getLong(pointer, "roleId") + "^.^" + docRight.getString(pointer, "funcCode");

					/* remove access no need to re-add */
					if (origDocRight.contains(key))
						origDocRight.remove(key);
					else
						differ = true;
				}
				if (!origDocRight.isEmpty())
					differ = true;
			}

			if (differ)
				saveEntity(folderEntity, true, true);// skip Attach

		}

		// audit trail start
		Map<String, Integer> actMap = new HashMap<>();
		if (!modAttach.isEmpty()) {
			actMap.put("modAttach", modAttach.size());
		}

		if (!newAttach.isEmpty()) {
			actMap.put("addAttach", newAttach.size());
		}

		if (!delAttach.isEmpty()) {
			actMap.put("delAttach", delAttach.size());
		}

		if (!actMap.isEmpty()) {
			List<AuditTrailData> datas = new ArrayList<>();
			for (Map.Entry<String, Integer> act : actMap.entrySet()) {
				datas.add(addAttachAudit(entity, act.getKey(), act.getValue(), menuCode));
			}
			AuditTrailLib.addAuditTrail(datas);
		}
		// audit trail end
	}


	// Rebuilds the tag text of every DMS file of a module record from the header fields listed,
	// separated by ';', in the module's custom attachsetting tagField. Old tag rows of the
	// record's entries are deleted, and each file gets one row with the new text, which may be
	// empty.
	@Override
	public void updateHeaderTags(SqlEntity entity) {
		String module = entity.getModuleType();
		Long hId = entity.getMainData().getLong(1, "id");
		SqlTable attachTable = entity.getData(entity.getMainTableName() + "_attach");
		if (attachTable == null || attachTable.size() == 0) {
			return;
		}
		String sql = "select tagField from attachsetting where moduleType = :module and customSetting = 1";
		String tagContent = "";
		MacQuery settingQuery = new MacQuery(sql);
		settingQuery.addParam("module", module);
		SqlTable attachSetting = CawDs.getSqlResult(settingQuery);
		if (attachSetting != null && attachSetting.size() > 0) {
			String headerTagField = attachSetting.getString(1, "tagField");
			DdTable t = CawGlobal.getDDTable(entity.getMainTableName());
			if (!headerTagField.isEmpty() && t != null) {
				for (String field : headerTagField.split(";")) {
					if (!field.isEmpty() && t.getColumn().containsKey(field)) {
						DdColumn c = t.getColumn().get(field);
						String content = ConvertLib.toString(entity.getMainData().getValue(1, field));

						// i18n columns add the non-empty value of each language column, so values
						// A and B give "A; B".
						if (c.isI18nField()) {
							for (MyMessLang lang : MessLib.getMessInfo().getI18nLangList()) {
								String field_lang = c.getName() + "_" + lang.getKey();
								if (entity.getMainData().isFieldExist(field_lang)) {
									String fieldContent = ConvertLib.toString(entity.getMainData().getValue(1, field_lang));
									if (!fieldContent.isEmpty())
										content += "; " + fieldContent;
								}
							}
						}

						// A lookup pattern replaces the text with "code - desc", dropping any
						// language values added above.
						if (c != null && !StringLib.isEmpty(c.getDefPattern())
								&& CawGlobal.getPattern(c.getDefPattern()) != null) {
							String type = CawGlobal.getPattern(c.getDefPattern()).getType();

							if (type.equals("lookup")) {
								StLookupDto lookup = StLookupLib.getDto(c.getDefPattern(),
										entity.getMainData().getLong(1, field));
								if (lookup != null) {
									content = lookup.getCode() + " - " + lookup.getDesc();
								}
							}
						}

						// Empty values, and the bare "-" left by an empty lookup, are skipped; the
						// remaining parts are joined with "; ".
						if (!content.trim().isEmpty() && !content.trim().equals(" - ".trim())) {
							tagContent += (tagContent.isEmpty() ? "" : "; ") + content.trim();
						}
					}

				}

			}
		}

		sql = "delete from " + CawDsInfo.fileDb_tag + " where hId in (select id from docmanage where module = :module"
				+ " and recId = " + hId + ")";
		MacQuery deleteQuery = new MacQuery(sql);
		deleteQuery.addParam("module", module);
		CawDs.getSqlResult(deleteQuery);

		sql = "insert into " + CawDsInfo.fileDb_tag
				+ " (hId, content) select id, :content from docmanage where fileid > 0" + " and module = :module"
				+ " and recId = " + hId;

		MacQuery query = new MacQuery(sql);
		query.addParam("content", tagContent);
		query.addParam("module", module);
		CawDs.getSqlResult(query);
	}


	// Deletes every DMS entry of a module record with attachment sync and checks off. Path
	// descending puts subfolder contents before their folders.
	@Override
	public void deleteDmsAttachment(String module, long id) {
		MacQuery entryQuery = new MacQuery("select distinct d.id from docmanage d join docmanageref dr on d.id = dr.hId where d.module = :module"
		+ " and d.recId = " + id + " order by dr.path desc");
		entryQuery.addParam("module", module);
		SqlTable entries = CawDs.getSqlResult(entryQuery);

		if (entries != null && entries.size() > 0)
			for (int i : entries) {
				deleteEntity(entries.getLong(i, "id"), true, true);
			}
	}

	// Finds the folder of a module record, or builds it when createIfNull is set. The first query
	// matches only a saved record, since the id > 0 test fails for id 0. The default place is
	// attDefaultPath plus the module type, with the record's code as folder name; a custom
	// attachsetting and an attachFolderName data table override these.
	private Long getRecordFolder(SqlEntity entity, boolean createIfNull) {
		String sql = "select id from docmanage where fileid = 0 and module = :module"
		+ " and recId = " + entity.getMainData().getLong(1, "id") + " and "
		+ entity.getMainData().getLong(1, "id") + " > 0";
		MacQuery folderQuery = new MacQuery(sql);
		folderQuery.addParam("module", entity.getModuleType());
		SqlTable folderTable = CawDs.getSqlResult(folderQuery);
		if (folderTable != null && folderTable.size() > 0) {
			return folderTable.getLong(1, "id");
		}

		String path = CawGlobal.getDmsSetting().getAttDefaultPath() + entity.getModuleType() + File.separator;
		SqlTable recTable = entity.getMainData();
		String idField = recTable.getString(1, "code");

		sql = "select defaultPath, idField from attachsetting where moduleType = :module"
		+ " and customSetting = 1";

		MacQuery settingQuery = new MacQuery(sql);
		settingQuery.addParam("module", entity.getModuleType());
		SqlTable attachSetting = CawDs.getSqlResult(settingQuery);
		if (attachSetting != null && attachSetting.size() > 0) {
			path = attachSetting.getString(1, "defaultPath");
			if (!attachSetting.getString(1, "idField").isEmpty()) {
				StringBuilder idFieldSb = new StringBuilder();
				// idField is a JSON array of parts joined in order: fieldType "field" takes that
				// column's value, and any other type adds fieldContent as text. Parts field code
				// and text "-A", with code PO1, give "PO1-A".
				JSONArray arr = JSONArray.parseArray(attachSetting.getString(1, "idField"));
				for (int i = 0; i < arr.size(); i++) {
					JSONObject obj = (JSONObject) arr.get(i);
					if (obj.getString("fieldType").equals("field")) {
						idFieldSb.append(recTable.getValue(1, obj.getString("fieldContent")));
					} else {
						idFieldSb.append(obj.getString("fieldContent"));
					}
				}
				idField = idFieldSb.toString();
			}
		}

		if (entity.getData("attachFolderName") != null && entity.getData("attachFolderName").size() > 0) {
			idField = entity.getData("attachFolderName").getString(1, "folderName");
		}

		idField = FileLib.resetFileName(idField);

		String[] folders = path.split(fileSeapartorEscaped);
		Long folderId = 1L;

		for (int i = 0; i < folders.length; i++) {
			if (folders[i] != null && !folders[i].isEmpty()) {
				// Walks the path from the root. Without createIfNull, a missing level ends the
				// search with null.
				SqlTable thisFolder = existEntry(folders[i], folderId, true);

				if (thisFolder != null && thisFolder.size() > 0) {
					folderId = thisFolder.getLong(1, "id");
				} else if (createIfNull) {
					folderId = createFolder(folders[i], folderId, "", 0L);
				} else {
					return null;
				}
			}
		}

		// A folder with this name found here is returned as it is, whatever module or record it is
		// bound to.
		SqlTable targetFolder = existEntry(idField, folderId, true);
		if (targetFolder != null && targetFolder.size() > 0) {
			return targetFolder.getLong(1, "id");
		} else if (createIfNull) {
			return createFolder(idField, folderId, entity.getModuleType(), entity.getMainData().getLong(1, "id"));
		} else {
			return null;
		}
	}

	// Allows a change to entry id unless the user lacks update right on it, it has a pending
	// change other than docChangeId, or a move targets a folder the user cannot write. Super users
	// pass at once, and null means allowed.
	@Override
	public CheckMsg checkValid(long id, long newPid, long docChangeId) {
		if (DmsLib.isSuperUser()) {
			return null;
		}

		SqlTable target = getEntry("d1.id = " + id, false);
		if (target == null || target.size() == 0) {
			return CheckMsgLib.createMsg(DmsError.DMS_NO_RIGHT_ACT, "");
		}

		String sql = "select case when (not exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachUpd')" + " or exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachUpd' and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = "
				+ CawContext.getUser().getUid() + ") )" + " ) then 1 else 0 end as canWrite "
				+ ", case when exists (select 1 from docchange dc where dc.status <> 'Y' and dc.docId = d1.id and dc.id != "
				+ docChangeId + ") then 1 else 0 end as haveDocChange "
				+ " from docmanage d1 join docmanageref dr1 on d1.id = dr1.hId where d1.id = " + id;

		SqlTable writeRight = CawDs.getSqlResult(sql);
		if (writeRight != null && writeRight.size() != 0 && writeRight.getLong(1, "canWrite") == 1) {
			if (writeRight.getLong(1, "haveDocChange") != 0) {
				return CheckMsgLib.createMsg(DmsError.DMS_DUP_DOC_CHANGE, "Cannot modify this file");
			}

			if (newPid != target.getLong(1, "pid")) {
				// getEntry's canWrite also requires the new parent to be unlocked and free of
				// pending changes.
				SqlTable newParent = getEntry("d1.id = " + newPid, true);

				if (newParent == null || newParent.size() == 0 || newParent.getLong(1, "canWrite") != 1) {
					return CheckMsgLib.createMsg(DmsError.DMS_NO_RIGHT_ACT, "No right to new directory");
				}
			}

			return null;
		} else {
			return CheckMsgLib.createMsg(DmsError.DMS_NO_RIGHT_ACT, "");
		}
	}

	// Applies a docchange record to its document in the background. Title, file, parent, size,
	// extension, password, author, tags, remark and lock come from the new values, and module and
	// recid from the new parent. Load failures return silently, and save failures are logged.
	@Override
	@Asynchronous
	public void updateDocChange(final long id) {
		final SeReadParam rparam = new SeReadParam("dmsChange");
		rparam.setMenuCode("dmsChange");
		rparam.setEntityId(id);

		// load the docChange entity
		final EntityResult result = curdEJB.loadEntity(rparam);
		if (!result.isPass()) return;

		final SqlEntity entity = result.getEntity();
		final SqlTable docChange = entity.getMainData();
		final SqlEntity dmsEntity = loadEntity(docChange.getLong(1, "docId"));
		final SqlEntity newParent = loadEntity(docChange.getLong(1, "newpid"));
		if (dmsEntity == null || newParent == null) return;

		// copy the requested changes onto the document
		final SqlTable docManage = dmsEntity.getMainData();
		final SqlTable newDocManage = newParent.getMainData();
		docManage.setString(1, "module", newDocManage.getString(1, "module"));
		docManage.setLong(1, "recid", newDocManage.getLong(1, "recid"));
		docManage.setString(1, "title", docChange.getString(1, "newtitle"));
		docManage.setLong(1, "fileid", docChange.getLong(1, "newfileid"));
		docManage.setLong(1, "pid", docChange.getLong(1, "newpid"));
		docManage.setLong(1, "fileSize", docChange.getLong(1, "newfileSize"));
		docManage.setString(1, "extension", docChange.getString(1, "newextension"));
		docManage.setString(1, "password", docChange.getString(1, "newpassword"));
		docManage.setString(1, "author", docChange.getString(1, "newauthor"));
		docManage.setString(1, "tags", docChange.getString(1, "newtags"));
		docManage.setString(1, "remark", docChange.getString(1, "newremark"));
		docManage.setBoolean(1, "lock", docChange.getBoolean(1, "newlock"));

		final CheckResult r = saveEntity(dmsEntity, false, true);
		if (!r.isPass()) {
			final StringBuffer sb = new StringBuffer();
			for (final CheckMsg m : r.getMsgs()) {
				sb.append(m.getInfo_desc());
			}
			CawLog.error(new StringBuilder("Error Update document ").append(id).append(" - ").append(sb.toString()).toString());
		}
	}

	// 0 stands for no user in the context.
	private Long getUserId() {
		return CawContext.getUser() == null ? 0L : CawContext.getUser().getUid();
	}

	// Display name from the user lookup, or empty when the key is unknown.
	private String getUsername(final Long key) {
		final StLookupDto user = StLookupLib.getDto("user", key);
		if (user == null) return "";
		return user.getDesc();
	}

	private void initFileEJB() {
		if (fileE == null) {
			try {
				fileE = JNDILocator.getInstance().lookupEJB("FileEJB", FileLocal.class);
			} catch (final NamingException e) {
				CawLog.logException(e);
			}
		}
	}

	// Display path of an entry, made from its ancestors and itself in path order while skipping
	// the first row, the root. Root, Docs and Report with extension pdf give "/Docs/Report.pdf";
	// folder Docs gives "/Docs/"; the root alone gives "/"; an unknown id gives "".
	public String loadPath(final String id) {
		final StringBuilder path = new StringBuilder();
		final Long docId = ConvertLib.toLong(id);
		final String sql =
				new StringBuilder("select d2.title, d2.fileid, d2.extension from docmanage d1 join docmanageref dr1 on d1.id = dr1.hId, docmanage d2 join docmanageref dr2 on d2.id = dr2.hId where d1.id = ").append(docId).append(" and (d1.id = d2.id or dr1.path like concat(dr2.path, d2.id, '.%')) order by dr2.path").toString();
		final SqlTable parentList = CawDs.getSqlResult(sql);
		if (parentList != null && parentList.size() > 0) {
			for (int i = 2; i <= parentList.size(); i++) {
				path.append(File.separator).append(parentList.getString(i, "title"));
			}
			if (parentList.getLong(parentList.size(), "fileid") == 0) path.append(File.separator);
			else {
				final String ext = parentList.getString(parentList.size(), "extension");
				if (StringLib.isNotEmpty(ext)) path.append(".").append(ext);
			}
		}
		return path.toString();
	}

	// Finds a child by name, ignoring case, among the folders or files of parentId. Returns null
	// for a parentId of 0 or below, or when nothing matches.
	private SqlTable existEntry(final String folderName, final Long parentId, final boolean isFolder) {
		if (parentId <= 0) return null;
		final String sql = new StringBuilder("select id, title, uuid from docmanage where upper(title) = '").append(folderName.toUpperCase().replace("\\", "\\\\").replace("'", "''")).append("' and pid = ").append(parentId).append(isFolder ? " and fileid = 0" : " and fileid > 0").toString();
		final SqlTable folderTable = CawDs.getSqlResult(sql);
		if (folderTable != null && folderTable.size() > 0) return folderTable;
		return null;
	}

	// Finds or creates each folder of path from the root, so "Archive/Old" gives the id of Old
	// under Archive. Empty parts from leading or doubled separators are skipped, and an empty path
	// gives 1.
	private Long createPath(final String path) {
		final String[] folders = path.split(fileSeapartorEscaped);
		Long folderId = 1L;
		for (int i = 0; i < folders.length; i++) {
			if (folders[i] != null && !folders[i].isEmpty()) {
				final SqlTable thisFolder = existEntry(folders[i], folderId, true);
				folderId = thisFolder != null && thisFolder.size() > 0 ? thisFolder.getLong(1, "id") : createFolder(folders[i], folderId, "", 0L);
			}
		}
		return folderId;
	}

	private Long[] castID(final String[] targetIds) {
		final Long[] newTargets = new Long[targetIds.length];
		for (int i = 0; i < targetIds.length; i++) {
			newTargets[i] = castID(targetIds[i]);
		}
		return newTargets;
	}

	// Removes every "f" and reads a long, so "f42" gives 42; if the conversion throws, the result
	// is 0. castUIID turns 42 back into "f42".
	private Long castID(final String targetStr) {
		try {
			return ConvertLib.toLong(targetStr.replace("f", ""));
		} catch (final Exception e) {
			CawLog.logException(e);
			return 0L;
		}
	}

	private String[] castUIID(final Long[] targets) {
		final String[] newTargets = new String[targets.length];
		for (int i = 0; i < targets.length; i++) {
			newTargets[i] = castUIID(targets[i]);
		}
		return newTargets;
	}

	private String castUIID(final Long target) {
		return new StringBuilder("f").append(target).toString();
	}

	// Comma list of the id column, or "-1" for an empty table, so an in list is never empty.
	private String joinString(final SqlTable idTable) {
		final StringBuilder output = new StringBuilder();
		for (final int i : idTable) {
			if (output.length() != 0) output.append(", ");
			output.append(idTable.getLong(i, "id"));
		}
		return output.length() == 0 ? "-1" : output.toString();
	}

	private String joinString(final Long[] src) {
		final StringBuilder output = new StringBuilder();
		for (final Long id : src) {
			if (output.length() != 0) output.append(", ");
			output.append(id);
		}
		return output.length() == 0 ? "-1" : output.toString();
	}

	// True only when the query returns an empty table: no target or descendant has AttachDel
	// limited to roles the user lacks, and none is unreadable. A null result counts as refused.
	private boolean checkDeleteRight(final Long[] targetsWithChild) {
		final String checkSQL = new StringBuilder(String.valueOf(genReadRightTable())).append("select d1.id from docmanage as d1 join docmanageref dr1 on d1.id = dr1.hId, docmanageref dr2 where (d1.id = dr2.hId or dr1.path like concat(dr2.path, dr2.hId, '.%')) and dr2.hId in (").append(joinString(targetsWithChild)).append(") and ").append("((exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachDel') ").append(" and not exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachDel' and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(getUserId()).append(") ) ) or exists(select 1 from ").append("t_dms_readRight").append(" t where t.id = d1.id))").append(dropReadRightTable()).toString();
		final SqlTable checkTable = CawDs.getSqlResult(checkSQL);
		if (checkTable != null && checkTable.size() == 0) return true; // no entry without delete right
		return false;
	}

	// Tests existence only, without read rights.
	private boolean checkExist(final Long targetId) {
		final String sql = new StringBuilder("select id from docmanage where id = ").append(targetId).toString();
		final SqlTable myTable = CawDs.getSqlResult(sql);
		if (myTable != null && myTable.size() > 0) return true;
		return false;
	}

	private SqlTable getEntry(final Long targetId, final boolean withDetail) {
		return getEntry(new StringBuilder("d1.id = (").append(targetId).append(")").toString(), withDetail);
	}

	private SqlTable getEntry(final String condition, final boolean withDetail) {
		return getEntry(condition, withDetail, ", d1.pid");
	}

	// Main reader. withDetail adds per-user columns: canWrite (unlocked, update right unless super
	// user, no pending change), canDel (delete right unless super user, no pending change),
	// haschild, fav and sub. Rows listed in t_dms_readRight are excluded, and the condition goes
	// last so it may end with a limit.
	private SqlTable getEntry(final String condition, final boolean withDetail, final String pidPara) {
		final StringBuffer sb = new StringBuffer();
		sb.append("select d1.id, d1.createDate, d1.createUid, d1.lastModifyDate, d1.lastModifyUid, d1.title, d1.fileid");
		// With showFolderSize, a folder's fileSize is the sum over all files whose path contains
		// its id. Otherwise fileSize + 0.0 makes the column a decimal for every row.
		sb.append(withDetail && showFolderSize ? ", case when d1.fileid > 0 then d1.fileSize else (select ifnull(sum(fileSize),0) from docManage dc join docmanageref drc on dc.fileSize > 0 and dc.id = drc.hId where drc.path like concat('%.',d1.id,'.%')) end as fileSize" :
		", (d1.fileSize + 0.0) as fileSize");
		sb.append(new StringBuilder(", d1.extension, d1.udfAccess, d1.module, d1.recid, d1.uuid, d1.password, d1.archive, dr1.acid, dr1.path").append(pidPara).toString());
		if (withDetail) {
			final Long uid = getUserId();
			final boolean isSuperUser = DmsLib.isSuperUser();
			sb.append(", (case when d1.lock = 0 ");
			if (!isSuperUser) {
				sb.append(new StringBuilder("and (not exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachUpd') or exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachUpd' and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(uid).append(") ) )").toString());
			}
			sb.append("and not exists (select 1 from docchange dc where dc.docId = d1.id and status <> 'Y') then 1 else 0 end) as canWrite ");
			sb.append(", (case when ");
			if (!isSuperUser) {
				sb.append(new StringBuilder("not exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachDel') or exists (select 1 from docright as dr where dr.hId = dr1.acid and dr.funcCode = 'AttachDel' and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(uid).append(") ) and").toString());
			}
			sb.append(" not exists (select 1 from docchange dc where dc.docId = d1.id and status <> 'Y') then 1 else 0 end) as canDel ");
			// haschild counts only subfolders; getTargetInfo sends it as dirs.
			sb.append(", (case when exists (select 1 from docmanage as d2 where d2.fileid = 0 and d2.pid = d1.id) then 1 else 0 end) as haschild ");
			sb.append(new StringBuilder(", (case when exists (select 1 from docattr as dfa where dfa.type = 'f' and dfa.hId = d1.id and dfa.userId = ").append(uid).append(") then 1 else 0 end) as fav ").toString());
			sb.append(new StringBuilder(", (case when exists (select 1 from docattr as dfa where dfa.type = 's' and dfa.hId = d1.id and dfa.userId = ").append(uid).append(") then 1 else 0 end) as sub ").toString());
		}
		sb.append(" from docmanage as d1 join docmanageref as dr1 on d1.id = dr1.hId where not exists (select 1 from t_dms_readRight t where t.id = d1.id)");
		String sql = sb.toString();
		if (condition != null && !condition.isEmpty()) sql = new StringBuilder(String.valueOf(genReadRightTable())).append(sql).append(" and ").append(condition).append(dropReadRightTable()).toString();
		return CawDs.getSqlResult(sql);
	}

	private JSONArray buildJsonFilesArray(final SqlTable list) {
		final JSONArray jsonFileList = new JSONArray();
		for (final int i : list) {
			jsonFileList.add(getTargetInfo(list, i));
		}
		return jsonFileList;
	}

	// Empty object when the entry is missing or hidden.
	private JSONObject getTargetInfo(final Long target) {
		final SqlTable targetTable = getEntry(target, true);
		if (targetTable != null && targetTable.size() > 0) return getTargetInfo(targetTable, 1);
		else return new JSONObject();
	}

	// Converts row recNum into a file manager object. File 42 in folder 3, titled Report with
	// extension pdf, gives hash "f42", phash "f3" and the mime type of "Report.pdf"; a folder gets
	// mime directory and dirs. The root, id 1, gets volumeid instead of phash. The rights,
	// haschild, fav and sub columns come only from getEntry with detail.
	private JSONObject getTargetInfo(final SqlTable target, final int recNum) {
		final JSONObject info = new JSONObject();
		info.put("hash", castUIID(target.getLong(recNum, "id")));
		String mimeType = "";
		if (target.getLong(recNum, "fileid") == 0) {
			mimeType = "directory";
		} else if (StringLib.isEmpty(target.getString(recNum, "extension"))) {
			mimeType = "unknown";
		} else mimeType = FileLib.getMimeType(new StringBuilder(String.valueOf(target.getString(recNum, "title"))).append(".").append(target.getString(recNum, "extension")).toString());
		info.put("mime", mimeType);
		info.put("ts", target.getObject(recNum, "lastModifyDate"));
		info.put("size", target.getDouble(recNum, "fileSize"));
		info.put("read", 1);
		info.put("write", target.getLong(recNum, "canWrite"));
		// locked is the inverse of write, so canWrite 1 gives locked 0.
		info.put("locked", 1 - target.getLong(recNum, "canWrite"));
		info.put("extension", target.getString(recNum, "extension"));
		info.put("createUid", getUsername(target.getLong(recNum, "createUid")));
		info.put("createTs", target.getObject(recNum, "createDate"));
		info.put("lastModifyUid", getUsername(target.getLong(recNum, "lastModifyUid")));
		if (1L == target.getLong(recNum, "id")) {
			info.put("name", target.getString(recNum, "title"));
			info.put("volumeid", 1);
		} else {
			info.put("name", target.getString(recNum, "title"));
			info.put("phash", castUIID(target.getLong(recNum, "pid")));
		}
		if (target.getLong(recNum, "fileid") == 0) {
			info.put("dirs", target.getLong(recNum, "haschild"));
		}
		info.put("module", target.getString(recNum, "module"));
		info.put("recid", target.getLong(recNum, "recid"));
		info.put("attachid", target.getString(recNum, "uuid"));
		info.put("canDel", target.getLong(recNum, "canDel"));
		info.put("pwd", target.getString(recNum, "password"));
		info.put("fav", target.getLong(recNum, "fav"));
		info.put("sub", target.getLong(recNum, "sub"));
		info.put("dmr", target.getString(recNum, "path"));
		return info;
	}

	// Options block of the open reply: disabled is an empty array and copyOverwrite is 0.
	private Map<String, Object> getOptions(final String fileName) {
		final String[] emptyArray = new String[0];
		final Map<String, Object> options = new HashMap<String, Object>();
		options.put("path", fileName);
		options.put("disabled", emptyArray);
		options.put("separator", PARAMETER_FILE_SEPARATOR);
		options.put("copyOverwrite", 0);
		return options;
	}

	// Nests the reply as a JSON string under "result", e.g. {"result":"{\"size\":400}"}, so the
	// client decodes twice.
	private Response buildJSONResponse(final JSONObject json) {
		final JSONObject wrapper = new JSONObject();
		wrapper.put("result", json.toJSONString());
		final Response.ResponseBuilder builder = Response.ok(wrapper.toJSONString());
		builder.type(MediaType.APPLICATION_JSON);
		return builder.build();
	}

	// Adds filter keys to cond: name (title contains), date (modified after), user (last modifier
	// in a ';' list), folder, and fav. An entry is kept when it is the root, or when it or
	// something below it matches, so folders leading to a match stay visible. A filter whose only
	// key is folder returns folders alone, whatever its value.
	private String addFilter(final String cond, final String filterString) {
		String filterCond = "";
		final JSONObject filter = JSONObject.parseObject(filterString);
		if (filter.keySet().size() == 1 && filter.containsKey("folder")) return new StringBuilder("(").append(cond).append(") and (d1.fileid = 0)").toString();
		if (filter.containsKey("name")) filterCond += new StringBuilder(" and upper(de2.title) like upper('%").append(filter.getString("name").replace("\\", "\\\\").replace("'", "''")).append("%') ").toString();
		if (filter.containsKey("date")) filterCond += new StringBuilder(" and de2.lastModifyDate > ('").append(filter.getString("date").replace("\\", "\\\\").replace("'", "''")).append("') ").toString();
		// user "5;8" becomes in ('5','8').
		if (filter.containsKey("user")) filterCond += new StringBuilder(" and de2.lastModifyUid in ('").append(filter.getString("user").replace("\\", "\\\\").replace("'", "''").replace(";", "','")).append("') ").toString();
		if (filter.containsKey("folder") && filter.getBooleanValue("folder")) filterCond += " and de2.fileid = 0 ";
		if (filter.containsKey("fav") && filter.getBooleanValue("fav")) filterCond += new StringBuilder(" and exists(select 1 from docattr df where df.type = 'f' and (df.hId = de2.id or (de2.fileid > 0 and df.hId = de2.pid)) and df.userId = ").append(getUserId()).append(") ").toString();
		if (filterCond.isEmpty()) return cond;
		return new StringBuilder("(").append(cond).append(") and (d1.id = 1 or d1.id in (select distinct de1.id from docmanage de1 join docmanageref der1 on de1.id = der1.hId, docmanage de2 join docmanageref der2 on de2.id = der2.hId where (der2.path like concat(der1.path, de1.id, '.%') or de2.id = de1.id) and 1=1").append(filterCond).append("))").toString();
	}

	// Builds the SQL that recreates t_dms_readRight with the ids the current user may not read:
	// each entry with its own access settings that denies the user, plus every entry below it.
	// Super users get an empty table. The text passes through DmsCurdLib before use.
	private String genReadRightTable() {
		final Long uid = getUserId();
		String sql = "DROP TEMPORARY TABLE IF EXISTS t_dms_readRight; ";
		sql = new StringBuilder(sql).append("CREATE TEMPORARY TABLE t_dms_readRight (INDEX id (id)) AS ( ").toString();
		if (DmsLib.isSuperUser()) sql = new StringBuilder(sql).append("select dr1.hId as id from docmanageref dr1 where 1 = 2 ").toString();
		else {
			sql = new StringBuilder(sql).append("select distinct dr1.hId as id from docmanageref dr1, docmanageref dr2 ").toString();
			sql = new StringBuilder(sql).append("where dr2.hId = dr2.acid ").toString(); // entries with their own access settings; descendants inherit them through the path
			// A denial on a folder covers its whole subtree, including subfolders that have their
			// own settings.
			sql = new StringBuilder(sql).append("and (dr1.path like concat(dr2.path, dr2.hId, '.%') or dr1.hId = dr2.hId)").toString();
			sql = new StringBuilder(sql).append("and (").toString();
			// Denied if an allow list exists and the user is not on it
			sql = new StringBuilder(sql).append("(exists(select 1 from docaccess as da where da.hId = dr2.hId and da.blacklist = 0) and not exists (select 1 from docaccess as da where da.hId = dr2.hId and da.blacklist = 0 and (da.userId = ").append(uid).append(" or da.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(uid).append(")))").append(")").toString();
			// Denied if the user is on the block list
			sql = new StringBuilder(sql).append("or exists (select 1 from docaccess as da where da.hId = dr2.hId and da.blacklist = 1 and (da.userId = ").append(uid).append(" or da.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(uid).append(")) ").append(") ").toString();
			// Denied if AttachView is restricted to roles the user does not have
			sql = new StringBuilder(sql).append("or (exists (select 1 from docright as dr where dr.hId = dr2.hId and dr.funcCode = 'AttachView') and not exists (select 1 from docright as dr where dr.hId = dr2.hId and dr.funcCode = 'AttachView' and dr.roleId in (select ur.roleId from userrole as ur where ur.hId = ").append(uid).append(")) ").append(") ").toString();
			sql = new StringBuilder(sql).append(")").toString();
		}
		sql = new StringBuilder(sql).append("); ").toString();
		return DmsCurdLib.processGenReadRightTable(sql);
	}

	// Begins with ';' so it can follow the query text directly.
	private String dropReadRightTable() {
		return DmsCurdLib.processDropReadRightTable("; DROP TEMPORARY TABLE t_dms_readRight;");
	}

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
        // destination is read with read rights, so an unreadable destination turns this target
        // into a no-op.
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
        // Children are read with read rights, so entries hidden from the user are not reached by
        // the recursion.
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
            // Each entry is deleted with attachment sync off, since the owning records were saved
            // above, and with checks on.
            deleteEntity(targetTable.getLong(i, "id"), true, false);
        }

        AuditTrailLib.addAuditTrail(datas);
        return deletedIds;
    }

    // Blank dms entity from the curd layer; callers fill row 1 of its main table.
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

    // skipAttach sends updateDMS false and skipCheck sends system true, as in saveEntity, but
    // EXTDATE_SKIP_CHECK is not set.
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

    // Returns null when the curd load yields no entity.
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
        // The new job uses the same name, id and class as the one deleted at the start.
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
