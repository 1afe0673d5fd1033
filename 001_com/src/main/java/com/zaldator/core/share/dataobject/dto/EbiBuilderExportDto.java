/*
 * Holds one export option, whether the current user is exported, which is false unless set.
 */
package com.zaldator.core.share.dataobject.dto;

public class EbiBuilderExportDto {

	// export current user
	private boolean exportCurrentUser;	
	
	public boolean isExportCurrentUser() {
		return exportCurrentUser;
	}
	public void setExportCurrentUser(boolean exportCurrentUser) {
		this.exportCurrentUser = exportCurrentUser;
	}
}
