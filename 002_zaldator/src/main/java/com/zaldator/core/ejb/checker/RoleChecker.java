/*
 * After a role is deleted, removes an fgrightsetting record that refers to it. Matching ids come
 * from a direct SQL query. The CawEntityCurdAction EJB is looked up through JNDI. A nested
 * fgRightSetting delete is then issued with the original menu code and with the role id under
 * deleteRole.
 */
package com.zaldator.core.ejb.checker;

import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

public class RoleChecker {

	@EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
	public void deleteFgRightSetting(SeDeleteParam param) {
		// Nothing happens when the role delete did not pass.
		if (param.isPass()) {
			String sql = "select id from fgrightsetting where role = " + param.getEntityId();
			SqlTable data = CawDs.getSqlResult(sql);
			if (data != null && data.size() > 0) {
				CawEntityCurdAction curdEJB = null;
				try {
					curdEJB = JNDILocator.getInstance().lookupEJB(CawEntityCurdAction.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A failed lookup is printed, logged, and ends the method without deleting
				// anything.
				if (curdEJB == null) {
					CawLog.error("this is error");
					return;
				}
				SeDeleteParam deleteParam = new SeDeleteParam("fgRightSetting");
				deleteParam.setMenuCode(param.getMenuCode());
				// Only the id from row 1 of the query result is deleted, with insertMir set.
				deleteParam.setEntityId(data.getLong(1, "id"));
				deleteParam.setInsertMir(true);
				deleteParam.getJsonParam().put("deleteRole", param.getEntityId());
				curdEJB.deleteEntity(deleteParam);
			}
		}
	}
}
