/*
 * Serves two JSON endpoints for a phone client. wsGetAppSetting builds the form settings for a
 * transaction type by combining its stored mobile-app rows, data-dictionary column metadata and
 * the caller's field rights. wsGetTemplate loads a template by id and hands it to
 * SchMerpTemplateUtil for rendering. On the paths written here, failures are still returned as
 * HTTP 200, with a numeric code that SchMerpPhoneUtil.getJSONObjert puts into the JSON body.
 */
package com.zaldator.core.ejb.eao.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.util.erpphone.SchMerpPhoneUtil;
import com.zaldator.core.ejb.util.erpphone.SchMerpSearchUtil;
import com.zaldator.core.ejb.util.erpphone.SchMerpTemplateUtil;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FieldRight;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.interfaces.restful.CawSchMerpPhoneRestful;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless(name = "mac_sch/CawSchMerpPhoneEJB")
@Local(CawSchMerpPhoneRestful.class)
public class CawSchMerpPhoneEJB implements CawSchMerpPhoneRestful {

    @Override
    public Response wsGetAppSetting(long beId, String tranType) {
        // In fastjson, the true flag makes the object keep keys in insertion order, so the status
        // fields set first stay ahead of "data" in the output.
        JSONObject retObj = new JSONObject(true);
        Module module = CawGlobal.getModule(tranType);
        // An unknown transaction type returns code 7 straight away, before any SQL runs.
        if(module == null){
            retObj = SchMerpPhoneUtil.getJSONObjert(retObj, 7);
            return Response.ok(retObj.toJSONString()).build();
        }

        FrameRight rightInfo = SchMerpPhoneUtil.getFrameRight(tranType, beId);
        // Backslashes are doubled and single quotes are doubled so tranType can be placed inside
        // the quoted SQL literal; for example O'Ref becomes O''Ref.
        String menuCode = tranType.replace("\\", "\\\\").replace("'", "''");
        // reqList stays empty, and both field lists hold the SQL literal '', which matches only an
        // empty fieldName, so the second query effectively keeps the rows with required = 1.
        List<String> reqList = new ArrayList<String>();
        String addField = "''";
        String delField = "''";

        // Three statements run as one batch: the app header row (device ids come back as empty
        // strings, and a missing template gives 0 and ''), its field rows in priority order, and
        // the auto-code flags for 'schEvent'.
        String sql = "select '' as androidId, '' as androidArgu, '' as iosId, '' as iosArgu, a.showPro, a.showDisc, " +
                "a.showIntOnly, a.langId , ifnull(a.templateId, 0) as templateId, ifnull(t.tpCode, '') as templateCode," +
                " ifnull(t.tpCesc, '') as templateDesc from schmobileapp a left outer join template t on a.templateId = t.id " +
                "where a.menuCode = '" + menuCode + "'; ";
        sql += "select a.fieldName, a.lookupFormat, a.fieldRequired from schmobileappt a, schmobileapp b where a.hId = b.id and b.menuCode = '" +
                menuCode + "' and (a.required = 1 or a.fieldName in (" + addField + ")) and a.fieldName not in (" + delField +
                ") order by a.priority ;";

        sql += "select useAutoGen,sysAssignOnly from autogencode where code = 'schEvent';";

        List<SqlTable> results = CawDs.getSqlResults(sql);

        // Only missing header or field results give code 2; a null third result is tolerated and
        // checked again at the schevent.code test.
        if( results == null || results.size() != 3 || results.get(0) == null || results.get(1) == null){
            retObj = SchMerpPhoneUtil.getJSONObjert(retObj, 2);
            return Response.ok(retObj.toJSONString()).build();
        }

        SqlTable mainTable = results.get(0);
        SqlTable queryTable = results.get(1);
        SqlTable autoGenCodeTable = results.get(2);

        // Keys are built as "table.column" so they line up with fieldName values such as
        // "schevent.code"; footer-table columns are added after the main table's.
        Map<String, DdColumn> ddColumnMap = new HashMap<String, DdColumn>();
        DdTable mdTable = CawGlobal.getDDTable(module.getMainTable());
        if(mdTable != null){
            for(Map.Entry<String, DdColumn> et: mdTable.getColumn().entrySet()){
                String newKey = module.getMainTable() + "." + et.getKey();
                ddColumnMap.put(newKey,et.getValue());
            }
        }
        DdTable mFooter = CawGlobal.getDDTable(module.getParam().get("mainFooter"));
        if(mFooter != null){
            for(Map.Entry<String, DdColumn> et: mFooter.getColumn().entrySet()){
                String newKey =  module.getParam().get("mainFooter") + "." + et.getKey();
                ddColumnMap.put(newKey,et.getValue());
            }
        }

        // Code 1 means the app has no field rows, otherwise 0; the header is returned in both
        // cases.
        retObj = SchMerpPhoneUtil.getJSONObjert(retObj, queryTable.size() == 0? 1:0);
        JSONArray queryArray = new JSONArray();

        // SqlTable rows are 1-based, so i runs from 1 to size inclusive.
        for(int i = 1; i <= queryTable.size(); i++){
            String field = queryTable.getValueStr(i, "fieldName");

            boolean editable = true;
            // Only schevent.code is affected: with useAutoGen=1 and sysAssignOnly=1 it is
            // read-only, and with 1/0 or 0/1 it stays editable.
            if (field.equals("schevent.code") && autoGenCodeTable != null && autoGenCodeTable.size() > 0)
            {
                //如果是自动生成单据编号，则只读
                editable = !autoGenCodeTable.getBoolean(1, "useAutoGen") || !autoGenCodeTable.getBoolean(1, "sysAssignOnly");
            }

            // Fields that are absent from the dictionary, or that are flagged skipMobileApp, are
            // left out of the output.
            if(ddColumnMap.containsKey(field)){
                DdColumn col = ddColumnMap.get(field);
                if(col != null && !ConvertLib.toBoolean(col.getParam("skipMobileApp")))
                {
                    // A field is required if the dictionary says so, otherwise if the app row's
                    // fieldRequired flag is set.
                    boolean required = col.isRequired();
                    if(!required)
                        required = reqList.contains(col.getName());
                    if(!required)
                        required = queryTable.getBoolean(i, "fieldRequired");

                    int fieldRight = 0;// 0 - editable, 1 - read only, 2 - hidden
                    // fieldName must contain a dot; the part before the first dot, e.g. "schevent"
                    // from "schevent.code", selects the per-table rights map.
                    String tableName = field.substring(0, field.indexOf("."));
                    if(rightInfo != null && rightInfo.getFieldRights().containsKey(tableName)){
                        Map<String, FieldRight> fieldRightMap = rightInfo.getFieldRights().get(tableName);
                        if(fieldRightMap != null && fieldRightMap.containsKey(col.getName())){
                            FieldRight right = fieldRightMap.get(col.getName());
                            // readonly maps to 1, censored or hidden map to 2, and any other level
                            // or a missing entry leaves 0.
                            if(right.getLevel() == FieldRight.readonly.getLevel()){
                                fieldRight = 1;
                            }else if(right.getLevel() == FieldRight.censored.getLevel() ||
                                    right.getLevel() == FieldRight.hidden.getLevel()){
                                fieldRight = 2;
                            }
                        }
                    }

                    queryArray.add(SchMerpPhoneUtil.ConvertDdColumnToJSON(col, field,
                            queryTable.getLong(i, "lookupFormat"), required, fieldRight,editable));
                }
            }
        }

        // Result shape: data.header holds the app row and data.footer holds the field array.
        JSONObject queryObj = new JSONObject();
        queryObj.put("header",SchMerpPhoneUtil.transaleSqlTableToObject(mainTable));
        queryObj.put("footer",queryArray);
        retObj.put("data",queryObj);

        return Response.ok(retObj.toJSONString()).build();
    }

    /**
     * getTemplate may write its own error into retObj, and code 8 is added when no entity is
     * found; any non-empty retObj is returned as it is, even when an entity was loaded.
     */
    @Override
    public Response wsGetTemplate(long templateId) {
        JSONObject retObj = new JSONObject();
        SqlEntity entity = SchMerpSearchUtil.getTemplate(templateId, retObj);
        if(entity == null){
            retObj = SchMerpPhoneUtil.getJSONObjert(retObj,8);
        }

        if(!retObj.isEmpty()){
            return Response.ok(retObj.toJSONString()).build();
        }

        return SchMerpTemplateUtil.wsGetTemplate(entity);
    }
}
