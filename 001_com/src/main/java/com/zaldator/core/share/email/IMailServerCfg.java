/*
 * Supplies mail server settings: credentials, sender address, host, port, and the SSL, TLS and
 * authentication flags.
 */
package com.zaldator.core.share.email;

public interface IMailServerCfg {
	public String getUserName();
	public String getPassword();
	public String getEmailAddr();
	public String getServer();
	public int getPort();
	public boolean isUseSSL();
	public boolean isNeedAuth();
	public boolean isUseTLS();
}
