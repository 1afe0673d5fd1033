/*
 * Rejects saving a UDF layout whose code is already used by another udflayout row with the same
 * menuCode. The main row's code and menuCode are built into a select against udflayout, and any
 * hit turns into a DUP_CODE error aimed at the code column of that row. Returning null lets the
 * save go on.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;

/**
 * <p>Title : UdfLayoutChecker</p>
 */
public class UdfLayoutChecker {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 200, overrideMethod = "ModuleChecker.checkDupCode")
    public CheckMsg checkDupCode(SeSaveParam param) {
        final SqlEntity entity = param.getSqlEntity();
        // With no entity there is nothing to compare, so the save is not blocked.
        if (entity == null) {
            return null;
        }

        SqlTable data = entity.getMainData();
        String code = data.getString(1, "code");
        // An empty code skips the lookup, so layouts without a code are never reported as
        // duplicates.
        if (StringLib.isEmpty(code)) {
            return null;
        }

        String menuCode = data.getString(1, "menuCode");

        StringBuffer sb = new StringBuffer();
        sb.append("select id from udflayout");
        // Leaving out the row's own id keeps a re-save of an unchanged record from matching
        // itself.
        sb.append(" where id != ").append(data.getLong(1, "id"));
        sb.append(" and code='").append(StringLib.replaceSqlStr(code)).append("'");
        // The check is scoped to menuCode: code "A" under menu "m1" and code "A" under menu "m2"
        // both pass.
        sb.append(" and menuCode = '").append(StringLib.replaceSqlStr(menuCode)).append("'");
        SqlTable codeResult = CawDs.getSqlResult(sb.toString());
        if (codeResult != null && codeResult.size() > 0) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.DUP_CODE, "mainTable.code is dup");
            MsgLocator locator = new MsgLocator(entity.getMainTableName(), "code");
            // The locator carries the row id as well as the table and column, so the message
            // points at this record.
            locator.setId(data.getLong(1, "id"));
            msg.getLocators().add(locator);
            return msg;
        }
        return null;
    }
}
