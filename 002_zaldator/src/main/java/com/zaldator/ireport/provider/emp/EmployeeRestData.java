/*
 * Runs after the employee data is generated. It loads the user rows whose ids match the printed
 * employees and adds them as a USER result linked to EMPLOYEE. It also turns the main data's
 * udfhtml column into styled text.
 */
package com.zaldator.ireport.provider.emp;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.ireport.CawReportDataSet;
import com.zaldator.core.share.data.ireport.CawReportSqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.util.ireport.IreportParam;
import com.zaldator.ireport.provider.ModuleProvider;
import com.zaldator.ireport.provider.PrintRestDataAdapter;

public class EmployeeRestData extends PrintRestDataAdapter {
	@Override
	public void afterGenIdsData(final ModuleProvider provider, final CawReportDataSet dataSet, final IreportParam dto) {
		// EXISTS keeps users whose id equals the id of a requested employee, so user and employee
		// rows are matched by sharing the same id; ids of 0 or less are left out.
		final String sql = "select * from user a where a.id>0  and " +
		 "EXISTS (select null from employee b where a.id =b.id" +
		 " and b.id in(" +dto.getMainIdString() + "))";
		CawReportSqlTable usertable = CawDs.getReportResult(sql);
		dataSet.addResultSet(usertable, "USER");
		dataSet.setTableName("USER", "user");
		// The link expects an EMPLOYEE alias already present in the data set.
		dataSet.setRelationTo("EMPLOYEE", "id","id", "USER");

		final CawReportSqlTable data = dataSet.getMainData().getData();
		
		// Main data without a udfhtml column is left unchanged.
		if (data.isFieldExist("udfhtml")) {
			for (final Integer i : data) {
				String html = data.getString(i, "udfhtml");
				html = StringLib.htmlToStyledText(html);
				data.setString(i, "udfhtml", html);
			}
		}
	}

}
