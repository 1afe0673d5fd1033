package com.zaldator.core.share.server;

/**
 * Thrown while the XML configuration of an app is read: a short kind ("Duplicate table") and the
 * detail naming the element ("table (x)"). Unchecked, since ConfigProcessor.process declares none.
 */
public class XmlProcessException extends RuntimeException {

    private final String title;

    private final String detail;

    public XmlProcessException(String title, String detail) {
        super(title + ": " + detail);
        this.title = title;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }
}
