/*
 * Sets pwdString to 'user_code' on every globalsecurity row with a positive id, returning 1 when
 * the update runs and 0, after logging, when it throws SQLException.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class PwdGenRuleDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "update globalsecurity set pwdString = 'user_code' where id > 0;";
        try {
            CawDs.runUpdate(sql);
            return 1;
        } catch (SQLException e) {
            CawLog.error(e);
            return 0;
        }
    }
}
