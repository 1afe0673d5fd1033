/*
 * Before a domain record is saved, rejects it if it would become a second active default domain.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;

public class DomainChecker {

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 250)
	public CheckMsg checkDupDefault(SeCurdParam param) {
		SeSaveParam saveParam = (SeSaveParam) param;
		SqlEntity sqlEntity = saveParam.getSqlEntity();
		SqlTable mainData = sqlEntity.getMainData();

		// Only a record marked default and not expired can conflict, so every other save passes
		// straight through.
		if (!mainData.getBoolean(1, "default")
				|| mainData.getBoolean(1, "expired")) {
			return null;
		}

		// check default domain in db
		StringBuffer sb = new StringBuffer();
		sb.append("select a.id from domain as a");
		// The record's own id is excluded, so re-saving the current default does not match itself.
		sb.append(" where a.id != ").append(mainData.getLong(1, "id"));
		sb.append(" and a.default = 1");
		sb.append(" and a.expired = 0");
		SqlTable data = CawDs.getSqlResult(sb.toString());
		// Any other default, non-expired row fails the save with DUP_DOMAIN_DEFAULT. The locator
		// points at the domain.default column and carries the id of the first such row.
		if (data != null && data.size() > 0) {
			CheckMsg msg = CheckMsgLib.createMsg(
					CawError.DUP_DOMAIN_DEFAULT, "Default domain server exists");
			MsgLocator locator = new MsgLocator("domain",
					"default");
			locator.setId(data.getLong(1, "id"));
			msg.getLocators().add(locator);
			return msg;
		}
		return null;
	}

}
