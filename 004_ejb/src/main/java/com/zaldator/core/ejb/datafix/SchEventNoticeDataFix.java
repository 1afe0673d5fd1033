/*
 * Runs after the structure fix. It reads every schevent row, and for each row with an empty notice
 * column it queues an UPDATE that sets notice to the "notice" value from its jsonData, or to an
 * empty string. All updates go into one batch followed by a row_count() select, and it returns the
 * ctn value read. It returns 0 when nothing is queued or no result comes back, and -1 after
 * logging an exception.
 */
package com.zaldator.core.ejb.datafix;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

public class SchEventNoticeDataFix extends DataFixAdapter {

    @Override
    public DataFix.RangeType getRange() {
        return DataFix.RangeType.After_Db_StruFix;
    }

    @Override
    public int run() {
        int count = 0;

        try {

            StringBuilder sql = new StringBuilder();
            sql.append("select a.id, a.jsonData,a.notice from schevent a;");

            SqlTable data = CawDs.getSqlResult(sql.toString());


            // An empty table leaves sql empty, and the check below returns 0.
            if (data == null) {
                return count;
            }

            sql = new StringBuilder();
            for (int i=1;i<= data.size(); i++) {
                String jsonData = data.getString(i,"jsonData");
                String o_notice = data.getString(i,"notice");
                long id = data.getLong(i,"id");
                String n_notice="";

                // When jsonData has no notice key, or parses to null, n_notice stays empty.
                JSONObject jObj = JSONObject.parseObject(ConvertLib.toString(jsonData));
                if (jObj!=null && jObj.containsKey("notice")) {
                    n_notice = jObj.getString("notice");
                }
                // if notice is blank, migrate from JsonData
                if (StringLib.isEmpty(o_notice))  {
                    // The value is escaped before it is placed between the single quotes.
                    String updateSql = new StringBuilder("update schevent a set a.notice = '")
                        .append(escapeSqlLiteral(n_notice)).append("' where a.id = ").append(id).append(";").toString();
                    sql.append(updateSql);
                }
            }

            if (StringLib.isEmpty(sql.toString())) {
                return count;
            }
            // row_count() must follow the updates in the same batch.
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

    // Escapes backslashes and single quotes for use inside a quoted SQL string literal
    private static String escapeSqlLiteral(String value) {
        if (value == null) {
            return null;
        }
        // Example: it's becomes it''s, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
