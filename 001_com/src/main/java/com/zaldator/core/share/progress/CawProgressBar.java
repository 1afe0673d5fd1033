package com.zaldator.core.share.progress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Step-based progress state. Steps are held by key, and the running step is named by
 * runningStepKey.
 */
public class CawProgressBar implements Serializable {

	private static final long serialVersionUID = 7356982026918623603L;
	/* Cache Key */
	public static final String CACHE_KEY = CawProgressBar.class.getSimpleName();

	/* Progress Status */
	public static final int interrupted = -1;
	/**
	 * Status codes stored in status. interruptProgress() sets -1.
	 */
	public static final int preparing = 0;
	public static final int running = 1;
	public static final int completed = 2;

	/* Progress Bar Mode */
	public static final int BARMODE_PROGRESS_VALUE = 0;
	public static final int BARMODE_PROGRESS_STEP = 1;

	private String key;
	private String title;
	private boolean interrupt = false;
	private long userId;
	private String onlineUserKey;
	private int progress;
	private Date startTime;
	private String moduleName;

	private Date endTime;
	private int status = preparing;

	private MacProgressSPID spidObj;

	private String runningStepKey;
	private int barMode = BARMODE_PROGRESS_VALUE;

	private final List<String> executedKeySequences = new ArrayList<>();

	/** Key, Step **/
	private final Map<String, CawProgressStep> steps = new HashMap<>();

	/**
	 * Add Progress Step
	 * 
	 * @param step: Progress Step
	 */
	public void addStep(final CawProgressStep step) {
		// A step with a key already present replaces the earlier one.
		steps.put(step.getKey(), step);
	}/* Add Progress Step */

	/**
	 * Execute a new Step without progress value.
	 * 
	 * @param stepKey: Step Key
	 */
	public void executeStep(final String stepKey) {
		// Unknown keys are ignored, leaving the running step unchanged.
		if (steps.get(stepKey) == null) {
			return;
		}

		// The previously running step is ended before the new one starts.
		if (runningStepKey != null && steps.get(runningStepKey) != null) {
			steps.get(runningStepKey).end();
		}

		this.runningStepKey = stepKey;
		steps.get(stepKey).start();
		// Every call is recorded, so running a key twice counts twice in step mode.
		executedKeySequences.add(stepKey);
		// The bar's progress is copied from the step.
		progress = steps.get(stepKey).getProgress();
	}/* Start a new Step without setting progress value. */

	/**
	 * Execute a new Step with setting progress value.
	 * 
	 * @param stepKey  : Step Key
	 * @param progress : Progress value <br>
	 */
	public void executeStep(final String stepKey, final int progress) {
		// Unlike the one-argument form, this does not add the key to executedKeySequences. Step
		// mode therefore does not count it.
		if (steps.get(stepKey) == null) {
			return;
		}

		if (runningStepKey != null && steps.get(runningStepKey) != null) {
			steps.get(runningStepKey).end();
		}

		this.runningStepKey = stepKey;
		steps.get(stepKey).start();
		this.progress = progress;
		// Progress is applied to both the bar and the step.
		steps.get(stepKey).setProgress(progress);
	}/* Execute a new Step with setting progress value. */

	/**
	 * Get Step data included step info, sub-step info
	 * 
	 * @return String <br>
	 */
	public final String getCurrentBarStepInfo() {
		// Builds text such as "Group-->Title-->sub  40%", or "Group-->Title  3/5" in step mode.
		// Returns an empty string when no step is running.
		final StringBuffer info = new StringBuffer();

		final CawProgressStep step = getCurrentStep();
		if (step == null) {
			return "";
		}

		if ((step.getGroupKey() != null) && (!step.getGroupKey().isEmpty())) {
			info.append(step.getGroupKey() + "-->");
		}
		info.append(step.getTitle());

		if (step.hasSubStep()) {
			info.append("-->" + step.getCurrentSubInfo());
		}

		if (barMode == BARMODE_PROGRESS_VALUE) {
			info.append("  " + step.getProgress() + "%");
		} else if (barMode == BARMODE_PROGRESS_STEP) {
			// Compares executed calls with registered steps, so repeats can push the first number
			// past the second.
			info.append("  " + executedKeySequences.size() + "/" + steps.size());
		}

		return info.toString();
	}/* Get Step data included step info, sub-step info */

	/**
	 * Interrupt Progress
	 */
	public void interruptProgress() {
		// Marks the bar and the running step, if any, as interrupted.
		setInterrupt(true);
		setStatus(interrupted);
		final CawProgressStep step = getCurrentStep();
		if (step != null) {
			step.setStatus(interrupted);
		}
	}/* Interrupt Progress */

	/**
	 * Set session ID information.
	 * 
	 * @param spid : Session ID<br>
	 * @param dbName: Database name
	 */
	public void setSPID(final int spid, final String dbName) {
		// Replaces any earlier session object.
		setSpidObj(new MacProgressSPID(spid, dbName));
	}/* Set session ID information. */

	/**
	 * Clear session ID information.
	 */
	public void clearSPID() {
		// Keeps the object but resets its id to 0 and its database name to an empty string.
		if (spidObj != null) {
			spidObj.clearSPID();
		}

	}/* Clear session ID information. */

	/**
	 * Initial setting when starting the progress.
	 */
	public void start() {
		// Resets progress to 0 each time it is called.
		setProgress(0);
		setStatus(running);
		setStartTime(new Date());
	}/* Initial setting when starting the progress. */

	/**
	 * Final setting when ending the progress.
	 */
	public void end() {
		// Forces progress to 100 regardless of the steps.
		setProgress(100);
		setStatus(completed);
		setEndTime(new Date());
	}/* Final setting when ending the progress. */

	public CawProgressStep getCurrentStep() {
		if (runningStepKey == null) {
			return null;
		}

		return steps.get(runningStepKey);
	}

	/**
	 * Add Sub InfoStep in progress.
	 * 
	 * @param info: Info
	 */
	public void addStepSubInfo(final String info) {
		final CawProgressStep step = getCurrentStep();
		if (step != null) {
			step.addSubInfo(info);
		}
	}/* Add Sub InfoStep in progress. */

	/**
	 * Add Sub InfoStep in progress with Progress value.
	 * 
	 * @param info     : Info
	 * @param progress : Progress value
	 */
	public void addStepSubInfo(final String info, final double progress) {
		final CawProgressStep step = getCurrentStep();
		if (step != null) {
			step.addSubInfo(info, progress);
			// The fraction is dropped, so 45.9 becomes 45. The bar is not changed when no step is
			// running.
			this.progress = (int) progress;
		}
	}/* Add Sub InfoStep in progress with Progress value. */

	public List<CawProgressStep.MacSubStep> getCurrentStepSubInfoList() {
		final CawProgressStep step = getCurrentStep();
		if (step == null) {
			return null;
		}

		return step.getSubInfo();
	}

	public String getCurrentStepSubInfo() {
		final CawProgressStep step = getCurrentStep();
		if (step == null) {
			return null;
		}

		return step.getCurrentSubInfo();
	}

	public String getCurrentStepTitle() {
		// Returns an empty string when no step is running.
		if (runningStepKey == null) {
			return "";
		}
		return steps.get(runningStepKey).getTitle();
	}

	public String getStepInfo(final String stepKey) {
		if (steps.get(stepKey) == null) {
			return null;
		}
		return steps.get(stepKey).getTitle();
	}

	public int getStepProgress(final String stepKey) {
		if (steps.get(stepKey) == null) {
			// Returns -1 for an unknown key.
			return -1;
		}

		return steps.get(stepKey).getProgress();
	}

	public int getCurrentStepProgress() {
		if (runningStepKey == null) {
			// Returns -1 when no step is running.
			return -1;
		}

		return steps.get(runningStepKey).getProgress();
	}

	public CawProgressStep getStep(final String stepKey) {
		return steps.get(stepKey);
	}

	/**********************
	 * MacProgressSPID *
	 **********************/
	public static class MacProgressSPID implements java.io.Serializable {
		private static final long serialVersionUID = 1L;

		private int spid = 0;
		private String dbName;

		/* Initial */
		public MacProgressSPID(final int spid, final String dbName) {
			this.spid = spid;
			this.dbName = dbName;
		}/* Initial */

		/**
		 * Clear MacProgressSPID
		 */
		public void clearSPID() {
			spid = 0;
			dbName = "";
		}/* Clear MacProgressSPID */

		public int getSpid() {
			return spid;
		}

		public String getDbName() {
			return dbName;
		}

		public void setDbName(String dbName) {
			this.dbName = dbName;
		}
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isInterrupt() {
		return interrupt;
	}

	public void setInterrupt(boolean interrupt) {
		this.interrupt = interrupt;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getOnlineUserKey() {
		return onlineUserKey;
	}

	public void setOnlineUserKey(String onlineUserKey) {
		this.onlineUserKey = onlineUserKey;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int getStatus() {
		return status;
	}

	public MacProgressSPID getSpidObj() {
		return spidObj;
	}

	public void setSpidObj(MacProgressSPID spidObj) {
		this.spidObj = spidObj;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getRunningStepKey() {
		return runningStepKey;
	}

	public void setRunningStepKey(String runningStepKey) {
		this.runningStepKey = runningStepKey;
	}

	public int getBarMode() {
		return barMode;
	}

	public void setBarMode(int barMode) {
		this.barMode = barMode;
	}

	public List<String> getExecutedKeySequences() {
		return executedKeySequences;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

}
