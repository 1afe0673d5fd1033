/*
 * Search slave that narrows the lookup with one extra condition, and only when the request
 * parameters carry a dataShareExport key.
 */
package com.zaldator.core.ejb.eao.bean.search.slave;

import com.zaldator.core.ejb.eao.bean.search.SearchSlave;
import com.zaldator.core.ejb.eao.bean.search.SearchSlaveAdapter;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.StParameter;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(SearchSlave.class)
public class AttachSettingSlave extends SearchSlaveAdapter {
	@Override
	public void beforeDatalookup(StParameter param) {
		// Only the presence of the key matters, so a dataShareExport entry with any value, even
		// null, still appends the customSetting = 1 condition.
		if(!param.getParams().containsKey("dataShareExport")){
			return;
		}
		FormatCond cond = new FormatCond();
		cond.setCondString("#attachSetting#.customSetting = 1");
		param.getAppendConds().add(cond);
	}

}
