/*
 * Declares sending of DelayMail items and of remaining mail, and per-module unsent counts.
 */
package com.zaldator.core.share.email;

public interface DelaySendMailLocal {
	public void sendRemaining();
	public void sendMail(DelayMail mail);
	public int getUnsentCount (String module);
	public int popUnsentCount (String module);
	
	public void rebootTerminationEmail();
}
