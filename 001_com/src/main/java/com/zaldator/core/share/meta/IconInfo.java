/*
 * Serializable holder for an icon, given either by name and library or by URL, with an optional
 * inline style and style class. It has only plain accessors and does no validation, so both forms
 * may be set at once or neither.
 */
package com.zaldator.core.share.meta;

import java.io.Serializable;

public class IconInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String library;
	private String url;
	private String style;
	private String styleClass;
	
	public IconInfo(){

	}
	/**
	 * Named-icon form; url stays null.
	 */
	public IconInfo(String name, String library){
		this.name = name;
		this.library = library;
	}
	/**
	 * URL form; name and library stay null.
	 */
	public IconInfo(String url){
		this.url = url;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLibrary() {
		return library;
	}
	public void setLibrary(String library) {
		this.library = library;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getStyleClass() {
		return styleClass;
	}
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

}
