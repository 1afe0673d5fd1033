/*
 * Runs before a save and makes sure the main row has a token. When the token is empty, it builds
 * one from randomStr(35), the row's code and randomStr(15). It never returns a message.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;

public class SchICSChecker {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE,checkOrder = 200)
    public CheckMsg checkDupCode(SeSaveParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }
        
        SqlEntity entity = param.getSqlEntity();
        String token = entity.getMainData().getString(1,"token");
        String code = entity.getMainData().getString(1, "code");
        // An existing token is left unchanged, so later saves keep the same value.
        if (StringLib.isEmpty(token)) {
            // A null code is appended by StringBuilder as the text null.
            token = new StringBuilder(StringLib.randomStr(35)).append(code).append(StringLib.randomStr(15)).toString();
            entity.getMainData().setString(1,"token", token);
        }

        return null;
    }
}
