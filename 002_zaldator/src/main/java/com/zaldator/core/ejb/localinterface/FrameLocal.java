/*
 * Local interface that returns an SqlTable for a company id and department id.
 */
package com.zaldator.core.ejb.localinterface;

import com.zaldator.core.share.data.SqlTable;

public interface FrameLocal {
	
	SqlTable getAvailableBe(long companyId,String departmentId);
	
}
