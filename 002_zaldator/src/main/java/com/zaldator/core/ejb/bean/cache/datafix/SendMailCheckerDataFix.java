/*
 * Inserts the single starting sendmailchecker row only when the table is empty, with lastPassTime
 * set to a millisecond value from unix_timestamp(curtime(4)). It returns 1 on success and 0 after
 * logging a SQLException.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class SendMailCheckerDataFix extends DataFixAdapter {

	@Override
	public int run() {
		try {
			CawDs.runUpdate("insert into sendmailchecker(lastPassTime) select round(unix_timestamp(curtime(4)) * 1000) where not exists(select * from sendmailchecker);");
		} catch (SQLException e) {
			CawLog.logException(e);
			return 0;
		}
		return 1;
	}
}
