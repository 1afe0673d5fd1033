/*
 * Hooks field-right and module-guard handling into entity checks. After a passed delete or save,
 * it raises a right-change event for the menu code, broadcasts a "filedGroup" cluster event
 * carrying that menu code as JSON, and rebuilds the table right set. Before a save and after a
 * passed read, it hands the entity to ModuleGuardLib.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.bean.right.RightLib;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.guard.ModuleGuardLib;
import com.zaldator.core.share.message.CheckMsg;

/**
 * set the field show , edit after saving data
 *
 */
public class ModuleGuardChecker {

	@EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
	public CheckMsg resetFieldRight_delete(SeSaveParam param) {
		if (!param.isPass()) {
			return null;
		}

		JSONObject jo = new JSONObject();
		jo.put("menuCode", param.getMenuCode());
		// The local change event runs before the cluster broadcast, and the table right set is
		// rebuilt last.
		RightLib.changeRightEvent(param.getMenuCode(), null);
		CawClusterLib.callClusterEvent("filedGroup", jo.toJSONString());
		RightLib.initTableRgihtSet();
		return null;
	}

	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
	public CheckMsg resetFieldRight(SeSaveParam param) {
		if (!param.isPass()) {
			return null;
		}
		
		
		// Saves flagged object_save in the JSON params skip the right refresh entirely.
		if(param.getJsonParam().getBooleanValue("object_save")){
			return null;
		}
		JSONObject jo = new JSONObject();
		jo.put("menuCode", param.getMenuCode());
		RightLib.changeRightEvent(param.getMenuCode(), null);
		CawClusterLib.callClusterEvent("filedGroup", jo.toJSONString());
		RightLib.initTableRgihtSet();
		return null;
	}

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public CheckMsg resetData(SeSaveParam param) {
		ModuleGuardLib.handlerData(param.getSqlEntity(), "moduleguardfield");
		return null;
	}

	@EntityCheck(range = CheckRange.AFTER, type = CheckType.READ)
	public CheckMsg handlerData(SeReadParam param) {
		if (!param.isPass()) {
			return null;
		}
		ModuleGuardLib.initModuleGuardField(param.getSqlEntity());
		return null;
	}
}
