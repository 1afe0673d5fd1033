/*
 * Sets defaults and clears unneeded receiver data when an announcement type is saved. Both checks
 * return null for non-save params and return null after their changes too.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;

import java.util.List;

public class AncmTypeChecker {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 99)
    public List<CheckMsg> assignColor(SeCurdParam param) {

        if (!(param instanceof SeSaveParam)) {
            return null;
        }

        SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
        SqlTable mainTable = entity.getMainData();

        String inputColor = mainTable.getString(1, "defColor");

        // An empty defColor becomes "black"; any colour already given is kept.
        if (StringLib.isEmpty(inputColor)) {
            mainTable.setString(1, "defColor", "black");
        }
        return null;
    }

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 100)
    public List<CheckMsg> defReceiverCheck(SeCurdParam param) {

        if (!(param instanceof SeSaveParam)) {
            return null;
        }

        SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
        SqlTable mainTable = entity.getMainData();

        String defRec = mainTable.getString(1, "defReceiver");

        // "all" clears the role and user sub-tables and blanks the condition. "specific" keeps
        // those rows but blanks the condition, and "filter" keeps the condition but clears the
        // rows. Any other value changes nothing.
        if (defRec.equals("all")) { //clean receiver role, user and condition
            entity.getSubDatas().get("ancmtyperole").clear();
            entity.getSubDatas().get("ancmtypeuser").clear();
            mainTable.setString(1, "condition", "");
        } else if (defRec.equals("specific")) { //clean condition
            mainTable.setString(1, "condition", "");
        } else if (defRec.equals("filter")) { //clean receiver role, user
            entity.getSubDatas().get("ancmtyperole").clear();
            entity.getSubDatas().get("ancmtypeuser").clear();
        }

        return null;
    }

}
