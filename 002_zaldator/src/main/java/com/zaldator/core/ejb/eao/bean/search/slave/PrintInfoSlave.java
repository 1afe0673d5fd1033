/*
 * Narrows a print-record search to one record and module before the query runs, and afterwards
 * adds display text to each result row. beforeDatalookup builds a SQL condition from request
 * parameters and appends it to the parameter object. afterDatalookup adds three string columns and
 * batch-loads user lookups for every printUid. It then fills each row with the user name, lookup
 * metadata JSON, provider name and translated print description.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.HashSet;
import java.util.Set;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class PrintInfoSlave extends SearchSlaveAdapter {

	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		// A null or empty result has nothing to enrich, so no columns are added in that case.
		if (result == null || result.getResultTable() == null
				|| result.getResultTable().size() == 0) {
			return;
		}
		SqlTable data = result.getResultTable();
		
        // The columns are added before the loop writes to them; userName, _userName_data and
        // providerName stay unset for rows whose lookup finds nothing.
        data.addField(new SqlTableField("providerName", String.class));
        data.addField(new SqlTableField("userName", String.class));
        data.addField(new SqlTableField("_userName_data", String.class));
        // A set is used so that rows printed by the same user add only one id to the batch load.
        Set<Long> userId = new HashSet<Long>();
        if (data.size() > 0) {
			for (int i = 1; i <= data.size(); i++) {
				userId.add(data.getLong(i, "printUid"));
			}
		}
        // Loads every collected user id in one call, before the per-row getDto lookups below.
        StLookupLib.fillCacheDto("user", userId);
        for (int i = 1; i <= data.size(); i++) {
			Long uid = data.getLong(i, "printUid");
			StLookupDto dto =  StLookupLib.getDto("user", uid);
			if (dto != null) {
				data.setString(i, "userName", dto.getDesc());
				// The JSON keeps the id and the lookup name beside the display name, for example
				// {"id":42,"lookup":"user"} for uid 42.
				JSONObject expData = new JSONObject();
				expData.put("id", uid);
				expData.put("lookup", "user");
				data.setString(i, "_userName_data", expData.toJSONString());
			}
			//report
			String providerCode = data.getString(i, "provider");
			CawReport report = CawGlobal.getReportByProviderCode(providerCode);
			if (report != null) {
				data.setString(i, "providerName", CawGlobal.getMess(report.getProviderMess()));
			}
			// printDesc is passed through CawGlobal.getMess and written back into the same column,
			// so the raw value is replaced.
			data.setString(i, "printDesc", CawGlobal
					.getMess(data.getString(i, "printDesc")));
		}
		
	}

	@Override
	public void beforeDatalookup(StParameter param) {
		StringBuilder cond = new StringBuilder();
		// recordId is converted to a long before it is concatenated, so the condition gets a
		// number; for example, recordId 15 gives " recordId =15".
		cond.append(" recordId =")
				.append(ConvertLib.toLong(param.getParams().get("recordId")));
		long beId = ConvertLib.toLong(param.getParams().get("beId"));
		cond.append(" and module = '")
				.append(escapeSqlString(param.getParams().get("module"))).append("'");
		// When ConvertLib.toLong gives 0 for beId, the beId and rev filters are left out; beId 7
		// with rev A appends " and beId = 7 and rev = 'A'".
		if(beId != 0){
			cond.append(" and beId = ").append(beId);
			cond.append(" and rev = '").append(escapeSqlString(param.getParams().get("rev"))).append("'");
		}
		FormatCond formatCond = new FormatCond();
		formatCond.setCondString(cond.toString());
		// The condition takes effect only through the parameter's append-condition list, since the
		// method returns nothing.
		param.getAppendConds().add(formatCond);
		
	}

	// Doubles single quotes so the value cannot leave the quoted SQL literal.
	private static String escapeSqlString(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

}
