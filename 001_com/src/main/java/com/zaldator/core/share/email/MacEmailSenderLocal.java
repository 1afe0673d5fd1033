/*
 * Declares email sending with the default or a given server configuration, returning a
 * CheckResult, plus asynchronous sending and address validation.
 */
package com.zaldator.core.share.email;

import com.zaldator.core.share.message.CheckResult;

public interface MacEmailSenderLocal {
	
	public CheckResult sendEmail(MacEmail email);
	public CheckResult sendEmail(MacEmail email, IMailServerCfg cfg);
	
	public void sendEmail_Asyn(MacEmail email);	
	public String validateEmailAddress(String rawAddress);
}
