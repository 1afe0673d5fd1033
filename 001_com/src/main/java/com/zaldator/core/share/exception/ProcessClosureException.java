package com.zaldator.core.share.exception;

/**
 * Runtime exception used to silently close the current process.
 */
public class ProcessClosureException extends RuntimeException {

	/**
	 * Fixed serial version keeps serialized instances compatible when the class changes.
	 */
	private static final long serialVersionUID = -6766821642463101679L;

}
