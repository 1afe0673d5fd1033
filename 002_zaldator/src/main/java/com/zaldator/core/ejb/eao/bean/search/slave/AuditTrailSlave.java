/*
 * Search slave for audit rows. Before the lookup it requests the uid, onlineUserId and entityId
 * columns. After the lookup it translates the operation text and fills new initiator and ip
 * columns. Rows are grouped by onlineUserId, so a single query against onlineuser and onlineuser_v
 * resolves each id once and its values are copied to every row that shares it.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class AuditTrailSlave extends SearchSlaveAdapter {

	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		// A null or empty result skips the added columns and the second query entirely.
		if(result == null || result.getResultTable() == null || result.getResultTable().size() == 0) return;

		SqlTable data = result.getResultTable();
		data.addField(new SqlTableField("initiator", String.class));
		data.addField(new SqlTableField("ip",String.class));
		// Maps each onlineUserId to the 1-based row numbers that use it; for example, rows 1 and 3
		// with id 7 give {7=[1, 3]}.
		Map<Long, List<Integer>> onlineUserMap = new HashMap<Long, List<Integer>>();

		for (int i = 1; i <= data.size(); i++) {
			Long onlineUserId = data.getLong(i, "onlineUserId");
			List<Integer> rows = onlineUserMap.get(onlineUserId);
			if (rows == null) {
				rows = new ArrayList<Integer>();
				onlineUserMap.put(onlineUserId, rows);
			}
			rows.add(i);

			String operationDesc = data.getString(i, "operationDesc");
			String operationInfo = data.getString(i, "operationInfo");

			data.setString(i,"operationDesc", CawGlobal.getMess(operationDesc));
			data.setString(i,"operationInfo", CawGlobal.getMess(operationInfo));
		}

		// union all covers ids found in either table. If an id comes back from both, the later
		// result row overwrites the ip, and it also overwrites the initiator when its sysType is
		// recognized.
		String idsCond = StLookupLib.getIdsCond(onlineUserMap.keySet());
		StringBuffer sql = new StringBuffer();
		sql.append("select a.id, a.sysType, a.ip from onlineuser a where a.id in(");
		sql.append(idsCond);
		sql.append(") ");
		sql.append("union all ");
		sql.append("select b.id, b.sysType, b.ip from onlineuser_v b where b.id in (");
		sql.append(idsCond).append(")");

		SqlTable onlineUserTable = CawDs.getSqlResult(sql.toString());
		if(onlineUserTable != null && onlineUserTable.size() > 0){
			for (int i = 1; i <= onlineUserTable.size(); i++) {
				long onlineUserId = onlineUserTable.getLong(i, "id");
				String sysType = onlineUserTable.getString(i, "sysType");
				String ip = onlineUserTable.getString(i, "ip");
				List<Integer> rows = onlineUserMap.get(onlineUserId);
				String webBrowse = CawGlobal.getMess("webBrowse");
				String mobileApp = CawGlobal.getMess("mobileApp");
				for (Integer row : rows) {
					// Only WEB and M18APP get an initiator label; any other sysType leaves
					// initiator unset, while ip is copied regardless.
					if ("WEB".equals(sysType)) {
						data.setString(row, "initiator", webBrowse);
					} else if ("M18APP".equals(sysType)) {
						data.setString(row, "initiator", mobileApp);
					}
					data.setString(row, "ip", ip);
				}
			}
		}
	}

	@Override
	public void beforeDatalookup(StParameter param) {
		param.addExtraField("uid");
		param.addExtraField("onlineUserId");
		param.addExtraField("entityId");
	}

}
