package com.zaldator.core.share.datashare;

import java.io.Serializable;

/**
 * Serializable key/value pair of a data share export; the value is usually a JSON text.
 */
public class DsEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	private String key ;
	private String value ;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
