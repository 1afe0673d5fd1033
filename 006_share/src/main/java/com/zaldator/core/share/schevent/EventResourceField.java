package com.zaldator.core.share.schevent;

/**
 * A field of event resources shown in the schedule, by its name and its description.
 */
public class EventResourceField {

	private String name;
	private String desc;

	public EventResourceField(String name, String desc) {
		this.name = name;
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

}
