/*
 * Declares virtual-department checks, each of which delegates to PicCheckerUtil or
 * OcLevelCheckerLib with the table and column names for virtual departments. Before save, it runs
 * the primary-header and expiry-date checks on virdeptpic, the expiry-date check on virdeptmember
 * and a circularity check over the supVirdept hierarchy. Before delete, it checks the supVirdept
 * usage. After save and after delete, it updates or removes virdeptoclevel rows.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;

public class VirDeptChecker {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkUniquePrimaryHeader(SeCurdParam param) {
        String tableName = "virdeptpic";
        CheckMsg msg = null;
        // The shared helper's message, or null, is returned unchanged.
        msg = PicCheckerUtil.checkUniquePrimaryHeader(param, tableName);

        return msg;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkExpDate(SeCurdParam param) {
        String tableName = "virdeptpic";
        CheckMsg msg = null;
        msg = PicCheckerUtil.checkExpDate(param, tableName);

        return msg;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkExpDate_member(SeCurdParam param) {
        String tableName = "virdeptmember";
        CheckMsg msg = null;
        // The expiry-date helper runs again on the member table, so picture and member rows are
        // checked by separate annotated methods.
        msg = PicCheckerUtil.checkExpDate(param, tableName);

        return msg;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.DELETE)
    public CheckMsg checkSupVirDept(SeDeleteParam param) {
        // This passes the virdept table, its supVirdept column and SUPVIRDEPT_USED as the error to
        // use.
        return OcLevelCheckerLib.checkSupVirDept(param, "virdept", "supVirdept", CawError.SUPVIRDEPT_USED);
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
    public CheckMsg upDateOcLevel(SeSaveParam param) {
        // The column names map the hierarchy onto virdeptoclevel as virDeptId and virDeptSupId.
        // The result is always null, so this step never blocks.
        OcLevelCheckerLib.upDateOcLevel(param, "supVirdept", "virdeptoclevel", "virDeptId", "virDeptSupId");
        return null;
    }

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
    public CheckMsg deleteOcLevel(SeDeleteParam param) {
        // Clears virdeptoclevel rows by virDeptId after a delete and always returns null.
        OcLevelCheckerLib.deleteOcLevel(param, "virdeptoclevel", "virDeptId");
        return null;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
    public CheckMsg checkVirDeptCircle(SeSaveParam param) {
        // Uses virdeptoclevel and virDeptId for the level lookup and SUPVIRDEPT_CIRCULATION as the
        // error.
        return OcLevelCheckerLib.checkDeptCircle(param, "virdept", "supVirdept",
                "virdeptoclevel", "virDeptId", CawError.SUPVIRDEPT_CIRCULATION);
    }

}
