/*
 * Holds the settings of one Quartz job: name and group, job class name, trigger name and group, a
 * time schedule, a JSON payload and two run-once flags. The three-argument constructor derives the
 * job name, trigger name and trigger group from a group string, an entity id and a class.
 * getJobKey builds a Quartz JobKey from jobName and jobGroup on its first call and caches it. No
 * setter clears that cache, so changing the name or group after getJobKey has run does not change
 * the key it returns.
 */
package com.zaldator.core.share.dto;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.quartz.JobKey;

public class CawJobDto implements Serializable {

  private static final long serialVersionUID = 1L;


  private long id = 0L;


  private String jobName = "";

  private String jobGroup = "";


  private String jobMess = "";


  private String jobClass = "";


  private String desc = "";


  private String triggerName = "";

  private String triggerGroup = "";


  private TimeScheduleDto timeSchedule;


  /**
   * Starts as an empty JSONObject, so callers can put values without a null check, unless
   * setJsonData stores null.
   */
  private JSONObject jsonData = new JSONObject();

  /**
   * Defaults to true, while sysRunOnce defaults to false.
   */
  private boolean startUpRunOnce = true;

  private boolean sysRunOnce;


  /**
   * Stays null until getJobKey first runs; after that it holds the cached key.
   */
  private JobKey jobKey = null;

  public CawJobDto() {
    super();
  }

  /**
   * Constructor with params.
   *
   * @param jobGroup job group
   * @param entityId entity ID
   * @param classes the class
   */
  public CawJobDto(String jobGroup, long entityId,Class<?> classes) {
    super();
    this.jobGroup = jobGroup;
    // An entity id of 0 means no suffix. For example, group "report" with id 42 gives job name
    // "report.42", and with id 0 it gives just "report".
    if (entityId != 0L) {
      this.jobName = jobGroup + "." + entityId;
    } else {
      this.jobName = jobGroup;
    }
    // classes must not be null. The trigger name joins the class name and job name, so class
    // com.x.MyJob with job name "report.42" gives "com.x.MyJob_report.42". The trigger group is
    // the same as the job group.
    this.jobClass = classes.getName();
    this.triggerName = classes.getName() + "_"+ this.jobName;
    this.triggerGroup = jobGroup;
  }

  public String getJobName() {
    return jobName;
  }

  public void setJobName(String jobName) {
    this.jobName = jobName;
  }

  public String getJobGroup() {
    return this.jobGroup;
  }

  public void setJobGroup(String jobGroup) {
    this.jobGroup = jobGroup;
  }

  public String getJobMess() {
    return jobMess;
  }

  public void setJobMess(String jobMess) {
    this.jobMess = jobMess;
  }

  public String getJobClass() {
    return jobClass;
  }

  public void setJobClass(String jobClass) {
    this.jobClass = jobClass;
  }

  public String getDesc() {
    return this.desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getTriggerName() {
    return this.triggerName;
  }

  public void setTriggerName(String triggerName) {
    this.triggerName = triggerName;
  }

  public String getTriggerGroup() {
    return this.triggerGroup;
  }

  public void setTriggerGroup(String triggerGroup) {
    this.triggerGroup = triggerGroup;
  }

  public TimeScheduleDto getTimeSchedule() {
    return this.timeSchedule;
  }

  public void setTimeSchedule(TimeScheduleDto timeSchedule) {
    this.timeSchedule = timeSchedule;
  }

  public JSONObject getJsonData() {
    return this.jsonData;
  }

  public void setJsonData(JSONObject jsonData) {
    this.jsonData = jsonData;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public boolean isStartUpRunOnce() {
    return startUpRunOnce;
  }

  public void setStartUpRunOnce(boolean startUpRunOnce) {
    this.startUpRunOnce = startUpRunOnce;
  }

  public boolean isSysRunOnce() {
    return sysRunOnce;
  }

  public void setSysRunOnce(boolean sysRunOnce) {
    this.sysRunOnce = sysRunOnce;
  }

  /**
   * Get JobKey.
   * @return JobKey
   */
  public JobKey getJobKey() {
    // The key is created lazily from the current name and group and then reused on every later
    // call.
    if(jobKey == null) {
      jobKey = new JobKey(jobName,jobGroup);
    }
    return jobKey;
  }


}
