package com.zaldator.core.share.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a check or an action: the messages gathered and the id of the record it is about.
 * It passes unless it was set to fail or holds a message that fails.
 */
public class CheckResult implements Serializable {
  private static final long serialVersionUID = 1L;

  private boolean pass = true;
  private long entityId;
  private List<CheckMsg> msgs = new ArrayList<>();

  public boolean isPass() {
    if (!pass) {
      return false;
    }
    if (msgs != null) {
      for (CheckMsg msg : msgs) {
        if (msg != null && !msg.isPass()) {
          return false;
        }
      }
    }
    return true;
  }

  public void setPass(boolean pass) {
    this.pass = pass;
  }

  public long getEntityId() {
    return entityId;
  }

  public void setEntityId(long entityId) {
    this.entityId = entityId;
  }

  public List<CheckMsg> getMsgs() {
    return msgs;
  }

  public void setMsgs(List<CheckMsg> msgs) {
    this.msgs = msgs;
  }

  public void appendCheckMsg(CheckMsg msg) {
    if (msg == null) {
      return;
    }
    if (msgs == null) {
      msgs = new ArrayList<>();
    }
    msgs.add(msg);
  }

  /** Takes the other result's messages; a failing other result makes this one fail. */
  public void appendCheckResult(CheckResult result) {
    if (result == null) {
      return;
    }
    if (result.getMsgs() != null) {
      for (CheckMsg msg : result.getMsgs()) {
        appendCheckMsg(msg);
      }
    }
    if (!result.isPass()) {
      pass = false;
    }
  }
}
