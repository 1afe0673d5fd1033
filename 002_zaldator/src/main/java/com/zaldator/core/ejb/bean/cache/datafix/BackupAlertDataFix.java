/*
 * Sets backupAlertType to 'success' on backupalert rows where it is an empty string. Returns
 * runUpdate's result, or -1 after logging a failure.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class BackupAlertDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "update backupalert set backupAlertType = 'success' where backupAlertType = ''";
        try {
            return CawDs.runUpdate(sql);
        } catch (SQLException e) {
            CawLog.logException(e);
            return -1;
        }
    }
}
