/*
 * Lookup over search definitions: before the query it limits codes to the keys of the search-info
 * cache, and after the query it adds each search's message text as lookupName.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

import java.util.Iterator;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;

import net.sf.ehcache.Ehcache;

@Stateless
@Local(SearchSlave.class)
public class UdfLookupSlave extends SearchSlaveAdapter {

  /**
   * Builds an IN condition on code from every cache key, quoted and comma-joined, for example
   * "'a','b'"; an empty cache gives an empty right field.
   */
  @Override
  public void beforeDatalookup(StParameter param) {
    FormatCond fcond = new FormatCond();
    fcond.setLeftField("code");
    fcond.setOperator(Operators.IN.getValue());
    StringBuffer sb = new StringBuffer();
    Ehcache cache = CawCache.getCache(StSearchInfo.CACHE_KEY);
    List<String> keys = cache.getKeys();
    boolean first = true;
    for (String key : keys) {
      if (first) {
        first = false;
      } else {
        sb.append(",");
      }
      sb.append("'").append(key).append("'");
    }
    fcond.setRightField(sb.toString());
    param.getAppendConds().add(fcond);
  }

  @Override
  public void afterDatalookup(SearchResult result, StParameter param) {
    SqlTable resultTable = result.getResultTable();
    resultTable.addField(new SqlTableField("lookupName", String.class));
    // Each iterator value is a row index; rows whose code has no search info get no lookupName
    // value set.
    for (Iterator iterator = resultTable.iterator(); iterator.hasNext(); ) {
      Integer integer = (Integer) iterator.next();
      int i = integer;
      String searchkey = resultTable.getString(i, "code");
      StSearchInfo stSearchInfo = CawGlobal.getSearchInfo(searchkey);
      if (stSearchInfo != null) {
        resultTable.setString(i, "lookupName", CawGlobal.getMess(stSearchInfo.getMess()));
      }
    }
  }
}
