package com.zaldator.core.share.dto;

/**
 * A user's saved configuration of one schedule view type (table schviewconfig): the user filter,
 * the event filter and free JSON data of the view.
 */
public class SchViewConfig {

	private SchFilter userFilter;
	private SchFilter eventFilter;
	private String jsonData;

	public SchFilter getUserFilter() {
		return userFilter;
	}

	public void setUserFilter(SchFilter userFilter) {
		this.userFilter = userFilter;
	}

	public SchFilter getEventFilter() {
		return eventFilter;
	}

	public void setEventFilter(SchFilter eventFilter) {
		this.eventFilter = eventFilter;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}
}
