/*
 * Lists a notice's recipients by read state, building a read query, an unread query, or both
 * combined, and runs the page query and the count query in one batch. A user counts as a recipient
 * when the notice targets everyone, when it targets roles and the user holds a matching role
 * (roleId 0 matches any role), or when it names the user directly. The first result table becomes
 * the page; the second holds one count row per part, summed into the total.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class NoticeReadUserSlave extends SearchSlaveAdapter {

	/**
	 * Nothing is prepared ahead of the lookup; all querying happens in afterDatalookup.
	 */
	@Override
	public void beforeDatalookup(StParameter param) {
	}

	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		// readMode selects "read", "unread" or "all"; when noticeId is 0, the method returns and
		// leaves the result untouched.
		String readMode = ConvertLib.toString(param.getParams().get("readMode"));
		long noticeId =	 ConvertLib.toLong(param.getParams().get("noticeId"));
		if(noticeId == 0) return;
		String keyword = "";
		// The keyword is upper-cased and wrapped in % for a contains match against the upper-cased
		// code and desc.
		if (!StringLib.isEmpty(param.getQuickSearchStr())) {
			// escape quotes so the search text cannot break out of the SQL literal
			keyword = "%" + param.getQuickSearchStr().toUpperCase().replace("\\", "\\\\").replace("'", "''") + "%";
		}
		StringBuilder dataSql = new StringBuilder();
		StringBuilder countSql = new StringBuilder();


		if("read".equals(readMode) || "all".equals(readMode)){
			StringBuilder sql = new StringBuilder();
		 	sql.append(" from user a inner join noticeread b on(a.id = b.userId) inner join notice c on(b.noticeId = c.id)")
			.append(" where a.id > 0 and c.id = ").append(noticeId)
			.append(" and ((c.useRecRole = 0 and c.useRecUser = 0)")
			.append(" or ((c.useRecRole = 1 and a.id in(select e.hId from noticerecrole d ")
			.append(" inner join userrole e on(d.beId = e.beId) where c.id = d.hId and (d.roleId = 0 or d.roleId = e.roleId)))")
			.append(" or (c.useRecUser = 1 and (a.id in(select f.userId from noticerecuser f where c.id = f.hId )))))");
			// Only the first appended condition is applied.
			if(!param.getAppendConds().isEmpty()) {
				FormatCond cond = param.getAppendConds().get(0);
				sql.append(" and ").append(cond.getCondString());
			}
			if(!StringLib.isEmpty(keyword)) {
				sql.append(" and (upper(a.code) like '").append(keyword).append("'");
				sql.append(" or upper(a.desc) like '").append(keyword).append("')");
			}
		 	dataSql.append("select a.code,a.desc,b.readTime").append(sql);
		 	countSql.append("select count(*) as count").append(sql);
		}

		// Data parts are joined with UNION but counts with UNION ALL, so both count rows survive
		// even when they are equal; for example, 3 read and 3 unread give two rows summing to 6,
		// where UNION would merge them into one row of 3.
		if("all".equals(readMode)){
			dataSql.append(" UNION ");
		 	countSql.append(" UNION ALL ");
		}

		if("unread".equals(readMode) || "all".equals(readMode)) {
			StringBuilder sql = new StringBuilder();
		 	sql.append(" from user a where  a.id > 0")
			.append(" and a.id not in(select b.userId from noticeread b  where  b.noticeId =").append(noticeId).append(")")
			.append(" and exists(select null from notice c where c.id = ").append(noticeId)
			.append(" and ((c.useRecRole = 0 and c.useRecUser = 0)")
			.append(" or ((c.useRecRole = 1 and a.id in(select e.hId from noticerecrole d")
			.append(" inner join userrole e on(d.beId = e.beId) where c.id = d.hId  and (d.roleId = 0 or d.roleId = e.roleId)))")
			.append(" or (c.useRecUser = 1 and a.id in(select f.userId from noticerecuser f where c.id =f.hId)))))");
			if(!param.getAppendConds().isEmpty()) {
				FormatCond cond = param.getAppendConds().get(0);
				sql.append(" and ").append(cond.getCondString());
			}
			if(!StringLib.isEmpty(keyword)) {
				sql.append(" and (upper(a.code) like '").append(keyword).append("'");
				sql.append(" or upper(a.desc) like '").append(keyword).append("')");
			}
			// Unread rows carry a null readTime so that both parts have matching columns.
			dataSql.append("select a.code, a.desc ,null as readTime").append(sql);
			countSql.append("select count(*) as count").append(sql);
		}

		// The order and limit apply to the whole statement. The offset is startRow - 1 because
		// startRow is 1-based, so startRow 21 skips 20 rows; the row count comes from getRowLimit.
		dataSql.append(" order by readTime desc limit ").append(param.getStartRow()-1).append(",").append(StLookupLib.getRowLimit(param));

		// Both statements are sent as one ';'-separated batch, and their results come back in the
		// same order.
		List<SqlTable> sqlTable = CawDs.getSqlResults(dataSql.toString() + ";" + countSql.toString());
		result.setResultTable(sqlTable.get(0));

		SqlTable countTable = sqlTable.get(1);
		int totalRow = 0;
		for(int i : countTable) {
			totalRow += countTable.getInteger(i, "count");
		}
		result.setTotalRows(totalRow);
	}

}
