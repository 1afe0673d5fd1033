/*
 * Extends MacEmail with five plain-string alert texts: title, header, content, begin and end. Each
 * text can be set in two ways that write the same field, so the last call wins. The first way is a
 * JavaBean setter that returns nothing. The second is a fluent method of the same name that
 * returns this, so calls chain, as in mail.alertTitle(t).alertContent(c).
 */
package com.zaldator.core.share.email;

public class MacAlertMail extends MacEmail {

    private String alertTitle;
    private String alertHeader;
    private String alertContent;
    private String alertBegin;
    private String alertEnd;

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public String getAlertHeader() {
        return alertHeader;
    }

    public void setAlertHeader(String alertHeader) {
        this.alertHeader = alertHeader;
    }

    public String getAlertContent() {
        return alertContent;
    }

    public void setAlertContent(String alertContent) {
        this.alertContent = alertContent;
    }

    public String getAlertBegin() {
        return alertBegin;
    }

    public void setAlertBegin(String alertBegin) {
        this.alertBegin = alertBegin;
    }

    public String getAlertEnd() {
        return alertEnd;
    }

    public void setAlertEnd(String alertEnd) {
        this.alertEnd = alertEnd;
    }

    /**
     * Fluent setters: unlike setAlertTitle and its siblings, these return the same instance, so a
     * chain changes this object rather than building a new one.
     */
    public MacAlertMail alertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
        return this;
    }

    public MacAlertMail alertHeader(String alertHeader) {
        this.alertHeader = alertHeader;
        return this;
    }

    public MacAlertMail alertContent(String alertContent) {
        this.alertContent = alertContent;
        return this;
    }

    public MacAlertMail alertBegin(String alertBegin) {
        this.alertBegin = alertBegin;
        return this;
    }

    public MacAlertMail alertEnd(String alertEnd) {
        this.alertEnd = alertEnd;
        return this;
    }

}
