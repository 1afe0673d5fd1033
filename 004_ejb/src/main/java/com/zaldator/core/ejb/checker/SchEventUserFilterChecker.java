/*
 * Runs before a user filter is saved. It parses the main row's sort column as a JSON array of
 * FormatSort and rejects the save with FORMAT_DIS_MULTISORT when more than one sort entry is
 * given.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.search.FormatSort;

import java.util.List;

public class SchEventUserFilterChecker  {

    @EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE,checkOrder = 200)
	public CheckMsg checkSortCount(SeSaveParam param) {
        if (!(param instanceof SeSaveParam)) {
            return null;
        }
        SqlEntity entity = param.getSqlEntity();
        String sortCols = entity.getMainData().getString(1, "sort");
        List<FormatSort> sortSetting = null;
        // An empty sort value leaves sortSetting null, so the save passes.
        if (!StringLib.isEmpty(sortCols)){
            sortSetting = JSON.parseArray(sortCols, FormatSort.class);
        }
        // Example: a two-element array yields size 2 and returns the message; zero or one entry
        // returns null.
        if (sortSetting != null && sortSetting.size() > 1) {
            CheckMsg msg = CheckMsgLib.createMsg(CawError.FORMAT_DIS_MULTISORT, "msg.format.multiSort");
            return msg;
        }

        return null;
    }


}
