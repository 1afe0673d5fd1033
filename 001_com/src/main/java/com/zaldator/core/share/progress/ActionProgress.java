/*
 * Tracks a nested tree of progress processes for one action, using a stack whose bottom entry is
 * this object once start() has run and whose top entry receives updates. The start methods attach
 * a new child to the top entry, as a member of a GroupProcess or as the single child of a
 * WrappedProcess, and push it. updateProgress and increaseProgress change the top entry, and
 * endProcess and removeProcess pop it. stackCount counts the logical depth, including start calls
 * that pushed nothing because the top had the wrong type. While it differs from the stack size,
 * updates are dropped and endProcess() and removeProcess() only decrement it.
 */
package com.zaldator.core.share.progress;

import com.zaldator.core.share.exception.ProcessInterruptException;
import com.zaldator.core.share.lib.StringLib;

import java.util.Stack;

public class ActionProgress extends GroupProcess {

	private static final long serialVersionUID = -3351643383986133835L;
	private Stack<Process> processStack = new Stack<>();
	/**
	 * Logical nesting depth: every start call adds one even when nothing is pushed, and every end
	 * or remove call subtracts one.
	 */
	private int stackCount = 0;

	public ActionProgress(String key, int duration) {
		super(key, duration);
		initStack();
	}

	private void initStack() {
	}

	public Process getActiveProgress() {
		// Empty until start() pushes this object.
		if (processStack.isEmpty()) {
			return null;
		}
		return processStack.peek();
	}

	/**
	 * Returns the stack index of the new entry, or -1 when the top is not a GroupProcess.
	 */
	public int startWrappedProcess(String key, String description, int startValue, int duration) {
		int processIndex = -1;

		// A negative startValue leaves the parent untouched and starts the child at the parent's
		// current progress instead.
		if (startValue >= 0) {
			updateProgress(startValue);
		}

		Process activeProcess = getActiveProgress();
		if (activeProcess instanceof GroupProcess) {
			WrappedProcess newProcess = new WrappedProcess(key, duration);
			processStack.push(newProcess);
			newProcess.setDescription(description);
			((GroupProcess) activeProcess).addProcess(newProcess);
			if (startValue < 0) {
				startValue = ((GroupProcess) activeProcess).getProgress();
			}
			newProcess.start(startValue);
			processIndex = processStack.size() - 1;
		}
		stackCount++;
		return processIndex;
	}

	protected int getProcessStackSize() {
		return stackCount;
	}

	public int startProgressProcess(String key, String description, int startValue, int duration) {
		int processIndex = -1;

		// Moves the parent up to startValue first, so a GroupProcess parent fills the gap with a
		// closed block before the child is added; for example, a parent at 20 with startValue 30
		// gains a block worth 10.
		updateProgress(startValue);
		Process activeProcess = getActiveProgress();
		if (activeProcess instanceof GroupProcess) {
			ProgressProcess newProcess = new ProgressProcess(key, duration);
			newProcess.setDescription(description);
			processStack.push(newProcess);
			((GroupProcess) activeProcess).addProcess(newProcess);
			newProcess.start(startValue);
			processIndex = processStack.size() - 1;
		}
		stackCount++;
		return processIndex;
	}

	public int startGroupProcess(String key, String description, int startValue, int duration) {
		int processIndex = -1;

		updateProgress(startValue);
		Process activeProcess = getActiveProgress();
		if (activeProcess instanceof GroupProcess) {
			GroupProcess newProcess = new GroupProcess(key);
			newProcess.setDescription(description);
			// start(-1) is clamped to a start value of 0.
			newProcess.start(-1);
			((GroupProcess) activeProcess).addProcess(newProcess);
			processStack.push(newProcess);
			processIndex = processStack.size() - 1;
		}
		stackCount++;
		return processIndex;
	}

	public boolean updateProgress(int progress) {
		return updateProgress(-1, progress, null);
	}

	public boolean updateProgress(int index, int progress) {
		return updateProgress(index, progress, null);
	}

	public boolean updateProgress(String progressDescription) {
		return updateProgress(-1, -1, progressDescription);
	}

	public boolean updateProgress(int progress, String progressDescription) {
		return updateProgress(-1, progress, progressDescription);
	}

	public boolean updateProgress(int index, int progress, String progressDescription) {
		// An index below the top first ends every entry above it, so index 1 with five entries
		// pops entries 4, 3 and 2, and the update lands on entry 1.
		if (index >= 0 && index < processStack.size() - 1) {
			endProcess(index + 1);
		}

		// A depth mismatch means the current logical level has no pushed process, so the update is
		// dropped.
		if (processStack.isEmpty() || stackCount != processStack.size()) {
			return false;
		}
		
		Process activeProcess = processStack.peek();
		if (activeProcess instanceof IProgress) {
			boolean update = false;
			// Returns true only if the progress or the description actually changed; a negative
			// progress or a null description is left alone.
			if (progress >= 0 && ((IProgress) activeProcess).getProgress() != progress) {
				((IProgress) activeProcess).setProgress(progress);
				update = true;
			}
			if (progressDescription != null
					&& !progressDescription.equals(((IProgress) activeProcess).getProgressDescription())) {
				((IProgress) activeProcess).setProgressDescription(progressDescription);
				update = true;
			}
			return update;
		} else {
			return false;
		}
	}

	public boolean increaseProgress(int increaseValue) {
		return increaseProgress(-1, increaseValue);
	}

	public boolean increaseProgress(int index, int increaseValue) {
		if (index >= 0 && index < processStack.size() - 1) {
			endProcess(index + 1);
		}

		if (processStack.isEmpty() || stackCount != processStack.size()) {
			return false;
		}
		Process activeProcess = processStack.peek();
		if (activeProcess instanceof IProgress) {
			((IProgress) activeProcess).setProgress(((IProgress) activeProcess).getProgress() + increaseValue);
			return true;
		} else {
			return false;
		}
	}

	public int startProgressProcess(String key, String description) {
		int processIndex = -1;

		Process activeProcess = getActiveProgress();
		// Only a WrappedProcess top accepts this child, which becomes its wrapped process rather
		// than a group member.
		if (activeProcess instanceof WrappedProcess) {
			ProgressProcess process = new ProgressProcess(key);
			process.setDescription(description);
			process.start(-1);
			((WrappedProcess) activeProcess).setWrappedProcess(process);
			processStack.push(process);
			processIndex = processStack.size() - 1;
		}
		stackCount++;
		return processIndex;
	}

	public int startGroupProcess(String key, String description) {
		int processIndex = -1;

		Process activeProcess = getActiveProgress();
		if (activeProcess instanceof WrappedProcess) {
			GroupProcess process = new GroupProcess(key);
			process.setDescription(description);
			process.start(-1);
			((WrappedProcess) activeProcess).setWrappedProcess(process);
			processStack.push(process);
			processIndex = processStack.size() - 1;
		}
		stackCount++;
		return processIndex;
	}

	public void endProcess(int index) {
		if (index < 0) {
			endProcess();
			return;
		}
		// Pops until the stack holds exactly index entries, decrementing the depth once per pop;
		// index 0 also ends this ActionProgress.
		while (index < processStack.size()) {
			Process activeProcess = processStack.pop();
			activeProcess.end();
			stackCount--;
			if (stackCount < 0) {
				throw new ProcessInterruptException();
			}
		}
	}

	public void endProcess() {
		// When the depth exceeds the stack size, this call only balances an earlier start that
		// pushed nothing.
		if (!processStack.isEmpty() && stackCount == processStack.size()) {
			Process activeProcess = processStack.pop();
			activeProcess.end();
		}
		stackCount--;
		if (stackCount < 0) {
			throw new ProcessInterruptException();
		}
	}

	public void removeProcess() {
		// The root level is never removed.
		if (stackCount <= 1) {
			return;
		}

		if (!processStack.isEmpty() && stackCount == processStack.size()) {
			Process activeProcess = processStack.pop();
			// Only an IProgress top is detached from its parent and ended; any other entry is just
			// popped.
			if (activeProcess instanceof IProgress) {
				Process parentProcess = processStack.peek();
				if (parentProcess instanceof WrappedProcess) {
					((WrappedProcess) parentProcess).setWrappedProcess(null);
				} else if (parentProcess instanceof GroupProcess) {
					((GroupProcess) parentProcess).removeProcess(activeProcess);
				}
				
				activeProcess.end();
			}
		}
		stackCount--;
		if (stackCount < 0) {
			throw new ProcessInterruptException();
		}
	}

	@Override
	public void start() {
		stackCount++;
		// Pushing before super.start() makes this object the root entry at index 0, which later
		// start calls attach to.
		processStack.push(this);
		super.start();
	}

	public void interruptAction() {
		// Marks each stacked process interrupted without popping any or changing the depth.
		processStack.parallelStream().forEach(process -> process.interrupt());
	}

	@Override
	public String getProgressDescription() {
		int stackSize = processStack.size();
		String description = null;
		// Walks from the top down to index 1, skipping this root, and keeps the first non-empty
		// description.
		for (int i = stackSize - 1; i > 0; i--) {
			Process process = processStack.get(i);
			if (process instanceof IProgress) {
				description = ((IProgress) process).getProgressDescription();
				if (!StringLib.isEmpty(description)) {
					break;
				}
			}
		}
		// fall back to the description of this ActionProgress itself
		if (StringLib.isEmpty(description)) {
			description = super.getProgressDescription();
		}
		return description;
	}

}
