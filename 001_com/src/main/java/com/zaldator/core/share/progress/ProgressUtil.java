/*
 * Tracks the progress of long-running work per thread and pushes each change to listening web
 * sockets. A progress object is created or looked up in a shared cache by key, then bound to the
 * calling thread through a ThreadLocal, so later static calls need no handle. Start, update,
 * increase and end calls act on that thread-bound object, check for interruption first, and then
 * broadcast the current value. A thread must call startMainProcess or setProgressKey before the
 * other calls have any effect; without a binding they do nothing and return -1, false or NULL.
 */
package com.zaldator.core.share.progress;

import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.exception.ProcessInterruptException;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.websocket.WebSocketUtil;

import java.io.Serializable;

public class ProgressUtil implements Serializable {
  private static final long serialVersionUID = -810280920768495347L;

  /**
   * Binding of the current thread to its progress; each thread sees only the object it set, while
   * the object itself is shared through the cache.
   */
  private static final ThreadLocal<ActionProgress> threadProcess = new ThreadLocal<>();

  private static final String processCache = "com.zaldator.core.share.cache.process";
  private static String webSocketKey = "/progress";

  /**
   * Convenience overload with no description and zero start value and duration.
   */
  public static ActionProgress startMainProcess(String key) {
    return startMainProcess(key, null, 0, 0);
  }

  public static ActionProgress startMainProcess(String key, String description) {
    return startMainProcess(key, description, 0, 0);
  }

  /**
   * If the thread is bound to a progress with another key, only the thread binding is dropped; the
   * old object stays in the cache. A matching key reuses the bound object and only restarts it at
   * the given start value before notifying listeners.
   */
  public static ActionProgress startMainProcess(String key, String description, int start, int duration) {
    ActionProgress process = threadProcess.get();
    if (process != null && !process.getKey().equals(key)) {
      // remove if exist
      releaseProcess();
      process = null;
    }

    if(process == null) {
      // Argument order here is duration then start, unlike this method's own parameters.
      process = createMainProgress(key, description, duration, start);
      // update thread process
      setProcess(process);
    }
    process.start(start);

    notifyProgress();
    return process;
  }

  /**
   * Get-or-create keyed by the progress key, using double-checked locking on the class so two
   * threads starting the same key end up sharing one object. Description and start value apply
   * only when the object is first created; an existing entry is returned unchanged.
   */
  public static ActionProgress createMainProgress(String key, String description, int duration, int startValue) {
    ActionProgress process = (ActionProgress) CawCache.getObject(processCache, key);
    if(process == null) {
      synchronized(ProgressUtil.class) {
        process = (ActionProgress) CawCache.getObject(processCache, key);
        if(process == null) {
          process = new ActionProgress(key, duration);
          process.setDescription(description);
          process.setStartValue(startValue);
          CawCache.putObject(processCache, key, process);
        }
      }
    }
    return process;
  }

  /**
   * Attaches the calling thread to an existing cached progress, for example a worker thread
   * continuing a job started elsewhere. An empty key or a key not in the cache leaves the current
   * binding as it is.
   */
  public static void setProgressKey(String progressKey) {
    if(!StringLib.isEmpty(progressKey)) {
      ActionProgress process = (ActionProgress) CawCache.getObject(processCache, progressKey);
      if(process != null) {
        setProcess(process);
      }
    }
  }

  public static ActionProgress getProgress(String progressKey) {
    return (ActionProgress) CawCache.getObject(processCache, progressKey);
  }

  public static String getProgressKey() {
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      return progress.getKey();
    }
    return null;
  }

  /**
   * Removes only the cache entry; threads still bound to the object keep using it.
   */
  public static void removeProgress(String progressKey) {
    CawCache.remove(processCache, progressKey);
  }

  private static ActionProgress getMainProcess() {
    return threadProcess.get();
  }

  public static ActionProgress getThreadProcess() {
    return threadProcess.get();
  }

  /**
   * Returns -1 when no progress is bound. Unlike most start methods, it sends no notification.
   */
  public static int startWrappedProcess(String key, String description, int startValue, int duration) {
    int index = -1;
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        // Clearing the binding before throwing keeps a reused thread from carrying an interrupted
        // progress into later work.
        releaseProcess();
        throw new ProcessInterruptException();
      }
      index = progress.startWrappedProcess(key, description, startValue, duration);
    }

    return index;
  }

  public static void endProcess() throws ProcessInterruptException {
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        releaseProcess();
        throw new ProcessInterruptException();
      }
      // An already completed progress is left alone and no further notification is sent.
      if(progress.getStatus() == ProcessStatus.COMPLETED) {
        return;
      }

      progress.endProcess();
      notifyProgress();

      // Once completion is reached, the thread binding is released; the cache entry remains until
      // removeProgress.
      if(progress.isCompleted()) {
        releaseProcess();
      }
    }
  }


  public static void endProcess(int index) throws ProcessInterruptException {
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        releaseProcess();
        throw new ProcessInterruptException();
      }
      if(progress.getStatus() == ProcessStatus.COMPLETED) {
        return;
      }


      progress.endProcess(index);
      notifyProgress();

      if(progress.isCompleted()) {
        releaseProcess();
      }
    }
  }

  public static void removeProcess() {
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        releaseProcess();
        throw new ProcessInterruptException();
      }
      if(progress.getStatus() == ProcessStatus.COMPLETED) {
        return;
      }

      progress.removeProcess();
      notifyProgress();

      if(progress.isCompleted()) {
        releaseProcess();
      }
    }
  }

  private static void setProcess(ActionProgress process) {
    threadProcess.set(process);
  }

  public static void releaseProcess() {
    threadProcess.remove();
  }

  public static int startProgressProcess(String key, String description, int startValue, int duration) throws ProcessInterruptException {
    int index = -1;
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        releaseProcess();
        throw new ProcessInterruptException();
      }
      index = progress.startProgressProcess(key, description, startValue, duration);
      notifyProgress();
    }
    return index;
  }

  public static int startGroupProcess(String key, String description, int startValue, int duration) throws ProcessInterruptException {
    int index = -1;
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        releaseProcess();
        throw new ProcessInterruptException();
      }
      index = progress.startGroupProcess(key, description, startValue, duration);
      notifyProgress();
    }
    return index;
  }

  /**
   * This overload delegates to startGroupProcess on the progress and, like the one below, sends no
   * notification.
   */
  public static int startProgressProcess(String key, String description) throws ProcessInterruptException {
    int index = -1;
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        releaseProcess();
        throw new ProcessInterruptException();
      }
      index = progress.startGroupProcess(key, description);
    }

    return index;
  }

  public static int startGroupProcess(String key, String description) throws ProcessInterruptException {
    int index = -1;
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        releaseProcess();
        throw new ProcessInterruptException();
      }
      index = progress.startGroupProcess(key, description);
    }
    return index;
  }

  /**
   * Passes -1 as the index; the description-only overload below also passes -1 as the value.
   */
  public static void updateProcess(int progressValue) throws ProcessInterruptException {
    updateProcess(-1, progressValue, null);
  }

  public static void updateProcess(int index, int progressValue) throws ProcessInterruptException {
    updateProcess(index, progressValue, null);
  }

  public static void updateProcess(String progressDescription) throws ProcessInterruptException {
    updateProcess(-1, -1, progressDescription);
  }

  public static void updateProcess(int progressValue, String progressDescription) throws ProcessInterruptException {
    updateProcess(-1, progressValue, progressDescription);
  }

  /**
   * Throws ProcessInterruptException if the progress was interrupted, otherwise applies the update
   * and always notifies, whether or not the value changed.
   */
  public static void updateProcess(int index, int progressValue, String progressDescription) throws ProcessInterruptException {
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        releaseProcess();
        throw new ProcessInterruptException();
      }
      progress.updateProgress(index, progressValue, progressDescription);
      notifyProgress();
    }
  }

  public static void increaseProcess(int increaseValue) throws ProcessInterruptException {
    increaseProcess(-1, increaseValue);
  }

  public static void increaseProcess(int index, int increaseValue) throws ProcessInterruptException {
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        releaseProcess();
        throw new ProcessInterruptException();
      }
      progress.increaseProgress(index, increaseValue);
      notifyProgress();
    }
  }

  public static ProcessStatus updateProcessStatus(int progressValue) {
    return updateProcessStatus(-1, progressValue, null);
  }

  public static ProcessStatus updateProcessStatus(String progressDescription) {
    return updateProcessStatus(-1, -1, progressDescription);
  }

  public static ProcessStatus updateProcessStatus(int progressValue, String progressDescription) {
    return updateProcessStatus(-1, progressValue, progressDescription);
  }

  /**
   * Non-throwing variant: it reports INTERRUPTED without releasing the binding, and NULL when no
   * progress is bound. It notifies only when updateProgress reports a change, so repeated
   * identical updates cause no web socket traffic.
   */
  public static ProcessStatus updateProcessStatus(int index, int progressValue, String progressDescription) {
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      if(progress.isInterrupted()) {
        return ProcessStatus.INTERRUPTED;
      }

      boolean updated = progress.updateProgress(index, progressValue, progressDescription);
      if(updated) {
        notifyProgress();
      }

      return progress.getStatus();
    }

    return ProcessStatus.NULL;
  }

  public static ProcessStatus increaseProcessStatus(int increaseValue) {
    return increaseProcessStatus(-1, increaseValue);
  }

  /**
   * Same contract as updateProcessStatus, but adds the amount instead of setting the value.
   */
  public static ProcessStatus increaseProcessStatus(int index, int increaseValue) {
    ActionProgress progress = getMainProcess();
    if(progress != null)  {
      if(progress.isInterrupted()) {
        return ProcessStatus.INTERRUPTED;
      }

      boolean increased = progress.increaseProgress(index, increaseValue);
      if(increased) {
        notifyProgress();
      }

      return progress.getStatus();
    }
    return ProcessStatus.NULL;
  }

  /**
   * Meant for loops that do their own work between updates; it throws and unbinds only when an
   * interrupted progress is bound.
   */
  public static void checkInterruptStatus() throws ProcessInterruptException {
    ActionProgress progress = getMainProcess();
    if(progress != null && progress.isInterrupted()) {
      releaseProcess();
      throw new ProcessInterruptException();
    }
  }

  public static boolean isInterrupted() {
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      return progress.isInterrupted();
    }
    return false;
  }

  public static boolean isProgressWatched() {
    return getMainProcess() != null;
  }

  /**
   * Sends the start value plus the current value, so a progress started at 20 with value 30
   * reports 50. The message goes to the "/progress" endpoint, and the filter lets only sockets
   * whose "progressKey" property equals this progress key receive it.
   */
  private static void notifyProgress() {
    ActionProgress progress = getMainProcess();
    if(progress != null) {
      ProgressInfo info = new ProgressInfo();
      info.setProgress(progress.getStartValue() + progress.getValue());
      info.setProgressDescription(progress.getProgressDescription());
      WebSocketUtil.sendObject(webSocketKey, info, webSocket ->  {
        return progress.getKey().equals(webSocket.getProperty("progressKey"));
      });
    }
  }

}
