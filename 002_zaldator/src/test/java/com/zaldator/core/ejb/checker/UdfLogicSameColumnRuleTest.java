/*
 * Builds one value-change row in memory and runs UdfLogicChecker.checkData on it, expecting no
 * messages. The row's source "so" + "tcode" and target "sot" + "code" both read "sotcode" when
 * joined, yet they name different tables and columns, so the check must compare the parts and not
 * the joined text.
 */
package com.zaldator.core.ejb.checker;

import static org.testng.Assert.assertTrue;

import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;

import org.testng.annotations.Test;

/** A value-change row of a udf logic is refused only when it writes a column onto itself. */
public class UdfLogicSameColumnRuleTest {

    @Test
    public void aSourceAndTargetThatOnlyJoinToTheSameTextAreAccepted() {
        SqlTable rows = new SqlTable("ulvaluechange");
        rows.addField(new SqlTableField("srcTable", String.class));
        rows.addField(new SqlTableField("srcColumn", String.class));
        rows.addField(new SqlTableField("tarTable", String.class));
        rows.addField(new SqlTableField("tarColumn", String.class));
        // Rows are addressed from 1, so the first added row is filled as row 1 below.
        rows.addRow();
        rows.setString(1, "srcTable", "so");
        rows.setString(1, "srcColumn", "tcode");
        rows.setString(1, "tarTable", "sot");
        rows.setString(1, "tarColumn", "code");
        SqlEntity entity = new SqlEntity();
        entity.setMainTableName("udflogic");
        entity.getSubDatas().put("ulvaluechange", rows);
        SeSaveParam param = new SeSaveParam("udflogic");
        param.setSqlEntity(entity);

        // An empty message list means the row was accepted.
        assertTrue(new UdfLogicChecker().checkData(param).isEmpty());
    }
}
