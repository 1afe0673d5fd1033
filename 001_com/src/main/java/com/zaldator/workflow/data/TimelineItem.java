/*
 * Holds one entry of a workflow instance's timeline: the activity's key and name, the message and
 * its type, the user, a link, the time and a case code with its description. Every field is null
 * until its setter runs, and no setter checks its value.
 */
package com.zaldator.workflow.data;

import com.zaldator.core.share.meta.search.StLookupDto;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of the timeline of a workflow instance: what happened at which activity, by whom and when.
 */
public class TimelineItem implements Serializable {

  private static final long serialVersionUID = 1L;

  private String atvtyKey;

  private String atvtyName;

  private String info;

  // "action", "event" …
  private String infoType;

  /**
   * A lookup value rather than a bare id, so the entry carries whatever StLookupDto holds for the
   * user.
   */
  private StLookupDto user;

  private String link;

  /**
   * setTime keeps the given Date object and getTime returns that same object, so changing it
   * afterwards also changes the entry.
   */
  private Date time;

  private String caseCode;

  private String caseDesc;

  public String getAtvtyKey() {
    return atvtyKey;
  }

  public void setAtvtyKey(String atvtyKey) {
    this.atvtyKey = atvtyKey;
  }

  public String getAtvtyName() {
    return atvtyName;
  }

  public void setAtvtyName(String atvtyName) {
    this.atvtyName = atvtyName;
  }

  public String getInfo() {
    return info;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public String getInfoType() {
    return infoType;
  }

  public void setInfoType(String infoType) {
    this.infoType = infoType;
  }

  public StLookupDto getUser() {
    return user;
  }

  public void setUser(StLookupDto user) {
    this.user = user;
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public Date getTime() {
    return time;
  }

  public void setTime(Date time) {
    this.time = time;
  }

  public String getCaseCode() {
    return caseCode;
  }

  public void setCaseCode(String caseCode) {
    this.caseCode = caseCode;
  }

  public String getCaseDesc() {
    return caseDesc;
  }

  public void setCaseDesc(String caseDesc) {
    this.caseDesc = caseDesc;
  }
}
