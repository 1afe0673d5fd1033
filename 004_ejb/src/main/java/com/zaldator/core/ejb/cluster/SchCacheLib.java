/*
 * Reloads schmobileapp rows into the sch_mobileApp cache, keyed by code. Each cached value is a
 * copy of its row made by SqlTableLib.copyRow.
 */
package com.zaldator.core.ejb.cluster;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.SqlTableLib;

public class SchCacheLib {

    public static void reInitMobileApp(Object key) {
        StringBuilder sb = new StringBuilder();

        sb.append("select * from schmobileapp where id > 0");

        // Example: a key converting to 42 gives "... where id > 0 and id = 42;", and a key
        // converting to 0 reloads every row.
        if (ConvertLib.toLong(key) != 0 ){
            sb.append(new StringBuilder(" and id = ").append(ConvertLib.toLong(key)).toString());
        }
        sb.append(";");

        SqlTable schmobileapp = CawDs.getSqlResult(sb.toString());

        // With no rows found, existing cache entries are left as they are.
        if (schmobileapp!= null && schmobileapp.size()> 0) {
            for (int rec = 1; rec <= schmobileapp.size(); rec++) {
                String module = schmobileapp.getValueStr(rec,"code");
                CawCache.putObject("sch_mobileApp",module, SqlTableLib.copyRow(rec,schmobileapp));
            }
        } else {
            return;
        }
    }
}
