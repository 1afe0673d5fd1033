package com.zaldator.core.share.datashare;

import java.io.Serializable;

/**
 * Serializable file content of a data share export: key (the file data id), bytes and extension.
 */
public class DsEntryByte implements Serializable {

	private static final long serialVersionUID = 1L;
	private String key ;
	private byte[] value ;
	private String extension ;

	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public byte[] getValue() {
		return value;
	}
	public void setValue(byte[] value) {
		this.value = value;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
}
