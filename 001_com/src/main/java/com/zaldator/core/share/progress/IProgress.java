/*
 * Settable progress value and description for entries that receive updates.
 */
package com.zaldator.core.share.progress;

public interface IProgress {
	public void setProgress(int progress);

	public int getProgress();

	public void setProgressDescription(String progressDescription);

	public String getProgressDescription();
}
