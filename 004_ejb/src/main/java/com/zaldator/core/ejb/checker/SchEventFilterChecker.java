/*
 * Checks schedule event filters. Before save, it rejects a code that the same creator already uses
 * for the same filter type, and for user filters also any code in scheventuserfilter. After
 * delete, it clears references to the removed filter. Text values are passed through escapeSql
 * before being placed in the query strings.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;

public class SchEventFilterChecker {
    /**
     * Registered through overrideMethod in place of ModuleChecker.checkDupCode. A duplicate needs
     * the same code, filter type and createUid on a row with another id, so saving the same filter
     * again passes. The first hit returns a message whose locator points at the code field of this
     * entity id.
     */
    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 200, overrideMethod = "ModuleChecker.checkDupCode")
    public CheckMsg checkDupCode(SeSaveParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }

        SqlEntity entity = param.getSqlEntity();
        String code = entity.getMainData().getString(1, "code");
        long id = param.getEntityId();
        long createUid = entity.getMainData().getLong(1, "createUid");

        String filterType = entity.getMainData().getString(1, "filterType");

        String dupCodeSearch = "select * from scheventfilter a where a.code = '" + escapeSql(code) + "' and a.filterType = '" + escapeSql(filterType) + "' and a.createUid = " + createUid + " and a.id != " + id + ";";
        SqlTable dupCodeTbl = CawDs.getSqlResult(dupCodeSearch);

        if (dupCodeTbl != null && dupCodeTbl.size() > 0) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.DUP_CODE, "code is dup");
            MsgLocator locator = new MsgLocator("scheventfilter", "code");
            locator.setId(id);
            msg.getLocators().add(locator);
            return msg;
        } else {
            // Only user filters are also compared with scheventuserfilter, by code alone and
            // regardless of creator.
            if (filterType.equals("user")) {
                String sysDupCodeSearch = "select * from scheventuserfilter a where a.code = '" + escapeSql(code) + "';";
                SqlTable sysDupCodeTbl = CawDs.getSqlResult(sysDupCodeSearch);

                if (sysDupCodeTbl != null && sysDupCodeTbl.size() > 0) {
                    CheckMsg msg = CheckMsgLib.createMsg(CawError.DUP_CODE, "code is dup with system filters");
                    MsgLocator locator = new MsgLocator("scheventfilter", "code");
                    locator.setId(id);
                    msg.getLocators().add(locator);
                    return msg;
                }
            }
        }

        return null;
    }

    /**
     * Runs after delete, and only for a positive entity id. scheventfilteruserrec rows that
     * pointed at the deleted filter are kept and get fId 0.
     */
    @EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE, checkOrder = 200)
    public CheckMsg removeUserPref(SeCurdParam param) {
        if (!(param instanceof SeDeleteParam)) {
            return null;
        }

        SeDeleteParam dparam = (SeDeleteParam) param;
        long eId = dparam.getEntityId();

        if (eId > 0) {
            String sql = "update scheventfilteruserrec set fId = 0 where fId = " + String.valueOf(eId) + ";";
            CawDs.getSqlResult(sql);
        }
        return null;
    }

    // escapes a value for use inside a single-quoted SQL literal
    private String escapeSql(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes and single quotes are both doubled, so O'Brien becomes O''Brien and a\b
        // becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
