/*
 * Registers in audittrailoperation each distinct operation found in audittrail that is not already
 * there, then has AuditTrailEJB reload its operations. Operations already registered go into a
 * set. Missing ones are added as rows to an empty table shaped like audittrailoperation, which is
 * saved through SqlTableCurdEAO. The return value is the number of new rows.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.localinterface.AuditTrailLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import javax.naming.NamingException;

public class AuditTailOperationDataFix extends DataFixAdapter {

    @Override
    public int run() {
       String sql = "select DISTINCT operation from audittrail ";

        SqlTable sqlTable = CawDs.getResult(sql);
        if(sqlTable == null || sqlTable.size() == 0) {
            return 0;
        }

        sql = "select * from audittrailoperation ";
        SqlTable atoTable = CawDs.getResult(sql);

        Set<String> existSet = new HashSet<>();
        for(int i : atoTable) {
            existSet.add(atoTable.getString(i,"operation"));
        }

        // collect operations not yet registered
        SqlTable newTable = atoTable.genEmptyTable();
        // DISTINCT already removes duplicates from the source, so each missing operation is added
        // once.
        for(int i : sqlTable) {
            String operation = sqlTable.getString(i,"operation");
            if(existSet.contains(operation)) {
                continue;
            }
            newTable.addRow();
            newTable.setString(newTable.size(),"operation",operation);
        }

        SqlTableCurdEAO eao = null;
        AuditTrailLocal auditTrailEJB = null;
        // Both beans are looked up before saving, and if either lookup fails nothing is saved and
        // 0 is returned.
        try {
            eao = JNDILocator.getInstance().lookupEJB(SqlTableCurdEAO.class);

            auditTrailEJB = JNDILocator.getInstance().lookupEJB("AuditTrailEJB", AuditTrailLocal.class);
        } catch (NamingException e) {
            CawLog.logException(e);
            return 0;
        }

        StUpdateParam param = new StUpdateParam();
        param.setData(newTable);
        param.setTableName("audittrailoperation");
        // A save failure is only logged: initOperation still runs and the count of new rows is
        // still returned.
        try {
            eao.save(param);
        } catch (SQLException e) {
            CawLog.logException(e);
        }

        auditTrailEJB.initOperation();
        return newTable.size();
    }
}
