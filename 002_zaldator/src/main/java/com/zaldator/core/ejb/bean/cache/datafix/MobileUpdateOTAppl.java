/*
 * Sets the English message code of the eOtApplication module row to 'e-OT Application'. Returns 1
 * when the update runs, and 0 with the exception logged on any failure.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

public class MobileUpdateOTAppl extends DataFixAdapter {

	@Override
	public int run() {
		final String sql = "update mobilemodulesetting set moduleMessCode = 'e-OT Application' where module = 'eOtApplication';";
		try {
			CawDs.runUpdate(sql);
			return 1;
		}catch (Exception e){
			CawLog.logException(e);
			return 0;
		}
	}

}
