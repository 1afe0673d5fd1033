/*
 * Holds the state of one long-running request stored in LongRequestLib's map. This covers whether
 * it has finished, its result or exception, and the wait and keep windows in minutes set at
 * creation. It also holds the absolute expiry time that LongRequestLib recalculates on each state
 * change and compares when purging.
 */
package com.zaldator.core.server.longrequest;

import java.io.Serializable;

public class LongRequestCache  implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Stays false while the work is pending; LongRequestLib sets it together with the result or
	 * the exception.
	 */
	private boolean finished = false;
	private boolean withException = false;
	private Exception exp = null;
	private Object result = null;
	
	private int resultKeepMins = 0;
	private int resultWaitMins = 0;
	/**
	 * Epoch milliseconds after which removeAllExpired drops the entry; 0 until LongRequestLib
	 * first sets it.
	 */
	private long endTime = 0;
	
	
	public boolean isFinished() {
		return finished;
	}
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	public boolean isWithException() {
		return withException;
	}
	public void setWithException(boolean withException) {
		this.withException = withException;
	}
	public Exception getExp() {
		return exp;
	}
	public void setExp(Exception exp) {
		this.exp = exp;
	}
	public Object getResult() {
		return result;
	}
	public void setResult(Object result) {
		this.result = result;
	}
	public int getResultKeepMins() {
		return resultKeepMins;
	}
	public void setResultKeepMins(int resultKeepMins) {
		this.resultKeepMins = resultKeepMins;
	}
	public int getResultWaitMins() {
		return resultWaitMins;
	}
	public void setResultWaitMins(int resultWaitMins) {
		this.resultWaitMins = resultWaitMins;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	
}
