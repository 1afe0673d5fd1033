/*
 * Answers a provider lookup from the report cache rather than from the query result.
 * afterDatalookup loads every cached report and keeps those whose provider code or translated
 * provider message matches the quick-search text. It can sort them by the first requested sort
 * column. It then writes the requested page into a fresh lookup table that replaces the result,
 * and sets the total to the count before paging.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.pr.CawReport;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;

import net.sf.ehcache.Ehcache;

/**
 * @Description: search slave provider search
 *
 */
@Stateless
@Local(SearchSlave.class)
public class ProviderSlave extends SearchSlaveAdapter {

	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		SqlTable sqlTable = StLookupLib.createEmptyLookupTable();

		Ehcache cache = CawCache.getCache("reportCache");
		// Without the report cache the method returns early and leaves the result as the caller
		// supplied it.
		if (cache == null) {
			return;
		}
		
		List<CawReport> reports = new ArrayList<CawReport>();
		List<CawReport> allReports =  new ArrayList<CawReport>();
		// Each cache key is resolved through CawGlobal.getCawReport instead of being read from the
		// cache element directly.
		for (Object obKey : cache.getKeys()) {
			String key = (String) obKey;
			CawReport report = CawGlobal.getCawReport(key);
			allReports.add(report);
		}
		String searchStr = param.getQuickSearchStr();
		if (!StringLib.isEmpty(searchStr)) {
			Pattern p = StringLib.getSearchPattern(searchStr, true);
			for (CawReport report : allReports) {
				if (StringLib.isContainValue(p, report.getProviderCode())
						|| StringLib
								.isContainValue(p, CawGlobal.getMess(report
										.getProviderMess()))) {

					reports.add(report);
				}
			}
		} else {
			// With no search text every report is kept; the list is shared rather than copied, and
			// allReports is not used afterwards.
			reports = allReports;
		}

		Format format = param.getFormat();
		if (format != null && !format.getSorts().isEmpty()) {
			final String sortName = format.getSorts().get(0).getColName();
			final boolean asc = format.getSorts().get(0).isAscending();
			reports.sort(new Comparator<CawReport>() {
				public int compare(CawReport o1, CawReport o2) {
					// Only the code and desc columns are sortable; any other name compares as
					// equal, and the stable List.sort keeps the cache key order.
					if ("code".equals(sortName)) {
						if (asc) {
							return o1.getProviderCode().compareTo(o2.getProviderCode());
						}
						return o2.getProviderCode().compareTo(o1.getProviderCode());
					} else if ("desc".equals(sortName)) {
						if (asc) {
							return CawGlobal.getMess(o1.getProviderMess())
									.compareTo(CawGlobal.getMess(o2.getProviderMess()));
						}
						return CawGlobal.getMess(o2.getProviderMess())
								.compareTo(CawGlobal.getMess(o1.getProviderMess()));
					}
					return 0;
				}
			});
		}

		// id restarts at 1 on every page, so with rows 11 to 20 requested the first written row
		// gets id 1.
		int id = 1;
		int[] rowLimit = StLookupLib.getStartEndRow(param, reports.size());

		int rec;
		for (int i = rowLimit[0]; i <= rowLimit[1]; i++) {
			// rowLimit holds 1-based inclusive bounds, which is why the list is indexed with i-1.
			CawReport report = reports.get(i-1);

			rec = sqlTable.addRow();
			sqlTable.setLong(rec, "id", id);
			sqlTable.setLong(rec, "st_id", id);
			sqlTable.setString(rec, "code", report.getProviderCode());
			sqlTable.setString(rec, "st_code", report.getProviderCode());
			sqlTable.setString(rec, "desc", CawGlobal.getMess(report.getProviderMess()));
			sqlTable.setString(rec, "st_desc", CawGlobal.getMess(report.getProviderMess()));
			
			id ++;
		}

		result.setResultTable(sqlTable);
		// The total is the filtered count before paging; for example, 35 matches shown 10 per page
		// still reports 35.
		result.setTotalRows(reports.size());
	}

	

}
