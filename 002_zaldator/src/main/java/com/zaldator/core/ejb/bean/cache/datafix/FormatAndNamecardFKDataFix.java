/*
 * Zeroes defFormat and defNamecard in both lookupdefsetup and udflookup when any row there holds a
 * nonzero value. It first checks in information_schema that udflookup has both columns and that
 * lookupdefsetup exists, and only logs if either check fails. It then counts the nonzero rows of
 * each table and joins the needed UPDATE statements into one string, run in a single call. The
 * return value is the number of nonzero rows found, or 0 if the update fails. getRange puts the
 * fix in the Before_Db_StruFix range.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFix;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

// Resets defFormat and defNamecard in lookupdefsetup and udflookup.
public class FormatAndNamecardFKDataFix extends DataFixAdapter {

    @Override
    public int run() {
        int updateRec = 0;
        StringBuilder updateSql = new StringBuilder();
        StringBuilder sql = new StringBuilder();
        SqlTable lookupdefsetup, udflookup;
        // DATABASE() limits the search to the connection's current schema, so same-named tables in
        // other schemas are not counted.
        sql.append("select * from information_schema.`COLUMNS` where TABLE_SCHEMA = DATABASE() and TABLE_NAME = 'udflookup'");//Check udflookup table
        sql.append(" and (COLUMN_NAME = 'defNamecard' or COLUMN_NAME = 'defFormat');");
        SqlTable checkUdflookup = CawDs.getResult(sql.toString());
        // Exactly two rows means both columns exist; a table with only one of them fails the
        // check.
        if (checkUdflookup != null && checkUdflookup.size() == 2) {
            sql = new StringBuilder();
            sql.append("select * from information_schema.`TABLES` where TABLE_SCHEMA = DATABASE() and TABLE_NAME = 'lookupdefsetup';");//Check lookupdefsetup table
            SqlTable checkLookupdefsetup = CawDs.getResult(sql.toString());
            if (checkLookupdefsetup != null && checkLookupdefsetup.size() > 0) {
                //Get lookupdefsetup data
                sql = new StringBuilder();
                sql.append("select a.id,a.defFormat,a.defNamecard from lookupdefsetup as a where a.id > 0");
                sql.append(" and (a.defFormat != 0 or a.defNamecard != 0);");
                lookupdefsetup = CawDs.getResult(sql.toString());
                if (lookupdefsetup != null && lookupdefsetup.size() > 0) {
                    // The return value adds up the matching rows. For example, 3 nonzero rows here
                    // and 2 in udflookup give 5, even though each UPDATE resets every row of its
                    // table.
                    updateRec += lookupdefsetup.size();
                    // Each statement carries its own semicolon, so when both tables need fixing
                    // the string holds two statements sent in one runUpdate call.
                    updateSql.append("update lookupdefsetup set defFormat = 0, defNamecard = 0;");
                }
                //Get udflookup data
                sql = new StringBuilder();
                sql.append("select a.id,a.defFormat,a.defNamecard from udflookup as a where a.id > 0");
                sql.append(" and (a.defFormat != 0 or a.defNamecard != 0);");
                udflookup = CawDs.getResult(sql.toString());
                if (udflookup != null && udflookup.size() > 0) {
                    updateRec += udflookup.size();
                    updateSql.append("update udflookup set defFormat = 0, defNamecard = 0;");
                }
                if (updateRec > 0) {
                    try {
                        CawDs.runUpdate(updateSql.toString());
                    } catch (SQLException ex) {
                        CawLog.error(ex);
                        // A failed update returns 0 instead of the count, and the error is logged.
                        return 0;
                    }
                }
            } else {
                CawLog.info("No lookupdefsetup table");
            }
        } else {
            CawLog.info("udflookup table has no defNamecard or defFormat field");
        }
        // This is also 0 when neither table has nonzero values or when a schema check failed.
        return updateRec;
    }

    public RangeType getRange() {
        return DataFix.RangeType.Before_Db_StruFix;
    }

}
