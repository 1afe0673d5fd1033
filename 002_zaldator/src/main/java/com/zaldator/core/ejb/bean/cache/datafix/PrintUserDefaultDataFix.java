/*
 * Removes duplicate printuserdefault rows so that one row per beId, uid, provider and module
 * remains. The self-join returns every row whose four-part key is shared by a row with a different
 * id, once for each such partner. run groups these rows by key in memory, keeps one id per key,
 * and deletes all the other collected ids in a single statement. A failed delete is logged, and
 * run returns 0 either way.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * find out duplicate printuserdefault records, keep one per beId/uid/provider/module, and then delete
 * the redundant printuserdefault records
 * */
public class PrintUserDefaultDataFix extends DataFixAdapter {

	@Override
	public int run() {
		String sql = "select A.* from printuserdefault A inner join printuserdefault B on(A.beId = B.beId and A.uid = B.uid and A.provider = B.provider and A.module = B.module and A.id != B.id )";
		SqlTable sqlTable = CawDs.getReportResult(sql);
		if (sqlTable != null) {
			Map<String,Long> dataMap = new HashMap<>();
			Set<Long> idSet = new HashSet<>();
			for (int i : sqlTable) {
				// For example, beId 5, uid 7, provider p and module m give the key "5_7_p_m", and
				// rows with the same key form one group.
				String key = sqlTable.getLong(i, "beId") +"_"+ sqlTable.getLong(i, "uid") +"_"+ sqlTable.getString(i, "provider") +"_"+ sqlTable.getString(i, "module");
				// Later rows overwrite earlier ones, so the id kept for a group is the row of that
				// key that the query returns last.
				dataMap.put(key, sqlTable.getLong(i, "id"));
				idSet.add(sqlTable.getLong(i, "id"));
			}
			// The ids left here are the ones to delete: for ids 10, 11 and 12 of one key with 12
			// kept, 10 and 11 remain.
			idSet.removeAll(dataMap.values());
			if (idSet.size()>0) {
				StringBuilder deleteSql = new StringBuilder();
				deleteSql.append("delete from printuserdefault");
				deleteSql.append(" where id in(");
				boolean first = true;
				for (Long id : idSet) {
	                if (first) {
	                    first = false;
	                } else {
	                	deleteSql.append(",");
	                }
			        deleteSql.append(id);
		        }
				deleteSql.append(")");
				try {
					CawDs.runUpdate(deleteSql.toString());
				} catch (SQLException e) {
					CawLog.logException(e);
				}
			}
		}
		
		return 0;
	}
}
