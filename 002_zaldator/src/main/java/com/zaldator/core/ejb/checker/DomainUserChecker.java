/*
 * Prepares domain user rows before save. assignDesc copies each row's code into its desc, and
 * checkDupCodePerServer rejects a code that another user already has in the same domain. Its
 * checkOrder of 3 makes the copy run before the duplicate check at 250.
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
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;

public class DomainUserChecker {

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 3)
	public CheckMsg assignDesc(SeCurdParam param) {
		SqlEntity sqlEntity = ((SeSaveParam) param).getSqlEntity();
		SqlTable mainData = sqlEntity.getMainData();

		// Rows are 1-based, so the loop runs from 1 to size inclusive and overwrites the desc of
		// every row.
		for (int i = 1; i <= mainData.size(); i++) {
			mainData.setString(i, "desc", mainData.getString(i,
					"code"));
		}
		return null;
	}

	/**
	 * 判断DomainUser 中domain和code的联合唯一性
	 * @param param
	 * @return
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 250)
	public CheckMsg checkDupCodePerServer(SeCurdParam param) {
		SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		SqlTable mainData = entity.getMainData();
		StringBuffer sb = new StringBuffer();
		sb.append("select id from domainuser");
		sb.append(" where id != ").append(mainData.getLong(1, "id"));
		// The code is escaped with StringLib.replaceSqlStr and written as an N'' literal. The id
		// and domain are longs and go in as plain numbers.
		sb.append(" and code = N'").append(StringLib.replaceSqlStr(
				mainData.getString(1, "code")) + "'");
		sb.append(" and domain = ").
			append(mainData.getLong(1, "domain"));
		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data != null && data.size() > 0) {
			CheckMsg msg = CheckMsgLib.createMsg(
					CawError.DUP_DOMAIN_USER,
					"mainTable.code + mainTable.domain is dup");
			// Two locators are attached, one on code and one on domain, and both carry the id of
			// the first clashing row.
			MsgLocator locator = new MsgLocator("domainuser",
					"code");
			
			locator.setId(data.getLong(1, "id"));
			msg.getLocators().add(locator);
			locator = new MsgLocator("domainuser",
					"domain");
			locator.setId(data.getLong(1, "id"));
			msg.getLocators().add(locator);
			return msg;
		}
		return null;
	}
}
