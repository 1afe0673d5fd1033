/*
 * Describes one outgoing mail as a serializable bean. The recipient setters copy the given
 * collection into a LinkedHashSet, so duplicates collapse, first-seen order is kept, and later
 * changes to the caller's collection do not reach the mail. addTo, addExtendData and addAttachment
 * create their collection on first use, so they still work after a setter stored null. The nested
 * enum names the built-in formats by string value, and the nested class describes one attachment.
 */
package com.zaldator.core.share.email;

import com.zaldator.core.share.emsi.SenderInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A mail to send: recipients, subject, content (or a format merged with the extend data),
 * attachments and the sender info told of the outcome.
 */
public class MacEmail implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The built-in mail formats (META-INF/emailtemplate/&lt;value&gt;.txt).
   */
  public enum BuiltInFormat {
    /**
     * Each constant carries the string stored in defaultFormat; for example, OnlyLink gives
     * "onlyLink".
     */
    LinkWithAction("linkWithAction"), OnlyLink("onlyLink");

    private String value;

    private BuiltInFormat(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * A file sent with the mail.
   */
  public static class MacEmailAttachment implements IMacEmailAttachment, Serializable {

    /**
     * Kept at 1L separately, since each attachment is serialized as its own class inside the
     * mail's list.
     */
    private static final long serialVersionUID = 1L;

    private String fileName;

    private String contentType;

    private String filePath;

    @Override
    public String getFileName() {
      return fileName;
    }

    public void setFileName(String fileName) {
      this.fileName = fileName;
    }

    @Override
    public String getContentType() {
      return contentType;
    }

    public void setContentType(String contentType) {
      this.contentType = contentType;
    }

    @Override
    public String getFilePath() {
      return filePath;
    }

    public void setFilePath(String filePath) {
      this.filePath = filePath;
    }
  }

  private String from;

  /**
   * to, cc and bcc stay null until set; getTo returns the live set, not a copy.
   */
  private Set<String> to;

  private Set<String> cc;

  private Set<String> bcc;

  private String subject;

  private String content;

  // the id of a user defined mail format; 0 for none
  private long udfFormat;

  // the key of a built-in format (BuiltInFormat value)
  private String defaultFormat;

  // the values merged into the format
  private Map<String, String> datas = new HashMap<>();

  private List<MacEmailAttachment> attachments = new ArrayList<>();

  // mails sent together (e.g. by one ebi sender) share a group key
  private String groupKey;

  private SenderInfo si;

  /**
   * Worked case: [p, q, p] becomes {p, q} in that order; null stays null, unlike an empty
   * collection, which becomes an empty set.
   */
  private static Set<String> toSet(Collection<String> addrs) {
    return addrs == null ? null : new LinkedHashSet<>(addrs);
  }

  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public Set<String> getTo() {
    return to;
  }

  public void setTo(Collection<String> to) {
    this.to = toSet(to);
  }

  /**
   * Creates the set when to is still null, so the first addTo needs no setTo; adding an address
   * already present changes nothing. cc and bcc have no such method.
   */
  public void addTo(String addr) {
    if (to == null) {
      to = new LinkedHashSet<>();
    }
    to.add(addr);
  }

  public Set<String> getCc() {
    return cc;
  }

  public void setCc(Collection<String> cc) {
    this.cc = toSet(cc);
  }

  public Set<String> getBcc() {
    return bcc;
  }

  public void setBcc(Collection<String> bcc) {
    this.bcc = toSet(bcc);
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

  public long getUdfFormat() {
    return udfFormat;
  }

  public void setUdfFormat(long udfFormat) {
    this.udfFormat = udfFormat;
  }

  public String getDefaultFormat() {
    return defaultFormat;
  }

  public void setDefaultFormat(String defaultFormat) {
    this.defaultFormat = defaultFormat;
  }

  public Map<String, String> getDatas() {
    return datas;
  }

  /**
   * Stores the map itself; a null stored here is replaced by a new map on the next addExtendData.
   */
  public void setDatas(Map<String, String> datas) {
    this.datas = datas;
  }

  /**
   * Puts into datas, replacing any value already stored under the key.
   */
  public void addExtendData(String key, String value) {
    if (datas == null) {
      datas = new HashMap<>();
    }
    datas.put(key, value);
  }

  public List<MacEmailAttachment> getAttachments() {
    return attachments;
  }

  /**
   * Stores the list itself, so the caller's later changes to it show in the mail.
   */
  public void setAttachments(List<MacEmailAttachment> attachments) {
    this.attachments = attachments;
  }

  public void addAttachment(MacEmailAttachment attachment) {
    if (attachments == null) {
      attachments = new ArrayList<>();
    }
    attachments.add(attachment);
  }

  public String getGroupKey() {
    return groupKey;
  }

  public void setGroupKey(String groupKey) {
    this.groupKey = groupKey;
  }

  public SenderInfo getSi() {
    return si;
  }

  public void setSi(SenderInfo si) {
    this.si = si;
  }
}
