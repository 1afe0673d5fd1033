/*
 * Search slave that only adds the extra field path b.aId.a.code to each lookup; its
 * afterDatalookup override leaves the result unchanged.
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
public class BSearchSlave extends SearchSlaveAdapter {

	@Override
	public void afterDatalookup(SearchResult result, StParameter param) {

	}

	@Override
	public void beforeDatalookup(StParameter param) {
		param.addExtraField("b.aId.a.code");
	}

}
