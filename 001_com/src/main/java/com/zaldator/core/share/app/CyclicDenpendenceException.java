/*
 * Checked exception with an optional explanation message, for reporting cyclic dependencies in
 * configuration.
 */
package com.zaldator.core.share.app;

/**
 * Cyclic denpendence exception, handle cyclic config
 */
public class CyclicDenpendenceException extends Exception {

    private static final long serialVersionUID = 1L;

    public CyclicDenpendenceException(String explanation) {
        super(explanation);
    }
    
	public CyclicDenpendenceException() {
		super();
	}
}
