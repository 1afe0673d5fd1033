/*
 * Overrides the display pattern of a data-dictionary column held in memory, and can also persist
 * that override and broadcast it to other cluster nodes. updateFieldPattern changes the in-memory
 * column first and keeps the first default it replaced as the column's original pattern. It then,
 * when asked, saves a tablefieldpattern row and fires a "udfPattern" cluster event. initUdfPattern
 * reads every stored tablefieldpattern row and reapplies it onto the dictionary columns.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.TableFieldLocal;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class TableFieldEJB implements TableFieldLocal {

    @EJB
    SqlTableCurdEAO eao;

    /**
     * An unknown table or field returns silently with nothing changed. With runcluster false, only
     * this node's dictionary is changed: nothing is saved and no event is sent.
     */
    @Override
    public void updateFieldPattern(String table, String field, String pattern, boolean runcluster) {

        DdTable ddTable = CawGlobal.getDDTable(table);
        if (ddTable == null)
            return;
        DdColumn ddColumn = ddTable.getColumn().get(field);
        if (ddColumn == null)
            return;
        // Both old values are captured before any change so the catch block can restore them
        // exactly.
        String prevDefPattern = ddColumn.getDefPattern();
        String prevOriginalPattern = ddColumn.getOriginalPattern();
        // The original is set only while empty, so repeated overrides keep the first default: with
        // default A, overriding to B then C leaves original A and default C.
        if (StringLib.isEmpty(ddColumn.getOriginalPattern()))
            ddColumn.setOriginalPattern(ddColumn.getDefPattern());
        ddColumn.setDefPattern(pattern);

        if (!runcluster)
            return;
        // The single new row is row 1, which is why every setter below uses index 1.
        SqlTable tablefieldpattern = eao.getEmptyTable("tablefieldpattern");
        tablefieldpattern.addRow();
        tablefieldpattern.setString(1, "tableName", table);
        tablefieldpattern.setString(1, "fieldName", field);
        tablefieldpattern.setString(1, "patternKey", pattern);
        String sql = "select id from tablefieldpattern where tableName ='" + table + "' and fieldName ='" + field + "'";
        SqlTable sqlTable = CawDs.getResult(sql);
        // Copying an existing row's id makes save update that row instead of inserting a second
        // row for the same table and field.
        if (sqlTable.size() != 0)
            tablefieldpattern.setLong(1, "id", sqlTable.getLong(1, "id"));
        StUpdateParam param = new StUpdateParam();
        param.setData(tablefieldpattern);
        param.setTableName("tablefieldpattern");
        try {
            eao.save(param);
        } catch (SQLException e) {
            // On failure the local change is undone, nothing is broadcast and the error is raised.
            CawLog.logException(e);
            ddColumn.setDefPattern(prevDefPattern);
            ddColumn.setOriginalPattern(prevOriginalPattern);
            throw new RuntimeException(e);

        }
        // The broadcast is reached only after a successful save.
        JSONObject jb = new JSONObject();
        jb.put("table", table);
        jb.put("field", field);
        jb.put("pattern", pattern);
        CawClusterLib.callClusterEvent("udfPattern",jb.toJSONString());
    }

    /**
     * A failing query is not printed, and a null result ends the load quietly.
     */
    @Override
    public void initUdfPattern() {
        String sql = "select * from tablefieldpattern ";
        MacQuery query = new MacQuery(sql);
        query.setPrintException(false);
        SqlTable sqlTable = CawDs.getSqlResult(query);
        if (sqlTable == null)
            return;
        for (int i : sqlTable) {
            String table = sqlTable.getString(i, "tableName");
            String field = sqlTable.getString(i, "fieldName");
            String pattern = sqlTable.getString(i, "patternKey");
            DdTable ddTable = CawGlobal.getDDTable(table);
            if (ddTable == null)
                continue;
            DdColumn ddColumn = ddTable.getColumn().get(field);
            if (ddColumn == null)
                continue;
            // Rows already matching the current default are skipped, so the original pattern is
            // not replaced by the same value.
            if (pattern.equals(ddColumn.getDefPattern()))
                continue;
            // Unlike updateFieldPattern, the original is overwritten here without checking whether
            // one is already set.
            ddColumn.setOriginalPattern(ddColumn.getDefPattern());
            ddColumn.setDefPattern(pattern);

        }
    }

}
