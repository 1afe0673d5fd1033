/*
 * Small stand-in for the workflow engine library, written from this program's calls to it.
 */
package com.effektif.workflow.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * A message to a waiting activity instance: which activity instance it is for, plus transient data
 * that lives only while the message is handled.
 */
public class Message {

  protected String activityInstanceId;
  protected Map<String, Object> transientData;

  public Message activityInstanceId(String activityInstanceId) {
    this.activityInstanceId = activityInstanceId;
    return this;
  }

  public String getActivityInstanceId() {
    return activityInstanceId;
  }

  public Message transientData(String key, Object value) {
    if (transientData == null) {
      transientData = new HashMap<>();
    }
    transientData.put(key, value);
    return this;
  }

  public Map<String, Object> getTransientData() {
    return transientData;
  }

  /** The transient value under key, null when there is none. */
  public Object getTransientData(String key) {
    return transientData != null ? transientData.get(key) : null;
  }
}
