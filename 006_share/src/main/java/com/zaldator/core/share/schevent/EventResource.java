/*
 * A serializable resource attached to schedule events, identified by an id, a type and a
 * description, with two string maps for extra attributes and content classes plus a name-card type
 * and id. getSearchText flattens the id, the description and the extra attribute values into one
 * delimited string.
 */
package com.zaldator.core.share.schevent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventResource implements Serializable {

	private static final long serialVersionUID = 1L;

	private long resourceId;
	private String resourceType = "";
	private String resourceDesc = "";
	private HashMap<String, String> extAttr = new HashMap<String, String>();
	private HashMap<String, String> extContentClass = new HashMap<String, String>();
	private String nameCardType = "";
	private long nameCardId = 0;
		
	
	public EventResource() {}

	public long getResourceId() {
		return resourceId;
	}

	public void setResourceId(long userId) {
		this.resourceId = userId;
	}


	public String getResourceDesc() {
		return resourceDesc;
	}

	public void setResourceDesc(String resourceDesc) {
		this.resourceDesc = resourceDesc;
	}

	/**
	 * Returns the live map rather than a copy, so entries a caller adds change what getSearchText
	 * includes.
	 */
	public Map<String,String>getExtAttr() {
		return extAttr;
	}

	public void setExtAttr(HashMap<String, String> extAttr) {
		this.extAttr = extAttr;
	}

	public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	public String getNameCardType() {
		return nameCardType;
	}

	public void setNameCardType(String nameCardType) {
		this.nameCardType = nameCardType;
	}

	public long getNameCardId() {
		return nameCardId;
	}

	public void setNameCardId(long nameCardId) {
		this.nameCardId = nameCardId;
	}

	public HashMap<String, String> getExtContentClass() {
		return extContentClass;
	}

	public void setExtContentClass(HashMap<String, String> extContentClass) {
		this.extContentClass = extContentClass;
	}

	/**
	 * Joins the parts with ^|^. For example, id 7, description Room and one attribute value 3 give
	 * 7^|^Room^|^3, and with no attributes the result is 7^|^Room. Several values follow HashMap
	 * iteration order, not insertion order, and a null description appears as the text null.
	 */
	public String getSearchText() {
		String attrString = "";
		String sep = "^|^";
		for(String attr: extAttr.values()) {
			attrString += sep + attr;
		}
		return resourceId + sep + resourceDesc + attrString;
	}

}
