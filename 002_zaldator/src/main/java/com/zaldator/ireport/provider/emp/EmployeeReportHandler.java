/*
 * Logs the fileName of each row in the entity's jrxmlfile table when a report entity is reset,
 * changing nothing; it returns early when that table is absent.
 */
package com.zaldator.ireport.provider.emp;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.ireport.ReportHandlerAdapter;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.logging.CawLog;

public class EmployeeReportHandler extends ReportHandlerAdapter  {

	public void resetReportEntity(final String reportCode, final SqlEntity entity) {
		final SqlTable jrxmlfile = entity.getData("jrxmlfile");
		if (jrxmlfile == null) {
			return;
		}
		for (final Integer i : jrxmlfile) {
			CawLog.info(jrxmlfile.getString(i, "fileName"));
		}
	}
}
