/*
 * Prints employees from the prtEmployee procedure. initReportStru names the four results and sets
 * EMPLOYEE as the main query. adjustData links employees to departments and picture rows to users,
 * and nests only the pictures as a sub-report.
 */
package com.zaldator.ireport.provider.emp;

import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.ireport.CawReportDataSet;
import com.zaldator.ireport.provider.ModuleProvider;

public class EmployeeProvider extends ModuleProvider {
	@Override
	public void initReportStru(final CawReportDataSet reData) {
		 reData.setAlias(0, "EMPLOYEE","employee");
		 reData.setAlias(1, "DEPT","dept");
		 reData.setAlias(2, "EMPLOYEEPIC","employeepic");
		 reData.setAlias(3, "PICUSER","user");
		 
		 // set the query
		 reData.setQuery("EMPLOYEE"); 
	}
	
	
	@Override
	public void adjustData(final CawReportDataSet reData) {
		reData.setRelationTo("EMPLOYEE", "dept", "id", "DEPT");
		reData.setRelationTo("EMPLOYEEPIC", "userId", "id", "PICUSER");
		// Picture rows become a sub-report of each employee, matched on employee id equal to
		// picture hId.
		reData.assignSubReport("EMPLOYEE", "EMPLOYEEPIC", null, "id", "hId");
	}

	@Override
	public CawReportDataSet genIdsData() {
		// The quoted id list reaches the procedure as a single string argument.
		final String sql = "{Call prtEmployee('" + this.getReportDto().getMainIdString() + "')}";
		final MacQuery query = new MacQuery();
		query.setQuery(sql);
		CawReportDataSet ds = this.fillAndAdjustData(query);
		
		return ds;
	}
}
