/*
 * Stateless local search-slave bean named mac_sch/SchICSSlave. It inherits its behaviour from
 * SearchSlaveAdapter and overrides beforeDatalookup with an empty body, so it does nothing to the
 * parameters before lookup.
 */
package com.zaldator.core.ejb.search;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.meta.search.StParameter;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Local(SearchSlave.class)
@Stateless(name = "mac_sch/SchICSSlave")
public class SchICSSlave extends SearchSlaveAdapter {

	@Override
	public void beforeDatalookup(StParameter param) {

	}
}
