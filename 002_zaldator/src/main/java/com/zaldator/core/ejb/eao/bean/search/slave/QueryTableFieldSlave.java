/*
 * Lists the columns of a data-dictionary table as lookup rows. The dsId and tableName request
 * parameters locate the table. Its columns are filtered by the quick-search text against the
 * column name and translated message, and can be sorted by the first sort column. The requested
 * page is copied into a fresh lookup table whose total row count is the filtered count before
 * paging.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ds.DataMaskLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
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

/**
 * QueryTable Field select slave <br>
 *
 */
@Stateless
@Local(SearchSlave.class)
public class QueryTableFieldSlave extends SearchSlaveAdapter {

	

	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		final long dsId = ConvertLib.toLong(param.getParams().get("dsId"));
		final String tableName = (String)param.getParams().get("tableName");
		SqlTable sqlTable  = StLookupLib.createEmptyLookupTable();
		int totalSize = 0;
        DdTable ddTable = DataMaskLib.getDDTable(dsId, tableName); 
        // An unknown table gives an empty lookup table with a total of 0, which replaces the
        // original result.
        if (ddTable == null) {
			result.setResultTable(sqlTable);
			result.setTotalRows(totalSize);
			return;
		}

        String searchText = param.getQuickSearchStr();
		Pattern searchPattern = null;
		// Empty search text leaves the pattern null, and the loop below treats a null pattern as
		// matching every column.
		if (!StringLib.isEmpty(searchText)) {
			searchPattern = StringLib.getSearchPattern(searchText, true);
		}

        List<DdColumn> filterList = new ArrayList<DdColumn>();
        for (DdColumn col : ddTable.getColumn().values()) {
			if (searchPattern == null) {
				filterList.add(col);
				// totalSize always equals filterList.size(); it is counted here so it can be
				// reported as the result total.
				totalSize++;
			} else if (StringLib.isContainValue(searchPattern, col.getName())
					|| StringLib.isContainValue(searchPattern,
							CawGlobal.getMess(col.getMess()))) {
				filterList.add(col);
				totalSize++;
			}
		}

        // When nothing matched, sorting and paging are skipped and the empty table is returned.
        if (totalSize > 0) {
			Format format = param.getFormat();
			if (format != null && !format.getSorts().isEmpty()) {
				final String sortName = format.getSorts().get(0).getColName();
				final boolean asc = format.getSorts().get(0).isAscending();
				filterList.sort(new Comparator<DdColumn>() {

					@Override
					public int compare(DdColumn col1, DdColumn col2) {
						// desc sorts by translated message and code sorts by column name; any
						// other name compares as equal and keeps the map's iteration order.
						if ("desc".equals(sortName)) {
							if (asc) {
								return CawGlobal.getMess(col1.getMess())
										.compareTo(CawGlobal.getMess(col2.getMess()));
							}
							return CawGlobal.getMess(col2.getMess()).compareTo(
									CawGlobal.getMess(col1.getMess()));
						} else if ("code".equals(sortName)) {
							if (asc)
								return col1.getName().compareTo(col2.getName());
							return col2.getName()
									.compareTo(col1.getName());
						}
						return 0;
					}
				});
			}
			// size is the 1-based position in the sorted list. Positions before startRow are
			// skipped, and the loop stops once size passes endRow. For example, start 21 and end
			// 30 writes positions 21 to 30 and uses those positions as ids.
			int size = 0;
			int index = 0;
			String desc ="";
			for (DdColumn col : filterList) {
				size++;
				if (size < param.getStartRow()) {
					continue;
				}
				if (size > param.getEndRow()) {
					break;
				}
				index = sqlTable.addRow();
				sqlTable.setLong(index, "id", size);
				sqlTable.setLong(index, "st_id", size);
				sqlTable.setString(index, "code", col.getName());
				sqlTable.setString(index, "st_code", col.getName());
				desc = CawGlobal.getMess(col.getMess());
				sqlTable.setString(index, "desc", desc);
				sqlTable.setString(index, "st_desc", desc);

			}
		}

		result.setResultTable(sqlTable);
		result.setTotalRows(totalSize);

		
	}

}
