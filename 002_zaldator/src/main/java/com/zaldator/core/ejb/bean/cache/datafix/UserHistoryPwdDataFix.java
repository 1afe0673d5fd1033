/*
 * When user has a row with id above 0, copies code and password pairs from user_v and user into
 * userhispwd with a single INSERT ... SELECT. It always returns 0, and a failure is only logged.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class UserHistoryPwdDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "select code,password from user where id > 0;";
        SqlTable table = CawDs.getResult(sql);
        if (table != null && table.size() > 0) {
            // UNION drops pairs that appear in both sources, so an identical pair is inserted only
            // once.
            sql = "insert into userhispwd(`userCode`,`password`) select code,password from user_v where id > 0 union select code,password from user where id > 0;";
            try {
                CawDs.runUpdate(sql);
            } catch (SQLException e) {
                CawLog.logException(e);
            }
        }
        return 0;
    }
}
