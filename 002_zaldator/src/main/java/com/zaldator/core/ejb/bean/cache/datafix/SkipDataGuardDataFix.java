/*
 * Sets skipOpen and skipLookup to true on every row of accesscontrolskipfield and writes the table
 * back through SqlTableCurdEAO, which is found by a JNDI lookup. It returns 1 after a save, and 0
 * when there are no rows or when the lookup or the save throws.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.util.JNDILocator;

import java.sql.SQLException;

import javax.naming.NamingException;

public class SkipDataGuardDataFix extends DataFixAdapter {

    @Override
    public int run()  {
        String sql = "SELECT * FROM accesscontrolskipfield";
        SqlTable data = CawDs.getSqlResult(sql);
        if (data != null && data.size() > 0) {
            for (int row : data) {
                data.setBoolean(row, "skipOpen", true);
                data.setBoolean(row, "skipLookup", true);
            }
            // No field list is set on this parameter, so the table handed to save carries every
            // column that SELECT * read.
            try {
                SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);

                StUpdateParam stUpdateParam = new StUpdateParam();
                stUpdateParam.setTableName("accesscontrolskipfield");
                stUpdateParam.setData(data);
                sqlTableEao.save(stUpdateParam);
            } catch (NamingException | SQLException e) {
                e.printStackTrace();
                return 0;
            }
            return 1;
        }
        return 0;
    }

}
