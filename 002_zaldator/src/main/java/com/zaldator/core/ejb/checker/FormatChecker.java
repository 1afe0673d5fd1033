/*
 * Validates lookup format records before save and cleans up after save and delete. checkOrder 200
 * to 202 runs three checks in turn: unique desc per stKey, a non-empty cols value, and at most one
 * sort entry unless the lookup type allows more. After a delete, the current user's options for
 * the format are removed. After a save, the lookupFormat cache entry is dropped here and on other
 * cluster nodes.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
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
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

import java.sql.SQLException;
import java.util.List;

public class FormatChecker {

	/**
	 * A blank desc skips the check. Otherwise another format with the same desc and stKey, other
	 * than this one by id, rejects the save.
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 200, overrideMethod = "ModuleChecker.checkDupCode")
	public CheckMsg checkDupCode(SeSaveParam param) {
		SqlEntity entity = param.getSqlEntity();
		if (entity == null) return null;
		SqlTable data = entity.getMainData();
		String desc = data.getString(1, "desc");
		if (StringLib.isEmpty(desc)) return null;
		String stKey = data.getString(1, "stKey");
		StringBuffer sb = new StringBuffer();
		sb.append("select id from lookupformat A");
		sb.append(" where A.id != ").append(data.getLong(1, "id"));
		sb.append(" and A.desc='").append(StringLib.replaceSqlStr(desc)).append("'");
		sb.append(" and A.stKey = '").append(StringLib.replaceSqlStr(stKey)).append("'");
		SqlTable descResult = CawDs.getSqlResult(sb.toString());
		if (descResult != null && descResult.size() > 0) {
			return CheckMsgLib.createMsg(CawError.FORMAT_DUPDESC);
		}

		return null;
	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 201)
	public CheckMsg checkEmptyShowSetting(SeSaveParam param) {
		SqlEntity entity = param.getSqlEntity();
		if (entity == null) return null;
		SqlTable data = entity.getMainData();
		String showSetting = data.getString(1, "cols");
		// Only emptiness is checked; the content of cols is not parsed here.
		if (StringLib.isEmpty(showSetting)) {
			return CheckMsgLib.createMsg(CawError.FORMAT_EMPTYCOLS);
		}
		return null;
	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE, checkOrder = 202)
	public CheckMsg checkMultiSort(SeSaveParam param) {
		// A user whose key equals the fixed admin key skips the sort limit entirely.
		UserDto user = CawContext.getUser();
		if (user != null && user.getKey().equals("adminUsekey")) {
			return null; // user is admin 
		}
		
		SqlEntity entity = param.getSqlEntity();
		if (entity == null)
			return null;
		SqlTable data = entity.getMainData();
		
		String lookupType = data.getString(1, "lookupType");
		StSearchInfo stinfo = CawGlobal.getSearchInfo(lookupType);
		// Search infos that declare multi-sort support allow any number of sort entries. An
		// unknown lookupType falls through to the limit.
		if (stinfo != null && stinfo.isSupportMultiSort()) {
			return null;
		}
		
		String sortSettingJson = data.getString(1, "sort");
		if (!StringLib.isEmpty(sortSettingJson)) {
			// sort holds a JSON array of FormatSort. Two entries give size 2 and the save is
			// refused; one entry or an empty value passes.
			List<FormatSort> sortSetting = JSON.parseObject(sortSettingJson, new TypeReference<List<FormatSort>>(){});
			if (sortSetting.size() > 1) {
				return CheckMsgLib.createMsg(CawError.FORMAT_DIS_MULTISORT);
			}
		}
		return null;
	}

	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
	public CheckMsg deleteDefFormatOption(SeCurdParam param) {
		// Only the current user's userlookupoption rows for the deleted format id are removed;
		// other users' rows stay. A missing user or an SQL failure is returned as a CheckMsg
		// instead of thrown.
		if (!(param instanceof SeDeleteParam)) return null;
		UserDto user = CawContext.getUser();
		if (user == null) return CheckMsgLib.createMsg(CawError.NULL_EXCEPTION, "user is null");
		
		long id = ((SeDeleteParam) param).getEntityId();
		String sql = "delete from userlookupoption where formatId = " + id + " and uid = " + user.getUid();
		try {
			CawDs.runUpdate(sql);
			return null;
		} catch (SQLException e) {
			return CheckMsgLib.createMsg(CawError.FAILED_DELETE, e.toString());
		}
	}
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE, checkOrder = 100)
	public CheckMsg cleanLookupFormatCache(SeSaveParam param) {
		// Only a passed save clears the cache. The key is the format id as a string; it is removed
		// locally first and then broadcast so other nodes drop the same key.
		if (param.isPass()) {
			long id = param.getEntityId();
			
			CawCache.remove("lookupFormat", ConvertLib.toString(id));
			
			CawClusterCacheDto dto = new CawClusterCacheDto();
			dto.setName("lookupFormat");
			dto.getDeleteKeys().add(ConvertLib.toString(id));
			
			CawClusterLib.callCawCacheClusterEvent(dto);
		}
		return null;
	}


}
