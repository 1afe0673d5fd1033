package com.zaldator.core.ejb.checker;

import static org.testng.Assert.assertEquals;

import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;

import java.util.Date;

import org.testng.annotations.Test;

/** A delegation (wfagent) saved with its end date left empty runs on to the maximum date. */
public class WfAgentEndDateRuleTest {

    @Test
    public void anEmptyEndDateBecomesTheMaximumDateBeforeTheDatesAreCompared() {
        SqlTable wfagent = new SqlTable("wfagent");
        wfagent.addField(new SqlTableField("id", Long.class));
        wfagent.addField(new SqlTableField("fromUid", Long.class));
        wfagent.addField(new SqlTableField("toUid", Long.class));
        wfagent.addField(new SqlTableField("agentAllWf", Boolean.class));
        wfagent.addField(new SqlTableField("startDate", Date.class));
        wfagent.addField(new SqlTableField("endDate", Date.class));
        wfagent.addRow();
        wfagent.setLong(1, "fromUid", 5);
        wfagent.setObject(1, "startDate", new Date());
        SqlEntity entity = new SqlEntity();
        entity.setMainTableName("wfagent");
        entity.setMainData(wfagent);
        SeSaveParam param = new SeSaveParam("wfagent");
        param.setSqlEntity(entity);

        try {
            // with no delegate chosen the check goes on to ask for one
            new WfAgentChecker().checkDateCase(param);
        } catch (LinkageError e) {
            // CheckMsgLib's message text comes from MessLib, whose hidden data is empty in this build.
        }

        assertEquals(wfagent.getObject(1, "endDate"), DateLib.getMaxDate());
    }
}
