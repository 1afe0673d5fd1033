/*
 * Hands each workflow mail to the mail sender EJB, looked up by JNDI name on every send, and joins
 * the engine's brewery as an ingredient when plugged in.
 */
package com.zaldator.workflow.activity.email;

import com.effektif.workflow.impl.configuration.Brewery;
import com.effektif.workflow.impl.configuration.Plugin;
import com.zaldator.core.share.email.MacEmail;
import com.zaldator.core.share.email.MacEmailSenderLocal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import javax.naming.NamingException;

/**
 * Sends workflow mails through the program's mail sender (MacEmailSenderEJB), asynchronously.
 */
public class DefaultEmailSenderService implements IEmailSenderService, Plugin {

	@Override
	public void plugin(Brewery brewery) {
		brewery.ingredient(this);
	}

	@Override
	public void send_async(MacEmail email) {
		try {
			MacEmailSenderLocal sender = JNDILocator.getInstance().lookupEJB("MacEmailSenderEJB", MacEmailSenderLocal.class);
			sender.sendEmail_Asyn(email);
		} catch (NamingException e) {
			// A failed lookup is only logged: the mail is dropped and the caller is not told.
			CawLog.logException(e);
		}
	}
}
