/*
 * After a passed save, drops the saved mail format's entry from the "mailFormat" cache, keyed by
 * its main-row id. It does this on this node and, through a cluster cache event, on the others.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.message.CheckMsg;

public class MailFormatChecker {

	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
	public CheckMsg cleanFormatCache(SeCurdParam param) {
		// Parameters that are not save parameters, and saves that did not pass, skip the eviction;
		// the check always returns null.
		if (param instanceof SeSaveParam && param.isPass()) {
			SeSaveParam saveParam = (SeSaveParam) param;
			Long id = saveParam.getSqlEntity().getMainData().getLong(1, "id");

			CawCache.remove("mailFormat", id);

			CawClusterCacheDto dto = new CawClusterCacheDto();
			dto.setName("mailFormat");
			dto.getDeleteKeys().add(id);
			CawClusterLib.callCawCacheClusterEvent(dto);
		}

		return null;
	}

}
