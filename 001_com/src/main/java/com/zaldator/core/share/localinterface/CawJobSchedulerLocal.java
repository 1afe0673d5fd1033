/*
 * Declares Quartz-based scheduling in which jobs are scheduled or deleted either by CawJobDto or
 * by Quartz JobKey, and job keys are listed per scheduler class name.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.dto.CawJobDto;

import java.util.List;

import org.quartz.JobKey;
import org.quartz.SchedulerException;

public interface CawJobSchedulerLocal {

  void requestInit();

  void publishAlertPasswordJob();

  /**
   * The only method here that throws SchedulerException; the schedule and delete calls report
   * through a boolean instead.
   */
  void scheduleJobNext12H(boolean isForce) throws SchedulerException;

  boolean scheduleJob(CawJobDto cawJobDto, boolean isRestart, boolean autoCreate);

  boolean scheduleJob(CawJobDto cawJobDto);

  boolean deleteJob(JobKey jobKey);

  boolean deleteJob(CawJobDto cawJobDto);

  List<JobKey> getJobKeyList(String schedulerClassName);
}
