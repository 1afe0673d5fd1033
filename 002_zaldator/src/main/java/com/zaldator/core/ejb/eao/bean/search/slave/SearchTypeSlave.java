/*
 * Answers a lookup of search definitions directly from the search-info cache. afterDatalookup
 * takes every cached StSearchInfo flagged for user-defined use and filters them by the
 * quick-search text against name and translated message. It can sort them by the first requested
 * sort column. It then writes positions startRow to endRow into a fresh lookup table and sets the
 * total to the filtered count, so paging can show the full size.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.search.Format;
import com.zaldator.core.share.meta.search.FormatSort;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.ejb.Local;
import javax.ejb.Stateless;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;

@Stateless
@Local(SearchSlave.class)
public class SearchTypeSlave extends SearchSlaveAdapter {

	@SuppressWarnings("unchecked")
	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
		Ehcache cache = CawCache.getCache(StSearchInfo.CACHE_KEY);
		// getAll fetches the elements for all keys in one call; a null map leaves the original
		// result unchanged.
		Map<Object,Element> allSearchType = cache.getAll(cache.getKeys());
		if (allSearchType == null) {
            return;
        } else {
            SqlTable sqlTable = StLookupLib.createEmptyLookupTable();
        	String desc = "";
        	int index = 0, size = 0, totalSize = 0;
        	// start and end are 1-based inclusive positions in the filtered list, compared with
        	// the running size counter below.
        	int start = param.getStartRow();
        	int end = param.getEndRow();
        	String searchText = param.getQuickSearchStr();
        	Pattern searchPattern = null;
        	if (!StringLib.isEmpty(searchText)){
        		searchPattern = StringLib.getSearchPattern(searchText,true);
        	}
        	List<StSearchInfo> filterList = new ArrayList<StSearchInfo>();
        	for(Map.Entry<Object,Element> entry: allSearchType.entrySet()) {
                Element item = entry.getValue();
                StSearchInfo info = (StSearchInfo)item.getObjectValue();
                // Definitions not flagged for user-defined use never appear and are not counted in
                // the total.
                if (!info.isUdfUse()) {
					continue;
				}
                // A null pattern means there is no search text, so every remaining definition
                // matches; otherwise the name or the translated message must match.
                if ( searchPattern == null || 
                	StringLib.isContainValue(searchPattern, info.getName()) || 
                	StringLib.isContainValue(searchPattern, CawGlobal.getMess(info.getMess())) ) {
                    filterList.add(info);
                    totalSize++;
                }
            }
        	//sort
        	Format format = param.getFormat();
			if (format != null && !format.getSorts().isEmpty()) {
				final String sortName = format.getSorts().get(0).getColName();
				final boolean asc = format.getSorts().get(0).isAscending();
				filterList.sort(new Comparator<StSearchInfo>() {
					@Override
					public int compare(StSearchInfo o1, StSearchInfo o2) {
						// code sorts by name and desc by translated message; any other name
						// compares as equal and keeps the map's entry order.
						if ("code".equals(sortName)) {
							if (asc)
								return o1.getName().compareTo(o2.getName());
							return o2.getName()
									.compareTo(o1.getName());
						} else if ("desc".equals(sortName)) {
							if (asc) {
								return CawGlobal.getMess(o1.getMess())
										.compareTo(CawGlobal.getMess(o2.getMess()));
							}
							return CawGlobal.getMess(o2.getMess()).compareTo(
									CawGlobal.getMess(o1.getMess()));
						} 
						return 0;
					}
				});
			}
        	// add data
        	for(StSearchInfo info: filterList) {
                size ++;
                // With start 1, end 10 and 25 matches, positions 1 to 10 are written, the loop
                // breaks at position 11, and the total stays 25.
                if ( size < start ) {
					continue;
				}
                if ( size > end ) {
					break;
				}
                
                index = sqlTable.addRow();
                // id and st_id hold the position in the filtered list, so they stay unique across
                // pages.
                sqlTable.setLong(index, "id", size);
                sqlTable.setLong(index, "st_id", size);
                sqlTable.setString(index, "code",info.getName());
                sqlTable.setString(index, "st_code",info.getName());
                desc = CawGlobal.getMess(info.getMess());
                sqlTable.setString(index, "desc",desc);
                sqlTable.setString(index, "st_desc",desc);
            }
        	
        	result.setResultTable(sqlTable);
            result.setTotalRows(totalSize);
        }
	}

	

	

}
