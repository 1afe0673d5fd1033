/*
 * Gives cawsys a random 8-character sysKey when the stored one is empty. Returns -1 when cawsys
 * has no row or the update fails, 0 when a key already exists, and 1 after writing a new one.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

/**
 * generate a key by random when empty
 *
 */
public class GenSysKeyDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "select sysKey from cawsys limit 1";
        SqlTable sqlTable = CawDs.getSqlResult(sql);
        // An empty cawsys table gives -1, the same value as a failed update.
        if (sqlTable == null || sqlTable.size() == 0) {
            return -1;
        } else {
            String sysKey = sqlTable.getString(1, "sysKey");
            if (StringLib.isEmpty(sysKey)) {
                sysKey = StringLib.randomStr(8);
                // The update has no where clause, so the same key is written to every cawsys row.
                sql = "update cawsys set sysKey = '%s'";
                String runsql = String.format(sql, sysKey);
                try {
                    CawDs.runUpdate(runsql);
                } catch (SQLException ex) {
                    CawLog.logException(ex);
                    return -1;
                }
            } else {
                return 0;
            }
            return 1;
        }
    }
}
