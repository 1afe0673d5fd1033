/*
 * Declares progress tracking keyed by an infoId string. Start, interrupt and end return int
 * values. Steps are run and queried by step key, and sub-info with a percentage is added to the
 * current step. A whole CawProgressBar can also be pushed.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.progress.CawProgressBar;

public interface ProgressHanderLocal {
  
  int startProgress(String infoId);
  
  int interruptProgress(String infoId);
  
  boolean isInterrupt(String infoId);
  
  int getStepPropress(String infoId);

  int getStepProgressByKey(String infoId, String stepKey);
  
  void addCurrentStepSubInfo(String infoId, String info, double percentage);
  
  void executeStep(String infoId, String StepKey);

  int endProgress(String infoId);
  
  void pushProgress(CawProgressBar cawProgressBar);
}
