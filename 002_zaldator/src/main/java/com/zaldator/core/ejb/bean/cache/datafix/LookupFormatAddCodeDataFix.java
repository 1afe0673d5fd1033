/*
 * Copies desc into code on every lookupformat row with a positive id, using one UPDATE after a
 * select that only counts the rows. Returns that count on success, for example 5 for five rows.
 * Returns 0 when there are no such rows or the update fails, and the failure is logged.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

// Fills the code field of lookupformat from its desc
public class LookupFormatAddCodeDataFix extends DataFixAdapter {

    @Override
    public int run() {
        int updateRec = 0;
        StringBuilder sql = new StringBuilder();
        sql.append("select a.id,a.code,a.desc from lookupformat as a where a.id > 0;");
        SqlTable lookupformat = CawDs.getResult(sql.toString());
        if (lookupformat != null && lookupformat.size() != 0) {
            sql = new StringBuilder();
            // desc is a reserved word in MySQL; after the a. qualifier it is read as a column name
            // and needs no backticks.
            sql.append("update lookupformat as a set a.code = a.desc where a.id > 0");
            try {
                CawDs.runUpdate(sql.toString());
                updateRec = lookupformat.size();
            } catch (SQLException ex) {
                CawLog.error(ex);
            }
            return updateRec;
        }
        return updateRec;
    }
}
