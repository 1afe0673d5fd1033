/*
 * Lifecycle states; Process itself sets only RUNNING, COMPLETED and INTERRUPTED.
 */
package com.zaldator.core.share.progress;

public enum ProcessStatus {
	NULL, INITIALIZED, RUNNING, COMPLETED, INTERRUPTED;
}
