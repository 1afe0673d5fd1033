/*
 * Clears the admin flag in usercontrol for every user whose code is not 'admin'. It collects the
 * matching usercontrol ids and updates them in one statement. Returns 1 after the update runs, and
 * 0 when nothing matches or the update throws.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class AdminDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "select b.id from user as a inner join usercontrol as b on a.id = b.hId where b.admin = 1 and a.code != 'admin';";
        SqlTable data = CawDs.getSqlResult(sql);

        if(data != null && data.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for(int i : data) {
                // Ids are joined with commas, so 3, 7 and 12 give "in(3,7,12)".
                if(sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(data.getLong(i,"id"));
            }
            sql = "update usercontrol set admin = 0 where id in("+sb.toString()+");";
            try {
                CawDs.runUpdate(sql);
                return 1;
            } catch (SQLException e) {
                CawLog.logException(e);
                return 0;
            }
        }

        return 0;
    }
}
