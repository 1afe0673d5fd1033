/*
 * An unchecked exception that carries only a message.
 */
package com.zaldator.core.ejb.query.h2;

public class H2MemException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public H2MemException(String info) {
		super(info);
	}

}
