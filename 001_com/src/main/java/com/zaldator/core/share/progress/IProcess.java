/*
 * Read view of a process: key, message, status and contributed value.
 */
package com.zaldator.core.share.progress;

public interface IProcess {
	String getKey();

	String getMessage();

	ProcessStatus getStatus();
	
	int getValue();
}
