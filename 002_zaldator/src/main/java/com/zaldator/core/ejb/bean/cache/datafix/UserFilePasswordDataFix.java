/*
 * Passes each user's non-empty filePassword through EncryptLib.aesEnCode and writes the result
 * back. The UPDATE statements are joined with semicolons and run in batches. It returns the number
 * of users read, or -1 when a batch throws.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class UserFilePasswordDataFix extends DataFixAdapter {

    @Override
    public int run() {

        String sql = "select id,filePassword from `user`  where filePassword != '' ";
        SqlTable sqlTable = CawDs.getReportResult(sql);
        if (sqlTable != null && sqlTable.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int row : sqlTable) {
                String filePassword = EncryptLib.aesEnCode(sqlTable.getString(row, "filePassword"));
                if (sb.length() > 0) {
                    sb.append(" ; ");
                }
                // Each row adds one UPDATE, so a single runUpdate call carries several statements.
                sb.append(" update `user` set filePassword = '").append(filePassword).append("' where id = ").append(sqlTable.getLong(row, "id"));
                // run the batched updates every 10 rows
                if (row % 10 == 0) {
                    try {
                        CawDs.runUpdate(sb.toString());
                    } catch (SQLException e) {
                        CawLog.logException(e);
                        // Batches that ran before the failing one are not undone by this method.
                        return -1;
                    }
                    sb = new StringBuilder();
                }
            }
            if (sb.length() > 0) {
                try {
                    CawDs.runUpdate(sb.toString());
                } catch (SQLException e) {
                    CawLog.logException(e);
                    return -1;
                }
            }
            return sqlTable.size();
        }
        return 0;
    }
}
