/*
 * Keeps i18n column settings in step with the shared MessInfo after a save. checkCache first calls
 * init, which replaces the enabled column list. On a re-save, init also copies each newly enabled
 * column's value into the i18nField JSON under the default-language key. checkCache then rebuilds
 * search metadata, resets every cached StSearchInfo, and broadcasts the setting id and column
 * string to the cluster.
 */
package com.zaldator.core.ejb.checker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.checker.base.CheckRange;
import com.zaldator.core.ejb.checker.base.CheckType;
import com.zaldator.core.ejb.checker.base.EntityCheck;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sf.ehcache.Ehcache;

public class I18nFieldSettingChecker extends BaseSettingChecker {

	@EntityCheck(range = CheckRange.AFTER, type = CheckType.SAVE)
	public CheckMsg checkCache(SeSaveParam param) {
		init(param.getSqlEntity());
		CawGlobal.reinitStInfo();
		initStI18nFormat();
		SqlTable mData = param.getSqlEntity().getMainData();
		JSONObject jb = new JSONObject();
		jb.put("i18nColId", mData.getLong(1, "id"));
		jb.put("emStr", mData.getString(1, "enabledColumns"));
		CawClusterLib.callClusterEvent("i18nField", JSON.toJSONString(jb));
		return null;
	}
	
	/**
	 * emStr is a semicolon-separated list of table.column keys; item.desc;customer.name gives two
	 * entries. A null or empty value clears the list.
	 */
	public static void updateMessCache(MessInfo info, long i18nColId, String emStr) {
		info.setI18nColId(i18nColId);
		info.getI18nColumns().clear();
		if (!StringLib.isEmpty(emStr)) {
			info.getI18nColumns().addAll(Arrays.asList(emStr.split(";")));
		}
	}

	@Override
	public void init(SqlEntity entity) {
		SqlTable mData = entity.getMainData();
		MessInfo info = MessLib.getMessInfo();
		// The snapshot is taken before the update, so only columns newly enabled by this save get
		// backfilled; columns removed by the save get no SQL.
		Set<String> oldInfos = new HashSet<String>();
		oldInfos.addAll(info.getI18nColumns());
		//Don't run sql on first save
		boolean isResave = info.getI18nColId() > 0;
		updateMessCache(info, mData.getLong(1, "id"),
				mData.getString(1, "enabledColumns"));
		Set<String> newInfos = new HashSet<String>();
		newInfos.addAll(info.getI18nColumns());
		newInfos.removeAll(oldInfos);
		if (!newInfos.isEmpty() && isResave) {
			for (String key : newInfos) {
				// Keys without a dot, or whose table or column the data dictionary does not know,
				// are skipped.
				int ind = key.indexOf('.');
				if (ind < 0) {
					continue;
				}
				String tableName = key.substring(0, ind);
				String column = key.substring(ind + 1);
				DdTable ddTable = CawGlobal.getDDTable(tableName);
				if (ddTable == null || ddTable.getColumn() == null
						|| ddTable.getColumn().get(column) == null) {
					continue;
				}
				
				// Column desc with default language key en gives desc_en. Only rows lacking that
				// key and holding a non-empty column value are updated.
				String langCol = column + "_" + info.getDefLangKey();
				String sql =
				//We construct empty json object on first insert key
				//Otherwise we can just insert data in json property
				                "update " + tableName + " as A" +
				                " set A.i18nField = case when A.i18nField is null" +
				                " then JSON_INSERT('{}', '$.\"" + langCol + "\"', `" + column + "`)" +
				                " else JSON_INSERT(A.i18nField, '$.\"" + langCol + "\"', `" + column + "`)" +
				                " end" +
				                " where A.id != 0 and json_extract(A.i18nField, '$.\"" + langCol + "\"') is null" +
				                " and `" + column + "` != ''";
				// A failure on one table is logged, and the loop goes on with the next key.
				try {
					CawDs.runUpdate(sql);
				} catch (SQLException e) {
					CawLog.logException(e);
				}
			}
		}
	}
	
	/**
	 * Calls resetInit on every StSearchInfo in its cache; nothing happens when that cache is
	 * absent.
	 */
	public static void initStI18nFormat() {
		Ehcache cache = CawCache.getCache(StSearchInfo.CACHE_KEY);
		if (cache != null) {
			List<String> keys = (List<String>) cache.getKeys();
			for (String key : keys) {
                StSearchInfo info = (StSearchInfo) cache.get(key).getObjectValue();
				if (info != null) {
					info.resetInit();
				}
			}
		}
	}

}
