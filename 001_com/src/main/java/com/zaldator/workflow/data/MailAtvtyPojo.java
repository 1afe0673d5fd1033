/*
 * Settings for a mail activity: subject and content text, a format given both by id and by lookup
 * object, a skip-on-failure flag, a template source and a view code. tpltFrom defaults to "sys".
 * The other strings and formatDto start null, and formatId starts at 0.
 */
package com.zaldator.workflow.data;

import com.zaldator.core.share.meta.search.StLookupDto;

import java.io.Serializable;

public class MailAtvtyPojo implements Serializable {
  private static final long serialVersionUID = 1L;

  private String subject;
  private String content;
  /**
   * Not linked to formatDto by this class, so setting one does not update the other.
   */
  private long formatId;
  private StLookupDto formatDto;
  private boolean skipWhenFail;
  private String tpltFrom = "sys";
  private String viewCode;

  public long getFormatId() {
    return formatId;
  }

  public void setFormatId(long formatId) {
    this.formatId = formatId;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public StLookupDto getFormatDto() {
    return formatDto;
  }

  public void setFormatDto(StLookupDto formatDto) {
    this.formatDto = formatDto;
  }

  public boolean isSkipWhenFail() {
    return skipWhenFail;
  }

  public void setSkipWhenFail(boolean skipWhenFail) {
    this.skipWhenFail = skipWhenFail;
  }

  public String getTpltFrom() {
    return tpltFrom;
  }

  public void setTpltFrom(String tpltFrom) {
    this.tpltFrom = tpltFrom;
  }

  public String getViewCode() {
    return viewCode;
  }

  public void setViewCode(String viewCode) {
    this.viewCode = viewCode;
  }

}
