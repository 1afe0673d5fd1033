/*
 * Search SQL generator that produces no query: the search and count SQL are empty strings instead
 * of null, while the inherited getManyBeSql returns null.
 */
package com.zaldator.core.ejb.eao.bean.search;

import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(GenSearchSql.class)
public class GenEmptySqlEJB extends GenSearchSqlAdapter {

  @Override
  public SearchSqlInfo getLookupSql(StSearchInfo myInfo, StParameter param) {
    SearchSqlInfo emptyData = new SearchSqlInfo();
    emptyData.setSearchSql("");
    emptyData.setCountSql("");
    return emptyData;
  }
}
