/*
 * Maps the alert filters all, read and unread to the int codes 0, 1 and 2.
 */
package com.zaldator.core.share.sysalert;

public enum AlertStatus {

	all(0), read(1), unread(2);

	private int value;

	private AlertStatus(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * A linear search over values(). A code with no match, such as 3, returns null.
	 */
	public AlertStatus getStatus(final int value) {
		final AlertStatus[] status = AlertStatus.values();
		for (int i = 0; i < status.length; i++) {
			if (status[i].getValue() == value) {
				return status[i];
			}
		}
		return null;
	}
}
