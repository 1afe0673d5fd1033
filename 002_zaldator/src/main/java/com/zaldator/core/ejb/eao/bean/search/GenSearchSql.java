/*
 * Contract for building lookup SQL: the search and count statements for a search and parameter,
 * and one SQL string for a collection of beIds.
 */
package com.zaldator.core.ejb.eao.bean.search;

import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;

import java.util.Collection;

public interface GenSearchSql {

  public SearchSqlInfo getLookupSql(StSearchInfo myInfo, StParameter param);

  public String getManyBeSql(StSearchInfo myInfo, StParameter param, Collection<Long> beIds);
}
