/*
 * Fills globalsecurity from globalsetting when globalsecurity is empty. One INSERT ... SELECT
 * copies each globalsetting row, storing its id as hId and carrying the password and lock settings
 * over column by column. The cached globalSetting object is then evicted. The fix runs in the
 * After_Jboss_Async range. Returns 1 when rows already exist or after the insert, and -1 if the
 * insert fails.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class GlobalsecurityDatafix extends DataFixAdapter {

    @Override
    public DataFix.RangeType getRange() {
        return DataFix.RangeType.After_Jboss_Async;
    }

    @Override
    public int run() {
        String sql = "select id from globalsecurity";
        SqlTable data = CawDs.getSqlResult(sql);
        // Any existing row ends the fix early with 1, so rows are never copied into a table that
        // already has some.
        if (data.size() > 0) {
            return 1;
        }
        // The insert and select column lists must stay in the same order, because INSERT ...
        // SELECT matches columns by position.
        sql = "INSERT INTO globalsecurity(iRev,hId,passwordRequired,passwordMinLength,symbolMinLength,numberMinLength,letterMinLength,dayMaxTime,passwordControlType,userErrorLock,userLockMaxTime,userUnLockCycle,ipRange,ipEmptyControl,pwdPrefix,pwdString,pwdSuffix,periodicPwdChanged,timeInterval,pwdExpiredAlert,pwdExpiredAlertDay,pwdExpiredAlertType)\r\n"
                + " select iRev,id as hId,passwordRequired,passwordMinLength,symbolMinLength,numberMinLength,letterMinLength,dayMaxTime,passwordControlType,userErrorLock,userLockMaxTime,userUnLockCycle,ipRange,ipEmptyControl,pwdPrefix,pwdString,pwdSuffix,periodicPwdChanged,timeInterval,pwdExpiredAlert,pwdExpiredAlertDay,pwdExpiredAlertType\r\n"
                + " from globalsetting";
        try {
            CawDs.runUpdate(sql);
        } catch (SQLException ex) {
            CawLog.logException(ex);
            // On failure the cache entry is left in place.
            return -1;
        }
        // The cached globalSetting object is removed once the insert succeeded.
        CawCache.remove("sysObject", "sysObject.globalSetting");
        return 1;
    }
}
