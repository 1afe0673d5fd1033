/*
 * Runs after a mobile app record is saved. It puts the main row into the sch_mobileApp cache keyed
 * by its code, then raises a SCHMOBILEAPP cluster event carrying the row id.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.server.cluster.SchClusterEvent;

public class SchMobileAppChecker {

    @EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
	public CheckMsg checkCache(SeSaveParam param) {
        SqlTable mainData = param.getSqlEntity().getMainData();
        String moduleName = mainData.getValueStr(1,"code");
        // The cache key is the code, while the cluster event below carries the id.
        CawCache.putObject("sch_mobileApp",moduleName,mainData);
        CawClusterLib.callClusterEvent(SchClusterEvent.SCHMOBILEAPP, mainData.getValueStr(1,"id"));
        return null;
    }
}
