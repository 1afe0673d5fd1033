/*
 * Before a save, rejects a namecard whose desc is already used by another namecard with the same
 * stKey. After a passed save, it evicts the card's id from the "namecard" cache, both on this node
 * and through a cluster cache event. The duplicate check runs with checkOrder 200 and names
 * ModuleChecker.checkDupCode in overrideMethod.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;

public class NamecardChecker {

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 200, overrideMethod = "ModuleChecker.checkDupCode")
	public CheckMsg checkDupCode(SeSaveParam param) {
		SqlEntity entity = param.getSqlEntity();
		if (entity == null)
			return null;
		SqlTable data = entity.getMainData();
		String desc = data.getString(1, "desc");
		// With no entity or an empty desc there is nothing to compare, so the check passes.
		if (StringLib.isEmpty(desc)) {
			return null;
		}
		String stKey = data.getString(1, "stKey");
		StringBuffer sb = new StringBuffer();
		sb.append("select id from namecard A");
		// The saved row's own id is excluded, so re-saving an unchanged card does not match
		// itself. desc and stKey are escaped with StringLib.replaceSqlStr.
		sb.append(" where A.id != ").append(data.getLong(1, "id"));
		sb.append(" and A.desc='").append(StringLib.replaceSqlStr(desc)).append("'");
		sb.append(" and A.stKey = '").append(StringLib.replaceSqlStr(stKey)).append("'");

		SqlTable descResult = CawDs.getSqlResult(sb.toString());
		if (descResult != null && descResult.size() > 0) {
			return CheckMsgLib.createMsg(CawError.FORMAT_DUPDESC);
		}
		return null;
	}
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 100)
	public CheckMsg cleanNamecardCache(SeSaveParam param) {
		if (param.isPass()) {
			long id = param.getEntityId();
			// The id is used in string form as the key, both for the local removal and in the
			// cluster event.
			CawCache.remove("namecard", ConvertLib.toString(Long.valueOf(id)));

			CawClusterCacheDto dto = new CawClusterCacheDto();
			dto.setName("namecard");
			dto.getDeleteKeys().add(ConvertLib.toString(Long.valueOf(id)));
			CawClusterLib.callCawCacheClusterEvent(dto);
		}

		return null;
	}
	
}
