package com.zaldator.core.server.listener;

/**
 * Implementations need a no-argument constructor and are called on a separate thread for each
 * event.
 */
public interface CawListener {
	/** call event for CawEventListener.eventTopic usage e.g in server side
	 * <pre>
	 * 	          String eventTopic = "xx123";
	 *            Object anyObj;
	 * 			  CawEventListenerUtil.publicTopic(eventTopic,anyObj);
	 * </pre>
	 * @param param any value passed from producer to here
	 */
	public void callEvent(Object param);
}
