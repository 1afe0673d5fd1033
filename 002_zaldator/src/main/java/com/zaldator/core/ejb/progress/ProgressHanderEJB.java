/*
 * Stateless bean that drives progress bars kept in a shared cache under CawProgressBar.CACHE_KEY,
 * each bar addressed by its own key. pushProgress registers a bar under pb.getKey(); every other
 * method looks the bar up by that key and forwards the call to it, doing nothing or returning a
 * sentinel when no bar is registered. pushProgress must therefore run before the other calls can
 * have any effect.
 */
package com.zaldator.core.ejb.progress;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.localinterface.ProgressHanderLocal;
import com.zaldator.core.share.progress.CawProgressBar;

import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(ProgressHanderLocal.class)
public class ProgressHanderEJB implements ProgressHanderLocal {

  @Override
  public int startProgress(String key) {
    CawProgressBar pb =
        (CawProgressBar) CawCache.getObject(CawProgressBar.CACHE_KEY, key);
    if (pb != null) {
      pb.start();
      return 1;
    }
    return -1;
  }

  @Override
  public boolean isInterrupt(String key) {
    CawProgressBar pb =
        (CawProgressBar) CawCache.getObject(CawProgressBar.CACHE_KEY, key);
    if (pb != null) {
      return pb.isInterrupt();
    }
    return false;
  }

  @Override
  public void executeStep(String key, String step) {
    CawProgressBar pb =
        (CawProgressBar) CawCache.getObject(CawProgressBar.CACHE_KEY, key);
    if (pb != null) {
      pb.executeStep(step);
    }

  }

  @Override
  public void pushProgress(CawProgressBar pb) {
    // A null bar is ignored, since its key is needed to store it.
    if (pb == null) {
      return;
    }
    CawCache.putObject(CawProgressBar.CACHE_KEY, pb.getKey(), pb);

  }

  @Override
  public int interruptProgress(String key) {
    CawProgressBar pb =
        (CawProgressBar) CawCache.getObject(CawProgressBar.CACHE_KEY, key);
    if (pb != null) {
      pb.interruptProgress();
      return 1;
    }
    return 0;
  }

  /**
   * -1 means no bar exists for the key, not a step value; callers must check for it before using
   * the result as progress.
   */
  public int getStepPropress(String key) {
    CawProgressBar pb =
        (CawProgressBar) CawCache.getObject(CawProgressBar.CACHE_KEY, key);
    if (pb == null) {
      return -1;
    }
    return pb.getCurrentStepProgress();

  }

  public int getStepProgressByKey(String key, String stepKey) {
    CawProgressBar pb =
        (CawProgressBar) CawCache.getObject(CawProgressBar.CACHE_KEY, key);
    if (pb == null) {
      return -1;
    }
    return pb.getStepProgress(stepKey);
  }

  public void addCurrentStepSubInfo(String key, String info, double progress) {
    CawProgressBar pb =
        (CawProgressBar) CawCache.getObject(CawProgressBar.CACHE_KEY, key);
    if (pb != null) {
      pb.addStepSubInfo(info, progress);
    }
  }

  @Override
  public int endProgress(String key) {
    CawProgressBar pb =
        (CawProgressBar) CawCache.getObject(CawProgressBar.CACHE_KEY, key);
    if (pb != null) {
      pb.end();
      return 1;
    }
    return -1;
  }

}
