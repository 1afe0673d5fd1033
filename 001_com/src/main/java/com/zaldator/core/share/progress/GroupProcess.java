/*
 * Combines child processes into one progress figure, which is the sum of the children's values on
 * a 0 to 100 scale. setProgress closes or adds children so that the sum reaches the requested
 * figure. The group's own value then scales that progress by its duration.
 */
package com.zaldator.core.share.progress;

import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.List;

public class GroupProcess extends ProcessBlock implements IProgress {

	private static final long serialVersionUID = -8412200959713701829L;
	private List<Process> group = new ArrayList<>();
	private String progressDescription;

	public GroupProcess(String key) {
		this(key, 100);
	}

	public GroupProcess(String key, int duration) {
		super(key, duration);
	}

	public void addProcess(Process process) {
		group.add(process);
	}

	public void removeProcess(Process process) {
		int size = group.size();
		// Only the last child can be removed; any other process is left in place.
		if (size > 0 && group.get(size - 1).equals(process)) {
			group.remove(size - 1);
		}
	}

	public Process getCurrentProcess() {
		int size = group.size();
		if (size > 0) {
			return group.get(size - 1);
		} else {
			return null;
		}
	}

	@Override
	public int getValue() {
		// For example, progress 40 with duration 50 gives 20.
		return getProgress() * getDuration() / 100;
	}

	@Override
	public String getMessage() {
		return null;
	}

	@Override
	public void setProgress(int progress) {
		int orgProgress = getProgress();
		// Progress only moves forward; a lower or equal value is ignored.
		if (progress > orgProgress) {
			Process preProcess = getCurrentProcess();
			if (preProcess != null && !preProcess.isCompleted()) {
				// An open zero-duration block is stretched to span from the old sum to the new
				// value.
				if (preProcess instanceof ProcessBlock && ((ProcessBlock) preProcess).getDuration() == 0) {
					((ProcessBlock) preProcess).setStartValue(orgProgress);
					((ProcessBlock) preProcess).end(progress);
				} else {
					if (preProcess instanceof ProcessBlock) {
						((ProcessBlock) preProcess).setEndValue(progress);
					}
					// Any other open child is closed, which makes it count its full duration.
					preProcess.end();
				}
			} else {
				// With no open child, a filler block covering the gap is added; a sum of 40 and a
				// requested progress of 55 adds a completed block worth 15, which brings the sum
				// to 55.
				String key = getKey() + "_block_" + group.size();
				ProcessBlock process = new ProcessBlock(key);
				if (preProcess == null) {
					process.setStartTime(getStartTime());
				}
				process.setStartValue(orgProgress);
				process.end(progress);
				addProcess(process);
			}
		}
	}

	@Override
	public void end() {
		// Fills any remaining gap up to 100 before marking the group completed.
		setProgress(100);
		super.end();
	}

	@Override
	public int getProgress() {
		int progress = 0;
		for (Process process : group) {
			progress += process.getValue();
		}
		return progress;
	}

	@Override
	public void setProgressDescription(String description) {
		progressDescription = description;
	}

	@Override
	public String getProgressDescription() {
		String description = null; // get the current sub process description
		Process currentProcess = getCurrentProcess();
		if (currentProcess != null && !StringLib.isEmpty(currentProcess.getDescription())) {
			description = CawGlobal.getMess(currentProcess.getDescription());
		}
		if (StringLib.isEmpty(description)) { // fall back to this group's own description
			if (!StringLib.isEmpty(progressDescription)) {
				description = CawGlobal.getMess(progressDescription);
			} else if (!StringLib.isEmpty(getDescription())) {
				description = CawGlobal.getMess(getDescription());
			}
		}
		return description;
	}

}
