/*
 * Guards and propagates field group saves and deletes. Before a save, checkColumnName builds two
 * SELECTs in one batch to find other field groups that already claim any of this entity's
 * data-dictionary columns or ebi columns. It returns a CheckMsg whose locators point at the
 * clashing rows of this entity and whose JSON lists the other groups with readable names and
 * profile links. Readable ebi names and field labels come from web service calls, fetched lazily
 * and cached for one check. After a passed save or delete, the RightLib field group cache is
 * updated, a right change event is raised, and a cluster event carries the same change to other
 * nodes.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.FieldGroupDto;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.restful.base.WsType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;

public class FieldGroupChecker {
    
    /**
     * Returns null when no clash is found, so the save goes on. Otherwise one message carries a
     * locator for each clashing field of the current entity and a table of the groups that already
     * use it.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkColumnName(SeSaveParam param) {
        SqlEntity entity = param.getSqlEntity();
        SqlTable mdTable = entity.getData("fieldgroupmdcolumn");
        SqlTable ebiTable = entity.getData("fieldgroupebicolumn");
        
        // Both maps key a sub-table row by its identifying values joined with underscores and hold
        // its 1-based row number. For example, tableName item and columnName code in row 2 give
        // item_code -> 2. A later duplicate row overwrites an earlier one.
        Map<String, Integer> mdIndex = new HashMap<>();
        Map<String, Integer> ebiIndex = new HashMap<>();
        
        StringBuilder sql = new StringBuilder();
        sql.append("select A.id,A.`code`, A.`desc`, B.tableName,B.columnName");
        sql.append(" from fieldgroup A");
        sql.append(" inner JOIN  fieldgroupmdcolumn B on (A.id =B.hId) ");
        // The current group is excluded by id, so re-saving it does not clash with its own stored
        // rows.
        sql.append(" where A.id!=").append(param.getEntityId());
        if (mdTable.size() > 0) {
            StringBuilder fgCond = new StringBuilder();
            fgCond.append(" and (");
            boolean first = true;
            for (int i = 1; i <= mdTable.size(); i++) {
                String tableName = mdTable.getString(i, "tableName");
                String columnName = mdTable.getString(i, "columnName");
                // Rows missing either part are left out of both the query and the index.
                if (StringLib.isEmpty(tableName) || StringLib.isEmpty(columnName)) {
                    continue;
                }
                // first stays true until a usable row is written, which later decides whether any
                // OR condition was produced at all.
                if (first) {
                    first = false;
                } else
                    fgCond.append(" or ");
                fgCond.append(" (B.tableName ='").append(StringLib.replaceSqlStr(tableName)).append("'");
                fgCond.append(" and B.columnName ='").append(StringLib.replaceSqlStr(columnName)).append("')");
                mdIndex.put(tableName + "_" + columnName, i);
            }
            // The semicolon ends the first statement; the ebi SELECT follows in the same batch.
            fgCond.append(" ); \n");
            if (!first) {
                sql.append(fgCond);
            } else {
                // The always-false condition keeps the first statement valid and empty, so the ebi
                // results still land at index 1.
                sql.append(" and 1!=1 ;\n");
            }
        } else {
            sql.append(" and 1!=1 ;\n");
        }
        
        sql.append(" select A.id, A.`code`, A.`desc`, B.ebiName, B.columnType, B.columnName ");
        sql.append(" from fieldgroup A inner JOIN fieldgroupebicolumn B on (A.id =B.hId) ");
        sql.append(" where A.id!=").append(param.getEntityId());
        if (ebiTable.size() > 0) {
            StringBuilder ebiCond = new StringBuilder();
            ebiCond.append(" and (");
            boolean first = true;
            for (int i = 1; i <= ebiTable.size(); i++) {
                String ebiName = ebiTable.getString(i, "ebiName");
                String columnType = ebiTable.getString(i, "columnType");
                String columnName = ebiTable.getString(i, "columnName");
                if (StringLib.isEmpty(ebiName) || StringLib.isEmpty(columnName) || StringLib.isEmpty(columnType)) {
                    continue;
                }
                if (first) {
                    first = false;
                } else
                    ebiCond.append(" or ");
                ebiCond.append(" (B.ebiName ='").append(StringLib.replaceSqlStr(ebiName)).append("'");
                ebiCond.append(" and B.columnType='").append(StringLib.replaceSqlStr(columnType)).append("'");
                ebiCond.append(" and B.columnName ='").append(StringLib.replaceSqlStr(columnName)).append("')");
                // The ebi key joins three values. For example, ebiName sales, columnType header
                // and columnName amount give sales_header_amount.
                ebiIndex.put(ebiName + "_" + columnType + "_" + columnName, i);
            }
            ebiCond.append(" );");
            if (!first) {
                sql.append(ebiCond);
            } else {
                sql.append(" and 1!=1 ;\n");
            }
        } else {
            sql.append(" and 1!=1 ;\n");
        }
        // One result table comes back per statement: index 0 for data-dictionary columns, index 1
        // for ebi columns.
        List<SqlTable> tableList = CawDs.getSqlResults(sql.toString());
        if (tableList == null || tableList.size() == 0) {
            return null;
        }
        SqlTable mdExist = tableList.get(0);
        SqlTable ebiExist = tableList.get(1);
        if (mdExist.size() == 0 && ebiExist.size() == 0)
            return null;
        // The report table takes the column layout of the ebi result and gains tableName and
        // myLink, so rows from both queries fit in one table.
        SqlTable tableData = ebiExist.genEmptyTable();
        tableData.addField(new SqlTableField("tableName", String.class));
        tableData.addField(new SqlTableField("myLink", String.class));
        CheckMsg msg = CheckMsgLib.createMsg(CawError.FIELDGROUP_COLUMNNAMEUSED, "the field is used by other group");
        // @id@ is replaced per row by the id of the group holding the clashing column, giving a
        // link to that group's profile.
        String myLinkStr = "<a class='internalLink' href='#' menucode='fieldGroup' entityid='@id@' title=''>"
                + CawGlobal.getMess("detailProfile") + "</a>";
        boolean returnMsg = false;
        for (int i = 1; i <= mdExist.size(); i++) {
            String tableName = mdExist.getString(i, "tableName");
            String columnName = mdExist.getString(i, "columnName");
            // The index leads back from a hit to the row of the current entity that caused it;
            // results whose key is not in the index add nothing.
            Integer index = mdIndex.get(tableName + "_" + columnName);
            if (index != null) {
                returnMsg = true;
                // Both fields of the row are flagged, since it is the pair that clashes.
                msg.addLocators(
                        createLocator("fieldgroupmdcolumn", "columnName", param.getEntityId(),
                                index));
                msg.addLocators(
                        createLocator("fieldgroupmdcolumn", "tableName", param.getEntityId(), index));
                int row = tableData.addRow();
                tableData.setString(row, "code", mdExist.getString(i, "code"));
                tableData.setString(row, "desc", mdExist.getString(i, "desc"));
                // Table and column names are replaced by their localized messages when the data
                // dictionary knows them; otherwise the raw names stay.
                DdTable table = CawGlobal.getDDTable(tableName);
                if (table != null) {
                    tableName = CawGlobal.getMess(table.getMess());
                    DdColumn ddColumn = table.getColumn().get(columnName);
                    if (ddColumn != null) {
                        columnName = CawGlobal.getMess(ddColumn.getMess());
                    }
                }
                tableData.setString(row, "tableName", tableName);
                tableData.setString(row, "columnName", columnName);
                tableData.setString(row, "myLink", myLinkStr.replace("@id@", mdExist.getValueStr(i, "id")));
            }
        }
        
        // The ebi name lookup costs a web service call, so it is only made when ebi clash rows
        // exist.
        Map<String, String> ebiNameMap = null;
        if (ebiExist.size() > 0) {
            ebiNameMap = getEbiNameMap();
        }
        
        // Auth field JSON per ebi code is shared across the loop, so a code answered once is not
        // fetched again in this check.
        Map<String, JSONObject> ebiFieldMap = new HashMap<>();
        for (int i = 1; i <= ebiExist.size(); i++) {
            String ebiName = ebiExist.getString(i, "ebiName");
            String columnType = ebiExist.getString(i, "columnType");
            String columnName = ebiExist.getString(i, "columnName");
            Integer index = ebiIndex.get(ebiName + "_" + columnType + "_" + columnName);
            if (index != null) {
                returnMsg = true;
                msg.addLocators(
                        createLocator("fieldgroupebicolumn", "columnName", param.getEntityId(),
                                index));

                msg.addLocators(
                        createLocator("fieldgroupebicolumn", "columnType",
                                param.getEntityId(), index));
                msg.addLocators(
                        createLocator("fieldgroupebicolumn", "ebiName", param.getEntityId(),
                                index));
                int row = tableData.addRow();
                tableData.setString(row, "code", ebiExist.getString(i, "code"));
                tableData.setString(row, "desc", ebiExist.getString(i, "desc"));
                tableData.setString(row, "columnType", columnType);
                
                // The returned object is never null; a column missing from it keeps its raw name.
                JSONObject fieldMap = getEbiAuthFields(ebiFieldMap, ebiName, columnType);
                if (fieldMap != null) {
                    JSONObject ebiFieldObject = fieldMap.getJSONObject(columnName);
                    if (ebiFieldObject != null) {
                        columnName = CawGlobal.getMess(ebiFieldObject.getString("messCode"));
                    }
                }
                tableData.setString(row, "columnName", columnName);
                // An ebi code absent from the name map writes null into the row's ebiName.
                if (ebiNameMap != null) {
                    tableData.setString(row, "ebiName", ebiNameMap.get(ebiName));
                }
                tableData.setString(row, "myLink",
                        myLinkStr.replace("@id@", ebiExist.getValueStr(i, "id")));
            }
        }
        // Only hits that map back to a row of the current entity count. If none did, null is
        // returned even though the queries found rows.
        if (returnMsg) {
            msg.setJsonStr(JSON.toJSONString(tableData));
        } else
            return null;
        return msg;
    }
    
    /**
     * Maps each ebi code to a display name. It uses the localized nav menu message when the code
     * has a menu with a non-empty message, and the service's desc otherwise. A failed or empty
     * response yields an empty map rather than an error.
     */
    private Map<String, String> getEbiNameMap() {
        Map<String, String> ebiNameMap = new HashMap<>();
        WsParameter param = WsLib.createWsParam("ebi/getEbiNames", WsType.get);
        HttpResponse response = WsLib.callWs(param);
        if (!WsLib.isResponseOK(response)) {
            return ebiNameMap;
        }
        
        String jsonStr = WsLib.resolveResponse(response);
        if (StringLib.isEmpty(jsonStr)) {
            return ebiNameMap;
        }
        JSONArray ebiNames = JSON.parseArray(jsonStr);
        for (int i = 0; i < ebiNames.size(); i++) {
            JSONObject json = ebiNames.getJSONObject(i);
            MenuItemConfig menu = CawGlobal.getNavMenu(json.getString("code"));
            String desc = json.getString("desc");
            if (menu != null) {
                String messCode = menu.getMessCode();
                String mess = CawGlobal.getMess(messCode);
                if (!StringLib.isEmpty(mess)) {
                    desc = mess;
                }
            }
            ebiNameMap.put(json.getString("code"), desc);
        }
        return ebiNameMap;
    }
    
    /**
     * Calls the service only on a cache miss, and caches only answers with an OK response. It then
     * returns the part for columnType, whose entries are read by column name for a messCode. When
     * either lookup finds nothing, it returns an empty object.
     */
    private JSONObject getEbiAuthFields(Map<String, JSONObject> ebiFieldMap, String ebiCode, String columnType) {
        JSONObject ebiAuthFields = ebiFieldMap.get(ebiCode);
        if (ebiAuthFields == null) {
            WsParameter param = WsLib.createWsParam("ebi/getEbiAuthFields", WsType.get);
            param.addQueryParam("ebiCode", ebiCode);
            HttpResponse response = WsLib.callWs(param);
            if (WsLib.isResponseOK(response)) {
                String jsonStr = WsLib.resolveResponse(response);
                ebiAuthFields = JSON.parseObject(jsonStr);
                ebiFieldMap.put(ebiCode, ebiAuthFields);
            }
        }
        JSONObject fieldJson = null;
        if (ebiAuthFields != null)
            fieldJson = ebiAuthFields.getJSONObject(columnType);
        if (fieldJson == null)
            fieldJson = new JSONObject();
        return fieldJson;
        
    }
    
    /**
     * index is the 1-based row in the current entity's sub-table. Together with table, column and
     * entity id, it pins down one field.
     */
    private MsgLocator createLocator(String tableName, String colName, long id, int index) {
        MsgLocator locator = new MsgLocator();
        locator.setTableName(tableName);
        locator.setColName(colName);
        locator.setId(id);
        locator.setRow(index);
        return locator;
    }
    
    /**
     * Runs after a save, and only when the save passed and the request is not flagged object_save.
     */
    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg resetFieldRight(SeSaveParam param) {
        if (!param.isPass())
            return null;
        if (param.getJsonParam().getBooleanValue("object_save")) {
            return null;
        }
        JSONObject jo = new JSONObject();
        // An expired group loses its flagged right detail rows and its cached entry. Otherwise the
        // cached entry is created or refreshed from the saved code and desc.
        boolean expired = param.getSqlEntity().getMainData().getBoolean(1, "expired");
        if (expired) {
            deleteFieldRight(param.getEntityId());
            RightLib.deleteFieldGroup(param.getEntityId());
            jo.put("deleteFieldGroup", param.getEntityId());
        } else {
            FieldGroupDto groupDto = RightLib.getFieldGroup(param.getEntityId());
            if (groupDto == null) {
                groupDto = new FieldGroupDto();
            }
            long id = param.getEntityId();
            SqlTable table = param.getSqlEntity().getMainData();
            groupDto.getDto().setId(id);
            groupDto.getDto().setCode(table.getString(1, "code"));
            groupDto.getDto().setDesc(table.getString(1, "desc"));
            RightLib.addFileGroup(id, groupDto);
            jo.put("addFileGroup", groupDto);
        }
        // The local change event and the cluster event carry the same change. jo holds either
        // deleteFieldGroup or addFileGroup, plus menuCode, for the other nodes.
        RightLib.changeRightEvent("fieldGroup", null);
        jo.put("menuCode", "fieldGroup");
        CawClusterLib.callClusterEvent("filedGroup", jo.toJSONString());
        return null;
    }
    
    /**
     * Removes this group's right detail rows that set any of the four flags. An SQL failure is
     * logged and swallowed, so the after-save step still finishes.
     */
    private void deleteFieldRight(long entityId) {
        StringBuilder sql = new StringBuilder();
        sql.append(" delete from fgrightsettingdetail");
        sql.append(" where (editable=1 || readOnly=1 || censored=1 || hidden=1)");
        sql.append(" and fieldGroup = ").append(entityId);
        try {
            CawDs.runUpdate(sql.toString());
        } catch (SQLException e) {
            CawLog.logException(e);
        }
    }
    
    /**
     * After a passed delete, drops the group from the right cache locally and, through the cluster
     * event, on other nodes. Its right detail rows are not touched in this method.
     */
    @EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
    public CheckMsg cleanInfoAfterDelete(SeCurdParam param) {
        if (!param.isPass())
            return null;
        RightLib.deleteFieldGroup(param.getEntityId());
        RightLib.changeRightEvent("fieldGroup", null);
        JSONObject jo = new JSONObject();
        jo.put("deleteFieldGroup", param.getEntityId());
        jo.put("menuCode", "fieldGroup");
        CawClusterLib.callClusterEvent("filedGroup", jo.toJSONString());
        return null;
    }
}
