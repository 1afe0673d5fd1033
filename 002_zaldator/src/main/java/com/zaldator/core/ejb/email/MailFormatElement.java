/*
 * Holds shared string constants naming the alert and action elements of a mail format; the class
 * has no state or behaviour beyond these values.
 */
package com.zaldator.core.ejb.email;

public class MailFormatElement {

    public static final String ALERT_TITLE = "alertTitle";
    public static final String ALERT_HEADER = "alertHeader";
    public static final String ALERT_CONTENT = "alertContent";
    public static final String ALERT_BEGIN = "alertBegin";
    public static final String ALERT_END = "alertEnd";
    public static final String ACTION_ACTIONLINK = "actionLink";
    public static final String ACTION_ACTIONTEXT = "actionText";

}
