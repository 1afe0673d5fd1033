/*
 * Serves a user's settings, shortcut keys, bookmarks, auto-open menus, lookups, photos, device
 * registration and password history, both as a local EJB and as REST responses. Most methods build
 * SQL text from their arguments and read it through the static CawDs helpers. Writes go through
 * SqlTableCurdEAO.save with an StUpdateParam that names the table, the SqlTable rows and, usually,
 * the fields to write. getSetting assembles a UserSettingDto from one multi-statement query plus a
 * bookmark lookup, and stores it in CawCache. Several methods take the caller from CawContext, and
 * regDevice may set the system user there for a moment so it can send an alert.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.right.RightCacheController;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.UserEAO;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.LayoutInfoDto;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.dto.ge.GlobalSetting;
import com.zaldator.core.share.email.EmailBookDto;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ClassLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.general.UserLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.restful.ImageRestful;
import com.zaldator.core.share.restful.UserRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.sysalert.LoginDevRegAlert;
import com.zaldator.core.share.util.SysAlertUtil;
import com.zaldator.core.share.util.encrypt.SysEncryptor;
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
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Response;

/**
 * *************************************************************************************************
 * <p>
 * implementation of basic data information query and related operation interface: user
 * <p>
 * *************************************************************************************************
 */
@Stateless
@Local({UserLocal.class, UserRestful.class})
public class UserEJB implements UserLocal, UserRestful {

    // Injected by the container; cacheUserRight hands its work to this bean.
    @EJB
    private RightCacheController rccEJB;

    // Persists SqlTable rows for every save path here; callers fill StUpdateParam with a table
    // name, the data and usually a field list.
    @EJB
    private SqlTableCurdEAO curdEAO;

    // Used only by resetAdminPwd to write the new encoded admin password.
    @EJB
    private UserEAO userEao;

    // Runs the generic searches behind getBeListOrderByUserDef and getUserSimpleInfo.
    @EJB
    private SearchLocal searchEJB;

    // Turns a photo code into an image response for wsGetImage.
    @EJB
    private ImageRestful imageWS;

    /**
     * get user setting data
     *
     * @param uid user id
     * @return UserSettingDto
     */
    public UserSettingDto getSetting(long uid) {
        // Six statements run in one batch, and the results come back in this order: index 0 is
        // control flags, 1 options, 2 default BEs by priority, 3 the email book, 4 senders, 5 BE
        // roles. Later reads depend on these indexes, so a new statement must be appended at the
        // end.
        StringBuilder sql = new StringBuilder();
        sql.append("select a.admin, a.systemAdmin, a.viewSysStatus, pwdHisExempt, pwdReqExempt from usercontrol a where a.hId =").append(uid).append("; ");
        sql.append("select a.themeCode, ifnull(b.id, 0) as themeId, a.setting, a.autoSave, a.autoSaveDraft, a.overwriteDraft, a.overwriteAutoSaveDraft");
        sql.append(", a.defaultTp, a.showLookupFilter, a.enterApprovalTabFromBPM, a.deleteMyDraft, a.deleteOtherDraft");
        sql.append(", a.timeOutToLock, a.timeOutToLogout, a.desktop, a.langGroup,a.langId, L.langKey, a.followBE, a.excelScale, a.rerunEBIBeforeExport");
        sql.append(", a.autoNewAfterSave, a.autoNewAfterSaveNew, a.autoNewAfterSaveAs, a.runLookupWithId, a.runLookup");
        sql.append(", a.skipAccessCheckUserOption, a.tableColSetup, a.tableColSetupLoadOther, a.tableColSetupApplyToOther, a.tableActionGroup ");
        sql.append(", a.tableFormatOption, a.tableColSetupSetAsDefault, a.downloadPdf, a.downloadExcel, a.downloadHtml, a.downloadRtf, a.disableShortcut ");
        // The left join with ifnull gives themeId 0 when the user has no theme row, and mymesslang
        // supplies langKey for the chosen langId.
        sql.append("from useroption as a left join theme as b on a.hId = b.uid left outer join mymesslang L on(a.langId = L.id) where a.hId =").append(uid).append("; ");
        sql.append("select beId from userdefbe where hId =").append(uid).append(" order by priority;");
        sql.append("select name, email from useremailbook where hId = ").append(uid).append(";");
        sql.append("select id, mailUser, mailAccount, mailPwd, `default` from useremailsender where hId = ").append(uid).append(";");
        sql.append("select id, beId, roleId from userrole where hId = ").append(uid).append(";");
        List<SqlTable> dataList = CawDs.getSqlResults(sql.toString());
        // Fewer than two result sets returns null and caches nothing; from index 2 onward each set
        // is read only after its own size check.
        if (dataList != null && dataList.size() >= 2) { // must have Sql Result
            UserSettingDto usDto = new UserSettingDto();
            usDto.setUid(uid);
            SqlTable data = dataList.get(0);
            // Rows are read at index 1, matching the 1-based row numbering used throughout this
            // class.
            if (data != null && data.size() > 0) {
                // admin merges two flags: admin false with systemAdmin true still gives admin
                // true.
                usDto.setAdmin(data.getBoolean(1, "admin") || data.getBoolean(1, "systemAdmin"));
                usDto.setPwdHisExempt(data.getBoolean(1,"pwdHisExempt"));
                usDto.setPwdReqExempt(data.getBoolean(1,"pwdReqExempt"));
                // viewSysStatus is copied only when CawLib.isAwsSaas() is true; otherwise the DTO
                // keeps its own default.
                if(CawLib.isAwsSaas()) {
                    usDto.setViewSysStatus(data.getBoolean(1,"viewSysStatus"));
                }
            }
            data = dataList.get(1);
            if (data != null && data.size() > 0) {
                usDto.setThemeCode(data.getString(1, "themeCode"));
                String setting = data.getString(1, "setting");
                // The layout falls back to a fresh LayoutInfoDto when setting is empty or has no
                // "layout" key, so the page sizes set below then come from that object's defaults.
                LayoutInfoDto layout = new LayoutInfoDto();
                if (!StringLib.isEmpty(setting)) {
                    JSONObject jsonObject = JSON.parseObject(setting);
                    usDto.setSetting(jsonObject);
                    String layoutSetting = jsonObject.getString("layout");
                    if (!StringLib.isEmpty(layoutSetting)) {
                        layout = JSON.parseObject(layoutSetting, LayoutInfoDto.class);
                    }
                }
                usDto.setOverwriteDraft(data.getBoolean(1, "overwriteDraft"));
                usDto.setOverwriteAutoSaveDraft(data.getBoolean(1, "overwriteAutoSaveDraft"));
                // The interval is read from the autoSaveDraft column, while the autoSave flag
                // comes from a different column.
                usDto.setAutoSaveInterval(data.getInteger(1, "autoSaveDraft"));
                usDto.setAutoSave(data.getBoolean(1, "autoSave"));
                usDto.setDefaultTp(data.getBoolean(1, "defaultTp"));
                usDto.setShowLookupFilter(data.getInteger(1, "showLookupFilter"));
                usDto.setEnterApprovalTabFromBPM(data.getBoolean(1, "enterApprovalTabFromBPM"));
                // The three page sizes come from the layout JSON inside setting, not from
                // useroption columns.
                usDto.setSearchPageSize(layout.getRowOfSearchResult());
                usDto.setLookupPageSize(layout.getLookupPageSize());
                usDto.setMlookupPageSize(layout.getMlookupPageSize());
                usDto.setDeleteMyDraft(data.getBoolean(1, "deleteMyDraft"));
                usDto.setDeleteOtherDraft(data.getBoolean(1, "deleteOtherDraft"));
                usDto.setThemeId(data.getLong(1, "themeId"));
                usDto.setTimeOutToLock(data.getInteger(1, "timeOutToLock"));
                usDto.setTimeOutToLogout(data.getInteger(1, "timeOutToLogout"));
                usDto.setDesktop(data.getLong(1, "desktop"));
                usDto.setLangGroup(data.getValueStr(1, "langGroup"));
                usDto.setActionGroup(data.getValueStr(1, "tableActionGroup"));
                usDto.setFormatOption(data.getValueStr(1, "tableFormatOption"));
                usDto.setSkipAccessCheckUserOption(data.getBoolean(1, "skipAccessCheckUserOption"));
                usDto.setExcelScale(data.getBoolean(1, "excelScale"));
                usDto.setRerunEBIBeforeExport(data.getBoolean(1, "rerunEBIBeforeExport"));
                usDto.setEnableEditTablePaging(layout.isEnableEditTablePaging());
                usDto.setEditTablePageSize(layout.getEditTablePageSize());
                usDto.setEditTableColSetup(data.getBoolean(1, "tableColSetup"));
                usDto.setEditTableColSetupLoadOther(data.getBoolean(1, "tableColSetupLoadOther"));
                usDto.setEditTableColSetupApplyToOther(data.getBoolean(1, "tableColSetupApplyToOther"));
                usDto.setEditTableColSetupSetAsDefault(data.getBoolean(1, "tableColSetupSetAsDefault"));
                // defLangKey is overwritten only when the mymesslang join matched; otherwise the
                // DTO default stays.
                if(data.getString(1, "langKey") != null){
                    usDto.setDefLangKey(data.getString(1, "langKey"));
                }

                // Default BE ids are appended in the order of userdefbe.priority, which
                // getBeListOrderByUserDef relies on to put the user's preferred BEs first.
                if (dataList.size() > 2) {
                    SqlTable defBeData = dataList.get(2);
                    if (defBeData != null && defBeData.size() > 0) {
                        for (int i = 1; i <= defBeData.size(); i++) {
                            usDto.getDefBeIds().add(defBeData.getLong(i, "beId"));
                        }
                    }
                }

                // followBE is read as text and converted by ConvertLib.toBoolean instead of
                // getBoolean like the other flags.
                usDto.setFollowBE(ConvertLib.toBoolean(data.getString(1, "followBE")));

                usDto.setAutoNewAfterSave(data.getBoolean(1, "autoNewAfterSave"));
                usDto.setAutoNewAfterSaveNew(data.getBoolean(1, "autoNewAfterSaveNew"));
                usDto.setAutoNewAfterSaveAs(data.getBoolean(1, "autoNewAfterSaveAs"));
                usDto.setRunLookupWithId(data.getBoolean(1, "runLookupWithId"));
                usDto.setRunLookup(data.getBoolean(1, "runLookup"));
                usDto.setDownloadPdf(data.getBoolean(1, "downloadPdf"));
                usDto.setDownloadExcel(data.getBoolean(1, "downloadExcel"));
                usDto.setDownloadHtml(data.getBoolean(1, "downloadHtml"));
                usDto.setDownloadRtf(data.getBoolean(1, "downloadRtf"));
                usDto.setDisableShortcut(data.getBoolean(1, "disableShortcut"));
            }

            // The bookmark comes from a separate query on userextrasetting; uid becomes a string
            // here and a long again inside getBookmarkData.
            SqlTable bookmarkData = getBookmarkData(ConvertLib.toString(uid));
            if (bookmarkData != null && bookmarkData.size() > 0) {
                String bookmarkJson = bookmarkData.getString(1, "bookmark");
                if (StringLib.isNotEmpty(bookmarkJson)) {
                    usDto.setBookmarkJson(JSON.parseObject(bookmarkJson));
                }
            }

            if (dataList.size() > 3) {
                SqlTable emailBook = dataList.get(3);
                if (emailBook != null && emailBook.size() > 0) {
                    // Iterating a SqlTable yields row indexes, which are then passed to getString.
                    for (int i : emailBook) {
                        usDto.getEmailBook().add(new EmailBookDto(emailBook.getString(i, "name"), emailBook.getString(i, "email")));
                    }
                }
            }

            if (dataList.size() > 4) {
                // The sender result is stored as the raw table, with every selected column.
                usDto.setEmailSender(dataList.get(4));
            }

            if (dataList.size() > 5) {
                SqlTable brdata = dataList.get(5);
                if (brdata != null && brdata.size() > 0) {
                    // Groups role ids per BE: rows (be 5, role 1), (5, 2) and (7, 1) give {5: [1,
                    // 2], 7: [1]}.
                    for (int i : brdata) {
                        long beId = brdata.getLong(i, "beId");
                        List<Long> roles = usDto.getUserBes().get(beId);
                        if (roles == null) {
                            roles = new ArrayList<>();
                            usDto.getUserBes().put(beId, roles);
                        }

                        roles.add(brdata.getLong(i, "roleId"));
                    }
                }
            }

            // Each successful call replaces the entry for this uid in the "userSettingCache"
            // region before returning.
            CawCache.putObject("userSettingCache", uid, usDto);
            return usDto;
        }

        return null;
    }

    /**
     * cache all user right information based on the user id list
     *
     * @param uid user id
     */
    public void cacheUserRight(long uid) {
        rccEJB.cacheUserRight(uid);
    }

    // Stores the current user's shortcut key JSON in their usercontrol row and stamps the time;
    // returns null on success and when there is no uid.
    public Response saveShortCutKey(String sckJsonStr) throws SQLException {
        long uid = CawContext.getUser().getUid();
        // A uid of 0 returns null without writing anything.
        if (uid == 0) {
            return null;
        }
        String sql = "select id, shortCutKeyDate, shortCutKey from usercontrol where hId = " + uid;
        SqlTable data = CawDs.getSqlResult(sql);

        // A user with no usercontrol row gets an INVALID_PARAM response instead of a new row.
        if (data == null || data.size() == 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "not exists data in usercontrol for id = " + uid);
        }
        // The loaded row is edited in place and then saved, and only the two listed fields are
        // passed as the columns to write.
        data.setObject(1, "shortCutKeyDate", DateLib.getCurTime());
        data.setString(1, "shortCutKey", sckJsonStr);

        StUpdateParam suParam = new StUpdateParam();
        suParam.setTableName("usercontrol");
        suParam.setData(data);
        List<String> fields = new ArrayList<>();
        fields.add("shortCutKeyDate");
        fields.add("shortCutKey");
        suParam.setFields(fields);
        // An SQLException from the save is declared and passes to the caller.
        curdEAO.save(suParam);
        return null;
    }

    /**
     * get short cut key data
     *
     * @return JSONObject
     */
    public Response getShortCutKey() {
        // As in saveShortCutKey, uid 0 returns null and a missing usercontrol row gives
        // INVALID_PARAM.
        long uid = CawContext.getUser().getUid();
        if (uid == 0) {
            return null;
        }
        String sql = "select id, shortCutKeyDate, shortCutKey from usercontrol where hId = " + uid;
        SqlTable data = CawDs.getSqlResult(sql);
        if (data == null || data.size() == 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "not exists data in usercontrol for id = " + uid);
        }

        // Both values go out as stored, so a user who never saved keys gets null values.
        JSONObject result = new JSONObject();
        result.put("shortCutKeyDate", data.getObject(1, "shortCutKeyDate"));
        result.put("shortCutKey", data.getObject(1, "shortCutKey"));

        return CheckMsgLib.returnJson(result);
    }

    /**
     * get business entity info based on table id
     *
     * @param table module name
     * @param id    table's id
     * @return business entity id
     */
    public long getTableBeId(String table, long id) {
        // Only names that CawGlobal knows as data-dictionary tables reach the backquoted table
        // name in the query; any other name, or an empty one, returns 0.
        if (StringLib.isEmpty(table) || CawGlobal.getDDTable(table) == null) {
            return 0;
        }
        // The table is expected to have a beId column.
        String sql = "select beId from `" + table + "` where id = " + id;
        SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            return data.getLong(1, "beId");
        }

        // A missing row also gives 0, the same value as an unknown table.
        return 0;
    }

    /**
     * get all users and their primary key in the be specified by roleId
     *
     * @param roleId role id
     * @return (beId, hId) json string
     */
    public Response getUserInBe(long roleId) {
        // Maps each BE id to the users holding roleId there, limited to BEs where the current user
        // holds some role.
        Map<Long, Set<Long>> beUserMap = new HashMap<>();
        StringBuilder sql = new StringBuilder();
        long uid = CawContext.getUser().getUid();
        sql.append("select A.beId, A.hId from userrole A where A.roleId =").append(roleId);
        // The subquery takes the current user's BEs from userrole, so a caller with no roles gets
        // an empty map.
        sql.append(" and A.beId in(select B.beId from userrole B where B.hId =").append(uid).append(")");
        SqlTable table = CawDs.getSqlResult(sql.toString());
        if (table != null && table.size() > 0) {
            // User ids are collected first so that StLookupLib.fillCacheDto can load all their
            // lookup DTOs in one call before the grouping loop.
            Set<Long> uIdSet = new HashSet<>();
            for (int i = 1; i <= table.size(); i++) {
                long uId = table.getLong(i, "hId");
                uIdSet.add(uId);
            }

            // fill cached dto
            StLookupLib.fillCacheDto("user", uIdSet);

            for (int i = 1; i <= table.size(); i++) {
                long beId = table.getLong(i, "beId");
                long uId = table.getLong(i, "hId");
                // Rows with beId 0 are left out of the map, though their users were already passed
                // to fillCacheDto.
                if (beId == 0) {
                    continue;
                }
                Set<Long> beUserIds = beUserMap.get(beId);
                if (beUserIds == null) {
                    beUserIds = new HashSet<>();
                    beUserMap.put(beId, beUserIds);
                }

                beUserIds.add(uId);
            }
        }

        // With no matching rows the body is the JSON of an empty map.
        return Response.ok(JSON.toJSONString(beUserMap)).build();
    }

    /**
     * get business entity list information
     *
     * @return st look up dto list
     */
    public Response getBeList() {
        // Serializes the StLookupDto values that getBeDtoList collects from the "beId" search.
        return Response.ok(JSON.toJSONString(getBeDtoList())).build();
    }

    /**
     * get image byte array based on their id and type
     *
     * @param id        object id
     * @param type      object type
     * @param thumbnail whether thumb
     * @return image byte array
     */
    public Response wsGetImage(long id, String type, boolean thumbnail) {
        // Ids of 0 or below are rejected before any query runs.
        if (id <= 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "id == " + id);
        }
        String sql = "";
        // Only the exact type "employee" reads the employee table; any other value, including
        // null, reads the user table.
        if ("employee".equals(type)) {
            sql = "select photoCode from employee where id = " + id;

        } else {
            sql = "select photoCode from user where id = " + id;
        }
        SqlTable data = CawDs.getResult(sql);
        if (data == null || data.size() == 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "data not exists, id == " + id);
        }
        // The photo code may be empty; it is passed on to imageWS as it is.
        String imgCode = data.getString(1, "photoCode");

        return imageWS.wsGetImage(imgCode, thumbnail);
    }

    /**
     * get simple user object
     *
     * @param uid user id
     * @return UserDto object
     */
    @Override
    public UserDto getUser(long uid) {
        // Loads only id, code and desc; returns null when the user row is missing.
        String sql = "SELECT id, `code`, `desc` FROM user WHERE id = " + uid + ";";
        SqlTable data = CawDs.getSqlResult(sql);
        if (data == null || data.size() == 0) {
            return null;
        }
        UserDto userDto = new UserDto();
        userDto.setUid(uid);
        userDto.setUsercode(data.getString(1, "code"));
        userDto.setUsername(data.getString(1, "desc"));

        return userDto;
    }

    /**
     * save setting information of auto open menus
     *
     * @param menusJson auto open menus json
     * @param uid       user id
     * @return Response
     */
    public Response saveAutoOpenMenus(String menusJson, String uid) throws SQLException {
        // Inserts or updates the user's userextrasetting row: with no row, one is added and given
        // the userId, then autoOpenMenus is set on row 1.
        SqlTable data = getAutoOpenMenuData(uid);
        // A null table means the query itself failed, reported here as INVALID_PARAM with the text
        // "sql error".
        if (data == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "sql error");
        } else if (data.size() == 0) {
            data.addRow();
            data.setLong(1, "userId", ConvertLib.toLong(uid));
        }

        data.setString(1, "autoOpenMenus", menusJson);

        StUpdateParam suParam = new StUpdateParam();
        suParam.setTableName("userextrasetting");
        suParam.setData(data);
        List<String> fields = new ArrayList<>();
        fields.add("autoOpenMenus");
        // userId is listed among the fields so that a newly added row is saved with its owner.
        fields.add("userId");
        suParam.setFields(fields);

        curdEAO.save(suParam);

        return Response.ok().build();
    }

    /**
     * get auto open menu data set by userId
     *
     * @param userId user id
     * @return SqlTable
     */
    private SqlTable getAutoOpenMenuData(String userId) {
        // The string id is converted with ConvertLib.toLong before it is put in the SQL.
        String sql = "select id, userId, autoOpenMenus from userextrasetting where userId = " + ConvertLib.toLong(userId);
        SqlTable data = CawDs.getSqlResult(sql);
        return data;
    }

    /**
     * search auto open menus
     *
     * @param userId user id
     * @return auto open menus json
     */
    public Response getAutoOpenMenus(String userId) throws SQLException {
        // Reads the same row that saveAutoOpenMenus writes: a failed query gives SQL_EXCEPTION, no
        // row gives an empty body, otherwise the stored JSON text.
        SqlTable data = getAutoOpenMenuData(userId);
        if (data == null) {
            return CheckMsgLib.createErrorResp(CawError.SQL_EXCEPTION, "sql error");
        } else if (data.size() == 0) {
            return Response.ok("").build();
        }

        return Response.ok(data.getString(1, "autoOpenMenus")).build();
    }

    /**
     * get bookmark data set by userId
     *
     * @param userId user id
     * @return SqlTable
     */
    private SqlTable getBookmarkData(String userId) {
        // Uses the same userextrasetting row as the auto-open menus, so a user's bookmark and
        // menus share one row keyed by userId.
        String sql = "select id, userId, bookmark from userextrasetting where userId = " + ConvertLib.toLong(userId);
        SqlTable data = CawDs.getSqlResult(sql);
        return data;
    }

    /**
     * save bookmark setting data
     *
     * @param bookmark bookmark json string
     * @param userId user id
     * @return Response
     */
    public Response saveBookmark(String bookmark, String userId) throws SQLException {
        // Same insert-or-update steps as saveAutoOpenMenus, writing the bookmark column and
        // userId.
        SqlTable data = getBookmarkData(userId);
        if (data == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "sql error");
        } else if (data.size() == 0) {
            data.addRow();
            data.setLong(1, "userId", ConvertLib.toLong(userId));
        }

        data.setString(1, "bookmark", bookmark);

        StUpdateParam suParam = new StUpdateParam();
        suParam.setTableName("userextrasetting");
        suParam.setData(data);
        List<String> fields = new ArrayList<>();
        fields.add("bookmark");
        fields.add("userId");
        suParam.setFields(fields);

        curdEAO.save(suParam);

        return Response.ok().build();
    }

    /**
     * Return employee StLookUpDto based on user id
     *
     * @param uid  user id
     * @return StLookUpDto
     */
    public StLookupDto getEmployeeDto(long uid) {
        // Returns an empty StLookupDto when the user is missing or has userType "nonEmployee";
        // otherwise the employee lookup DTO for the linked employeeId.
        StLookupDto dto = new StLookupDto();
        String sql = "select userType, employeeId from user where id=" + uid;
        SqlTable data = CawDs.getSqlResult(sql);
        if (data == null || data.size() == 0) {
            return dto;
        }

        if ("nonEmployee".equals(data.getString(1, "userType"))) {
            return dto;
        }

        return StLookupLib.getDto("employee", data.getLong(1, "employeeId"));
    }

    /**
     * get business Entity list in order by user priority
     *
     * @return business Entity list by user defined in order (priority)
     */
    public Response getBeListOrderByUserDef() {
        // Searches every BE (beId 0, no source module) with the access check off, and asks for
        // photoCode as an extra field.
        StParameter stParam = new StParameter();
        stParam.setStSearch("beId");
        stParam.setNeedShow(true);
        stParam.setBeId(0L);
        stParam.setSrcModule("");
        stParam.setCheckAccess(false);
        stParam.addExtraField("photoCode");
        SearchResult searchResult = searchEJB.searchData(stParam);
        SqlTable data = searchResult.getResultTable();
        Map<Long, JSONObject> dtoMap = new HashMap<>();
        if (data != null && data.size() > 0) {
            for (int i : data) {
                // The description falls back to the code when st_desc is empty.
                String desc = data.getString(i, "st_desc");
                if (StringLib.isEmpty(desc)) {
                    desc = data.getString(i, "st_code");
                }
                JSONObject beObj = new JSONObject();
                beObj.put("id", data.getLong(i, "id"));
                beObj.put("code", data.getString(i, "st_code"));
                beObj.put("desc", desc);
                beObj.put("photoCode", data.getString(i, "photoCode"));
                // Keyed by BE id, so a repeated id keeps the last row.
                dtoMap.put(data.getLong(i, "id"), beObj);
            }
        }

        // load the be of user defined
        UserSettingDto userSetting = UserLib.getSetting(CawContext.getUser().getUid());
        // The list is built in two passes: the user's default BEs first, in priority order,
        // skipping ids the search did not return, then every other BE found.
        List<JSONObject> list = new ArrayList<>();
        if (userSetting.getDefBeIds() != null && !userSetting.getDefBeIds().isEmpty()) {
            for (long beId : userSetting.getDefBeIds()) {
                JSONObject dto = dtoMap.get(beId);
                if (dto == null) {
                    continue;
                }
                list.add(dto);
            }
        }

        for (JSONObject dto : dtoMap.values()) {
            // contains compares against the same JSONObject instances taken from dtoMap, so
            // defaults are not added twice. Example: found {1, 2, 3} with defaults [3, 1] gives
            // [3, 1, 2]. The remainder follows HashMap iteration order.
            if (list.contains(dto)) {
                continue;
            }
            list.add(dto);
        }

        return Response.ok(JSON.toJSONString(list)).build();
    }

    private List<StLookupDto> getBeDtoList() {
        List<StLookupDto> dtoList = new ArrayList<>();
        // Runs the same "beId" lookup through StLookupLib with access checking off; a null map
        // becomes an empty list.
        Map<Long, StLookupDto> dtoMap = StLookupLib.getSearchDto("beId", null, 0L, "", false);
        if (dtoMap == null) {
            return dtoList;
        }

        dtoList.addAll(dtoMap.values());

        return dtoList;
    }

    /**
     * get user object (id, code, desc and contact information)
     *
     * @param userId user id
     * @return user simple information object
     */
    public Response getUserSimpleInfo(long userId) {
        // The ordered fastjson object keeps keys in insertion order in the output, from id through
        // email.
        JSONObject userObject = new JSONObject(true);
        // A userId of 0 or below skips the search and returns "{}".
        if (userId > 0) {
            StParameter param = new StParameter();
            param.setStSearch("user");
            param.setCheckAccess(true);
            // This second call is the one that takes effect: the access check is on unless there
            // is a current user and userId is that user's own id.
            param.setCheckAccess(CawContext.getUser() == null || userId != CawContext.getUser().getUid());
            // Adds the condition id = userId to the user search.
            FormatCond cond = new FormatCond();
            cond.setLeftField("id");
            cond.setRightField(ConvertLib.toString(userId));
            param.getAppendConds().add(cond);
            param.setFormat(new Format());
            param.getExtraFields().add("code");
            // Asks for the localized description column when user.desc uses i18n, and the plain
            // column otherwise.
            if (MessLib.isUseI18n("user", "desc")) {
                param.getExtraFields().add("desc__lang");
            } else {
                param.getExtraFields().add("desc");
            }
            param.getExtraFields().add("userType");
            param.getExtraFields().add("employeeId");
            param.getExtraFields().add("email");
            param.getExtraFields().add("tel");
            param.getExtraFields().add("telCountry");
            param.getExtraFields().add("telArea");
            param.getExtraFields().add("mobile");
            param.getExtraFields().add("mobileCountry");
            SearchResult searchResult = searchEJB.searchData(param);
            SqlTable data = searchResult.getResultTable();
            if (data != null && data.size() > 0) {
                userObject.put("id", data.getLong(1, "id"));
                userObject.put("code", data.getString(1, "code"));
                // The cached lookup DTO's description comes first; without one, desc__lang is used
                // if that field was returned, else desc.
                StLookupDto dto = StLookupLib.getDto("user", userId);
                if (dto != null) {
                    userObject.put("desc", dto.getDesc());
                } else {
                    if (data.isFieldExist("desc__lang")) {
                        userObject.put("desc", data.getString(1, "desc__lang"));
                    } else {
                        userObject.put("desc", data.getString(1, "desc"));
                    }
                }
                // userType "1" maps to the translated "employee" label; any other value maps to
                // "nonEmployee".
                userObject.put("userType", CawGlobal.getMess("1".equals(data.getString(1, "userType")) ? "employee" : "nonEmployee"));
                userObject.put("employeeId", data.getLong(1, "employeeId"));
                userObject.put("telCountry", data.getString(1, "telCountry"));
                userObject.put("telArea", data.getString(1, "telArea"));
                userObject.put("tel", data.getString(1, "tel"));
                userObject.put("mobileCountry", data.getString(1, "mobileCountry"));
                userObject.put("mobile", data.getString(1, "mobile"));
                userObject.put("email", data.getString(1, "email"));
            }

        }

        return Response.ok(userObject.toJSONString()).build();
    }

    /**
     * get password field from employee for password history
     *
     * @param empId     employee id
     * @param fieldName employee field name
     * @return SqlTable with id, fieldName
     */
    public SqlTable getPwdEmpField(long empId, String fieldName) {
        // Returns null for an empId of 0 or below, a missing employee table definition, or a
        // fieldName that is not one of its columns.
        if (empId <= 0) {
            return null;
        }
        DdTable employee = CawGlobal.getDDTable("employee");
        if (employee == null) {
            return null;
        }

        if (!employee.getColumn().containsKey(fieldName)) {
            return null;
        }

        StringBuilder sql = new StringBuilder();
        // fieldName is put in backquotes only after the column check above has accepted it.
        sql.append("select `id`,`").append(fieldName).append("`");
        sql.append(" from employee where id = ").append(empId).append(";");
        return CawDs.getResult(sql.toString());
    }

    /**
     * regDevice
     *
     * @param devType  device Type
     * @param devName  device Name
     * @param userName user Name
     * @param regKey   register key
     * @param ip       ip address
     * @param remarks  remarks
     * @param lang     language key
     * @param request  http request used to resolve the client ip
     * @return Response
     */
    public Response regDevice(String devType, String devName, String userName, String regKey, String ip, String remarks, String lang, HttpServletRequest request) {
        if (null != request) {
            String myip = request.getRemoteAddr();
            System.out.println("RemoteAddr = " + ip);
            String mRealIP = request.getHeader("x-forwarded-for");
            System.out.println("x-forwarded-for = " + mRealIP);
            if(mRealIP == null || mRealIP.isEmpty() || "unknown".equalsIgnoreCase(mRealIP) || "0.0.0.0".equalsIgnoreCase(mRealIP)){
                mRealIP = request.getHeader("Proxy-Client-IP");
                System.out.println("Proxy-Client-IP = " + mRealIP);
            }
            if(mRealIP == null || mRealIP.isEmpty() || "unknown".equalsIgnoreCase(mRealIP) || "0.0.0.0".equalsIgnoreCase(mRealIP)){
                mRealIP = request.getHeader("WL-Proxy-Client-IP");
                System.out.println("WL-Proxy-Client-IP = " + mRealIP);
            }

            if(mRealIP != null && !mRealIP.isEmpty() && !mRealIP.equals(myip)) {
                myip = mRealIP;
                System.out.println("ip = mRealIP.");
            }
            // The ip argument is replaced only when the request gave a non-empty address; with a
            // null request the caller's ip is used.
            if(!StringLib.isEmpty(myip)) {
                ip = myip;
            }
        }

        // Device type, name, user name, key and ip are required; remarks and lang may be empty.
        if (StringLib.isEmpty(devType) ||
                StringLib.isEmpty(devName) ||
                StringLib.isEmpty(userName) ||
                StringLib.isEmpty(regKey) ||
                StringLib.isEmpty(ip)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "");
        }
        // The message starts as a failure with id 1230001; each early return below only sets the
        // info text that explains why.
        CheckMsg msg = new CheckMsg();
        msg.setPass(false);
        msg.setId(1230001);

        GlobalSetting gs = CawGlobal.getGlobalOption();
        if (!gs.isEnableDeviceReg()) { //If the system disables device registration
            msg.setInfo("EnableDeviceReg = false");
            msg.setInfo_desc(CawGlobal.getMess(lang, "core.restrictDeviceFaile"));
            msg.setTrace(ClassLib.getCallerClass());
            return CheckMsgLib.returnCheckMsg(msg);
        }

        // Any device type other than "Mobile" is stored as "Browser".
        if (!"Mobile".equals(devType)) {
            devType = "Browser";
        }

        // userName goes through StringLib.replaceSqlStr before it is quoted. The left join still
        // finds a user who has no usercontrol row.
        String sql = "select A.id, C.admin, C.restrictDevice from user A left join usercontrol C on(A.id = C.hId) where A.code = '" + StringLib.replaceSqlStr(userName) + "';";
        SqlTable data = CawDs.getSqlResult(sql);
        if (data == null || data.size() == 0) {
            msg.setInfo("user is miss");
            msg.setInfo_desc(CawGlobal.getMess(lang, "core.restrictDeviceFaile"));
            msg.setTrace(ClassLib.getCallerClass());
            return CheckMsgLib.returnCheckMsg(msg);
        }

        long uid = data.getLong(1, "id");

        //If it is an administrator, or if it is the built-in root, the system will not check
        if (data.getBoolean(1, "admin") || uid == 0) {
            msg.setInfo("user is admin");
            msg.setInfo_desc(CawGlobal.getMess(lang, "core.restrictDeviceFaile"));
            msg.setTrace(ClassLib.getCallerClass());
            return CheckMsgLib.returnCheckMsg(msg);
        }

        // Only users flagged restrictDevice register devices; all others get the failure message.
        if (!data.getBoolean(1, "restrictDevice")) {
            msg.setInfo("user.restrictDevice = false ");
            msg.setInfo_desc(CawGlobal.getMess(lang, "core.restrictDeviceFaile"));
            msg.setTrace(ClassLib.getCallerClass());
            return CheckMsgLib.returnCheckMsg(msg);
        }

        // regKey must have 10 to 64 characters: 9 is rejected, 10 and 64 pass, 65 is rejected.
        if (regKey.length() < 10) {
            msg.setInfo("regKey.len < 10 ");
            msg.setInfo_desc(CawGlobal.getMess(lang, "core.restrictDeviceFaile"));
            msg.setTrace(ClassLib.getCallerClass());
            return CheckMsgLib.returnCheckMsg(msg);
        }
        if (regKey.length() > 64) {
            msg.setInfo("regKey.len > 64 ");
            msg.setInfo_desc(CawGlobal.getMess(lang, "core.restrictDeviceFaile"));
            msg.setTrace(ClassLib.getCallerClass());
            return CheckMsgLib.returnCheckMsg(msg);
        }

        // Runs after the length checks, so only letters and digits reach the query below, where
        // regKey is quoted directly.
        if (!regKey.matches("^[a-zA-Z0-9]*$")) {
            msg.setInfo("regKey only allow A-Za-z0-9");
            msg.setInfo_desc(CawGlobal.getMess(lang, "core.restrictDeviceFaile"));
            msg.setTrace(ClassLib.getCallerClass());
            return CheckMsgLib.returnCheckMsg(msg);
        }
        sql = "select * from userdevlist where hId = " + uid + " and regKey = '" + regKey + "';";
        data = CawDs.getSqlResult(sql);

        // A key already registered for this user returns pass true with the deviceInfoFound
        // message, and adds no row and sends no alert.
        if (data.size() != 0) { //The device is already registered
            msg.setPass(true);
            msg.setInfo("regKey exists in userdevlist");
            msg.setInfo_desc(CawGlobal.getMess(lang, "core.deviceInfoFound"));
            msg.setTrace(ClassLib.getCallerClass());
            return CheckMsgLib.returnCheckMsg(msg);
        }

        // The empty result of the select * is reused as the row template, so the added row 1 has
        // the userdevlist columns.
        data.addRow();
        data.setLong(1, "hId", uid);
        data.setString(1, "regKey", regKey);
        data.setString(1, "devType", devType);
        data.setString(1, "devName", devName);
        data.setString(1, "regInfo", remarks);
        data.setString(1, "devIp", ip);
        data.setObject(1, "regDate", DateLib.getCurTime());
        // A new device starts unapproved, with apvUid 0 and the empty time as its approval date.
        data.setBoolean(1, "apv", false);
        data.setLong(1, "apvUid", 0);
        data.setObject(1, "apvDate", DateLib.getEmptyTime());

        StUpdateParam suParam = new StUpdateParam();
        suParam.setTableName("userdevlist");
        suParam.setData(data);

        try {
            curdEAO.save(suParam);
            // After the device row is saved, the user's iRev is raised by one.
            String runsql = String.format("update user set iRev = iRev + 1 where id = %s", uid);
            CawDs.runUpdate(runsql);
        } catch (SQLException e) {
            // A failure in either statement returns an exception response, and no alert is sent.
            return CheckMsgLib.createExcepResp(e, "save dev.info with error");
        }

        // send alert
        sql = "select devRegUserList from globalsetting";
        SqlTable dru = CawDs.getSqlResult(sql);
        // Recipients are admins plus the ids listed in globalsetting.devRegUserList; A.id != 0
        // leaves out the built-in root user.
        sql = "select A.id from user A left join usercontrol C on(A.id = C.hId) where A.id != 0 and (C.admin = 1 ";
        if (dru != null && dru.size() > 0) {
            String userIdStr = dru.getString(1, "devRegUserList");
            // The list is used only when it is non-empty and has no quote. Semicolons become
            // commas and "0" is appended, so "12;15;" becomes "in(12,15,0)".
            if (!StringLib.isEmpty(userIdStr) && !userIdStr.contains("'")) {
                userIdStr = userIdStr.replace(";", ",");
                userIdStr += "0";
                sql += " or A.id in(" + userIdStr + ")";
            }
        }
        // Closes the parenthesis opened after "C.admin = 1".
        sql += ");";

        SqlTable au = CawDs.getSqlResult(sql);
        if (au != null && au.size() > 0) {
            Set<Long> recipient = new HashSet<>();
            for (int i : au) {
                recipient.add(au.getLong(i, "id"));
            }
            LoginDevRegAlert obj = new LoginDevRegAlert();
            // The alert title is the localized newDevAlert text followed by the user name.
            String title = CawGlobal.getMess(lang, "core.newDevAlert") + userName;
            obj.setTitle(title);
            obj.setUid(uid);
            boolean resetUser = false;
            // Without a context user the system user is set only for the sendAlert call and
            // cleared again afterwards.
            if (CawContext.getUser() == null) {
                resetUser = true;
                CawContext.setUser(CawGlobal.getSysUser());
            }
            SysAlertUtil.sendAlert(obj, recipient);
            if (resetUser) {
                CawContext.setUser(null);
            }
        }

        // Reached after a new device was saved; the reply tells the client the device now awaits
        // approval.
        msg.setPass(true);
        msg.setInfo("regKey ok");
        msg.setInfo_desc(CawGlobal.getMess(lang, "core.deviceApvInfo"));

        return CheckMsgLib.returnCheckMsg(msg);
    }

    /**
     * get globalsetting.EnableDeviceReg
     *
     * @return Response, EnableDeviceReg: true or false
     */
    public Response getRegDeviceEnabled() {
        // Returns the JSONObject itself as the entity, not a JSON string as most methods here do.
        GlobalSetting gs = CawGlobal.getGlobalOption();
        JSONObject obj = new JSONObject();
        obj.put("enableDeviceReg", gs.isEnableDeviceReg());
        return Response.ok(obj).build();
    }

    /**
     * Get the bomb remind records of the current logged-in user
     *
     * @return Response with the records as json
     */
    public Response getUserBombRemindDate() {
        // Without a logged-in user, or when the query gives null, the body is the JSON of an empty
        // SqlTable.
        UserDto user = CawContext.getUser();
        SqlTable data = null;
        if (user != null) {
            StringBuilder sql = new StringBuilder();
            sql.append("select * from userbombremind where user = ").append(user.getUid());
            data = CawDs.getResult(sql.toString());
        }
        if (data == null) {
            data = new SqlTable();
        }
        return Response.ok(JSON.toJSONString(data)).build();
    }

    // Copies the user's current code and password into userhispwd with an insert-select, so the
    // recorded value is whatever the user row holds at call time. A uid of 0 or below is ignored,
    // and an SQLException is logged, not thrown.
    public void insertUserHisPwd(long uid) {
        if (uid <= 0) {
            return;
        }

        StringBuilder sql = new StringBuilder();
        sql.append("insert into userhispwd(`userCode`,`password`)");
        sql.append(" select code, password from user where id = ").append(uid);
        try {
            CawDs.runUpdate(sql.toString());
        } catch (SQLException e) {
            CawLog.error(e);
        }
    }

    /**
     * reset admin's password
     */
    public void resetAdminPwd(boolean resetPwd, String users) {
        // users is a JSON array of objects with "user" and "pwd"; only the first entry whose user
        // is "admin" is used, and nothing happens when resetPwd is false or users is empty.
        if (!resetPwd || StringLib.isEmpty(users)) {
            return;
        }
        String adminPwd = "";
        String userName = "";
        JSONArray userArray = JSON.parseArray(users);
        if (userArray == null) {
            return;
        }
        for (int i = 0; i < userArray.size(); i++) {
            JSONObject user = userArray.getJSONObject(i);
            userName = user.getString("user");
            if (!StringLib.isEmpty(userName) && userName.equals("admin")) {
                adminPwd = user.getString("pwd");
                // The plain password is first hashed with SHA by SysEncryptor and then encoded
                // with the user name by EncryptLib; this final string is compared with history and
                // stored.
                adminPwd = EncryptLib.encodeUserPwd(userName, SysEncryptor.encodeString("SHA", adminPwd));
                break;
            }
        }
        // With no "admin" entry, userName keeps the last entry's name but adminPwd stays empty, so
        // the method returns here.
        if (StringLib.isEmpty(userName) || StringLib.isEmpty(adminPwd)) {
            return;
        }
        StringBuilder sql = new StringBuilder();
        // Two statements: the admin user's id, and any admin history rows that already hold this
        // encoded password.
        sql.append("select id from user where code = '").append(StringLib.replaceSqlStr(userName)).append("';");
        sql.append("select * from userhispwd where userCode = 'admin' and `password` = '").append(adminPwd).append("';");
        List<SqlTable> resultList = CawDs.getResults(sql.toString());
        if (ListLib.isNotEmpty(resultList)) {
            SqlTable user = resultList.get(0);
            // Index 1 is read after the list is checked only for being non-empty.
            SqlTable userHisPwd = resultList.get(1);
            if (user == null || user.size() <= 0) {
                return;
            }
            // A password already in admin's history leaves the account unchanged.
            if (userHisPwd != null && userHisPwd.size() > 0) {
                return;
            }
            long uid = user.getLong(1, "id");
            userEao.changePassword(uid, adminPwd);
        }
    }

    /**
     * Password reuse detection
     *
     * @param userCode user code
     * @param enpwd    encrypted password
     * @param times    number of reuse detection
     * @return whether the password was used within the last times passwords
     */
    public boolean pwdHisEnforce(String userCode, String enpwd, int times) {
        // Returns false for an empty user code or password, or when times is 0 or below.
        if (StringLib.isEmpty(userCode)) {
            return false;
        }
        if (StringLib.isEmpty(enpwd)) {
            return false;
        }
        if (times <= 0) {
            return false;
        }
        // Takes the newest times history entries by createDate; times 3 compares against the last
        // three recorded passwords.
        String sql = "select `password` from userhispwd where userCode ='" + StringLib.replaceSqlStr(userCode) + "' order by createDate desc limit " + times;
        SqlTable data = CawDs.getSqlResult(sql);
        if (data.size() == 0) {
            return false;
        }
        for (int i : data) {
            // Exact string match against the stored value, so enpwd must be encoded the same way
            // as the history entries.
            if (enpwd.equals(data.getString(i, "password"))) {
                return true;
            }
        }
        return false;
    }
}
