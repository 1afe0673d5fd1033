/*
 * Adds a workflow id to the module sender info. Its afterEmailSend only delegates, so handlers run
 * exactly as they do for the parent.
 */
package com.zaldator.core.share.emsi;

import com.zaldator.core.share.message.CheckResult;

public class WfSenderInfo extends ModuleSenderInfo {
	private long wfId;
	
	
	public long getWfId() {
		return wfId;
	}
	public void setWfId(long wfId) {
		this.wfId = wfId;
	}
	@Override
	public void afterEmailSend(CheckResult result) {
		super.afterEmailSend(result);
	}

}
