package com.zaldator.core.share.progress;

import java.io.Serializable;

/**
 * Progress sent to the web socket of a progress: value and description.
 */
public class ProgressInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int progress;
	private String progressDescription;

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getProgressDescription() {
		return progressDescription;
	}

	public void setProgressDescription(String progressDescription) {
		this.progressDescription = progressDescription;
	}
}
