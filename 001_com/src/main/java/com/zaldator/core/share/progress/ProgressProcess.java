/*
 * A block whose value grows with its own 0 to 100 progress instead of jumping to the full duration
 * at completion.
 */
package com.zaldator.core.share.progress;

public class ProgressProcess extends ProcessBlock  implements IProgress {

	private static final long serialVersionUID = -7764628207035916261L;
	private int progress = 0;
	private String progressDescription;

	public ProgressProcess(String key) {
		this(key, 100);
	}
	
	public ProgressProcess(String key, int duration) {
		super(key, duration);
	}

	@Override
	public int getProgress() {
		return progress;
	}

	@Override
	public void setProgress(int progress) {
		// Progress never decreases.
		if (progress > this.progress) { 
			this.progress = progress;
		}
	}

	@Override
	public String getProgressDescription() {
		return progressDescription;
	}

	@Override
	public void setProgressDescription(String progressDescription) {
		this.progressDescription = progressDescription;
	}
	
	@Override
	public int getValue() {
		// For example, duration 30 at progress 50 gives 15.
		return getDuration() * getProgress() / 100;
	}
	
	@Override
	public void end() {
		// Forcing 100 makes the finished process count its full duration.
		setProgress(100);
		super.end();
	}

	@Override
	public String getMessage() {
		return null;
	}

}
