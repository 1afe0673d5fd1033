/*
 * Deprecated search slave whose afterDatalookup has an empty body, so lookups routed here leave
 * the search result unchanged.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
@Deprecated
public class MessInfoSlave extends SearchSlaveAdapter {

	@Deprecated
	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {
	}
}
