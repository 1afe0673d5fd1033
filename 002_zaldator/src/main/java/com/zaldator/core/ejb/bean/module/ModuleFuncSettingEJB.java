/*
 * Stores and serves per-role menu function rights: the rows of modulefuncsetting, plus one
 * modulefuncsettinginfo row per role holding the last modifier, the modify date and the iRev
 * revision counter, with older revisions read from the _v views. Reads return SqlTable objects or
 * JSON REST responses. Each write first inserts or updates the info row, bumping iRev on update,
 * then changes the right rows, and finally runs cleanUserRightCache so every user holding an
 * affected role is notified locally and across the cluster. saveData snapshots the current rights
 * as a "menu,func;menu,func" string before changing them, and getModuleFuncSetting(roleId, irev)
 * expands that string back into rows. The bean also maintains the function group layout in
 * modulefuncgroup and builds a quick-look matrix of which roles hold each function on each menu.
 */
package com.zaldator.core.ejb.bean.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.lib.EaoLib;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.ITableDelete;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.data.TableDeleteAdapter;
import com.zaldator.core.share.dto.AuditTrailData;
import com.zaldator.core.share.dto.ModuleGroupSetting;
import com.zaldator.core.share.lib.AuditTrailLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.ModuleFuncSettingLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.navmenu.MenuFuncUtil;
import com.zaldator.core.share.meta.navmenu.MenuFunction;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.ModuleFuncSettingRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import org.jboss.ejb3.annotation.TransactionTimeout;

/**
 * Registered as a local bean under both the local and the REST interface, so the same public
 * methods serve in-process and REST callers.
 */
@Stateless
@Local(value = { ModuleFuncSettingLocal.class, ModuleFuncSettingRestful.class})
public class ModuleFuncSettingEJB implements ModuleFuncSettingLocal, ModuleFuncSettingRestful {

    // Used for generic saves of the info and group tables and for reading the group row; the right
    // rows themselves are written with plain SQL.
    @EJB
    private SqlTableCurdEAO curdEAO;

    @Override
    public Response getMultiModuleFuncSettingData(String roleIds) {
        String clearIdStr = getIdStr(roleIds);
        String sql = "select * from modulefuncsetting where roleId in(" + clearIdStr + ")";
        SqlTable result = CawDs.getSqlResult(sql);

        if(result != null && result.size() > 0) {
            ITableDelete delete = new TableDeleteAdapter(result) {
                @Override
                public boolean condition() {
                    String menuCode = result.getString(srcRow, "menuCode");
                    MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);

                    if(menu == null) {
                        return true;
                    }
                    return !menu.withFunc(result.getString(srcRow, "funcCode"));
                }
            };

            delete.action();
        }

        return Response.ok(JSON.toJSONString(result)).build();
    }

    @Override
    public SqlTable getModuleFuncSetting(long roleId) {
        StringBuilder selectSql = new StringBuilder();
        selectSql.append("select * from modulefuncsetting where roleId = ").append(roleId).append(";");
        return CawDs.getSqlResult(selectSql.toString());
    }

    @Override
    public SqlTable getModuleFuncSetting(long roleId, int irev) {
        if(irev != 0) {
            // The always-false condition returns an empty table that still carries
            // modulefuncsetting's columns, so the rebuilt rows have the same shape as live rows.
            String sql = "select * from modulefuncsetting where 1 != 1 ";
            SqlTable edata = CawDs.getSqlResult(sql);
            sql = "select * from modulefuncsettinginfo_v where roleId = " + roleId + " and iRev = " + irev;
            SqlTable data = CawDs.getSqlResult(sql);

            if(data.size() > 0) {
                // SqlTable rows are 1-based here, so only the first matching revision row is used.
                String rightInfo = data.getString(1, "rightInfo");

                if(!StringLib.isEmpty(rightInfo)) {
                    // rightInfo has the form written by saveData's group_concat, e.g.
                    // "sales,add;sales,visit" becomes two rows (sales, add) and (sales, visit);
                    // only menuCode and funcCode are set, while id and roleId stay empty.
                    String[] rarray = rightInfo.split(";");

                    for(String rstr: rarray) {
                        int ind = rstr.indexOf(',');

                        // The split is at the first comma, so an entry with no comma, or one
                        // starting with a comma, is skipped, and any further commas stay in
                        // funcCode.
                        if(ind > 0) {
                            int row =edata.addRow();
                            edata.setString(row, "menuCode", rstr.substring(0, ind));
                            edata.setString(row, "funcCode", rstr.substring(ind + 1));
                        }
                    }
                }

            }

            return edata;
        } else {
            String sql = "select * from modulefuncsetting where roleId = " + roleId;

            return CawDs.getSqlResult(sql);
        }
    }

    @Override
    public SqlTable getModuleFuncInfo(long roleId, int irev) {
        String sql = "select id, lastModifyUid, lastModifyDate from modulefuncsettinginfo where roleId = " + roleId;

        if(irev != 0) {
            sql = "select id, lastModifyUid, lastModifyDate from modulefuncsettinginfo_v where roleId = " + roleId +
                        " and iRev = " + irev;
        }

        return CawDs.getSqlResult(sql);
    }

    @Override
    public Response getModuleFuncSettingData(long roleId) {
        SqlTable result = getModuleFuncSetting(roleId);
        if(result == null) {
            result = new SqlTable();
        }

        StringBuilder selectSql = new StringBuilder();
        selectSql.append("select id, lastModifyUid, lastModifyDate from modulefuncsettinginfo where roleId = ")
                 .append(roleId);

        SqlTable infoTable = CawDs.getSqlResult(selectSql.toString());
        Date lastModifyDate = null;
        long lastModifyUid = 0l;

        if(infoTable != null && infoTable.size() > 0) {
            lastModifyUid = infoTable.getLong(1, "lastModifyUid");
            lastModifyDate = (Date) infoTable.getObject(1, "lastModifyDate");
        } else {
            // With no info row, uid and entityId stay 0 and the date becomes DateLib's empty time,
            // so each header always has a value.
            lastModifyDate = DateLib.getEmptyTime();
        }

        Response.ResponseBuilder builder = Response.ok(JSON.toJSONString(result));
        builder.header("lastModifyDate", JSON.toJSONString(lastModifyDate));
        builder.header("lastModifyUid", lastModifyUid);
        builder.header("entityId", infoTable != null && infoTable.size() > 0 ? infoTable.getLong(1, "id") : 0l);

        return builder.build();
    }

    @Override
    public Response getLastModifyDate(long roleId) {
        String sql = "select lastModifyDate from modulefuncsettinginfo where roleId =" + roleId;
        SqlTable table = CawDs.getSqlResult(sql);

        Date lastModifyDate = null;

        if(table != null && table.size() > 0) {
            lastModifyDate = (Date)table.getObject(1, "lastModifyDate");
        } else {
            lastModifyDate = DateLib.getEmptyTime();
        }

        return Response.ok(JSON.toJSONString(lastModifyDate)).build();
    }

    @Override
    public Response deleteModuleFuncSettingData(long roleId) {
        StringBuilder sql = new StringBuilder();
        sql.append("select lastModifyDate from modulefuncsettinginfo where roleId = ").append(roleId);
        SqlTable modulefuncsettinginfo = CawDs.getResult(sql.toString());

        boolean isInsert = false;
        if(modulefuncsettinginfo == null || modulefuncsettinginfo.size() <= 0) {
            isInsert = true;
        }

        // Stays 0 when no user is in the context, and that 0 is written as lastModifyUid.
        long currentUid = 0;
        UserDto user = CawContext.getUser();
        if(user != null) {
            currentUid = user.getUid();
        }

        sql = new StringBuilder();
        String curTime = DateFormatLib.getDateTimeFormat(DateLib.getCurTime());
        if(isInsert) {
            sql.append("insert into modulefuncsettinginfo(lastModifyDate,lastModifyUid,roleId)");
            sql.append(" values('").append(curTime).append("',").append(currentUid).append(",");
            sql.append(roleId).append(");");

        } else {
            sql.append("update modulefuncsettinginfo set lastModifyDate = '").append(curTime).append("',");
            sql.append(" lastModifyUid = ").append(currentUid);
            sql.append(", iRev = iRev + 1 where roleId = ").append(roleId).append(";");
        }

        // Both info statements end with ";", so this delete is appended as a separate statement in
        // the same batch.
        sql.append("delete from modulefuncsetting where roleId = ").append(roleId);

        try {
            CawDs.runUpdate(sql.toString());
        } catch (SQLException e) {
            CawLog.logException(e);
            return CheckMsgLib.returnCheckMsg(CheckMsgLib.createExcepMsg(e, e.getMessage()));
        }

        // Runs only after the update succeeded.
        cleanUserRightCache(String.valueOf(roleId));

        return Response.ok().build();
    }

    // Turns "3;7;-1" into "3,7": each part goes through ConvertLib.toLong, negative ids are
    // skipped, and the remaining ids are joined with commas for use inside an SQL in(...) list.
    private String getIdStr(String targetRoleId) {
        // split never returns null; an input made only of semicolons gives a zero-length array and
        // an empty result.
        String[] ids = targetRoleId.split(";");

        if(ids == null || ids.length == 0) {
            return "";
        }

        StringBuffer roleIdStr = new StringBuffer();
        boolean first = true;
        for(String idStr: ids) {
            long id = ConvertLib.toLong(idStr);
            if(id < 0) {
                continue;
            }

            if(first)
                first = false;
            else
                roleIdStr.append(",");
            roleIdStr.append(id);
        }

        return roleIdStr.toString();
    }

    @Override
    public Response saveModuleFuncSettingData(String dataJson, long roleId) {
        JSONArray data = JSON.parseArray(dataJson);

        CheckMsg msg = saveData(data, roleId);
        if(msg != null) {
            return CheckMsgLib.returnCheckMsg(msg);
        }

        return Response.ok().build();
    }

    @Override
    @TransactionTimeout(value=30l, unit=TimeUnit.MINUTES)
    public CheckMsg saveData(JSONArray data, long roleId) {
        Date start = new Date();

        // A null data array or a roleId of 0 skips all work and ends in the EMPTY_DATA message at
        // the bottom.
        if(data != null && roleId != 0) {
            Connection conn = null;
            PreparedStatement statement = null;
            try {
                conn = CawDs.getConnection();
                // With autocommit off, the inserts, deletes and info update below become visible
                // together at conn.commit(); an exception jumps past the commit, and the
                // connection is closed in finally.
                conn.setAutoCommit(false);

                //save current right information
                SqlTable oldInfo = null;

                //get exists menu code
                Map<String, Long> allData = new HashMap<>();
                Set<String> existData = new HashSet<>();
                StringBuilder selectSql = new StringBuilder();

                // Two statements in one query: getSqlTable returns the right rows at index 0 and
                // the info row at index 1.
                selectSql.append("select * from modulefuncsetting where roleId = ").append(roleId).append(";");
                selectSql.append(" select * from modulefuncsettinginfo where roleId = ").append(roleId);

                statement = CawDs.prepareStatement_Conn(conn, selectSql.toString());
                List<SqlTable> sqlResult = CawDs.getSqlTable(statement);

                if(sqlResult != null && sqlResult.size() > 0) {
                    SqlTable sqlTable = sqlResult.get(0);
                    if(sqlTable != null && sqlTable.size() > 0) {
                        for(int i = 1; i <= sqlTable.size(); i++) {
                            String moduleCode = sqlTable.getString(i, "menuCode");
                            String funcCode = sqlTable.getString(i, "funcCode");
                            // Keys join menu and function with "_", e.g. menu "sales" and function
                            // "add" give "sales_add", mapped to the stored row id used by the
                            // delete step.
                            allData.put(moduleCode + "_" + funcCode, sqlTable.getLong(i, "id"));
                        }
                    }

                    sqlTable = sqlResult.get(1);
                    if(sqlTable != null && sqlTable.size() > 0) {
                        oldInfo = sqlTable;
                    }
                }

                if(oldInfo != null) {
                    // Snapshot of the rights before the change, e.g. "sales,add;sales,visit"; it
                    // is stored as rightInfo on the old info row so getModuleFuncSetting(roleId,
                    // irev) can expand it later.
                    String sql = "select group_concat(menuCode,',',funcCode SEPARATOR ';') as rightInfo from modulefuncsetting where roleId = " +
                            roleId;
                    SqlTable datafs =CawDs.getConnSqlTable(sql, conn);

                    if (datafs != null && datafs.size() > 0) {
                        oldInfo.setString(1, "rightInfo", datafs.getString(1, "rightInfo"));
                    }

                    try {
                        StUpdateParam param = new StUpdateParam();
                        param.setMir(true);
                        param.setData(oldInfo);
                        param.setTableName("modulefuncsettinginfo");
                        // A failed snapshot save is only logged, and the rights are still changed.
                        curdEAO.save(param);
                    } catch (SQLException e) {
                        CawLog.logException(e);
                    }
                }

                //new modulefuncsetting data
                DdTable dbTable = CawGlobal.getDDTable("modulefuncsetting");
                // The insert column list and the parameter binding below both walk
                // dbTable.getColumn().values() and skip identity columns the same way, so
                // parameter j lines up with the j-th column.
                String insertSql = getInsertSql(dbTable);
                statement = CawDs.prepareStatement_Conn(conn, insertSql);

                CawLog.info(insertSql);
                boolean insert = false;
                for(int i = 0; i < data.size(); i++) {
                    JSONObject json = data.getJSONObject(i);
                    String key = json.getString("menuCode") + "_" + json.getString("funcCode");
                    // Every incoming key is recorded, including the keys already stored, so the
                    // delete step keeps those rows.
                    existData.add(key);

                    //not exists in db, must be add new data
                    if(allData.get(key) == null) {
                        // Counts bound parameters from 1, as JDBC requires, and advances only for
                        // non-identity columns.
                        int j = 0;
                        for(DdColumn col: dbTable.getColumn().values()) {
                            if(col.isIdentity()) {
                                continue;
                            }

                            ++j;
                            Object value = json.get(col.getName());
                            if(value == null) {
                                // A column missing from the JSON is bound as an empty string, not
                                // as SQL NULL.
                                value = "";
                            }

                            if("roleId".equals(col.getName())) {
                                // roleId always comes from the method argument, whatever the JSON
                                // row holds.
                                statement.setObject(j, roleId);
                            } else {
                                statement.setObject(j, value);
                            }
                        }

                        statement.addBatch();
                        // The flag lets executeBatch run only when at least one row was added.
                        insert = true;
                    }
                }

                //insert new data
                if(insert) {
                    statement.executeBatch();
                }
                // Closed here because the variable is reassigned below; finally closes only the
                // last statement it still refers to.
                statement.close();

                //delete old data
                StringBuilder sb = new StringBuilder();
                boolean first = true;
                // With stored {sales_add=5, hr_visit=9} and incoming [sales_add, crm_add], crm_add
                // was batch-inserted above, and this loop builds "9", so only row 9 is deleted.
                for(Map.Entry<String, Long> entry : allData.entrySet()) {
                    if(existData.contains(entry.getKey())) {
                        continue;
                    }

                    if (first) {
                        first = false;
                    } else {
                        sb.append(",");
                    }

                    sb.append(entry.getValue());
                }

                if(sb.length() > 0) {
                    String deleteSql = "delete from modulefuncsetting where id in(" +
                            sb.toString() + ")";

                    statement = CawDs.prepareStatement_Conn(conn, deleteSql);
                    statement.executeUpdate();
                    statement.close();
                }

                String sql = null;
                if(oldInfo != null) {
                    // An existing info row gets the new stamp and iRev + 1, which matches the
                    // snapshot saved above; a role seen for the first time gets a new info row.
                    sql = "update modulefuncsettinginfo set lastModifyDate =?, lastModifyUid = ?, iRev = iRev + 1  where roleId = ?";
                } else {
                    sql = "insert into modulefuncsettinginfo(lastModifyDate,lastModifyUid,roleId) values(?,?,?)";
                }
                statement = CawDs.prepareStatement_Conn(conn, sql);
                UserDto user = CawContext.getUser();
                statement.setObject(1, DateLib.getCurTime());
                // The context user must be present here; without one, the exception is handled by
                // the catch below like any other failure.
                statement.setObject(2, user.getUid());
                statement.setObject(3, roleId);
                statement.executeUpdate();
                statement.close();

                conn.commit();

                // Users are notified only after the commit, so they never see rights that could
                // still be undone.
                cleanUserRightCache(String.valueOf(roleId));
            } catch(Exception e) {
                // Any failure, from SQL or from parsing and binding, is logged, audited as
                // saveFail and returned as an exception message.
                CawLog.logException(e);
                addAuditTrail("core.save", "saveFail", start, roleId);
                return CheckMsgLib.createExcepMsg(e, e.getMessage());
            } finally {
                // Close errors are swallowed so they cannot replace the result already chosen.
                if(statement != null) {
                    try {
                        statement.close();
                    } catch (SQLException e) {}
                }

                if(conn != null) {
                    try {
                        conn.close();
                    } catch (SQLException e) {}
                }
            }

            addAuditTrail("core.save", "saveSuccess", start, roleId);
            return null;
        }

        addAuditTrail("core.save", "saveFail", start, roleId);
        return CheckMsgLib.createMsg(CawError.EMPTY_DATA, "data is empty");
    }

    // Writes one audit record under menu code "moduleFuncSetting"; the role's code and description
    // are looked up only for a positive id, and exeTime is the time in milliseconds since start.
    private void addAuditTrail(String actionMess, String actionResult, Date start, long roleId) {
        AuditTrailData data = new AuditTrailData();
        if (roleId > 0) {
            StLookupDto roleDto = StLookupLib.getDto("role", roleId);
            data.setCode(roleDto.getCode());
            data.setDesc(roleDto.getDesc());
        }

        data.setMenuCode("moduleFuncSetting");
        data.setOperation(actionMess);
        data.setOperationDesc(actionResult);
        data.setExeTime(DateLib.getCurTime().getTime() - start.getTime());

        List<AuditTrailData> trails =  new ArrayList<>();
        trails.add(data);

        AuditTrailLib.addAuditTrail(trails);
    }

    @Override
    @TransactionTimeout(value=30l, unit=TimeUnit.MINUTES)
    public Response batchCopyModuleFuncSetting(long srcRoleId, String targetRoleId, boolean clearOldData,
            String menus, String functions) {

        if(srcRoleId > 0 && !StringLib.isEmpty(targetRoleId)) {
            String clearIdStr = getIdStr(targetRoleId);

            int isClearOldData = clearOldData ? 1: 0;
            String sql = "call batchCopyModuleFunc(%s,'%s',%s,'%s','%s');";

            // Example: srcRoleId 2, targets "3;7", clear true, menus "sales;hr" and functions
            // "add" give "call batchCopyModuleFunc(2,'3,7',1,'sales,hr','add');".
            String runsql = String.format(sql,
                    srcRoleId, clearIdStr, isClearOldData, escapeSqlLiteral(menus.replace(";", ",")),
                    escapeSqlLiteral(functions.replace(";", ",")));

            try {
                CawDs.runUpdate(runsql);
            } catch (SQLException e) {
                CawLog.logException(e);
                return CheckMsgLib.createExcepResp(e, e.getMessage());
            }

            // The info rows and the right cache are updated only after the procedure call
            // succeeded.
            updateSettingInfo(clearIdStr);
            // cleanUserRightCache normalizes the raw semicolon list itself through getIdStr.
            cleanUserRightCache(targetRoleId);
            return Response.ok().build();
        }

        return CheckMsgLib.createErrorResp(CawError.FAILED_SAVE, "");
    }

    // Stamps the current time and user on each existing info row of the listed roles, appends new
    // info rows for roles that have none, and saves the table through curdEAO; iRev is not changed
    // here. For "3,7" with an info row only for 3, row 3 is updated and a row for 7 is added. A
    // save failure is only logged.
    private void updateSettingInfo(String clearIdStr) {
        StringBuilder sqlSB = new StringBuilder();
        sqlSB.append("select id,roleId,lastModifyDate,lastModifyUid from modulefuncsettinginfo where roleId in(")
                .append(clearIdStr).append(")");

        Set<Long> ids = new HashSet<>();

        SqlTable table = CawDs.getSqlResult(sqlSB.toString());
        Date cur = DateLib.getCurTime();
        UserDto user = CawContext.getUser();

        if(table.size() > 0) {
            // Iterating a SqlTable yields row indexes, which the setters take.
            for(int i: table) {
                table.setObject(i, "lastModifyDate", cur);
                table.setLong(i, "lastModifyUid", user.getUid());
                ids.add(table.getLong(i, "roleId"));
            }
        }

        // clearIdStr holds only numeric ids joined by commas, as produced by getIdStr.
        String[] allIds = clearIdStr.split(",");
        for(String id: allIds) {
            Long roleId = ConvertLib.toLong(id);
            if(!ids.contains(roleId)) {
                int row = table.addRow();
                table.setObject(row, "lastModifyDate", cur);
                table.setLong(row, "lastModifyUid", user.getUid());
                table.setLong(row, "roleId", roleId);
            }
        }

        StUpdateParam param = new StUpdateParam();
        param.setData(table);
        param.setTableName("modulefuncsettinginfo");

        try {
            curdEAO.save(param);
        } catch (SQLException e) {
            CawLog.logException(e);
        }
    }

    // Quotes each semicolon-separated entry for an SQL list: "a;b" becomes "'a','b'".
    private String getArrayStr(String menus) {
        String[] menuArray = menus.split(";");
        StringBuffer buffer = new StringBuffer();
        boolean first = true;

        for(String menu: menuArray) {
            if(first)
                first = false;
            else
                buffer.append(',');

            buffer.append("'").append(menu).append("'");
        }

        return buffer.toString();
    }

    //escape a value placed inside a single quoted sql literal
    private String escapeSqlLiteral(String value) {
        if(value == null) {
            return null;
        }

        // Backslashes are doubled and single quotes doubled: "O'Neil\x" becomes "O''Neil\\x",
        // ready to be put between single quotes. A null value is returned as null.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    // Builds the parameterized insert from the table's data dictionary, in getColumn order without
    // identity columns. For columns id (identity), roleId, menuCode and funcCode it gives "insert
    // into modulefuncsetting (`roleId`, `menuCode`, `funcCode`) values(?,?,?);".
    private String getInsertSql(DdTable dbTable) {
        StringBuilder iSb = new StringBuilder();
        StringBuffer valueSb = new StringBuffer();
        iSb.append("insert into modulefuncsetting (");
        boolean first = true;

        for(DdColumn col: dbTable.getColumn().values()) {
            if(col.isIdentity()) {
                continue;
            }

            if(first)
                first = false;
            else {
                iSb.append(", ");
                valueSb.append(",");
            }

            // Backticks quote each column name in the MySQL style that this class's other SQL
            // (group_concat ... SEPARATOR, json_extract) also uses.
            iSb.append("`").append(col.getName()).append("`");
            valueSb.append("?");
        }

        iSb.append(") values(");
        iSb.append(valueSb.toString());
        iSb.append(");");

        return iSb.toString();
    }

    // Finds every user holding one of the roles through userrole.hId and raises the
    // "moduleFuncSetting" right-change event for them, both locally and as a cluster event with
    // the uid list as JSON. Nothing is sent when no valid role id remains or no user holds the
    // roles.
    private void cleanUserRightCache(String targetRoleId) {
        String idStr = getIdStr(targetRoleId);
        if(StringLib.isEmpty(idStr)) {
            return;
        }

        String sql = "select hId as uId from userrole where roleId in(" + idStr + ")";
        SqlTable data = CawDs.getSqlResult(sql);
        List<Long> ids = new ArrayList<>();

        if(data != null && data.size() > 0) {
            for(int i = 1; i <= data.size(); i++) {
                Long uid = data.getLong(i, "uId");
                ids.add(uid);
            }

            RightLib.changeRightEvent("moduleFuncSetting", ids);
            CawClusterLib.callClusterEvent("moduleFuncSetting", JSON.toJSONString(ids));
        }
    }

    @Override
    public SqlTable getModuleFuncGroupSetting(boolean initData) {
        StReadParam param = new StReadParam();
        param.setTableName("modulefuncgroup");
        param.setSimpleCond("id != 0");
        param.setRowLimit(1);

        SqlTable data = curdEAO.read(param);
        // A missing row, or initData set to true, leaves one blank row, so all groups and
        // functions are rebuilt from the system defaults.
        if(data.size() == 0) {
            data.addRow();
        } else if(initData) {
            data.clear();
            data.addRow();
        }

        //init group
        SqlTable funcGroupTable = null;
        Set<String> existsGroup = new HashSet<>();
        boolean groupChange = false;

        if(!StringLib.isEmpty(data.getString(1, "groupNameJson"))) {
            try {
                funcGroupTable = JSON.parseObject(data.getString(1, "groupNameJson"), SqlTable.class);

                for(int i : funcGroupTable) {
                    existsGroup.add(funcGroupTable.getString(i, "desc"));
                }
            } catch (Exception e) {
                // A name table that cannot be parsed is logged and replaced below by a new empty
                // table.
                CawLog.logException(e);
            }
        }

        if(funcGroupTable == null) {
            funcGroupTable = new SqlTable();
            funcGroupTable.addField(new SqlTableField("desc", String.class));
        }

        //init function
        ModuleGroupSetting mgs = null;
        Set<String> existsFunc = new HashSet<>();
        boolean funcChange = false;

        String gsJsonStr = data.getString(1, "funcSettingJson");
        if(!StringLib.isEmpty(gsJsonStr)) {
            try {
                mgs = JSON.parseObject(gsJsonStr, ModuleGroupSetting.class);

                for(Set<String> groupFuncs: mgs.getFuncGroupMap().values()) {
                    existsFunc.addAll(groupFuncs);
                }

                //ensure all group exists in group table
                for(String group : mgs.getFuncGroupMap().keySet()) {
                    // A group that appears only in the function map also gets a row in the name
                    // table.
                    if(!existsGroup.contains(group)) {
                        existsGroup.add(group);

                        int row = funcGroupTable.addRow();
                        funcGroupTable.setString(row, "desc", group);
                        groupChange = true;
                    }
                }
            } catch (Exception e) {
                CawLog.logException(e);
            }
        } else {
            mgs = new ModuleGroupSetting();
        }

        //ensure all function is exists
        for(MenuFunction func: MenuFuncUtil.getSysMenuFuncs()) {
            // Functions already placed in any group stay where the stored setting put them.
            if(existsFunc.contains(func.getName())) {
                continue;
            }

            //check group is exists
            if(!existsGroup.contains(func.getGroup())) {
                existsGroup.add(func.getGroup());

                int row = funcGroupTable.addRow();
                funcGroupTable.setString(row, "desc", func.getGroup());
                groupChange = true;
            }

            //functions of the group
            LinkedHashSet<String> groupFuncs = mgs.getFuncGroupMap().get(func.getGroup());
            if(groupFuncs == null) {
                groupFuncs = new LinkedHashSet<>();
                mgs.getFuncGroupMap().put(func.getGroup(), groupFuncs);
            }

            // Example: stored {"Edit":["add"]} and system functions add (group Edit) and export
            // (group Report) give Edit:[add] and Report:[export], and the name table holds Edit,
            // Report and the other-group name.
            groupFuncs.add(func.getName());
            funcChange = true;
        }

        //other group name not exists, must be add to group table
        if(!existsGroup.contains(MenuFuncUtil.SYS_GROUP_OTHER)) {
            int row = funcGroupTable.addRow();
            funcGroupTable.setString(row, "desc", MenuFuncUtil.SYS_GROUP_OTHER);
            groupChange = true;
        }

        if(groupChange) {
            data.setString(1, "groupNameJson", JSON.toJSONString(funcGroupTable));
        }

        if(funcChange) {
            data.setString(1, "funcSettingJson", JSON.toJSONString(mgs));
        }

        return data;
    }

    @Override
    public Response getModuleFuncGroup(boolean initData) {
        SqlTable sqlTable = getModuleFuncGroupSetting(initData);

        return Response.ok(JSON.toJSONString(sqlTable)).build();
    }

    @Override
    public Response saveModuleFuncGroup(String sqlTableJson) {
        SqlTable sqlTable = JSON.parseObject(sqlTableJson, SqlTable.class);

        if(sqlTable == null) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty save data!");
        }

        if(sqlTable.size() > 1) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "wrong save data!");
        }

        boolean insert = true;

        //check data exists or not
        {
            String sql = "select id from modulefuncgroup where id =1";
            SqlTable existTable = CawDs.getSqlResult(sql);

            if(existTable != null && existTable.size() > 0) {
                insert = false;
            }
        }

        if(insert) {
            // The row is given id 1 when the row with id 1 already exists and id 0 otherwise, and
            // curdEAO.save receives the row with that id.
            sqlTable.setLong(1, "id", 0);
        } else {
            sqlTable.setLong(1, "id", 1);
        }

        StUpdateParam param = new StUpdateParam();
        param.setData(sqlTable);
        param.setTableName("modulefuncgroup");

        try {
            curdEAO.save(param);
        } catch (SQLException e) {
            return CheckMsgLib.createExcepResp(e, "save error");
        }

        return Response.ok().build();
    }

    @Override
    public Response getQuickLookData(String menuArrayJson) {
        JSONArray menus = JSON.parseArray(menuArrayJson);

        if(menus.size() == 0) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "empty param");
        }

        //init build empty data
        SqlTable result = new SqlTable();
        result.addField(new SqlTableField("menuCode", String.class));
        Map<String, Integer> menuIndexMap = new HashMap<>();

        StringBuilder sql = new StringBuilder();
        sql.append("select A.menuCode, A.funcCode, A.roleId, ");

        // When role descriptions are translated, the text is read from the role's i18nField JSON
        // under the key "desc_" plus the language key; the language is the user's, or sys_en when
        // there is no user.
        if(MessLib.isUseI18n("role", "desc")) {
            UserDto user = CawContext.getUser();
            MessInfo info = MessLib.getMessInfo();
            String lang = MessLib.sys_en;
            if(user != null) {
                lang = user.getLang();
            }

            MyMessLang messLang = info.getLang(lang);

            sql.append("json_unquote(json_extract(B.i18nField,'$.\"desc_")
                    .append(messLang.getI18nLangKey())
                    .append("\"'))");
        } else {
            sql.append("B.desc");
        }

        sql.append(" as roleDesc from modulefuncsetting A inner join role B on(A.roleId=B.id) where menuCode in(");

        for(int i = 0; i < menus.size(); i++) {
            if(i != 0) {
                sql.append(",");
            }

            // Each menu code is escaped inside its SQL literal, while the result row keeps the raw
            // code.
            sql.append("'").append(escapeSqlLiteral(menus.getString(i))).append("'");

            result.addRow();
            result.setString(i + 1, "menuCode", menus.getString(i));
            // Rows are 1-based, so the i-th menu maps to row i + 1; a menu code sent twice maps to
            // its later row, and the earlier row only gets the empty-cell defaults.
            menuIndexMap.put(menus.getString(i), i + 1);
        }

        sql.append(") order by menuCode");

        result.addField(new SqlTableField(MenuFuncUtil.COL_VISIT, String.class));
        for(MenuFunction func: MenuFuncUtil.getSysMenuFuncs()) {
            result.addField(new SqlTableField(func.getName(), String.class));
        }

        //fill result data
        SqlTable data = CawDs.getSqlResult(sql.toString());

        if(data != null) {
            for(int i = 1; i <= data.size(); i++) {
                //set role id and function code
                String menuCode = data.getString(i, "menuCode");
                int menuIndex = menuIndexMap.get(menuCode);

                String funcCode = data.getString(i, "funcCode");
                JSONObject roleInfo = new JSONObject();

                roleInfo.put("id", data.getLong(i, "roleId"));
                roleInfo.put("desc", data.getString(i, "roleDesc"));

                // Each cell is extended by read, parse, append and write back, e.g. two roles with
                // add on sales give [{"id":3,"desc":"A"},{"id":5,"desc":"B"}].
                JSONArray roleArray = JSON.parseArray(result.getString(menuIndex, funcCode));
                if(roleArray == null) {
                    roleArray = new JSONArray();
                }
                roleArray.add(roleInfo);

                result.setString(menuIndex, funcCode, roleArray.toString());
            }

            //fill empty array
            for(int i = 1; i <= result.size(); i++) {
                MenuItemConfig menu = CawGlobal.getNavMenu(result.getString(i, "menuCode"));
                // Menus unknown to the navigation keep their cells exactly as the query filled
                // them.
                if(menu == null) {
                    continue;
                }

                for(MenuFunction func: MenuFuncUtil.getSysMenuFuncs()) {
                    // Only cells still empty after the fill are defaulted: "[]" when the menu
                    // offers the function, "" when it does not.
                    if(StringLib.isEmpty(result.getString(i, func.getName()))) {
                        if(menu.withFunc(func.getName())) {
                            result.setString(i, func.getName(), new JSONArray().toString());
                        } else {
                            result.setString(i, func.getName(), "");
                        }
                    }
                }

                // The visit column becomes "[]" when no role has that right on the menu.
                if(StringLib.isEmpty(result.getString(i, MenuFuncUtil.COL_VISIT))) {
                    result.setString(i, MenuFuncUtil.COL_VISIT, new JSONArray().toString());
                }
            }
        }

        return Response.ok(JSON.toJSONString(result)).build();
    }

    @Override
    public SqlTable getOldVersion(long id) {
        String sql = EaoLib.getSql_oldVersionList("modulefuncsettinginfo", id, false);
        SqlTable ov = CawDs.getSqlResult(sql);

        return ov;
    }
}
