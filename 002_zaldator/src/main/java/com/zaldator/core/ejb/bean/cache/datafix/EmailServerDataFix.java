/*
 * Copies the mail server settings of the emailsetting row that globalsetting points to into the
 * mail columns of globalsetting. It reads the first matching row and builds one UPDATE by
 * concatenation. Text values become N'...' literals passed through escapeSql, while the port and
 * the three flags go in unquoted. Returns 1 after the update and 0 when nothing matched or the
 * update throws.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

/**
 * Copies the mail server settings of the email setting into the global setting.
 */
public class EmailServerDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "select mailServerIp, mailServerPort, mailUser, mailPwd, mailAccount, mailUseTLS, mailUseSSL, mailNeedAuth from emailsetting where id in (select emailSetting from globalsetting);";
        MacQuery query = new MacQuery(sql);
        // The query is told not to print its exceptions, so a failing select stays quiet and run
        // falls through to return 0 when no data comes back.
        query.setPrintException(false);
        SqlTable data = CawDs.getSqlResult(query);
        if (data != null && data.size() > 0) {
            StringBuilder sb = new StringBuilder("update globalsetting set ");
            // Only row 1 is read, so if several emailsetting rows match, the others are ignored.
            sb.append("mailServerIp = N'").append(escapeSql(data.getString(1, "mailServerIp"))).append("', ");
            // The port and the flags are appended in their Java text form, for example 25 and
            // true, with no quotes.
            sb.append("mailServerPort = ").append(data.getInteger(1, "mailServerPort")).append(", ");
            sb.append("mailUser = N'").append(escapeSql(data.getString(1, "mailUser"))).append("', ");
            sb.append("mailPwd = N'").append(escapeSql(data.getString(1, "mailPwd"))).append("', ");
            sb.append("mailAccount = N'").append(escapeSql(data.getString(1, "mailAccount"))).append("', ");
            sb.append("mailUseTLS = ").append(data.getBoolean(1, "mailUseTLS")).append(", ");
            sb.append("mailUseSSL = ").append(data.getBoolean(1, "mailUseSSL")).append(", ");
            sb.append("mailNeedAuth = ").append(data.getBoolean(1, "mailNeedAuth")).append(" ");
            // The where clause applies the same values to every globalsetting row with a positive
            // id.
            sb.append("where id > 0;");

            try {
                CawDs.runUpdate(sb.toString());
                return 1;
            } catch (SQLException ex) {
                CawLog.logException(ex);
                return 0;
            }
        }
        return 0;
    }

    // Escapes backslashes and single quotes for use inside a quoted SQL literal
    private static String escapeSql(String value) {
        // Backslashes are doubled before quotes are doubled, so a'b\c becomes a''b\\c. A null
        // value stays null, and StringBuilder then appends it as the letters null inside the
        // quotes.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
    }
}
