/*
 * Sets a fixed client id and secret, turns on allowAutoLogin and raises iRev by one for the
 * built-in oauthapp record matched by code, desc and appName. Returns 1 whenever the update runs
 * without error, even if no row matched, and 0 after logging an SQLException.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class MobileClientIdDataFix extends DataFixAdapter {
    @Override
    public int run() {
        // desc is wrapped in backticks because it is a reserved word in MySQL.
        String sql = "UPDATE oauthapp set allowAutoLogin = 1,iRev = iRev + 1, clientId = 'YOUR_CLIENT_ID', clientSecret = 'YOUR_CLIENT_SECRET' where code = 'BPM-BuildIn' and `desc` = 'BPM-BuildIn' and appName = 'M18 BPM Mobile APP'";
        try {
            CawDs.runUpdate(sql);
            return 1;
        } catch (SQLException ex) {
            CawLog.logException(ex);
        }
        return 0;
    }
}
