package com.zaldator.core.share.emsi;

import com.zaldator.core.share.message.CheckResult;

import java.io.Serializable;

/**
 * Who sends a mail (senderKey, e.g. "ir", "wf_action", "ebi_sender", and from where) and what is
 * done once it is sent; logId is the id of its emaildeliverylog row.
 */
public abstract class SenderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String senderKey;

	private String from;

	private long logId;

	/**
	 * Called with the result once the mail has been sent (or has failed).
	 */
	public abstract void afterEmailSend(CheckResult result);

	public String getSenderKey() {
		return senderKey;
	}

	public void setSenderKey(String senderKey) {
		this.senderKey = senderKey;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getLogId() {
		return logId;
	}

	public void setLogId(long logId) {
		this.logId = logId;
	}
}
