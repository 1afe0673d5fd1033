/*
 * Holds the outcome of importing one data object: its name, a message, install info, whether
 * details are shown, a success flag, and success and failure counts. By default success and
 * showDetail are true, the counts are zero and the strings are empty. An untouched instance
 * therefore reads as a successful import with nothing counted. The flag and the counts are
 * independent, so setting failedNo does not clear success.
 */
package com.zaldator.core.share.dataobject.dto;

public class ObjectImportDto {
	private String name = "";
	private String mess = "";
	private boolean showDetail = true;
	private String installInfo = "";
	
	private boolean success = true;
	private int successNo = 0;
	private int failedNo = 0;
	
	// simple method
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMess() {
		return mess;
	}
	public void setMess(String mess) {
		this.mess = mess;
	}
	public boolean isShowDetail() {
		return showDetail;
	}
	public void setShowDetail(boolean showDetail) {
		this.showDetail = showDetail;
	}
	public String getInstallInfo() {
		return installInfo;
	}
	public void setInstallInfo(String installInfo) {
		this.installInfo = installInfo;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public int getSuccessNo() {
		return successNo;
	}
	public void setSuccessNo(int successNo) {
		this.successNo = successNo;
	}
	public int getFailedNo() {
		return failedNo;
	}
	public void setFailedNo(int failedNo) {
		this.failedNo = failedNo;
	}
	
	
	
}
