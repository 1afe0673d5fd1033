/*
 * Extends ModuleReportDto with a fixed default title and one serializable boolean flag, prtPic,
 * that starts as true.
 */
package com.zaldator.core.share.data.ireport.emp;

import com.zaldator.core.share.util.ireport.ModuleReportDto;

public class EmpJrDto extends ModuleReportDto{

	private static final long serialVersionUID = 2450871386698399190L;
	
	private boolean prtPic = true;


	@Override
	public String getDefaultTitle() {
		// The same literal title is returned for every instance.
		return "Testing Ireport!";
	}

	
	public boolean isPrtPic() {
		return prtPic;
	}

	public void setPrtPic(boolean prtPic) {
		this.prtPic = prtPic;
	}

}
