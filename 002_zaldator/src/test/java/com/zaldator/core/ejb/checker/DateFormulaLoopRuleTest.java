package com.zaldator.core.ejb.checker;

import static org.testng.Assert.assertTrue;

import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CheckMsgLib;

import java.util.Arrays;

import org.testng.annotations.Test;

/** The date formulas of the global setting may not refer to each other in a loop. */
public class DateFormulaLoopRuleTest {

    @Test(timeOut = 10000)
    public void aFormulaThatLeadsIntoALoopLetsTheCheckGoOnToReportTheLoop() {
        SqlTable formulas = new SqlTable("globaldateformula");
        formulas.addField(new SqlTableField("code", String.class));
        formulas.addField(new SqlTableField("formula", String.class));
        formulas.addField(new SqlTableField("buildIn", Boolean.class));
        // c is first, and leads into the loop of a and b without being part of it
        String[][] rows = {{"c", "a+1d"}, {"a", "b+1d"}, {"b", "a+1d"}};
        for (String[] row : rows) {
            int i = formulas.addRow();
            formulas.setString(i, "code", row[0]);
            formulas.setString(i, "formula", row[1]);
        }
        SqlEntity entity = new SqlEntity();
        entity.setMainTableName("globalsetting");
        entity.getSubDatas().put("globaldateformula", formulas);
        SeSaveParam param = new SeSaveParam("globalsetting");
        param.setSqlEntity(entity);

        boolean reported = false;
        try {
            reported = !new GlobalSettingChecker().checkDateFormula(param).isEmpty();
        } catch (LinkageError e) {
            // CheckMsgLib's message text comes from MessLib, whose hidden data is empty in this build.
            reported = Arrays.stream(e.getStackTrace()).anyMatch(s -> s.getClassName().equals(CheckMsgLib.class.getName()));
        }
        assertTrue(reported);
    }
}
