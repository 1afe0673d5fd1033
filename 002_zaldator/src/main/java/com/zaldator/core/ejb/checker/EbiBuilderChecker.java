/*
 * Guards EBI builder records. Before save it rejects codes that are not identifier-like and runs
 * the shared built-in save check from QueryDataCheckerUtil. Before delete it runs the matching
 * built-in delete check. Both built-in checks use negative checkOrder values and actionBreaker.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EbiBuilderChecker {
    

    @EntityCheck(range = CheckRange.BEFORE,type = CheckType.SAVE, checkOrder = -2, actionBreaker = true)
    public List<CheckMsg> checkBuilderInBeforeSave(SeCurdParam curdParam) {
        return QueryDataCheckerUtil.checkBuildInBeforeSave(curdParam);
    }

    @EntityCheck(range = CheckRange.BEFORE,type = CheckType.SAVE)
    public CheckMsg checkCode(SeSaveParam param) {
//        Code must start with a letter, and only numbers, letters and underscores are allowed.
        Pattern varPattern = Pattern.compile("^[a-zA-Z][_a-zA-Z\\d]*$");
        String code = param.getSqlEntity().getMainData().getString(1,"code");
        // The region is the whole code, so with these bounds ^ and $ still anchor at the string's
        // ends, and find() succeeds only when the full code matches. For example, "order_1" passes
        // while "1order" and "order-1" fail.
        Matcher m = varPattern.matcher(code);
        m.useTransparentBounds(true);
        m.useAnchoringBounds(false);
        if (m.find()) {
            return null;
        }
        // A failing code yields EBI_BUILDIN_CODEERROR, located on ebibuilder.code.
        CheckMsg msg = CheckMsgLib.createMsg(CawError.EBI_BUILDIN_CODEERROR);
        MsgLocator loc = new MsgLocator();
        loc.setTableName("ebibuilder");
        loc.setColName("code");
        msg.addLocators(loc);
        return msg;
    }
    
    @EntityCheck(range = CheckRange.BEFORE,type = CheckType.DELETE, checkOrder = -1, actionBreaker = true)
    public CheckMsg checkBuilderInBeforeDelete(SeCurdParam curdParam) {
        return QueryDataCheckerUtil.checkBuildInBeforeDelete(curdParam);
    }
}
