/*
 * Fills ebisender.ebiFormatId for senders whose value is still 0, using the id of the ebiformat
 * row whose code and menuCode match the sender's ebiFormat and ebiCode. All updates are sent as
 * one JDBC batch on a single connection with auto-commit off, then committed once. It returns the
 * number of matched rows, or 0 when nothing matched or the update failed.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class EBISendEmailDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "select a.id as ebiFormatId , b.id, b.ebiCode, b.ebiFormat from ebiformat as a inner join ebisender as b on(a.code =b.ebiFormat and a.menuCode =b.ebiCode and b.ebiFormatId =0)";
        SqlTable sqlTable = CawDs.getReportResult(sql);
        if (sqlTable == null || sqlTable.size() == 0)
            return 0;

        StringBuilder uSb = new StringBuilder();
        uSb.append("update ebisender set ebiFormatId = ? where id = ?");

        Connection conn = null;
        PreparedStatement updateStmt = null;
        try {
            conn = CawDs.getConnection();
            // With auto-commit off, an exception before the commit leaves no row updated by this
            // batch.
            conn.setAutoCommit(false);
            updateStmt = CawDs.prepareStatement_Conn(conn, uSb.toString());
            for (int i : sqlTable) {
                updateStmt.setObject(1, sqlTable.getLong(i, "ebiFormatId"));
                updateStmt.setObject(2, sqlTable.getLong(i, "id"));
                updateStmt.addBatch();
            }
            updateStmt.executeBatch();

            conn.commit();
        } catch (Exception e) {
            CawLog.logException(e);
            return 0;
        } finally {
            // Errors while closing are ignored, so they cannot replace the return value.
            if (updateStmt != null) {
                try {
                    updateStmt.close();
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception e) {
                }
            }
        }
        return sqlTable.size();
    }
}
