/*
 * Hooks EBI guard records into the save and read steps. Before save the entity is passed to
 * ModuleGuardLib under "ebiguardfield", and after read ModuleGuardLib initialises guard fields on
 * the loaded entity. After a successful save, rights for the menu are refreshed on this node and
 * across the cluster.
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

public class EbiGuardChecker {
	
	/**
	 * 设置权限后，刷新缓存
	 * @param param
	 * @return
	 */
	@EntityCheck(range=CheckRange.AFTER, type=CheckType.SAVE)
	public CheckMsg resetFieldRight(SeSaveParam param) {
		if(!param.isPass()) {
			return null;
		}
		// A save flagged object_save skips the rights refresh, as does a save that did not pass.
		if(param.getJsonParam().getBooleanValue("object_save") ){
			return null;
		}
		JSONObject jo = new JSONObject();
		jo.put("menuCode", param.getMenuCode() );
		// The menu code is refreshed on this node through RightLib, then sent as {"menuCode": ...}
		// in the "filedGroup" cluster event.
		RightLib.changeRightEvent(param.getMenuCode(), null);
		CawClusterLib.callClusterEvent("filedGroup",jo.toJSONString())
			;
		return null;
	}
	
	/**
	 * 保存数据提交以后，重新覆盖
	 * @param param
	 * @return
	 */
	@EntityCheck(range=CheckRange.BEFORE, type=CheckType.SAVE)
	public CheckMsg resetData(SeSaveParam param ) {
		ModuleGuardLib.handlerData(param.getSqlEntity(), "ebiguardfield");
		return null;
	}
	
	/**
	 * 刷新Host，监督字段
	 * @param param
	 * @return
	 */
	@EntityCheck(range=CheckRange.AFTER, type=CheckType.READ)
	public CheckMsg handlerData(SeReadParam param) {
		ModuleGuardLib.initEbiGuardField(param.getSqlEntity());
		return null;
	}
	
}
