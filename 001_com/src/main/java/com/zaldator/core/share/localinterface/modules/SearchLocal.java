/*
 * Declares search by StParameter, which returns either a SearchResult or the select SQL as a
 * String. getSelectSql has an overload with a forGetData flag and a variant taking several be ids,
 * and getSqlResult returns a SqlTable for a given select string.
 */
package com.zaldator.core.share.localinterface.modules;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.search.SearchFormatSrc;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import java.util.Collection;

public interface SearchLocal {

  SearchResult searchData(StParameter param);

  SearchFormatSrc getFormatSrc(String formatCode);

  SqlTable getSqlResult(String selectSql);

  String getSelectSql(StParameter param);

  String getSelectSql(StParameter param, boolean forGetData);

  String getSelectSql_manyBe(StParameter param, Collection<Long> beIds);
}
