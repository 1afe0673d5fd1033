/*
 * Keeps only the highest-id modulefuncsettinginfo row per roleId by deleting every row that has a
 * later row for the same role. It returns 1 on success and 0 after logging a SQLException.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class RoleRightSetupDataFix extends DataFixAdapter {

	@Override
	public int run() {
		String sql = "delete A from modulefuncsettinginfo A, modulefuncsettinginfo B where A.roleId= B.roleId and A.id < B.id";
		try {
			CawDs.runUpdate(sql);
			return 1;
		} catch (SQLException e) {
			CawLog.logException(e);
		}
		return 0;
	}
}
