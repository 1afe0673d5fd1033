package com.zaldator.core.share.progress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One step of a CawProgressBar: key, title, the progress value the bar shows while the step runs,
 * an optional group key, status (CawProgressBar status codes) and the sub steps reported during
 * the step.
 */
public class CawProgressStep implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String title;
	private String groupKey;
	private int progress;
	private int status = CawProgressBar.preparing;
	private Date startTime;
	private Date endTime;
	private final List<MacSubStep> subInfo = new ArrayList<>();

	public CawProgressStep(String key, int progress, String title) {
		this.key = key;
		this.progress = progress;
		this.title = title;
	}

	public CawProgressStep(String key, int progress, String title, String groupKey) {
		this(key, progress, title);
		this.groupKey = groupKey;
	}

	public void start() {
		status = CawProgressBar.running;
		startTime = new Date();
	}

	public void end() {
		status = CawProgressBar.completed;
		endTime = new Date();
	}

	public void addSubInfo(String info) {
		subInfo.add(new MacSubStep(info, -1));
	}

	public void addSubInfo(String info, double progress) {
		subInfo.add(new MacSubStep(info, progress));
	}

	public boolean hasSubStep() {
		return !subInfo.isEmpty();
	}

	/**
	 * Info of the last sub step, null when there is none.
	 */
	public String getCurrentSubInfo() {
		if (subInfo.isEmpty()) {
			return null;
		}
		return subInfo.get(subInfo.size() - 1).getInfo();
	}

	public List<MacSubStep> getSubInfo() {
		return subInfo;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	/**
	 * Sub step: info text and progress value (-1 when reported without one).
	 */
	public static class MacSubStep implements Serializable {
		private static final long serialVersionUID = 1L;

		private final String info;
		private final double progress;

		public MacSubStep(String info, double progress) {
			this.info = info;
			this.progress = progress;
		}

		public String getInfo() {
			return info;
		}

		public double getProgress() {
			return progress;
		}
	}
}
