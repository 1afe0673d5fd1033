package com.zaldator.core.share.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One result of a check: whether it passed, its kind (MsgType), the message id and key of the
 * ICawMsg it comes from, the text (info), the text for the user (info_desc) and its mess code, the
 * class that made it (trace), an exception's text, and where it points (locators).
 */
public class CheckMsg implements Serializable {
  private static final long serialVersionUID = 1L;

  private boolean pass = true;
  private MsgType type;
  private int id;
  private String key;
  private String info;
  private String info_desc;
  private String infoMessCode;
  private String trace;
  private String exception;
  private String jsonStr;
  private boolean htmlMessage;
  private boolean forceRenderDetail;
  private List<MsgLocator> locators = new ArrayList<>();

  public boolean isPass() {
    return pass;
  }

  public void setPass(boolean pass) {
    this.pass = pass;
  }

  /** The kind set, else Info for a message that passes and Error for one that fails. */
  public MsgType getType() {
    if (type == null) {
      return pass ? MsgType.Info : MsgType.Error;
    }
    return type;
  }

  public void setType(MsgType type) {
    this.type = type;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getInfo() {
    return info;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public String getInfo_desc() {
    return info_desc;
  }

  public void setInfo_desc(String info_desc) {
    this.info_desc = info_desc;
  }

  public String getInfoMessCode() {
    return infoMessCode;
  }

  public void setInfoMessCode(String infoMessCode) {
    this.infoMessCode = infoMessCode;
  }

  public String getTrace() {
    return trace;
  }

  public void setTrace(String trace) {
    this.trace = trace;
  }

  public String getException() {
    return exception;
  }

  public void setException(String exception) {
    this.exception = exception;
  }

  /** Extra data of the message as a JSON text. */
  public String getJsonStr() {
    return jsonStr;
  }

  public void setJsonStr(String jsonStr) {
    this.jsonStr = jsonStr;
  }

  /** Whether info_desc is HTML. */
  public boolean isHtmlMessage() {
    return htmlMessage;
  }

  public void setHtmlMessage(boolean htmlMessage) {
    this.htmlMessage = htmlMessage;
  }

  /** Whether the detail (trace, exception) is shown even where it is normally left out. */
  public boolean isForceRenderDetail() {
    return forceRenderDetail;
  }

  public void setForceRenderDetail(boolean forceRenderDetail) {
    this.forceRenderDetail = forceRenderDetail;
  }

  public List<MsgLocator> getLocators() {
    return locators;
  }

  public void setLocators(List<MsgLocator> locators) {
    this.locators = locators;
  }

  public void addLocators(MsgLocator locator) {
    if (locators == null) {
      locators = new ArrayList<>();
    }
    locators.add(locator);
  }

  @Override
  public String toString() {
    return (pass ? "pass" : "fail") + " " + getType() + " " + id + " " + info
        + (info_desc == null ? "" : " - " + info_desc);
  }
}
