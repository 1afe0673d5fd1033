/*
 * Delivers a topic event to its listeners. The classes registered under the topic in the
 * "eventListener" cache are each instantiated afresh and run on a new thread, so publishing
 * returns at once and listeners run in no fixed order.
 */
package com.zaldator.core.server.listener;

import com.zaldator.core.server.CawCache;
import com.zaldator.logging.CawLog;

import java.util.Set;

public class CawEventListenerUtil {

	public static void publicTopic(String topic, final Object param) {
		Set<Class<?>> listenerSet = (Set<Class<?>>) CawCache.getObject("eventListener", topic);
		// A topic with no registered listeners is dropped without any log.
		if (listenerSet == null) {
			return;
		}

		for (Class<?> clazz : listenerSet) {
			if (CawListener.class.isAssignableFrom(clazz)) {
				try {

					// An instantiation failure is logged and skips only that listener; exceptions
					// thrown inside callEvent arise on the worker thread, not here.
					Thread t = new Thread(new CallEvent((CawListener)clazz.newInstance(),param));
					t.start();

				} catch (Exception e) {
					CawLog.logException(e);
				}
			}
		}
	}

	static class CallEvent implements Runnable {

		private CawListener clazz;
		private Object param;

		public CallEvent(CawListener clazz,Object param) {
			this.clazz = clazz;
			this.param = param;
		}

		public void run() {
			clazz.callEvent(param);
		}
	}

}
