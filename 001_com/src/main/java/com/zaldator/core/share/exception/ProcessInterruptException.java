package com.zaldator.core.share.exception;

/**
 * Runtime exception used to interrupt the current process.
 */
public class ProcessInterruptException extends RuntimeException {

	/**
	 * Fixed serial version keeps serialized instances compatible when the class changes.
	 */
	private static final long serialVersionUID = -6240924068242658252L;

}
