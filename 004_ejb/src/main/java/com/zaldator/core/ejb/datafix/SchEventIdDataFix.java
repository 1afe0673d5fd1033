/*
 * Runs after the database structure fix. It checks information_schema for the scheventatt table in
 * the current database and, if the table exists, copies schEventId into hId wherever hId is 0. It
 * returns the count read from row_count(), 0 when the table is absent or no result comes back, and
 * -1 after logging an exception.
 */
package com.zaldator.core.ejb.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

public class SchEventIdDataFix extends DataFixAdapter {

    @Override
    public DataFix.RangeType getRange() {
        return DataFix.RangeType.After_Db_StruFix;
    }

    @Override
    public int run() {
        int count = 0;

        try {

            StringBuilder sql = new StringBuilder();
            sql.append("select a.TABLE_NAME, a.COLUMN_NAME from information_schema.COLUMNS a where a.TABLE_SCHEMA = '")
                    .append(CawDsInfo.dbName).append("'")
                    .append(" and a.TABLE_NAME in ('scheventatt');");
            SqlTable data = CawDs.getSqlResult(sql.toString());


            // If the table is absent, it returns 0 without touching data.
            if (data == null || data.size() <= 0) {
                return count;
            }

            sql = new StringBuilder();
            // Rows already fixed have a non-zero hId, so a rerun skips them.
            sql.append(" UPDATE scheventatt SET hId = schEventId WHERE hId = 0 and schEventId > 0 and id > 0; ");

            if (StringLib.isEmpty(sql.toString())) {
                return count;
            }
            // row_count() must run in the same batch right after the UPDATE to report its affected
            // rows.
            sql.append(" select row_count() as ctn; ");

            SqlTable chkTable = CawDs.getSqlResult(sql.toString());
            if (chkTable == null || chkTable.size() <= 0) {
                return count;
            }
            return ConvertLib.toInteger(chkTable.getValue(1, "ctn"));
        } catch (Exception e) {

            CawLog.error(e);
            return -1;
        }
    }
}
