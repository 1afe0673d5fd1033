/*
 * ModuleProvider that loads its data through a stored procedure call, filling it via
 * fillAndAdjustData, and leaves adjustData empty.
 */
package com.zaldator.ireport.provider;

import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.ireport.CawReportDataSet;

public class EbiProvider extends  ModuleProvider {

	@Override
	public void adjustData(final CawReportDataSet reData) {
		
	}

	@Override
	public CawReportDataSet genIdsData() {
		// The main id string is joined into the call text as one quoted argument.
		final String sql = "{Call prtEmployee('" + getReportDto().getMainIdString() + "')}";
		final MacQuery query = new MacQuery();
		query.setQuery(sql);
		fillAndAdjustData(query);
		return new CawReportDataSet();
	}
	
	

}
