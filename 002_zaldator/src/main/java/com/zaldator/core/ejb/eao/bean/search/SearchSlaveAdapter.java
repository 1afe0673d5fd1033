/*
 * SearchSlave whose three hooks do nothing, so a subclass overrides just the stages it needs.
 */
package com.zaldator.core.ejb.eao.bean.search;

import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

public class SearchSlaveAdapter implements SearchSlave {

  @Override
  public void beforeDatalookup(StParameter param) {
  }

  @Override
  public void afterDatalookup(SearchResult result, StParameter param) {
  }

  @Override
  public void afterSqlGen(SearchSqlInfo sqls, StParameter param) {
  }
}
