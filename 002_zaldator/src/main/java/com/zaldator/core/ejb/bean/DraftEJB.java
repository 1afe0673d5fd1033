/*
 * Stores, reads, lists and deletes the current user's form drafts in the "draft" table, and
 * exposes them through a REST interface and a local EJB interface. Saving parses a JSON DraftDto,
 * stamps the current user as creator, turns it into a one-row SqlTable and hands it to the CRUD
 * EAO. Reading and listing compare each draft with the live record in the module's main table,
 * found through the nav menu code, so they can warn when that record was deleted or revised.
 * Deletion copies rows into the table named "draft_v" and then deletes them, both in one update
 * string. Every path takes the user id from CawContext.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.checker.ModuleCheckerUtil;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.dto.draft.DraftDto;
import com.zaldator.core.share.dto.draft.DraftLib;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateFormatLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.DraftLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.restful.DraftRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.ModuleFuncRight;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

/**
 * Keeps no per-client state. Each call reads the user from CawContext, and the only field is the
 * injected EAO.
 */
@Stateless
@Local({DraftRestful.class, DraftLocal.class})
public class DraftEJB implements DraftRestful, DraftLocal {

    @EJB
    private SqlTableCurdEAO curdEAO ;

    // Used both as the EAO table name and in hand-built SQL. With "_v" appended, it names the
    // archive table that delete paths copy into.
    public static final String table = "draft";

    // Returns the same INVALID_PARAM error for a missing row and for a row created by another
    // user, so a caller can't tell if another user's draft exists. Warnings about the live record
    // travel as response headers, and the body is the DraftDto.
    @Override
    public Response readDraft(Long id) {

        StReadParam param = new StReadParam();
        param.setTableName(table);
        param.setId(id);
        SqlTable data = curdEAO.read(param);
        // Rows in SqlTable are 1-based, so index 1 is the first and only row read by id.
        if(data == null || data.size() == 0 || CawContext.getUser().getUid() != data.getLong(1, "createUid")) {
            return CheckMsgLib.createErrorRespBuilder(CawError.INVALID_PARAM, "can't found data for draft id = " + param.getId()).build();
        }
        DraftDto draft = genDraftDto(data);
        String mess = "";

        // Built before any check so DraftLib can add locators to it. It reaches the client only if
        // at least one locator was added.
        CheckMsg msg = CheckMsgLib.createMsg(CawError.DATATRAN_INVALIDLOOKUPVALUE, "invalid lookup value");
        MenuItemConfig menuItem = CawGlobal.getNavMenu(draft.getMenuCode());
        if(menuItem != null) {
            Module module = CawGlobal.getModule(menuItem.getModule());
            if(module != null) {

                boolean checkLookup = true;
                // A recordId of 0 marks a draft of a new record, with no live row to compare.
                if (draft.getRecordId() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(" select iRev,lastModifyDate from ").append(module.getMainTable());
                    sb.append(" where id = ").append(draft.getRecordId());

                    SqlTable sqlTable = CawDs.getSqlResult(sb.toString());
                    // When the live record is gone, the draft is turned into a new-record draft
                    // (recordId 0, flagged deleted). The lookup check below still runs, now with
                    // recordId 0.
                    if (sqlTable == null || sqlTable.size() == 0) {
                        mess = "draft.recordDeleted";
                        draft.setRecordId(0);
                        draft.setDraftDelete(true);
                    } else {
                        int irev = sqlTable.getInteger(1, "iRev");
                        // Any difference counts, not just a newer revision. Example: a draft saved
                        // at recordIRev 3 against a live iRev of 4 gets the modify-date warning,
                        // and its lookup values are not checked.
                        if (irev != draft.getRecordIRev()) {
                            java.util.Date lastModifyDate = (java.util.Date) sqlTable.getObject(1, "lastModifyDate");
                            String dateStr = DateFormatLib.date2Str(lastModifyDate, "yyyy-MM-dd HH:mm:ss");
                            mess = "#draft.irevUpdated1#" + dateStr + "#draft.irevUpdated2#";
                            checkLookup = false;
                            draft.setiRevUpdated(true);
                        }
                    }
                }

                if(checkLookup){
                    String entityStr = draft.getDraftInfo();
                    SqlEntity entity = null;
                    // A draftInfo that does not parse is logged and ignored, so the draft is
                    // returned unchanged and unchecked.
                    try{
                        entity = JSON.parseObject(entityStr, SqlEntity.class);
                    } catch (Exception e){
                        CawLog.logException(e);
                    }
                    if(entity != null) {
                        DraftLib.checkLookupValue(module, entity, draft.getBeId(), draft.getRecordId(), msg);
                        // The entity is serialized again so any change checkLookupValue makes to
                        // it shows up in the returned draftInfo.
                        draft.setDraftInfo(JSON.toJSONString(entity));
                    }
                }
            }
        }

        Response result = CheckMsgLib.returnObject(draft);
        if(!StringLib.isEmpty(mess)){
            result.getHeaders().add("draftWarn", mess);
        }
        if(msg.getLocators().size() > 0){
            result.getHeaders().add("invalidLookup", CheckMsgLib.getJsonStr(msg));
        }
        return result;
    }

    // Id 0 means insert and any other id means update. The creator is always overwritten with the
    // current user, so a createUid sent by the client is ignored. Replies with the id and
    // draftCode, which are the generated ones for an insert.
    @Override
    public Response saveDraft(String draftInfo) {

        if(StringLib.isEmpty(draftInfo)) {
            return CheckMsgLib.createErrorRespBuilder(CawError.NULL_PARAM, "entity == null").build();
        }

        DraftDto draft = JSON.parseObject(draftInfo, DraftDto.class);
        if(StringLib.isEmpty(draft.getDraftInfo())) {
            return CheckMsgLib.createErrorRespBuilder(CawError.FAILED_SAVE, "draftInfo is empty").build();
        }
        // Blocks updates only when the row exists under another creator. An id with no row passes,
        // because isOtherUsersDraft returns false for it.
        if(draft.getId() != 0 && isOtherUsersDraft(draft.getId())) {
            return CheckMsgLib.createErrorRespBuilder(CawError.FAILED_SAVE, "can't found data for draft id = " + draft.getId()).build();
        }
        draft.setCreateUid(CawContext.getUser().getUid());

        StUpdateParam param = new StUpdateParam();
        param.setTableName(table);
        param.setData(genSQLTable(draft));
        // Only new drafts get a generated draftCode, written into the param's data row. Updates
        // keep the draftCode the client sent.
        if(draft.getId() == 0){
            ModuleCheckerUtil.genSysCode("draftCode", table, "", param.getData());
        }

        // Limits the save to these columns. lastModifyDate is included so the server time set in
        // genSQLTable is stored.
        List<String> fields = ListLib.newList();
        fields.add("autoSave");
        fields.add("createUid");
        fields.add("draftCode");
        fields.add("draftInfo");
        fields.add("draftMd5");
        fields.add("menuCode");
        fields.add("recordCode");
        fields.add("recordDesc");
        fields.add("recordId");
        fields.add("recordIRev");
        fields.add("recordRev");
        fields.add("remark");
        fields.add("remarkMd5");
        fields.add("beId");
        fields.add("id");
        fields.add("lastModifyDate");
        param.setFields(fields);

        long id = draft.getId();
        try {
            long insertId = curdEAO.save(param);
            // For an insert, the new id comes from save's return value. For an update, the
            // existing id is kept whatever save returns.
            if (id == 0) {
                id = insertId;
            }
        } catch (SQLException e) {
            return CheckMsgLib.createExcepResp(e,e.getMessage());
        }
        JSONObject json = new JSONObject();
        json.put("id", id);
        // Read back from the param data so an insert replies with the generated code, not the
        // empty one sent.
        json.put("draftCode", param.getData().getString(1, "draftCode"));
        return Response.ok(json.toJSONString()).build();
    }

    // False when the row does not exist, true only when it exists and its createUid differs from
    // the current user's uid.
    private boolean isOtherUsersDraft(long id) {
        StReadParam param = new StReadParam();
        param.setTableName(table);
        param.setId(id);
        SqlTable data = curdEAO.read(param);
        return data != null && data.size() > 0 && CawContext.getUser().getUid() != data.getLong(1, "createUid");
    }

    // Copies the first row into a DTO. The column names must match the ones genSQLTable writes.
    private DraftDto genDraftDto(SqlTable data) {
        DraftDto draft = new DraftDto();
        draft.setAutoSave(data.getBoolean(1, "autoSave"));
        draft.setCreateUid(data.getLong(1, "createUid"));
        draft.setDraftCode(data.getString(1, "draftCode"));
        draft.setDraftInfo(data.getString(1, "draftInfo"));
        draft.setDraftMd5(data.getString(1, "draftMd5"));
        draft.setId(data.getLong(1, "id"));
        draft.setLastModifyDate((Date) data.getObject(1, "lastModifyDate"));
        draft.setMenuCode(data.getString(1, "menuCode"));
        draft.setRecordCode(data.getString(1, "recordCode"));
        draft.setRecordDesc(data.getString(1, "recordDesc"));
        draft.setRecordId(data.getLong(1, "recordId"));
        draft.setRecordIRev(data.getInteger(1, "recordIRev"));
        draft.setRecordRev(data.getString(1, "recordRev"));
        draft.setRemark(data.getString(1, "remark"));
        draft.setRemarkMd5(data.getString(1, "remarkMd5"));
        draft.setBeId(data.getLong(1, "beId"));
        return draft;
    }

    // Starts from the EAO's empty table for the draft schema and adds one row. lastModifyDate is
    // always the server's current time. createUid must already be set on the DTO, as saveDraft
    // does before calling.
    private SqlTable genSQLTable(DraftDto draft) {
        SqlTable sqlTable = curdEAO.getEmptyTable(table);
        sqlTable.addRow();
        sqlTable.setBoolean(1, "autoSave", draft.isAutoSave());
        sqlTable.setLong(1, "createUid",draft.getCreateUid());
        sqlTable.setString(1, "draftCode",draft.getDraftCode());
        sqlTable.setString(1, "draftInfo",draft.getDraftInfo());
        sqlTable.setString(1, "draftMd5",draft.getDraftMd5());
        sqlTable.setLong(1, "id",draft.getId());
        sqlTable.setString(1, "menuCode",draft.getMenuCode());
        sqlTable.setString(1, "recordCode",draft.getRecordCode());
        sqlTable.setString(1, "recordDesc",draft.getRecordDesc());
        sqlTable.setLong(1, "recordId",draft.getRecordId());
        sqlTable.setInteger(1, "recordIRev",draft.getRecordIRev());
        sqlTable.setString(1, "recordRev",draft.getRecordRev());
        sqlTable.setString(1, "remark",draft.getRemark());
        sqlTable.setString(1, "remarkMd5",draft.getRemarkMd5());
        sqlTable.setLong(1, "beId",draft.getBeId());
        sqlTable.setObject(1, "lastModifyDate", new Date());
        return sqlTable;
    }

    // Builds the column list from the data dictionary so the archive insert copies every column by
    // name, then sends the insert and the delete as one string split by ";\n". It returns true or
    // throws.
    public boolean delete(Long id) throws SQLException {
        StringBuffer columnSb = new StringBuffer();

        boolean first = true;
        DdTable ddTable = CawGlobal.getDDTable(table);
        // Each name is backtick-quoted and joined by commas. For example, columns id and draftCode
        // give `id`,`draftCode`.
        for (DdColumn col : ddTable.getColumn().values()) {
            if (first) {
                first = false;
            } else {
                columnSb.append(",");
            }
            columnSb.append("`").append(col.getName()).append("`");
        }

        // copy the row into the history table before deleting it
        StringBuffer sql = new StringBuffer();
        sql.append(" insert into ").append(table).append("_v (");
        sql.append(columnSb.toString());
        sql.append(") select ").append(columnSb.toString());
        sql.append(" FROM ").append(table).append(" A WHERE A.id =").append(id);
        sql.append(" ;\n");
        sql.append(" delete from ").append(table);
        sql.append(" where id =").append(id);
        CawDs.runUpdate(sql.toString());
        return true;
    }

    // An SQLException becomes an exception response. Success is an empty 200 response.
    public Response deleteDraft(Long id) {
        boolean deleteValue = false;
        try {
            deleteValue = delete(id);
        } catch (SQLException e) {
            return CheckMsgLib.createExcepResp(e, e.getMessage());
        }
        if(!deleteValue){
            return CheckMsgLib.createErrorResp(CawError.FAILED_DELETE, "");
        }
        return Response.ok().build() ;
    }

    // Counts the current user's drafts for a menu and beId. The optional code narrows the count to
    // one recordCode. String values go through replaceSqlStr before they are quoted into the SQL.
    @Override
    public Response getDraftCount(String menuCode, long beId, String code) {
        StringBuffer sql = new StringBuffer();
        sql.append("select count(id) as countId");
        sql.append(" from ").append(table);
        sql.append(" where createUid = ").append(CawContext.getUser().getUid());
        sql.append(" and menuCode = '").append(menuCode == null ? null : StringLib.replaceSqlStr(menuCode)).append("'");
        sql.append(" and beId = " ).append(beId);
        if(code != null){
            sql.append(" and recordCode = '").append(StringLib.replaceSqlStr(code)).append("'");
        }
        SqlTable sqlTable = CawDs.getSqlResult(sql.toString());
        long count = 0;
        // With no result, the count stays 0.
        if(sqlTable != null && sqlTable.size() > 0 ){
            count = sqlTable.getLong(1, "countId");
        }
        return Response.ok(count).build();
    }

    // Returns the current user's drafts, newest first, with the same filters as getDraftCount. A
    // null result becomes an empty table so the reply is still a table.
    @Override
    public Response getDraftList(String menuCode, long beId, String code) {
        StringBuffer sql = new StringBuffer();
        sql.append("select id,draftCode,autoSave,lastModifyDate,recordId,recordCode,recordDesc,recordIRev,recordRev");
        sql.append(" from ").append(table);
        sql.append(" where createUid = ").append(CawContext.getUser().getUid());
        sql.append(" and menuCode = '").append(menuCode == null ? null : StringLib.replaceSqlStr(menuCode)).append("'");
        sql.append(" and beId = " ).append(beId);
        if(code != null){
            sql.append(" and recordCode = '").append(StringLib.replaceSqlStr(code)).append("'");
        }
        sql.append(" order by lastModifyDate desc ");
        SqlTable sqlTable = CawDs.getSqlResult(sql.toString());
        if(sqlTable == null){
            sqlTable = new SqlTable();
        }
        handleInfo(sqlTable, menuCode, code);
        return CheckMsgLib.returnSqlTable(sqlTable);
    }

    // Adds "info" and "cannotEdit" columns describing each draft's live record. It returns without
    // adding them when there are no rows or when the menu or module can't be resolved. Two modes
    // follow: a lookup by code, or a lookup by the drafts' recordIds.
    private void handleInfo(SqlTable sqlTable, String menuCode, String code) {
        if(sqlTable == null){
            return;
        }
        if(sqlTable.size() == 0){
            return;
        }
        StringBuffer sql = new StringBuffer();

        Map<Long, Integer> irevMap = new HashMap<>();

        MenuItemConfig menu = CawGlobal.getNavMenu(menuCode);
        if(menu == null){
            return;
        }
        Module module = CawGlobal.getModule(menu.getModule());
        if(module == null){
            return;
        }
        sqlTable.addField(new SqlTableField("info", String.class));
        sqlTable.addField(new SqlTableField("cannotEdit", Boolean.class));

        // With SAVE_NEW rights and a code, the live record is found by its code column. Drafts
        // tied to any other record id are marked unusable and not editable. If no live record has
        // that code, the columns are left empty.
        if (menu.withFunc(ModuleFuncRight.SAVE_NEW) && code != null) {
            String codeCol = EntityLib.getCodeField(module);
            sql.append("select id,iRev,lastModifyDate from ").append(module.getMainTable());
            sql.append(" where ").append(codeCol).append(" = '").append(StringLib.replaceSqlStr(code)).append("'");
            sql.append(" limit 1");
            SqlTable iRevTable = CawDs.getSqlResult(sql.toString());
            if(iRevTable == null || iRevTable.size() == 0){
                return;
            }
            // Iterating a SqlTable yields row indexes.
            for(int i  : sqlTable){
                long recordId = sqlTable.getLong(i, "recordId");
                int recordIRev = sqlTable.getInteger(i, "recordIRev");

                // The query uses "limit 1", so row 1 is the only live record compared.
                long id = iRevTable.getLong(1, "id");
                if(id != recordId){
                    sqlTable.setString(i, "info", CawGlobal.getMess("draft.useLess"));
                    sqlTable.setBoolean(i, "cannotEdit", true);
                    continue;
                }
                int iRev = iRevTable.getInteger(1, "iRev");
                // Here only a newer live revision is flagged, unlike readDraft, which flags any
                // difference.
                if(iRev > recordIRev){
                    java.util.Date lastModifyDate = (java.util.Date)iRevTable.getObject(1, "lastModifyDate");
                    String dateStr = DateFormatLib.date2Str(lastModifyDate, "yyyy-MM-dd HH:mm:ss");
                    String irevUpdated = CawGlobal.getMess("draft.irevUpdated");
                    // The message template carries a #updateTime# placeholder that is replaced
                    // with the formatted modify date.
                    irevUpdated = irevUpdated.replace("#updateTime#", dateStr);
                    sqlTable.setString(i, "info", irevUpdated);
                }
            }
            return;
        }

        // The buffer is still empty here, because the SAVE_NEW branch always returns. Builds the
        // IN list from positive recordIds only. For example, rows with recordId 5, 0 and 9 give
        // "5,9".
        boolean first = true;
        for(int i  : sqlTable){
            long id = sqlTable.getLong(i, "recordId");
            if(id >0){
                if(first){
                    first = false;
                }else{
                    sql.append(",");
                }
                sql.append(id);
            }
        }

        // All drafts are for new records, so there is nothing to query.
        if(sql.length() == 0){
            return;
        }

        String idStr = sql.toString();
        sql = new StringBuffer();
        sql.append("select id,iRev,lastModifyDate from ").append(module.getMainTable());
        sql.append(" where id in( ");
        sql.append(idStr);
        sql.append(")");
        SqlTable iRevTable = CawDs.getSqlResult(sql.toString());
        // Maps each live record id to its 1-based row so every draft row can find its record
        // directly.
        for(int i = 1; i<= iRevTable.size(); i++){
            irevMap.put(iRevTable.getLong(i, "id"), i);
        }

        if(irevMap.size() == 0){
            return;
        }

        for(int i  : sqlTable){
            long recordId = sqlTable.getLong(i, "recordId");
            int recordIRev = sqlTable.getInteger(i, "recordIRev");
            // New-record drafts keep empty info.
            if(recordId == 0){
                continue;
            }
            Integer row = irevMap.get(recordId);
            // The id was in the IN list but no row came back, so the record was deleted. Only info
            // is set, and cannotEdit stays empty.
            if(row == null){
                sqlTable.setString(i, "info", CawGlobal.getMess("draft.recordDeleted"));
                continue;
            }
            int iRev = iRevTable.getInteger(row, "iRev");
            if(iRev > recordIRev){
                java.util.Date lastModifyDate = (java.util.Date)iRevTable.getObject(row, "lastModifyDate");
                String dateStr = DateFormatLib.date2Str(lastModifyDate, "yyyy-MM-dd HH:mm:ss");
                String irevUpdated = CawGlobal.getMess("draft.irevUpdated");
                irevUpdated = irevUpdated.replace("#updateTime#", dateStr);
                sqlTable.setString(i, "info", irevUpdated);
            }
        }
    }

    // The user's settings choose which drafts of a record are archived and deleted. With both
    // settings off, nothing happens. With only "my" on, only the user's own drafts go. With only
    // "other" on, only other creators' drafts go. With both on, every draft for that record and
    // menu goes.
    @Override
    public void deleteDraftByRecordId(long recordId, String menuCode) throws SQLException {
        UserDto user  = CawContext.getUser();
        UserSettingDto setting = UserLib.getSetting(user.getUid());
        if (!setting.isDeleteMyDraft() && !setting.isDeleteOtherDraft()) {
            return;
        }
        StringBuffer columnSb = new StringBuffer();

        boolean first = true;
        DdTable ddTable = CawGlobal.getDDTable(table);
        for (DdColumn col : ddTable.getColumn().values()) {
            if (first) {
                first = false;
            } else {
                columnSb.append(",");
            }
            columnSb.append("`").append(col.getName()).append("`");
        }

        // Escaped once and reused in both statements so they match the same rows.
        String safeMenuCode = menuCode == null ? null : StringLib.replaceSqlStr(menuCode);

        // copy the rows into the history table before deleting them
        StringBuffer sql = new StringBuffer();
        sql.append(" insert into ").append(table).append("_v (");
        sql.append(columnSb.toString());
        sql.append(") select ").append(columnSb.toString());
        sql.append(" FROM ").append(table).append(" A WHERE A.recordId =").append(recordId);
        sql.append(" and A.menuCode ='").append(safeMenuCode).append("'");

        // Example: deleteMyDraft false and deleteOtherDraft true add "createUid != uid". With both
        // true, neither branch runs and no creator filter is added.
        if (!setting.isDeleteMyDraft()) {
            sql.append(" and A.createUid !=").append(user.getUid());
        } else if (!setting.isDeleteOtherDraft()) {
            sql.append(" and A.createUid =").append(user.getUid());
        }

        sql.append(" ;\n");

        sql.append(" delete from ").append(table);
        sql.append(" where recordId =").append(recordId);
        sql.append(" and menuCode ='").append(safeMenuCode).append("'");

        // Must mirror the filter on the insert, or the rows archived would differ from the rows
        // deleted.
        if (!setting.isDeleteMyDraft()) {
            sql.append(" and createUid !=").append(user.getUid());
        } else if (!setting.isDeleteOtherDraft()) {
            sql.append(" and createUid =").append(user.getUid());
        }

        // The insert and the delete go in one runUpdate call, so the archive copy is made before
        // the rows are removed.
        CawDs.runUpdate(sql.toString());
    }
}
