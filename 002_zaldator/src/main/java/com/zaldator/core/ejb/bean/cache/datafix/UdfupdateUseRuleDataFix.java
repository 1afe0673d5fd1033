/*
 * Runs two updates on ulvaluechange, leaving out the row with id 0. The first clears
 * useChangeInRule where useChangeInWeb is 1, and the second sets useChangeInWeb to 1 on the
 * remaining rows.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class UdfupdateUseRuleDataFix extends DataFixAdapter {
    @Override
    public int run() {
        String sql = "update ulvaluechange set useChangeInRule = 0 where useChangeInWeb = 1 and id != 0";
        try {
            // A failure is logged and stops the run, so the second statement does not run.
            CawDs.runUpdate(sql);
        } catch (SQLException e) {
            CawLog.logException(e);
            throw new IllegalStateException(e);
        }
        // The order matters: if this update ran first, every row would have useChangeInWeb = 1 and
        // the other update would clear useChangeInRule on all rows. A failure here is only logged,
        // and 1 is still returned.
        sql = "update ulvaluechange set useChangeInWeb = 1 where useChangeInWeb = 0 and id != 0";
        try {
            CawDs.runUpdate(sql);
        } catch (SQLException e) {
            CawLog.logException(e);
        }
        return 1;
    }
}
