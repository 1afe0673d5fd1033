/*
 * A stateless EJB, reachable through both a REST interface and a local interface, serves per-user
 * frame data: the business entities usable under a menu, the user's layout settings, the menus the
 * user may visit, and which layout each menu uses. Reads use raw SQL through CawDs, the injected
 * search bean or the CRUD EAO. Writes to menulayout read the rows first, change them in the
 * SqlTable and then save them through curdEAO. The current user comes from CawContext in each
 * call. SQLExceptions from the EAO are logged and rethrown as EJBException.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StDeleteParam;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.localinterface.FrameLocal;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FrameBeInfo;
import com.zaldator.core.share.dto.LayoutInfoDto;
import com.zaldator.core.share.dto.ThemeInfo;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.restful.FrameRestful;
import com.zaldator.core.share.searchdto.BeLookupDto;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

/**
 * Stateless, so no caller data is kept between calls; each method looks up the user again through
 * CawContext.
 */
@Stateless
@Local({FrameRestful.class, FrameLocal.class})
public class FrameEJB implements FrameRestful, FrameLocal {

    // Used to delete, read and save menulayout rows in setDefaultLayout and setDefaultLayouts.
    @EJB
    private SqlTableCurdEAO curdEAO;

    // Only getAvailableBe uses this, to run the "beId" search.
    @EJB
    public SearchLocal search;

    // The user's default business entities come first, in the order of getDefBeIds, followed by
    // every other available entity in table order. For example, available ids 5, 7, 9 with
    // defaults [9, 5] give 9, 5, 7. If getAvailableBe returns null, the JSON holds an empty list.
    public Response getBeInfo(String menuCode) {
        // menuCode => be list
        FrameBeInfo info = new FrameBeInfo();
        SqlTable beData = getAvailableBe(CawContext.getUser().getUid(), menuCode);
        if (beData != null) {
            // add default be
            UserSettingDto userSetting = UserLib.getSetting(CawContext.getUser().getUid());
            Set<Long> addedBe = new HashSet<>();
            if (userSetting.getDefBeIds() != null && !userSetting.getDefBeIds().isEmpty()) {
                for (long beId : userSetting.getDefBeIds()) {
                    // SqlTable rows are 1-based, so the loop runs from 1 up to and including
                    // size(). A default id that has no matching row is ignored.
                    for (int i = 1; i <= beData.size(); i++) {
                        if (beId == beData.getLong(i, "st_id")) {
                            BeLookupDto dto = new BeLookupDto();
                            dto.setId(beData.getLong(i, "st_id"));
                            dto.setCode(beData.getString(i, "st_code"));
                            dto.setDesc(beData.getString(i, "st_desc"));
                            dto.setIconCode(beData.getString(i, "photoCode"));
                            dto.resetDesc();
                            // Records which rows were already placed, so the second pass does not
                            // add them again.
                            addedBe.add(beId);
                            info.getBeList().add(dto);
                        }
                    }
                }
            }
            // Second pass: appends the entities that are not defaults, keeping their table order.
            for (int i = 1; i <= beData.size(); i++) {
                if (!addedBe.contains(beData.getLong(i, "st_id"))) {
                    BeLookupDto dto = new BeLookupDto();
                    dto.setId(beData.getLong(i, "st_id"));
                    dto.setCode(beData.getString(i, "st_code"));
                    dto.setDesc(beData.getString(i, "st_desc"));
                    dto.setIconCode(beData.getString(i, "photoCode"));
                    dto.resetDesc();
                    info.getBeList().add(dto);
                }
            }
        }
        return Response.ok(JSON.toJSONString(info)).build();
    }

    public Response getUserLayoutSetting() {
        LayoutInfoDto layoutInfo = this.getLayoutInfo();
        // WriteClassName puts the type names into the JSON, so the client can rebuild the concrete
        // classes.
        return Response.ok(JSON.toJSONString(layoutInfo, SerializerFeature.WriteClassName)).build();
    }

    // Returns a new, empty LayoutInfoDto when the user has no setting. Otherwise it returns the
    // setting's own layout info, which is passed through unchanged and may be null.
    public LayoutInfoDto getLayoutInfo() {
        UserDto user = CawContext.getUser();
        UserSettingDto usInfo = UserLib.getSetting(user.getUid());
        LayoutInfoDto layoutInfo = new LayoutInfoDto();
        if (usInfo != null) {
            layoutInfo = usInfo.getLayoutInfo();
        }
        return layoutInfo;
    }

    // Admins get every key of the global UDF menu. Other users get the distinct menu codes for
    // which at least one of their roles has the 'Visit' function.
    public Response getVisitMenu() {
        UserDto user = CawContext.getUser();
        UserSettingDto usInfo = UserLib.getSetting(user.getUid());
        boolean menuAdmin = usInfo.isAdmin();
        if (menuAdmin) {
            return Response.ok(JSON.toJSONString(CawGlobal.getUdfMenu().getMenuKeys())).build();
        }
        String sql = "select A.menuCode from modulefuncsetting A inner join userrole B on(A.roleId = B.roleId) where A.funcCode = 'Visit' and B.hId = " + user.getUid();
        SqlTable data = CawDs.getSqlResult(sql);
        // A set, because several roles can grant the same menu. Empty codes are dropped, and the
        // JSON array has no defined order.
        Set<String> menuSet = new HashSet<>();
        if (data != null && data.size() > 0) {
            // Iterating a SqlTable yields row indices for use with the getters.
            for (int i : data) {
                String menuCode = data.getString(i, "menuCode");
                if (!StringLib.isEmpty(menuCode)) {
                    menuSet.add(menuCode);
                }
            }
        }
        return Response.ok(JSON.toJSONString(menuSet)).build();
    }

    public Response getMenuLayout(String menuCode) {
        // An empty code, a quoted code and a menu with no mapped layout all end in an
        // INVALID_PARAM response. The first gets its own message; the other two share the message
        // for a missing layout.
        if (StringLib.isEmpty(menuCode)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "menuCode is empty");
        }
        JSONObject json = getMenuLayoutJson(menuCode);
        if (json != null) {
            return CheckMsgLib.returnJson(json);
        } else {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "not exists default udf.layout");
        }
    }

    public JSONObject getMenuLayoutJson(String menuCode) {
        // menuCode goes inside an N'...' literal, so a quoted code returns null, which is the same
        // result as "no layout".
        if (StringLib.isAnyQuota(menuCode)) {
            return null;
        }
        String sql = "select A.layoutInfo, A.tabInfo, A.newInfo, A.udfInfo, A.customInfo, A.id, A.lastModifyDate from udflayout A, menulayout B where A.id = B.layoutId and B.menuCode = N'" + menuCode + "'";
        SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            // Only the first joined row is used.
            final long id = data.getLong(1, "id");
            JSONObject json = new JSONObject();
            json.put("layoutInfo", data.getString(1, "layoutInfo"));
            json.put("tabInfo", data.getString(1, "tabInfo"));
            json.put("udfInfo", data.getString(1, "udfInfo"));
            json.put("newInfo", data.getString(1, "newInfo"));
            json.put("customInfo", data.getString(1, "customInfo"));
            // The id is sent as a string, so clients that read JSON numbers as doubles keep every
            // digit of a long.
            json.put("id", String.valueOf(id));
            // The date is sent as epoch milliseconds.
            json.put("lastModifyDate", ((Date) data.getObject(1, "lastModifyDate")).getTime());
            return json;
        } else {
            return null;
        }
    }

    // A layoutId of 0 removes the menu's mapping. Any other value updates the existing row or
    // inserts a new one. A quoted menuCode is ignored without an error.
    public void setDefaultLayout(String menuCode, long layoutId) {
        if (StringLib.isAnyQuota(menuCode)) {
            return;
        }
        String condStr = "menuCode = N'" + menuCode + "'";
        if (layoutId == 0) {
            StDeleteParam param = new StDeleteParam();
            param.setTableName("menulayout");
            param.setSimpleCond(condStr);
            try {
                curdEAO.delete(param);
            } catch (SQLException e) {
                CawLog.logException(e);
                throw new EJBException(e);
            }
        } else {
            StReadParam param = new StReadParam();
            // A menu is expected to have at most one mapping row, so a single row is read.
            param.setRowLimit(1);
            param.setSimpleCond(condStr);
            param.setTableName("menulayout");
            SqlTable data = curdEAO.read(param);
            if (data != null) {
                // Stays 0 when no user is in context, so the audit columns then record uid 0.
                long uid = 0;
                UserDto user = CawContext.getUser();
                if (user != null) {
                    uid = user.getUid();
                }
                // No mapping yet: add a row and fill in the creation fields. Those fields are set
                // only for a new row.
                if (data.size() == 0) {
                    data.addRow();
                    data.setString(1, "menuCode", menuCode);
                    data.setObject(1, "createDate", DateLib.getCurDate());
                    data.setLong(1, "createUid", uid);
                }
                data.setObject(1, "lastModifyDate", DateLib.getCurDate());
                data.setLong(1, "lastModifyUid", uid);
                // The revision is raised on every save, even when the layoutId does not change.
                data.setInteger(1, "iRev", data.getInteger(1, "iRev") + 1);
                data.setLong(1, "layoutId", layoutId);
                StUpdateParam suParam = new StUpdateParam();
                suParam.setTableName("menulayout");
                suParam.setData(data);
                try {
                    curdEAO.save(suParam);
                } catch (SQLException e) {
                    CawLog.logException(e);
                    throw new EJBException(e);
                }
            }
        }
    }

    // Runs the "beId" search with visibility and expiry checks and without sorting. photoCode is
    // added because getBeInfo reads it as the icon code. Returns null if the search gives no
    // result, or if a non-admin passes a quoted menuCode.
    @Override
    public SqlTable getAvailableBe(long uid, String menuCode) {
        StParameter stParam = new StParameter();
        stParam.setStSearch("beId");
        stParam.setNeedShow(true);
        stParam.setCheckExpired(true);
        stParam.setSkipSort(true);
        stParam.addExtraField("photoCode");
        boolean admin_skip = false;
        // uid 1, or the current user asking about themselves while being an admin, skips the role
        // restriction, so every entity the search finds is returned.
        if (uid == 1) {
            admin_skip = true;
        } else if (CawContext.getUser() != null && CawContext.getUser().getUid() == uid && CawContext.getUser().isAdmin()) {
            admin_skip = true;
        }
        if (!admin_skip) {
            // menuCode is placed into the condition text, so quoted values are rejected
            if (StringLib.isAnyQuota(menuCode)) {
                return null;
            }
            List<FormatCond> appendConds = new ArrayList<>();
            FormatCond fcond = new FormatCond();
            // When uid is 0 or negative, the condition keeps the text @uId instead of a number.
            String uidText = "@uId";
            if (uid > 0) {
                uidText = String.valueOf(uid);
            }
            // Limits the results to entities for which one of the user's roles has a
            // modulefuncsetting row for this menu.
            fcond.setCondString(" #dept#.id in(select ur.beId from userrole ur, modulefuncsetting mf where mf.menuCode ='" + menuCode
                    + "' and mf.roleId = ur.roleId and ur.hId = " + uidText + ")");
            appendConds.add(fcond);
            stParam.setAppendConds(appendConds);
        }
        SearchResult result = this.search.searchData(stParam);
        if (result != null) {
            return result.getResultTable();
        }
        return null;
    }

    // layoutMap is a JSON object that maps each menu code to a layout id. For example,
    // {"A":0,"B":12,"C":15} builds the delete list N'A' and the apply list N'B',N'C', with menuSet
    // {B, C}. A is deleted, B's existing row is updated if its layout differs, and C, which has no
    // row, is inserted.
    public void setDefaultLayouts(String layoutMap) {
        if (StringLib.isEmpty(layoutMap)) {
            return;
        }
        JSONObject layoutMapJson = JSON.parseObject(layoutMap);
        StringBuilder deleteStr = new StringBuilder();
        StringBuilder applyStr = new StringBuilder();
        Set<String> menuSet = new HashSet<>();
        for (String menuCode : layoutMapJson.keySet()) {
            // menu codes are placed into the condition text, so quoted keys are skipped
            if (StringLib.isAnyQuota(menuCode)) {
                continue;
            }
            // getLongValue gives 0 for a null value, so a null value counts as a delete.
            long layoutId = layoutMapJson.getLongValue(menuCode);
            if (layoutId == 0) {
                if (deleteStr.length() > 0) {
                    deleteStr.append(",");
                }
                deleteStr.append("N'").append(menuCode).append("'");
            } else {
                if (applyStr.length() > 0) {
                    applyStr.append(",");
                }
                applyStr.append("N'").append(menuCode).append("'");
                menuSet.add(menuCode);
            }
        }
        if (deleteStr.length() > 0) {
            StDeleteParam param = new StDeleteParam();
            param.setTableName("menulayout");
            param.setSimpleCond("menuCode in (" + deleteStr.toString() + ")");
            try {
                curdEAO.delete(param);
            } catch (SQLException e) {
                CawLog.logException(e);
                throw new EJBException(e);
            }
        }
        if (applyStr.length() > 0) {
            StReadParam param = new StReadParam();
            param.setSimpleCond("menuCode in (" + applyStr.toString() + ")");
            param.setTableName("menulayout");
            SqlTable data = curdEAO.read(param);
            if (data != null) {
                long uid = 0;
                UserDto user = CawContext.getUser();
                if (user != null) {
                    uid = user.getUid();
                }
                // Only rows whose layout really changes get a new modify date and revision.
                // Unchanged rows are still part of the saved table.
                for (int i : data) {
                    String menuCode = data.getString(i, "menuCode");
                    long newLayout = layoutMapJson.getLongValue(menuCode);
                    if (newLayout != data.getLong(i, "layoutId")) {
                        data.setLong(i, "layoutId", newLayout);
                        data.setObject(i, "lastModifyDate", DateLib.getCurDate());
                        data.setLong(i, "lastModifyUid", uid);
                        data.setInteger(i, "iRev", data.getInteger(i, "iRev") + 1);
                    }
                    // Removing each menu that already has a row leaves in menuSet only the menus
                    // that need a new row.
                    menuSet.remove(menuCode);
                }
                if (menuSet.size() > 0) {
                    for (String menuCode : menuSet) {
                        // addRow returns the index of the new row, which the setters below use.
                        int index = data.addRow();
                        data.setString(index, "menuCode", menuCode);
                        data.setObject(index, "createDate", DateLib.getCurDate());
                        data.setLong(index, "createUid", uid);
                        data.setObject(index, "lastModifyDate", DateLib.getCurDate());
                        data.setLong(index, "lastModifyUid", uid);
                        data.setInteger(index, "iRev", data.getInteger(index, "iRev") + 1);
                        data.setLong(index, "layoutId", layoutMapJson.getLongValue(menuCode));
                    }
                }
                // A single save writes both the updated rows and the new ones.
                StUpdateParam suParam = new StUpdateParam();
                suParam.setTableName("menulayout");
                suParam.setData(data);
                try {
                    curdEAO.save(suParam);
                } catch (SQLException e) {
                    CawLog.logException(e);
                    throw new EJBException(e);
                }
            }
        }
    }

    // Returns null when no theme has this id. lastModified is left unset when the row has no
    // modify date.
    public ThemeInfo getTheme(long id) {
        String sql = "select id, themeToken, lastModifyDate from theme where id = " + id;
        SqlTable data = CawDs.getResult(sql);
        if (data != null && data.size() != 0) {
            ThemeInfo info = new ThemeInfo();
            info.setId(id);
            info.setThemeToken(data.getString(1, "themeToken"));
            Date maxLMD = (Date) data.getObject(1, "lastModifyDate");
            if (maxLMD != null) {
                info.setLastModified(maxLMD.getTime());
            }
            return info;
        }
        return null;
    }

    // Returns the full udflayout row exactly as CawDs.getResult gives it, with no mapping.
    public SqlTable getLayout(long id) {
        String sql = "select * from udflayout where id = " + id;
        SqlTable data = CawDs.getResult(sql);
        return data;
    }
}
