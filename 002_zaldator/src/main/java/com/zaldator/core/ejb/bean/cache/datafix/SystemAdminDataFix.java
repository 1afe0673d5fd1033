/*
 * Sets systemAdmin to true for each user whose id is above 0 and whose admin flag is set, saving
 * through SqlTableCurdEAO. It returns 1 after a save, and 0 when nothing matches or when an
 * exception is caught and logged.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

public class SystemAdminDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "select id, systemAdmin from usercontrol where id > 0 and admin = true;";
        SqlTable data = CawDs.getSqlResult(sql);

        if (data != null && data.size() > 0) {
            for (int row : data) {
                data.setBoolean(row, "systemAdmin", true);
            }

            StUpdateParam param = new StUpdateParam();
            param.setTableName("usercontrol");
            param.setData(data);
            // Only the key and the changed flag are listed, the same two columns the query read.
            List<String> fields = new ArrayList<>();
            fields.add("id");
            fields.add("systemAdmin");
            param.setFields(fields);

            try {
                SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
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
