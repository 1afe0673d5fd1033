/*
 * Carries one delivery log row as a serializable bean. Most fields pass straight through their
 * accessors, but the three address fields take a collection and keep it as one string, so what
 * getTo returns is not the collection that was set.
 */
package com.zaldator.core.share.dto;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * One row of emaildeliverylog: a mail, when it was made and sent, and the result ("1" sent, "0" failed, "2" waiting).
 */
public class EmailDeliveryLog implements Serializable {

  private static final long serialVersionUID = 1L;

  private String from;

  private String subject;

  private String groupKey;

  private Date createDate;

  private Date sent;

  private String result;

  private String errorInfo;

  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getGroupKey() {
    return groupKey;
  }

  public void setGroupKey(String groupKey) {
    this.groupKey = groupKey;
  }

  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date createDate) {
    this.createDate = createDate;
  }

  public Date getSent() {
    return sent;
  }

  public void setSent(Date sent) {
    this.sent = sent;
  }

  public String getResult() {
    return result;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public String getErrorInfo() {
    return errorInfo;
  }

  public void setErrorInfo(String errorInfo) {
    this.errorInfo = errorInfo;
  }

  // the addresses, joined with ";"
  private String to;

  private String cc;

  private String bcc;

  /**
   * Joins in iteration order with ";": [p, q] gives "p;q", an empty collection gives "", and null
   * stays null, so a reader can tell no list from an empty one.
   */
  private static String join(Collection<String> addrs) {
    return addrs == null ? null : String.join(";", addrs);
  }

  public String getTo() {
    return to;
  }

  /**
   * Takes a collection while getTo returns the joined string, so this property cannot be copied by
   * pairing the getter with the setter.
   */
  public void setTo(Collection<String> to) {
    this.to = join(to);
  }

  public String getCc() {
    return cc;
  }

  public void setCc(Collection<String> cc) {
    this.cc = join(cc);
  }

  public String getBcc() {
    return bcc;
  }

  public void setBcc(Collection<String> bcc) {
    this.bcc = join(bcc);
  }
}
