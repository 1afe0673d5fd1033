/*
 * Sets useSysEmailFormat to true on every emailformat row whose ftype starts with format. All rows
 * with a positive id are read and flagged in memory. The whole table then goes to the
 * SqlTableCurdEAO bean with only useSysEmailFormat in its field list. Returns 1 after the save and
 * 0 when no rows exist or anything throws.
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

/**
 * Marks email formats whose type starts with "format" as using the system email format.
 */
public class EmailTemplateDataFix extends DataFixAdapter {

    @Override
    public int run() {
        SqlTable data = CawDs.getResult("select id, ftype, useSysEmailFormat from emailformat where id > 0;");
        if (data != null && data.size() > 0) {
            for (int row : data) {
                String template = data.getString(row, "ftype");
                // startsWith is case-sensitive, so an ftype of format1 is flagged while Format1 is
                // not. Rows that don't match keep the value they were read with.
                if (StringLib.isNotEmpty(template) && template.startsWith("format")) {
                    data.setBoolean(row, "useSysEmailFormat", true);
                }
            }
            // Every loaded row is passed to the save, whether it was flagged or not.
            StUpdateParam param = new StUpdateParam();
            param.setTableName("emailformat");
            param.setData(data);
            List<String> fields = new ArrayList<>();
            fields.add("useSysEmailFormat");
            param.setFields(fields);

            try {
                SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);
                sqlTableEao.save(param);
                return 1;
            } catch (Exception ex) {
                CawLog.logException(ex);
                return 0;
            }
        }
        return 0;
    }
}
