/*
 * Handles saves of the DMS settings record with after-save hooks. checkCache compares the saved
 * textSearchTypes with the cached DmsSetting, asks the FileText EJB to extract text for any newly
 * added types, then rebuilds the cached setting through init and raises a cluster cache event that
 * lists the setting key for deletion. The comparison must read the cache before init overwrites
 * it. publishArchiveJob removes the existing archive job and, when archiving is enabled, schedules
 * a new one from the stored JSON schedule.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.ejb.bean.dmsarchive.DmsArchiveJob;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.job.CawJobLib;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.CawJobDto;
import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.dto.ge.DmsSetting;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.FileTextLocal;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.DmsError;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

/**
 * The Class DmsSettingExtChecker.
 */
public class DmsSettingExtChecker extends BaseSettingChecker {

	/* (non-Javadoc)
	 * @see com.zaldator.core.ejb.checker.BaseSettingChecker#checkCache(com.zaldator.core.ejb.eao.curd.SeSaveParam)
	 */
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 20)
	public CheckMsg checkCache(SeSaveParam param) {
		// If no DmsSetting is cached yet, the extraction step is skipped and only the rebuild and
		// cluster event run.
		DmsSetting ds = (DmsSetting)CawCache.getObject("sysObject", "sysObject.dmsSetting");
		// re-extract content for newly added search types
		if (ds != null) {
			SqlTable mData = param.getSqlEntity().getMainData();
			List<String> origSearchTypes;
			List<String> searchTypes = new ArrayList<String>();
			// The list is split on commas with surrounding whitespace. Example: cached [pdf, doc]
			// and saved "pdf, doc , txt" give [pdf, doc, txt], so newTypes is [txt].
			for (String s : mData.getString(1, "textSearchTypes").split("\\s*,\\s*")) {
				searchTypes.add(s);
			}
			// If the cached param is not a List, nothing counts as new and no extraction runs.
			if (ds.getParam("textSearchTypes") instanceof List) {
				origSearchTypes = (List<String>)ds.getParam("textSearchTypes");
			} else {
				origSearchTypes = null;
			}
			if (origSearchTypes != null) {
				List<String> newTypes = new ArrayList<String>();
				for (String s : searchTypes) {
					if (!origSearchTypes.contains(s)) {
						newTypes.add(s);
					}
				}
				if (!newTypes.isEmpty()) {
					try {
						FileTextLocal fileTextEao = JNDILocator.getInstance().lookupEJB("FileTextEao", FileTextLocal.class);
						if (fileTextEao != null) {
							fileTextEao.extractTextFromFile(newTypes);
						}
					} catch (NamingException e) {
						CawLog.logException(e);
					}
				}
			}
		}
		this.init(param.getSqlEntity());
		// The event names "sysObject.dmsSetting" among its delete keys for the "sysObject" cache.
		CawClusterCacheDto dto = new CawClusterCacheDto();
		dto.setName("sysObject");
		dto.getDeleteKeys().add("sysObject.dmsSetting");
		CawClusterLib.callCawCacheClusterEvent(dto);
		return null;
	}

	/**
	 * Reuses the cached DmsSetting or creates one, then sets the path, the textSearchTypes list
	 * and the superUser ids before storing it back. superUser is split on semicolons and each part
	 * converted with ConvertLib.toLong, e.g. "3; 8" gives [3, 8]. A null entity leaves the cache
	 * untouched.
	 */
	public void init(SqlEntity entity) {
		if (entity == null) {
			return;
		}
		SqlTable mData = entity.getMainData();
		DmsSetting ds = (DmsSetting)CawCache.getObject("sysObject", "sysObject.dmsSetting");
		if (ds == null) {
			ds = new DmsSetting();
		}
		ds.setAttDefaultPath(mData.getString(1, "attDefaultPath"));
		List<String> searchTypes = new ArrayList<String>();
		for (String s : mData.getString(1, "textSearchTypes").split("\\s*,\\s*")) {
			searchTypes.add(s);
		}
		ds.addParam("textSearchTypes", searchTypes);
		List<Long> superUser = new ArrayList<Long>();
		for (String s : mData.getString(1, "superUser").split("\\s*;\\s*")) {
			superUser.add(ConvertLib.toLong(s));
		}
		ds.addParam("superUser", superUser);
		CawCache.putObject("sysObject", "sysObject.dmsSetting", ds);
	}
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
	public CheckMsg publishArchiveJob(SeSaveParam param) {
		// The existing job is removed first on every save, so disabling archiving or giving a bad
		// schedule leaves no archive job.
		CawJobLib.deleteJob(new CawJobDto("caw.dmsarchive", 0L, DmsArchiveJob.class));
		
		// This failure message is returned only when the schedule JSON is empty or cannot be
		// parsed, with a suffix added to its info.
		CheckMsg msg = CheckMsgLib.createMsg(DmsError.DMS_ARCHIVE_PUBLISH_FAIL, "");
		SqlEntity entity = param.getSqlEntity();
		SqlTable table = entity.getMainData();
		
		if(!table.getBoolean(1, "enableArchive")) {
			return null;
		}
		
		String dtoJson = table.getString(1, "archiveSchJson");
		if (StringLib.isEmpty(dtoJson)) {
			msg.setInfo(msg.getInfo() + " - Error Convert TimeSchedule");
			return msg;
		}
		TimeScheduleDto timeDto = null;
		try {
			timeDto = JSON.parseObject(dtoJson, TimeScheduleDto.class);
		} catch (Exception e) {
			CawLog.logException(e);
			msg.setInfo(msg.getInfo() + " - Error Convert TimeSchedule");
			return msg;
		}
		// A null parse result ends the check without scheduling a job and without a message.
		if (timeDto == null) {
			return null;
		}
		
		CawJobDto dto = new CawJobDto("caw.dmsarchive", 0L, DmsArchiveJob.class);
		dto.setTimeSchedule(timeDto);
		dto.setJobMess("archiveDMS");
		
		// The scheduling result is only logged; the check returns null either way.
		boolean runJob = CawJobLib.scheduleJob(dto);
		
		CawLog.info("DMS Archive Job - try publish job " + (runJob ? "- add to local successfully" : " not sure if can add to remote"));
		return null;
	}
}
