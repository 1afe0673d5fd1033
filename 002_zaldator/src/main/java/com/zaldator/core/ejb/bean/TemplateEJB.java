/*
 * Serves stored form templates: snapshots of an entity's data kept in the template table per menu
 * code and beId, optionally limited to certain users and roles through templateur, with a per-user
 * default in templatedef and a per-menu fallback in templatesetup. getTemplate chooses the
 * template for the current user (the templatedef default, else the templatesetup entry), checks
 * the user or role limit, then passes the snapshot through resetTemplate, which runs the
 * configured formulas, optionally moves date fields to today and re-serializes it. save writes the
 * template row through curdEAO and then brings templateur in line with the requested user and role
 * lists. getAllTemplate lists the templates a user may see and flags their default, and getSetup
 * walks the menu tree to build one setup row per eligible menu. All other reads and writes are SQL
 * text run through CawDs.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.checker.ModuleCheckerUtil;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.draft.DraftLib;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.dto.template.TemplateDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.TemplateLocal;
import com.zaldator.core.share.menu.ImenuInfo;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.NumberPattern;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.restful.TemplateRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.FormulaLib;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

/**
 * Published under both the REST interface and the local interface; as a stateless bean it keeps no
 * state between calls apart from the injected EAO.
 */
@Stateless
@Local({TemplateRestful.class, TemplateLocal.class})
public class TemplateEJB implements TemplateRestful, TemplateLocal {

    // Used for the generic read, empty-table and save operations on the template table; the other
    // queries go straight through CawDs.
    @EJB
    private SqlTableCurdEAO curdEAO;

    // Any miss (no user, a quote in menuCode, no matching template, no access) ends in a 200
    // response with an empty body rather than an error, so callers must treat "" as "no template".
    @Override
    public Response getTemplate(String menuCode, long beId) {
        UserDto user = CawContext.getUser();

        if(user == null)
            return Response.ok("").build();

        // menuCode is concatenated into the query below
        if(StringLib.isAnyQuota(menuCode))
            return Response.ok("").build();

        // The first lookup joins template with templatedef, the row recording this user's chosen
        // default for the menu and beId; inactive templates are left out.
        StringBuilder sql = new StringBuilder();
        sql.append("select A.templateInfo, A.userRole, A.id, A.overwriteValSetup, A.resetDateFields from template A, templatedef B");
        sql.append(" where A.inactive = 0 and A.menuCode = B.menuCode and A.beId = B.beId and A.id = B.templateId");
        sql.append(" and B.uid = ").append(user.getUid());
        sql.append(" and B.menuCode = '").append(menuCode).append("'");
        sql.append(" and B.beId = ").append(beId);

        SqlTable data = CawDs.getReportResult(sql.toString());

        // With no personal default, the per-menu templatesetup row is used instead; it has no uid
        // column, so it applies to every user.
        if(data == null || data.size() == 0) {
            sql = new StringBuilder();
            sql.append("select A.templateInfo, A.userRole, A.id, A.overwriteValSetup, A.resetDateFields from template A, templatesetup B");
            sql.append(" where A.inactive = 0 and A.menuCode = B.menuCode and A.beId = B.beId and A.id = B.templateId");
            sql.append(" and B.menuCode = '").append(menuCode).append("'");
            sql.append(" and B.beId = ").append(beId);

            data = CawDs.getReportResult(sql.toString());

            if(data == null || data.size() == 0)
                return Response.ok("").build();
        }

        // Values come from row 1, the first row of the result; any further rows are ignored.
        String entity = data.getString(1, "templateInfo");
        String overwriteValSetup = data.getString(1, "overwriteValSetup");
        boolean resetDateFields = data.getBoolean(1, "resetDateFields");
        // The id is captured here because data is replaced by the access query below and that
        // result holds only hId.
        long templateId = data.getLong(1, "id");

        // When userRole is set, access is granted if templateur has a row naming the user directly
        // or naming any role the user holds; the role lookup is narrowed to this beId only when
        // beId > 0.
        if(data.getBoolean(1, "userRole")) {
            sql = new StringBuilder();
            sql.append("select T.hId from templateur T");
            sql.append(" where T.hId = ").append(data.getLong(1, "id"));
            sql.append(" and (T.userId = ").append(user.getUid());
            sql.append(" or T.roleId in(select U.roleId from userrole U where U.hId = ").append(user.getUid());
            if(beId > 0) {
                sql.append(" and U.beId = ").append(beId);
            }
            sql.append("))");

            // Only whether rows come back matters; their content is not read.
            data = CawDs.getReportResult(sql.toString());

            if(data == null || data.size() == 0)
                return Response.ok("").build();
        }

        // resetTemplate returns "" when the menu, module or snapshot cannot be resolved, and that
        // empty string is then sent as the entity.
        entity = resetTemplate(menuCode, beId, entity, overwriteValSetup, resetDateFields);

        // entity is itself JSON text, so it appears as a string value inside this object; the
        // client must parse it a second time.
        JSONObject templateInfoJson = new JSONObject();
        templateInfoJson.put("entity", entity);
        templateInfoJson.put("overwriteValSetup", overwriteValSetup);
        templateInfoJson.put("templateId", templateId);

        return Response.ok(templateInfoJson.toJSONString()).build();
    }

    // Loads by id alone, with no inactive filter and no user or role check, and its response
    // carries no templateId.
    @Override
    public Response getTemplate(long id) {
        String sql = "select A.templateInfo, A.menuCode, A.beId, A.overwriteValSetup, A.resetDateFields from template A where A.id = " + id;

        SqlTable data = CawDs.getReportResult(sql);
        if(data == null || data.size() == 0)
            return Response.ok("").build();

        String overwriteValSetup = data.getString(1, "overwriteValSetup");
        String entity = resetTemplate(data.getString(1, "menuCode"), data.getLong(1, "beId"), data.getString(1, "templateInfo"), overwriteValSetup, data.getBoolean(1, "resetDateFields"));

        JSONObject templateInfoJson = new JSONObject();
        templateInfoJson.put("entity", entity);
        templateInfoJson.put("overwriteValSetup", overwriteValSetup);

        return Response.ok(templateInfoJson.toJSONString()).build();
    }

    // Turns a stored snapshot into a fresh starting entity: parse it, apply the overwrite
    // formulas, optionally reset dates, check lookup values, then serialize it again.
    private String resetTemplate(String menuCode, long beId, String templateInfo, String overwriteValSetup, boolean resetDateFields) {
        MenuItemConfig menuItem = CawGlobal.getNavMenu(menuCode);
        if(menuItem == null)
            return "";

        Module module = CawGlobal.getModule(menuItem.getModule());
        if(module == null)
            return "";

        SqlEntity entity = null;
        // A snapshot that fails to parse is logged and then handled like a missing one, giving "".
        try {
             entity = JSON.parseObject(templateInfo, SqlEntity.class);
        } catch (Exception e) {
            CawLog.logException(e);
        }

        if(entity == null)
            return "";

        // overwriteValSetup is a JSON array of objects with formula, table and column keys, e.g.
        // [{"table":"X","column":"Y","formula":"..."}]; entries with an empty formula are skipped.
        if(StringLib.isNotEmpty(overwriteValSetup)) {
            JSONArray jsonArray = JSON.parseArray(overwriteValSetup);

            if(jsonArray.size() > 0) {

                // The formula input map is taken once from main row 1 before any entry runs, so
                // each formula sees the snapshot's original main values, not values written by
                // earlier entries.
                SqlTable mainData = entity.getMainData();
                Map<String, Object> dataMap = new HashMap<>();
                for (SqlTableField field : mainData.getFields())
                    dataMap.put(field.getName(), mainData.getValue(1, field.getName()));

                for (int i = 0; i < jsonArray.size(); ++i) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    String formula = json.getString("formula");

                    if(StringLib.isEmpty(formula))
                        continue;

                    String table = json.getString("table");
                    String column = json.getString("column");

                    // An entry is applied only to the module's main table or to a sub table
                    // present in the entity; any other table name is skipped.
                    if(!(module.getMainTable().equals(table) || entity.getData(table) != null)) {
                        continue;
                    }

                    FormulaDto formulaDto = new FormulaDto();
                    formulaDto.setFormula(formula);
                    formulaDto.setData(dataMap);
                    // The result type defaults to STRING and is refined from the column's default
                    // pattern in the data dictionary; the checks run in order, so a NumberPattern
                    // gives NUMBER before the boolean, date and datetime tests.
                    FormulaReturnType type = FormulaReturnType.STRING;
                    DdTable ddTable = CawGlobal.getDDTable(table);

                    if(ddTable != null) {
                        DdColumn ddCol = ddTable.getColumn().get(column);

                        if(ddCol != null) {
                            CawPattern pattern = CawGlobal.getPattern(ddCol.getDefPattern());

                            if(pattern != null) {
                                if(pattern instanceof NumberPattern)
                                    type = FormulaReturnType.NUMBER;
                                else if("boolean".equals(pattern.getType()))
                                    type = FormulaReturnType.BOOLEAN;
                                else if("date".equals(pattern.getCode()))
                                    type = FormulaReturnType.DATE;
                                else if("datetime".equals(pattern.getCode()))
                                    type = FormulaReturnType.DATETIME;
                            }

                        }
                    }

                    formulaDto.setType(type);
                    // The formula result comes back as a String whatever its type, and that string
                    // is what gets stored in the column.
                    String val = FormulaLib.run(formulaDto);

                    // On the main table only row 1 is set; on a sub table the single result is
                    // written to every row, since the formula reads main data only.
                    if(module.getMainTable().equals(table)) {
                        mainData.setValue(1, column, val);
                    }
                    else {
                        for (int j : entity.getData(table)) {
                            entity.getData(table).setValue(j, column, val);
                        }
                    }
                }
            }
        }

        // Dates are reset on the main table and on each sub table, keyed by the table name used
        // for the dictionary lookup.
        if(resetDateFields) {
            resetDateFields(module.getMainTable(), entity.getMainData());

            for(Map.Entry<String, SqlTable> entry: entity.getSubDatas().entrySet()) {
                resetDateFields(entry.getKey(), entry.getValue());
            }
        }

        // Runs after the overwrites and date resets so it operates on the final values.
        DraftLib.checkLookupValue(module, entity, beId, 0L, null);

        return JSON.toJSONString(entity);
    }

    // For each Date or DateTime field backed by a dictionary column that is neither sys nor
    // buildin, every non-empty value is replaced by the current time or date; a table missing from
    // the dictionary is left untouched.
    private void resetDateFields(String tableName, SqlTable data) {
        DdTable table = CawGlobal.getDDTable(tableName);
        if(table == null)
            return;

        // The clock is read once, so every row and field in this table gets the same instant.
        Date now = DateLib.getCurTime();
        Date nowNoTime = DateLib.getCurDate();
        Date minDate = DateLib.getEmptyTime();
        Date maxDate = DateLib.getMaxDate();

        Map<String,DdColumn> colMap = table.getColumn();

        for(SqlTableField field: data.getFields()) {
            if(!(SqlClassType.Date.equals(field.getClassType()) || SqlClassType.DateTime.equals(field.getClassType())))
                continue;

            String fieldName = field.getName();
            DdColumn ddCol = colMap.get(fieldName);

            if(ddCol == null || ddCol.isSys() || ddCol.isBuildin())
                continue;

            for (int i : data) {
                Date val = (Date) data.getValue(i, fieldName);

                // Null, the empty time and the max date count as "no date" and stay as they are;
                // e.g. a due date set to the max date is not moved to today.
                if(val == null || DateLib.isEqualsDate(val, minDate) || DateLib.isEqualsDate(val, maxDate))
                    continue;

                // Only a default pattern of exactly "datetime" keeps the time part; any other
                // pattern, even on a DateTime field, gets today's date without time.
                String pattern = ddCol.getDefPattern();
                if(StringLib.isNotEmpty(pattern) && pattern.equals("datetime"))
                    data.setValue(i, fieldName, now);
                else
                    data.setValue(i, fieldName, nowNoTime);
            }
        }
    }

    // Returns the full template for editing, an INVALID_PARAM error if the id has no row, and for
    // restricted templates also the user and role ids from templateur.
    @Override
    public Response read(long id) {
        StReadParam param = new StReadParam();
        param.setTableName("template");
        param.setId(id);
        SqlTable data = curdEAO.read(param);

        if(data == null || data.size() == 0) {
            return CheckMsgLib.createErrorRespBuilder(CawError.INVALID_PARAM,
                    "can't found data for template id = " + param.getId()).build();
        } else {
            TemplateDto template = new TemplateDto();
            template.setId(data.getLong(1, "id"));
            template.setBeId(data.getLong(1, "beId"));
            template.setMenuCode(data.getString(1, "menuCode"));
            template.setTemplateInfo(data.getString(1, "templateInfo"));
            template.setLastModifyDate((Date)data.getObject(1, "lastModifyDate"));
            template.setCreateUid(data.getLong(1, "createUid"));
            template.setInactive(data.getBoolean(1, "inactive"));
            template.setTpCode(data.getString(1, "tpCode"));
            // The description lives in the tpCesc column; save and getAllTemplate use the same
            // column name.
            template.setTpDesc(data.getString(1, "tpCesc"));

            if(data.getBoolean(1, "userRole")) {
                String sql = "select roleId, userId from templateur where hId = " + id;
                SqlTable rd = CawDs.getSqlResult(sql);
                if(rd != null && rd.size() > 0) {
                    List<Long> userIds = new ArrayList<>();
                    List<Long> roleIds = new ArrayList<>();

                    // save writes each templateur row with either a userId or a roleId and 0 in
                    // the other, so each positive value is collected into its own list.
                    for(int i: rd) {
                        long stid = rd.getLong(i, "userId");
                        if(stid > 0)
                            userIds.add(stid);

                        stid = rd.getLong(i, "roleId");
                        if(stid > 0)
                            roleIds.add(stid);
                    }

                    StLookupLib.fillCacheDto("user", userIds);
                    StLookupLib.fillCacheDto("role", roleIds);
                    template.getUserList().addAll(userIds);
                    template.getRoleList().addAll(roleIds);
                }
            }

            template.setOverwriteValSetup(data.getString(1, "overwriteValSetup"));
            template.setResetDateFields(data.getBoolean(1, "resetDateFields"));

            return CheckMsgLib.returnObject(template);
        }

    }

    // Inserts when the DTO id is 0, otherwise updates, and answers with the template id; the body
    // must be a TemplateDto as JSON with non-empty templateInfo.
    @Override
    public Response save(String templateInfo) {

        if(StringLib.isEmpty(templateInfo)) {
            return CheckMsgLib.createErrorRespBuilder(CawError.NULL_PARAM,
                    "entity == null").build();
        }

        TemplateDto template = JSON.parseObject(templateInfo, TemplateDto.class);
        if(StringLib.isEmpty(template.getTemplateInfo())) {
            return CheckMsgLib.createErrorRespBuilder(CawError.FAILED_SAVE, "templateInfo  is empty").build();
        }

        //check duplicate this tpCode
        if(checkDup(template.getMenuCode(), template.getBeId(), template.getTpCode(), template.getId())) {
            // Checked before any write, so a duplicate code leaves the database unchanged.
            return CheckMsgLib.createErrorRespBuilder(CawError.TEMPLATE_DUP_CODE, "tpCode duplicated").build();
        }

        // A one-row table shaped like the template table carries the values to curdEAO.save.
        SqlTable sqlTable = curdEAO.getEmptyTable("template");
        sqlTable.addRow();

        sqlTable.setLong(1, "id", template.getId());
        sqlTable.setString(1, "menuCode", template.getMenuCode());
        sqlTable.setLong(1, "beId", template.getBeId());
        sqlTable.setString(1, "templateInfo", template.getTemplateInfo());
        sqlTable.setBoolean(1, "inactive", template.isInactive());
        sqlTable.setLong(1, "createUid", template.getCreateUid());
        // With no code given, ModuleCheckerUtil.genSysCode fills tpCode in the row.
        if(StringLib.isEmpty(template.getTpCode())) {
            ModuleCheckerUtil.genSysCode("tpCode", "template", "", sqlTable);
        }
        else {
            sqlTable.setString(1, "tpCode", template.getTpCode());
        }
        sqlTable.setString(1, "tpCesc", template.getTpDesc());
        sqlTable.setLong(1, "lastModifyUid", template.getLastModifyUid());
        // The modify date is the server's current time, while lastModifyUid and createUid come
        // from the client DTO.
        sqlTable.setObject(1, "lastModifyDate", new Date());

        // userRole records whether any user or role limit exists; getTemplate and getAllTemplate
        // read it to decide whether to consult templateur.
        if(template.getUserList().isEmpty() && template.getRoleList().isEmpty()) {
            sqlTable.setBoolean(1, "userRole", false);
        }
        else {
            sqlTable.setBoolean(1, "userRole", true);
        }

        sqlTable.setString(1, "overwriteValSetup", template.getOverwriteValSetup());
        sqlTable.setBoolean(1, "resetDateFields", template.isResetDateFields());

        //save template
        StUpdateParam param = new StUpdateParam();
        param.setTableName("template");
        param.setData(sqlTable);
        // Only these columns are written, so a new template column must be added here as well as
        // to the row above.
        List<String> fields = ListLib.newList();
        fields.add("id");
        fields.add("menuCode");
        fields.add("beId");
        fields.add("templateInfo");
        fields.add("tpCode");
        fields.add("tpCesc");
        fields.add("inactive");
        fields.add("createUid");
        fields.add("lastModifyDate");
        fields.add("lastModifyUid");
        fields.add("userRole");
        fields.add("overwriteValSetup");
        fields.add("resetDateFields");
        param.setFields(fields);

        // For a new template the id from the insert replaces 0, so the templateur rows below point
        // at the new row.
        long id = template.getId();

        try {
            long insertId = curdEAO.save(param);
            if(id == 0)
                id = insertId;

            //save user role
            if(!sqlTable.getBoolean(1, "userRole")) {
                if(template.getId() != 0l) {
                    String sql = "delete from templateur where hId = " +template.getId();
                    CawDs.runUpdate(sql);
                }
            }
            else {
                // Existing rows are diffed against the requested sets: matches are kept and
                // removed from the sets, others are deleted, and what is left in the sets is
                // inserted. E.g. rows (user 5) and (role 9) with a request of users {5, 7} and no
                // roles keep user 5, delete role 9 and insert user 7.
                String sql = "select id, roleId, userId from templateur where hId = " + id;
                List<Long> delIds = new ArrayList<Long>();
                SqlTable data = CawDs.getSqlResult(sql);
                Set<Long> userIds = new HashSet<>();
                Set<Long> roleIds = new HashSet<>();
                userIds.addAll(template.getUserList());
                roleIds.addAll(template.getRoleList());

                // A row with a positive userId is handled as a user row without looking at roleId;
                // a row with both ids at 0 is neither kept nor deleted.
                for(int i: data) {
                    long stid = data.getLong(i, "userId");
                    if(stid > 0) {
                        if(!userIds.remove(stid)) {
                            delIds.add(data.getLong(i, "id"));
                        }
                    } else {
                        stid = data.getLong(i, "roleId");
                        if (stid > 0 && !roleIds.remove(stid)) {
                            delIds.add(data.getLong(i, "id"));
                        }
                    }
                }

                // All stale rows are removed by primary key in a single IN statement; first keeps
                // the commas between ids.
                if(delIds.size() > 0) {
                    boolean first = true;
                    StringBuffer dSql = new StringBuffer();
                    dSql.append("delete from templateur where id in (");
                    for(long did: delIds) {
                        if(first) {
                            first = false;
                        }
                        else {
                            dSql.append(", ");
                        }
                        dSql.append(did);
                    }
                    dSql.append(");");
                    CawDs.runUpdate(dSql.toString());
                }

                // Users become (hId, 0, userId) and roles (hId, roleId, 0) in one multi-row
                // insert; the shared first flag puts commas between rows across both loops.
                if(userIds.size() > 0 || roleIds.size() > 0) {
                    boolean first = true;
                    StringBuffer iSql = new StringBuffer();
                    iSql.append("insert into templateur(hId, roleId, userId)values");

                    for(long stid: userIds) {
                        if(first) {
                            first = false;
                        }
                        else {
                            iSql.append(", ");
                        }
                        iSql.append("(").append(id).append(", 0, ");
                        iSql.append(stid).append(")");
                    }

                    for(long stid: roleIds) {
                        if(first) {
                            first = false;
                        }
                        else {
                            iSql.append(", ");
                        }
                        iSql.append("(").append(id).append(", ");
                        iSql.append(stid).append(", 0)");
                    }

                    CawDs.runUpdate(iSql.toString());
                }
            }
        } catch (SQLException e) {
            // A failure in the save or in either templateur statement returns an exception
            // response; statements that already ran are not undone here.
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        }

        return Response.ok(id).build();
    }

    // Lets a client check a code before saving, using the same rule save applies.
    @Override
    public Response checkDupTpCode(String menuCode, long beId, String tpCode, long id) {
        return Response.ok(checkDup(menuCode, beId, tpCode, id)).build();
    }

    // True when another template (id differs) under the same menuCode and beId already uses
    // tpCode; passing the template's own id keeps a re-save from matching itself. A quote in
    // menuCode is also reported as a duplicate.
    private boolean checkDup(String menuCode, long beId, String tpCode, long id) {
        if(StringLib.isAnyQuota(menuCode)) {
            return true;
        }
        StringBuilder sql = new StringBuilder();
        sql.append("select id from template ");
        sql.append(" where menuCode = '").append(menuCode).append("'");
        sql.append(" and beId = ").append(beId);
        // tpCode is escaped with replaceSqlStr, whereas menuCode is rejected outright when it
        // holds a quote.
        sql.append(" and tpCode = '").append(StringLib.replaceSqlStr(tpCode)).append("'");
        sql.append(" and id !=").append(id);

        SqlTable table = CawDs.getSqlResult(sql.toString());
        if(table != null && table.size() > 0) {
            return true;
        }
        return false;
    }

    // A template referenced by templatesetup is refused with TEMPLATEUSED; otherwise its row is
    // copied to template_v and the template and its templateur rows are deleted in one batch.
    @Override
    public Response delete(long id) {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("select id from templatesetup where templateId =").append(id);
            SqlTable data = CawDs.getResult(sql.toString());

            if(data != null && data.size()>0){
                return CheckMsgLib.createErrorResp(CawError.TEMPLATEUSED, "");
            }

            StringBuffer columnSb = new StringBuffer();
            boolean first = true;
            // The column list comes from the data dictionary and is backtick-quoted; the same list
            // is used in the insert and the select, so values line up column by column.
            DdTable ddTable = CawGlobal.getDDTable("template");
            for(DdColumn col: ddTable.getColumn().values()) {
                if (first) {
                    first = false;
                }
                else {
                    columnSb.append(",");
                }

                columnSb.append("`").append(col.getName()).append("`");
            }

            sql = new StringBuffer();
            sql.append(" insert into template_v (");
            sql.append(columnSb.toString());
            sql.append( ") select "  );
            sql.append(columnSb.toString());
            // The copy into template_v runs before the delete so the row is still there to copy.
            sql.append( " FROM template A WHERE A.id =").append(id);
            sql.append(" ;\n");
            sql.append( " delete from template where id =").append(id);
            sql.append(" ;\n");
            sql.append( " delete from templateur where hId =").append(id);
            sql.append(" ;\n");
            CawDs.runUpdate(sql.toString());

        } catch (Exception e) {
            String message = e.getMessage();
            // A MySQL foreign key failure is recognised by its message text and mapped to
            // SQL_FK_EXCEPTION; any other exception becomes a generic exception response.
            if(message.indexOf("FOREIGN KEY") > 0 &&
                    message.indexOf("REFERENCE") > 0 &&
                    (message.indexOf("a foreign key constraint fails") >= 0)) { // my sql
                return CheckMsgLib.createErrorResp(CawError.SQL_FK_EXCEPTION, "fk_info");
            }
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        }
        return Response.ok().build();
    }

    // Lists a menu's templates for one beId, sorted by tpCode, dropping restricted ones the
    // current user cannot use and flagging the user's default in an added defaultTp column.
    @Override
    public SqlTable getAllTemplate(String menuCode, long beId, boolean hideInactive, String quickSearchStr) {
        // menuCode is concatenated into the queries below
        if(StringLib.isAnyQuota(menuCode))
            return new SqlTable();

        StringBuffer sql = new StringBuffer();
        sql.append("select id, tpCode, tpCesc, lastModifyDate, inactive, userRole, createUid, lastModifyUid from template ");
        sql.append(" where menuCode = '").append(menuCode).append("'");
        sql.append(" and beId = ").append(beId);

        if(hideInactive)
            sql.append(" and inactive = 0 ");

        if(!StringLib.isEmpty(quickSearchStr)) {
            // Terms are separated by semicolons, trimmed, upper-cased, escaped and OR-ed as
            // substring matches on code or description; "ab; cd" matches rows whose tpCode or
            // tpCesc contains AB or CD.
            String[] quickArray = quickSearchStr.split(";");
            sql.append(" and(");
            boolean first = true;
            for(String quickStr: quickArray) {
                if(first) {
                    first = false;
                }
                else {
                    sql.append(" or");
                }

                quickStr = StringLib.replaceSqlStr(quickStr.trim().toUpperCase());
                sql.append(" upper(tpCode) like N'%").append(quickStr).append("%'");
                sql.append(" or upper(tpCesc) like N'%").append(quickStr).append("%'");
            }

            sql.append(" )");
        }

        sql.append(" order by tpCode ");

        SqlTable sqlTable = CawDs.getSqlResult(sql.toString());

        // A null result gives an empty table without the defaultTp column.
        if(sqlTable == null) {
            sqlTable = new SqlTable();
        }
        else {

            sqlTable.addField(new SqlTableField("defaultTp", Boolean.class));
            UserDto user = CawContext.getUser();

            // The do/while(false) lets each break skip the default marking when there is no user,
            // no templatedef row or no valid template id.
            do {
                if(user == null || user.getUid() <= 0)
                    break;

                String tsql = "select templateId from templatedef where menuCode = '"+menuCode+"' and beId = "+beId+" and uid = " + user.getUid();
                SqlTable td = CawDs.getSqlResult(tsql);
                if(td == null || td.size() <= 0)
                    break;

                long defId = td.getLong(1, "templateId");
                if(defId <= 0l)
                    break;

                for(int i: sqlTable) {
                    if(defId == sqlTable.getLong(i, "id")) {
                        sqlTable.setBoolean(i, "defaultTp", true);
                        break;
                    }
                }
            }while(false);

            // Builds an IN list of the restricted rows' ids; if none are restricted, first stays
            // true and no access query runs.
            StringBuffer tSql = new StringBuffer();
            boolean first = true;
            tSql.append("select T.hId from templateur T where T.hId in (");
            for(int i: sqlTable) {
                if(sqlTable.getBoolean(i, "userRole")) {
                    if(first)
                        first = false;
                    else
                        tSql.append(", ");

                    tSql.append(sqlTable.getLong(i, "id"));
                }
            }
            tSql.append(")");

            // Without a user this condition is omitted, so every restricted template with at least
            // one templateur row is kept.
            if(user != null) {
                tSql.append(" and (T.userId = ").append(user.getUid());
                tSql.append(" or T.roleId in(select U.roleId from userrole U where U.hId = ").append(user.getUid());
                if(beId != 0) {
                    tSql.append(" and U.beId = ").append(beId);
                }
                tSql.append("))");
            }

            if(!first) {
                SqlTable data = CawDs.getReportResult(tSql.toString());
                Set<Long> hasRightIds = new HashSet<Long>();

                if(data != null) {
                    for(int i: data) {
                        hasRightIds.add(data.getLong(i, "hId"));
                    }
                }

                // Rows to drop are collected first and deleted after the loop, so the table is not
                // changed while it is being iterated.
                List<Integer> delRows = new ArrayList<>();
                for(int i: sqlTable) {
                    if(sqlTable.getBoolean(i, "userRole") && !hasRightIds.contains(sqlTable.getLong(i, "id"))) {
                        delRows.add(i);
                    }
                }

                if(!delRows.isEmpty()) {
                    sqlTable.deleteRows(delRows);
                }
            }

        }

        return sqlTable;
    }
    // Same listing as getAllTemplate, returned as JSON text.
    @Override
    public Response getList(String menuCode, long beId, boolean hideInactive, String quickSearchStr) {
        SqlTable data = getAllTemplate(menuCode, beId, hideInactive, quickSearchStr);
        return Response.ok(JSON.toJSONString(data)).build();
    }

    // With def true the template becomes the user's only default for its menu and beId; with def
    // false the user's default row for that template is removed. Without a logged-in user nothing
    // changes and OK is returned.
    @Override
    public Response setDefault(long templateId, boolean def) {
        UserDto user = CawContext.getUser();
        if(user == null || user.getUid() <= 0)
            return Response.ok().build();

        if(def) {
            String sql = "select menuCode, beId from template where id = " + templateId;
            SqlTable data = CawDs.getSqlResult(sql);

            if(data != null && data.size() > 0) {

                String menuCode = data.getString(1, "menuCode");
                long beId = data.getLong(1, "beId");

                // menuCode is concatenated into the statements below
                if(StringLib.isAnyQuota(menuCode))
                    return Response.ok().build();

                // Delete then insert in one batch keeps at most one templatedef row per user, menu
                // and beId; the insert selects constants, so no table is read.
                sql = " delete A from templatedef A where A.uid = " + user.getUid() + " and A.menuCode = '"+menuCode+"' and A.beId = "+beId+" ; " +
                        "insert into templatedef(menuCode, beId, templateId, uid) select \""+menuCode+"\" as mc, "+beId+" as beId, "+templateId+" as id, "+user.getUid()+" as uid ;";

                try {
                    CawDs.runUpdate(sql);
                } catch (SQLException e) {
                    CawLog.logException(e);
                    return CheckMsgLib.createExcepResp(e, e.getMessage());
                }
            }
        }
        else {
            // Clearing needs no menu lookup, because the row is found by user and template id.
            String sql = "delete A from templatedef A where A.uid = %s and A.templateId = %s ;";
            String runsql = String.format(sql, user.getUid(), templateId);
            try {
                CawDs.runUpdate(runsql);
            } catch (SQLException e) {
                CawLog.logException(e);
                return CheckMsgLib.createExcepResp(e, e.getMessage());
            }
        }

        return Response.ok().build();
    }

    // Flips the inactive flag; inactive templates are skipped by getTemplate(menuCode, beId) and
    // by getAllTemplate when hideInactive is set.
    public Response setInactive(long templateId, boolean inactive) {
        StringBuffer sql = new StringBuffer();
        sql.append(" update template A set A.inactive = ");
        if(inactive)
            sql.append("1");
        else
            sql.append("0");
        sql.append(" where A.id = ").append(templateId).append(" ;");

        try {
            CawDs.runUpdate(sql.toString());
        } catch (SQLException e) {
            CawLog.logException(e);
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        }
        return Response.ok().build();
    }

    // Returns a row for each menu that can take a template setup for this beId, carrying over
    // saved templatesetup values and adding group and menu display names.
    @Override
    public Response getSetup(long beId) {
        String sql = "select * from templatesetup where beId = " + beId;
        SqlTable setup = CawDs.getResult(sql);

        // Maps menuCode to its row in setup; if a code appears twice, the later row wins.
        Map<String, Integer> indexMap = new HashMap<>();
        for(int i: setup)
            indexMap.put(setup.getString(i, "menuCode"), i);

        // The result has templatesetup's columns plus the three display columns.
        SqlTable result = setup.genEmptyTable();
        result.addField(new SqlTableField("groupName", String.class));
        result.addField(new SqlTableField("groupMess", String.class));
        result.addField(new SqlTableField("menuName", String.class));
        ImenuInfo root = CawGlobal.getUdfMenu().getMenuRoot();
        // The walk starts at the root with level 0 and an empty group, so menus directly under the
        // root get "" as their group.
        appendTemplateSetup(root, result, setup, indexMap, beId, 0, "");

        return Response.ok(JSON.toJSONString(result)).build();
    }

    // Depth-first walk of the menu tree; each level-1 node sets groupMess, which is passed down to
    // all of its descendants.
    private void appendTemplateSetup(ImenuInfo node, SqlTable result, SqlTable setup, Map<String, Integer> indexMap,
                                     long beId, int level, String groupMess) {
        if(node == null)
            return;

        if(level == 1) {
            groupMess = node.getMess();
        }

        MenuItemConfig menu = CawGlobal.getNavMenu(node.getMenuKey());
        if(menu != null) {
            String menuCode = menu.getCode();
            String moduleCode = menu.getModule();
            Module module = CawGlobal.getModule(moduleCode);

            // A menu qualifies only if its module exists, it has the SAVE_NEW function and beId
            // matches the module's BE option: beId 0 for modules without it, non-zero for modules
            // with it.
            if(module != null && menu.withFunc(ModuleFuncRight.SAVE_NEW) &&
                    ((beId == 0 && !module.showBeOption()) || (beId != 0 && module.showBeOption()))) {
                int index = 0;
                // A saved setup row is copied into the result, and copyRow returns its new index;
                // otherwise a blank row gets only menuCode, plus beId when non-zero.
                if(indexMap.containsKey(menuCode)) {
                    index = indexMap.get(menuCode);
                    index = SqlTableLib.copyRow(index, setup, result);
                }
                else {
                    index = result.addRow();
                    result.setString(index, "menuCode", menuCode);

                    if(beId != 0)
                        result.setLong(index, "beId", beId);
                }
                result.setString(index, "menuName", CawGlobal.getMess(menu.getMessCode()));
                result.setString(index, "groupMess", groupMess);
                // groupName is the message text for the groupMess key, for display.
                result.setString(index, "groupName", CawGlobal.getMess(groupMess));
            }
        }

        // Children are visited in order, so the result rows follow the menu order.
        if(node.getChilds() != null) {
            for (ImenuInfo subNode: node.getChilds()) {
                appendTemplateSetup(subNode, result, setup, indexMap, beId, level + 1, groupMess);
            }
        }

    }
}
