/*
 * Fills the empty stKey of lookupformat rows from the search information CawGlobal holds for each
 * row's lookupType. Rows with stKey '' and a positive id are loaded. Each row whose lookupType has
 * search info gets that info's stKey in memory. The table is then saved through SqlTableCurdEAO
 * with only stKey in the field list. Returns the number of loaded rows, -1 when the lookup or save
 * throws, and 0 when no row has an empty stKey.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

//-- Update lookup format stKey from CawGlobal search information
public class LookupFormatStKeyDataFix extends DataFixAdapter {

    @Override
    public int run() {
        int updateRec = 0;
        StringBuilder sql = new StringBuilder();
        // Rows whose stKey is NULL do not match = '' and are not loaded.
        sql.append("select * from lookupformat where stKey = '' and id > 0;");
        SqlTable lookupformat = CawDs.getResult(sql.toString());
        if (lookupformat != null && lookupformat.size() != 0) {
            for (int row : lookupformat) {
                String lookupType = lookupformat.getString(row, "lookupType");
                StSearchInfo searchInfo = CawGlobal.getSearchInfo(lookupType);
                // A row without search info keeps its empty stKey but is still saved and counted.
                // For example, 4 loaded rows with 1 unknown type return 4 although only 3 keys
                // changed.
                if (searchInfo != null) {
                    String stKey = searchInfo.getStKey();
                    lookupformat.setString(row, "stKey", stKey);
                }
            }

            // The count is set before the save; -1 if the save does not succeed, so the fix runs
            // again.
            updateRec = lookupformat.size();

            try {
                SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);

                List<String> fields = new ArrayList<>();
                fields.add("stKey");
                StUpdateParam param = new StUpdateParam();
                param.setTableName("lookupformat");
                param.setData(lookupformat);
                param.setFields(fields);
                sqlTableEao.save(param);
            } catch (Exception ex) {
                CawLog.logException(ex);
                updateRec = -1;
            }

            return updateRec;
        }
        return updateRec;
    }
}
