/*
 * Keeps the document-management settings consistent on save and mirrors them into the shared
 * "sysObject" cache. Before a save, checkAllFileTypes either clears the attachment type list or
 * requires one, depending on the "allFileTypes" flag in the request JSON. After a save, checkCache
 * rebuilds the cached DmsSetting through init, then asks the cluster to drop that cache entry and
 * its attachment criteria.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.DmsSetting;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.AttachLib;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;

import java.util.List;

public class DmsSettingChecker extends BaseSettingChecker {

	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public CheckMsg checkAllFileTypes(SeSaveParam param) {
		JSONObject jp = param.getJsonParam();
		// Without an "allFileTypes" key the submitted attachment type list is left exactly as it
		// is.
		if (jp==null || jp.containsKey("allFileTypes") == false) {
			return null;
		}
		SqlEntity entity = param.getSqlEntity();
		// With the flag true the submitted list is cleared. With it false, an empty list fails the
		// save with GL_FILETYPEMISS, located on the main table's attFileTypes column.
		if (jp.getBooleanValue("allFileTypes")) {
			entity.getMainData().setString(1, "attFileTypes", "");
		}else {
			if (entity.getMainData().getString(1, "attFileTypes").isEmpty()) {
				CheckMsg msg = CheckMsgLib.createMsg(CawError.GL_FILETYPEMISS, "");
				List<MsgLocator> locators = ListLib.newList();
				MsgLocator locator = new MsgLocator(entity.getMainTableName(), "attFileTypes");
				locators.add(locator);
				msg.setLocators(locators);
				return msg;
			}
			return null;
		}
		return null;
	}
	/**
	 * set system setting into global cache.
	 * 
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 10)
	public CheckMsg checkCache(SeSaveParam param) {
		// init writes the saved row into this node's cache before the cluster event asks the nodes
		// to delete the same key.
		init(param.getSqlEntity());
		
		//notify all cluster delete it's cache
		CawClusterCacheDto dto = new CawClusterCacheDto();
		dto.setName("sysObject");
		dto.getDeleteKeys().add("sysObject.dmsSetting");
		CawClusterLib.callCawCacheClusterEvent(dto);
		
		//notify all cluster clean attach cache
		AttachLib.clearAttachCriteria("");
		CawClusterLib.callClusterEvent("attach","");
		return null;
	}

	@Override
	public void init(SqlEntity entity) {
		if (entity == null) {
			return;
		}

		SqlTable mData = entity.getMainData();
		// A cached object that already exists is reused, so any DmsSetting fields not set below
		// keep their earlier values.
		DmsSetting ds = (DmsSetting) CawCache.getObject("sysObject", "sysObject.dmsSetting");
		if (ds == null) {
			ds = new DmsSetting();
		}
		ds.setId(mData.getLong(1, "id"));

		ds.setAttSize(mData.getInteger(1, "maxAttachment"));
		ds.setAttSizeUnit(mData.getString(1, "maxAttachSizeUnit"));
		ds.setAttAllowTypes(mData.getString(1, "attFileTypes"));
		ds.setAttDefaultPath(mData.getString(1, "attDefaultPath"));

		ds.setImgSize(mData.getInteger(1, "maxImg"));
		ds.setImgSizeUnit(mData.getString(1, "maxImgSizeUnit"));
		ds.setImgAllowTypes(mData.getString(1, "imgFileTypes"));
		// Thumbnail size is clamped: 0 or less gives 256, 1 to 127 becomes 128, above 500 becomes
		// 500, and 128 to 500 is kept. For example, 50 gives 128 and 800 gives 500.
		int mysize = mData.getInteger(1, "thumbSize");
		if (mysize <=0) {
			ds.setThumbSize(256);
		}else if (mysize<128 ) {
			ds.setThumbSize(128);	
		}else if (mysize>500) {
			ds.setThumbSize(500);	
		}else {
			ds.setThumbSize(mysize);	
		}
		
		CawCache.putObject("sysObject", "sysObject.dmsSetting", ds);
	}
}
