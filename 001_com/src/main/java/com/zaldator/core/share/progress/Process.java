/*
 * Base for all progress entries, holding a key, a description passed through CawGlobal.getMess
 * when read, start and end timestamps from System.currentTimeMillis, and a status. start() sets
 * RUNNING, end() sets COMPLETED and interrupt() sets INTERRUPTED, and none of them checks the
 * current status. Subclasses define getValue, the amount a process adds to its parent's progress.
 */
package com.zaldator.core.share.progress;

import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.server.CawGlobal;

import java.io.Serializable;

public abstract class Process implements IProcess, Serializable {

	private static final long serialVersionUID = -3144415398859496009L;
	private String key;
	private String description; // exm. save
	private long startTime; // exm. 123456000
	private long endTime; 
	/**
	 * Null until start(), end() or interrupt() runs, so all three status checks return false
	 * before then.
	 */
	private ProcessStatus status; // exm. running
	private long estimatedTime = 0;
	private int dbConnectionIdEBI;
	
	public Process(String key) {	
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

	protected void setKey(String key) {
		this.key = key;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public ProcessStatus getStatus() {
		return status;
	}

	protected void setStatus(ProcessStatus status) {
		this.status = status;
	}

	public long getEstimatedTime() {
		return estimatedTime;
	}

	public void setEstimatedTime(long estimatedTime) {
		this.estimatedTime = estimatedTime;
	}

	public long getStartTime() {
		return startTime;
	}

	protected void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	protected void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	public long getTimeConsumed() {
		// endTime stays 0 until end() or interrupt() runs, so before then this returns the
		// negative of the start timestamp.
		return endTime - startTime;
	}

	public boolean isInterrupted() {
		return status == ProcessStatus.INTERRUPTED;
	}

	public boolean isRunning() {
		return status == ProcessStatus.RUNNING;
	}

	public boolean isCompleted() {
		return status == ProcessStatus.COMPLETED;
	}

	public String getDescription() {
		if (!StringLib.isEmpty(description)) {
			return CawGlobal.getMess(description);
		}
		return description;
	}

	public void start() {
		long timestamp = System.currentTimeMillis();
		setStartTime(timestamp);
		setStatus(ProcessStatus.RUNNING);
	}

	public void end() {
		long timestamp = System.currentTimeMillis();
		setEndTime(timestamp);
		setStatus(ProcessStatus.COMPLETED);
	}

	public void interrupt() {
		long timestamp = System.currentTimeMillis();
		setEndTime(timestamp);
		setStatus(ProcessStatus.INTERRUPTED);
	}

	@Override
	public abstract int getValue();
	
	@Override
	public abstract String getMessage();

	public int getDbConnectionIdEBI() {
		return dbConnectionIdEBI;
	}

	public void setDbConnectionIdEBI(int dbConnectionIdEBI) {
		this.dbConnectionIdEBI = dbConnectionIdEBI;
	}
}
