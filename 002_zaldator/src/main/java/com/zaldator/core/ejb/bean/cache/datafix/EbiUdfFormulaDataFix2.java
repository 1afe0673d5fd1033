/*
 * Makes the name property inside each ebiudfformula expJson equal to that row's fieldName. Rows
 * with an empty expJson or an already matching name are removed from the in-memory table, so only
 * changed rows are saved, with expJson as the only field. It returns 1 after a successful save,
 * and 0 when no rows needed changing, the query returned null, or the save failed.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: 刷新 EbiUdfFormula, expJson.name 为空或不准确
 * </p>
 */
public class EbiUdfFormulaDataFix2 extends DataFixAdapter {

    public int run() {
        // select id, fieldName, expJson from ebiudfformula
        SqlTable data = CawDs.getResult("select id, fieldName, expJson from ebiudfformula;");
        if (data == null)
            return 0;

        // Rows are walked from last to first so that deleting row i does not shift the rows still
        // to be visited. Example: with three rows, deleting row 3 leaves rows 1 and 2 where they
        // were.
        for (int i = data.size(); i >= 1; i--) {
            String expJsonStr = data.getString(i, "expJson");
            if (StringLib.isEmpty(expJsonStr)) {
                data.deleteRow(i);
                continue;
            }

            // rows whose name already matches need no update
            String fieldName = data.getString(i, "fieldName");
            JSONObject expJson = JSON.parseObject(expJsonStr);
            if (fieldName.equals(expJson.getString("name"))) {
                data.deleteRow(i);
                continue;
            }

            // Example: fieldName "amt" with expJson {"name":"x"} becomes {"name":"amt"}, and the
            // object's other properties are kept.
            expJson.put("name", data.getString(i, "fieldName"));
            data.setString(i, "expJson", expJson.toString());
        }

        if (data.size() > 0) {
            // save to DB
            StUpdateParam param = new StUpdateParam();
            param.setTableName("ebiudfformula");
            param.setData(data);
            List<String> fields = new ArrayList<>();
            fields.add("expJson");
            param.setFields(fields);

            SqlTableCurdEAO sqlTableEao = null;
            try {
                sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
                sqlTableEao.save(param);
                return 1;
            } catch (Exception e) {
                CawLog.logException(e);
                return 0;
            }
        }

        return 0;
    }

}
