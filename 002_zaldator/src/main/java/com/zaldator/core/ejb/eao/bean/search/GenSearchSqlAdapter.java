/*
 * Default GenSearchSql whose two methods return null, so a subclass overrides only the ones it
 * supports and the rest give no SQL.
 */
package com.zaldator.core.ejb.eao.bean.search;

import com.zaldator.core.share.meta.search.StParameter;
import com.zaldator.core.share.meta.search.StSearchInfo;

import java.util.Collection;

public class GenSearchSqlAdapter implements GenSearchSql {

  @Override
  public SearchSqlInfo getLookupSql(StSearchInfo myInfo, StParameter param) {
    return null;
  }

  @Override
  public String getManyBeSql(StSearchInfo myInfo, StParameter param, Collection<Long> beIds) {
    return null;
  }
}
