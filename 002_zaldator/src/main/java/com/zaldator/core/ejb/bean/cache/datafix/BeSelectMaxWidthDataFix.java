/*
 * Gives each globalsetting row with an empty beSelectMaxWidth the value "normal" and saves the
 * table back through SqlTableCurdEAO. Returns 0 when there are no rows or the save throws, and 1
 * after a save.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

public class BeSelectMaxWidthDataFix extends DataFixAdapter {

    @Override
    public int run() {

        SqlTable data = CawDs.getResult("select id, beSelectMaxWidth from globalsetting;");
        if(data == null || data.size() <= 0) {
            return 0;
        }

        // Non-empty values are left as they are, but every row is still passed to the save, not
        // only the changed ones.
        for(Integer i : data) {
            if(StringLib.isEmpty(data.getString(i,"beSelectMaxWidth"))) {
                data.setString(i,"beSelectMaxWidth","normal");
            }
        }

        StUpdateParam param = new StUpdateParam();
        param.setTableName("globalsetting");
        param.setData(data);
        List<String> fields = new ArrayList<>();
        fields.add("beSelectMaxWidth");
        param.setFields(fields);

        // Any exception from the lookup or the save is caught here, not only naming and SQL ones.
        try {
            SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO",SqlTableCurdEAO.class);
            sqlTableEao.save(param);
        } catch (Exception e) {
            CawLog.logException(e);
            return 0;
        }

        return 1;
    }
}
