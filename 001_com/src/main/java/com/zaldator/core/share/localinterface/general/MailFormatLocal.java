/*
 * Declares one lookup that returns a mail format string for a long id.
 */
package com.zaldator.core.share.localinterface.general;

public interface MailFormatLocal {

  String getMailFormat(long id);

}
