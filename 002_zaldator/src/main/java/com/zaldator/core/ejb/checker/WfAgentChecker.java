package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.message.MsgType;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.workflow.message.BpmError;

import java.util.Date;

/**
 * <p>Title : WfAgentChecker</p>
 * <p>Description : 委托代理Checker</>
 */
public class WfAgentChecker {

    /**
     * Checks a delegation before save, in this order: an empty end date set to the maximum date,
     * dates in order, toUid required when all workflows are delegated, and detail fields required.
     * Last, it warns if another record with the same fromUid overlaps.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkDateCase(SeSaveParam param) {
        SeSaveParam saveParam = param;
        SqlEntity entity = saveParam.getSqlEntity();
        Date startDate = (Date) entity.getMainData().getObject(1, "startDate");
        Date endDate = (Date) entity.getMainData().getObject(1, "endDate");
        Long fromUid = entity.getMainData().getLong(1, "fromUid");
        Long id = entity.getMainData().getLong(1, "id");

        //nil date的情況則轉成系統最大時間
        if (DateLib.isEmptyDate(endDate)) {
            // Both the stored value and the local endDate used in the later checks change.
            endDate = DateLib.getMaxDate();
            entity.getMainData().setObject(1, "endDate", endDate);
        }

        // check 开始结束日期
        if (startDate.after(endDate)) {
            return CheckMsgLib.createMsg(BpmError.VALIDATION_DATE, "");
        }

        //如果沒有detail就設定成全部
        SqlTable detail = entity.getData("wfagentdetail");

        // With no detail rows the delegation covers every workflow, so agentAllWf is forced on.
        if (detail == null || detail.size() == 0) {
            entity.getMainData().setBoolean(1, "agentAllWf", true);
        }

        boolean agentAllWf = entity.getMainData().getBoolean(1, "agentAllWf");

        //代理全部流程時代理人要必填
        if (agentAllWf) {
            // A toUid of 0 counts as missing.
            if (entity.getMainData().getLong(1, "toUid") == 0) {
                CheckMsg msg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, "header toUid");
                msg.addLocators(new MsgLocator("wfagent", "toUid"));
                return msg;
            }
        }

        //如果有detail驗證detail 欄位要必填
        if (detail != null && detail.size() > 0) {
            CheckMsg msg = null;

            // Detail rows are numbered from 1. Each missing wfTpltId or toUid adds a locator to
            // one shared message, so all gaps are reported together.
            for (int i = 1; i <= detail.size(); i++) {
                if (detail.getLong(i, "wfTpltId") == 0) {
                    if (msg == null)
                        msg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, CawGlobal.getMess("wf.agentCfg"));
                    msg.addLocators(new MsgLocator("wfagentdetail", "wfTpltId", i));
                }

                if (detail.getLong(i, "toUid") == 0) {
                    if (msg == null)
                        msg = CheckMsgLib.createMsg(CawError.REQUIRED_FIELD, CawGlobal.getMess("wf.agentCfg"));
                    msg.addLocators(new MsgLocator("wfagentdetail", "toUid", i));
                }
            }

            if (msg != null)
                return msg;
        }


        // check 是否在其他一筆範圍內
        StringBuffer sb = new StringBuffer();
        // Another record overlaps if it contains startDate (start <= startDate < end), has
        // endDate strictly inside it (start < endDate < end), or lies within startDate..endDate.
        // A.id <> id leaves out this record.
        sb.append("select * from wfagent as A where ((A.startDate <='").append(DateLib.dateToString(startDate))
                .append("' and A.endDate > '").append(DateLib.dateToString(startDate)).append("') or")
                .append(" (A.startDate <'").append(DateLib.dateToString(endDate)).append("' and A.endDate > '")
                .append(DateLib.dateToString(endDate)).append("') or")
                .append(" (A.startDate >='").append(DateLib.dateToString(startDate)).append("' and A.endDate <= '")
                .append(DateLib.dateToString(endDate)).append("')) and A.fromUid = ").append(fromUid.toString())
                .append(" and A.id <>").append(id.toString());


        SqlTable table = CawDs.getSqlResult(sb.toString());

        // An overlap is only a warning with pass set to true, so the save goes on. The text lists
        // the overlapping codes, e.g. "... : A01, A02".
        if (table != null && table.size() > 0) {
            CheckMsg msg = CheckMsgLib.createMsg(BpmError.WFAGENT_OVERLAP, "");
            String msgInfo = msg.getInfo_desc();
            msgInfo += " " + CawGlobal.getMess("core.code") + " : ";
            for (int i : table) {
                msgInfo += table.getString(i, "code");
                // The comma rule assumes row indexes run from 1 to size.
                if (i != table.size()) {
                    msgInfo += ", ";
                }
            }
            msg.setInfo_desc(msgInfo);
            msg.setType(MsgType.Warning);
            msg.setPass(true);
            return msg;
        }

        return null;
    }

}
