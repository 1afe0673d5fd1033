package com.zaldator.core.server.listener;

/**
 * extend this class to receive topic events
 *
 */
public class CawListenerAdapter implements CawListener {

	/**
	 * Empty by default, so a subclass that doesn't override this ignores every event.
	 */
	public void callEvent(Object param) {

	}
}
