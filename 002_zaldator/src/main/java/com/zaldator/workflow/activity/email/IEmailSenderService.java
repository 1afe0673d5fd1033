package com.zaldator.workflow.activity.email;

import com.zaldator.core.share.email.MacEmail;

/**
 * Sends the mails of workflow actions.
 */
public interface IEmailSenderService {

	/** Queues the mail and returns at once; the outcome is not reported to the caller. */
	void send_async(MacEmail email);
}
