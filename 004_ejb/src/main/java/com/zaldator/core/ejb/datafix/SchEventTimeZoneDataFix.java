package com.zaldator.core.ejb.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

public class SchEventTimeZoneDataFix  extends DataFixAdapter {

    @Override
    public DataFix.RangeType getRange() {
        return DataFix.RangeType.After_Db_StruFix;
    }

    /**
     * For events whose type has timeZoneRequired = 0, sets both time zones to the creator's
     * useroption timeZone, or Asia/Shanghai when that is an empty string or missing. It also bumps iRev.
     * Returns 0 when the columns are absent and -1 on error.
     */
    @Override
    public int run() {
        int count = 0;

        try {

            StringBuilder sql = new StringBuilder();
            sql.append("select a.TABLE_NAME, a.COLUMN_NAME from information_schema.COLUMNS a where a.TABLE_SCHEMA = '")
                    .append(CawDsInfo.dbName).append("'")
                    .append(" and a.COLUMN_NAME in ('sdTimeZone', 'edTimeZone')")
                    .append(" and a.TABLE_NAME in ('schevent');");
            // Either column existing on schevent is enough to run the update.
            SqlTable data = CawDs.getSqlResult(sql.toString());


            if (data == null || data.size() <= 0) {
                return count;
            }

            sql = new StringBuilder();
            // Every run rewrites the matching rows and bumps iRev again. Without a matching
            // useroption row, u.timeZone is NULL and is treated as an empty string, so both
            // columns become Asia/Shanghai.
            sql.append(" UPDATE schevent s LEFT JOIN scheventtype t ON s.schEventTypeId = t.id ")
                .append("LEFT JOIN useroption u ON s.createUid = u.hId ")
                    .append("SET s.iRev = s.iRev + 1, s.sdTimeZone = IF(IFNULL(u.timeZone, '') = '', 'Asia/Shanghai' ,")
                    .append(" u.timeZone), s.edTimeZone = IF(IFNULL(u.timeZone, '') = '', 'Asia/Shanghai' , u.timeZone) ")
                    .append("WHERE t.timeZoneRequired = 0 AND s.id > 0;");
            if (StringLib.isEmpty(sql.toString())) {
                return count;
            }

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
