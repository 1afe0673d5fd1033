/*
 * Holds before-save checks for a module's main record, each returning null to let the save
 * continue or a CheckMsg describing the problem. Every check first returns null for any parameter
 * that is not an SeSaveParam. checkDupCode reads row 1 of the main data and asks isFieldDup, which
 * queries the module's main table, whether a different record already uses the same code.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.logging.CawLog;

public class AChecker {

    /**
     * Returns null on every path, so this check never produces a message.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkAA(SeCurdParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }
        String sql = "select 1";
        if (StringLib.isEmpty(sql)) {
            CawLog.info("error");
        }
        return null;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = -85)
    public CheckMsg checkBB(SeCurdParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }
        SeSaveParam saveParam = (SeSaveParam) param;
        // Reads the id of main row 1 as an Integer; an id of 0 returns an ENTITY_DATA_NE message
        // instead of null.
        if (((Integer) saveParam.getSqlEntity().getMainData().getValue(1, "id")).intValue() == 0) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.ENTITY_DATA_NE, "******");
            return msg;
        }
        return null;
    }


    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 100)
    public CheckMsg checkDupCode(SeCurdParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }
        SeSaveParam saveParam = (SeSaveParam) param;
        SqlEntity entity = saveParam.getSqlEntity();

        // check dup code
        SqlTable data = entity.getMainData();
        // The record's own id is passed to isFieldDup so its own row is excluded from the
        // duplicate search.
        long id = data.getLong(1, "id");
        // The code column may not exist in this entity's main table; in that case, or when the
        // code is empty, no query runs and null is returned.
        if (data.getField("code") != null) {
            String code = data.getString(1, "code");
            if (!StringLib.isEmpty(code)) {
                boolean dup = isFieldDup(param.getModuleInfo(), id, "code", code);
                if (dup) { // dup,return error
                    CheckMsg msg = CheckMsgLib.createMsg(CawError.DUP_CODE, "mainTable.code is dup");
                    // The locator ties the DUP_CODE message to the code column of the main table
                    // and to this record's id.
                    MsgLocator locator = new MsgLocator(entity.getMainTableName(), "code");
                    locator.setId(id);
                    msg.getLocators().add(locator);
                    return msg;
                }
            }
        }
        return null;
    }

    /**
     * Builds a query such as "select id from <main table> where id != 5 and code='A1'", with the
     * value passed through StringLib.replaceSqlStr before it is quoted. Any returned row means
     * another record holds the value; a null or empty result means none does.
     */
    private boolean isFieldDup(Module module, long id, String field, String value) {
        StringBuffer sb = new StringBuffer();
        sb.append("select id from ").append(module.getMainTable());
        sb.append(" where id != ").append(id);
        sb.append(" and ").append(field).append("='").append(StringLib.replaceSqlStr(value)).append("'");
        SqlTable data = CawDs.getSqlResult(sb.toString());
        if (data != null && data.size() > 0) {
            return true;
        }
        return false;
    }


}
