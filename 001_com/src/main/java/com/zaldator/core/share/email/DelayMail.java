/*
 * Bundles an email with the server configuration to send it through and a log id, as passed to
 * DelaySendMailLocal.sendMail; cfg defaults to null and logId to 0.
 */
package com.zaldator.core.share.email;

public class DelayMail {
	private MacEmail email = null;
	private IMailServerCfg cfg = null;
	private long logId = 0;

	public MacEmail getEmail() {
		return email;
	}

	public void setEmail(MacEmail email) {
		this.email = email;
	}

	public IMailServerCfg getCfg() {
		return cfg;
	}

	public void setCfg(IMailServerCfg cfg) {
		this.cfg = cfg;
	}

	public long getLogId() {
		return logId;
	}

	public void setLogId(long logId) {
		this.logId = logId;
	}
}
