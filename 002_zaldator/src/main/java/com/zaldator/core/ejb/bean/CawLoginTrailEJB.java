/*
 * Saves login-trail rows. addLoginTrail passes the given table and field list to the generic save
 * for "logintrail". It returns true only when that save returns 0, and logs and returns false on
 * an SQL error.
 */
package com.zaldator.core.ejb.bean;

import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.modules.CawLoginTrailLocal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(CawLoginTrailLocal.class)
public class CawLoginTrailEJB implements CawLoginTrailLocal {

    public static final String tableName = "logintrail";

    @EJB
    private SqlTableCurdEAO curd;

    @Override
    public boolean addLoginTrail(List<String> fields, SqlTable table) {
        StUpdateParam param = new StUpdateParam();
        param.setTableName(tableName);
        param.setData(table);
        param.setFields(fields);

        try {
            return curd.save(param) == 0;
        } catch (SQLException e) {
            CawLog.logException(e);
        }
        return false;
    }
}
