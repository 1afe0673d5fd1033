package com.zaldator.core.share.function;

/**
 * A synchronized holder for a variable.
 *
 * @param <T> variable type
 */
public class SyncVar<T> {

	private T obj;

	public SyncVar() {}

	public SyncVar(T obj) {
		this.obj = obj;
	}

	public synchronized T get() {
		return obj;
	}

	/**
	 * The read and the write share one lock, so the returned value is exactly the one replaced.
	 */
	public synchronized T set(T obj) {
		T oldObj = this.obj;
		this.obj = obj;
		return oldObj;
	}
}
