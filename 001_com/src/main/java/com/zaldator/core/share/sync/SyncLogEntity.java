/*
 * Log of a whole sync run, adding to SyncLog a manual flag, a run flag, a step count and a sync
 * count.
 */
package com.zaldator.core.share.sync;

public class SyncLogEntity extends SyncLog {

  private boolean manual;

  /**
   * Set by the sync run (SyncEJB) as a field.
   */
  public boolean isRun;

  /**
   * Separate from the public StepCount field of SyncLog; getStepCount and setStepCount use only
   * this field.
   */
  private int stepCount = 0;
  private int syncCount;

  public boolean isManual() {
    return manual;
  }

  public void setManual(boolean manual) {
    this.manual = manual;
  }

  public int getStepCount() {
    return stepCount;
  }

  public void setStepCount(int stepCount) {
    this.stepCount = stepCount;
  }

  public int getSyncCount() {
    return syncCount;
  }

  public void setSyncCount(int syncCount) {
    this.syncCount = syncCount;
  }
}
