/*
 * Validates UDF lookup settings before save and resets lookup caches after a successful save or
 * delete. Before save, the main row's cols JSON must hold at least one column. A sort JSON with
 * more than one entry is refused when the search info for the lookup code does not support
 * multi-sort. After save or delete, resetCache resets the cached StSearchInfo for the code and
 * evicts its lookupDto entries, and a "udfLookup" cluster event is sent for the same code.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.eao.curd.SeCurdParam;
import com.zaldator.core.ejb.eao.curd.SeDeleteParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.search.FormatCol;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.SlCacheKey;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

import java.util.List;

import net.sf.ehcache.Ehcache;

public class UdfLookupChecker {
	/**
	 * 对默认界面设置进行检测
	 */
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public CheckMsg checkDefaultFormat(SeCurdParam param)
	{
		// The cast relies on the SAVE registration supplying a SeSaveParam.
		final SqlEntity entity = ((SeSaveParam) param).getSqlEntity();
		SqlTable mData = entity.getMainData();
		String showSettingJson = mData.getString(1, "cols");
		// The message is built before the test and located at udflookup.cols. It is returned both
		// for an empty string and for a JSON array with no elements, such as "[]".
		CheckMsg msg = CheckMsgLib.createMsg(CawError.DEFFORMAT_EMPTYCOLS);
		MsgLocator ltor = new MsgLocator();
		ltor.setTableName("udflookup");
		ltor.setColName("cols");
		msg.addLocators(ltor);
		if(StringLib.isEmpty(showSettingJson))
		{
			return msg;
		}
		List<FormatCol> showCols = JSON.parseArray(showSettingJson, FormatCol.class);
		if(showCols.isEmpty())
		{
			return msg;
		}
		
		return null;
	}
	
	@EntityCheck(range = CheckRange.BEFORE, type = CheckType.SAVE)
	public CheckMsg checkMultiSort(SeSaveParam param)
	{
		final SqlEntity entity = param.getSqlEntity();
		if(entity == null)
		{
			return null;
		}
		
		SqlTable data = entity.getMainData();
		String lookupType = data.getString(1, "code");
		// The main row's code serves as the lookup type key. An unknown type means there is no
		// search info to compare, so the save is not blocked.
		StSearchInfo stinfo = CawGlobal.getSearchInfo(lookupType);
		if(stinfo == null)
		{
			return null;
		}
		
		if(stinfo.isSupportMultiSort())
		{
			return null;
		}
		else
		{
			String sortSettingJson = data.getString(1, "sort");
			if(!StringLib.isEmpty(sortSettingJson))
			{				
				// For example, a sort value holding two entries gives size 2 and
				// FORMAT_DIS_MULTISORT, while a single entry passes.
				List<FormatSort> sortSetting = JSON.parseObject(sortSettingJson, new TypeReference<List<FormatSort>>(){});
				if(sortSetting.size() > 1)
				{
					return CheckMsgLib.createMsg(CawError.FORMAT_DIS_MULTISORT);
				}
			}			
		}
		
		return null;
	}
	
	
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
	public CheckMsg resetStSeatchDefaultFormat(SeCurdParam param)
	{
		if(!param.isPass())
		{
			return null;
		}
		
		SeSaveParam saveParam = (SeSaveParam) param;
		SqlEntity entity = saveParam.getSqlEntity();
		String code = entity.getMainData().getString(1, "code");
		resetCache(code);
		CawClusterLib.callClusterEvent("udfLookup", code);
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public static void resetCache(String code) {
		StSearchInfo search = (StSearchInfo) CawCache.getObject(StSearchInfo.CACHE_KEY, code);
		if (search == null) {
			return;
		}
		search.resetUdfLookup();
		// Without the lookupDto cache only the search info reset applies.
		Ehcache cache = CawCache.getCache("com.zaldator.lookupDto");
		if (cache == null) {
			return;
		}
		// The unchecked cast assumes every key in this cache is an SlCacheKey.
		List<SlCacheKey> keys = cache.getKeys();
		for (SlCacheKey key : keys) {
			if (!code.equals(key.getStType())) {
				continue;
			}
			CawCache.remove("com.zaldator.lookupDto", key);
		}
	}
	
	@EntityCheck(range = CheckRange.AFTER, type = CheckType.DELETE)
	public CheckMsg resetStSeatchDefaultFormat(SeDeleteParam param)
	{
		if(!param.isPass())
		{
			return null;
		}
		SqlEntity entity = (SqlEntity) param.getJsonParam().get("sqlEntity");
		if(entity == null)
		{
			return null;
		}
		
		String code = entity.getMainData().getString(1, "code");
		resetCache(code);
		CawClusterLib.callClusterEvent("udfLookup", code);
		return null;
	}
}
