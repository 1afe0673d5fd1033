/*
 * Hooks into a lookup: before data is fetched, after the SQL is generated (receiving the
 * SearchSqlInfo), and after the result is produced.
 */
package com.zaldator.core.ejb.eao.bean.search;

import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

public interface SearchSlave {

  public void beforeDatalookup(StParameter param);

  public void afterDatalookup(SearchResult result, StParameter param);

  public void afterSqlGen(SearchSqlInfo sqls, StParameter param);
}
