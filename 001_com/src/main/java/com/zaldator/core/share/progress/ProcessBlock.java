/*
 * A process with a fixed weight, its duration, that counts in full toward its parent only once
 * completed. startValue and endValue record the span of the parent's scale that it covers, with -1
 * meaning unset.
 */
package com.zaldator.core.share.progress;

public class ProcessBlock extends Process {

	private static final long serialVersionUID = -5341419493708308831L;
	private int duration = 0;
	private int startValue = -1;
	private int endValue = -1;

	public ProcessBlock(String key) {
		super(key);
	}

	public ProcessBlock(String key, int duration) {
		this(key);
		this.duration = duration;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		if (duration < 0) {
			this.duration = 0;
		} else {
			this.duration = duration;
		}
	}

	public int getStartValue() {
		return startValue;
	}

	public void setStartValue(int startValue) {
		this.startValue = startValue;
	}

	public int getEndValue() {
		return endValue;
	}

	protected void setEndValue(int endValue) {
		this.endValue = endValue;
	}

	@Override
	public String getMessage() {
		return null;
	}

	@Override
	public int getValue() {
		if (isCompleted()) {
			return duration;
		} else {
			return 0;
		}
	}
	
	public void start(int startValue) {
		// Negative start values are clamped to 0.
		if (startValue < 0) {
			startValue = 0;
		}
		setStartValue(startValue);
		start();
	}

	public void end(int endValue) {
		// Missing values are derived: with startValue 20 and duration 10, end(-1) gives endValue
		// 30; with duration 0, end(35) sets the duration to 15.
		if (endValue < 0 && duration > 0) {
			endValue = startValue + duration;
		}
		setEndValue(endValue);
		if (duration <= 0) {
			int duration = endValue - startValue;
			setDuration(duration);
		}
		end();
	}

	@Override
	public void interrupt() {
		long timestamp = System.currentTimeMillis();
		setEndTime(timestamp);
		setStatus(ProcessStatus.INTERRUPTED);
	}
	
}
