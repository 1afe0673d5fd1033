/*
 * Unchecked exception the variable classes throw when a value has the wrong type.
 */
package com.zaldator.workflow.variable;

public class InvalidValueException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public InvalidValueException(String message) {
        super(message);
    }
}
