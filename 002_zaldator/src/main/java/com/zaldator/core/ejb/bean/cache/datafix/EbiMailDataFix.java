/*
 * Moves the older emailField and userField settings of ebimailformat into the emailSourceType and
 * emailSource columns, and renames mailType file to pdf. It first checks information_schema for an
 * emailField column in the current database and returns 0 when that column is absent, so the
 * second query never names a missing column. Only the rows actually changed are copied to a table
 * of the same shape and saved through SqlTableCurdEAO, limited to the listed fields. The result is
 * 1 after the save, and 0 on an early exit or a naming or SQL failure.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

public class EbiMailDataFix extends DataFixAdapter {

    @Override
    public int run() {
        String sql = "select COLUMN_NAME from information_schema.COLUMNS where TABLE_SCHEMA ='" + CawDsInfo.dbName + "' and TABLE_NAME ='ebimailformat' and COLUMN_NAME='emailField'";
        SqlTable data = CawDs.getSqlResult(sql);
        if (data == null||data.size()==0) return 0;

        sql = "select id, mailType, emailField, userField, emailSourceType, emailSource from ebimailformat where emailField != '' or userField != '' or mailType = 'file'";
        data = CawDs.getSqlResult(sql);
        if (data == null || data.size() == 0) return 0;

        SqlTable modifiedData = data.genEmptyTable();
        for (int i : data) {
            boolean modified = false;

            if ("file".equals(data.getString(i, "mailType"))) {
                modified = true;
                data.setString(i, "mailType", "pdf");
            }

            // An email address takes priority, and userField is used only when emailField is
            // empty. Example: emailField "mail" with userField "u1" gives emailAddr with source
            // "mail".
            String emailField = data.getString(i, "emailField");
            if (StringLib.isNotEmpty(emailField)) {
                modified = true;
                data.setString(i, "emailSourceType", "emailAddr");
                data.setString(i, "emailSource", emailField);
            } else {
                String userField = data.getString(i, "userField");
                if (StringLib.isNotEmpty(userField)) {
                    modified = true;
                    data.setString(i, "emailSourceType", "userCode");
                    data.setString(i, "emailSource", userField);
                }
            }

            // Each changed row is appended to modifiedData, so unchanged rows are not written
            // back.
            if (modified) {
                int index = modifiedData.addRow();
                SqlTableLib.copyRow(i, data, index, modifiedData);
            }
        }

        try {
            SqlTableCurdEAO sqlTableEao = JNDILocator.getInstance().lookupEJB("SqlTableCurdEAO", SqlTableCurdEAO.class);

            StUpdateParam param = new StUpdateParam();
            List<String> fields = new ArrayList<>();
            // id is included alongside the three columns this method changes.
            fields.add("id");
            fields.add("mailType");
            fields.add("emailSourceType");
            fields.add("emailSource");

            param.setTableName("ebimailformat");
            param.setData(modifiedData);
            param.setFields(fields);

            sqlTableEao.save(param);

        } catch (NamingException | SQLException e) {
            CawLog.logException(e);
            return 0;
        }

        return 1;
    }

}
