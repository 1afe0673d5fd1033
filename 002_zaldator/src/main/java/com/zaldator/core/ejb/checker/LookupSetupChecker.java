/*
 * Checks and refreshes lookup setup records around saves. Before a save it rejects a
 * lookupdefsetup detail table in which two rows share the same lookupType and menu pair. After a
 * successful save it evicts the record's stKey entry from the LookupSetupInfo cache, both on this
 * node and across the cluster.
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
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.meta.search.LookupSetupInfo;

public class LookupSetupChecker {
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public CheckMsg beforeSaveCheck(SeCurdParam param) {
		SeSaveParam sparam = (SeSaveParam) param;
		SqlEntity sqlEntity = sparam.getSqlEntity();
		SqlTable lookupdefsetup = sqlEntity.getData("lookupdefsetup");
		CheckMsg msg = null;
		// A missing or empty detail table leaves nothing to compare, so the check passes by
		// returning null.
		if (lookupdefsetup == null || lookupdefsetup.size() <= 0)
			return msg;

		for (int i : lookupdefsetup) {
			// Rows are compared pairwise on one key made of lookupType and menu joined by "^V^";
			// type A with menu M1 gives "A^V^M1". The first repeated key ends the check with
			// LOOKUPTYPE_MENU_DUPLICATE.
			String compareStr = lookupdefsetup.getString(i, "lookupType") + "^V^"
					+ lookupdefsetup.getString(i, "menu");
			for (int j = i + 1; j <= lookupdefsetup.size(); j++) {
				String tempStr = lookupdefsetup.getString(j, "lookupType") + "^V^"
						+ lookupdefsetup.getString(j, "menu");
				if (compareStr.equals(tempStr)) {
					msg = CheckMsgLib.createMsg(CawError.LOOKUPTYPE_MENU_DUPLICATE);
					return msg;
				}
			}
		}
		return msg;
	}

	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 100)
	public CheckMsg cleanLookupSetupCache(SeSaveParam param) {
		if (param.isPass()) {
			SqlTable mainTable = param.getSqlEntity().getMainData();
			// The local entry is removed first. A cluster event carrying the same stKey from the
			// first main row then asks the other nodes to drop theirs. A save that did not pass
			// touches no cache.
			CawCache.remove(LookupSetupInfo.CACHE_KEY, mainTable.getString(1, "stKey"));

			CawClusterCacheDto dto = new CawClusterCacheDto();
			dto.setName(LookupSetupInfo.CACHE_KEY);
			dto.getDeleteKeys().add(mainTable.getString(1, "stKey"));
			CawClusterLib.callCawCacheClusterEvent(dto);
		}

		return null;
	}

}
