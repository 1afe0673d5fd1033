/*
 * Builds a code and description table for records that a foreign key links to a user-defined field
 * row. It calls the sqlTableData/read web service for the fk_table rows whose fk_col equals id,
 * then parses the JSON reply into a SqlTable. For each row it writes the code and a description
 * that joins the owning module's name, the field label and an optional label from the faceOption
 * JSON.
 */
package com.zaldator.core.share.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.WsLib;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.restful.base.WsParameter;
import com.zaldator.core.share.server.CawGlobal;

import org.apache.http.HttpResponse;

public class UdfFieldEntityHandler extends EntityHandlerAdapter {
    @Override
    public SqlTable dealWithFkWithoutLookup(String moduleName, long id, String table, String col, String fk_table, String fk_col, String fk_menu) {
        WsParameter wsParam = WsLib.createWsParam("sqlTableData/read", "get");
        wsParam.addQueryParam("table", fk_table);
        wsParam.addQueryParam("dataId", "0");
        // The condition is built by concatenation, so fk_col x and id 5 give "x = 5"; table, col
        // and fk_menu are not used.
        wsParam.addQueryParam("simpleCond", fk_col + " = " + id);

        HttpResponse response = WsLib.callWs(wsParam);
        // A failed call, an empty body or an empty table each give null rather than an empty
        // result.
        if (!WsLib.isResponseOK(response)) {
            return null;
        }

        String dataJson = WsLib.resolveResponse(response);
        if (StringLib.isEmpty(dataJson)) {
            return null;
        }

        SqlTable data = JSON.parseObject(dataJson, SqlTable.class);
        if (data == null || data.size() == 0) {
            return null;
        }

        SqlTable result = new SqlTable();
        result.addField(new SqlTableField("st_code", String.class));
        result.addField(new SqlTableField("st_desc", String.class));

        // Iterating a SqlTable yields row numbers; result row i is written from data row i after
        // one addRow for that row.
        for (int i : data) {
            result.addRow();
            result.setString(i, "st_code", data.getString(i, "code"));

            StringBuilder sb = new StringBuilder();
            String tableName = data.getString(i, "tableSrc");
            String moduleCode = EntityLib.getTableModule(tableName);
            Module module = CawGlobal.getModule(moduleCode);
            // When the table's module is unknown, the module part is left out and no leading space
            // is added.
            if (module != null) {
                sb.append(CawGlobal.getMess("moduleName")).append(": ").append(CawGlobal.getMess(module.getMess()));
            }

            if (sb.length() > 0) {
                sb.append(" ");
            }

            sb.append(CawGlobal.getMess("udf.fieldLabel")).append(": ")
                    .append(CawGlobal.getMess(data.getString(i, "labelMess")));

            // faceOption is parsed as JSON; a non-empty attributes.mess-label adds a third part
            // after ", ".
            String faceOption = data.getString(i, "faceOption");
            if (StringLib.isNotEmpty(faceOption)) {
                JSONObject faceOptionJson = JSON.parseObject(faceOption);
                JSONObject attributes = faceOptionJson.getJSONObject("attributes");
                if (attributes != null) {
                    String labelMess = attributes.getString("mess-label");
                    if (StringLib.isNotEmpty(labelMess)) {
                        sb.append(", ").append(CawGlobal.getMess("faces.caw.faces.fieldLabel")).append(": ").append(CawGlobal.getMess(labelMess));
                    }
                }
            }
            result.setString(i, "st_desc", sb.toString());

        }

        return result;
    }
}
