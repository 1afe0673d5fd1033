/*
 * Adds to EventResourceField a freeze flag that starts true and changes only through setFreeze.
 */
package com.zaldator.core.share.schevent;

public class EventResourceSupField extends EventResourceField {
	private boolean freeze = true;
	
	public EventResourceSupField(String name, String desc) {
		super(name, desc);
	}

	public boolean isFreeze() {
		return freeze;
	}

	public void setFreeze(boolean freeze) {
		this.freeze = freeze;
	}

}
