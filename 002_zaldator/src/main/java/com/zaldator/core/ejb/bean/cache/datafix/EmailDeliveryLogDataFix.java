/*
 * Overwrites createDate with the sent value on every emaildeliverylog row. It loads id, createDate
 * and sent for all rows and copies sent into createDate in memory. It then hands the whole table
 * to the SqlTableCurdEAO bean, looked up through JNDI, which saves it. Returns 1 after the save
 * and 0 when the table is empty or the save throws.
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

/**
 * Copies the sent date of each email delivery log into its create date.
 */
public class EmailDeliveryLogDataFix extends DataFixAdapter {

    @Override
    public int run() {
        SqlTable data = CawDs.getResult("select id, createDate, sent from emaildeliverylog;");
        if (data != null && data.size() > 0) {
            for (int row : data) {
                data.setObject(row, "createDate", data.getObject(row, "sent"));
            }
            StUpdateParam param = new StUpdateParam();
            param.setTableName("emaildeliverylog");
            param.setData(data);
            List<String> fields = new ArrayList<>();
            fields.add("createDate");
            // Only createDate is listed, so the save is limited to that column even though id and
            // sent are loaded too.
            param.setFields(fields);

            try {
                SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
                sqlTableEao.save(param);
                return 1;
            } catch (Exception ex) {
                CawLog.logException(ex);
                // Any exception, including a failed JNDI lookup, is logged and reported as 0, the
                // same value an empty table gives.
                return 0;
            }
        }
        return 0;
    }
}
