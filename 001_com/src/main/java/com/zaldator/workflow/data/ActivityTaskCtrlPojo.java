/*
 * Holds task-control settings for a workflow activity. These are a due interval and its unit;
 * cycle, auto-skip and auto-proxy flags; a proxy user given both as a lookup object and as a uid;
 * and a TimeScheduleDto. The constructor creates the schedule, while the proxy lookup and the unit
 * start null.
 */
package com.zaldator.workflow.data;

import com.zaldator.core.share.dto.TimeScheduleDto;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.io.Serializable;

public class ActivityTaskCtrlPojo implements Serializable {

  private static final long serialVersionUID = 1L;

  private int dueInterval;
  private String dueIntervalUnit;
  private boolean cycleDue;
  private boolean autoSkip;
  private boolean autoProxy;
  private StLookupDto proxyUser;
  /**
   * Held apart from proxyUser, and nothing here keeps the two in step, so each must be set on its
   * own.
   */
  private long proxyUid;


  private TimeScheduleDto schDto;

  public ActivityTaskCtrlPojo() {
    schDto = new TimeScheduleDto();
  }

  /**
   * Only a positive interval counts as a due date: dueInterval 3 gives true, while 0 (the default)
   * or a negative value gives false. The unit is not checked.
   */
  public boolean hasDuedate() {
    return dueInterval > 0;
  }

  public int getDueInterval() {
    return dueInterval;
  }

  public void setDueInterval(int dueInterval) {
    this.dueInterval = dueInterval;
  }

  public String getDueIntervalUnit() {
    return dueIntervalUnit;
  }

  public void setDueIntervalUnit(String dueIntervalUnit) {
    this.dueIntervalUnit = dueIntervalUnit;
  }

  public boolean isCycleDue() {
    return cycleDue;
  }

  public void setCycleDue(boolean cycleDue) {
    this.cycleDue = cycleDue;
  }

  public TimeScheduleDto getSchDto() {
    return schDto;
  }

  public void setSchDto(TimeScheduleDto schDto) {
    this.schDto = schDto;
  }

  public boolean isAutoSkip() {
    return autoSkip;
  }

  public void setAutoSkip(boolean autoSkip) {
    this.autoSkip = autoSkip;
  }

  public boolean isAutoProxy() {
    return autoProxy;
  }

  public void setAutoProxy(boolean autoProxy) {
    this.autoProxy = autoProxy;
  }

  public long getProxyUid() {
    return proxyUid;
  }

  public void setProxyUid(long proxyUid) {
    this.proxyUid = proxyUid;
  }

  public StLookupDto getProxyUser() {
    return proxyUser;
  }

  public void setProxyUser(StLookupDto proxyUser) {
    this.proxyUser = proxyUser;
  }
}
