/*
 * Changes the old stKey of each cached search to its current stKey in lookupformat, namecard and
 * stdefsetup. It walks the keys of the search-info cache and skips searches that are not found or
 * whose old and new keys match. For each changed search it appends three update statements to one
 * script, and the whole script runs in a single call. run returns the number of changed searches,
 * or 0 if the cache is missing or the script fails.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.List;

import net.sf.ehcache.Ehcache;

/**
 * 更新查询组件的slave使用旧的stkey值的问题
 * */
public class SearchSlaveStKeyDataFix extends DataFixAdapter {

	@Override
	public int run() {
		int updateRec = 0;
		Ehcache cache = CawCache.getCache(StSearchInfo.CACHE_KEY);
        if (cache==null) {
        	return updateRec;
        }
        List<String> keys = cache.getKeys();
        StringBuilder sql = new StringBuilder();
        for (String key : keys) {
        	StSearchInfo search = CawGlobal.getSearchInfo(key);
        	if (search==null) {
        		continue;
        	}
			String oldStKey = search.getOldStKey();
			String newStKey = search.getStKey();
			if (oldStKey.equals(newStKey)) {
				continue;
			}
			updateRec++;
			// Each statement ends in a semicolon so that the three updates for every search can
			// share one runUpdate call.
			sql.append("update lookupformat set stKey = '").append(newStKey).append("' where stKey = '").append(oldStKey).append("';");
			sql.append("update namecard set stKey = '").append(newStKey).append("' where stKey = '").append(oldStKey).append("';");
			sql.append("update stdefsetup set stKey = '").append(newStKey).append("' where stKey = '").append(oldStKey).append("';");
		}
        try {
			CawDs.runUpdate(sql.toString());
			return updateRec;
		} catch (SQLException e) {
			CawLog.error(e);
		}
		return 0;
	}
}
